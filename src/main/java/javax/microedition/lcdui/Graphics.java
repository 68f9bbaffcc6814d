package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * J2ME Graphics over an android.graphics.Canvas. Coordinates are logical: setRate scales them
 * onto the canvas, translate moves the origin, and the clip is kept in logical units.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private Canvas canvas;
	private Paint paint;
	private Font font;
	private int saveCount;

	private float rateX = 1, rateY = 1;
	private int transX, transY;
	// clip in logical units, without the translation
	private int clipX, clipY, clipW, clipH;

	private Rect src = new Rect();
	private RectF dst = new RectF();
	private Matrix matrix = new Matrix();
	private float[] values = new float[9];

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		font = new Font(paint);
		// applyClip restores to this count, which drops everything saved after it.
		saveCount = canvas.save();
		clipW = canvas.getWidth();
		clipH = canvas.getHeight();
		applyClip();
	}

	// Back to the canvas' own state, then scale and clip again
	private void applyClip() {
		// Restoring first drops the previous scale and clip. clipRect only narrows the clip, so
		// without this step a new clip could never grow.
		canvas.restoreToCount(saveCount);
		saveCount = canvas.save();
		canvas.scale(rateX, rateY);
		canvas.clipRect(clipX, clipY, clipX + clipW, clipY + clipH);
	}

	/**
	 * Maps the logicalW x logicalH space onto deviceW x deviceH pixels (stretched on each axis;
	 * mode is not used) and sets the clip to the whole logical space.
	 */
	public void setRate(int mode, float logicalW, float logicalH, float deviceW, float deviceH) {
		// Rates are device pixels per logical pixel: a 240 wide logical space on a 480 pixel
		// screen gives rateX 2.
		rateX = deviceW / logicalW;
		rateY = deviceH / logicalH;
		clipX = 0;
		clipY = 0;
		clipW = (int) logicalW;
		clipH = (int) logicalH;
		applyClip();
	}

	// Device pixels per logical pixel (GameCanvas maps touches back with these)
	public float getRateX() {
		return rateX;
	}

	public float getRateY() {
		return rateY;
	}

	public void setColor(int rgb) {
		// J2ME colours are 0xRRGGBB. The alpha byte is forced to opaque, so any high byte in rgb
		// is ignored.
		paint.setColor(0xFF000000 | rgb);
	}

	public void setColor(int r, int g, int b) {
		paint.setColor(Color.rgb(r, g, b));
	}

	public Font getFont() {
		return font;
	}

	public void translate(int x, int y) {
		transX += x;
		transY += y;
	}

	public int getTranslateX() {
		return transX;
	}

	public int getTranslateY() {
		return transY;
	}

	public void setClip(int x, int y, int width, int height) {
		// The clip is stored without the translation, so a later translate does not move it. The
		// getters subtract the current translation.
		clipX = x + transX;
		clipY = y + transY;
		clipW = width;
		clipH = height;
		applyClip();
	}

	public int getClipX() {
		return clipX - transX;
	}

	public int getClipY() {
		return clipY - transY;
	}

	public int getClipWidth() {
		return clipW;
	}

	public int getClipHeight() {
		return clipH;
	}

	// As in J2ME, a rectangle of no width or height draws nothing
	public void fillRect(int x, int y, int width, int height) {
		if (width <= 0 || height <= 0)
			return;
		x += transX;
		y += transY;
		// Coordinates stay logical because the canvas is already scaled.
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	// Left edge of a w wide box anchored at x
	private static int anchorX(int x, int w, int anchor) {
		// HCENTER wins when RIGHT is also set, and no horizontal flag means LEFT.
		if ((anchor & HCENTER) != 0)
			return x - w / 2;
		if ((anchor & RIGHT) != 0)
			return x - w;
		return x;
	}

	// Top edge of an h high box anchored at y
	private static int anchorY(int y, int h, int anchor) {
		// VCENTER wins over BOTTOM, and TOP or BASELINE leave y unchanged.
		if ((anchor & VCENTER) != 0)
			return y - h / 2;
		if ((anchor & BOTTOM) != 0)
			return y - h;
		return y;
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		Bitmap b = img.bitmap;
		// The anchor applies after translation: with HCENTER, a 40 wide image at x 100 starts at
		// 80.
		x = anchorX(x + transX, b.getWidth(), anchor);
		y = anchorY(y + transY, b.getHeight(), anchor);
		src.set(0, 0, b.getWidth(), b.getHeight());
		dst.set(x, y, x + b.getWidth(), y + b.getHeight());
		canvas.drawBitmap(b, src, dst, null);
	}

	/**
	 * Draws the region (x_src, y_src, width, height) of img turned by a Sprite.TRANS_* value;
	 * the anchor places the turned box (height x width for transforms 4-7).
	 */
	public void drawRegion(Image img, int x_src, int y_src, int width, int height,
			int transform, int x_dest, int y_dest, int anchor) {
		int w = width, h = height;
		// Transforms 4-7 swap the axes, so the anchored box is height wide and width high.
		if (transform >= 4) {
			w = height;
			h = width;
		}
		int x = anchorX(x_dest + transX, w, anchor);
		int y = anchorY(y_dest + transY, h, anchor);
		// a source point (u, v) lands at (a*u + b*v + c, d*u + e*v + f) inside the turned box
		float a = 1, b = 0, c = 0, d = 0, e = 1, f = 0;
		switch (transform) {
		case 1: // TRANS_MIRROR_ROT180
			e = -1; f = height;
			break;
		case 2: // TRANS_MIRROR
			a = -1; c = width;
			break;
		case 3: // TRANS_ROT180
			a = -1; c = width; e = -1; f = height;
			break;
		case 4: // TRANS_MIRROR_ROT270
			a = 0; b = 1; d = 1; e = 0;
			break;
		case 5: // TRANS_ROT90
			a = 0; b = -1; c = height; d = 1; e = 0;
			break;
		case 6: // TRANS_ROT270
			a = 0; b = 1; d = -1; e = 0; f = width;
			break;
		case 7: // TRANS_MIRROR_ROT90
			a = 0; b = -1; c = height; d = -1; e = 0; f = width;
			break;
		}
		// The matrix also adds the box's top left (x, y). For example, TRANS_ROT90 on a 30x10
		// region sends source (0,0) to (x+10, y).
		values[0] = a; values[1] = b; values[2] = c + x;
		values[3] = d; values[4] = e; values[5] = f + y;
		values[6] = 0; values[7] = 0; values[8] = 1;
		matrix.setValues(values);
		// save and restore keep this matrix from affecting later drawing.
		canvas.save();
		canvas.concat(matrix);
		src.set(x_src, y_src, x_src + width, y_src + height);
		// dst sits at the origin and the matrix moves it into place.
		dst.set(0, 0, width, height);
		canvas.drawBitmap(img.bitmap, src, dst, null);
		canvas.restore();
	}

	/**
	 * Draws width x height ARGB pixels, rgbData[offset + row * scanlength + col]; without
	 * processAlpha the pixels count as opaque.
	 */
	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width,
			int height, boolean processAlpha) {
		// A new bitmap is made for every call and recycled once it is drawn.
		Bitmap b = Bitmap.createBitmap(rgbData, offset, scanlength, width, height,
				Bitmap.Config.ARGB_8888);
		// Without alpha the pixels are drawn opaque, whatever their alpha byte holds.
		b.setHasAlpha(processAlpha);
		x += transX;
		y += transY;
		src.set(0, 0, width, height);
		dst.set(x, y, x + width, y + height);
		canvas.drawBitmap(b, src, dst, null);
		b.recycle();
	}

	public void drawString(String str, int x, int y, int anchor) {
		// ascent is negative, so subtracting it moves a TOP anchor down to the baseline. VCENTER
		// subtracts the middle of ascent and descent.
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		x = anchorX(x + transX, (int) paint.measureText(str), anchor);
		y += transY;
		// y is the baseline from here on
		if ((anchor & BOTTOM) != 0)
			y -= fm.descent;
		else if ((anchor & VCENTER) != 0)
			y -= (fm.ascent + fm.descent) / 2;
		else if ((anchor & BASELINE) == 0)
			y -= fm.ascent;
		canvas.drawText(str, x, y, paint);
	}
}
