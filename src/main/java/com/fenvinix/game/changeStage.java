/*
 * Draws full-screen black or white overlays for screen transitions, one frame per call, over a
 * 320x480 area. Each fade method reads a 33-entry alpha table through its own counter. It fills a
 * shared 480-pixel column with that colour and stamps the column across the screen. On the call
 * that finishes, it returns true and resets its counter, so the next fade starts over. Callers
 * paint the scene underneath and flush it themselves, except for the two-argument fades, which end
 * on a solid, flushed screen and can then play a blocking loading animation.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class changeStage {
	private boolean sleeping;
	
	/**
	 * One pixel column, 480 tall, in which every element holds the same ARGB value.
	 */
	int[] rgb_B = new int[480]; 	//全黑的圖
	int[] rgb_W = new int[480];	//全白的圖
	
	KeyCodePerformer kcp;
	Graphics g;
	
	private int[] whiteNum;
	private int whiteCountTotal;
	private int whiteCount;
	
	/**
	 * Same ramp as whiteNum, in black. blackCountTotal walks it down for drawAllBlack and
	 * blackCount walks it up for drawDisBlack, so the two fades keep separate positions.
	 */
	private int[] blackNum;
	private int blackCountTotal;
	private int blackCount;
	
    public changeStage(KeyCodePerformer kcpin, Graphics gin){
	    kcp = kcpin;
	    g = gin;
	    
	    // Alpha ramps from 0x00 to 0xff in steps of 0x08, with opaque white last.
	    whiteNum = new int[]{0x00ffffff, 0x08ffffff, 0x10ffffff, 0x18ffffff,
								0x20ffffff, 0x28ffffff, 0x30ffffff, 0x38ffffff,
								0x40ffffff, 0x48ffffff, 0x50ffffff, 0x58ffffff,
								0x60ffffff, 0x68ffffff, 0x70ffffff, 0x78ffffff,
								0x80ffffff, 0x88ffffff, 0x90ffffff, 0x98ffffff,
								0xa0ffffff, 0xa8ffffff, 0xb0ffffff, 0xb8ffffff,
								0xc0ffffff, 0xc8ffffff, 0xd0ffffff, 0xd8ffffff,
								0xe0ffffff, 0xe8ffffff, 0xf0ffffff, 0xf8ffffff, 0xffffffff};
		// Counts down from the last index toward 1; drawAllWhite resets it after each fade so the
		// next call restarts fully opaque.
		whiteCountTotal = whiteNum.length-1;
		whiteCount = 0;
		
		blackNum = new int[]{0, 0x08000000, 0x10000000, 0x18000000,
								0x20000000, 0x28000000, 0x30000000, 0x38000000, 
								0x40000000, 0x48000000, 0x50000000, 0x58000000, 
								0x60000000, 0x68000000, 0x70000000, 0x78000000, 
								0x80000000, 0x88000000, 0x90000000, 0x98000000, 
								0xA0000000, 0xA8000000, 0xB0000000, 0xB8000000, 
								0xC0000000, 0xC8000000, 0xD0000000, 0xD8000000, 
								0xE0000000, 0xE8000000, 0xF0000000, 0xF8000000, 0xFF000000};
		blackCountTotal = blackNum.length-1;
		blackCount = 0;
    }

//all black
	public boolean drawAllBlack(int draw_speed)
	{
		boolean isEnd = false;
		// Starts opaque at index 32 and steps toward clear. With draw_speed 8 it draws indices 32,
		// 24, 16 and 8 (alpha 0xFF, 0xC0, 0x80, 0x40); the fifth call, at index 0, draws nothing
		// and returns true. draw_speed must be positive or the fade never ends.
		if(blackCountTotal > 1){
			fillRGBColorB(rgb_B, blackNum[blackCountTotal]);		// 設定黑色背景深度
			
			drawAllScreenB(0,0,g,rgb_B);						// 設定黑色背景的x,y位置
			blackCountTotal -= draw_speed;
		}else{
			isEnd = true;
			blackCountTotal = blackNum.length-1;
		}
		return isEnd;
	}
	
//Alpha black
	public void drawAlphaBlack()
	{
		// Fixed partial black overlay; it leaves both fade counters untouched.
		fillRGBColorB(rgb_B, 0xa0000000);		// 設定黑色背景深度
		drawAllScreenB(0,0,g,rgb_B);						// 設定黑色背景的x,y位置
	}
	
//Disappear cover black
	public boolean drawDisBlack(int add_speed)
	{
		boolean isEnd = false;
		// Darkens from index 0. With add_speed 8 it draws alpha 0x00, 0x40, 0x80 and 0xC0, and the
		// fifth call returns true, so the opaque last entry is never drawn here.
		if(blackCount < blackNum.length-1){
			fillRGBColorB(rgb_B, blackNum[blackCount]);		// 設定黑色背景深度
			drawAllScreenB(0,0,g,rgb_B);						// 設定黑色背景的x,y位置
			blackCount += add_speed;
		}else{
			isEnd = true;
			blackCount = 0;
		}
		return isEnd;
	}
	
//Disappear cover black (有設定讀取畫面)
	public boolean drawDisBlack(int add_speed, boolean isloading)
	{
		boolean isEnd = false;
		if(blackCount < blackNum.length-1){
			fillRGBColorB(rgb_B, blackNum[blackCount]);		// 設定黑色背景深度
			drawAllScreenB(0,0,g,rgb_B);						// 設定黑色背景的x,y位置
			blackCount += add_speed;
		}else{
			// The ramp stops short of opaque, so the finishing call paints solid black and flushes
			// it.
			g.setColor(0, 0, 0);		// 全黑畫面
			g.fillRect(0, 0, 320, 480);
			kcp.flushGraphics();
			isEnd = true;
			blackCount = 0;
			
			if(isloading){
				// Blocks the calling thread for about a second before this method returns true.
				LoadingSprAct(kcp, g);
			}
		}
		return isEnd;
	}
	
//all white
	public boolean drawAllWhite(int draw_speed)
	{
		boolean isEnd = false;
		if(whiteCountTotal > 1){
			// With draw_speed 12, indices 32, 20 and 8 give alpha 0xFF, 0xA0 and 0x40; the fourth
			// call returns true.
			fillRGBColorW(rgb_W, whiteNum[whiteCountTotal]);		// 設定白色背景深度
			drawAllScreenW(0,0,g,rgb_W);						// 設定白色背景的x,y位置

			whiteCountTotal -= draw_speed;
		}else{
			isEnd = true;
			whiteCountTotal = whiteNum.length-1;
		}
		return isEnd;
	}
	
//Disappear cover white
	public boolean drawDisWhite(int add_speed)
	{
		boolean isEnd = false;
		if(whiteCount < whiteNum.length-1){
			fillRGBColorW(rgb_W, whiteNum[whiteCount]);		// 設定白色背景深度
			drawAllScreenW(0,0,g,rgb_W);						// 設定白色背景的x,y位置
			whiteCount += add_speed;
		}else{
			isEnd = true;
			whiteCount = 0;
		}
		return isEnd;
	}
	
//Disappear cover white (有設定讀取畫面)
	public boolean drawDisWhite(int add_speed, boolean isloading)
	{
		boolean isEnd = false;
		if(whiteCount < whiteNum.length-1){
			fillRGBColorW(rgb_W, whiteNum[whiteCount]);		// 設定白色背景深度
			drawAllScreenW(0,0,g,rgb_W);						// 設定白色背景的x,y位置
			whiteCount += add_speed;
		}else{
			g.setColor(0xffffff);		// 全白畫面
			g.fillRect(0, 0, 320, 480);
			kcp.flushGraphics();
			isEnd = true;
			whiteCount = 0;
			
			if(isloading){
				LoadingSprAct(kcp, g);
			}
		}
		return isEnd;
	}

//重新填黑色背景
	public void drawAllScreenB(int x, int y, Graphics g, int[] rgb_B) {
		// Stamps the single column 320 times, one pixel wide each, so a 480-entry array covers
		// 320x480; processAlpha true blends it over what is already drawn.
		for (int i = 0; i < 320; i++) {
			g.drawRGB(rgb_B, 0, 1, x + i, y, 1, 480,true);
		}
	}
//重新填白色背景
	public void drawAllScreenW(int x, int y, Graphics g, int[] rgb_W) {
		for (int i = 0; i < 320; i++) {
			g.drawRGB(rgb_W, 0, 1, x + i, y, 1, 480,true);
		}
	}

	public void fillRGBColorB(int[] rgb_B, int NUM) {
		// Checking only the first pixel is enough because the buffer is always filled with a
		// single value throughout.
		if(rgb_B[0] !=NUM){
			for (int i = rgb_B.length-1; i >=0;i--) {
				rgb_B[i] = NUM;
			}
		}
	}
	
	public void fillRGBColorW(int[] rgb_W, int NUM) {
		if(rgb_W[0] !=NUM){
			for (int i = rgb_W.length-1; i >=0;i--) {
				rgb_W[i] = NUM;
			}
		}
	}
	
	public static void LoadingSprAct(GameCanvas gc, Graphics g){
		/* Loading 相關變數宣告 start */
		Sprite loadingSpr = null;
		Random RM = new Random();
		Sprite gameTipSpr = null;
		int iconY;
		int bgY = 0;
		int posX;
		
		if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
			posX = KeyCodePerformer.screenX;
			bgY = KeyCodePerformer.screenY;
			iconY = bgY + 18;
		}else{
			posX = 0;
		}
		/* END */
		
		/* Loading相關Sprite Start */
		try  {
			Image loading_img = Image.createImage("/images/sys_loading.png");
			loadingSpr = new Sprite(loading_img,(loading_img.getWidth()/3),loading_img.getHeight());
			System.gc();
		
		} catch ( IOException e )  {
			System.err.println( "Failed loading images!" );
		}
		try  {
			Image temp_img = Image.createImage("/images/loading_tip.png");
			gameTipSpr = new Sprite(temp_img, temp_img.getWidth()/6 , temp_img.getHeight());
			System.gc();
		
		} catch ( IOException e )  {
			System.err.println( "Failed loading images!" );
		}
		/* END */
		loadingSpr.setPosition(loadingSpr.getWidth(), (bgY + 480) - loadingSpr.getHeight());
		// The loading sprite above sits one sprite width from the left, with its bottom at bgY +
		// 480; the tip is centred on 320x480.
		gameTipSpr.setPosition((320-gameTipSpr.getWidth())/2, (480-gameTipSpr.getHeight())/2);
		
		/* Loading顯示動畫 Start */
		RM.nextInt(2);
		// One tip frame from 0 to 5, shown unchanged for the whole animation.
		int tempB = RM.nextInt(6);
		
		// Ten frames 100 ms apart: each clears to black, advances the loading sprite one frame and
		// flushes.
		for(int i = 0; i < 10; i++){
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, 320, 480);
			
			loadingSpr.nextFrame();
			loadingSpr.paint(g);
			
			gameTipSpr.setFrame(tempB);
			gameTipSpr.paint(g);
			
			gc.flushGraphics();
			
			try{
				Thread.sleep(100);
			} catch(Exception e) {
			}
		}
		/* Loading顯示動畫 END */
		
	}
}
