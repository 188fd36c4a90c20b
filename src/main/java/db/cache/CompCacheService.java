/*
 * Stores byte-array entries in a SQLite table keyed by the pair of a key and a category. Each row
 * holds a time T, an expiry E (0 or below means none) and the value V. The single instance opens
 * its database file in the app cache directory, purges expired rows, and counts the rest into
 * entryCount, which every mutating method then adjusts so size() needs no query. Each database
 * access is bracketed by acquireDatabase and releaseDatabase, and compiled statements are reused
 * through StatementCache. T is the time given to put, refreshed on each read, and trim,
 * deleteOldest and trimToSize drop rows with the smallest T first.
 */
package db.cache;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.obratec.ting.android.hybridview.HybridEnv;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用来存储有类别的数据,以key和类别共同作为主键
 */
public class CompCacheService {
	/**
	 * Null when the constructor was given no database; the statement caches and insert helper are
	 * then never set.
	 */
	private SQLiteDatabase database;
	/**
	 * Column indexes looked up from InsertHelper once in the constructor, used by putBytes to bind
	 * values by column.
	 */
	private int colKey;
	private int colSubKey;
	private int colValue;
	private int colTime;
	private int colExpire;
	private final String tableName;
	private DatabaseUtils.InsertHelper insertHelper;
	/**
	 * Set from COUNT(*) at construction, then adjusted by the insert and delete counts that each
	 * method gets back.
	 */
	private final AtomicInteger entryCount = new AtomicInteger();
	private StatementCache timeStatement;
	private StatementCache deleteStatement;
	private StatementCache updateTimeStatement;
	private StatementCache updateStatement;
	private static CompCacheService instance;
	/**
	 * Read under the openCount lock by acquireDatabase; once true, methods that acquire the
	 * database return their empty result without touching it.
	 */
	private boolean closed;
	/**
	 * Counts callers currently holding the database, and also serves as the lock for closed.
	 */
	private final AtomicInteger openCount;

	/**
	 * Keeps at most one compiled statement per SQL string so repeated calls avoid recompiling; a
	 * caller that finds the slot empty compiles its own copy.
	 */
	private class StatementCache {
		private SQLiteStatement cachedStatement;
		private final String sql;

		public StatementCache(String s) {
			sql = s;
		}

		/**
		 * Handing out the cached statement empties the slot so no two threads bind the same one;
		 * compiling happens outside the lock.
		 */
		public SQLiteStatement acquire() {
			synchronized (this) {
				if (cachedStatement != null) {
					SQLiteStatement statement = cachedStatement;
					cachedStatement = null;
					return statement;
				}
			}
			return database.compileStatement(sql);
		}

		/**
		 * The statement goes back into the slot only if it is empty; an extra copy is closed, so
		 * at most one stays cached.
		 */
		public void release(SQLiteStatement sqLiteStatement) {
			synchronized (this) {
				if (cachedStatement == null) {
					cachedStatement = sqLiteStatement;
					return;
				}
			}
			sqLiteStatement.close();
		}
	}

	/**
	 * Double-checked lazy creation. If opening the database throws, the error is logged, instance
	 * stays null and the next call tries again, so callers must handle null.
	 */
	public static CompCacheService getInstance() {
		if (instance == null) {
			synchronized (CompCacheService.class) {
				if (instance == null) {
					try {
						SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
								new File(HybridEnv.getApplication().getCacheDir(), "comp_cache.db"), null);
						instance = new CompCacheService(db, "comp_cache");
					} catch (Exception ex) {
						Log.e("cache", "CompCacheService init failed,cannot open database!");
					}
				}
			}
		}
		return instance;
	}

	/**
	 * 释放database
	 * @param db
	 */
	private void releaseDatabase(SQLiteDatabase db) {
		synchronized (openCount) {
			openCount.decrementAndGet();
		}
	}

	/**
	 * 获取database
	 */
	private SQLiteDatabase acquireDatabase() {
		synchronized (openCount) {
			if (closed) {
				return null;
			} else {
				openCount.incrementAndGet();
				return database;
			}
		}
	}

	private CompCacheService(SQLiteDatabase sqLiteDatabase, String table) {
		database = sqLiteDatabase;
		openCount = new AtomicInteger();
		if (sqLiteDatabase == null) {
			tableName = null;
			return;
		}
		tableName = table;

		// The composite primary key (K, C) makes a second insert for the same pair fail, which is
		// why put looks for an existing row and updates it instead.
		sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + table
				+ " (K TEXT, C TEXT,T INT8, E INT8,V BLOB, PRIMARY KEY (K, C));");

		// Only rows with a positive expiry already in the past are purged, so rows with E=0 always
		// survive the purge.
		String expiredWhere = " WHERE E>0 AND E<" + System.currentTimeMillis();
		sqLiteDatabase.execSQL("DELETE FROM " + table + expiredWhere);
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM " + table, null);
		try {
			if (cursor.moveToFirst()) {
				entryCount.set(cursor.getInt(0));
			}
		} finally {
			cursor.close();
		}

		// StatementCache compiles these lazily on first acquire, not here.
		timeStatement = new StatementCache("SELECT T FROM " + table + " WHERE K=? and C=?");
		deleteStatement = new StatementCache("DELETE FROM " + table + " WHERE K=? and C=?");
		updateTimeStatement = new StatementCache("UPDATE " + table + " SET T=? WHERE K=? and C=?");
		updateStatement = new StatementCache("UPDATE " + table + " SET T=?,V=?,E=? WHERE K=? and C=?");
		insertHelper = new DatabaseUtils.InsertHelper(sqLiteDatabase, table);
		colKey = insertHelper.getColumnIndex("K");
		colTime = insertHelper.getColumnIndex("T");
		colValue = insertHelper.getColumnIndex("V");
		colSubKey = insertHelper.getColumnIndex("C");
		colExpire = insertHelper.getColumnIndex("E");
	}

	/**
	 * 清空缓存
	 */
	public void clear() {
		final SQLiteDatabase db = acquireDatabase();
		if (db == null) {
			return;
		}
		try {
			db.delete(tableName, null, null);
			// After every row is deleted the count is reset to zero directly instead of being
			// decremented.
			entryCount.set(0);
		} catch (Exception ex) {
			Log.e("cache", ex.getMessage());
		} finally {
			releaseDatabase(db);
		}
	}

	/**
	 * 清空某一类别的缓存
	 */
	public void clear(String comp) {
		final SQLiteDatabase db = acquireDatabase();
		if (db == null) {
			return;
		}
		try {
			// db.delete returns the number of removed rows, which is subtracted; e.g. deleting 5
			// rows of category "a" from 12 leaves a count of 7.
			entryCount.addAndGet(-db.delete(tableName, "C=?", new String[]{comp}));
		} catch (Exception ex) {
			Log.e("cache", ex.getMessage());
		} finally {
			releaseDatabase(db);
		}
	}

	/**
	 * 获取缓存条数
	 */
	public int size() {
		// Reads the in-memory counter, so it costs no query.
		return entryCount.get();
	}

	/**
	 * 获取缓存数据
	 * @param key
	 */
	public Object get(String key, String comp) {
		Cursor cursor = null;
		SQLiteStatement statement2 = null;
		final SQLiteDatabase db = acquireDatabase();
		if (db == null) {
			return null;
		}
		try {
			// Key and category are bound as arguments; only the table name is concatenated into
			// the SQL.
			cursor = db.rawQuery("SELECT V, E FROM " + tableName + " WHERE K=? and C=?", new String[]{key,comp});
			if (!cursor.moveToFirst()) {
				cursor.close();
				return null;
			}
			byte value[] = cursor.getBlob(0);
			long expire = cursor.getLong(1);
			cursor.close();
			// An expired entry reads as missing but stays in the table until the purge on the next
			// open, an overwrite by put, or remove.
			if (expire > 0 && expire < System.currentTimeMillis()) {
				value = null;
				return value;
			}
			// A hit stamps T with the current time, so deleteOldest, which sorts by T, keeps
			// recently read entries longer.
			statement2 = updateTimeStatement.acquire();
			statement2.bindLong(1, System.currentTimeMillis());
			statement2.bindString(2, key);
			statement2.bindString(3, comp);
			statement2.executeInsert();
			return value;
		} catch (Exception ex) {
			Log.e("cache", ex.getMessage());
		} finally {
			if (statement2 != null) {
				updateTimeStatement.release(statement2);
			}
			releaseDatabase(db);
		}
		return null;
	}

	/**
	 * 根据key值获取db里面的record的时间
	 * @param key
	 */
	public long getTime(String key, String comp) {
		final SQLiteDatabase db = acquireDatabase();
		if (db == null) {
			return -1;
		}
		SQLiteStatement statement = null;
		try {
			statement = timeStatement.acquire();
			statement.bindString(1, key);
			statement.bindString(2, comp);
			// simpleQueryForLong throws when no row matches, and the catch turns that into -1,
			// which put reads as "no such entry".
			return statement.simpleQueryForLong();
		} catch (Exception ex) {

		} finally {
			if (statement != null) {
				timeStatement.release(statement);
			}
			releaseDatabase(db);
		}
		return -1;
	}

	/**
	 * 缓存byte[]数据
	 * @param key
	 * @param expire
	 * @param buf
	 * @param time
	 */
	public boolean putBytes(String key, String comp, long expire, byte[] buf, long time) {
		SQLiteDatabase db = acquireDatabase();
		if (db == null) {
			return false;
		}

		// One InsertHelper is shared, so binding and executing are serialized on it to keep
		// concurrent calls from mixing their values.
		synchronized (insertHelper) {
			try {
				insertHelper.prepareForInsert();
				insertHelper.bind(colKey, key);
				insertHelper.bind(colTime, time);
				insertHelper.bind(colValue, buf);
				insertHelper.bind(colSubKey, comp);
				insertHelper.bind(colExpire, expire);

				// execute returns -1 on failure, for example when the (K, C) pair already exists,
				// and the count is then left unchanged.
				if (insertHelper.execute() < 0) {
					return false;
				}
				entryCount.incrementAndGet();
			} catch (Exception e) {
				Log.e("cache", e.getMessage());
				return false;
			} finally {
				releaseDatabase(db);
			}
		}
		return true;
	}

	/**
	 * 缓存数据
	 * @param key
	 * @param expire (<=0时不过期,否则超过相应时间后将被清除)
	 * @param obj (现支持byte[]类型,其他类型暂不缓存)
	 * @param time
	 */
	public boolean put(String key, String comp, long expire, Object obj, long time) {
		// Only byte arrays are stored; any other object, including null, returns false.
		if (!(obj instanceof byte[])) {
			return false;
		}
		
		// An expiry already in the past deletes any existing entry for the pair instead of
		// writing; e.g. expire=1000 at a current time of 5000 removes and returns false.
		if (expire > 0 && expire < System.currentTimeMillis()) {
			remove(key, comp);
			return false;
		}

		// A new pair is inserted through putBytes and an existing one is updated in place, so the
		// primary key is never violated and the count stays right.
		long currentTime = getTime(key, comp);
		if (currentTime < 0) {
			return putBytes(key, comp, expire, (byte[])obj, time);
		}
		
		final SQLiteDatabase db = acquireDatabase();
		if (db == null) {
			return false;
		}
		SQLiteStatement statement = null;
		try {
			statement = updateStatement.acquire();
			statement.bindLong(1, time);
			statement.bindBlob(2, (byte[])obj);
			statement.bindLong(3, expire);
			statement.bindString(4, key);
			statement.bindString(5, comp);

			long rs = statement.executeInsert();

			return rs >= 0;
		} catch (Exception e) {
			Log.e("cache", e.getMessage());
		} finally {
			if (statement != null) {
				updateStatement.release(statement);
			}
			releaseDatabase(db);
		}
		return false;
	}

	/**
	 * 缓存没有过期时间的数据
	 * @param key
	 * @param obj (现支持byte[]类型,其他类型暂不缓存)
	 * @param time
	 */
	public boolean putNoExpiry(String key, String comp, Object obj, long time) {
		// An expiry of 0 never expires, because both the purge and get treat only positive
		// expiries as expirable.
		return put(key, comp, 0, obj, time);
	}

	/**
	 * 删除缓存数据
	 * @param key
	 */
	public void remove(String key, String comp) {
		SQLiteDatabase db = acquireDatabase();
		if (db == null) {
			return;
		}

		SQLiteStatement statement = null;
		try {
			statement = deleteStatement.acquire();
			statement.bindString(1, key);
			statement.bindString(2, comp);
			if (statement.executeInsert() > 0) {
				entryCount.decrementAndGet();
			}
		} catch (Exception e) {
			Log.e("cache", e.getMessage());
		} finally {
			if (statement != null) {
				deleteStatement.release(statement);
			}
			releaseDatabase(db);
		}
	}

	/**
	 * 获取db文件大小
	 */
	public long getDiskSize() {
		SQLiteDatabase db = acquireDatabase();
		if (db == null) {
			return 0;
		}

		// With a zero entry count this reports 0 even though the database file still exists.
		if (size() == 0) {
			releaseDatabase(db);
			return 0;
		}

		// Measures the whole database file, not the sum of the stored values.
		File file = new File(db.getPath());
		if (!file.isFile()) {
			releaseDatabase(db);
			return 0;
		}

		long result = file.length();
		releaseDatabase(db);
		return result;
	}

	/**
	 * 清除超出条数和大小限制的数据
	 */
	public synchronized void trim() {
		// Caps the cache at 800 rows, then shrinks it until the database file is no larger than
		// 20971520 bytes (20 MiB).
		deleteOldest(800);
		trimToSize(20971520);
	}

	/**
	 * 删除多余的数据
	 * @param newSize
	 */
	public synchronized int deleteOldest(int newSize) {
		SQLiteDatabase db = acquireDatabase();
		if (db == null) {
			return 0;
		}

		// e.g. 1000 entries with newSize 800 give an overflow of 200.
		int overflow = size() - newSize;
		if (overflow <= 0) {
			return 0;
		}

		long time = 0;
		try {
			// Reads the T of the row at position overflow in ascending order (the 201st oldest in
			// that example). Everything strictly older is deleted, so about overflow rows go, and
			// all rows sharing that cutoff time are kept.
			Cursor cursor = db.rawQuery("SELECT T FROM " + tableName + " ORDER BY T ASC LIMIT 1 OFFSET "+overflow, null);
			if (cursor.moveToFirst()) {
				time = cursor.getLong(0);
			} else {
				cursor.close();
				return 0;
			}
			cursor.close();
		} catch (Exception ex) {
			Log.e("cache", ex.getMessage());
			return 0;
		} finally {
			releaseDatabase(db);
		}
		// The database is released before deleteOlderThan acquires it again.
		return deleteOlderThan(time);
	}

	/**
	 * 清理db大小,直到大小小于固定大小
	 * @param newSize
	 */
	public synchronized void trimToSize(long newSize) {
		if (newSize <= 0) {
			return;
		}

		if (acquireDatabase() == null) {
			return;
		}

		int recordCount = size();
		// Each pass halves the target row count and deletes the oldest rows down to it, then
		// checks the file size again; e.g. 800 rows go to 400, then 200, until the file fits or
		// one row remains.
		while (recordCount > 0 && getDiskSize() > newSize) {
			// A single remaining row that still leaves the file too large is removed by clearing
			// the whole table.
			if (recordCount == 1) {
				clear();
				return;
			}
			recordCount /= 2;
			deleteOldest(recordCount);
		}
	}

	/**
	 * 删除早于指定时间的数据
	 * @param time
	 */
	public synchronized int deleteOlderThan(long time) {
		SQLiteDatabase db = acquireDatabase();
		if (db == null) {
			return 0;
		}

		try {
			// time is a long, so concatenating it gives a numeric comparison; rows whose T equals
			// time survive.
			int deleteCount = db.delete(tableName, "T < " + time, null);
			if (deleteCount > 0) {
				entryCount.addAndGet(-deleteCount);
			}
			return deleteCount;
		} catch (Exception ex) {
			Log.e("cache", ex.getMessage());
			return 0;
		} finally {
			releaseDatabase(db);
		}
	}

}
