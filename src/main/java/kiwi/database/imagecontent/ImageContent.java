package kiwi.database.imagecontent;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * One png and its cut rectangles; every cut is a region of the same image.
 */
public class ImageContent {

	public Image image;

	short cuts[]; // 4个一组 x,y,w,h

	/**
	 * Record layout is the png name (UTF, loaded from path), a short cut count, then short x,y,w,h
	 * per cut.
	 */
	public ImageContent(DataInputStream dis, String path) throws IOException {
		image = Image.createImage(path + dis.readUTF());
		// The count is in cuts of four shorts each, so 3 cuts read 12 values.
		cuts = new short[dis.readShort() * 4];
		for (int i = 0; i < cuts.length; i++) {
			cuts[i] = dis.readShort();
		}
	}

	public int getX(int cutid) {
		// Cut n starts at index n*4, so cut 2 reads its x from index 8.
		return cuts[cutid * 4];
	}

	public int getY(int cutid) {
		return cuts[cutid * 4 + 1];
	}

	public int getWidth(int cutid) {
		return cuts[cutid * 4 + 2];
	}

	public int getHeight(int cutid) {
		return cuts[cutid * 4 + 3];
	}

	public Image getImage(int cutid) {
		// cutid does not matter, because every cut shares one image.
		return image;
	}
}
