/*
 * Holds one animation frame read from a stream: timing, flash, vibrate and music values, an
 * optional list of collision boxes, and a list of placed elements. paint draws those elements
 * through the owning sprite's element table. The collision methods test a rectangle, or another
 * sprite's current frame, against the boxes offset by the frame's position. The static width and
 * ismirror are shared by all frames and drive the mirrored box test.
 */
package kiwi.database.newsprite;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class NewSpriteFrame{
	
	public short element_id[];//4个一组，1.element的id 2.x 3.y 4.transform
	
	public short waittime;
	
	public String music;
	
	public boolean isflash;
	
	public byte screenvibrate;
	
	public Colide colides[]; 
	
	/**
	 * Shared by every frame; the mirrored collision tests flip boxes across this span.
	 */
	public static short width;
	
	public static boolean ismirror;
	
	public NewSpriteFrame(DataInputStream dis) {
		readData(dis);
	}
	
	public void readData(DataInputStream dis) {
		try {
			waittime=dis.readShort();
			isflash=dis.readBoolean();
			screenvibrate=dis.readByte();
			
			music=dis.readUTF();
			
			int count=dis.readShort();
			int i;
			// A count of zero or less leaves colides null, which each collision method treats as
			// no hit.
			if(count>0){
				colides=new Colide[count];
				for(i=0;i<colides.length;i++){
					colides[i]=new Colide(dis);
				}
			}
			
			// Each element takes four slots, and the transform is read as a single byte, so the
			// stream must hold the fields in this order.
			element_id=new short[dis.readShort()*4];
			for(i=0;i<element_id.length/4;i++){
				element_id[i*4]=dis.readShort();
				element_id[i*4+1]=dis.readShort();
				element_id[i*4+2]=dis.readShort();
				element_id[i*4+3]=dis.readByte();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	
	void paint(Graphics g,NewSprite ns,int x,int y,int trans){
		SpriteElement nse;
		NewSpriteRefElement nre;
		// Walks the list backwards, so the first listed element is drawn last and ends up on top.
		for(int i=element_id.length/4-1;i>=0;i--){
			nse=ns.model_element[element_id[i*4]];
			// Without a refnewsprite table, a reference element gets null as refns and draws
			// nothing.
			if(nse instanceof NewSpriteRefElement &&ns.refnewsprite!=null){
				nre=(NewSpriteRefElement)nse;
                // The frame's trans goes in as the type that positions the element; the stored
                // code is the element's own transform.
                nse.paint(g,ns,ns.refnewsprite[nre.ns_index],x,y,element_id[i*4+1],element_id[i*4+2],trans,element_id[i*4+3]);
			}else{
				nse.paint(g,ns,null,x,y,element_id[i*4+1],element_id[i*4+2],trans,element_id[i*4+3]);
			}
		}
	}
	
	/**
	 * 判断矩形是否与本帧的碰撞盒有碰撞
	 * @param x 矩形的X坐标
	 * @param y 矩形的Y坐标
	 * @param w 矩形的宽
	 * @param h 矩形的高
	 * @param sx 本帧的X坐标
	 * @param sy 本帧的Y坐标
	 */
	public boolean isColide(int x,int y,int w,int h,int sx,int sy){
		if(colides!=null){
			for(int i=0;i<colides.length;i++){
				// With width 100, a box at x 10 of width 20 and sx 0 is tested at 70..90 instead
				// of 10..30.
				if(ismirror){
					if(colides[i].isColide(x, y,w,h, width+sx-colides[i].x-colides[i].w, colides[i].y+sy, colides[i].w, colides[i].h)){
						return true;
					}
				}else{
					if(colides[i].isColide(x, y,w,h, colides[i].x+sx, colides[i].y+sy, colides[i].w, colides[i].h)){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public boolean isColideType(int x,int y,int w,int h,int sx,int sy,int type){
		if(colides!=null){
			for(int i=0;i<colides.length;i++){
				if(ismirror){
					if(type==colides[i].isColideType(x, y,w,h,width+sx-colides[i].x-colides[i].w, colides[i].y+sy, colides[i].w, colides[i].h)){
						return true;
					}
				}else{
					if(type==colides[i].isColideType(x, y,w,h,colides[i].x+sx, colides[i].y+sy, colides[i].w, colides[i].h)){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public boolean isColideType(int x,int y,int w,int h,int sx,int sy,int type1,int type2){
		if(colides!=null){
			for(int i=0;i<colides.length;i++){
				// Only boxes whose own type equals type1 are tested, and a hit needs
				// Colide.isColideType to return type2.
				if(colides[i].type==type1){
                    if(ismirror){
    					if(type2 == colides[i].isColideType(x, y,w,h,width+sx-colides[i].x-colides[i].w, colides[i].y+sy, colides[i].w, colides[i].h)){
    						return true;
    					}
    				}else{
    					if(type2 == colides[i].isColideType(x, y,w,h,colides[i].x+sx, colides[i].y+sy, colides[i].w, colides[i].h)){
    						return true;
    					}
    				}
				}
			}
		}
		return false;
	}
	
	public boolean isColideWithSprite(int x,int y,NewSprite ns,int nsx,int nsy){
		// Stops at the first hit; the other sprite's boxes are shifted by nsx, nsy and this
		// frame's boxes by x, y.
		NewSpriteFrame nsf=ns.getNewSpriteFrame();
		Colide[] nsfc;
		if(colides!=null && nsf.colides!=null){
			
			for(int i=0;i<colides.length;i++){
				nsfc=nsf.colides;
				for(int j=0;j<nsfc.length;j++){
					if(colides[i].isColide(nsfc[j].x+nsx, nsfc[j].y+nsy, nsfc[j].w, nsfc[j].h, colides[i].x+x, colides[i].y+y, colides[i].w, colides[i].h)){
						return true;
					}
				}
			}
		}
		return false;
	}
}
