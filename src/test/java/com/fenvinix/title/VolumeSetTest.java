package com.fenvinix.title;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.fenvinix.GameHost;
import com.fenvinix.PortRunner;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The volume panel on the running game's view (the game thread idles at flow 1). */
@RunWith(PortRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VolumeSetTest {
	private GameHost host;

	// Taps until the panel takes one (it ignores taps for 5 frames after the last)
	private boolean tapUntil(int x, int y, BooleanSupplier done) {
		for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
			host.tap(x, y);
			host.waitFor(done, 1500);
		}
		return done.getAsBoolean();
	}

	private Thread open() {
		Thread t = new Thread(() -> new VolumeSet(host.main.kcp, host.main.kcp.getGraphics(), null).run());
		t.start();
		return t;
	}

	// The panel (120x50) sits mid-screen at 100,210: left of it lowers, right raises, one of five
	// steps of 20 each; the right key raises, fire closes; a tap on the panel closes
	@Test
	public void touchesAndKeysStepTheVolume() {
		MainControl.flow = 1;
		host = new GameHost();
		KeyCodePerformer.setVolume(40);
		Thread t = open();
		assertTrue(tapUntil(50, 240, () -> KeyCodePerformer.getVolume() == 20));
		host.main.kcp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertTrue("right key", host.waitFor(() -> KeyCodePerformer.getVolume() == 40, 20000));
		host.main.kcp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertTrue("fire", host.waitFor(() -> !t.isAlive(), 20000));

		KeyCodePerformer.setVolume(80);
		Thread t2 = open();
		assertTrue(tapUntil(300, 240, () -> KeyCodePerformer.getVolume() == 100));
		assertTrue(tapUntil(160, 235, () -> !t2.isAlive()));
		assertEquals(100, KeyCodePerformer.getVolume());
	}
}
