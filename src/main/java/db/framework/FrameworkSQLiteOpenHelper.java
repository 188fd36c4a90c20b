/*
 * Adapts the platform SQLiteOpenHelper to the SupportSQLiteOpenHelper interface. A nested
 * OpenHelper subclass receives each platform lifecycle event, wraps the raw SQLiteDatabase in a
 * FrameworkSQLiteDatabase and forwards it to the supplied Callback, while the outer class only
 * delegates to that helper. A one-element array, shared by the corruption handler and the helper,
 * caches the current wrapper so repeated events on one connection see the same wrapper object;
 * closing clears it. When an upgrade or downgrade ran during an open, the writable database is
 * closed and opened again before it is returned.
 */
package db.framework;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import androidx.annotation.RequiresApi;

import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;

/**
 * A SupportSQLiteOpenHelper that delegates to a framework SQLiteOpenHelper.
 */
class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {

    /**
     * The single delegate, built once in the constructor, so every method here acts on the same
     * platform helper.
     */
    private final FrameworkSQLiteOpenHelper.OpenHelper helper;

    FrameworkSQLiteOpenHelper(Context context, String name, Callback callback) {
        helper = createDelegate(context, name, callback);
    }

    private OpenHelper createDelegate(Context context, String name, final Callback callback) {
        // The array exists before the OpenHelper so the anonymous corruption handler passed to
        // super() can capture it; an instance field could not be referenced before super()
        // returns.
        final FrameworkSQLiteDatabase[] dbRef = new FrameworkSQLiteDatabase[1];
        return new OpenHelper(context, name, dbRef, callback);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void close() {
        helper.close();
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        // Goes through the synchronized getWritableSupportDatabase, which may reopen after a
        // migration, rather than the platform getWritableDatabase.
        return helper.getWritableSupportDatabase();
    }

    /**
     * A {@link android.database.sqlite.SQLiteOpenHelper} that forwards its lifecycle events to a
     * {@link Callback}, passing wrapped database instances.
     */
    static class OpenHelper extends SQLiteOpenHelper implements AutoCloseable {
        /**
         * This is used as an Object reference so that we can access it inside the constructor.
         * It holds the current wrapper, which is reused while it wraps the same database.
         */
        final FrameworkSQLiteDatabase[] holder;
        final Callback callback;
        /**
         * Set by onUpgrade or onDowngrade during an open and reset at the start of each
         * getWritableSupportDatabase call; while true, onOpen does not notify the callback.
         */
        private boolean migrated;

        OpenHelper(Context context, String name, final FrameworkSQLiteDatabase[] dbRef,
                   final Callback callback) {
            // No cursor factory is passed, and the schema version comes from the callback.
            super(context, name, null, callback.version,
                    new DatabaseErrorHandler() {
                        @Override
                        public void onCorruption(SQLiteDatabase dbObj) {
                            // Uses the static wrapperFor with the captured array because this
                            // handler is created before the instance fields are assigned.
                            callback.onCorruption(wrapperFor(dbRef, dbObj));
                        }
                    });
            this.callback = callback;
            this.holder = dbRef;
        }

        /**
         * Reuses the cached wrapper when isWrapperFor reports this same connection; an empty slot
         * or a different connection gets a new wrapper stored in the slot, so only one wrapper is
         * cached at a time.
         */
        static FrameworkSQLiteDatabase wrapperFor(FrameworkSQLiteDatabase[] dbRef,
                                                  SQLiteDatabase sqLiteDatabase) {
            if (dbRef[0] == null) {
                dbRef[0] = new FrameworkSQLiteDatabase(sqLiteDatabase);
            } else if (!dbRef[0].isWrapperFor(sqLiteDatabase)) {
                dbRef[0] = new FrameworkSQLiteDatabase(sqLiteDatabase);
            }
            return dbRef[0];
        }

        FrameworkSQLiteDatabase wrap(SQLiteDatabase sqLiteDatabase) {
            return wrapperFor(holder, sqLiteDatabase);
        }

        synchronized SupportSQLiteDatabase getWritableSupportDatabase() {
            // Cleared first so only a migration during this particular open triggers the reopen
            // below.
            migrated = false;
            // if we migrated, the database is opened again after closing the old connection.
            SQLiteDatabase db = super.getWritableDatabase();
            // Example: moving from version 1 to 2, onUpgrade sets migrated and onOpen stays
            // silent; the helper closes, and the recursive call opens again with the version now
            // current, so no migration runs, onOpen notifies, and that connection is wrapped.
            if (migrated) {
                // there might be a dangling reference remove it.
                close();
                return getWritableSupportDatabase();
            } else {
                return wrap(db);
            }
        }

        @Override
        public synchronized void close() {
            super.close();
            // Clearing the slot after closing makes the next wrapperFor call build a wrapper for
            // the new connection.
            holder[0] = null;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            callback.onConfigure(wrap(db));
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            callback.onCreate(wrap(sqLiteDatabase));
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Marks the open as migrated so getWritableSupportDatabase closes and reopens
            // afterwards.
            migrated = true;
            callback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // Skipped after a migration because this connection is about to be closed; onOpen
            // fires again for the reopened one.
            if (!migrated) {
                // The database is now opened, so notify the callback.
                callback.onOpen(wrap(db));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            migrated = true;
            callback.onUpgrade(wrap(sqLiteDatabase), oldVersion, newVersion);
        }
    }
}
