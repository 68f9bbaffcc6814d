/*
 * Entry screen that sets up the ad and event SDK, locks portrait, logs an open event and shows an
 * ad. When the ad finishes it opens MainActivity and closes itself.
 */
package com.fenvinix.sweetcake.tw;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.intowow.sdk.I2WAPI;
import com.intowow.sdk.utility.L;

public class FirstActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			L.d("Activity onCreate init,  %s", "..");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			I2WAPI.getInstance().init(this);
			I2WAPI.getInstance().setDebug(true);
			I2WAPI.getInstance().registerGCM("");
			I2WAPI.getInstance().trackEvent("oncreate");
			// onDone is the only way on to MainActivity; if a call above throws, the catch logs it
			// and this screen stays open.
			I2WAPI.getInstance().startAd(new I2WAPI.OnAdFinishHandler() {
				@Override
				public void onDone() {
					Intent adIntent = new Intent();
					adIntent.setClass(FirstActivity.this, MainActivity.class);
					startActivity(adIntent);
					FirstActivity.this.finish();
				}
			});	
		} catch (Exception e) {
			L.e("", e);
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
