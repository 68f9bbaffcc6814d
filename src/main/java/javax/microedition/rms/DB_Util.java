/*
 * Stores rows of an integer and a text value in one SQLite table on Android, through a nested
 * SQLiteOpenHelper that creates the table on first use. open_DB must run before any query, insert,
 * update or delete, because those all use the db field it sets. close_DB clears the opened flag,
 * so the next open_DB builds a new helper.
 */
package javax.microedition.rms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB_Util {
	// 数据库的名字和版本
	private final String DB_NAME = "TopMj";
	private final String DB_FILE_NAME = DB_NAME + ".db";
	private final String DB_TABLE_NAME = "save";

	private final int DB_VERSION = 1;

	// 表的列名
	public final String KEY_ID1 = "_id";
	public final String KEY_ID2 = "data";
	public final String KEY_ID3 = "data2";

	/**
	 * Because _id is INTEGER PRIMARY KEY, SQLite assigns it when create inserts a row without it.
	 */
	public final String KEY_CREATE = "create table " + DB_TABLE_NAME + "("
			+ KEY_ID1 + " INTEGER PRIMARY KEY," + KEY_ID2 + " INTEGER,"
			+ KEY_ID3 + " TEXT NOT NULL" + ");";

	// 数据库操作对象和数据库打开的标志
	private Context ctx = null;
	private SQLiteDatabase db = null;// 简单的说类似于数据库管理器的概念。

	private DatabaseHelper db_helper = null;

	private boolean db_opened = false;

	// 构造函数
	public DB_Util(Context ctx) {
		super();
		this.ctx = ctx;

		db_opened = false;
	}

	// 打开数据库，此处采取轻量级对象SQLiteOpenHelper提供的API进行数据库的打开/创建/升级操作
	public DB_Util open_DB() throws SQLException {
		// Calling this again while open reuses the current handle instead of building a second
		// helper.
		if (!db_opened) {
			db_helper = new DatabaseHelper(ctx);
			db = db_helper.getWritableDatabase();
			// 注意：如果数据库打开失败，getWritableDatabase()/getReadableDatabase()
			// 抛出一个SQLite Exception，而不是返回一个空（NULL）的SQLiteDatabase，
			// 因此，不需要检查db返回值是否为空（NULL），程序会直接进入捕获SQLException异常的代码段

			db_opened = true;
		}

		return this;
	}

	// 关闭数据库
	public void close_DB() {
		db_helper.close();
		db_opened = false;
	}

	/**
	 * Returns only the id and data columns of every row; data2 is read through get.
	 */
	public Cursor getall() {
		return db.query(DB_TABLE_NAME, new String[] { KEY_ID1, KEY_ID2 }, null,
				null, null, null, null);
	}

	/**
	 * Returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails; data is
	 * put as its decimal string, so 42 goes in as "42".
	 */
	public long create(int data, String data2) {
		ContentValues args = new ContentValues();
		args.put(KEY_ID2, String.valueOf(data));
		args.put(KEY_ID3, data2);
		return db.insert(DB_TABLE_NAME, null, args);
	}

	public boolean delete(long rowId) {
		return db.delete(DB_TABLE_NAME, KEY_ID1 + "=" + rowId, null) > 0;
	}

	public Cursor get(long rowId) throws SQLException {
		Cursor mCursor = db.query(true, DB_TABLE_NAME, new String[] { KEY_ID1,
				KEY_ID2, KEY_ID3 }, KEY_ID1 + "=" + rowId, null, null, null,
				null, null);
		// Moving to the first row lets callers read columns at once; with no matching id the
		// cursor stays empty.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public boolean update(long rowId, int data, String data2) {
		ContentValues args = new ContentValues();
		args.put(KEY_ID2, String.valueOf(data));
		args.put(KEY_ID3, data2);
		return db.update(DB_TABLE_NAME, args, KEY_ID1 + "=" + rowId, null) > 0;
	}

	// 删除所有表的数据
	public void deleteAll() {
		db.execSQL("DELETE FROM " + DB_TABLE_NAME);
	}

	// 内部类，用来进行数据库的打开/创建/升级操作
	private class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(KEY_CREATE);
		}

		// 数据库版本变化时调用，删除旧表后重建
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Upgrading discards every saved row, since the table is dropped before being
			// recreated.
			db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE_NAME);
			onCreate(db);

		}
	}
}
