// Stand-in for the maker's helpers: whoCallMe logs which method called its caller.
package iec.utils;

import android.util.Log;

public class Utils {
	public static void whoCallMe() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		if (stack.length > 2) {
			Log.d("Utils", stack[1].getMethodName() + " called by " + stack[2]);
		}
	}
}
