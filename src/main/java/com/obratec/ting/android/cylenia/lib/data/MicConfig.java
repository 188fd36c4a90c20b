package com.obratec.ting.android.cylenia.lib.data;

/**
 * 开麦 config
 */
public class MicConfig {
    /**
     * appid
     */
    public int appId;
    /**
     * 用户id
     */
    public long uid;
    /**
     * 用户昵称
     */
    public String nickname;
    /**
     * 房间id
     */
    public long groupId;
}
