package com.fenvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;


import com.fenvinix.game.MainGame;
import com.fenvinix.sweetcake.tw.MainActivity;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** From the launcher: splash, game activity, logo, notice, title menu, music. */
@RunWith(PortRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
	/**
	 * One host per test: each GameHost builds fresh activities, while the game's state sits in
	 * statics such as MainControl.flow and KeyCodePerformer.mp.
	 */
	GameHost host;

	@Test
	public void launcherToGame() {
		host = new GameHost();
		MainActivity main = host.main;
		// 1: the splash went portrait, started MainActivity and finished
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.first.getRequestedOrientation());
		assertTrue(host.first.isFinishing());
		// 2: full screen, portrait, display size, the game view shown, package info for Info
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The activity's recorded size, not the logical 320x480; GameHost.tap scales logical
		// points by it.
		assertEquals(320, MainActivity.width);
		assertEquals(470, MainActivity.height);
		assertSame(main.kcp, ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals("11.40.03", MainActivity.pi.versionName);
		assertTrue(MainActivity.pn.endsWith(main.getPackageName()));

		// 3: the logo loads the maps and hands over to the notice
		assertTrue(host.waitFor(() -> MainControl.flow == 6, 15000));
		assertNotNull(MainControl.mainSelectMap);
		assertNotNull(MainControl.mainGameMap);
		// 4: taps count once the notice has faded in (plain blue); a tap leads to the title
		assertTrue(host.waitFor(() -> (host.screen().getPixel(5, 5) & 0xffffff) == 0x216fe3, 10000));
		assertEquals(6, MainControl.flow);
		tapUntil(160, 240, () -> MainControl.flow == 5);

		// 13, 2: the title music loops and pauses/resumes with the activity; BACK not swallowed
		assertTrue(host.waitFor(() -> KeyCodePerformer.mp != null && KeyCodePerformer.mp.getPlayer().isPlaying(), 5000));
		assertTrue(KeyCodePerformer.mp.getPlayer().isLooping());
		// Pause and resume are called directly, so only the activity's own handlers run; the
		// player must stop and restart by them.
		Instrumentation in = ActivityThread.currentActivityThread().getInstrumentation();
		in.callActivityOnPause(main);
		assertFalse(KeyCodePerformer.mp.getPlayer().isPlaying());
		in.callActivityOnResume(main);
		assertTrue(KeyCodePerformer.mp.getPlayer().isPlaying());
		assertFalse(back());

		// 5: a tap opens the menu [start, music, info, exit, more]; up rolls to "more games"
		roll(30, 30);
		// peek leaves the intent queued, so the next line still reads it.
		tapUntil(70, 112, () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.games-portal.example", web.getDataString());
		// 5b: down twice to "music": off mutes the title music and the effects, on restores them
		roll(30, 250);
		roll(30, 250);
		// Each tap on "music" toggles it; the player's volume shows that the tap was taken.
		tapUntil(70, 112, () -> KeyCodePerformer.mp.getVolume() == 0);
		assertFalse(KeyCodePerformer.isMusic);
		assertEquals(0f, MainGame.effectmusicPlayer.getVolume(), 0);
		tapUntil(70, 112, () -> KeyCodePerformer.mp.getVolume() == 1);
		assertEquals(1f, MainGame.effectmusicPlayer.getVolume(), 0);
		// 5c: down to "info": the credits on their gradient (top colour from /set); the end of
		// the list returns, and so does a tap
		roll(30, 250);
		tapUntil(70, 112, () -> top() == 0xa24710);
		// The credits end by themselves, within 40 s of real time.
		assertTrue(host.waitFor(() -> top() != 0xa24710, 40000));
		tapUntil(70, 112, () -> top() == 0xa24710);
		tapUntil(160, 240, () -> top() != 0xa24710);
		// 5a: up twice to "start": the fade leads to the game, where BACK is swallowed
		roll(30, 30);
		roll(30, 30);
		tapUntil(70, 112, () -> MainControl.flow == 4);
		assertTrue(back());
		assertTrue(host.waitFor(() -> KeyCodePerformer.mp != null, 5000)); // the stage map's music
	}

	/** Taps an arrow until it sounds (the menu is open), the last sound stopped first. */
	void roll(int x, int y) {
		BooleanSupplier sound = () -> MainGame.effectmusicPlayer.getPlayer().isPlaying();
		// Otherwise a sound still playing from an earlier tap would meet cond before this tap
		// lands.
		MainGame.effectmusicPlayer.getPlayer().pause();
		tapUntil(x, y, sound);
	}

	/** Taps until cond holds: a tap within a screen's first frames or mid-roll is not taken. */
	void tapUntil(int x, int y, BooleanSupplier cond) {
		// cond is checked before each tap, so nothing is tapped if it already holds; at most 10
		// taps, up to 700 ms of running after each.
		for (int i = 0; i < 10 && !cond.getAsBoolean(); i++) {
			host.tap(x, y);
			host.waitFor(cond, 700);
		}
		assertTrue(cond.getAsBoolean());
	}

	/**
	 * Screen colour at pixel (5, 5) with alpha dropped, the top of the credits' gradient.
	 */
	int top() {
		return host.screen().getPixel(5, 5) & 0xffffff;
	}

	/**
	 * True if the game view consumed BACK.
	 */
	boolean back() {
		return host.main.kcp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
