// Stand-in for the maker's Google Play in-app billing helper; the store cannot be had here. It
// answers unpaid: askConnect reports onPurchaseFail through the handler, and onActivityResult
// consumes nothing. Only a test's own call to answerPaid(true) makes it report onPurchaseSuccess.
package iec.alchemistStone;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

public class GoogleIAB_V3 {
	private static boolean paid;

	private final Handler handler;
	private final IEC_Inapp_Result result;

	public GoogleIAB_V3(Activity activity, Handler handler, IEC_Inapp_Result result) {
		this.handler = handler;
		this.result = result;
	}

	/** For tests only: whether the (absent) store reports the purchase as paid. */
	static void answerPaid(boolean answer) {
		paid = answer;
	}

	public void askConnect() {
		handler.post(new Runnable() {
			public void run() {
				if (paid) {
					result.onPurchaseSuccess(0, 0);
				} else {
					result.onPurchaseFail("billing is not available");
				}
			}
		});
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
