package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

/**
 * J2ME Image over an android.graphics.Bitmap.
 */
public class Image {
	Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Loads a classpath resource such as "/images/x.png"; IOException when it is missing or is
	 * no picture.
	 */
	public static Image createImage(String name) throws IOException {
		// The name resolves on the classpath, and a leading slash makes it absolute.
		InputStream is = Image.class.getResourceAsStream(name);
		if (is == null)
			throw new IOException("no resource " + name);
		// decodeStream gives null for data that is no picture, and this is checked after the
		// stream is closed.
		Bitmap b = BitmapFactory.decodeStream(is);
		is.close();
		if (b == null)
			throw new IOException("cannot decode " + name);
		return new Image(b);
	}

	public static Image createImage(byte[] imageData, int imageOffset, int imageLength) {
		return new Image(BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength));
	}

	// Mutable image, white as in J2ME
	public static Image createImage(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return new Image(b);
	}

	// The region of image turned by a Sprite.TRANS_* value
	public static Image createImage(Image image, int x, int y, int width, int height,
			int transform) {
		Bitmap b;
		// Transforms 4-7 swap the axes, so the bitmap is height wide and width high.
		if (transform >= 4)
			b = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
		else
			b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Anchor 0 at destination (0,0) puts the turned region at the bitmap's top left.
		new Graphics(new Canvas(b)).drawRegion(image, x, y, width, height, transform, 0, 0, 0);
		return new Image(b);
	}

	// A new Graphics drawing into this image
	public Graphics getGraphics() {
		// Each call makes a fresh Graphics, with no translation and a clip covering the whole
		// image.
		return new Graphics(new Canvas(bitmap));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
