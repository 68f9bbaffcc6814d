/*
 * Shows the sound on/off prompt and waits for a choice. run polls touch and keys once per 33 ms
 * frame. A tap selects a button and a second tap on the selected button confirms, while fire or 5
 * confirms the current choice. Confirming calls KeyCodePerformer.setVolume with 100 or 0, ends the
 * loop and sets MainControl.flow to 1. The screen offset is captured before the images load so
 * that the back sprite can be placed.
 */
package com.fenvinix.title;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MusicSet {
    private Sprite musicbg_Spr;
    private Sprite onoff_Spr;
    private short selected;
    private short volume;
    private long frameDelay;
    private int inputDelay;
    private boolean sleeping;
    KeyCodePerformer kcp;
    Graphics g;
    private int bgX;
    private int bgY;

    private Sprite bigMusicBackSpr;
    private int bigMusicBackSprX;
    private int bigMusicBackSprY;
    private int bigMusicSelectIndex;// 大聲音檔按下的按鈕
    private Sprite bigMusicYesNoSpr;

	private int bigMusicSelectIndexTemp;

	private int pressTimeCount;
    private int pointX, pointY;

    public MusicSet(KeyCodePerformer keyCodePerformer, Graphics g2)
    {
        this.kcp = keyCodePerformer;
        this.g = g2;
        kcp.setFullScreenMode(true);
        // Screen240 must run before dataload, because bigMusicBackSprLoad positions the sprite
        // from the coordinates Screen240 sets. Widths below 240 other than 176 leave every offset
        // at 0.
        if (kcp.DEFAULT_WIDTH >= 240)
        {
            Screen240();
        }else if(kcp.DEFAULT_WIDTH == 176){
            Screen176();
        }
        frameDelay = 33L;
        inputDelay = 0;
        dataload();
        intset();
    }

    private void dataload()
    {
        try
        { 
            //音樂設定底圖
            musicbg_Spr = new Sprite(Image.createImage("/images/musicbg.png"));
            //ON OFF按鈕
            Image onoff_img = Image.createImage("/images/onoff.png");
            // The image holds two frames stacked vertically, so each frame is half its height.
            onoff_Spr = new Sprite(onoff_img, onoff_img.getWidth(), onoff_img.getHeight() / 2);
            System.gc();
        }
        catch (IOException e)
        {
            System.err.println("Failed loading images!");
        }
        bigMusicBackSprLoad();
        bigMusicYesNoSprLoad();
    }

    private void intset()
    {
        musicbg_Spr.setPosition((kcp.getWidth() - musicbg_Spr.getWidth()) / 2, (kcp.getHeight() - musicbg_Spr.getHeight()) / 2);
        onoff_Spr.setFrame(0);
        onoff_Spr.setPosition(musicbg_Spr.getX() + 22, musicbg_Spr.getY() + 50);
        selected = 0;

    }

    private void bigMusicBackSprLoad()
    {
        Image temp_img = null;
        try
        {
            temp_img = Image.createImage("/images/bigmusicbg.png");
            bigMusicBackSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight());
        }
        catch (IOException e)
        {

        }
        // The coordinates come from Screen240; otherwise they stay 0.
        bigMusicBackSpr.setPosition(bigMusicBackSprX, bigMusicBackSprY);
    }

    private void bigMusicYesNoSprLoad()
    {
        Image temp_img = null;
        try
        {
            temp_img = Image.createImage("/images/bigonoff.png");
            // Two stacked frames: frame 0 is shown for index 0 (sound on) and frame 1 for index 1
            // (sound off).
            bigMusicYesNoSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img.getHeight() / 2);
        }
        catch (IOException e)
        {

        }
    }

    private void bigMusicYesNoSprAct()
    {
        // The one sprite moves to the chosen button and switches frame, so it marks whichever
        // button is selected.
        if (bigMusicSelectIndex == 0)
        {
            bigMusicYesNoSpr.setFrame(0);
            bigMusicYesNoSpr.setPosition(bgX+100, bgY+354);
        }
        else if (bigMusicSelectIndex == 1)
        {
            bigMusicYesNoSpr.setFrame(1);
            bigMusicYesNoSpr.setPosition(bgX+169, bgY+354);
        }
    }

    private void pointerWork()
    {
        pointX = KeyCodePerformer.pointPX;
        pointY = KeyCodePerformer.pointPY;
        // Counts frames since the last accepted tap; the wrap at 1000 keeps it bounded.
        pressTimeCount++;
        if(pressTimeCount >=1000) pressTimeCount = 0;
        // Hit box for the on button: the left and top edges are exclusive, the right and bottom
        // inclusive, sized by the yes/no sprite. With no press pointX is 0, which lies left of bgX
        // + 111, so nothing matches.
        if (pointX > (bgX+111) && pointX <= (bgX+111) + bigMusicYesNoSpr.getWidth() && pointY > (bgY+355) && pointY <= (bgY+355) + bigMusicYesNoSpr.getHeight())
        {
        	// A tap counts only once 5 frames, about 165 ms, have passed since the last one. With
        	// both indexes starting at 0, a first tap on off sets index 1 and waits, and a second
        	// tap there fires and mutes. A first tap on on fires at once because temp already
        	// equals 0.
        	if(pressTimeCount >= 5 ){
			bigMusicSelectIndex = 0;
			if(bigMusicSelectIndexTemp == bigMusicSelectIndex){
				fireKeyAction(); pressTimeCount = 0;
			}			
			bigMusicSelectIndexTemp = bigMusicSelectIndex ;
			pressTimeCount = 0;
        	}
        }
        if (pointX > (bgX+187) && pointX <= (bgX+187) +  bigMusicYesNoSpr.getWidth() && pointY > (bgY+355) && pointY <= (bgY+355) + bigMusicYesNoSpr.getHeight() )
        { 
        	if(pressTimeCount >= 5 ){
			bigMusicSelectIndex = 1;
			if(bigMusicSelectIndexTemp == bigMusicSelectIndex){
				fireKeyAction(); pressTimeCount = 0;
			}
			bigMusicSelectIndexTemp = bigMusicSelectIndex ;
			pressTimeCount = 0;
        	}
        }
        // Clearing the points every frame means a tap rejected by the frame count is dropped, not
        // retried.
        kcp.resetPointKey();
    }

    public void run()
    {
        while (!sleeping)
        {
        	pointerWork();
            keyWork();
            dataUse();
            gamePaint(g);
            try
            {
                Thread.sleep(frameDelay);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    private void keyWork()
    {
        // Up and down only toggle selected, which places onoff_Spr. Fire confirms
        // bigMusicSelectIndex, which only taps change.
        switch (kcp.getKeyStates())
        {
        	case KeyCodePerformer.FIRE_PRESSED:
        	case KeyCodePerformer.NUM_5:
                fireKeyAction();
                break;
            case KeyCodePerformer.DOWN_PRESSED:
            case KeyCodePerformer.NUM_8:

                selected++;
                if (selected > 1)
                {
                    selected = 0;
                }
                break;
            case KeyCodePerformer.UP_PRESSED:
            case KeyCodePerformer.NUM_2:

                // selected is signed, so 0 - 1 gives -1, which wraps to 1.
                selected--;
                if (selected < 0)
                {
                    selected = 1;
                }
                break;
        }
    }

    private void fireKeyAction()
    {
        //關閉聲音
        if (bigMusicSelectIndex == 1)
        {
            volume = 2;
            // setVolume(0) also clears musicEnable, while setVolume(100) sets it.
            KeyCodePerformer.setVolume(0);
        }
        //開啟聲音
        else if (bigMusicSelectIndex == 0)
        {
            volume = 0;
            KeyCodePerformer.setVolume(100);
        }
        stop();
    }

    /**
     * 傳回目前所選項圖
     */
    public int getbigMusicSelectIndex()
    {
        return this.bigMusicSelectIndex;
    }

    private void dataUse()
    {
        // Option 1 sits 14 pixels below option 0.
        if (selected == 0)
        {
            onoff_Spr.setFrame(0);
            onoff_Spr.setPosition(musicbg_Spr.getX() + 22, musicbg_Spr.getY() + 50);
        }
        else if (selected == 1)
        {
            onoff_Spr.setFrame(1);
            onoff_Spr.setPosition(musicbg_Spr.getX() + 22, musicbg_Spr.getY() + 64);
        }
        bigMusicYesNoSprAct();
    }

    private void gamePaint(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
        // The back image is drawn first so that the marker appears over it.
        bigMusicBackSpr.paint(g);
        bigMusicYesNoSpr.paint(g);
        kcp.flushGraphics();
    }

    private void stop()
    {
        // The current pass still runs dataUse, gamePaint and the sleep before run sees sleeping
        // and returns to MainControl.
        sleeping = true;
        MainControl.flow = 1;
        System.gc();
    }
    
    public void Screen240()
    {
		// Uses screenX and screenY as last set by getXY; both stay 0 until it runs.
		bgX = kcp.screenX;
		bgY = kcp.screenY;
		bigMusicBackSprX = bgX+86;
		bigMusicBackSprY = bgY+238;
    }
    
    /**
     * Sets only the origin, so the back sprite stays at 0,0.
     */
    public void Screen176(){
    	bgX = kcp.screenX;
		bgY = kcp.screenY;
		
    }
}
