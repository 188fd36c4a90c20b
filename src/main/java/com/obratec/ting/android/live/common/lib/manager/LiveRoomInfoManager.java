/*
 * Keeps the current live room's detail and a few flags in one process-wide instance, and derives
 * room ids, type and viewer role from them for tracking parameters and request headers.
 * setRoomDetail installs the detail together with a fallback type. Until then, or after
 * clearRoomDetail, the getters return sentinels such as -1 or an empty title, and the parameter
 * builders add no room keys. The other setters store values that getters return as they are,
 * except anchorFlag, which isAnchor reads for some media types. The fields are plain and
 * unsynchronized.
 */
package com.obratec.ting.android.live.common.lib.manager;

import android.text.TextUtils;

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.common.lib.entity.ILiveRoomDetail;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import login.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

public class LiveRoomInfoManager {

    private ILiveRoomDetail roomDetail;
    /**
     * Fallback returned by getLiveType when there is no detail or the media type is unmapped; the
     * value 10000 also turns off media-type mapping.
     */
    private int defaultLiveType = 1;
    private int mode = -1;
    private boolean anchorFlag;
    private int extraState = 0;
    private int subFlag = 0;
    private long extraValue = 0L;

    private boolean officialLive;// 是否是官方直播

    public static LiveRoomInfoManager getInstance() {
        return LiveRoomInfoManager.SingletonHolder.get();
    }

    public void setOfficialLive(boolean officialLive) {
        this.officialLive = officialLive;
    }

    public void setExtraState(int extraState) {
        this.extraState = extraState;
    }

    //主播uid
    public long getAnchorId() {
        return roomDetail == null ? -1L : roomDetail.getHostUid();
    }

    public int getSubFlag() {
        return subFlag;
    }

    /**
     * Returns a new map. isLiveAnchor is "0" when isAnchor() is true and "1" otherwise. Unlike
     * fillLiveParams, it also adds uid and isOfficialLive.
     */
    public Map<String, String> buildLiveParams() {
        Map<String, String> params = new HashMap<>();
        if (roomDetail == null) {
            return params;
        }
        params.put("liveId", getLiveId() + "");
        params.put("roomId", getRoomId() + "");
        params.put("LiveBroadcastState", getBroadcastState() + "");
        params.put("liveRoomName", getRoomTitle());
        params.put("liveRoomType", getLiveType() + "");
        params.put("isLiveAnchor", isAnchor() ? "0" : "1");
        params.put("anchorId", getAnchorId() + "");
        params.put("uid", UserInfoManager.getUid2() + "");
        params.put("liveCategoryId", getSubBizType() + "");
        params.put("isOfficialLive", officialLive + "");
        return params;
    }

    public long getChatId() {
        return roomDetail == null ? -1L : roomDetail.getChatId();
    }

    /**
     * Writes the room keys into the caller's map, overwriting any entries with the same names, and
     * creates a map if null is passed. Without a detail the map comes back unchanged. It omits uid
     * and isOfficialLive.
     */
    public Map<String, String> fillLiveParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (roomDetail == null) {
            return params;
        }
        params.put("liveId", String.valueOf(getLiveId()));
        params.put("roomId", String.valueOf(getRoomId()));
        params.put("LiveBroadcastState", String.valueOf(getBroadcastState()));
        params.put("liveRoomName", getRoomTitle());
        params.put("liveRoomType", String.valueOf(getLiveType()));
        params.put("isLiveAnchor", isAnchor() ? "0" : "1");
        params.put("anchorId", String.valueOf(getAnchorId()));
        params.put("liveCategoryId", String.valueOf(getSubBizType()));
        return params;
    }

    public String getModeString() {
        return String.valueOf(mode);
    }


    public int getBroadcastState() {
        return roomDetail == null ? -1 : roomDetail.getStatus();
    }

    public long getLiveId() {
        return roomDetail == null ? -1L : roomDetail.getLiveId();
    }

    public String getRoomTitle() {
        return roomDetail == null ? "" : roomDetail.getRoomTitle();
    }

    /**
     * Maps media type 1 to 1, 2 to 4 and 3 to 5, and any other type to the fallback. Example:
     * setRoomDetail(d, 1) with media type 2 gives 4, but setRoomDetail(d, 10000) gives 10000.
     */
    public int getLiveType() {
        if (roomDetail == null) {
            return defaultLiveType;
        }
//        type为10000时不按mediaType转换
        if(defaultLiveType == 10000){
            return defaultLiveType;
        }
        if (roomDetail.getMediaType() == 1) {
            return 1;
        } else if (roomDetail.getMediaType() == 2) {
            return 4;
        } else if (roomDetail.getMediaType() == 3) {
            return 5;
        }
        return defaultLiveType;
    }

    public int getSubBizType() {
        if (roomDetail == null) {
            return -1;
        }
        return roomDetail.getRoomSubBizType();
    }

    /**
     * Gives 2 only when getLiveType() is 4, which happens for media type 2 or when a fallback of 4
     * is used; every other case gives 1.
     */
    public int getPlayerType() {
        return getLiveType() == 4 ? 2 : 1;
    }

    /**
     * The value is boxed from the primitive field. setExtraValue unboxes its argument, so callers
     * must not pass null.
     */
    public Long getExtraValue() {
        return extraValue;
    }

    public String getExtraStateString() {
        return String.valueOf(extraState);
    }

    public long getRoomId() {
        return roomDetail == null ? -1L : roomDetail.getRoomId();
    }

    /**
     * Tracing headers are built from the request id only when the detail is a BaseRoomDetail;
     * otherwise the result is an empty map.
     */
    public Map<String, String> getRequestHeaders() {
        Map<String, String> map = new HashMap<>();
        if (roomDetail instanceof BaseRoomDetail) {
            map = TraceProps.createClickTraceProps(((BaseRoomDetail) roomDetail).getXmRequestId());
        }
        return map;
    }

    /**
     * Same rule as getRequestHeaders, but the slip-page trace props also carry the room id.
     */
    public Map<String, String> getRequestParamsWithRoom() {
        Map<String, String> map = new HashMap<>();
        if (roomDetail instanceof BaseRoomDetail) {
            map = TraceProps.createSlipPageTraceProps(((BaseRoomDetail) roomDetail).getXmRequestId(), String.valueOf(getRoomId()));
        }
        return map;
    }

    /**
     * False without a detail. For media types 1 and 2 the result is the flag stored by
     * setAnchorFlag; for any other type it compares the host uid with the logged-in uid.
     */
    public boolean isAnchor() {
        return roomDetail == null ? false :
                roomDetail.getMediaType() == 1 ||
                        roomDetail.getMediaType() == 2 ?
                        (this.anchorFlag) : roomDetail.getHostUid() == UserInfoManager.getUid2();
    }

    /**
     * 当前房间是否拥有request id
     */
    public boolean hasXmRequestId() {
        // The instanceof test is already false for null, so the result is false whenever no
        // BaseRoomDetail is set.
        if (roomDetail != null && roomDetail instanceof BaseRoomDetail) {
            return !TextUtils.isEmpty(((BaseRoomDetail) roomDetail).getXmRequestId());
        }

        return false;
    }

    public void clearRoomDetail() {
        roomDetail = null;
    }

    public void setSubFlag(int subFlag) {
        this.subFlag = subFlag;
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAnchorFlag(boolean anchorFlag) {
        this.anchorFlag = anchorFlag;
    }

    // defaultLiveType:roomType
    public void setRoomDetail(ILiveRoomDetail roomDetail, int defaultLiveType) {
        // Passing null clears the room the same way clearRoomDetail does, and it still replaces
        // the fallback type.
        this.roomDetail = roomDetail;
        this.defaultLiveType = defaultLiveType;
    }

    public void setExtraValue(Long extraValue) {
        this.extraValue = extraValue;
    }

    /**
     * INSTANCE is created once, when this holder class is first initialized; JVM class
     * initialization makes that creation thread-safe without locking.
     */
    public static class SingletonHolder {
        private static final LiveRoomInfoManager INSTANCE = new LiveRoomInfoManager();

        static LiveRoomInfoManager get() {
            return INSTANCE;
        }
    }
}
