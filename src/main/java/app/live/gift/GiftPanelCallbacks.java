/*
 * Gift panel callbacks; tab changes and sends default to no-ops, so implementations only need
 * getUserInfo.
 */
package app.live.gift;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;

public interface GiftPanelCallbacks {
    default void onTabChanged(int type) {
    }

    default void onGiftSent(int count, long giftIndex) {
    }

    LiveUserInfo getUserInfo();
}
