package com.fenvinix.sweetcake.tw;

/**當前開發Build的配置。 */
public final class BuildConfig {
	public final static boolean DEBUG = false;
}
