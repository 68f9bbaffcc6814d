/*
 * Wraps one NewSprite chosen by a numeric type code and adds frame-sequence helpers that report
 * completion through flags. The constructor loads the asset group for the code. manFrame,
 * manFrame2 and manFrame3 each keep their own flag, which callers reset through manSetStartFrame,
 * manSetStartFrame2 or the public field startFrame3. The other methods pass straight through to
 * the sprite.
 */
package com.fenvinix.game;

import javax.microedition.lcdui.Graphics;

import kiwi.database.newsprite.NewSprite;

public class man {
  public NewSprite manSpr;
  private int manType;
  private boolean startframe;
  public boolean startFrame2;
  public boolean startFrame3;
  
  
  //確認類別後依所需素材群組建立角色Sprite
  public man(int mantype){
	  manType = mantype;
	  dataLoad(manType);
  }
 
  /**
   * Codes 0–2, 11–20, 31–32 and 41–46 each map to one asset name under /newsprite/. Any other code
   * leaves manSpr null, so the sprite methods must not be used on such an object.
   */
  private void dataLoad(int mantype){
	  if(mantype == 0){
		  manSpr = NewSprite.getNewSprite("open0", "/newsprite/");
	  }else if(mantype == 1){
		  manSpr = NewSprite.getNewSprite("open1", "/newsprite/");
	  }else if(mantype == 2){
		  manSpr = NewSprite.getNewSprite("open2", "/newsprite/");
	  }else if(mantype == 11){
		  manSpr = NewSprite.getNewSprite("guest0", "/newsprite/");
	  }else if(mantype == 12){
		  manSpr = NewSprite.getNewSprite("guest1", "/newsprite/");
	  }else if(mantype == 13){
		  manSpr = NewSprite.getNewSprite("guest2", "/newsprite/");
	  }else if(mantype == 14){
		  manSpr = NewSprite.getNewSprite("guest3", "/newsprite/");
	  }else if(mantype == 15){
		  manSpr = NewSprite.getNewSprite("guest4", "/newsprite/");
	  }else if(mantype == 16){
		  manSpr = NewSprite.getNewSprite("guest5", "/newsprite/");
	  }else if(mantype == 17){
		  manSpr = NewSprite.getNewSprite("guest6", "/newsprite/");
	  }else if(mantype == 18){
		  manSpr = NewSprite.getNewSprite("guest7", "/newsprite/");
	  }else if(mantype == 19){
		  manSpr = NewSprite.getNewSprite("guest8", "/newsprite/");
	  }else if(mantype == 20){
		  manSpr = NewSprite.getNewSprite("guest9", "/newsprite/");
	  }else if(mantype == 31){
		  manSpr = NewSprite.getNewSprite("effect_rubbish0", "/newsprite/");
	  }else if(mantype == 32){
		  manSpr = NewSprite.getNewSprite("effect_rubbish1", "/newsprite/");
	  }else if(mantype == 41){
		  manSpr = NewSprite.getNewSprite("effect_light", "/newsprite/");
  	  }else if(mantype == 42){
  		  manSpr = NewSprite.getNewSprite("effect_money", "/newsprite/");
  	  }else if(mantype == 43){
  		  manSpr = NewSprite.getNewSprite("effect_star", "/newsprite/");
  	  }else if(mantype == 44){
  		  manSpr = NewSprite.getNewSprite("sys05", "/newsprite/");
  	  }else if(mantype == 45){
  		  manSpr = NewSprite.getNewSprite("asys_end_dance", "/newsprite/");
  	  }else if(mantype == 46){
  	      manSpr = NewSprite.getNewSprite("cover_light", "/newsprite/");
  	  }
  }

  //人物類別來連接對應的素材群組
  public void manSetRefSprite(NewSprite ns, int loc){
 	 manSpr.setRefSprite(ns, loc);
  }
  
  public void manSetStartFrame(boolean isstartframe){
	  startframe = isstartframe;
  }
  
  /**
   * Two-phase cycle driven by startframe. A call with the flag false loads framedata, sets the
   * flag and returns true. Later calls advance the sprite; once nextFrame reports true, the flag
   * clears and the call returns false, so the next call reloads the sequence. A framespeed of 100
   * uses the argument-less nextFrame.
   */
  public boolean manFrame(int framedata, int framespeed){
	  if(startframe == false){
		  manSpr.setFrameSequenceData(framedata);
		  startframe = true;
	  }else{
		  if(framespeed == 100){
			  if(manSpr.nextFrame() == true){
				  startframe = false;
			  }
		  }else if(framespeed != 100){
			  if(manSpr.nextFrame(framespeed) == true){
				  startframe = false;
			  }	  
		  }
	  }
	  return startframe;
  }
  
  //非固定時間重複動畫或結尾停留
  public boolean manFrame2(boolean isrepeat, int framedata, int framespeed){
	//檢查動畫是否需要切換
	  if(manSpr.getFrameSequenceData() != framedata)
		  manSpr.setFrameSequenceData(framedata);
	  
      // The sequence is reloaded only when it differs, so repeated calls keep their place. Without
      // repeat, the sprite advances until nextFrame(framespeed) reports true; startFrame2 then
      // latches and the frame holds until manSetStartFrame2(false). With repeat, it always
      // advances and the flag is left as it was.
      if(isrepeat == false){
    	//非重複動畫，播到最後一格後停留
    	  if(startFrame2 == false){	
        	if(manSpr.nextFrame(framespeed) == true){
        		//如果動畫已到尾端frame
        		startFrame2 = true;
        	}
        	}
      }else if(isrepeat == true){
    	//重複動畫
    	  manSpr.nextFrame(framespeed); 
      }
      return startFrame2;
  }
  
  public void manSetStartFrame2(boolean startframe2){
	  startFrame2 = startframe2;
  }
  
  /**
   * Unlike manFrame2, this keeps advancing after the end. startFrame3 turns true on the last
   * frame, getFrameCount() - 1, and nothing here clears it.
   */
  public void manFrame3(boolean isrepeat, int framedata, int framespeed){
	  //檢查動畫是否需要切換
	  if(manSpr.getFrameSequenceData() != framedata)
		  manSpr.setFrameSequenceData(framedata);
	  
	  if(isrepeat == false){
		  manSpr.nextFrame(framespeed);
		  if(manSpr.getFrame() == manSpr.getFrameCount()-1)
			  startFrame3 = true;
	  }else if(isrepeat == true){
		  manSpr.nextFrame(framespeed);
	  }
  }
  public int manGetType(){
	  return manType;
  }
  
  //Following methods are used for manSpr which use NewSprite class
  public void manSetXY(int x, int y){
	  manSpr.setPosition(x, y);
  }
  
  public void manMove(int x, int y){
	  manSpr.move(x, y);
  }
  
  public void manSetFrame(int frame){
	  manSpr.setFrame(frame);
  }

  public void manNextFrame(){
	  manSpr.nextFrame();
  }
  
  public boolean manNextFrameEnd(int addtime){
	 return manSpr.nextFrameToEnd(addtime); 
  }
  
  public int manGetX(){
	  return manSpr.getX();
  }
  
  public int manGetY(){
	  return manSpr.getY();
  }
  
  public int manGetFrame(){
	  return manSpr.getFrame();
  }
  
  public int manGetFrameCount(){
	  return manSpr.getFrameCount();
  }
  
  public int manGetFrameData(){
	  return manSpr.getFrameSequenceData();
  }
  
  public void manSetFrameData(int framedata){
	  manSpr.setFrameSequenceData(framedata);
  }
  
  public boolean manGetVisible(){
	  return manSpr.isVisible();
  }
  
  public void manSetVisible(boolean visible){
	  manSpr.setVisible(visible);
  }
  
  public void manPaint(Graphics g){
	  manSpr.paint(g);
  }
  
}
