/*
 * Runs the title screen: a tap-to-start page, then a five-entry rolling menu over a background
 * map, with looping title music. run() loops until sleeping is set, each pass copying the latest
 * touch from KeyCodePerformer, updating state in pointerWork and data, painting in gamePaint and
 * padding the frame to 10 ms. gameFlow selects the screen; a menu tap sets selectIndex and
 * goNextStage, and the closing fade then either hands control to MainControl flow 4 or ends the
 * program.
 */
package com.fenvinix.game;

import com.fenvinix.sound.MusicPlayer;
import com.fenvinix.sweetcake.tw.R;
import com.fenvinix.title.Info;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.Logo360;
import com.fenvinix.title.MainControl;
import com.fenvinix.title.RollMenu;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.map.Map;
import kiwi.database.newsprite.NewSprite;

public class MainSelect {
	/**
	 * Choice from the last menu tap: 0 start, 2 info, 5 exit or download; during a closing fade
	 * only 5 leads to ending the program.
	 */
	private int selectIndex;

	Logo360 L360;

	KeyCodePerformer kcp;

	Graphics g;

	private NewSprite pressArrowSpr;

	/**
	 * Frames since the last accepted tap; a tap counts only once this reaches 5, so taps closer
	 * together are ignored. Wraps to 0 at 1000.
	 */
	private int pressTimeCount;

	private int pressArrowActIndex;

	private int arrowState;

	private Sprite restartGameSpr;

	private NewSprite coveritem1;

	private Sprite startGameSpr;

	private Sprite tempMenuSpr;

	private boolean sleeping;

	private boolean isSaveData;

	private int pointX, pointY;

	private int dragX, dragY;

	private int releaseX, releaseY;

	private boolean goNextStage;

	private boolean closeON;

	private boolean openON;

	private int isPhoneCall2;

	private int arrowturnstate;

	private int coveritem1X;

	private int coveritem1Y;

	/**
	 * Blink counter for the tap-to-start sprite, cycling 0 to 17: frame 0 for 0-4, frame 1 for
	 * 5-17. GF4Time does the same with the frames swapped.
	 */
	private int GF3Time;

	private int GF4Time;

	private int restartGameSprX;

	private int restartGameSprY;

	private int startGameSprX;

	private int startGameSprY;

	private int tempMenuSprX;

	private int tempMenuSprY;

	int center;

	RecordUsed RU;

	private int bgX;

	private int bgY;

	private int menuX;

	private int menuY;

	changeStage cs;

	public RollMenu menu;

	private int tempSelectIndex;

	Map map1;

	long delayst = 0;

	long delayet = 0;

	long dtime = 0;

	long testdelayst = 0;

	long testdelayet = 0;

	long testdtime = 0;

	private long testTime;

	private static final short GF_GAMEFLOW1 = 1;

	private static final short GF_GAMEFLOW2 = 2;

	private static final short GF_GAMEFLOW3 = 3;

	private static final short GF_GAMEFLOW4 = 4;

	/**
	 * Current screen: 3 tap-to-start, 2 menu, 1 menu during the opening fade, 4 restart prompt;
	 * pointerWork has no branch for 1.
	 */
	private short gameFlow = 0;

	private short gameFlowTemp = 0;

	private int phoneCallTime;

	private boolean isGamePause;

	private boolean isPhoneCall;

	long st = 0;

	long st2 = 0;

	long et = 0;

	long et2 = 0;

	long et3 = 0;

	/**
	 * Only this constructor creates the shared effect player and sets map1. The other leaves both to
	 * be set elsewhere, and all the painting branches use map1.
	 */
	public MainSelect(KeyCodePerformer kcp, Graphics g, Map map1) {
		this.kcp = kcp;
		this.g = g;
		this.map1 = map1;
		cs = new changeStage(kcp, g);
		// Screen240 must run before dataLoad, which positions the sprites and menu from the
		// offsets it sets.
		Screen240();
		dataLoad();
		intSet();
		MainGame.effectmusicPlayer = new MusicPlayer(kcp.context);
		MainGame.effectmusicPlayer.initPlayer(R.raw.new_milk);
		MainGame.effectmusicPlayer.setVolume(KeyCodePerformer.MusicVol);
		MainGame.effectmusicPlayer.setRepeat(false);
	}

	public MainSelect(KeyCodePerformer kcp, Graphics g) {
		this.kcp = kcp;
		this.g = g;
		cs = new changeStage(kcp, g);
		Screen240();
		dataLoad();
		intSet();
	}

	/**
	 * Slices the continue and start images into two side-by-side frames and the menu highlight
	 * into five stacked frames, one per menu entry.
	 */
	private void dataLoad() {
		Image temp_img;
		try {
			temp_img = Image.createImage("/images/note_continue.png");
			restartGameSpr = new Sprite(temp_img, temp_img.getWidth() / 2,
					temp_img.getHeight());
			temp_img = Image.createImage("/images/cover_button3.png");
			startGameSpr = new Sprite(temp_img, temp_img.getWidth() / 2,
					temp_img.getHeight());
			temp_img = Image.createImage("/images/cover_button1.png");
			tempMenuSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img
					.getHeight() / 5);
		} catch (IOException e) {

		}
		restartGameSpr.setPosition(restartGameSprX, restartGameSprY);

		startGameSpr.setPosition(60, 10);
		tempMenuSpr.setPosition(menuX, menuY + 2);
		tempMenuSpr.setVisible(false);
		menu = new RollMenu();
		menu.initial(menuX, 0, "/images/cover_button0.png", 1, 5);
		// Entry order matches the getSelect() values pointerWork checks: start, music toggle,
		// info, exit, download.
		menu.setMenu(new byte[] { 0, 1, 2, 3, 4 });
		menu.setMenuHori(false);
		menu.setMenuClip(menuX, 50, tempMenuSpr.getWidth(), tempMenuSpr
				.getHeight() - 50);

		pressArrowSpr = NewSprite.getNewSprite("cover_item1", "/newsprite/");
		pressArrowSpr.setFrameSequenceData(0);
		pressArrowSpr.setPosition(bgX, bgY);

		titleMusic();
	}

	private void intSet() {
		arrowState = 0;
		gameFlow = GF_GAMEFLOW3;
	}


	private void restartGameSprAct() {
		if (GF4Time >= 5)
			restartGameSpr.setFrame(0);
		else
			restartGameSpr.setFrame(1);
	}

	/**
	 * The highlight frame follows the selected entry and is hidden whenever rollOver() is false.
	 */
	private void tempMenuSprAct() {
		if (!menu.rollOver())
			tempMenuSpr.setVisible(false);
		tempMenuSpr.setFrame(menu.getSelect());
	}

	private int getCenter(int canvasValue, int sprValue) {
		return center = (canvasValue - sprValue) / 2;
	}

	private void startGameSprAct() {
		if (GF3Time >= 5)
			startGameSpr.setFrame(1);
		else
			startGameSpr.setFrame(0);
	}

	/**
	 * Arrow frame sequence 1 after an up tap and 2 after a down tap, shown only while rollOver()
	 * is false; otherwise 0.
	 */
	private void arrowdet() {
		if (!menu.rollOver() && arrowState == 2) {
			arrowturnstate = 2;
			pressArrowActIndex = 1;
		} else if (!menu.rollOver() && arrowState == 1) {
			arrowturnstate = 1;
			pressArrowActIndex = 2;
		} else {
			pressArrowActIndex = 0;
			arrowturnstate = 0;
		}

	}

	/**
	 * Blocks the calling thread until sleeping is set by nextStage or the fade in gamePaint; an
	 * exception in one frame is printed and the loop goes on.
	 */
	public void run() {

		while (!sleeping) {
			try {
				delayst = System.currentTimeMillis();

				pointerWork();
				data();
				gamePaint(g);
				delayet = System.currentTimeMillis();
				dtime = delayet - delayst;
				// Pads the frame to 10 ms: 4 ms of work sleeps 6 ms, and 10 ms or more sleeps
				// none.
				sleep();
				kcp.flushGraphics();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void sleep() {
		try {
			if (dtime < 10) {
				int sleeptime = (int) (10 - dtime);
				Thread.sleep(sleeptime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void pointerWork() {
		pointX = KeyCodePerformer.pointPX;
		pointY = KeyCodePerformer.pointPY;

		releaseX = KeyCodePerformer.releaseRX;
		releaseY = KeyCodePerformer.releaseRY;

		dragX = KeyCodePerformer.dragDX;
		dragY = KeyCodePerformer.dragDY;

		pressTimeCount++;
		if (pressTimeCount >= 1000)
			pressTimeCount = 0;
		if (gameFlow == GF_GAMEFLOW2) {
			// Up-arrow hit box; it moves to the previous entry only when rollOver() is true.
			if (pointX >= bgX + 1 && pointX <= bgX + 57 && pointY >= bgY - 20
					&& pointY <= bgY + 60 && pressTimeCount >= 5) {
				if (menu.rollOver()) {
					arrowState = 2;
					menu.previousOption();
				} else
					arrowState = 0;
				pressTimeCount = 0;
				MainGame.effectMusic();
			} else if (pointX >= bgX + 0 && pointX <= bgX + 16 + 57
					&& pointY >= bgY + 208 && pointY <= bgY + 300
					&& pressTimeCount >= 5) {
				if (menu.rollOver()) {
					arrowState = 1;
					menu.nextOption();
				} else
					arrowState = 0;
				MainGame.effectMusic();
				pressTimeCount = 0;
			} else if (pointX >= menu.getMenuX()
					&& pointX <= menu.getMenuX() + menu.getMenuClipW()
					&& pointY >= menu.getMenuY()
					&& pointY <= menu.getMenuY() + menu.getMenuClipH()
					&& pressTimeCount >= 5) {

				MainGame.effectMusic();
				if (menu.getSelect() == 0 && menu.rollOver()) {
					tempMenuSpr.setVisible(true);
					selectIndex = 0;
					startGame();
					KeyCodePerformer.mp.closePlayer();
				} else if (menu.getSelect() == 1 && menu.rollOver()) {
					// Music toggle: zero volume turns music on, otherwise off; both players then
					// take the MusicVol level left by KeyCodePerformer.setVolume(), and the
					// highlight shows while music is on.
					if (KeyCodePerformer.mp.getVolume() == 0) {
						KeyCodePerformer.isMusic = true;

						KeyCodePerformer.setVolume();
						tempMenuSpr.setVisible(true);
						KeyCodePerformer.mp
								.setVolume(KeyCodePerformer.MusicVol);
						MainGame.effectmusicPlayer
								.setVolume(KeyCodePerformer.MusicVol);
					} else if (KeyCodePerformer.mp.getVolume() != 0) {
						KeyCodePerformer.isMusic = false;
						KeyCodePerformer.setVolume();
						tempMenuSpr.setVisible(false);
						KeyCodePerformer.mp
								.setVolume(KeyCodePerformer.MusicVol);
						MainGame.effectmusicPlayer
								.setVolume(KeyCodePerformer.MusicVol);
					}
				} else if (menu.getSelect() == 2 && menu.rollOver()) {
					tempMenuSpr.setVisible(true);
					selectIndex = 2;
					sleeping = true;
					// Info runs its own loop on this thread, so this loop pauses until Info.run()
					// returns; sleeping is set meanwhile and cleared afterwards.
					Info IFCanvas = new Info(kcp, g);
					IFCanvas.run();
					sleeping = false;
					tempMenuSpr.setVisible(false);

				} else if (menu.getSelect() == 3 && menu.rollOver()) {
					tempMenuSpr.setVisible(true);
					selectIndex = 5;
					KeyCodePerformer.mp.closePlayer();
					exitGame();
				} else if (menu.getSelect() == 4 && menu.rollOver()) {
					tempMenuSpr.setVisible(true);
					selectIndex = 5;
					// Sets selectIndex 5 without goNextStage, so no closing fade starts.
					kcp.downloadGame("http://www.games-portal.example");
				}

				pressTimeCount = 0;

			}

		} else if (gameFlow == GF_GAMEFLOW3) {
			// Zero coordinates mean no tap, so any tap after 5 frames opens the menu.
			if (pointX != 0 && pointY != 0 && pressTimeCount >= 5) {
				gameFlow = GF_GAMEFLOW2;
				pressTimeCount = 0;
			}
		} else if (gameFlow == GF_GAMEFLOW4) {
			if (pointX != 0 && pointY != 0 && pressTimeCount >= 5) {
				closeMusic();
				titleMusic();

				// Sets gameFlow back to gameFlowTemp and restarts the title music.
				gameFlow = gameFlowTemp;
				isGamePause = false;
				pressTimeCount = 0;
			}
		}

		kcp.resetPointKey();

	}

	/**
	 * startGame, loadGame and exitGame only set goNextStage; the selectIndex set before the call
	 * decides what the closing fade leads to.
	 */
	private void startGame() {
		goNextStage = true;
	}

	private void loadGame() {
		goNextStage = true;
	}

	private void exitGame() {
		goNextStage = true;
	}

	private void data() {
		if (gameFlow == GF_GAMEFLOW1) {
			tempMenuSprAct();
		} else if (gameFlow == GF_GAMEFLOW2) {
			tempMenuSprAct();
			arrowdet();
		} else if (gameFlow == GF_GAMEFLOW3) {
			GF3Time++;
			if (GF3Time >= 18)
				GF3Time = 0;
			startGameSprAct();
		} else if (gameFlow == GF_GAMEFLOW4) {
			GF4Time++;
			if (GF4Time >= 18)
				GF4Time = 0;
			restartGameSprAct();
		}
	}

	private void stop() {
		System.exit(0);
		if (KeyCodePerformer.mp != null) {
			KeyCodePerformer.mp.closePlayer();
			KeyCodePerformer.mp = null;
		}
	}

	public void gamePaint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		if (gameFlow == GF_GAMEFLOW1) {
			map1.paint(g, 0, 0, 100L);
			if (pressArrowActIndex == 0)
				pressArrowSpr.setFrameSequenceData(0);
			else if (pressArrowActIndex == 1)
				pressArrowSpr.setFrameSequenceData(1);
			else if (pressArrowActIndex == 2)
				pressArrowSpr.setFrameSequenceData(2);

			pressArrowSpr.paint(g);
			menu.paintMenu(g);
			tempMenuSpr.paint(g);
			// drawAllBlack(12) returns true once the opening fade is done; special_open then
			// switches to the menu screen.
			if (cs.drawAllBlack(12))
				openON = true;
			if (openON)
				special_open();
		} else if (gameFlow == GF_GAMEFLOW2) {
			map1.paint(g, 0, 0, 100L);
			if (pressArrowActIndex == 0)
				pressArrowSpr.setFrameSequenceData(0);
			else if (pressArrowActIndex == 1)
				pressArrowSpr.setFrameSequenceData(1);
			else if (pressArrowActIndex == 2)
				pressArrowSpr.setFrameSequenceData(2);

			pressArrowSpr.paint(g);
			menu.paintMenu(g);
			tempMenuSpr.paint(g);

			// For exit the finished fade flags special_close, which ends the program; otherwise
			// the music stops, run() ends and MainControl.flow becomes 4.
			if (goNextStage) {
				if (selectIndex == 5) {
					if (cs.drawDisBlack(12, false)) {
						closeON = true;
					}
				} else {
					if (cs.drawDisBlack(12, true)) {
						closeMusic();
						sleeping = true;
						MainControl.flow = 4;

					}
				}

			}

			if (closeON)
				special_close();

		} else if (gameFlow == GF_GAMEFLOW3) {
			map1.paint(g, 0, 0, 100L);
			startGameSpr.paint(g);

			if (closeON)
				special_close();
		} else if (gameFlow == GF_GAMEFLOW4) {
			restartGameSpr.paint(g);
		}
	}

	/**
	 * Called once the opening fade ends; clears the key state and moves from GF_GAMEFLOW1 to the
	 * menu.
	 */
	private void special_open() {

		kcp.resetKeyCode();

		if (gameFlow == GF_GAMEFLOW1) {
			gameFlow = GF_GAMEFLOW2;
		}

		openON = false;
	}

	/**
	 * Acts only on the menu screen: selectIndex 0 or 1 moves to the next stage, and 5 stops the
	 * program.
	 */
	private void special_close() {

		if (gameFlow == GF_GAMEFLOW2 && (selectIndex == 0 || selectIndex == 1)) {
			nextStage();
		} else if (gameFlow == GF_GAMEFLOW2 && selectIndex == 5) {
			stop();
		}

		closeON = false;

	}

	private void nextStage() {

		kcp.resetKeyCode();
		closeMusic();
		sleeping = true;
		MainControl.flow = 4;
	}

	/**
	 * Replaces the shared title player with a new looping one; the GF4 branch of pointerWork
	 * closes the old one first.
	 */
	private void titleMusic() {
		KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_title);
		KeyCodePerformer.mp.setRepeat(true);
		KeyCodePerformer.mp.getPlayer().start();

	}

	private void closeMusic() {
		if (KeyCodePerformer.mp != null) {
			KeyCodePerformer.mp.closePlayer();
			KeyCodePerformer.mp = null;
		}
	}

	/**
	 * With screenX 0 and screenY 40, menuX is 12, menuY is 58, the start button is at (70, 200)
	 * and the continue button at (149, 215).
	 */
	public void Screen240() {

		this.bgX = KeyCodePerformer.screenX;
		this.bgY = KeyCodePerformer.screenY;
		this.menuX = bgX + 12;
		this.menuY = bgY + 18;
		System.out.println("by: " + bgY);
		System.out.println("menuY: " + menuY);
		this.startGameSprX = bgX + 70;
		this.startGameSprY = bgY + 160;
		this.restartGameSprX = bgX + 149;

		this.restartGameSprY = bgY + 175;

	}

}
