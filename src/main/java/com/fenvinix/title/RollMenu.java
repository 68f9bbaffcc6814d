/*
 * Draws a strip of menu entries from one sprite sheet, where each entry is a frame number held in
 * menuIndex, and slides the strip one slot for each nextOption or previousOption call. initial
 * builds the sprite first, then setMenu and setMenuClip supply the order and the visible area.
 * paintMenu is called once per frame: it moves menu_offset toward menu_tag through smoothMove and
 * draws inside the menu clip. When the slide lands, it zeroes both values and rotates menuIndex,
 * so getSelect reads a different frame id from the same slot after each roll.
 */
package com.fenvinix.title;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class RollMenu {
	//variables declared
	private Graphics g_Game = null;
	
	//title menu words declared
	private Sprite titleMenuWord_Spr;
	
	private short x, y;//x,y coordinates of the menu
	private byte selected = 0;
	private boolean hori = false;
	private byte menuWord_gap = 1;
	
	private short menu_start = 0;
	/**
	 * Target of the current slide in pixels: minus one step for nextOption, plus one step for
	 * previousOption, zero at rest; menu_offset is how far the strip has moved so far.
	 */
	private short menu_tag = 0;
	private short menu_offset = 0;
	private byte[] menuIndex; // define its sequence
	private short[] menuClip = new short[4];//{x, y, w, h}
	private short[] restoreClip = new short[4];
	
	public void initial(int x_POS, int y_POS, String filename, int x_frame, int y_frame){
		try{
			Image tempImg = Image.createImage(filename);
			// Frames are equal cells of the sheet: a 100x60 image with x_frame 1 and y_frame 3
			// gives 100x20 frames.
			titleMenuWord_Spr = new Sprite(tempImg, tempImg.getWidth() / x_frame, tempImg.getHeight() / y_frame);
			System.gc();  // we will not need these after we've done creating the sprite from them
		}
		catch(IOException e){
			System.err.println("Failed loading images");
		}
		catch(Exception e){
			e.printStackTrace();
		}
		x = (short)x_POS; y = (short)y_POS;
		menuClip[0] = x; menuClip[1] = y;
		menu_start = x; //menu start from x point;
		titleMenuWord_Spr.setPosition(x,200); //hide the Sprite
	}

	public void setMenuHori(boolean h){hori = h;}
	
	public void setMenu(byte[] menu){
		// Keeps the caller's array itself, so the rotations in paintMenu reorder that array in
		// place.
		menuIndex = menu;
	}
	
	/*
	 * this method is important or else the clip width and height stay 0
	 * */
	public void setMenuClip(int x, int y, int w, int h){
		menuClip[0] = (short)x;
		menuClip[1] = (short)y;
		menuClip[2] = (short)w;
		menuClip[3] = (short)h;
	}
	
	public void nextOption(){
		if(hori) menu_tag = (short)-(titleMenuWord_Spr.getWidth() + menuWord_gap);
		else menu_tag = (short)-(titleMenuWord_Spr.getHeight() + menuWord_gap);
	}
	
	public void previousOption(){
		if(hori) menu_tag = (short)(titleMenuWord_Spr.getWidth() + menuWord_gap);
		else menu_tag = (short)(titleMenuWord_Spr.getHeight() + menuWord_gap);
	}
	
	public void menuProc(){
		if(!rollOver()) menu_offset += smoothMove(menu_offset, menu_tag);
	}
	
	public boolean rollOver(){
		return menu_offset == menu_tag;
	}
	
	public void paintMenu(Graphics g){
		//advance the rolling offset
		menuProc();
		
		//store current
		restoreClip[0] = (short)g.getClipX(); 
		restoreClip[1] = (short)g.getClipY(); 
		restoreClip[2] = (short)g.getClipWidth(); 
		restoreClip[3] = (short)g.getClipHeight();
		//clip(x, y, w, h)
		g.setClip(menuClip[0], menuClip[1], menuClip[2], menuClip[3]); 
		
		//draw menu
		if(menu_tag == 0)for(int i=0; i<menuIndex.length; i++){
			//menu property//hori or vertical
			if(hori) titleMenuWord_Spr.setPosition(menu_start + (titleMenuWord_Spr.getWidth() + menuWord_gap)*i+0, 20);
			else titleMenuWord_Spr.setPosition(titleMenuWord_Spr.getX(), (titleMenuWord_Spr.getHeight() + menuWord_gap)*i+20);
			if(i >= titleMenuWord_Spr.getRawFrameCount()) titleMenuWord_Spr.setFrame(menuIndex[i - titleMenuWord_Spr.getRawFrameCount()]);
			else titleMenuWord_Spr.setFrame(menuIndex[i]);
			//paint
			titleMenuWord_Spr.paint(g);
		} else if(menu_tag < 0){
			// Draws one entry beyond the menu, filled with the first entry, so the slot uncovered
			// at the trailing edge is not blank while the strip moves.
			for(int i=0; i<menuIndex.length + 1; i++){
				//menu property
				if(hori) titleMenuWord_Spr.setPosition(menu_start + (titleMenuWord_Spr.getWidth() + menuWord_gap)*i + menu_offset, titleMenuWord_Spr.getY());
				else titleMenuWord_Spr.setPosition(titleMenuWord_Spr.getX(), (titleMenuWord_Spr.getHeight() + menuWord_gap)*i+20 + menu_offset);
				//the extra entry wraps around to the first one
				if(i >= menuIndex.length) titleMenuWord_Spr.setFrame(menuIndex[0]);
				else titleMenuWord_Spr.setFrame(menuIndex[i]);
				//paint
				titleMenuWord_Spr.paint(g);
			}
			// menuProc already moved the offset this frame, so the landed drawing matches the rest
			// layout after a left rotation, and the next frame does not jump.
			if(menu_offset == menu_tag){
				menu_offset = menu_tag = 0;
				rotateLeftArray(menuIndex);
			}
		}else if(menu_tag > 0){
			// Index -1 sits one step before the start and shows the last entry wrapped around.
			for(int i = menuIndex.length -1; i >= -1; i--){
				//menu property
				if(hori) titleMenuWord_Spr.setPosition(menu_start + (titleMenuWord_Spr.getWidth() + menuWord_gap)*i + menu_offset, 20);
				else titleMenuWord_Spr.setPosition(titleMenuWord_Spr.getX(), (titleMenuWord_Spr.getHeight() + menuWord_gap)*i+20 + menu_offset);
				//the extra entry wraps around to the last one
				if(i < 0) titleMenuWord_Spr.setFrame(menuIndex[menuIndex.length-1]);
				else titleMenuWord_Spr.setFrame(menuIndex[i]);
				//paint
				titleMenuWord_Spr.paint(g);
			}
			if(menu_offset == menu_tag){
				menu_offset = menu_tag = 0;
				rotateRightArray(menuIndex);
			}
		}
		//restore
		g.setClip(restoreClip[0], restoreClip[1], restoreClip[2], restoreClip[3]);
	}
	
	public void setSelect(int sel){selected=(byte)sel;}
	public int getSelect(){return menuIndex[selected];}
	public int getMenuX(){return x;}
	public int getMenuY(){return y;}
	public int getMenuClipX(){return menuClip[0];}
	public int getMenuClipY(){return menuClip[1];}
	public int getMenuClipW(){return menuClip[2];}
	public int getMenuClipH(){return menuClip[3];}
	
	//rotator methodes
	public void rotateLeftArray(byte[] data){
		// Swaps element 0 with each element from the end inward using add and subtract, and byte
		// wraparound cancels out: [a,b,c] becomes [c,b,a], then [b,c,a].
		for(int i=data.length - 1; i > 0; i--){
			data[0] += data[i];
			data[i] = (byte)(data[0] - data[i]);
			data[0] -= data[i];
		}
	}
	public void rotateRightArray(byte[] data){
		// Swaps the last element with each earlier one in turn: [a,b,c] becomes [c,b,a], then
		// [c,a,b]; arrays of length 0 or 1 are left unchanged.
		for(int i=0; i < data.length -1; i++){
			data[i] += data[data.length - 1];
			data[data.length-1] = (byte) (data[i] - data[data.length-1]);
			data[i] -= data[data.length-1];
		}
			
	}
	
	/**
	 * Steps half the remaining distance, or one pixel when within two. From 0 toward -21 the
	 * offset goes -11, -16, -19, -20, -21, because the shift rounds -5 down to -3.
	 */
	public short smoothMove(int start, int end){
		int dis;
		dis = end - start;
		if(dis == 0) return 0;
		if(dis <= 2 && dis >= -2) return (dis > 0) ? (short)1: (short)-1;
		return (short)(dis >> 1);
	}
	
}
