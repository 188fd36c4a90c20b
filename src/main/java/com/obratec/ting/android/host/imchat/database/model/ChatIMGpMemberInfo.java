package com.obratec.ting.android.host.imchat.database.model;

/**
 * Group chat: bean object for group member
 */
public class ChatIMGpMemberInfo {
    /**
     * Member row keyed by the groupId and uid pair; one user may appear in several groups.
     */
    public long groupId;
    public long uid;
    public String nickname;
    public String avatar;

    /**
     * -1 marks a status that has not been fetched, so it can be told apart from a real value.
     */
    public int verifyStatus = -1;
    public boolean isVerify;
    public int roleType = -1;
}
