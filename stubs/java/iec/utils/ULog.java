// Stand-in for the maker's log helper: writes to the Android log.
package iec.utils;

import android.util.Log;

public class ULog {
	public static void debug(String message) {
		Log.d("ULog", message);
	}
}
