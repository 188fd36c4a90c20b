/*
 * Live status change carrying a status code and a reason text.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.custom;

/**
 * 直播状态改变 ：1 主播直播，0 主播暂停直播
 */
public class CustomLiveStatusChangeMessage {
    public int  status;
    public String reason;
}
