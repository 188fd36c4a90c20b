/*
 * Response holder with a version, a needUpdate flag and member records of uid, nickname and role
 * number. IMGroupMemberInfo.convertGroupMemberInfoToModel turns userInfos into member models.
 */
package com.obratec.ting.android.im.dramero.model.group;

import java.util.List;

public class GroupMemberUpdateInfoRsp {
    public long version;
    public boolean needUpdate;
    public List<GroupMemberInfo> userInfos;

    public static class GroupMemberInfo {
        public long uid;
        public String nickname;
        public int roleType;
    }
}
