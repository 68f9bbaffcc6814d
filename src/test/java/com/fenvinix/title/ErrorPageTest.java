package com.fenvinix.title;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.fenvinix.GameHost;
import com.fenvinix.PortRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The real-sound prompt on the running game's view (the game thread idles at flow 1). */
@RunWith(PortRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ErrorPageTest {
	private GameHost host;

	// Green channel of the yes button (logical 180,167 20x10): grey 0x7D idle, green 0xBB chosen
	private int yesGreen() {
		return host.screen().getPixel(190, 168) >> 8 & 0xFF;
	}

	// Fire (5) leaves with flow 3 and the selection (no); a tap on yes only selects it, the next
	// confirms with flow 6 and wavMode on; errorMsg shows at the top left over the black
	@Test
	public void keysLeaveWithFlow3TouchesWithFlow6() throws Exception {
		MainControl.flow = 1;
		MainControl.wavMode = true;
		MainControl.errorMsg = "WWWWWW";
		host = new GameHost();
		KeyCodePerformer kcp = host.main.kcp;
		Thread t = new Thread(() -> new ErrorPage(kcp, kcp.getGraphics()).run());
		t.start();
		kcp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
		assertTrue(host.waitFor(() -> MainControl.flow == 3 && !t.isAlive(), 30000));
		assertFalse(MainControl.wavMode);

		new Thread(() -> new ErrorPage(kcp, kcp.getGraphics()).run()).start();
		assertTrue(host.waitFor(() -> yesGreen() == 0x7D, 30000));
		Bitmap black = Bitmap.createBitmap(40, 12, Bitmap.Config.ARGB_8888);
		black.eraseColor(0xFF000000);
		assertFalse("errorMsg shown", black.sameAs(Bitmap.createBitmap(host.screen(), 0, 0, 40, 12)));
		for (int i = 0; i < 30 && yesGreen() != 0xBB; i++) {
			host.tap(190, 170);
			host.waitFor(() -> yesGreen() == 0xBB, 1500);
		}
		assertTrue(MainControl.flow == 3 && yesGreen() == 0xBB);
		for (int i = 0; i < 30 && MainControl.flow != 6; i++) {
			host.tap(190, 170);
			host.waitFor(() -> MainControl.flow == 6, 1500);
		}
		assertTrue(MainControl.flow == 6 && MainControl.wavMode);
	}
}
