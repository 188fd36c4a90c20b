/*
 * Adds execution to the program wrapper: binding goes through the superclass, execution through
 * the same platform statement kept here.
 */
package db.framework;

import android.database.sqlite.SQLiteStatement;

import sqlite.SupportSQLiteStatement;

/**
 * A wrapper for {@link android.database.sqlite.SQLiteStatement}.
 */
class FrameworkSQLiteStatement extends FrameworkSQLiteProgram implements SupportSQLiteStatement {
    private final SQLiteStatement statement;

    /**
     * Creates a wrapper around a framework {@link SQLiteStatement}.
     */
    FrameworkSQLiteStatement(SQLiteStatement statement) {
        super(statement);
        // Stored again with its SQLiteStatement type because the superclass field is private and
        // typed as SQLiteProgram.
        this.statement = statement;
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }
}
