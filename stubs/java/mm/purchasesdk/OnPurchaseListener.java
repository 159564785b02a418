// Stand-in for the carrier billing SDK's listener, which cannot be had here:
// the callbacks that IAPListener implements.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBillingFinish(int statusCode, HashMap hashmap);

	void onInitFinish(int statusCode);

	void onQueryFinish(int statusCode, HashMap hashmap);

	void onBeforeDownload();

	void onBeforeApply();

	void onUnsubscribeFinish(int statusCode);
}
