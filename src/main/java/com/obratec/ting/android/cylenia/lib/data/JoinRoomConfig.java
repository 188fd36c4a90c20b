/*
 * Read-only contract for the settings a room join needs; ZegoJoinRoomConfig implements it with
 * setters.
 */
package com.obratec.ting.android.cylenia.lib.data;

import com.obratec.ting.android.cylenia.lib.constant.Role;

/**
 * 加入房间config信息
 */
public interface JoinRoomConfig {

    String getExtraInfo();

    /**
     * 获取混音配置
     */
    MixStreamConfig getMixConfig();

    /**
     * 获取混音id
     */
    String getMixId();

    /**
     * 获取user角色
     */
    Role getRole();

    /**
     * 获取房间id
     */
    String getRoomId();

    /**
     * 获取streamId
     */
    String getStreamId();

    /**
     * The Zego implementation returns an empty string here.
     */
    String getToken();

    /**
     * 获取userId
     */
    String getUserId();

    /**
     * True when only audio is published.
     */
    boolean isOnlyAudioPublish();

}
