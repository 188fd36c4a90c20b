/*
 * Media chat message that keeps url, width and height in step with JSON text stored in
 * mMsgContent. decode reads the fields from that text. encode builds the text from the fields once
 * and then returns the stored text on later calls.
 */
package com.obratec.ting.android.liveim.chatroom.entity.chat;

import android.text.TextUtils;

import com.obratec.ting.android.liveim.chatroom.entity.base.ChatMessage;
import com.obratec.ting.android.liveim.chatroom.message.IMediaMessage;

import org.json.JSONObject;

public class ChatMediaMessage extends ChatMessage implements IMediaMessage {
    
    public String url;

    public int width;
    public int height;


    @Override
    public void decode() {
        // With empty or null content, decode leaves url, width and height unchanged.
        if (!TextUtils.isEmpty(mMsgContent)) {
            try {
                JSONObject jsonObject = new JSONObject(mMsgContent);
                // Missing keys do not throw: optString yields an empty string and optInt yields 0.
                url = jsonObject.optString("url");
                width = jsonObject.optInt("width");
                height = jsonObject.optInt("height");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String encode() {
        // Stored content wins, so changing url, width or height after a first encode does not
        // change the result unless mMsgContent is cleared first.
        if (!TextUtils.isEmpty(mMsgContent)) {
            return mMsgContent;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            mMsgContent = jsonObject.toString();
        } catch (Exception e) {
            // On a JSON failure mMsgContent keeps its previous value, which may still be null or
            // empty.
            e.printStackTrace();
        }
        return mMsgContent;
    }
}
