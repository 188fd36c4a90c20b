/*
 * Base type for system message entities: holds one int type code with a plain getter and setter,
 * no validation.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import androidx.annotation.Keep;

/**
 * 系统消息基类
 */
@Keep
public class BaseSystemMessage {

    int systemMessageType;

    public int getSystemMessageType() {
        return systemMessageType;
    }

    public void setSystemMessageType(int systemMessageType) {
        this.systemMessageType = systemMessageType;
    }
}
