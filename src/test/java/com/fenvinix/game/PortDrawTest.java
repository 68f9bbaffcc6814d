package com.fenvinix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import com.fenvinix.PortRunner;
import com.fenvinix.title.RollMenu;

/** The port layer's drawing as the game's screens use it, read back from the frame. */
@RunWith(PortRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortDrawTest {
	private Bitmap frame;

	private Graphics graphics(int w, int h) {
		frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// Each call replaces frame, so px reads what the last graphics() drew.
		return new Graphics(new Canvas(frame));
	}

	private static Image image(int w, int h, int[][] boxes) {
		// Each box is {x, y, width, height, colour}, painted in order.
		Image img = Image.createImage(w, h);
		Graphics g = img.getGraphics();
		for (int[] b : boxes) {
			g.setColor(b[4]);
			g.fillRect(b[0], b[1], b[2], b[3]);
		}
		return img;
	}

	private int px(int x, int y) {
		// Alpha dropped; checks for untouched pixels call getPixel directly, where 0 means
		// transparent.
		return frame.getPixel(x, y) & 0xFFFFFF;
	}

	// MainControl's setRate maps 320x480 onto a 640x960 screen: changeStage's drawRGB columns
	// cover all of it, blending by their alpha, and the fade's first step is opaque
	@Test
	public void changeStageFadeCoversScaledScreenWithAlpha() {
		Graphics g = graphics(640, 960);
		// Scale 2 on both axes: logical (x, y) paints screen (2x, 2y).
		g.setRate(1, 320f, 480f, 640, 960);
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 320, 480);
		changeStage cs = new changeStage(null, g);
		cs.drawAlphaBlack(); // 0xa0 black over white: 0x5f grey
		// Both corners check that the columns reach the edges, (321, 480) the middle; a delta of 2
		// allows for blending.
		for (int[] p : new int[][] { { 0, 0 }, { 639, 959 }, { 321, 480 } })
			assertEquals(0x5F, px(p[0], p[1]) & 0xFF, 2);
		// Returns false after this first step yet already paints opaque black.
		assertFalse(cs.drawAllBlack(12));
		assertEquals(0, px(639, 959));
	}

	// Digits 0-9 are frames of 4x4 in 5 columns and 2 rows; 305 centred at x 20 with gap 1
	// spans 14 pixels from x 13
	@Test
	public void drawNumberPaintsSpriteFramesRowByRow() {
		int[][] boxes = new int[10][];
		for (int d = 0; d < 10; d++)
			boxes[d] = new int[] { d % 5 * 4, d / 5 * 4, 4, 4, 0x100000 * (d + 1) };
		Sprite spr = new Sprite(image(20, 8, boxes), 4, 4);
		assertEquals(10, spr.getRawFrameCount());
		Graphics g = graphics(40, 10);
		// Three 4-wide digits with two gaps of 1 make 14; centred on 20 they fill x 13 to 26 from
		// y 2: 3 at 13, 0 at 18, 5 at 23.
		CommonFunction.drawNumber(g, spr, 305, 20, 2, 1, Graphics.HCENTER | Graphics.TOP, true);
		assertEquals(0x400000, px(14, 3));
		assertEquals(0x100000, px(19, 5));
		assertEquals(0x600000, px(24, 3));
		// x 12 is left of the number and y 1 above it.
		assertEquals(0, frame.getPixel(12, 3));
		assertEquals(0, frame.getPixel(14, 1));
		spr.setFrame(9);
		spr.nextFrame();
		// nextFrame wraps from the last frame to 0.
		assertEquals(0, spr.getFrame());
		spr.setVisible(false);
		// An invisible sprite paints nothing, so the digit already drawn stays.
		spr.paint(g);
		assertEquals(0x600000, px(24, 3));
	}

	// Region 4x2 (top row red red blue blue, bottom row green) turned 90 degrees clockwise is a
	// 2x4 box centred on (10, 10): red then blue down its right column, green on its left
	@Test
	public void drawRegionRot90TurnsClockwiseAndAnchorsTurnedBox() {
		Image img = image(6, 4, new int[][] { { 1, 1, 2, 1, 0xFF0000 }, { 3, 1, 2, 1, 0x0000FF },
				{ 1, 2, 4, 1, 0x00FF00 } });
		Graphics g = graphics(20, 20);
		// The region starts at (1, 1) inside a 6x4 image, so the image's border is not copied.
		g.drawRegion(img, 1, 1, 4, 2, Sprite.TRANS_ROT90, 10, 10, Graphics.HCENTER | Graphics.VCENTER);
		int[] right = { 0xFF0000, 0xFF0000, 0x0000FF, 0x0000FF };
		for (int y = 0; y < 4; y++) {
			// The turned 2x4 box centred on (10, 10) spans x 9 to 10 and y 8 to 11.
			assertEquals(right[y], px(10, 8 + y));
			assertEquals(0x00FF00, px(9, 8 + y));
		}
		assertEquals(0, frame.getPixel(11, 8));
		assertEquals(0, frame.getPixel(9, 12));
	}

	// RollMenu: the clip is logical (scaled by the rate), moved by translate, and restorable
	// from getClipX/Y/Width/Height
	@Test
	public void clipIsLogicalAndRestorable() {
		Graphics g = graphics(640, 960);
		g.setRate(1, 320f, 480f, 640, 960);
		// Saved before translate; the getters give logical values.
		int[] saved = { g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight() };
		g.translate(5, 5);
		// After translate 5, clip (5, 5, 20, 20) is logical (10, 10) to (30, 30), screen (20, 20)
		// to (60, 60).
		g.setClip(5, 5, 20, 20);
		g.setColor(0xFF0000);
		// Covers the whole screen, so only the clip limits it.
		g.fillRect(-5, -5, 320, 480);
		assertEquals(0, frame.getPixel(19, 19));
		assertEquals(0xFF0000, px(20, 20));
		assertEquals(0xFF0000, px(59, 59));
		assertEquals(0, frame.getPixel(60, 60));
		g.translate(-5, -5);
		g.setClip(saved[0], saved[1], saved[2], saved[3]);
		g.setColor(0x0000FF);
		g.fillRect(0, 0, 320, 480);
		// The restored clip reaches the far corner again.
		assertEquals(0x0000FF, px(639, 959));
	}

	// a menu of more entries than the sprite has frames wraps the extra ones to the first entries
	@Test
	public void rollMenuPaintsMoreEntriesThanFrames() {
		Graphics g = graphics(320, 480);
		RollMenu menu = new RollMenu();
		menu.initial(0, 0, "/images/cover_button0.png", 1, 5);
		// Six entries over five frames: the last 0 reuses frame 0.
		menu.setMenu(new byte[] { 0, 1, 2, 3, 4, 0 });
		menu.setMenuClip(0, 0, 320, 480);
		menu.paintMenu(g);
		assertEquals(0, menu.getSelect());
	}
}
