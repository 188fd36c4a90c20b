/*
 * Mutable holder for a room sponsor setting: the duration type, the naming user id, the chosen
 * gift and its quantity, read and written through plain getters and setters.
 */
package com.obratec.ting.android.live.hall.entity.sponsor;

import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;

public class EntRoomSponsorSettingStatus {
    private int durationType;
    private long namingUid;
    /**
     * Stored and returned by reference as given, including null.
     */
    private GiftInfoCombine.GiftInfo giftInfo;
    private int quantity;

    public int getDurationType() {
        return durationType;
    }

    public void setDurationType(int durationType) {
        this.durationType = durationType;
    }

    public long getNamingUid() {
        return namingUid;
    }

    public void setNamingUid(long namingUid) {
        this.namingUid = namingUid;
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
}
