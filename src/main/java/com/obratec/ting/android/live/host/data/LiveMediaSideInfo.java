/*
 * Value object for one piece of side information carried with a live media stream: a type code
 * from the Type set plus a MediaSideInfoContent payload. Both setters return this, so a caller can
 * build an instance in one chained expression, and both toString methods give readable log output.
 */
package com.obratec.ting.android.live.host.data;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveMediaSideInfo {

    /**
     * The codes are not in numeric order; Type at the bottom lists all five as the allowed values
     * for the type field.
     */
    public static final int TYPE_SOUND_EFFECT = 7;
    public static final int TYPE_VOLUME = 1;
    public static final int TYPE_KTV_LYRICS_SYNC = 2;
    public static final int TYPE_TOPIC_TOKEN = 3;
    public static final int TYPE_MIC_PK = 4;

    @Type
    private int type;
    private MediaSideInfoContent content;

    public static class MediaSideInfoContent {
        /**
         * 音量
         */
        public double volume;
        /**
         * 音频流的uid
         */
        public long uid;
        /**
         * Left at 0 when the two-argument constructor is used.
         */
        public long roomId;
        /**
         * 当前伴唱进行长度
         */
        public long currentPosition;
        /**
         * 伴唱总时间长度
         */
        public long totalDuration;

        public MediaSideInfoContent(double volume, long uid) {
            this.volume = volume;
            this.uid = uid;
        }

        public MediaSideInfoContent(double volume, long uid, long roomId) {
            this.volume = volume;
            this.uid = uid;
            this.roomId = roomId;
        }

        @NonNull
        @Override
        public String toString() {
            // Only volume, uid and roomId are printed; currentPosition and totalDuration do not
            // appear in the output.
            final StringBuilder sb = new StringBuilder("MediaSideInfoContent{");
            sb.append("volume=").append(volume);
            sb.append(", uid=").append(uid);
            sb.append(", roomId=").append(roomId);
            sb.append('}');
            return sb.toString();
        }
    }

    public LiveMediaSideInfo setContent(MediaSideInfoContent content) {
        this.content = content;
        return this;
    }

    public int getType() {
        return type;
    }

    public LiveMediaSideInfo setType(int type) {
        this.type = type;
        return this;
    }

    public MediaSideInfoContent getContent() {
        return content;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_VOLUME, TYPE_KTV_LYRICS_SYNC, TYPE_TOPIC_TOKEN, TYPE_MIC_PK, TYPE_SOUND_EFFECT})
    @interface Type {

    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LiveMediaSideInfo{");
        sb.append("type=").append(type);
        // content is appended through its own toString, or as null when it was never set.
        sb.append(", content=").append(content);
        sb.append('}');
        return sb.toString();
    }
}
