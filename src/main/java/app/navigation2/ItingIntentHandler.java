/*
 * Turns incoming Android intents into PushModel navigation requests and hands them to the push
 * handling path. handleIntent skips an intent object it has already seen, then checks special
 * cases in turn: the exit flag, voice search, a vendor push action, a notification entry and an
 * extra passed from another app. Otherwise it builds a PushModel from the data URI, via
 * unwrapRedirectUri and buildPushModel, or from a JSON push extra. Each model goes through child
 * protection and a sign check. It is then dispatched through PushManager2 at once, or queued in
 * pendingPushModels until onInstallSuccess reports the main bundle installed.
 */
package app.navigation2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.framework.manager.RomDetector;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.pay.PushMsgManager;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.childprotect.ChildProtectInfo;
import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.CommonConstants;
import com.obratec.ting.android.host.util.constant.PageParamKeys;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.routeservice.service.stat.IPushGuardUbtTrace;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import app.child.ChildProtectManager;
import app.config3.SchemeConfig;
import app.util3.TingDataStore;
import player.PlayerManager;
import app.playback.LivePlayHelper;
import app.push6.PushManager2;
import app.router.BundleRouter;
import app.routing.ServiceRouter;
import app.share.RandomCounter;
import app.stats2.ToastUtil;
import app.support2.UrlUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Keeps state across calls: the last intent object seen, the activity to navigate in, and models
 * waiting for the main bundle. It implements the bundle install callback so that queued models can
 * be replayed when the main bundle finishes installing.
 */
public class ItingIntentHandler implements BundleRouter.InstallCallback {
    /**
     * Compared by reference in handleIntent. An intent identical to this object is ignored, so
     * delivering the same Intent instance a second time does nothing.
     */
    private Intent lastIntent;
    /**
     * Replaced by the application's current main activity whenever a new intent is handled. Later
     * navigation then uses that activity rather than the one given to the constructor.
     */
    private MainActivity mainActivity;
    /**
     * Filled only while the main bundle still has to be installed. onInstallSuccess drains it in
     * arrival order and then clears it. An install error leaves the entries queued.
     */
    private final List<PushModel> pendingPushModels = new ArrayList<>();
    /**
     * Created on the first intent that reaches the pay callback step and reused for every later
     * one.
     */
    private PushMsgManager payManager;

    public ItingIntentHandler(MainActivity activity) {
        mainActivity = activity;
    }

    // Landing pages wrap the real scheme in the "url", "android_schema" or "open_xm" parameter
    private Uri unwrapRedirectUri(@NonNull Uri uri) {
        // An empty or missing host returns the input unchanged, because the domain checks below
        // need a host to compare.
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return uri;
        }

        // Only the three listed domains and their subdomains are unwrapped. Any other host returns
        // the input as it is.
        if (!isHostOrSubdomain(host, "shengyu.host.example")
                && !isHostOrSubdomain(host, "mlive.host.example")
                && !isHostOrSubdomain(host, "m.host.example")) {
            return uri;
        }

        // url takes precedence over android_schema, and android_schema over open_xm. When url and
        // a schema are both present, only url is used. open_xm is read only when android_schema is
        // empty.
        String url = uri.getQueryParameter("url");
        String schema = uri.getQueryParameter("android_schema");
        if (TextUtils.isEmpty(schema)) {
            schema = uri.getQueryParameter("open_xm");
        }

        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(schema)) {
            return uri;
        }

        // getQueryParameter has already decoded the value once, so URLDecoder applies a second
        // decoding. For example, a value that reads "a%3Db" after the first pass becomes "a=b". A
        // malformed escape makes decode throw, and the original URI is then returned.
        Uri resultUri = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                resultUri = Uri.parse(URLDecoder.decode(url, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
                return uri;
            }
        } else {
            try {
                resultUri = Uri.parse(URLDecoder.decode(schema, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
                return uri;
            }
        }

        return resultUri != null ? resultUri : uri;
    }

    /**
     * Lower-cases the host before comparing and expects the domain in lower case. For domain d,
     * the host d itself or any host ending in ".d" matches. A host such as "xd", which ends in d
     * without the dot, is rejected.
     */
    private static boolean isHostOrSubdomain(String host, String domain) {
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    /**
     * Copies every recognised query parameter of the URI into a new PushModel. Numbers and
     * booleans go through the helpers below, so missing or malformed values fall back to defaults
     * instead of throwing. A non-empty defaultUrl becomes the model's url; otherwise the url query
     * parameter is decoded. Apart from logging and the analytics event posted for a bad channelId,
     * its one global side effect is the PlayerManager.ignoreRequestFocus flag. When it completes,
     * the model it returns is never null.
     */
    public static PushModel buildPushModel(Uri uri, String defaultUrl) {
        // Start time for the elapsed-time log written just before the method returns.
        long currentTimeMillis = System.currentTimeMillis();
        Uri uri2 = uri;
        try {
            // Removes every space from the URI's string form and parses the result again, so "a b"
            // in a parameter value becomes "ab". If that parse fails, the original URI is kept.
            uri2 = Uri.parse(uri.toString().replaceAll(" ", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri finalUri = uri2;
        // Collects a few raw identifiers for analytics. The map is posted right away only when
        // channelId fails to parse, and it is also attached to the model as xdcsParams.
        HashMap<String, String> xdcsParams = new HashMap<>();
        String msgType = finalUri.getQueryParameter("msg_type");
        String uidParam = finalUri.getQueryParameter("uid");
        // Several identifiers accept alternative spellings. The first name is tried, and the
        // alternative is read only when the first is missing or empty. Examples are uid then
        // user_id, track_id then trackId, and start_time then start_play_time.
        if (TextUtils.isEmpty(uidParam)) {
            try {
                uidParam = finalUri.getQueryParameter("user_id");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        String albumId = finalUri.getQueryParameter("album_id");
        String trackId = finalUri.getQueryParameter("track_id");
        if (TextUtils.isEmpty(trackId)) {
            trackId = finalUri.getQueryParameter("trackId");
        }

        String startTime = finalUri.getQueryParameter("start_time");
        if (TextUtils.isEmpty(startTime)) {
            startTime = finalUri.getQueryParameter("start_play_time");
        }

        // act_id falls back to activityId. The same activityId parameter is read again later into
        // commentActivityId, so one link value can fill both fields.
        String actId = finalUri.getQueryParameter("act_id");
        if (TextUtils.isEmpty(actId)) {
            actId = finalUri.getQueryParameter("activityId");
        }
        String activityId = actId;

        String zoneId = finalUri.getQueryParameter("zone_id");
        String recSrc = finalUri.getQueryParameter("recSrc");
        String recContent = finalUri.getQueryParameter("recContent");
        String recTrack = finalUri.getQueryParameter("recTrack");
        String term = finalUri.getQueryParameter("term");
        String keyword = finalUri.getQueryParameter("keyword");
        String source = finalUri.getQueryParameter("source");
        String typeParam = finalUri.getQueryParameter("type");
        String appId = finalUri.getQueryParameter("appId");
        String categoryId = finalUri.getQueryParameter("category_id");
        // The category id is taken from three spellings in order: category_id, then categoryid,
        // then categoryId. The last spelling is also read on its own as radioCategoryId.
        if (TextUtils.isEmpty(categoryId)) {
            categoryId = finalUri.getQueryParameter("categoryid");
        }
        if (TextUtils.isEmpty(categoryId)) {
            categoryId = finalUri.getQueryParameter("categoryId");
        }

        String tagName = finalUri.getQueryParameter("tag_name");
        // The id parameter is shared. It fills tingListId (with subject_id as fallback),
        // liveCommonId, packageId and pm.id, and each of these parses it separately.
        String tingListId = finalUri.getQueryParameter("id");
        if (TextUtils.isEmpty(tingListId)) {
            tingListId = finalUri.getQueryParameter("subject_id");
        }

        String contentType = finalUri.getQueryParameter("content_type");
        String key = finalUri.getQueryParameter("key");
        String liveId = finalUri.getQueryParameter("live_id");
        String liveStreamUrl = finalUri.getQueryParameter("liveStreamUrl");
        String liveMediaType = finalUri.getQueryParameter("liveMediaType");
        String paidLiveStreamUrl = finalUri.getQueryParameter("paidLiveStreamUrl");
        String screenSize = finalUri.getQueryParameter("screenSize");
        String liveType = finalUri.getQueryParameter("live_type");
        String bizType = finalUri.getQueryParameter("bizType");
        finalUri.getQueryParameter("disableSlide");
        String showBack = finalUri.getQueryParameter("show_back");
        String isOfficial = finalUri.getQueryParameter("isOfficial");
        String autoChangedString = finalUri.getQueryParameter("autoChange");
        String delay = finalUri.getQueryParameter("delay");
        String rankingListId = finalUri.getQueryParameter("rankingListId");
        // rankingListId, clusterId, playSource, autoPlay, commentId and talkId follow the same
        // rule: the first spelling wins, and the second is read only when the first is empty.
        if (TextUtils.isEmpty(rankingListId)) {
            rankingListId = finalUri.getQueryParameter("ranking_list_id");
        }

        String clusterId = finalUri.getQueryParameter("clusterId");
        if (TextUtils.isEmpty(clusterId)) {
            clusterId = finalUri.getQueryParameter("cluster_id");
        }

        String toUid = finalUri.getQueryParameter("toUid");
        String ka = finalUri.getQueryParameter("_ka");
        String webActivity = finalUri.getQueryParameter("_in_web_activity");
        String amount = finalUri.getQueryParameter("amount");
        String actionId = finalUri.getQueryParameter("action_id");
        String classId = finalUri.getQueryParameter("classId");
        String fromPage = finalUri.getQueryParameter("from_page");
        String srcUrl = finalUri.getQueryParameter("srcUrl");
        String liveroomId = finalUri.getQueryParameter("liveroom_id");
        String officialUid = finalUri.getQueryParameter("officialUid");
        String roomId = finalUri.getQueryParameter("room_id");
        String liveStatus = finalUri.getQueryParameter("liveStatus");
        String adPosition = finalUri.getQueryParameter("adPosition");
        String openType = finalUri.getQueryParameter("open_type");
        String redeemCode = finalUri.getQueryParameter("redeemCode");
        String screenShotPath = finalUri.getQueryParameter("screenShotPath");
        String prefId = finalUri.getQueryParameter("pref_id");
        String status = finalUri.getQueryParameter("status");
        String vipExtraUrl = finalUri.getQueryParameter("vipExtraUrl");
        String operation = finalUri.getQueryParameter("operation");
        String target = finalUri.getQueryParameter("target");
        String groupUid = finalUri.getQueryParameter("group_uid");
        String groupId = finalUri.getQueryParameter("group_id");
        String inviteId = finalUri.getQueryParameter("invite_id");
        String communityId = finalUri.getQueryParameter("community_id");
        String sectionId = finalUri.getQueryParameter("section_id");
        String articleId = finalUri.getQueryParameter("article_id");
        String autoJoin = finalUri.getQueryParameter("auto_join");
        String popId = finalUri.getQueryParameter("pop_id");
        String date = finalUri.getQueryParameter("date");
        String questionId = finalUri.getQueryParameter("question_id");
        String idolId = finalUri.getQueryParameter("idol_id");
        String hotTopIds = finalUri.getQueryParameter("hot_top_ids");
        String productType = finalUri.getQueryParameter("productType");
        String radioId = finalUri.getQueryParameter("radio_id");
        String openDoc = finalUri.getQueryParameter("open_doc");
        String openRich = finalUri.getQueryParameter("open_rich");
        finalUri.getQueryParameter("tracks");
        String cityCode = finalUri.getQueryParameter("citycode");
        // City code, city name and page stack tag have surrounding whitespace trimmed when
        // present. A null value stays null.
        if (cityCode != null) {
            cityCode = cityCode.trim();
        }
        String cityname = finalUri.getQueryParameter("cityname");
        if (cityname != null) {
            cityname = cityname.trim();
        }
        String pageStackTag = finalUri.getQueryParameter("pageStackTag");
        if (pageStackTag != null) {
            pageStackTag = pageStackTag.trim();
        }
        String tag = finalUri.getQueryParameter("tag");
        String liveCommonId = finalUri.getQueryParameter("id");
        String api = finalUri.getQueryParameter("api");
        String radioCategoryId = finalUri.getQueryParameter("categoryId");
        String adAlbumId = finalUri.getQueryParameter("ad_album_id");
        String sessionId = finalUri.getQueryParameter("sessionId");
        String opName = finalUri.getQueryParameter("opName");
        String opGroup = finalUri.getQueryParameter("opGroup");
        String topic = finalUri.getQueryParameter("topic");
        String activity = finalUri.getQueryParameter("activity");
        String anchorTitle = finalUri.getQueryParameter("anchor_title");
        String anchorCategory = finalUri.getQueryParameter("anchor_category");
        String channel = finalUri.getQueryParameter("channel");
        String keywordId = finalUri.getQueryParameter("keywordId");
        String isDisplay = finalUri.getQueryParameter("is_display");
        String channel_jump_over = finalUri.getQueryParameter("channel_jump_over");
        String topicId = finalUri.getQueryParameter("topic_id");
        String pktopicId = finalUri.getQueryParameter("pktopic_id");
        String feedId = finalUri.getQueryParameter("feed_id");
        String rootCommentId = finalUri.getQueryParameter("root_comment_id");
        String from = finalUri.getQueryParameter("from");
        String squareOperationId = finalUri.getQueryParameter("squareOperationId");
        String playSource = finalUri.getQueryParameter("play_source");
        if (TextUtils.isEmpty(playSource)) {
            playSource = finalUri.getQueryParameter("playSource");
        }
        String itemId = finalUri.getQueryParameter("itemId");
        String autoPlay = finalUri.getQueryParameter("auto_play");
        if (TextUtils.isEmpty(autoPlay)) {
            autoPlay = finalUri.getQueryParameter("autoplay");
        }
        String showSharePopup = finalUri.getQueryParameter("showSharePopup");
        String tabId1 = finalUri.getQueryParameter("tab_id");
        String tabId2 = finalUri.getQueryParameter("tabId");
        finalUri.getQueryParameter("child_tab_id");
        String tags = finalUri.getQueryParameter("tags");
        String playFirst = finalUri.getQueryParameter("play_first");
        String commentId = finalUri.getQueryParameter("commentid");
        if (TextUtils.isEmpty(commentId)) {
            commentId = finalUri.getQueryParameter("comment_id");
        }
        String opType = finalUri.getQueryParameter("opType");
        String segmentId = finalUri.getQueryParameter("segment_id");
        finalUri.getQueryParameter("tab");
        String pkId = finalUri.getQueryParameter("pk_id");
        String pkModeString = finalUri.getQueryParameter("pk_mode");
        String forceShowUserCard = finalUri.getQueryParameter("forceShowUserCard");
        String anchor_id = finalUri.getQueryParameter("anchor_id");
        String chapterId = finalUri.getQueryParameter("chapterId");
        String bookId = finalUri.getQueryParameter("bookId");
        String isLatestChapter = finalUri.getQueryParameter("isLatestChapter");

        String textloc = finalUri.getQueryParameter("text_loc");
        String textlen = finalUri.getQueryParameter("text_len");
        String code = finalUri.getQueryParameter("code");
        String packageId = finalUri.getQueryParameter("id");

        String liveCustomerSeekTimeStr = finalUri.getQueryParameter("seek_time_str");

        // Options for the floating live customer page use key names from PageParamKeys. Their
        // defaults are applied later, where the model fields are set.
        String liveCustomerPostion = finalUri.getQueryParameter(PageParamKeys.positionKey);
        String liveCustomerAnimation = finalUri.getQueryParameter(PageParamKeys.buttonAnimKey);
        String liveCustomerWidth = finalUri.getQueryParameter(PageParamKeys.widthKey);
        String liveCustomerNoClear = finalUri.getQueryParameter(PageParamKeys.noClearKey);
        String liveCustomerHeigh = finalUri.getQueryParameter(PageParamKeys.heightKey);
        String liveCustomerAnimationFrom = finalUri.getQueryParameter(PageParamKeys.animationFromKey);
        String liveCustomerCorner = finalUri.getQueryParameter(PageParamKeys.cornerKey);
        String liveCustomerTransparent = finalUri.getQueryParameter(PageParamKeys.transparentKey);
        String liveCustomerRealTransparent = finalUri.getQueryParameter(PageParamKeys.realTransparentKey);
        String liveCustomerExtraUrl = finalUri.getQueryParameter(PageParamKeys.extraUrlKey);
        String liveCustomerShowClose = finalUri.getQueryParameter(PageParamKeys.showCloseKey);
        String liveCustomerHideGiftShow = finalUri.getQueryParameter(PageParamKeys.hideGiftWindowKey);
        String liveCustomerBottomHeight = finalUri.getQueryParameter(PageParamKeys.bottomHeightPercentKey);
        String liveCustomerRestoreAfterJump = finalUri.getQueryParameter(PageParamKeys.restoreAfterJumpKey);
        String liveCustomerShowOnBelow = finalUri.getQueryParameter(PageParamKeys.showOnBelowKey);

        String liveBid = finalUri.getQueryParameter("live_bid");

        String courseCategoryId = finalUri.getQueryParameter("course_category_id");
        String courseLiveId = finalUri.getQueryParameter("course_live_id");

        String cid = finalUri.getQueryParameter("cid");
        String adPayload = finalUri.getQueryParameter("ad_payload");

        String categoryType = finalUri.getQueryParameter("categoryType");

        String nanoType = finalUri.getQueryParameter("nanoType");
        String twsId = finalUri.getQueryParameter("twsId");
        String toSpacePoint = finalUri.getQueryParameter("toSpacePoint");
        String pointAccept = finalUri.getQueryParameter("share_point");
        String pShareC = finalUri.getQueryParameter("psharec");
        String moduleIds = finalUri.getQueryParameter("moduleIds");
        String usrContactId = finalUri.getQueryParameter("usrContactId");

        String lotteryId = finalUri.getQueryParameter("lotteryId");
        String talkIdString = finalUri.getQueryParameter("talk_id");
        if (TextUtils.isEmpty(talkIdString)) {
            talkIdString = finalUri.getQueryParameter("talkId");
        }

        String voteIdString = finalUri.getQueryParameter("vote_id");
        String showKeyboard = finalUri.getQueryParameter("showKeyboard");
        String decodeOnce = finalUri.getQueryParameter("decodeOnce");
        String merge_record_id = finalUri.getQueryParameter("record_id");
        String request_id = finalUri.getQueryParameter("request_id");

        // Written on every call as a static side effect, so a link without ignore_request_focus
        // resets the flag to false. getBooleanQueryParameter treats "false" and "0" as false and
        // any other present value as true.
        PlayerManager.ignoreRequestFocus = finalUri.getBooleanQueryParameter("ignore_request_focus", false);

        PushModel pm = new PushModel();
        // A non-empty defaultUrl always wins. The url query parameter is used only when defaultUrl
        // is empty and the parameter exists. In every other case pm.url becomes defaultUrl, which
        // may itself be empty or null.
        if (TextUtils.isEmpty(defaultUrl) && finalUri.getQueryParameter("url") != null) {
            try {
                String queryParameter = finalUri.getQueryParameter("url");
                // When the outer link has no decodeOnce, the embedded url is parsed to look for
                // its own decodeOnce. Every '#' is removed first, so text after it is read as part
                // of the query rather than as a fragment. A parsing failure is ignored and leaves
                // decodeOnce null.
                if (!(queryParameter == null || decodeOnce != null)) {
                    try {
                        if (queryParameter.contains("#")) {
                            decodeOnce = Uri.parse(queryParameter.replaceAll("#", "")).getQueryParameter("decodeOnce");
                        } else {
                            decodeOnce = Uri.parse(queryParameter).getQueryParameter("decodeOnce");
                        }
                    } catch (Throwable ignored) {
                    }
                }
                // decodeOnce "1" keeps the value exactly as getQueryParameter returned it; any
                // other value decodes it again. For example, a url parameter whose decoded form is
                // "x%3D1" is stored as "x%3D1" when decodeOnce=1, and as "x=1" otherwise.
                if ("1".equals(decodeOnce)) {
                    pm.url = queryParameter;
                } else {
                    pm.url = URLDecoder.decode(queryParameter);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // In debug mode the decoding failure is rethrown to the caller. Otherwise pm.url
                // stays unset and parsing continues.
                if (SchemeConfig.debugMode) {
                    throw e;
                }
            }
        } else {
            pm.url = defaultUrl;
        }
        if (!TextUtils.isEmpty(channel)) {
            pm.channel = channel;
        }
        String channelid = finalUri.getQueryParameter("channelid");
        if (!TextUtils.isEmpty(channelid)) {
            pm.deliveryChannelid = channelid;
        }

        // channelId must parse as a long. On failure the raw string is recorded and an analytics
        // event is posted. At that moment the map holds only the channelId key, because the other
        // entries are added further down.
        String channelIdString = finalUri.getQueryParameter("channelId");
        if (!TextUtils.isEmpty(channelIdString)) {
            try {
                pm.channelId = Long.parseLong(channelIdString);
            } catch (Exception e) {
                e.printStackTrace();
                xdcsParams.put("channelId", channelIdString);
                XDCSCollectUtil.getInstance().postEvent("iting", "iting", xdcsParams);
            }
        }

        String metadataValueString = finalUri.getQueryParameter("metadataValueId");
        if (!TextUtils.isEmpty(metadataValueString)) {
            try {
                pm.metadataValueId = Long.parseLong(metadataValueString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String refundId = finalUri.getQueryParameter("refundId");
        // Numeric fields from here on mostly use the OrZero helpers. A missing, blank or
        // non-numeric value then becomes 0 instead of stopping the parse.
        pm.refundId = parseLongOrZero(refundId);
        pm.requestId = request_id;

        pm.liveCommonId = liveCommonId;
        pm.title = finalUri.getQueryParameter("title");
        pm.intro = finalUri.getQueryParameter("intro");
        pm.activityName = finalUri.getQueryParameter("act_name");
        pm.isHybridFull = parseBoolean(finalUri.getQueryParameter("hybrid_full"));
        pm.metadataStr = finalUri.getQueryParameter("metadataStr");
        pm.metadatas = finalUri.getQueryParameter("metadatas");
        pm.calcDimension = finalUri.getQueryParameter("calcDimension");
        pm.tag = tag;
        pm.toUid = toUid;
        pm.mRecSrc = recSrc;
        pm.mRecContent = recContent;
        pm.mRecTrack = recTrack;
        pm.ubtTraceId = finalUri.getQueryParameter("ubtTraceId");
        pm.term = term;

        if (!TextUtils.isEmpty(keyword)) {
            try {
                pm.keyword = URLDecoder.decode(keyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        pm.source = source;
        pm.type = typeParam;
        pm.appId = parseIntOrZero(appId);
        pm.tagName = tagName;
        pm.preview = parseBoolean(finalUri.getQueryParameter("preview"));
        pm.key = key;
        pm.actionId = actionId;
        pm.from_page = fromPage;
        pm.srcUrl = srcUrl;
        pm.classId = classId;
        pm.prefID = prefId;
        pm.status = status;
        pm.screenShotPath = screenShotPath;
        pm.api = api;
        // These entries hold the raw strings, not the parsed numbers. An unparsable uid is
        // therefore reported exactly as written, while pm.uid becomes 0.
        xdcsParams.put("source", source);
        xdcsParams.put("type", typeParam);

        pm.messageType = parseIntOrZero(msgType);
        xdcsParams.put("msgType", msgType);

        pm.uid = parseLongOrZero(uidParam);
        xdcsParams.put("uid", uidParam);

        pm.albumId = parseLongOrZero(albumId);
        xdcsParams.put("albumId", albumId);

        pm.trackId = parseLongOrZero(trackId);
        xdcsParams.put("trackId", trackId);

        pm.activityId = parseLongOrZero(activityId);
        xdcsParams.put("actId", activityId);

        pm.startTime = parseIntOrZero(startTime);
        pm.zoneId = parseLongOrZero(zoneId);
        pm.categoryId = parseIntOrZero(categoryId);
        pm.tingListId = parseLongOrZero(tingListId);
        pm.contentType = parseIntOrZero(contentType);
        pm.liveId = parseLongOrZero(liveId);
        pm.liveType = parseIntOrZero(liveType);
        pm.bizType = parseIntOrZero(bizType);
        pm.isOfficialSource = parseBoolean(isOfficial);
        pm.autoChange = parseBoolean(autoChangedString);
        pm.liveStreamUrl = liveStreamUrl;
        pm.liveMediaType = parseIntOrZero(liveMediaType);
        pm.paidLiveStreamUrl = paidLiveStreamUrl;
        pm.screenSize = screenSize;

        // show_back defaults to true when absent or empty. A present value goes through
        // Boolean.parseBoolean, so only "true" in any case keeps it true, and "1" turns it off.
        if (TextUtils.isEmpty(showBack)) {
            pm.showBack = true;
        } else {
            pm.showBack = Boolean.parseBoolean(showBack);
        }

        pm.delay = parseLongOrZero(delay);
        pm.rankingListId = parseIntOrZero(rankingListId);
        pm.clusterId = parseLongOrZero(clusterId);
        // _ka defaults to 1, so keepWeb is true unless the parameter parses to 0. "0" gives false;
        // a missing or non-numeric value gives true. _in_web_activity, by contrast, must parse to
        // exactly 1.
        pm.keepWeb = parseIntOrDefault(ka, 1) != 0;
        pm.inWebActivity = parseIntOrZero(webActivity) == 1;
        pm.amount = parseDoubleOrZero(amount);

        // The room id tries liveroom_id, then room_id, then roomId, moving on whenever the result
        // so far is zero or negative. For example, liveroom_id=-1 with room_id=77 gives 77, and
        // all three missing gives 0.
        pm.liveRoomId = parseLongOrZero(liveroomId);
        if (pm.liveRoomId <= 0) {
            pm.liveRoomId = parseLongOrZero(roomId);
        }

        if (pm.liveRoomId <= 0) {
            pm.liveRoomId = parseLongOrZero(finalUri.getQueryParameter("roomId"));
        }

        // anchor_id falls back to anchorId in the same way when the first parse gives zero or
        // less.
        pm.anchorId = parseLongOrZero(anchor_id);
        if (pm.anchorId <= 0) {
            pm.anchorId = parseLongOrZero(finalUri.getQueryParameter("anchorId"));
        }

        pm.officialUid = parseLongOrZero(officialUid);
        // roomMode and adPosition are assigned only when their parameter is non-empty. Otherwise
        // the PushModel defaults stay in place.
        String roomMode = finalUri.getQueryParameter("room_mode");
        if (!TextUtils.isEmpty(roomMode)) {
            pm.roomMode = parseIntOrZero(roomMode);
        }
        pm.liveStatus = parseIntOrZero(liveStatus);
        if (!TextUtils.isEmpty(adPosition)) {
            pm.adPosition = parseIntOrZero(adPosition);
        }
        pm.open_type = parseIntOrZero(openType);
        pm.seqId = finalUri.getQueryParameter("seqId");
        pm.fromPage = from;

        pm.groupMasterUid = parseLongOrZero(groupUid);
        pm.groupId = parseLongOrZero(groupId);
        pm.groupInviteId = parseLongOrZero(inviteId);
        pm.productType = parseIntOrZero(productType);
        pm.communityId = parseLongOrZero(communityId);
        pm.sectionId = parseLongOrZero(sectionId);
        pm.articleId = parseLongOrZero(articleId);
        pm.auto_join = parseIntOrZero(autoJoin);
        pm.popId = parseLongOrZero(popId);
        // tabId prefers tab_id and falls back to tabId. tab_id on its own is kept in tab_id and,
        // further down, in voice_tab_id.
        pm.tabId = tabId1;
        if (TextUtils.isEmpty(pm.tabId)) {
            pm.tabId = tabId2;
        }
        pm.tab_id = tabId1;
        pm.tags = tags;
        pm.date = date;
        pm.questionId = parseLongOrZero(questionId);
        pm.idolId = parseLongOrZero(idolId);
        pm.hotTopIds = hotTopIds;
        pm.cityCode = cityCode;
        pm.cityName = cityname;
        pm.xdcsParams = xdcsParams;
        pm.redeemCode = redeemCode;
        // The string form of the cleaned URI is stored here in schema, and again in data further
        // down.
        pm.schema = finalUri.toString();
        pm.radioId = parseIntOrZero(radioId);
        pm.openDoc = parseBoolean(openDoc);
        pm.openRich = parseBoolean(openRich);
        pm.radioCategoryId = parseIntOrZero(radioCategoryId);
        pm.adAlbumId = parseLongOrZero(adAlbumId);
        pm.sessionId = parseLongOrZero(sessionId);
        pm.opGroup = opGroup;
        pm.opName = opName;
        pm.created = parseLongOrZero(finalUri.getQueryParameter("created"));
        pm.processTime = parseLongOrZero(finalUri.getQueryParameter("processTime"));
        pm.locatedTab = finalUri.getQueryParameter("locatedTab");
        pm.deviceName = finalUri.getQueryParameter("deviceName");
        pm.listenCategoryId = parseLongOrZero(finalUri.getQueryParameter("listen_category_id"));
        pm.listenChannelId = parseLongOrZero(finalUri.getQueryParameter("listen_channel_id"));
        pm.scene = parseIntOrZero(finalUri.getQueryParameter("scene"));
        pm.onekeyListenChannelId = parseLongOrZero(finalUri.getQueryParameter("toChannelId"));
        pm.toNewsId = parseLongOrZero(finalUri.getQueryParameter("toNewsId"));
        pm.onekeyPlayTrackIds = finalUri.getQueryParameter("pushTrackIds");
        pm.toDetailInfo = parseBoolean(finalUri.getQueryParameter("toDetailInfo"));
        pm.onekeyPlayTrackId = parseLongOrZero(finalUri.getQueryParameter("toTrackId"));
        pm.resetHeadlineTracks = parseBoolean(finalUri.getQueryParameter("resetHeadlineTracks"));
        pm.resetOneKeyTracks = parseBoolean(finalUri.getQueryParameter("resetOneKeyTracks"));
        pm.fromDesktop = parseBoolean(finalUri.getQueryParameter("fromDesktop"));
        // channelType defaults to -1 rather than 0. An absent value gives -1, while an explicit
        // "0" gives 0.
        pm.channelType = parseIntOrDefault(finalUri.getQueryParameter("channelType"), -1);
        // The camel-case tabId and trackId are read again here for the headline fields,
        // independently of the fallbacks applied earlier.
        pm.headLineTabId = parseLongOrZero(finalUri.getQueryParameter("tabId"));
        pm.headLineTrackId = parseLongOrZero(finalUri.getQueryParameter("trackId"));
        pm.vipTabType = parseIntOrZero(finalUri.getQueryParameter("vipTabType"));
        pm.dubTopicId = parseIntOrZero(finalUri.getQueryParameter("topic_id"));
        pm.videoId = parseIntOrZero(finalUri.getQueryParameter("videoId"));
        pm.dubTopicName = finalUri.getQueryParameter("topic_name");
        pm.dubTypeFrom = finalUri.getQueryParameter("list");
        pm.chapterName = finalUri.getQueryParameter("chapter_name");
        pm.templateId = parseLongOrZero(finalUri.getQueryParameter("template_id"));
        pm.sourceType = parseIntOrZero(finalUri.getQueryParameter("sourceType"));
        pm.pageId = parseIntOrZero(finalUri.getQueryParameter("pageId"));
        pm.trackList = finalUri.getQueryParameter("trackList");
        String limit = finalUri.getQueryParameter("limit");
        pm.limit = parseIntOrZero(limit);

        pm.topicId = parseIntOrZero(finalUri.getQueryParameter("topicId"));
        pm.topicName = finalUri.getQueryParameter("topicName");
        pm.moduleId = finalUri.getQueryParameter("moduleId");
        pm.reqType = parseIntOrZero(finalUri.getQueryParameter("reqType"));
        // The anchor title replaces the title parameter only when anchor_title and anchor_category
        // are both non-empty. With just one of them, title and category stay as they were.
        if (!TextUtils.isEmpty(anchorCategory) && !TextUtils.isEmpty(anchorTitle)) {
            pm.title = anchorTitle;
            pm.category = anchorCategory;
        }
        pm.keywordId = parseIntOrZero(keywordId);
        // is_display defaults to true when absent, and channel_jump_over defaults to false. A
        // present value counts as true only if it is "true" in any case.
        if (TextUtils.isEmpty(isDisplay)) {
            pm.isDisplay = true;
        } else {
            pm.isDisplay = parseBoolean(isDisplay);
        }
        if (TextUtils.isEmpty(channel_jump_over)) {
            pm.channelJumpOver = false;
        } else {
            pm.channelJumpOver = parseBoolean(channel_jump_over);
        }

        pm.topId = parseIntOrDefault(finalUri.getQueryParameter("top_id"), -1);

        pm.tag_id = finalUri.getQueryParameter("tag_id");
        pm.type_id = finalUri.getQueryParameter("type_id");
        // Only the exact string "hot" selects 1. Any other value, including a missing one, gives
        // 2.
        pm.order_by = "hot".equals(finalUri.getQueryParameter("order_by")) ? 1 : 2;
        pm.src = finalUri.getQueryParameter("src");

        pm.feedTopicId = parseLongOrZero(topicId);
        pm.pkTopicId = parseLongOrZero(pktopicId);
        pm.feedId = parseLongOrZero(feedId);
        pm.rootCommentId = parseLongOrZero(rootCommentId);
        pm.text = finalUri.getQueryParameter("text");
        pm.localPicPath = finalUri.getQueryParameter("pic_path");
        pm.openChannel = finalUri.getQueryParameter("openChannel");
        // fold, needToAll and squareOperationId default to -1 when absent or unparsable.
        // playSource and itemId default to 0.
        pm.fold = parseIntOrDefault(finalUri.getQueryParameter("fold"), -1);
        pm.needToAll = parseIntOrDefault(finalUri.getQueryParameter("needToAll"), -1);
        pm.from = parseIntOrZero(from);

        pm.playSource = parseIntOrDefault(playSource, 0);
        pm.itemId = parseIntOrDefault(itemId, 0);

        pm.squareOperationId = parseIntOrDefault(squareOperationId, -1);
        pm.albumActivityParams = finalUri.getQueryParameter("context");
        pm.fromLiveParams = finalUri.getQueryParameter("live_context");
        pm.tabName = finalUri.getQueryParameter("tab_name");

        // For message type 11, auto play defaults to true when auto_play and autoplay are both
        // absent. For every other type it defaults to false. An explicit value is used in both
        // cases.
        if (pm.messageType == 11) {
            pm.autoPlay = parseBooleanOrDefault(autoPlay, true);
        } else {
            pm.autoPlay = parseBoolean(autoPlay);
        }
        pm.showSharePopup = parseBoolean(showSharePopup);
        pm.self_share_from = finalUri.getQueryParameter("selfshare_from");
        pm.gift_key = finalUri.getQueryParameter("gift_key");
        pm.book_price = finalUri.getQueryParameter("price");
        pm.bookAlbumCover = finalUri.getQueryParameter("cover");
        // The tab parameter fills several fields in different ways. tab gets an extra URL decode,
        // listenTab the raw string, recordTab an int defaulting to 1, and badge an int defaulting
        // to 0. For tab=3, recordTab and badge are both 3. With no tab they are 1 and 0, and with
        // tab=abc both fall back the same way.
        String tabStr = finalUri.getQueryParameter("tab");
        if (!TextUtils.isEmpty(tabStr)) {
            try {
                pm.tab = URLDecoder.decode(tabStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        pm.selTabId = finalUri.getQueryParameter("tabId");
        pm.id = finalUri.getQueryParameter("id");
        // voice_tab_id is set only when tab_id is present. An empty or unparsable tab_id gives -1.
        if (tabId1 != null) {
            pm.voice_tab_id = parseIntOrDefault(tabId1, -1);
        }

        pm.playFirst = parseBoolean(playFirst);

        pm.openGlobal = parseBoolean(finalUri.getQueryParameter("openGlobal"));
        pm.commentid = parseLongOrZero(commentId);
        pm.opType = parseIntOrZero(opType);
        pm.segmentId = parseIntOrZero(segmentId);

        pm.onlyShowPlay = parseBoolean(finalUri.getQueryParameter("only_show"));
        pm.dailyId = parseIntOrZero(finalUri.getQueryParameter("daily_id"));
        pm.duration = parseDoubleOrZero(finalUri.getQueryParameter("duration"));
        pm.toHome = parseBoolean(finalUri.getQueryParameter("toHome"));

        pm.pkId = parseLongOrZero(pkId);
        pm.pkMode = parseIntOrZero(pkModeString);
        pm.forceShowUserCard = parseIntOrZero(forceShowUserCard);

        pm.shootVideoId = parseLongOrZero(finalUri.getQueryParameter("feedId"));
        pm.uploadId = finalUri.getQueryParameter("upload_id");

        pm.paramsFilePath = finalUri.getQueryParameter("params_file_path");

        pm.chapterId = parseLongOrZero(chapterId);
        pm.bookId = parseLongOrZero(bookId);
        pm.isLatestChapter = parseBoolean(isLatestChapter);
        pm.showSwitch = finalUri.getQueryParameter("showSwitch");
        pm.textLoc = parseLongOrZero(textloc);
        pm.textLen = parseLongOrZero(textlen);
        pm.code = parseIntOrZero(code);
        pm.chartId = finalUri.getQueryParameter("chartId");
        pm.genderId = finalUri.getQueryParameter("genderId");
        pm.genderName = finalUri.getQueryParameter("genderName");
        pm.moduleTitle = finalUri.getQueryParameter("moduleTitle");
        pm.trackIds = finalUri.getQueryParameter("track_ids");
        pm.trackDuration = parseIntOrZero(finalUri.getQueryParameter("track_duration"));
        pm.kw = finalUri.getQueryParameter("kw");

        String timeline = finalUri.getQueryParameter("timeline");
        pm.timeline = parseLongOrZero(timeline);

        // xmPodTime is used only when timeline is absent or empty. A timeline that is present but
        // not numeric still yields 0 and does not fall back.
        if (TextUtils.isEmpty(timeline) && !TextUtils.isEmpty(finalUri.getQueryParameter("xmPodTime"))) {
            pm.timeline = parseLongOrZero(finalUri.getQueryParameter("xmPodTime"));
        }
        pm.notOpenIfFragmentExist = parseBoolean(finalUri.getQueryParameter("notOpenIfExist"));

        pm.liveCustomerPosition = liveCustomerPostion;
        pm.bottomHeightPercent = parseIntOrZero(liveCustomerBottomHeight);
        pm.buttonAnim = liveCustomerAnimation;
        pm.liveCustomerWidth = parseIntOrZero(liveCustomerWidth);
        pm.noClear = parseBoolean(liveCustomerNoClear);
        pm.liveCustomerHeigh = parseIntOrZero(liveCustomerHeigh);
        pm.liveCustomerAnimationFrom = liveCustomerAnimationFrom;
        // Defaults for the customer page when a parameter is absent: corner 10 and show close 1,
        // hide gift and restore-after-jump 0. A present but non-numeric value gives 0, not the
        // default; for example, corner "abc" gives 0.
        pm.liveCustomerCorner = liveCustomerCorner == null ? 10 : parseIntOrZero(liveCustomerCorner);
        pm.liveCustomerTransparent = parseIntOrZero(liveCustomerTransparent);
        pm.liveCustomerRealTransparent = parseIntOrZero(liveCustomerRealTransparent);
        pm.liveCustomerExtraUrl = liveCustomerExtraUrl;
        pm.liveCustomerShowClose = liveCustomerShowClose == null ? 1 : parseIntOrZero(liveCustomerShowClose);

        pm.liveCustomerHideGiftShow = liveCustomerHideGiftShow == null ? 0 : parseIntOrZero(liveCustomerHideGiftShow);
        pm.liveCustomerRestoreAfterJump = liveCustomerRestoreAfterJump == null ? 0 : parseIntOrZero(liveCustomerRestoreAfterJump);
        pm.liveCustomerShowOnBelow = liveCustomerShowOnBelow;

        // The video fields reuse live_id and album_id read above. One live_id therefore fills both
        // liveId and videoLiveId, and album_id fills both albumId and videoJalvaTraId.
        pm.videoBuzId = parseIntOrZero(liveBid);
        pm.videoLiveId = parseLongOrZero(liveId);
        pm.videoJalvaTraId = parseLongOrZero(albumId);

        pm.ixbeVexCategoryId = parseIntOrZero(courseCategoryId);
        pm.ixbeVexLiveId = parseIntOrZero(courseLiveId);

        // cid and adPayload are stored as empty strings, not null, when absent.
        pm.cid = cid != null ? cid : "";
        pm.adPayload = adPayload == null ? "" : adPayload;
        pm.liveCategoryType = parseIntOrZero(categoryType);

        pm.commentId = finalUri.getQueryParameter("msg_id");

        pm.selectSortRuleId = parseIntOrZero(finalUri.getQueryParameter("select"));
        pm.sortRuleGroup = finalUri.getQueryParameter("sorts");
        pm.selectedTabId = parseIntOrZero(finalUri.getQueryParameter("selTabId"));
        pm.dramaId = parseIntOrZero(finalUri.getQueryParameter("dramaId"));
        pm.giftId = parseLongOrZero(finalUri.getQueryParameter("giftId"));
        pm.showPopup = parseIntOrZero(finalUri.getQueryParameter("showPopup"));

        pm.packageId = parseLongOrZero(packageId);
        pm.expireAt = parseLongOrZero(finalUri.getQueryParameter("expireAt"));

        pm.anchorUid = parseLongOrZero(finalUri.getQueryParameter("anchorUid"));
        pm.chatId = parseLongOrZero(finalUri.getQueryParameter("chatId"));
        pm.userId = parseLongOrZero(finalUri.getQueryParameter("userId"));
        pm.isPaid = parseBoolean(finalUri.getQueryParameter("is_paid"));

        pm.pushId = parseLongOrZero(finalUri.getQueryParameter("push_id"));

        pm.listenTab = finalUri.getQueryParameter("tab");
        pm.updatedRec = parseBoolean(finalUri.getQueryParameter("updated_rec"));
        pm.listenSecTab = finalUri.getQueryParameter("sec_tab");

        pm.deviceId = finalUri.getQueryParameter("deviceid");
        pm.timestamp = parseLongOrZero(finalUri.getQueryParameter("timestamp"));

        String name = finalUri.getQueryParameter("name");
        if (!TextUtils.isEmpty(name)) {
            try {
                pm.name = URLDecoder.decode(name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        pm.pageStackTag = pageStackTag;
        pm.audioType = parseIntOrZero(finalUri.getQueryParameter("audio_type"));
        pm.defaultUrl = finalUri.getQueryParameter("defaultUrl");
        pm.driveModeFrom = finalUri.getQueryParameter("from");

        pm.focusPlayTabType = parseIntOrZero(finalUri.getQueryParameter("focus_tab"));

        pm.targetAlbums = finalUri.getQueryParameter("targetAlbums");
        pm.targetUid = parseLongOrZero(finalUri.getQueryParameter("targetUid"));
        pm.isOpenComment = parseBoolean(finalUri.getQueryParameter("keyboard"));
        pm.taskId = parseLongOrZero(finalUri.getQueryParameter("task_id"));

        pm.vipExtraUrl = vipExtraUrl;
        pm.operation = operation;
        pm.targetDialog = target;
        pm.extraUrl = finalUri.getQueryParameter("extraUrl");

        pm.podcastDialogWidth = parseIntOrZero(finalUri.getQueryParameter("width"));
        pm.podcastDialogHeigh = parseIntOrZero(finalUri.getQueryParameter("height"));

        pm.target = target;

        pm.nanoType = parseIntOrZero(nanoType);
        pm.themeId = parseIntOrZero(finalUri.getQueryParameter("themeId"));
        pm.isMixTrack = parseBoolean(finalUri.getQueryParameter("is_mix"));
        pm.hasCollect = parseBoolean(finalUri.getQueryParameter("is_collect"));
        String trackNames = finalUri.getQueryParameter("track_names");
        // Each space in the decoded track names or group name is turned back into a plus sign, so
        // "a b" becomes "a+b". Raw spaces were already removed from the URI string, so this
        // affects only spaces that appear after decoding.
        if (!TextUtils.isEmpty(trackNames)) {
            pm.trackName = trackNames.replaceAll(" ", "+");
        }
        String groupName = finalUri.getQueryParameter("group_name");
        if (!TextUtils.isEmpty(groupName)) {
            pm.trackGroupName = groupName.replaceAll(" ", "+");
        }
        pm.trackVolumes = finalUri.getQueryParameter("track_volumes");
        pm.sourceFrom = parseIntOrZero(finalUri.getQueryParameter("sourceFrom"));
        pm.subThemeId = parseIntOrZero(finalUri.getQueryParameter("subThemeId"));
        pm.hotwordsId = parseIntOrZero(finalUri.getQueryParameter("hotwordsId"));
        pm.animated = finalUri.getQueryParameter("animated");
        pm.sourceUid = parseLongOrZero(finalUri.getQueryParameter("source_uid"));
        pm.source = finalUri.getQueryParameter("source");
        pm.masteruid = parseLongOrZero(finalUri.getQueryParameter("masteruid"));
        pm.defaultRoomId = parseLongOrZero(finalUri.getQueryParameter("default_roomid"));
        pm.twsId = twsId;
        pm.seekTimeStr = liveCustomerSeekTimeStr;
        pm.commentActivityType = parseIntOrZero(finalUri.getQueryParameter("activityType"));
        pm.commentActivityId = parseIntOrZero(finalUri.getQueryParameter("activityId"));
        pm.subType = parseIntOrZero(finalUri.getQueryParameter("sub_type"));
        // value gets a second URL decode. If that fails, the value as getQueryParameter returned
        // it is kept instead.
        String value = finalUri.getQueryParameter("value");
        if (!TextUtils.isEmpty(value)) {
            try {
                pm.value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                pm.value = value;
            }
        }
        pm.isTTSPlaying = parseBoolean(finalUri.getQueryParameter("is_tts_playing"));
        pm.localPeriph = finalUri.getQueryParameter("local_periph");
        pm.localDialogId = finalUri.getQueryParameter("local_dialog_id");

        try {
            pm.responseId = parseLongOrZero(finalUri.getQueryParameter("responseId"));
            pm.materialId = parseLongOrZero(finalUri.getQueryParameter("materialId"));
        } catch (Exception e) {
        }

        pm.toSpacePoint = parseBoolean(toSpacePoint);
        pm.sharePoint = parseIntOrZero(pointAccept);
        pm.pShareC = pShareC;
        pm.moduleIds = moduleIds;
        pm.myListenFrom = finalUri.getQueryParameter("from");
        pm.topic = topic;
        pm.activity = activity;
        pm.recordTab = parseIntOrDefault(finalUri.getQueryParameter("tab"), 1);
        pm.recordStatusFilter = parseIntOrDefault(finalUri.getQueryParameter("filter"), 0);
        pm.prj_id = finalUri.getQueryParameter("prj_id");
        pm.srcType = parseIntOrDefault(finalUri.getQueryParameter("srcType"), 0);
        pm.targetId = parseLongOrZero(finalUri.getQueryParameter("targetId"));
        pm.data = finalUri.toString();
        pm.badge = parseIntOrDefault(finalUri.getQueryParameter("tab"), 0);
        pm.directLanding = parseIntOrDefault(finalUri.getQueryParameter("directLanding"), 0);
        pm.channelGroupId = parseLongOrZero(finalUri.getQueryParameter("channelGroupId"));
        pm.channelDirectLandId = parseLongOrZero(finalUri.getQueryParameter("channelDirectLandId"));
        // These flags go through parseBooleanOrDefault. An empty value gives the stated default,
        // and only "true" in any case gives true.
        pm.fromWeather = parseBooleanOrDefault(finalUri.getQueryParameter("fromWeather"), false);
        pm.isAutoPlayForce = parseBooleanOrDefault(finalUri.getQueryParameter("isAutoPlayForce"), false);
        pm.oneKeyNormalExtra = parseIntOrDefault(finalUri.getQueryParameter("oneKeyNormalExtra"), 0);
        pm.dailyNewsContentId = finalUri.getQueryParameter("dailyNewsContentId");
        pm.share_unlock_avatar = finalUri.getQueryParameter("share_unlock_avatar");
        pm.share_unlock_nickname = finalUri.getQueryParameter("share_unlock_nickname");
        pm.share_unlock_activityId = finalUri.getQueryParameter("share_unlock_activityId");
        pm.share_unlock_key = finalUri.getQueryParameter("share_unlock_key");
        pm.mgm_callback_url = finalUri.getQueryParameter("callback_url");
        pm.scheduleId = parseLongOrZero(finalUri.getQueryParameter("scheduleId"));
        pm.roleType = parseIntOrZero(finalUri.getQueryParameter("roleType"));
        pm.activity_code = finalUri.getQueryParameter("activity_code");
        pm.shareUrl = finalUri.getQueryParameter("shareUrl");
        // darkMode uses the platform's boolean reader, unlike most flags here. "1" or "yes" count
        // as true, and only "false" or "0" count as false.
        pm.darkMode = finalUri.getBooleanQueryParameter("darkMode", false);
        pm.calabashId = finalUri.getQueryParameter("calabash_id");
        try {
            String moreIndexIdStr = finalUri.getQueryParameter("moreIndexId");
            // moreIndexId is parsed directly with Long.parseLong. A non-numeric value is caught
            // and leaves the field at its default.
            if (moreIndexIdStr != null) {
                pm.moreIndexId = Long.parseLong(moreIndexIdStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String sceneId = "";
        try {
            sceneId = finalUri.getQueryParameter("sceneId");
            pm.tingListGroupId = parseLongOrZero(finalUri.getQueryParameter("listenlistId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // scenceId takes sceneId as an int only when present. The same parameter is read again
        // further down as the long sceneId.
        if (!TextUtils.isEmpty(sceneId)) {
            pm.scenceId = parseIntOrZero(sceneId);
        }
        pm.albumName = finalUri.getQueryParameter("album_name");
        pm.decorateType = parseIntOrZero(finalUri.getQueryParameter("decorateType"));
        pm.keepPage = parseBooleanOrDefault(finalUri.getQueryParameter("keepPage"), false);
        pm.userContactId = parseLongOrZero(usrContactId);

        pm.lotteryId = parseLongOrZero(lotteryId);
        pm.talkId = parseLongOrZero(talkIdString);
        pm.voteId = parseLongOrZero(voteIdString);
        pm.showKeyboard = parseBoolean(showKeyboard);
        // highlighted_comment must be exactly "1"; "true" does not turn it on.
        pm.highlightedComment = "1".equals(finalUri.getQueryParameter("highlighted_comment"));
        // newUserOperationAb defaults to 1, uiType below also defaults to 1, and toReserve
        // defaults to true. Most other numbers and flags here default to 0 or false.
        pm.newUserOperationAb = parseIntOrDefault(finalUri.getQueryParameter("newUserOperationAb"), 1);
        pm.categoryTitle = finalUri.getQueryParameter("categoryTitle");
        pm.singleRank = parseBoolean(finalUri.getQueryParameter("single_rank"));

        pm.scene_id = parseLongOrZero(finalUri.getQueryParameter("scene_id"));
        pm.recordId = parseLongOrZero(merge_record_id);
        pm.templateCategoryId = parseLongOrZero(finalUri.getQueryParameter("templateCategoryId"));

        try {
            pm.payResult = parseIntOrZero(finalUri.getQueryParameter("pay_result"));
            pm.payAmount = parseDoubleOrZero(finalUri.getQueryParameter("pay_amount"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pm.liveRadio = finalUri.getQueryParameter("liveradio");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.content = finalUri.getQueryParameter("content");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.receive = finalUri.getQueryParameter("receive");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.thirdPartyId = parseLongOrZero(finalUri.getQueryParameter("thirdpartyId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.toThirdpartyId = parseLongOrZero(finalUri.getQueryParameter("toThirdpartyId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.userType = finalUri.getQueryParameter("userType");
            pm.pageType = finalUri.getQueryParameter("pageType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.startPlayTrackId = parseLongOrZero(finalUri.getQueryParameter("startPlayTrackId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.purchased = parseIntOrDefault(finalUri.getQueryParameter("purchased"), 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.ximi = parseIntOrZero(finalUri.getQueryParameter("ximi"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.autoRead = parseBoolean(finalUri.getQueryParameter("autoRead"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        pm.cardType = finalUri.getQueryParameter("card_type");
        pm.cardId = parseLongOrZero(finalUri.getQueryParameter("card_id"));
        pm.alarmFrom = parseIntOrZero(finalUri.getQueryParameter("alarm_from"));
        pm.fromToggle = parseBooleanOrDefault(finalUri.getQueryParameter("fromToggle"), false);

        try {
            pm.growthContentId = finalUri.getQueryParameter("growth_content_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        pm.playCardPageStyle = finalUri.getQueryParameter("playCardPageStyle");
        pm.firstTrackPlayPoint = parseIntOrZero(finalUri.getQueryParameter("firstTrackPlayPoint"));

        try {
            pm.toAlbumId = parseLongOrZero(finalUri.getQueryParameter("toAlbum_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        pm.openMonthlyTicketDialog = parseBoolean(finalUri.getQueryParameter("monthly_pass"));
        pm.initialMonthlyTicketDialogTab = parseIntOrDefault(finalUri.getQueryParameter("monthly_pass_tab"), -1);

        pm.channel_key = parseIntOrDefault(finalUri.getQueryParameter("channel_key"), -1);
        pm.channel_title = finalUri.getQueryParameter("channel_title");
        pm.isShowExitAlert = parseIntOrDefault(finalUri.getQueryParameter("isShowExitAlert"), 0);
        pm.characterId = parseLongOrZero(finalUri.getQueryParameter("character_id"));
        pm.inviteUid = parseLongOrZero(finalUri.getQueryParameter("inviteUid"));
        pm.hint = finalUri.getQueryParameter("hint");
        pm.albumCover = finalUri.getQueryParameter("albumCover");
        pm.albumTitle = finalUri.getQueryParameter("albumTitle");
        pm.paidPageCode = parseIntOrZero(finalUri.getQueryParameter("paidPageCode"));
        pm.pgcAlbumPageRouteResult = finalUri.getQueryParameter("pgcAlbumPageRouteResult");

        try {
            pm.businessType = parseIntOrDefault(finalUri.getQueryParameter("businessType"), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.sceneId = parseLongOrZero(finalUri.getQueryParameter("sceneId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.keyword = finalUri.getQueryParameter("keyword");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.bundle = finalUri.getQueryParameter("bundle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.openPlayList = parseBoolean(finalUri.getQueryParameter("openPlayList"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.sourceGuidance = finalUri.getQueryParameter("sourceGuidance");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pm.uiType = parseIntOrDefault(finalUri.getQueryParameter("ui_type"), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pm.jumpType = parseIntOrDefault(finalUri.getQueryParameter("jump_type"), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pm.isVideoPage = parseIntOrZero(finalUri.getQueryParameter("isVideoPage"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pm.coverUrl = finalUri.getQueryParameter("coverUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.utmsource = finalUri.getQueryParameter("utmsource");
            pm.orderUpType = finalUri.getQueryParameter("orderUpType");
            pm.orderUpValue = finalUri.getQueryParameter("orderUpValue");
            pm.orderSubType = finalUri.getQueryParameter("orderSubType");
            pm.orderSubValue = finalUri.getQueryParameter("orderSubValue");
            pm.pcreditNumInterest = finalUri.getQueryParameter("pcreditNumInterest");
            pm.sceneType = finalUri.getQueryParameter("sceneType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.speechXmChannel = finalUri.getQueryParameter("speech_xm_channel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.userName = finalUri.getQueryParameter("user_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        pm.contentId = parseLongOrZero(finalUri.getQueryParameter("contentId"));

        try {
            pm.ids = finalUri.getQueryParameter("ids");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.medalId = finalUri.getQueryParameter("medalId");
            pm.medalFrom = finalUri.getQueryParameter("medalFrom");
            pm.medalTheme = finalUri.getQueryParameter("medalTheme");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.marks = finalUri.getQueryParameter("marks");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.fromSource = finalUri.getQueryParameter("fromSource");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.videoPrior = parseBoolean(finalUri.getQueryParameter("videoPrior"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.poolId = parseLongOrZero(finalUri.getQueryParameter("poolId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.poolRandom = parseBoolean(finalUri.getQueryParameter("poolRandom"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.fromPool = parseIntOrZero(finalUri.getQueryParameter("fromPool"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.toTrackId = parseLongOrZero(finalUri.getQueryParameter("toTrackId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.toChannelId = parseLongOrZero(finalUri.getQueryParameter("toChannelId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.openStatus = parseIntOrZero(finalUri.getQueryParameter("openStatus"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.notShowPlayPage = parseBooleanOrDefault(finalUri.getQueryParameter("not_show_play_page"), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.recDefaultFlag = parseBooleanOrDefault(finalUri.getQueryParameter("rec_default_flag"), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pm.clickPlayIting = finalUri.getQueryParameter("clickPlayIting");
        try {
            pm.openComment = parseBooleanOrDefault(finalUri.getQueryParameter("openComment"), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pm.playListMode = finalUri.getQueryParameter("playListMode");
        pm.loginCode = finalUri.getQueryParameter("loginCode");
        pm.loginScheme = finalUri.getQueryParameter("loginScheme");
        pm.prefixContentIds = finalUri.getQueryParameter("prefixContentIds");

        try {
            pm.secondaryType = finalUri.getQueryParameter("secondaryType");
            pm.emotionType = parseIntOrZero(finalUri.getQueryParameter("emotionType"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.sync = parseIntOrZero(finalUri.getQueryParameter("sync"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pm.pageFromSource = parseIntOrZero(finalUri.getQueryParameter("pageFromSource"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pm.titleToServer = finalUri.getQueryParameter("titleToServer");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pm.inputTxt = finalUri.getQueryParameter("inputTxt");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pm.focusTab = finalUri.getQueryParameter("focusTab");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // previewId, showStartTime, metaValueId and sortType are assigned only when their
            // parameter is non-empty. Otherwise the PushModel defaults stay in place.
            String sPreviewId = finalUri.getQueryParameter("previewId");
            if (!TextUtils.isEmpty(sPreviewId)) {
                pm.previewId = parseLongOrZero(sPreviewId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String showStartTime = finalUri.getQueryParameter("show_start_time");
            if (!TextUtils.isEmpty(showStartTime)) {
                pm.showStartTime = parseLongOrZero(showStartTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pm.originalSource = finalUri.getQueryParameter("originalSource");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String metaValueId = finalUri.getQueryParameter("metaValueId");
            if (!TextUtils.isEmpty(metaValueId)) {
                pm.metaValueId = parseLongOrZero(metaValueId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pm.metaTitle = finalUri.getQueryParameter("metaTitle");
        pm.albumIds = finalUri.getQueryParameter("albumIds");
        pm.scrollToCategory = finalUri.getBooleanQueryParameter("scroll_to_category", false);
        pm.openElderlyMode = finalUri.getBooleanQueryParameter("openElderlyMode", false);
        String elderlyAction = finalUri.getQueryParameter("elderlyAction");
        pm.elderlyAction = elderlyAction;

        try {
            pm.specialPosition = parseIntOrZero(finalUri.getQueryParameter("specialPosition"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String sortType = finalUri.getQueryParameter("sortType");
            if (!TextUtils.isEmpty(sortType)) {
                pm.sortType = parseIntOrZero(sortType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cleaned URI is passed to OutsideSourceHelper, which builds outsideSourceParam.
        pm.outsideSourceParam = OutsideSourceHelper.buildOutsideSourceJson(finalUri);

        try {
            pm.rewardTime = parseIntOrZero(finalUri.getQueryParameter("rewardTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        pm.ai_content_title = finalUri.getQueryParameter("ai_content_title");
        pm.sign = finalUri.getQueryParameter("sign");
        pm.tradeOrderNo = finalUri.getQueryParameter("tradeOrderNo");
        try {
            pm.purchaseUserId = parseLongOrZero(finalUri.getQueryParameter("purchaseUserId"));
        } catch (Exception e) {

        }

        try {
            pm.ai_content_id = parseLongOrZero(finalUri.getQueryParameter("ai_content_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pm.keepPlayFra = parseBooleanOrDefault(finalUri.getQueryParameter("keepPlayFra"), false);
        } catch (Exception e) {

        }

        try {
            pm.noShowRepeat = parseBooleanOrDefault(finalUri.getQueryParameter("noShowRepeat"), false);
        } catch (Exception e) {

        }

        try {
            pm.toReserve = parseBooleanOrDefault(finalUri.getQueryParameter("toReserve"), true);
        } catch (Exception e) {

        }

        try {
            pm.autoReserve = parseBooleanOrDefault(finalUri.getQueryParameter("autoReserve"), false);
        } catch (Exception e) {

        }

        try {
            pm.isIgnoreShowPlayPage = parseBooleanOrDefault(finalUri.getQueryParameter("isIgnoreShowPlayPage"), false);
        } catch (Exception e) {

        }

        try {
            pm.productId = parseLongOrZero(finalUri.getQueryParameter("productId"));
        } catch (Exception e) {

        }

        pm.currPage = finalUri.getQueryParameter("currPage");

        try {
            pm.directExit = parseIntOrDefault(finalUri.getQueryParameter("directExit"), 0);
        } catch (Exception e) {
        }

        try {
            pm.reservationId = parseIntOrZero(finalUri.getQueryParameter("reservation_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        pm.forceItems = finalUri.getQueryParameter("forceItems");
        pm.jump = finalUri.getQueryParameter("jump");
        pm.newLanding = finalUri.getQueryParameter("newLanding");

        // The four fields are set in order inside one try. The first missing or non-numeric value
        // among out_cid, play_track and play_start stops the assignments after it. These use the
        // raw parse calls, so a missing out_cid leaves all three numeric fields unset, while
        // play_auto has already been set.
        try {
            pm.play_auto = finalUri.getQueryParameter("play_auto");
            pm.out_cid = Long.parseLong(finalUri.getQueryParameter("out_cid"));
            pm.play_track = Long.parseLong(finalUri.getQueryParameter("play_track"));
            pm.play_start = Integer.parseInt(finalUri.getQueryParameter("play_start"));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        try {
            pm.authToken = finalUri.getQueryParameter("authToken");
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Logs the time spent parsing, in milliseconds, measured from the start of the method.
        Log.e("jdoe", "end cost time ==  " + (System.currentTimeMillis() - currentTimeMillis));
        return pm;
    }

    /**
     * Null or empty gives false. Otherwise Boolean.parseBoolean applies, which is true only for
     * "true" in any case, so "1" and "yes" give false.
     */
    private static boolean parseBoolean(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        return Boolean.parseBoolean(value);
    }

    /**
     * Works like parseBoolean but returns the caller's default for a null or empty value. A
     * present value that is not "true" still gives false, even when the default is true.
     */
    private static boolean parseBooleanOrDefault(String value, boolean defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        return Boolean.parseBoolean(value);
    }

    /**
     * Trims before parsing, so " 2.5 " gives 2.5. Null, empty or non-numeric input gives 0 after
     * the stack trace is printed.
     */
    private static double parseDoubleOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0d;
        }

        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0d;
        }
    }

    /**
     * Trims before parsing, so " 42 " gives 42. Null, empty, "4x" or a value outside the int range
     * gives 0 after the stack trace is printed.
     */
    private static int parseIntOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }

        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Like parseIntOrZero but with a fallback chosen by the caller. The fallback also covers
     * non-numeric or out-of-range input, so parseIntOrDefault("abc", -1) is -1.
     */
    private static int parseIntOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Long version of parseIntOrZero. The input is trimmed, and null, empty, non-numeric or
     * out-of-range input gives 0.
     */
    private static long parseLongOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }

        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Returns true when a branch consumed the intent, including when the model is only queued for
     * later. Returns false when the intent is ignored, blocked or produces no model. Branches are
     * checked in a fixed order and most return on a match, so an intent that carries both the exit
     * flag and a data URI only exits.
     */
    public boolean handleIntent(Intent intent) {
        if (Logger.isDebug) {
            PushManager2.logInfo("ItingManager doSomethingByIntent  " + intent);
        }
        if (intent == null) {
            return false;
        }

        Uri data = intent.getData();
        // Every intent with data is reported for growth statistics before the duplicate check, so
        // a repeated intent object is still reported.
        if (data != null) {
            CommonRequestM.collectItingForGrowth(data.toString());
        }
        // The body runs only for an intent object different from the last one handled. The same
        // Intent instance delivered again returns false.
        if (lastIntent == null || lastIntent != intent) {
            // The activity is refreshed only when the application's main activity is a
            // MainActivity. Otherwise the activity known so far is kept.
            if (BaseApplication.getMainActivity() instanceof MainActivity) {
                this.mainActivity = (MainActivity) BaseApplication.getMainActivity();
            }
            // The intent is recorded before the child protect check. An intent dropped because the
            // tip is showing is therefore not retried if the same object arrives again.
            lastIntent = intent;
            if (ChildProtectManager.isTipShowing()) {
                return false;
            }
            // A notification matching the push payload is cleared as soon as the intent arrives,
            // whichever branch handles it next.
            if (PushManager2.hasPushExtra(intent)) {
                PushManager2.clearMatchedNotification(PushManager2.parsePushModel(intent));
            }

            // With the exit flag set, the activity finishes and no link in the same intent is
            // processed.
            if (intent.getBooleanExtra(CommonConstants.exitAppKey, false)) {
                mainActivity.finishMy();
                return true;
            }
            // The two platform voice search actions only refresh the play bar, and the intent is
            // reported as handled.
            if (intent.getAction() != null
                    && (intent.getAction().equals("android.speech.action.WEB_SEARCH")
                    || intent.getAction().equals("android.speech.action.VOICE_SEARCH_HANDS_FREE"))) {
                mainActivity.refreshPlayBarPlayDirect();
                return true;
            }
            // This push action carries the link in iting_url. The model is built with an empty
            // default url, so pm.url comes from the link's own url parameter, and the model is
            // marked as a push. If the main bundle router throws, a toast is shown and the method
            // goes on to the checks below instead of returning.
            if (intent.getAction() != null && "com.coloros.push.internal.action".equals(intent.getAction())) {
                if (intent.hasExtra("iting_url")) {
                    String url = intent.getStringExtra("iting_url");
                    if (url != null && UrlUtil.isUrl(url)) {
                        PushModel pm = buildPushModel(Uri.parse(url), "");
                        pm.isPush = true;
                        pm.pushUrl = pm.url;
                        boolean handledPush = false;
                        try {
                            handledPush = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().handleITing(mainActivity, pm);
                            if (handledPush) {
                                // A trace is created only when the main bundle reports the link as
                                // handled.
                                new ZalviDorManager.TraceBuilder().setMetaId(28862).setServiceId("pushRequest").put("pushId", pm.msgId + "").put("pushUrl", pm.url + "").createTrace();
                            }
                            // On the ROM detected here, the intent extras are also written to the
                            // log file.
                            if (RomDetector.isOppoRom()) {
                                String logText = "oppoErrorLog1 : ";
                                if (intent.getExtras() != null) {
                                    logText = "oppoErrorLog1 : " + intent.getExtras().toString();
                                }
                                Logger.logToFile(logText);
                            }
                            return handledPush;
                        } catch (Exception e) {
                            ToastUtil.showToast("主app功能插件初始化失败");
                            e.printStackTrace();
                        }
                    }
                }
            }
            // A tap on the player notification is recorded for push guard tracing and then routed
            // to dispatchPlayerAction. If the player service is not connected yet, a one-shot
            // listener waits, removes itself on connection and then dispatches. The method can
            // therefore return true before the action has run.
            if (intent.hasExtra("notification_entry") && "com.obratec.ting.android.EXTRY_NOTIFICATION_TO_MAINACTIVITY"
                    .equals(intent.getStringExtra("notification_entry"))) {
                IPushGuardUbtTrace pushGuardUbtTrace = ServiceRouter.getInstance().getService(IPushGuardUbtTrace.class);
                if (pushGuardUbtTrace != null) {
                    pushGuardUbtTrace.traceGuardState(false, true, "封面");
                }

                PlayerManager manager = PlayerManager.getInstance(BaseApplication.getMyApplicationContext());
                if (!manager.isConnected()) {
                    manager.addConnectListener(new PlayerManager.PlayerConnectListener() {
                        @Override
                        public void onConnected() {
                            manager.removeConnectListener(this);
                            dispatchPlayerAction(manager, intent);
                        }
                    });
                } else {
                    dispatchPlayerAction(manager, intent);
                }
                return true;
            }

            // A link passed in this extra is opened only if it is a native hybrid URL. The intent
            // is reported as handled either way, and failures are only logged.
            if (intent.hasExtra("key_ext_info_from_wx")) {
                String url = intent.getStringExtra("key_ext_info_from_wx");
                if (!TextUtils.isEmpty(url) && NativeHybridFragment.isNativeHybridUrl(url)) {
                    try {
                        Uri uri = Uri.parse(url);
                        ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().handleIting(mainActivity, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            // From here the model comes from the data URI when there is one, and otherwise from
            // the JSON push extra. A data URI takes precedence even when push extras are also
            // present.
            PushModel pm = null;
            Gson gson = new Gson();
            Uri uri = intent.getData();
            if (uri != null) {
                uri = unwrapRedirectUri(uri);

                // The intent's url extra becomes the default url and overrides the link's url
                // parameter in buildPushModel. The exception is when preAct names the listed
                // browser activity; then the link's own parameter is used.
                String defaultUrl = "";
                if (intent.hasExtra("url")) {
                    defaultUrl = intent.getStringExtra("url");
                    if (intent.hasExtra("preAct") && "QQBrowserActivity".equals(intent.getStringExtra("preAct"))) {
                        defaultUrl = "";
                    }
                }
                PushModel buildPushModel = buildPushModel(uri, defaultUrl);
                buildPushModel.isFromNewIntent = intent.getBooleanExtra("isFromNewIntent", false);
                // In child protect mode only message types 11 and 13 may pass
                if (ChildProtectManager.isOpen(BaseApplication.getMyApplicationContext()) && buildPushModel != null
                        && buildPushModel.messageType != 11 && buildPushModel.messageType != 13) {
                    ChildProtectInfo info = new ChildProtectInfo();
                    info.form = 5;
                    ChildProtectManager.showRemindFragment(info);
                    return false;
                }
                pm = buildPushModel;
            } else if (PushManager2.hasPushExtra(intent)) {
                PushManager2.logDebug("这是一条来自推送的消息");
                try {
                    String pushMessageString = intent.getStringExtra("push_message");
                    PushManager2.logDebug("itingManager, AppConfigConstants.PUSH_MESSAGE " + pushMessageString);
                    if (pushMessageString != null && !pushMessageString.isEmpty()) {
                        pm = gson.fromJson(intent.getStringExtra("push_message"), PushModel.class);
                    }
                    if (pm != null) {
                        if (pm.messageType <= 0 && UrlUtil.isScheme(pm.url)) {
                            PushManager2.logInfo("itingManager, messageType <=0 pm.url 是个scheme " + pm.url);
                            pm = buildPushModel(Uri.parse(pm.url), "");
                        }
                        if (!(pm == null || TextUtils.isEmpty(pm.url))) {
                            try {
                                String queryParameter = Uri.parse(pm.url).getQueryParameter("playSource");
                                // For example, a JSON model with playSource 0 and a url containing
                                // playSource=7 ends with playSource 7. A model that already has 5
                                // keeps 5.
                                if (pm.playSource <= 0) {
                                    pm.playSource = parseIntOrZero(queryParameter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // isPush and isFromNewIntent are set here only on the push-extra path. The data
                // URI path sets isFromNewIntent above and does not set isPush.
                if (pm != null) {
                    pm.isPush = true;
                    pm.isFromNewIntent = intent.getBooleanExtra("isFromNewIntent", false);
                }
            }
            // Neither a data URI nor a usable push payload produced a model, so nothing is
            // dispatched.
            if (pm == null) {
                PushManager2.logError("doSomethingByIntent,pm null");
                return false;
            }
            PushManager2.logError("这是一条来自推送的消息,pm messageType " + pm.messageType + " url " + pm.url);
            // component.xm links must carry the expected __signcheck value
            if (!HybridEnv.isZipCacheEnabled() && uri != null && !TextUtils.isEmpty(uri.getHost()) && uri.getHost().contains("component.xm")) {
                // The check applies only when the zip cache is disabled, and only to data URIs,
                // because uri stays null on the push-extra path. It reads the unwrapped URI. The
                // expected value is the decimal string of the current seed; for example, seed 1234
                // requires __signcheck=1234. A missing or different value drops the intent with
                // false.
                String signCheck = uri.getQueryParameter("__signcheck");
                int sign = RandomCounter.getInstance().getSeed();
                if (TextUtils.isEmpty(signCheck) || !signCheck.equals(sign + "")) {
                    return false;
                }
            }
            if (payManager == null) {
                payManager = PushMsgManager.getInstance(mainActivity);
            }
            // The pay manager callback receives every model that passed the checks, before it is
            // dispatched or queued.
            payManager.postPushCallback(mainActivity, pm);
            // Back button handling reads the unwrapped URI, so it is skipped for models built from
            // the push extra.
            if (uri != null) {
                BackButtonHelper.INSTANCE.handleBackScheme(mainActivity, uri);
            }
            // A model not flagged as coming from a new intent gets startByIting. One from a new
            // intent gets startByDeepLink only when the intent also carries coldStart=true.
            if (!pm.isFromNewIntent) {
                pm.startByIting = true;
                Logger.d("ItingManager", "doSomethingByIntent_startByIting");
            } else if (intent.getBooleanExtra("coldStart", false)) {
                pm.startByDeepLink = true;
                Logger.d("ItingManager", "doSomethingByIntent_startByDeepLink");
            } else {
                Logger.d("ItingManager", "doSomethingByIntent_none");
            }

            // Dispatch is immediate unless all three hold: the scheme config default is enabled,
            // the main bundle is a downloadable one, and its bundle file has not been generated
            // yet. Only that combination queues the model.
            if (!SchemeConfig.defaultEnabled || !Configure.mainBundleModel.isDl || Configure.mainBundleModel.hasGenerateBundleFile) {
                if (RomDetector.isOppoRom()) {
                    String logText = "oppoErrorLog2 : ";
                    if (intent.getExtras() != null) {
                        logText = "oppoErrorLog2 : " + intent.getExtras().toString();
                    }
                    Logger.logToFile(logText);
                }
                PushManager2.logDebug("这是一条来自推送的消息,进入itingHandler处理");
                PushManager2.handlePushMessage(mainActivity, pm);
                return true;
            } else {
                // Main bundle is not installed yet: keep the model until it is
                BundleRouter.getActionByCallback("main", this, false, 0);
                // Queued models are replayed by onInstallSuccess. An intent whose model is queued
                // still returns true.
                pendingPushModels.add(pm);
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only when the player has a non-empty track list and a current model; otherwise the
     * notification tap does nothing. The intent action decides what the play page shows, or
     * whether the personal space page opens instead.
     */
    private void dispatchPlayerAction(final PlayerManager playerManager, Intent intent) {
        if (playerManager != null && intent != null) {
            List<Track> trackList = playerManager.getTrackList();
            if (!(trackList == null || trackList.isEmpty() || PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).getCurrentModel() == null)) {
                Bundle bundle = new Bundle();
                PlayableModel currentPlayableModel = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).getCurrentModel();
                if (currentPlayableModel != null) {
                    String.valueOf(currentPlayableModel.getDataId());
                    // Live stream kinds get a fixed playSource in the bundle; plain tracks and
                    // other kinds leave it unset. The bundle is passed on only by the sign-in,
                    // live_flv and default paths below.
                    if (!"track".equals(currentPlayableModel.getKind())) {
                        if ("live_flv".equals(currentPlayableModel.getKind())) {
                            bundle.putLong("playSource", 4023L);
                        } else if ("ent_live_flv".equals(currentPlayableModel.getKind())) {
                            bundle.putLong("playSource", 4023L);
                        }
                    }
                }

                if ("com.obratec.ting.android.ACTION_SHOW_LIST".equals(intent.getAction())) {
                    bundle.putBoolean("show_play_list", true);
                }
                if ("com.obratec.ting.android.ACTION_SHOW_TIMING".equals(intent.getAction())) {
                    bundle.putBoolean("show_timing", true);
                }
                // The sign-in action hides the play page, clears every fragment stack and opens
                // the personal space page. It then returns without showing the player or changing
                // playback.
                if ("com.obratec.ting.android.ACTION_SHOW_SIGNIN".equals(intent.getAction())) {
                    bundle.putBoolean("isNotificationToMySpace", true);
                    mainActivity.hidePlayFragment(null);
                    ManageFragment manageFragment = mainActivity.getManageFragment();
                    if (manageFragment != null) {
                        manageFragment.clearAllFragmentFromStacks();
                    }
                    mainActivity.gotoMySpacePage(bundle);
                    return;
                }

                // Nothing is shown when child protection restricts the current track. Otherwise
                // each live kind opens the play page with its own type code, and every other kind
                // opens it with the bundle and may toggle playback.
                if (!ChildProtectManager.isCurrentTrackRestricted(mainActivity)) {
                    if (currentPlayableModel != null && "live_flv".equals(currentPlayableModel.getKind())) {
                        mainActivity.showPlayFragment(null, bundle, 0);
                    } else if (currentPlayableModel != null && "ent_live_flv".equals(currentPlayableModel.getKind())) {
                        mainActivity.showPlayFragment(null, null, 12);
                    } else if (currentPlayableModel != null && "live_course".equals(currentPlayableModel.getKind())) {
                        mainActivity.showPlayFragment(null, null, 18);
                    } else if (mainActivity != null) {
                        mainActivity.showPlayFragment(null, bundle, 4);
                        // Playback toggles when the notification-click auto play setting is on,
                        // which is its default. With the setting off, it toggles only for the
                        // pull-up-and-start action.
                        if (TingDataStore.getInstance(CommonUtils.getAppContext()).getBooleanWithDefault("item_notification_click_auto_play", true)) {
                            LivePlayHelper.togglePlayPause(mainActivity);
                        } else if ("com.obratec.ting.android.PULL_UP_AND_START".equals(intent.getAction())) {
                            LivePlayHelper.togglePlayPause(mainActivity);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onInstallSuccess(BundleModel bundleModel) {
        // Only the main bundle is handled; other bundles are ignored. Queued models are dispatched
        // in arrival order, and the queue is then emptied.
        if (Configure.mainBundleModel.bundleName.equals(bundleModel.bundleName)) {
            Logger.i("ItingManager", "main bundle install success");
            for (PushModel pm : pendingPushModels) {
                PushManager2.handlePushMessage(mainActivity, pm);
            }
            pendingPushModels.clear();
        }
    }

    @Override
    public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
        // Only logs. Queued models stay in pendingPushModels and are dispatched if a later install
        // of the main bundle succeeds.
        if (Configure.mainBundleModel.bundleName.equals(bundleModel.bundleName)) {
            Logger.i("ItingManager", "main bundle install error");
        }
    }
}
