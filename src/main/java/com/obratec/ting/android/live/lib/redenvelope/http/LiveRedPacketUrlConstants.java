/*
 * Builds the mammon service endpoint URLs for live red packets on top of the inherited server
 * host, exposed through a lazily created singleton.
 */
package com.obratec.ting.android.live.lib.redenvelope.http;

import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

public class LiveRedPacketUrlConstants extends ServerUrlConfig {

    /**
     * Holder idiom: INSTANCE is created on the first call, and JVM class initialisation makes that
     * happen once without explicit locking.
     */
    public static LiveRedPacketUrlConstants getInstance() {
        return SingletonHolder.getInstance();
    }


    private LiveRedPacketUrlConstants() {
        super();
    }

    private static class SingletonHolder {
        private static final LiveRedPacketUrlConstants INSTANCE = new LiveRedPacketUrlConstants();

        static LiveRedPacketUrlConstants getInstance() {
            return INSTANCE;
        }
    }

    private String getLiveMammonServiceBaseUrl() {
        // The host string and "mammon" are joined with no separator, and each endpoint then
        // appends a path starting with "/".
        return getLiveServerMobileHttpsHost()
                + "mammon";
    }

    //是否关注用户
    public String getUserFollowCheckUrl() {
        return getLiveMammonServiceBaseUrl() +
                "/acquire/isFollowing";
    }

    /// 直播红包列表
    public String getRoomRedPacketListUrl() {
        return getLiveMammonServiceBaseUrl() + "/v2/packet/id/list/get";
    }

    /// 领取红包
    public String getRootRedPackUrl() {
        return getLiveMammonServiceBaseUrl() +
                "/v1/diamond/acquire";
    }

    /// 红包风控验证码确认
    public String getConfirmRedPacketRiskVerifyCodeUrl() {
        return getLiveMammonServiceBaseUrl() + "/v2/diamond/rc/confirm";
    }

}
