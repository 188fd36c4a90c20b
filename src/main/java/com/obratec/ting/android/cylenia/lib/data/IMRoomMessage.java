package com.obratec.ting.android.cylenia.lib.data;

/**
 * @brief 房间消息
 */
public class IMRoomMessage {

    /**
     * messageID 为房间消息 ID
     */
    public long      messageID;

    /**
     * messageType 为消息类型
     */
    public int            messageType;

    /**
     * messageCategory 为消息类别
     */
    public int            messageCategory;

    /**
     * messagePriority 为消息优先级
     */
    public int            messagePriority;

    /**
     * fromUserID 发送消息的用户 ID
     */
    public String fromUserID;

    /**
     * fromUserName 发送消息的用户名称
     */
    public String fromUserName;

    /**
     * content 为房间消息内容
     */
    public String content;
}
