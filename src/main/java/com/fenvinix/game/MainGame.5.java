package com.fenvinix.game;

import com.fenvinix.sound.MusicPlayer;
import com.fenvinix.title.KeyCodePerformer;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import kiwi.database.newsprite.NewSprite;

//遊戲畫面對象
public class MainGame {

	public static MusicPlayer  effectmusicPlayer;
	MusicPlayer effectmusicPlayer1;
	
	changeStage cs;
	KeyCodePerformer kcp;
	Graphics g;
	Random RM = new Random();

	private boolean sleeping;
	private short gameFlow = 0;
	private short gameFlowTemp = 0;
	private boolean isGamePause;
	private boolean isGameStart;
	private int bgX;
	private int bgY;
	
	//遊戲計時器
	private int stageTime;	//關卡計時
	private int setTime;	//設定計數時間
	private Sprite[] secondSpr;	//秒數物件
	timeDecice td;//計時器
	
	long delayst = 0,delayet = 0,dtime = 0;

	//關卡與題目
	private int stageLv;
	private int limitLayer;
	private int singleLimitLayer;
	private int[] questNum;
	private int[] possQuestNum;

	//選關地圖
	private Sprite backSpr;
	private NewSprite mapPageSelectSpr;
	private int mapSelectIndex;
	private int[][] mapSprXY;
	private byte[] mapArr = new byte[31];
	private int pageNum;
	private int passIndex;
	private int GF10SelectIndex;
	
	// 產生題目
	private void questNumCount(boolean ismakequest)
	{
		if(ismakequest)
		{
			int tempIsDressON = RM.nextInt(2);
			int i;
			if(tempIsDressON == 0)
			{
				// 隨機取得層數，至少兩層且不超過上限
				int tempLimitLayer = 0;
				while(tempLimitLayer < 2 || tempLimitLayer > limitLayer)
				{
					// nextInt(limitLayer + 1) yields 0..limitLayer, so this retries until it draws
					// at least 2. If limitLayer is below 2 the loop never ends. questNum must be
					// longer than limitLayer.
					tempLimitLayer = RM.nextInt(limitLayer + 1);
				}
				singleLimitLayer = tempLimitLayer;
				int i1;
				// Inclusive bound: layers 0..tempLimitLayer are filled, e.g. 3 gives four entries.
				// Index 0 takes a base value of 1-3 and the rest take 4-9.
				for(i1=0; i1<=tempLimitLayer; i1++)
				{
					if(i1 == 0)
					{
						if(stageLv >= 1 && stageLv <= 6)
						{
							questNum[i1] = 1;
						}else if(stageLv >= 7 && stageLv <= 14)
						{
							int[] temparry = {1, 2};
							questNum[i1] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 15 && stageLv <= 30)
						{
							int[] temparry = {1, 2, 3};
							questNum[i1] = temparry[RM.nextInt(temparry.length)];
						}
					}else if(stageLv >= 1 && stageLv <= 3)
					{
						int[] temparry = {4, 5};
						questNum[i1] = temparry[RM.nextInt(temparry.length)];
					}else if(stageLv >= 4 && stageLv <= 12)
					{
						int[] temparry = {4, 5, 6};
						questNum[i1] = temparry[RM.nextInt(temparry.length)];
					}else if(stageLv >= 13 && stageLv <= 17)
					{
						int[] temparry = {4, 5, 6, 7};
						questNum[i1] = temparry[RM.nextInt(temparry.length)];
					}else if(stageLv >= 18 && stageLv <= 22)
					{
						int[] temparry = {4, 5, 6, 7, 8};
						questNum[i1] = temparry[RM.nextInt(temparry.length)];
					}else if(stageLv >= 23 && stageLv <= 30)
					{
						int[] temparry = {4, 5, 6, 7, 8, 9};
						questNum[i1] = temparry[RM.nextInt(temparry.length)];
					}
				}
				for(i1=tempLimitLayer+1; i1<questNum.length; i1++)
				{
					questNum[i1] = 0;
				}
			}else if(tempIsDressON == 1)
			{
				// 隨機取得層數，至少兩層且不超過上限
				int tempLimitLayer = 0;
				while(tempLimitLayer < 2 || tempLimitLayer > limitLayer)
				{
					tempLimitLayer = RM.nextInt(limitLayer + 1);
				}
				singleLimitLayer = tempLimitLayer;
				// Exclusive bound here, because index tempLimitLayer is filled by the decoration
				// loop below. Both branches therefore end with tempLimitLayer+1 non-zero entries.
				for(i=0; i<tempLimitLayer; i++)
				{
					if(i == 0)
					{
						if(stageLv >= 1 && stageLv <= 6)
						{
							questNum[i] = 1;
						}else if(stageLv >= 7 && stageLv <= 14)
						{
							int[] temparry = {1, 2};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 15 && stageLv <= 30)
						{
							int[] temparry = {1, 2, 3};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}
					}else if(i != 0)
					{
						if(stageLv >= 1 && stageLv <= 3)
						{
							int[] temparry = {4, 5};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 4 && stageLv <= 12)
						{
							int[] temparry = {4, 5, 6};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 13 && stageLv <= 17)
						{
							int[] temparry = {4, 5, 6, 7};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 18 && stageLv <= 22)
						{
							int[] temparry = {4, 5, 6, 7, 8};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 23 && stageLv <= 30)
						{
							int[] temparry = {4, 5, 6, 7, 8, 9};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}
					}
				}
				// 最上層放置裝飾，其餘清空
				for(i=tempLimitLayer; i<questNum.length; i++)
				{
					if(i == tempLimitLayer)
					{
						// Decoration values are 10-12, kept apart from the base (1-3) and layer
						// (4-9) values.
						if(stageLv >= 1 && stageLv <= 8)
						{
							questNum[i] = 10;
						}else if(stageLv >= 9 && stageLv <= 24)
						{
							int[] temparry = {10, 11};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}else if(stageLv >= 25 && stageLv <= 30)
						{
							int[] temparry = {10, 11, 12};
							questNum[i] = temparry[RM.nextInt(temparry.length)];
						}
					}else
					{
						questNum[i] = 0;
					}
				}
			}
			for(i=0; i<questNum.length; i++)
			{
			}
			for(i=0; i<questNum.length; i++)
			{
				questItemV.addElement(new Item(questNum[i], 0));
				// elementAt(i) matches the element just added only while questItemV was empty
				// before this loop.
				Item item = (Item)questItemV.elementAt(i);
			}
		}
	}
	
	private void csLoad()
	{
		cs = new changeStage(kcp, g);
	}
	
	// 載入秒數圖
	private void timeSprLoad()
	{
		secondSpr = new Sprite[3];
		try
		{
			Image mainback_img = Image.createImage("/images/timenumber.png");
			// The image holds ten digit frames stacked vertically, so the frame height is a tenth
			// of the image height. The frame index equals the digit.
			secondSpr[0] = new Sprite(mainback_img, mainback_img.getWidth(), mainback_img.getHeight() / 10);
			secondSpr[1] = new Sprite(mainback_img, mainback_img.getWidth(), mainback_img.getHeight() / 10);
			secondSpr[2] = new Sprite(mainback_img, mainback_img.getWidth(), mainback_img.getHeight() / 10);
			System.gc();
		} catch (IOException e)
		{
			System.err.println("Failed loading images timeSprLoad()!");
		}
		// Splits stageTime into three digits, e.g. 125 gives frames 1, 2, 5. stageTime must stay
		// within 0..999. If the image failed to load, the sprites are null and these calls throw.
		secondSpr[0].setFrame(stageTime / 100);
		secondSpr[1].setFrame(stageTime % 100 / 10);
		secondSpr[2].setFrame(stageTime % 100 % 10);
		secondSpr[0].setPosition(bgX + 290, bgY + 112);
		secondSpr[1].setPosition(bgX + 290, bgY + 135);
		secondSpr[2].setPosition(bgX + 290, bgY + 157);
	}
	
	// 計時，每累積一秒減少關卡時間
	private void timeCount()
	{
		// Adds the last frame's work time in milliseconds. Once the total reaches 1000, the next
		// call takes one second off and starts over from 0, dropping the surplus. For example, 990
		// + 25 = 1015 ms counts as one second.
		if(setTime < 1000)
		{
			setTime = (int) (setTime + dtime);
		}else
		{
			stageTime--;
			setTime = 0;
		}
		secondSpr[0].setFrame(stageTime / 100);
		secondSpr[1].setFrame(stageTime % 100 / 10);
		secondSpr[2].setFrame(stageTime % 100 % 10);
	}
	
	public void run()
	{
		// 執行迴圈
		while (!sleeping)
		{
			if (!KeyCodePerformer.isPause) 
			{
				try
				{
					// 延遲時間
					delayst = System.currentTimeMillis();
					// 指標動作偵測
					pointerWork();
					// 動作資料運算
					data();
					// 繪圖動作
					gamePaint(g);
					delayet = System.currentTimeMillis();
					// dtime holds only the work time of one pass. sleep() and timeCount() both
					// read it.
					dtime = delayet - delayst;
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	// 延遲睡眠時間
	public void sleep() 
	{
		try 
		{
			// Pads each frame to about 30 ms: 12 ms of work gives an 18 ms sleep. Work of 30 ms or
			// more gives no sleep.
			if (dtime < 30) 
			{
				int sleeptime = (int) (30 - dtime);
				// 睡眠時間
				Thread.sleep(sleeptime);
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

//	指標動作偵測
	private int pointX,pointY,releaseX,releaseY,dragX,dragY;
	private int pressTimeCount;
	private void pointerWork() 
	{
		// 取得點擊、拖曳與釋放座標
		pointX = KeyCodePerformer.pointPX;
		pointY = KeyCodePerformer.pointPY;
		releaseX = KeyCodePerformer.releaseRX;
		releaseY = KeyCodePerformer.releaseRY;
		dragX = KeyCodePerformer.dragDX;
		dragY = KeyCodePerformer.dragDY;
		
		// 計數偵測按鍵的按住時間
		pressTimeCount++;
		if (pressTimeCount >= 1000) 
		{
			pressTimeCount = 0;
		}
		
		
		if (gameFlow == 3) 
		{	// 開頭動畫
			// A zero coordinate on either axis is treated as no tap.
			if (pointX != 0 && pointY != 0) 
			{
				if (!isGameStart) {
					isGameStart = true;
					effectMusic(0);
				}
			}
			
		} else if (gameFlow == 2)
		{	// 遊戲中
			if (GodFinger) 
			{
				if (pointX >= 100 && pointX <= 100+50
						&& pointY >= 0 && pointY <= 0+50) 
				{
					if (pressTimeCount >= 5) 
					{
						// Debug shortcut while GodFinger is on: it pays the stage reward and sets
						// the time to 1 so the stage ends on the next second.
						playerMoney += stagePassMoney;
						stageTime = 1;	//時間歸零
					}
				}
			}
			
			if(isCustON)
			{
				// Starts at 1, so index 0 of choAnswerSprXY and possQuestNum is never a choice.
				// Only choices whose possQuestNum entry is 1 respond.
				for (int i=1; i<choAnswerSprXY.length; i++) 
				{
					if (pointX >= choAnswerSprXY[i][0] && 
							pointX <= choAnswerSprXY[i][0]+60 &&
							pointY >= choAnswerSprXY[i][1] &&
							pointY <= choAnswerSprXY[i][1]+62) 
					{
						if (possQuestNum[i] == 1) 
						{
							choAnswerNum = i;
							choAnswer(choAnswerNum);
							pressTimeCount = 0;
							effectMusic(0);
							isMakeCake = true;
						}
					}
				}
			}
			
			
			if (pointX >= bgX + 10 && pointX <= bgX + 10 + 72 * 1
					&& pointY >= bgY + 6 && pointY <= bgY + 6 + 78) 
			{
				if (pressTimeCount >= 5)
				{
					effectMusic(0);
					// menuIndex picks the pause-menu image set: 4 when sound is on, 7 when muted.
					// The stop time is recorded so that paused time can be excluded after
					// resuming.
					if (KeyCodePerformer.getVolume() != 0) {
						menuIndex = 4;
					} else if (KeyCodePerformer.getVolume() == 0) {
						menuIndex = 7;
					}
					td.setStopTime();
					tempMenuIndex = 0;
					gameFlow = 5;
				}
			} 
		} else if (gameFlow == 4) 
		{	// 遊戲結束
		} else if (gameFlow == 5) 
		{	// 遊戲暫停選單
			if (!isOutState) 
			{
				if (pointX >= bgX + 119 && pointX <= bgX + 119 + 52
						&& pointY >= bgY + 0 && pointY <= bgY + 0 + 142) 
				{	// 繼續遊戲
					if (pressTimeCount >= 5) 
					{
						effectMusic(0);
						if (KeyCodePerformer.mp.getVolume() != 0) 
						{	// 圖片轉換
							menuIndex = 4;
						} else if (KeyCodePerformer.mp.getVolume() == 0) 
						{	// 圖片轉換
							menuIndex = 7;
						}
						gameFlow = 2;
						pressTimeCount = 0;
						// Stores the length of the pause so the timer can discount it.
						td.totalStopTime =td.getCountTime(timeDecice.getNewTime(), td.getStopTime());
						System.out.println("totalStopTime: "+td.totalStopTime);
						tempMenuIndex = menuIndex;
						pressTimeCount = 0;
					}
				} else if (pointX >= bgX + 66 && pointX <= bgX + 66 + 50
						&& pointY >= bgY + 0 && pointY <= bgY + 0 + 148) 
				{// 音樂-有/關閉
					
					if (pressTimeCount >= 5) 
					{
						effectMusic(0);
						if (KeyCodePerformer.mp.getVolume() != 0) 
						{	// 圖片轉換
							// The images are chosen from the volume before the toggle: sound on
							// leads to 8 (mute), sound off leads to 5 (unmute). The music and both
							// effect players then take the new volumes.
							menuIndex = 8;
						} else if (KeyCodePerformer.mp.getVolume() == 0) 
						{	// 圖片轉換
							menuIndex = 5;
						}
						
						if (menuIndex == 8) 
						{
							KeyCodePerformer.isMusic = false;
							KeyCodePerformer.setVolume();
							KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
							effectmusicPlayer.setVolume(KeyCodePerformer.MusicVol);
							effectmusicPlayer1.setVolume(KeyCodePerformer.effectVol);
						} else if (menuIndex == 5)
						{
							KeyCodePerformer.isMusic = true;
							KeyCodePerformer.setVolume();
							KeyCodePerformer.mp.setVolume(KeyCodePerformer.MusicVol);
							effectmusicPlayer.setVolume(KeyCodePerformer.MusicVol);
							effectmusicPlayer1.setVolume(KeyCodePerformer.effectVol);
						}
						
						pressTimeCount = 0;
						pressTimeCount = 0;
					}	
				}else if (pointX >= bgX + 3 && pointX <= bgX + 3 + 57
						&& pointY >= bgY + 3 && pointY <= bgY + 3 + 125) 
				{// 離開遊戲
					if (pressTimeCount >= 5) 
					{
						effectMusic(0);
						if (KeyCodePerformer.mp.getVolume() != 0) 
						{	// 圖片轉換
							menuIndex = 6;
						} else if (KeyCodePerformer.mp.getVolume() == 0) 
						{	// 圖片轉換
							menuIndex = 9;
						}

						// The first tap only opens the confirm window. The top half (y 1..239)
						// confirms leaving and the bottom half (y 240..480) cancels.
						isOutState = true;
						pressTimeCount = 0;
						pressTimeCount = 0;
						tempMenuIndex = menuIndex;
						pressTimeCount = 0;
					}
				}
			} else {	// 離開小視窗
				if (pointX >= bgX + 1 && pointX <= bgX + 1 + 319
						&& pointY >= bgY + 1 && pointY <= bgY + 1 + 238)
				{
					if (pressTimeCount >= 5)
					{
						effectMusic(0);
						isOut = true;
						System.out.println("11111");
						GF5NextStage = true;
						pressTimeCount = 0;
						pressTimeCount = 0;
					}
				} else if (pointX >= bgX + 1 && pointX <= bgX + 1 + 319
						&& pointY >= bgY + 240 && pointY <= bgY + 240 + 240) {
					if (pressTimeCount >= 5)
					{
						effectMusic(0);
						isOut = false;
						System.out.println("1222222");
						isOutState = false;
						pressTimeCount = 0;
						pressTimeCount = 0;
					}
				}
			}
		} else if (gameFlow == 6) 
		{	// 重玩一次或是離開遊戲
			// 第二次畫面
			if(loseFlowIndex)
			{
				if (pointX >= bgX + 1 && pointX <= bgX + 1 + 319
						&& pointY >= bgY + 1 && pointY <= bgY + 1 + 238)
				{
					if (pressTimeCount >= 5)
					{
						effectMusic(0);
						isPlayAgain = true;
						GF6NextStage = true;
						pressTimeCount = 0;
						pressTimeCount = 0;
					}
				} else if (pointX >= bgX + 1 && pointX <= bgX + 1 + 319
						&& pointY >= bgY + 240 && pointY <= bgY + 240 + 240) {
					if (pressTimeCount >= 5)
					{
						effectMusic(0);
						isPlayAgain = false;
						GF6NextStage = true;
						pressTimeCount = 0;
						pressTimeCount = 0;
					}
				}
			}
		} else if (gameFlow == 7) 
		{	//過關結束
			if (pointX != 0 && pointY != 0) 
			{
				if (pressTimeCount >= 5) 
				{
					passIndex = 1;
					effectMusic(0);
					GF7NextStage = true;
					pressTimeCount = 0;
				}
			} 
		} else if (gameFlow == 9) 
		{	//主選畫面
			if (pointX != 0 && pointY != 0) 
			{
				if (pressTimeCount >= 5) 
				{
					GF9NextStage = true;
					pressTimeCount = 0;
					effectMusic(0);
				}
			} 
		} else if (gameFlow == 10) 
		{	//選關
			if (pointX >= bgX + 92 && pointX <= bgX + 92 + 105
					&& pointY >= bgY + 106 && pointY <= bgX + 180) 
			{
				if (pressTimeCount >= 5) 
				{
					effectMusic(0);
					GF10SelectIndex = 3;
					GF10NextStage = true;
					pressTimeCount = 0;
					pressTimeCount = 0;
				}
			} else if (pointX >= bgX + 92 && pointX <= bgX + 92 + 105
					&& pointY >= bgY + 297 && pointY <= bgY + 297 + 78) 
			{
				if (pressTimeCount >= 5) 
				{
					effectMusic(0);
					GF10SelectIndex = 1;
					GF10NextStage = true;
					pressTimeCount = 0;
					pressTimeCount = 0;
				}
			} else if (pointX >= bgX + 176 && pointX <= bgX + 176 + 83
					&& pointY >= bgY + 201 && pointY <= bgY + 201 + 76) 
			{
				if (pressTimeCount >= 5) 
				{
					effectMusic(0);
					GF10SelectIndex = 2;
					GF10NextStage = true;
					pressTimeCount = 0;
					pressTimeCount = 0;
				}
			}
		} else if (gameFlow == 8)
		{	//選關地圖
			
			if (pointX >= bgX + 203 && pointX <= bgX + 203 + 42
					&& pointY >= bgY + 0 && pointY <= bgY + 0 + 40) 
			{
				
				if (mapPageSelectSpr.getFrameSequenceData() == 0) 
				{//上
					
					closeEffectMusic();
					effectMusic(0);
					mapPageSelectSpr.setFrameSequenceData(1);
					// Pages wrap within 0..2, ten stages per page, mapping stages 1-10, 11-20 and
					// 21-30. Arrow taps are taken only while the selector sprite is at frame 0.
					pageNum--;
					if(pageNum < 0)
					{
						pageNum = 2;
					}
					isPageSelect = true;
				}
			}
			else if (pointX >= bgX + 203 && pointX <= bgX + 203 + 42
					&& pointY >= bgY + 440 && pointY <= bgY + 440 + 38) 
			{
				if (mapPageSelectSpr.getFrameSequenceData() == 0) 
				{//下
					closeEffectMusic();
					effectMusic(0);
					mapPageSelectSpr.setFrameSequenceData(2);
					pageNum++;
					if(pageNum > 2)
					{
						pageNum = 0;
					}
					isPageSelect = true;
				}
			} else if(pointX >= backSpr.getX() && pointX <= backSpr.getX()+backSpr.getWidth() &&
					pointY >= backSpr.getY() && pointY <= backSpr.getY()+backSpr.getHeight())
			{
				if(pressTimeCount >= 5)
				{
					effectMusic(0);
					goMainSelect();	
				}
			}
			
			if(pageNum == 0)	//第一頁
			{
				for (int i = 1; i <= 10; i++) 
				{
					if (pointX >= mapSprXY[i][0] && 
							pointX <= mapSprXY[i][0]+77 &&
							pointY >= mapSprXY[i][1] &&
							pointY <= mapSprXY[i][1]+77)
					{
						// A mapArr entry of -1 marks a locked stage that cannot be picked.
						// mapSprXY needs rows up to index 30.
						if(pressTimeCount >= 5 && mapArr[i] != -1)
						{	
							effectMusic(0);
							mapSelectIndex = i;
							if(mapSelectIndex != 0)
							{
								GF8NextStage = true;
							}
							pressTimeCount = 0;	
						}
					}
				}
			}else if(pageNum == 1)
			{//第二頁
				for (int i = 11; i <= 20; i++) 
				{
					if (pointX >= mapSprXY[i][0] && 
							pointX <= mapSprXY[i][0]+77 &&
							pointY >= mapSprXY[i][1] &&
							pointY <= mapSprXY[i][1]+77)
					{
						if(pressTimeCount >= 5 && mapArr[i] != -1)
						{	
							effectMusic(0);
							mapSelectIndex = i;
							if(mapSelectIndex != 0)
							{
								GF8NextStage = true;
							}
							pressTimeCount = 0;	
						}
					}
				}
			}
			else if(pageNum == 2)
			{//第三頁
				for (int i = 21; i <= 30; i++) 
				{
					if (pointX >= mapSprXY[i][0] && 
							pointX <= mapSprXY[i][0]+77 &&
							pointY >= mapSprXY[i][1] &&
							pointY <= mapSprXY[i][1]+77)
					{
						if(pressTimeCount >= 5 && mapArr[i] != -1)
						{	
							mapSelectIndex = i;
							effectMusic(0);
							if(mapSelectIndex != 0)
							{
								GF8NextStage = true;
							}
							pressTimeCount = 0;	
						}
					}
				}
			}
			
			
			
		} else if (gameFlow == 11) 
		{	// 結局畫面
			if (pointX != 0 && pointY != 0) 
			{
				if (pressTimeCount >= 5) 
				{
					GF11NextStage = true;
					pressTimeCount = 0;
					effectMusic(0);
				}
			} 		
		} else if (gameFlow == 12) 
		{	//恢復暫停畫面後回到暫停的該畫面
			if (pointX != 0 && pointY != 0) 
			{
				if (pressTimeCount >= 5) 
				{	
					System.out.println("In gameFlow==12");
					closeMusic();
					System.out.println("!!!gameFlow!!!: "+gameFlow);
					System.out.println("!!!gameFlowTemp!!!: "+gameFlowTemp);
					// Returns to the screen saved in gameFlowTemp and restarts the music that
					// belongs to it.
					gameFlow = gameFlowTemp;
					if(gameFlow == 2 || gameFlow == 3 ||
							gameFlow == 5 || gameFlow == 7 ||
								gameFlow == 10 || gameFlow == 11)
					{
						System.out.println("開始遊戲中音樂");
						selectMusic(0);
					}else if(gameFlow == 4)
					{
						selectMusic(1);
					}else if(gameFlow == 6)
					{
						selectMusic(2);
					}else if(gameFlow == 8)
					{
						selectMusic(3);
					}else if(gameFlow == 9)
					{
						selectMusic(4);
					}
					isGamePause = false;
					isShowAll = true;
					pressTimeCount = 0;
				}
			}
		}
        // Clears the stored tap after every frame so each tap is handled only once.
        kcp.resetPointKey();
	}
	

	
	private int choAnswerNum;//玩家選擇的丸子
	private int[] answerNum;//選擇完成蛋糕
	private Sprite[] answerItemSpr = new Sprite[8];
	private int[][] choAnswerSprXY;
	private boolean isCustON;
	public Vector questItemV = new Vector();
	public Vector answerItemV = new Vector();
	
	private boolean isOut;
	private boolean isPlayAgain;//再玩一次
	private boolean loseFlowIndex;//失敗畫面
	private boolean isShowAll;
	
	/**
	 * Puts the answer into the first empty slot at or below singleLimitLayer and shows its sprite.
	 * It does nothing once all slots are full. elementAt(i) finds the new Item only while
	 * answerItemV holds exactly i items.
	 */
	private void choAnswer(int answer)
	{
		for(int i=0; i<answerNum.length; i++)
		{
			if(answerNum[i] == 0 && i <= singleLimitLayer)
			{
				answerNum[i] = answer;
				answerItemV.addElement(
						new Item(answerNum[i], 0));
				Item it = (Item)answerItemV.elementAt(i);
				answerItemSpr[i].setFrame(
						it.itemGetItenNum());
				answerItemSpr[i].setPosition(bgX + 255, bgY + 187);
				answerItemSpr[i].setVisible(true);
				break;
			}
		}
	}
	
	private boolean isMakeCake;
	private boolean isOutState;
	
	private int menuIndex,tempMenuIndex;
	
	private int stagePassMoney;//過關獎金
	private int playerMoney;//玩家金錢
	
	//加分利器
	private boolean GodFinger = true;
	private  boolean GF5NextStage;
	private  boolean GF6NextStage;
	private  boolean GF7NextStage;
	private  boolean GF8NextStage;
	private  boolean GF9NextStage;
	private  boolean GF10NextStage;
	private  boolean GF11NextStage;
	private  boolean isPageSelect;//地圖跳轉頁面轉換判斷
	
	
	// 0:尚未完成 1:全部答對 2:答錯
	private int checkAnswer()
	{
		int tempanswer = 0;
		// Walks the layers in order. An empty slot stops with 0, and the first mismatch returns 2.
		// The result is 1 only when the top layer, singleLimitLayer, also matches.
		for(int i=0; i<singleLimitLayer+1; i++)
		{
			if(answerNum[i] == 0)
			{
				tempanswer = 0;
				break;
			}else if(answerNum[i] != 0)
			{
				if(questNum[i] != answerNum[i])
				{
					return 2;
				}else if(questNum[i] == answerNum[i])
				{
					if(i == singleLimitLayer)
					{
						tempanswer = 1;
					}
					else if(i != singleLimitLayer)
					{
						tempanswer = 0;
					}
				}
			}
				
		}
		return tempanswer;
	}
}
