package com.fenvinix.title;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;

import com.fenvinix.PortRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Android keys reach the screens as J2ME codes through getKeyStates, remapped per device. */
@RunWith(PortRunner.class)
public class KeyCodePerformerTest {
	@Test
	public void keysMapPerDevice() {
		MainControl.flow = 1; // the game thread it starts builds no screen
		KeyCodePerformer kcp = new KeyCodePerformer(Robolectric.buildActivity(Activity.class).get());
		ReflectionHelpers.setField(kcp, "device", 1);
		press(kcp, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(KeyCodePerformer.DOWN_PRESSED, kcp.getKeyStates()); // first poll: waitKey refuses, raw code
		press(kcp, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(KeyCodePerformer.LEFT_PRESSED, kcp.getKeyStates()); // device 1 turns the pad
		press(kcp, KeyEvent.KEYCODE_DPAD_CENTER);
		press(kcp, KeyEvent.KEYCODE_5); // only the latest key is kept
		assertEquals(KeyCodePerformer.NUM_5, kcp.getKeyStates());
		assertEquals(0, kcp.getKeyStates()); // consumed
	}

	static void press(KeyCodePerformer kcp, int code) {
		kcp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}
}
