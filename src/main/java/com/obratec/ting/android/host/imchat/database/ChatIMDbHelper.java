/*
 * Owns the per-user chat SQLite database: a process-wide helper whose file lives under a directory
 * built from the logged-in uid and the configured environment, opened through a wrapping context
 * that redirects the path. onCreate builds the contact, group, group-member, session and message
 * tables plus triggers that keep session rows in step with inserted or read-updated messages;
 * onUpgrade walks databases from version 1 or 2 up to VERSION, one transaction per step. Package
 * callers get a database through the static getWritableDatabase or getReadableDatabase, and
 * release drops the cached helper so the next access resolves the path again.
 */
package com.obratec.ting.android.host.imchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import login.UserInfoManager;

import com.obratec.ting.android.xmutil.Logger;

import java.io.File;

import app.config3.ConfigDefaults;

import app.codec.TextCodec;

public class ChatIMDbHelper extends SQLiteOpenHelper {

    public static final String TAG = ChatIMDbHelper.class.getSimpleName();

    //数据库使用者uid+environ标识
    private static final String DB_NAME = "ChatIMDb";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version; each new step
     * needs a matching case in onUpgrade and the same change in the create methods so fresh
     * installs match upgraded ones.
     */
    public static final int VERSION = 3;

    /**
     * Cached helper shared by every caller; its database path is fixed when it is built, so it
     * belongs to the uid logged in at that moment.
     */
    private static ChatIMDbHelper sDbHelper;


    private ChatIMDbHelper(Context context) {
        // SQLiteOpenHelper resolves DB_NAME through the wrapping context's getDatabasePath, which
        // puts the file in the per-user directory; getDatabasePath(context) throws
        // IllegalStateException when no uid is set, so construction fails before login.
        super(new ChatIMDBContext(context, getDatabasePath(context)), DB_NAME, null, VERSION);
    }

    public static ChatIMDbHelper getInstance(Context context) {
        if (null == sDbHelper) {
            // Locks on this class, the same lock as getWritableDatabase.
            synchronized (ChatIMDbHelper.class) {
                if (null == sDbHelper) {
                    sDbHelper = new ChatIMDbHelper(context.getApplicationContext());
                }
            }
        }
        return sDbHelper;
    }

    /**
     * Each call returns the database of the currently cached helper; after release a new helper,
     * and possibly a different file, is used.
     */
    synchronized static SQLiteDatabase getWritableDatabase(Context context) {
        ChatIMDbHelper helper = getInstance(context);
        return helper.getWritableDatabase();
    }

    static SQLiteDatabase getReadableDatabase(Context context) {
        // Returns the writable database as well, so reads and writes share the same SQLiteDatabase
        // the helper caches.
        return getWritableDatabase(context);
    }

    public static void release() {
        if (null != sDbHelper) {
            // Only the reference is cleared; the next getInstance builds a new helper whose path
            // is computed from the uid current at that time, e.g. after switching accounts.
            sDbHelper = null;
        }
    }

    private boolean isColumnExist(SQLiteDatabase database, String tableName, String column) {
        Cursor cur = null;
        try {
            // LIMIT 0 returns no rows but still exposes the table's column names; a query error
            // such as an unknown table is logged and the method returns false.
            cur = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (null != cur && cur.getColumnIndex(column) != -1) {
                return true;
            }
        } catch (Exception ex) {
            Logger.e(TAG, "checkColumnExists1..." + ex.getMessage());
        } finally {
            if (null != cur && !cur.isClosed()) {
                cur.close();
            }
        }

        return false;
    }

    /**
     * 数据库存放路径规则
     * app根目录/xx/user_id/environ
     */
    private static String getDatabasePath(Context context) {
        String builder = context.getFilesDir().getAbsolutePath();

        // getUid2 must return a positive uid; zero or negative stops path building with an
        // exception.
        long uid = UserInfoManager.getUid2();
        if (uid <= 0L) {
            throw new IllegalStateException("Not set current login userId");
        }
        String environ = getCurrentEnvironName();

        StringBuilder sb = new StringBuilder(builder);
        // Path shape: filesDir, an encoded fixed segment, the encoded uid, then the environment
        // name if any; e.g. with configVersion 4 the last segment is "test", with configVersion 1
        // there is no environment segment.
        sb.append(File.separator).append(TextCodec.encode("soundhub"));
        sb.append(File.separator).append(TextCodec.encode("" + uid));
        if (!TextUtils.isEmpty(environ)) {
            sb.append(File.separator).append(environ);
        }
        Logger.d(TAG, "databasePath = " + sb.toString());
        return sb.toString();
    }

    private static String getCurrentEnvironName() {
        // Maps ConfigDefaults.configVersion to a directory suffix: 4 gives "test", 6 gives "uat",
        // and 1 or any other value gives the empty string, which getDatabasePath treats as no
        // suffix, so those builds share one directory per uid.
        if (1 == ConfigDefaults.configVersion) {
            return "";
        } else if (4 == ConfigDefaults.configVersion) {
            return "test";
        } else if (6 == ConfigDefaults.configVersion) {
            return "uat";
        } else {
            return "";
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Fresh installs get the full current schema directly, including the columns the upgrade
        // steps add with ALTER TABLE, so onUpgrade does not run for them.
        createChatUserInfoTable(db);
        createChatGroupInfoTable(db);
        createChatGroupMembersTable(db);
        createSubsRelatedTable(db);
        // Triggers come after the subs tables because each is attached to table_im_subs_msgs,
        // which must already exist.
        createSubsTriggers(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Steps chain by falling through: oldVersion 1 to newVersion 3 runs the version-2 step
        // then the version-3 step; oldVersion 2 runs only the version-3 step; any other oldVersion
        // matches no case and nothing changes.
        switch (oldVersion) {
            case 1:
                if (newVersion > 1) {
                    // If the step throws, endTransaction runs without setTransactionSuccessful, so
                    // that step's changes roll back, and the return skips every later step.
                    db.beginTransaction();
                    try {
                        upgradeIMChatDBToVersion2(db);
                        db.setTransactionSuccessful();
                    } catch (Throwable e) {
                        Logger.d(TAG, e.getMessage());
                        return;
                    } finally {
                        db.endTransaction();
                    }
                }
                // fall through to the next upgrade step
            case 2:
                // Reached both from oldVersion 2 and by fall-through from case 1 once the
                // version-2 step has committed.
                if (newVersion > 2) {
                    db.beginTransaction();
                    try {
                        upgradeIMChatDBToVersion3(db);
                        db.setTransactionSuccessful();
                    } catch (Throwable e) {
                        Logger.d(TAG, e.getMessage());
                        return;
                    } finally {
                        db.endTransaction();
                    }
                }
                break;
        }
    }

    private void createChatUserInfoTable(SQLiteDatabase database) {
        // 联系人信息表
        String sql = "CREATE TABLE table_im_contacts_infos (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "contact_user_id int(64) NOT NULL," +
                "contact_nickname TEXT," +
                "contact_avatar TEXT," +
                "contact_describle TEXT," +
                "contact_is_follow INTEGER DEFAULT 0," +
                "contact_is_myfan INTEGER DEFAULT 0," +
                "contact_is_official INTEGER DEFAULT 0," +
                "contact_is_noreadnum INTEGER DEFAULT 0," +
                "contact_is_in_blacklist INTEGER DEFAULT 0," +
                "contact_anchor_grade INTEGER DEFAULT 0," +
                "contact_is_verified INTEGER DEFAULT 0," +
                "contact_verify_type INTEGER DEFAULT 0," +
                "contact_vlogo_type INTEGER DEFAULT 0," +
                "contact_session_top_type INTEGER DEFAULT 0, " +
                "contact_as_my_target INTEGER DEFAULT 0, " +
                "contact_is_replied INTEGER DEFAULT 0, " +
                "contact_update_time int(64) DEFAULT 0 " +
                ");";
        database.execSQL(sql);
    }

    /**
     * Also called by the version-2 upgrade step; a plain CREATE TABLE throws if the table already
     * exists, which rolls back that whole step.
     */
    private void createChatGroupInfoTable(SQLiteDatabase database) {
        // 群聊信息表
        String sql = "CREATE TABLE table_im_groups_infos (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "group_id int(64) NOT NULL," +
                "group_name TEXT," +
                "group_member_count INTEGER DEFAULT 0," +
                "group_owner_id int(64)," +
                "group_role_type INTEGER DEFAULT 0," +
                "group_status INTEGER DEFAULT 0," +
                "group_intro TEXT," +
                "group_top_type INTEGER DEFAULT 0," +
                "group_message_sheilded INTEGER DEFAULT 0," +
                "group_cover_path TEXT," +
                "group_forbid_status INTEGER DEFAULT 0," +
                "group_album_id int(64) DEFAULT 0," +
                "group_open_type INTEGER DEFAULT 0," +
                "group_personal_forbid_status INTEGER DEFAULT 0," +
                "group_update_time int(64) DEFAULT 0 " +
                ");";
        database.execSQL(sql);
    }

    private void createChatGroupMembersTable(SQLiteDatabase database) {
        // 群聊成员信息表
        String sql = "CREATE TABLE table_im_groups_members (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "gp_member_group_id int(64) NOT NULL," +
                "gp_member_user_id int(64) NOT NULL," +
                "gp_member_role_type INTEGER DEFAULT 0," +
                "gp_member_nickname TEXT," +
                "gp_member_avatar TEXT," +
                "gp_member_verify INTEGER DEFAULT 0" +
                ");";
        database.execSQL(sql);
    }

    /* for sub and fans table begin*/
    private void createSubsRelatedTable(SQLiteDatabase database) {
        // 会话表
        String sql = "CREATE TABLE table_im_subs_sessions (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "subs_session_id int(64) NOT NULL," +
                "subs_session_type INTEGER NOT NULL," +
                "subs_sender_id int(64) NOT NULL," + // 最新一条session消息发送者id
                "subs_session_name TEXT," + // 最新一条session消息发送者名称
                "subs_session_avatar TEXT," + // 最新一条session消息发送者头像
                "subs_receiver_id int(64) NOT NULL," + //最新一条session消息接收者id
                "subs_content TEXT," + // 最新一条session消息内容
                "subs_unread_count INTEGER DEFAULT 0," + // 该session未读消息数量
                "subs_unique_id int(64) NOT NULL," + // 客户端session消息id
                "subs_message_id int(64) NOT NULL," +  //服务器分配的session消息id
                "subs_message_type INTEGER NOT NULL," + // 最新一条session消息类型
                "subs_msg_sub_type INTEGER NOT NULL," + // session消息内容的子类型
                "subs_send_status INTEGER NOT NULL," +  //session消息发送状态
                "subs_update_time int(64) NOT NULL," + //最新一条session消息发送时间
                "subs_max_message_id int(64) NOT NULL DEFAULT 0," +
                "subs_min_message_id int(64) NOT NULL DEFAULT 0" +
                ");";
        // Session rows are keyed by the (subs_session_id, subs_session_type) pair; the insert
        // trigger adds one only when none exists for that pair, and subs_max_message_id and
        // subs_min_message_id track the message-id range seen so far.
        database.execSQL(sql);

        // 消息表
        sql = "CREATE TABLE table_im_subs_msgs (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "subs_sender_id int(64) NOT NULL," +//发送方用户Id
                "subs_sender_name TEXT," + //发送方用户名称
                "subs_sender_avatar TEXT," + //发送方用户头像
                "subs_receiver_id int(64) NOT NULL," + //接收方用户ID
                "subs_message_type INTEGER NOT NULL," + //消息内容类型
                "subs_msg_sub_type INTEGER NOT NULL," + //消息内容子类型
                "subs_content INTEGER DEFAULT 0," + //消息内容
                "subs_unique_id int(64) NOT NULL DEFAULT 0," + //客户端消息id
                "subs_message_id int(64) NOT NULL DEFAULT 0," +  //服务器分配的消息id
                "subs_time int(64) NOT NULL," +  //消息发送时间
                "subs_is_read INTEGER NOT NULL," + //消息是否已读， 0表示未读，1表示已读
                "subs_sender_type INTEGER DEFAULT 0," + //消息发送者身份
                "subs_is_retreat INTEGER NOT NULL DEFAULT 0," + //消息是否撤销
                "subs_message_direction INTEGER NOT NULL DEFAULT 0," + //消息方向
                "subs_send_status INTEGER NOT NULL," + //消息发送状态
                "subs_attachment_status int(64) NOT NULL DEFAULT 0," + //消息附件状态
                "subs_session_id int(64) NOT NULL," + //该session Id
                "subs_session_type INTEGER DEFAULT 0," +
                "subs_message_extensions TEXT " + //消息扩展字段
                ");";
        // Each message carries subs_session_id and subs_session_type, the pair every trigger uses
        // to find its session row.
        database.execSQL(sql);
    }

    private void createSubsTriggers(SQLiteDatabase database) {
        // 1.1==当插入新消息时，若session表中不存在对应会话，要往session表插入会话
        String sql = "CREATE TRIGGER trigger_insert_subs_session_after_insert_msg AFTER INSERT ON table_im_subs_msgs " +
                "WHEN (SELECT COUNT(_id) FROM table_im_subs_sessions WHERE subs_session_id = new.subs_session_id AND subs_session_type = new.subs_session_type) = 0 " +
                "BEGIN INSERT INTO table_im_subs_sessions (subs_session_id, subs_session_type, subs_sender_id, subs_session_name, subs_session_avatar, subs_receiver_id, subs_content, subs_unread_count, subs_unique_id, subs_message_id, subs_message_type, subs_msg_sub_type, subs_send_status, subs_update_time, subs_max_message_id, subs_min_message_id) " +
                " VALUES (new.subs_session_id, new.subs_session_type, new.subs_sender_id, new.subs_sender_name, new.subs_sender_avatar, new.subs_receiver_id, new.subs_content, (CASE WHEN (new.subs_is_read = 1) THEN 0 ELSE 1 END), " +
                " new.subs_unique_id, new.subs_message_id, new.subs_message_type, new.subs_msg_sub_type, new.subs_send_status, new.subs_time, new.subs_message_id, new.subs_message_id);" +
                "END;";
        // First row for a session: unread starts at 0 if the message is read and 1 otherwise, both
        // max and min message id start at this message's id, and subs_time becomes the update
        // time.
        database.execSQL(sql);

        // 1.2==当新收到消息时（新收到消息判断依据：消息时间不早于会话的更新时间，并且消息id大于会话的maxMessageId），要更新session表里对应会话的未读消息数/昵称/发送时间/消息内容
        sql = "CREATE TRIGGER trigger_update_subs_session_after_insert_new_msg AFTER INSERT ON table_im_subs_msgs " +
                "WHEN ((SELECT COUNT(_id) FROM table_im_subs_sessions WHERE subs_session_id = new.subs_session_id AND subs_session_type = new.subs_session_type) > 0 " +
                "AND (SELECT COUNT(_id) FROM table_im_subs_sessions WHERE subs_max_message_id < new.subs_message_id AND subs_update_time <= new.subs_time AND subs_session_id = new.subs_session_id AND subs_session_type = new.subs_session_type)> 0) " +
                "BEGIN UPDATE table_im_subs_sessions SET subs_update_time= (new.subs_time), subs_unread_count = " +
                " (CASE WHEN (new.subs_is_read = 0 ) THEN (table_im_subs_sessions.subs_unread_count+1) " +
                " ELSE table_im_subs_sessions.subs_unread_count END), " +
                " subs_session_name= (new.subs_sender_name), subs_session_avatar= (new.subs_sender_avatar)," +
                " subs_max_message_id= (CASE WHEN (new.subs_message_id > table_im_subs_sessions.subs_max_message_id ) THEN new.subs_message_id ELSE table_im_subs_sessions.subs_max_message_id END), " +
                " subs_content= (new.subs_content), subs_message_type= (new.subs_message_type), subs_msg_sub_type= (new.subs_msg_sub_type), subs_sender_id= new.subs_sender_id " +
                "WHERE subs_session_id= new.subs_session_id AND subs_session_type = new.subs_session_type;" +
                "END;";
        // Fires when the session exists and the message is newer: id above subs_max_message_id and
        // time not before subs_update_time. Example: session max 100, update time 5000; message id
        // 101 at time 5000 replaces the preview fields, moves max to 101 and adds 1 to unread if
        // subs_is_read is 0, while subs_min_message_id stays as it was.
        database.execSQL(sql);

        // 1.3==当收到旧消息时（不满足1.2的判断依据），要更新session表里对应会话的未读消息数及最大/最小消息id
        sql = "CREATE TRIGGER trigger_update_subs_session_after_insert_old_msg AFTER INSERT ON table_im_subs_msgs " +
                "WHEN ((SELECT COUNT(_id) FROM table_im_subs_sessions WHERE subs_session_id = new.subs_session_id AND subs_session_type = new.subs_session_type) > 0 " +
                "AND (SELECT COUNT(_id) FROM table_im_subs_sessions WHERE subs_max_message_id < new.subs_message_id AND subs_update_time <= new.subs_time AND subs_session_id = new.subs_session_id AND subs_session_type = new.subs_session_type)= 0) " +
                "BEGIN UPDATE table_im_subs_sessions SET subs_unread_count= (CASE WHEN (new.subs_is_read = 0 ) THEN (table_im_subs_sessions.subs_unread_count+1) " +
                " ELSE table_im_subs_sessions.subs_unread_count END), " +
                " subs_max_message_id= (CASE WHEN (new.subs_message_id > table_im_subs_sessions.subs_max_message_id ) THEN new.subs_message_id ELSE table_im_subs_sessions.subs_max_message_id END), " +
                " subs_min_message_id= (CASE WHEN (new.subs_message_id < table_im_subs_sessions.subs_min_message_id ) THEN new.subs_message_id ELSE table_im_subs_sessions.subs_min_message_id END) " +
                " WHERE subs_session_id= new.subs_session_id AND subs_session_type = new.subs_session_type;" +
                "END;";
        // Its newness test is the exact complement of the previous trigger's for an existing
        // session, so at most one of the two updates that session per insert. Example: max 100,
        // min 80, update time 5000; message id 70 at time 4000 keeps the preview, lowers min to 70
        // and adds 1 to unread if the message is unread.
        database.execSQL(sql);

        // 2==当消息的已读状态更新时，要更新session表里对应会话的未读消息数
        sql = "CREATE TRIGGER trigger_update_subs_session_unread_after_msg_read AFTER UPDATE OF subs_is_read ON table_im_subs_msgs " +
                "BEGIN UPDATE table_im_subs_sessions SET subs_unread_count = " +
                "(SELECT COUNT(table_im_subs_msgs._id) FROM table_im_subs_msgs " +
                "WHERE subs_session_id = new.subs_session_id AND subs_session_type = new.subs_session_type AND subs_is_read = 0) " +
                "WHERE subs_session_id = new.subs_session_id AND subs_session_type = new.subs_session_type;" +
                "END;";
        // Instead of adjusting by one, this recounts unread messages for the session from the
        // message table, so the count matches the table after any read-state change whatever its
        // old value was.
        database.execSQL(sql);
    }

    /* for sub and fans table end*/

    private void upgradeIMChatDBToVersion2(SQLiteDatabase db) {
        // The column check lets this step run on a table that already has the column without ALTER
        // TABLE failing on a duplicate; NOT NULL DEFAULT 0 fills existing rows with 0.
        if(!isColumnExist(db, "table_im_contacts_infos","contact_as_my_target")) {
            String sql = "ALTER TABLE table_im_contacts_infos ADD COLUMN contact_as_my_target INTEGER NOT NULL DEFAULT 0";
            db.execSQL(sql);
        }
        // 群聊相关table
        createChatGroupInfoTable(db);
        createChatGroupMembersTable(db);

        // 公众号/粉丝（订阅）相关表
        createSubsRelatedTable(db);
        // 公众号/粉丝（订阅）相关触发器
        createSubsTriggers(db);
    }

    private void upgradeIMChatDBToVersion3(SQLiteDatabase db) {
        // Same guarded ALTER as the version-2 step, for contact_is_replied; existing contacts get
        // 0.
        if(!isColumnExist(db, "table_im_contacts_infos","contact_is_replied")) {
            String sql = "ALTER TABLE table_im_contacts_infos ADD COLUMN contact_is_replied INTEGER NOT NULL DEFAULT 0";
            db.execSQL(sql);
        }
    }
}
