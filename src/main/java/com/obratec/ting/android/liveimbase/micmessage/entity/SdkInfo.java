package com.obratec.ting.android.liveimbase.micmessage.entity;

/**
 * Streaming SDK details of a mic user, copied from the Mic protocol's SdkInfo.
 */
public class SdkInfo {
    public String streamId;
    public String sdkAppId;
    public String sdkAppKey;
    public String channelName;
}
