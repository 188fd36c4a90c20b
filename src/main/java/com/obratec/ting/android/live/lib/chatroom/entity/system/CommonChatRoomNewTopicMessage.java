/*
 * Topic message built from JSON text. convert parses the text with the shared Gson instance and
 * then sets sender from its argument, overwriting anything the JSON held for that field. tagId is
 * an Integer, so it stays null when the key is absent rather than becoming 0.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import androidx.annotation.NonNull;

import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;

/**
 * 直播间新的话题消息
 */
public class CommonChatRoomNewTopicMessage {

    /**
     * 是否为主播发出
     */
    public boolean master;
    /**
     * 这句话对应的话题 id
     */
    public Integer tagId;
    /**
     * 话题前缀
     */
    public String prefix;
    /**
     * 话题
     */
    public String title;
    /**
     * 话题跟随按钮的描述
     */
    public String btnTxt;

    /**
     * 是否为进入房间时的对话
     */
    public boolean isInit;

    public CommonChatUser sender;

    /**
     * 将消息转换出来的 话题
     */
    public static CommonChatRoomNewTopicMessage convert(String txt, CommonChatUser sender) {
        // 数据转换
        CommonChatRoomNewTopicMessage msg = GsonUtils.gson.fromJson(txt, CommonChatRoomNewTopicMessage.class);
        // txt must hold a JSON object; Gson returns null for empty input, and this assignment
        // would then throw.
        msg.sender = sender;
        return msg;
    }

    @NonNull
    @Override
    public String toString() {
        // prefix, title and btnTxt are joined without separators, so a missing part shows as
        // "null"; isInit and sender are not printed.
        return "CommonChatRoomTopicMessage(" +
                "主播发出: " + master +
                ", 话题 id: " + tagId +
                ", 文案内容: " + prefix + title + btnTxt +
                ')';
    }

}
