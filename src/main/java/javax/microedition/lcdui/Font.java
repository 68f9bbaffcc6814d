package javax.microedition.lcdui;

import android.graphics.Paint;

/**
 * The font of one Graphics: it shares that Graphics' Paint, so setSize changes the text that
 * Graphics draws next.
 */
public class Font {
	private Paint paint;

	Font(Paint paint) {
		this.paint = paint;
	}

	// Text size in logical pixels
	public void setSize(int size) {
		paint.setTextSize(size);
	}

	// Line height: ascent plus descent
	public int getHeight() {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// ascent is negative above the baseline, so descent minus ascent gives the full line
		// height.
		return fm.descent - fm.ascent;
	}
}
