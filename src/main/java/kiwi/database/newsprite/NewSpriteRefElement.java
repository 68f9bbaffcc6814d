/*
 * Draws another sprite, chosen by index from the owning sprite's refnewsprite table, at a fixed
 * frame inside the owning sprite's box. It merges transforms and places the box with the same
 * offset rules as the image element. It then drives the referenced sprite through setFrame,
 * setTransform and paint.
 */
package kiwi.database.newsprite;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class NewSpriteRefElement extends SpriteElement {

	byte ns_index;  //引用的图档ID
	
	short frame; 

	public NewSpriteRefElement(DataInputStream dis) {
		readData(dis);
	}
	
	public void readData(DataInputStream dis) {
		try {
			ns_index=dis.readByte();
			frame=dis.readShort();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public void paint(Graphics g, NewSprite ns,NewSprite refns, int dx,int dy,int posx,int posy, int type,int transform) {
		if(ns!=null){
			 // 引用图片不能为空 帧号大于等于0
			if(refns!=null && frame>=0){
                int width=ns.width;
                int height=ns.height;
                int t = getTrans(transform,type);
                // Transforms 4 to 7 turn the referenced sprite, so its box is height wide and width tall
                int w=t>=4?refns.height:refns.width;
                int h=t>=4?refns.width:refns.height;
                int x=dx+posx;
                int y=dy+posy;
                
                // E.g. type 3 with width 80, height 60, posx 5, posy 5 and a 20 by 10 box gives x
                // = dx+55 and y = dy+45.
                switch (type){ //按镜像/旋转类型计算绘制位置
	                case 0:
	                    x=dx+posx;
	                    y=dy+posy;
	                    break;
	                case 1:
	                	x=dx+posx;
	                    y=dy+height-posy-h;
	                    break;
	                case 2:
	                	x=dx+width-posx-w;
	                    y=dy+posy;
	                    break;
	                case 3:
	                	x=dx+width-posx-w;
	                    y=dy+height-posy-h;
	                    break;
	                case 4:
	                	x=dx+posy;
	                    y=dy+posx;
	                    break;
	                case 5:
	                	x=dx+height-posy-w;
	                    y=dy+posx;
	                    break;
	                case 6:
	                	x=dx+posy;
	                    y=dy+width-posx-h;
	                    break;
	                case 7:
	                	x=dx+height-posy-w;
	                    y=dy+width-posx-h;
	                    break;
	            }
                // Both setters must run before paint, and the referenced sprite is left with this
                // frame and transform after the call.
                refns.setFrame(frame);
                refns.setTransform(t);
				refns.paint(g,x,y);
			}
		}
   	}
}
