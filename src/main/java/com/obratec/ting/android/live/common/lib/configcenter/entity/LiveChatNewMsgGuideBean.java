/*
 * Gson-mapped config holding two thresholds for the chat guide, a day count and a room count,
 * exposed through plain getters and setters.
 */
package com.obratec.ting.android.live.common.lib.configcenter.entity;

import com.google.gson.annotations.SerializedName;

public class LiveChatNewMsgGuideBean {

    // 聊天引导的天数
    @SerializedName("chatGuideDayNumber")
    private int chatGuideDayNumber;

    // 聊天引导的房间数
    @SerializedName("chatGuideRoomNumber")
    private int chatGuideRoomNumber;

    /**
     * Returns 0 when the key was absent from the JSON, since the int field keeps its default.
     */
    public int getChatGuideDayNumber() {
        return chatGuideDayNumber;
    }

    public int getChatGuideRoomNumber() {
        return chatGuideRoomNumber;
    }

    public void setChatGuideDayNumber(int chatGuideDayNumber) {
        this.chatGuideDayNumber = chatGuideDayNumber;
    }

    public void setChatGuideRoomNumber(int chatGuideRoomNumber) {
        this.chatGuideRoomNumber = chatGuideRoomNumber;
    }
}
