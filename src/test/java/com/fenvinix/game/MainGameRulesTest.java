/*
 * Tests reach MainGame's private state through reflection: field writes and reads its fields, and
 * closeFlow sets gameFlow and runs special_close once, so each rule is checked through the game's
 * own step code, starting from stage 1 picked (flow 8).
 */
package com.fenvinix.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fenvinix.PortRunner;
import com.fenvinix.sweetcake.tw.MainActivity;
import com.fenvinix.title.MainControl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * MainGame's clear rules, run by its own flow steps (special_close) on the test thread while the
 * game thread waits at the sound prompt (MainControl.flow 0).
 */
@RunWith(PortRunner.class)
public class MainGameRulesTest {
	MainActivity activity;
	MainGame game;

	/**
	 * Writes value when it is non-null, then returns the current value, so null only reads;
	 * Field.set unboxes and widens but never narrows, which is why closeFlow passes a short.
	 */
	Object field(String name, Object value) throws Exception {
		Field f = MainGame.class.getDeclaredField(name);
		f.setAccessible(true);
		if (value != null)
			f.set(game, value);
		return f.get(game);
	}

	void closeFlow(int flow) throws Exception {
		field("gameFlow", (short) flow);
		Method m = MainGame.class.getDeclaredMethod("special_close");
		m.setAccessible(true);
		m.invoke(game);
	}

	@Before
	public void stageOnePicked() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		MainControl.flow = 0;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		game = new MainGame(activity.kcp, activity.kcp.getGraphics(), null);
		field("mapSelectIndex", 1);
		closeFlow(8);
		// Stage 1's goal, from which the grade thresholds below are counted.
		assertEquals(350, field("stagePassMoney", null));
	}

	@Test
	public void gradeFromMoneyAgainstTheGoal() throws Exception {
		// C from the goal, B from +1/10, A from +1/4, S from +1/2 (integer division)
		int[][] moneyGrade = { { 384, 0 }, { 385, 1 }, { 436, 1 }, { 437, 2 }, { 524, 2 }, { 525, 3 } };
		// Each pair sits just below or at a step: 350+35=385 for B, 350+87=437 for A, 350+175=525
		// for S, so 384, 436 and 524 stay a grade lower.
		for (int[] mg : moneyGrade) {
			field("playerMoney", mg[0]);
			closeFlow(4);
			assertEquals(mg[1], field("evaNum", null));
		}
	}

	@Test
	public void clearSavedToCakeMapOpensTheNextStage() throws Exception {
		// Cloned so the starting values survive the writes below for comparison.
		byte[] fresh = ((byte[]) field("mapArr", null)).clone();
		assertEquals(4, fresh[1]);
		assertEquals(-1, fresh[2]);
		// 400 lies between 385 and 436: grade B.
		field("playerMoney", 400);
		closeFlow(4);
		field("GF10SelectIndex", 3);
		closeFlow(10);
		// A new MainGame loads mapArr again, showing the change was stored rather than only held
		// in memory.
		game = new MainGame(activity.kcp, activity.kcp.getGraphics(), null);
		fresh[1] = 2; // grade B stored inverted
		fresh[2] = 4;
		assertArrayEquals(fresh, (byte[]) field("mapArr", null));
	}
}
