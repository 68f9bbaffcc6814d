package com.fenvinix;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game on Robolectric as a phone would (GameHost) and runs it in real time for
 * -Dseconds, tapping at -Dtaps (time:x:y in seconds and screen pixels, comma separated) and
 * writing what the screen shows once a second to -Dshots. Not part of the test run:
 * mvn -q test -Dtest=Launcher -Dseconds=40 -Dtaps=7:160:235,12:160:235 -Dshots=target/screens
 */
@RunWith(PortRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void run() throws Exception {
		double seconds = Double.parseDouble(System.getProperty("seconds", "20"));
		String taps = System.getProperty("taps", "");
		// An empty -Dtaps gives no taps rather than one empty entry.
		String[] tapList = taps.isEmpty() ? new String[0] : taps.split(",");
		File shots = new File(System.getProperty("shots", "target/screens"));
		shots.mkdirs();
		GameHost host = new GameHost();
		long start = System.currentTimeMillis();
		int tap = 0;
		// Shots 0 to seconds inclusive, one a second: 20 seconds gives 21 shots; a fractional
		// value is cut down by the comparison.
		for (int shot = 0; shot <= seconds; shot++) {
			long end = start + shot * 1000L;
			// Taps due before this shot go first; the loop stops at the first not yet due, so they
			// must be listed in time order.
			while (tap < tapList.length && Double.parseDouble(tapList[tap].split(":")[0]) * 1000 + start < end) {
				String[] t = tapList[tap++].split(":");
				// A tap already late gets a wait below zero, which returns at once.
				host.waitFor(() -> false, (long) (Double.parseDouble(t[0]) * 1000) + start - System.currentTimeMillis());
				System.out.println("tap " + t[1] + "," + t[2] + " at " + t[0] + " s");
				host.touch(Float.parseFloat(t[1]), Float.parseFloat(t[2]));
			}
			host.waitFor(() -> false, end - System.currentTimeMillis());
			File f = new File(shots, String.format("screen-%03d.png", shot));
			try (FileOutputStream out = new FileOutputStream(f)) {
				// PNG is lossless, so the quality argument has no effect.
				host.screen().compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screen " + f.getPath() + " flow " + com.fenvinix.title.MainControl.flow);
		}
	}
}
