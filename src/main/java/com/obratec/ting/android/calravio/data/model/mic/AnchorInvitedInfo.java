package com.obratec.ting.android.calravio.data.model.mic;

/**
 * An anchor in the mic-PK invite search and history lists (parsed by Gson): who it is and whether
 * it can take a connection now (status 0 not live, 1/2 connected, 3 connections off).
 */
public class AnchorInvitedInfo {
    private long userId;
    private String nickName;
    private int grade;
    private int gender;
    private int status;
    private boolean liveStatus;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getGrade() {
        return grade;
    }

    public int getGender() {
        return gender;
    }

    public int getStatus() {
        return status;
    }

    public boolean getLiveStatus() {
        return liveStatus;
    }
}
