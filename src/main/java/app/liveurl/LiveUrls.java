/*
 * Builds the endpoint and page addresses used by the live-streaming client as plain strings, each
 * made by joining a host, a service segment and a fixed path. One lazily created instance, reached
 * through sharedInstance, extends ServerUrlConfig and calls its host getters directly; private and
 * protected base methods add a service segment to a host, and the public methods add endpoint
 * paths to those bases. Host choices made here depend on ConfigDefaults.configVersion and, for
 * login, SchemeConfig.debugMode. Both are read on every call and nothing is cached, so changing
 * either flag changes every later result. A few methods also embed the current time, the logged-in
 * user id or ids passed in by the caller.
 */
package app.liveurl;

import login.UserInfoManager;

import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

import app.config3.ConfigDefaults;
import app.config3.SchemeConfig;

/**
 * Extends ServerUrlConfig so the base methods can call the inherited host getters without a
 * reference. Because lamiaBaseUrl, treasureBaseUrl, taliyahBaseUrl, prileTecBaseUrl,
 * lamiaTagsBaseUrl and getFrozenServiceBaseUrl are overridable, a subclass that overrides one of
 * them moves every endpoint built on it at once. Endpoints that write the service segment inline
 * do not follow such an override.
 */
public class LiveUrls extends ServerUrlConfig {

    /**
     * Holder idiom: the JVM initializes this nested class only when get is first called, and class
     * initialization runs once under the JVM's own lock, so the shared instance is created lazily
     * and exactly once without explicit synchronization.
     */
    private static class InstanceHolder {

        private static final LiveUrls instance = new LiveUrls();

        static LiveUrls get() {
            return instance;
        }
    }

    /**
     * Each call returns the same object held by InstanceHolder, so state kept by the inherited
     * ServerUrlConfig part is shared by all callers that go through this method.
     */
    public static LiveUrls sharedInstance() {
        return InstanceHolder.get();
    }

    /**
     * Read only through mliveBaseUrl. Unlike liveRoomBaseUrl and getLiveServerH5RankUrl, it does
     * not vary with configVersion. It ends with a slash, so paths added to it start without one.
     */
    private static final String RELEASE_MLIVE_HOST = "https://mlive.chatcast.example/";

    /**
     * The prefix has no trailing slash, so every endpoint appended to it starts with "/". The same
     * convention holds for the other "-web" bases here, except getMicSettingServiceBaseUrl.
     */
    public String dazzleBaseUrl() {
        return getLiveServerMobileHttpHost() + "dazzle-web";
    }

    /**
     * Derived from getFrozenServiceBaseUrl, as the v1 variant is, so overriding that one method
     * moves both the v1 and the v2 goods endpoints together.
     */
    private String frozenServiceV2BaseUrl() {
        return getFrozenServiceBaseUrl() + "/v2";
    }

    /**
     * Builds the same string as the private diabloBaseUrl. forbiddenedListDiabloUrl goes through
     * this public one, while the other diablo endpoints use the private one.
     */
    public String getDiabloServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "diablo-web";
    }

    private String nobleBaseUrl() {
        return getLiveServerMobileHttpHost() + "noble-web";
    }

    private String liveFansBaseUrl() {
        return getLiveServerMobileHttpHost() + "live-fans-web";
    }

    private String luckyStarBaseUrl() {
        return getLiveServerMobileHttpHost() + "lucky-star-web";
    }

    /**
     * Ends with a slash, so nobleFaqUrl and nobleInfoUrl append their page names with no
     * separator. It rests on the fixed mlive host rather than on a version-dependent one.
     */
    private String nobleGatekeeperBaseUrl() {
        return mliveBaseUrl() + "gatekeeper/live-noble/";
    }

    /**
     * Built on liveRoomBaseUrl, so the medal host follows configVersion even though most other
     * services use the inherited mobile host.
     */
    private String medalBaseUrl() {
        return liveRoomBaseUrl() + "medal-web";
    }

    private String predictionBaseUrl() {
        return getLiveServerMobileHttpHost() + "prediction-web";
    }

    /**
     * Uses the inherited net-address host rather than the live mobile host, so checkFollowUrl is
     * served from a different host family than the live services.
     */
    private String getServerFansBaseUrl() {
        return getServerNetAddressHost() + "fans";
    }

    private String getLiveGalvoVioServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "gift-rank";
    }

    private String liveRelationBaseUrl() {
        return getLiveServerMobileHttpHost() + "live-relation-web";
    }

    public String getLiveDoomServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "doom-web";
    }

    /**
     * Unlike the other bases, this one ends with "/". Endpoints on it therefore append paths such
     * as "v1/setusermicauthconfig" with no leading slash, giving prefix +
     * "rm-mic-web/v1/setusermicauthconfig".
     */
    private String getMicSettingServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "rm-mic-web/";
    }

    private String aresBaseUrl() {
        return getLiveServerMobileHttpHost() + "ares-web";
    }

    private String getLiveGiftServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "gift";
    }

    public String ralteRiaCallBaseUrl() {
        return getLiveServerMobileHttpHost() + "one-voice-call-web/api";
    }

    protected String treasureBaseUrl() {
        return getLiveServerMobileHttpHost() + "treasure";
    }

    /**
     * Uses the inherited HTTPS host getter, where most bases use the HTTP one.
     * speakPacketBatchGetUrl is its only caller shown.
     */
    private String getLiveMammonServiceBaseUrl() {
        return getLiveServerMobileHttpsHost() + "mammon";
    }

    /**
     * Most endpoints in this class are built on this prefix. It is public and not final, so a
     * subclass override changes all of them, but not the methods that write "lamia/" inline after
     * the host.
     */
    public String lamiaBaseUrl() {
        return getLiveServerMobileHttpHost() + "lamia";
    }

    /**
     * A configVersion of exactly 1 selects the first host; every other value, including 0 and
     * negatives, selects the second. Both end with "/", so medalBaseUrl and liveRoomNobleBaseUrl
     * append their segments with no separator.
     */
    private String liveRoomBaseUrl() {
        if (ConfigDefaults.configVersion == 1) {
            return "https://liveroom.chatcast.example/";
        } else {
            return "https://m.test.chatcast.example/";
        }

    }

    protected String taliyahBaseUrl() {
        return getLiveServerMobileHttpHost() + "taliyah-web";
    }

    private String giftLotteryBaseUrl() {
        return getLiveServerMobileHttpHost() + "gift-lottery-business";
    }

    protected String prileTecBaseUrl() {
        return getLiveServerMobileHttpHost() + "live-pk";
    }

    public String metisBaseUrl() {
        return getLiveServerMobileHttpHost() + "metis";
    }

    /**
     * The service segment itself depends on the version: with configVersion 1 the result is host +
     * "opengame", otherwise host + "open-game-web". gameConfigUrl inherits this switch.
     */
    public String getOpenGameBaseUrl() {

        if (1 == ConfigDefaults.configVersion) {
            return getLiveServerMobileHttpHost() + "opengame";
        }

        return getLiveServerMobileHttpHost() + "open-game-web";
    }

    protected String lamiaTagsBaseUrl() {
        return getLiveServerMobileHttpHost() + "lamia-tags-web";
    }

    private String diabloBaseUrl() {
        return getLiveServerMobileHttpHost() + "diablo-web";
    }

    /**
     * Built on the version-dependent H5 host, not the mobile host used by luckyStarBaseUrl, so the
     * two lucky-star prefixes can point at different servers.
     */
    private String luckyStarH5BaseUrl() {
        return getLiveServerH5RankUrl() + "lucky-star-web";
    }

    /**
     * Uses the HTTPS host getter. The three ai endpoints below append paths starting with "/ai/".
     */
    public String aiBaseUrl() {
        return getLiveServerMobileHttpsHost() + "rm-ai-web";
    }

    public final String aiQueryConfigUrl() {
        return aiBaseUrl() + "/ai/query/ai/config";
    }

    public final String aiQueryEnableStatusUrl() {
        return aiBaseUrl() + "/ai/query/enable/status";
    }

    /**
     * Built on the private diablo prefix; the result equals getDiabloServiceBaseUrl() +
     * "/v1/live/record/update".
     */
    public final String getUpdateDescriptionUrl() {
        return diabloBaseUrl() + "/v1/live/record/update";
    }

    public final String liveShoppingUrl() {
        return frozenServiceV2BaseUrl() + "/user/live/shopping";
    }

    public final String previewRecordUpdateUrl() {
        return lamiaBaseUrl() + "/v1/preview/live/record/update";
    }

    public final String screenshotUseUrl() {
        return aiBaseUrl() + "/ai/incr/gift/screenshot/use";
    }

    public final String previewRecordCreateUrl() {
        return lamiaBaseUrl() + "/v1/preview/live/record/create";
    }

    public final String recordStartUrl() {
        return lamiaBaseUrl() + "/v4/live/record/start";
    }

    public final String businessPushUrl() {
        return lamiaBaseUrl() + "/v1/common/business/push";
    }

    public final String csflowUserCheckUrl() {
        return lamiaBaseUrl() + "/v1/csflow/usercheck";
    }

    /**
     * Routed through the lamia-authorize service rather than lamiaBaseUrl, as broadcastAppkeyUrl
     * and both zego join-mic endpoints are.
     */
    public final String broadcastUrl() {
        return getLiveLamiaAuthorizeServiceBaseUrl() + "/v2/broadcast";
    }

    public final String goodsOnOffUrl() {
        return getFrozenServiceBaseUrlV1() + "/goods/onOff";
    }

    public final String recordStopUrl() {
        return lamiaBaseUrl() + "/v1/live/record/stop";
    }

    public final String pkConfigBasisUrl() {
        return prileTecBaseUrl() + "/pk/config/basis";
    }

    /**
     * No leading slash here because getMicSettingServiceBaseUrl already ends with one. The getter
     * and setter endpoints differ only in the final segment.
     */
    public final String setUserMicAuthConfigUrl() {
        return getMicSettingServiceBaseUrl() + "v1/setusermicauthconfig";
    }

    public final String recordUpdateUrl() {
        return lamiaBaseUrl() + "/v4/live/record/update";
    }

    public final String topicPublishUrl() {
        return lamiaBaseUrl() + "/v4/live/topic/publish";
    }

    public final String userMicAuthConfigUrl() {
        return getMicSettingServiceBaseUrl() + "v1/getusermicauthconfig";
    }

    /**
     * Rests on liveDataBaseUrl, which has no trailing slash, so the path begins with "/".
     */
    public final String newUserLivingUrl() {
        return liveDataBaseUrl() + "/v2/new/user/live/iting";
    }

    public final String multiAnchorTasksProgressUrl() {
        return dazzleBaseUrl() + "/v2/multi/anchor/tasks/progress";
    }

    /**
     * The H5 page host follows configVersion through getLiveServerH5RankUrl, and the path is
     * appended directly because that host ends with "/".
     */
    public final String agreementUrl() {
        return getLiveServerH5RankUrl() + "gatekeeper/live-app-h5/agreement";
    }

    public final String groupMicWhiteUrl() {
        return getMicSettingServiceBaseUrl() + "v1/multi/groupmic/white";
    }

    public final String liveConfigUrl() {
        return lamiaBaseUrl() + "/live/config";
    }

    public final String liveRoomV13Url() {
        return lamiaBaseUrl() + "/v13/live/room";
    }

    public String frequentlyFunctionsUrl() {
        return taliyahBaseUrl() + "/v1/room/frequently/functions";
    }

    public String popupQueryUrl() {
        return taliyahBaseUrl() + "/v1/query/popup";
    }

    /**
     * Reads the host from ServerUrlConfig.getInstanse() rather than from this object's inherited
     * getter, so the result follows whatever object that call returns. A long id needs no
     * escaping: uid 42 gives host + "anchor-sell/userCenter/shop/42?_full_with_transparent_bar=1",
     * and a negative uid prints with its minus sign.
     */
    public final String getAnchorShopUrl(long uid) {
        String urlSingle = "anchor-sell/userCenter/shop/" + uid + "?_full_with_transparent_bar=1";
        StringBuilder sb = new StringBuilder(ServerUrlConfig.getInstanse().getMNetAddressHostS());
        sb.append(urlSingle);
        return sb.toString();
    }

    public final String userInfoV8Url() {
        return lamiaBaseUrl() + "/v8/live/userinfo";
    }

    public final String liveQuitUrl() {
        return lamiaBaseUrl() + "/v1/live/quit";
    }

    public final String setInviterBlacklistUrl() {
        return getMicSettingServiceBaseUrl() + "v1/setinviterblacklist";
    }

    public final String clearMicPkHistoryUrl() {
        return prileTecBaseUrl() + "/mic/pk/v1/search/history/clear";
    }

    public final String chatUnforbiddenUrl() {
        return lamiaBaseUrl() + "/v2/live/chat/unforbidden";
    }

    public final String getQuerySellStatusUrl() {
        return getFrozenServiceBaseUrlV1() + "/live/goods/query";
    }

    public final String pkSearchHistoryMicUrl() {
        return prileTecBaseUrl() + "/mic/pk/v1/search/history";
    }

    /**
     * 个人头条
     */
    public String headlinesUrl(long anchorUid, long roomId, long chatId, long liveId) {
        // Parameters are added in a fixed order with no encoding, which is enough for longs.
        // anchorUid 1, roomId 2, chatId 3 and liveId 4 give mlive host +
        // "gatekeeper/live-headlines/headlines?anchorUid=1&roomId=2&chatId=3&liveId=4".
        String url = mliveBaseUrl() + "gatekeeper/live-headlines/headlines" + "?anchorUid=" + anchorUid + "&roomId=" + roomId + "&chatId=" + chatId + "&liveId=" + liveId;
        return url;
    }

    /**
     * This and the following character-card endpoints all share the one-voice-call base, which
     * already ends in "/api", so each path starts at "/v1".
     */
    public final String cardMatchUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/match";
    }

    public final String cardMatchCancelUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/match/cancel";
    }

    public final String volumeReportUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/volume/report";
    }

    public final String randomListUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/random/list";
    }

    public final String cardMatchV2Url() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/match/v2";
    }

    public final String contactFreeTimesUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/contact/free/times/daily";
    }

    public final String characterCardTagsUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/manage/tags";
    }

    public final String cardManageConfigUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/manage/config";
    }

    public final String cardManageConfigPostUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/manage/config/post";
    }

    public final String characterCardDeleteUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/manage/delete";
    }

    public final String characterCardCreateUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/manage/create";
    }

    public final String characterCardManageListUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/manage/list";
    }

    public final String characterCardIndexEntryUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/index/entry";
    }

    public final String cardAnchorPermissionUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/anchor/permission";
    }

    public final String anchorApprovedUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/anchor/approved";
    }

    // 私信功能 -- 匹配
    public final String privateMessageMatchUrl() {
        // The private-message endpoints sit under lamiaBaseUrl with the "/v1/live/private/message"
        // prefix; only the final segment differs.
        return lamiaBaseUrl() + "/v1/live/private/message/match";
    }

    // 私信功能 -- 发送私信
    public final String privateMessageSendUrl() {
        return lamiaBaseUrl() + "/v1/live/private/message/send";
    }

    public final String photoSelectedUrl() {
        return lamiaBaseUrl() + "/v1/room/photo/selected";
    }

    public final String userCardUrl() {
        return lamiaBaseUrl() + "/v2/user/card";
    }

    // 房间分享 -- 分享成功后的回调地址
    public final String getShareCallbackUrl() {

        // Shares the room-share callback idea with roomShareCallbackUrl, but this one goes to the
        // lamia service and that one to the doom service.
        return lamiaBaseUrl() + "/v1/live/room/share/callback";
    }

    // 贵族
    public final String nobleRoomListUrl() {
        return nobleBaseUrl() + "/v1/noble/room/list";
    }

    // 俱乐部审核红点
    public String clubRedpointSetUrl() {
        return liveFansBaseUrl() + "/v1/club/redpoint/set";
    }

    public final String friendshipAddUrl() {
        return liveFansBaseUrl() + "/v1/friendship/add";
    }

    // 勋章墙信息
    public final  String medalAllNavUrl() {
        // Uses the inherited HTTPS net-address host and writes the service segment inline, so no
        // base method here affects it.
        return getServerNetSAddressHost() + "live-anchor-web/navigation/medal/all";
    }

    // 访客列表
    public String onlineUserListUrl() {
        return lamiaBaseUrl() + "/v2/online/user/list";
    }

    // 数据中心 -- 直播事件
    public String operationTabUrl() {
        return taliyahBaseUrl() + "/v4/query/operation/tab";
    }

    public String favoriteLiveGalvoVioUrl() {

        // Uses the gift-rank base; giftLiveRecordUrl and fansRoomRankUrl share it.
        return getLiveGalvoVioServiceBaseUrl() + "/v2/gift/rank/favorite/live";
    }

    // 轻聊模式 -- 用户进入直播间
    public String userEntryUrl() {
        return lamiaBaseUrl() + "/v5/live/user_entry";
    }

    protected String getFrozenServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "frozen-goods-web";
    }

    public String giftLiveRecordUrl() {
        return getLiveGalvoVioServiceBaseUrl() + "/v1/gift/live/record";
    }

    public String followHomeUrl() {
        return lamiaBaseUrl() + "/v1/follow/home";
    }

    public String newerSquareUrl() {

        // Writes "lamia/" after the host instead of calling lamiaBaseUrl, so it gives the same
        // string as lamiaBaseUrl() + "/v1/live/newer/square" only while lamiaBaseUrl is not
        // overridden. The same holds for the say-hi and brief endpoints below.
        return getLiveServerMobileHttpHost() + "lamia/v1/live/newer/square";
    }

    public String followContentUrl() {
        return lamiaBaseUrl() + "/v1/follow/content";
    }

    /**
     * 获取直播间新人说hi列表
     */
    public String sayHiListUrl() {
        return getLiveServerMobileHttpHost() + "lamia/v1/live/say/hi/list";
    }


    /**
     * lamia新人广场简要信息
     */
    public String newerSquareBriefUrl(){
        return  getLiveServerMobileHttpHost() + "lamia/v1/live/newer/square/brief";
    }

    public String lamiaSayHiUrl() {
        return getLiveServerMobileHttpHost() + "lamia/v1/live/say/hi";
    }

    public String unreadCountResetUrl() {
        // Built on the net-address host, not the live host, like getServerFansBaseUrl.
        return getServerNetAddressHost() + "messenger-web/v1/message/unreadcount/reset";
    }

    public String rejectInvitationUrl() {
        // This and the other pk endpoints rest on prileTecBaseUrl, which is protected and
        // overridable, so all of them follow a subclass override together.
        return prileTecBaseUrl() + "/v1/pk/invitation/reject";
    }

    public String predictionVoteShowUrl(){
        return predictionBaseUrl() + "/vote/show/v1";
    }

    public String dressUploadUrl() {
        // The dress endpoints share treasureBaseUrl and differ only in their final segments.
        return treasureBaseUrl() + "/v1/dress/self/upload";
    }

    public String dressSelectedUrl() {
        return treasureBaseUrl() + "/v1/dress/selected";
    }

    public String dressDeleteUrl() {
        return treasureBaseUrl() + "/v1/dress/self/delete";
    }

    /**
     * Static and fixed: it ignores configVersion and debugMode and always uses plain HTTP, so it
     * can be called without the shared instance.
     */
    public static String liveTestLoginUrl() {
        return "http://live.test.chatcast.example/rm-login/v4/login";
    }

    /**
     * Static, so callers need no instance. debugMode true gives the HTTP form; false gives the
     * HTTPS form with the same host and path. configVersion is not consulted here.
     */
    public static String liveLoginUrl() {
        if (SchemeConfig.debugMode) {
            return "http://live.chatcast.example/rm-login/v4/login";
        }
        return "https://live.chatcast.example/rm-login/v4/login";
    }

    public String chatroomPictureUrl() {
        return lamiaBaseUrl() + "/v1/chatroom/picture";
    }

    public String favoriteOfficialUrl() {
        return lamiaBaseUrl() + "/v1/official/room";
    }

    public String guestEntryUrl() {
        return lamiaBaseUrl() + "/v1/live/guest_entry";
    }

    public String lotteryShowUrl() {
        return giftLotteryBaseUrl() + "/v1/gift/lottery/show";
    }

    public String giftTipsUrl() {
        return getLiveGiftServiceBaseUrl() + "/tips";
    }

    public String kickOutUrl() {
        return lamiaBaseUrl() + "/v1/live/kick/out";
    }

    public String batchIdsUrl() {

        // Appends System.currentTimeMillis() as the last path segment, so calls made in different
        // milliseconds return different strings. Callers should not use the result as a stable
        // key; two calls in the same millisecond give equal strings.
        return treasureBaseUrl() + "/package/v1/batchIds/"+ System.currentTimeMillis();

    }

    public String giftInfosUrl(){
        return getLiveGiftServiceBaseUrl() + "/giftInfos";
    }

    public String rulesIndexUrl() {
        return luckyStarH5BaseUrl() + "/index/rule";
    }

    public String rulesListUrl() {
        return luckyStarH5BaseUrl() + "/index/list";
    }

    public String comboOverUrl() {
        // The gift endpoints below all rest on getLiveGiftServiceBaseUrl, which has no trailing
        // slash, so each path starts with "/" and carries its own version segment.
        return getLiveGiftServiceBaseUrl() + "/v3/sendGift/entertainment/combo/over";
    }
    public String lessonConsecutionTerminateUrl() {
        return getLiveGiftServiceBaseUrl() + "/v1/lessonVideo/sendGift/consecution/terminate";
    }

    public String consecutionTerminateV3Url() {
        return getLiveGiftServiceBaseUrl() + "/v3/sendGift/consecution/terminate";
    }

    public String consecutionTerminateUrl() {
        return getLiveGiftServiceBaseUrl() + "/v1/sendGift/hall/consecution/terminate";
    }

    public String unlockProgressUrl() {
        return getLiveGiftServiceBaseUrl() + "/unlock/progress";
    }

    public String packageSendGiftUrl() {
        return getLiveGiftServiceBaseUrl() + "/v1/sendGift/package";
    }

    public String cacheAddressUrl() {
        return getLiveGiftServiceBaseUrl() + "/v1/cache/address";
    }


    public String consecutionCheckUrl() {
        // The path differs from the method name: it ends in "/confirm/check" under the gift base.
        return getLiveGiftServiceBaseUrl() + "/confirm/check";
    }

    public String themeQueryUrl() {
        // The theme endpoints go through the public getLiveDoomServiceBaseUrl, while
        // doomRoomAuthUrl and roomShareCallbackUrl write "doom-web" inline after the host.
        return getLiveDoomServiceBaseUrl() + "/entertain/theme/query";
    }

    public String themeSwitchUrl() {
        return getLiveDoomServiceBaseUrl() + "/entertain/theme/switch";
    }

    public String themeSaveUrl() {
        return getLiveDoomServiceBaseUrl() + "/entertain/theme/save";
    }

    public String addFavoriteUrl(long theamId) {
        // The id is placed inside the path, not in a query: theamId 7 gives doom base +
        // "/entertain/favorite/7/add/v1". The remove variant differs only in its verb segment.
        return getLiveDoomServiceBaseUrl() + "/entertain/favorite/" + theamId + "/add/v1";
    }

    public String doomRoomAuthUrl() {
        return getLiveServerMobileHttpHost() + "doom-web/entertain/room/user/v1/room/auth";
    }

    public String entertainFavoriteRemoveUrl(long theamId) {
        return getLiveDoomServiceBaseUrl() + "/entertain/favorite/" + theamId + "/remove/v1";
    }

    public String entertainmentSendGiftUrl() {
        return getLiveGiftServiceBaseUrl() + "/v3/sendGift/entertainment";
    }

    public String lessonVideoSendGiftUrl() {
        return getLiveGiftServiceBaseUrl() + "/v1/sendGift/lessonVideo";
    }

    public String commonSendGiftUrl() {
        return getLiveGiftServiceBaseUrl() + "/v3/sendGift/common";
    }

    public String hallSendGiftUrl() {
        return getLiveGiftServiceBaseUrl() + "/v1/sendGift/hall";
    }

    public String sendGiftBoxUrl() {
        return getLiveGiftServiceBaseUrl() + "/v3/sendGift/box";
    }

    public String sendGiftHallBoxUrl() {
        // Built on the inherited getLiveGiftBaseUrl rather than the local gift prefix. The path
        // has no leading slash, so any separator comes from the inherited value.
        return getLiveGiftBaseUrl() + "v1/sendGift/hall/box";
    }

    public String giftCategoryV11Url() {
        return getLiveGiftServiceBaseUrl() + "/v11/gift/category";
    }

    public String liveSendGiftUrl() {
        return getLiveGiftServiceBaseUrl() + "/v4/sendGift/live";
    }

    public String giftInfoUrl() {
        // giftInfoUrl uses the ares service while giftInfosUrl uses the gift service. The two are
        // separate endpoints despite their near-identical names.
        return aresBaseUrl() + "/coral/v1/gift/info";
    }

    public String giftCategoryV10Url() {
        return getLiveGiftServiceBaseUrl() + "/v10/gift/category";
    }

    public String bulletBalanceUrl() {
        // The bullet endpoints share lamiaTagsBaseUrl, which is protected and overridable.
        return lamiaTagsBaseUrl() + "/v2/query/bullet/balance";
    }

    public String surprisedBagConfirmUrl() {
        return aresBaseUrl() + "/surprised-bag/chat/confirm";
    }

    public String sendBulletUrl() {
        return lamiaTagsBaseUrl() + "/v3/send/bullet";
    }

    /**
     * Version-dependent through getLiveServerH5RankUrl; anchorRankUrl appends to this base, while
     * liveTocUserRankUrl repeats the segment inline.
     */
    private String liveTocSsrBaseUrl() {
        return getLiveServerH5RankUrl() + "live-toc-ssr";
    }

    public String liveTocUserRankUrl() {
        return getLiveServerH5RankUrl() + "live-toc-ssr/userRank";
    }

    private String mliveBaseUrl() {
        // Returns the fixed constant, so every page built here (headlines, noble, consume
        // reminder, pk ranking) uses the same host whatever configVersion is.
        return RELEASE_MLIVE_HOST;
    }

    public String predictionHomeUrl() {
        // Both prediction pages use the version-dependent H5 host, while predictionVoteShowUrl
        // goes to the prediction service on the mobile host.
        return getLiveServerH5RankUrl() + "gatekeeper/live-prediction/home";
    }

    public String predictionRecordUrl() {
        return getLiveServerH5RankUrl() + "gatekeeper/live-prediction/record";
    }

    public String forbiddenedListUrl() {
        return lamiaBaseUrl() + "/v3/live/chat/forbiddenedlist";
    }

    public final String forbiddenedListDiabloUrl() {
        // Uses the public diablo getter; the lamia forbidden list above is a separate endpoint on
        // a different service.
        return getDiabloServiceBaseUrl() + "/v1/live/user/forbiddenedlist";
    }

    public String roomShareCallbackUrl() {
        return getLiveServerMobileHttpHost() + "doom-web/room/share/v1/callback";
    }

    public final String adminListUrl() {
        return lamiaBaseUrl() + "/v3/live/admin/list";
    }

    public final String adminDeleteUrl() {
        return lamiaBaseUrl() + "/v2/live/admin/delete";
    }

    public final String topicDetailV3Url() {
        return lamiaBaseUrl() + "/v3/live/topic/detail";
    }

    public String topicDetailV5Url() {
        return lamiaBaseUrl() + "/v5/live/topic/detail";
    }

    public final String recordCreateUrl() {
        // The record endpoints carry different version segments (v1, v4, v6, v7), so their paths
        // are not interchangeable when only the version changes.
        return lamiaBaseUrl() + "/v6/live/record/create";
    }

    public final String recordCategoryUrl() {
        return lamiaBaseUrl() + "/v7/live/record/category";
    }

    public final String recordDeleteUrl() {
        return lamiaBaseUrl() + "/v1/live/record/delete";
    }

    public final String recordCheckStopUrl() {
        return lamiaBaseUrl() + "/v1/live/record/checkstop";
    }

    public final String diabloBroadcastAppkeyUrl() {
        return diabloBaseUrl() + "/v1/live/broadcast/appkey";
    }

    public final String broadcastAppkeyUrl() {
        return getLiveLamiaAuthorizeServiceBaseUrl() + "/v1/broadcast/appkey";
    }

    /**
     * Pairs with frozenServiceV2BaseUrl. goodsAuthUrl spells "/v1" inline after
     * getFrozenServiceBaseUrl and yields the same prefix.
     */
    private String getFrozenServiceBaseUrlV1() {
        return getFrozenServiceBaseUrl() + "/v1";
    }

    public String topicPublishV6Url() {
        return lamiaBaseUrl() + "/v6/live/topic/publish";
    }

    public String chargeNoticeUrl() {
        return lamiaBaseUrl() + "/v1/charge/notice";
    }

    public final String paidListUrl() {
        return diabloBaseUrl() + "/v1/paid/list";
    }

    public String recordOperationTabUrl(){
        return diabloBaseUrl() + "/v1/live/record/operationtab";
    }

    public final String goodsListUrl(){
        // goodsListUrl, liveShoppingUrl and queryGoodsUrl use the v2 prefix; the coupon and course
        // goods endpoints use v1.
        return frozenServiceV2BaseUrl() + "/user/goods/list";
    }


    public final String getCheckLiveCouponDisplayUrl() {
        return getFrozenServiceBaseUrlV1() + "/user/coupons/check/display";
    }

    public final String getSingleLiveCouponInfoUrl() {
        return getFrozenServiceBaseUrlV1() + "/user/coupon";
    }

    public final String getLiveCouponListUrl() {
        return getFrozenServiceBaseUrlV1() + "/user/coupons/list";
    }

    public final String getLiveCouponReceiveUrl() {
        return getFrozenServiceBaseUrlV1() + "/user/coupons/receive";
    }

    public final String getCourseLiveGoodsListByIdsUrl() {
        return getFrozenServiceBaseUrlV1()  + "/course/user/query/goods";
    }
    public final String getCourseLiveGoShoppingUrl() {
        return getFrozenServiceBaseUrlV1() + "/course/user/live/shopping";
    }

    public String goodsAuthUrl() {
        return getFrozenServiceBaseUrl()  + "/v1/user/goods/auth";
    }

    public final String getLiveCouponListUrlInCourse(){
        return getFrozenServiceBaseUrlV1() + "/course/user/coupons/list";
    }


    public final String getLiveCouponReceiveUrlInCourse(){
        return getFrozenServiceBaseUrlV1() + "/course/user/coupons/receive";
    }

    public final String courseGoodsListUrl() {
        return getFrozenServiceBaseUrlV1() + "/course/user/goods/list";
    }



    public final String speakingGoodsUrl() {
        return getFrozenServiceBaseUrlV1() + "/user/speaking/goods";
    }

    /**
     * Returns an already percent-encoded address so it can sit as one query value inside
     * openItingUrl. Host follows configVersion. When anchorUid is positive and equals
     * UserInfoManager.getUid2(), the viewer's own history page is returned and bizType and roomId
     * are ignored. For anchorUid 0 that branch is never taken. Otherwise bizType 1, roomId 100 and
     * anchorUid 200 give an encoded path ending
     * "cp-relationship%3FbizType%3D1%26roomId%3D100%26anchorUid%3D200".
     */
    private String cpRelationshipUrl(int bizType,long roomId,long anchorUid) {
        String host = "";
        if (ConfigDefaults.configVersion == 1) {
            host = "mlive.chatcast.example";
        } else {
            host = "mlive.test.chatcast.example";
        }
        // 主播本人查看时打开关系历史列表
        if (anchorUid > 0 && anchorUid == UserInfoManager.getUid2()) {
            return "https%3A%2F%2F" + host + "%2Flive-business-ssr%2Fcp-relationship%2Frelationship-history-list%3Fself%3Dtrue";
        }
        final String format = "https%3A%2F%2F" + host + "%2Flive-business-ssr%2Fcp-relationship%3FbizType%3D" + bizType + "%26roomId%3D" + roomId + "%26anchorUid%3D" + anchorUid + "";
        return format;
    }

    public String openItingUrl(int bizType,long roomId,long anchorUid) {
        // extraUrl comes last and is already encoded, so its "?", "=" and "&" arrive as %3F, %3D
        // and %26 and do not split the outer query. The other display parameters are fixed
        // strings.
        return "iting://open?msg_type=184&position=bottom&height=533&animationFrom=bottom&corner=10&transparent=0&showClose=0&extraUrl=" + cpRelationshipUrl(bizType,roomId,anchorUid);
    }

    public String bondInviteUrl() {
        // The relation endpoints share liveRelationBaseUrl. relationTipUrl is the exception and
        // uses the gift service.
        return liveRelationBaseUrl() + "/relation/bond/invite";
    }

    public final String recordLivingUrl() {
        return lamiaBaseUrl() + "/v5/record/living";
    }

    public final String bondAnimationShowUrl() {
        return liveRelationBaseUrl() + "/relation/bond/animation/show";
    }

    public String relationGiftTipUrl() {
        return liveRelationBaseUrl() + "/relation/giftTip";
    }

    public String relationTipUrl() {
        return getLiveGiftServiceBaseUrl() + "/relation/tip";
    }

    public final String relationAnimationShowUrl() {
        return liveRelationBaseUrl() + "/relation/animation/show";
    }

    public String dialogConfirmUrl() {
        return lamiaBaseUrl() + "/v1/live/dialog/confirm";
    }



    public String liveEnumsUrl() {
        return lamiaBaseUrl() + "/common/live-enums";
    }


    //分会场的配置接口
    public String viewAreaConfigUrl() {
        // viewAreaConfigUrl, areaConfigChangeUrl and viewAreaShowUrl differ only in their final
        // segment under lamia.
        return lamiaBaseUrl() + "/view/area/config";
    }

    //分会场配置切换
    public String areaConfigChangeUrl() {
        return lamiaBaseUrl() + "/view/area/config/change";
    }

    public String viewAreaShowUrl() {
        return lamiaBaseUrl() + "/view/area/show";
    }

    public String littleGiftPopupUrl() {
        return taliyahBaseUrl() + "/v1/toggle/little/gift/button/popup";
    }


    public String roomInfoUrl() {
        return lamiaBaseUrl() + "/v1/user/roominfo";
    }

    public String bulletTemplateUrl() {
        return lamiaBaseUrl() + "/v2/live/getUserBulletTemplate";
    }


    public String medalWallUrl(long uid) {
        // The uid goes in the query string, unlike getAnchorShopUrl, which puts it in the path.
        return medalBaseUrl() + "/v1/medal/wall?uid=" + uid;
    }

    public String roomMenusUrl() {
        return taliyahBaseUrl() + "/v1/room/menus";
    }

    public String roomMenusSetUrl() {
        // roomMenusSetUrl targets lamia and roomMenusSetV2Url targets taliyah with the same path,
        // so the method called decides which service receives the update.
        return lamiaBaseUrl() + "/v1/room/menus/set";
    }

    public String roomMenusSetV2Url() {
        return taliyahBaseUrl() + "/v1/room/menus/set";
    }

    public String stopReportUrl() {
        return lamiaBaseUrl() + "/v1/live/record/stopReport";
    }

    public String nobleFaqUrl() {
        // The gatekeeper base ends with "/", so the page name is joined directly.
        return nobleGatekeeperBaseUrl() + "nobleFAQ";
    }


    public String pushEnterRoomUrl() {
        return ralteRiaCallBaseUrl() + "/v1/room/push-enter-room";
    }

    private String getLiveLamiaAuthorizeServiceBaseUrl() {
        return getLiveServerMobileHttpHost() + "lamia-authorize-web";
    }

    public String packageListV4Url() {
        return treasureBaseUrl() + "/package/v4/list";
    }

    public String nobleInfoWithParamsUrl(long roomId, long anchorUid, long chatId) {
        // Builds on nobleInfoUrl and adds a fixed gradeId. The room key is lowercase "roomid",
        // unlike the other builders. roomId 5, anchorUid 6 and chatId 7 give nobleInfoUrl() +
        // "?roomid=5&anchorUid=6&chatId=7&gradeId=5".
        return nobleInfoUrl() + "?roomid=" + roomId + "&anchorUid=" + anchorUid +
                "&chatId=" + chatId + "&gradeId=5";
    }

    public String nobleInfoUrl() {
        return nobleGatekeeperBaseUrl() + "nobleInfo";
    }

    public String gameConfigUrl(){
        // The only game endpoint on the open-game base, so it inherits that base's
        // version-dependent segment; the rest use lamiaBaseUrl.
        return getOpenGameBaseUrl() + "/game/config";
    }

    public String gameGetCodeUrl(){
        return lamiaBaseUrl() + "/game/getCode";
    }

    public String gameHeartUrl(){
        return lamiaBaseUrl() + "/game/heart";
    }

    public String gameInfoUrl(){
        return lamiaBaseUrl() + "/game/info";
    }

    public String gameCloseUrl(){
        return lamiaBaseUrl() + "/game/close";
    }

    public String gameOpenUrl(){
        return lamiaBaseUrl() + "/game/open";
    }

    public String gameWantPlayUrl(){
        return lamiaBaseUrl() + "/game/wantPlay";
    }

    public String packageTipsUrl(){
        return treasureBaseUrl() + "/package/tips";
    }

    public String emoticonsUrl() {
        // Like the other time-stamped treasure endpoints, it returns a different string in each
        // millisecond. emoticonsSendUrl carries no time segment.
        return treasureBaseUrl() + "/v2/emoticons/" + System.currentTimeMillis();
    }

    public String emoticonsSendUrl() {
        return treasureBaseUrl() + "/v2/emoticons/send";
    }

    public String consumeReminderUrl() {
        return mliveBaseUrl() + "gatekeeper/live-consume-reminder/home";
    }

    public String buffAndPropUrl() {
        return prileTecBaseUrl() + "/v1/ranking/buffAndProp";
    }

    public String pkRankingListUrl() {
        // Ends with "/"; liveRecordHomeUrl and homeV2Url append their page names and query
        // directly to it.
        return mliveBaseUrl() + "gatekeeper/live-pk-ranking-list/";
    }

    public String micOnlineListUrl() {
        return lamiaBaseUrl() + "/v1/mic/online/user/list";
    }

    public String liveBookUrl() {
        return lamiaBaseUrl() + "/v1/live/book";
    }

    public String fansRoomRankUrl() {
        return getLiveGalvoVioServiceBaseUrl() + "/v3/live/fans/room/rank";
    }

    public String invitedUrl() {
        return lamiaBaseUrl() + "/v1/invite/private_msg/has_invited";
    }

    public String privateMsgCheckUrl() {
        return lamiaBaseUrl() + "/v1/invite/private_msg/check";
    }

    public String chosenRedPackListUrl() {
        return giftLotteryBaseUrl() + "/v1/chosen-red-pack/id/list/get";
    }

    public String dressTypeQueryUrl() {
        return treasureBaseUrl() + "/v2/query/dress/type";
    }

    public String liveChannelUrl() {
        // Uses the inherited getLiveServerHost rather than the mobile HTTP host, and writes
        // "lamia/" inline, so it can differ from moreChannelUrl's host.
        return getLiveServerHost() + "lamia/v1/live/channel";
    }

    public String moreChannelUrl() {
        return lamiaBaseUrl() + "/v1/live/more/channel";
    }

    public String moreRecordsUrl() {
        return lamiaBaseUrl() + "/v1/live/more/records";
    }

    public final String zegoJoinMicUrl() {
        return getLiveLamiaAuthorizeServiceBaseUrl() + "/v1/diablo/zego/join/mic";
    }

    public String businessReportUrl() {
        return getLiveServerMobileHttpHost() + "lamia/v1/common/business/report";
    }

    public String friendFuzzySearchUrl() {
        // Both fans-web endpoints use the inherited HTTPS net-address host and inline the service
        // segment.
        return getMNetAddressHostS() + "fans-web/friend/fuzzy/search";
    }

    public String contactsListUrl() {
        return getMNetAddressHostS() + "fans-web/v1/contacts/list";
    }

    public String goodAuthUrl(){
        // goodGuideUrl extends this same page path with "/good-guide"; both follow configVersion.
        return getLiveServerH5RankUrl() + "gatekeeper/good-auth";
    }

    public String goodGuideUrl(){
        return getLiveServerH5RankUrl() + "gatekeeper/good-auth/good-guide";
    }

    public String travelToastInfoUrl(){
        return aresBaseUrl() + "/travel/v1/toast/info";
    }

    public String luckyProgressUrl() {
        return luckyStarBaseUrl() + "/lucky/progress/v2";
    }

    public String manaProgressUrl(){
        return luckyStarBaseUrl() + "/mana/progress";
    }

    public String anchorTodoUrl(){
        return lamiaBaseUrl() + "/v1/anchor/todo";
    }

    public String pkRankingRuleUrl(){
        return prileTecBaseUrl() + "/v1/pk/ranking/rule";
    }

    public String pkReportUrl(){
        return prileTecBaseUrl() + "/v3/ranking/pk_report";
    }

    public String liveRecordHomeUrl(){
        // Relies on pkRankingListUrl ending in "/", giving mlive host +
        // "gatekeeper/live-pk-ranking-list/home?defaultKey=record".
        return  pkRankingListUrl() + "home?defaultKey=record";
    }

    public String topicDraftSaveUrl(){
        return lamiaBaseUrl() + "/v1/live/topic/draft/save";
    }

    public String homeV2Url(){
        return pkRankingListUrl() + "homeV2?defaultKey=record";
    }

    public String annualQualifierUrl(){
        return prileTecBaseUrl() + "/annual/pk/qualifier/enter";
    }

    public String penaltyUrl(){
        return prileTecBaseUrl() + "/annual/pk/voice/penalty";
    }

    public String replayReportUrl() {
        return diabloBaseUrl() + "/replay/report";
    }

    public String anchorDeviceReportUrl(){
        return lamiaBaseUrl() + "/anchor/device/report";
    }

    public String complianceHintUrl(){
        return prileTecBaseUrl() + "/v1/compliance/restriction/hint";
    }

    public String complianceInfoUrl(){
        return prileTecBaseUrl() + "/v1/compliance/restriction/info";
    }

    public final String pkStatusInfoUrl() {
        return prileTecBaseUrl() + "/mic/pk/v1/status/info";
    }

    public String pkConfigUrl() {
        return prileTecBaseUrl() + "/pk/config/v1";
    }

    public String clearPkHistoryUrl() {
        return prileTecBaseUrl() + "/v1/pk/search/history/clear";
    }

    public String homepageUrl(){
        return lamiaBaseUrl() + "/v17/live/homepage";
    }

    public String pkManualSearchUrl(){
        return prileTecBaseUrl() + "/v1/pk/manual/search";
    }

    public String roomTipSetUrl() {
        return taliyahBaseUrl() + "/v1/room/tip/set";
    }

    public final String followingSearchUrl() {
        return lamiaBaseUrl() + "/v3/following/search";
    }

    public String rankingFaqUrl() {
        return prileTecBaseUrl() + "/v1/ranking/faq";
    }

    public String crossSearchUrl() {
        // Unlike the other pk endpoints, this path starts with "/api" under the pk base.
        return prileTecBaseUrl() + "/api/pk/cross/search";

    }

    public String roundListUrl(){
        return prileTecBaseUrl() + "/v2/ranking/round/list";
    }

    public String packageUseHallUrl(){
        // The hall and live package-use endpoints both end with the current milliseconds and carry
        // different version segments (v2 and v3).
        return treasureBaseUrl() + "/package/v2/use/hall/" + System.currentTimeMillis();
    }

    public String packageUseLiveUrl(){
        return treasureBaseUrl() + "/package/v3/use/live/" + System.currentTimeMillis();
    }

    public String lotteryDetailUrl(){
        // Writes "metis" inline after the host instead of calling metisBaseUrl, so it yields the
        // same prefix only while metisBaseUrl is not overridden.
        return  getLiveServerMobileHttpHost() + "metis/api/v1/birthdayParty/lotteryDetail";
    }

    public String livingResourceUrl(){
        return taliyahBaseUrl() + "/v1/query/livingResource";
    }

    public String pkSearchHistoryUrl(){
        return prileTecBaseUrl() + "/v1/pk/search/history";
    }

    public String avatarInfoUrl(){
        return lamiaBaseUrl() + "/v1/live/popup/avatar/info";
    }

    public String fairyPetUrl(long petUserId ,int bizType,  long anchorUid, long roomId){
        // Parameters go in the order petUserId, bizType, anchorUid, roomId: 1, 2, 3, 4 give H5
        // host + "gatekeeper/fairy-pet?petUserId=1&bizType=2&anchorUid=3&roomId=4".
        return getLiveServerH5RankUrl() + "gatekeeper/fairy-pet" + "?petUserId="+ petUserId + "&bizType=" + bizType + "&anchorUid=" + anchorUid + "&roomId=" + roomId;
    }

    public final String liveCategoryUrl(){
        return lamiaBaseUrl() + "/v4/live/category";
    }

    public String exchangeSurpriseUrl(){
        return lamiaBaseUrl() + "/v2/live/exchange/surprise";
    }

    public String checkFollowUrl() {
        // The only endpoint on getServerFansBaseUrl; it uses the net-address host, not the live
        // mobile host.
        return getServerFansBaseUrl() + "/check_follow";
    }

    /**
     * configVersion 1 selects the first host and any other value selects the second. Both end with
     * "/", so the H5 pages, liveTocSsrBaseUrl and luckyStarH5BaseUrl append segments directly.
     */
    private String getLiveServerH5RankUrl() {
        if (ConfigDefaults.configVersion == 1) {
            return "https://mlive.chatcast.example/";
        }
        return "https://mlive.test.chatcast.example/";
    }

    private String sprintBaseUrl() {
        return getLiveServerMobileHttpHost() + "sprint-web";
    }

    public String liveDataBaseUrl() {
        return getLiveServerMobileHttpHost() + "live-data-web";
    }

    public String giftWealthBaseUrl() {
        return getLiveServerMobileHttpHost() + "gift-wealth-web";
    }

    public String liveRoomNobleBaseUrl() {
        // Shares the version-dependent liveRoomBaseUrl with medalBaseUrl, so it can point
        // elsewhere than nobleBaseUrl on the mobile host.
        return liveRoomBaseUrl() + "noble-web";
    }

    public final String productClickUrl() {
        return liveDataBaseUrl() + "/v1/product/click";
    }

    public String expressionTemplateAllUrl() {
        return lamiaTagsBaseUrl() + "/v3/template/expression/all";
    }

    public String speakPacketBatchGetUrl() {
        // Inherits the HTTPS choice from getLiveMammonServiceBaseUrl.
        return getLiveMammonServiceBaseUrl() + "/speak/packet/batch/get";
    }

    public final String liveParentCategoryUrl() {
        return lamiaBaseUrl() + "/v1/live/parentcategory";
    }

    public String trafficCardRoomQueryUrl() {
        return lamiaBaseUrl() + "/v1/trafficCard/query/room/card";
    }

    public final String friendMatchUrl() {
        return lamiaBaseUrl() + "/v1/live/friend/match";
    }

    public final String roomQueryUrl() {
        return lamiaBaseUrl() + "/v1/live/room/query";
    }

    public final String friendTabUrl() {
        return lamiaBaseUrl() + "/v1/live/friend/tab";
    }

    public String luckyParcelPrizeListUrl() {
        return getLiveGiftServiceBaseUrl() + "/lucky-parcel/prize-list";
    }

    public String officialRankStatusUrl() {
        return dazzleBaseUrl() + "/v1/official/rank/status";
    }

    public final String anonymousRoomSetUrl() {
        return lamiaBaseUrl() + "/v1/anonymous/room/set";
    }

    public final String realtimeStatUrl() {
        return lamiaBaseUrl() + "/v1/live/stat/realtime";
    }

    public String roomPackageListUrl() {
        return treasureBaseUrl() + "/room/package/v1/list";
    }

    public final String redDotSetUrl() {
        return lamiaBaseUrl() + "/v1/common/red/dot/set";
    }

    public String packageOrderListUrl() {
        // Another time-stamped treasure path: the last segment is the call's millisecond count.
        return treasureBaseUrl() + "/package-order/list/" + System.currentTimeMillis();
    }

    public String liveExchangeUrl() {
        return lamiaBaseUrl() + "/v4/live/exchange";
    }

    public final String tableInfoUrl() {
        return lamiaBaseUrl() + "/v1/table/info";
    }

    public String roomPackageBindInfoUrl() {
        return treasureBaseUrl() + "/room/package/v1/bindInfo";
    }

    public String anchorRankUrl() {
        return liveTocSsrBaseUrl() + "/anchorRank";
    }

    public final String queryGoodsUrl() {
        return frozenServiceV2BaseUrl() + "/user/query/goods";
    }

    public String hotWordReportUrl() {
        return lamiaBaseUrl() + "/v1/hot/word/report";
    }

    public String hotWordUrl() {
        return lamiaBaseUrl() + "/v1/hot/word";
    }

    public String randomLiveTitleUrl() {
        return lamiaBaseUrl() + "/v2/random/live/title";
    }

    public String backAwardDurationReportUrl() {
        // The duration reports on metisBaseUrl use the HTTP host, while stayTimeReportUrl and
        // guestListenReportUrl use the HTTPS host with "metis" written inline.
        return metisBaseUrl() + "/backAward/v2/report/duration";
    }

    public String wealthProgressUrl() {
        return giftWealthBaseUrl() + "/v1/progress";
    }

    public String stayTimeReportUrl() {
        return getLiveServerMobileHttpsHost() + "metis/backAward/v1/report/stay/time";
    }

    public final String adminCreateUrl() {
        return lamiaBaseUrl() + "/v2/live/admin/create";
    }

    public String syreDorQueryUrl() {
        // The theme endpoints here go to lamia; the entertainment theme endpoints above go to doom
        // under "/entertain/theme".
        return lamiaBaseUrl() + "/live/theme/query";
    }

    public String syreDorSaveUrl() {
        return lamiaBaseUrl() + "/live/theme/save";
    }

    public String syreDorTemplateQueryUrl() {
        return lamiaBaseUrl() + "/live/theme/template/query";
    }

    public String guestListenReportUrl() {
        return getLiveServerMobileHttpsHost() + "metis/guest/listen/report";
    }

    public String diabloDurationReportUrl() {
        return metisBaseUrl() + "/backAward/v1/diablo/report/duration";
    }

    public final String chatForbiddenUrl() {
        return lamiaBaseUrl() + "/v2/live/chat/forbidden";
    }

    public String adRoomPopupUrl() {
        return sprintBaseUrl() + "/popup/v1/ad/room";
    }

    public final String avatarRecommendUrl() {
        // Uses the HTTPS net-address host with "lamia-web" inline, so lamiaBaseUrl overrides do
        // not reach it.
        return getMNetAddressHostS() + "lamia-web/v1/live/avatar/recommend";
    }

    public final String micPkWhitelistUrl() {
        return prileTecBaseUrl() + "/mic/pk/v1/whitelist";
    }

    public final String lamiaZegoJoinMicUrl() {
        // lamiaZegoJoinMicUrl and zegoJoinMicUrl share the authorize base; only the extra "diablo"
        // segment in the other one separates them.
        return getLiveLamiaAuthorizeServiceBaseUrl() + "/v1/zego/join/mic";
    }

    public final String cardBehaviorReportUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/behavior/report";
    }

    public String anchorCenterMenusUrl() {
        return lamiaBaseUrl() + "/v2/live/anchor/center/menus";
    }

    public String friendshipModeCheckUrl() {
        return lamiaBaseUrl() + "/v1/live/friendshipMode/check";
    }

    public final String pkConfigMuteUrl() {
        return prileTecBaseUrl() + "/pk/config/mute";
    }

    public final String rematchPopupUrl() {
        // The room endpoints on the one-voice-call base omit the "character/card" segment used by
        // the card endpoints.
        return ralteRiaCallBaseUrl() + "/v1/room/rematch-popup";
    }

    public final String anchorHangupReportUrl() {
        return ralteRiaCallBaseUrl() + "/v1/character/card/anchor/hangup/report";
    }

    public final String roomDetailUrl() {
        return ralteRiaCallBaseUrl() + "/v1/room/detail";
    }

    public final String myLiveUrl() {
        return lamiaBaseUrl() + "/v3/live/mylive";
    }

    public final String roomRecommendUrl() {
        return lamiaBaseUrl() + "/v2/live/room/recommend";
    }

    public String roomPackageBindUrl() {
        // roomPackageBindUrl and roomPackageBindInfoUrl share "/room/package/v1" under treasure
        // and carry no time segment.
        return treasureBaseUrl() + "/room/package/v1/bind";
    }

    public final String roomRtcInfoUrl() {
        return ralteRiaCallBaseUrl() + "/v1/room/rtc-info";
    }

    public String doomDurationReportUrl() {
        return metisBaseUrl() + "/backAward/v1/doom/report/duration";
    }

    public String stopRecommendUrl() {
        return lamiaBaseUrl() + "/v10/live/stop/recommend";
    }

    public final String micPkSearchUrl() {
        // micPkSearchUrl and the other mic pk endpoints share the "/mic/pk/v1" prefix under the pk
        // base.
        return prileTecBaseUrl() + "/mic/pk/v1/search";
    }

    public String openingRecommendUrl() {
        return lamiaBaseUrl() + "/v1/live/room/opening/recommend";
    }

    public final String followSortSwitchUrl() {
        return lamiaBaseUrl() + "/v1/follow/sort/switch";
    }

    public String backgroundSetUrl() {
        return lamiaBaseUrl() + "/v1/live/background/set";
    }

    public String commonOperateUrl() {
        return lamiaBaseUrl() + "/v1/common/operate";
    }

    public String commonReportUrl() {
        return lamiaBaseUrl() + "/v1/common/report";
    }

    public String gameStartUrl(){
        // gameStartUrl joins the other lamia game endpoints, which carry no version segment.
        return lamiaBaseUrl() + "/game/start";
    }

    public String optionSubmitUrl() {
        return lamiaBaseUrl() + "/v1/live/option/submit";
    }

    public String playStatusReportUrl() {
        return lamiaBaseUrl() + "/v1/live/play/status/report";
    }

    public String settingSubmitUrl() {
        // Like the option and play-status endpoints, this path sits under "/v1/live" on
        // lamiaBaseUrl.
        return lamiaBaseUrl() + "/v1/live/setting/submit";
    }
}
