/*
 * Charge notice config cached in one static field. getConfigAsync() serves the cache when set, and
 * otherwise requests it through LiveRequestApi and stores the result; parse() builds an instance
 * from a response's data object.
 */
package com.obratec.ting.android.live.common.lib.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.liveurl.LiveRequestApi;

import callback.ResultCallback;

import org.json.JSONObject;

//收费通知
public class ChargeNotice {
    /**
     * Shared by all callers and written by setConfig(), which getConfigAsync() calls on every
     * successful response, null included.
     */
    private static ChargeNotice config;

    public boolean noticed = false;
    public String onEnterRoomTip;
    public String balanceNotEnoughTip;
    public boolean popTipOnEnterRoom;

    static void setConfig(ChargeNotice config) {
        ChargeNotice.config = config;
    }

    public static ChargeNotice getConfig() {
        return config;
    }

    public static void getConfigAsync(final ResultCallback<ChargeNotice> runnable) {
        // A failed request leaves the cache unset and a null success result stores null, so either
        // way the next call requests again; when cached, the callback runs before this method
        // returns.
        if (config == null) {
            LiveRequestApi.getChargeNotice(new ResultCallback<ChargeNotice>() {
                @Override
                public void onSuccess(@Nullable ChargeNotice chargeNotice) {
                    ChargeNotice.setConfig(chargeNotice);
                    if (null != runnable) {
                        runnable.onSuccess(chargeNotice);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (null != runnable) {
                        runnable.onError(code, message);
                    }
                }
            });
        } else {
            if (null != runnable) {
                runnable.onSuccess(config);
            }
        }
    }

    /**
     * Returns null for empty input, malformed JSON or no data object; absent keys give "" tips and
     * false for popTipOnEnterRoom, and noticed stays false.
     */
    public static ChargeNotice parse(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json).optJSONObject("data");
                if (obj != null) {
                    ChargeNotice chargeNotice = new ChargeNotice();
                    chargeNotice.balanceNotEnoughTip = obj.optString("balanceNotEnoughTip");
                    chargeNotice.onEnterRoomTip = obj.optString("onEnterRoomTip");
                    chargeNotice.popTipOnEnterRoom = obj.optBoolean("popTipOnEnterRoom");
                    return chargeNotice;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
