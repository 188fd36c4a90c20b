/*
 * Opens one SQLite database per logged-in user for instant messaging data, under a directory built
 * from the app files dir, the current user id and an environment suffix. Callers reach the
 * writable database through obtainWritableDatabase or openWritableDatabase, which lazily build a
 * single shared helper; closeDatabase closes the connection and clears that helper, so the next
 * access builds one for whichever user id is current then. The schema pairs a session table and a
 * message table kept in step by triggers, plus empty-hole, extension and group tables. onUpgrade
 * rebuilds versions 1 and 2 from scratch and gives version 3 only a paging index. The WAL flag is
 * read when a connection opens, so it must be set before that open to take effect.
 */
package app.imdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.File;

import app.codec.TextCodec;
import envswitch.EnvSwitchReceiver;
import app.log4.ImLogger;

public class ImDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "XmIMDBHelper";
    /**
     * Shared helper; null until first access and again after closeDatabase, which is how a user
     * switch reaches the path computed in the constructor.
     */
    private static ImDatabaseHelper instance = null;
    /**
     * Static so it applies to whichever helper opens next; read by onConfigure on open and by
     * closeDatabase to decide on a checkpoint.
     */
    private static boolean walEnabled = false;

    /**
     * Only affects connections opened afterwards; an already open database keeps its journal mode
     * until closeDatabase and a reopen.
     */
    public static void setWalEnabled(boolean enabled) {
        walEnabled = enabled;
    }

    private ImDatabaseHelper(Context context) {
        // Database "XmIMDb" at schema version 4, opened through a context wrapper built with the
        // per-user directory. getDatabasePath runs here, so construction throws
        // IllegalStateException when no user id is set. Raising the 4 sends existing files through
        // onUpgrade.
        super(new DirectoryContextWrapper(context, getDatabasePath(context)), "XmIMDb", null, 4);
    }

    /**
     * Environment code 4 gives "test", 6 gives "uat", and 1 or any other value gives "", so those
     * share the unsuffixed directory.
     */
    private static String getEnvSuffix() {
        int env = EnvSwitchReceiver.getEnvironment();
        if (env == 1) {
            return "";
        } else if (env == 4) {
            return "test";
        } else if (env == 6) {
            return "uat";
        }
        return "";
    }

    /**
     * Example: user 12345 with environment 4 gives <filesDir>/<encoded "ximalaya">/<encoded
     * "12345">/test. A user id of zero or below throws, so the current user must be stored before
     * any database access. The path is logged on each call.
     */
    public static String getDatabasePath(Context context) {
        String baseDir = context.getFilesDir().getAbsolutePath();
        long userId = ImSharedPrefs.getCurrentUserId(context);
        if (userId <= 0) {
            throw new IllegalStateException("Not set current login userId");
        }
        String env = getEnvSuffix();
        StringBuilder sb = new StringBuilder(baseDir);
        // Both the fixed segment and the user id pass through TextCodec.encode, so the directory
        // names on disk are the codec's output, not the raw text.
        sb.append(File.separator).append(TextCodec.encode("ximalaya")).append(File.separator).append(TextCodec.encode("" + userId));
        // An empty suffix adds no segment, so the database sits directly in the user directory.
        if (!TextUtils.isEmpty(env)) {
            sb.append(File.separator).append(env);
        }
        String dbPath = sb.toString();
        ImLogger.log(TAG, "databasePath = " + dbPath);
        return dbPath;
    }

    /**
     * Package-visible entry point; it only delegates, so locking and lazy creation come from
     * openWritableDatabase.
     */
    static SQLiteDatabase obtainWritableDatabase(Context context) {
        return openWritableDatabase(context);
    }

    /**
     * Synchronized on the class, so concurrent callers pass one at a time through helper creation
     * and getWritableDatabase, which may run onCreate or onUpgrade.
     */
    synchronized static SQLiteDatabase openWritableDatabase(Context context) {
        return getInstance(context).getWritableDatabase();
    }

    /**
     * Builds the helper once under the class lock with a second null check inside. An exception
     * from the constructor, such as no user id, is printed and swallowed, so null is returned and
     * the caller's getWritableDatabase call then fails on it.
     */
    private static ImDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            try {
                synchronized (ImDatabaseHelper.class) {
                    if (instance == null) {
                        instance = new ImDatabaseHelper(context);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * 关闭当前数据库连接并清空单例，
     * 下一次访问时根据当前 UserId 重新初始化数据库对象
     */
    public static void closeDatabase() {
        if (instance != null) {
            try {
                // getWritableDatabase hands back the helper's connection, opening it if needed, so
                // it can be checkpointed and closed.
                SQLiteDatabase db = instance.getWritableDatabase();
                if (db != null && db.isOpen()) {
                    // 如果启用了 WAL，手动执行一次 checkpoint，确保所有 WAL 数据已写入主数据库文件
                    if (walEnabled) {
                        // TRUNCATE mode copies the write-ahead log into the main file and
                        // truncates the log file to zero bytes, so the per-user database file is
                        // complete once closed.
                        db.execSQL("PRAGMA wal_checkpoint(TRUNCATE)");
                        ImLogger.log(TAG, "WAL checkpoint 已执行");
                    }
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally, so even a failed checkpoint or close leaves the next access
                // to build a new helper and recompute the user path.
                instance = null;
            }
        }
    }

    /**
     * IF NOT EXISTS makes this harmless where createMessageIndexes already built the same index;
     * only the version 3 upgrade calls it.
     */
    private void createSessionPagingIndex(SQLiteDatabase db) {
        // 复合索引：用于会话列表分页查询
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_session_type_update_time "
                + " ON tb_im_session(session_type, update_time DESC)");
    }

    /**
     * One row per conversation, matched by the triggers on (session_id, session_type). It holds
     * the latest message summary, the unread count and the span of message ids seen. Columns
     * declared int(64) get INTEGER affinity in SQLite.
     */
    private void createSessionTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tb_im_session (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "session_id int(64) NOT NULL," +
                "sender_id int(64) NOT NULL," +
                "sender_name TEXT," +
                "receiver_id int(64) NOT NULL," +
                "session_type INTEGER NOT NULL," +
                "content TEXT," +
                "unread_count INTEGER NOT NULL," +
                "unique_id int(64) NOT NULL DEFAULT 0," +
                "message_id int(64) NOT NULL DEFAULT 0," +
                "message_type INTEGER NOT NULL," +
                "msg_sub_type INTEGER NOT NULL," +
                "send_status INTEGER NOT NULL," +
                "attach_status INTEGER NOT NULL," +
                "update_time int(64) NOT NULL," +
                "max_message_id int(64) NOT NULL DEFAULT 0," +
                "min_message_id int(64) NOT NULL DEFAULT 0," +
                "session_has_my_msg INTEGER NOT NULL DEFAULT 0);");
    }

    /**
     * Each message carries session_id and session_type, which every trigger uses to find or create
     * its session row.
     */
    private void createMessageTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tb_im_message (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "sender_id int(64) NOT NULL," +
                "sender_name TEXT," +
                "receiver_id int(64) NOT NULL," +
                "message_type INTEGER NOT NULL," +
                "msg_sub_type INTEGER NOT NULL," +
                "content TEXT," +
                "unique_id int(64) NOT NULL DEFAULT 0," +
                "message_id int(64) NOT NULL DEFAULT 0," +
                "time int(64) NOT NULL," +
                "is_read INTEGER NOT NULL," +
                "sender_type INTEGER NOT NULL," +
                "is_retreat INTEGER NOT NULL DEFAULT 0," +
                "message_direction INTEGER NOT NULL DEFAULT 0," +
                "send_status INTEGER NOT NULL," +
                "attachment_status int(64) NOT NULL DEFAULT 0," +
                "session_id int(64) NOT NULL," +
                "session_type INTEGER NOT NULL," +
                "message_extensions TEXT" +
                " );");
    }

    /**
     * Seven triggers derive session rows from messages: inserting a message creates its session or
     * updates it, updating a message may refresh the summary or unread count, and deleting a
     * session deletes its messages.
     */
    private void createTriggers(SQLiteDatabase db) {
        // Fires only when no matching session exists. The new row takes its summary from the
        // message; unread_count is 0 if is_read = 1, else 1; max_message_id and min_message_id
        // both start at message_id; session_has_my_msg is 1 when message_direction = 1.
        db.execSQL("CREATE TRIGGER trigger_insert_session_after_insert_message" +
                " AFTER INSERT ON tb_im_message" +
                " WHEN (SELECT COUNT(_id) FROM tb_im_session WHERE session_id = new.session_id AND session_type = new.session_type) = 0" +
                " BEGIN" +
                " INSERT INTO tb_im_session (sender_id, sender_name, receiver_id, update_time, unread_count, max_message_id, min_message_id, session_id, session_type, message_id, unique_id, content, message_type, msg_sub_type, session_has_my_msg, send_status, attach_status) " +
                " VALUES (new.sender_id, new.sender_name, new.receiver_id, new.time, (CASE WHEN (new.is_read = 1) THEN 0 ELSE 1 END), " +
                " new.message_id, new.message_id, new.session_id, new.session_type, new.message_id, new.unique_id, new.content, new.message_type, new.msg_sub_type, (CASE WHEN (new.message_direction = 1) THEN 1 ELSE 0 END), " +
                " new.send_status, new.attachment_status);" +
                "END;");
        // Removes every message sharing the deleted session's id and type, so deleting the session
        // row clears the whole conversation.
        db.execSQL("CREATE TRIGGER trigger_delete_message_after_delete_session" +
                " AFTER DELETE ON tb_im_session " +
                "BEGIN" +
                " DELETE FROM tb_im_message WHERE session_id= old.session_id AND session_type = old.session_type;" +
                "END;");
        // Recounts the unread messages of the session (session_id and session_type).
        db.execSQL("CREATE TRIGGER trigger_update_session_unread_number_after_message_read" +
                " AFTER UPDATE OF is_read ON tb_im_message " +
                "BEGIN" +
                " UPDATE tb_im_session" +
                " SET unread_count = (SELECT COUNT(tb_im_message._id) FROM tb_im_message WHERE session_id = new.session_id AND session_type = new.session_type AND is_read = 0)" +
                " WHERE session_id = new.session_id AND session_type = new.session_type;" +
                "END;");
        // Fires for an existing session when the message id exceeds max_message_id and its time is
        // not before update_time. Example: session max 100 at time 5000 and an unread message 101
        // at 5001 make that message the summary, max 101 and unread_count one higher.
        // min_message_id only changes for a positive id that is lower, or when min is still 0.
        db.execSQL("CREATE TRIGGER trigger_update_session_after_insert_new_message" +
                " AFTER INSERT ON tb_im_message" +
                " WHEN ((SELECT COUNT(_id) FROM tb_im_session WHERE session_id = new.session_id AND session_type = new.session_type) > 0" +
                " AND (SELECT COUNT(_id) FROM tb_im_session WHERE (max_message_id < new.message_id AND update_time <= new.time) AND session_id = new.session_id AND session_type = new.session_type) > 0) " +
                "BEGIN" +
                " UPDATE tb_im_session" +
                " SET update_time= (new.time)," +
                " unread_count= (CASE WHEN (new.is_read = 0 ) THEN (tb_im_session.unread_count + 1) ELSE tb_im_session.unread_count END), " +
                " max_message_id= (CASE WHEN (new.message_id > tb_im_session.max_message_id ) THEN new.message_id ELSE tb_im_session.max_message_id END), " +
                " min_message_id= (CASE WHEN ((new.message_id < tb_im_session.min_message_id OR tb_im_session.min_message_id = 0) AND new.message_id > 0) THEN new.message_id ELSE tb_im_session.min_message_id END), " +
                " session_has_my_msg= (CASE WHEN (new.message_direction = 1) THEN 1 ELSE tb_im_session.session_has_my_msg END), " +
                " message_id= new.message_id, sender_id= new.sender_id, unique_id= new.unique_id, content= new.content, message_type= new.message_type, msg_sub_type= new.msg_sub_type, send_status= new.send_status, attach_status= new.attachment_status" +
                " WHERE session_id= new.session_id AND session_type = new.session_type;" +
                "END;");
        // Its second condition is the negation of the previous trigger's, so for a single session
        // row exactly one of the two fires. Here only counts and the id span change and the
        // summary stays. Example: message 50 into a session with max 100 and min 80 sets min to 50
        // and keeps max 100.
        db.execSQL("CREATE TRIGGER trigger_update_session_after_insert_history_message" +
                " AFTER INSERT ON tb_im_message" +
                " WHEN ((SELECT COUNT(_id) FROM tb_im_session WHERE session_id = new.session_id AND session_type = new.session_type) > 0" +
                " AND (SELECT COUNT(_id) FROM tb_im_session WHERE (max_message_id < new.message_id AND update_time <= new.time) AND session_id = new.session_id AND session_type = new.session_type)= 0) " +
                "BEGIN" +
                " UPDATE tb_im_session" +
                " SET unread_count= (CASE WHEN (new.is_read = 0 ) THEN (tb_im_session.unread_count + 1) ELSE tb_im_session.unread_count END), " +
                " session_has_my_msg= (CASE WHEN (new.message_direction = 1) THEN 1 ELSE tb_im_session.session_has_my_msg END), " +
                " max_message_id= (CASE WHEN (new.message_id > tb_im_session.max_message_id ) THEN new.message_id ELSE tb_im_session.max_message_id END), " +
                " min_message_id= (CASE WHEN ((new.message_id < tb_im_session.min_message_id OR tb_im_session.min_message_id = 0) AND new.message_id > 0) THEN new.message_id ELSE tb_im_session.min_message_id END) " +
                " WHERE session_id= new.session_id AND session_type = new.session_type;" +
                "END;");
        // Matches when send_status is not 1 and the message time is strictly later than
        // update_time, regardless of message id, so a message with message_id 0 can still become
        // the summary.
        db.execSQL("CREATE TRIGGER trigger_update_session_after_insert_new_no_success_message" +
                " AFTER INSERT ON tb_im_message" +
                " WHEN ((SELECT COUNT(_id) FROM tb_im_session WHERE session_id = new.session_id AND session_type = new.session_type) > 0" +
                " AND (SELECT COUNT(_id) FROM tb_im_session WHERE (new.send_status <> 1 AND update_time < new.time) AND session_id = new.session_id AND session_type = new.session_type)> 0) " +
                "BEGIN" +
                " UPDATE tb_im_session" +
                " SET update_time= (new.time)," +
                " unread_count= (CASE WHEN (new.is_read = 0 ) THEN (tb_im_session.unread_count + 1) ELSE tb_im_session.unread_count END), " +
                " max_message_id= (CASE WHEN (new.message_id > tb_im_session.max_message_id ) THEN new.message_id ELSE tb_im_session.max_message_id END), " +
                " min_message_id= (CASE WHEN ((new.message_id < tb_im_session.min_message_id OR tb_im_session.min_message_id = 0) AND new.message_id > 0) THEN new.message_id ELSE tb_im_session.min_message_id END), " +
                " session_has_my_msg= (CASE WHEN (new.message_direction = 1) THEN 1 ELSE tb_im_session.session_has_my_msg END), " +
                " message_id= new.message_id, sender_id= new.sender_id, unique_id= new.unique_id, content= new.content, message_type= new.message_type, msg_sub_type= new.msg_sub_type, send_status= new.send_status, attach_status= new.attachment_status" +
                " WHERE session_id= new.session_id AND session_type = new.session_type;" +
                "END;");
        // Fires on any update of a message, including is_read changes, when its positive unique_id
        // or message_id equals the session's current summary ids. It then copies that message's
        // latest state, such as a new message_id or send_status, into the summary.
        db.execSQL("CREATE TRIGGER trigger_update_session_after_update_sending_message" +
                " AFTER UPDATE ON tb_im_message" +
                " WHEN ((SELECT COUNT(_id) FROM tb_im_session WHERE session_id = new.session_id AND session_type = new.session_type) > 0" +
                " AND (SELECT COUNT(_id) FROM tb_im_session WHERE ((new.unique_id = unique_id AND new.unique_id > 0) OR (new.message_id =message_id AND new.message_id > 0)) AND session_id = new.session_id AND session_type = new.session_type)> 0) " +
                "BEGIN" +
                " UPDATE tb_im_session" +
                " SET update_time= (new.time)," +
                " message_id= new.message_id, unique_id= new.unique_id, content= new.content, message_type= new.message_type, msg_sub_type= new.msg_sub_type, send_status= new.send_status, attach_status= new.attachment_status," +
                " session_has_my_msg= (CASE WHEN (new.message_direction = 1) THEN 1 ELSE tb_im_session.session_has_my_msg END), " +
                " max_message_id= (CASE WHEN (new.message_id > tb_im_session.max_message_id ) THEN new.message_id ELSE tb_im_session.max_message_id END), " +
                " min_message_id= (CASE WHEN ((new.message_id < tb_im_session.min_message_id OR tb_im_session.min_message_id = 0) AND new.message_id > 0) THEN new.message_id ELSE tb_im_session.min_message_id END) " +
                " WHERE session_id= new.session_id AND session_type = new.session_type;" +
                "END;");
    }

    /**
     * Stores per-session pairs of minimum and maximum message ids. Nothing links these rows to
     * tb_im_session, and the session delete trigger leaves them in place.
     */
    private void createSessionEmptyHolesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tb_session_msg_emptyholes (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "emptyhole_session_id int(64) NOT NULL," +
                "emptyhole_session_type INTEGER NOT NULL," +
                "emptyhole_min_msgid int(64)," +
                "emptyhole_max_msgid int(64));");
    }

    /**
     * Rows are keyed by session id, session type and a text type key, with an optional message id
     * and text content.
     */
    private void createMessageExtensionsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tb_session_msg_extensions (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "extension_session_id int(64) NOT NULL," +
                "extension_session_type INTEGER NOT NULL," +
                "extension_type_key TEXT NOT NULL," +
                "extension_msg_id int(64)," +
                "extension_content TEXT);");
    }

    /**
     * Base info holds one group's owner, type, status, member-info version and delete_max_msgid,
     * all required except where defaults apply.
     */
    private void createGroupTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tb_groups_base_info (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id int(64) NOT NULL," +
                "group_owner_id int(64) NOT NULL," +
                "group_type INTEGER NOT NULL DEFAULT 0," +
                "group_status INTEGER NOT NULL DEFAULT 1," +
                "group_members_info_version int(64) NOT NULL, " +
                "delete_max_msgid int(64) NOT NULL );");
        // 群成员信息表
        db.execSQL("CREATE TABLE tb_group_member_contacts (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id int(64) NOT NULL," +
                "member_user_id int(64) NOT NULL," +
                "role_type INTEGER NOT NULL DEFAULT 0," +
                "nick_name TEXT" +
                ");");
    }

    /**
     * Apart from the paging index, these use no IF NOT EXISTS, so they run only on a schema just
     * built by onCreate. index_gpcontacts_group_unique is a plain, non-unique index.
     */
    private void createMessageIndexes(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX index_message_id ON tb_im_message(message_id)");
        db.execSQL("CREATE INDEX index_unique_id ON tb_im_message(unique_id)");
        db.execSQL("CREATE INDEX index_session_table ON tb_im_session(session_type, session_id)");
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_session_type_update_time "
                + " ON tb_im_session(session_type, update_time DESC)");
        db.execSQL("CREATE INDEX index_gpcontacts_group_unique " +
                "ON tb_group_member_contacts(group_id, member_user_id)");
    }

    /**
     * Every drop except the last lacks IF EXISTS, so all six tables must exist. Dropping a table
     * also drops its indexes and triggers, which lets onCreate recreate them without name clashes.
     */
    private void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE tb_im_session");
        db.execSQL("DROP TABLE tb_im_message");
        db.execSQL("DROP TABLE tb_session_msg_emptyholes");
        db.execSQL("DROP TABLE tb_session_msg_extensions");
        db.execSQL("DROP TABLE tb_groups_base_info");
        db.execSQL("DROP TABLE tb_group_member_contacts");
        db.execSQL("DROP TABLE IF EXISTS tb_group_member_forbid_info");
    }

    /**
     * Adds the message_extensions column and the tables a version 1 file lacks, then replaces the
     * triggers. The drops lack IF EXISTS, so all seven triggers must already exist.
     */
    private void upgradeFromV1(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE tb_im_message ADD COLUMN message_extensions TEXT");
        createSessionEmptyHolesTable(db);
        createMessageExtensionsTable(db);
        createGroupTables(db);
        // Triggers are dropped first because createTriggers uses plain CREATE TRIGGER and would
        // fail on an existing name.
        db.execSQL("DROP TRIGGER trigger_insert_session_after_insert_message");
        db.execSQL("DROP TRIGGER trigger_delete_message_after_delete_session");
        db.execSQL("DROP TRIGGER trigger_update_session_unread_number_after_message_read");
        db.execSQL("DROP TRIGGER trigger_update_session_after_insert_new_message");
        db.execSQL("DROP TRIGGER trigger_update_session_after_insert_history_message");
        db.execSQL("DROP TRIGGER trigger_update_session_after_insert_new_no_success_message");
        db.execSQL("DROP TRIGGER trigger_update_session_after_update_sending_message");
        createTriggers(db);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // Runs on every connection open, before onCreate or onUpgrade, so the journal mode is set
        // before any schema work.
        super.onConfigure(db);
        // 可选启用 WAL 模式（默认关闭，可通过开关打开）
        if (walEnabled) {
            try {
                // The returned flag, logged here, tells whether write-ahead logging was actually
                // turned on.
                boolean success = db.enableWriteAheadLogging();
                ImLogger.log(TAG, "WAL 启用，success = " + success);
            } catch (Exception e) {
                // WAL 启用失败时仅记录日志
                ImLogger.log(TAG, "WAL 启用失败：" + e.getMessage());
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables precede createTriggers because the triggers reference them, and the group
        // tables precede createMessageIndexes, which indexes tb_group_member_contacts.
        createSessionTable(db);
        createMessageTable(db);
        createTriggers(db);
        createSessionEmptyHolesTable(db);
        createMessageExtensionsTable(db);
        createGroupTables(db);
        createMessageIndexes(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int V, int newV) {
        // One switch with no fall-through, so each branch must reach version 4 on its own. Old
        // versions other than 1, 2 and 3 get no schema change.
        if (V < newV) {
            switch (V) {
                case 1:
                    // upgradeFromV1 runs and then every table is dropped and rebuilt in the same
                    // transaction, so the result is a fresh version 4 schema with no stored data.
                    db.beginTransaction();
                    try {
                        upgradeFromV1(db);
                        dropAllTables(db);
                        onCreate(db);
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // No successful mark was set, so endTransaction in finally rolls back and
                        // the rethrown exception fails the open; the version stays unchanged and
                        // the upgrade reruns next time.
                        throw new RuntimeException(e);
                    } finally {
                        db.endTransaction();
                    }
                    break;
                // Version 2 gets a full drop and rebuild, losing all stored rows.
                case 2:
                    db.beginTransaction();
                    try {
                        dropAllTables(db);
                        onCreate(db);
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException(e);
                    } finally {
                        db.endTransaction();
                    }
                    break;
                // Version 3 keeps its data and gains only the session paging index.
                case 3:
                    db.beginTransaction();
                    try {
                        createSessionPagingIndex(db);
                        db.setTransactionSuccessful();
                        ImLogger.log(TAG, "数据库升级成功：V3 -> V4，已添加会话分页查询索引");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Unlike the other branches, the error is only logged: the transaction
                        // rolls back and onUpgrade returns normally, so the file is marked version
                        // 4 without the index.
                        ImLogger.log(TAG, "数据库升级失败：V3 -> V4，错误：" + e.getMessage());
                    } finally {
                        db.endTransaction();
                    }
                    break;
            }
        }
    }
}
