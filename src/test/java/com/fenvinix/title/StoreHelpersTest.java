package com.fenvinix.title;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvinix.PortRunner;
import com.fenvinix.sweetcake.tw.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** KeyCodePerformer's record-store helpers (no game view: its idle thread would slow them). */
@RunWith(PortRunner.class)
public class StoreHelpersTest {
	// Names over 32 chars are refused; findRS looks for "sh_RMS" only; deleting a missing store
	// still reports true
	@Test
	public void storeHelpers() throws Exception {
		MainActivity.activity = Robolectric.buildActivity(MainActivity.class).get();
		String tooLong = "123456789012345678901234567890123";
		assertNull(KeyCodePerformer.openRSAnyway(tooLong));
		assertFalse(KeyCodePerformer.deleteRS(tooLong));
		assertFalse(KeyCodePerformer.findRS());
		KeyCodePerformer.openRSAnyway("other").closeRecordStore();
		assertFalse(KeyCodePerformer.findRS());
		KeyCodePerformer.openRSAnyway("sh_RMS").closeRecordStore();
		assertTrue(KeyCodePerformer.findRS());
		assertTrue(KeyCodePerformer.deleteRS("sh_RMS"));
		assertFalse(KeyCodePerformer.findRS());
		assertTrue(KeyCodePerformer.deleteRS("sh_RMS"));
	}
}
