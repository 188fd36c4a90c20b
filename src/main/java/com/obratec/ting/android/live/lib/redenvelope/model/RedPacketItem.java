/*
 * Holds one red packet entry from the room list response, filled by Gson in getRoomRedPacketList;
 * @Keep preserves field names through shrinking.
 */
package com.obratec.ting.android.live.lib.redenvelope.model;

import androidx.annotation.Keep;

@Keep
public class RedPacketItem {
    public long redPacketId;
    public long userId;
    public int packetType;
    public String nickname;
    public String content;
    public long timestamp;
    public long startTime;//开拆时间
    public long totalTime;//总时长
    public int amount;
    public String packetToken;
    public boolean packetTokenStatus;
    public long templateId;
    public boolean superPacket;
}
