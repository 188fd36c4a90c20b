/*
 * Adds no fields; only its class sets it apart from a plain gift message.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

public class CommonChatGiftComboOverMessage extends CommonChatGiftMessage {
}
