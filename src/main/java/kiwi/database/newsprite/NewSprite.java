package kiwi.database.newsprite;

import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.imagecontent.ImageContent;

/**
 * Sprite built from a KIWI sprite file: images with cuts, elements, frames and frame sequences.
 * Every getNewSprite call gives its own sprite (position, sequence, frame, transform, visibility,
 * reference slots); the parsed file data is shared between sprites of the same file.
 */
public class NewSprite {

	public short width;

	public short height;

	public ImageContent model_imagecontent[];

	public SpriteElement model_element[];

	public NewSprite refnewsprite[]; // 引用的图档，没有引用槽时为null

	NewSpriteFrame model_frame[];

	short model_sequence[][]; // 每个序列的帧号

	int sequence; // 当前播放的序列

	int frame; // 序列内的帧

	int count; // 累计的时间，与当前帧的waittime比较

	int x;

	int y;

	int transform;

	boolean visible = true;

	static Hashtable<String, NewSprite> models = new Hashtable<String, NewSprite>(); // 已读取的图档

	NewSprite() {
	}

	/**
	 * Loads the classpath resource path+name (no extension). The file is read once; later calls
	 * share its data.
	 */
	public static NewSprite getNewSprite(String name, String path) {
		// The cache key is path plus name, so one file reached through two paths is read twice.
		NewSprite model = models.get(path + name);
		if (model == null) {
			model = new NewSprite();
			try {
				DataInputStream dis = new DataInputStream(NewSprite.class.getResourceAsStream(path + name));
				model.readData(dis, path);
				dis.close();
			} catch (Exception e) {
				e.printStackTrace();
				// A failed read returns null and caches nothing, so the next call reads again.
				return null;
			}
			models.put(path + name, model);
		}
		// The arrays are shared with the cached model. Only the position, sequence, frame,
		// transform and visibility belong to this sprite.
		NewSprite ns = new NewSprite();
		ns.width = model.width;
		ns.height = model.height;
		ns.model_imagecontent = model.model_imagecontent;
		ns.model_element = model.model_element;
		ns.model_frame = model.model_frame;
		ns.model_sequence = model.model_sequence;
		if (model.refnewsprite != null) {
			// Each sprite gets its own empty slots of the same count, so a reference set on one
			// sprite does not reach another.
			ns.refnewsprite = new NewSprite[model.refnewsprite.length];
		}
		return ns;
	}

	/**
	 * Layout: short width, short height; images; elements (byte kind 0 image cut, 1 reference);
	 * frames; sequences (short length, then short frame indexes); byte reference slot count.
	 */
	void readData(DataInputStream dis, String path) throws Exception {
		int i;
		width = dis.readShort();
		height = dis.readShort();

		// The image count is a signed byte.
		model_imagecontent = new ImageContent[dis.readByte()];
		for (i = 0; i < model_imagecontent.length; i++) {
			model_imagecontent[i] = new ImageContent(dis, path);
		}

		model_element = new SpriteElement[dis.readShort()];
		for (i = 0; i < model_element.length; i++) {
			// Kind 0 reads an image cut, and any other value reads a reference element.
			if (dis.readByte() == 0) {
				model_element[i] = new NewSpriteElement(dis);
			} else {
				model_element[i] = new NewSpriteRefElement(dis);
			}
		}

		model_frame = new NewSpriteFrame[dis.readShort()];
		for (i = 0; i < model_frame.length; i++) {
			model_frame[i] = new NewSpriteFrame(dis);
		}

		model_sequence = new short[dis.readShort()][];
		for (i = 0; i < model_sequence.length; i++) {
			model_sequence[i] = new short[dis.readShort()];
			for (int j = 0; j < model_sequence[i].length; j++) {
				model_sequence[i][j] = dis.readShort();
			}
		}

		// A slot count of 0 leaves refnewsprite null, so reference elements draw nothing.
		int refs = dis.readByte();
		if (refs > 0) {
			refnewsprite = new NewSprite[refs];
		}
	}

	public void setRefSprite(NewSprite ns, int slot) {
		// slot counts from 0 and must be below the file's slot count.
		refnewsprite[slot] = ns;
	}

	/**
	 * Selects the sequence to play and restarts it from its first frame.
	 */
	public void setFrameSequenceData(int sequence) {
		this.sequence = sequence;
		// Restarts at frame 0 even when the same sequence is chosen again.
		frame = 0;
		count = 0;
	}

	public int getFrameSequenceData() {
		return sequence;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public int getFrame() {
		return frame;
	}

	public int getFrameCount() {
		return model_sequence[sequence].length;
	}

	public NewSpriteFrame getNewSpriteFrame() {
		// The sequence entry at frame gives the index into model_frame.
		return model_frame[model_sequence[sequence][frame]];
	}

	/**
	 * Moves one frame; from the last frame it wraps to the first. Returns true when the move lands
	 * on the sequence's last frame.
	 */
	public boolean nextFrame() {
		count = 0;
		// With 4 frames, moving from frame 2 lands on 3 and returns true, and from 3 it wraps to
		// 0.
		frame = (frame + 1) % getFrameCount();
		return frame == getFrameCount() - 1;
	}

	/**
	 * Adds step to the count; once the count reaches the current frame's waittime, moves one frame
	 * as nextFrame() does. Returns true when that move lands on the last frame.
	 */
	public boolean nextFrame(int step) {
		count += step;
		// Time past waittime is dropped, because nextFrame resets count to 0.
		if (count >= getNewSpriteFrame().waittime) {
			return nextFrame();
		}
		return false;
	}

	/**
	 * Like nextFrame(step) but stops on the last frame; returns true while on the last frame.
	 */
	public boolean nextFrameToEnd(int step) {
		// On the last frame, count no longer grows.
		if (frame < getFrameCount() - 1) {
			count += step;
			if (count >= getNewSpriteFrame().waittime) {
				count = 0;
				frame++;
			}
		}
		return frame == getFrameCount() - 1;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void move(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * Transform as Sprite.TRANS_* (0-7), applied to the whole sprite box.
	 */
	public void setTransform(int transform) {
		this.transform = transform;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void paint(Graphics g) {
		paint(g, x, y);
	}

	/**
	 * Draws the current frame with its top-left at x,y, ignoring the sprite's own position.
	 */
	public void paint(Graphics g, int x, int y) {
		if (visible) {
			// These static fields pass width and mirroring to the frame, so sprites must be
			// painted one at a time on one thread.
			NewSpriteFrame.width = width;
			NewSpriteFrame.ismirror = transform == Sprite.TRANS_MIRROR;
			getNewSpriteFrame().paint(g, this, x, y, transform);
		}
	}
}
