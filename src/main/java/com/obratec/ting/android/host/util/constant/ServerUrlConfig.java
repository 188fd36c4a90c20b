/*
 * Builds the request URLs the app uses, each by joining a base host with a fixed path and
 * sometimes a millisecond timestamp or a caller's argument. Callers reach it through the lazily
 * created instance from getInstanse. The host getters pass each host constant through
 * AppForegroundUtil.resolveHost, and most endpoint getters append a path to one of those results.
 * A few getters instead read ConfigDefaults.configVersion to choose between two bases, and
 * switchOnline writes that field and hands the same environment value to several other components.
 * The only per-instance state is a cached choice of which host serves the dog-portal paths, filled
 * on first use.
 */
package com.obratec.ting.android.host.util.constant;

import app.util3.AppForegroundUtil;
import app.config3.ConfigDefaults;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.loginservice.AuthConfig;
import app.abtest.ConfigCenterImpl;
import envswitch.EnvSwitchReceiver;
import environment.AppEnvironment;
import player.PlayerManager;
import upload.config.UploadUrlBuilder;

/**
 * Besides the two dog-portal fields, the data here is static. XDCS_COLLECT_ADDRESS and the SHARE_
 * strings are non-final public statics, so code elsewhere can reassign them, and that changes the
 * results of every getter that reads them afterwards.
 */
public class ServerUrlConfig {

    /**
     * Every host constant except PERSONAL_LIVE_PLAY_STATISTICS ends with '/', so the paths
     * appended by the getters below start without one. Most constants are read only through the
     * resolveHost getters; the two captcha constants are concatenated directly.
     */
    private static final String SERVER_NET_ADDRESS = "http://mobile.appserver.example/";//大象头
    private static final String SERVER_NET_ADDRESS_MCD = "http://mres.appserver.example/";//大象头
    private static final String SERVER_NET_ADDRESS_M = "http://m.appserver.example/";//大象尾
    private static final String SERVER_NET_ADDRESS_S = "https://mobile.appserver.example/";//大象头S
    protected static final String SERVER_NET_ADDRESS_M_S = "https://m.appserver.example/";//大象尾S
    private static final String SERVER_NET_HOST = "http://www.appserver.example/";
    private static final String SERVER_USERINFO_ADDRESS = "http://hybrid.appserver.example/"; // b端头
    private static final String SERVER_USERINFO_ADDRESS_S = "https://hybrid.appserver.example/"; // b端头
    private static final String SEARCH = "http://search.appserver.example/";//搜索
    private static final String SERVER_ACTIVITY_ADDRESS = "http://activity.appserver.example/";
    private static final String SERVER_NET_PASSPORT_S = "https://passport.appserver.example/";
    private static final String SERVER_NET_PASSPORT = "http://passport.appserver.example/";
    private static final String SERVER_NET_PUSH = "http://pns.appserver.example/";//消息推送相关
    /**
     * getPicIdentifyCodeUrl, getPicIdentifyCodeInfoUrl and getPicIdentifyCodeVerifyUrl pick this
     * base only when ConfigDefaults.configVersion is 1. Any other value, including 4 and 6,
     * selects the TEST base on the next line.
     */
    private static final String PIC_IDENTIFY_CODE_URL = "https://appserver.example/";  //图片验证码请求，正式环境
    private static final String PIC_IDENTIFY_CODE_URL_TEST = "https://test.appserver.example/";  //图片验证码请求，灰度环境
    private static final String UPLOAD_NET_ADDRESS = "http://upload.appserver.example/";
    private static final String SERVER_MLIVE_MOBILE_HTTPS = "https://mlive.appserver.example/";//直播相关
    private static final String SERVER_LIVE_M_HTTPS = "https://m.appserver.example/";
    private static final String SERVER_LIVE_MOBILE_HTTPS = "https://live.appserver.example/";//直播相关
    private static final String SERVER_LIVE_MOBILE_HTTP = "http://live.appserver.example/";//直播相关
    private static final String LIVE_SERVER_ADDRESS = "http://live.appserver.example/";
    private static final String SERVER_API_ADDRESS_S = "https://api.appserver.example/";
    private static final String SERVER_MP_ADDRESS = "http://mp.appserver.example/";//钱包
    private static final String SERVER_MP_ADDRESS_S = "https://mp.appserver.example/";//钱包
    private static final String SERVER_XIMALAYA_ACT = "http://ad.appserver.example/";
    private static final String SERVER_NET_PUSH_PULL_ADDRESS = "https://pull.appserver.example/";
    /**
     * Read again on each call of getXDCSCollectAddressHost, so assigning a new value here
     * redirects every xdcs post URL built after that, such as getPostCDN and collectError.
     */
    public static String XDCS_COLLECT_ADDRESS = "http://xdcs-collector.appserver.example/";

    /**
     * 个人直播-流量统计
     */
    private static final String PERSONAL_LIVE_PLAY_STATISTICS = "http://play.appserver.example";

    /**
     * 分享后要访问的页面
     */
    public static String SHARE_TRACK = "track"; //声音
    public static String SHARE_ACTIVITY = "activity";  //活动
    public static String SHARE_ACTIVITY_VOTE = "activity/vote";  //投票页面
    public static String SHARE_ACTIVITY_TRACK = "activity/track";  //声音页面
    public static String SHARE_USER = "user";  //个人详情
    /**
     * SHARE_PERSONALLIVE, SHARE_MEMBER and SHARE_RANK each get their own endpoint in
     * getShareContent. Any other value passed there is spliced into the generic
     * mobile/v1/<type>/share/content path.
     */
    public static String SHARE_PERSONALLIVE = "personallive";  //个人直播
    public static String SHARE_MEMBER = "member";  //vip会员
    public static String SHARE_RANK = "rank";  //榜单
    public static String SHARE_LINK = "link";  //h5
    public static String SHARE_SPECIAL="special";//主题


    /**
     * Holds the same string as SERVER_NET_ADDRESS but is resolved separately through
     * getServerSkinHost, which builds the private-setting URLs.
     */
    private static final String SERVER_SKIN = "http://mobile.appserver.example/";

    /**
     * Chooses the base host for the dog-portal paths. On the first call it reads the
     * "sys"/"is_use_old_dog_portal_server" switch from ConfigCenterImpl, defaulting to false, and
     * stores its negation. A stored true selects the MCD host and a stored false selects the main
     * host. For example, if the switch reads true, userNewDogPortal becomes false and every later
     * call returns getServerNetAddressHost().
     */
    private String getDogPortalHost() {
        if (!hasInitUserNewDogPortal) {
            //默认为新的
            userNewDogPortal = !ConfigCenterImpl.getInstance().getBoolOrDefault("sys", "is_use_old_dog_portal_server", false);
            // The flag is set only after the read, so the config center is queried once per
            // instance. A later change to the switch is not seen until a new instance exists, and
            // getInstanse only ever creates one.
            hasInitUserNewDogPortal = true;
        }
        return userNewDogPortal ? getServerNetMcdAddressHost() : getServerNetAddressHost();

    }

    /**
     * The current time in milliseconds becomes the last path segment. A call at 1700000000000 ms
     * yields host + "dog-portal/checkOld/h5/1700000000000", so calls made in different
     * milliseconds never return the same string.
     */
    public String getLastestCompInfoUrl() {

        return getDogPortalHost() + "dog-portal/checkOld/h5/" + System.currentTimeMillis();
    }

    /**
     * These fields are declared below the method that uses them, but Java assigns instance field
     * initializers in the constructor before any method can run. The first getDogPortalHost call
     * therefore always sees false here and true in userNewDogPortal.
     */
    private boolean hasInitUserNewDogPortal = false;
    //true 使用新狗狗
    private boolean userNewDogPortal = true;

    private String getMicroLessonBaseUrlV1() {
        return getServerNetAddressHost() + "microlesson-web/v1/";
    }

    /**
     * Only type 1 selects the series path; every other type, including 0 and negatives, falls
     * through to the lesson path. For example, id 42 with type 1 gives main host +
     * "microlesson-web/v1/cps/series/42", while type 2 gives ".../cps/lesson/42".
     */
    public String getRewardShareWeikeContentUrl(long id, int type) {
        if (type == 1) {
            return getMicroLessonBaseUrlV1() + "cps/series/" + id;
        }
        return getMicroLessonBaseUrlV1() + "cps/lesson/" + id;
    }

    /**
     * The four universal-comment actions share one host and prefix and differ only in the final
     * segment: like, cancelLike, hate and cancelHate.
     */
    public String likeCommentUniversalUrl() {
        return getServerNetAddressHost() + "universal-comment-mobile/like";
    }

    public String unlikeCommentUniversalUrl() {
        return getServerNetAddressHost() + "universal-comment-mobile/cancelLike";
    }

    public String hateCommentUniversalUrl() {
        return getServerNetAddressHost() + "universal-comment-mobile/hate";
    }

    public String cancelHateCommentUniversalUrl() {
        return getServerNetAddressHost() + "universal-comment-mobile/cancelHate";
    }

    public String getCheckUserLiveStatusListUrl() {
        return getServerNetAddressHost() + "lamia/v2/user/live/status";
    }

    public String getMobileSettingTypes() {
        return getServerNetAddressHost() + "mobile-user/setting/gettypes";
    }

    public String setMobileSettings() {
        return getServerNetAddressHost() + "mobile-settings/v2/set";
    }

    /**
     * The legal-page getters return fixed strings that do not pass through resolveHost.
     * getUserAgreement and getRegisterRule return the identical URL.
     */
    public String getChildPrivacyRule() {
        return "https://passport.appserver.example/page/information_protection";//隐私政策
    }

    public String getUserAgreement() {
        return "https://pages.appsite.example/user-agreement";
    }

    public String getRegisterRule() {
        return "https://pages.appsite.example/user-agreement";
    }

    public String getPrivacyRule() {
        return "https://pages.appsite.example/privacy-policy";
    }

    public String getThirdPartyDataUrl() {
        return "https://pages.appsite.example/share-list";
    }

    /**
     * Built on the https variant of the M host, unlike the two child-platform URLs below, which
     * use the http M host.
     */
    public String getPersonalInfoCollectRule() {
        return getMNetAddressHostS() + "gatekeeper/user-info-list/";
    }

    //儿童协议
    public String getChildPlatformAgreement() {
        return getMNetAddressHost() + "marketing/activity2/7215";
    }

    //儿童投诉
    public String getChildPlatformRepresentationUrl() {
        return getMNetAddressHost() + "custom-service-app/feedback/submit?type=5";
    }

    //儿童成就页分享
    public String getChildAchievementShareUrl() {
        // The scheme depends on the environment value read at call time. When
        // ConfigDefaults.configVersion is 4 the http M host is used; for 1, 6 or any other value
        // the https M host is used. Either way the path is "hybrid-hy-share/baby".
        String url;
        if (4 == ConfigDefaults.configVersion) {
            url =  getMNetAddressHost() + "hybrid-hy-share/baby";
        } else {
            url =  getMNetAddressHostS() + "hybrid-hy-share/baby";
        }
        return url;
    }


    /**
     * The parent-child endpoints below all share the minor-protection-web/parentChild prefix on
     * the http main host, and differ only in the trailing action path.
     */
    public String bindChildWithParent() {
        return getServerNetAddressHost() + "minor-protection-web/parentChild/bind";
    }

    //家长发出解绑请求
    public String unbindChild() {
        return getServerNetAddressHost() + "minor-protection-web/parentChild/unbind";
    }

    //家长首页拉取绑定信息
    public String queryBindChildren() {
        return getServerNetAddressHost() + "minor-protection-web/parentChild/parentVision/query";
    }

    //儿童查询绑定状态
    public String queryBindStatus() {
        return getServerNetAddressHost() + "minor-protection-web/parentChild/childVision/query";
    }

    //家长操作儿童防沉迷开关
    public String openChildProtectByParent() {
        return getServerNetAddressHost() + "minor-protection-web/parentChild/minor/open";
    }

    //家长操作儿童防沉迷开关
    public String closeChildProtectByParent() {
        return getServerNetAddressHost() + "minor-protection-web/parentChild/minor/close";
    }

    //家长修改儿童年龄
    public String updateChildAgeRangeByParent() {
        return getServerNetAddressHost() + "minor-protection-web/parentChild/minor/age/update";
    }

    //查询弹窗信息
    public String getChildProtectDialogInfoUrl() {
        return getServerNetAddressHost() + "mobile-user/minorProtection/popup";
    }

    //开启防沉迷
    public String openChildProtectStatus() {
        return getServerNetAddressHost() + "minor-protection-web/minorProtection/open";
    }

    //关闭防沉迷
    public String closeChildProtectStatus() {
        // closeWithPW here, verify and user/pwd/query are the only minor-protection paths built on
        // getServerNetSAddressHost. The rest of this group uses getServerNetAddressHost.
        return getServerNetSAddressHost() + "minor-protection-web/minorProtection/closeWithPW";
    }

    //关闭防沉迷，无需密码
    public String closeChildProtectWithoutPW() {
        return getServerNetAddressHost() + "minor-protection-web/minorProtection/closeWithoutPW";
    }

    //修改年龄
    public String getChildProtectModifyAgeUrl() {
        return getServerNetAddressHost() + "minor-protection-web/minorProtection/age/update";
    }

    //验证密码
    public String verifyChildProtectPwd() {
        return getServerNetSAddressHost() + "minor-protection-web/minorProtection/verify";
    }

    //查询密码
    public String queryChildProtectPwd() {
        return getServerNetSAddressHost() + "minor-protection-web/user/pwd/query";
    }

    //请求验证防沉迷模式
    public String queryChildProtectStatus() {
        return getServerNetAddressHost() + "minor-protection-web/minorProtection/status";
    }

    /**
     * Built on the https hybrid host, so the result starts with whatever resolveHost returns for
     * SERVER_USERINFO_ADDRESS_S.
     */
    public String getChildProtectRealNameVerify() {
        return getHybridHostS() + "hybrid/api/layout/faceLogin";
    }


    public String getPassportAddressHost() {
        return AppForegroundUtil.resolveHost(SERVER_NET_PASSPORT);
    }

    /**
     * getPassportAddressHosts and getServerPassportAddressHostS both pass SERVER_NET_PASSPORT_S to
     * resolveHost, so the two are interchangeable as base hosts for the passport paths.
     */
    public String getPassportAddressHosts() {
        return AppForegroundUtil.resolveHost(SERVER_NET_PASSPORT_S);
    }

    /**
     * xdcs点
     */
    public String getXDCSCollectAddressHost() {
        // Reads the mutable XDCS_COLLECT_ADDRESS field on each call instead of a constant, so the
        // result follows any reassignment of that field.
        return AppForegroundUtil.resolveHost(XDCS_COLLECT_ADDRESS);
    }

    public String getServerSkinHost() {
        return AppForegroundUtil.resolveHost(SERVER_SKIN);
    }

    /**
     * A fixed external base that is not passed through resolveHost. The three emotion getters
     * below append search, hot-tag and trending paths to it.
     */
    private String getEmotionBaseUrl() {
        return "http://open-api.dongtu.com/open-api/";
    }

    public String getSearchEmotionUrl() {
        return getEmotionBaseUrl() + "emojis/net/search";
    }

    public String getSearchHotTagsUrl() {
        return getEmotionBaseUrl() + "netword/hot";
    }

    public String getTrendingEmotionUrl() {
        return getEmotionBaseUrl() + "trending";
    }

    /**
     * Marked volatile so that a thread reading it outside the lock in getInstanse sees a fully
     * constructed instance, not just a published reference.
     */
    private static volatile ServerUrlConfig singleton;

    /**
     * Double-checked lazy creation. The outer null check skips locking once the instance exists.
     * The inner check, made under the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static ServerUrlConfig getInstanse() {
        if (singleton == null) {
            synchronized (ServerUrlConfig.class) {
                if (singleton == null) {
                    singleton = new ServerUrlConfig();
                }
            }
        }
        return singleton;
    }


    /**
     * Each host getter from here on hands one constant to AppForegroundUtil.resolveHost and
     * returns that result unchanged. The endpoint getters then append their path to it.
     */
    public final String getPersonalLivePlayStatisticsHost() {
        return AppForegroundUtil.resolveHost(PERSONAL_LIVE_PLAY_STATISTICS);
    }

    /**
     * getLiveServerHost further down resolves the same SERVER_LIVE_MOBILE_HTTP constant, so the
     * two are alternative entry points to one host.
     */
    public final String getLiveServerMobileHttpHost() {
        return AppForegroundUtil.resolveHost(SERVER_LIVE_MOBILE_HTTP);
    }


    public final String getLiveServerMobileHttpsHost() {
        return AppForegroundUtil.resolveHost(SERVER_LIVE_MOBILE_HTTPS);
    }


    public final String getMLiveServerMobileHttpsHost() {
        return AppForegroundUtil.resolveHost(SERVER_MLIVE_MOBILE_HTTPS);
    }

    /**
     * The base for most endpoint getters in this class, and also the fallback that
     * getDogPortalHost returns when the cached flag is false.
     */
    public String getServerNetAddressHost() {
        return AppForegroundUtil.resolveHost(SERVER_NET_ADDRESS);
    }

    public String getServerNetMcdAddressHost() {
        return AppForegroundUtil.resolveHost(SERVER_NET_ADDRESS_MCD);
    }

    public String getServerNetSAddressHost() {
        return AppForegroundUtil.resolveHost(SERVER_NET_ADDRESS_S);
    }

    public String getRedirectUrl() {
        return AppForegroundUtil.resolveHost(SERVER_NET_HOST);
    }

    public String getSearchHost() {
        return AppForegroundUtil.resolveHost(SEARCH);
    }

    public String getActivitiesHost() {
        return AppForegroundUtil.resolveHost(SERVER_ACTIVITY_ADDRESS);
    }

    public String getSERVER_XIMALAYA_ACT() {
        return AppForegroundUtil.resolveHost(SERVER_XIMALAYA_ACT);
    }

    public String getMNetAddressHost() {
        return AppForegroundUtil.resolveHost(SERVER_NET_ADDRESS_M);
    }

    public String getMNetAddressHostS() {
        return AppForegroundUtil.resolveHost(SERVER_NET_ADDRESS_M_S);
    }

    public String getMpAddressHost() {
        return AppForegroundUtil.resolveHost(SERVER_MP_ADDRESS);
    }

    public String getMpAddressHostS() {
        return AppForegroundUtil.resolveHost(SERVER_MP_ADDRESS_S);
    }


    public String getHybridHost() {
        return AppForegroundUtil.resolveHost(SERVER_USERINFO_ADDRESS);
    }

    public String getHybridHostS() {
        return AppForegroundUtil.resolveHost(SERVER_USERINFO_ADDRESS_S);
    }

    public String getServerPushHost() {
        return AppForegroundUtil.resolveHost(SERVER_NET_PUSH);
    }

    public String getPushPullAddressHost() {
        return AppForegroundUtil.resolveHost(SERVER_NET_PUSH_PULL_ADDRESS);
    }

    public String getServerPassportAddressHostS() {
        return AppForegroundUtil.resolveHost(SERVER_NET_PASSPORT_S);
    }

    public String getUploadNetAddress() {
        return AppForegroundUtil.resolveHost(UPLOAD_NET_ADDRESS);
    }

    /**
     * Unlike the other host getters, this passes the full URL, path included, to resolveHost
     * rather than resolving a bare host and appending the path afterwards.
     */
    public String getCheckJsApiHost() {
        return AppForegroundUtil.resolveHost(SERVER_API_ADDRESS_S + "v2/app/check_js_api");
    }

    public String pushClick() {
        return getServerPushHost() + "pns-portal/push/click";
    }

    public String pushReceive() {
        return getServerPushHost() + "pns-portal/push/receive";
    }

    public String getAccessToken() {
        return getServerNetSAddressHost() + "thirdparty-portal/v1/xm/auth/login";
    }

    public String getRecommendFriendOrAnchorUrl() {
        // Prefixes the millisecond timestamp with "ts-". At 1700000000000 ms the path ends in
        // "recommend/user/ts-1700000000000".
        return getServerNetAddressHost() + "rec-association/recommend/user/ts-" + System.currentTimeMillis();
    }

    /**
     * 发送信息到微信
     */
    public String getSendMesssageToWeixinUrl() {
        return getServerPassportAddressHostS() + "xthirdparty-toolkit-web/weixin/10/sendMessage";
    }

    public String uplodPlayCompleteUrl() {
        return getServerNetAddressHost() + "album-listen-mobile/api/v1/upload/finish/album/info";
    }

    public String getActivityUrl() {
        return getServerNetAddressHost() + "thirdparty-share/queryActivityUrl";
    }

    public String getQRTransfer() {
        return getServerNetAddressHost() + "thirdparty-share/transfer";
    }

    public String startShareNew() {
        return getServerNetAddressHost() + "thirdparty-share/share/stat";
    }

    /**
     * Shares the cached dog-portal choice with getLastestCompInfoUrl. Whichever of the two runs
     * first fixes the host for both for the rest of the instance's life.
     */
    public String getCheckResourceUrl() {
        return getDogPortalHost() + "dog-portal/check/resource/";
    }

    public String shareContentUrl() {
        return getServerNetAddressHost() + "thirdparty-portal/v1/document/query";
    }

    public String getShareContentUrl() {
        return getServerNetAddressHost() + "thirdparty-share/share/content";
    }

    public String getShareLinkUrl() {
        return getServerNetAddressHost() + "thirdparty-share/share/link";
    }

    public String getShareCommandUrl() {
        return getServerNetAddressHost() + "thirdparty-share/shareCommand";
    }

    public String getUploadFriend() {
        return getServerNetAddressHost() + "thirdparty-share/share/friend";
    }

    public String getSkinSettingInfoUrl() {
        return getServerNetAddressHost() + "app-skin-service/skin/setting/info/";
    }

    public String getRechargeProducts() {
        return getMNetAddressHostS() + "common-recharge/products";
    }


    @Deprecated
    public String getRechargeDiamondProducts() {
        // The timestamp is read once and appended as the last path segment after "v2/".
        long ts = System.currentTimeMillis();
        return getMpAddressHost() + "business-xi-bean-mobile-web/xibean/recharge/product/v2/" + ts;
    }


    public String getRechargeDiamondStatus() {
        return getMNetAddressHostS() + "common-recharge/trade/order/status/";
    }

    public String getVipGiftCardInfo() {
        return getMNetAddressHostS() + "business-vip-level-h5-web/api/gift/card";
    }


    public String getWebOfEntrustResult() {
        return getMNetAddressHostS() + "vip/alipay/callback";
    }

    public String getAllTalkSettingInfoUrlV2() {
        return getServerNetAddressHost() + "mobile-message-center/chatlist/infos/";
    }

    public String setTalkSettingUrl() {
        return getServerNetAddressHost() + "mobile/settings/switch/set";
    }

    public String getCommonTableUrl() {

        return getServerNetAddressHost() + "mobile-message-center/table/commonTable/";
    }

    /**
     * Every xdcs endpoint below appends its path to getXDCSCollectAddressHost(), so all of them
     * follow the current value of XDCS_COLLECT_ADDRESS.
     */
    public String getPostCDN() {
        return getXDCSCollectAddressHost() + "api/v1/cdnAndroid";
    }

    public String getPostErrorInfo() {
        return getXDCSCollectAddressHost() + "api/v1/realtime";
    }

    public String getPostRegisterFlow() {
        return getXDCSCollectAddressHost() + "api/info/registerFlow";
    }

    public String getPostTrafficData() {
        return getXDCSCollectAddressHost() + "api/info/traffic";
    }

    public String getPostIting() {
        return getXDCSCollectAddressHost() + "api/v1/statistics";
    }

    public String collectError() {
        return getXDCSCollectAddressHost() + "api/v1/frontEnd";
    }

    public String getShareAiContent() {
        return getServerNetAddressHost() + "content-handle-web/ai/content/gen";
    }

    /**
     * 分享内容审核
     */
    public String getShareVerifyInputUrl() {
        return getServerNetSAddressHost() + "content-handle-web/ai/content/check";
    }


    public String getShareContentFromRank() {
        return getServerNetAddressHost() + "mobile/discovery/v3/rankingList/shareContent";
    }

    public String getShareContentFromPersonal() {
        return getServerNetAddressHost() + "thirdparty-portal/v1/document/liveFind";
    }

    public String getShareContentFromMember() {
        return getServerNetAddressHost() + "thirdparty-portal/v1/document/memberFind";
    }

    /**
     * shareRedEnvelop, shareThirdPartyContentUrl and getShareContentNew all build the same
     * "thirdparty-share/share" URL on the main host.
     */
    public String shareRedEnvelop(){
        return getServerNetAddressHost() + "thirdparty-share/share";
    }

    public String shareThirdPartyContentUrl() {
        return getServerNetAddressHost() + "thirdparty-share/share";
    }


    /**
     * Maps a share type to its content URL. Rank and personal-live types are matched ignoring case
     * and get dedicated endpoints, and the member type gets its own endpoint. Anything else is
     * inserted into a generic path. A null shareType matches none of the checks, and string
     * concatenation turns it into "mobile/v1/null/share/content".
     */
    public String getShareContent(String shareType) {
        if (SHARE_RANK.equalsIgnoreCase(shareType)) { // 排行榜分享
            return getShareContentFromRank();
        }
        // The member check is case-sensitive, unlike the other two. "MEMBER" therefore does not
        // reach getShareContentFromMember and instead yields "mobile/v1/MEMBER/share/content".
        if (SHARE_MEMBER.equals(shareType)) { // vip 会员分享
            return getShareContentFromMember();
        }
        if (SHARE_PERSONALLIVE.equalsIgnoreCase(shareType)) { // 直播分享
            return getShareContentFromPersonal();
        }
        // The type is appended unescaped. For example, "track" gives main host +
        // "mobile/v1/track/share/content", and "activity/vote" gives
        // "mobile/v1/activity/vote/share/content".
        return getServerNetAddressHost() + "mobile/v1/" + shareType + "/share/content";
    }


    public String getShareContentNew() {
        return getServerNetAddressHost() + "thirdparty-share/share";
    }

    public String getSettingNonceUrl() {
        return getServerNetAddressHost() + "mobile-settings/nonce";
    }

    public String getNonceNew() {
        return getPassportAddressHosts() + "friendship-mobile/nonce";
    }

    public String uploadContacts() {
        return getPassportAddressHosts() + "friendship-mobile/v2/contacts/upload";
    }


    public String setCommonAppSwitchSettings() {
        return getServerNetAddressHost() + "mobile/settings/set";
    }

    public String updateAppConfig() {
        return getServerNetAddressHost() + "mobile/switch/app_set";
    }

    // 分享后领取活动奖励
    public String getShareRewardReceiveUrl() {
        // These share-panel query and receive URLs end in a bare millisecond timestamp segment,
        // with no "ts-" prefix, after a trailing '/'.
        return getServerNetAddressHost() + "thirdparty-share/shareRight/sharePanel/award/receive/" + System.currentTimeMillis();
    }

    // 查询是否展示资源位，活动
    public String getQueryShareRewardUrl() {
        return getServerNetAddressHost() + "thirdparty-share/shareRight/sharePanel/info/query/" + System.currentTimeMillis();
    }

    // 拉去资源位可跳转的页面地址，活动地址等
    public String getResourceNicheInfoUrl() {
        return getServerNetAddressHost() + "thirdparty-share/sharePanel/resourceNiche/info/query/" + System.currentTimeMillis();
    }

    public String getShareUnlockTrackInfoUrl() {
        return getServerNetAddressHost() + "thirdparty-share/sharePanel/unlockTrackWithInvitation/info/query/" + System.currentTimeMillis();
    }

    public String updateUnReadMsgUrl() {
        return getServerNetAddressHost() + "mobile-user/unread/" + System.currentTimeMillis();
    }

    public String getQueryUserInfoUrl() {
        return getServerNetAddressHost() + "mobile-user/user/baseinfo/ts-" + System.currentTimeMillis();
    }

    public String getAnchorInfo() {
        return getServerNetAddressHost() + "mobile-user/artist/intro";
    }

    /**
     * AnchorFollowUrl and follow return the identical "mobile/follow" URL. getFollowUrl below uses
     * the different "fans/follow" path.
     */
    public String AnchorFollowUrl() {
        return getServerNetAddressHost() + "mobile/follow";
    }

    public String follow() {
        return getServerNetAddressHost() + "mobile/follow";
    }

    public String getFollowUrl() {
        return getServerNetAddressHost() + "fans/follow";
    }

    public String getMultiFollowUrl() {
        return getServerNetAddressHost() + "fans/v2/multi_follow";
    }

    public String doModifyNicknameAndIntro() {
        return getServerNetAddressHost() + "mobile/user/profile";
    }

    /**
     * Static, so it works without getInstanse. It resolves the https live-M constant, and
     * getLiveReportServiceBaseUrl builds on it.
     */
    public static String getLiveServerMHttpHost() {
        return AppForegroundUtil.resolveHost(SERVER_LIVE_M_HTTPS);
    }

    public String getLiveServerHost() {
        return AppForegroundUtil.resolveHost(SERVER_LIVE_MOBILE_HTTP);
    }

    /**
     * The lamia base ends with '/', so the paths appended to it start without one. For example,
     * getVoiceCreateUrl yields live host + "lamia/v1/live/voice/create".
     */
    public String getBaseLiveLamiaUrl() {
        return getLiveServerHost() + "lamia/";
    }

    public String getBaseDazzleWebUrl() {
        return getLiveServerHost() + "dazzle-web/";
    }

    public String getVoiceCreateUrl() {
        return getBaseLiveLamiaUrl() + "v1/live/voice/create";
    }

    public String getVoiceQueryUrl() {
        return getBaseLiveLamiaUrl() + "v1/live/voice/query";
    }

    public String getVoiceDeleteUrl() {
        return getBaseLiveLamiaUrl() + "v1/live/voice/delete";
    }

    public String getVoiceTipsUrl() {
        return getBaseLiveLamiaUrl() + "v1/live/voice/tips";
    }


    public String getSearchUrl() {
        return getBaseLiveLamiaUrl() + "v1/search";
    }

    public String getSearchHistoryUrl() {
        return getBaseLiveLamiaUrl() + "v1/search/history/query";
    }

    public String getAlbumPhotosUrl() {
        return getBaseLiveLamiaUrl() + "v1/album/photos";
    }

    public String getGuestSwitchUrl() {
        return getBaseLiveLamiaUrl() + "v1/guest/switch";
    }

    public final String getFriendTabCheckUrl() {
        return getBaseLiveLamiaUrl() + "/v1/live/friend/tab/check";
    }

    public String getPersonalInfoUrl() {
        return getBaseLiveLamiaUrl() + "v1/personal/page";
    }

    public String getConsumeInviteCodeUrl() {
        return getBaseDazzleWebUrl() + "v1/invite/use";
    }

    public String getAlbumPhotosAddUrl() {
        return getBaseLiveLamiaUrl() + "v1/album/photos/add";
    }

    public String getAlbumPhotosDeleteUrl() {
        return getBaseLiveLamiaUrl() + "v1/album/photos/delete";
    }

    public String getAlbumPhotosUpdateUrl() {
        return getBaseLiveLamiaUrl() + "v1/album/photos/update";
    }

    public String getLoginPopupDisplayUrl() {
        return getBaseLiveLamiaUrl() + "login/popup/query";
    }

    /**
     * The action is appended as the value of the type query parameter. An action of 2 gives live
     * host + "lamia/login/popup/report?type=2".
     */
    public String getReportLoginPopupConsumeUrl(int action) {
        return getBaseLiveLamiaUrl() + "login/popup/report?type=" + action;
    }

    /**
     * Returns no trailing slash after "audit-security-biz", so any path added to it needs its own
     * leading '/'.
     */
    public static String getLiveReportServiceBaseUrl() {
        return getLiveServerMHttpHost() + "audit-security-biz";
    }

    public String getXiBeanAmountUrl() {
        return getLiveServerHost() + "evolution/diamond/balance/v2";
    }

    /**
     * The lamia path here goes to the main host, not to the live host that getBaseLiveLamiaUrl
     * uses.
     */
    public String getLiveHistoryListUrl() {
        return getServerNetAddressHost() + "lamia/v1/live/play/history";
    }

    public String getMinePageUrl() {
        return getLiveServerHost() + "lamia/mine/page";
    }


    public String getSearchFollowUrl() {
        return getSearchHost() + "vertical/user/followings";
    }

    public String getMyDifference() {
        return getMpAddressHostS() + "xmacc/mysubaccount/v1";
    }

    public String recharge() {
        return getMpAddressHostS() + "xmacc/recharge/prepare/v2";
    }

    public String getWebProblem() {
        return getMpAddressHostS() + "xmacc/help/index/android";
    }

    /**
     * The base ends in "api" with no trailing slash. That is why the IM invite paths below start
     * with '/', giving for example live host + "one-voice-call-web/api/v1/im/invite".
     */
    public String get1v1BusinessServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "one-voice-call-web/api";
    }

    public String getCollectPushUrl() {
        return getLiveServerMobileHttpHost() + "live-data-web/v1/app/push/card/collect";

    }

    public String getPushCallBackUrl() {
        return getServerNetAddressHost() + "mobile/pns/cb";
    }

    public String getPostLivePushCollectUrl() {
        return getLiveServerMobileHttpHost() + "live-data-web/v1/app/push/collect";
    }

    public String getPostScreenOnUrl() {
        return getLiveServerMobileHttpHost() + "live-data-web/v1/app/push/screen";
    }

    public String getImInviteUrl() {
        return get1v1BusinessServiceBaseUrl() + "/v1/im/invite";
    }

    public String getImInviteStatusUrl() {
        return get1v1BusinessServiceBaseUrl() + "/v1/im/invite/status";
    }

    public String getImInviteEntryUrl() {
        return get1v1BusinessServiceBaseUrl() + "/v1/im/invite/entry";
    }

    public String getIsInterestCardOfHomepage() {
        return getServerNetAddressHost() + "persona/traitCollect/queryShow/v2";
    }

    /**
     * These captcha URLs skip resolveHost and use the base constants as they are. Only
     * configVersion 1 selects the first base; every other value selects the TEST base, and the
     * value is read anew on each call.
     */
    public String getPicIdentifyCodeUrl() {
        if (1 == ConfigDefaults.configVersion) {
            // 正式环境
            return PIC_IDENTIFY_CODE_URL + "xmcaptcha-service/captchaImg/";
        }
        // 灰度环境
        return PIC_IDENTIFY_CODE_URL_TEST + "xmcaptcha-service/captchaImg/";
    }

    /**
     * The info and verify variants also append "ts-" plus the current milliseconds after the
     * service path.
     */
    public String getPicIdentifyCodeInfoUrl() {
        if (1 == ConfigDefaults.configVersion) {
            return PIC_IDENTIFY_CODE_URL + "xmcaptcha-service/getCaptcha/ts-" + System.currentTimeMillis();
        }
        return PIC_IDENTIFY_CODE_URL_TEST + "xmcaptcha-service/getCaptcha/ts-" + System.currentTimeMillis();
    }

    public String getPicIdentifyCodeVerifyUrl() {
        if (1 == ConfigDefaults.configVersion) {
            return PIC_IDENTIFY_CODE_URL + "xmcaptcha-service/checkCaptcha/ts-" + System.currentTimeMillis();
        }
        return PIC_IDENTIFY_CODE_URL_TEST + "xmcaptcha-service/checkCaptcha/ts-" + System.currentTimeMillis();
    }

    public String getRandomNickNameUrl() {
        return getPassportAddressHosts() + "mobile/v1/nickname/random";
    }

    public String getCheckNickNameIllegalUrl() {
        return getPassportAddressHosts() + "mobile/v1/nickname/update";
    }

    public String receiveWealthMigrationUrl() {
        return getLiveServerMobileHttpHost() + "gift-wealth-web/migration/receive";
    }

    public String getPostLiveBeautifyUrl() {
        return getLiveServerMobileHttpHost() + "lamia/v1/common/business/report";
    }

    public String getPostReportAiGiftUrl() {
        return getServerNetAddressHost() + "vtool-web/v1/materials/bytedance/aigift/report";
    }

    public String getLiveGiftBaseUrl() {
        return getLiveServerMobileHttpHost() + "gift/";
    }

    public String getTriggerPushUrl() {
        return getLiveServerMobileHttpHost() + "live-data-web/v1/app/push/trigger";
    }

    public String getPushTriggerScenesUrl() {
        return getLiveServerMobileHttpHost() + "live-data-web/v1/app/push/trigger/config";
    }

    public String getFeedBackPushUrl() {
        return getLiveServerMobileHttpHost() + "live-data-web/v1/app/push/feedback";
    }

    public String getNewUserActivateApp() {
        return getLiveServerMobileHttpsHost() + "live-data-web/new/user/active";
    }

    /**
     * The "ts-" timestamp suffix makes each call's path end with the current milliseconds.
     */
    public String getItingRiskControlUrl() {
        // 是否是风险用户
        return getServerNetAddressHost() + "mobile-track/moon/play/ts-" + System.currentTimeMillis();
    }

    public String getFirstUserUpdateInfoUrl() {
        // 上报用户信息
        return getServerNetAddressHost() + "discovery-firstpage/first/updateInfo";
    }

    /**
     * Builds the same "discovery-firstpage/first/xdcs" path as getNoPrivacyXdcsUrl, but on the
     * https main host instead of the http one.
     */
    public String getNotAgreePrivacyReportUrl() {
        // 不同意隐私协议，上报给服务端。
        return getServerNetSAddressHost() + "discovery-firstpage/first/xdcs";
    }

    public String getNoPrivacyXdcsUrl() {
        return getServerNetAddressHost() + "discovery-firstpage/first/xdcs";
    }

    public String getProtectDialogPreviewUrl() {
        // 未成年弹窗预览图
        return getServerNetAddressHost() + "minor-protection-web/screen/pre/view";
    }

    public String shareApp() {
        return getServerNetAddressHost() + "thirdparty-portal/v1/document/inviteFind";
    }

    public String shareCouponForAlbum() {
        return getServerNetAddressHost() + "thirdparty-portal/v1/document/coupon/album";
    }

    //活动分享
    public String shareCouponForActivity() {
        return getServerNetAddressHost() + "thirdparty-portal/v1/document/coupon/activity";
    }

    public String getFollowingLiveList() {
        return getServerNetAddressHost() + "fans/live/v1/following/list";
    }

    public String getShareActivityPosterDataUrl() {
        return getServerNetSAddressHost() + "business-marketing-poster/poster";
    }

    /**
     * The "ts-" timestamp suffix follows "switch/get/". setAppSwitchSettings below posts to a path
     * with no timestamp.
     */
    public String getAppSwitchSettings() {
        return getServerNetAddressHost() + "mobile/settings/switch/get/ts-" + System.currentTimeMillis();
    }

    public String getDynamicPushRulesUrl() {
        return getServerNetAddressHost() + "mobile/app/innerPushConfig/list/ts-" + System.currentTimeMillis();
    }

    public String getCheckRateLimitsUrl() {
        return getMNetAddressHost() + "compass-monitor/ratelimit/getResult";
    }

    public String setAppSwitchSettings() {
        return getServerNetAddressHost() + "mobile/settings/switch/set";
    }

    public String getCheckNotifyUnreadCountUrl() {
        return getServerNetAddressHost() + "messenger-web/v1/unread/number/";
    }

    public String getUserBlockUrl() {
        return getServerNetAddressHost() + "messenger-web/messenger/block";
    }

    public String getUserBlockStatusUrl() {
        return getServerNetAddressHost() + "messenger-web/messenger/block/status/" + System.currentTimeMillis();
    }

    /**
     * Built on the separately resolved skin host, not getServerNetAddressHost, even though both
     * constants hold the same string.
     */
    public String getPrivateSettingUrl() {
        return getServerSkinHost() + "mobile-settings/switch/private/get";
    }

    public String getSetPrivateUrl() {
        return getServerSkinHost() + "mobile-settings/switch/private/set";
    }

    /**
     * The profile-update paths here use the https passport host through
     * getServerPassportAddressHostS; the ones further down reach the same constant through
     * getPassportAddressHosts.
     */
    public String getUpdateAvatarUrl() {
        return getServerPassportAddressHostS() + "mobile/profile/updateHeader/v1";
    }

    public String getUpdateGenderUrl() {
        return getServerPassportAddressHostS() + "mobile/profile/updateGender/v1";
    }

    public String getProfileRTagsUrl() {
        return getServerPassportAddressHostS() + "mobile/profile/getProfileTags/v1";
    }

    public String getMyProfileUrl() {
        return getServerPassportAddressHostS() + "mobile/profile/user/profile";
    }

    public String getPassportNonceUrl() {
        return getServerPassportAddressHostS() + "xthirdparty-toolkit-web/nonce/";
    }

    public String getCheckUpdateNewUrl() {
        return getServerNetAddressHost() + "butler-portal/versionCheck/ts-" + System.currentTimeMillis();
    }

    public String getNoticeAfterVersionUpdateUrl() {
        return getServerNetAddressHost() + "butler-portal/report/ts-" + System.currentTimeMillis();
    }

    public String getBytesMaterialsListUrlV2() {
        return getServerNetAddressHost() + "vtool-web/v1/materials/bytedance/list/v2";
    }

    public String getStarBytesMaterialUrl() {
        return getServerNetAddressHost() + "vtool-web/v1/materials/stars/bytedance/add";
    }

    public String getUnStarBytesMaterialUrl() {
        return getServerNetAddressHost() + "vtool-web/v1/materials/stars/bytedance/remove";
    }

    public String getMyFans() {
        return getServerNetAddressHost() + "mobile/follower";
    }

    public String getMyFollowing() {
        return getServerNetAddressHost() + "mobile/following";
    }

    public String getUserFensPeople() {
        return getServerNetAddressHost() + "mobile/others/follower";
    }

    public String getUserFollowPeople() {
        return getServerNetAddressHost() + "mobile/others/following";
    }

    public String getModifyImeiUrl() {
        return getServerNetAddressHost() + "device-mobile/v1/update/android/authorization";
    }

    public String getActiveToken() {
        return getServerNetAddressHost() + "device-mobile/nonce/active";
    }

    public String activateApp() {
        return getServerNetAddressHost() + "device-mobile/v1/active/android";
    }

    /**
     * The three registration steps (nickname, nickname check, password) are built on the https
     * main host.
     */
    public String setNickname() {
        return getServerNetSAddressHost() + "passport/register/nickname";
    }

    public String checkNickname() {
        return getServerNetSAddressHost() + "passport/register/check-nickname";
    }

    public String setPassword() {
        return getServerNetSAddressHost() + "passport/register/password";
    }

    public String logout() {
        return getPassportAddressHosts() + "mobile/logout";
    }

    public String updateProfile() {
        return getPassportAddressHosts() + "mobile/profile/updateProfile/v1";
    }

    public String updateLocation() {
        return getPassportAddressHosts() + "mobile/profile/updateLocation/v1";
    }

    public String updatePersonalBrief() {
        return getPassportAddressHosts() + "mobile/profile/updatePersonalSignature/v1";
    }

    public String updatePersonalBirth() {
        return getPassportAddressHosts() + "mobile/profile/updateBirthDay/v1";
    }

    public String setBlackListUrl() {
        return getServerNetAddressHost() + "mobile-user/setting/pullblack";
    }

    public String xiPay() {
        return getMpAddressHostS() + "xmacc/xipay";
    }

    public String checkCanUploadColdStartUpTraceUrl() {
        return getServerNetSAddressHost() + "keep-alive-player-mobile/keepLive/query/ts-" + System.currentTimeMillis();
    }

    public String getNewUserWelfareParticipateInfo() {
        return getHybridHost() + "hybrid/api/newUserWelfare/participateInfo";
    }

    public String saveAppOpenTime() {
        return getHybridHost() + "hybrid/api/newUserCheckIn/saveAppOpenTime";
    }

    public String getUserVoteInfoUrl() {
        return getMNetAddressHost() + "community-widget/api/v1/vote/userVoteInfo";
    }

    public String getUserVoteUrl() {
        return getMNetAddressHost() + "community-widget/api/v1/vote/select";
    }

    /**
     * 同意隐私协议
     */
    public String postAgreePrivacyUrl() {
        return getServerNetAddressHost() + "mobile/privacy/policy/agree";
    }

    public String canImportMobSdk() {
        // The URL carries a fixed key query parameter, so any extra parameters a caller appends
        // need '&', not '?'.
        return getServerNetAddressHost() + "pizza-category/lite/index/football2?key=mobSdk";
    }

    public String chatGroupNotSendPush() {
        return getServerNetAddressHost() + "imc-group-web/message/acknowledge";
    }

    public String getNickNameNonceUrl() {
        return getPassportAddressHosts() + "mobile/nonce/" + System.currentTimeMillis();
    }


    //收藏span的互动组件到成长小窝
    public String collectItingForGrowthUrl() {
        // The host is resolved first and the path is appended afterwards, unlike
        // getCheckJsApiHost, which resolves the whole URL in one call.
        return AppForegroundUtil.resolveHost(SERVER_API_ADDRESS_S) + "openapi-feeds-stream-app/activity/complete/copartner/task";
    }

    /**
     * Switches the whole app to the environment given by configVersion. It stores the value, hands
     * it to the upload, receiver and environment components, to the player in the main process,
     * and to the config center and login library. The config center and login library get mapped
     * values rather than the raw number.
     */
    public void switchOnline(int configVersion) {
        // Written first because later steps and URL getters read it. PlayerManager receives
        // ConfigDefaults.configVersion on the following lines, and getChildAchievementShareUrl and
        // the captcha getters read this field on every call.
        ConfigDefaults.configVersion = configVersion;
        UploadUrlBuilder.environment = configVersion;
        EnvSwitchReceiver.switchEnvironment(configVersion);
        AppEnvironment.switchEnvironment(configVersion);

        // PlayerManager is switched only when the current process is the main one; other processes
        // keep their previous player environment.
        if (AppForegroundUtil.isMainProcess(BaseApplication.getMyApplicationContext())) {
            PlayerManager.switchEnvironment(ConfigDefaults.configVersion);
        }
        // ConfigCenterImpl receives 1 for 1 and 4 for 4, and every other value, 6 or otherwise, is
        // sent as 6. A call with 5, for example, sets the config center to 6.
        if (configVersion == 1) {
            ConfigCenterImpl.getInstance().setEnvironment(BaseApplication.getMyApplicationContext(),1);
        } else if (configVersion == 4) {
            ConfigCenterImpl.getInstance().setEnvironment(BaseApplication.getMyApplicationContext(),4);
        } else {
            ConfigCenterImpl.getInstance().setEnvironment(BaseApplication.getMyApplicationContext(),6);
        }

        /*以下配置是登录库使用的*/
        if (configVersion == 1) {
            // The login library uses its own numbering: 1 becomes 1, 4 becomes 2 and 6 becomes 3.
            // Any other configVersion leaves AuthConfig.env at its previous value, unlike the
            // config center mapping above, which falls back to 6.
            AuthConfig.env = 1;
        } else if (configVersion == 4) {
            AuthConfig.env = 2;
        } else if (configVersion == 6) {
            AuthConfig.env = 3;
        }
    }

}
