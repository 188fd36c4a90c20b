/*
 * Carries the room context that travels with a red packet message: room and live ids, room type,
 * anchor, broadcast state, receiver and category. Callers build it by chaining the setters, each
 * of which stores one field and returns this. The nested @IntDef annotations have source
 * retention, so they only guide lint checks on plain ints and add nothing at runtime.
 */
package com.obratec.ting.android.live.lib.redenvelope.model;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class ExtraRedPacketData {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RedPacketOperateType.TYPE_FOLLOW_USER, RedPacketOperateType.TYPE_SEND, RedPacketOperateType.TYPE_FOLLOW_ROOM})
    public @interface RedPacketOperateType {
        int TYPE_FOLLOW_USER = 1;
        int TYPE_SEND = 2;
        int TYPE_FOLLOW_ROOM = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RedPacketRoomType.ROOM_TYPE_LIVE, RedPacketRoomType.ROOM_TYPE_ENT, RedPacketRoomType.ROOM_TYPE_COURSE})
    public @interface RedPacketRoomType {
        // Room type codes are not contiguous (1, 5 and 10000), so treat them as ids rather than a
        // range.
        int ROOM_TYPE_LIVE = 1;
        int ROOM_TYPE_ENT = 5;
        int ROOM_TYPE_COURSE = 10000;
    }

    /**
     * Separate from mRoomType: it defaults to 0 and is not annotated with RedPacketRoomType.
     */
    public int liveRoomType;//房间类型
    public long mRoomId;
    public long mLiveId;
    /**
     * Defaults to ROOM_TYPE_LIVE, that is 1, when setRoomType is never called.
     */
    public int mRoomType = RedPacketRoomType.ROOM_TYPE_LIVE;
    public String mRoomName;
    /**
     * Held as a String rather than a boolean, so callers compare text.
     */
    public String isLiveAnchor;//是否是直播主播
    public String liveBroadcastState;//当前直播频道状态
    public long mReceiverId;//接收者 id
    public String anchorId;//主播 id
    public String liveCategoryId;//大分类id

    public ExtraRedPacketData setLiveRoomType(int liveRoomType) {
        this.liveRoomType = liveRoomType;
        return this;
    }

    public ExtraRedPacketData setRoomId(long roomId) {
        this.mRoomId = roomId;
        return this;
    }

    public ExtraRedPacketData setLiveId(long liveId) {
        this.mLiveId = liveId;
        return this;
    }

    public ExtraRedPacketData setRoomType(int roomType) {
        this.mRoomType = roomType;
        return this;
    }

    public ExtraRedPacketData setRoomName(String roomName) {
        this.mRoomName = roomName;
        return this;
    }

    public ExtraRedPacketData setIsLiveAnchor(String isLiveAnchor) {
        this.isLiveAnchor = isLiveAnchor;
        return this;
    }

    public ExtraRedPacketData setLiveBroadcastState(String liveBroadcastState) {
        this.liveBroadcastState = liveBroadcastState;
        return this;
    }

    public ExtraRedPacketData setReceiverId(long receiverId) {
        this.mReceiverId = receiverId;
        return this;
    }

    public ExtraRedPacketData setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public ExtraRedPacketData setLiveCategoryId(String liveCategoryId) {
        this.liveCategoryId = liveCategoryId;
        return this;
    }
}
