/*
 * Plain data model for one chat user's live-broadcast state: identity, room and live IDs, a jump
 * URL, a check time and several integer type codes, plus named integer code constants, some of
 * which share the same value.
 */
package com.obratec.ting.android.host.imchat.model.livestatus;

/**
 *  聊天用户直播状态的model
 */
public class ChatUserLiveStatus {

    public long uid;

    public String name;

    public int status;

    public int bizType;

    public String desc;

    public String itingUrl;

    public long roomId;

    public long liveId;

    public int subBizType;

    public long checkTime;

    public int ugcSubBizType;

    //正在直播
    public static final int LIVE_NOTICE = 5;
    //正在直播
    public static final int LIVE_ENTHALL = 5;
    public static final int LIVE_COURSE = 10000;
    //直播结束
    public static final int LIVE_END = 1;
    //直播中
    public static final int LIVE_AUDIO = 1;
    //直播中
    public static final int LIVE_PROCESS = 9;
    //UGC直播
    public static final int LIVE_VIDEO = 4;

}
