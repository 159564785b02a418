package com.zenderex.game81;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mm.jni.NativeCallJava;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private GameActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/**
	 * Game-side payment results show up as "payResult <item> <result>" lines under the "game" tag,
	 * so tests compare these lists.
	 */
	private static List<String> gameLog() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static void pay(int itemId) {
		NativeCallJava.showPay(itemId, 0, 0);
		// Runs the work posted to the main looper so its effects exist before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String printed(Runnable run) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			run.run();
		} finally {
			// Restored in finally so that a failing run does not leave System.out captured for
			// later tests.
			System.setOut(old);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	private static HashMap<String, String> order(String paycode) {
		HashMap<String, String> map = new HashMap<String, String>();
		// A fixed OrderId lets the query output be matched exactly.
		map.put("OrderId", "42");
		map.put("Paycode", paycode);
		return map;
	}

	@Test
	public void startShowsInitResultAndDismissesDialog() {
		// setup() has already run init, and the stub answers onInitFinish at once, so the toast
		// and dismissal are already in place.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void unbilledItemsGoStraightBackToTheGame() {
		// Items 0 and 25 are answered -1 at once, while item 11 goes to billing and logs nothing.
		pay(0);
		pay(25);
		pay(11);
		assertEquals(List.of("payResult 0 -1", "payResult 25 -1"), gameLog());
	}

	@Test
	public void billedItemsAreOrderedAndStayUnpaid() {
		// The dialog is shown first so that the assert below proves the billing answer closes it.
		activity.showProgressDialog();
		String out = printed(() -> pay(11));
		// The order sets the static name and money from the item table, for example item 11 gives
		// "4000金币" and 200.
		assertEquals("4000金币", GameActivity.name);
		assertEquals(200f, GameActivity.money, 0f);
		assertTrue(out, out.contains("Paycode:30000852874101"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Item 18 is billed too, and the stub's 401 answer keeps both orders out of the game log.
		pay(18);
		assertEquals(List.of(), gameLog());
	}

	@Test
	public void paidAnswersReachTheGame() {
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		// Codes 102, 104 and 1001 each count as paid and give "payResult 14 0" for paycode ...105,
		// while 401 gives nothing.
		for (int code : new int[] {102, 104, 1001, 401}) {
			listener.onBillingFinish(code, order("30000852874105"));
		}
		assertEquals(List.of("payResult 14 0", "payResult 14 0", "payResult 14 0"), gameLog());
	}

	@Test
	public void queryAndUnsubscribeReportTheirResult() {
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity));
		activity.showProgressDialog();
		String out = printed(() -> listener.onQueryFinish(101, order("30000852874101")));
		assertTrue(out, out.startsWith("查询成功,该商品已购买,OrderID ： 42,Paycode:30000852874101"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A null map with an unpaid code still prints a result rather than failing.
		out = printed(() -> listener.onQueryFinish(401, null));
		assertTrue(out, out.startsWith("查询结果：未付费"));
		activity.showProgressDialog();
		out = printed(() -> listener.onUnsubscribeFinish(401));
		assertTrue(out, out.startsWith("退订结果：未付费"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
