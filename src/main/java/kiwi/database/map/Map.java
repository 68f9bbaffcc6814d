package kiwi.database.map;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

import kiwi.database.newsprite.NewSprite;

/**
 * Layers of placed NewSprites read from a map file; layer 0 is the top one.
 */
public class Map {

	NewSprite layers[][];

	int w; // 视窗宽

	int h; // 视窗高

	/**
	 * Loads the classpath resource path+name: short layer count, each a short item count, each item
	 * the sprite name (UTF, loaded from the same path), short x, short y, short sequence.
	 */
	public static Map getMap(String name, String path, int w, int h) {
		Map map = new Map();
		map.w = w;
		map.h = h;
		try {
			// On any read error the map is still returned, with layers filled only as far as
			// reading got.
			DataInputStream dis = new DataInputStream(Map.class.getResourceAsStream(path + name));
			map.layers = new NewSprite[dis.readShort()][];
			for (int i = 0; i < map.layers.length; i++) {
				map.layers[i] = new NewSprite[dis.readShort()];
				for (int j = 0; j < map.layers[i].length; j++) {
					NewSprite ns = NewSprite.getNewSprite(dis.readUTF(), path);
					// Java evaluates arguments left to right, so x is read before y, as in the
					// file.
					ns.setPosition(dis.readShort(), dis.readShort());
					ns.setFrameSequenceData(dis.readShort());
					map.layers[i][j] = ns;
				}
			}
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Draws every layer, the last one first, offset by x,y.
	 */
	public void paint(Graphics g, int x, int y, long step) {
		// The last layer is drawn first, so layer 0 ends up on top.
		for (int i = layers.length - 1; i >= 0; i--) {
			paint2(g, x, y, step, i);
		}
	}

	/**
	 * Draws one layer, its items in file order, each offset by x,y; each sprite then advances by
	 * step (nextFrame(step)).
	 */
	public void paint2(Graphics g, int x, int y, long step, int layer) {
		NewSprite ns;
		for (int i = 0; i < layers[layer].length; i++) {
			ns = layers[layer][i];
			ns.paint(g, x + ns.getX(), y + ns.getY());
			// Each sprite advances after it is drawn, so this call shows the frame that was
			// current before the step.
			ns.nextFrame((int) step);
		}
	}
}
