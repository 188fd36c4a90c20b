/*
 * Holds one contact's stored fields. Every int flag starts at -1, while uid and updateTimestamp
 * keep Java's default 0.
 */
package com.obratec.ting.android.host.imchat.database.model;

/**
 * Friendchat: class object for contact user infos
 *
 */
public class ChatIMUserInfo {

    public long uid;
    public String nickName;
    public String avatar;
    public String personalDescrible;
    public long updateTimestamp;

    /**
     * -1 differs from both 0 and 1, so a flag that was never filled can be told apart from one set
     * to either value.
     */
    public int isMyFollow = -1;
    public int isMyFan = -1;
    public int isOfficial = -1;
    public int isNoReadNum= -1;
    public int isInBlacklist= -1;
    public int anchorGrade = -1;
    public int mvpGrade = -1;
    public int isVerified= -1;
    public int verifyType= -1;
    public int vlogoType= -1;
    public int topType= -1;

    public int isMyTarget= -1;
    public int isReplied= -1;

}
