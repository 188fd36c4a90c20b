/*
 * Plain data holder with a list of integer tab types and no logic.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import java.util.List;

/**
 * 直播间运营推广位信息改变
 * 修改直播间显示的运营推广位
 */
public class CommonChatRoomOperationChangeMessage {
    public List<Integer> tabTypes;
}
