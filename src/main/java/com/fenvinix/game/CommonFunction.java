/*
 * Helpers for the device's persistent record stores (check, open or create, write one record,
 * delete) and for drawing an integer as a row or column of digit frames from one sprite. openRMS
 * and getRMS hand an open store to the caller; saveRecord opens, writes and closes in one call.
 */
package com.fenvinix.game;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

public class CommonFunction {
	/**
	 * Does not create the store: returns null when isExist finds no store of that name.
	 */
	public static RecordStore getRMS(String sFileName)
	{
		RecordStore eventrms = null;
		if(isExist(sFileName)) {
			eventrms = RecordStore.openRecordStore(sFileName, false);
		}
		return eventrms;
	}
	/**
	 * listRecordStores returns null when no store exists yet, which counts as not found.
	 */
	public static boolean isExist(String sFileName)
	{
		String[] para = RecordStore.listRecordStores();
		if (para == null)
			return false;
		int size = para.length;
		for (int i = 0; i < size; i++)
		{
			if (para[i].equals(sFileName))
				return true;
		}
		return false;
	}
	
	/**
	 * Creates the store if absent, with authorization mode 0 and not writable by other suites; on
	 * failure it prints the trace and returns null.
	 */
	public static RecordStore openRMS(String name)
	{
		RecordStore rp = null;
		try {
	    	rp = RecordStore.openRecordStore(name, true, 0, false); 
      } catch (Exception e) {
          e.printStackTrace(); 
      }
      return rp;
	}
	
	public static void saveRecord(String name,byte[] tmp,int id){
		try {
			RecordStore rsmdata=openRMS(name); 
			// Record ids start at 1, so an id above the count appends and any other id overwrites:
			// id 1 on an empty store appends, and id 2 on a 3-record store replaces record 2.
			int count = rsmdata.getNumRecords();
			if (id > count)
				rsmdata.addRecord(tmp, 0, tmp.length);
			else
				rsmdata.setRecord(id, tmp, 0, tmp.length);
			rsmdata.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	static Random random=new Random();
	

	/**
	 * Frame n of numSpr must show digit n. Digits step by the sprite size plus numGap, across when
	 * numHorizontal is true and down otherwise; anchor shifts the start so the whole number sits
	 * at (x, y).
	 */
	public static void drawNumber(Graphics g,Sprite numSpr, int showNum,int x,int y,int numGap,int anchor,boolean numHorizontal)
    {
		int iPosX = x;
		int iPosY = y;
		int iTemp = showNum ;
		int iMax = 0;
		
		// The do-while counts 0 as one digit; 305 goes 30, 3, 0, so iMax is 3.
		do
		{
			iMax ++;
			iTemp /= 10;	
		}
		while(iTemp != 0);
		// anchor is a combination of Graphics anchor flags
		switch (anchor)
		{
			case Graphics.LEFT | Graphics.BOTTOM:
				if (numHorizontal)
				{
					iPosY = y - numSpr.getHeight();
				}
				else
				{
					iPosY = y - ((numSpr.getHeight()+numGap)*iMax);
				}
				break;
			case Graphics.RIGHT | Graphics.TOP:
				if (numHorizontal)
				{
					iPosX = x - (numSpr.getWidth()+numGap)*iMax;
				}
				else
				{
					iPosX = x - numSpr.getWidth();
				}
				break;
			case Graphics.RIGHT | Graphics.BOTTOM:
				if (numHorizontal)
				{
					iPosX = x - (numSpr.getWidth()+numGap)*iMax;
					iPosY = y - numSpr.getHeight();
				}
				else
				{
					iPosX = x - numSpr.getWidth();
					iPosY = y - ((numSpr.getHeight()+numGap)*iMax);
				}
				break;
			case Graphics.HCENTER | Graphics.TOP:
				if (numHorizontal)
				{
					// The total width has one gap fewer than digits: width 8, gap 2 and three
					// digits give (30 - 2)/2 = 14.
					iPosX = x - ((numSpr.getWidth()+numGap)*iMax - numGap)/2 ;
				}
				else
				{
					iPosX = x - numSpr.getWidth()/2 ;
				}
				break;
			case Graphics.HCENTER | Graphics.BOTTOM:
				if (numHorizontal)
				{
					iPosX = x - ((numSpr.getWidth()+numGap)*iMax - numGap)/2 ;
					iPosY = y - numSpr.getHeight();
				}
				else
				{
					iPosX = x - numSpr.getWidth()/2;
					iPosY = y - ((numSpr.getHeight()+numGap)*iMax) ;
				}
				break;
			// LEFT|VCENTER, one of the flag combinations this method handles. Any other anchor
			// value, such as LEFT|TOP, draws from x and y unchanged.
			case Graphics.LEFT | Graphics.VCENTER:
				if (numHorizontal)
				{
					iPosY = y - numSpr.getHeight()/2;
				}
				else
				{
					iPosY = y - ((numSpr.getHeight()+numGap)*iMax - numGap)/2 ;
				}
				break;
			case Graphics.RIGHT | Graphics.VCENTER:
				if (numHorizontal)
				{
					iPosX = x - (numSpr.getWidth()+numGap)*iMax;
					iPosY = y - numSpr.getHeight()/2;
				}
				else
				{
					iPosX = x - numSpr.getWidth();
					iPosY = y - ((numSpr.getHeight()+numGap)*iMax - numGap)/2;
				}
				break;
			case Graphics.HCENTER | Graphics.VCENTER:
				if (numHorizontal)
				{
					iPosX = x - ((numSpr.getWidth()+numGap)*iMax - numGap)/2;
					iPosY = y - numSpr.getHeight()/2;
				}
				else
				{
					iPosX = x - numSpr.getWidth()/2;
					iPosY = y - ((numSpr.getHeight()+numGap)*iMax - numGap)/2;
				}
				break;
		}
		int temp = 0;
		for(int i=0; i<iMax; i++)
        {
			// iMax - i is the digit's place from the right, so 305 draws 3, 0, 5 in that order.
			switch(iMax - i)
			{
				case 10:
					temp = showNum/1000000000;
					break;
				case 9:
					temp = showNum/100000000%10;
					break;
				case 8:
					temp = showNum/10000000%10;
					break;
				case 7:
					temp = showNum/1000000%10;
					break;
				case 6:
					temp = showNum/100000%10;
					break;
				case 5:
					temp = showNum/10000%10;
					break;
				case 4:
					temp = showNum/1000%10;
					break;
				case 3:
					temp = showNum/100%10;
					break;
				case 2:
					temp = showNum/10%10;
					break;
				case 1:
					temp = showNum%10;
					break;
			}
			if(temp<0)
			{
				System.out.println(temp);
			}
			numSpr.setFrame(temp);
	        if (numHorizontal)
	        {
	        	numSpr.setPosition( (numSpr.getWidth()+numGap)*i + iPosX, iPosY );
	        }
	        else
	        {
	        	numSpr.setPosition( iPosX, (numSpr.getHeight()+numGap)*i + iPosY );
	        }
	        
	        numSpr.paint(g);
        }
    }
	
	
	public static void delRecord(String name) {
		try {
			// Any failure, such as a missing store, is ignored.
			RecordStore.deleteRecordStore(name);
		} catch (Exception e2) {
		}  
	}
}
