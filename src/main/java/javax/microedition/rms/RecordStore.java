package javax.microedition.rms;

import android.database.Cursor;
import android.util.Base64;

import com.fenvinix.sweetcake.tw.MainActivity;

import java.util.ArrayList;

/**
 * J2ME record stores kept in DB_Util's "save" table. A store is one row with data 0 and its name
 * in data2; each of its records is one row with data = the store row's _id and the record's
 * bytes in Base64 in data2. Records are never deleted one by one, so record id n is the store's
 * n-th record row in _id order (ids from 1). The database opens with MainActivity.activity as
 * its Context.
 */
public class RecordStore {
	private String name;
	private long storeId;
	private DB_Util db;

	private RecordStore(String name, long storeId, DB_Util db) {
		this.name = name;
		this.storeId = storeId;
		this.db = db;
	}

	private static DB_Util openDB() {
		// Every open makes its own DB_Util, which the store holds until closeRecordStore.
		return new DB_Util(MainActivity.activity).open_DB();
	}

	// _id of the store row called name, or -1
	private static long findStore(DB_Util db, String name) {
		long id = -1;
		Cursor c = db.getall();
		// Column 0 is the _id and column 1 is data, where data 0 marks a store row. The loop stops
		// at the first name match.
		while (id < 0 && c.moveToNext()) {
			if (c.getInt(1) == 0) {
				Cursor row = db.get(c.getLong(0));
				if (row.getString(2).equals(name))
					id = c.getLong(0);
				row.close();
			}
		}
		c.close();
		return id;
	}

	// _ids of this store's record rows: index n-1 holds record n
	private ArrayList<Long> recordRows() {
		ArrayList<Long> rows = new ArrayList<Long>();
		Cursor c = db.getall();
		while (c.moveToNext()) {
			// Rows are kept in getall order, which the id numbering takes as _id order.
			if (c.getLong(1) == storeId)
				rows.add(c.getLong(0));
		}
		c.close();
		return rows;
	}

	private static String encode(byte[] data, int offset, int numBytes) {
		// NO_WRAP keeps the text on one line, and decoding uses the same flag.
		return Base64.encodeToString(data, offset, numBytes, Base64.NO_WRAP);
	}

	/**
	 * A missing store is created when createIfNecessary is set, otherwise
	 * IllegalArgumentException.
	 */
	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary) {
		DB_Util db = openDB();
		long id = findStore(db, recordStoreName);
		if (id < 0) {
			if (!createIfNecessary) {
				// The database is closed before throwing, so a failed open holds no handle.
				db.close_DB();
				throw new IllegalArgumentException("no record store " + recordStoreName);
			}
			// The new row's _id becomes storeId, which every record row stores in data.
			id = db.create(0, recordStoreName);
		}
		return new RecordStore(recordStoreName, id, db);
	}

	// authmode and writable do not matter here: only this game uses the stores
	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary,
			int authmode, boolean writable) {
		return openRecordStore(recordStoreName, createIfNecessary);
	}

	// Names of all stores, null when there is none
	public static String[] listRecordStores() {
		DB_Util db = openDB();
		ArrayList<String> names = new ArrayList<String>();
		Cursor c = db.getall();
		while (c.moveToNext()) {
			if (c.getInt(1) == 0) {
				Cursor row = db.get(c.getLong(0));
				names.add(row.getString(2));
				row.close();
			}
		}
		c.close();
		db.close_DB();
		// Returns null rather than an empty array when there is no store, as J2ME does.
		if (names.size() == 0)
			return null;
		return names.toArray(new String[names.size()]);
	}

	// Removes the store and its records; RecordStoreException when there is no such store
	public static void deleteRecordStore(String recordStoreName) throws RecordStoreException {
		DB_Util db = openDB();
		long id = findStore(db, recordStoreName);
		if (id < 0) {
			db.close_DB();
			throw new RecordStoreException("no record store " + recordStoreName);
		}
		RecordStore rs = new RecordStore(recordStoreName, id, db);
		// Each record row is deleted, then the store row itself.
		for (long row : rs.recordRows())
			db.delete(row);
		db.delete(id);
		db.close_DB();
	}

	// Returns the new record's id
	public int addRecord(byte[] data, int offset, int numBytes) {
		db.create((int) storeId, encode(data, offset, numBytes));
		// The new id equals the record count, since records are never removed one by one. After
		// two records, the next add returns 3.
		return recordRows().size();
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) {
		// recordId counts from 1, so record 1 is list index 0.
		long row = recordRows().get(recordId - 1);
		db.update(row, (int) storeId, encode(newData, offset, numBytes));
	}

	// A copy of the record's bytes; RecordStoreException for an id with no record
	public byte[] getRecord(int recordId) throws RecordStoreException {
		ArrayList<Long> rows = recordRows();
		if (recordId < 1 || recordId > rows.size())
			throw new RecordStoreException("no record " + recordId + " in " + name);
		Cursor row = db.get(rows.get(recordId - 1));
		byte[] data = Base64.decode(row.getString(2), Base64.NO_WRAP);
		row.close();
		return data;
	}

	public int getNumRecords() {
		return recordRows().size();
	}

	public int getNextRecordID() {
		// Follows from the count, so it matches what the next addRecord returns.
		return recordRows().size() + 1;
	}

	// Bytes held in the records: 0 for a store without records
	public int getSize() {
		int size = 0;
		for (long id : recordRows()) {
			Cursor row = db.get(id);
			// Counts decoded bytes, not the Base64 text: 3 bytes are stored as 4 characters.
			size += Base64.decode(row.getString(2), Base64.NO_WRAP).length;
			row.close();
		}
		return size;
	}

	public void closeRecordStore() {
		db.close_DB();
	}
}
