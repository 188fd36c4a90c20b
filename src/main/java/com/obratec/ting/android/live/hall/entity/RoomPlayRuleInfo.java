/*
 * Holds a room's play-rule text with its title, favorite flag and optional fan-club and fan-medal
 * data. The constructor sets only the four basic fields. The cover URLs are private and stay null
 * until their setters are called, and the two nullable club fields are assigned directly by
 * callers.
 */
package com.obratec.ting.android.live.hall.entity;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.live.net.model.RevenueMedalInfoBean;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;

public class RoomPlayRuleInfo {

    public long roomId;
    public String title;
    public String content;
    public boolean favorite;

    /**
     * Nullable: callers must check it before reading any fan-club fields.
     */
    @Nullable
    public LiveUserInfo.FansClubVoBean fansClubInfo;
    @Nullable
    public RevenueMedalInfoBean fansMedalInfo;

    private String  largeCoverUrl;
    private String  middleCoverUrl;
    private String  smallCoverUrl;

    /**
     * Leaves the cover URLs, fansClubInfo and fansMedalInfo null.
     */
    public RoomPlayRuleInfo(long roomId, String title, String content, boolean favorite) {
        this.roomId = roomId;
        this.title = title;
        this.content = content;
        this.favorite = favorite;

    }

    public String getLargeCoverUrl() {
        return largeCoverUrl;
    }

    public String getMiddleCoverUrl() {
        return middleCoverUrl;
    }

    public String getSmallCoverUrl() {
        return smallCoverUrl;
    }

    public void setLargeCoverUrl(String largeCoverUrl) {
        this.largeCoverUrl = largeCoverUrl;
    }

    public void setMiddleCoverUrl(String middleCoverUrl) {
        this.middleCoverUrl = middleCoverUrl;
    }

    public void setSmallCoverUrl(String smallCoverUrl) {
        this.smallCoverUrl = smallCoverUrl;
    }
}
