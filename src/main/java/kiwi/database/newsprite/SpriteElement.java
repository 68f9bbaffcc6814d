/*
 * Base for the parts a sprite frame is built from, with empty reading and drawing that subclasses
 * override, plus a shared table that merges two transform codes.
 */
package kiwi.database.newsprite;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public abstract class SpriteElement {
    public void readData(DataInputStream dis) {}
	
	public void paint(Graphics g, NewSprite ns,NewSprite refns,int x,int y,int posx,int posy, int type,int transform) {}
    
	
	// 组合两个变换，未知的组合返回0
	public static int getTrans(int t1,int t2){
		// Codes match the Sprite TRANS values that drawRegion takes, and results of 4 to 7 make
		// callers swap width and height. Callers pass the element's own code as t1 and the frame's
		// as t2. A 0 on either side returns the other code unchanged; other pairs are looked up,
		// e.g. getTrans(2,1) returns 3 and getTrans(5,5) returns 3.
		switch (t1){
		case 0:
			return t2;
		case 1:
			switch(t2){
			case 0:
				return t1;
			case 1:
				return 0;
			case 2:
				return 3;
			case 3:
				return 2;
			case 4:
				return 5;
			case 5:
				return 4;
			case 6:
				return 7;
			case 7:
				return 6;
			}
			break;
		case 2:
			switch(t2){ 
			case 0: 
				return t1;
			case 1:
				return 3;
			case 2: 
				return 0;
			case 3:
				return 1;
			case 4: 
				return 6;
			case 5: 
				return 7;
			case 6: 
				return 4;
			case 7:
				return 5;
			}
			break;
		case 3:
			switch(t2){ 
			case 0: 
				return t1;
			case 1:
				return 2;
			case 2: 
				return 1;
			case 3:
				return 0;
			case 4: 
				return 7;
			case 5: 
				return 6;
			case 6: 
				return 5;
			case 7:
				return 4;
			}
			break;
		case 4:
			switch(t2){ 
			case 0: 
				return t1;
			case 1:
				return 6;
			case 2: 
				return 5;
			case 3:
				return 7;
			case 4: 
				return 0;
			case 5: 
				return 2;
			case 6: 
				return 1;
			case 7:
				return 3;
			}
			break;
		case 5:
			switch(t2){ 
			case 0: 
				return t1;
			case 1:
				return 7;
			case 2:
				return 4;
			case 3:
				return 6;
			case 4:
				return 1;
			case 5:
				return 3;
			case 6:
				return 0;
			case 7:
				return 2;
			}
			break;
		case 6:
			switch(t2){ 
			case 0: 
				return t1;
			case 1:
				return 4;
			case 2:
				return 7;
			case 3:
				return 5;
			case 4:
				return 2;
			case 5:
				return 0;
			case 6:
				return 3;
			case 7:
				return 1;
			}
			break;
		case 7:
			switch(t2){ 
			case 0: 
				return t1;
			case 1:
				return 5;
			case 2:
				return 6;
			case 3:
				return 4;
			case 4:
				return 3;
			case 5:
				return 1;
			case 6:
				return 2;
			case 7:
				return 0;
			}
			break;
		}
        return 0;		
	}
}
