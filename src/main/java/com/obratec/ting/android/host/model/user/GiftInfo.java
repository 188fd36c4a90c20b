/*
 * A plain bean for a gift display: a flag saying whether to show it, plus its text and url.
 * Nothing is checked, and displayGift is false until set.
 */
package com.obratec.ting.android.host.model.user;

public class GiftInfo {

    private boolean displayGift;
    private String giftText;
    private String giftUrl;

    public String getGiftText() {
        return giftText;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public boolean isDisplayGift() {
        return displayGift;
    }

    public void setDisplayGift(boolean displayGift) {
        this.displayGift = displayGift;
    }

    public void setGiftText(String giftText) {
        this.giftText = giftText;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }
}
