/*
 * Reports whether the device has a connected network by asking the activity's ConnectivityManager
 * for its active network info.
 */
package com.fenvinix.advertisement;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// 網路狀態檢查
public class Network {
	// 有連線中的網路時回傳 true
	public static boolean check(Activity act) {
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null info, so the result is false.
		return info != null && info.isConnected();
	}
}
