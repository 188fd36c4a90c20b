/*
 * Lists the bizCodes treated as audio pushes. Both methods spell out the same five codes, so a
 * change to one must be made in the other.
 */
package com.obratec.ting.android.host.manager.apppush;

import android.text.TextUtils;

public class PushBizCodes {
    /**
     * Returns a new array on each call, so callers may change it freely.
     */
    public static String[] getAudioBizCodes(){
        return new String[]{"audio",
                "live_high_user_stickiness",
                "live_not_followed",
                "live_not_followed_listen",
                "live-reserve-business"};
    }

    /**
     * Null or empty input yields false; matching is exact and case-sensitive.
     */
    public static boolean isAudioBizCode(String bizCode){
        if(TextUtils.isEmpty(bizCode)){
            return false;
        }
        return ("audio".equals(bizCode)
                || "live_high_user_stickiness".equals(bizCode)
                || "live_not_followed".equals(bizCode)
                || "live_not_followed_listen".equals(bizCode)
                || "live-reserve-business".equals(bizCode));
    }
}
