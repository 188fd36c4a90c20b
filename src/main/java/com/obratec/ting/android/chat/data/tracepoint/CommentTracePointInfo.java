/*
 * Holds the comment id, business id, business type and button name logged for a comment action.
 * The Builder gathers these values, and build passes the builder to the constructor, which copies
 * each field once.
 */
package com.obratec.ting.android.chat.data.tracepoint;

public class CommentTracePointInfo {

    public long commentId; //评论ID

    public long businessId; //业务ID

    public int businessType; //业务类型

    public String btnName; //按钮名

    /**
     * Copies the builder's values, so changes made to the builder after build do not reach this
     * object.
     */
    public CommentTracePointInfo(Builder builder) {
        this.commentId = builder.commentId;
        this.businessId = builder.businessId;
        this.businessType = builder.businessType;
        this.btnName = builder.btnName;
    }

    /**
     * Unlike the builder's setters, these return void and cannot be chained.
     */
    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public static class Builder {
        private long commentId; //评论ID
        private long businessId; //业务ID
        private int businessType; //业务类型
        private String btnName; //按钮名

        public Builder setCommentId(long commentId) {
            this.commentId = commentId;
            return this;
        }

        public Builder setBusinessId(long businessId) {
            this.businessId = businessId;
            return this;
        }

        public Builder setBusinessType(int businessType) {
            this.businessType = businessType;
            return this;
        }

        public Builder setBtnName(String btnName) {
            this.btnName = btnName;
            return this;
        }

        public CommentTracePointInfo build() {
            return new CommentTracePointInfo(this);
        }
    }
}
