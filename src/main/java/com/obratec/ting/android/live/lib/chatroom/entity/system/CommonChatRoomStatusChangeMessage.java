/*
 * Data holder for a room status change: int status and type codes, a reason text, and an alert
 * flag with title, button and body strings. It has no logic beyond toString.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import androidx.annotation.NonNull;

/**
 * 直播间状态修改的消息体
 * 可以用于修改直播间的停播或者开播状态
 * <p>
 * status 是直播间的数据状态
 * reason 是原因描述,用于展示在直播间的前置描述文本
 */
public class CommonChatRoomStatusChangeMessage {

    /**
     * 直播间的状态
     */
    public int status;

    /**
     * 原因描述
     */
    public String reason;

    /**
     * 是否触发 对话框
     */
    public boolean triggerAlert;

    /**
     * 弹框标题
     */
    public String alertTitle;
    /**
     * 弹框按钮
     */
    public String alertBtnTitle;
    /**
     * 弹框内容
     */
    public String alertText;
    /**
     * 类型
     */
    public int type;

    @NonNull
    @Override
    public String toString() {
        // Lists every field. Strings are quoted, so a null one shows as 'null' and an empty one as
        // ''.
        return "CommonChatRoomStatusChangeMessage{" +
                "status=" + status +
                ", reason='" + reason + '\'' +
                ", triggerAlert=" + triggerAlert +
                ", alertTitle='" + alertTitle + '\'' +
                ", alertBtnTitle='" + alertBtnTitle + '\'' +
                ", alertText='" + alertText + '\'' +
                ", type=" + type +
                '}';
    }
}
