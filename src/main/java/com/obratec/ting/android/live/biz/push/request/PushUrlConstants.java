/*
 * Builds the entertainment-hall push URLs by appending fixed paths to the live server host plus
 * "doom-web".
 */
package com.obratec.ting.android.live.biz.push.request;

import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

import java.util.Locale;

public class PushUrlConstants extends ServerUrlConfig {

    private static String getBaseUrl() {
        return getEntHallBaseUrl();
    }

    public final static String getEntHallBaseUrl() {
        return ServerUrlConfig.getInstanse().getLiveServerMobileHttpHost() + "doom-web";
    }

    public static String getPushFansUrl(long mRoomId) {
        // The room id goes into the path, e.g. 123 gives "<base>/entertain/push/123/v1".
        return getBaseUrl() + String.format(Locale.CHINA, "/entertain/push/%d/v1", mRoomId);
    }

    public static String getRemainPushUrl() {
        return getBaseUrl() + "/entertain/push/query/v1";
    }

}
