/*
 * Holds chat settings data: a list of per-user entries, a list of per-group entries, a list of
 * topped group ids and a set of relation id lists. It only carries values, with getters for the
 * two private lists.
 */
package com.obratec.ting.android.host.data.model.message;

import java.util.List;

public class IxdaVanSettingModelV2 {
    public List<Long> toppedGroupsList;
    public SingleUserRelationListInfo relationList;
    /**
     * Has no setter here, so it is filled without going through a method of this class; the getter
     * returns null until then.
     */
    private List<SingleUserTalkSettingInfo> users;
    private List<SingleGroupTalkSettingInfo> groups;

    public List<SingleUserTalkSettingInfo> getUsers() {
        return users;
    }

    public List<SingleGroupTalkSettingInfo> getGroups() {
        return groups;
    }

    /**
     * One user's entry, holding profile fields and boolean relation and notification flags as
     * plain public fields.
     */
    public static class SingleUserTalkSettingInfo {

        public long uid;
        public String nickname;
        public String smallLogo;
        public String personDescribe;
        public int anchorGrade;
        public int unidirect;
        public boolean isFollowing;
        public boolean isFollowed;
        public boolean isInBlacklist;
        public boolean isNoReadNumStyle;
        public boolean isLetterQuiet;
        public boolean isOfficial;
        public boolean isVerified;
        public int vLogoType;

        public int verifyType;
        public int mvpGrade;
    }

    public static class SingleGroupTalkSettingInfo {

        public long id;
        public String name;
        public String coverPath;
        public int openType;
        public int shieldStatus;
        public int topType;
        public int memberCount;
        public boolean messageSheilded;
    }

    /**
     * Groups three lists of user ids as Long values.
     */
    public static class SingleUserRelationListInfo {
        public List<Long> topList;
        public List<Long> blackList;
        public List<Long> noDisturbList;
    }
}
