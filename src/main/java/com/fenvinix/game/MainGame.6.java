package com.fenvinix.game;

import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.game.Sprite;

public class MainGame
{
	private short gameFlow=0;/*游戏画面FLOW*/
	private boolean OXIndex;	
	private boolean isItReach;
	private boolean isStart;
	private boolean isItWrong;
	
	private boolean isCustON;//顾客是否出场
	private boolean isComboON;

	private int custInDelayTime;
	private int customerOutTime;
	private int gameTime;/*游戏计时器*/	
	private int stageTime;/*关卡时间*/
	private int custWaitTime;/*顾客等候时间*/	
	private int mapHintSprActTime;/*MAPHINT 切换页首SPR动画控制*/
	private int passSprActTime;
	private int comboNum;
	private int playerMoney;
	private int stagePassMoney;
	private int singleLimitLayer;	
	private int[] answerNum;
	private boolean[] airReach=new boolean[8];
	private int gameStartSprActTime;
	
	private int loseHintSprActTime;
	
	public Vector danceV=new Vector();
	public Vector questItemV=new Vector();	
	public Vector answerItemV=new Vector();	
	public Vector customerV=new Vector();	
	public Vector workerV=new Vector();
	public Vector moneyV=new Vector();		
	public Vector lightV=new Vector();
	public Vector airV=new Vector();
	public Vector rubbishCanV=new Vector();
	
	public Vector passlightV=new Vector();


	private Sprite [] answerItemSpr=new Sprite[8];
	private Sprite gameStartSpr;
	private Sprite OXSpr,questItemSpr;
	private boolean isGameStart;	
	
	private int GF3Time;
	private int GF4Time;
	private int GF6Time;
	private int GF8Time;
	private int GF12Time;
	private boolean GF4NextStage;
	private boolean loseFlowIndex;
	private int bgX,bgY;//背景绝对坐标
	private boolean isWorkerSleep;
	
	
	long st=0;
	long et=0;
	long et2=0;
	Random RM=new Random();
	timeDecice td;//做时间发生器
	
	
	/**
	 * Advances one tick of the screen selected by gameFlow; each branch only does its work once
	 * enough milliseconds have passed since et, so the frame rate of the logic is set here, not by
	 * the caller.
	 */
	private void data()
	{
		
		st=System.currentTimeMillis();
		
		if(gameFlow==1)
		{
			// In the gameFlow 1 branch, garbage collection runs at most once per 60 ms through et,
			// or else once per 100 ms through et2; the two stamps are kept apart so the slower
			// path still fires when the faster one is idle.
			if(st-et>60)
			{
				System.gc();
				et=System.currentTimeMillis();	
			}else if(st-et2>100)
			{
				System.gc();
				et2=System.currentTimeMillis();
			}
		}else if(gameFlow==2)
		{
			// The first-time stamp of td is recorded only once a customer exists, so a zero FsTime
			// means no customer has been seen yet in this run.
			if(td.FsTime==0)//如果最开始时间没有录入
			{
				if(customerV.size()!=0)
				{
					td.setFisrtTime();//此时彻底录入了
				}
			}
			// gameTime, timeCount and touch detection run on every call, outside the 30 ms gate
			// below; only the customer and score logic is throttled.
			gameTime++;			
			timeCount();
			isTouchDet();

			if(st-et>30)
			{
				// When the stage clock reaches zero, all answer and quest items are cleared first,
				// so neither the pass flow (4) nor the lose flow (6) inherits a half-built order.
				// The money check then picks the flow: reaching stagePassMoney exactly counts as a
				// pass.
				if(stageTime<=0)
				{
					answerItemV.removeAllElements();
					for(int i=0;i<answerItemSpr.length;i++)
					{
						answerItemSpr[i].setVisible(false);
					}		
					questItemV.removeAllElements();
					System.gc();
					if(playerMoney>=stagePassMoney)
					{
						isCustON=false;
						custInDelayTime=0;
						isStart=false;
						gameFlow=4;
						closeMusic();
						selectMusic(1);
					}else if(playerMoney<stagePassMoney)
					{
						isCustON=false;
						custInDelayTime=0;
						isStart=false;
						// workerV is read at index 0 without a size check here and throughout;
						// every branch relies on it always holding one worker, which the
						// replace-in-place pattern below keeps true.
						man worker=(man)workerV.elementAt(0);
						worker.startFrame3=false;
						gameFlow=6;
						closeMusic();
						selectMusic(2);
					}
				}
				
				// While no customer is present, custInDelayTime counts up; at 15 ticks, about 15 ×
				// 30 ms, a new customer is brought in. isStart stays false until the first
				// customer, so the reaction animations below are skipped on the opening delay.
				if(!isCustON)
				{
					airVAct();
					questItemSpr.setVisible(false);					
					custInDelayTime++;
					
					for(int i=0;i<answerItemSpr.length;i++)
					{
						answerItemSpr[i].setVisible(false);
					}					
					
					// This is the reaction after a wrong or timed-out order. Answer sprites slide
					// left, the customer walks up and off, and rubbish cans show unless the worker
					// is asleep.
					if(isItWrong&&isStart)
					{
						for(int i=0;i<answerItemV.size();i++)
						{
							Item it=(Item)answerItemV.elementAt(i);
							answerItemSpr[i].setFrame(it.itemGetItenNum());
							answerItemSpr[i].move(-30,0);
						}	
						for(int i=0;i<customerV.size();i++)
						{
							man customer=(man)customerV.elementAt(i);
							customer.manMove(0,-20);
							customer.manFrame(2,100);
						}
						if(!isWorkerSleep)
						{
							for(int i=0;i<rubbishCanV.size();i++)
							{
								man rubbish=(man)rubbishCanV.elementAt(i);
								//坏了，扔东西！
								rubbish.manFrame2(false, 1, 100);
								rubbish.manSetVisible(true);
							}
							
							man worker=(man)workerV.elementAt(0);
							// Whenever a worker of another type is shown, it is replaced by a new
							// man(0) rather than re-typed, so any state on the old worker object
							// is dropped. The same pattern repeats in every flow.
							if(worker.manGetType()!=0)
							{
								workerV.removeAllElements();
								workerV.addElement(new man(0));
								man worker2=(man)workerV.elementAt(0);

								if(!worker2.startFrame3)
								{
									worker2.manFrame3(false,2,100);
								}
							}else
							{
								if(!worker.startFrame3)
								{
									worker.manFrame3(false,2,100);
								}
							}
						}					
						
					}else if(!isItWrong&&isStart)
					{
						customerOutTime++;					
						// After a correct order, the customer leaves only from the fifth delay
						// tick on, so the money animation can play first.
						if(customerOutTime>=5)
						{
							for(int i=0;i<customerV.size();i++)
							{
								man customer=(man)customerV.elementAt(i);
								customer.manMove(0,-20);
								customer.manFrame(1,100);
							}
						}
						
						for(int i=0;i<moneyV.size();i++)
						{
							man money=(man)moneyV.elementAt(i);
							if(!money.startFrame3)
							{
								money.manFrame3(false,0,100);
								money.manSetVisible(true);
							}
						
						}if(comboNum!=0)
						{
							man worker=(man)workerV.elementAt(0);
							man light=(man)lightV.elementAt(0);
							if(worker.manGetType()!=0)
							{
								workerV.removeAllElements();
								workerV.addElement(new man(0));
								man worker2=(man)workerV.elementAt(0);
								worker2.manSetRefSprite(light.manSpr, 0);
								if(!worker2.startFrame3)
								{
									worker2.manFrame3(false,1,100);
								}
								
							}else
							{
								worker.manSetRefSprite(light.manSpr, 0);
								if(!worker.startFrame3)
								{
									worker.manFrame3(false,1,100);
								}
							}
							
						}
					}
					
					for(int i=0;i<questItemV.size();i++)
					{
						Item item=(Item)questItemV.elementAt(i);
					}
					//延迟结束后换上新顾客
					if(custInDelayTime>=15)
					{							
						customerOutTime=0;						
						isStart=true;
						for(int i=0;i<moneyV.size();i++)
						{
							man money=(man)moneyV.elementAt(i);
							money.startFrame3=false;
						}
						
						for(int i=0;i<workerV.size();i++)
						{
							man worker=(man)workerV.elementAt(i);
							worker.startFrame3=false;
						}						
						
						for(int i=0;i<airReach.length;i++)
						{
							airReach[i]=false;
						}
						
						for(int i=0;i<airV.size();i++)
						{
							man air=(man)airV.elementAt(i);
							air.startFrame3=false;
							air.manSetFrameData(0);
							air.manSpr.setVisible(false);
						}
						
						customerV.removeAllElements();
						// nextInt(10)+11 gives a customer type from 11 to 20 inclusive.
						customerV.addElement(new man(RM.nextInt(10)+11));	
						
						for(int i=0;i<customerV.size();i++)
						{
							man customer=(man)customerV.elementAt(i);
							customer.manSetXY(bgX+132
									,bgY+103);
						}	

						isItWrong=false;
						questItemV.removeAllElements();
						answerItemV.removeAllElements();						
						custInDelayTime=0;
						isCustON=true;
						OXSpr.setVisible(false);

						// The customer allows 200 ticks of waiting. At the 30 ms gate this is
						// roughly 6 seconds, or longer if frames come slower.
						custWaitTime=200;
						
						questNumCount(true);
						
					}					
				}else if(isCustON)
				{
					cakemakerVAct();
					
					questItemSpr.setVisible(true);
					for(int i=0;i<answerItemV.size();i++)
					{
						
						Item it=(Item)answerItemV.elementAt(i);
						// isItReach ends up holding the result for the last answer item only, and
						// that value gates the judged branches below. airReach is indexed by the
						// answer position, so answerItemV must never hold more than 8 items.
						isItReach=it.itemAct2(
								answerItemSpr[i],
								answerItemSpr[i].getX(),
								answerItemSpr[i].getY(),
								bgX+114+i*15,
								bgY+187);
						airReach[i]=isItReach;
					}
					
					airVAct();
					
					// From how the branches use it, checkAnswer()==0 appears to mean still
					// undecided, 1 correct and 2 wrong. A correct or wrong result is only acted on
					// once isItReach shows the item has arrived.
					if(checkAnswer()==0&&custWaitTime>0&&!isWorkerSleep)
					{
						for(int i=0;i<rubbishCanV.size();i++)
						{
							man rubbish=(man)rubbishCanV.elementAt(i);
							rubbish.manFrame2(false, 0, 100);
							rubbish.manSetVisible(false);
						}
						
						for(int i=0;i<customerV.size();i++)
						{
							man customer=(man)customerV.elementAt(i);
							customer.manSetFrameData(0);
						}
						
						man worker=(man)workerV.elementAt(0);
						if(worker.manGetType()!=0)
						{
							workerV.removeAllElements();
							workerV.addElement(new man(0));
							man worker2=(man)workerV.elementAt(0);
							worker2.manFrame2(true,0,30);
						}else
						{
							worker.manFrame2(true,0,30);
						}
					}else if(checkAnswer()==1&&isItReach)
					{
						for(int i=0;i<customerV.size();i++)
						{
							man customer=(man)customerV.elementAt(i);
							customer.manSetFrameData(1);
						}
					}else if((checkAnswer()==2&&isItReach)||custWaitTime<=0)
					{
						for(int i=0;i<rubbishCanV.size();i++)
						{
							man rubbish=(man)rubbishCanV.elementAt(i);
							//坏了，扔东西！
							rubbish.manFrame2(false, 0, 100);
							rubbish.manSetVisible(true);
						}
						
						for(int i=0;i<customerV.size();i++)
						{
							man customer=(man)customerV.elementAt(i);
							customer.manSetFrameData(2);
						}		
						
					}else if(checkAnswer()==0&&isWorkerSleep)
					{
						man worker=(man)workerV.elementAt(0);
						if(worker.manGetType()!=2)
						{
							workerV.removeAllElements();
							workerV.addElement(new man(2));
							man worker2=(man)workerV.elementAt(0);
							worker2.manFrame2(true,0,30);
						}else
						{
							worker.manFrame2(true,0,30);
						}						
					}
					
					// custWaitTime is decremented before the test below, so a timeout is judged
					// when it goes negative. The check at the timeout branch also accepts zero,
					// because custWaitTime is reset to 0 on every outcome.
					custWaitTime--;
					
					if(checkAnswer()!=0||custWaitTime<0)			
					{
						if(checkAnswer()==1&&isItReach)
						{
							isComboON=true;
							comboNum++;//连击数
							
							// Combo bonuses are paid only on the exact counts listed. At 30 or
							// more, 1000 is paid and the count restarts at 1, not 0, so the next
							// bonus comes at 3 after two more hits.
							if(comboNum==3)
							{
								playerMoney+=50;
							}else if(comboNum==5)
							{
								playerMoney+=100;
							}else if(comboNum==8)
							{
								playerMoney+=150;
							}
							else if(comboNum==10)
							{
								playerMoney+=250;
							}
							else if(comboNum==15)
							{
								playerMoney+=350;
							}
							else if(comboNum==18)
							{
								playerMoney+=550;
							}
							else if(comboNum==25)
							{
								playerMoney+=800;
							}
							else if(comboNum>=30)//连击满30给1000金额，之后重新计数
							{
								playerMoney+=1000;
								comboNum=1;
							}
							OXSpr.setVisible(true);
							OXIndex=true;
							OXSprAct();
							int nextlevelstart=6;
							// The per-order pay depends on the layer. Layers up to 5 pay layer×50
							// (for example 5 → 250). Layers 6, 7 and 8 pay 350, 450 and 550. Any
							// layer above 8 pays nothing extra.
							if(singleLimitLayer==6)
							{							
								playerMoney=playerMoney+((singleLimitLayer+1)*50);
							}else if(singleLimitLayer==7)
							{							
								playerMoney=playerMoney+((singleLimitLayer+2)*50);
							}else if(singleLimitLayer==8)
							{							
								playerMoney=playerMoney+((singleLimitLayer+3)*50);
							}else if(singleLimitLayer<=nextlevelstart-1)
							{
								playerMoney=playerMoney+(singleLimitLayer*50);
							}
							isCustON=false;
							for(int i=0;i<answerNum.length;i++)
							{
								answerNum[i]=0;
							}
							custWaitTime=0;
							isItWrong=false;
							
							closeEffectMusic();
							effectMusic(2);
						}else if(checkAnswer()==2&&isItReach)
						{
							isComboON=false;
							OXSpr.setVisible(true);
							OXIndex=false;
							OXSprAct();
							
							// A wrong order or a timeout costs 90, and money is clamped at 0. The
							// combo count is not reset here; only isComboON is cleared.
							playerMoney=playerMoney-90;
							if(playerMoney<0)
							{
								playerMoney=0;
							}
							isCustON=false;					
							for(int i=0;i<answerNum.length;i++)
							{
								answerNum[i]=0;
							}
							
							custWaitTime=0;
							isItWrong=true;
							
							closeEffectMusic();
							effectMusic(3);
						}
						
						else if(checkAnswer()==0&&custWaitTime<=0)
						{
							isComboON=false;
							OXSpr.setVisible(true);
							OXIndex=false;
							OXSprAct();
							
							playerMoney=playerMoney-90;
							if(playerMoney<0)
							{
								playerMoney=0;
							}
							isCustON=false;					
							for(int i=0;i<answerNum.length;i++)
							{
								answerNum[i]=0;
							}
							
							custWaitTime=0;
							isItWrong=true;
							
							closeEffectMusic();
							effectMusic(3);
						}
					}
					comboAct();
				}
				
				moneyBarNumIndexCount();
				talkFrameSprAct();

				et=System.currentTimeMillis();	
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}else if(gameFlow==3)
		{
			if(st-et>60)
			{
				gameStartSprActTime++;				
				if(gameStartSprActTime>=18)
				{
					gameStartSprActTime=0;
				}
				pressAnyKeySprAct();


				if(isGameStart)
				{
					// The worker walks in from the left until reaching bgX. After that the start
					// sprite counts GF3Time up before play begins. A replacement worker waits 5
					// ticks and steps 3 px, while the normal worker waits 10 ticks and steps 20
					// px.
					man worker=(man)workerV.elementAt(0);
					if(worker.manGetType()!=0)
					{
						workerV.removeAllElements();
						workerV.addElement(new man(0));
						man worker2=(man)workerV.elementAt(0);
						worker2.manFrame2(true,0,30);

						if(worker2.manGetX()<bgX)
						{
							worker2.manMove(3,0);
						}else
						{
							worker2.manSetXY(bgX-5,bgY+2);
							gameStartSprAct();
							GF3Time++;
							if(GF3Time>=5)
							{
								GF3Time=0;
								gameStartSprActTime=0;
								gameFlow=2;
								customerV.removeAllElements();
							}
						}
					}else
					{
						if(worker.manGetX()<bgX)
						{
							worker.manMove(20,0);
						}else
						{
							worker.manSetXY(bgX,bgY+2);
							gameStartSprAct();
							GF3Time++;
							if(GF3Time>=10)
							{
								GF3Time=0;
								gameStartSprActTime=0;
								gameFlow=2;
								customerV.removeAllElements();
							}
						}
						worker.manFrame2(true,0,30);
					}
				}else
				{
					gameStartSpr.setVisible(false);
					man worker=(man)workerV.elementAt(0);
					if(worker.manGetType()!=0)
					{
						workerV.removeAllElements();
						workerV.addElement(new man(0));
						man worker2=(man)workerV.elementAt(0);
						if(!worker2.startFrame3)
						{
							worker2.manFrame3(false,0,100);
						}
						worker2.manSetXY(bgX-200,bgY+2);
					}
					// This repositions the old worker reference even after it was swapped out, so
					// the newly added worker2 is the one that actually stays in workerV.
					worker.manSetXY(bgX-200,bgY+2);
				}
				
				for(int i=0;i<moneyV.size();i++)
				{
					man money=(man)moneyV.elementAt(i);
					money.startFrame3=false;
					money.manSetVisible(false);
				}
				
				for(int i=0;i<rubbishCanV.size();i++)
				{
					man rubbish=(man)rubbishCanV.elementAt(i);
					rubbish.manFrame2(false, 0, 100);
					rubbish.manSetVisible(false);
				}				
				
				et=System.currentTimeMillis();
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}else if(gameFlow==4)
		{
			if(st-et>100)
			{
				GF4Time++;
				// GF4Time wraps at 1000 so it cannot overflow. GF4NextStage is set once 5 ticks
				// have passed and is never cleared here.
				if(GF4Time>=1000)
				{
					GF4Time=0;
				}
				passSprActTime++;									
				if(passSprActTime>=18)
				{
					passSprActTime=0;
				}
				if(GF4Time>=5)
				{
					GF4NextStage=true;
				}
				passSprAct();
				
				man worker=(man)workerV.elementAt(0);
				man light=(man)lightV.elementAt(0);
				if(worker.manGetType()!=0)
				{
					workerV.removeAllElements();
					workerV.addElement(new man(0));
					man worker2=(man)workerV.elementAt(0);
					worker2.manSetRefSprite(light.manSpr, 0);
					if(!worker2.startFrame3)
					{
						worker2.manFrame3(false,1,100);
					}
					
				}else
				{
					worker.manSetRefSprite(light.manSpr, 0);
					if(!worker.startFrame3)
					{
						worker.manFrame3(false,1,100);
					}
				}
				
				et=System.currentTimeMillis();
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}			
			
		}else if(gameFlow==5)/*Menu Flow*/
		{
			if(st-et>60)
			{
				menuSprAct();
				et=System.currentTimeMillis();	
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}else if(gameFlow==6)/*Lose Flow*/
		{
			if(st-et>100)
			{
				
				for(int i=0;i<customerV.size();i++)
				{
					man customer=(man)customerV.elementAt(i);
					customer.manMove(0,-5);
					customer.manFrame(2,100);
				}
				
				
				man worker=(man)workerV.elementAt(0);
				if(worker.manGetType()!=0)
				{
					workerV.removeAllElements();
					workerV.addElement(new man(0));
					man worker2=(man)workerV.elementAt(0);
					if(!worker2.startFrame3)
					{
						worker2.manFrame3(false,2,100);
					}
					worker2.manMove(-5,0);
				}else
				{
					if(!worker.startFrame3)
					{
						worker.manFrame3(false,2,100);
					}
					worker.manMove(-5,0);
				}

				if(!loseFlowIndex)
				{
					loseHintSprActTime++;									
					if(loseHintSprActTime>=18)
					{
						loseHintSprActTime=0;
					}
					loseHintSprAct();					
					GF6Time++;
					// The lose hint animates for 5 ticks of 100 ms. After that, loseFlowIndex
					// freezes it and its counters are held at zero.
					if(GF6Time>=5)
					{
						loseFlowIndex=true;
					}
				}else
				{
					loseHintSprActTime=0;
					GF6Time=0;
				}
				
				et=System.currentTimeMillis();
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}
		else if(gameFlow==7)/*Pass Flow*/
		{
			if(st-et>60)
			{
				man dance=(man)danceV.elementAt(0);
				dance.manFrame2(true,0,60);
				// Each tick randomly picks one of three timing sets for the three pass lights.
				// passlightV must hold at least 3 elements.
				int tempA=RM.nextInt(3);
				if(tempA==0)
				{
					man star3=(man)passlightV.elementAt(0);
					star3.manFrame2(true, 0, 30);
					(	(man)passlightV.elementAt(1)).manFrame2(true, 1, 60);
					(	(man)passlightV.elementAt(2)).manFrame2(true, 2, 100);
				}else if(tempA==1)
				{
					man star3=(man)passlightV.elementAt(0);
					star3.manFrame2(true, 0, 60);
					(	(man)passlightV.elementAt(1)).manFrame2(true, 1, 30);
					(	(man)passlightV.elementAt(2)).manFrame2(true, 2, 10);
				}else if(tempA==2)
				{
					man star3=(man)passlightV.elementAt(0);
					star3.manFrame2(true, 0, 100);
					(	(man)passlightV.elementAt(1)).manFrame2(true, 1, 100);
					(	(man)passlightV.elementAt(2)).manFrame2(true, 2, 100);
				}
				
				et=System.currentTimeMillis();	
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}
		else if(gameFlow==8)/*MapHint Flow*/
		{
			// With a gate of 0 ms, the map-hint screen updates on every call that lands in a new
			// millisecond.
			if(st-et>0)
			{
				GF8Time++;
				if(GF8Time>=6)
				{
					GF8Time=0;
				}
				mapHintSprActTime++;									
				if(mapHintSprActTime>=18)
				{
					mapHintSprActTime=0;
				}
				mapHintSprAct();
				mapPageSelectSprAct();
				
				et=System.currentTimeMillis();			
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}
		else if(gameFlow==9)/*Word Flow*/
		{
			if(st-et>60)
			{
				wordSprAct();
								
				et=System.currentTimeMillis();	
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}
		}
		else if(gameFlow==11)/*GameTipMark Flow*/
		{
			if(st-et>60)
			{
				gameTipMarkSprAct();
								
				et=System.currentTimeMillis();	
				
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}			
		}
		else if(gameFlow==12)/*RestartFlow Flow*/
		{
			if(st-et>60)
			{
				GF12Time++;
				
				if(GF12Time>=18)
				{
					GF12Time=0;
				}
				restartGameSprAct();
								
				et=System.currentTimeMillis();	
			}else if(st-et2>100)
			{
				et2=System.currentTimeMillis();
			}			
		}
	}
	
	
}
