/*
 * Stores byte arrays per (domain, key) in SQLite through one lazily built singleton. It keeps a
 * running byte total per domain in domain_table so put can enforce a 1 MiB per-entry limit and a
 * 50 MiB per-domain limit. Each write method opens a transaction, reads the current value and
 * total, writes the row, and saves the new total before marking success. endTransaction in finally
 * rolls back every path that did not mark success, including early returns. Failures are printed
 * and turned into null, 0 or -1 instead of being thrown.
 */
package hybrid.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obratec.ting.android.framework.BaseApplication;

public class HybridCacheStore {

    private HybridCacheDbHelper dbHelper;

    private HybridCacheStore() {
        dbHelper = new HybridCacheDbHelper(BaseApplication.getMyApplicationContext());
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization builds it once.
     */
    private static class InstanceHolder {
        private static HybridCacheStore instance = new HybridCacheStore();

        static HybridCacheStore getInstance() {
            return instance;
        }
    }

    public static HybridCacheStore getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 清除该domain的所有数据
     */
    public void clear(String domain) {
        // Deletes all of the domain's rows and resets its total to 0 in one transaction. If the
        // delete throws, nothing is committed.
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            db.delete("cache_table", "Domain" + "= ? ",
                    new String[]{domain});
            saveDomainSize(db, domain, 0);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * 通过key获取data
     */
    public byte[] get(String domain, String key) {
        //读数据库
        try {
            // Reads outside any transaction. Any exception, including a failure to open the
            // database, yields null, the same result as a missing key.
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            return queryValue(db, domain, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * remove数据
     */
    public byte[] remove(String domain, String key) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // The old value is read first because its length is needed to shrink the total. For
            // example, a total of 300 and a 120-byte value leave 180.
            byte[] data = queryValue(db, domain, key);

            // Missing key: return null. The finally block then ends the transaction without
            // success, so nothing is committed.
            if (data == null) {
                return null;
            }

            db.delete("cache_table", "Domain"
                            + "= ? AND " + "Key" + "= ? ",
                    new String[]{domain, key});

            int domainSize = queryDomainSize(db, domain);

            saveDomainSize(db, domain, domainSize - data.length);

            db.setTransactionSuccessful();

            return data;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return null;
    }


    /**
     * 存储数据
     * 返回 0 成功，-1 写入失败，-2 单条数据过大，-3 超出总大小限制
     */
    public int put(String domain, String key, byte[] data) {

        // 单文件大小限制
        if (data.length > 1048576) {
            // 1048576 bytes is 1 MiB. This check runs before the database is opened. data must be
            // non-null, because its length is read here.
            return -2;
        }

        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // The domain's current total, or 0 when the domain has no row yet or the query fails.
            int size = queryDomainSize(db, domain);

            byte[] exist = queryValue(db, domain, key);
            // 存在相同的key
            // 如果存在，那就覆盖写入，此时应该去除上次文件长度
            if (exist != null) {
                // An overwrite only adds the difference. For example, a total of 1000, an old
                // value of 300 and new data of 500 give 1200.
                int newSize = size + data.length - exist.length;
                // 52428800 bytes is 50 MiB. Returning -3 here skips setTransactionSuccessful, so
                // the transaction rolls back.
                if (newSize > 52428800) {
                    return -3;
                }

                // The total is saved and success is marked only after the row write succeeds. A -1
                // return leaves the transaction uncommitted.
                if (updateEntry(db, domain, key, data)) {
                    saveDomainSize(db, domain, newSize);
                    db.setTransactionSuccessful();
                    return 0;
                } else {
                    return -1;
                }
            } else {
                // A new key adds its full length. For example, 1200 + 500 = 1700, which is still
                // under the limit.
                int newSize = size + data.length;
                if (newSize > 52428800) {
                    return -3;
                }
                if (insertEntry(db, domain, key, data)) {
                    saveDomainSize(db, domain, newSize);
                    db.setTransactionSuccessful();
                    return 0;
                } else {
                    return -1;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        // Reached only after an SQLException was caught, because every other path returns inside
        // the try.
        return -1;
    }

    /**
     * Returns the stored blob, or null when no row matches or the query throws, so callers cannot
     * tell a miss from a failed read. The cursor is always closed in finally.
     */
    private byte[] queryValue(SQLiteDatabase db, String domain, String key) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT " + "Value" +
                            " FROM " + "cache_table"
                            + " WHERE " + "Domain" + "= ? "
                            + "AND " + "Key" + "=? ",
                    new String[]{domain, key});
            if (cursor.moveToFirst()) {
                return cursor.getBlob(cursor.getColumnIndex("Value"));
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the Size column, or 0 when the domain has no row or the query fails, so a new domain
     * starts counting from 0.
     */
    private int queryDomainSize(SQLiteDatabase db, String domain) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + "domain_table"
                            + " WHERE " + "domain" + "= ? "
                    , new String[]{domain});
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("Size"));
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean insertEntry(SQLiteDatabase db, String domain, String key, byte[] value) {
        ContentValues values;
        values = new ContentValues();
        values.put("Domain", domain);
        values.put("Key", key);
        values.put("Value", value);
        long id;
        try {
            // insertOrThrow throws on a (Domain, Key) clash. That is caught and reported as false.
            // put calls this only after queryValue found no row.
            id = db.insertOrThrow("cache_table", null, values);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return id != -1;
    }

    private boolean saveDomainSize(SQLiteDatabase db, String domain, int size) {
        ContentValues values;
        values = new ContentValues();
        values.put("Domain", domain);
        values.put("Size", size);
        long id;
        try {
            // Domain is the primary key, so replaceOrThrow inserts the domain's single row or
            // overwrites it.
            id = dbHelper.getWritableDatabase().replaceOrThrow("domain_table", null, values);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return id != -1;
    }

    private boolean updateEntry(SQLiteDatabase db, String domain, String key, byte[] value) {
        ContentValues values;
        values = new ContentValues();
        values.put("Domain", domain);
        values.put("Key", key);
        values.put("Value", value);
        int id;
        try {
            // Matches the row by (Domain, Key). put calls this only after queryValue found an
            // existing row.
            id = db.update("cache_table", values,
                    "Domain" + "=? AND " + "Key" +
                            "= ? ", new String[]{domain, key});
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return id != -1;
    }

}
