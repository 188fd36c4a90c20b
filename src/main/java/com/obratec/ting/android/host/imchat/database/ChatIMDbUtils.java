/*
 * Caches chat groups, group members and contacts in three local SQLite tables, and reads them back
 * into ChatIMGroupInfo, ChatIMGpMemberInfo and ChatIMUserInfo objects. Every operation gets its
 * database from ChatIMDbHelper and runs the fixed SQL held in the constants below. Exceptions are
 * printed and swallowed, so callers see null, an empty result or a zero count instead of an error.
 * Writes go through a public batch method that opens one transaction and passes each item to a
 * private save helper. That helper runs a COUNT lookup, then either inserts a full row or updates
 * only the fields that carry a value. The two deletes and the contact batch save are synchronized
 * on the class, while reads and the group and member batch saves take no lock.
 */
package com.obratec.ting.android.host.imchat.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.obratec.ting.android.host.imchat.database.model.ChatIMGpMemberInfo;
import com.obratec.ting.android.host.imchat.database.model.ChatIMGroupInfo;
import com.obratec.ting.android.host.imchat.database.model.ChatIMUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * (IM) 本地数据库管理类
 */
public class ChatIMDbUtils {

    /**
     * Selects every stored group field with no filter. The readers fetch each column by name, so
     * any column they read must stay in this list, but the order of the list does not matter to
     * them.
     */
    private static final String SQL_QUERY_ALL_CHAT_GROUP_INFOS = "SELECT " +
            " group_id, group_name, group_member_count, group_owner_id, group_role_type, group_status, group_intro, group_top_type, group_message_sheilded, group_cover_path, group_forbid_status, group_album_id, group_open_type, group_personal_forbid_status, group_update_time" +
            " FROM table_im_groups_infos";

    /**
     * Uses the same column set, filtered by group_id, and binds a group id. getGroupInfoByGroupId
     * runs it once, and getGroupInfoListByUidList runs it once per id in its list.
     */
    private static final String SQL_QUERY_CHAT_GROUP_INFO_BY_UID = "SELECT " +
            " group_id, group_name, group_member_count, group_owner_id, group_role_type, group_status, group_intro, group_top_type, group_message_sheilded, group_cover_path, group_forbid_status, group_album_id, group_open_type, group_personal_forbid_status, group_update_time" +
            " FROM table_im_groups_infos" +
            " WHERE group_id = ?";

    /**
     * Counts rows for one group_id. checkGroupInfoExist treats any count above zero as existing,
     * so two stored rows with the same id still lead to a single update rather than an insert.
     */
    private static final String SQL_CHECK_CHAT_GROUP_INFO_EXIST = "SELECT COUNT(_id)" +
            " FROM table_im_groups_infos" +
            " WHERE group_id = ? ";

    /**
     * Fifteen placeholders match the fifteen listed columns in order, and saveGroupInfoToDb binds
     * its array in that same order. A new column needs a matching entry in the column list, the
     * placeholders and the bound array, all at the same position.
     */
    private static final String SQL_INSERT_SINGLE_GROUP_CHAT_INFO = " INSERT INTO " + "table_im_groups_infos" +
            " (group_id,group_name,group_member_count,group_owner_id,group_role_type,group_status,group_intro,group_top_type,group_message_sheilded,group_cover_path,group_forbid_status,group_album_id,group_open_type,group_personal_forbid_status,group_update_time) " +
            " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


    /**
     * Looks up a member row by the pair of group id and user id. Both values must be bound, with
     * the group id first to match the WHERE clause.
     */
    private static final String SQL_QUERY_GROUP_MEMBER_INFO_BY_GROUPID_UID = "SELECT " +
            " gp_member_group_id, gp_member_user_id, gp_member_role_type, gp_member_nickname, gp_member_avatar, gp_member_verify" +
            " FROM table_im_groups_members" +
            " WHERE gp_member_group_id = ? AND gp_member_user_id = ?";

    /**
     * Counts rows for the same group and user pair. checkGroupMemberInfoExist reports a match when
     * the count is above zero.
     */
    private static final String SQL_CHECK_ONE_GROUP_MEMBER_INFO_EXIST = "SELECT COUNT(_id)" +
            " FROM table_im_groups_members" +
            " WHERE gp_member_group_id = ? AND gp_member_user_id = ?";

    /**
     * Six placeholders are bound by position in saveGroupMemberInfoToDb: group id, user id, role
     * type, nickname, avatar and verify status.
     */
    private static final String SQL_INSERT_SINGLE_GROUP_MEMBER_INFO = " INSERT INTO " + "table_im_groups_members" +
            " (gp_member_group_id,gp_member_user_id,gp_member_role_type,gp_member_nickname,gp_member_avatar,gp_member_verify) " +
            " VALUES(?,?,?,?,?,?)";

    /**
     * Reads every stored contact with no filter. The mapping code reads all seventeen columns by
     * name.
     */
    private static final String SQL_QUERY_ALL_CHAT_USER_INFOS = "SELECT " +
            " contact_user_id, contact_nickname, contact_avatar, contact_describle, contact_is_follow, contact_is_myfan, contact_is_official, contact_is_noreadnum, contact_is_in_blacklist, contact_anchor_grade, contact_is_verified, contact_verify_type, contact_vlogo_type, contact_session_top_type, contact_as_my_target, contact_is_replied, contact_update_time" +
            " FROM table_im_contacts_infos";

    /**
     * Uses the contact columns filtered by contact_user_id. It serves both the single lookup and
     * the per-id loop of the list lookup.
     */
    private static final String SQL_QUERY_CHAT_USER_INFO_BY_UID = "SELECT " +
            " contact_user_id, contact_nickname, contact_avatar, contact_describle, contact_is_follow, contact_is_myfan, contact_is_official, contact_is_noreadnum, contact_is_in_blacklist, contact_anchor_grade, contact_is_verified, contact_verify_type, contact_vlogo_type, contact_session_top_type, contact_as_my_target, contact_is_replied, contact_update_time" +
            " FROM table_im_contacts_infos" +
            " WHERE contact_user_id = ?";

    /**
     * Counts contacts with one user id. A count above zero sends saveUserInfoToDb to its partial
     * update instead of an insert.
     */
    private static final String SQL_CHECK_CHAT_USER_INFO_EXIST = "SELECT COUNT(_id)" +
            " FROM table_im_contacts_infos" +
            " WHERE contact_user_id = ? ";

    /**
     * Seventeen placeholders follow the column order. In that order the target and replied flags
     * come before the update time, and the array bound in saveUserInfoToDb keeps the same order.
     */
    private static final String SQL_INSERT_SINGLE_USER_CHAT_INFO = " INSERT INTO " + "table_im_contacts_infos" +
            " (contact_user_id, contact_nickname, contact_avatar, contact_describle, contact_is_follow, contact_is_myfan, contact_is_official, contact_is_noreadnum, contact_is_in_blacklist, contact_anchor_grade, contact_is_verified, contact_verify_type, contact_vlogo_type, contact_session_top_type, contact_as_my_target, contact_is_replied, contact_update_time" +
            ")  VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * 该方法耗时操作，切线程调用
     */
    public static synchronized int deleteGroupInfo(Context context, long gpId) {
        // Stays null if opening the database throws. The finally block then skips endTransaction,
        // because no transaction was begun.
        SQLiteDatabase database = null;
        // Returned as 0 when the delete throws or when no row has this group id.
        int delCount=0;
        try {
            database = ChatIMDbHelper.getWritableDatabase(context);
            database.beginTransaction();
            // The id is bound as decimal text, so 1024 becomes "1024". delete returns how many
            // rows with that group_id it removed.
            delCount = database.delete("table_im_groups_infos", "group_id= ?", new String[]{gpId + ""});
            // Reached only when delete did not throw. Without this mark, endTransaction rolls the
            // delete back.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != database) {
                // Commits the delete if setTransactionSuccessful ran, and rolls it back otherwise.
                database.endTransaction();
            }
        }
        return delCount;
    }

    /**
     * 该方法耗时操作，切线程调用
     */
    public static synchronized int deleteUserInfo(Context context, long uid) {
        // Stays null if opening the database fails, so the finally block does not end a
        // transaction that never began.
        SQLiteDatabase database = null;
        // Stays 0 when nothing matches the uid or the delete throws.
        int delCount=0;
        try {
            database = ChatIMDbHelper.getWritableDatabase(context);
            database.beginTransaction();
            // Removes every contact row whose contact_user_id equals the uid's decimal text, and
            // returns the number of rows removed.
            delCount = database.delete("table_im_contacts_infos", "contact_user_id= ?", new String[]{uid + ""});
            // Marks the transaction for commit only after the delete has completed.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != database) {
                // Without the success mark, this call rolls back the delete.
                database.endTransaction();
            }
        }
        return delCount;
    }

    /**
     * 从本地查询ChatIMGroupInfo列表
     */
    public static List<ChatIMGroupInfo> getAllLocalGroupInfoList(Context context) {

        // Declared outside the try so the finally block can close it on every path, including the
        // early return and an exception.
        Cursor cursor = null;
        try {

            SQLiteDatabase db = ChatIMDbHelper.getReadableDatabase(context);

            // No selection arguments are passed, because this query has no placeholders.
            cursor = db.rawQuery(SQL_QUERY_ALL_CHAT_GROUP_INFOS, null);

            // moveToFirst returns false for an empty table. That skips the list entirely and leads
            // to the null return at the end, not to an empty list.
            if (cursor.moveToFirst()) {
                // Presized to the row count, since each row yields exactly one group object.
                List<ChatIMGroupInfo> groupInfoList = new ArrayList<>(cursor.getCount());
                do {
                    ChatIMGroupInfo groupInfo = new ChatIMGroupInfo();
                    groupInfo.groupId = cursor.getLong(cursor.getColumnIndex("group_id"));
                    groupInfo.groupName = cursor.getString(cursor.getColumnIndex("group_name"));
                    groupInfo.memberCount = cursor.getInt(cursor.getColumnIndex("group_member_count"));
                    groupInfo.ownerId = cursor.getLong(cursor.getColumnIndex("group_owner_id"));
                    groupInfo.roleType = cursor.getInt(cursor.getColumnIndex("group_role_type"));
                    groupInfo.groupStatus = cursor.getInt(cursor.getColumnIndex("group_status"));
                    groupInfo.groupIntro = cursor.getString(cursor.getColumnIndex("group_intro"));
                    groupInfo.topType = cursor.getInt(cursor.getColumnIndex("group_top_type"));
                    groupInfo.messageSheilded = cursor.getInt(cursor.getColumnIndex("group_message_sheilded"));
                    groupInfo.coverPath = cursor.getString(cursor.getColumnIndex("group_cover_path"));
                    groupInfo.groupForbidStatus = cursor.getInt(cursor.getColumnIndex("group_forbid_status"));
                    groupInfo.albumId = cursor.getLong(cursor.getColumnIndex("group_album_id"));
                    groupInfo.openType = cursor.getInt(cursor.getColumnIndex("group_open_type"));
                    groupInfo.personalForbidStatus = cursor.getInt(cursor.getColumnIndex("group_personal_forbid_status"));
                    groupInfo.updateTimestamp = cursor.getLong(cursor.getColumnIndex("group_update_time"));
                    groupInfoList.add(groupInfo);
                } while (cursor.moveToNext());

                // Returned from inside the try, and the finally block still closes the cursor
                // before control leaves the method.
                return groupInfoList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when the table is empty or an exception was printed, so callers must check for
        // null rather than for an empty list.
        return null;
    }

    /**
     * 从本地查询所有ChatIMUserInfo
     */
    public static List<ChatIMUserInfo> getAllLocalUserInfoList(Context context) {

        // Kept outside the try so the finally block can close it whether the method returns a
        // list, returns null or catches an exception.
        Cursor cursor = null;
        try {

            SQLiteDatabase db = ChatIMDbHelper.getReadableDatabase(context);

            cursor = db.rawQuery(SQL_QUERY_ALL_CHAT_USER_INFOS, null);

            // With no contact rows this branch is skipped, and the method falls through to return
            // null.
            if (cursor.moveToFirst()) {
                // Presized to the row count, with one ChatIMUserInfo per row.
                List<ChatIMUserInfo> userInfoList = new ArrayList<>(cursor.getCount());
                do {
                    ChatIMUserInfo userInfo = new ChatIMUserInfo();
                    userInfo.uid = cursor.getLong(cursor.getColumnIndex("contact_user_id"));
                    userInfo.nickName = cursor.getString(cursor.getColumnIndex("contact_nickname"));
                    userInfo.avatar = cursor.getString(cursor.getColumnIndex("contact_avatar"));
                    userInfo.personalDescrible = cursor.getString(cursor.getColumnIndex("contact_describle"));
                    userInfo.isMyFollow = cursor.getInt(cursor.getColumnIndex("contact_is_follow"));
                    userInfo.isMyFan = cursor.getInt(cursor.getColumnIndex("contact_is_myfan"));
                    userInfo.isOfficial = cursor.getInt(cursor.getColumnIndex("contact_is_official"));
                    userInfo.isNoReadNum = cursor.getInt(cursor.getColumnIndex("contact_is_noreadnum"));
                    userInfo.isInBlacklist = cursor.getInt(cursor.getColumnIndex("contact_is_in_blacklist"));
                    userInfo.anchorGrade = cursor.getInt(cursor.getColumnIndex("contact_anchor_grade"));
                    userInfo.isVerified = cursor.getInt(cursor.getColumnIndex("contact_is_verified"));
                    userInfo.verifyType = cursor.getInt(cursor.getColumnIndex("contact_verify_type"));
                    userInfo.vlogoType = cursor.getInt(cursor.getColumnIndex("contact_vlogo_type"));
                    userInfo.topType = cursor.getInt(cursor.getColumnIndex("contact_session_top_type"));
                    // The field order here differs from the select list, which is harmless because
                    // every column is located by name.
                    userInfo.updateTimestamp = cursor.getLong(cursor.getColumnIndex("contact_update_time"));
                    userInfo.isMyTarget = cursor.getInt(cursor.getColumnIndex("contact_as_my_target"));
                    userInfo.isReplied = cursor.getInt(cursor.getColumnIndex("contact_is_replied"));
                    userInfoList.add(userInfo);
                } while (cursor.moveToNext());

                // The finally block closes the cursor after this return value has been computed.
                return userInfoList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Null covers both an empty table and a caught exception.
        return null;
    }

    /**
     * 根据群ID、成员id列表查询群成员列表
     */
    public static List<ChatIMGpMemberInfo> getGpMemberInfoListByUidList(Context context, long groupId, List<Long> uids) {

        // One cursor variable is reused across iterations. Each iteration closes its own cursor,
        // and the finally block closes whichever cursor was current when an exception stopped the
        // loop.
        Cursor cursor = null;
        try {

            SQLiteDatabase db = ChatIMDbHelper.getReadableDatabase(context);

            // Collects only the matches. An id with no row is skipped, so the result can be
            // shorter than uids while keeping their order. For example, uids [5, 9, 12] with rows
            // only for 5 and 12 give two entries, 5 then 12.
            List<ChatIMGpMemberInfo> memberInfoList = new ArrayList<>();

            // A null uids list throws here; the catch prints it and the method returns null. An
            // empty list returns an empty list without any query.
            for (Long uid : uids) {
                // Runs one query per id, with both ids bound as decimal text and the group id
                // first to match the WHERE order.
                cursor = db.rawQuery(SQL_QUERY_GROUP_MEMBER_INFO_BY_GROUPID_UID, new String[]{groupId + "", uid + ""});

                // Closed here before continue, so the cursor is not left open when the next
                // iteration reassigns the variable.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    continue;
                }

                ChatIMGpMemberInfo memberInfo = new ChatIMGpMemberInfo();
                // Taken from the parameter rather than read from the row. The WHERE clause already
                // limits rows to this group, so both values agree.
                memberInfo.groupId = groupId;
                memberInfo.uid = cursor.getLong(cursor.getColumnIndex("gp_member_user_id"));
                memberInfo.avatar = cursor.getString(cursor.getColumnIndex("gp_member_avatar"));
                memberInfo.nickname = cursor.getString(cursor.getColumnIndex("gp_member_nickname"));
                memberInfo.roleType = cursor.getInt(cursor.getColumnIndex("gp_member_role_type"));
                memberInfo.verifyStatus = cursor.getInt(cursor.getColumnIndex("gp_member_verify"));
                memberInfoList.add(memberInfo);
                // Closes this member's cursor before the next query replaces it. Only the first
                // matching row is used.
                cursor.close();
            }

            return memberInfoList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returned only after a caught exception, such as a null uids list.
        return null;
    }

    /**
     * 根据群ID从本地查询ChatIMGroupInfo
     */
    public static ChatIMGroupInfo getGroupInfoByGroupId(Context context, long groupId) {

        // Kept outside the try so the finally block can close it after either return.
        Cursor cursor = null;
        // Stays null when no row matches or reading throws, and that null is the value returned at
        // the end.
        ChatIMGroupInfo groupInfo = null;
        try {

            SQLiteDatabase db = ChatIMDbHelper.getReadableDatabase(context);

            // Binds the group id as decimal text against group_id.
            cursor = db.rawQuery(SQL_QUERY_CHAT_GROUP_INFO_BY_UID, new String[]{groupId + ""});

            // Only the first row is mapped, even if more than one row shares this group id.
            if (cursor.moveToFirst()) {
                groupInfo = new ChatIMGroupInfo();
                groupInfo.groupId = cursor.getLong(cursor.getColumnIndex("group_id"));
                groupInfo.groupName = cursor.getString(cursor.getColumnIndex("group_name"));
                groupInfo.memberCount = cursor.getInt(cursor.getColumnIndex("group_member_count"));
                groupInfo.ownerId = cursor.getLong(cursor.getColumnIndex("group_owner_id"));
                groupInfo.roleType = cursor.getInt(cursor.getColumnIndex("group_role_type"));
                groupInfo.groupStatus = cursor.getInt(cursor.getColumnIndex("group_status"));
                groupInfo.groupIntro = cursor.getString(cursor.getColumnIndex("group_intro"));
                groupInfo.topType = cursor.getInt(cursor.getColumnIndex("group_top_type"));
                groupInfo.messageSheilded = cursor.getInt(cursor.getColumnIndex("group_message_sheilded"));
                groupInfo.coverPath = cursor.getString(cursor.getColumnIndex("group_cover_path"));
                groupInfo.groupForbidStatus = cursor.getInt(cursor.getColumnIndex("group_forbid_status"));
                groupInfo.albumId = cursor.getLong(cursor.getColumnIndex("group_album_id"));
                groupInfo.openType = cursor.getInt(cursor.getColumnIndex("group_open_type"));
                groupInfo.personalForbidStatus = cursor.getInt(cursor.getColumnIndex("group_personal_forbid_status"));
                groupInfo.updateTimestamp = cursor.getLong(cursor.getColumnIndex("group_update_time"));
                // Returned from inside the try; the finally block still closes the cursor.
                return groupInfo;
            }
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
     * 根据群id列表从本地查询多个ChatIMGroupInfo
     */
    public static List<ChatIMGroupInfo> getGroupInfoListByUidList(Context context, List<Long> groupIds) {

        // One cursor variable serves every per-id query, and the finally block closes the last
        // one.
        Cursor cursor = null;
        try {

            SQLiteDatabase db = ChatIMDbHelper.getReadableDatabase(context);

            // Groups not found locally are left out, so the list can be shorter than groupIds, and
            // the remaining entries keep the order of the input ids.
            List<ChatIMGroupInfo> groupInfoList = new ArrayList<>();

            // A null groupIds list throws here and ends with the null return below. An empty list
            // returns an empty list.
            for (Long groupId : groupIds) {

                // Runs a separate query for each id, using the single-group SQL.
                cursor = db.rawQuery(SQL_QUERY_CHAT_GROUP_INFO_BY_UID, new String[]{groupId + ""});

                // Maps only the first row for the id.
                if (cursor.moveToFirst()) {
                    ChatIMGroupInfo groupInfo = new ChatIMGroupInfo();
                    groupInfo.groupId = cursor.getLong(cursor.getColumnIndex("group_id"));
                    groupInfo.groupName = cursor.getString(cursor.getColumnIndex("group_name"));
                    groupInfo.memberCount = cursor.getInt(cursor.getColumnIndex("group_member_count"));
                    groupInfo.ownerId = cursor.getLong(cursor.getColumnIndex("group_owner_id"));
                    groupInfo.roleType = cursor.getInt(cursor.getColumnIndex("group_role_type"));
                    groupInfo.groupStatus = cursor.getInt(cursor.getColumnIndex("group_status"));
                    groupInfo.groupIntro = cursor.getString(cursor.getColumnIndex("group_intro"));
                    groupInfo.topType = cursor.getInt(cursor.getColumnIndex("group_top_type"));
                    groupInfo.messageSheilded = cursor.getInt(cursor.getColumnIndex("group_message_sheilded"));
                    groupInfo.coverPath = cursor.getString(cursor.getColumnIndex("group_cover_path"));
                    groupInfo.groupForbidStatus = cursor.getInt(cursor.getColumnIndex("group_forbid_status"));
                    groupInfo.albumId = cursor.getLong(cursor.getColumnIndex("group_album_id"));
                    groupInfo.openType = cursor.getInt(cursor.getColumnIndex("group_open_type"));
                    groupInfo.personalForbidStatus = cursor.getInt(cursor.getColumnIndex("group_personal_forbid_status"));
                    groupInfo.updateTimestamp = cursor.getLong(cursor.getColumnIndex("group_update_time"));
                    groupInfoList.add(groupInfo);
                }
                // Runs after every query, whether or not a row matched, so at most one cursor is
                // open at a time.
                cursor.close();
            }
            return groupInfoList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only through the catch, after an exception.
        return null;
    }

    /**
     * 根据群ID、成员id查询单个群成员信息
     */
    public static ChatIMGpMemberInfo getSingleGpMemberInfoListByUid(Context context,
                                                                    long groupId, long uid) {

        // Declared before the try so the finally block can see it.
        Cursor cursor = null;
        try {

            SQLiteDatabase db = ChatIMDbHelper.getReadableDatabase(context);

            // Binds the group id first and the user id second, matching the WHERE clause of the
            // member query.
            cursor = db.rawQuery(SQL_QUERY_GROUP_MEMBER_INFO_BY_GROUPID_UID, new String[]{groupId + "", uid + ""});

            // With no matching row, the cursor is closed and null is returned. The finally block's
            // isClosed check keeps it from being closed a second time.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }

            ChatIMGpMemberInfo memberInfo = new ChatIMGpMemberInfo();
            // Comes from the argument, which the query already matched against gp_member_group_id.
            memberInfo.groupId = groupId;
            memberInfo.uid = cursor.getLong(cursor.getColumnIndex("gp_member_user_id"));
            memberInfo.avatar = cursor.getString(cursor.getColumnIndex("gp_member_avatar"));
            memberInfo.nickname = cursor.getString(cursor.getColumnIndex("gp_member_nickname"));
            memberInfo.roleType = cursor.getInt(cursor.getColumnIndex("gp_member_role_type"));
            memberInfo.verifyStatus = cursor.getInt(cursor.getColumnIndex("gp_member_verify"));
            // Closed before returning, so the finally block has nothing left to close on this
            // path.
            cursor.close();

            return memberInfo;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor only if it is still open, which happens when an exception is
            // thrown between rawQuery and the explicit close calls.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据uid从本地查询ChatIMUserInfo
     */
    public static ChatIMUserInfo getUserInfoByUid(Context context, long uid) {

        // Kept outside the try so the finally block can close it on every exit.
        Cursor cursor = null;
        // Remains null when the uid has no row, or when reading throws, and is returned as null.
        ChatIMUserInfo userInfo = null;
        try {

            SQLiteDatabase db = ChatIMDbHelper.getReadableDatabase(context);

            // Binds the uid as decimal text against contact_user_id.
            cursor = db.rawQuery(SQL_QUERY_CHAT_USER_INFO_BY_UID, new String[]{uid + ""});

            // Maps only the first matching row.
            if (cursor.moveToFirst()) {
                userInfo = new ChatIMUserInfo();
                userInfo.uid = cursor.getLong(cursor.getColumnIndex("contact_user_id"));
                userInfo.nickName = cursor.getString(cursor.getColumnIndex("contact_nickname"));
                userInfo.avatar = cursor.getString(cursor.getColumnIndex("contact_avatar"));
                userInfo.personalDescrible = cursor.getString(cursor.getColumnIndex("contact_describle"));
                userInfo.isMyFollow = cursor.getInt(cursor.getColumnIndex("contact_is_follow"));
                userInfo.isMyFan = cursor.getInt(cursor.getColumnIndex("contact_is_myfan"));
                userInfo.isOfficial = cursor.getInt(cursor.getColumnIndex("contact_is_official"));
                userInfo.isNoReadNum = cursor.getInt(cursor.getColumnIndex("contact_is_noreadnum"));
                userInfo.isInBlacklist = cursor.getInt(cursor.getColumnIndex("contact_is_in_blacklist"));
                userInfo.anchorGrade = cursor.getInt(cursor.getColumnIndex("contact_anchor_grade"));
                userInfo.isVerified = cursor.getInt(cursor.getColumnIndex("contact_is_verified"));
                userInfo.verifyType = cursor.getInt(cursor.getColumnIndex("contact_verify_type"));
                userInfo.vlogoType = cursor.getInt(cursor.getColumnIndex("contact_vlogo_type"));
                userInfo.topType = cursor.getInt(cursor.getColumnIndex("contact_session_top_type"));
                userInfo.updateTimestamp = cursor.getLong(cursor.getColumnIndex("contact_update_time"));
                userInfo.isMyTarget = cursor.getInt(cursor.getColumnIndex("contact_as_my_target"));
                userInfo.isReplied = cursor.getInt(cursor.getColumnIndex("contact_is_replied"));
                // Returned from inside the try after the contact is built, with the finally block
                // still closing the cursor.
                return userInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userInfo;
    }

    /**
     * 根据uid列表从本地查询多个ChatIMUserInfo
     */
    public static List<ChatIMUserInfo> getUserInfoListByUidList(Context context, List<Long> userIds) {

        // Reused for every uid in the loop, and the finally block closes the last one.
        Cursor cursor = null;
        try {

            SQLiteDatabase db = ChatIMDbHelper.getReadableDatabase(context);

            // Uids without a stored contact are skipped, so the list can be shorter than userIds
            // and keeps their order.
            List<ChatIMUserInfo> userInfoList = new ArrayList<>();

            // A null userIds list throws and the method returns null. An empty list returns an
            // empty list without any query.
            for (Long userId : userIds) {

                // Runs one query for each user id in the list.
                cursor = db.rawQuery(SQL_QUERY_CHAT_USER_INFO_BY_UID, new String[]{userId + ""});

                if (cursor.moveToFirst()) {
                    ChatIMUserInfo userInfo = new ChatIMUserInfo();
                    userInfo.uid = cursor.getLong(cursor.getColumnIndex("contact_user_id"));
                    userInfo.nickName = cursor.getString(cursor.getColumnIndex("contact_nickname"));
                    userInfo.avatar = cursor.getString(cursor.getColumnIndex("contact_avatar"));
                    userInfo.personalDescrible = cursor.getString(cursor.getColumnIndex("contact_describle"));
                    userInfo.isMyFollow = cursor.getInt(cursor.getColumnIndex("contact_is_follow"));
                    userInfo.isMyFan = cursor.getInt(cursor.getColumnIndex("contact_is_myfan"));
                    userInfo.isOfficial = cursor.getInt(cursor.getColumnIndex("contact_is_official"));
                    userInfo.isNoReadNum = cursor.getInt(cursor.getColumnIndex("contact_is_noreadnum"));
                    userInfo.isInBlacklist = cursor.getInt(cursor.getColumnIndex("contact_is_in_blacklist"));
                    userInfo.anchorGrade = cursor.getInt(cursor.getColumnIndex("contact_anchor_grade"));
                    userInfo.isVerified = cursor.getInt(cursor.getColumnIndex("contact_is_verified"));
                    userInfo.verifyType = cursor.getInt(cursor.getColumnIndex("contact_verify_type"));
                    userInfo.vlogoType = cursor.getInt(cursor.getColumnIndex("contact_vlogo_type"));
                    userInfo.topType = cursor.getInt(cursor.getColumnIndex("contact_session_top_type"));
                    userInfo.isMyTarget = cursor.getInt(cursor.getColumnIndex("contact_as_my_target"));
                    userInfo.isReplied = cursor.getInt(cursor.getColumnIndex("contact_is_replied"));
                    userInfo.updateTimestamp = cursor.getLong(cursor.getColumnIndex("contact_update_time"));
                    userInfoList.add(userInfo);
                    // Both branches close the cursor before the next iteration reuses the
                    // variable.
                    cursor.close();
                } else {
                    cursor.close();
                }
            }
            return userInfoList;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 保存群信息到本地
     */
    public static void saveOrUpdateGroupInfo(Context context, ChatIMGroupInfo groupInfo) {
        // Wraps the group in a one-element list, so the transaction and the insert-or-update logic
        // stay in one place. A null groupInfo throws in saveGroupInfoToDb before its own try; the
        // batch's catch prints it and nothing is committed.
        List<ChatIMGroupInfo> list = new ArrayList<>(1);
        list.add(groupInfo);
        saveOrUpdateGroupInfoList(context, list);
    }

    /**
     * 批量保存群信息列表
     */
    public static void saveOrUpdateGroupInfoList(Context context, List<ChatIMGroupInfo> groupInfoList) {

        // A null or empty list returns before the database is opened.
        if (groupInfoList == null || groupInfoList.isEmpty()) {
            return;
        }
        SQLiteDatabase writableDatabase = null;
        try {
            writableDatabase = ChatIMDbHelper.getWritableDatabase(context);
            // All groups in the list are written inside this one transaction and commit together.
            writableDatabase.beginTransaction();

            for (ChatIMGroupInfo groupInfo : groupInfoList) {

                // saveGroupInfoToDb catches its own exceptions, so a failing group is skipped
                // while the rest of the batch still commits. Only a throw outside that try, such
                // as a null element, reaches the catch below and rolls back the whole batch.
                saveGroupInfoToDb(writableDatabase, groupInfo);
            }
            // Skipped when an exception escaped the loop, which makes endTransaction roll back.
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != writableDatabase) {

                try {
                    // Has its own try, so a failure while committing or rolling back is printed
                    // instead of escaping from the finally block.
                    writableDatabase.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 批量保存群成员信息列表
     */
    public static void saveOrUpdateGroupMemberList(Context context, List<ChatIMGpMemberInfo> memberInfoList) {

        // Like the group batch, a null or empty list returns without touching the database.
        if (memberInfoList == null || memberInfoList.isEmpty()) {
            return;
        }
        SQLiteDatabase writableDatabase = null;
        try {
            writableDatabase = ChatIMDbHelper.getWritableDatabase(context);
            // Every member write in the list shares this transaction.
            writableDatabase.beginTransaction();

            for (ChatIMGpMemberInfo memberInfo : memberInfoList) {

                // saveGroupMemberInfoToDb handles its own write errors per item. A null element
                // throws at its id check, reaches the catch below and rolls back the batch.
                saveGroupMemberInfoToDb(writableDatabase, memberInfo);
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != writableDatabase) {

                try {
                    // Printed rather than thrown if committing fails.
                    writableDatabase.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存群信息到本地
     */
    private static void saveGroupInfoToDb(SQLiteDatabase writableDatabase,
                                          ChatIMGroupInfo groupInfo) {

        // Rows are keyed by group id, so zero or a negative value is dropped silently. A group
        // built with groupId 0 is neither inserted nor updated.
        if (groupInfo.groupId <= 0) {
            // 关键字段缺失
            return;
        }

        try {

            // The COUNT lookup decides between a full insert and a partial update. It runs on the
            // same database, inside the caller's transaction.
            if (!checkGroupInfoExist(writableDatabase, groupInfo)) {

                SQLiteStatement insertStatement =
                        writableDatabase.compileStatement(SQL_INSERT_SINGLE_GROUP_CHAT_INFO);
                // Every value is bound as text. Null strings become "", so the insert never binds
                // null, and numbers become decimal text, so memberCount 25 is bound as "25".
                insertStatement.bindAllArgsAsStrings(new String[]{
                        groupInfo.groupId + "",
                        groupInfo.groupName != null ? groupInfo.groupName : "",
                        groupInfo.memberCount + "",
                        groupInfo.ownerId + "",
                        groupInfo.roleType + "",
                        groupInfo.groupStatus + "",
                        groupInfo.groupIntro != null ? groupInfo.groupIntro : "",
                        groupInfo.topType + "",
                        groupInfo.messageSheilded + "",
                        groupInfo.coverPath != null ? groupInfo.coverPath : "",
                        groupInfo.groupForbidStatus + "",
                        groupInfo.albumId + "",
                        groupInfo.openType + "",
                        groupInfo.personalForbidStatus + "",
                        groupInfo.updateTimestamp + "",
                });
                // The insert stores every field as given, including negative numbers and an
                // updateTimestamp of 0, unlike the update branch.
                insertStatement.executeInsert();
            } else {
                // 如果存在，则进行局部更新
                ContentValues cValues = new ContentValues();
                // Null or empty strings count as not provided and leave the stored value in place,
                // so this path cannot clear a name, intro or cover to empty.
                if (!TextUtils.isEmpty(groupInfo.groupName)) {
                    cValues.put("group_name", groupInfo.groupName);
                }

                if (!TextUtils.isEmpty(groupInfo.groupIntro)) {
                    cValues.put("group_intro", groupInfo.groupIntro);
                }

                if (!TextUtils.isEmpty(groupInfo.coverPath)) {
                    cValues.put("group_cover_path", groupInfo.coverPath);
                }

                // Negative numbers count as not provided. memberCount -1 keeps the stored count,
                // while 0 overwrites it with 0, and the same rule applies to each numeric field
                // below.
                if (groupInfo.memberCount >= 0) {
                    cValues.put("group_member_count", groupInfo.memberCount);
                }

                if (groupInfo.ownerId >= 0) {
                    cValues.put("group_owner_id", groupInfo.ownerId);
                }

                if (groupInfo.roleType >= 0) {
                    cValues.put("group_role_type", groupInfo.roleType);
                }

                if (groupInfo.groupStatus >= 0) {
                    cValues.put("group_status", groupInfo.groupStatus);
                }

                if (groupInfo.topType >= 0) {
                    cValues.put("group_top_type", groupInfo.topType);
                }

                if (groupInfo.messageSheilded >= 0) {
                    cValues.put("group_message_sheilded", groupInfo.messageSheilded);
                }

                if (groupInfo.groupForbidStatus >= 0) {
                    cValues.put("group_forbid_status", groupInfo.groupForbidStatus);
                }

                if (groupInfo.albumId >= 0) {
                    cValues.put("group_album_id", groupInfo.albumId);
                }

                if (groupInfo.openType >= 0) {
                    cValues.put("group_open_type", groupInfo.openType);
                }

                if (groupInfo.personalForbidStatus >= 0) {
                    cValues.put("group_personal_forbid_status", groupInfo.personalForbidStatus);
                }

                // A timestamp of 0 or below is replaced by the current time in milliseconds.
                // cValues therefore always holds at least this column, so the update is never
                // empty.
                long updateTime = groupInfo.updateTimestamp > 0 ? groupInfo.updateTimestamp : System.currentTimeMillis();
                cValues.put("group_update_time", updateTime);

                // Applies the collected fields to every row with this group_id, and the returned
                // row count is not used.
                writableDatabase.update("table_im_groups_infos"
                        , cValues
                        , "group_id = ? "
                        , new String[]{groupInfo.groupId + ""}
                );
            }
        } catch (Exception e) {
            // Only this group's write is lost, and the caller's loop moves on to the next group.
            e.printStackTrace();
        }
    }

    /**
     * 保存群成员信息到本地
     */
    private static void saveGroupMemberInfoToDb(SQLiteDatabase writableDatabase,
                                                ChatIMGpMemberInfo memberInfo) {

        // Both parts of the key must be positive, so a member with groupId 8 and uid 0 is skipped.
        if (memberInfo.groupId <= 0 || memberInfo.uid <= 0) {
            // 关键字段缺失
            return;
        }

        try {

            // An existing pair is updated in place rather than inserted again.
            if (!checkGroupMemberInfoExist(writableDatabase, memberInfo)) {

                SQLiteStatement insertStatement =
                        writableDatabase.compileStatement(SQL_INSERT_SINGLE_GROUP_MEMBER_INFO);
                // Null nickname and avatar are bound as "", and the numbers as decimal text, in
                // the order of the insert's column list.
                insertStatement.bindAllArgsAsStrings(new String[]{
                        memberInfo.groupId + "",
                        memberInfo.uid + "",
                        memberInfo.roleType + "",
                        memberInfo.nickname != null ? memberInfo.nickname : "",
                        memberInfo.avatar != null ? memberInfo.avatar : "",
                        memberInfo.verifyStatus + ""
                });
                insertStatement.executeInsert();
            } else {
                // 如果存在，则进行局部更新
                ContentValues cValues = new ContentValues();
                // Empty strings leave the stored nickname and avatar unchanged.
                if (!TextUtils.isEmpty(memberInfo.nickname)) {
                    cValues.put("gp_member_nickname", memberInfo.nickname);
                }

                if (!TextUtils.isEmpty(memberInfo.avatar)) {
                    cValues.put("gp_member_avatar", memberInfo.avatar);
                }

                // Negative role type or verify status means not provided, and the stored value is
                // kept.
                if (memberInfo.roleType >= 0) {
                    cValues.put("gp_member_role_type", memberInfo.roleType);
                }

                if (memberInfo.verifyStatus >= 0) {
                    cValues.put("gp_member_verify", memberInfo.verifyStatus);
                }

                // Member rows have no update-time column, so cValues is empty when both strings
                // are empty and both numbers are negative. SQLiteDatabase.update rejects empty
                // values with an IllegalArgumentException, which the catch below prints, and the
                // row stays as it was.
                writableDatabase.update("table_im_groups_members"
                        , cValues
                        , "gp_member_group_id = ? AND gp_member_user_id = ?"
                        , new String[]{memberInfo.groupId + "", memberInfo.uid + ""}
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存用户信息到本地
     */
    public static void saveOrUpdateUserInfo(Context context, ChatIMUserInfo userInfo) {
        // Goes through the batch path with a one-element list. A null userInfo throws at the uid
        // check, and the whole write is rolled back.
        List<ChatIMUserInfo> list = new ArrayList<>(1);
        list.add(userInfo);
        saveOrUpdateUserInfoList(context, list);
    }

    /**
     * 批量保存用户信息列表
     */
    public static synchronized void saveOrUpdateUserInfoList(Context context, List<ChatIMUserInfo> userInfoList) {

        // This method is synchronized on the class, sharing that lock with both delete methods but
        // not with the group batch saves. A null or empty list returns at once.
        if (userInfoList == null || userInfoList.isEmpty()) {
            return;
        }
        SQLiteDatabase writableDatabase = null;
        try {
            writableDatabase = ChatIMDbHelper.getWritableDatabase(context);
            // One transaction covers every contact in the list.
            writableDatabase.beginTransaction();

            for (ChatIMUserInfo userInfo : userInfoList) {

                // saveUserInfoToDb has no try of its own, so an exception for any one contact
                // skips setTransactionSuccessful and rolls back the whole batch. The group batches
                // behave differently, since their helper catches per item.
                saveUserInfoToDb(writableDatabase, userInfo);
            }
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != writableDatabase) {
                try {
                    // Printed rather than thrown if ending the transaction fails.
                    writableDatabase.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存用户信息到本地
     */
    private static void saveUserInfoToDb(SQLiteDatabase writableDatabase,
                                         ChatIMUserInfo userInfo) {

        // Contacts are keyed by uid, so zero or a negative value is skipped without a write.
        if (userInfo.uid <= 0) {
            // 关键字段缺失
            return;
        }

        // The COUNT lookup decides between a full insert and a partial update.
        if (!checkUserInfoExist(writableDatabase, userInfo)) {

            SQLiteStatement insertStatement =
                    writableDatabase.compileStatement(SQL_INSERT_SINGLE_USER_CHAT_INFO);
            // Null strings are bound as "". The remaining values are decimal text, with isMyTarget
            // and isReplied placed before updateTimestamp to match the column order.
            insertStatement.bindAllArgsAsStrings(
                    new String[]{
                            userInfo.uid + "",
                            userInfo.nickName != null ? userInfo.nickName : "",
                            userInfo.avatar != null ? userInfo.avatar : "",
                            userInfo.personalDescrible != null ? userInfo.personalDescrible : "",
                            userInfo.isMyFollow + "",
                            userInfo.isMyFan + "",
                            userInfo.isOfficial + "",
                            userInfo.isNoReadNum + "",
                            userInfo.isInBlacklist + "",
                            userInfo.anchorGrade + "",
                            userInfo.isVerified + "",
                            userInfo.verifyType + "",
                            userInfo.vlogoType + "",
                            userInfo.topType + "",
                            userInfo.isMyTarget + "",
                            userInfo.isReplied + "",
                            userInfo.updateTimestamp + ""
                    });
            // The insert keeps every value as passed, including negative flags and an
            // updateTimestamp of 0.
            insertStatement.executeInsert();
        } else {
            // 如果存在，则进行局部更新
            ContentValues cValues = new ContentValues();
            // Null or empty strings leave the stored nickname, avatar and description unchanged.
            if (!TextUtils.isEmpty(userInfo.nickName)) {
                cValues.put("contact_nickname", userInfo.nickName);
            }

            if (!TextUtils.isEmpty(userInfo.avatar)) {
                cValues.put("contact_avatar", userInfo.avatar);
            }

            if (!TextUtils.isEmpty(userInfo.personalDescrible)) {
                cValues.put("contact_describle", userInfo.personalDescrible);
            }

            // A negative flag or grade leaves the stored value in place, while 0 is written. For
            // example, isMyFollow -1 keeps the old value and 0 stores 0.
            if (userInfo.isMyFollow >= 0) {
                cValues.put("contact_is_follow", userInfo.isMyFollow);
            }

            if (userInfo.isMyFan >= 0) {
                cValues.put("contact_is_myfan", userInfo.isMyFan);
            }

            if (userInfo.isOfficial >= 0) {
                cValues.put("contact_is_official", userInfo.isOfficial);
            }

            if (userInfo.isNoReadNum >= 0) {
                cValues.put("contact_is_noreadnum", userInfo.isNoReadNum);
            }

            if (userInfo.isInBlacklist >= 0) {
                cValues.put("contact_is_in_blacklist", userInfo.isInBlacklist);
            }

            if (userInfo.isVerified >= 0) {
                cValues.put("contact_is_verified", userInfo.isVerified);
            }

            if (userInfo.anchorGrade >= 0) {
                cValues.put("contact_anchor_grade", userInfo.anchorGrade);
            }

            if (userInfo.verifyType >= 0) {
                cValues.put("contact_verify_type", userInfo.verifyType);
            }

            if (userInfo.vlogoType >= 0) {
                cValues.put("contact_vlogo_type", userInfo.vlogoType);
            }

            if (userInfo.topType >= 0) {
                cValues.put("contact_session_top_type", userInfo.topType);
            }

            if (userInfo.isMyTarget >= 0) {
                cValues.put("contact_as_my_target", userInfo.isMyTarget);
            }

            if (userInfo.isReplied >= 0) {
                cValues.put("contact_is_replied", userInfo.isReplied);
            }

            // A timestamp of 0 or below becomes the current time, so the update always has at
            // least this column.
            long updateTime = userInfo.updateTimestamp > 0 ? userInfo.updateTimestamp : System.currentTimeMillis();
            cValues.put("contact_update_time", updateTime);

            // Patches every contact row with this uid, and the returned count is ignored.
            writableDatabase.update("table_im_contacts_infos"
                    , cValues
                    , "contact_user_id = ? "
                    , new String[]{userInfo.uid + ""}
            );
        }
    }

    /**
     * 查询本地是否已存在该用户信息
     */
    private static boolean checkUserInfoExist(SQLiteDatabase writableDatabase,
                                              ChatIMUserInfo userInfo) {

        // The statement is compiled inside the caller's transaction, on the same database the
        // write will use.
        SQLiteStatement queryStatement =
                writableDatabase.compileStatement(SQL_CHECK_CHAT_USER_INFO_EXIST);
        queryStatement.bindAllArgsAsStrings(new String[]{userInfo.uid + ""});

        // COUNT always produces exactly one row, so simpleQueryForLong yields 0 for a missing
        // contact rather than throwing.
        long simpleQueryForLong = queryStatement.simpleQueryForLong();
        return simpleQueryForLong > 0;
    }

    /**
     * 查询本地是否已存在该群信息
     */
    private static boolean checkGroupInfoExist(SQLiteDatabase writableDatabase,
                                               ChatIMGroupInfo groupInfo) {

        // The statement is compiled on the writable database passed in by saveGroupInfoToDb.
        SQLiteStatement queryStatement =
                writableDatabase.compileStatement(SQL_CHECK_CHAT_GROUP_INFO_EXIST);
        queryStatement.bindAllArgsAsStrings(new String[]{groupInfo.groupId + ""});

        // Returns 0 when no row has this group id, which leads to an insert.
        long simpleQueryForLong = queryStatement.simpleQueryForLong();
        return simpleQueryForLong > 0;
    }

    /**
     * 查询本地是否已存在该群成员信息
     */
    private static boolean checkGroupMemberInfoExist(SQLiteDatabase writableDatabase,
                                                     ChatIMGpMemberInfo memberInfo) {

        // Binds the group id first and the user id second, matching the SQL's WHERE order.
        SQLiteStatement queryStatement =
                writableDatabase.compileStatement(SQL_CHECK_ONE_GROUP_MEMBER_INFO_EXIST);
        queryStatement.bindAllArgsAsStrings(new String[]{memberInfo.groupId + "", memberInfo.uid + ""});

        // Returns 0 for an unseen pair, so the caller inserts a new member row.
        long simpleQueryForLong = queryStatement.simpleQueryForLong();
        return simpleQueryForLong > 0;
    }
}
