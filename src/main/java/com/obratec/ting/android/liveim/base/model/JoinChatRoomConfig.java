/*
 * Carries the parameters for joining a chat room as public, mutable fields with no validation;
 * unset fields keep Java defaults (0, false, null). Callers fill it in and pass it to
 * joinChatRoom, and ChatMessageService keeps that same object rather than a copy, so later changes
 * to its fields show there too.
 */
package com.obratec.ting.android.liveim.base.model;

public class JoinChatRoomConfig {
    public int appId;
    public long roomId;
    public String token;
    public String nickname;
    public long userId;
    public String version;
    public boolean isAnchorVisitor;
    public int playSource;
    public String deviceId;
    public String extend;
    /**
     * 登陆凭证，来自于http账号登录之后收到的cookie
     */
    public String cookie;
    /**
     *  http协议的参数，用于http请求
     */
    public AppType appType;

    public String xuid;

    public int joinType;

    @Override
    public String toString() {
        // Lists every field by name; string fields are wrapped in single quotes, and appType
        // prints as the enum constant's name.
        return "JoinChatRoomConfig{" +
                "appId=" + appId +
                ", roomId=" + roomId +
                ", token='" + token + '\'' +
                ", nickname='" + nickname + '\'' +
                ", userId=" + userId +
                ", version='" + version + '\'' +
                ", isAnchorVisitor=" + isAnchorVisitor +
                ", playSource=" + playSource +
                ", deviceId='" + deviceId + '\'' +
                ", extend='" + extend + '\'' +
                ", cookie='" + cookie + '\'' +
                ", appType=" + appType +
                ", xuid='" + xuid + '\'' +
                ", joinType=" + joinType +
                '}';
    }
}
