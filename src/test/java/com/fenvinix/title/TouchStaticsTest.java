package com.fenvinix.title;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.fenvinix.PortRunner;
import com.fenvinix.sweetcake.tw.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Touches on the game view land in the statics the screens poll each frame. */
@RunWith(PortRunner.class)
public class TouchStaticsTest {
	// Drags count only between a press and its release; resetPointKey clears what screens read
	@Test
	public void pressDragReleaseAndReset() {
		MainControl.flow = 1; // the game thread that the view starts idles
		MainActivity.width = 320; // as onCreate records the display: touches map 1:1
		MainActivity.height = 480;
		KeyCodePerformer kcp = new KeyCodePerformer(Robolectric.buildActivity(MainActivity.class).get());
		int[][] touches = { { MotionEvent.ACTION_DOWN, 10 },
				{ MotionEvent.ACTION_MOVE, 11 }, { MotionEvent.ACTION_UP, 12 }, { MotionEvent.ACTION_MOVE, 30 } };
		for (int[] t : touches) {
			kcp.dispatchTouchEvent(MotionEvent.obtain(0, 0, t[0], t[1], t[1] + 10, 0));
			if (t[0] == MotionEvent.ACTION_DOWN)
				assertTrue(KeyCodePerformer.isPress);
		}
		assertFalse(KeyCodePerformer.isPress);
		assertEquals("10,20 11,21 12,22", KeyCodePerformer.pointPX + "," + KeyCodePerformer.pointPY + " "
				+ KeyCodePerformer.dragDX + "," + KeyCodePerformer.dragDY + " " + KeyCodePerformer.releaseRX + ","
				+ KeyCodePerformer.releaseRY);
		kcp.resetPointKey();
		assertEquals(0, KeyCodePerformer.pointPX + KeyCodePerformer.dragDY + KeyCodePerformer.releaseRX);
	}
}
