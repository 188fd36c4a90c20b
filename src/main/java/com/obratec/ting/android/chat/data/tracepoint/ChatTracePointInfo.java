/*
 * Holds the values logged for a chat event: message id, channel, unread red dot and count, notice
 * card task, writer, content type and item id, and a button's name and function. Each setter
 * returns this, so a caller can fill an instance in one chained expression without a builder.
 */
package com.obratec.ting.android.chat.data.tracepoint;

/**
 * Fields that are never set stay at 0, false or null, and they can also be written directly
 * because they are public.
 */
public class ChatTracePointInfo {

    /**
     * 消息id
     */
    public long imMsgId;

    public String appChannel;

    public boolean isHasUnreadRedDot;

    public int unreadNum;
    /**
     * 消息任务id
     */
    public long noticeCardSendTaskId;
    /**
     * 消息发送人ID
     */
    public long noticeCardWriterUid;
    /**
     * 消息内容类型
     */
    public int noticeCardContentType;
    /**
     * 消息内容卡片id
     */
    public long noticeCardItemId;

    /**
     * 按钮名称
     */
    public String btnName;

    /**
     * 按钮功能描述
     */
    public String btnFuncDesc;

    public ChatTracePointInfo setImMsgId(long imMsgId) {
        this.imMsgId = imMsgId;
        return this;
    }

    public ChatTracePointInfo setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    /**
     * This setter drops the "is" prefix of its field, so the chain uses setHasUnreadRedDot.
     */
    public ChatTracePointInfo setHasUnreadRedDot(boolean hasUnreadRedDot) {
        isHasUnreadRedDot = hasUnreadRedDot;
        return this;
    }

    public ChatTracePointInfo setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
        return this;
    }

    public ChatTracePointInfo setNoticeCardSendTaskId(long noticeCardSendTaskId) {
        this.noticeCardSendTaskId = noticeCardSendTaskId;
        return this;
    }

    public ChatTracePointInfo setNoticeCardWriterUid(long noticeCardWriterUid) {
        this.noticeCardWriterUid = noticeCardWriterUid;
        return this;
    }

    public ChatTracePointInfo setNoticeCardContentType(int noticeCardContentType) {
        this.noticeCardContentType = noticeCardContentType;
        return this;
    }

    public ChatTracePointInfo setNoticeCardItemId(long noticeCardItemId) {
        this.noticeCardItemId = noticeCardItemId;
        return this;
    }

    public ChatTracePointInfo setBtnName(String btnName) {
        this.btnName = btnName;
        return this;
    }

    public ChatTracePointInfo setBtnFuncDesc(String btnFuncDesc) {
        this.btnFuncDesc = btnFuncDesc;
        return this;
    }
}
