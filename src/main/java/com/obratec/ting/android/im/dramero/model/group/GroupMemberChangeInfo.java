/*
 * Carries a set of member changes at one time value in two lists, cover and remove. Each entry is
 * a flat record of group, user, nickname, role, disturb, mute type and duration.
 * IMGroupMemberInfo.convertMemberChangeInfoToModel maps either list to member models.
 */
package com.obratec.ting.android.im.dramero.model.group;

import java.util.List;

public class GroupMemberChangeInfo {
    public long time;
    public List<SingleMemberInfo> cover;
    public List<SingleMemberInfo> remove;

    public static class SingleMemberInfo {
        public long groupId;
        public long uid;
        public String nickname;
        public int roleType;
        public int disturb;
        public int forbidType;
        public long duration;
    }
}
