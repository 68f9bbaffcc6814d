// Stand-in for the Intowow ad and analytics SDK, which can't be had here: events are only
// logged, and since no ad can be served the ad flow reports done at once.
package com.intowow.sdk;

import android.content.Context;

import com.intowow.sdk.utility.L;

public class I2WAPI {
	public interface OnAdFinishHandler {
		void onDone();
	}

	private static final I2WAPI instance = new I2WAPI();

	public static I2WAPI getInstance() {
		return instance;
	}

	public void init(Context context) {
		L.d("init %s", context.getPackageName());
	}

	public void setDebug(boolean debug) {
	}

	public void registerGCM(String senderId) {
	}

	public void trackEvent(String event) {
		trackEvent(event, null);
	}

	public void trackEvent(String event, Object properties) {
		L.d("event %s %s", event, properties);
	}

	public void trackAdEvent(String network, String unit, String action) {
		L.d("ad event %s %s %s", network, unit, action);
	}

	public void startAd(OnAdFinishHandler handler) {
		handler.onDone();
	}
}
