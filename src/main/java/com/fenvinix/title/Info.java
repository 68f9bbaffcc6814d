/*
 * Shows a scrolling credits screen: the text rises one pixel per frame, about every 33 ms, over a
 * gradient that is drawn once into an offscreen image. Rows come from kcp.linkArr and
 * kcp.staffArr, plus the version and package details that MainActivity stores in static fields.
 * run blocks until the text has scrolled past or the user taps.
 */
package com.fenvinix.title;

import com.fenvinix.sweetcake.tw.MainActivity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Info {
	private boolean sleeping;

	KeyCodePerformer kcp;
	Graphics g;

	private long frameDelay;

	private int pointX;
	private int pointY;

	private int pressTimeCount;
	private int inputDelay;

	/**
	 * members_hight是名單繪製位置的垂直偏移
	 * membersBackground是事先畫好的漸層背景，免得每次Paint都重畫
	 * Width是名單置中用的寬度，螢幕寬小於380且高大於430時用螢幕寬，否則用320
	 */
	private short members_hight;
	private Image membersBackground;
	private int Width;

	public Info(KeyCodePerformer kcp, Graphics g) {
		this.kcp = kcp;
		this.g = g;
		frameDelay = 33;
		inputDelay = 0;
		if ((kcp.getWidth() < 380) & (kcp.getHeight() > 430))
			Width = kcp.getWidth();
		else
			Width = 320;
		dataload();
		members_hight = (short) (kcp.getHeight() / 2);
		g.getFont().setSize(18);
	}

	private void dataload() {
		// Paints the gradient in 10-pixel bands, stepping each color channel linearly from kcp's
		// mup values to its mdown values. Example: a height of 800 gives 80 steps, and band 40
		// gets the halfway color. The loop includes that last step, so the bottom edge is covered.
		membersBackground = Image.createImage(kcp.getWidth(), kcp.getHeight());
		Graphics gg = membersBackground.getGraphics();
		for (int i = 0; i <= kcp.getHeight() / 10; i++) {
			gg.setColor(kcp.mupr - (kcp.mupr - kcp.mdownr) * i
					/ (kcp.getHeight() / 10), kcp.mupg - (kcp.mupg - kcp.mdowng)
					* i / (kcp.getHeight() / 10), kcp.mupb
					- (kcp.mupb - kcp.mdownb) * i / (kcp.getHeight() / 10));
			gg.fillRect(0, i * 10, kcp.getWidth(), 10);
		}
	}

	private void pointerWork() {
		pointX = KeyCodePerformer.pointPX;
		pointY = KeyCodePerformer.pointPY;
		pressTimeCount++;
		if (pressTimeCount >= 1000) {
			pressTimeCount = 0;
		}
		// pressTimeCount is only reset when it wraps to 0 at 1000, so taps are ignored just for
		// the first five frames of each thousand. After that, any tap at a nonzero point ends the
		// screen.
		if (pointX != 0 && pointY != 0 && pressTimeCount >= 5) {
			sleeping = true;
			kcp.resetPointKey();
		}
		kcp.resetPointKey();
	}

	public void run() {
		while (!sleeping) {
			data();
			pointerWork();
			gamePaint(g);
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException e) {
			}
		}
	}

	private void data() {
		members_hight++;
		// stop condition
		if (kcp.getHeight()
				+ (kcp.linkArr.length + kcp.staffArr.length)
				* g.getFont().getHeight() - members_hight <= 0)
			sleeping = true;
	}

	private void gamePaint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		g.drawImage(membersBackground, 0, 0, g.LEFT | g.TOP);
		g.setColor(75, 9, 9);
		// Each row sits at the screen height plus row times font height, minus members_hight, and
		// is drawn only while that y lies between -10 and the screen height. This loop draws only
		// linkArr's first entry.
		for (int i = 0; i < 1; i++) {
			if (kcp.getHeight() + g.getFont().getHeight() * i - members_hight > -10
					&& kcp.getHeight() + g.getFont().getHeight() * i
							- members_hight < kcp.getHeight()) {
				if (kcp.linkArr[i] != null)
					g.drawString(kcp.linkArr[i], Width / 2, kcp.getHeight()
							+ g.getFont().getHeight() * i - members_hight,
							g.HCENTER | g.TOP);
			}
		}
		if (kcp.getHeight() + g.getFont().getHeight() * 2 - members_hight > -10
				&& kcp.getHeight() + g.getFont().getHeight() * 2
						- members_hight < kcp.getHeight())
			g.drawString("Version： " + MainActivity.pi.versionName, Width / 2,
					kcp.getHeight() + g.getFont().getHeight() * 2
							- members_hight, g.HCENTER | g.TOP);
		if (kcp.getHeight() + g.getFont().getHeight() * 3 - members_hight > -10
				&& kcp.getHeight() + g.getFont().getHeight() * 3
						- members_hight < kcp.getHeight()) {
			g.drawString("Version Code： " + MainActivity.pi.versionCode,
					Width / 2, kcp.getHeight() + g.getFont().getHeight() * 3
							- members_hight, g.HCENTER | g.TOP);
		}
		if (kcp.getHeight() + g.getFont().getHeight() * 4 - members_hight > -10
				&& kcp.getHeight() + g.getFont().getHeight() * 4
						- members_hight < kcp.getHeight()) {
			g.drawString(MainActivity.pn, Width / 2, kcp.getHeight()
					+ g.getFont().getHeight() * 4 - members_hight, g.HCENTER
					| g.TOP);
		}
		// linkArr entries from index 3 on are drawn one row below their index.
		for (int i = 3; i < kcp.linkArr.length; i++) {
			if (kcp.getHeight() + g.getFont().getHeight() * i - members_hight > -10
					&& kcp.getHeight() + g.getFont().getHeight() * i
							- members_hight < kcp.getHeight())
				g.drawString(kcp.linkArr[i], Width / 2, kcp.getHeight()
						+ g.getFont().getHeight() * (i + 1) - members_hight,
						g.HCENTER | g.TOP);
		}
		// Staff names are drawn three rows below their position after the linkArr rows.
		for (int i = 0; i < kcp.staffArr.length; i++) {
			if (kcp.getHeight()
					+ g.getFont().getHeight() * (kcp.linkArr.length + i)
					- members_hight > -10
					&& kcp.getHeight()
							+ g.getFont().getHeight()
							* (kcp.linkArr.length + i) - members_hight < kcp
								.getHeight())
				g.drawString(kcp.staffArr[i], Width / 2, kcp.getHeight()
						+ g.getFont().getHeight()
						* (kcp.linkArr.length + i + 3) - members_hight,
						g.HCENTER | g.TOP);
		}
		kcp.flushGraphics();

	}

}
