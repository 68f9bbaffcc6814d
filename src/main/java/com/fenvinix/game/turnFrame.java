/*
 * Runs a blocking screen between stages: a blue background with a turn image, a blinking next
 * button and a vertical version number. run() loops pointer handling, state update and painting
 * every frameDelay ms until exit() sets sleeping. In flow 1 the scene fades in from white, and the
 * call that completes the fade switches to flow 2. In flow 2 a touch starts a fade to black, and
 * when it completes exit() sets MainControl.flow to 5 and the loop ends.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class turnFrame {
	private static final short GF_GAMEFLOW1 = 1;
	private static final short GF_GAMEFLOW2 = 2;
	
	private boolean sleeping;
	
	private Sprite turnSpr;
	private Sprite nextSpr;
	private Sprite versionSpr;
	private Sprite verSpr;
	private Sprite verPointSpr;
	
	private int turnSprX;
	private int turnSprY;
	private int nextSprX;
	private int nextSprY;
	
	private int verSprX;
	private int verSprY;
	private int verPointSprX;
	private int verPointSprY;

	private int pressTimeCount;
	
	private int pointX;			//按壓到點
	private int pointY;			//按壓到點
	private int releaseX;		//放開觸控點
	private int releaseY;		//放開觸控點
	private int dragX;			//拖曳
	private int dragY;			//拖曳
	private int bgX;            
	private int bgY;         
	private int frameDelay;

	private boolean openON;			
	private boolean closeON;		
	private boolean goNextStage;
	
	long delayst = 0;
	long delayet = 0;
	long dtime = 0;
	private short gameFlow = 0;     
	long st = 0, st2 = 0, et = 0, et2 = 0,et3=0;
	private int GF1Time;
	private int GF2Time;
	
    private int versionNum;
    private int[] versionNumArr = new int[6];
	
	KeyCodePerformer kcp;
	Graphics g;

	changeStage cs;
	
	public turnFrame(KeyCodePerformer kcpin, Graphics gin){
	    kcp = kcpin;
	    g = gin;
	    
	    // Screen240 must run before dataLoad, which places verSpr from the offsets it sets; below
	    // width 240 they stay 0.
	    if(KeyCodePerformer.DEFAULT_WIDTH >= 240){
	    	Screen240();
	    }
	    
	    // versionSprPaint shows this as six digits, reading 11.40.03.
	    versionNum = 114003;
	    
	    dataLoad();
	    intSet();
    }
	
//Load data
	private void dataLoad(){
		cs = new changeStage(kcp, g);
		
		try  {
			Image tempImg;
			
			tempImg = Image.createImage("/images/turn.png");
			turnSpr = new Sprite(tempImg);
			
			tempImg = Image.createImage("/images/cover_button2.png");
			nextSpr = new Sprite(tempImg,tempImg.getWidth()/2,tempImg.getHeight());
			
			tempImg = Image.createImage("/images/map_number.png");
			versionSpr = new Sprite(tempImg, tempImg.getWidth(), tempImg.getHeight()/10);
			
			tempImg = Image.createImage("/images/ver.png");
			verSpr = new Sprite(tempImg, tempImg.getWidth(), tempImg.getHeight());
			
			tempImg = Image.createImage("/images/point.png");
			verPointSpr = new Sprite(tempImg, tempImg.getWidth(), tempImg.getHeight());
		} catch ( IOException e )  {
			System.err.println( "Failed loading images!" );
		}
		
        if(kcp.getWidth() < 380 & kcp.getHeight() > 430){
        	// turnSpr is centred on 320x480 and shifted 20 px right; nextSpr sits 10 px to its
        	// left, centred vertically.
        	turnSpr.setPosition(getCenter(320, turnSpr.getWidth())+ 20, getCenter(480, turnSpr.getHeight()));
            nextSpr.setFrame(0);	
            nextSpr.setPosition(turnSpr.getX()-nextSpr.getWidth()-10, getCenter(480, nextSpr.getHeight()));
        }else{
        	turnSpr.setPosition(getCenter(320, turnSpr.getWidth())+ 20, getCenter(480, turnSpr.getHeight()));
        	nextSpr.setFrame(0);	
        	nextSpr.setPosition(turnSpr.getX()-nextSpr.getWidth()-10, getCenter(480, nextSpr.getHeight()));
        }
        
        verSpr.setPosition(verSprX, verSprY);
	}
	
	private void intSet(){
		gameFlow = GF_GAMEFLOW1;
		// 150 ms per frame, until a touch in flow 2 drops it to 1 ms and speeds up the closing
		// fade.
		frameDelay = 150;
	}
	
	//版號繪製
		private void versionSprPaint(){
			// Splits the number by place: 114003 gives 1, 1, 4, 0, 0, 3, each used as a frame of
			// the ten-row digit sheet.
			versionNumArr[0] = versionNum/100000;
			versionNumArr[1] = versionNum%100000/10000;
			versionNumArr[2] = versionNum%100000%10000/1000;
			versionNumArr[3] = versionNum%100000%10000%1000/100;
			versionNumArr[4] = versionNum%100000%10000%1000%100/10;
			versionNumArr[5] = versionNum%100000%10000%1000%100%10;
			
			// Digits run down the column 20 px apart from bgY + 520, with a point after the second
			// and fourth digits.
			versionSpr.setFrame(versionNumArr[0]);
			versionSpr.setPosition(bgX+0, bgY+520);
			versionSpr.paint(g);
			
			versionSpr.setFrame(versionNumArr[1]);
			versionSpr.setPosition(bgX+0, bgY+540);
			versionSpr.paint(g);
			
			verPointSpr.setPosition(bgX-3, bgY+555);
			verPointSpr.paint(g);
			
			versionSpr.setFrame(versionNumArr[2]);
			versionSpr.setPosition(bgX+0, bgY+560);
			versionSpr.paint(g);
			
			versionSpr.setFrame(versionNumArr[3]);
			versionSpr.setPosition(bgX+0, bgY+580);
			versionSpr.paint(g);
			
			verPointSpr.setPosition(bgX-3, bgY+595);
			verPointSpr.paint(g);
			
			versionSpr.setFrame(versionNumArr[4]);
			versionSpr.setPosition(bgX+0, bgY+600);
			versionSpr.paint(g);
			
			versionSpr.setFrame(versionNumArr[5]);
			versionSpr.setPosition(bgX+0, bgY+620);
			versionSpr.paint(g);
		}
		
	private int getCenter(int canvasValue, int sprValue){  
		// Also stored in the field center; for example, a 100-px sprite on 320 gives 110.
		center = (canvasValue - sprValue)/2;
		return center;
	} 
	
	int center;
	
	private void nextSprAct(){
		// Blinks only in flow 2: GF2Time cycles 0–17, so frame 0 shows for ten ticks and frame 1
		// for eight.
		if(gameFlow == GF_GAMEFLOW2){
			if(GF2Time >= 10){
				nextSpr.setFrame(1);
			}else{
				nextSpr.setFrame(0);
			}
		}
	}
	
	//主迴圈
	public void run() {    
	    while (!sleeping) { 
	      pointerWork();
	      data();
	      gamePaint(g);
	        
	      try  
	      {
	        Thread.sleep(frameDelay);
	      } catch (Exception e)  {
	        e.printStackTrace();
	      }
	    }
	}
	
	
	private void special_open(){
			kcp.resetKeyCode();
			if(gameFlow == GF_GAMEFLOW1){gameFlow = GF_GAMEFLOW2;}
			openON = false;
	}
	
	private void special_close(){
		boolean finish = false;
		if(gameFlow == GF_GAMEFLOW2){
			// Draws one frame of the black fade; with step 8 the fifth call finishes. goNextStage
			// stays set, so gamePaint comes back here every frame until then.
			finish = cs.drawDisBlack(8);
			if(finish ==true){
				// exit() sets sleeping first, so the black fill below is flushed by gamePaint and
				// then run() leaves its loop.
				exit();
				g.setColor(0, 0, 0);		// 全黑畫面
				g.fillRect(0, 0, 320, 480);
			}
		}
		closeON = false;
	}
	
	private void pointerWork(){
		pointX = kcp.pointPX;				//按壓到點
		pointY = kcp.pointPY;				//按壓到點
		releaseX = kcp.releaseRX;			//放開觸控點
		releaseY = kcp.releaseRY;			//放開觸控點
		dragX = kcp.dragDX;					//拖曳
		dragY = kcp.dragDY;					//拖曳
		
		pressTimeCount++;
		if(pressTimeCount >= 1000){pressTimeCount = 0;}
		
		// A press counts only when both coordinates are nonzero. The point is cleared either way,
		// so each press acts once.
		if(pointX != 0 && pointY != 0){
			anyKey();
			kcp.resetPointKey();
		}
		kcp.resetPointKey();
	}
	
	//任意鍵
	private void anyKey(){
		if(gameFlow == GF_GAMEFLOW2){
			// Ignored in flow 1, so touches during the white fade-in are dropped.
			goNextStage = true;
			frameDelay = 1;
		}
	}
	
//data setting
	private void data(){
		if(gameFlow == GF_GAMEFLOW1){
			GF1Time++;
			if(GF1Time >= 18){GF1Time = 0;}
			nextSprAct();
		}else if(gameFlow == GF_GAMEFLOW2){
			GF2Time++;
			if(GF2Time >= 18){GF2Time = 0;}
			nextSprAct();
		}
	}
	
//Paint動作
	public void gamePaint(Graphics g){
		//繪製背景
		g.setColor(0x216fe3);
	    g.fillRect(0, 0, 320, 480);
		
	    // The fade overlay is drawn after the sprites so it covers them: opaque white, then alpha
	    // 0xA0, then 0x40. On the fourth frame the scene is clear and the flow switches.
	    if(gameFlow == GF_GAMEFLOW1){
		      turnSpr.paint(g);
		      nextSpr.paint(g);
		      versionSprPaint();
		      verSpr.paint(g);
		      
		      //開場過場特效
			  if(cs.drawAllWhite(12)== true){
				openON = true;  
			  }
			  if(openON == true){
				  special_open();
			  }
		  }else if(gameFlow == GF_GAMEFLOW2){

			  turnSpr.paint(g);
			  nextSpr.paint(g);
			  versionSprPaint();
			  verSpr.paint(g);
			  
			  if(goNextStage == true){
				  closeON = true;
			  }
			  if(closeON == true){
				  special_close();
			  }
		  }
		kcp.flushGraphics();
	}
	
//離開畫面
  private void exit(){
	    sleeping = true;
	    
	    // Hands control back by setting MainControl.flow to 5 and clearing the static
	    // KeyCodePerformer.mp.
	    MainControl.flow = 5;
	    
	    if(kcp != null){
	        KeyCodePerformer.mp = null;
	    }
	    System.gc();
  }
  
//主要位置設定
  public void Screen240(){
	  	bgX = KeyCodePerformer.screenX;
        bgY = KeyCodePerformer.screenY;
        turnSprX = bgX+124;
        turnSprY = bgY+225;
        nextSprX = bgX+40;
      	nextSprY = bgY+183;
      	verPointSprX = bgX;
      	verPointSprY = bgY;
      	verSprX = bgX+0;
      	verSprY = bgY+486;
  }
	
}
