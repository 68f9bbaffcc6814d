package com.fenvinix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvinix.sweetcake.tw.FirstActivity;
import com.fenvinix.sweetcake.tw.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game on Robolectric as a phone would: FirstActivity from the launcher intent, then
 * the activity it starts. Keeps the main looper turning in real time, delivers taps and writes
 * what the screen shows once a second. Not part of the test run; start it with
 * mvn -q test -Dtest=Launcher [-Dseconds=20] [-Dtaps=t:x:y,...] [-Dshots=target/screens]
 */
@RunWith(PortRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void run() throws Exception {
		double seconds = Double.parseDouble(System.getProperty("seconds", "20"));
		String[] taps = System.getProperty("taps", "").isEmpty() ? new String[0] : System.getProperty("taps").split(",");
		File shots = new File(System.getProperty("shots", "target/screens"));
		shots.mkdirs();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
		Intent next = shadowOf(first).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		View screen = main.kcp;
		View decor = main.getWindow().getDecorView();

		long start = System.currentTimeMillis();
		long idled = 0;
		int tap = 0, shot = 0;
		while (true) {
			long now = System.currentTimeMillis() - start;
			if (now > seconds * 1000)
				break;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - idled));
			idled = now;
			while (tap < taps.length && Double.parseDouble(taps[tap].split(":")[0]) * 1000 <= now) {
				String[] t = taps[tap++].split(":");
				float x = Float.parseFloat(t[1]), y = Float.parseFloat(t[2]);
				System.out.println("tap " + x + "," + y + " at " + now + " ms");
				long down = SystemClock.uptimeMillis();
				screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
				Thread.sleep(60);
				screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x, y, 0));
			}
			if (now >= shot * 1000L) {
				Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
				decor.draw(new Canvas(bitmap));
				File f = new File(shots, String.format("screen-%03d.png", shot++));
				try (FileOutputStream out = new FileOutputStream(f)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("screen " + f.getPath());
			}
			Thread.sleep(30);
		}
	}
}
