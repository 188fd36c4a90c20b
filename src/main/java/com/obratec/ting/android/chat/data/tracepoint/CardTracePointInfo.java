/*
 * Carries the ids used to log an event for a message card: page, message token and id, task id,
 * notice type, sender and card material id. Callers either pass all seven values to the
 * constructor or set them on the Builder and call build.
 */
package com.obratec.ting.android.chat.data.tracepoint;

public class CardTracePointInfo {

    public int currPage;//当前页面
    public long msgToken;
    public long msgID;//消息ID
    public long messageTaskID;//消息任务ID
    public int noticeType;//消息类型
    public long senderId;//发送人ID
    public long materialId; // 卡片末级ID

    /**
     * Parameter order differs from field order: senderId and materialId come before messageTaskID
     * and noticeType, so positional callers must follow this order.
     */
    public CardTracePointInfo(int currPage, long msgToken, long msgID,
                              long senderId, long materialId, long messageTaskID, int noticeType) {
        this.currPage = currPage;
        this.msgToken = msgToken;
        this.msgID = msgID;
        this.senderId = senderId;
        this.materialId = materialId;
        this.messageTaskID = messageTaskID;
        this.noticeType = noticeType;
    }

    /**
     * Any setter left uncalled keeps Java's default, 0, which build passes through unchanged.
     */
    public static class Builder {
        private int currPage;//当前页面
        private long msgToken;
        private long msgID;//消息ID

        private int noticeType;//消息类型
        private long senderId;//发送人ID
        private long materialId; //卡片末级ID

        private long messageTaskID;//消息任务ID

        public Builder setCurrPage(int currPage) {
            this.currPage = currPage;
            return this;
        }

        public Builder setMsgToken(long msgToken) {
            this.msgToken = msgToken;
            return this;
        }

        public Builder setMsgID(long msgID) {
            this.msgID = msgID;
            return this;
        }

        public Builder setSenderId(long senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setMaterialId(long materialId) {
            this.materialId = materialId;
            return this;
        }


        public Builder setNoticeType(int noticeType) {
            this.noticeType = noticeType;
            return this;
        }

        public Builder setMessageTaskID(long messageTaskID) {
            this.messageTaskID = messageTaskID;
            return this;
        }

        /**
         * Each call creates a new object from the current builder values, so one builder can build
         * several objects.
         */
        public CardTracePointInfo build() {
            return new CardTracePointInfo(currPage, msgToken, msgID,
                    senderId, materialId,messageTaskID,noticeType);
        }
    }
}
