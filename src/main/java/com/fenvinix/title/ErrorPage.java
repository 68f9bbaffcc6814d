/*
 * Shows a blocking yes-or-no dialog. run loops every 100 ms, drawing a background image, two
 * choice sprites and MainControl.errorMsg, until a choice is confirmed. Confirming by touch or key
 * ends the loop and writes the result to MainControl as wavMode (true for yes) together with the
 * next flow value, so the caller carries on once run returns.
 */
package com.fenvinix.title;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ErrorPage {
	private boolean sleeping = false;
	private Image wavBG;
	private Sprite[] Y_NSprite = new Sprite[2];
	private boolean isOpen = false;
	KeyCodePerformer kcp;
	Graphics g;
	private short widthCenterPoint; // 設定視窗在螢幕的x座標
	private short heightCenterPoint; // 設定視窗在螢幕的y座標
	private int bgY;
	private int bgX;

	private int pointX;
	private int pointY;

	private long frameDelay;
	private int pressTimeCount;

	private boolean tempIsOpen;

	public ErrorPage(KeyCodePerformer kcp, Graphics g) {
		this.kcp = kcp;
		this.g = g;
		kcp.setFullScreenMode(true);
		// Both screen setups copy kcp.screenX and screenY; any other width leaves the background
		// origin at 0, 0 for the touch regions.
		if (KeyCodePerformer.DEFAULT_WIDTH == 240) {
			Screen240();
		} else if (KeyCodePerformer.DEFAULT_WIDTH == 176) {
			Screen176();
		}
		widthCenterPoint = (short) (kcp.getWidth() / 2);
		heightCenterPoint = (short) (kcp.getHeight() / 2);
		g.setClip(0, 0, kcp.getWidth(), kcp.getHeight());
		frameDelay = 100;
		load();
	}

	private void load() {
		try {
			wavBG = Image.createImage("/images/wav_info.png");
			Y_NSprite[0] = new Sprite(Image.createImage("/images/yesno_1.png"),
					20, 10);
			Y_NSprite[1] = new Sprite(Image.createImage("/images/yesno_1.png"),
					20, 10);

		} catch (Exception e) {
			System.out.println(e);
		}
		// Sprite positions use the true screen center, so they must be set before the two lines
		// below turn the center into the background's top-left corner. Example: a width of 480 and
		// a 240-wide background give a center of 240, which then becomes 120.
		Y_NSprite[0].setPosition(widthCenterPoint + Y_NSprite[0].getWidth(),
				heightCenterPoint - wavBG.getHeight() / 4);
		Y_NSprite[1].setPosition(
				widthCenterPoint + Y_NSprite[0].getWidth() * 2,
				heightCenterPoint - wavBG.getHeight() / 4);
		widthCenterPoint = (short) (widthCenterPoint - wavBG.getWidth() / 2);
		heightCenterPoint = (short) (heightCenterPoint - wavBG.getHeight() / 2);

	}

	private void pointerWork() {
		pointX = KeyCodePerformer.pointPX;
		pointY = KeyCodePerformer.pointPY;
		pressTimeCount++;
		if (pressTimeCount >= 1000) {
			pressTimeCount = 0;
		}
		// Touch needs two hits: the first on a side selects it and records it in tempIsOpen, and a
		// second on the same side confirms it. pressTimeCount is reset after each hit, so at least
		// five frames, about half a second at 100 ms, must pass between hits.
		if (pointX > bgX + 0
				&& pointX < Y_NSprite[0].getX() + Y_NSprite[0].getWidth()
				&& pointY > bgY + 0 && pointY <= bgY + 273
				&& pressTimeCount >= 5) {
			System.out.println("YES");
			isOpen = true;
			if (tempIsOpen == isOpen) {
				exit();
				MainControl.flow = 6;

				if (isOpen) {
					MainControl.wavMode = true;
				} else {
					MainControl.wavMode = false;
				}
				pressTimeCount = 0;
			}
			tempIsOpen = isOpen;
			pressTimeCount = 0;
		}
		// The no region runs from the second sprite's left edge to 240 pixels right of the
		// background origin.
		if (pointX >= Y_NSprite[1].getX() && pointX < bgX + 240
				&& pointY > bgY + 0 && pointY < bgY + 273
				&& pressTimeCount >= 5) {
			System.out.println("NO");
			isOpen = false;
			if (tempIsOpen == isOpen) {
				exit();
				MainControl.flow = 6;
				if (isOpen) {
					MainControl.wavMode = true;
				} else {
					MainControl.wavMode = false;
				}
				pressTimeCount = 0;
			}
			tempIsOpen = isOpen;
			pressTimeCount = 0;
		}

		kcp.resetPointKey();
	}

	public void run() {
		while (!sleeping) {
			draw();
			pointerWork();
			keyWork();
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException e) {
			}
		}
	}

	private void draw() {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		g.drawImage(wavBG, widthCenterPoint, heightCenterPoint, g.LEFT
				| g.TOP);
		// Whichever sprite matches the current choice gets frame 1, and the other gets frame 0.
		if (isOpen) {
			Y_NSprite[0].setFrame(1);
			Y_NSprite[1].setFrame(0);
		} else {
			Y_NSprite[0].setFrame(0);
			Y_NSprite[1].setFrame(1);
		}

		Y_NSprite[0].paint(g);
		Y_NSprite[1].paint(g);
		g.setColor(255, 255, 255);
		if (MainControl.errorMsg != null)
			g.drawString(MainControl.errorMsg, 0, 0, g.LEFT | g.TOP);
		kcp.flushGraphics();
	}

	private void exit() {
		sleeping = true;
		System.gc();
	}

	private void keyWork() {
		// Keys 4 and 6 or left and right move the selection; 5 or fire confirms it and leaves with
		// flow 3 rather than the 6 used by touch.
		switch (kcp.getKeyStates()) {
		case KeyCodePerformer.KEY_NUM4:
		case KeyCodePerformer.LEFT_PRESSED:
			isOpen = true;
			break;
		case KeyCodePerformer.KEY_NUM6:
		case KeyCodePerformer.RIGHT_PRESSED:
			isOpen = false;
			break;
		case KeyCodePerformer.KEY_NUM5:
		case KeyCodePerformer.FIRE_PRESSED:
			 exit();
			 MainControl.flow = 3;
			 if (isOpen) {
				 MainControl.wavMode = true;
			 }else{
				 MainControl.wavMode = false;
			 }
			break;
		}

	}

	public void Screen240() {
		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}

	public void Screen176() {
		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}
}
