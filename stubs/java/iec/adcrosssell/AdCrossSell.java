// Stand-in for the maker's cross-promotion service, which cannot be had here: there is nothing to
// show, so every call does nothing.
package iec.adcrosssell;

import android.app.Activity;
import android.content.Context;

public class AdCrossSell {
	public AdCrossSell(Activity activity) {
	}

	public static void initIECAdPlatform(Context context) {
	}

	public static void initPhoneDatas(Context context) {
	}

	public void showNotification() {
	}

	public void showFullScreen(boolean show) {
	}

	public void loadIECMoreAppsDatas() {
	}
}
