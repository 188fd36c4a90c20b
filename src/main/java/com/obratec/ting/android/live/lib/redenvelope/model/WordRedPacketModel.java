/*
 * Holds the fields of a word red packet, including its ban flag and error text; @Keep preserves
 * the public field names through shrinking.
 */
package com.obratec.ting.android.live.lib.redenvelope.model;

import androidx.annotation.Keep;

@Keep
public class WordRedPacketModel {
    public long redPacketId;
    public long userId;
    public int packetType;
    public long timestamp;
    public long startTime;
    public String nickname;
    public String content;
    public int amount;//钻石数
    public long totalTime;//总时长
    public boolean ban;
    public String packetToken;
    public boolean packetTokenStatus;
    public String errorMsg;//错误提示文案
}
