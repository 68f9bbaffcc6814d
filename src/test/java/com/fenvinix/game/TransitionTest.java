package com.fenvinix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenvinix.PortRunner;
import com.fenvinix.sweetcake.tw.MainActivity;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Stage transitions drawn into a 320x480 frame of our own. */
@RunWith(PortRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransitionTest {
	private final Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
	private final Graphics g = new Graphics(new Canvas(frame));

	private int px(int x, int y) {
		return frame.getPixel(x, y) & 0xFFFFFF;
	}

	private void white() {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 320, 480);
	}

	// MainSelect's start: drawDisBlack(12, true) darkens in three frames, then shows the loading
	// screen: black, the tip (cream) in the middle, the loading icon left of it after 10 frames
	@Test
	public void fadeToBlackEndsOnLoadingAnimation() {
		MainControl.flow = 1; // the game thread that the view starts idles
		KeyCodePerformer kcp = new KeyCodePerformer(Robolectric.buildActivity(MainActivity.class).get());
		changeStage cs = new changeStage(kcp, g);
		white();
		int frames = 0;
		while (!cs.drawDisBlack(12, true))
			frames++;
		assertEquals(3, frames);
		assertEquals(0, px(5, 5));
		assertTrue((px(160, 240) >> 16) > 0xF0);
		assertEquals(0xFFFFFF, px(60, 420)); // icon frame 10 % 3 = 1 (white)
	}

	// 16 bands of 30 rows: open covers all, loses a row a call, and is done after heights 30..-1;
	// heights 0 and below draw nothing; close starts at -5 and is done on the 20th call, covering all
	@Test
	public void changFrameBarsOpenAndClose() {
		changFrame cf = new changFrame(320, 480, 16);
		white();
		assertFalse(cf.openPaint(g));
		assertEquals(0, px(0, 29));
		assertEquals(0, px(319, 479));
		white();
		cf.openPaint(g);
		assertEquals(0xFFFFFF, px(0, 29));
		assertEquals(0, px(0, 28));
		while (cf.counter > -1)
			cf.openPaint(g);
		white();
		assertFalse(cf.openPaint(g));
		assertEquals(0xFFFFFF, px(0, 29));
		assertTrue(cf.openPaint(g));

		cf.setOpenOrClose(false);
		assertFalse(cf.closePaint(g));
		assertEquals(0xFFFFFF, px(0, 29));
		int calls = 1;
		do
			calls++;
		while (!cf.closePaint(g));
		assertEquals(20, calls);
		for (int y : new int[] { 0, 29, 30, 449, 479 })
			assertEquals(0, px(100, y));
	}
}
