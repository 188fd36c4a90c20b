/*
 * Tracks one group's local sync progress. The base-info, message and member fields each take
 * NO_SYNC, SYNC_DOING or SYNC_DONE and start at NO_SYNC. mSelfInGroupStatus takes NORMAL, QUIT,
 * KICKED or DISMISS and starts at NORMAL.
 */
package com.obratec.ting.android.im.dramero.model.group;

import group.GroupType;

public class GroupSyncStatusInfo {
    public static final int NO_SYNC = 0; //state
    public static final int SYNC_DOING = 1; //state
    public static final int SYNC_DONE = 2; //state
    /**
     * These status values overlap the state values, since NORMAL equals SYNC_DOING and QUIT equals
     * SYNC_DONE, so each set must stay with its own fields.
     */
    public static final int NORMAL = 1; //status
    public static final int QUIT = 2; //status
    public static final int KICKED = 3; //status
    public static final int DISMISS = 4; //status 群解散
    /**
     * A third set that reuses the values 1 to 3; no field in this class holds it.
     */
    public static final int SYNC_GPINFO = 2;
    public static final int SYNC_MEMBER = 3;
    public static final int SYNC_NEWMSG = 1;
    public long mGroupId;
    public long mLocalMaxMsgId;
    public GroupType mGroupType;

    public long mCurrentMemberSyncTimeStamp;//群成员当前同步进度

    public int mGroupBaseInfoSyncStatus = NO_SYNC;
    public int mGroupMsgsSyncStatus = NO_SYNC;
    public int mGroupMembersSyncStatus = NO_SYNC;
    public int mSelfInGroupStatus = NORMAL;

    public long mRecordDeleteMsgId;
}
