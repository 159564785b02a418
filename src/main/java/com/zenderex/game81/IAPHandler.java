/*
 * A Handler that takes the billing init result from the listener. On INIT_FINISH it logs the
 * message text, closes GameActivity's progress dialog and shows the text as a toast. It ignores
 * every other message code.
 */
package com.zenderex.game81;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;

	private final String TAG = "IAPHandler";
	private GameActivity context;

	public IAPHandler(GameActivity context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			// msg.obj must be a String here, or the cast throws.
			Log.d(TAG, (String) msg.obj);
			context.dismissProgressDialog();
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
