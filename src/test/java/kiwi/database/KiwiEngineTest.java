package kiwi.database;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenvinix.PortRunner;
import com.fenvinix.game.man;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

import kiwi.database.imagecontent.FileCombo;
import kiwi.database.imagecontent.PalettedImage;
import kiwi.database.map.Map;
import kiwi.database.newsprite.NewSprite;
import kiwi.database.newsprite.NewSpriteFrame;
import kiwi.database.newsprite.SpriteElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(PortRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KiwiEngineTest {
	static final String P = "/kiwitest/";
	static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;
	Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
	Graphics g = new Graphics(new Canvas(bmp));

	// man on the game's own guest sprite: end of sequence reported, non-repeating holds, repeating wraps
	@Test
	public void manPlaysSequences() {
		man m = new man(11);
		assertTrue(m.manFrame(1, 100)); // loads sequence 1
		int n = m.manGetFrameCount();
		for (int i = 1; i < n - 1; i++)
			assertTrue(m.manFrame(1, 100));
		assertFalse(m.manFrame(1, 100)); // reached the last frame: ended
		assertEquals(n - 1, m.manGetFrame());

		int wait = m.manSpr.getNewSpriteFrame().waittime;
		m.manFrame2(false, 2, wait - 1); // switches sequence, step below waittime: no move
		assertEquals(0, m.manGetFrame());
		for (int i = 0; i < 2 * n; i++)
			m.manFrame2(false, 2, 1000);
		assertTrue(m.startFrame2);
		assertEquals(m.manGetFrameCount() - 1, m.manGetFrame()); // held on the last frame

		m.manFrame3(true, 2, 1000); // repeating wraps
		assertEquals(0, m.manGetFrame());
		for (int i = 0; i < 2 * n; i++)
			m.manNextFrameEnd(1000);
		assertTrue(m.manNextFrameEnd(1000)); // never wraps
		assertEquals(m.manGetFrameCount() - 1, m.manGetFrame());
	}

	// layer 0 (red at 0,0) lies over layer 1 (blue at 1,1); paint2 draws one layer
	@Test
	public void mapPaintsLastLayerFirst() {
		Map map = Map.getMap("layers.map", P, 4, 4);
		map.paint(g, 0, 0, 0);
		assertEquals(RED, bmp.getPixel(1, 1));
		assertEquals(BLUE, bmp.getPixel(2, 2));
		bmp.eraseColor(0);
		map.paint2(g, 0, 0, 0, 1);
		assertEquals(0, bmp.getPixel(0, 0));
		assertEquals(BLUE, bmp.getPixel(1, 1));
	}

	// the reference element draws slot 0's sprite at (2,1), mirrored inside the 4x4 box when the sprite is
	@Test
	public void refElementDrawsTarget() {
		NewSprite ns = NewSprite.getNewSprite("ref", P);
		NewSprite target = NewSprite.getNewSprite("rb", P);
		target.setFrameSequenceData(1);
		ns.setRefSprite(target, 0);
		ns.paint(g, 0, 0);
		assertEquals(BLUE, bmp.getPixel(2, 1));
		assertEquals(0, bmp.getPixel(0, 1));
		bmp.eraseColor(0);
		ns.setTransform(2);
		ns.paint(g, 0, 0);
		assertEquals(BLUE, bmp.getPixel(0, 1));
		assertEquals(0, bmp.getPixel(3, 1));
	}

	// hit box is the left column of a 2 wide frame; mirrored it is the right one
	@Test
	public void mirroredHitBox() {
		NewSprite ns = NewSprite.getNewSprite("rb", P);
		NewSpriteFrame f = ns.getNewSpriteFrame();
		ns.paint(g, 0, 0);
		assertTrue(f.isColide(0, 0, 1, 1, 0, 0));
		assertFalse(f.isColide(1, 0, 1, 1, 0, 0));
		ns.setTransform(2);
		ns.paint(g, 0, 0);
		assertFalse(f.isColide(0, 0, 1, 1, 0, 0));
		assertTrue(f.isColide(1, 0, 1, 1, 0, 0));
	}

	// palette entry 0 (red) turned green; the PLTE CRC must be rewritten for the PNG to decode
	@Test
	public void paletteColorChanged() throws Exception {
		PalettedImage pi = new PalettedImage();
		pi.setImageData(getClass().getResourceAsStream(P + "rb.png").readAllBytes());
		pi.setImageSrc(P + "none.png"); // missing: the image set before stays
		pi.setImageSrc(P + "none.png", 0, new byte[1]);
		pi.setColor(0, 0x00FF00);
		g.drawImage(pi.getImage(), 0, 0, 0);
		assertEquals(0xFF00FF00, bmp.getPixel(0, 0));
		assertEquals(BLUE, bmp.getPixel(0, 3));
	}

	// two transforms make one of the eight, each once per row, in any grouping
	@Test
	public void transformsCompose() {
		for (int a = 0; a < 8; a++) {
			boolean[] seen = new boolean[8];
			for (int b = 0; b < 8; b++) {
				seen[SpriteElement.getTrans(a, b)] = true;
				for (int c = 0; c < 8; c++)
					assertEquals(SpriteElement.getTrans(SpriteElement.getTrans(a, b), c),
							SpriteElement.getTrans(a, SpriteElement.getTrans(b, c)));
			}
			assertArrayEquals(new boolean[] { true, true, true, true, true, true, true, true }, seen);
		}
		assertEquals(1, SpriteElement.getTrans(7, 5)); // mirror-rot90, rot90: mirror-rot180
	}

	// entry offsets count from the end of their own entry
	@Test
	public void fileComboSeeksToEntry() throws Exception {
		FileCombo fc = new FileCombo(new DataInputStream(getClass().getResourceAsStream(P + "combo")), "b");
		assertEquals('B', fc.dis.readByte());
	}
}
