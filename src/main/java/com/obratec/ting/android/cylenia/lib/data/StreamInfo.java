/*
 * Identifies a published stream by user ID and stream ID, with extra info and an audio-only flag.
 * Equality and hashing use only the two IDs, so it can serve in sets and as a map key.
 */
package com.obratec.ting.android.cylenia.lib.data;

import java.util.Objects;

public class StreamInfo {

    public String  userId;
    public String  streamId;
    public String  extraInfo;

    // 是否只推音频流
    public boolean isOnlyAudioPublish = true;

    /**
     * With this constructor isOnlyAudioPublish keeps its default of true.
     */
    public StreamInfo(String userId,String streamId,String extraInfo) {
        this.userId = userId;
        this.streamId = streamId;
        this.extraInfo = extraInfo;
    }

    public StreamInfo(String userId,String streamId,String extraInfo,boolean isOnlyAudioPublish) {
        this.userId = userId;
        this.streamId = streamId;
        this.extraInfo = extraInfo;
        this.isOnlyAudioPublish = isOnlyAudioPublish;
    }

    /**
     * extraInfo and the audio-only flag are ignored. Two infos for the same user and stream are
     * equal even if their extra info differs, and a null ID matches only a null ID.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        StreamInfo that = (StreamInfo) o;
        return Objects.equals(userId, that.userId) &&
                Objects.equals(streamId, that.streamId);
    }

    /**
     * Uses the same two IDs as equals, so equal infos always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId, streamId);
    }

    @Override
    public String toString() {
        return "StreamInfo{" +
                "userId='" + userId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", isOnlyAudioPublish=" + isOnlyAudioPublish +
                '}';
    }
}
