package com.fenvinix.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.adwhirl.AdWhirlLayout;
import com.fenvinix.PortRunner;
import com.fenvinix.sweetcake.tw.MainActivity;
import com.fenvinix.sweetcake.tw.R;
import com.google.ads.AdView;
import com.guohead.sdk.GHView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The game's ad classes on the activity, over the ad-service stand-ins. */
@RunWith(PortRunner.class)
public class AdsTest {
	/**
	 * Built without setup(), so onCreate does not run and the content frame holds only what the ad
	 * code adds.
	 */
	private final MainActivity act = Robolectric.buildActivity(MainActivity.class).get();

	/**
	 * One object serves both ad classes; the start time of 200 and restore time of 100 keep the
	 * timers short, and the first test checks the ad comes no sooner than 200 ms.
	 */
	private final class Attr implements Advertisement_CN.AdAttribute, Advertisement_TW.AdAttribute {
		public String setGHKey() { return "gh"; }
		public String setAdwhirlKey() { return "aw"; }
		public int setStartTime() { return 200; }
		public int setRestoreTime() { return 100; }
		public int setLocation() { return Gravity.TOP; }
		public boolean setClosable() { return true; }
	}

	private FrameLayout content() {
		return act.findViewById(android.R.id.content);
	}

	// Timer tasks post to the (paused) main looper: turn it until cond holds
	private static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
		// Up to 500 turns of 10 ms, about 5 s; each idle() runs what the timer threads have posted
		// by then.
		for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return cond.getAsBoolean();
	}

	// callAD lays the AdMob banner over the game at the top; with a network the CN GHView layout
	// comes after the start time; its close button hides it and the restore timer shows it again
	@Test
	public void bannerAndCnAdShowCloseAndComeBack() throws Exception {
		MainActivity.activity = act;
		act.callAD();
		View banner = content().getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		long t0 = System.currentTimeMillis();
		Advertisement_CN cn = new Advertisement_CN(act, new Attr());
		// With a network, startAd returns the same object.
		assertSame(cn, cn.startAd());
		assertTrue(waitFor(() -> content().getChildCount() == 2));
		// The layout must not come before the 200 start time.
		assertTrue(System.currentTimeMillis() - t0 >= 200);
		FrameLayout ad = (FrameLayout) content().getChildAt(1);
		assertTrue(ad.getChildAt(0) instanceof GHView);
		// The close button is the ad frame's second child, known by its background's resource.
		assertEquals(R.drawable.gh_closebutton, shadowOf(ad.getChildAt(1).getBackground()).getCreatedFromResId());
		ad.getChildAt(1).performClick();
		// Hidden at once on the click, with no turn of the looper.
		assertEquals(View.INVISIBLE, ad.getVisibility());
		assertTrue(waitFor(() -> ad.getVisibility() == View.VISIBLE));
		// Stops the timers so they post nothing after the test.
		cn.stopAd();
	}

	// No network: CN returns null, TW schedules nothing
	@Test
	public void noNetworkSchedulesNothing() {
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(new Advertisement_CN(act, new Attr()).startAd());
		Advertisement_TW tw = new Advertisement_TW(act, new Attr());
		tw.startAd();
		assertNull(tw.start_timer);
	}

	// TW: the AdWhirl layout with one close button in a corner, again one after a restore
	@Test
	public void twAdKeepsOneCloseButtonInACorner() throws Exception {
		Advertisement_TW tw = new Advertisement_TW(act, new Attr());
		tw.startAd();
		assertTrue(waitFor(() -> content().getChildCount() == 1));
		assertNull(tw.start_timer); // one-shot: its thread is gone
		FrameLayout ad = (FrameLayout) content().getChildAt(0);
		assertTrue(ad.getChildAt(0) instanceof AdWhirlLayout);
		View close = ad.getChildAt(1);
		close.performClick();
		assertTrue(waitFor(() -> ad.getVisibility() == View.VISIBLE));
		assertEquals(2, ad.getChildCount());
		// After a restore the close button is a new view and the count is still 2, so the old one
		// was removed, not kept beside it.
		assertTrue(ad.getChildAt(1) != close);
		int gravity = ((FrameLayout.LayoutParams) ad.getChildAt(1).getLayoutParams()).gravity;
		// Each axis must carry a gravity; a button centred on one axis fails this.
		assertTrue((gravity & Gravity.VERTICAL_GRAVITY_MASK) != 0 && (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != 0);
	}
}
