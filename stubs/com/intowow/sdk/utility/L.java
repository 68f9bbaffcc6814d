// Stand-in for the Intowow SDK's logger: formats the message and hands it to android.util.Log.
package com.intowow.sdk.utility;

import android.util.Log;

public class L {
	private static final String TAG = "I2WAPI";

	public static void d(String format, Object... args) {
		Log.d(TAG, String.format(format, args));
	}

	public static void e(String message, Throwable t, Object... args) {
		Log.e(TAG, String.format(message, args), t);
	}
}
