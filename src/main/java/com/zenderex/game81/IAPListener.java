/*
 * Receives the purchase SDK's callbacks and turns billing results into native payResult calls. It
 * keeps the GameActivity it was built with, so every finishing callback can dismiss that
 * activity's progress dialog. It also keeps the IAPHandler, so onInitFinish can pass the init
 * result to it as a message. getitemid reverses GameActivity.getnameandmoney's paycode table, so a
 * finished order is reported under the item id the native side asked for.
 */
package com.zenderex.game81;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.mm.jni.NativeInterface;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	
	private final String TAG = "IAPListener";
	private GameActivity context;
	private IAPHandler iapHandler;
	public IAPListener(Context context, IAPHandler iapHandler) {
		// The cast means the constructor must be given a GameActivity; any other Context throws
		// ClassCastException.
		this.context = (GameActivity) context;
		this.iapHandler = iapHandler;
	}
	
	/**
	 * Returns -1 for an unknown or null paycode, because equals on a literal is false for null.
	 * For example, the paycode set for item 15 comes back as 15. Item 18's paycode has no entry
	 * here and therefore maps to -1.
	 */
	public int getitemid(String paycode){
		int result = -1;
		if("30000852874106".equals(paycode))
			result = 0;
		else if("30000852874107".equals(paycode))
			result = 1;
		else if("30000852874108".equals(paycode))
			result = 2;
		else if("30000852874109".equals(paycode))
			result = 3;
		else if("30000852874110".equals(paycode))
			result = 4;
		else if("30000852874111".equals(paycode))
			result = 5;
		else if("30000852874112".equals(paycode))
			result = 6;
		else if("30000852874101".equals(paycode))
			result = 11;
		else if("30000852874103".equals(paycode))
			result = 12;
		else if("30000852874104".equals(paycode))
			result = 13;
		else if("30000852874105".equals(paycode))
			result = 14;
		else if("30000852874102".equals(paycode))
			result = 15;
		else if("30000852874113".equals(paycode))
			result = 16;
		else if("30000852874114".equals(paycode))
			result = 17;
		else if("30000852874116".equals(paycode))
			result = 19;
		else if("30000852874117".equals(paycode))
			result = 20;
		else if("30000852874118".equals(paycode))
			result = 21;
		else if("30000852874115".equals(paycode))
			result = 22;
		else if("30000852874119".equals(paycode))
			result = 23;
		else if("30000852874120".equals(paycode))
			result = 24;
		else if("30000852874121".equals(paycode))
			result = 25;
		else if("30000852874122".equals(paycode))
			result = 26;
		else if("30000852874123".equals(paycode))
			result = 27;
		else if("30000852874124".equals(paycode))
			result = 28;
		else if("30000852874125".equals(paycode))
			result = 29;
		else if("30000852874126".equals(paycode))
			result = 30;
		else if("30000852874127".equals(paycode))
			result = 31;
		else if("30000852874128".equals(paycode))
			result = 32;
		
		
		
		return result;
	}
	
	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	//计费结束，并回调该方法
	@Override
	public void onBillingFinish(int statusCode, HashMap hashmap) {
		// resultInfo is only printed; whether native is told anything depends on statusCode alone.
		Log.d(TAG, "billing finish, status code = " + statusCode);
		//获取到order信息。
        String resultInfo = "订购结果：订购成功";
        // With a null map nothing is reported to native, but the dialog is still dismissed below.
        if(hashmap!=null){
            String LeftDays = (String)hashmap.get("LeftDay");
            if( (null!=LeftDays) && (!LeftDays.trim().equals("")) ){
                resultInfo += ",剩余时间 ： " + LeftDays;
            }
            String OrderId = (String) hashmap.get("OrderId");
            if( (OrderId!=null)&&(!OrderId.trim().equals("")) ){
                resultInfo += ",OrderID ： " +OrderId;
            }
            String PayCode = (String)hashmap.get("Paycode");
            if( (PayCode!=null)&&(!PayCode.trim().equals("")) ){
                resultInfo += ",Paycode:" +PayCode;
            }
            String TradeId = (String)hashmap.get("TradeID");
            if( (TradeId!=null)&&(!TradeId.trim().equals("")) ){
                resultInfo += ",tradeID:" +TradeId;
            }
            String OrderType = (String)hashmap.get("OrderType");
            if( (OrderType!=null)&&(!OrderType.trim().equals("")) ){
                resultInfo += ",ORDERTYPE:" +OrderType;
            }
            
            // Only these three codes report anything, always with result 0, so no failure call
            // reaches native from here. The item id comes from the returned Paycode: the code
            // ordered for id 5 maps back to 5, and a missing Paycode yields -1.
            if (statusCode == 102 || statusCode == 104 || statusCode == 1001) {
                NativeInterface.payResult(getitemid(PayCode), 0);
            }
        }        
        context.dismissProgressDialog();
		System.out.println(resultInfo);		
	}


	//MM初始化结束后，回调该方法。
	@Override
	public void onInitFinish(int statusCode) {
		Log.d(TAG, "Init finish, status code = " + statusCode);
        // obtainMessage ties the message to iapHandler, so sendToTarget delivers the text to it
        // with what set to INIT_FINISH.
        Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
        msg.obj = "初始化结果：" + Purchase.getReason(statusCode);
        msg.sendToTarget();
	}

	//请求查询已购商品列表的回调方法
	@Override
	public void onQueryFinish(int statusCode, HashMap hashmap) {
		Log.d(TAG, "license finish, status code = " + statusCode);

		String resultInfo = "查询成功,该商品已购买";
		// The map is read only when statusCode is 101; otherwise the text comes from
		// Purchase.getReason.
		if(statusCode!=101)           	
			resultInfo = "查询结果：" + Purchase.getReason(statusCode);		
		else  {  			
			String LeftDays = (String) hashmap.get("LeftDay");
			if( (null!=LeftDays) && (!LeftDays.trim().equals("")) ){
                resultInfo += ",剩余时间 ： " + LeftDays;
			}
			String OrderId = (String)hashmap.get("OrderId");
			if( (null!=OrderId) && (!OrderId.trim().equals("")) ){
                resultInfo += ",OrderID ： " +OrderId;
            }
			String PayCode = (String)hashmap.get("Paycode");
			if( (null!=PayCode) && (!PayCode.trim().equals("")) ){
                resultInfo += ",Paycode:" +PayCode;
			}  	        	
        }
        System.out.println(resultInfo);
        // The dialog is dismissed whatever the status code, as in the other finishing callbacks.
        context.dismissProgressDialog();

    }


	@Override
	public void onBeforeDownload() {
		
	}
	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onUnsubscribeFinish(int statusCode) {
		String resultInfo = "退订结果：" + Purchase.getReason(statusCode); 
        System.out.println(resultInfo);
        context.dismissProgressDialog();        
	}



}
