/*
 * Redirects a context's database files into a chosen directory, so SQLite code that opens
 * databases through this wrapper stores them under dirPath instead of the app's default database
 * folder.
 */
package app.imdb;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DirectoryContextWrapper extends ContextWrapper {

    private String dirPath;

    public DirectoryContextWrapper(Context base, String dirPath) {
        super(base);
        this.dirPath = dirPath;
    }

    /**
     * 获得数据库路径
     */
    @Override
    public File getDatabasePath(String name) {
        // The name is appended as-is, so a name containing separators lands in subfolders, which
        // the mkdirs below creates.
        File file = new File(dirPath + File.separator + name);
        // 判断文件的父目录是否存在，不存在就创建一个目录
        if(!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // mode is not passed on in either overload; the database is opened at the redirected path.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getAbsolutePath(), factory, errorHandler);
    }
}
