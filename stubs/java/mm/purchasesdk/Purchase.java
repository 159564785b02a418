// Stand-in for the carrier billing SDK, which cannot be had here. There is no
// billing service behind it: it initialises, and every order is answered unpaid.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	private static final int INIT_OK = 100;
	private static final int UNPAID = 401;

	private static Purchase sInstance;

	public static Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	public void setAppInfo(String appId, String appKey) {
		// no billing account behind the stand-in: the app info is not used
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		listener.onBillingFinish(UNPAID, result);
	}

	public static String getReason(int code) {
		if (code == INIT_OK) {
			return "初始化成功";
		} else if (code == UNPAID) {
			return "未付费：没有计费服务";
		}
		return "未知结果 " + code;
	}
}
