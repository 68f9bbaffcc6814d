package kiwi.database.newsprite;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One hit box of a frame, relative to the frame's origin.
 */
public class Colide {

	public short x;

	public short y;

	public short w;

	public short h;

	public byte type;

	/**
	 * Record layout is short x, y, w, h then one byte type.
	 */
	public Colide(DataInputStream dis) throws IOException {
		x = dis.readShort();
		y = dis.readShort();
		w = dis.readShort();
		h = dis.readShort();
		type = dis.readByte();
	}

	/**
	 * True when the two boxes overlap; boxes that only touch at an edge do not.
	 */
	public boolean isColide(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		// The comparisons are strict: a box at x 0 of width 10 and one at x 10 do not collide.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	// Contact code: 0 no overlap, 1 the first box overlaps the second, 2 the first box lies wholly inside the second.
	public int isColideType(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		if (!isColide(x1, y1, w1, h1, x2, y2, w2, h2)) {
			return 0;
		}
		// Shared edges still count as inside, so a box equal to the second returns 2.
		if (x1 >= x2 && y1 >= y2 && x1 + w1 <= x2 + w2 && y1 + h1 <= y2 + h2) {
			return 2;
		}
		return 1;
	}
}
