/*
 * Keeps wall-clock timestamps in whole seconds and picks random integers in an inclusive range.
 */
package com.fenvinix.game;

import java.util.Random;

public class timeDecice {
	static Random random = new Random();
  //計算秒數
  //程式執行之初始時間，延遲時間，停頓時間等TIME設定的項目
	 public int sleepTime;			//sleep用的時間點
	 public int FsTime;				//初始時間點
	 public int stopFStime;		//停頓時間點
	 public int totalStopTime;	//暫停總時間
  
  //取得停頓時間的點(秒數)
  public int getStopTime()
  {
    return stopFStime;       
  }
  
//設定停頓時間
  public int setStopTime()
  {
	  stopFStime = getNewTime();
 	  return stopFStime;
  }
  
//取得min~max之間的隨機數
  public int getRandTime(int min,int max){
	     // Inclusive at both ends: for min 3 and max 5, the absolute random value modulo 3 gives
	     // 0–2, and adding 3 gives 3–5.
	     return Math.abs(random.nextInt())%(max-min+1) + min;
  }
  
  
//設定要睡眠的時間
  public int setSleepTime()
  {
	  sleepTime = getNewTime();
	  return sleepTime;
  } 

//初始化時間
  public int setFirstTime()
  {
	  FsTime = getNewTime();
	return FsTime;
  }
 
//檢查運算時間
  public int getCountTime(int newTime,int OldTime){
	  // A newTime of 0 counts as unset and yields 0 rather than a difference.
	  return (newTime==0?0:newTime-OldTime);
	}

//取得系統時間(秒)
  public static int getNewTime()
  {
	  return (int)(System.currentTimeMillis()/1000);
  }

}
