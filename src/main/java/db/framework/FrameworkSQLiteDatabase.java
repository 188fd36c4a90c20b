/*
 * Adapts the framework SQLiteDatabase to SupportSQLiteDatabase. Statement, transaction, path and
 * state calls pass straight to the wrapped database. query and queryWithSignal go through a cursor
 * factory so that the SupportSQLiteQuery binds its own arguments on the compiled SQLiteQuery.
 * Transactions keep the framework order of beginTransaction, setTransactionSuccessful, then
 * endTransaction, which commits only if the transaction was marked successful.
 */
package db.framework;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.List;

import sqlite.SimpleSQLiteQuery;
import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteQuery;
import sqlite.SupportSQLiteStatement;

/**
 * A SupportSQLiteDatabase that delegates to a framework SQLiteDatabase; queries bind their
 * arguments through a FrameworkSQLiteProgram.
 */
class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    /**
     * Passed as the selection arguments so the framework binds nothing itself; every argument
     * comes from supportQuery.bind inside the cursor factory.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    private final SQLiteDatabase delegate;

    FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        return new FrameworkSQLiteStatement(delegate.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void execSql(String sql) throws SQLException {
        delegate.execSQL(sql);
    }

    @Override
    public Cursor rawQuery(String sql) {
        // Wrapping the plain SQL in a SimpleSQLiteQuery sends it down the same factory path as
        // query.
        return query(new SimpleSQLiteQuery(sql));
    }

    @Override
    public Cursor query(final SupportSQLiteQuery supportQuery) {
        return delegate.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery,
                                    String editTable, SQLiteQuery query) {
                // Binding happens here, after the framework has compiled the SQL into a
                // SQLiteQuery and before the cursor that runs it is built, so the cursor sees the
                // bound values.
                supportQuery.bind(new FrameworkSQLiteProgram(query));
                return new SQLiteCursor(masterQuery, editTable, query);
            }
        }, supportQuery.getSql(), EMPTY_STRING_ARRAY, null);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public Cursor queryWithSignal(final SupportSQLiteQuery supportQuery,
                                  CancellationSignal cancellationSignal) {
        // Same path as query, but the framework aborts the running query with
        // OperationCanceledException once cancellationSignal is cancelled.
        return delegate.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery,
                                    String editTable, SQLiteQuery query) {
                supportQuery.bind(new FrameworkSQLiteProgram(query));
                return new SQLiteCursor(masterQuery, editTable, query);
            }
        }, supportQuery.getSql(), EMPTY_STRING_ARRAY, null, cancellationSignal);
    }

    @Override
    public String getPath() {
        return delegate.getPath();
    }

    @Override
    public boolean isDatabaseLocked() {
        // This is true only when the calling thread holds the database lock; a lock held by
        // another thread reads as false.
        return delegate.isDbLockedByCurrentThread();
    }

    @Override
    public boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return delegate.getAttachedDbs();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    /** True when this wraps exactly the given framework database. */
    boolean isWrapperFor(SQLiteDatabase sqLiteDatabase) {
        // This is a reference comparison, so a different SQLiteDatabase object opened on the same
        // file does not match.
        return delegate == sqLiteDatabase;
    }
}
