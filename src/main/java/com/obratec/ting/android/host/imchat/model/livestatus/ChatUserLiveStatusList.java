/*
 * Wrapper whose data field holds a list of chat user live-status entries.
 */
package com.obratec.ting.android.host.imchat.model.livestatus;

import java.util.List;

/**
 * 聊天用户直播状态的集合model
 */
public class ChatUserLiveStatusList {

    public List<ChatUserLiveStatus> data;
}
