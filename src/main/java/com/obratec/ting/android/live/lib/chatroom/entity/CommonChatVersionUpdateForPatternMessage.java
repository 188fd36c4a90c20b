/*
 * Chat message that adds a single pattern type field to the base chat message.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

/**
 *  静默更新 app 的提示
 */
public class CommonChatVersionUpdateForPatternMessage extends BaseCommonChatMessage {

    public int mPatternType;

}
