/*
 * Runs a blocking volume dialog. The constructor picks button coordinates by screen width, loads
 * the panel, bar and button sprites, and reads the system volume as a level from 0 to 5. run then
 * loops every 33 ms: it reads touch input, then keys, then the timer, then paints and flushes,
 * until a touch on the panel or the fire key sets sleeping. Each level change is written straight
 * back through KeyCodePerformer.setVolume as level times 20, so level 3 sets 60.
 */
package com.fenvinix.title;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class VolumeSet{
    //Image and Sprite
    private Sprite volume_Spr ;
    private Sprite volBar_Spr;
    private Sprite volumePlusSpr;
    private Sprite volumeSubSpr;
    private Sprite volumeOkSpr;
    
    KeyCodePerformer kcp;
    Graphics g;
    Object musicPlayer;
    private int timeCount;
	private long st = 0;
	private long et = 0;
	private long et2 = 0;
    
    boolean isVolumePlus = false;
    boolean isVolumeSub = false;
    boolean isVolumeOk = false;
    
    //Int
    private short volume;
    private int bgX;
    private int bgY;
    //PointerObject
    private int dragX;
    private int dragY;
    private int releaseX;
    private int releaseY;
    private int pointX;
    private int pointY;
    //Cancel Pointer Anomaly
    private int pressTimeCount;
    private int volumePlusSprX;
    private int volumePlusSprY;
    private int volumeSubSprX;
    private int volumeSubSprY;
    private int volumeOkSprX;
    private int volumeOkSprY;
    private boolean sleeping;
    private long frameDelay;
    private int inputDelay;
    
    public VolumeSet(KeyCodePerformer kcp, Graphics g, Object musicPlayer) {
        this.kcp = kcp;
        this.g = g;
        this.musicPlayer = musicPlayer;
        kcp.setFullScreenMode(true);
         //component resizer
        if(kcp.DEFAULT_WIDTH >= 240){ 
            // The button coordinates must be set before dataload, which places the button sprites
            // from them; Screen176 and widths from 177 to 239 leave them at 0.
            Screen240(); 
        } else if(kcp.DEFAULT_WIDTH <= 176) {
            Screen176();
        }
        // 33 ms between loop passes gives about 30 frames per second.
        frameDelay = 33l;
        inputDelay = 0;
        dataload();
        intset();
    }
    
    private void dataload(){
        try{
            Image volume_img = Image.createImage("/images/volume.png");
            volume_Spr = new Sprite(volume_img);
            Image volBar_img = Image.createImage("/images/volume_bar.png");
            // The bar sheet holds six frames side by side, one for each level from 0 to 5.
            volBar_Spr = new Sprite(volBar_img,volBar_img.getWidth()/6,volBar_img.getHeight());
            System.gc();
        }catch(IOException e){
            System.err.println("Failed loading images!"); 
        }
        selectRLOCardSprLoad();
    }
    
    /**
     * Divides the system volume by 20 to get a level, so 45 gives 2; any result outside 0..5 falls
     * back to 2.
     */
    private void intset(){
        /*
         * get system sound volume.
         * */   
		volume = (short)(KeyCodePerformer.getVolume() / 20);
		/*
		 * reliability
		 * */
		if(volume > 5 || volume < 0) volume = 2;
        // Centres the panel; pointerWork measures its touch zones from this position.
        volume_Spr.setPosition((kcp.getWidth() - volume_Spr.getWidth()) / 2,(kcp.getHeight() - volume_Spr.getHeight()) / 2);
    }
    
    //Effect
    //Plus, sub and ok buttons
    private void selectRLOCardSprLoad(){
		try{
			Image select_right_img = Image.createImage("/images/volumeplus.png");
			volumePlusSpr = new Sprite(select_right_img,select_right_img.getWidth(),select_right_img.getHeight());
			Image select_left_img = Image.createImage("/images/volumesub.png");
			volumeSubSpr = new Sprite(select_left_img,select_left_img.getWidth(),select_left_img.getHeight());
			Image select_ok_img = Image.createImage("/images/volumeok.png");
			volumeOkSpr = new Sprite(select_ok_img,select_ok_img.getWidth(),select_ok_img.getHeight());
		}catch(Exception e){}
		volumePlusSpr.setPosition(volumePlusSprX,volumePlusSprY);
		volumeSubSpr.setPosition(volumeSubSprX,volumeSubSprY);
		volumeOkSpr.setPosition(volumeOkSprX,volumeOkSprY);
	}
	
	/**
	 * Advances the press animation one frame per call and clears the flag when the frame sequence
	 * wraps back to 0, so it plays once.
	 */
	private void volumePlusAct(){
		if(isVolumePlus){
			volumePlusSpr.nextFrame();
			if(volumePlusSpr.getFrame() == 0) isVolumePlus = false;
		}
	}
	
	private void volumeSubAct(){
		if(isVolumeSub){
			volumeSubSpr.nextFrame();
			if(volumeSubSpr.getFrame() == 0) isVolumeSub = false;
		}
	}
    
    private void volumeOkAct(){
        if(isVolumeOk){
            volumeOkSpr.nextFrame();
            if(volumeOkSpr.getFrame() == 0){
                isVolumeOk = false;
            }
        }
    }
    
    private void pointerWork(){
		pointX = KeyCodePerformer.pointPX;
		pointY = KeyCodePerformer.pointPY;
		// Counts passes since the last accepted touch. A zone acts only after 5 passes, about 165
		// ms, so a held touch does not repeat every frame; the wrap at 1000 keeps the count
		// bounded.
		pressTimeCount++;
		if(pressTimeCount >= 1000) pressTimeCount = 0;
		//touch on the volume panel confirms
		if(pointX >= volume_Spr.getX() && pointX <= volume_Spr.getX() + volume_Spr.getWidth()
		   && pointY>= volume_Spr.getY() && pointY <= volume_Spr.getY() + volume_Spr.getHeight() && pressTimeCount >= 5){
            isVolumeOk = true;
            sleeping = true;
            System.out.println("FIx bug0");
            pressTimeCount = 0;
		}
		// A touch anywhere left of the panel's left edge lowers the level, clamped at 0.
		if(pointX <= volume_Spr.getX() && pointX > 0 && pointY > 0 && pointY <= kcp.getHeight() && pressTimeCount >= 5){
            System.out.println("FIx bug1");
			isVolumeSub = true;
			volume--;
			if(volume < 0){
				volume = 0;
				pressTimeCount = 0;
			}
			KeyCodePerformer.setVolume(volume * 20);
			pressTimeCount = 0;
		}
		// A touch anywhere right of the panel's right edge raises the level, capped at 5.
		if(pointX >= volume_Spr.getX() + volume_Spr.getWidth() && pointX <= kcp.getWidth() 
           && pointY >= 0 && pointY <= kcp.getHeight() && pressTimeCount >= 5){
            System.out.println("FIx bug2");
			isVolumePlus = true;
			volume++;
			if(volume > 5){
				volume = 5;
				pressTimeCount = 0;
			}
			KeyCodePerformer.setVolume(volume * 20);
			pressTimeCount = 0;
		}
		kcp.resetPointKey();
	}
    
    public void run(){
        while(!sleeping){
            pointerWork();
            keyWork();
            data();
            gamePaint(g);
            try{
                Thread.sleep(frameDelay);
            } catch(InterruptedException e){}
        }
    }
    
    private void data(){
		st = System.currentTimeMillis();
		// Once more than 60 ms has passed, timeCount steps through 0 to 17; otherwise the branch
		// gated at 100 ms only runs garbage collection.
		if(st - et > 60){
			timeCount ++;
			if(timeCount >= 18) timeCount = 0;
			System.gc();
			et = System.currentTimeMillis();
		}else if(st - et2 > 100){
			System.gc();
			et2 = System.currentTimeMillis();
		}
	}
    
    private void keyWork(){
        // Only a key state equal to exactly one case constant acts; each pass moves the level by
        // one, clamped to 0..5 like the touch zones.
        switch(kcp.getKeyStates()){
			case KeyCodePerformer.RIGHT_PRESSED://volume plus
			case KeyCodePerformer.KEY_NUM6:
				volume++;
				if(volume > 5) volume = 5;
				KeyCodePerformer.setVolume(volume * 20);
			break;
			case KeyCodePerformer.LEFT_PRESSED:
			case KeyCodePerformer.KEY_NUM4://volume sub
				volume--;
				if(volume < 0) volume = 0;
				KeyCodePerformer.setVolume(volume * 20);
			break;
			case KeyCodePerformer.FIRE_PRESSED:
			case KeyCodePerformer.KEY_NUM5://select				
				sleeping = true;
			break;
        }
    }
    
    private void gamePaint(Graphics g){
        volume_Spr.paint(g);
        // Draws level+1 bars, so level 0 still shows frame 0 and level 5 shows all six; bar i sits
        // 35 px in from the panel, plus i times (width+1).
        for(int i = 0; i <= volume; i++){
            volBar_Spr.setFrame(i);
            volBar_Spr.setPosition(volume_Spr.getX()+35 + volBar_Spr.getWidth()*i + i*1,volume_Spr.getY()+3);
            volBar_Spr.paint(g);
        }
        volumePlusSpr.paint(g);
        volumeSubSpr.paint(g);
        volumeOkSpr.paint(g);
        kcp.flushGraphics();
    }
    
    //Get the component location according to different resolution automatically.
	public void Screen240(){
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
		volumePlusSprX = 167 + bgX;
		volumePlusSprY = 121 + bgY;
		volumeSubSprX = 58 + bgX;
		volumeSubSprY = 123 + bgY;
		volumeOkSprX = 109 + bgX;
		volumeOkSprY = 151 + bgY;
		
	}
	
	public void Screen176(){
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}
    
    
    
    
    
}
