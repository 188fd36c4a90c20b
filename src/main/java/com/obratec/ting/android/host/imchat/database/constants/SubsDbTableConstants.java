/*
 * Table and column names for subs sessions and subs messages, plus SQL trigger bodies that keep
 * each session row in step with the messages written for it. Every body is a BEGIN...END; block
 * that reads the triggering message row through new. and finds its session by the pair of session
 * id and session type. UPDATE_SUBS_SESSION_ON_INSERT_OLD_SUBS_MSG only adds one to the unread
 * count when is_read is 0 and widens the max and min message ids. It leaves time, name and content
 * alone.
 */
package com.obratec.ting.android.host.imchat.database.constants;

public class SubsDbTableConstants {
    public static final String TABLE_IM_SUBS_SESSIONS = "table_im_subs_sessions";

    /**
     * SUBS_SESSION_* are session-table columns and SUBS_IM_* are message-table columns. Several
     * pairs hold the same string, such as subs_session_id, subs_content and subs_message_id.
     */
    public static final String SUBS_SESSION_KEY = "_id";
    public static final String SUBS_SESSION_ID = "subs_session_id";
    public static final String SUBS_SESSION_TYPE = "subs_session_type";
    public static final String SUBS_SESSION_MAX_MESSAGE_ID = "subs_max_message_id";
    public static final String SUBS_SESSION_MIN_MESSAGE_ID = "subs_min_message_id";
    public static final String SUBS_SESSION_UNREAD_COUNT = "subs_unread_count";
    public static final String SUBS_SESSION_SEND_STATUS = "subs_send_status";
    public static final String SUBS_SESSION_UNIQUE_ID = "subs_unique_id";
    public static final String SUBS_SESSION_SENDER_ID = "subs_sender_id";
    public static final String SUBS_SESSION_RECEIVER_ID = "subs_receiver_id";
    public static final String SUBS_SESSION_MESSAGE_ID = "subs_message_id";
    public static final String SUBS_SESSION_MESSAGE_TYPE = "subs_message_type";
    public static final String SUBS_SESSION_MSG_SUBTYPE = "subs_msg_sub_type";
    public static final String SUBS_SESSION_NAME = "subs_session_name";
    public static final String SUBS_SESSION_AVATAR = "subs_session_avatar";
    public static final String SUBS_SESSION_UPDATE_TIME = "subs_update_time";
    public static final String SUBS_SESSION_CONTENT = "subs_content";

    /**
     * The message table's key. The unread recount below counts message rows through this column.
     */
    public static final String SUBS_IM_KEY = "_id";
    public static final String SUBS_IM_SESSION_ID = "subs_session_id";
    public static final String SUBS_IM_SESSION_TYPE = "subs_session_type";
    public static final String SUBS_IM_SENDER_ID = "subs_sender_id";
    public static final String SUBS_IM_RECEIVER_ID = "subs_receiver_id";
    public static final String SUBS_IM_CONTENT = "subs_content";
    public static final String SUBS_IM_SENDER_NAME = "subs_sender_name";
    public static final String SUBS_IM_SENDER_AVATAR = "subs_sender_avatar";
    public static final String SUBS_IM_SENDER_TYPE = "subs_sender_type";
    public static final String SUBS_IM_UNIQUE_ID = "subs_unique_id";
    public static final String SUBS_IM_MESSAGE_ID = "subs_message_id";
    public static final String SUBS_IM_MESSAGE_TYPE = "subs_message_type";
    public static final String SUBS_IM_MSG_SUBTYPE = "subs_msg_sub_type";
    public static final String SUBS_IM_TIME = "subs_time";
    public static final String SUBS_IM_SEND_STATUS = "subs_send_status";
    public static final String SUBS_IM_IS_READ = "subs_is_read";
    public static final String SUBS_IM_MESSAGE_DIRECTION = "subs_message_direction";
    public static final String SUBS_IM_IS_RETREAT = "subs_is_retreat";
    public static final String SUBS_IM_MESSAGE_EXTENSIONS = "subs_message_extensions";
    public static final String SUBS_IM_ATTACHMENT_STATUS = "subs_attachment_status";

    /**
     * The message table whose rows the trigger bodies read as new.
     * UPDATE_SUBS_SESSION_UNREAD_MSG_NUM is the only body that also queries this table directly.
     */
    public static final String TABLE_IM_SUBS_MSGS = "table_im_subs_msgs";

    //==================================================  IM subsSession insert or update Triggers below.
    public static final String UPDATE_SUBS_SESSION_ON_INSERT_OLD_SUBS_MSG = "BEGIN "
            + "UPDATE " + TABLE_IM_SUBS_SESSIONS + " SET "

            + SUBS_SESSION_UNREAD_COUNT + "= (CASE WHEN (new." + SUBS_IM_IS_READ
                + " = 0 ) THEN (" + TABLE_IM_SUBS_SESSIONS + "." + SUBS_SESSION_UNREAD_COUNT + "+1)  ELSE "
                + TABLE_IM_SUBS_SESSIONS + "." + SUBS_SESSION_UNREAD_COUNT + " END),  "

            + SUBS_SESSION_MAX_MESSAGE_ID + "= (CASE WHEN (new." + SUBS_IM_MESSAGE_ID + " > "
                + TABLE_IM_SUBS_SESSIONS + "." + SUBS_SESSION_MAX_MESSAGE_ID + " ) THEN new." + SUBS_IM_MESSAGE_ID + " ELSE "
                + TABLE_IM_SUBS_SESSIONS + "." + SUBS_SESSION_MAX_MESSAGE_ID + " END),  "

            + SUBS_SESSION_MIN_MESSAGE_ID + "= (CASE WHEN (new." + SUBS_IM_MESSAGE_ID + " < "
                + TABLE_IM_SUBS_SESSIONS + "." + SUBS_SESSION_MIN_MESSAGE_ID + " ) THEN new." + SUBS_IM_MESSAGE_ID + " ELSE "
                + TABLE_IM_SUBS_SESSIONS + "." + SUBS_SESSION_MIN_MESSAGE_ID + " END) "

            + " WHERE " + SUBS_SESSION_ID + "= new." + SUBS_IM_SESSION_ID + " AND " + SUBS_SESSION_TYPE + " = new." + SUBS_IM_SESSION_TYPE + ";"
            + "END;";

    /**
     * Does the same unread and max-id updates as the older-message body, then copies the message's
     * time, sender name, sender avatar, content, type, subtype and sender id onto the session. The
     * min message id is left alone. Example: a session with max 40 and unread 2 gets a row with
     * message id 50, is_read 0 and time 1200; the result is max 50, unread 3 and update time 1200.
     * A NULL stored max makes the comparison NULL, so the ELSE branch keeps NULL. The unqualified
     * subs_session_id in WHERE resolves to the session table being updated.
     */
    public static final String UPDATE_SUBS_SESSION_ON_INSERT_NEW_SUBS_MSG = "BEGIN "
            + "UPDATE " + TABLE_IM_SUBS_SESSIONS + " SET "
            + SUBS_SESSION_UPDATE_TIME + "= (new." + SUBS_IM_TIME + "), "

            + SUBS_SESSION_UNREAD_COUNT + " =  (CASE WHEN (new." + SUBS_IM_IS_READ
                + " = 0 ) THEN (" + TABLE_IM_SUBS_SESSIONS + "." + SUBS_SESSION_UNREAD_COUNT + "+1)  ELSE "
                + TABLE_IM_SUBS_SESSIONS + "." + SUBS_SESSION_UNREAD_COUNT + " END), "

            + " " + SUBS_SESSION_NAME + "= (new." + SUBS_IM_SENDER_NAME + "), "

            + SUBS_SESSION_AVATAR + "= (new." + SUBS_IM_SENDER_AVATAR + "), "

            + SUBS_SESSION_MAX_MESSAGE_ID + "= (CASE WHEN (new." + SUBS_IM_MESSAGE_ID + " > "
                + TABLE_IM_SUBS_SESSIONS + "." + SUBS_SESSION_MAX_MESSAGE_ID + " ) THEN new." + SUBS_IM_MESSAGE_ID + " ELSE "
                + TABLE_IM_SUBS_SESSIONS + "." + SUBS_SESSION_MAX_MESSAGE_ID + " END), "

            + " " + SUBS_SESSION_CONTENT + "= (new." + SUBS_IM_CONTENT + "), "

            + SUBS_SESSION_MESSAGE_TYPE + "= (new." + SUBS_IM_MESSAGE_TYPE + "), "

            + SUBS_SESSION_MSG_SUBTYPE + "= (new." + SUBS_IM_MSG_SUBTYPE + "), "

            + SUBS_SESSION_SENDER_ID + "= new." + SUBS_IM_SENDER_ID + " WHERE "
                    + SUBS_SESSION_ID + "= new." + SUBS_IM_SESSION_ID + " AND " + SUBS_SESSION_TYPE + " = new." + SUBS_IM_SESSION_TYPE + ";"
            + "END;";

    //==================================================  TRIGGER QUERY FOR SUBS SESSIONTABLE.
    public static final String CHECK_SUBS_SESSION_EXIST_OR_NOT = "("
            + "SELECT COUNT(_id) FROM " + TABLE_IM_SUBS_SESSIONS + " WHERE " + SUBS_SESSION_ID + " = " + "new." + SUBS_IM_SESSION_ID + " AND " + SUBS_SESSION_TYPE + " = " + "new." + SUBS_IM_SESSION_TYPE
            + ")";

    /**
     * Counts sessions with the same id and type whose stored max message id is below the new id
     * and whose update time is at most the new time. Like the existence count above, it yields a
     * number, not a boolean. Example: stored max 40 and time 1000 against a row with id 50 and
     * time 1200 gives 1. The same id with time 900 gives 0.
     */
    public static final String CHECK_IS_NEW_SUBS_MSG = "("
            + "SELECT COUNT(_id) FROM " + TABLE_IM_SUBS_SESSIONS
            + " WHERE " + SUBS_SESSION_MAX_MESSAGE_ID + " < " + "new." + SUBS_IM_MESSAGE_ID
            + " AND " + SUBS_SESSION_UPDATE_TIME + " <= " + "new." + SUBS_IM_TIME
            + " AND " + SUBS_SESSION_ID + " = " + "new." + SUBS_IM_SESSION_ID
            + " AND " + SUBS_SESSION_TYPE + " = " + "new." + SUBS_IM_SESSION_TYPE + ")";

    /**
     * Creates a session from its first message. Max and min message ids both start as that
     * message's id. Unread starts at 0 when is_read is 1 and at 1 for any other value, including
     * NULL. Unique id, message id, receiver id and send status are set only here; no update body
     * rewrites them.
     */
    public static final String INSERT_NEW_SUBS_SESSION_ON_INSERT_SUBS_MSG = "BEGIN "
            + "INSERT INTO " + TABLE_IM_SUBS_SESSIONS + " ("+
            SUBS_SESSION_ID + ", " +
            SUBS_SESSION_TYPE + ", " +
            SUBS_SESSION_SENDER_ID + ", " +
            SUBS_SESSION_NAME + ", " +
            SUBS_SESSION_AVATAR + ", " +
            SUBS_SESSION_RECEIVER_ID + ", " +
            SUBS_SESSION_CONTENT + ", " +
            SUBS_SESSION_UNREAD_COUNT + ", " +
            SUBS_SESSION_UNIQUE_ID + ", " +
            SUBS_SESSION_MESSAGE_ID + ", " +
            SUBS_SESSION_MESSAGE_TYPE + ", " +
            SUBS_SESSION_MSG_SUBTYPE + ", " +
            SUBS_SESSION_SEND_STATUS + ", " +
            SUBS_SESSION_UPDATE_TIME + ", " +
            SUBS_SESSION_MAX_MESSAGE_ID + ", " +
            SUBS_SESSION_MIN_MESSAGE_ID +
            ")  VALUES (" +
            "new." + SUBS_IM_SESSION_ID + ", " +
            "new." + SUBS_IM_SESSION_TYPE + ", " +
            "new." + SUBS_IM_SENDER_ID + ", " +
            "new." + SUBS_IM_SENDER_NAME + ", " +
            "new." + SUBS_IM_SENDER_AVATAR + ", " +
            "new." + SUBS_IM_RECEIVER_ID + ", " +
            "new." + SUBS_IM_CONTENT + ", " +
            "(CASE WHEN (" + "new." + SUBS_IM_IS_READ + " = 1) THEN 0 ELSE 1 END), " +
            " new." + SUBS_IM_UNIQUE_ID + ", " +
            "new." + SUBS_IM_MESSAGE_ID + ", " +
            "new." + SUBS_IM_MESSAGE_TYPE + ", " +
            "new." + SUBS_IM_MSG_SUBTYPE + ", " +
            "new." + SUBS_IM_SEND_STATUS + ", " +
            "new." + SUBS_IM_TIME + ", " +
            "new." + SUBS_IM_MESSAGE_ID + ", " +
            "new." + SUBS_IM_MESSAGE_ID +
            ")" + ";END;";

    /**
     * Recounts the unread total instead of incrementing it. It sets the session's unread count to
     * the number of message rows with the same session id and is_read 0. Inside the subquery the
     * unqualified names resolve to the message table, because that table is the subquery's FROM.
     * Session type is matched only in the outer WHERE. Example: three rows for the session, one of
     * them read, gives 2.
     */
    public static final String UPDATE_SUBS_SESSION_UNREAD_MSG_NUM = "BEGIN "
            + "UPDATE " + TABLE_IM_SUBS_SESSIONS + " SET "
            + SUBS_SESSION_UNREAD_COUNT + " = "
            + "(SELECT COUNT(" + TABLE_IM_SUBS_MSGS + "." + SUBS_IM_KEY + ") FROM " + TABLE_IM_SUBS_MSGS
            + " WHERE " + SUBS_IM_SESSION_ID + " = " + "new." + SUBS_IM_SESSION_ID + " AND " + SUBS_IM_IS_READ + " = 0) WHERE "
            + SUBS_SESSION_ID + " = " + "new." + SUBS_IM_SESSION_ID
            + " AND " + SUBS_SESSION_TYPE + " = " + "new." + SUBS_IM_SESSION_TYPE + ";"
            + "END;";

    /**
     * Trigger identifiers. Each is a plain name with no SQL of its own, so pairing it with a body
     * is done where the trigger is created.
     */
    public static final String TRIGGER_INSERT_SUBS_SESSION_AFTER_INSERT_MSG = "trigger_insert_subs_session_after_insert_msg";
    public static final String TRIGGER_UPDATE_SUBS_SESSION_AFTER_INSERT_OLD_MSG = "trigger_update_subs_session_after_insert_old_msg";
    public static final String TRIGGER_UPDATE_SUBS_SESSION_AFTER_INSERT_NEW_MSG = "trigger_update_subs_session_after_insert_new_msg";
    public static final String TRIGGER_UPDATE_SUBS_SESSION_AFTER_UPDATE_MAIN_USERINFO = "trigger_update_subs_userinfo_after_update_main_userinfo";
    public static final String TRIGGER_UPDATE_SUBS_SESSION_UNREAD_AFTER_MSG_READ = "trigger_update_subs_session_unread_after_msg_read";
}
