/*
 * Shopping message with a public changeType and msg, plus private bgColor, iconPath, msgColor and
 * priority. The private fields have getters but no setters, so only reflection-based
 * deserialization can fill them.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import java.util.List;

/**
 * 查看商品消息
 */
public class CommonGoShoppingMessage {
    public int changeType;
    public String msg;

    public List<String> getBgColor() {
        return bgColor;
    }

    private List<String> bgColor;

    public String getIconPath() {
        return iconPath;
    }

    private String iconPath;

    public String getMsgColor() {
        return msgColor;
    }

    private String msgColor;

    public int getPriority() {
        return priority;
    }

    private int priority;

}
