/*
 * Plain holder of a numeric type and a text content, with no base class.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

public class CommonTempDiyMessage {

    public int type;
    public String content;


}
