package com.fenvinix.game;

import javax.microedition.lcdui.Graphics;

/**
 * Transition effect that draws black horizontal bars in a fixed band pattern.
 */
public class changFrame {
	//用于转场的帧效果类
	public int counter;
	private int width;
	private int height;
	private int gapLength;
	/**
	 * Open starts the bars at full band height, for example height 320 and gapLength 16 give 20.
	 * Close starts them at -5, so the first calls draw nothing.
	 */
	public void setOpenOrClose(boolean isOpen){
		
		if(isOpen){
			// gapLength must not be 0, or this division throws ArithmeticException.
			counter=height/gapLength;
		}else counter=-5;

		
	}
	public changFrame(int width,int height,int gapLength){
		this.width=width;
		this.height=height;
		this.gapLength=gapLength;
		setOpenOrClose(true);
	}
	/**
	 * Returns true once the bars have shrunk away. Call it every frame until then.
	 */
	public boolean openPaint(Graphics g){
		boolean result = false;
		if(counter>=-1){
			
			int XLength=width;
			int YLength=height/gapLength;
			g.setColor(0,0,0);
			// Runs gapLength+1 times, so the last bar starts at YLength*gapLength and covers any
			// remainder from the integer division.
			for(int i=0;i<=gapLength;i++){
				// A zero or negative height draws nothing, which is why counter can run down to -2.
				g.fillRect(0,YLength*i,XLength,counter);
			}
			
			counter--;			
		}else{
			result = true;
		}
		return result;
	}
	/**
	 * Grows the bars by 2 per call. Returns true once counter reaches YLength+5, which is 5 past
	 * full cover.
	 */
	public boolean closePaint(Graphics g){
		boolean result = false;
			g.setColor(0,0,0);
			int XLength=width;
			int YLength=height/gapLength;
			
			for(int i=0;i<=gapLength;i++){
				g.fillRect(0,YLength*i,XLength,counter);
			}
			
			counter+=2;
			if(counter>=YLength+5){
				result = true;
			}
			return result;
		}
	}
