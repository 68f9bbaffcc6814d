package com.fenvinix.game;

import static org.junit.Assert.assertTrue;

import com.fenvinix.GameHost;
import com.fenvinix.sweetcake.tw.MainActivity;
import com.fenvinix.title.MainControl;

import java.util.function.BooleanSupplier;

/** Reads MainGame's screens at logical points and taps through them. */
final class Screens {
	// colours of the game's art at the points the tests read
	static final int MAP = 0xfff3e0, DIM = 0x5e5558, TEACH = 0xe1f5fe, PANEL = 0xfff8e1, PLAY = 0xffb300,
			PAUSE = 0x37474f, ASK = 0xeceff1, CLEAR = 0xffe0b2, RESULT = 0x01579b, ENDING = 0x4a148c;

	/** The colour at logical (x, y). */
	static int at(GameHost host, int x, int y) {
		// Logical to screen with integer division: y 240 at height 470 is 235.
		return host.screen().getPixel(x * MainActivity.width / 320, y * MainActivity.height / 480) & 0xffffff;
	}

	static BooleanSupplier shows(GameHost host, int x, int y, int rgb) {
		return () -> at(host, x, y) == rgb;
	}

	static void await(GameHost host, BooleanSupplier shown, long ms) {
		assertTrue(host.waitFor(shown, ms));
	}

	/** Taps (x, y) until the screen shows what the tap leads to (taps during a fade are lost). */
	static void step(GameHost host, int x, int y, BooleanSupplier next) {
		// Three tries of up to 5 s each; the final assert fails on the screen as it then stands.
		for (int i = 0; i < 3; i++) {
			host.tap(x, y);
			if (host.waitFor(next, 5000))
				return;
		}
		assertTrue(next.getAsBoolean());
	}

	/** From the start (logo, notice) or the title: START; waits for the stage map. */
	static void toMap(GameHost host) {
		// Flow 5 is the title; any other flow is taken as the start of the game.
		if (MainControl.flow != 5) {
			await(host, () -> MainControl.flow == 6, 20000);
			step(host, 160, 240, () -> MainControl.flow == 5);
		}
		// Lets the title's first frames pass, since taps during them are lost.
		host.run(1000);
		for (int i = 0; i < 4 && MainControl.flow == 5; i++) {
			// (160, 240) opens the menu and (70, 112) fires the selected entry, START as it opens.
			host.tap(160, 240);
			host.run(800);
			host.tap(70, 112);
			host.waitFor(() -> MainControl.flow == 4, 2500);
		}
		// Flow 4 alone does not show the map; its colour at logical (20, 240) does.
		await(host, shows(host, 20, 240, MAP), 10000);
	}

	/** On the map: tap a stage pin, pass its teaching screen (stage 1) and hint, wait for play. */
	static void play(GameHost host, int x, int y) {
		// Stage 1 shows a teaching screen before the hint panel; other stages go straight to the
		// panel.
		step(host, x, y, () -> at(host, 140, 140) == TEACH || at(host, 140, 140) == PANEL);
		if (at(host, 140, 140) == TEACH)
			step(host, 160, 240, shows(host, 140, 140, PANEL));
		step(host, 160, 240, shows(host, 20, 20, PLAY));
	}
}
