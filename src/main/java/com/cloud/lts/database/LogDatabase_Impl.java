/*
 * Provides the Room database behind a single userLog table. It builds the SQLite open helper whose
 * callbacks create, drop, schema-check and open that table, and it tracks changes to the table. It
 * also hands out one shared UserLogDao_Impl, which runs its statements through this same database
 * object. When a database is opened, onOpen stores the handle and starts the invalidation tracker
 * before any user callback sees it.
 */
package com.cloud.lts.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDatabase_Impl extends LogDatabase {
  // Volatile so that the unlocked first check in getUserLogDao sees a fully built DAO once another
  // thread has published it; the field stays null until the DAO is first requested.
  private volatile UserLogDao _userLogDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version. The identity hash passed after the delegate must equal the one
    // written into room_master_table, because Room compares the two when it opens an existing
    // file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userLog` (`time` INTEGER, `_id` INTEGER, `labels` TEXT NOT NULL, `tenant_project_id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `stream_id` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc1d2c7d97f7a8dd0195f4ba904cdd82')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Listeners hear about a destructive migration only after the table is gone, so they can
        // react to the lost rows.
        _db.execSQL("DROP TABLE IF EXISTS `userLog`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker set up before callbacks run, so a callback that
        // queries or observes the table finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The first four Column arguments are name, type, not-null flag and primary-key position.
        // For example, _id is nullable INTEGER at key position 1, while labels and the three id
        // columns must be non-null TEXT.
        final HashMap<String, TableInfo.Column> _columnsUserLog = new HashMap<String, TableInfo.Column>(7);
        _columnsUserLog.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        _columnsUserLog.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsUserLog.put("labels", new TableInfo.Column("labels", "TEXT", true, 0, null, 1));
        _columnsUserLog.put("tenant_project_id", new TableInfo.Column("tenant_project_id", "TEXT", true, 0, null, 1));
        _columnsUserLog.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 0, null, 1));
        _columnsUserLog.put("stream_id", new TableInfo.Column("stream_id", "TEXT", true, 0, null, 1));
        _columnsUserLog.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLog = new TableInfo("userLog", _columnsUserLog, _foreignKeysUserLog, _indicesUserLog);
        // Any difference from the live table, such as a changed not-null flag, fails validation
        // and puts both descriptions in the message.
        final TableInfo _existingUserLog = TableInfo.read(_db, "userLog");
        if (!_infoUserLog.equals(_existingUserLog)) {
          return new RoomOpenHelper.ValidationResult(false, "userLog(com.cloud.lts.bean.DatabaseBean).\n"
                  + " Expected:\n" + _infoUserLog + "\n"
                  + " Found:\n" + _existingUserLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cc1d2c7d97f7a8dd0195f4ba904cdd82", "83c1e0c92cf6e53aa9b21efbbb0c2e73");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, observers are notified only for writes to userLog itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "userLog");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `userLog`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the commit, a FULL checkpoint moves write-ahead-log pages into the main file so that
      // VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this call runs within a caller's outer
      // transaction, the rows are still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserLogDao getUserLogDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // second null check inside the lock stops two threads from each building a DAO.
    if (_userLogDao != null) {
      return _userLogDao;
    } else {
      synchronized(this) {
        if(_userLogDao == null) {
          _userLogDao = new UserLogDao_Impl(this);
        }
        return _userLogDao;
      }
    }
  }
}
