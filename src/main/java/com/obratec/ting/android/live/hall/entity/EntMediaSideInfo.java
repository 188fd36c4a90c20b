/*
 * Carries a numeric type and a content record holding volume, user id, mic number, room id and
 * user type. The setters return this, so an instance can be built in one chained expression. Both
 * classes give readable toString output for logging.
 */
package com.obratec.ting.android.live.hall.entity;

import androidx.annotation.NonNull;

public class EntMediaSideInfo {

    /**
     * This is the only type code defined here. The type field stays 0 until setType is called.
     */
    public static final int TYPE_VOLUME = 1;
    private int type;
    private EntMediaSideInfo.MediaSideInfoContent content;

    public MediaSideInfoContent getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public EntMediaSideInfo setContent(EntMediaSideInfo.MediaSideInfoContent content) {
        this.content = content;
        return this;
    }

    public EntMediaSideInfo setType(int type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "EntMediaSideInfo{" +
                "type=" + type +
                ", content=" + content +
                '}';
    }

    public static class MediaSideInfoContent {
        public double volume;
        public long uid;
        public int micNo;
        public long roomId;//房间ID
        public int userType;

        /**
         * The parameter order starts with roomId and then volume, which differs from the field
         * order, so positional callers must follow this signature.
         */
        public MediaSideInfoContent(long roomId, double volume, long uid, int micNo, int userType) {
            this.roomId = roomId;
            this.volume = volume;
            this.uid = uid;
            this.micNo = micNo;
            this.userType = userType;
        }

        @NonNull
        @Override
        public String toString() {
            return "MediaSideInfoContent{" +
                    "volume=" + volume +
                    ", uid=" + uid +
                    ", micNo=" + micNo +
                    ", roomId=" + roomId +
                    ", userType=" + userType +
                    '}';
        }
    }
}
