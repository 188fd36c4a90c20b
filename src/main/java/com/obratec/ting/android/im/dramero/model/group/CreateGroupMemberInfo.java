/*
 * Public-field pair of a user id and a nickname, sent for a member when a group is created.
 */
package com.obratec.ting.android.im.dramero.model.group;

/**
 * @description : 创建群聊传递的成员信息.
 **/
public class CreateGroupMemberInfo {
    public long uid;
    public String nickname;
}
