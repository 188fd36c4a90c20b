/*
 * Runs every SQL operation on the userLog table: inserting and deleting DatabaseBean rows,
 * counting, reading rows back into beans, and bulk trimming. Shared statement objects are built
 * once in the constructor and then acquired for each call. Each query takes a pooled
 * RoomSQLiteQuery and releases it together with its cursor in a finally block. The insert, delete
 * and trim methods each open a transaction on the database, so a failure part-way through rolls
 * back the whole batch. getReportingData and insertData wrap the interface's own default bodies in
 * one transaction, so those bodies commit or roll back as a unit.
 */
package com.cloud.lts.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cloud.lts.UserConfig;
import com.cloud.lts.bean.Content;
import com.cloud.lts.bean.DatabaseBean;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserLogDao_Impl implements UserLogDao {
  // The database that every query and transaction in this DAO runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseBean> __insertionAdapterOfDatabaseBean;

  private final EntityDeletionOrUpdateAdapter<DatabaseBean> __deletionAdapterOfDatabaseBean;

  // Each shared statement keeps one compiled DELETE and reuses it across calls; every acquire is
  // matched by a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAscending;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public UserLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseBean = new EntityInsertionAdapter<DatabaseBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate _id fail with a constraint error. A null _id is bound as
        // NULL, and SQLite then assigns the next row id, because _id is the table's INTEGER
        // primary key.
        return "INSERT OR ABORT INTO `userLog` (`time`,`_id`,`labels`,`tenant_project_id`,`group_id`,`stream_id`,`content`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseBean value) {
        if (value.getTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTime());
        }
        if (value.get_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.get_id());
        }
        // labels and the three id columns are NOT NULL in the schema, so binding null for any of
        // them makes the insert fail rather than store an empty value.
        if (value.getLabels() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabels());
        }
        if (value.getTenantProjectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTenantProjectId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
        if (value.getStreamId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamId());
        }
        // Content is stored by its inner string only. A missing Content object and a Content
        // holding null both become SQL NULL, and reads turn NULL back into a null Content.
        final Content _tmpContent = value.getContent();
        if (_tmpContent != null) {
          if (_tmpContent.getContent() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpContent.getContent());
          }
        } else {
          stmt.bindNull(7);
        }
      }
    };
    this.__deletionAdapterOfDatabaseBean = new EntityDeletionOrUpdateAdapter<DatabaseBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by _id alone. A bean whose _id is null binds NULL, and since = NULL is
        // never true, it deletes nothing.
        return "DELETE FROM `userLog` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseBean value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
      }
    };
    this.__preparedStmtOfDeleteByAscending = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks up to the bound number of ids in the order SQLite scans the table,
        // and the outer DELETE removes those rows. A count of 0 deletes nothing, and a negative
        // count lifts the limit, so every row is removed.
        final String _query = "DELETE FROM userLog WHERE _id IN (SELECT _id FROM userLog LIMIT ? OFFSET 0)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM userLog";
        return _query;
      }
    };
  }

  @Override
  public long getAllCount() {
    // COUNT yields exactly one row even for an empty table; the 0 fallback below covers only a
    // cursor with no row.
    final String _sql = "SELECT COUNT(_id) FROM userLog";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getCount(long num) {
    // LIMIT caps the rows this query returns, which is the single aggregate row. A bound num of 0
    // returns no row, so the method gives 0.
    final String _sql = "SELECT COUNT(_id) FROM userLog LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, num);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getCountByInfo(String groupId, String streamId) {
    final String _sql = "SELECT COUNT(_id) FROM userLog WHERE group_id=? AND stream_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null argument binds SQL NULL, and group_id=NULL never matches, so the count comes out 0.
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    if (streamId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, streamId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteLog(DatabaseBean... datas) {
    // Blocking calls such as this one are refused while a suspending Room transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans are deleted in one transaction; ids that match no row are passed over without
      // error.
      __deletionAdapterOfDatabaseBean.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DatabaseBean> queryAllLog() {
    final String _sql = "SELECT * FROM  userLog";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of letting the loop read the wrong field.
      final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLabels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfTenantProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_project_id");
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // Sized from the cursor's row count so the list does not grow while rows are copied; an
      // empty table yields an empty list, never null.
      final List<DatabaseBean> _result = new ArrayList<DatabaseBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Content _tmpContent;
        if (!_cursor.isNull(_cursorIndexOfContent)) {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfContent);
          _tmpContent = new Content(_tmp);
        } else {
          _tmpContent = null;
        }
        final DatabaseBean _item;
        _item = new DatabaseBean();
        // time and _id are nullable columns, so they pass through boxed types and stay null
        // instead of turning into 0.
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpLabels;
        // The NOT NULL text columns are read directly, with no null check.
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        _item.setLabels(_tmpLabels);
        final String _tmpTenantProjectId;
        _tmpTenantProjectId = _cursor.getString(_cursorIndexOfTenantProjectId);
        _item.setTenantProjectId(_tmpTenantProjectId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpStreamId;
        _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
        _item.setStreamId(_tmpStreamId);
        _item.setContent(_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DatabaseBean> queryCachedLogsByInfo(String groupId, String streamId, long limitCount) {
    // Uses the same row mapping as queryAllLog, but keeps only rows matching both ids and stops at
    // limitCount. For example, limitCount 50 returns at most 50 beans, 0 returns an empty list,
    // and a negative value removes the cap.
    final String _sql = "SELECT * FROM  userLog WHERE group_id=? AND stream_id=? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    if (streamId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, streamId);
    }
    _statement.bindLong(3, limitCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLabels = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final int _cursorIndexOfTenantProjectId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tenant_project_id");
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfStreamId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final List<DatabaseBean> _result = new ArrayList<DatabaseBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Content _tmpContent;
        if (!_cursor.isNull(_cursorIndexOfContent)) {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfContent);
          _tmpContent = new Content(_tmp);
        } else {
          _tmpContent = null;
        }
        final DatabaseBean _item;
        _item = new DatabaseBean();
        final Long _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpLabels;
        _tmpLabels = _cursor.getString(_cursorIndexOfLabels);
        _item.setLabels(_tmpLabels);
        final String _tmpTenantProjectId;
        _tmpTenantProjectId = _cursor.getString(_cursorIndexOfTenantProjectId);
        _item.setTenantProjectId(_tmpTenantProjectId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpStreamId;
        _tmpStreamId = _cursor.getString(_cursorIndexOfStreamId);
        _item.setStreamId(_tmpStreamId);
        _item.setContent(_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertLog(DatabaseBean... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every bean goes in under one transaction, so a constraint failure on any of them also
      // undoes the beans already inserted.
      __insertionAdapterOfDatabaseBean.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByAscending(long limitCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAscending.acquire();
    // The count is bound before the transaction opens. The statement is released in finally after
    // the transaction ends, so it is free for the next call even after a failure.
    _stmt.bindLong(1, limitCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAscending.release(_stmt);
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      // Removes rows only; unlike clearAllTables on the database, it neither checkpoints nor
      // vacuums, so the file keeps its size.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public List<DatabaseBean> getReportingData(UserConfig config) {
    __db.beginTransaction();
    try {
      // The interface's default body runs inside this transaction, so any DAO calls it makes
      // through this object are committed or rolled back together.
      List<DatabaseBean> _result = UserLogDao.DefaultImpls.getReportingData(UserLogDao_Impl.this, config);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertData(DatabaseBean... data) {
    __db.beginTransaction();
    try {
      // If the default body throws, the transaction ends without being marked successful, which
      // rolls back everything it wrote.
      UserLogDao.DefaultImpls.insertData(UserLogDao_Impl.this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
