/*
 * Defines the single events table, with an autoincrement _id and a text content column, for
 * SQLiteOpenHelper to create on first open. On a version upgrade the table is dropped with all its
 * rows and created afresh.
 */
package app.trace4;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TraceDbHelper extends SQLiteOpenHelper {

    private Context context;

    TraceDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String TRACE_TABLE_CREATE = "create table if not exists events" +
                "(_id integer primary key autoincrement," +
                "content text" +
                ")";
        db.execSQL(TRACE_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists events");
        onCreate(db);
    }
}
