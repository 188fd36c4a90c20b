/*
 * Builds server endpoint URLs as strings from one shared instance, by joining fixed path fragments
 * onto host values inherited from ServerUrlConfig. Private helpers stack the prefixes: the live
 * host plus "diablo-web" and then "/v1" or "/v2"; the live host plus "frozen-goods-web" and then
 * "/v1"; and the live host plus "rm-mic-web/". Each public getter rebuilds its string on every
 * call and nothing is cached. The course variants differ from their plain versions only by
 * "/course" after the version segment.
 */
package com.obratec.ting.android.live.video.data.request;

import app.config3.ConfigDefaults;

import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

/**
 * 课程直播的Url
 */
public class IxbeVexUrlConstants extends ServerUrlConfig {

    /**
     * The instance is created when SingletonHolder is first initialized. The JVM does this once,
     * and thread-safely, on the first call here.
     */
    public static IxbeVexUrlConstants getInstance() {
        return SingletonHolder.getInstance8();
    }

    /**
     * No separator is added, so the host must end in a slash. With host "H/" this yields
     * "H/diablo-web", and getDiabloServiceBaseUrlV1 yields "H/diablo-web/v1".
     */
    private String getDiabloServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "diablo-web";
    }

    private String getDiabloServiceBaseUrlV1() {
        return getDiabloServiceBaseUrl() + "/v1";
    }

    private String getFrozenServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "frozen-goods-web";
    }

    private String getFrozenServiceBaseUrlV1() {
        return getFrozenServiceBaseUrl() + "/v1";
    }

    /**
     * Ends with a slash, unlike the other bases, so getVideoMixConfig appends "v1/..." without a
     * leading slash.
     */
    private String getMicSettingServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "rm-mic-web/";
    }

    private String getVideoLiveServiceBaseUrlV2() {
        return getDiabloServiceBaseUrl() + "/v2";
    }

    /**
     * The constructor is private, so SingletonHolder's INSTANCE is the only object.
     */
    private IxbeVexUrlConstants() {
    }

    /**
     * 商家店铺
     */
    public final String getAnchorShopUrl(long anchorUid) {
        // Uses the getMNetAddressHostS host rather than the live host. For example, anchorUid 42
        // gives that host + "anchor-sell/userCenter/shop/42?_full_with_transparent_bar=1".
        return getInstanse().getMNetAddressHostS() + "anchor-sell/userCenter/shop/" + anchorUid + "?_full_with_transparent_bar=1";
    }

    /**
     * 校验可领取优惠券，是否显示已领取
     */
    public final String getCheckLiveCouponDisplayUrl() {
        return getFrozenServiceBaseUrlV1() + "/user/coupons/check/display";
    }

    /**
     * 校验可领取优惠券，是否显示已领取（课程直播间）
     */
    public final String getCheckLiveCouponDisplayUrlInCourse() {
        return getFrozenServiceBaseUrlV1() + "/course/user/coupons/check/display";
    }

    /**
     * 直播间 鉴权接口
     */
    public final String getCourseLiveAuthCheckUrl() {
        // Skips the diablo-web base and uses its own "diablo-auth-web/v4" prefix on the live host.
        return getLiveServerMobileHttpHost() + "diablo-auth-web/v4/live/auth/check";
    }

    /**
     * 课程购物
     */
    public final String getCourseLiveGoShoppingUrl() {
        return getFrozenServiceBaseUrlV1() + "/course/user/live/shopping";
    }

    /**
     * 通过ID查询商品信息列表
     */
    public final String getCourseLiveGoodsListByIdsUrl() {
        return getFrozenServiceBaseUrlV1() + "/course/user/query/goods";
    }

    /**
     * 关注某个人接口
     */
    public final String getFollowOwnerUrl() {
        return getDiabloServiceBaseUrlV1() + "/live/chat/follow";
    }

    /**
     * 设置禁言接口
     */
    public final String getForbidUserUrl() {
        return getDiabloServiceBaseUrlV1() + "/live/user/forbidden";
    }

    /**
     * 优惠券列表
     */
    public final String getLiveCouponListUrl() {
        return getFrozenServiceBaseUrlV1() + "/user/coupons/list";
    }

    /**
     * 优惠券列表（课程直播间）
     */
    public final String getLiveCouponListUrlInCourse() {
        return getFrozenServiceBaseUrlV1() + "/course/user/coupons/list";
    }

    /**
     * 优惠券领取
     */
    public final String getLiveCouponReceiveUrl() {
        return getFrozenServiceBaseUrlV1() + "/user/coupons/receive";
    }

    /**
     * 优惠券领取（课程直播间）
     */
    public final String getLiveCouponReceiveUrlInCourse() {
        return getFrozenServiceBaseUrlV1() + "/course/user/coupons/receive";
    }

    /**
     * 直播服务器 - h5 地址
     */
    public String getLiveServerH5RankUrl() {
        return ConfigDefaults.configVersion == 1 ? getInstanse().getMLiveServerMobileHttpsHost() : getInstanse().getMLiveServerMobileHttpsHost();
    }

    /**
     * 时移记录
     */
    public final String getLiveTimeShiftUrl() {
        // Has no version segment, so the result is host + "diablo-web/time/shift/info".
        return getDiabloServiceBaseUrl() + "/time/shift/info";
    }

    /**
     * 查询商品售卖状态接口
     */
    public final String getQuerySellStatusUrl() {
        return getFrozenServiceBaseUrlV1() + "/live/goods/query";
    }

    /**
     * 取消禁言接口
     */
    public final String getRemoveForbiddenUserUrl() {
        return getDiabloServiceBaseUrlV1() + "/live/user/unforbidden";
    }

    /**
     * 分享.
     */
    public final String getShareCallbackUrl() {
        return getDiabloServiceBaseUrlV1() + "/live/chat/share";
    }

    /**
     * 分享.
     */
    public final String getShareSucceedCallbackUrl() {
        // Keeps a trailing slash, unlike getShareCallbackUrl, so the two URLs differ in both path
        // and ending.
        return getDiabloServiceBaseUrlV1() + "/live/share/callback/";
    }

    /**
     * 通过ID查询优惠券详情
     */
    public final String getSingleLiveCouponInfoUrl() {
        return getFrozenServiceBaseUrlV1() + "/user/coupon";
    }

    /**
     * 通过ID查询优惠券详情（课程直播间）
     */
    public final String getSingleLiveCouponInfoUrlInCourse() {
        return getFrozenServiceBaseUrlV1() + "/course/user/coupon";
    }

    /**
     * 一起关注接口
     */
    public final String getTogetherFollowUrl() {
        return getDiabloServiceBaseUrlV1() + "/anchor/together/follow";
    }

    public final String getUpdateDescriptionUrl() {
        return getDiabloServiceBaseUrlV1() + "/live/record/update";
    }

    /**
     * 用户进场接口
     */
    public final String getUserEntryUrl() {
        // Writes "/v2" inline instead of using getVideoLiveServiceBaseUrlV2, yet yields the same
        // host + "diablo-web/v2/live/user/entry" shape.
        return getDiabloServiceBaseUrl() + "/v2/live/user/entry";
    }

    public final String getVideoLiveHomeDataUrlV2() {
        return getVideoLiveServiceBaseUrlV2() + "/live/category/";
    }

    /**
     * 用户拉流地址接口
     */
    public final String getVideoLivePullStreamAddUrl() {
        // Ends in a slash, as getVideoLiveHomeDataUrlV2 does.
        return getDiabloServiceBaseUrlV1() + "/live/play/";
    }

    /**
     * 推荐的直播
     */
    public final String getVideoLiveRecommend() {
        return getDiabloServiceBaseUrlV1() + "/record/recommend";
    }

    /**
     * 直播记录详情
     */
    public final String getVideoLiveRecordDetailUrl() {
        return getDiabloServiceBaseUrlV1() + "/live/record/detail";
    }

    /**
     * 上报试看时间
     */
    public final String getVideoLiveReportTrySeeRemainTimeUrl() {
        // Like the auth check, this is built directly on "diablo-auth-web", here at v1.
        return getLiveServerMobileHttpHost() + "diablo-auth-web/v1/try/see/report";
    }

    /**
     * 直播间用户卡片信息
     */
    public final String getVideoLiveUserInfoUrl() {
        return getDiabloServiceBaseUrlV1() + "/live/user/card";
    }

    /**
     * 获得混流相关配置
     */
    public final String getVideoMixConfig() {
        // Gives host + "rm-mic-web/v1/getvideomixconfig".
        return getMicSettingServiceBaseUrl() + "v1/getvideomixconfig";
    }

    /**
     * 直播间用户信息
     */
    public final String getVideoRoomUserInfoUrl() {
        return getDiabloServiceBaseUrlV1() + "/live/userinfo";
    }

    /**
     * The nested holder defers construction until getInstance first touches it.
     */
    private static class SingletonHolder {
        private static final IxbeVexUrlConstants INSTANCE = new IxbeVexUrlConstants();

        static IxbeVexUrlConstants getInstance8() {
            return INSTANCE;
        }
    }
}
