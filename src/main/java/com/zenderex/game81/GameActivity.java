/*
 * Connects the purchase SDK to the cocos2dx activity and routes native purchase requests through
 * it. onCreate registers the SDK with an IAPListener, shows a progress dialog and creates
 * mHandler. doPay posts an item id to mHandler, so dopaybegin runs on the UI thread. dopaybegin
 * either answers the native side at once or fills mPaycode through getnameandmoney and places an
 * order. The order's outcome arrives later in IAPListener, which also dismisses the dialog. All
 * state these steps share is kept in static fields.
 */
package com.zenderex.game81;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mm.jni.NativeCallJava;
import com.mm.jni.NativeInterface;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity{

	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";

	public static GameActivity sInstance;
	private static IAPListener mListener;
	private static ProgressDialog mProgressDialog;
	private static Context context;
	private static Handler mHandler;
	public static Activity gameactivity;
	/**
	 * Paycode of the item being ordered. getnameandmoney writes it just before purchase.order
	 * reads it, and because it is one static field, each lookup overwrites the previous value.
	 */
	private static String mPaycode;
	public static Purchase purchase;

	public static int sEventType = -1;

	/**
	 * Holds the second argument of the latest doPay call.
	 */
	public static int par2 = 0;
	public static String name = "";
	public static float money = 0;

	public static final int EVENT_TYPE_PLAY_VIDEO_1 = 0;
	public static final int EVENT_TYPE_PLAY_VIDEO_2 = 1;
	public static final int EVENT_TYPE_PLAY_VIDEO_3 = 2;
	public static final int EVENT_TYPE_PLAY_VIDEO_4 = 3;

	static {
		// Runs once when the class initializes, before any instance exists, and loads the native
		// library named game.
		System.loadLibrary("game");
	}
	
	public static void toCancle(int paramInt1){
		Log.e("e","toCancle~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~paramInt1 = " + paramInt1);
	}

	public void onCocosPause() {
		Log.e("e","onCocosPause~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	}
	
	protected void onCocosResume() {
		Log.e("e","onCocosResume~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		gameactivity = this;
		// Runs before super.onCreate, so the bridge already holds this activity and a UI-thread
		// Handler while the base class sets up.
		NativeCallJava.init(this);
		super.onCreate(savedInstanceState);
		GameActivity.this.setVolumeControlStream(AudioManager.STREAM_MUSIC); 
		sInstance = this;
		Log.e("e", "onCreate~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		context = this;

		IAPHandler handler = new IAPHandler(this);
		mListener = new IAPListener(this, handler);
		purchase = Purchase.getInstance();
		// A failure here is only printed, so init below is still attempted.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
        try {
			purchase.init(context, mListener);
		} catch (Exception e1) {
			e1.printStackTrace();
			// Returning here skips the progress dialog and leaves mHandler unassigned, so doPay
			// depends on init having succeeded.
			return;
		}

        // The dialog stays visible until an IAPListener callback calls dismissProgressDialog.
        showProgressDialog();

        mHandler = new Handler(){
            public void handleMessage(android.os.Message msg) {
                // doPay boxes the id as an Integer, which is unboxed here. This runs on the UI
                // thread because the Handler was created in onCreate.
                final int payId = (Integer) msg.obj;
                switch (msg.what) {
                    case 0:
                        dopaybegin(payId);
                        break;
                    default:
                        break;
                }
            }
        };
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	// Maps a native item id to its display name, price and MM paycode
	private static void getnameandmoney(int id){
		// Each branch overwrites all three static fields; for example, id 12 leaves money at 600.
		// Ids 7 to 10, ids above 32 and negative ids fall to the final else, which sets the same
		// paycode as id 15.
		if(id==0){
			mPaycode = "30000852874106";
			name="狙击步枪";
			money = 400;
		}else if(id==1){
			name = "沙漠之鹰";
			money = 400;
			mPaycode = "30000852874107";
		}else if(id==2){
			name = "AK-47";
			money = 400;
			mPaycode = "30000852874108";
		}else if(id==3){
			name = "M4步枪";
			money = 400;
			mPaycode = "30000852874109";
		}else if(id==4){
			name = "重机枪";
			money = 400;
			mPaycode = "30000852874110";
		}else if(id==5){
			name = "格林机枪";
			money = 600;
			mPaycode = "30000852874111";
		}else if(id==6){
			name = "黄金AK";
			money = 600;
			mPaycode = "30000852874112";
		}else if(id==11){
			name = "4000金币";
			money = 200;
			mPaycode = "30000852874101";
		}else if(id==12){
			name = "15000金币";
			money = 600;
			mPaycode = "30000852874103";
		}else if(id==13){
			name = "22000金币";
			money = 800;
			mPaycode = "30000852874104";
		}else if(id==14){
			name = "30000金币";
			money = 1000;
			mPaycode = "30000852874105";
		}else if(id==15){
			name = "11000金币";
			money = 400;
			mPaycode = "30000852874102";
		}else if(id==16){
			name = "火箭弹";
			money = 400;
			mPaycode = "30000852874113";
		}else if(id==17){
			name = "核弹";
			money = 400;
			mPaycode = "30000852874114";
		}else if(id==18){
			name = "激活正版";
			money = 600;
			mPaycode = "0";
		}else if(id==19){
			name = "死亡复活";
			money = 200;
			mPaycode = "30000852874116";
		}else if(id==20){
			name = "激活夺命海岛";
			money = 400;
			mPaycode = "30000852874117";
		}else if(id==21){
			name = "激活游乐场惊魂";
			money = 400;
			mPaycode = "30000852874118";
		}else if(id==22){
			name = "一键逆袭";
			money = 200;
			mPaycode = "30000852874115";
		}else if(id==23){
			name = "激活暴虐帝都";
			money = 400;
			mPaycode = "30000852874119";
		}else if(id==24){
			name = "激活野外求生";
			money = 400;
			mPaycode = "30000852874120";
		}else if(id==25){
			name = "激活孤岛遇袭";
			money = 400;
			mPaycode = "30000852874121";
		}else if(id==26){
			name = "激活机场求生";
			money = 400;
			mPaycode = "30000852874122";
		}else if(id==27){
			name = "激活死亡游轮";
			money = 400;
			mPaycode = "30000852874123";
		}else if(id==28){
			name = "激活丛林死战";
			money = 400;
			mPaycode = "30000852874124";
		}else if(id==29){
			name = "激活一线生机";
			money = 400;
			mPaycode = "30000852874125";
		}else if(id==30){
			name = "闯关礼包";
			money = 1000;
			mPaycode = "30000852874126";
		}else if(id==31){
			name = "任务礼包";
			money = 1000;
			mPaycode = "30000852874127";
		}else if(id==32){
			name = "获得武器";
			money = 1000;
			mPaycode = "30000852874128";
		}else{
			name = "";
			money = 400;
			mPaycode = "30000852874102";
		}
	}

	
	/**
	 * Ids 0 to 3, 20, 21 and 23 to 29 are answered at once with payResult(payId, -1) and no order
	 * is placed. Every other id is looked up and ordered. For example, id 5 takes its paycode from
	 * getnameandmoney, and its result comes back later through IAPListener.onBillingFinish.
	 */
	private void dopaybegin(int payId) {
		
		if(payId == 0 || payId == 1 || payId == 2|| payId == 3
			|| payId == 20 || payId == 21|| payId == 23|| payId == 24
			|| payId == 25 || payId == 26|| payId == 27|| payId == 28
			|| payId == 29){
		
			NativeInterface.payResult(payId, -1);
		}else 
		{
			getnameandmoney(payId);
			try {
				purchase.order(context, mPaycode, mListener);
			} catch (Exception e) {
				// An exception is only printed, and no payResult is sent from this path.
				e.printStackTrace();
			}
		}
	}
	
	public static Context getActivity() {
		return sInstance;
	}
	
	/**
	 * Only posts to mHandler, so the purchase work itself always runs later on the UI thread,
	 * whichever thread calls this.
	 */
	public static void doPay(int payId, int paramInt2) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = payId;
		mHandler.sendMessage(msg);
		GameActivity.par2 = paramInt2;
	}
	
	public void showProgressDialog() {
		// The dialog is recreated only when null, using the context saved in onCreate. The
		// isShowing check keeps repeated calls from showing it twice.
		if(mProgressDialog==null){
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
