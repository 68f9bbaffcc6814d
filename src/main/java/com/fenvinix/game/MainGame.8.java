package com.fenvinix.game;

import com.fenvinix.sound.MusicPlayer;
import com.fenvinix.sweetcake.tw.R;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

/**
 * Drives the in-game flow through the numeric state in gameFlow. Stage progress is kept in mapArr
 * and saved to the "cakeMap" record store.
 */
public class MainGame {
	private short gameFlow = 0;
	/**
	 * Holds one byte per stage, 31 in all, indexed by stageLv. 0–3 is the stored grade (0 best), 4
	 * marks an opened stage with no grade yet, and -1 marks a stage that is not yet open.
	 */
	private byte mapArr[] = new byte[31];
	private Sprite  OXSpr, passSpr, passEvaSpr;
	private int playerMoney, moneyBarNumIndex, comboNum, comboTime, evaNum, GF4Time, pointX, pointY,
			GF10backSprX, GF10backSprY, GF10SelectIndex, passSprActTime, passIndex, OXSprX, OXSprY;
	private boolean GF4NextStage, GF6NextStage, GF7NextStage, GF8NextStage, GF10NextStage,
			GF11NextStage, isGameStart, isComboON, loseFlowIndex;

	public static MusicPlayer effectmusicPlayer;

	private int bgX, bgY, backSprX, backSprY, stageLv, stageMoney, gfSprX, gfSprY, stagePassMoney,
			stageTime, countTime, limitLayer, gameTime, custWaitTime, moneyIconSprX, moneyIconSprY,
			isOutSprX, isOutSprY, isOutBackSprX, isOutBackSprY, questNum[], possQuestNum[],
			answerNum[], comboSprX, comboSprY;

	private boolean closeON, isBroken, sleeping, isPlayAgain;

	MusicPlayer effectmusicPlayer1;

	RecordUsed RU;

	KeyCodePerformer kcp;
	Graphics g;

	private int backPicSprX, backPicSprY, passStagePassMoney, passLv, passMoney,
			passTotalMoney, passSprX, passSprY, passStageTime;
	public Vector choanswerItemV = new Vector();
	public Vector workerV = new Vector();
	StageData SD[];

	RecordStore rms = null;

	private int gameStartSprX, gameStartSprY, pressAnyKeySprX, pressAnyKeySprY, losePicSprX,
			losePicSprY, menuSprX, menuSprY;
	private String stagebackName;
	private int[][] choAnswerSprXY, mapSprXY, airReachXY;

	private int mapHintSprX, mapHintSprY, mapPageSelectSprX, mapPageSelectSprY, gameHintSprX,
			gameHintSprY, loseHintSprX, loseHintSprY, gameTipSprX, gameTipSprY, gameTipBackSprX,
			gameTipBackSprY, restartGameSprX, restartGameSprY, talkFrameSprX, talkFrameSprY,
			wordSprX, wordSprY, mapSelectIndex, markSprX,
			markSprY;

	/**
	 * Runs once when the current state is closed, and branches on gameFlow to set up the next
	 * state. State 2 only clears the screen. closeON is reset at the end in every case.
	 */
	private void special_close() {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		kcp.resetKeyCode();
		if (gameFlow != 2) {
			// Stage cleared. The grade is measured against stagePassMoney using integer division.
			// For stagePassMoney 1000 the bands are C 1000–1099, B 1100–1249, A 1250–1499 and S
			// 1500 and up. Below 1000 no branch matches, so evaNum and the frame keep their
			// previous values.
			if (gameFlow == 4) {// 過關，計算評等
				passSprActTime = 0;
				GF4Time = 0;
				passSpr.setVisible(true);
				stageMoney = stageMoney + playerMoney;
				int tempPassMoneyC = stagePassMoney;
				int tempPassMoneyB = stagePassMoney + stagePassMoney / 10;
				int tempPassMoneyA = stagePassMoney + stagePassMoney / 4;
				int tempPassMoneyS = stagePassMoney + stagePassMoney / 2;
				if (playerMoney >= tempPassMoneyC && playerMoney < tempPassMoneyB) {
					evaNum = 0;
					passEvaSpr.setFrame(3);
				} else if (playerMoney >= tempPassMoneyB && playerMoney < tempPassMoneyA) {
					evaNum = 1;
					passEvaSpr.setFrame(2);
				} else if (playerMoney >= tempPassMoneyA && playerMoney < tempPassMoneyS) {
					evaNum = 2;
					passEvaSpr.setFrame(1);
				} else if (playerMoney >= tempPassMoneyS) {
					evaNum = 3;
					passEvaSpr.setFrame(0);
				}
				passStageTime = SD[stageLv].stageTime;
				passLv = stageLv;
				passMoney = playerMoney;
				passTotalMoney = stageMoney;
				// Caps the shown total at eight digits.
				if (passTotalMoney > 100000000) {
					passTotalMoney = 99999999;
				}
				passStagePassMoney = stagePassMoney;
				// gameFlow must be set to 7 before selectMusic(0), because that call checks for
				// state 7 to play the track once instead of looping.
				gameFlow = 7;
				closeMusic();
				selectMusic(0);
				pointX = 0;
				pointY = 0;
				KeyCodePerformer.pointPX = 0;
				KeyCodePerformer.pointPY = 0;
			} else if (gameFlow == 6) {// on lose game
				if (isPlayAgain) {
					// SD[stageLv].stageLv overwrites stageLv, so every later SD lookup in this
					// block uses that value as its index.
					stageLv = SD[stageLv].stageLv;
					limitLayer = SD[stageLv].limitLayer;
					stagebackName = SD[stageLv].stagebackName;
					stageTime = SD[stageLv].stageTime;
					countTime = SD[stageLv].countTime;
					stagePassMoney = SD[stageLv].stagePassMoney;
					moneyBarNumIndex = 0;
					gameTime = SD[stageLv].gameTime;
					custWaitTime = SD[stageLv].custWaitTime;
					// Copies the possible questions element by element, so later changes to
					// possQuestNum do not touch the StageData entry.
					possQuestNum = new int[SD[stageLv].possQuestNum.length];
					for (int i = 0; i < possQuestNum.length; i++) {
						possQuestNum[i] = SD[stageLv].possQuestNum[i];
					}
					questNum = new int[SD[stageLv].QANum];
					answerNum = new int[SD[stageLv].QANum];
					stageBackSprLoad();
					choanswerItemV.removeAllElements();
					choAnswerSprLoad();
					isGameStart = false;
					OXSpr.setVisible(false);
					GF6NextStage = false;
					playerMoney = 0;
					isComboON = false;
					comboNum = 0;
					comboTime = 0;
					loseFlowIndex = false;
					closeMusic();
					selectMusic(0);
					gameFlow = 3;
				} else {
					loseFlowIndex = false;
					goMainTitle();
				}
			} else if (gameFlow == 7) {
				closeMusic();
				selectMusic(0);
				gameFlow = 10;
				GF7NextStage = false;
				passIndex = 0;
			} else if (gameFlow == 10) {
				choanswerItemV.removeAllElements();
				// The grade is stored inverted, so evaNum 3 (S) is saved as 0 and evaNum 0 (C) as
				// 3.
				if (evaNum == 0) {// 記錄這一關的評等
					mapArr[stageLv] = 3;
				} else if (evaNum == 1) {
					mapArr[stageLv] = 2;
				} else if (evaNum == 2) {
					mapArr[stageLv] = 1;
				} else if (evaNum == 3) {
					mapArr[stageLv] = 0;
				}
				// From here stageLv points at the next stage. The replay branch steps back by one
				// before loading.
				stageLv++;
				if (GF10SelectIndex == 3) {// 回地圖選單
					// The check stageLv < 31 keeps the index inside mapArr after the last stage. A
					// stage only moves from locked (-1) to open (4), so an existing grade is never
					// overwritten.
					if (stageLv < 31 && mapArr[stageLv] == -1) {// 尚未開放的關卡設為4
						mapArr[stageLv] = 4;
					}
					saveMap();
					gameFlow = 8;
					closeMusic();
					selectMusic(3);
				} else if (GF10SelectIndex == 1) {// 重玩這一關
					if (stageLv < 31 && mapArr[stageLv] == -1) {// 尚未開放的關卡設為4
						mapArr[stageLv] = 4;
					}
					saveMap();
					stageLv = stageLv - 1;
					stageLv = SD[stageLv].stageLv;
					limitLayer = SD[stageLv].limitLayer;
					stagebackName = SD[stageLv].stagebackName;
					stageTime = SD[stageLv].stageTime;
					countTime = SD[stageLv].countTime;
					stagePassMoney = SD[stageLv].stagePassMoney;
					moneyBarNumIndex = 0;
					gameTime = SD[stageLv].gameTime;
					custWaitTime = SD[stageLv].custWaitTime;
					possQuestNum = new int[SD[stageLv].possQuestNum.length];
					for (int i = 0; i < possQuestNum.length; i++) {
						possQuestNum[i] = SD[stageLv].possQuestNum[i];
					}
					questNum = new int[SD[stageLv].QANum];
					answerNum = new int[SD[stageLv].QANum];
					stageBackSprLoad();
					choAnswerSprLoad();
					gameAddHintSprLoad();
					isGameStart = false;
					OXSpr.setVisible(false);
					GF4NextStage = false;
					GF6NextStage = false;
					playerMoney = 0;// 金額歸零
					isComboON = false;
					comboNum = 0;
					comboTime = 0;
					closeMusic();
					selectMusic(0);
					gameFlow = 3;
				} else if (GF10SelectIndex == 2) {// 下一關
					// stageLv 31 means the last stage has been passed, and the else branch handles
					// the game-cleared ending.
					if (stageLv < 31) {
						System.out.println("下一關1");
						System.out.println("mapArr[stageLv]: " + mapArr[stageLv]);
						System.out.println("stageLv: " + stageLv);
						if (mapArr[stageLv] == -1) {// 尚未開放的關卡設為4
							System.out.println("下一關2");
							mapArr[stageLv] = 4;
						}
						saveMap();
						stageLv = SD[stageLv].stageLv;
						limitLayer = SD[stageLv].limitLayer;
						stagebackName = SD[stageLv].stagebackName;
						stageTime = SD[stageLv].stageTime;
						countTime = SD[stageLv].countTime;
						stagePassMoney = SD[stageLv].stagePassMoney;
						moneyBarNumIndex = 0;
						gameTime = SD[stageLv].gameTime;
						custWaitTime = SD[stageLv].custWaitTime;
						possQuestNum = new int[SD[stageLv].possQuestNum.length];
						for (int i = 0; i < possQuestNum.length; i++) {
							possQuestNum[i] = SD[stageLv].possQuestNum[i];
						}
						questNum = new int[SD[stageLv].QANum];
						answerNum = new int[SD[stageLv].QANum];
						stageBackSprLoad();
						choAnswerSprLoad();
						gameAddHintSprLoad();
						isGameStart = false;
						OXSpr.setVisible(false);
						GF4NextStage = false;
						GF6NextStage = false;
						playerMoney = 0;// 金額歸零
						isComboON = false;
						comboNum = 0;
						comboTime = 0;
						closeMusic();
						selectMusic(0);
						gameFlow = 3;
					} else {// 破關了
						isBroken = true;
						saveMap();
						wordSprLoad();
						map2Load();
						closeMusic();
						selectMusic(4);
						gameFlow = 9;
					}
				}
				GF10NextStage = false;
				GF10SelectIndex = 0;
			} else if (gameFlow == 8) {// 讀取地圖上選擇的關卡
				// Loads the stage picked on the map. mapSelectIndex is reset to 0 below, so the
				// selection does not carry over to the next map visit.
				stageLv = SD[mapSelectIndex].stageLv;
				limitLayer = SD[mapSelectIndex].limitLayer;
				stagebackName = SD[mapSelectIndex].stagebackName;
				stageTime = SD[mapSelectIndex].stageTime;
				countTime = SD[mapSelectIndex].countTime;
				stagePassMoney = SD[mapSelectIndex].stagePassMoney;
				moneyBarNumIndex = 0;
				gameTime = SD[mapSelectIndex].gameTime;
				custWaitTime = SD[mapSelectIndex].custWaitTime;
				possQuestNum = new int[SD[mapSelectIndex].possQuestNum.length];
				for (int i = 0; i < possQuestNum.length; i++) {
					possQuestNum[i] = SD[mapSelectIndex].possQuestNum[i];
				}
				questNum = new int[SD[mapSelectIndex].QANum];
				answerNum = new int[SD[mapSelectIndex].QANum];
				isGameStart = false;
				GF4NextStage = false;
				GF6NextStage = false;
				playerMoney = 0;
				isComboON = false;
				comboNum = 0;
				comboTime = 0;
				dataLoad();
				OXSpr.setVisible(false);
				mapSelectIndex = 0;
				GF8NextStage = false;
				closeMusic();
				selectMusic(0);
				// Only stage 1 goes through state 11 before play starts.
				if (stageLv == 1) {// 第一關
					gameFlow = 11;
				} else {
					gameFlow = 3;
				}
			} else if (gameFlow == 5) {// return Main Title
				goMainTitle();
			} else if (gameFlow == 9) {// return Main Title
				goMainTitle();
			} else if (gameFlow == 11) {
				GF11NextStage = false;
				// State 11 expects workerV to hold at least one worker. If the first worker is not
				// type 0, the list is rebuilt with a single type 0 worker.
				man worker = (man) workerV.elementAt(0);
				if (worker.manGetType() != 0) {
					// 清空workerV，重新加入type 0的工人
					workerV.removeAllElements();
					workerV.addElement(new man(0));
					// 把工人設回原位
					man worker2 = (man) workerV.elementAt(0);
					worker2.manSetXY(bgX - 200, bgY + 2 + 88 * 0);
				}
				// The same position is applied to the old reference, which is no longer in workerV
				// when it was replaced above.
				worker.manSetXY(bgX - 200, bgY + 2 + 88 * 0);
				gameFlow = 3;
			}
		}
		closeON = false; // 關閉此事件，false
	}

	/**
	 * The map is always kept in record 1. setRecord overwrites it when the store exists. Otherwise
	 * the store is created and addRecord gives the first record, which takes id 1.
	 */
	private void saveMap() {
		byte[] byteData;
		if (CommonFunction.isExist("cakeMap")) {
			rms = RecordStore.openRecordStore("cakeMap", false);
			byteData = saveData();
			rms.setRecord(1, byteData, 0, byteData.length);
			rms.closeRecordStore();
		} else {
			rms = RecordStore.openRecordStore("cakeMap", true);
			byteData = saveData();
			rms.addRecord(byteData, 0, byteData.length);
			rms.closeRecordStore();
		}

	}

	/**
	 * Writes mapArr as one byte per stage, so the record is 31 bytes in mapArr order.
	 */
	public byte[] saveData() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);

		try {
			for (int i = 0; i < mapArr.length; i++) {
				dos.writeByte(mapArr[i]);
				System.out.println("save mapArr[" + i + "] :" + mapArr[i]);
			}
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Stage level and money go to record 1 through RecordUsed. The cleared flag uses record 2.
	 */
	private void saveData1() {
		RU = new RecordUsed(stageLv, stageMoney);
		System.out.println("save stageLv: " + stageLv);
		RU.writeData(1, stageLv, stageMoney);
	}

	private void saveIsBrokenData() {
		RU = new RecordUsed(isBroken);
		System.out.println("save isBroken: " + isBroken);
		RU.writeIsBrokenData(2, isBroken);
	}

	private void LoadIsBrokenData() {
		RU = new RecordUsed();
		RU.readIsBrokenData(2);
		isBroken = RU.isBroken;
	}

	/**
	 * Each call builds a new player into KeyCodePerformer.mp. Callers call closeMusic first so
	 * only one background track is open at a time. Select 0 plays once only while gameFlow is 7.
	 * Options 3 and 4 always loop, and 1 and 2 never do.
	 */
	private void selectMusic(int select) {
		if (select == 0) {
			if (gameFlow == 7) {
				KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_in_game);
				KeyCodePerformer.mp.setRepeat(false);
				KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
				KeyCodePerformer.mp.getPlayer().start();
			} else {
				KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_in_game);
				KeyCodePerformer.mp.setRepeat(true);
				KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
				KeyCodePerformer.mp.getPlayer().start();
			}

		} else if (select == 1) {
			if (gameFlow == 4) {
				KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_win);
				KeyCodePerformer.mp.setRepeat(false);
				KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
				KeyCodePerformer.mp.getPlayer().start();
			} else {
				KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_win);
				KeyCodePerformer.mp.setRepeat(false);
				KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
				KeyCodePerformer.mp.getPlayer().start();
			}
		} else if (select == 2) {
			if (gameFlow == 6) {
				KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_lose);
				KeyCodePerformer.mp.setRepeat(false);
				KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
				KeyCodePerformer.mp.getPlayer().start();
			} else {
				KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_lose);
				KeyCodePerformer.mp.setRepeat(false);
				KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
				KeyCodePerformer.mp.getPlayer().start();
			}
		} else if (select == 3) {
			KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_title);
			KeyCodePerformer.mp.setRepeat(true);
			KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
			KeyCodePerformer.mp.getPlayer().start();
		} else if (select == 4) {
			KeyCodePerformer.mp = new MusicPlayer(kcp.context, R.raw.new_break);
			KeyCodePerformer.mp.setRepeat(true);
			KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
			KeyCodePerformer.mp.getPlayer().start();
		}
	}

	/**
	 * Can be called when no player exists. It leaves mp null so the next selectMusic starts fresh.
	 */
	private void closeMusic() {
		if (KeyCodePerformer.mp != null) {
			KeyCodePerformer.mp.closePlayer();
			KeyCodePerformer.mp = null;
		}
	}

	/**
	 * Plays the shared static effect player.
	 */
	public static void effectMusic() {
		effectmusicPlayer.getPlayer().start();
	}

	/**
	 * Effect 0 uses the static player and effect 2 uses effectmusicPlayer1. Any other value does
	 * nothing.
	 */
	private void effectMusic(int effect) {
		if (effect == 0) {
			effectmusicPlayer.getPlayer().start();
		} else if (effect == 2) {
			effectmusicPlayer1.getPlayer().start();
		}
	}

	private void closeEffectMusic() {
	}

	private void exitGame() {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		System.gc();
	}

	/**
	 * Hands control back to the title flow through MainControl.flow = 5 and marks this game as
	 * sleeping.
	 */
	private void goMainTitle() {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		sleeping = true;
		KeyCodePerformer.mp.closePlayer();
		KeyCodePerformer.mp = null;
		MainControl.flow = 5;
		System.gc();
	}

	private void goMainSelect() {
		sleeping = true;
		KeyCodePerformer.mp.closePlayer();
		KeyCodePerformer.mp = null;
		MainControl.flow = 5;
		System.gc();
	}

	/**
	 * Every position is an offset from the screen origin (bgX, bgY), so the layout moves with
	 * KeyCodePerformer.screenX/screenY.
	 */
	public void Screen240() {
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
		// Entries 0 and 1 share the same position, which keeps the table index one-based.
		choAnswerSprXY = new int[][] { { bgX + (12), bgY + (288) }, { bgX + (12), bgY + (288) },

				{ bgX + (12), bgY + (350) }, { bgX + (12), bgY + (412) }, { bgX + (80), bgY + (288) },
				{ bgX + (80), bgY + (350) }, { bgX + (80), bgY + (412) }, { bgX + (166), bgY + (288) },
				{ bgX + (166), bgY + (350) }, { bgX + (166), bgY + (412) }, { bgX + (244), bgY + (288) },
				{ bgX + (244), bgY + (350) }, { bgX + (244), bgY + (412) } };

		// Entry 0 is the origin, and entries 1–30 are stage markers. The same ten positions repeat
		// every ten stages: five in the right column at x 233, then five in the left column at x
		// 137.
		mapSprXY = new int[][] { { bgX + (0), bgY + (0) }, { bgX + (233), bgY + (39) },
				{ bgX + (233), bgY + (120) }, { bgX + (233), bgY + (200) },
				{ bgX + (233), bgY + (279) }, { bgX + (233), bgY + (358) },
				{ bgX + (137), bgY + (39) }, { bgX + (137), bgY + (120) },
				{ bgX + (137), bgY + (200) }, { bgX + (137), bgY + (279) },
				{ bgX + (137), bgY + (358) }, { bgX + (233), bgY + (39) },
				{ bgX + (233), bgY + (120) }, { bgX + (233), bgY + (200) },
				{ bgX + (233), bgY + (279) }, { bgX + (233), bgY + (358) },
				{ bgX + (137), bgY + (39) }, { bgX + (137), bgY + (120) },
				{ bgX + (137), bgY + (200) }, { bgX + (137), bgY + (279) },
				{ bgX + (137), bgY + (358) }, { bgX + (233), bgY + (39) },
				{ bgX + (233), bgY + (120) }, { bgX + (233), bgY + (200) },
				{ bgX + (233), bgY + (279) }, { bgX + (233), bgY + (358) },
				{ bgX + (137), bgY + (39) }, { bgX + (137), bgY + (120) },
				{ bgX + (137), bgY + (200) }, { bgX + (137), bgY + (279) },
				{ bgX + (137), bgY + (358) } };

		pressAnyKeySprX = bgX + 135;
		pressAnyKeySprY = bgY + 475;

		gameHintSprX = bgX + 66;
		gameHintSprY = bgY + 69;

		gameStartSprX = bgX + 159;
		gameStartSprY = bgY + 78;

		OXSprX = bgX + 255;
		OXSprY = bgY + 153;

		passSprX = bgX + 164;
		passSprY = bgY + 64;

		menuSprX = bgX;
		menuSprY = bgY;

		losePicSprX = bgX + 53;
		losePicSprY = bgY + 84;

		backPicSprX = bgX - 2;
		backPicSprY = bgY - 7;

		gfSprX = bgX + 0;
		gfSprY = bgY + 294;

		backSprX = bgX + 17;
		backSprY = bgY + 408;

		mapPageSelectSprX = bgX + 0;
		mapPageSelectSprY = bgY + 0;

		talkFrameSprX = bgX + 111;
		talkFrameSprY = bgY + 1;

		moneyIconSprX = bgX + 286;
		moneyIconSprY = bgY + 2;

		comboSprX = bgX + 12;
		comboSprY = bgY + 191;

		GF10backSprX = bgX - 1;
		GF10backSprY = bgY - 7;

		markSprX = bgX + 80;
		markSprY = bgY + 217;

		// Starts far to the left of the screen.
		wordSprX = bgX - 1800;
		wordSprY = bgY + 87;

		// Eight slots in one row, each 18 pixels apart, from x 111 to 237.
		airReachXY = new int[][] { { bgX + 111, bgY + 187 }, { bgX + 129, bgY + 187 }, { bgX + 147, bgY + 187 },
				{ bgX + 165, bgY + 187 }, { bgX + 183, bgY + 187 }, { bgX + 201, bgY + 187 }, { bgX + 219, bgY + 187 },
				{ bgX + 237, bgY + 187 } };

		loseHintSprX = bgX + 164;
		loseHintSprY = bgY + 64;

		isOutSprX = bgX + 116;
		isOutSprY = bgY + 132;

		isOutBackSprX = bgX + 51;
		isOutBackSprY = bgY + 75;

		gameTipSprX = bgX + 69;
		gameTipSprY = bgY + 66;

		gameTipBackSprX = bgX + 122;
		gameTipBackSprY = bgY + 103;

		mapHintSprX = bgX + 109;
		mapHintSprY = bgY + 391;

		restartGameSprX = bgX + 149;
		restartGameSprY = bgY + 175;

	}

	/**
	 * Sets only the origin for the smaller layout. The sprite positions are not filled in here.
	 */
	public void Screen176() {
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}

	public void testpaint() {
		Image image = null;
		image.getGraphics();
	}

}
