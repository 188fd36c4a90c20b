/*
 * Singleton that builds entertainment-room endpoint URLs by appending fixed paths to the host from
 * getLiveServerMobileHttpHost(). Paths fall under four service bases: doom-web,
 * lamia-authorize-web, gift and gift-rank. Each base is the host and the service name joined with
 * no separator added, and each path after a base starts with a slash. Several getters end with
 * System.currentTimeMillis() as the last path segment, so each call gives a different URL. Every
 * URL is built fresh on each call and none is cached.
 */
package com.obratec.ting.android.live.hall.data;

import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

public class LiveEntUrlConstants extends ServerUrlConfig {

    /**
     * The holder class is initialized only on the first getInstance() call, and the JVM runs class
     * initialization once, so exactly one instance is ever built.
     */
    public static LiveEntUrlConstants getInstance() {
        return LiveEntUrlConstants.SingletonHolder.get();
    }

    /**
     * Private, so getInstance() is the only way to obtain an instance.
     */
    private LiveEntUrlConstants() {
    }

    private static class SingletonHolder {
        private static final LiveEntUrlConstants INSTANCE = new LiveEntUrlConstants();

        static LiveEntUrlConstants get(){
            return INSTANCE;
        }
    }

    /**
     * doom 服务基础请求url
     */
    public String getLiveDoomServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "doom-web";
    }

    /**
     * 穿戴地址获取
     */
    public String getEntResourceTemplateUrlV1() {
        return getLiveDoomServiceBaseUrl() + "/entertain/source/query/v1";
    }

    /**
     * 基础鉴权服务
     */
    private String getLiveLamiaAuthorizeServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "lamia-authorize-web";
    }

    public String getLiveGiftServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "gift";
    }

    /**
     * 获取播放地址
     */
    public String getStreamPlayUrls() {
        // Unlike the doom-web endpoints, this one uses the lamia-authorize-web base, and it ends
        // with the current epoch milliseconds.
        return getLiveLamiaAuthorizeServiceBaseUrl() + "/v1/entertain/play/" + System.currentTimeMillis();
    }

    /**
     * 获取交互式游戏超链接
     */
    public String getInteractiveGameUrl() {
        return getLiveDoomServiceBaseUrl() + "/doom/entertain/enter";
    }

    /**
     * 获取PK提示信息
     */
    public String getPKLimitNotifyUrl() {
        return getLiveDoomServiceBaseUrl() + "/entertain/room/pk/pop/info";
    }

    private String getLiveGalvoVioServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "gift-rank";
    }

    /**
     * 获取用户信息v2
     */
    public String getUserInfo(long uid) {
        // The uid is placed as a path segment unchanged. For example, uid 42 gives the doom base
        // followed by /entertain/userinfo/42/v2, and zero or negative values are inserted the same
        // way.
        return getLiveDoomServiceBaseUrl() + "/entertain/userinfo/" + uid + "/v2";
    }

    /**
     * 新建创建房间接口
     */
    public String createEntHallRoomV1() {
        return getLiveDoomServiceBaseUrl() + "/entertain/room/create/v1";
    }

    /**
     * 新建房间详情接口v2
     */
    public final String getEntRoomDetailV2(long roomId) {
        // Declared final, unlike the other getters, so a subclass cannot override it. The room id
        // comes before the v2 segment, and the timestamp is last.
        return getLiveDoomServiceBaseUrl() + "/entertain/room/" + roomId + "/v2/" + System.currentTimeMillis();
    }

    /**
     * 踢出用户请求接口
     */
    public String getKickOutUrl() {
        return getLiveDoomServiceBaseUrl() + "/entertain/room/v1/kick/out";
    }

    /**
     * 游客观看到真实用户的切换
     */
    public String getGuestStartEnterRoomUrlV1(long roomId) {
        return getLiveDoomServiceBaseUrl() + "/entertain/room/" + roomId + "/v1/guest_enter/" + System.currentTimeMillis();
    }

    /**
     * 进房统计接口
     */
    public String getStatEnterRoomUrlV1(long roomId) {
        // The room id and timestamp are placed as in the room detail URL, but under the enter
        // path.
        return getLiveDoomServiceBaseUrl() + "/entertain/room/" + roomId + "/v2/enter/" + System.currentTimeMillis();
    }

    /**
     * 房间信息更新V1
     */
    public String updateEntHallRoomInfoV1() {
        return getLiveDoomServiceBaseUrl() + "/entertain/room/update/v1";
    }

    /**
     * 获取贡献榜信息V3
     */
    public String getEntHallRankV3() {
        // Built on the gift-rank base rather than doom-web.
        return getLiveGalvoVioServiceBaseUrl() + "/v3/hall/gift/rank";
    }

    /**
     * 荣耀信息接口
     */
    public String getEntHallGloryRank() {
        return getLiveDoomServiceBaseUrl() + "/entertain/room/party/honor/info";
    }

    /**
     * 房间赞助，获取赞助要求
     */
    public String getRoomSponsorInfoUrl() {
        // The three sponsor URLs share the gift base and differ only in their last path segment.
        return getLiveGiftServiceBaseUrl() + "/v1/gift/naming/requirement";
    }

    /**
     * 房间赞助，获取赞助设置状态
     */
    public String getRoomSponsorSettingStatusUrl() {
        return getLiveGiftServiceBaseUrl() + "/v1/gift/naming/query";
    }

    /**
     * 房间赞助配置，设置赞助
     */
    public String getRoomSponsorSettingUrl() {
        return getLiveGiftServiceBaseUrl() + "/v1/gift/naming/config";
    }

    /**
     * 添加主持人接口
     */
    public String addCompere() {
        return getLiveDoomServiceBaseUrl() + "/entertain/presenter/add/v1";
    }

    /**
     * 清空主持人接口
     */
    public String clearCompereRule() {
        return getLiveDoomServiceBaseUrl() + "/entertain/presenter/remove/v1";
    }

    /**
     * 获取主持人接口
     */
    public String getCompereList() {
        return getLiveDoomServiceBaseUrl() + "/entertain/presenter/list/v1/" + System.currentTimeMillis();
    }

    /**
     * 设置管理员接口
     */
    public String addAdmin() {
        return getLiveDoomServiceBaseUrl() + "/entertain/admin/add/v1";
    }

    /**
     * 移除管理员接口
     */
    public String removeAdmin() {
        return getLiveDoomServiceBaseUrl() + "/entertain/admin/remove/v1";
    }

    /**
     * 获取管理员接口
     */
    public String getManagerList() {
        return getLiveDoomServiceBaseUrl() + "/entertain/admin/list/v1/" + System.currentTimeMillis();
    }

    /**
     * Same uid placement as getUserInfo, but under userstatus with v1 and no timestamp.
     */
    public String getBizUserInfo(long uid) {
        return getLiveDoomServiceBaseUrl() + "/entertain/userstatus/" + uid + "/v1";
    }

    /**
     * 解禁禁言接口
     */
    public String banUser() {
        return getLiveDoomServiceBaseUrl() + "/entertain/room/ban/v1";
    }

    /**
     * 获取禁言列表接口
     */
    public String getSpeakBanList() {
        return getLiveDoomServiceBaseUrl() + "/entertain/room/ban/list/" + System.currentTimeMillis();
    }

    /**
     * 获取我的房間列表接口
     */
    public String getEntMyRoomExcludeKtvV5() {
        return getLiveDoomServiceBaseUrl() + "/entertain/my/page/v5/" + System.currentTimeMillis();
    }
    /**
     * 获取我喜歡的房間列表v1
     */
    public String getMyFavorRoomListV1() {
        return getLiveDoomServiceBaseUrl() + "/entertain/favorite/list/v1/" + System.currentTimeMillis();
    }



    /**
     * 恋爱模式规则H5页面
     */
    public String getEntLoveModeH5Rule() {
        // A fixed absolute address that, unlike every other getter here, does not use the
        // configurable host.
        return "https://pages.app.example/mkt/act/202ddba7a9e194f1";
    }
}
