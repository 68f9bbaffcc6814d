package com.fenvinix.game;

import static com.fenvinix.game.Screens.*;
import static org.junit.Assert.assertEquals;

import com.fenvinix.GameHost;
import com.fenvinix.PortRunner;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** On the running game: stage map, stage 1's start, play, pause menu. */
@RunWith(PortRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StagePlayTest {
	// stage 1's order pieces as drawn in the bubble, and the buttons that stack them
	static final int[][] PIECES = { { 0xe8c07a, 42, 319 }, { 0xfff3c4, 110, 319 }, { 0xf48fb1, 110, 381 },
			{ 0xe53935, 274, 319 } };

	static int[] button(GameHost host, int layer) {
		int rgb = at(host, 126 + 15 * layer, 41);
		for (int[] p : PIECES)
			if (p[0] == rgb)
				return p;
		throw new AssertionError("no order piece " + Integer.toHexString(rgb));
	}

	@Test
	public void mapStartPlayAndPause() {
		GameHost host = new GameHost();
		toMap(host);
		// no save, so stage 2 is locked and refuses a tap; the arrows turn the pages; back
		host.tap(271, 160);
		host.run(1500);
		assertEquals(MAP, at(host, 20, 240));
		step(host, 224, 459, shows(host, 271, 78, 0x9e9e9e)); // page 2: stage 11, locked
		step(host, 224, 20, shows(host, 271, 78, 0xffffff)); // page 1: stage 1's NEW pin
		step(host, 45, 430, () -> MainControl.flow == 5);
		toMap(host);
		// stage 1 shows the teaching screen, then its hint, then play starts on a tap
		step(host, 271, 78, shows(host, 140, 140, TEACH));
		step(host, 160, 240, shows(host, 140, 140, PANEL));
		step(host, 160, 240, shows(host, 20, 20, PLAY));
		// stack the customer's order from the bubble: the right cake pays (hundreds digit)
		await(host, shows(host, 126, 41, PIECES[0][0]), 10000);
		for (int layer = 0; layer < 3; layer++) {
			int[] b = button(host, layer);
			host.tap(b[1], b[2]);
		}
		await(host, () -> at(host, 305, 48) != 0xffffff, 5000);
		// a wrong second layer goes to the rubbish can
		await(host, () -> at(host, 126, 41) != PIECES[0][0], 5000);
		await(host, shows(host, 126, 41, PIECES[0][0]), 5000);
		host.tap(42, 319);
		host.tap(110, button(host, 1)[2] == 319 ? 381 : 319);
		await(host, shows(host, 50, 200, 0x546e7a), 5000);
		// pause; music off and on; leave, no = stay; continue; leave, yes = title
		step(host, 46, 45, shows(host, 60, 120, PAUSE));
		step(host, 92, 70, () -> !KeyCodePerformer.isMusic);
		step(host, 92, 70, () -> KeyCodePerformer.isMusic);
		step(host, 30, 60, shows(host, 240, 240, ASK));
		step(host, 160, 360, shows(host, 240, 240, DIM));
		step(host, 145, 70, shows(host, 20, 20, PLAY));
		step(host, 46, 45, shows(host, 60, 120, PAUSE));
		step(host, 30, 60, shows(host, 240, 240, ASK));
		step(host, 160, 120, () -> MainControl.flow == 5);
	}
}
