package com.fenvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The sound prompt (flow 0) on white; "no" needs a tap to select it and one to fire. */
@RunWith(PortRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundPromptTest {
	@Test
	public void noTurnsSoundOff() {
		// Set before the host starts so the game begins at the prompt rather than at the logo.
		MainControl.flow = 0;
		GameHost host = new GameHost();
		// Opaque white at pixel (5, 5) means the prompt is drawn.
		assertTrue(host.waitFor(() -> host.screen().getPixel(5, 5) == 0xffffffff, 5000));
		for (int i = 0; i < 10 && MainControl.flow == 0; i++) {
			// Logical (210, 390) is "no"; repeated because the first tap only selects it.
			host.tap(210, 390);
			host.waitFor(() -> MainControl.flow != 0, 500);
		}
		assertEquals(1, MainControl.flow);
		assertEquals(0, KeyCodePerformer.getVolume());
	}
}
