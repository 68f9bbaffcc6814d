/*
 * Gathers the game's main Java sources into one string, finds every resource they name by pattern
 * and loads each one: raw resources through Android's Resources, and images, sprites and maps
 * through the port's and the game's own loaders.
 */
package com.fenvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvinix.sweetcake.tw.R;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.microedition.lcdui.Image;

import kiwi.database.map.Map;
import kiwi.database.newsprite.NewSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Every resource that the game's code names loads through the game's own loaders. */
@RunWith(PortRunner.class)
public class ResourcesTest {
	@Test
	public void everyNamedResourceLoads() throws Exception {
		String code;
		// Files.walk resolves this relative path against the working directory, so the test must
		// run from the project root; try-with-resources closes the walk's open directory handles.
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java/com"))) {
			code = files.filter(p -> p.toString().endsWith(".java")).map(p -> {
				try {
					return new String(Files.readAllBytes(p), "UTF-8");
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}).collect(Collectors.joining("\n"));
		}
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("Sweet Cake", app.getString(R.string.app_name));
		int count = 0;
		// R.raw names are resolved by reflection on the generated class, so a name with no field
		// fails with NoSuchFieldException; count rises per match, not per distinct name, so one
		// resource named in three places adds 3.
		for (Matcher m = Pattern.compile("R\\.raw\\.(\\w+)").matcher(code); m.find(); count++) {
			try (InputStream in = app.getResources().openRawResource(R.raw.class.getField(m.group(1)).getInt(null))) {
				// read() returns -1 on an empty resource, so each must hold at least one byte.
				assertTrue(m.group(1), in.read() >= 0);
			}
		}
		// Only whole string literals match, so a path assembled from pieces is never checked.
		for (Matcher m = Pattern.compile("\"(/images/[^\"]+\\.png)\"").matcher(code); m.find(); count++) {
			assertTrue(m.group(1), Image.createImage(m.group(1)).getWidth() > 0);
		}
		for (Matcher m = Pattern.compile("getNewSprite\\(\"(\\w+)\"").matcher(code); m.find(); count++) {
			assertNotNull(m.group(1), NewSprite.getNewSprite(m.group(1), "/newsprite/"));
		}
		for (Matcher m = Pattern.compile("getMap\\(\"([\\w.]+)\"").matcher(code); m.find(); count++) {
			// a map that did not load has no layers to paint
			Map.getMap(m.group(1), "/newsprite/", 320, 480).paint(Image.createImage(320, 480).getGraphics(), 0, 0, 1);
		}
		// Guards against the patterns quietly matching nothing.
		assertTrue(count > 100);
	}
}
