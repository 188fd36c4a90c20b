/*
 * Abstract base for live room details implementing ILiveRoomDetail: it holds the room id, request
 * id, pendant roll flag and fans-rank url, and returns fixed defaults ('' , false or 0) from the
 * descriptive getters unless a subclass overrides them.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.NonNull;

public abstract class BaseRoomDetail implements ILiveRoomDetail {

    protected long roomId;
    private boolean pendantRollFlag;
    private String xmRequestId;
    protected String fansRankUrl;

    public String getXmRequestId(){
        return xmRequestId;
    }

    /**
     * Empty string rather than null, so callers can test with isEmpty without a separate null
     * check.
     */
    public String getRoomNormalBackgroundUrl() {
        return "";
    }

    public String getRoomDynamicBackgroundUrl() {
        return "";
    }

    public boolean isFollowAnchor() {
        return false;
    }

    public int getCategoryId() {
        return 0;
    }

    public String getFansClubHtmlUrl() {
        return "";
    }

    /**
     * Returns the fansRankUrl field, which stays null until a subclass assigns it, unlike the
     * empty-string default of the other getters.
     */
    @Override
    public String getRoomGalvoVioPopUrl() {
        return fansRankUrl;
    }

    public String getRoomName() {
        return "";
    }

    public void setXmRequestId(String xmRequestId) {
        this.xmRequestId = xmRequestId;
    }

    public boolean isPendantRollFlag() {
        return pendantRollFlag;
    }

    public void setPendantRollFlag(boolean pendantRollFlag) {
        this.pendantRollFlag = pendantRollFlag;
    }

    public boolean isFirstComment(){
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return "BaseRoomDetail{" +
                "roomId=" + roomId +
                ", pendantRollFlag=" + pendantRollFlag +
                ", xmRequestId='" + xmRequestId + '\'' +
                ", fansRankUrl='" + fansRankUrl + '\'' +
                '}';
    }
}
