/*
 * Builds the avatar query URLs on the live server host taken from ServerUrlConfig. Both public
 * getters append their own suffix to one shared base path. Lazy creation of the single instance
 * happens through a holder class, and the private constructor blocks other instances.
 */
package com.obratec.ting.android.live.common.lib.avatarcache;

import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

public class LiveUserAvatarUrlConstants extends ServerUrlConfig {

    private String getBaseChatAvatarUrl(){
        // The host is read on every call, and no separator is inserted, so the result is exactly
        // the host followed by this path.
        return  getLiveServerHost() + "chat-user-web/head/query";
    }


    /**
     * 直播管理后台，根据红人用户ID统一查询头像
     */
    public String getUserAvatarByMultiUid(){
        return  getBaseChatAvatarUrl() + "/batch";
    }

    /**
     * 直播管理后台，根据红人用户ID统一查询头像
     */
    public String getUserAvatarBySingleUid(){
        return  getBaseChatAvatarUrl() + "/click";
    }


    //use singleton
    private static class SingletonHolder {
        /**
         * Created when the holder class first loads, on the first getInstance call. JVM class
         * initialization runs this only once.
         */
        private static final LiveUserAvatarUrlConstants INSTANCE = new LiveUserAvatarUrlConstants();

        static LiveUserAvatarUrlConstants getInstance5() {
            return INSTANCE;
        }
    }

    public static LiveUserAvatarUrlConstants getInstance() {
        return LiveUserAvatarUrlConstants.SingletonHolder.getInstance5();
    }

    private LiveUserAvatarUrlConstants() {
    }
}
