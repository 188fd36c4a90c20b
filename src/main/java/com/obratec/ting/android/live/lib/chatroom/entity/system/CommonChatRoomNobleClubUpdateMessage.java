package com.obratec.ting.android.live.lib.chatroom.entity.system;

/**
 * 贵族信息修改通知
 */
public class CommonChatRoomNobleClubUpdateMessage {

    /** 贵族对应的用户 id */
    public String uid;
    /** 发生信息修改的贵族的房间号 */
    public String rid;
    /** 修改后的贵族数量 */
    public int cnt;
}
