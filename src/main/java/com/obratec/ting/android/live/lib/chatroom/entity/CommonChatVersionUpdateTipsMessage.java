package com.obratec.ting.android.live.lib.chatroom.entity;

/**
 * 后台版本提示消息，即灰色气泡版本
 */
public class CommonChatVersionUpdateTipsMessage extends BaseCommonChatMessage {



}
