/*
 * Public-field record of an admin action in a group: the group, the operation type, the operator
 * and the members targeted.
 */
package com.obratec.ting.android.im.dramero.model.group;

import java.util.List;

public class GroupAdminMsgModel {
    public long groupId;
    /**
     * 操作类型
     */
    public int groupOpType;
    //操作人ID
    public long operatorUserId;
    //操作人昵称
    public String operatorNickname;
    //目标列表
    public List<TargetMemberInfo> targetList;

    /**
     * Target ids are held as strings, unlike the long ids used for groupId and operatorUserId.
     */
    public static class TargetMemberInfo {
        /**
         * 目标用户id
         */
        public String targetUserId;
        /**
         * 目标用户昵称
         */
        public String targetNickname;
    }
}
