package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * J2ME Sprite: an image cut into equal frames, numbered row by row from the top left.
 */
public class Sprite {
	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR = 2;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_MIRROR_ROT270 = 4;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_MIRROR_ROT90 = 7;

	private Image image;
	private int frameWidth, frameHeight;
	private int columns;
	private int frameCount;
	private int frame;
	private int x, y;
	private boolean visible = true;

	// One frame: the whole image
	public Sprite(Image image) {
		this(image, image.getWidth(), image.getHeight());
	}

	public Sprite(Image image, int frameWidth, int frameHeight) {
		setImage(image, frameWidth, frameHeight);
	}

	// The current frame stays unless the new image has fewer frames
	public void setImage(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		// Pixels past the last full frame are not used. A 100x40 image with 30x20 frames gives 3
		// columns and 6 frames.
		columns = image.getWidth() / frameWidth;
		frameCount = columns * (image.getHeight() / frameHeight);
		if (frame >= frameCount)
			frame = 0;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public int getFrame() {
		return frame;
	}

	// After the last frame comes the first
	public void nextFrame() {
		// With 6 frames, frame 5 goes back to 0.
		frame = (frame + 1) % frameCount;
	}

	public int getRawFrameCount() {
		return frameCount;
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

	// The size of one frame
	public int getWidth() {
		return frameWidth;
	}

	public int getHeight() {
		return frameHeight;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	// Draws the current frame with its top left at (getX(), getY())
	public void paint(Graphics g) {
		if (visible)
			g.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight,
					frameWidth, frameHeight, TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
