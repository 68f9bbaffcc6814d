package com.fenvinix.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.fenvinix.PortRunner;
import com.fenvinix.sweetcake.tw.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** MusicPlayer over raw resources: play list, repeat and volume kept across players, close. */
@RunWith(PortRunner.class)
public class MusicPlayerTest {
	MusicPlayer mp;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		mp = new MusicPlayer(RuntimeEnvironment.getApplication());
	}

	@Test
	public void playListAdvancesOnCompletionThenStops() {
		mp.setPlayList(new int[] { R.raw.logo, R.raw.new_win });
		mp.startByPlayList();
		MediaPlayer first = mp.getPlayer();
		assertTrue(first.isPlaying());
		idle(600);
		assertNotSame(first, mp.getPlayer());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState()); // the finished one is released
		assertTrue(mp.getPlayer().isPlaying());
		idle(600);
		assertFalse(mp.getPlayer().isPlaying()); // list done: nothing follows
		mp.startByPlayList(); // index -1: refused
		assertFalse(mp.getPlayer().isPlaying());
	}

	@Test
	public void repeatAndVolumeCarryToNextPlayer() {
		mp.setRepeat(true);
		mp.setVolume(0.5f);
		mp.initPlayer(R.raw.new_title);
		mp.getPlayer().start();
		mp.subtractVolume(0.75f);
		assertEquals(0f, mp.getVolume(), 0); // floored at 0
		MediaPlayer old = mp.getPlayer();
		mp.initPlayer(R.raw.new_break);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState()); // a playing one is released
		assertTrue(mp.getPlayer().isLooping());
		assertEquals(0f, shadowOf(mp.getPlayer()).getLeftVolume(), 0);
		mp.closePlayer();
		assertNull(mp.getPlayer());
	}

	@Test
	public void failedCreateLeavesNoPlayer() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> null);
		mp.initPlayer(R.raw.logo);
		assertNull(mp.getPlayer());
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
