/*
 * Wraps a platform SQLiteProgram so parameters are bound through the SupportSQLiteProgram
 * interface; each bind and close call forwards unchanged to the wrapped program.
 */
package db.framework;

import android.database.sqlite.SQLiteProgram;

import sqlite.SupportSQLiteProgram;

/**
 * A wrapper around {@link SQLiteProgram}
 */
class FrameworkSQLiteProgram implements SupportSQLiteProgram {
    private final SQLiteProgram program;

    /**
     * Creates a wrapper around a framework {@link SQLiteProgram}.
     */
    FrameworkSQLiteProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindLong(int index, long value) {
        // Bind indexes follow SQLite's convention and start at 1, not 0.
        program.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void close() {
        program.close();
    }
}
