/*
 * Plain message holding an integer type code and a string content.
 */
package com.obratec.ting.android.liveim.chatroom.entity.chat;

import com.obratec.ting.android.liveim.entity.ImMessage;

public class CustomMessage extends ImMessage {

    public int type;
    public String content;

}
