package com.obratec.ting.android.liveim.lib.model;

/**
 * Parameters for joining a chat room. ConnManager only checks that userId is not negative; other
 * fields pass through unchecked.
 */
public class ImJoinChatRoomData {

    public long chatId;

    public int appId;

    /**
     * 用户的ID
     */
    public long userId;

    /**
     * 鉴权 token值
     */
    public String token;

    /**
     * 随机字符串
     */
    public String cookie;

    /**
     * 类型：int
     * 说明：客户端类型
     */
    public int appType;

    /**
     * 类型：string
     * 说明：App Version
     */
    public String version;

    /**
     * 类型：string
     * 说明：设备唯一ID
     */
    public String deviceId;

    /**
     * 类型：string
     * 说明：对应用户账户的id
     */
    public String xuid;

    /**
     * 类型：string
     * 说明：呢称
     */
    public String nickname;

    /**
     * 类型：int
     * 说明：播放来源
     */
    public int playSource;

    /**
     * 类型：String
     * 说明：预留字段
     */
    public String extend;

    /**
     * 时间戳
     */
    public long timestamp;

    /**
     * roomId
     */
    public long roomId;

    public boolean isAnchorVisitor;//主播是否游客

    /**
     * 加入聊天室类型
     */
    public int joinType = 0;
}
