// Stand-in for the live ad SDK's room promotion view: it shows no ad, so its show listener is never told of one.
package com.obratec.ting.android.live.ad.view.room;

public class LiveAdPromotionView {

    /**
     * Told when the promotion area shows or hides.
     */
    public interface AdShowListener {
        void onShow(boolean isShow);
    }
}
