package com.obratec.ting.android.live.hall.entity.sponsor;

import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;

/**
 * A room's naming (sponsor) state as the sponsor page shows it: the naming gift, how many the
 * holder has sent and how many more take the naming over, the holder, and when the naming ends
 * (server time given too, so the countdown need not trust the device clock).
 */
public class EntRoomSponsorInfo {
    private boolean namingConfigured;
    private long endTime;
    private long currentTime;
    private GiftInfoCombine.GiftInfo giftInfo;
    private int quantity;
    private int requireQuantity;
    private NamingUserInfo namingUserInfo;

    public boolean isNamingConfigured() {
        return namingConfigured;
    }

    public void setNamingConfigured(boolean namingConfigured) {
        this.namingConfigured = namingConfigured;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public GiftInfoCombine.GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfoCombine.GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getRequireQuantity() {
        return requireQuantity;
    }

    public void setRequireQuantity(int requireQuantity) {
        this.requireQuantity = requireQuantity;
    }

    public NamingUserInfo getNamingUserInfo() {
        return namingUserInfo;
    }

    public void setNamingUserInfo(NamingUserInfo namingUserInfo) {
        this.namingUserInfo = namingUserInfo;
    }

    /**
     * The user who holds the naming now.
     */
    public static class NamingUserInfo {
        private long uid;
        private String nickname;
        private String logoPic;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLogoPic() {
            return logoPic;
        }

        public void setLogoPic(String logoPic) {
            this.logoPic = logoPic;
        }
    }
}
