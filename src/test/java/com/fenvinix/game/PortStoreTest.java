/*
 * Checks the save code over the RecordStore port by writing through one object and reading back
 * through a new one or a fresh open, so values come from the store and not from cached fields.
 * Before each test a constructed MainActivity is put in MainActivity.activity;
 * commonFunctionStoreAgreesWithRecordStore requires that no store exists when it begins.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvinix.PortRunner;
import com.fenvinix.sweetcake.tw.MainActivity;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The game's save code over RecordStore: each value is written, closed and read back anew. */
@RunWith(PortRunner.class)
public class PortStoreTest {
	@Before
	public void setUp() {
		// get() without setup() only constructs the activity; no lifecycle callback runs.
		MainActivity.activity = Robolectric.buildActivity(MainActivity.class).get();
	}

	@Test
	public void recordUsedRoundTrips() {
		RecordUsed w = new RecordUsed();
		w.writeData(1, 7, 1234);
		// Both ends of the 31 entries are set, so a shortened or shifted array fails.
		int[] score = new int[31];
		score[1] = 3;
		score[30] = 4;
		w.writeScore(score);
		assertEquals(0, w.getplayCount("play")); // empty: adds "0" as record 1
		w.saveplayCount(5, "play");
		// The second count replaces the first, so 9, not 5, reads back.
		w.saveplayCount(9, "play");

		RecordUsed r = new RecordUsed();
		r.readData(1);
		assertEquals(7, r.stageLv);
		assertEquals(1234, r.stageMoney);
		r.readScore();
		assertArrayEquals(score, r.maparr);
		assertEquals(9, r.getplayCount("play"));
		assertTrue(r.getSaveData("play"));
		assertFalse(r.getSaveData("none")); // opened without create: throws inside
	}

	// slot 2 on a fresh store, then each slot saved twice: one record a slot, none appended
	@Test
	public void recordUsedSavesInPlace() throws Exception {
		RecordUsed w = new RecordUsed();
		// Slot 2 written before slot 1 exists; after both are saved twice savedata still holds 2
		// records.
		w.writeIsBrokenData(2, true);
		w.writeData(1, 3, 50);
		w.writeData(1, 4, 60);
		w.writeIsBrokenData(2, true);
		w.writeScore(new int[31]);
		w.writeScore(new int[31]);
		w.savetodayluckytest(new int[] { 4, 5, 6 }, "lucky");
		w.savetodayluckytest(new int[] { 7, 8, 9 }, "lucky");

		RecordUsed r = new RecordUsed();
		r.readIsBrokenData(2);
		assertTrue(r.isBroken);
		r.readData(1);
		assertEquals(4, r.stageLv);
		assertEquals(60, r.stageMoney);
		// Comes back with length 4, entry 0 left at 0 and the second save's values after it; three
		// records in lucky show the second save replaced the first.
		assertArrayEquals(new int[] { 0, 7, 8, 9 }, r.gettodayluckytest("lucky", 4));
		assertEquals(2, CommonFunction.getRMS("savedata").getNumRecords());
		assertEquals(1, CommonFunction.getRMS("score").getNumRecords());
		assertEquals(3, CommonFunction.getRMS("lucky").getNumRecords());
	}

	@Test
	public void rmsKeepsOneRecordPerStore() {
		Rms rms = new Rms();
		// A store that was never created reads as null.
		assertNull(rms.getRmsData("cakeMap"));
		rms.openRMS("empty").closeRecordStore(); // exists, no record 1
		// The store exists with no record 1, so this must add the record rather than set it.
		rms.setRmsData("empty", new byte[] { 6 });
		assertArrayEquals(new byte[] { 6 }, rms.getRmsData("empty"));
		rms.setRmsData("cakeMap", new byte[] { 1, 2 });
		rms.setRmsData("other", new byte[] { 9 });
		rms.setRmsData("cakeMap", new byte[] { 3, 4, 5 });
		// A new Rms sees the bytes, so nothing is cached in the object.
		assertArrayEquals(new byte[] { 3, 4, 5 }, new Rms().getRmsData("cakeMap"));
		assertArrayEquals(new byte[] { 9 }, rms.getRmsData("other"));
		// Removes the whole store, not just its record, while other stays intact.
		rms.delRecord("cakeMap");
		assertFalse(rms.isExist("cakeMap"));
		assertNull(rms.getRmsData("cakeMap"));
		assertArrayEquals(new byte[] { 9 }, rms.getRmsData("other"));
	}

	// saveRecord appends past the count and overwrites within it; a new RecordStore object
	// then sees the records, ids, size and names that were written
	@Test
	public void commonFunctionStoreAgreesWithRecordStore() throws Exception {
		assertNull(RecordStore.listRecordStores());
		assertNull(CommonFunction.getRMS("save"));
		// Trace: save gets record 1 [1], record 2 [2, 2], then record 1 becomes [3, 3, 3]; log is
		// separate.
		CommonFunction.saveRecord("save", new byte[] { 1 }, 1);
		CommonFunction.saveRecord("log", new byte[] { 7, 7 }, 1);
		CommonFunction.saveRecord("save", new byte[] { 2, 2 }, 2);
		CommonFunction.saveRecord("save", new byte[] { 3, 3, 3 }, 1);

		RecordStore rs = CommonFunction.getRMS("save");
		assertEquals(2, rs.getNumRecords());
		assertEquals(3, rs.getNextRecordID());
		// 5 is 3+2 record bytes.
		assertEquals(5, rs.getSize());
		assertArrayEquals(new byte[] { 3, 3, 3 }, rs.getRecord(1));
		assertArrayEquals(new byte[] { 2, 2 }, rs.getRecord(2));
		try {
			rs.getRecord(3);
			throw new AssertionError("record 3 read");
		} catch (RecordStoreException expected) {
		}
		rs.closeRecordStore();
		// Listing order isn't fixed, hence the sort.
		String[] names = RecordStore.listRecordStores();
		Arrays.sort(names);
		assertArrayEquals(new String[] { "log", "save" }, names);

		// Deletes the store itself: a second deleteRecordStore throws.
		CommonFunction.delRecord("save");
		assertFalse(CommonFunction.isExist("save"));
		try {
			RecordStore.deleteRecordStore("save");
			throw new AssertionError("deleted twice");
		} catch (RecordStoreException expected) {
		}
		// Reopened with create, the store is new and its ids restart at 1.
		rs = RecordStore.openRecordStore("save", true);
		assertEquals(1, rs.getNextRecordID());
		rs.closeRecordStore();
		assertArrayEquals(new byte[] { 7, 7 }, CommonFunction.getRMS("log").getRecord(1));
	}
}
