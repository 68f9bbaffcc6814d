package javax.microedition.lcdui.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import javax.microedition.lcdui.Graphics;

/**
 * The game's screen: a View showing a bitmap the size of the display. getGraphics() draws into
 * an off-screen frame of that size; flushGraphics() copies it to the shown bitmap and asks for a
 * redraw. Touches reach pointerPressed/Dragged/Released in logical coordinates (divided by the
 * Graphics rate); key downs reach keyPressed/keyRepeated as J2ME codes from dispatchKeyEvent,
 * before the View's onKeyDown, which a subclass may still override.
 */
public class GameCanvas extends View {
	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;

	public Activity context;

	private Bitmap frame;
	private Bitmap shown;
	private Canvas shownCanvas;
	private Rect rect;
	private Graphics graphics;
	// getKeyStates bits: UP 1<<1, LEFT 1<<2, RIGHT 1<<5, DOWN 1<<6, FIRE 1<<8
	private int keyStates;

	public GameCanvas(Activity ac) {
		super(ac);
		context = ac;
		// Both bitmaps are the display size. onDraw copies rect to rect, so the picture appears
		// unscaled at the view's top left.
		int w = ac.getWindowManager().getDefaultDisplay().getWidth();
		int h = ac.getWindowManager().getDefaultDisplay().getHeight();
		frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		shown = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		shownCanvas = new Canvas(shown);
		rect = new Rect(0, 0, w, h);
		graphics = new Graphics(new Canvas(frame));
		// Focus lets key events reach dispatchKeyEvent here.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	// Always the same Graphics, drawing into the off-screen frame
	public Graphics getGraphics() {
		return graphics;
	}

	public void flushGraphics() {
		// The lock on shown stops onDraw from reading a half-copied frame. postInvalidate may be
		// called from a thread other than the UI thread.
		synchronized (shown) {
			shownCanvas.drawBitmap(frame, rect, rect, null);
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		synchronized (shown) {
			canvas.drawBitmap(shown, rect, rect, null);
		}
	}

	// The activity is already full screen
	public void setFullScreenMode(boolean mode) {
	}

	// Opens url in the browser
	public void downloadGame(String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	// Game keys pressed since the last call
	public int getKeyStates() {
		// Reading clears the bits, so each press is reported to only one call.
		int states = keyStates;
		keyStates = 0;
		return states;
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyRepeated(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches arrive in device pixels, and dividing by the rate gives logical units: x 300 at
		// rateX 2 becomes 150.
		int x = (int) (event.getX() / graphics.getRateX());
		int y = (int) (event.getY() / graphics.getRateY());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
			pointerReleased(x, y);
			break;
		}
		// Returning true keeps the gesture's MOVE and UP events coming to this view.
		return true;
	}

	/**
	 * A key down goes to keyPressed (keyRepeated when held) as its J2ME code, then on to the
	 * View's own dispatch (onKeyDown), whose result is returned.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int code = 0;
			int state = 0;
			int k = event.getKeyCode();
			if (k >= KeyEvent.KEYCODE_0 && k <= KeyEvent.KEYCODE_9) {
				// Digits map to the character codes '0' to '9', since KEY_NUM0 is 48.
				code = KEY_NUM0 + k - KeyEvent.KEYCODE_0;
			} else {
				switch (k) {
				case KeyEvent.KEYCODE_DPAD_UP:
					// The negative codes are game actions, and only these also set a getKeyStates
					// bit.
					code = -1;
					state = 1 << 1;
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					code = -2;
					state = 1 << 6;
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					code = -3;
					state = 1 << 2;
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					code = -4;
					state = 1 << 5;
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					code = -5;
					state = 1 << 8;
					break;
				case KeyEvent.KEYCODE_STAR:
					code = '*';
					break;
				case KeyEvent.KEYCODE_POUND:
					code = '#';
					break;
				}
			}
			// Bits gather until getKeyStates clears them. Star and pound add no bit, and unmapped
			// keys reach neither keyPressed nor keyRepeated.
			keyStates |= state;
			if (code != 0) {
				// getRepeatCount is 0 for the first down, and later downs while the key is held
				// count as repeats.
				if (event.getRepeatCount() == 0)
					keyPressed(code);
				else
					keyRepeated(code);
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
