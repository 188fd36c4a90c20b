package com.obratec.ting.android.liveimbase.micmessage.entity;

/**
 * Agora channel details of a mic user, copied from the Mic protocol's AgoraSdkInfo.
 */
public class AgoraSdkInfo {
    public String sdkAppId;
    public String channelName;
    public Integer userAccount;
    public String token;
}
