package com.fenvinix.game;
import com.fenvinix.title.KeyCodePerformer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.map.Map;
import kiwi.database.newsprite.NewSprite;

public class MainGame {

	private short gameFlow = 0;
		// 1=淡入，切换到：8
		// 2-游戏中 ；3-游戏帮助
		// 4-过关  ；5 -暂停游戏  ；6-闯关失败
		// 7-停留在过关页面  ；8-选关

	public Vector questItemV = new Vector();   // 材料图标
	public Vector answerItemV = new Vector();  // 材料组合结果
	private Sprite[] answerItemSpr = new Sprite[8];  // 材料组合结果图标
	public Vector choanswerItemV = new Vector();  // 可选的原料物品
	public Vector customerV = new Vector();  // 顾客
	public Vector workerV = new Vector();  // 服务员
	public Vector moneyV = new Vector();  // 金币
	public Vector airV = new Vector();
	public Vector cakemakerV = new Vector();
	public Vector rubbishCanV = new Vector();  // 垃圾桶
	public Vector passlightV = new Vector();  // 评价的小星星

	KeyCodePerformer kcp;
	private boolean openON, closeON, isShowAll;  // 开关过渡
	private NewSprite backPicSpr;
	private boolean goNextStage;
	private int evaNum;  // 评价
	Map map1, map2;
	private int passIndex;
	private int[] possQuestNum;

	private Sprite restartGameSpr;

	private boolean isComboON;
	private int bgX, bgY;
	changeStage cs;

	private boolean GF4NextStage;
	private boolean GF5NextStage;
	private boolean GF6NextStage;
	private boolean GF7NextStage;
	private boolean GF8NextStage;
	private boolean GF9NextStage;
	private boolean GF10NextStage;
	private boolean GF11NextStage;
	private int GF10SelectIndex;
	private NewSprite GF10backSpr;
	private Sprite backSpr;
	private int[][] choAnswerSprXY;
	private Sprite choanswerSpr;
	private Sprite gameHintSpr;
	private Sprite gameStartSpr;
	private Sprite gameTipBackSpr;
	private Sprite gameTipMarkSpr;
	private Sprite gameTipSpr;
	private boolean isGameStart;
	private boolean isOutState;
	private boolean loseFlowIndex;
	private Sprite loseHintSpr;
	private Sprite losePicSpr;
	private Sprite mapHintSpr;
	private NewSprite mapPageSelectSpr;
	private NewSprite menuSpr;
	private Sprite moneyIconSpr;
	private Sprite passEvaSpr;
	private Sprite passSpr;
	private Sprite questItemSpr;
	private Sprite[] secondSpr;
	private Sprite stageBackSpr;
	private Sprite talkFrameSpr;
	private Sprite wordSpr;

	/**
	 * 作用：先以黑色填充屏幕，再根据当前游戏流程绘制对应画面，最后刷新屏幕。
	 * 参数：Graphics g
	 * 返回值：无
	 */
	public void gamePaint(Graphics g) {
		// Every flow first clears to black. The in-game flow clears an area widened by the
		// background offset, so nothing from the previous frame shows around the shifted scene.
		if (gameFlow != 2) {
			g.setColor(0x000000);
			g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		} else {
			g.setColor(0x000000);
			g.fillRect(0, 0, bgX + kcp.getWidth(), bgY + 480);
			// isShowAll also forces a clear of the whole screen. It holds for a single frame only
			// and is reset after the extra flush at the end of this method.
			if (isShowAll) {
				g.setColor(0x000000);
				g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
			}
		}

		if (gameFlow == 1) {
			// drawAllBlack is called on every frame of flow 1. Once it reports true, openON stays
			// set, and special_open then moves the flow on.
			if (cs.drawAllBlack(6)) {
				openON = true;
			}
			if (openON) {
				special_open();
			}
		} else if (gameFlow == 2) { // ----------游戏关卡背景
			if (isShowAll) {
				// Both branches set the same clip: a 320x480 area whose far corner is moved by the
				// background offset.
				g.setClip(0, 0, bgX + 320, bgY + 480);
			} else {
				g.setClip(0, 0, bgX + 320, bgY + 480);
			}
			stageBackSpr.paint(g);

			int i;
			man customer;
			for (i = 0; i < customerV.size(); i++) {  // 顾客
				customer = (man) customerV.elementAt(i);
				customer.manPaint(g);
			}


			// The three secondSpr entries are painted over the customers but under the money bar
			// and menu. A secondSpr array shorter than 3 fails here.
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);
			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			// The menu sequence is reset to 0 on every frame, so any other sequence set elsewhere
			// only lasts until the next paint of these flows.
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			talkFrameSpr.paint(g);

			// rubbishCanV must hold at least two entries. Entry 0 is drawn here, under the answer
			// items and air effects, and entry 1 is drawn later, over them, so the items appear to
			// sit inside the can.
			man rubbish = (man) rubbishCanV.elementAt(0);
			rubbish.manPaint(g);

			Item it;
			for (i = 0; i < answerItemV.size(); i++) {
				it = (Item) answerItemV.elementAt(i);
				// answerItemSpr has 8 slots, so answerItemV must never grow past 8 entries. Each
				// result item has its own sprite, which keeps its position, and only the frame
				// changes here.
				answerItemSpr[i].setFrame((it.itemGetItenNum()));
				answerItemSpr[i].paint(g);
			}

			man man2;
			for (i = 0; i < airV.size(); i++) {
				man2 = (man) airV.elementAt(i);
				man2.manPaint(g);
			}

			// The second rubbish can layer goes after the answer items and air effects so it
			// covers them. Moving this draw earlier would put the items on top of the can.
			man rubbish2 = (man) rubbishCanV.elementAt(1);
			rubbish2.manPaint(g);

			for (i = 0; i < workerV.size(); i++) {
				man worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}

			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				// Raw item numbers start at 100, so subtracting 100 gives the frame index. For
				// example, item 103 shows frame 3.
				choanswerSpr.setFrame((it.itemGetItenNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				// possQuestNum and choAnswerSprXY are indexed by position in choanswerItemV, so
				// both must be at least as long as that vector. Any value other than 1 replaces
				// the item's picture with frame 13.
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			for (i = 0; i < questItemV.size(); i++) {
				it = (Item) questItemV.elementAt(i);
				questItemSpr.setFrame((it.itemGetItenNum()));
				// Quest icons are laid out left to right at 15-pixel steps. For example, the third
				// icon (i = 2) sits at bgX + 148, bgY + 11.
				questItemSpr.setPosition(bgX + 118 + i * 15, bgY + 11);
				questItemSpr.paint(g);
			}

			for (i = 0; i < moneyV.size(); i++) {
				man money = (man) moneyV.elementAt(i);
				money.manPaint(g);
			}

			for (i = 0; i < cakemakerV.size(); i++) {
				man cakemaker = (man) cakemakerV.elementAt(i);
				cakemaker.manPaint(g);
			}

			if (isComboON) {
				comboNumSprPaint();
				comboSprAct();
			}

			if (isShowAll) {
				g.setClip(0, 0, bgX + 320, bgY + 480);
			} else {
				g.setClip(0, 0, bgX + 320, bgY + 480);
			}

			// After goNextStage is set, the fade-out runs each frame until drawDisBlack returns
			// true. From then on closeON keeps special_close running every frame.
			if (goNextStage) {
				if (cs.drawDisBlack(12, false)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 3) {
			stageBackSpr.paint(g);
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);
			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();

			Item it;
			int i;
			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItenNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			talkFrameSpr.paint(g);

			for (i = 0; i < workerV.size(); i++) {
				man worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}

			moneyIconSpr.paint(g);
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);

			// Before the start condition is met, the hint panel is drawn over a darkened scene.
			// Afterwards only the start banner is shown.
			if (!isGameStart) {
				cs.drawAlphaBlack();
				gameHintSpr.paint(g);
				gameHintLvSprPaint();
				gameHintPassMoneySprPaint();
				gameHintTimeSprPaint();
				gameAddHintSprPaint();
			} else { // ----------满足游戏开始的条件
				gameStartSpr.paint(g);
			}
			markSprAct();

			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 4) {
			g.setClip(0, 0, bgX + 320, bgY + 480);
			stageBackSpr.paint(g);

			man customer;
			for (int i = 0; i < customerV.size(); i++) {
				customer = (man) customerV.elementAt(i);
				customer.manPaint(g);
			}

			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);

			moneyBarSprAct();

			moneyIconSpr.paint(g);
			playerMoneySprPaint();

			stagePassMoneySprPaint();


			talkFrameSpr.paint(g);
			man worker;
			for (int i = 0; i < workerV.size(); i++) {
				worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}

			Item it;
			int i;
			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItenNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			for (i = 0; i < questItemV.size(); i++) {
				it = (Item) questItemV.elementAt(i);
				questItemSpr.setFrame((it.itemGetItenNum()));
				questItemSpr.setPosition(bgX + 118 + i * 15, bgY + 11);
				questItemSpr.paint(g);
			}

			for (i = 0; i < answerItemV.size(); i++) {
				it = (Item) answerItemV.elementAt(i);
				answerItemSpr[i].setFrame((it.itemGetItenNum()));
				answerItemSpr[i].paint(g);
			}

			passSpr.paint(g);
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			if (GF4NextStage) {
				if (cs.drawDisBlack(12, true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 5) {
			g.setClip(0, 0, bgX + 320, bgY + 480);
			stageBackSpr.paint(g);
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);

			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			if (isComboON) {
				comboNumSprPaint();
				comboSprAct();
			}

			man customer;
			int i;
			for (i = 0; i < customerV.size(); i++) {
				customer = (man) customerV.elementAt(i);
				customer.manPaint(g);
			}
			talkFrameSpr.paint(g);

			man worker;
			for (i = 0; i < workerV.size(); i++) {
				worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}

			Item it;
			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItenNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			for (i = 0; i < questItemV.size(); i++) {
				it = (Item) questItemV.elementAt(i);
				questItemSpr.setFrame((it.itemGetItenNum()));
				questItemSpr.setPosition(bgX + 118 + i * 15, bgY + 11);
				questItemSpr.paint(g);
			}

			for (i = 0; i < answerItemV.size(); i++) {
				it = (Item) answerItemV.elementAt(i);
				answerItemSpr[i].setFrame((it.itemGetItenNum()));
				answerItemSpr[i].paint(g);
			}
			// The pause screen always dims once and repaints the menu on top. When isOutState is
			// also set it dims a second time, which makes the scene darker behind the leave
			// prompt.
			cs.drawAlphaBlack();
			menuSpr.paint(g);

			if (isOutState) {
				cs.drawAlphaBlack();
			}

			isOutBackSprAct();
			isOutSprAct();
			isOutYesNoSprAct();

			if (GF5NextStage) {
				if (cs.drawDisBlack(12, true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 6) {
			g.setClip(0, 0, bgX + 320, bgY + 480);
			stageBackSpr.paint(g);

			man customer;
			int i;

			for (i = 0; i < customerV.size(); i++) {
				customer = (man) customerV.elementAt(i);
				customer.manPaint(g);
			}
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);

			stagePassMoneySprPaint();
			playerMoneySprPaint();
			talkFrameSpr.paint(g);

			man worker;
			for (i = 0; i < workerV.size(); i++) {
				worker = (man) workerV.elementAt(i);
				worker.manPaint(g);
			}

			Item it;
			for (i = 0; i < questItemV.size(); i++) {
				it = (Item) questItemV.elementAt(i);
				questItemSpr.setFrame((it.itemGetItenNum()));
				questItemSpr.setPosition(bgX + 118 + i * 15, bgY + 11);
				questItemSpr.paint(g);
			}

			for (i = 0; i < answerItemV.size(); i++) {
				it = (Item) answerItemV.elementAt(i);
				answerItemSpr[i].setFrame((it.itemGetItenNum()));
				answerItemSpr[i].paint(g);
			}

			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItenNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			cs.drawAlphaBlack();
			// loseFlowIndex chooses between the lose picture with the yes/no choice and the plain
			// lose hint.
			if (loseFlowIndex) {
				losePicSpr.paint(g);
				yesNoSprAct();
			} else {
				loseHintSpr.paint(g);
			}
			
			if (GF6NextStage) {
				if (cs.drawDisBlack(12, true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}

		} else if (gameFlow == 7) {
			stageBackSpr.paint(g);
			Item it;
			int i;
			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItenNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);

			cs.drawAlphaBlack();
			// passIndex only has an effect at 0 or 1. Any other value leaves backPicSpr unpainted.
			if (passIndex == 0) {
				backPicSpr.setFrameSequenceData(0);
				backPicSpr.paint(g);
			} else if (passIndex == 1) {
				backPicSpr.setFrameSequenceData(1);
				backPicSpr.paint(g);
			}
			passEvaSpr.paint(g);
			passTotalMoneySprPaint();
			passMoneySprPaint();
			passStagePassSprPaint();
			passLvSprPaint();
			passStageTimeSprPaint();

			man star;
			// The rating decides how many star spots each light is drawn at: 3 gives four spots, 2
			// gives three, and 1 gives one centred spot. The same sprite is moved and repainted at
			// each spot.
			if (evaNum == 3) {
				for (i = 0; i < passlightV.size(); i++) {
					star = (man) passlightV.elementAt(i);
					star.manSetXY(bgX + 40, bgY + 245);
					star.manPaint(g);
					star.manSetXY(bgX + 107, bgY + 245);
					star.manPaint(g);
					star.manSetXY(bgX + 107, bgY + 306);
					star.manPaint(g);
					star.manSetXY(bgX + 40, bgY + 306);
					star.manPaint(g);
				}
			} else if (evaNum == 2) {
				for (i = 0; i < passlightV.size(); i++) {
					star = (man) passlightV.elementAt(i);
					star.manSetXY(bgX + 40, bgY + 245);
					star.manPaint(g);
					star.manSetXY(bgX + 107, bgY + 245);
					star.manPaint(g);
					star.manSetXY(bgX + 107, bgY + 306);
					star.manPaint(g);
				}
			} else if (evaNum == 1) {
				for (i = 0; i < passlightV.size(); i++) {
					star = (man) passlightV.elementAt(i);
					star.manSetXY(bgX + 97, bgY + 240);
					star.manPaint(g);
				}
			}
			if (GF7NextStage) {
				if (cs.drawDisBlack(12, false)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 8) {  // 选关
			// The stage select map is drawn first so that the back button, page selector and hint
			// appear above it.
			map1.paint(g, 0, 0, 30);
			mapSprAct();
			backSpr.paint(g);
			mapPageSelectSpr.paint(g);
			mapHintSpr.paint(g);
			if (GF8NextStage) {
				if (cs.drawDisBlack(12, true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 9) {
			// map2 layers are painted from 2 down to 0, with wordSpr between layer 2 and layer 1,
			// so the text sits under the top two layers.
			map2.paint2(g, 0, 0, 20, 2);
			wordSpr.paint(g);
			map2.paint2(g, 0, 0, 20, 1);
			map2.paint2(g, 0, 0, 20, 0);
			
			if (GF9NextStage) {
				if (cs.drawDisBlack(6, false)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 10) {
			stageBackSpr.paint(g);

			Item it;
			int i;
			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItenNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}

			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);
			cs.drawAlphaBlack();
			// GF10backSpr is painted before its sequence is updated. A new GF10SelectIndex
			// therefore shows on the next frame. Index values outside 0 to 3 keep the last
			// sequence.
			GF10backSpr.paint(g);
			if (GF10SelectIndex == 0) {
				GF10backSpr.setFrameSequenceData(0);
			} else if (GF10SelectIndex == 1) {
				GF10backSpr.setFrameSequenceData(1);
			} else if (GF10SelectIndex == 2) {
				GF10backSpr.setFrameSequenceData(2);
			} else if (GF10SelectIndex == 3) {
				GF10backSpr.setFrameSequenceData(3);
			}

			if (GF10NextStage) {
				if (cs.drawDisBlack(12, true)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}

		} else if (gameFlow == 11) {
			stageBackSpr.paint(g);
			secondSpr[0].paint(g);
			secondSpr[1].paint(g);
			secondSpr[2].paint(g);

			moneyBarSprAct();
			stagePassMoneySprPaint();
			moneyIconSpr.paint(g);
			playerMoneySprPaint();

			int i;
			Item it;
			for (i = 0; i < choanswerItemV.size(); i++) {
				it = (Item) choanswerItemV.elementAt(i);
				choanswerSpr.setFrame((it.itemGetItenNum() - 100));
				choanswerSpr.setPosition(choAnswerSprXY[i][0], choAnswerSprXY[i][1]);
				if (possQuestNum[i] == 1) {
					choanswerSpr.paint(g);
				} else {
					choanswerSpr.setFrame(13);
					choanswerSpr.paint(g);
				}
			}
			moneyIconSpr.paint(g);
			menuSpr.setFrameSequenceData(0);
			menuSpr.paint(g);

			markSprAct();
			// The tip panel is drawn after the screen is dimmed, so the tips stay at full
			// brightness over a darkened scene.
			cs.drawAlphaBlack();

			gameTipSpr.paint(g);
			gameTipBackSpr.paint(g);
			gameTipMarkSpr.paint(g);

			if (GF11NextStage) {
				if (cs.drawDisBlack(12, false)) {
					closeON = true;
				}
			}
			if (closeON) {
				special_close();
			}
		} else if (gameFlow == 12) {
			// The restart screen only clears to black and paints restartGameSpr.
			g.setClip(0, 0, bgX + 320, bgY + 480);
			restartGameSpr.paint(g);
		}

		if (gameFlow != 2) {
			kcp.flushGraphics();
		} else {
			kcp.flushGraphics();
			// In flow 2, when isShowAll is set the buffer is flushed twice and the flag is
			// cleared, so the full-screen redraw happens only once.
			if (isShowAll) {
				kcp.flushGraphics();
				isShowAll = false;
			}
		}
	}

	/**
	 * 作用：结束淡入过渡，重置按键，流程1时切换到选关流程
	 * 参数：无
	 * 返回值：无
	 * 内部调用方法：public void resetKeyCode();
	 */
	private void special_open() {
		// Keys are reset before leaving the fade-in so that a press made during the fade does not
		// carry into stage select.
		kcp.resetKeyCode();
		
		// Only flow 1 moves to stage select (8). openON is cleared in every case so this method
		// does not run again until the next completed fade.
		if (gameFlow == 1) {
			gameFlow = 8;
		}
		openON = false;
	}
}
