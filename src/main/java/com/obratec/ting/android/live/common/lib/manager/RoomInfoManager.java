/*
 * Keeps the detail object and business type of the current live room in one shared instance. It
 * serves the room id, anchor uid and live id from that detail, each falling back to -1 when no
 * room is set. toJson and toJsonWithAnchor pack these four values into a JSON string.
 */
package com.obratec.ting.android.live.common.lib.manager;

import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;

import org.json.JSONObject;

public class RoomInfoManager {
    private int liveBizType = -1;
    private ILiveRoomDetail roomDetail;

    public static RoomInfoManager getInstance() {
        return RoomInfoManager.InstanceHolder.get();
    }

    public long getAnchorUid() {
        return this.roomDetail == null ? -1L : this.roomDetail.getHostUid();
    }

    public String toJson() {
        JSONObject json = new JSONObject();

        // Any exception while building the JSON yields an empty string instead of partial output.
        try {
            json.put("roomId", this.getRoomId());
            json.put("anchorUid", this.getAnchorUid());
            json.put("liveId", this.getLiveId());
            json.put("liveBizType", this.liveBizType);
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public long getLiveId() {
        return this.roomDetail == null ? -1L : this.roomDetail.getLiveId();
    }

    public String toJsonWithAnchor(long anchorUid) {
        JSONObject json = new JSONObject();

        try {
            json.put("roomId", this.getRoomId());
            json.put("anchorUid", anchorUid);
            json.put("liveId", this.getLiveId());
            json.put("liveBizType", this.liveBizType);
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public long getRoomId() {
        return this.roomDetail == null ? -1L : this.roomDetail.getRoomId();
    }

    public void reset() {
        this.roomDetail = null;
        this.liveBizType = -1;
    }

    /**
     * For a PersonLiveDetail the passed liveBizType is ignored and the type comes from the media
     * type: 1 maps to 1, 2 maps to 4, and anything else maps to -1. For example, media type 2 with
     * an argument of 7 stores 4. Any other detail stores the argument unchanged.
     */
    public void setRoom(ILiveRoomDetail detail, int liveBizType) {
        this.roomDetail = detail;
        if (detail instanceof PersonLiveDetail) {
            PersonLiveDetail personDetail = (PersonLiveDetail) detail;
            if (personDetail.getMediaType() == 1) {
                this.liveBizType = 1;
            } else if (personDetail.getMediaType() == 2) {
                this.liveBizType = 4;
            } else {
                this.liveBizType = -1;
            }
        } else {
            this.liveBizType = liveBizType;
        }

    }

    /**
     * The JVM initializes the nested holder on the first call to get, which makes creation lazy
     * and thread-safe without locking.
     */
    public static class InstanceHolder {
        private static final RoomInfoManager instance = new RoomInfoManager();

        static RoomInfoManager get() {
            return RoomInfoManager.InstanceHolder.instance;
        }
    }
}
