/*
 * Hosts the game view, a KeyCodePerformer, as the whole content of a full-screen portrait window.
 * It publishes its screen size, itself and its package details in static fields that other classes
 * read, such as the package info and label that the info screen draws. Pausing and resuming the
 * activity also pauses and resumes the shared music player and sets the view's pause flag.
 */
package com.fenvinix.sweetcake.tw;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fenvinix.title.KeyCodePerformer;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.intowow.sdk.I2WAPI;
import com.intowow.sdk.utility.L;

public class MainActivity extends Activity {
	public static int width, height;
	public static MainActivity activity;
	public static boolean onkcp = false;
	public static boolean gf = false;
	public static PackageInfo pi;
	private AdView adView;
	public PackageManager pm;
	public static String pn;
	public static String packageName;
	public KeyCodePerformer kcp;
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("activity onCreate1");
		super.onCreate(savedInstanceState);
		I2WAPI.getInstance().init(this);
		I2WAPI.getInstance().setDebug(true);
		I2WAPI.getInstance().registerGCM("");
		activity = this;
		// Window features must be requested before setContentView below, which is why this comes
		// before the view is created.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		kcp = new KeyCodePerformer(activity);
		setContentView(kcp);
		pm = getPackageManager();
		packageName = getPackageName();
		try {
			// Flag 0 asks for no extra details; versionName and versionCode, which the info screen
			// shows, are filled in regardless.
			pi = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		pn = "Package： " + packageName;

		System.out.println("R.string.app_name : " + getString(R.string.app_name));
	}

	public void onStart() {
		System.out.println("activity onStart");
		super.onStart();
		try {
			L.d("MainActivity onStart ,  %s", "..");
			I2WAPI.getInstance().trackEvent("open", null);
		} catch (IllegalStateException e) {
			L.e("", e, e.toString());
		} catch (Exception e) {
			L.e("", e ,e.toString());
		}
	}

	public void onResume() {

		System.out.println("activity onResume");
		
		super.onResume();
		if (kcp != null)
			kcp.isPause = false;
		// KeyCodePerformer.mp is shared static state; resuming restarts its player and clears the
		// view's pause flag, mirroring onPause below.
		if (KeyCodePerformer.mp != null) {
			KeyCodePerformer.mp.getPlayer().start();
		}

	}

	protected void onPause() {
		System.out.println("activity onPause");
		super.onPause();
		
		if (kcp != null)
			kcp.isPause = true;
		if (KeyCodePerformer.mp != null) {
			KeyCodePerformer.mp.getPlayer().pause();
		}
	}

	@Override
	protected void onStop() {
		System.out.println("activity onStop");
		super.onStop();
	}

	protected void onDestroy() {
		System.out.println("activity onDestroy");
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
		// When onkcp is set, the whole process ends here instead of staying cached after the last
		// activity closes.
		if (onkcp) {

			System.exit(0);
		}

	}

	protected void onRestart() {
		System.out.println("activity onRestart");
		super.onRestart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Adds a top-aligned banner over the game view and loads it with this phone's device id
	 * registered as a test device; reading that id needs the phone-state permission. The listener
	 * reports leaving the app as a click and showing a full-screen ad as an impression to the
	 * tracking SDK.
	 */
	public void callAD() {
		TelephonyManager tm = (TelephonyManager) this.getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceid = tm.getDeviceId();
		adView = new AdView(this, AdSize.BANNER, AD_UNIT_ID);
		adView.setAdListener(new AdListener() {
			@Override
			public void onReceiveAd(Ad ad) {

			}

			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
			}

			@Override
			public void onLeaveApplication(Ad ad) {
				I2WAPI.getInstance().trackAdEvent("AdMob", AD_UNIT_ID, "click");
			}

			@Override
			public void onDismissScreen(Ad ad) {
			}

			@Override
			public void onPresentScreen(Ad ad) {
				I2WAPI.getInstance().trackAdEvent("AdMob", AD_UNIT_ID,
						"impression");
			}
		});
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		frameParams.setMargins(0, 0, 0, 0);
		// addContentView adds the banner on top of the game view instead of replacing it.
		activity.addContentView(adView, frameParams);
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(deviceid);
		adView.loadAd(adRequest);

		Log.i("AdMob", "adView.loadAd(adRequest)");
	}
}
