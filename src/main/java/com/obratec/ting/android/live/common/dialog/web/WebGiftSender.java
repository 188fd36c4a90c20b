package com.obratec.ting.android.live.common.dialog.web;

import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.xmutil.Logger;

/**
 * Sends a gift for a web page of the room (the H5 js bridge, the penguin full-screen page) through
 * the room's gift panel loader of the given class: one plain (not combo) send of count gifts to
 * receiverUid, answered through the callback. The gift must be one the loader has loaded;
 * otherwise the callback fails with code -1. sendType (which page sent it) has no field in the
 * loader's send request and is only logged.
 */
public final class WebGiftSender {

    private static final String TAG = "WebGiftSender";

    private WebGiftSender() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void sendGift(long giftId, int count, long receiverUid,
                                Class<? extends GiftPanelLoader> loaderClass, int sendType,
                                GiftPanelLoader.SendGiftCallback callback) {
        GiftPanelLoader loader = loaderClass != null ? GiftPanelLoader.getInstance((Class) loaderClass) : null;
        GiftInfoCombine.GiftInfo giftInfo = loader != null ? (GiftInfoCombine.GiftInfo) loader.getGiftInfoMap().get(giftId) : null;
        Logger.i(TAG, "sendGift giftId=" + giftId + " count=" + count + " receiverUid=" + receiverUid
                + " loader=" + loaderClass + " sendType=" + sendType + " found=" + (giftInfo != null));
        if (giftInfo == null) {
            if (callback != null) {
                callback.onFail2(-1, "gift " + giftId + " not loaded");
            }
            return;
        }
        loader.sendGiftWithToken(giftInfo, count, receiverUid, false, false, 0L, null, callback);
    }
}
