package com.fenvinix.game;

import com.fenvinix.sound.MusicPlayer;
import com.fenvinix.sweetcake.tw.R;
import com.fenvinix.title.KeyCodePerformer;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MainGame {
	private short gameFlow = 0;
	private int bgX = 0;
	private int bgY = 0;
	/**
	 * 初级关所需金钱数量精灵
	 */
	private Sprite gameHintPassMoneySpr;
	/**
	 * 初级关所需金钱数量
	 */
	private int stagePassMoney;
	private int[] gameHintPassMoneyNum = new int[8];

	/**
	 * 关数精灵
	 */
	private Sprite gameHintLvSpr;
	/**
	 * 关数
	 */
	private int stageLv = 0;
	/**
	 * 关数拆位
	 */
	private int[] gameHintLvNum = new int[2];

	/**
	 * 出关金钱数量精灵
	 */
	private Sprite passStagePassSpr;
	/**
	 * 出关金钱数量
	 */
	private int passStagePassMoney;
	private int[] passStagePassNum = new int[8];

	/**
	 * 总金钱数量精灵
	 */
	private Sprite passTotalMoneySpr;

	/**
	 * Holds one star animation per map page, read by page index in mapSprAct.
	 */
	public Vector maplightV = new Vector();
	/**
	 * Holds 31 entries: index 0 is unused and 1 to 30 are level states, where -1 is locked and 0
	 * or more is a frame of mapLvSpr.
	 */
	private byte[] mapArr = new byte[31];
	private Sprite mapLvSpr;
	private Sprite mapBackSpr;
	private int[][] mapSprXY = null;
	private int pageNum = 0;

	MusicPlayer effectmusicPlayer1;

	Graphics g;

	KeyCodePerformer kcp;

	private void gameHintPassMoneySprPaint()
	{
		// Splits the amount into 8 decimal digits, most significant first. For example, 12345
		// gives 0,0,0,1,2,3,4,5. Amounts of 100000000 or more give a first entry above 9, which is
		// not a valid frame.
		gameHintPassMoneyNum[0] = stagePassMoney / 10000000;
		gameHintPassMoneyNum[1] = stagePassMoney % 10000000 / 1000000;
		gameHintPassMoneyNum[2] = stagePassMoney % 10000000 % 1000000 / 100000;
		gameHintPassMoneyNum[3] = stagePassMoney % 10000000 % 1000000 % 100000 / 10000;
		gameHintPassMoneyNum[4] = stagePassMoney % 10000000 % 1000000 % 100000 % 10000 / 1000;
		gameHintPassMoneyNum[5] = stagePassMoney % 10000000 % 1000000 % 100000 % 10000 % 1000 / 100;
		gameHintPassMoneyNum[6] = stagePassMoney % 10000000 % 1000000 % 100000 % 10000 % 1000 % 100 / 10;
		gameHintPassMoneyNum[7] = stagePassMoney % 10000000 % 1000000 % 100000 % 10000 % 1000 % 100 % 10;

		// Only the significant digits are drawn, chosen by magnitude, so no leading zeros appear.
		// A negative amount takes this branch with a negative frame index.
		if (stagePassMoney < 10) {
			gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[7]);
			gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175);
			gameHintPassMoneySpr.paint(g);
		} else if (stagePassMoney < 100) {
			// Digits are drawn from the highest place down, 14 pixels apart in y, so the number
			// grows downward from bgY+175. For example, 42 puts 4 at bgY+175 and 2 at bgY+189.
			for (int i = 6, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 1000) {
			for (int i = 5, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 10000) {
			for (int i = 4, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 100000) {
			for (int i = 3, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 1000000) {
			for (int i = 2, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 10000000) {
			for (int i = 1, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		} else {
			for (int i = 0, j = 0; i < 8; i++, j++) {
				gameHintPassMoneySpr.setFrame(gameHintPassMoneyNum[i]);
				gameHintPassMoneySpr.setPosition(bgX + 133, bgY + 175
						+ j * 14);
				gameHintPassMoneySpr.paint(g);
			}
		}
	}// 初级关所需金钱精灵显示

	private void gameHintLvLoad() {
		try {
			Image stagePassMoney_img = Image.createImage("/images/sys_end_number01.png");
			// Assumes the image holds the digits 0 to 9 as 10 equal frames stacked vertically, so
			// frame n shows digit n. If loading fails, the sprite stays null and the later paint
			// throws.
			gameHintLvSpr = new Sprite(stagePassMoney_img,
					stagePassMoney_img.getWidth(), stagePassMoney_img
							.getHeight() / 10);
		} catch (IOException e) {

		}
	}// 关数精灵加载

	private void gameHintLvSprPaint() {
		// For example, stageLv 17 gives tens 1 and ones 7; the ones digit is drawn 16 pixels below
		// the tens.
		gameHintLvNum[0] = stageLv / 10;
		gameHintLvNum[1] = stageLv % 10;
		// Only one or two digits are shown; a stageLv of 100 or more falls through every branch
		// and nothing is painted.
		if (stageLv < 10) {
			gameHintLvSpr.setFrame(gameHintLvNum[1]);
			gameHintLvSpr.setPosition(bgX + 160, bgY + 130);
			gameHintLvSpr.paint(g);
		} else if (stageLv < 100) {
			gameHintLvSpr.setFrame(gameHintLvNum[0]);
			gameHintLvSpr.setPosition(bgX + 160, bgY + 130);
			gameHintLvSpr.paint(g);

			gameHintLvSpr.setFrame(gameHintLvNum[1]);
			gameHintLvSpr.setPosition(bgX + 160, bgY + 146);
			gameHintLvSpr.paint(g);
		}

	}// 关数精灵显示

	private void stagePassMoneySprLoad() {
		try {
			Image stagePassMoney_img = Image
					.createImage("/images/money_number01.png");
			stagePassMoneySpr = new Sprite(stagePassMoney_img,
					stagePassMoney_img.getWidth(), stagePassMoney_img
							.getHeight() / 10);
		} catch (IOException e) {

		}
	}// 出关金钱精灵加载

	/**
	 * 初级关所需金钱的精灵数字
	 */
	private Sprite stagePassMoneySpr;
	/**
	 * 初级关所需金钱数量的拆位
	 */
	private int[] stagePassMoneyNum = new int[8];

	private Image normalMoneyNum;
	private Image redMoneyNum;

	/**
	 * 初级关所需金钱数量的拆位
	 */
	private void stagePassMoneySprPaint() {
		stagePassMoneyNum[0] = stagePassMoney / 10000000;
		stagePassMoneyNum[1] = stagePassMoney % 10000000 / 1000000;
		stagePassMoneyNum[2] = stagePassMoney % 10000000 % 1000000 / 100000;
		stagePassMoneyNum[3] = stagePassMoney % 10000000 % 1000000 % 100000 / 10000;
		stagePassMoneyNum[4] = stagePassMoney % 10000000 % 1000000 % 100000
				% 10000 / 1000;
		stagePassMoneyNum[5] = stagePassMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 / 100;
		stagePassMoneyNum[6] = stagePassMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 / 10;
		stagePassMoneyNum[7] = stagePassMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 % 10;

		if(playerMoney<stagePassMoney)
		{
			// Note the inversion: normalMoneyNum is used when the player cannot yet afford
			// stagePassMoney, and redMoneyNum once playerMoney is at least stagePassMoney. Both
			// images must already be loaded, and each must hold 10 digit frames stacked
			// vertically.
			stagePassMoneySpr.setImage(normalMoneyNum, normalMoneyNum.getWidth(), normalMoneyNum.getHeight()/10);
		}
		else
		{
			stagePassMoneySpr.setImage(redMoneyNum, redMoneyNum.getWidth(), redMoneyNum.getHeight()/10);
		}

		if (stagePassMoney < 10) {
			stagePassMoneySpr.setFrame(stagePassMoneyNum[7]);
			stagePassMoneySpr.setPosition(bgX + 289, bgY + 79);
			stagePassMoneySpr.paint(g);
		} else if (stagePassMoney < 100) {
			// Digits are drawn from the ones place outward, each 8 pixels lower in y than the one
			// before. So 345 puts 5 at bgY+79, 4 at bgY+71 and 3 at bgY+63, growing upward from a
			// fixed ones position.
			for (int i = 7, j = 0; i > 5; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 1000) {
			for (int i = 7, j = 0; i > 4; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 10000) {
			for (int i = 7, j = 0; i > 3; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 100000) {
			for (int i = 7, j = 0; i > 2; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 1000000) {
			for (int i = 7, j = 0; i > 1; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		} else if (stagePassMoney < 10000000) {
			for (int i = 7, j = 0; i > 0; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		} else {
			for (int i = 7, j = 0; i >= 0; i--, j++) {
				stagePassMoneySpr.setFrame(stagePassMoneyNum[i]);
				stagePassMoneySpr.setPosition(bgX + 289, bgY + 79
						- j * 8);
				stagePassMoneySpr.paint(g);
			}
		}
	}// 初级关所需金钱精灵的显示


	/**
	 * 地图画面与音效的数据加载
	 */
	private void GF8DataLoad() {
		// Stops the current music before loading, then starts track 3 once the map assets are
		// ready.
		closeMusic();

		csLoad();

		mapSprLoad();
		mapMarkSprLoad();
		mapBackSprLoad();
		mapPageSelectSprLoad();

		backSprLoad();
		gfSprLoad();
		mapBackPicSprLoad();

		maplightVLoad();
		mapHintSprLoad();

		selectMusic(3);

		effectmusicPlayer1 = new MusicPlayer(kcp.context);
		// A separate one-shot player for the money sound effect; with repeat off it plays once per
		// start.
		effectmusicPlayer1.initPlayer(R.raw.new_money);
		effectmusicPlayer1.setVolume(KeyCodePerformer.effectVol);
		effectmusicPlayer1.setRepeat(false);

		// Setting gameFlow to 1 only after every load finishes means the next step never sees
		// half-loaded sprites.
		gameFlow = 1;

	}

	private void mapSprLoad()
	{
		try {
			Image map_img = Image.createImage("/images/map_lv.png");
			// The map level image holds 5 frames stacked vertically, so mapArr values from 0 to 4
			// index them directly.
			mapLvSpr = new Sprite(map_img,
					map_img.getWidth(), map_img.getHeight() / 5);
		} catch (IOException e) {

		}
	}

	private void mapBackSprLoad()
	{
		try {
			Image map_img = Image.createImage("/images/map_button.png");
			// Frame 0 is the background for an open level and frame 1 for a locked one; see
			// mapSprAct.
			mapBackSpr = new Sprite(map_img,
					map_img.getWidth(), map_img.getHeight() / 2);
		} catch (IOException e) {

		}
	}

	/**
	 * Each page shows 10 levels: page 0 covers 1 to 10, page 1 covers 11 to 20, and page 2 covers
	 * 21 to 30. Index 0 of mapArr and mapSprXY is never drawn, so both need at least 31 entries.
	 * Any other pageNum draws nothing.
	 */
	private void mapSprAct()
	{
		if (pageNum == 0) {
			for (int i = 1; i <= 10; i++) {

				// A value of -1 marks a locked level. The number is hidden and the locked
				// background and mark are used; any other value is shown as a frame of mapLvSpr.
				if (mapArr[i] == -1) {
					mapLvSpr.setVisible(false);
					mapBackSpr.setFrame(1);
				} else {
					mapLvSpr.setVisible(true);
					mapLvSpr.setFrame(mapArr[i]);
					mapBackSpr.setFrame(0);
				}

				// Each level's background is drawn first, then its number is offset by (26, 17) so
				// it sits on top of it.
				mapBackSpr.setPosition(mapSprXY[i][0], mapSprXY[i][1]);
				mapBackSpr.paint(g);

				mapLvSpr.setPosition(mapSprXY[i][0] + 26,
						mapSprXY[i][1] + 17);
				mapLvSpr.paint(g);

				if (mapArr[i] == -1) {
					mapMarkSprPaint2(i);
				} else {
					mapMarkSprPaint(i);
				}

				// A level with value 0 gets the animated star from the page's own slot in
				// maplightV (0, 1 or 2). maplightV therefore needs at least pageNum+1 entries,
				// each an instance of man.
				if (mapArr[i] == 0) {
					man mapstar = (man) maplightV.elementAt(0);
					mapstar.manSetVisible(true);
					mapstar.manFrame3(true, 0, 60);
					mapstar
							.manSetXY(mapSprXY[i][0], mapSprXY[i][1]);
					mapstar.manPaint(g);
				}
			}
		} else if (pageNum == 1) {

			for (int i = 11; i <= 20; i++) {
				if (mapArr[i] == -1) {
					mapLvSpr.setVisible(false);
					mapBackSpr.setFrame(1);
				} else {
					mapLvSpr.setVisible(true);
					mapLvSpr.setFrame(mapArr[i]);
					mapBackSpr.setFrame(0);
				}
				mapBackSpr.setPosition(mapSprXY[i][0], mapSprXY[i][1]);
				mapBackSpr.paint(g);
				mapLvSpr.setPosition(mapSprXY[i][0] + 26,
						mapSprXY[i][1] + 17);
				mapLvSpr.paint(g);

				if (mapArr[i] == -1) {
					mapMarkSprPaint2(i);
				} else {
					mapMarkSprPaint(i);
				}

				if (mapArr[i] == 0) {
					man mapstar = (man) maplightV.elementAt(1);
					mapstar.manSetVisible(true);
					mapstar.manFrame3(true, 0, 60);
					mapstar
							.manSetXY(mapSprXY[i][0], mapSprXY[i][1]);
					mapstar.manPaint(g);
				}
			}

		} else if (pageNum == 2) {
			for (int i = 21; i <= 30; i++) {
				if (mapArr[i] == -1) {
					mapLvSpr.setVisible(false);
					mapBackSpr.setFrame(1);
				} else {
					mapLvSpr.setVisible(true);
					mapLvSpr.setFrame(mapArr[i]);
					mapBackSpr.setFrame(0);
				}
				mapBackSpr.setPosition(mapSprXY[i][0], mapSprXY[i][1]);
				mapBackSpr.paint(g);
				mapLvSpr.setPosition(mapSprXY[i][0] + 26,
						mapSprXY[i][1] + 17);
				mapLvSpr.paint(g);

				if (mapArr[i] == -1) {
					mapMarkSprPaint2(i);
				} else {
					mapMarkSprPaint(i);
				}

				if (mapArr[i] == 0) {
					man mapstar = (man) maplightV.elementAt(2);
					mapstar.manSetVisible(true);
					mapstar.manFrame3(true, 0, 60);
					mapstar
							.manSetXY(mapSprXY[i][0], mapSprXY[i][1]);
					mapstar.manPaint(g);
				}
			}
		}
	}

	private void passStagePassSprLoad() {
		try {
			Image passMoney_img = Image
					.createImage("/images/sys_end_number02.png");
			passStagePassSpr = new Sprite(passMoney_img, passMoney_img
					.getWidth(), passMoney_img.getHeight() / 10);
		} catch (IOException e) {

		}
	}// 出关需钱的精灵加载

	/**
	 * 出关需要的金钱精灵数量的拆位转换
	 */
	private void passStagePassSprPaint() {
		passStagePassNum[0] = passStagePassMoney / 10000000;
		passStagePassNum[1] = passStagePassMoney % 10000000 / 1000000;
		passStagePassNum[2] = passStagePassMoney % 10000000 % 1000000 / 100000;
		passStagePassNum[3] = passStagePassMoney % 10000000 % 1000000 % 100000 / 10000;
		passStagePassNum[4] = passStagePassMoney % 10000000 % 1000000 % 100000
				% 10000 / 1000;
		passStagePassNum[5] = passStagePassMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 / 100;
		passStagePassNum[6] = passStagePassMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 / 10;
		passStagePassNum[7] = passStagePassMoney % 10000000 % 1000000 % 100000
				% 10000 % 1000 % 100 % 10;

		if (passStagePassMoney < 10) {
			passStagePassSpr.setFrame(passStagePassNum[7]);
			passStagePassSpr.setPosition(bgX + 225, bgY + 175);
			passStagePassSpr.paint(g);
		} else if (passStagePassMoney < 100) {
			// The total goes through the same split as the pass money, with a 10-pixel step
			// downward from bgY+175.
			for (int i = 6, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		} else if (passStagePassMoney < 1000) {
			for (int i = 5, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		} else if (passStagePassMoney < 10000) {
			for (int i = 4, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		} else if (passStagePassMoney < 100000) {
			for (int i = 3, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		} else if (passStagePassMoney < 1000000) {
			for (int i = 2, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		} else if (passStagePassMoney < 10000000) {
			for (int i = 1, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		} else {
			for (int i = 0, j = 0; i <= 7; i++, j++) {
				passStagePassSpr.setFrame(passStagePassNum[i]);
				passStagePassSpr.setPosition(bgX + 225, bgY + 175
						+ j * 10);
				passStagePassSpr.paint(g);
			}
		}
	}

	private void passTotalMoneySprLoad() {
		try {
			Image passMoney_img = Image
					.createImage("/images/sys_end_number03.png");
			// As with the other number sprites, the image is split into 10 vertical digit frames.
			passTotalMoneySpr = new Sprite(passMoney_img, passMoney_img
					.getWidth(), passMoney_img.getHeight() / 10);
		} catch (IOException e) {

		}
	}

	/**
	 * 目前总金钱数量
	 */
	private int playerMoney;
}
