package sqlite;

import android.content.Context;

import java.io.Closeable;

/**
 * Opens a database and hands it out as a SupportSQLiteDatabase; the callback is told of create,
 * upgrade, downgrade, open and corruption.
 */
public interface SupportSQLiteOpenHelper extends Closeable {

    void setWriteAheadLoggingEnabled(boolean enabled);

    String getDatabaseName();

    @Override
    void close();

    SupportSQLiteDatabase getWritableDatabase();

    /**
     * Lifecycle events of a database at the given schema version.
     */
    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public void onConfigure(SupportSQLiteDatabase db) {
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        /** A downgrade is not supported unless overridden. */
        public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            throw new android.database.sqlite.SQLiteException("Can't downgrade database from version "
                    + oldVersion + " to " + newVersion);
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }

        /** A corrupt database is closed; the caller opens a new one. */
        public void onCorruption(SupportSQLiteDatabase db) {
            try {
                db.close();
            } catch (java.io.IOException e) {
                // already closing
            }
        }
    }

    /**
     * Where and how to open a database.
     */
    class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;

        public Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    /**
     * Makes an open helper for a configuration.
     */
    interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}
