/*
 * Maps a JSON reply with a ret code and BaseSendResp data through the shared Gson; parse returns
 * null when mapping throws.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

import com.obratec.ting.android.live.common.lib.utils.GsonUtils;

public class CommonResponse {
    public int ret;

    public BaseSendResp data;


    public static CommonResponse parse(String object) {
        try {
            return GsonUtils.sGson.fromJson(object, CommonResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
