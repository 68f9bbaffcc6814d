package com.fenvinix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvinix.sweetcake.tw.FirstActivity;
import com.fenvinix.sweetcake.tw.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part in a run of the game on Robolectric: starts FirstActivity from the launcher
 * intent and then the activity it starts, keeps the main looper turning in real time while the
 * game thread runs, delivers touches and draws the window.
 */
public class GameHost {
	public final FirstActivity first;
	public final MainActivity main;
	/**
	 * The end of the real time already given to the looper; it starts at construction, so the
	 * first pump covers setup.
	 */
	private long idled = System.currentTimeMillis();

	public GameHost() {
		// Sounds last an hour: the host's media events then stay off the main looper, which the
		// game thread's MediaPlayer calls would otherwise race (Robolectric's shadow isn't
		// thread safe, and the race can hang both threads).
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		first = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
		// FirstActivity's intent is only recorded, not launched, so the host builds MainActivity
		// from it.
		Intent next = shadowOf(first).getNextStartedActivity();
		main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** Turns the main looper by the real time gone since the last turn. */
	public void pump() {
		long now = System.currentTimeMillis();
		// Delayed messages on the paused looper run only as far as its clock is moved, so it
		// follows wall time and the game's timers keep pace.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - idled));
		idled = now;
	}

	/** Runs the game for ms of real time. */
	public void run(long ms) {
		waitFor(() -> false, ms);
	}

	/** Runs the game until cond holds or ms of real time have gone; returns cond. */
	public boolean waitFor(BooleanSupplier cond, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!cond.getAsBoolean()) {
			// A wait of zero or less returns at once without a turn of the looper, as Launcher's
			// waits are when behind time.
			if (System.currentTimeMillis() > end)
				return false;
			pump();
			try {
				// Gives the game thread time to run between turns.
				Thread.sleep(30);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as unmet.
				return false;
			}
		}
		return true;
	}

	/** A tap at (x, y) in screen pixels, held long enough for the game to see it. */
	public void touch(float x, float y) {
		View screen = main.kcp;
		long down = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// 100 ms between down and up lets the game thread see the press; the up event's time is
		// down + 100 to match.
		run(100);
		screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A tap at (x, y) in the game's logical 320x480 space. */
	public void tap(int x, int y) {
		// With width 320 and height 470, logical (160, 240) lands at screen (160, 235).
		touch(x * MainActivity.width / 320f, y * MainActivity.height / 480f);
	}

	/** What the window shows now. */
	public Bitmap screen() {
		// Pumps first so the drawing includes the frames due by now.
		pump();
		View decor = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// The whole decor view is drawn, so the bitmap's coordinates are screen pixels, not
		// logical ones.
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}
}
