/*
 * Holds the parameters for joining an audio/video room as a JoinRoomConfig, filled by chained
 * setters that each assign one field and return this. Getters hand back the stored values
 * unchanged, with no validation. Any field that is never set reads as null, or as false for
 * isOnlyAudioPublish. getMixConfig and getToken return null on every call, because no field or
 * setter backs them.
 */
package com.obratec.ting.android.live.video.data.model.mic;

import android.content.Context;

import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig;
import com.obratec.ting.android.cylenia.lib.data.MixStreamConfig;

/**
 * 音视频流参数
 */

public class MicStreamInfo implements JoinRoomConfig {

    private String appId;
    private String appKey;
    /**
     * Keeps the Context given to setContext for the object's lifetime, and nothing in this class
     * clears it.
     */
    private Context context;
    private String extraInfo;
    private boolean isOnlyAudioPublish;

    private String mixId;
    private String nickName;
    /**
     * Holds the Role from the cylenia library as given. It stays null until setRole is called.
     */
    private Role role;
    private String roomId;
    private String streamId;
    private String userId;

    /**
     * App ID
     */
    public String getAppId() {
        return this.appId;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * 扩展信息
     */
    @Override
    public String getExtraInfo() {
        return this.extraInfo;
    }

    /**
     * Returns null regardless of mixId, which is exposed separately through getMixId.
     */
    @Override
    public MixStreamConfig getMixConfig() {
        return null;
    }

    @Override
    public String getMixId() {
        return this.mixId;
    }

    /**
     * 返回昵称
     */
    public String getNickName() {
        return this.nickName;
    }

    /**
     * 返回推流or拉流角色信息
     */
    @Override
    public Role getRole() {
        return this.role;
    }

    /**
     * 直播间ID
     */
    @Override
    public String getRoomId() {
        return this.roomId;
    }

    /**
     * 流ID
     */
    @Override
    public String getStreamId() {
        return this.streamId;
    }

    /**
     * Returns null on every call, so callers that need a token can't get one from this class.
     */
    @Override
    public String getToken() {
        return null;
    }

    /**
     * 用户ID
     */
    @Override
    public String getUserId() {
        return this.userId;
    }

    /**
     * 是否是只发布纯音频
     */
    @Override
    public boolean isOnlyAudioPublish() {
        return this.isOnlyAudioPublish;
    }

    /**
     * Each setter returns this so a config can be built as one chain, for example new
     * MicStreamInfo().setRoomId(r).setUserId(u).setRole(role).
     */
    public MicStreamInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public MicStreamInfo setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public MicStreamInfo setContext(Context context) {
        this.context = context;
        return this;
    }

    public MicStreamInfo setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MicStreamInfo setMixId(String mixId) {
        this.mixId = mixId;
        return this;
    }

    public MicStreamInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public MicStreamInfo setOnlyAudioPublish(boolean onlyAudioPublish) {
        this.isOnlyAudioPublish = onlyAudioPublish;
        return this;
    }

    public MicStreamInfo setRole(Role role) {
        this.role = role;
        return this;
    }

    public MicStreamInfo setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public MicStreamInfo setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public MicStreamInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
