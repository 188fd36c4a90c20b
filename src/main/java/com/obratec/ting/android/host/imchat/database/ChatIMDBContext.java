/*
 * Wraps a Context so database files are resolved in, and opened from, a caller-supplied directory
 * instead of the default database folder; the mode argument is not used when opening.
 */
package com.obratec.ting.android.host.imchat.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class ChatIMDBContext extends ContextWrapper {

    private String mDatabaseDirPath;

    public ChatIMDBContext(Context base, String databaseDirPath) {
        super(base);
        mDatabaseDirPath = databaseDirPath;
    }

    @Override
    public File getDatabasePath(String name) {
        // The name is joined to the directory with a separator, e.g. dir "/a/b" and name
        // "ChatIMDb" give "/a/b/ChatIMDb"; missing parent directories are created before the file
        // is returned, so the open does not fail for lack of them.
        File result = new File(mDatabaseDirPath + File.separator + name);

        if (!result.getParentFile().exists()) {
            result.getParentFile().mkdirs();
        }
        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getAbsolutePath(), factory, errorHandler);
    }
}
