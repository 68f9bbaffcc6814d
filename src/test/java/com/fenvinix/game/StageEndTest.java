package com.fenvinix.game;

import static com.fenvinix.game.Screens.*;
import static org.junit.Assert.assertEquals;

import com.fenvinix.GameHost;
import com.fenvinix.PortRunner;
import com.fenvinix.title.MainControl;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Loss, clear and the ending on the running game, from a "cakeMap" save with stages 1 and 30 open. */
@RunWith(PortRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageEndTest {
	@Test
	public void loseClearAndEnding() {
		GameHost host = new GameHost();
		byte[] saved = new byte[31];
		Arrays.fill(saved, (byte) -1);
		saved[1] = 4;
		saved[30] = 4;
		new Rms().setRmsData("cakeMap", saved);
		toMap(host);
		// stage 1's clock runs out below the goal: lost; play again shows its hint
		play(host, 271, 78);
		await(host, shows(host, 240, 240, ASK), 45000);
		step(host, 160, 120, shows(host, 140, 140, PANEL));
		// GodFinger pays just the goal: clear, result, map; grade C saved, stage 2 opened
		step(host, 160, 240, shows(host, 20, 20, PLAY));
		step(host, 125, 25, shows(host, 20, 240, CLEAR));
		step(host, 160, 240, shows(host, 140, 140, RESULT));
		step(host, 140, 140, shows(host, 20, 240, MAP));
		saved = new Rms().getRmsData("cakeMap");
		assertEquals(3, saved[1]);
		assertEquals(4, saved[2]);
		// stage 30 (page 3) cleared, next: the ending; a tap returns to the title
		step(host, 224, 20, shows(host, 271, 78, 0x9e9e9e));
		play(host, 175, 396);
		step(host, 125, 25, shows(host, 20, 240, CLEAR));
		step(host, 160, 240, shows(host, 140, 140, RESULT));
		step(host, 217, 239, shows(host, 260, 200, ENDING));
		step(host, 160, 240, () -> MainControl.flow == 5);
	}
}
