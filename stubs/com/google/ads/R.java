// Stand-in for the AdMob SDK's resource ids (can't be had here): the close-button picture that
// the ad code shows is the app's own gh_closebutton drawable.
package com.google.ads;

public final class R {
	public static final class layout {
		public static final int admob_320_50_test = com.fenvinix.sweetcake.tw.R.drawable.gh_closebutton;
	}
}
