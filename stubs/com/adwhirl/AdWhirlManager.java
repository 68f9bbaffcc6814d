// Stand-in for the AdWhirl SDK's configuration manager (can't be had here).
package com.adwhirl;

public class AdWhirlManager {
	static long configExpireTimeout;

	public static void setConfigExpireTimeout(long timeout) {
		configExpireTimeout = timeout;
	}
}
