/*
 * Stores and reads instant-messaging data in a local SQLite database: messages, sessions, group
 * base info, group members, per-session extension entries and per-session empty-hole message-id
 * ranges. All state lives in the database plus two public static flags; every method is static,
 * and most are synchronized on the class, so those calls are serialized against one another while
 * the unsynchronized ones are not. Public writers get a database from ImDatabaseHelper, begin a
 * transaction, hand that SQLiteDatabase to private or public helpers so many rows share one
 * commit, and always finish through endTransactionSafely. Readers map cursor rows onto
 * IMDBMessage, IMDBSession or plain holders, print and swallow exceptions, and report "nothing
 * found" as null, -1, 0 or an empty list depending on the method. Failures from a few paths go to
 * the static errorListener or, for the read-only retry case, to a reflective reporting call.
 */
package app.imdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.im.dramero.db.model.IMDBMessage;
import com.obratec.ting.android.im.dramero.db.model.IMDBSession;
import com.obratec.ting.android.im.dramero.model.IMMessage;
import com.obratec.ting.android.im.dramero.model.IMSession;
import com.obratec.ting.android.im.dramero.model.group.IMGroupInfo;
import com.obratec.ting.android.im.dramero.model.group.IMGroupMemberInfo;
import com.obratec.ting.android.im.dramero.model.msgcontent.IMMsgExtensionInfo;
import com.obratec.ting.android.im.dramero.model.msgcontent.IMSessionMsgExtension;
import com.obratec.ting.android.im.dramero.model.single.SimpleSingleSessionInfo;

import group.GroupStatus;
import group.GroupType;
import group.MemberRole;
import listener.ErrorListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Has no instance state; callers use the static methods directly, and the only values shared
 * between calls are the two public static fields below plus whatever ImDatabaseHelper holds.
 */
public class ImMessageDao {

    /**
     * Receives the message text of SQLException or SQLiteException failures passed through
     * reportSqlError; while it is null those failures are only printed. It can be assigned
     * directly or through setErrorListener.
     */
    public static ErrorListener errorListener = null;

    /**
     * Chooses the deleteMessages path: when true, deletion is retried up to three times if the
     * failure message mentions "readonly", closing the database between attempts; when false,
     * deletion runs once.
     */
    public static boolean retryOnReadOnly = false;

    /**
     * 根据session id和session type查询拓展消息
     *
     * @param context     上下文
     * @param sessionId   session id
     * @param sessionType session type
     */
    public synchronized static Map<String, IMSessionMsgExtension> querySessionExtensions(Context context, long sessionId, int sessionType) {
        Cursor cursor = null;
        Map<String, IMSessionMsgExtension> extensions = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            // Both arguments are bound as strings built by concatenation, so no value is spliced
            // into the SQL text.
            cursor = db.rawQuery("SELECT  extension_session_id, extension_session_type, extension_type_key, extension_msg_id, extension_content FROM tb_session_msg_extensions WHERE extension_session_id = ?  AND extension_session_type = ?",
                    new String[]{"" + sessionId, "" + sessionType});
            // An empty result returns null rather than an empty map; querySession checks for null
            // before attaching extensions.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Keyed by extension_type_key, so if two rows share a key the one read later replaces
            // the earlier one. ConcurrentHashMap rejects null keys and values, so a row with a
            // null key or null content throws here and the catch returns the map as filled up to
            // that row.
            extensions = new ConcurrentHashMap<>(cursor.getCount());
            do {
                IMSessionMsgExtension extension = new IMSessionMsgExtension();
                extension.sessionId = cursor.getLong(cursor.getColumnIndex("extension_session_id"));
                extension.sessionType = cursor.getInt(cursor.getColumnIndex("extension_session_type"));
                extension.keyType = cursor.getString(cursor.getColumnIndex("extension_type_key"));
                extension.locationMsgId = cursor.getLong(cursor.getColumnIndex("extension_msg_id"));
                extension.content = cursor.getString(cursor.getColumnIndex("extension_content"));
                extensions.put(extension.keyType, extension);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // After an exception this is the partially filled map, or null if the failure came before
        // the map was created.
        return extensions;
    }

    /**
     * Reads the newest message of one session: rows are sorted by time descending, and equal times
     * fall back to the larger message_id, so of two messages at time 5000 with ids 31 and 32 the
     * one with id 32 is returned. Returns null when the session has no messages or the query
     * throws. updateSessionLastMessage uses this result to refresh the session row.
     */
    public synchronized static IMMessage queryLatestMessage(Context context, long sessionId, int sessionType) {
        IMMessage retMessage = null;
        Cursor cursor = null;
		try {
			SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
        	cursor = db.rawQuery("SELECT  sender_id, receiver_id, message_type, msg_sub_type, content, unique_id, message_id, time, is_read, sender_type, is_retreat, message_direction, send_status, attachment_status, message_extensions, session_id FROM tb_im_message WHERE session_id=? AND session_type =? ORDER BY time DESC, message_id DESC LIMIT ?",
        			new String[]{"" + sessionId, "" + sessionType, "1"});
	        if (!cursor.moveToFirst()) {
	            return null;
	        }
	        // The SELECT list here has no session_type column, so the returned message gets its
	        // session id but no session type from the row.
	        retMessage = new IMDBMessage();
	        retMessage.setSenderId(cursor.getLong(cursor.getColumnIndex("sender_id")));
	        retMessage.setReceiverId(cursor.getLong(cursor.getColumnIndex("receiver_id")));
	        retMessage.setMessageType(cursor.getInt(cursor.getColumnIndex("message_type")));
	        retMessage.setMsgSubType(cursor.getInt(cursor.getColumnIndex("msg_sub_type")));
	        retMessage.setContent(cursor.getString(cursor.getColumnIndex("content")));
	        retMessage.setUniqueId(cursor.getLong(cursor.getColumnIndex("unique_id")));
	        retMessage.setMessageId(cursor.getLong(cursor.getColumnIndex("message_id")));
	        retMessage.setTime(cursor.getLong(cursor.getColumnIndex("time")));
	        // is_read and is_retreat are stored as integers; only the value 1 maps to true, any
	        // other value to false.
	        retMessage.setRead(cursor.getInt(cursor.getColumnIndex("is_read")) == 1);
	        retMessage.setSenderType(cursor.getInt(cursor.getColumnIndex("sender_type")));
	        retMessage.setRetreat(cursor.getInt(cursor.getColumnIndex("is_retreat")) == 1);
	        retMessage.setMessageDirection(cursor.getInt(cursor.getColumnIndex("message_direction")));
	        retMessage.setSendStatus(cursor.getInt(cursor.getColumnIndex("send_status")));
	        retMessage.setAttachmentProcessStatus(cursor.getInt(cursor.getColumnIndex("attachment_status")));
	        retMessage.setSessionId(cursor.getLong(cursor.getColumnIndex("session_id")));
	        retMessage.setMsgExtensions(cursor.getString(cursor.getColumnIndex("message_extensions")));
	    }catch(Exception e) {
	    	e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

        return retMessage;
    }

    /**
     * 获取单聊消息最大的消息id
     *
     * @param context 上下文
     * @return 单聊的最新的消息id
     */
    public synchronized static long getMaxSingleMessageId(Context context) {

        long maxId = 0;

        Cursor cursor = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            // An aggregate without GROUP BY returns exactly one row, so the getCount check holds
            // whenever the query runs; maxId stays 0 when the query throws.
            cursor = db.rawQuery("SELECT MAX(max_message_id) FROM tb_im_session WHERE session_type = 1", null);
            if (cursor.moveToFirst()&&cursor.getCount()==1) {
                maxId = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxId;
    }

    /**
     * 查询特定群的最大消息ID
     *
     * @param groupId  群id
     * @param context  上下文
     * @return 群中最新的消息ID
     */
    public synchronized static long getMaxGroupMessageId(Context context, long groupId) {

        long maxId = 0;

        Cursor cursor = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            // Group sessions are stored with session_type 2 and session_id equal to the group id.
            // With no matching row the method returns 0, and because of the getCount()==1 test it
            // also returns 0 if more than one session row exists for that group.
            cursor = db.rawQuery("SELECT  max_message_id FROM tb_im_session WHERE session_type=? AND session_id=?",
                    new String[]{"2", "" + groupId});
            if (cursor.moveToFirst() && cursor.getCount() == 1) {
                maxId = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxId;
    }

    /**
     * 根据群类型查询本地最大消息ID
     *
     * @param context   上下文
     * @param groupType 群类型
     * @return 本地最大消息ID
     */
    public synchronized static long getMaxMsgIdByGroupType(Context context, GroupType groupType) {

        long maxId = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            // The inner join on session_id = group_id keeps only group sessions whose base-info
            // row has the requested type; e.g. two such sessions with max ids 40 and 75 give 75. A
            // null groupType throws inside the try and the method returns 0.
            cursor = db.rawQuery("SELECT MAX(tb_im_session.max_message_id) FROM tb_im_session INNER JOIN tb_groups_base_info ON tb_im_session.session_id = tb_groups_base_info.group_id WHERE tb_im_session.session_type = 2 AND tb_groups_base_info.group_type = ?",
                    new String[]{"" + groupType.getValue()});
            if (cursor.moveToFirst() && cursor.getCount() == 1) {
                maxId = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxId;

    }

    /**
     * 查询某个session在特定messageId之后到消息列表
     *
     * @param context   上下文
     * @param sessionId session id
     * @param sessionType session type
     * @param messageId 标准messageId
     */
    public synchronized static ArrayList<IMMessage> queryMessagesAfter(Context context, long sessionId, int sessionType, long messageId) {
        Cursor cursor = null;
        ArrayList<IMMessage> tmpMessages = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            // The bound is strict (message_id > messageId) and there is no ORDER BY, so rows
            // arrive in whatever order SQLite scans them; callers that need order must sort. Rows
            // stored with message_id 0 appear only when messageId is negative.
            cursor = db.rawQuery("SELECT  sender_id, receiver_id, message_type, msg_sub_type, content, unique_id, message_id, time, is_read, sender_type, is_retreat, message_direction, send_status, attachment_status, session_id, message_extensions, session_type FROM tb_im_message WHERE session_id=? AND session_type =? AND message_id >?",
                    new String[]{"" + sessionId, "" + sessionType, "" + messageId});

            // No matching rows gives null, not an empty list.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Unlike queryLatestMessage, this SELECT includes session_type, so each message gets
            // both its session id and type.
            tmpMessages = new ArrayList<IMMessage>(cursor.getCount());
            do {
                IMMessage message = new IMDBMessage();
                message.setSenderId(cursor.getLong(cursor.getColumnIndex("sender_id")));
                message.setReceiverId(cursor.getLong(cursor.getColumnIndex("receiver_id")));
                message.setMessageType(cursor.getInt(cursor.getColumnIndex("message_type")));
                message.setMsgSubType(cursor.getInt(cursor.getColumnIndex("msg_sub_type")));
                message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                message.setUniqueId(cursor.getLong(cursor.getColumnIndex("unique_id")));
                message.setMessageId(cursor.getLong(cursor.getColumnIndex("message_id")));
                message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                message.setRead(cursor.getInt(cursor.getColumnIndex("is_read")) == 1);
                message.setSenderType(cursor.getInt(cursor.getColumnIndex("sender_type")));
                message.setRetreat(cursor.getInt(cursor.getColumnIndex("is_retreat")) == 1);
                message.setMessageDirection(cursor.getInt(cursor.getColumnIndex("message_direction")));
                message.setSendStatus(cursor.getInt(cursor.getColumnIndex("send_status")));
                message.setAttachmentProcessStatus(cursor.getInt(cursor.getColumnIndex("attachment_status")));
                message.setMsgExtensions(cursor.getString(cursor.getColumnIndex("message_extensions")));
                message.setSessionId(cursor.getLong(cursor.getColumnIndex("session_id")));
                message.setSessionType(cursor.getInt(cursor.getColumnIndex("session_type")));
                tmpMessages.add(message);

            } while (cursor.moveToNext());
        } catch (Exception e) {
            // If mapping fails part-way, the list built so far is returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tmpMessages;
    }

    /**
     * 查询某个session的最小messageid
     *
     * @param context   上下文
     * @param sessionId session id
     * @param sessionType session type
     */
    public synchronized static long getMinMessageId(Context context, long sessionId, int sessionType) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            // message_id>0 leaves rows whose message_id is 0 or negative out of the minimum.
            cursor = db.rawQuery("SELECT  MIN(message_id) FROM tb_im_message WHERE message_id>0 AND session_id=? AND session_type=?",
                    new String[]{"" + sessionId, "" + sessionType});

            if (cursor.moveToFirst() && cursor.getCount() == 1) {
                return cursor.getLong(0);
            }
            // -1 is returned when the cursor is empty or holds more than one row; a thrown
            // exception falls through to the final return of 0, so callers can tell the two cases
            // apart.
            return -1;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 根据条件查询群信息
     *
     * @param groupId  群id
     * @param context  上下文
     */
    public synchronized static IMGroupInfo queryGroupInfo(Context context, long groupId) {

        IMGroupInfo groupInfo = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            cursor = db.rawQuery("SELECT  group_id, group_owner_id, group_type, delete_max_msgid, group_members_info_version FROM tb_groups_base_info WHERE group_id=?",
                    new String[]{"" + groupId});
            // A group without a base-info row returns null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            groupInfo = new IMGroupInfo();
            groupInfo.mGroupId = cursor.getLong(cursor.getColumnIndex("group_id"));
            groupInfo.mGroupOwnerId = cursor.getLong(cursor.getColumnIndex("group_owner_id"));
            // group_status is not selected, so mGroupStatus is not filled from the database here;
            // GroupType.fromValue decides what the stored integer maps to.
            groupInfo.mGroupType = GroupType.fromValue(cursor.getInt(cursor.getColumnIndex("group_type")));
            groupInfo.mMemberInfoVersion = cursor.getLong(cursor.getColumnIndex("group_members_info_version"));
            groupInfo.mDeleteRecordMsgId = cursor.getLong(cursor.getColumnIndex("delete_max_msgid"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return groupInfo;
    }

    /**
     * Loads one session row, with extra joins for group sessions (type 2) to fill mLastSenderName
     * from the nick name of the last message's sender, then attaches the session's extension
     * entries. Returns null when no row matches; on an exception after the object was created, the
     * partially filled session is still returned and extensions are still loaded.
     */
    public synchronized static IMSession querySession(Context context, long sessionId, int sessionType) {
        IMDBSession session = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            if (sessionType == 2) {
                // The LEFT JOINs keep the session row even when its last message or the sender's
                // member row is missing. The last message is found by matching the session's
                // message_id within the same session, and the member row by that message's
                // sender_id within the group, so the name follows whoever sent the message the
                // session currently points to.
                cursor = db.rawQuery("SELECT  tb_im_session.session_id, tb_im_session.sender_id, tb_im_session.receiver_id, tb_im_session.session_type, tb_im_session.content, tb_im_session.unread_count, tb_im_session.unique_id, tb_im_session.message_id, tb_im_session.message_type, tb_im_session.msg_sub_type, tb_im_session.send_status, tb_im_session.attach_status, tb_im_session.update_time, tb_im_session.max_message_id, tb_im_session.min_message_id, tb_im_session.session_has_my_msg, tb_group_member_contacts.member_user_id, tb_group_member_contacts.nick_name FROM tb_im_session LEFT JOIN tb_groups_base_info ON tb_im_session.session_id = tb_groups_base_info.group_id LEFT JOIN tb_im_message ON tb_im_session.message_id = tb_im_message.message_id AND tb_im_session.session_id = tb_im_message.session_id LEFT JOIN tb_group_member_contacts ON tb_group_member_contacts.member_user_id = tb_im_message.sender_id AND tb_group_member_contacts.group_id = tb_im_session.session_id WHERE tb_im_session.session_id = ? AND tb_im_session.session_type = ?",
                        new String[]{"" + sessionId, "" + sessionType});
                if (cursor.moveToFirst()) {
                    // session is replaced on every row, so if the joins yield several rows for one
                    // session the last row read is the one returned.
                    do {
                        session = new IMDBSession();
                        session.mSessionId = cursor.getLong(cursor.getColumnIndex("session_id"));
                        session.mSenderId = cursor.getLong(cursor.getColumnIndex("sender_id"));
                        session.mReceiverId = cursor.getLong(cursor.getColumnIndex("receiver_id"));
                        session.mSessionType = cursor.getInt(cursor.getColumnIndex("session_type"));
                        session.mContent = cursor.getString(cursor.getColumnIndex("content"));
                        session.mUnreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
                        session.mUniqueId = cursor.getLong(cursor.getColumnIndex("unique_id"));
                        session.mMessageId = cursor.getLong(cursor.getColumnIndex("message_id"));
                        session.mMessageType = cursor.getInt(cursor.getColumnIndex("message_type"));
                        session.mSessionMaxMsgId = cursor.getLong(cursor.getColumnIndex("max_message_id"));
                        session.mMsgSubType = cursor.getInt(cursor.getColumnIndex("msg_sub_type"));
                        session.mSendStatus = cursor.getInt(cursor.getColumnIndex("send_status"));
                        session.mProcessStatus = cursor.getInt(cursor.getColumnIndex("attach_status"));
                        session.mLastSenderName = cursor.getString(cursor.getColumnIndex("nick_name"));
                        session.mUpdateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                        session.mSessionMinMsgId = cursor.getLong(cursor.getColumnIndex("min_message_id"));
                        session.mHasMySendMsg = cursor.getInt(cursor.getColumnIndex("session_has_my_msg")) == 1;
                    } while (cursor.moveToNext());
                } else {
                    return null;
                }
            } else {
                // Non-group sessions skip the joins, so mLastSenderName is not set on them.
                cursor = db.rawQuery("SELECT  session_id, sender_id, receiver_id, session_type, content, unread_count, unique_id, message_id, message_type, msg_sub_type, send_status, attach_status, update_time, max_message_id, min_message_id, session_has_my_msg FROM tb_im_session WHERE session_id = ? AND session_type = ?;",
                        new String[]{"" + sessionId, "" + sessionType});
                if (cursor.moveToFirst()) {
                    do {
                        session = new IMDBSession();
                        session.mSessionId = cursor.getLong(cursor.getColumnIndex("session_id"));
                        session.mSenderId = cursor.getLong(cursor.getColumnIndex("sender_id"));
                        session.mReceiverId = cursor.getLong(cursor.getColumnIndex("receiver_id"));
                        session.mSessionType = cursor.getInt(cursor.getColumnIndex("session_type"));
                        session.mContent = cursor.getString(cursor.getColumnIndex("content"));
                        session.mUnreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
                        session.mUniqueId = cursor.getLong(cursor.getColumnIndex("unique_id"));
                        session.mMessageId = cursor.getLong(cursor.getColumnIndex("message_id"));
                        session.mMessageType = cursor.getInt(cursor.getColumnIndex("message_type"));
                        session.mSessionMaxMsgId = cursor.getLong(cursor.getColumnIndex("max_message_id"));
                        session.mMsgSubType = cursor.getInt(cursor.getColumnIndex("msg_sub_type"));
                        session.mSendStatus = cursor.getInt(cursor.getColumnIndex("send_status"));
                        session.mProcessStatus = cursor.getInt(cursor.getColumnIndex("attach_status"));
                        session.mUpdateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                        session.mSessionMinMsgId = cursor.getLong(cursor.getColumnIndex("min_message_id"));
                        session.mHasMySendMsg = cursor.getInt(cursor.getColumnIndex("session_has_my_msg")) == 1;
                    } while (cursor.moveToNext());
                } else {
                    return null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Only SQL exception types reach the listener; other failures are just printed.
            reportSqlError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Extensions are read after the cursor is closed. querySessionExtensions is also
        // synchronized on the class, which works here because Java monitors are re-entrant for the
        // thread that already holds them.
        if (session != null) {
            Map<String, IMSessionMsgExtension> retMap = querySessionExtensions(context, sessionId, sessionType);
            // Only a non-empty map is attached, so a session without extension rows keeps whatever
            // extension state IMDBSession starts with.
            if (retMap != null && !retMap.isEmpty()) {
                session.setSessionExtensions(retMap);
            }
        }
        return session;
    }

    /**
     * 获取所有单聊session 的id对应的最大消息id
     *
     * @param context 上下文
     * @return 本地用户会话列表
     */
    public synchronized static Map<Long, SimpleSingleSessionInfo> querySimpleSingleSessions(Context context) {
        Cursor cursor = null;
        Map<Long, SimpleSingleSessionInfo> sessions = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            // Keyed by session_id, which is stored into toUid; the SELECT column order fixes index
            // 0 as the id and index 1 as max_message_id.
            sessions = new ConcurrentHashMap<>();
            cursor = db.rawQuery("SELECT tb_im_session.session_id,tb_im_session.max_message_id FROM tb_im_session WHERE session_type = 1", null);
            if (cursor.moveToFirst()) {
                do {
                    SimpleSingleSessionInfo singleSession = new SimpleSingleSessionInfo();
                    singleSession.toUid = cursor.getLong(0);
                    singleSession.localMaxMsgId = cursor.getLong(1);
                    sessions.put(singleSession.toUid, singleSession);
                } while (cursor.moveToNext());
            } else {
                // With no single-chat sessions the method returns null, not the empty map created
                // above.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sessions;
    }

    /**
     * Forwards only SQLException or SQLiteException messages, and only while a listener is set; a
     * null exception or any other type does nothing.
     */
    public static void reportSqlError(Exception e){
        if (e!=null && (e instanceof SQLException || e instanceof SQLiteException) && errorListener != null){
            errorListener.onError(e.getMessage());
        }
    }

    /**
     * Parses the message's extension JSON into key to IMMsgExtensionInfo and keeps only entries
     * the local user may see: those flagged isToAll, or those whose targetUidList contains
     * localUid. Each kept entry becomes a session extension located at this message's id and is
     * written through saveSessionExtension, which only moves an existing key forward. Gson returns
     * null for null or empty input, so such messages store nothing; malformed JSON throws out to
     * upsertMessage's catch.
     */
    private static void saveMessageExtensions(IMMessage imMessage, SQLiteDatabase database, long localUid) {
        String originData = imMessage.getMsgExtensions();
        Gson gson = new Gson();
        HashMap<String, IMMsgExtensionInfo> extensionInfoHashMap = gson.fromJson(originData, new TypeToken<HashMap<String, IMMsgExtensionInfo>>() {}.getType());
        if (extensionInfoHashMap != null && !extensionInfoHashMap.isEmpty()) {
            //只保存自己有权限的keyType
            ArrayList<IMSessionMsgExtension> toSaveExtensions = new ArrayList<>();
            // Null entries are skipped, and entries not addressed to everyone need a non-null
            // target list that contains localUid.
            for (String key : extensionInfoHashMap.keySet()) {
                IMMsgExtensionInfo extensionInfo = extensionInfoHashMap.get(key);
                if (extensionInfo != null) {
                    if (!extensionInfo.isToAll) {
                        List<Long> targetUidList = extensionInfo.targetUidList;
                        //当前用户无权限
                        if (targetUidList == null || !targetUidList.contains(localUid)) {
                            continue;
                        }
                    }
                } else {
                    continue;
                }
                //有权限到keyType 加入表中
                toSaveExtensions.add(new IMSessionMsgExtension(key, extensionInfo.content, imMessage.getMessageId(), imMessage.getSessionId(), imMessage.getSessionType()));
            }
            if (!toSaveExtensions.isEmpty()) {
                for (IMSessionMsgExtension extension : toSaveExtensions) {
                    saveSessionExtension(extension, database);
                }
            }
        }
    }

    /**
     * Creates a placeholder session row if none exists for the id and type: sender and receiver
     * -1, counters and message ids 0, empty content and update_time set to the given time. Returns
     * 1 when the row already existed, 0 after a successful insert, and -1 when the insert fails or
     * anything throws. The existence check and the insert share one transaction.
     */
    public static int insertSessionIfAbsent(Context context, long time, long sessionId, int sessionType){
        SQLiteDatabase db = null;
        int result;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            if(sessionExists(sessionId, sessionType, db)){
                result = 1;
            } else {
                final ContentValues cv = new ContentValues();
                cv.put("session_id", "" + sessionId);
                cv.put("sender_id", "-1");
                cv.put("receiver_id", "-1");
                cv.put("session_type", "" + sessionType);
                cv.put("content", "");
                cv.put("unread_count", "0");
                cv.put("unique_id", "0");
                cv.put("message_id", "0");
                cv.put("message_type", "0");
                cv.put("msg_sub_type", "0");
                cv.put("send_status", "0");
                cv.put("attach_status", "0");
                cv.put("update_time", "" + time);
                cv.put("max_message_id", "0");
                cv.put("min_message_id", "0");
                cv.put("session_has_my_msg", "0");
                final long newId = db.insert("tb_im_session", null, cv);
                // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so a
                // negative row id becomes the -1 result.
                result = newId<0 ? -1 : 0;
            }
            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
            // Returning from the catch still runs the finally block; the transaction was never
            // marked successful, so ending it rolls back.
            return -1;
        } finally {
            endTransactionSafely(db);
        }
        return result;
    }

    /**
     * Sets is_read to 1 for each listed id within the session, matching each value against the
     * message_id column. There is no explicit transaction, so each update commits on its own and
     * an exception returns -1 with earlier updates kept. A null or empty list returns 0 without
     * opening the database.
     */
    public static int markMessagesRead(Context context, List<Long> uniqueIds, long sessionId, int sessionType){
        if(uniqueIds!=null && !uniqueIds.isEmpty()) {
            try {
                final SQLiteDatabase db = ImDatabaseHelper.openWritableDatabase(context);
                final ContentValues values = new ContentValues(1);
                values.put("is_read", 1);
                final String whereStr = "session_id= ? AND session_type = ? AND message_id = ?";
                for (Long uniqueId : uniqueIds) {
                    db.update("tb_im_message", values, whereStr, new String[]{"" + sessionId, "" + sessionType, "" + uniqueId});
                }
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return 0;
    }

    /**
     * Adds one hole row holding a min and max message id for the session. Nothing checks for an
     * existing row, so repeated calls add more rows, while queryEmptyHoles reads only the first
     * row returned and updateEmptyHole rewrites all of them. Returns 0 on success, -1 on any
     * exception.
     */
    public synchronized static int insertEmptyHole(final Context context, final long sessionId, final int sessionType, final long minMsgId, final long maxMsgId){
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            final SQLiteStatement statement = db.compileStatement(" INSERT INTO tb_session_msg_emptyholes (emptyhole_session_id, emptyhole_session_type, emptyhole_min_msgid, emptyhole_max_msgid)  VALUES(?,?,?,?)");
            statement.bindAllArgsAsStrings(new String[]{"" + sessionId, "" + sessionType, "" + minMsgId, "" + maxMsgId});
            statement.executeInsert();
            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
            return -1;
        } finally {
            endTransactionSafely(db);
        }
        return 0;
    }

    /**
     * 保存群信息
     *
     * @param groupInfo 群基本信息
     * @param database  数据库connection对象
     */
    public synchronized static int saveGroupInfo(IMGroupInfo groupInfo, SQLiteDatabase database) {
        // Runs on the caller's database and never begins or ends a transaction itself, which lets
        // saveGroupInfos batch many groups into one commit. Non-positive group ids are refused
        // with -1 before any query.
        if (groupInfo.mGroupId <= 0) {
            return -1;
        }
        try {
            // The insert path fills every column, defaulting a null type to discussion, a null
            // status to normal and non-positive version or delete id to 0.
            if (!groupExists(groupInfo.mGroupId, database)) {
                SQLiteStatement statement = database.compileStatement(" INSERT INTO tb_groups_base_info (group_id, group_owner_id, group_type, group_status, group_members_info_version, delete_max_msgid)  VALUES(?,?,?,?,?,?)");
                statement.bindAllArgsAsStrings(new String[]{
                        "" + groupInfo.mGroupId,
                        "" + groupInfo.mGroupOwnerId,
                        (groupInfo.mGroupType != null ? (groupInfo.mGroupType.getValue() + "") : (GroupType.GROUP_TYPE_DISCUSSION.getValue() + "")),
                        (groupInfo.mGroupStatus != null ? (groupInfo.mGroupStatus.getValue() + "") : (GroupStatus.NORMAL.getValue() + "")),
                        (groupInfo.mMemberInfoVersion > 0 ? "" + groupInfo.mMemberInfoVersion : "0"),
                        (groupInfo.mDeleteRecordMsgId > 0 ? "" + groupInfo.mDeleteRecordMsgId : "0")
                });
                statement.executeInsert();
            } else {
                //update
                final ContentValues values = new ContentValues();
                if (groupInfo.mGroupType != null) {
                    values.put("group_type", groupInfo.mGroupType.getValue());
                }
                if (groupInfo.mGroupOwnerId > 0) {
                    values.put("group_owner_id", groupInfo.mGroupOwnerId);
                }
                if (groupInfo.mMemberInfoVersion > 0) {
                    values.put("group_members_info_version", groupInfo.mMemberInfoVersion);
                }
                if (groupInfo.mDeleteRecordMsgId > 0) {
                    values.put("delete_max_msgid", groupInfo.mDeleteRecordMsgId);
                }
                if (groupInfo.mGroupStatus != null) {
                    values.put("group_status", groupInfo.mGroupStatus.getValue());
                }
                // If no field qualified, values is empty and SQLiteDatabase.update throws
                // IllegalArgumentException, which the catch turns into -1.
                database.update("tb_groups_base_info", values, "group_id = ?", new String[]{"" + groupInfo.mGroupId});
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Writes one message inside the caller's transaction. An existing message is changed only when
     * its direction is 1 or it is retracted and it has a positive unique id; the stored row is
     * then rewritten by unique_id. A new message is inserted, with direction-1 messages stored as
     * read. For group sessions the sender is then upserted as a member, and a newly inserted
     * unread message with extension JSON gets its visible extensions saved. Every exception is
     * caught and printed here, so callers' transactions still commit the other writes.
     */
    private static void upsertMessage(Context context, IMMessage message, SQLiteDatabase db) {
        try {
            // Read up front because saveMessageExtensions checks target lists against this uid.
            long myUid = ImSharedPrefs.getCurrentUserId(context);
            // 是否为新插入的未读消息
            boolean isUnread = false;

            // 消息已经存在，更新该消息的信息,插入新加载到的群成员信息
            if (messageExists(message, db)) {
                //处理自己发的消息，或者是撤回的消息
                if (message.getMessageDirection() == 1 || message.isRetreat()) {
                    //有unique id时按unique id更新已有的消息
                    if (message.getUniqueId() > 0) {
                        // The WHERE uses unique_id alone, without session, and sets is_read to 1
                        // and the new message_id, statuses, retreat flag, content and time on
                        // every row with that unique id.
                        SQLiteStatement statement = db.compileStatement(" UPDATE tb_im_message SET message_id = ? ,attachment_status = ?, send_status = ?, is_read = ?, is_retreat = ?, content = ?, time = ?  WHERE unique_id = ? ");
                        statement.bindAllArgsAsStrings(new String[]{
                                message.getMessageId() + "",
                                message.getAttachmentProcessStatus() + "",
                                message.getSendStatus() + "",
                                1 + "",
                                (message.isRetreat() ? 1 : 0) + "",
                                message.getContent(),
                                message.getTime() + "",
                                message.getUniqueId() + ""
                        });
                        statement.executeUpdateDelete();
                    }
                }
            } else {
                // 消息不存在，需要新增
                //直接保存未读
                isUnread = true;
                int messageDirection = message.getMessageDirection();
                // Direction-1 messages are saved as read and are not treated as new unread, which
                // also skips the extension save below.
                if(messageDirection == 1){
                    message.setRead(true);
                    isUnread = false;
                }
                SQLiteStatement statement = db.compileStatement(" INSERT INTO tb_im_message (sender_id, sender_name, receiver_id, message_type, msg_sub_type, content, unique_id, message_id, time, is_read, sender_type, is_retreat, message_direction, send_status, attachment_status, session_id, session_type, message_extensions)  VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                // bindAllArgsAsStrings binds each value through bindString, which throws on null,
                // so a message with null content is not stored; the outer catch swallows that
                // exception.
                statement.bindAllArgsAsStrings(new String[]{
                        message.getSenderId() + "",
                        !TextUtils.isEmpty(message.getSenderName())?message.getSenderName():"",
                        message.getReceiverId() + "",
                        message.getMessageType() + "",
                        message.getMsgSubType() + "",
                        message.getContent(),
                        message.getUniqueId() + "",
                        message.getMessageId() + "",
                        message.getTime() + "",
                        (message.isRead() ? 1 : 0) + "",
                        message.getSenderType() + "",
                        (message.isRetreat() ? 1 : 0) + "",
                        message.getMessageDirection() + "",
                        message.getSendStatus() + "",
                        message.getAttachmentProcessStatus() + "",
                        message.getSessionId() + "",
                        message.getSessionType() + "",
                        (message.getMsgExtensions() == null ? "" : message.getMsgExtensions())
                });
                statement.executeInsert();
            }

            // 插入消息后需要更新发送者的昵称(群)
            if (message.getSessionType() == 2) {
                IMGroupMemberInfo groupMember = new IMGroupMemberInfo();
                groupMember.mGroupId = message.getSessionId();
                groupMember.mMemberUid = message.getSenderId();
                if (!TextUtils.isEmpty(message.getSenderName())){
                    groupMember.mNickName = message.getSenderName();
                }
                saveGroupMember(groupMember, db);
            }

            //更新消息拓展
            if (isUnread && !message.isRead() && !TextUtils.isEmpty(message.getMsgExtensions())) {
                saveMessageExtensions(message, db, myUid);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one global value in the extensions table as a row with key LAST_SINGLE_MAX_MSGID,
     * session id -1 and type 1, read back through queryLastSingleMaxMsgId. Returns -2 for a
     * non-positive id without touching the database, -1 on an exception, 0 on success.
     */
    public synchronized static int saveLastSingleMaxMsgId(Context context, long msgId){
        if(msgId<=0){
            return -2;
        }
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            final long oldMsgId = queryLastSingleMaxMsgId(db);
            // Inserts when no positive value is stored yet, otherwise overwrites unconditionally;
            // unlike saveSessionExtension this can move the value backwards, e.g. stored 90 and
            // saving 50 leaves 50.
            if(oldMsgId<=0){
                final SQLiteStatement statement = db.compileStatement(" INSERT INTO tb_session_msg_extensions (extension_session_id,extension_session_type,extension_type_key,extension_msg_id,extension_content)  VALUES(?,?,?,?,?)");
                statement.bindAllArgsAsStrings(new String[]{
                   "-1", "1", "LAST_SINGLE_MAX_MSGID", ""+msgId, ""
                });
                statement.executeInsert();
            } else {
                final SQLiteStatement statement = db.compileStatement(" UPDATE tb_session_msg_extensions SET extension_msg_id = ? ,extension_content = ?  WHERE extension_type_key = ?  AND extension_session_id = ? AND extension_session_type = ?");
                statement.bindAllArgsAsStrings(new String[]{
                   ""+msgId, "",  "LAST_SINGLE_MAX_MSGID", "-1", "1"
                });
                statement.executeUpdateDelete();
            }
            db.setTransactionSuccessful();
        } catch (Exception e){
           e.printStackTrace();
           return -1;
        } finally {
            endTransactionSafely(db);
        }
        return 0;
    }

    /**
     * 批量保存群信息
     *
     * @param groupInfos 群基本信息
     * @param context    上下文
     */
    public synchronized static int saveGroupInfos(Context context, List<IMGroupInfo> groupInfos) {
        // All groups share one transaction. saveGroupInfo returns -1 instead of throwing for an
        // invalid id or a failed statement, so one bad group does not roll back the others; a null
        // list throws here and the method returns -1.
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            for (IMGroupInfo groupInfo : groupInfos) {
                saveGroupInfo(groupInfo, db);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            endTransactionSafely(db);
        }
        return 0;
    }

    /**
     * 保存一条消息(如果该消息已经存在，则更新该消息的信息,插入新加载到的群成员信息)
     *
     * @param context 上下文
     * @param message 消息信息
     */
    public synchronized static void insertOrUpdateMessage(Context context, IMMessage message) {

        // upsertMessage catches its own exceptions, so the catch here sees failures from opening
        // the database or from beginning or committing the transaction; those are printed and
        // passed to reportSqlError.
        SQLiteDatabase db = null;
        try{
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            upsertMessage(context, message, db);
            db.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
            reportSqlError(e);
        }finally{
            endTransactionSafely(db);
        }
    }

    /**
     * 批量保存消息
     *
     * @param context     上下文
     * @param imMsgList   消息列表
     */
    public synchronized static void saveMessages(Context context, List<IMMessage> imMsgList) {
        // One transaction covers the whole batch; because upsertMessage swallows per-message
        // exceptions, a failing message is skipped while the rest still commit. A null list
        // throws, is printed, and the empty transaction is rolled back.
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            for (IMMessage message : imMsgList) {
                upsertMessage(context, message, db);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransactionSafely(db);
        }
    }

    /**
     * Keeps one row per key, session id and type, and only moves it forward: when
     * queryExtensionMsgId reports -1 a new row is inserted, otherwise the row is updated only if
     * the new location message id is larger. Example: stored id 120 and new id 100 leave the row
     * unchanged; new id 150 replaces both the id and the content.
     */
    private static void saveSessionExtension(IMSessionMsgExtension newExtension, SQLiteDatabase database) {
        long extensionOriginMsgId = queryExtensionMsgId(newExtension.keyType, newExtension.sessionId, newExtension.sessionType, database);
        if (extensionOriginMsgId <= 0) {
            //插入
            final SQLiteStatement statement = database.compileStatement(" INSERT INTO tb_session_msg_extensions (extension_session_id,extension_session_type,extension_type_key,extension_msg_id,extension_content)  VALUES(?,?,?,?,?)");
            statement.bindAllArgsAsStrings(new String[]{
                    "" + newExtension.sessionId
                    , "" + newExtension.sessionType
                    , newExtension.keyType
                    , "" + newExtension.locationMsgId
                    , newExtension.content
            });
            statement.executeInsert();
        } else {
            if (newExtension.locationMsgId > extensionOriginMsgId) {
                //更新
                final SQLiteStatement statement = database.compileStatement(" UPDATE tb_session_msg_extensions SET extension_msg_id = ? ,extension_content = ?  WHERE extension_type_key = ?  AND extension_session_id = ? AND extension_session_type = ?");
                statement.bindAllArgsAsStrings(new String[]{
                        "" + newExtension.locationMsgId
                        , newExtension.content
                        , newExtension.keyType
                        , "" + newExtension.sessionId
                        , "" + newExtension.sessionType
                });
                statement.executeUpdateDelete();
            }
        }
    }

    public static void setErrorListener(ErrorListener errorListener1){
        errorListener = errorListener1;
    }

    /**
     * Looks up a static method taking two Strings on the imported collector utility class by
     * reflection and invokes it with the title and debug text. Any lookup or invocation failure,
     * including the method not existing, is printed and swallowed, so reporting never interrupts
     * the caller.
     */
    public static void reportToXdcs(final String reportTitle, final String debugInfo){
        try {
            final Class[] methodParams = new Class[]{String.class, String.class};
            Method method = XDCSCollectUtil.class.getDeclaredMethod("statErrorToXDCS", methodParams);
            if(method !=null){
                method.invoke(null, reportTitle, debugInfo);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 更新空洞范围
     */
    public synchronized static int updateEmptyHole(Context context, long sessionId, int sessionType, long minMsgId, long maxMsgId){
        // Rewrites the min and max of every hole row for the session; it never inserts, so a
        // session without a hole row is left as is and 0 is still returned. Returns -1 only when
        // an exception is thrown.
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            ContentValues cvs = new ContentValues(2);
            cvs.put("emptyhole_min_msgid", minMsgId);
            cvs.put("emptyhole_max_msgid", maxMsgId);
            db.update("tb_session_msg_emptyholes", cvs, "emptyhole_session_id = ? AND emptyhole_session_type = ?", new String[]{""+sessionId, ""+sessionType});
            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
            return -1;
        } finally {
            endTransactionSafely(db);
        }
        return 0;
    }

    /**
     * 更新会话中最后一条消息
     *
     * @param sessionId   会话id
     * @param sessionType 会话类型
     */
    public synchronized static int updateSessionLastMessage(Context context, long sessionId, int sessionType) {
        // Copies the newest stored message's content, message id, types, unique id and send status
        // onto the session row. queryLatestMessage runs first with its own cursor; the update then
        // runs in a separate transaction. Returns the number of updated rows, 0 when no session
        // row matched or the update threw.
        int update = 0;

        //获取最后一条消息
        final IMMessage lastMessage = queryLatestMessage(context, sessionId, sessionType);
        final ContentValues values = new ContentValues();
        // With no messages left in the session, the row is reset to empty content, message and
        // unique ids 0, message type 1, sub type -1 and send status 1.
        if (lastMessage == null) {
            values.put("content", "");
            values.put("message_id", "0");
            values.put("message_type", 1);
            values.put("msg_sub_type", -1);
            values.put("unique_id", "0");
            values.put("send_status", 1);
        } else {
            values.put("content", lastMessage.getContent());
            values.put("message_id", lastMessage.getMessageId());
            values.put("message_type", lastMessage.getMessageType());
            values.put("msg_sub_type", lastMessage.getMsgSubType());
            values.put("unique_id", lastMessage.getUniqueId());
            values.put("send_status", lastMessage.getSendStatus());
        }
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            update = db.update("tb_im_session", values, "session_id = ? AND session_type = ?", new String[]{"" + sessionId, "" + sessionType});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
           endTransactionSafely(db);
        }
        return update;
    }

    /**
     * 保存群成员信息
     *
     * @param groupMember 群成员信息
     * @param database    数据库connection对象
     */
    public synchronized static int saveGroupMember(IMGroupMemberInfo groupMember, SQLiteDatabase database) {
        // Works on the caller's database without its own transaction; upsertMessage calls it
        // inside the message transaction. Non-positive group or member ids are refused with -1.
        if (groupMember.mGroupId <= 0 || groupMember.mMemberUid <= 0) {
            return -1;
        }
        try {
            // A new member gets role COMM when no role is given and an empty nick name when none
            // is given.
            if (!groupMemberExists(groupMember.mGroupId, groupMember.mMemberUid, database)) {
                SQLiteStatement statement = database.compileStatement(" INSERT INTO tb_group_member_contacts (group_id, member_user_id, role_type, nick_name)  VALUES(?,?,?,?)");
                statement.bindAllArgsAsStrings(new String[]{"" + groupMember.mGroupId,
                        "" + groupMember.mMemberUid,
                        (groupMember.mRoleType != null ? (groupMember.mRoleType.getValue() + "") : (MemberRole.COMM.getValue() + "")),
                        (TextUtils.isEmpty(groupMember.mNickName) ? "" : groupMember.mNickName)});
                statement.executeInsert();
            } else {
                //update
                final ContentValues values = new ContentValues();
                // With neither a role nor a nick name there is nothing to write; returning here
                // avoids calling update with an empty ContentValues, which throws.
                if(groupMember.mRoleType == null && TextUtils.isEmpty(groupMember.mNickName)){
                    return 0;
                }
                if (groupMember.mRoleType != null) {
                    values.put("role_type", groupMember.mRoleType.getValue());
                }
                // An empty nick name never overwrites a stored one.
                if(!TextUtils.isEmpty(groupMember.mNickName)) {
                    values.put("nick_name", groupMember.mNickName);
                }
                database.update("tb_group_member_contacts", values, "group_id = ? AND member_user_id = ?", new String[]{"" + groupMember.mGroupId, "" + groupMember.mMemberUid});
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * 更新消息的内容
     *
     * @param sessionId   会话id
     * @param sessionType 会话类型
     * @param content     消息的内容
     * @param messageId   消息的id
     */
    public synchronized static int updateMessageContent(Context context, long sessionId, int sessionType, String content, long messageId) {
        // Replaces content of the message matched by session id, type and message_id; returns the
        // number of rows changed, 0 when none matched or the update threw.
        int update = 0;

        final ContentValues values = new ContentValues();
        values.put("content", content);

        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            update = db.update("tb_im_message", values, "session_id = ? AND session_type = ? AND message_id = ?", new String[]{"" + sessionId, "" + sessionType, "" + messageId});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransactionSafely(db);
        }
        return update;
    }

    /**
     * 更新正在发送中的消息的发送状态为失败
     */
    public static void markSendingAsFailed(Context context) {
        // Changes send_status 0 to 2 for every message with message_direction 1 across all
        // sessions in one transaction; the row count is ignored and failures are only printed.
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            final ContentValues updateValues = new ContentValues();
            updateValues.put("send_status", 2);
            db.update("tb_im_message", updateValues, "send_status = ? AND message_direction = ?", new String[]{"0", "1"});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransactionSafely(db);
        }
    }

    /**
     * 更新文件处理的状态
     *
     * @param message 消息体
     * @param context 上下文
     */
    public static void updateAttachmentStatus(Context context, IMMessage message) {

        // A positive message_id is preferred and matched together with session type; otherwise a
        // positive unique_id is used on its own. A message with neither updates nothing, and the
        // empty transaction still commits.
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            if (message.getMessageId() > 0) {
                SQLiteStatement statement = db.compileStatement(" UPDATE tb_im_message SET attachment_status = ? WHERE message_id = ? AND session_type = ?");
                statement.bindAllArgsAsStrings(new String[]{message.getAttachmentProcessStatus() + "",
                        message.getMessageId() + "",
                        message.getSessionType() + ""});
                statement.executeUpdateDelete();
            } else if (message.getUniqueId() > 0) {
                SQLiteStatement statement = db.compileStatement(" UPDATE tb_im_message SET attachment_status = ?  WHERE unique_id = ? ");
                statement.bindAllArgsAsStrings(new String[]{message.getAttachmentProcessStatus() + "",
                        message.getUniqueId() + ""});
                statement.executeUpdateDelete();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransactionSafely(db);
        }
    }

    /**
     * Returns the stored extension_msg_id for the key in that session, or -1 when there is no row,
     * the stored value is 0 or below, or the query throws (originMsgId then stays 0).
     * saveSessionExtension treats every -1 as "insert a new row".
     */
    private static long queryExtensionMsgId(String keyType, long sessionId, int sessionType, SQLiteDatabase database) {
        Cursor cursor = null;
        long originMsgId = 0;
        try {
            cursor = database.rawQuery("SELECT extension_msg_id FROM tb_session_msg_extensions WHERE extension_type_key = ? AND extension_session_id = ? AND extension_session_type = ?", new String[]{keyType, "" + sessionId, "" + sessionType});
            if (!cursor.moveToFirst()) {
                return -1;
            }
            originMsgId = cursor.getLong(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return originMsgId > 0 ? originMsgId : -1;
    }

    /**
     * 更改发送状态
     *
     * @param context 上下文
     */
    public static void updateSendStatus(Context context, IMMessage message) {
        // Rows are addressed by unique_id only, so a message without a positive unique id changes
        // nothing. When the message already has a positive message_id it is written in the same
        // statement, e.g. unique id 555 with message id 9001 sets send_status and message_id on
        // that row together.
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            if (message.getUniqueId() > 0) {
                SQLiteStatement statement;
                if (message.getMessageId() <= 0) {
                    //更改发送状态
                    statement = db.compileStatement(" UPDATE tb_im_message SET send_status = ?  WHERE unique_id = ? ");
                    statement.bindAllArgsAsStrings(new String[]{message.getSendStatus() + "",
                            message.getUniqueId() + ""});
                } else {
                    //更改发送的状态并且保存messageId
                    statement = db.compileStatement(" UPDATE tb_im_message SET send_status = ?,message_id = ?  WHERE unique_id = ? ");
                    statement.bindAllArgsAsStrings(new String[]{message.getSendStatus() + "",
                            message.getMessageId() + "",
                            message.getUniqueId() + ""});
                }
                statement.executeUpdateDelete();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransactionSafely(db);
        }
    }

    /**
     * 根据群id查询群的删除消息id
     */
    public static long getDeleteMaxMsgId(Context context, long groupId) {
        // Returns -1 when the group has no base-info row, when its delete_max_msgid is 0 or below,
        // or when the query throws, so callers see only positive ids or -1.
        Cursor cursor = null;
        long maxDelId = 0;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            cursor = db.rawQuery("SELECT delete_max_msgid FROM tb_groups_base_info WHERE group_id = ?", new String[]{"" + groupId});
            if (!cursor.moveToFirst()) {
                return -1;
            }
            maxDelId = cursor.getLong(cursor.getColumnIndex("delete_max_msgid"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxDelId > 0 ? maxDelId : -1;
    }

    /**
     * Reads the row written by saveLastSingleMaxMsgId on the caller's database, inside its
     * transaction; a missing row or non-positive value gives -1.
     */
    private static long queryLastSingleMaxMsgId(SQLiteDatabase database) {
        Cursor cursor = null;
        long originMsgId = 0;
        try {
            cursor = database.rawQuery("SELECT extension_msg_id FROM tb_session_msg_extensions WHERE extension_type_key = ? AND extension_session_id = ? AND extension_session_type = ?",
                    new String[]{"LAST_SINGLE_MAX_MSGID", "-1", "1"});
            if (!cursor.moveToFirst()) {
                return -1;
            }
            originMsgId = cursor.getLong(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originMsgId > 0 ? originMsgId : -1;
    }

    /**
     * Counts matching rows; any count above zero means present. These existence helpers let
     * exceptions propagate to the caller's catch.
     */
    private static boolean groupExists(long groupId, SQLiteDatabase db) {
        final SQLiteStatement statement = db.compileStatement("SELECT COUNT(_id) FROM tb_groups_base_info WHERE group_id = ?");
        statement.bindAllArgsAsStrings(new String[]{"" + groupId});
        return statement.simpleQueryForLong() > 0;
    }

    private static boolean groupMemberExists(long groupId, long memberUid, SQLiteDatabase db) {
        final SQLiteStatement statement = db.compileStatement("SELECT COUNT(_id) FROM tb_group_member_contacts WHERE group_id = ? AND member_user_id = ?");
        statement.bindAllArgsAsStrings(new String[]{"" + groupId, "" + memberUid});
        return statement.simpleQueryForLong() > 0;
    }

    /**
     * Messages with a positive message_id and direction 2 are matched by message_id and session
     * type across all sessions; every other message is matched by unique_id within its session and
     * type. So a direction-1 message stays findable by the unique id it was stored with after its
     * message_id is assigned.
     */
    private static boolean messageExists(IMMessage message, SQLiteDatabase db) {
        SQLiteStatement statement;
        if (message.getMessageId() > 0 && message.getMessageDirection() == 2) {
            statement = db.compileStatement("SELECT COUNT(_id) FROM tb_im_message WHERE message_id = ? AND session_type = ?");
            statement.bindAllArgsAsStrings(new String[]{"" + message.getMessageId(), "" + message.getSessionType()});
        } else {
            statement = db.compileStatement("SELECT COUNT(_id) FROM tb_im_message WHERE unique_id = ?  AND session_type = ? AND session_id = ?");
            statement.bindAllArgsAsStrings(new String[]{"" + message.getUniqueId(), "" + message.getSessionType(), "" + message.getSessionId()});
        }
        return statement.simpleQueryForLong() > 0;
    }

    /**
     * Used by insertSessionIfAbsent inside its transaction, so the check and the insert see the
     * same database state.
     */
    private static boolean sessionExists(long sessionId, int sessionType, SQLiteDatabase db) {
        final SQLiteStatement statement = db.compileStatement("SELECT COUNT(_id) FROM tb_im_session WHERE session_id = ? AND session_type = ?");
        statement.bindAllArgsAsStrings(new String[]{"" + sessionId, "" + sessionType});
        return statement.simpleQueryForLong() > 0;
    }

    /**
     * 将所有消息设置为已读
     *
     * @param context 上下文
     */
    public synchronized static void markAllMessagesRead(Context context) {
        // Touches only rows still at 0, across every session; session unread_count values are not
        // changed here.
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            final ContentValues cv = new ContentValues();
            cv.put("is_read", "1");
            db.update("tb_im_message", cv, "is_read = 0", null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
           endTransactionSafely(db);
        }
    }

    /**
     * Removes every extension row for the session in one transaction and returns the number
     * deleted, 0 on failure.
     */
    public static int deleteSessionExtensions(Context context, long sessionId, int sessionType){
        int delete = 0;
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            delete = db.delete("tb_session_msg_extensions", "extension_session_id= ? AND extension_session_type = ?", new String[]{"" + sessionId, "" + sessionType});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransactionSafely(db);
        }
        return delete;
    }

    /**
     * 将某个会话的所有消息设置为已读
     *
     * @param sessionId   会话id
     * @param context     上下文
     * @param sessionType 会话类型
     */
    public synchronized static void markSessionMessagesRead(Context context, long sessionId, int sessionType) {
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            final ContentValues values = new ContentValues();
            values.put("is_read", "1");
            // Limited to one session and to rows still unread; unread_count on the session row is
            // not changed here.
            db.update("tb_im_message", values, "session_id= ? AND is_read = 0 AND session_type = ?", new String[]{"" + sessionId, "" + sessionType});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransactionSafely(db);
        }
    }

    /**
     * 删除某个session中消息id小于或等于messageId到消息
     *
     * @param context   上下文
     * @param sessionId session id
     * @param sessionType session type
     * @param messageId 标准messageId
     */
    public synchronized static int deleteMessagesUpTo(Context context, long sessionId, int sessionType, long messageId) {

        // Inclusive: messageId 100 deletes ids 100 and below in the session, including rows whose
        // message_id is 0 or negative. Returns 0 on success, -1 on an exception.
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            db.delete("tb_im_message", "session_id = ? AND session_type = ? AND message_id <= ?", new String[]{"" + sessionId, "" + sessionType, "" + messageId});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            endTransactionSafely(db);
        }
        return 0;
    }

    public synchronized static int deleteEmptyHoles(Context context, long sessionId, int sessionType){
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            // Removes all hole rows for the session, however many insertEmptyHole added; returns 0
            // on success, -1 on an exception.
            db.delete("tb_session_msg_emptyholes", "emptyhole_session_id = ? AND emptyhole_session_type = ?", new String[]{"" + sessionId, "" + sessionType});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            endTransactionSafely(db);
        }
        return 0;
    }

    /**
     * 删除某个session中指定的消息
     *
     * @param context   上下文
     * @param sessionId session id
     * @param sessionType session type
     * @param imMsgList 消息列表
     */
    public synchronized static int deleteMessages(Context context, List<IMMessage> imMsgList, long sessionId, int sessionType) {
        // Both branches delete each listed message by message_id when it is positive, otherwise by
        // unique_id, always scoped to the given session id and type, and add up the rows removed.
        if (retryOnReadOnly) {
            int attemptCount = 0;
            int retVal = 0;
            // At most three attempts. A failure whose message contains "readonly" closes the
            // database through ImDatabaseHelper and sleeps 100 ms after the first failure and 200
            // ms after the second before retrying; the third such failure reports the database
            // path and returns 0. Any other failure, or an interrupt during the sleep, returns 0
            // at once.
            while (attemptCount < 3) {
                SQLiteDatabase db = null;
                try {
                    db = ImDatabaseHelper.openWritableDatabase(context);
                    db.beginTransaction();
                    for (IMMessage message : imMsgList) {
                        String whereClause;
                        String[] whereArgs;
                        if (message.getMessageId() > 0) {
                            whereClause = "message_id= ? AND session_id = ? AND session_type = ?";
                            whereArgs = new String[]{"" + message.getMessageId(), "" + sessionId, "" + sessionType};
                        } else {
                            whereClause = "unique_id= ? AND session_id = ? AND session_type = ?";
                            whereArgs = new String[]{"" + message.getUniqueId(), "" + sessionId, "" + sessionType};
                        }
                        retVal += db.delete("tb_im_message", whereClause, whereArgs);
                    }
                    db.setTransactionSuccessful();
                    // Returning inside try still runs finally, which ends the transaction; since
                    // it was marked successful, the deletes commit.
                    return retVal;
                } catch (Exception e) {
                    attemptCount++;
                    // 数据库只读时关闭数据库后重试，最多三次
                    if (e.getMessage() != null && e.getMessage().contains("readonly")) {
                        if (attemptCount < 3) {
                            try {
                                ImDatabaseHelper.closeDatabase();
                                Thread.sleep(attemptCount * 100);
                            } catch (final InterruptedException ex) {
                                ex.printStackTrace();
                                return 0;
                            }
                        } else {
                            reportToXdcs("IMSDK", "path=" + ImDatabaseHelper.getDatabasePath(context) + "   exception=" + e.getMessage());
                            return 0;
                        }
                    } else {
                        return 0;
                    }
                } finally {
                    endTransactionSafely(db);
                }
            }
            return retVal;
        } else {
            // Single attempt; on failure the exception is printed and the running count is
            // returned.
            SQLiteDatabase db = null;
            int deleteCount = 0;
            try {
                db = ImDatabaseHelper.openWritableDatabase(context);
                db.beginTransaction();
                for (IMMessage message : imMsgList) {
                    String whereClause;
                    String[] whereArgs;
                    if (message.getMessageId() > 0) {
                        whereClause = "message_id= ? AND session_id = ? AND session_type = ?";
                        whereArgs = new String[]{"" + message.getMessageId(), "" + sessionId, "" + sessionType};
                    } else {
                        whereClause = "unique_id= ? AND session_id = ? AND session_type = ?";
                        whereArgs = new String[]{"" + message.getUniqueId(), "" + sessionId, "" + sessionType};
                    }
                    deleteCount += db.delete("tb_im_message", whereClause, whereArgs);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                endTransactionSafely(db);
            }
            return deleteCount;
        }
    }

    /**
     * 删除session
     *
     * @param context     上下文
     * @param sessionId   session id
     * @param sessionType session type
     */
    public synchronized static int deleteSession(Context context, long sessionId, int sessionType) {
        // Removes only the session row; messages, extensions and hole rows of that session stay in
        // their tables.
        int delete = 0;
        SQLiteDatabase db = null;
        try {
            db = ImDatabaseHelper.openWritableDatabase(context);
            db.beginTransaction();
            delete = db.delete("tb_im_session", "session_id= ? AND session_type = ?", new String[]{"" + sessionId, "" + sessionType});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            endTransactionSafely(db);
        }
        return delete;
    }

    /**
     * 将指定的消息从sqlite中删除
     */
    public static int deleteMessagesByIds(Context context, List<Long> uniqueIds, long sessionId, int sessionType) {
        // Deletes each listed id within the session by message_id, with no explicit transaction,
        // so each delete commits on its own. A null or empty list returns 0 without opening the
        // database; an exception returns -1 with earlier deletes kept.
        if(uniqueIds!=null && !uniqueIds.isEmpty()) {
            try {
                final SQLiteDatabase db = ImDatabaseHelper.openWritableDatabase(context);
                final String whereStr = "session_id= ? AND session_type = ? AND message_id = ?";
                for (Long uniqueId : uniqueIds) {
                    db.delete("tb_im_message", whereStr, new String[]{"" + sessionId, "" + sessionType, "" + uniqueId});
                }
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return 0;
    }

    /**
     * Ends the transaction only when one is open, so finally blocks can call it even when opening
     * the database or beginTransaction failed and db is still null. Ending without
     * setTransactionSuccessful rolls back. An exception from endTransaction is printed instead of
     * replacing the caller's return value.
     */
    private static void endTransactionSafely(SQLiteDatabase db){
        try {
            if(db !=null && db.inTransaction()){
                db.endTransaction();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the first hole row found for the session as a two-element list, min then max; any
     * further rows are ignored. Returns null when there is no row or the query throws.
     */
    public synchronized static List<Long> queryEmptyHoles(Context context, long sessionId, int sessionType){
        List<Long> retVal = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            cursor = db.rawQuery("SELECT  _id, emptyhole_session_id, emptyhole_session_type, emptyhole_min_msgid, emptyhole_max_msgid FROM tb_session_msg_emptyholes WHERE emptyhole_session_id=? AND emptyhole_session_type=?",
                    new String[]{"" + sessionId, ""+sessionType});
            if (!cursor.moveToFirst()) {
                return null;
            }
            retVal = new ArrayList<>(2);
            long min = cursor.getLong(cursor.getColumnIndex("emptyhole_min_msgid"));
            long max = cursor.getLong(cursor.getColumnIndex("emptyhole_max_msgid"));
            retVal.add(min);retVal.add(max);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return retVal;
    }

    /**
     * 获取某群类型中最大的删除消息id
     *
     * @param groupType 群类型字段
     * @param context    上下文
     */
    public static synchronized long getMaxDeleteMsgIdByGroupType(Context context, GroupType groupType) {
        // Highest delete_max_msgid among groups of the given type; the aggregate always yields one
        // row, and 0 comes back when the query throws, which includes a null groupType.
        long maxId = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            cursor = db.rawQuery("SELECT MAX(tb_groups_base_info.delete_max_msgid) FROM tb_groups_base_info WHERE tb_groups_base_info.group_type = ?",
                    new String[]{"" + groupType.getValue()});
            if (cursor.moveToFirst() && cursor.getCount() == 1) {
                maxId = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxId;
    }

    /**
     * 根据消息id查询本地消息
     * @param context 上下文
     * @param messageId 消息ID
     * @return 返回本地消息体
     */
    public static synchronized IMMessage queryMessageById(final Context context, final long messageId, int sessionType) {
        // Matches message_id and session type across all sessions; if several rows share that
        // pair, the first row the cursor yields is used. The SELECT has no session_type column, so
        // the type is copied from the argument instead.
        IMMessage retMessage = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            cursor = db.rawQuery("SELECT  sender_id, receiver_id, message_type, msg_sub_type, content, unique_id, message_id, time, is_read, sender_type, is_retreat, message_direction, send_status, attachment_status, message_extensions, session_id FROM tb_im_message WHERE message_id=? AND session_type = ?",
                    new String[]{"" + messageId, ""+sessionType});
            if (!cursor.moveToFirst()) {
                return null;
            }
            retMessage = new IMDBMessage();
            retMessage.setSenderId(cursor.getLong(cursor.getColumnIndex("sender_id")));
            retMessage.setReceiverId(cursor.getLong(cursor.getColumnIndex("receiver_id")));
            retMessage.setMessageType(cursor.getInt(cursor.getColumnIndex("message_type")));
            retMessage.setMsgSubType(cursor.getInt(cursor.getColumnIndex("msg_sub_type")));
            retMessage.setContent(cursor.getString(cursor.getColumnIndex("content")));
            retMessage.setUniqueId(cursor.getLong(cursor.getColumnIndex("unique_id")));
            retMessage.setMessageId(cursor.getLong(cursor.getColumnIndex("message_id")));
            retMessage.setTime(cursor.getLong(cursor.getColumnIndex("time")));
            retMessage.setRead(cursor.getInt(cursor.getColumnIndex("is_read")) == 1);
            retMessage.setSenderType(cursor.getInt(cursor.getColumnIndex("sender_type")));
            retMessage.setRetreat(cursor.getInt(cursor.getColumnIndex("is_retreat")) == 1);
            retMessage.setMessageDirection(cursor.getInt(cursor.getColumnIndex("message_direction")));
            retMessage.setSendStatus(cursor.getInt(cursor.getColumnIndex("send_status")));
            retMessage.setAttachmentProcessStatus(cursor.getInt(cursor.getColumnIndex("attachment_status")));
            retMessage.setSessionId(cursor.getLong(cursor.getColumnIndex("session_id")));
            retMessage.setMsgExtensions(cursor.getString(cursor.getColumnIndex("message_extensions")));
            retMessage.setSessionType(sessionType);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retMessage;
    }

    /**
     * pageIndex is bound as the OFFSET, so it counts rows rather than pages: pageIndex 40 with
     * pageSize 20 returns the 41st to 60th newest messages of the session. Returns null when the
     * page is empty.
     */
    public synchronized static ArrayList<IMMessage> queryMessagesPage(final Context context, long sessionId, int sessionType, int pageIndex,int pageSize) {
        Cursor cursor = null;
        ArrayList<IMMessage> tmpMessages = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            cursor = db.rawQuery("SELECT  sender_id, receiver_id, message_type, msg_sub_type, content, unique_id, message_id, time, is_read, sender_type, is_retreat, message_direction, send_status, attachment_status, session_id, message_extensions, session_type FROM tb_im_message WHERE session_id=? AND session_type =? ORDER BY time DESC,message_id DESC LIMIT ? OFFSET ?",
                new String[]{"" + sessionId, "" + sessionType, "" + pageSize, "" + pageIndex});
            if (!cursor.moveToFirst()) {
                return null;
            }
            tmpMessages = new ArrayList<IMMessage>(cursor.getCount());
            do {
                IMMessage message = new IMDBMessage();
                message.setSenderId(cursor.getLong(cursor.getColumnIndex("sender_id")));
                message.setReceiverId(cursor.getLong(cursor.getColumnIndex("receiver_id")));
                message.setMessageType(cursor.getInt(cursor.getColumnIndex("message_type")));
                message.setMsgSubType(cursor.getInt(cursor.getColumnIndex("msg_sub_type")));
                message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                message.setUniqueId(cursor.getLong(cursor.getColumnIndex("unique_id")));
                message.setMessageId(cursor.getLong(cursor.getColumnIndex("message_id")));
                message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                message.setRead(cursor.getInt(cursor.getColumnIndex("is_read")) == 1);
                message.setSenderType(cursor.getInt(cursor.getColumnIndex("sender_type")));
                message.setRetreat(cursor.getInt(cursor.getColumnIndex("is_retreat")) == 1);
                message.setMessageDirection(cursor.getInt(cursor.getColumnIndex("message_direction")));
                message.setSendStatus(cursor.getInt(cursor.getColumnIndex("send_status")));
                message.setAttachmentProcessStatus(cursor.getInt(cursor.getColumnIndex("attachment_status")));
                message.setMsgExtensions(cursor.getString(cursor.getColumnIndex("message_extensions")));
                message.setSessionId(cursor.getLong(cursor.getColumnIndex("session_id")));
                message.setSessionType(cursor.getInt(cursor.getColumnIndex("session_type")));
                tmpMessages.add(message);

            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tmpMessages;
    }

    /**
     * 获取会话消息
     *
     * @param sessionType 会话类型
     * @param pageIndex   偏移量
     * @param pageSize    数量
     * @return 会话实体对象的集合列表
     */
    public static synchronized List<IMSession> querySessionList(final Context context, int sessionType, int pageIndex, int pageSize) {
        // Sessions of one type, newest update_time first, with pageIndex used as a row OFFSET.
        // Empty results and failures before the list exists return Collections.EMPTY_LIST, which
        // is shared and immutable, so callers must not add to it. mSessionMinMsgId and
        // mLastSenderName are not filled here and extensions are not attached, unlike
        // querySession.
        List<IMSession> retList = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            cursor = db.rawQuery("SELECT  session_id, sender_id, receiver_id, session_type, content, unread_count, unique_id, message_id, message_type, msg_sub_type, send_status, attach_status, update_time, max_message_id, min_message_id, session_has_my_msg FROM tb_im_session WHERE tb_im_session.session_type = ?  ORDER BY update_time DESC LIMIT ? OFFSET ?;",
                    new String[]{"" + sessionType, "" + pageSize, "" + pageIndex});
            if (!cursor.moveToFirst()) {
                return Collections.EMPTY_LIST;
            }
            retList = new ArrayList<>(cursor.getCount());
            do {
                IMDBSession session = new IMDBSession();
                session.mSessionId = cursor.getLong(cursor.getColumnIndex("session_id"));
                session.mSenderId = cursor.getLong(cursor.getColumnIndex("sender_id"));
                session.mReceiverId = cursor.getLong(cursor.getColumnIndex("receiver_id"));
                session.mSessionType = cursor.getInt(cursor.getColumnIndex("session_type"));
                session.mContent = cursor.getString(cursor.getColumnIndex("content"));
                session.mUnreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
                session.mUniqueId = cursor.getLong(cursor.getColumnIndex("unique_id"));
                session.mMessageId = cursor.getLong(cursor.getColumnIndex("message_id"));
                session.mMessageType = cursor.getInt(cursor.getColumnIndex("message_type"));
                session.mSessionMaxMsgId = cursor.getLong(cursor.getColumnIndex("max_message_id"));
                session.mMsgSubType = cursor.getInt(cursor.getColumnIndex("msg_sub_type"));
                session.mSendStatus = cursor.getInt(cursor.getColumnIndex("send_status"));
                session.mProcessStatus = cursor.getInt(cursor.getColumnIndex("attach_status"));
                session.mUpdateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                session.mHasMySendMsg = cursor.getInt(cursor.getColumnIndex("session_has_my_msg")) == 1;
                retList.add(session);
            } while (cursor.moveToNext());

        } catch (Exception e) {
            e.printStackTrace();
            reportSqlError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retList == null ? Collections.EMPTY_LIST : retList;
    }

    /**
     * 查询会话消息
     * @param context 上下文
     * @param sessions 会话ID列表
     * @param sessionType 会话类型
     * @param pageIndex 页码
     * @param pageSize 每页大小
     * @return 返回消息
     */
    public static synchronized ArrayList<IMMessage> queryMessagesInSessions(final Context context, List<Long> sessions,int sessionType, int pageIndex, int pageSize) {
        Cursor cursor = null;
        ArrayList<IMMessage> tmpMessages = null;
        // A null or empty list returns null before the database is opened.
        if (sessions == null || sessions.isEmpty()) {
            return null;
        }
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            // The placeholder is replaced with one "?" per session so every id is passed as a
            // bound parameter rather than spliced into the SQL.
            String queryStr = "SELECT  sender_id, receiver_id, message_type, msg_sub_type, content, unique_id, message_id, time, is_read, sender_type, is_retreat, message_direction, send_status, attachment_status, session_id, message_extensions, session_type FROM tb_im_message WHERE session_id IN (**InputParam1**) AND session_type =? ORDER BY time DESC,message_id DESC LIMIT ? OFFSET ?";
            String[] args = new String[sessions.size() + 3];
            StringBuilder sessionsParams = new StringBuilder();
            // Example: sessions 11, 12 and 13 yield "?,?,?" and args 11, 12, 13 followed by
            // sessionType, pageSize and pageIndex, matching the order of the "?" marks in the
            // query.
            for (int index = 0; index < sessions.size(); index++){
              args[index] =  "" + sessions.get(index);
                sessionsParams.append((index == sessions.size()-1)? "?" : "?,");
            }
            args[sessions.size()] = "" + sessionType;
            args[sessions.size() + 1] = "" + pageSize;
            args[sessions.size() + 2] = "" + pageIndex;
            queryStr = queryStr.replace("**InputParam1**", sessionsParams);
            cursor = db.rawQuery(queryStr,args);
            // pageIndex is again a row OFFSET over the merged, time-ordered messages of all listed
            // sessions; an empty page returns null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            tmpMessages = new ArrayList<IMMessage>(cursor.getCount());
            do {
                IMMessage message = new IMDBMessage();
                message.setSenderId(cursor.getLong(cursor.getColumnIndex("sender_id")));
                message.setReceiverId(cursor.getLong(cursor.getColumnIndex("receiver_id")));
                message.setMessageType(cursor.getInt(cursor.getColumnIndex("message_type")));
                message.setMsgSubType(cursor.getInt(cursor.getColumnIndex("msg_sub_type")));
                message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                message.setUniqueId(cursor.getLong(cursor.getColumnIndex("unique_id")));
                message.setMessageId(cursor.getLong(cursor.getColumnIndex("message_id")));
                message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                message.setRead(cursor.getInt(cursor.getColumnIndex("is_read")) == 1);
                message.setSenderType(cursor.getInt(cursor.getColumnIndex("sender_type")));
                message.setRetreat(cursor.getInt(cursor.getColumnIndex("is_retreat")) == 1);
                message.setMessageDirection(cursor.getInt(cursor.getColumnIndex("message_direction")));
                message.setSendStatus(cursor.getInt(cursor.getColumnIndex("send_status")));
                message.setAttachmentProcessStatus(cursor.getInt(cursor.getColumnIndex("attachment_status")));
                message.setMsgExtensions(cursor.getString(cursor.getColumnIndex("message_extensions")));
                message.setSessionId(cursor.getLong(cursor.getColumnIndex("session_id")));
                message.setSessionType(cursor.getInt(cursor.getColumnIndex("session_type")));
                tmpMessages.add(message);

            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tmpMessages;
    }

    /**
     * 根据发送者ID搜索单群的消息
     * @param sessionId 会话ID
     * @param sessionType 会话类型
     * @param memberId 发送者成员号
     * @param limitSize 限制条数
     */
    public static synchronized ArrayList<IMMessage> queryMessagesBySender(final Context context, long sessionId,int sessionType, long memberId, int limitSize){
        Cursor cursor = null;
        ArrayList<IMMessage> tmpMessages = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            // Returns up to limitSize of the sender's newest messages in one session, ordered like
            // the other message queries; there is no offset, so only the first page is reachable.
            // An empty result returns null.
            cursor = db.rawQuery("SELECT  sender_id, receiver_id, message_type, msg_sub_type, content, unique_id, message_id, time, is_read, sender_type, is_retreat, message_direction, send_status, attachment_status, session_id, message_extensions, session_type FROM tb_im_message WHERE session_id=? AND session_type =? AND sender_id =? ORDER BY time DESC,message_id DESC LIMIT ?",
                    new String[]{"" + sessionId, "" + sessionType, "" + memberId, "" + limitSize});
            if (!cursor.moveToFirst()) {
                return null;
            }
            tmpMessages = new ArrayList<IMMessage>(cursor.getCount());
            do {
                IMMessage message = new IMDBMessage();
                message.setSenderId(cursor.getLong(cursor.getColumnIndex("sender_id")));
                message.setReceiverId(cursor.getLong(cursor.getColumnIndex("receiver_id")));
                message.setMessageType(cursor.getInt(cursor.getColumnIndex("message_type")));
                message.setMsgSubType(cursor.getInt(cursor.getColumnIndex("msg_sub_type")));
                message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                message.setUniqueId(cursor.getLong(cursor.getColumnIndex("unique_id")));
                message.setMessageId(cursor.getLong(cursor.getColumnIndex("message_id")));
                message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                message.setRead(cursor.getInt(cursor.getColumnIndex("is_read")) == 1);
                message.setSenderType(cursor.getInt(cursor.getColumnIndex("sender_type")));
                message.setRetreat(cursor.getInt(cursor.getColumnIndex("is_retreat")) == 1);
                message.setMessageDirection(cursor.getInt(cursor.getColumnIndex("message_direction")));
                message.setSendStatus(cursor.getInt(cursor.getColumnIndex("send_status")));
                message.setAttachmentProcessStatus(cursor.getInt(cursor.getColumnIndex("attachment_status")));
                message.setMsgExtensions(cursor.getString(cursor.getColumnIndex("message_extensions")));
                message.setSessionId(cursor.getLong(cursor.getColumnIndex("session_id")));
                message.setSessionType(cursor.getInt(cursor.getColumnIndex("session_type")));
                tmpMessages.add(message);

            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tmpMessages;
    }

    /**
     * 根据消息类型搜索该会话的消息
     * @param context 上下文
     * @param sessionId 会话id
     * @param sessionType 会话Type
     * @param searchMsgType 消息类型
     * @param searchMsgSubType 消息子类型
     * @param pageIndex 页码
     * @param limitSize 单页大小
     */
    public static synchronized ArrayList<IMMessage> queryMessagesByType(final Context context, long sessionId, int sessionType, int searchMsgType,int searchMsgSubType, int pageIndex, int limitSize) {
        Cursor cursor = null;
        ArrayList<IMMessage> tmpMessages = null;
        try {
            SQLiteDatabase db = ImDatabaseHelper.obtainWritableDatabase(context);
            // Both message_type and msg_sub_type must match exactly, and pageIndex is a row
            // OFFSET, e.g. pageIndex 10 with limitSize 10 returns the 11th to 20th newest matches.
            // An empty page returns null; a failure returns the rows mapped so far.
            cursor = db.rawQuery("SELECT  sender_id, receiver_id, message_type, msg_sub_type, content, unique_id, message_id, time, is_read, sender_type, is_retreat, message_direction, send_status, attachment_status, session_id, message_extensions, session_type FROM tb_im_message WHERE session_id=? AND session_type =? AND message_type =? AND msg_sub_type =? ORDER BY time DESC,message_id DESC LIMIT ? OFFSET ?",
                    new String[]{"" + sessionId, "" + sessionType, "" + searchMsgType, "" + searchMsgSubType, "" + limitSize, "" + pageIndex});
            if (!cursor.moveToFirst()) {
                return null;
            }
            tmpMessages = new ArrayList<IMMessage>(cursor.getCount());
            do {
                IMMessage message = new IMDBMessage();
                message.setSenderId(cursor.getLong(cursor.getColumnIndex("sender_id")));
                message.setReceiverId(cursor.getLong(cursor.getColumnIndex("receiver_id")));
                message.setMessageType(cursor.getInt(cursor.getColumnIndex("message_type")));
                message.setMsgSubType(cursor.getInt(cursor.getColumnIndex("msg_sub_type")));
                message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                message.setUniqueId(cursor.getLong(cursor.getColumnIndex("unique_id")));
                message.setMessageId(cursor.getLong(cursor.getColumnIndex("message_id")));
                message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                message.setRead(cursor.getInt(cursor.getColumnIndex("is_read")) == 1);
                message.setSenderType(cursor.getInt(cursor.getColumnIndex("sender_type")));
                message.setRetreat(cursor.getInt(cursor.getColumnIndex("is_retreat")) == 1);
                message.setMessageDirection(cursor.getInt(cursor.getColumnIndex("message_direction")));
                message.setSendStatus(cursor.getInt(cursor.getColumnIndex("send_status")));
                message.setAttachmentProcessStatus(cursor.getInt(cursor.getColumnIndex("attachment_status")));
                message.setMsgExtensions(cursor.getString(cursor.getColumnIndex("message_extensions")));
                message.setSessionId(cursor.getLong(cursor.getColumnIndex("session_id")));
                message.setSessionType(cursor.getInt(cursor.getColumnIndex("session_type")));
                tmpMessages.add(message);

            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tmpMessages;
    }

}
