/*
 * Static entry points for the game's native side. init stores the activity and creates a Handler.
 * showPay passes a purchase request to GameActivity.doPay, which queues it onto the UI thread.
 * doLog and toast take arguments, but only toast logs anything, and neither shows anything to the
 * user.
 */
package com.mm.jni;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;

import com.zenderex.game81.GameActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NativeCallJava {
	private static final boolean TEST_PAY = false;
	private static final boolean SHOW_LOG_ON_TOAST = false;
	
	private static final boolean LOG_D = false;
	
	private final static String TAG = "NativeCallJava";
	
	private static Handler sHandler;
	
	private static Cocos2dxActivity sActivity;
	
	public static void doLog(int textId, int flag, int duration) {
	}
	
	public static void toast(String msg, boolean flag) {
		Log.e("e","toast~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	}
	
	/**
	 * GameActivity.onCreate calls this on the UI thread, so the no-argument Handler binds to that
	 * thread's Looper.
	 */
	public static void init(Cocos2dxActivity activity) {
		sActivity = activity;
		sHandler = new Handler();
		Log.e("e","init~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	}
	
	/**
	 * Only payId goes on to doPay. paramInt2 and paramInt3 are only logged, and doPay always
	 * receives 0 as its second argument.
	 */
	public static void showPay(int payId, int paramInt2, int paramInt3) {
		Log.e("e","showPay~~~~~~~~~~~~paramInt1~~~~~~~~~~~~~~~~~~~~~~paramInt3~~~~~~~~~~~~~~~~~~~~~");
		Log.e("e","doPay~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~paramInt1 = " + payId);
		Log.e("e","doPay~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~paramInt2 = " + paramInt2);
		Log.e("e","doPay~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~paramInt3 = " + paramInt3);
		GameActivity.doPay(payId, 0);
	}
	
	enum PayId {
		;
	}
	
	private static class PayTest implements Runnable {
		int mPayId;
		public PayTest(int payId, Dialog dialog) {
			mPayId = payId;
		}
		@Override
		public void run() {
		}
	}
	
	static class PayListener implements Runnable {
		private int mPayIdInt;
		private int mPayResult;
		
		public PayListener(int payId) {
			mPayIdInt = payId;
		}
		
		@Override
		public void run() {
		}
	}
	
}
