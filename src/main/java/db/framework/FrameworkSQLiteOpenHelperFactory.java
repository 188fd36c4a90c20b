package db.framework;

import sqlite.SupportSQLiteOpenHelper;

/**
 * An open helper factory which uses the Android platform implementation of SQLite.
 */
public final class FrameworkSQLiteOpenHelperFactory implements
        SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Only context, name and callback are used; the callback also supplies the schema version.
        return new FrameworkSQLiteOpenHelper(configuration.context, configuration.name,
                configuration.callback);
    }
}
