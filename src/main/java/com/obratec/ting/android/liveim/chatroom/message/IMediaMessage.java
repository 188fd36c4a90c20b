/*
 * Contract for converting a media message between its separate fields and one serialized text
 * form.
 */
package com.obratec.ting.android.liveim.chatroom.message;

public interface IMediaMessage {
    void decode();

    String encode() throws Exception;
}
