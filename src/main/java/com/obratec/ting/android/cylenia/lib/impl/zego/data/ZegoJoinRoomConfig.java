/*
 * Mutable JoinRoomConfig for Zego. Most setters return this so calls can chain, for example new
 * ZegoJoinRoomConfig().setRoomId(r).setUserId(u).setRole(role). setOnlyAudioPublish and
 * setExtraInfo return void and need separate statements. Getters return exactly what was set, or
 * null if nothing was set, except for the audio-only flag and the token.
 */
package com.obratec.ting.android.cylenia.lib.impl.zego.data;

import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig;
import com.obratec.ting.android.cylenia.lib.data.MixStreamConfig;

public class ZegoJoinRoomConfig implements JoinRoomConfig {

    private String  roomId;
    private String  streamId;
    private String  mixId;
    /**
     * Defaults to true, so a config publishes audio only unless setOnlyAudioPublish(false) is
     * called.
     */
    private boolean isOnlyAudioPublish = true;
    private String userId;
    private Role role;
    private MixStreamConfig mixStreamConfig;
    private String extraInfo;

    /**
     * Always returns an empty string; no token is stored.
     */
    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getStreamId() {
        return streamId;
    }


    public ZegoJoinRoomConfig setStreamId(String streamId) {
        this.streamId = streamId;
        return this;
    }


    @Override
    public boolean isOnlyAudioPublish() {
        return isOnlyAudioPublish;
    }

    /**
     * Returns void, unlike most setters, so it cannot sit in a setter chain.
     */
    public void setOnlyAudioPublish(boolean onlyAudioPublish) {
        isOnlyAudioPublish = onlyAudioPublish;
    }


    @Override
    public String getMixId() {
        return mixId;
    }

    public ZegoJoinRoomConfig setMixId(String mixId) {
        this.mixId = mixId;
        return this;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public ZegoJoinRoomConfig setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    public ZegoJoinRoomConfig setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    @Override
    public Role getRole() {
        return role;
    }

    public ZegoJoinRoomConfig setRole(Role role) {
        this.role = role;
        return this;
    }


    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Also returns void, so it must be called apart from a chain.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public MixStreamConfig getMixConfig() {
        return mixStreamConfig;
    }


    /**
     * The setter name differs from the getter getMixConfig, but both use the same field.
     */
    public ZegoJoinRoomConfig setMixStreamConfig(MixStreamConfig mixStreamConfig) {
        this.mixStreamConfig = mixStreamConfig;
        return this;
    }


    /**
     * Leaves out isOnlyAudioPublish, so configs that differ only in that flag print the same.
     * MixStreamConfig defines no toString, so it prints with the default Object form.
     */
    @Override
    public String toString() {
        return "ZegoJoinRoomConfig{" +
                "roomId='" + roomId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", mixId='" + mixId + '\'' +
                ", userId='" + userId + '\'' +
                ", role=" + role +
                ", extraInfo='" + extraInfo + '\'' +
                ", mixStreamConfig=" + mixStreamConfig +
                '}';
    }
}
