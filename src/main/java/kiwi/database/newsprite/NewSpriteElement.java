/*
 * Draws one cut of a loaded image as a part of a sprite frame; the stream gives an image index and
 * a cut index. paint merges the element's own transform with the frame's through getTrans. It then
 * places the cut inside the sprite's width by height box by mirroring or rotating its offset.
 * drawRegion is called only when the cut overlaps the clip.
 */
package kiwi.database.newsprite;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

import kiwi.database.imagecontent.ImageContent;

public class NewSpriteElement extends SpriteElement {

	public byte imageid; // 图片的id 

	public short cutid; // 裁剪区域的id
    
	public NewSpriteElement(DataInputStream dis) {
		readData(dis);
	}
	
	public void readData(DataInputStream dis) {
		try {
			imageid=dis.readByte();
			cutid=dis.readShort();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public void paint(Graphics g, NewSprite ns,NewSprite refns, int dx,int dy,int posx,int posy, int type,int transform) {
		ImageContent ic=ns.model_imagecontent[imageid];
		
		int width=ns.width;
		int height=ns.height;
		int cdx=0;
		int cdy=0;
		int cdw;
		int cdh;
		// With a shared image the cut is a rectangle inside it; otherwise each cut is its own
		// image, drawn whole from 0,0.
		if(ic.image!=null){
			cdx=ic.getX(cutid);
			cdy=ic.getY(cutid);	
			cdw=ic.getWidth(cutid);
			cdh=ic.getHeight(cutid);
		}else{
			cdw=ic.getImage(cutid).getWidth();
			cdh=ic.getImage(cutid).getHeight();	
		}
		
		int tt = getTrans(transform,type);
		int w = cdw;
		int h = cdh;
		if(isTranChange(tt)){
			w=cdh;
			h=cdw;
		}
		int x = dx+posx;
		int y = dy+posy;
		
		// E.g. type 2 with width 100, posx 10 and w 30 gives x = dx+60, so a cut that spanned
		// 10..40 now spans 60..90.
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

		if (isTranChange(tt)){
			if (isRegion(g,x,y,cdh,cdw))
				g.drawRegion(ic.getImage(cutid),cdx,cdy,cdw,cdh,tt,x,y,0);
		}else if (isRegion(g,x,y,cdw,cdh))
			g.drawRegion(ic.getImage(cutid),cdx,cdy,cdw,cdh,tt,x,y,0);
				
   	}
	
	// 这些变换会交换宽和高
	boolean isTranChange(int transform){
		if (transform==4||transform==7||transform==6||transform==5){
			return true;
		}else{
			return false;
	    }
	}
	
	/**
	 * A box whose right edge lands exactly on the clip's left edge still passes, since the test is
	 * x >= clipX - w.
	 */
	boolean isRegion(Graphics g,int x,int y,int w,int h){
		return x >= g.getClipX() - w &&x < g.getClipX()+ g.getClipWidth()&&y >= g.getClipY() - h &&y < g.getClipY()+ g.getClipHeight();
	}
}
