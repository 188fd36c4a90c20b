/*
 * Pairs a group id with a user id. Both are set by the constructor and stay public and mutable.
 */
package com.obratec.ting.android.im.dramero.model.group;

public class GroupIdAndUid {
    public long groupId;
    public long uid;

    public GroupIdAndUid(long groupId, long uid) {
        this.groupId = groupId;
        this.uid = uid;
    }
}
