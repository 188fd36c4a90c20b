/*
 * Welcome notice for one user: id, nickname, text placed before and after the name, and the
 * anchor's chat user.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

public class CommonWelcomeUserMessage {
    public long userId;
    public String nickname;
    public String beforeContent;
    public String afterContent;
    public CommonChatUser anchorUser;
}
