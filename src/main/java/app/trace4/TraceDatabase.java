/*
 * Keeps an event log in a single SQLite table of text rows and shares it through one instance.
 * That instance's writable handle serves every query: clearing the table, deleting the newest rows
 * and reading the newest rows. Failures are reported and turned into false or an empty list rather
 * than thrown.
 */
package app.trace4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.trace.support.ErrorReporter;

public class TraceDatabase {

    private SQLiteDatabase database;
    private TraceDbHelper helper;
    private static TraceDatabase instance;
    /**
     * Passed to the helper as the schema version; raising it makes the helper drop and recreate
     * the events table, which discards all stored rows.
     */
    private final int version = 2;

    private TraceDatabase(Context context) {
        helper = new TraceDbHelper(context, "TraceDb.db", null, version);
        try {
            database = helper.getWritableDatabase();
        } catch (SQLiteFullException e) {
            // storage is full; the database stays unopened
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Double-checked locking builds the instance once; the Context passed on any later call is
     * ignored.
     */
    public static TraceDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (TraceDatabase.class) {
                if (instance == null) {
                    instance = new TraceDatabase(context);
                }
            }
        }
        return instance;
    }

    public synchronized void clearEvents() {
        SQLiteStatement statement = database.compileStatement("delete from events");
        statement.executeUpdateDelete();
    }

    /**
     * Returns true only when at least one row was deleted. With count 3 and ten rows, the three
     * rows with the highest _id go, while zero deleted rows or an exception yield false.
     */
    public boolean removeLatestEvents(int count) {
        // The newest rows are picked in a subquery so that DELETE itself needs no ORDER BY or
        // LIMIT.
        String sql = "delete from events where _id in (select _id from events " +
                "order by _id desc limit ?)";
        try {
            SQLiteStatement statement = database.compileStatement(sql);
            statement.bindLong(1, count);
            int num = statement.executeUpdateDelete();
            if (num > 0) return true;
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return false;
    }

    /**
     * Rows come newest first because the autoincrement _id grows with each insert. count is placed
     * straight into the LIMIT text, and on an exception the rows read so far are returned.
     */
    public List<String> getRecentEvents(int count) {
        List<String> list = new ArrayList<>(50);
        try {
            Cursor cursor = database.rawQuery("select * from events " +
                    "order by _id desc Limit " + count, null);
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndex("content")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return list;
    }
}
