/*
 * Connection settings for joining a media room, built with chained setters and read back through
 * the JoinRoomConfig getters. Callers set the room, user, stream, role and mix values on one
 * instance, then pass it on as a JoinRoomConfig. Every getter returns its stored field unchanged,
 * apart from getToken.
 */
package com.obratec.ting.android.live.host.data;

import android.content.Context;

import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig;
import com.obratec.ting.android.cylenia.lib.data.MixStreamConfig;

public class MicStreamInfo implements JoinRoomConfig {
    private boolean isOnlyAudioPublish;
    private String roomId;
    private Role role;
    private String userId;
    private String nickName;
    private String streamId;
    private String appId;
    private String appKey;
    private String mixId;
    private MixStreamConfig mixStreamConfig;
    private String extraInfo;
    private Context context;

    @Override
    public String getRoomId() {
        return roomId;
    }

    /**
     * Always returns null; there is no token field, so no setter can change this result.
     */
    @Override
    public String getToken() {
        return null;
    }

    /**
     * False until setOnlyAudioPublish is called, because the field keeps its default.
     */
    @Override
    public boolean isOnlyAudioPublish() {
        return isOnlyAudioPublish;
    }

    @Override
    public Role getRole() {
        return role;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getStreamId() {
        return streamId;
    }

    /**
     * Returns null until setMixStreamConfig has been called.
     */
    @Override
    public MixStreamConfig getMixConfig() {
        return mixStreamConfig;
    }

    /**
     * Returns whatever string was set, with no parsing and no fallback value.
     */
    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String getMixId() {
        return mixId;
    }

    /**
     * Each setter from here returns this so calls chain, for example new
     * MicStreamInfo().setRoomId(r).setUserId(u).setRole(role).
     */
    public MicStreamInfo setMixId(String mixId) {
        this.mixId = mixId;
        return this;
    }

    public MicStreamInfo setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }

    public MicStreamInfo setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public MicStreamInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public MicStreamInfo setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public MicStreamInfo setOnlyAudioPublish(boolean onlyAudioPublish) {
        isOnlyAudioPublish = onlyAudioPublish;
        return this;
    }

    public MicStreamInfo setContext(Context context) {
        this.context = context;
        return this;
    }

    public MicStreamInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public MicStreamInfo setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public MicStreamInfo setRole(Role role) {
        this.role = role;
        return this;
    }

    /**
     * Unlike the other setters this one returns void, so it must be called as its own statement
     * rather than inside a chain.
     */
    public void setMixStreamConfig(MixStreamConfig mixStreamConfig) {
        this.mixStreamConfig = mixStreamConfig;
    }

    public MicStreamInfo setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }
}
