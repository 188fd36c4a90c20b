/*
 * Contract for objects that fill their own fields by parsing the string passed to parseContent.
 */
package com.obratec.ting.android.liveim.chatroom.entity.base;

public interface IParseMessage {
    
    void parseContent(String jsonData);
}
