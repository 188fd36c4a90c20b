/*
 * Plain data holder: a user id, a room id, and static and dynamic background urls.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 主播皮肤修改
 */
public class CommonChatRoomSkinUpdateMessage {

    public long uid;
    public String bgUrl;
    public long roomId;
    public String dynamicBgUrl;
}
