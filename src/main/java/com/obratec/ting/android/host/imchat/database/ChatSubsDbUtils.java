/*
 * Keeps a local SQLite store of subscription notices in two tables, one for messages and one for
 * sessions, and offers static calls to insert, page through, mark read and delete them. Incoming
 * messages enter through saveSubsMessageList or saveSubsMessage. These parse the JSON body and
 * file each row under a session id taken from the body's userId, and the reads then select rows by
 * that same subs_session_id. Every public method is static synchronized, so they all share one
 * class-wide lock and run one at a time within the process. Most methods catch and print
 * exceptions instead of throwing, so a failure shows up only as a null, -1, 0 or false result, or
 * not at all.
 */
package com.obratec.ting.android.host.imchat.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds no state of its own. All data lives in the database reached through ChatIMDbHelper, and
 * the SQL texts below are shared by the insert and load methods.
 */
public class ChatSubsDbUtils {

/**
 * Single-value query used by getMaxMsgIdOfSubsMsgs. It looks across all subscription messages,
 * whatever their session.
 */
private final static String SQL_CHECK_MAX_MSGID_SUBS_MSGS = "SELECT MAX(subs_message_id) FROM table_im_subs_msgs";

// 表名: subs_msgs
private final static String SQL_INSERT_SINGLE_SUBS_MSG = " INSERT INTO table_im_subs_msgs (subs_sender_id, subs_sender_name, subs_sender_avatar," +
        " subs_receiver_id, subs_message_type, subs_msg_sub_type, subs_content, subs_unique_id, subs_message_id, subs_time," +
        " subs_is_read, subs_sender_type, subs_is_retreat, subs_message_direction, subs_send_status, subs_attachment_status" +
        ", subs_session_id, subs_session_type, subs_message_extensions)  VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

// 表名: subs_msgs
private final static String SQL_LOAD_SUBS_MSG_ONE_SESSION =
        "SELECT " +
                " subs_sender_id, subs_sender_name, subs_sender_avatar, subs_receiver_id, subs_message_type," +
                " subs_msg_sub_type, subs_content, subs_unique_id, subs_message_id, subs_time, subs_is_read," +
                " subs_sender_type, subs_is_retreat, subs_message_direction, subs_send_status, subs_attachment_status" +
                ", subs_session_id, subs_session_type, subs_message_extensions" +
                " FROM table_im_subs_msgs" +
                " WHERE subs_session_id=?" +
                " ORDER BY subs_time DESC,subs_message_id DESC" +
                " LIMIT ? OFFSET ?";


//按更新时间降序排列
private final static String SQL_LOAD_ALL_SUBS_SESSION_LIST =
        "SELECT " +
                " subs_session_id, subs_session_type, subs_sender_id, subs_session_name" +
                ", subs_session_avatar, subs_receiver_id, subs_content, subs_unread_count" +
                ", subs_unique_id, subs_message_id, subs_message_type, subs_msg_sub_type" +
                ", subs_send_status, subs_update_time, subs_max_message_id, subs_min_message_id" +
                " FROM table_im_subs_sessions ORDER BY subs_update_time DESC;";



    /**
     * Empties both subscription tables inside one transaction, so a failure in the second delete
     * rolls back the first and messages and sessions stay consistent.
     */
    public synchronized static void deleteAllSubsSessionData(Context context, long mUid) {

        //TODO: 是否需要删除媒体文件？
        SQLiteDatabase db = null;
        try {
            db = ChatIMDbHelper.getWritableDatabase(context);
            // Both deletes commit together. The endTransaction below rolls back unless
            // setTransactionSuccessful was reached.
            db.beginTransaction();

            // 删除消息
            db.delete("table_im_subs_msgs", null, null);
            // 删除session
            db.delete("table_im_subs_sessions", null, null);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The inTransaction check covers the case where getWritableDatabase or
            // beginTransaction threw, so endTransaction is called only on an open transaction.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Deletes every message row whose subs_message_id matches, passing the id as a bound string
     * argument. The session row and its last-message columns are left as they are.
     */
    public synchronized static void deleteSingleSubsMsg(Context context, long msgId) {

        SQLiteDatabase db = null;
        try {
            db = ChatIMDbHelper.getWritableDatabase(context);
            db.beginTransaction();

            db.delete("table_im_subs_msgs", "subs_message_id= ?", new String[]{msgId + ""});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Removes a session and all of its messages together. The messages go first and the session
     * row second, and both deletes commit or roll back as one.
     */
    public synchronized static void deleteSingleSubsSession(Context context, long sessionId) {

        //TODO: 是否需要删除媒体文件？
        SQLiteDatabase db = null;
        try {
            db = ChatIMDbHelper.getWritableDatabase(context);
            db.beginTransaction();

            db.delete("table_im_subs_msgs", "subs_session_id= ?", new String[]{sessionId + ""});

            db.delete("table_im_subs_sessions", "subs_session_id= ?", new String[]{sessionId + ""});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * Collects the message ids stored under one session. writerId is matched against
     * subs_session_id because saveSubsMsgDataToDb stores the writer's userId there. Returns null,
     * not an empty list, when no rows match or the query throws.
     */
    public synchronized static ArrayList<Long> getAllSubsMsgIdsOfOneWriter(Context context, long writerId) {
        ArrayList<Long> messages = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = ChatIMDbHelper.getReadableDatabase(context);
            // 表名: subs msgs
            String query = "SELECT " +
                    " subs_message_id" +
                    " FROM table_im_subs_msgs" +
                    " WHERE subs_session_id=?";
            cursor = db.rawQuery(query, new String[]{writerId + ""});
            // When moveToFirst is false there are no rows, so the list is never allocated and null
            // is returned.
            if (cursor.moveToFirst()) {
                // The list is sized from getCount so it need not grow while the loop copies column
                // 0 of each row.
                messages = new ArrayList<>(cursor.getCount());
                do {
                    messages.add(cursor.getLong(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    /**
     * Works like getAllSubsMsgIdsOfOneWriter but also requires subs_is_read = 0, which is how an
     * insert marks an unread message. Once readOneSubsIMSession has run for the same id and
     * nothing new has arrived, this returns null.
     */
    public synchronized static ArrayList<Long> getAllUnreadSubsMsgIdsOfOneWriter(Context context, long writerId) {
        ArrayList<Long> messages = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = ChatIMDbHelper.getReadableDatabase(context);
            // 表名: subs msgs
            String query = "SELECT " +
                    " subs_message_id" +
                    " FROM table_im_subs_msgs" +
                    " WHERE subs_session_id=? AND subs_is_read = 0";
            cursor = db.rawQuery(query, new String[]{writerId + ""});
            if (cursor.moveToFirst()) {
                messages = new ArrayList<>(cursor.getCount());
                do {
                    messages.add(cursor.getLong(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    /**
     * Builds the session list from table_im_subs_sessions, newest subs_update_time first, and maps
     * each row onto an IMChatSession with its last-message fields. Returns an empty list instead
     * of null when there are no rows or the query fails.
     */
    public synchronized static List<IMChatSession> getHistorySubsSessionList(Context context, long mUid) {
        List<IMChatSession> sessions = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = ChatIMDbHelper.getReadableDatabase(context);
            cursor = db.rawQuery(SQL_LOAD_ALL_SUBS_SESSION_LIST, null);

            if (cursor.moveToFirst()) {
                sessions = new ArrayList<>(cursor.getCount());
                do {
                    IMChatSession session = new IMChatSession();
                    session.setSessionId(cursor.getLong(cursor.getColumnIndex("subs_session_id")));
                    // The type is set to 1 for every row instead of being read from
                    // subs_session_type. This matches the "1" that saveSubsMsgDataToDb writes for
                    // subscription messages.
                    session.setSessionType(1);            // 设置SessionType成员

                    session.setSessionName(cursor.getString(cursor.getColumnIndex("subs_session_name")));
                    session.setSessionAvatar(cursor.getString(cursor.getColumnIndex("subs_session_avatar")));
                    session.setUpdateTime(cursor.getLong(cursor.getColumnIndex("subs_update_time")));
                    session.setUnreadCount(cursor.getInt(cursor.getColumnIndex("subs_unread_count")));

                    session.setLastMsgSenderUid(cursor.getLong(cursor.getColumnIndex("subs_sender_id")));
                    session.setLastMsgContent(cursor.getString(cursor.getColumnIndex("subs_content")));
                    session.setLastMsgMessageId(cursor.getLong(cursor.getColumnIndex("subs_message_id")));
                    session.setLastMsgUniqueId(cursor.getLong(cursor.getColumnIndex("subs_unique_id")));
                    session.setLastMsgSendStatus(cursor.getInt(cursor.getColumnIndex("subs_send_status")));
                    session.setLastMsgMessageType(cursor.getInt(cursor.getColumnIndex("subs_message_type")));
                    session.setLastMsgDIYType(cursor.getInt(cursor.getColumnIndex("subs_msg_sub_type")));
                    sessions.add(session);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Collections.EMPTY_LIST is the shared immutable raw list, so callers must not add to the
        // result when it is empty.
        return sessions == null ? Collections.EMPTY_LIST : sessions;
    }

    /**
     * Reuses the paged session query with limit 1 and offset 0, so the single row is the newest by
     * subs_time, and the larger subs_message_id wins a tie. Returns null when the session has no
     * messages.
     */
    public synchronized static SingleChatMessage getLastMsgInOneSubsSession(Context context, long mSessionId) {
        SingleChatMessage lastMsg = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = ChatIMDbHelper.getReadableDatabase(context);
            // Arguments bind in placeholder order: the session id, then LIMIT, then OFFSET.
            cursor = db.rawQuery(SQL_LOAD_SUBS_MSG_ONE_SESSION, new String[]{mSessionId + "", 1 + "", 0 + ""});


            if (cursor.moveToFirst()) {
                lastMsg = new SingleChatMessage();

                lastMsg.mSenderUid = cursor.getLong(cursor.getColumnIndex("subs_sender_id"));
                lastMsg.mMsgType = cursor.getInt(cursor.getColumnIndex("subs_message_type"));
                lastMsg.mDiyType = cursor.getInt(cursor.getColumnIndex("subs_msg_sub_type"));
                lastMsg.mMsgId = cursor.getLong(cursor.getColumnIndex("subs_message_id"));
                lastMsg.mUniqueId = cursor.getLong(cursor.getColumnIndex("subs_unique_id"));
                lastMsg.mSendStatus = cursor.getInt(cursor.getColumnIndex("subs_send_status"));
                lastMsg.mTime = cursor.getLong(cursor.getColumnIndex("subs_time"));
                lastMsg.mMsgContent = cursor.getString(cursor.getColumnIndex("subs_content"));
                lastMsg.mSessionId = cursor.getLong(cursor.getColumnIndex("subs_session_id"));
                // Only the stored value 1 counts as read. A 0, or any other value, maps to false.
                lastMsg.mIsReaded = cursor.getInt(cursor.getColumnIndex("subs_is_read")) == 1 ? true : false;

                lastMsg.isRetreat = (cursor.getInt(cursor.getColumnIndex("subs_is_retreat")) == 1);
                lastMsg.mProcessStatus = cursor.getInt(cursor.getColumnIndex("subs_attachment_status"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lastMsg;
    }

    /**
     * Returns the largest subs_message_id across all sessions, or -1 when compiling or running the
     * query throws.
     */
    public synchronized static long getMaxMsgIdOfSubsMsgs(Context context) {
        long maxId = -1;

        try {
            SQLiteDatabase db = ChatIMDbHelper.getReadableDatabase(context);
            SQLiteStatement statement = db.compileStatement(SQL_CHECK_MAX_MSGID_SUBS_MSGS);
            maxId = statement.simpleQueryForLong();
        } catch (Exception e) {
            e.printStackTrace();
            return maxId;
        }

        return maxId;
    }

    /**
     * Gives a three-way result. TRUE or FALSE comes from the stored flag, FALSE is also returned
     * when the query throws, and null means no row has that message id. The row is looked up by
     * msgId, which is concatenated into the SQL text as a number.
     */
    public synchronized static Boolean getMsgIsRead(Context context, long sessionId, long msgId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ChatIMDbHelper.getReadableDatabase(context);
            cursor = db.rawQuery("SELECT " +
                    " subs_is_read" +
                    " FROM table_im_subs_msgs " +
                    "WHERE subs_message_id = " + msgId, null);
            // When moveToFirst is false there is no matching message, so the code falls through to
            // the null return after the finally block closes the cursor.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("subs_is_read")) == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Loads one page of a session's messages, newest first, and returns null for an empty page or
     * an error, so callers see null at the end of the history. With offset 20 and limit 20 the
     * query returns the 21st to the 40th newest rows.
     */
    public synchronized static ArrayList<SingleChatMessage> getSubsMsgOneSession(Context context, long sendId, int offset, int limit) {
        ArrayList<SingleChatMessage> messages = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = ChatIMDbHelper.getReadableDatabase(context);
            // Limit is passed before offset because the query ends with LIMIT ? OFFSET ?, even
            // though the method parameters list offset first. Swapping them would change which
            // page comes back.
            cursor = db.rawQuery(SQL_LOAD_SUBS_MSG_ONE_SESSION, new String[]{sendId + "", limit + "", offset + ""});

            if (cursor.moveToFirst()) {
                messages = new ArrayList<>(cursor.getCount());
                do {
                    SingleChatMessage message = new SingleChatMessage();

                    message.mSenderUid = cursor.getLong(cursor.getColumnIndex("subs_sender_id"));
                    message.mMsgType = cursor.getInt(cursor.getColumnIndex("subs_message_type"));
                    message.mDiyType = cursor.getInt(cursor.getColumnIndex("subs_msg_sub_type"));
                    message.mMsgId = cursor.getLong(cursor.getColumnIndex("subs_message_id"));
                    message.mUniqueId = cursor.getLong(cursor.getColumnIndex("subs_unique_id"));
                    message.mSendStatus = cursor.getInt(cursor.getColumnIndex("subs_send_status"));
                    message.mTime = cursor.getLong(cursor.getColumnIndex("subs_time"));
                    message.mMsgContent = cursor.getString(cursor.getColumnIndex("subs_content"));
                    message.mSessionId = cursor.getLong(cursor.getColumnIndex("subs_session_id"));
                    message.mIsReaded = cursor.getInt(cursor.getColumnIndex("subs_is_read")) == 1 ? true : false;

                    message.isRetreat = (cursor.getInt(cursor.getColumnIndex("subs_is_retreat")) == 1);
                    // mProcessStatus carries subs_attachment_status, the column that
                    // recordSubsMsgOpen sets to 17.
                    message.mProcessStatus = cursor.getInt(cursor.getColumnIndex("subs_attachment_status"));
                    messages.add(message);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    /**
     * Marks every unread subscription message in every session as read in one UPDATE. The "1"
     * written and the "0" filter match the flag strings used at insert.
     */
    public synchronized static void readAllSubsIMSessions(Context context) {
        try {
            SQLiteDatabase db = ChatIMDbHelper.getWritableDatabase(context);
            ContentValues values = new ContentValues();
            values.put("subs_is_read", "1");
            db.update("table_im_subs_msgs", values, "subs_is_read = ?", new String[]{"0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks as read only the unread messages whose subs_session_id equals writerId, which is the
     * sender userId stored as the session id at insert time.
     */
    public synchronized static void readOneSubsIMSession(Context context, long writerId) {
        try {
            SQLiteDatabase db = ChatIMDbHelper.getWritableDatabase(context);
            ContentValues values = new ContentValues();
            values.put("subs_is_read", "1");
            db.update("table_im_subs_msgs", values, "subs_is_read = ? AND subs_session_id = ?", new String[]{"0", "" + writerId});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same update as readOneSubsIMSession. Both calls filter on subs_session_id.
     */
    public synchronized static void readSubsIMSessions(Context context, long sessionId) {
        try {
            SQLiteDatabase db = ChatIMDbHelper.getWritableDatabase(context);
            ContentValues values = new ContentValues();
            values.put("subs_is_read", "1");
            db.update("table_im_subs_msgs", values, "subs_is_read = ? AND subs_session_id = ?", new String[]{"0", "" + sessionId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets subs_attachment_status to 17 for the given message id, and the load methods read this
     * back as mProcessStatus. No session row changes.
     */
    public synchronized static void recordSubsMsgOpen(Context context, long msgId) {
        try {
            SQLiteDatabase db = ChatIMDbHelper.getWritableDatabase(context);
            ContentValues values = new ContentValues();
            values.put("subs_attachment_status", "17");
            db.update("table_im_subs_msgs", values, "subs_message_id= ?", new String[]{"" + msgId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the message body as JSON: userId, the "nickename" key for the name, avatar, and a
     * "contents" string that Gson decodes into a list of items. If parsing fails, or contents is
     * null or empty, the message is skipped and -1 is returned. Otherwise the row is inserted in a
     * transaction on the caller's db and the parsed userId is returned. Because
     * saveSubsMsgDataToDb catches its own errors, that return value does not confirm the row was
     * written.
     */
    public synchronized static long saveSubsMessage(SQLiteDatabase db, SingleChatMessage message, long irmUid) {

        NoticeAndSubscribleMsgModel noticeAndSubscribleMsgModel = null;
        try {
            noticeAndSubscribleMsgModel = new NoticeAndSubscribleMsgModel();
            // JSONObject throws on a malformed body and getString throws when "contents" is
            // absent. The catch below turns either case into the -1 return.
            JSONObject jsonObject = new JSONObject(message.mMsgContent);
            // optLong and optString do not throw. A missing userId becomes 0, and a missing name
            // or avatar becomes an empty string.
            noticeAndSubscribleMsgModel.userId = jsonObject.optLong("userId");
            noticeAndSubscribleMsgModel.nickname = jsonObject.optString("nickename");
            noticeAndSubscribleMsgModel.avatar = jsonObject.optString("avatar");
            noticeAndSubscribleMsgModel.contents = new Gson().fromJson(
                    jsonObject.getString("contents"),
                    new TypeToken<List<NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            noticeAndSubscribleMsgModel = null;
        }

        // An item list that is empty counts the same as one that failed to parse, so nothing is
        // stored for it.
        if (noticeAndSubscribleMsgModel == null || noticeAndSubscribleMsgModel.contents == null || noticeAndSubscribleMsgModel.contents.isEmpty()) {
            return -1;
        }

        try {
            // The insert commits only once setTransactionSuccessful runs. The transaction is on
            // the db passed in, which saveSubsMessageList shares across its whole loop.
            db.beginTransaction();
            saveSubsMsgDataToDb(message, noticeAndSubscribleMsgModel, db, irmUid);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        }
        return noticeAndSubscribleMsgModel.userId;
    }

    /**
     * Saves each message in order through saveSubsMessage on one writable database, ignoring the
     * per-message results, including the -1 for skipped messages. Returns -1 only when no database
     * is available and 0 otherwise, even if every message was skipped. A null list throws from the
     * loop.
     */
    public synchronized static int saveSubsMessageList(Context context, List<SingleChatMessage> files, long irmUid) {
        SQLiteDatabase db = ChatIMDbHelper.getWritableDatabase(context);
        if (null != db) {
            for (SingleChatMessage message : files) {
                saveSubsMessage(db, message, irmUid);
            }
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Inserts one row with the 19 values of SQL_INSERT_SINGLE_SUBS_MSG in column order. The sender
     * id and the session id both come from the parsed userId, and the session type is always "1".
     * If mUid sent the message, the receiver is mSessionId and the direction is "1". Otherwise the
     * receiver is mUid and the direction is "2". For example, with mUid 100, sender 200 gives
     * receiver "100" and direction "2", while sender 100 in session 300 gives receiver "300" and
     * direction "1".
     */
    private static void saveSubsMsgDataToDb(SingleChatMessage message, NoticeAndSubscribleMsgModel noticeAndSubscribleMsgModel, SQLiteDatabase db, long mUid) {
        SQLiteStatement statement = null;
        try {
            statement = db.compileStatement(SQL_INSERT_SINGLE_SUBS_MSG);
            // Every value is bound as text, including the numeric ids and flags. subs_sender_type
            // is always "0".
            statement.bindAllArgsAsStrings(new String[]{"" + noticeAndSubscribleMsgModel.userId, "" + noticeAndSubscribleMsgModel.nickname, "" + noticeAndSubscribleMsgModel.avatar, (message.mSenderUid == mUid) ? (message.mSessionId + "") : (mUid + ""), "" + message.mMsgType,
                    "" + message.mDiyType, message.mMsgContent, "" + message.mUniqueId, "" + message.mMsgId, "" + message.mTime,
                    message.mIsReaded ? "1" : "0", "0", (message.isRetreat ? "1" : "0"), (message.mSenderUid != mUid ? "2" : "1"), "" + message.mSendStatus, "" + message.mProcessStatus
                    , "" + noticeAndSubscribleMsgModel.userId, "1", ""});
            statement.executeInsert();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the message's content, id, type, sub type and unique id into the last-message columns
     * of the session row whose subs_session_id matches. Returns the number of rows changed, which
     * is 0 when that session row does not exist or the update fails, so it never creates a
     * session. Update time, unread count and sender id are left unchanged.
     */
    public synchronized static int updateSubsSessionLastMsg(Context context, @NonNull SingleChatMessage msg, long sessionId) {
        SQLiteDatabase db = null;

        int rows = 0;

        ContentValues values = new ContentValues();
        values.put("subs_content", msg.mMsgContent);
        values.put("subs_message_id", msg.mMsgId);
        values.put("subs_message_type", msg.mMsgType);
        values.put("subs_msg_sub_type", msg.mDiyType);
        values.put("subs_unique_id", msg.mUniqueId);
        try {
            db = ChatIMDbHelper.getWritableDatabase(context);
            db.beginTransaction();
            String whereClause = "subs_session_id = ?";
            // The update commits only when setTransactionSuccessful is reached. If the update
            // throws, endTransaction rolls it back and rows stays 0.
            rows = db.update("table_im_subs_sessions", values, whereClause, new String[]{sessionId + ""});
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != db) {
                db.endTransaction();
            }
        }
        return rows;
    }

}
