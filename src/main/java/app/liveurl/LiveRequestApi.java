/*
 * Static request wrappers for live-room features, each with the same three steps. First, a method
 * builds a parameter map, either a fresh HashMap or one started by
 * LiveCommonUtils2.createNoCacheParams. Second, it picks an endpoint, mostly from the LiveUrls
 * singleton, and passes the map, the caller's ResultCallback and a parser to one of the inherited
 * CommonRequestM request helpers. Third, the parser turns the raw response text into the typed
 * result: it usually reads "ret" and "data" with org.json and deserializes "data" through the
 * shared sGson or JsonUtils. What a parser yields on failure differs by method (null, false, an
 * empty list, a sentinel Pair or a BaseResponse with ret -1), so callers must check each method's
 * own parser. The only mutable state kept here is requestTimeout, which only postGiftSend reads.
 */
package app.liveurl;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.live.common.lib.base.bean.ConfirmCheckModel;
import com.obratec.ting.android.live.common.lib.base.bean.LamiaCommonReportModel;
import com.obratec.ting.android.live.common.lib.base.bean.LiveGameCodeModel;
import com.obratec.ting.android.live.common.lib.base.bean.LiveGameInfoModel;
import com.obratec.ting.android.live.common.lib.base.bean.LiveInteractiveAreaInfo;
import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp;
import com.obratec.ting.android.live.common.lib.base.bean.PkCrossSearchModel;
import com.obratec.ting.android.live.common.lib.base.bean.UserRelationBondAnimationReq;
import com.obratec.ting.android.live.common.lib.base.bean.UserRelationshipAnimationReq;
import com.obratec.ting.android.live.common.lib.base.bean.UserRelationshipAnimationRsp;
import com.obratec.ting.android.live.common.lib.base.bean.UserRelationshipRspUnit;
import com.obratec.ting.android.live.common.lib.chat.model.ContactListResponse;
import com.obratec.ting.android.live.common.lib.chat.model.NewbieSquareData;
import com.obratec.ting.android.live.common.lib.entity.AllDecorateModel;
import com.obratec.ting.android.live.common.lib.entity.ChargeNotice;
import com.obratec.ting.android.live.common.lib.entity.GalvoVioList;
import com.obratec.ting.android.live.common.lib.entity.LiveCommonDialogModel;
import com.obratec.ting.android.live.common.lib.entity.LiveCommonEnumsModel;
import com.obratec.ting.android.live.common.lib.entity.LiveComplianceHint;
import com.obratec.ting.android.live.common.lib.entity.DrabeVanFollowStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveSilkBagPrizeModel;
import com.obratec.ting.android.live.common.lib.entity.LiveSimpleData;
import com.obratec.ting.android.live.common.lib.entity.LiveSurprise;
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.common.lib.entity.NewbieSquareEntranceInfo;
import com.obratec.ting.android.live.common.lib.entity.PropInfo;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.common.lib.entity.RoomOnlineUserHttp;
import com.obratec.ting.android.live.common.lib.gift.panel.model.CommonResponse;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftPanelActivityTabInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftSendResult;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftWealthProgressModel;
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveBrocadeBagBindInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveCpRelationshipGiftInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveGiftPanelTipsInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveGiftRelationTextInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveIntimacyTipsModel;
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveMagicGiftInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageUseDetailModel;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.lib.livetopic.bean.SyreDorNoticeBean;
import com.obratec.ting.android.live.lib.livetopic.bean.SyreDorSaveData;
import com.obratec.ting.android.live.lib.redenvelope.model.WordRedPacketModel;

import stats.ErrorReporter;

import app.livesettings.LiveAreaConfigListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.support2.JsonUtils;

/**
 * 封装直播的API
 *
 */
public class LiveRequestApi extends CommonRequestM {

    /**
     * Passed as the timeout argument only by postGiftSend. Because it is public, static and
     * non-final, any code can reassign it, and every later postGiftSend call uses the new value.
     */
    public static int requestTimeout = 3500;

    /**
     * 设置房间菜单项
     */
    public static void postMenuUpdate(int bizType, long roomId, ResultCallback<Boolean> callback) {
        // The roomId argument is sent under the key "menuId", as in postMenuOperation and
        // postMenuUpdateV2, so the server reads it as a menu id.
        Map<String, String> params = new HashMap<>();
        params.put("bizType", String.valueOf(bizType));
        params.put("menuId", String.valueOf(roomId));

        // The parser has three outcomes: null for an empty body or unparsable JSON, TRUE when ret
        // is 0, and FALSE otherwise. Because optInt defaults to 0, a body of {} with no "ret" also
        // gives TRUE.
        basePostRequest(LiveUrls.sharedInstance().roomMenusSetUrl(), params, callback, s -> {
            if (TextUtils.isEmpty(s)) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                return jsonObject.optInt("ret") == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    public static void postCommonResponse(String url, Map<String, String> params, ResultCallback<CommonResponse> callback) {
        // This method adds no parsing of its own: the caller supplies the url and params, and
        // CommonResponse.parse turns the whole response body into the result.
        basePostRequest(url, params, callback, CommonResponse::parse);
    }

    /**
     * 设置房间菜单项
     */
    public static void postMenuOperation(int bizType, long roomId, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("bizType", String.valueOf(bizType));
        params.put("menuId", String.valueOf(roomId));

        // Builds the same menuId/bizType form as postMenuUpdate but posts it to the V2 menu URL;
        // the parser likewise yields null, TRUE or FALSE.
        basePostRequest(LiveUrls.sharedInstance().roomMenusSetV2Url(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    return jsonObject.optInt("ret") == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /** 绑定/解绑直播间锦囊玩法：true when the server answers ret 0. */
    public static void postRoomPlayState(long uid, long roomId, boolean isPlay, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("roomId", String.valueOf(roomId));
        params.put("play", String.valueOf(isPlay));
        // The map is turned into a JSON string by sGson and sent as the body, so every value is a
        // string; isPlay goes out as "true" or "false". Unlike the menu methods, optInt here
        // defaults to -1, so a reply without "ret" gives false. A JSONException from the
        // constructor is not caught inside this parser.
        basePostRequestWithStr(LiveUrls.sharedInstance().roomPackageBindUrl(), sGson.toJson(params), callback, s -> {
            JSONObject jsonObject = new JSONObject(s);
            return jsonObject.optInt("ret", -1) == 0;
        });
    }

    public static void postGameRoomAction(long roomId, int bizType, String gameId, ResultCallback<Boolean> callback) {
        String url = LiveUrls.sharedInstance().gameWantPlayUrl();
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        params.put("bizType", String.valueOf(bizType));
        // String.valueOf on a null gameId produces the text "null", and that text is what gets
        // sent.
        params.put("gameId", String.valueOf(gameId));
        basePostRequestWithStr(url, sGson.toJson(params), callback, s -> {
            boolean success = false;
            try {
                JSONObject jsonObject = new JSONObject(s);
                // The callback receives true only when "ret" is present and 0.
                if (jsonObject.has("ret")) {
                    success = jsonObject.optInt("ret") == 0;
                }
            } catch (Exception e) {
                // Any parse failure is caught and printed here, so the parser returns false rather
                // than throwing.
                e.printStackTrace();
            }
            return success;
        });
    }

    /**
     * 新人交友广场
     */
    public static void getNewbieSquarePage(int pageId, int pageSize, ResultCallback<NewbieSquareData> callback) {
        String url = LiveUrls.sharedInstance().newerSquareUrl();
        Map<String, String> params = new HashMap<>();
        params.put("pageId", String.valueOf(pageId));
        params.put("pageSize", String.valueOf(pageSize));
        // The companion parseJson does all response handling; pageId and pageSize are sent exactly
        // as given, with no range check.
        baseGetRequest(url, params, callback, NewbieSquareData.Companion::parseJson);
    }

    /**
     * 新人交友广场入口
     */
    public static void getNewbieSquareEntrance(ResultCallback<NewbieSquareEntranceInfo> callback) {
        String url = LiveUrls.sharedInstance().newerSquareBriefUrl();
        Map<String, String> params = new HashMap<>();
        // An empty map, not null, is handed to the request helper, so this endpoint gets no extra
        // query parameters from here.
        baseGetRequest(url, params, callback, NewbieSquareEntranceInfo::parseJson);
    }

    /**
     * 私信未读数清零（全部已读）；回调拿到响应原文
     */
    public static void markAllRead(Map<String, String> params, ResultCallback<String> callback) {
        // The identity parser passes the raw body to the callback unchanged. postJsonString posts
        // to the same URL but sends the map as a JSON body instead of form parameters.
        basePostRequest(LiveUrls.sharedInstance().unreadCountResetUrl(), params, callback, s -> s);
    }

    /**
     * 新人广场列表
     */
    public static void getNewbieSquareRecommend(int pageId, int pageSize, ResultCallback<NewbieSquareData> callback) {
        String url = LiveUrls.sharedInstance().sayHiListUrl();
        Map<String, String> params = new HashMap<>();
        params.put("pageId", String.valueOf(pageId));
        params.put("pageSize", String.valueOf(pageSize));
        // Uses the same query shape and parser as getNewbieSquarePage but fetches from the say-hi
        // list URL.
        baseGetRequest(url, params, callback, NewbieSquareData.Companion::parseJson);
    }

    public static void getPackageInfoFromUrl(String url, final Map<String, String> params, ResultCallback<PackageInfo> callback) {
        baseGetRequest(url, params, callback, s -> {
            // Unlike getPackageInfoByUrl, this parser post-processes the parsed package to
            // rearrange the wish-pool entry.
            PackageInfo packageInfo = PackageInfo.parse(s);
            if (packageInfo != null) {
                //许愿池放最前面
                PackageInfo.Item wishItem = packageInfo.wishMall;
                // Ensures items is non-null before the add or loop below; without this step both
                // would throw a NullPointerException when the server omits the list.
                if (packageInfo.items == null) {
                    packageInfo.items = new ArrayList();
                }
                if (wishItem != null) {
                    // The wish item is inserted at index 0 and the rest shift right; for example,
                    // items [a, b] with wishMall w become [w, a, b]. The wishMall field still
                    // refers to the same object afterwards.
                    packageInfo.items.add(0, wishItem);

                } else {
                    // This branch runs only when there is no wishMall item. It flags only the
                    // first item whose isWishPackage() is true, because break stops the scan; for
                    // example, in [x, wish1, wish2] only wish1 gets useOldUi.
                    for (int i = 0; i < packageInfo.items.size(); i++) {
                        PackageInfo.Item item = packageInfo.items.get(i);
                        if (item != null && item.isWishPackage()) {
                            //使用老版的许愿背包界面
                            item.useOldUi = true;
                            break;
                        }
                    }
                }
            }
            // Returns null unchanged when PackageInfo.parse yields null.
            return packageInfo;
        });
    }

    public static void getGiftPanelTips(Map<String, String> params, ResultCallback<LiveGiftPanelTipsInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().packageTipsUrl(), params, callback,
                new ResponseParser<LiveGiftPanelTipsInfo>() {
                    @Override
                    public LiveGiftPanelTipsInfo success(String response) throws Exception {
                        // Returns null for an empty body, a non-zero ret, or a missing "data" key;
                        // a missing "ret" counts as 0. JSON syntax errors are not caught and leave
                        // success() as exceptions.
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject obj = new JSONObject(response);
                            if (obj.optInt("ret") == 0 && obj.has("data")) {
                                return JsonUtils.fromJson(obj.optString("data"), LiveGiftPanelTipsInfo.class);
                            }
                        }
                        return null;
                    }
                });
    }

    public static void getPackageUseDetail(Map<String, String> params, ResultCallback<PackageUseDetailModel> callback) {
        baseGetRequest(LiveUrls.sharedInstance().packageOrderListUrl(), params, callback, new ResponseParser<PackageUseDetailModel>() {
            @Override
            public PackageUseDetailModel success(String s) throws Exception {
                try {
                    // Every exception, including a Gson failure on "data", is caught, so any
                    // malformed reply yields null.
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                        String data = jsonObject.optString("data");
                        // optString returns the text of "data" even when it is a nested object,
                        // and sGson then parses that text into the model.
                        return sGson.fromJson(data, PackageUseDetailModel.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static void getPersonalInfo2(long toUid, ResultCallback<LiveUserInfo> callback) {
        // The URL comes from ServerUrlConfig rather than LiveUrls, and the target user is sent as
        // targetUid.
        String baseUrl = ServerUrlConfig.getInstanse().getPersonalInfoUrl();
        Map<String, String> params = new HashMap<>();
        params.put("targetUid", "" + toUid);
        baseGetRequest(baseUrl, params, callback, new ResponseParser<LiveUserInfo>() {
            @Override
            public LiveUserInfo success(String response) throws Exception {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject obj = new JSONObject(response);
                    // The default of -1 means a reply without "ret" is treated as failure, not
                    // success. "data" is not checked for presence: optString gives "" when it is
                    // missing, and Gson returns null for empty input.
                    if (obj.optInt("ret", -1) == 0) {
                        // A new Gson instance is created for each response here instead of using
                        // sGson.
                        return new Gson().fromJson(obj.optString("data"), LiveUserInfo.class);
                    }
                }
                return null;
            }
        });
    }

    public static void getComplianceHint(ResultCallback<LiveComplianceHint> callback) {
        String url = LiveUrls.sharedInstance().complianceHintUrl();
        // No parameter map is passed, only the URL; the parser unwraps "data" through JsonUtils
        // when ret is 0.
        baseGetRequest(url, null, callback, new ResponseParser<LiveComplianceHint>() {
            @Override
            public LiveComplianceHint success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                } else {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("ret") == 0 && obj.has("data")) {
                        return JsonUtils.fromJson(obj.optString("data"), LiveComplianceHint.class);
                    }
                }
                return null;
            }
        });
    }

    public static void getLiveSurprise(final Map<String, String> params, ResultCallback<LiveSurprise> callback) {
        // Has the same parser shape as getLiveSurpriseV2 and differs only in the endpoint
        // (avatarInfoUrl).
        baseGetRequest(LiveUrls.sharedInstance().avatarInfoUrl(), params, callback, new ResponseParser<LiveSurprise>() {
            @Override
            public LiveSurprise success(String response) throws Exception {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("ret") == 0 && obj.has("data")) {
                        return JsonUtils.fromJson(obj.optString("data"), LiveSurprise.class);
                    }
                }
                return null;
            }
        });
    }


    public static void getIntimacyTips(final Map<String, String> params, ResultCallback<LiveIntimacyTipsModel> callback) {
        // Uses the same relationTipUrl endpoint as getCpRelationshipGiftInfo, but deserializes
        // into LiveIntimacyTipsModel and also requires ret to be 0.
        baseGetRequest(LiveUrls.sharedInstance().relationTipUrl(), params, callback, new ResponseParser<LiveIntimacyTipsModel>() {
            @Override
            public LiveIntimacyTipsModel success(String response) throws Exception {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("ret") == 0 && obj.has("data")) {
                        return JsonUtils.fromJson(obj.optString("data"), LiveIntimacyTipsModel.class);
                    }
                }
                return null;
            }
        });
    }

    public static void getGalvoVioList(Map<String, String> map, ResultCallback<GalvoVioList> callback) {
        // GalvoVioList.parseJson receives the raw body and does all validation itself.
        baseGetRequest(LiveUrls.sharedInstance().fansRoomRankUrl(), map, callback, GalvoVioList::parseJson);
    }

    public static void getRoomOnlineUser(Map<String, String> map, ResultCallback<RoomOnlineUserHttp> callback) {
        baseGetRequest(LiveUrls.sharedInstance().onlineUserListUrl(), map, callback, new ResponseParser<RoomOnlineUserHttp>() {
            @Override
            public RoomOnlineUserHttp success(String s) throws Exception {
                // This parser does not check "ret": any reply that has a "data" key is
                // deserialized, and all exceptions are swallowed into null.
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj.has("data")) {
                        String data = obj.optString("data");
                        return sGson.fromJson(data, RoomOnlineUserHttp.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static void getPackageInfoByUrl(String url, final Map<String, String> params, ResultCallback<PackageInfo> callback) {
        // Returns PackageInfo.parse as it is, without the wish-item reordering done by
        // getPackageInfoFromUrl.
        baseGetRequest(url, params, callback, PackageInfo::parse);
    }

    public static void getCpRelationshipGiftInfo(Map<String, String> params, ResultCallback<LiveCpRelationshipGiftInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().relationTipUrl(), params, callback, s -> {
            // The "ret" field is ignored here; only the presence and non-emptiness of "data"
            // decide the result. A malformed body throws out of the parser because nothing catches
            // it.
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.has("data")) {
                String data = jsonObject.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    return sGson.fromJson(data, LiveCpRelationshipGiftInfo.class);
                }
            }
            return null;
        });
    }

    public static void getGiftRelationText(Map<String, String> params, ResultCallback<LiveGiftRelationTextInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().relationGiftTipUrl(), params, callback, s -> {
            JSONObject jsonObject = new JSONObject(s);
            // getString runs only after has("data") succeeds, so it cannot fail for a missing key
            // here. The value is read twice: once for the empty check and once for Gson.
            if (jsonObject.has("data") && !TextUtils.isEmpty(jsonObject.getString("data"))) {
                return sGson.fromJson(jsonObject.getString("data"), LiveGiftRelationTextInfo.class);
            }
            return null;
        });
    }

    public static void getRelationshipAnimation(UserRelationshipAnimationReq req,
                                                ResultCallback<UserRelationshipAnimationRsp> callback) {
        // The request object is serialized by JsonUtils and posted as a JSON string body. Any
        // exception during parsing ends in null because the catch block below is empty.
        basePostRequestJsonStr(LiveUrls.sharedInstance().relationAnimationShowUrl(), JsonUtils.toJson(req), callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("data")) {
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        return sGson.fromJson(data, UserRelationshipAnimationRsp.class);
                    }
                }
            } catch (Exception e) {
                // 解析失败时返回 null
            }
            return null;
        });
    }

    public static void getWealthProgress(ResultCallback<GiftWealthProgressModel> callback) {
        baseGetRequest(LiveUrls.sharedInstance().wealthProgressUrl(), null, callback, s -> {
            // An empty body skips parsing and yields null; the body must also have ret 0 and a
            // "data" key to produce a model, and exceptions are caught.
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                        return sGson.fromJson(jsonObject.optString("data"), GiftWealthProgressModel.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        });
    }

    public static void postCommonReport(LamiaCommonReportModel model, ResultCallback<String> callback) {
        // The model is serialized with sGson, not JsonUtils, and posted as a JSON body; the
        // callback gets the raw response text unchanged.
        String json = sGson.toJson(model);
        basePostRequestJsonStr(LiveUrls.sharedInstance().commonReportUrl(), json, callback, s -> s);
    }

    public static void postGameStart(long roomId, int bizType, String gameId, ResultCallback<Boolean> callback) {
        // Builds the same roomId/bizType/gameId JSON body as postGameRoomAction but posts it to
        // the game-start URL.
        String url = LiveUrls.sharedInstance().gameStartUrl();
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        params.put("bizType", String.valueOf(bizType));
        params.put("gameId", String.valueOf(gameId));
        // Same shape as postGameRoomAction: the body is the JSON of the params, and the callback
        // receives true only when "ret" is 0.
        basePostRequestWithStr(url, sGson.toJson(params), callback, s -> {
            boolean success = false;
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("ret")) {
                    success = jsonObject.optInt("ret") == 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return success;
        });
    }

    public static void postBackgroundSet(int type, long roomId, int bizType, String bgUrl, int bgType,
                                         String dynamicBgUrl, boolean rawVideo, ResultCallback<LiveSimpleData> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // bizType is sent only when non-zero and roomId only when positive; for example, bizType 0
        // with roomId 0 sends neither key. The remaining keys are always put, even when the URL
        // strings are null, because HashMap accepts null values.
        if (bizType != 0) {
            paramsMap.put("bizType", String.valueOf(bizType));
        }
        if (roomId > 0) {
            paramsMap.put("roomId", String.valueOf(roomId));
        }
        paramsMap.put("type", "" + type);
        paramsMap.put("bgUrl", bgUrl);
        paramsMap.put("bgType", "" + bgType);
        paramsMap.put("dynamicBgUrl", dynamicBgUrl);
        paramsMap.put("rawVideo", String.valueOf(rawVideo));
        basePostRequest(LiveUrls.sharedInstance().backgroundSetUrl(), paramsMap, callback,
                r -> sGson.fromJson(r, LiveSimpleData.class));
    }

    public static void postPlayStatus(long anchorUid, long roomId, boolean isPlay, ResultCallback<Boolean> callback) {
        // The map starts from createNoCacheParams, so the parameters that helper adds go along
        // with anchorUid, roomId and isPlay.
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("anchorUid", String.valueOf(anchorUid));
        params.put("roomId", String.valueOf(roomId));
        params.put("isPlay", String.valueOf(isPlay));
        // Sends the map through basePostRequestParmasToJsonNew. The parser never returns null: it
        // yields true only for ret 0, and false for any other ret or a parse error.
        basePostRequestParmasToJsonNew(LiveUrls.sharedInstance().playStatusReportUrl(), params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("ret") == 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });
    }

    public static void submitSetting(Map<String, String> params, ResultCallback<Boolean> callback) {
        // Parses with the same three outcomes as postMenuUpdate: null for an empty or unparsable
        // body, TRUE for ret 0, FALSE otherwise.
        basePostRequest(LiveUrls.sharedInstance().settingSubmitUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    return jsonObject.optInt("ret") == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static void submitOption(Map<String, String> params, ResultCallback<Boolean> callback) {
        // Handled exactly like submitSetting, but posted to the option-submit URL.
        basePostRequest(LiveUrls.sharedInstance().optionSubmitUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    return jsonObject.optInt("ret") == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static void getRelationBondAnimation(UserRelationBondAnimationReq req,
                                                ResultCallback<List<UserRelationshipRspUnit>> callback) {
        // The request object is posted as JSON text. The parser yields null when "data" is absent,
        // the list when ret is 0 and "data" is non-empty, and an empty list in every other case,
        // including exceptions.
        basePostRequestJsonStr(LiveUrls.sharedInstance().bondAnimationShowUrl(), JsonUtils.toJson(req), callback,
                new ResponseParser<List<UserRelationshipRspUnit>>() {
                    @Override
                    public List<UserRelationshipRspUnit> success(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.has("data")) {
                                return null;
                            }
                            String data = jsonObject.getString("data");
                            if (jsonObject.optInt("ret") == 0 && !TextUtils.isEmpty(data)) {
                                // An anonymous TypeToken keeps the element type
                                // List<UserRelationshipRspUnit> for Gson; a raw List.class would
                                // give untyped elements.
                                Type type = new TypeToken<List<UserRelationshipRspUnit>>() {}.getType();
                                return sGson.fromJson(jsonObject.getString("data"), type);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return Collections.emptyList();
                    }
                });
    }

    public static void postOperation(Map<String, String> params, ResultCallback<Pair<Boolean, String>> callback) {
        // The callback gets a Pair of (ret == 0, msg); for example, {"ret":3,"msg":"busy"} gives
        // (false, "busy"), and an unparsable body gives (false, "").
        basePostRequestParmasToJsonNew(LiveUrls.sharedInstance().commonOperateUrl(), params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                return new Pair<>(jsonObject.optInt("ret") == 0, jsonObject.optString("msg"));
            } catch (Exception e) {
                e.printStackTrace();
                return new Pair<>(false, "");
            }
        });
    }

    public static void getPropList(final Map<String, String> params, final ResultCallback<List<PropInfo>> callback) {
        // The request is sent as a POST. The parser returns the "data" array as a typed PropInfo
        // list when ret is 0, and null otherwise.
        basePostRequest(LiveUrls.sharedInstance().batchIdsUrl(), params, callback, new ResponseParser<List<PropInfo>>() {
            @Override
            public List<PropInfo> success(String response) throws Exception {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("ret") == 0 && obj.has("data")) {
                        Type type = new TypeToken<List<PropInfo>>(){}.getType();
                        return sGson.fromJson(obj.optString("data"), type);
                    }
                }
                return null;
            }
        });
    }

    /**
     * 获取直播间配置接口
     */
    public static void getConfigInfo(Map<String, String> params, ResultCallback<LiveAreaConfigListBean> callback) {
        String url = LiveUrls.sharedInstance().viewAreaConfigUrl();
        // On success this returns the result of LiveAreaConfigListBean.fromJson directly; on every
        // other path the local stays null and is returned.
        baseGetRequest(url, params, callback, s -> {
            LiveAreaConfigListBean liveAreaConfigList = null;
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                    String data = jsonObject.optString("data");
                    return LiveAreaConfigListBean.fromJson(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return liveAreaConfigList;
        });
    }

    /**
     * 获取直播间配置接口
     */
    public static void getConfigInfoV2(Map<String, String> params, ResultCallback<LiveAreaConfigListBean> callback) {
        String url = LiveUrls.sharedInstance().areaConfigChangeUrl();
        // Builds the same parse as getConfigInfo against the area-config-change URL, but stores
        // the result in the local before returning it.
        baseGetRequest(url, params, callback, s -> {
            LiveAreaConfigListBean liveAreaConfigList = null;
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                    String data = jsonObject.optString("data");
                    liveAreaConfigList = LiveAreaConfigListBean.fromJson(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return liveAreaConfigList;
        });
    }

    /**
     * 获取直播间用户信息
     */
    public static void getRoomUserInfo(Map<String, String> params, ResultCallback<LiveUserInfo> callback) {
        String url = LiveUrls.sharedInstance().userCardUrl();
        baseGetRequest(url, params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Also requires "data" to be non-empty text; the LiveUserInfo constructor parses
                // that JSON text itself. Only JSONException is caught, so any other exception from
                // the constructor leaves the parser.
                if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")
                        && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                    return new LiveUserInfo(jsonObject.optString("data"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    public static void postGameStatus(long roomId, int bizType, long gameId, ResultCallback<Boolean> callback) {
        // gameId is a long here, so String.valueOf always gives digits, and the JSON body is
        // posted to the game-close URL.
        String url = LiveUrls.sharedInstance().gameCloseUrl();
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        params.put("bizType", String.valueOf(bizType));
        params.put("gameId", String.valueOf(gameId));
        // gameId here is a long, unlike the String in postGameStart; the callback receives true
        // only when "ret" is 0.
        basePostRequestWithStr(url, sGson.toJson(params), callback, s -> {
            boolean success = false;
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("ret")) {
                    success = jsonObject.optInt("ret") == 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return success;
        });
    }

    /**
     * 获取直播的枚举数据
     */
    public static void getLiveCommonEnums(ResultCallback<LiveCommonEnumsModel> callback) {
        // createNoCacheParams is the whole parameter map; this endpoint gets no other arguments.
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        baseGetRequest(LiveUrls.sharedInstance().liveEnumsUrl(), params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                    // The type from CommonEnumsTypeToken tells Gson to build a
                    // LiveCommonEnumsModel from the "data" text.
                    return sGson.fromJson(jsonObject.optString("data"),
                            new CommonEnumsTypeToken().getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * 礼物连击检验参数
     */
    public static void getConfirmCheck(int type, long rawId, long toUid, Integer bizType, Long roomId, ResultCallback<ConfirmCheckModel> callback) {
        String url = LiveUrls.sharedInstance().consecutionCheckUrl();
        Map<String, String> params = new HashMap<>();
        params.put("sourceType", String.valueOf(type));
        params.put("sourceId", String.valueOf(rawId));
        params.put("receiverUid", String.valueOf(toUid));
        // The nullable boxed arguments let callers leave keys out: bizType is dropped when null,
        // and roomId when null or not positive. For example, roomId 0L sends no roomId.
        if (bizType != null) {
            params.put("bizType", String.valueOf(bizType));
        }
        if (roomId != null && roomId > 0) {
            params.put("roomId", String.valueOf(roomId));
        }
        baseGetRequest(url, params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                    String content = jsonObject.optString("data");
                    return sGson.fromJson(content, ConfirmCheckModel.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * 获取主播幸运值礼物进度
     */
    public static void getGiftProgressPair(ResultCallback<Pair<Integer, Integer>> callback) {
        String url = LiveUrls.sharedInstance().luckyProgressUrl();
        baseGetRequest(url, null, callback, s -> {
            // -2 is the value both fields keep on every failure path, so callers can tell failure
            // apart from real progress values.
            int progress = -2;
            int luck = -2;
            JSONObject jsonObject = new JSONObject(s);
            int ret = jsonObject.optInt("ret");
            // A non-zero ret is reported through ErrorReporter with a fixed message, and the
            // parser returns (-2, -2).
            if (ret != 0) {
                ErrorReporter.report("幸运礼物进度查询失败");
                return new Pair<>(progress, luck);
            } else {
                String msg = jsonObject.optString("msg");
                // Even with ret 0, a non-empty "msg" is treated as failure: it is reported
                // verbatim and (-2, -2) is returned.
                if (!TextUtils.isEmpty(msg)) {
                    ErrorReporter.report(msg);
                    return new Pair<>(progress, luck);
                } else {
                    // getJSONObject throws when "data" is missing or is not an object, so such a
                    // reply makes the parser throw instead of returning a Pair. For example,
                    // {"ret":0,"data":{"progress":3,"total":10}} gives (3, 10), and a missing key
                    // inside "data" reads as 0.
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    if (jsonData != null) {
                        progress = jsonData.optInt("progress");
                        luck = jsonData.optInt("total");
                    }

                    Pair<Integer, Integer> result = new Pair<>(progress, luck);
                    return result;
                }
            }
        });
    }

    public static void getPkCrossSearch(String fm, ResultCallback<PkCrossSearchModel> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        // fm is put as fmId without a check, so a null fm puts a null value in the map.
        params.put("fmId", fm);
        String url = LiveUrls.sharedInstance().crossSearchUrl();
        baseGetRequest(url, params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                    String data = jsonObject.optString("data");
                    return sGson.fromJson(data, PkCrossSearchModel.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    public static void getWordRedPackets(List<Long> ids, long roomId, int appId, ResultCallback<List<WordRedPacketModel>> callback) {
        String url = LiveUrls.sharedInstance().speakPacketBatchGetUrl();
        Map<String, Object> params = new HashMap<>();
        // The map holds Objects, so sGson writes packetIds as a JSON array of numbers and roomId
        // as a string.
        params.put("packetIds", ids);
        params.put("roomId", String.valueOf(roomId));
        // appId is added only for the values 1, 5 and 10000; for example, ids [1, 2], roomId 9 and
        // appId 5 give packetIds [1, 2], roomId "9" and appId "5", while appId 2 leaves the appId
        // key out.
        if (appId == 1 || appId == 5 || appId == 10000) {
            params.put("appId", String.valueOf(appId));
        }
        String json = sGson.toJson(params);
        // The form params are null, and the JSON text built above goes as the last argument of
        // this basePostRequest overload.
        basePostRequest(url, null, callback, s -> {
            if (!TextUtils.isEmpty(s)) {
                JSONObject jsonObj = new JSONObject(s);
                if (jsonObj.optInt("ret") == 0 && jsonObj.has("data")) {
                    String data = jsonObj.optString("data");
                    // RedPacketListTypeToken supplies the List<WordRedPacketModel> type so that
                    // Gson builds typed list elements.
                    Type type = new RedPacketListTypeToken().getType();
                    return sGson.fromJson(data, type);
                }
            }
            return null;
        }, json);
    }

    /**
     * 删除皮肤
     */
    public static void postDressChange(int type, long anchorUid, int position, long dressId, ResultCallback<LiveSimpleData> callback) {
        String dressDeleteUrl = LiveUrls.sharedInstance().dressDeleteUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        // position is sent under the key bizType, and anchorUid under roomId; each is dropped when
        // zero or not positive, following the same rule as postBackgroundSet.
        if (position != 0) {
            paramsMap.put("bizType", String.valueOf(position));
        }
        if (anchorUid > 0) {
            paramsMap.put("roomId", String.valueOf(anchorUid));
        }
        paramsMap.put("type", "" + type);
        paramsMap.put("dressId", "" + dressId);
        // As in postBackgroundSet, the whole response body becomes LiveSimpleData.
        basePostRequest(dressDeleteUrl, paramsMap, callback, r -> sGson.fromJson(r, LiveSimpleData.class));
    }

    /**
     * Submits an uploaded custom background (cover image and, for a video, its url) as a dress of
     * the room; bizType and roomId are left out like postDressChange does for 0 / non-positive.
     */
    public static void uploadLiveCover(int type, long roomId, int bizType, String coverUrl, int isUserCover,
                                       String bgVideoUrl, boolean isRawMedia, ResultCallback<LiveSimpleData> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        if (bizType != 0) {
            paramsMap.put("bizType", String.valueOf(bizType));
        }
        if (roomId > 0) {
            paramsMap.put("roomId", String.valueOf(roomId));
        }
        paramsMap.put("type", "" + type);
        paramsMap.put("coverUrl", coverUrl);
        paramsMap.put("isUserCover", "" + isUserCover);
        paramsMap.put("bgVideoUrl", bgVideoUrl);
        paramsMap.put("isRawMedia", String.valueOf(isRawMedia));
        basePostRequest(LiveUrls.sharedInstance().dressUploadUrl(), paramsMap, callback,
                r -> sGson.fromJson(r, LiveSimpleData.class));
    }

    /**
     * 获取锦礼大奖池
     */
    public static void getSilkBagPrize(int position, ResultCallback<LiveSilkBagPrizeModel> callback) {
        String url = LiveUrls.sharedInstance().luckyParcelPrizeListUrl();
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        // position is sent as bizType alongside the no-cache parameters. An empty body returns
        // null before any JSON parsing.
        params.put("bizType", String.valueOf(position));
        baseGetRequest(url, params, callback, new ResponseParser<LiveSilkBagPrizeModel>() {
            @Override
            public LiveSilkBagPrizeModel success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) return null;
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                    return JsonUtils.fromJson(jsonObject.optString("data"), LiveSilkBagPrizeModel.class);
                }
                return null;
            }
        });
    }

    public static void searchContacts(String content, int count, ResultCallback<ContactListResponse> callback) {
        String url = LiveUrls.sharedInstance().friendFuzzySearchUrl();
        Map<String, String> params = new HashMap<>();
        // content goes out as keyWords and count as limitNum; ContactListResponse's companion
        // parseJson handles the reply.
        params.put("keyWords", content);
        params.put("limitNum", String.valueOf(count));
        baseGetRequest(url, params, callback, ContactListResponse.Companion::parseJson);
    }

    /**
     * 查询主题数据信息
     */
    public static void getSyreDor(final int position, Map<String, String> params, ResultCallback<SyreDorResp> callback) {

        String liveUrl = LiveUrls.sharedInstance().syreDorQueryUrl();
        // A position of 5 switches to the theme query URL; postThemeSave applies the same switch,
        // so the two must change together.
        if (position == 5) {
            liveUrl = LiveUrls.sharedInstance().themeQueryUrl();
        }

        baseGetRequest(liveUrl, params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                    String data = jsonObject.optString("data");
                    return sGson.fromJson(data, SyreDorResp.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    public static void postRoomBizAction(long roomId, int bizType, ResultCallback<Boolean> callback) {
        String url = LiveUrls.sharedInstance().gameHeartUrl();
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        params.put("bizType", String.valueOf(bizType));
        // Unlike postGameStart, there is no has("ret") check here, so a reply without "ret" reads
        // as 0 and gives true.
        basePostRequestWithStr(url, sGson.toJson(params), callback, s -> {
            boolean success = false;
            try {
                JSONObject jsonObject = new JSONObject(s);
                success = jsonObject.optInt("ret") == 0;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return success;
        });
    }

    /**
     * 查询模板主题数据信息
     */
    public static void getSyreDorNotice(Map<String, String> params, ResultCallback<SyreDorNoticeBean> callback) {


        // Fetches from the template query URL; the parser unwraps "data" into SyreDorNoticeBean
        // when ret is 0 and returns null on any exception.
        baseGetRequest(LiveUrls.sharedInstance().syreDorTemplateQueryUrl(), params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                    String data = jsonObject.optString("data");
                    return sGson.fromJson(data, SyreDorNoticeBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    public static void getLiveSurpriseV2(final Map<String, String> params, ResultCallback<LiveSurprise> callback) {
        // Has the same parser shape as getLiveSurprise, but fetches from the room-popup URL.
        baseGetRequest(LiveUrls.sharedInstance().adRoomPopupUrl(), params, callback, new ResponseParser<LiveSurprise>() {
            @Override
            public LiveSurprise success(String s) throws Exception {
                if (!TextUtils.isEmpty(s)) {
                    final JSONObject obj = new JSONObject(s);
                    if (obj.optInt("ret") == 0 && obj.has("data")) {
                        return JsonUtils.fromJson(obj.optString("data"), LiveSurprise.class);
                    }
                }
                return null;
            }
        });
    }

    public static void getHostFollowStatus(long hostUid, ResultCallback<List<DrabeVanFollowStatusModel>> callback) {
        // When the user is not logged in, the callback gets an empty list at once on the calling
        // thread and no request is made.
        if (!UserInfoManager.isLoggedIn()) {
            callback.onSuccess(new ArrayList<>());
            return;
        }
        List<Long> hostList = new ArrayList<>();
        hostList.add(hostUid);
        // queryHostFollowStatus repeats the login check, so this wrapper only builds the
        // one-element list.
        queryHostFollowStatus(hostList, callback);
    }

    public static void getGiftPanelTipsByBiz(int type, long pageId, ResultCallback<LiveGiftPanelTipsInfo> callback) {
        // type is sent as businessType and pageId under the key giftId; the reply unwraps "data"
        // into LiveGiftPanelTipsInfo.
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("businessType", String.valueOf(type));
        params.put("giftId", String.valueOf(pageId));
        baseGetRequest(LiveUrls.sharedInstance().travelToastInfoUrl(), params, callback, new ResponseParser<LiveGiftPanelTipsInfo>() {
            @Override
            public LiveGiftPanelTipsInfo success(String response) throws Exception {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("ret") == 0 && obj.has("data")) {
                        return JsonUtils.fromJson(obj.optString("data"), LiveGiftPanelTipsInfo.class);
                    }
                }
                return null;
            }
        });
    }

    public static void queryHostFollowStatus(List<Long> hostList, ResultCallback<List<DrabeVanFollowStatusModel>> callback) {
        if (!UserInfoManager.isLoggedIn()) {
            callback.onSuccess(new ArrayList<>());
            return;
        }
        // The result list is allocated before the request, and the parser appends into it.
        List<DrabeVanFollowStatusModel> followStatusModels = new ArrayList<>();

        StringBuilder sBuilder = new StringBuilder();
        int length = hostList.size();
        // Joins the uids with commas and no trailing separator; for example, [1, 2, 3] gives
        // "1,2,3" and an empty list gives "".
        for (int i = 0; i < length; i++) {
            sBuilder.append(hostList.get(i));
            if (i != length - 1) {
                sBuilder.append(",");
            }
        }

        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("checkUids", sBuilder.toString());
        String url = LiveUrls.sharedInstance().checkFollowUrl();
        basePostRequest(url, params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("data")) {
                    JSONArray result = jsonObject.optJSONArray("data");
                    // Only a non-empty "data" array produces a list; a missing or empty array
                    // gives null, which differs from the empty list returned when logged out.
                    if (result != null && result.length() > 0) {
                        int count = result.length();
                        for (int i = 0; i < count; i++) {
                            // The cast assumes every array element is an object; any other element
                            // throws a ClassCastException, which the JSONException catch below
                            // does not handle.
                            JSONObject json = (JSONObject) result.get(i);
                            DrabeVanFollowStatusModel followStatusModel = new DrabeVanFollowStatusModel();
                            // Missing fields read as 0 through optLong and optInt.
                            followStatusModel.toUid = json.optLong("toUid");
                            followStatusModel.relationType = json.optInt("relationType");
                            followStatusModels.add(followStatusModel);
                        }
                        return followStatusModels;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });

    }

    /**
     * 获取交互配置信息
     */
    public static void getInteractiveArea(Map<String, String> params, ResultCallback<LiveInteractiveAreaInfo> callback) {
        // Fetches from the view-area show URL; "data" becomes a LiveInteractiveAreaInfo when ret
        // is 0, and any exception gives null.
        baseGetRequest(LiveUrls.sharedInstance().viewAreaShowUrl(), params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                    String data = jsonObject.optString("data");
                    return sGson.fromJson(data, LiveInteractiveAreaInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }


    /**
     * 获取直播间用户信息
     */
    public static void getRoomUserInfoEncrypted(long anchorUid, long uid, ResultCallback<LiveUserInfo> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        // anchorUid is sent as roomId.
        params.put("roomId", String.valueOf(anchorUid));
        String url = LiveUrls.sharedInstance().userInfoV8Url();

        // 增加签名
        EncryptUtil encryptUtil = EncryptUtil.getInstance(BaseApplication.getMyApplicationContext());
        // Signing runs after uid and roomId are in the map, so addSignature receives the full
        // parameter set; new parameters belong above this call.
        encryptUtil.addSignature(BaseApplication.getMyApplicationContext(), params);

        baseGetRequest(url, params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Same result rule as getRoomUserInfo, but this parser catches every Exception,
                // not just JSONException.
                if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")
                        && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                    return new LiveUserInfo(jsonObject.optString("data"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * 查询直播间锦囊锦囊礼物信息
     */
    public static void getBrocadeBagBind(long roomId, ResultCallback<LiveBrocadeBagBindInfo> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("roomId", String.valueOf(roomId));
        String url = LiveUrls.sharedInstance().roomPackageBindInfoUrl();
        baseGetRequest(url, params, callback, new ResponseParser<LiveBrocadeBagBindInfo>() {
            @Override
            public LiveBrocadeBagBindInfo success(String response) throws Exception {
                // An empty body short-circuits to null; otherwise "data" is unwrapped via
                // JsonUtils when ret is 0.
                if (TextUtils.isEmpty(response)) return null;
                JSONObject obj = new JSONObject(response);
                if (obj.optInt("ret") == 0 && obj.has("data")) {
                    return JsonUtils.fromJson(obj.optString("data"), LiveBrocadeBagBindInfo.class);
                }
                return null;
            }
        });
    }

    public static void getCommonDialog(int position, long roomId, ResultCallback<LiveCommonDialogModel> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("bizType", String.valueOf(position));
        params.put("roomId", String.valueOf(roomId));
        String url = LiveUrls.sharedInstance().popupQueryUrl();
        baseGetRequest(url, params, callback, new ResponseParser<LiveCommonDialogModel>() {
            @Override
            public LiveCommonDialogModel success(String s) throws Exception {
                if (!TextUtils.isEmpty(s)) {
                    // The whole body is deserialized, with no ret or data unwrapping, so
                    // LiveCommonDialogModel maps the full envelope.
                    return sGson.fromJson(s, LiveCommonDialogModel.class);
                }
                return null;
            }
        });
    }

    /**
     * 检测主播房间状态
     */
    public static void checkRoomState(long anchorUid, int position, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("bizType", String.valueOf(position));
        // anchorUid is sent as roomId.
        params.put("roomId", String.valueOf(anchorUid));
        String url = LiveUrls.sharedInstance().businessPushUrl();
        baseGetRequest(url, params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    // An empty reply gives FALSE rather than null; otherwise the result is ret ==
                    // 0, with a missing ret counting as 0.
                    return false;
                }
                JSONObject jsonObject = new JSONObject(response);
                return jsonObject.optInt("ret") == 0;
            }
        });
    }

    /**
     * 动态版面装饰
     */
    public static void getDecorateModel(int position, long anchorUid, int type, ResultCallback<AllDecorateModel> callback) {
        String liveUrl = LiveUrls.sharedInstance().dressTypeQueryUrl();
        HashMap<String, String> paramsMap = new HashMap<>();
        // bizType is included only when position is non-zero and roomId only when anchorUid is
        // positive, the same rule used by saveDressSelection.
        if (position != 0) {
            paramsMap.put("bizType", String.valueOf(position));
        }
        if (anchorUid > 0) {
            paramsMap.put("roomId", String.valueOf(anchorUid));
        }
        paramsMap.put("type", "" + type);
        baseGetRequest(liveUrl, paramsMap, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // ret is not checked; a non-empty "data" alone produces the model, and exceptions
                // give null.
                if (jsonObject.has("data")) {
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data))
                        return sGson.fromJson(jsonObject.getString("data"), AllDecorateModel.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    public static void getChargeNotice(ResultCallback<ChargeNotice> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        // Sends only the no-cache parameters; ChargeNotice.parse interprets the reply.
        baseGetRequest(LiveUrls.sharedInstance().chargeNoticeUrl(), params, callback, ChargeNotice::parse);
    }

    public static void postJsonString(Map<String, String> params, ResultCallback<String> callback) {
        // Posts to the same unread-reset URL as markAllRead, but with the params serialized to a
        // JSON body; the raw reply is returned.
        basePostRequestWithStr(LiveUrls.sharedInstance().unreadCountResetUrl(), sGson.toJson(params), callback, s -> s);
    }

    public static void getBooleanStatus(ResultCallback<Boolean> callback) {
        String url = LiveUrls.sharedInstance().surprisedBagConfirmUrl();
        // No parameters are sent. The parser yields null for an empty or unparsable body and
        // otherwise ret == 0.
        baseGetRequest(url, null, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        return jsonObject.optInt("ret") == 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });
    }

    public static void postThemeSave(final int position, Map<String, Object> params,
                                     ResultCallback<SyreDorSaveData> callback) {
        String liveUrl = LiveUrls.sharedInstance().syreDorSaveUrl();
        // Position 5 selects the theme save URL, matching the switch in getSyreDor; the
        // Object-valued map is serialized by basePostRequestParmasToJsonNew.
        if (position == 5) {
            liveUrl = LiveUrls.sharedInstance().themeSaveUrl();
        }

        basePostRequestParmasToJsonNew(liveUrl, params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("ret") == 0) {
                    // Success with an empty "data" still gives a non-null empty SyreDorSaveData,
                    // so callers can tell success apart from failure (null).
                    if (!jsonObject.optString("data").isEmpty()) {
                        return sGson.fromJson(jsonObject.optString("data"), SyreDorSaveData.class);
                    } else {
                        return new SyreDorSaveData();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    public static void getContactList(int type, int pageNum, int pageSize, ResultCallback<ContactListResponse> callback) {
        String url = LiveUrls.sharedInstance().contactsListUrl();
        Map<String, String> params = new HashMap<>();
        // pageNum is sent under the key pageId.
        params.put("type", String.valueOf(type));
        params.put("pageId", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        baseGetRequest(url, params, callback, ContactListResponse.Companion::parseJson);
    }

    public static void getTargetIntValue(long myUid, ResultCallback<Integer> callback) {
        String url = LiveUrls.sharedInstance().lamiaSayHiUrl();
        Map<String, String> params = new HashMap<>();
        // The myUid argument is sent as targetUid.
        params.put("targetUid", String.valueOf(myUid));
        baseGetRequest(url, params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.optInt("ret") == 0) {
                    // With ret 0, "data" is read as an int defaulting to 0, so a missing "data"
                    // gives 0 rather than null; a numeric string such as "7" gives 7. A non-zero
                    // ret or a parse error gives null.
                    return jsonObject.optInt("data", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    public static void getGiftPanelTipsByGift(int type, long giftId, ResultCallback<LiveGiftPanelTipsInfo> callback) {
        // Builds the same businessType/giftId query as getGiftPanelTipsByBiz, but sends it to the
        // gift-info URL.
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("businessType", String.valueOf(type));
        params.put("giftId", String.valueOf(giftId));
        baseGetRequest(LiveUrls.sharedInstance().giftInfoUrl(), params, callback, new ResponseParser<LiveGiftPanelTipsInfo>() {
            @Override
            public LiveGiftPanelTipsInfo success(String response) throws Exception {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("ret") == 0 && obj.has("data")) {
                        return JsonUtils.fromJson(obj.optString("data"), LiveGiftPanelTipsInfo.class);
                    }
                }
                return null;
            }
        });
    }

    public static void saveDressSelection(boolean isOpen, int position, long anchorUid, int type,
                                          @Nullable long[] ids, ResultCallback<BaseResponse> callback) {
        String liveUrl = LiveUrls.sharedInstance().dressSelectedUrl();
        HashMap<String, String> params = new HashMap<>();
        if (position != 0) {
            params.put("bizType", String.valueOf(position));
        }
        if (anchorUid > 0) {
            params.put("roomId", String.valueOf(anchorUid));
        }
        params.put("type", "" + type);
        // sGson writes the id array as JSON text; for example, {3, 5} becomes "[3,5]", and null or
        // empty becomes "[]", so the key is always present.
        if (ids != null && ids.length > 0) {
            params.put("dressIds", sGson.toJson(ids));
        } else {
            params.put("dressIds", "[]");
        }

        // isOpen is sent as the selected flag, "true" or "false".
        params.put("selected", String.valueOf(isOpen));
        basePostRequest(liveUrl, params, callback, s -> {
            // The parser never returns null: every path fills this BaseResponse, using ret -1 and
            // a fixed message for a missing "ret" or any exception, such as a non-numeric ret
            // thrown by getInt.
            BaseResponse response = new BaseResponse();
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("ret")) {
                    response.setRet(jsonObject.getInt("ret"));
                    if (jsonObject.has("msg")) {
                        response.setMsg(jsonObject.getString("msg"));
                    } else {
                        response.setMsg("");
                    }
                } else {
                    response.setRet(-1);
                    response.setMsg("解析错误");
                }
            } catch (Exception e) {
                e.printStackTrace();
                response.setRet(-1);
                response.setMsg("解析错误");
            }
            return response;
        });
    }

    public static void getGameCode(ResultCallback<LiveGameCodeModel> callback) {
        String url = LiveUrls.sharedInstance().gameGetCodeUrl();
        baseGetRequest(url, null, callback, new ResponseParser<LiveGameCodeModel>() {
            @Override
            public LiveGameCodeModel success(String s) throws Exception {
                // Neither the JSON parse nor ret is guarded here; a malformed body throws out of
                // the parser, and a non-empty "data" is deserialized regardless of ret.
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("data")) {
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data))
                        return sGson.fromJson(jsonObject.getString("data"), LiveGameCodeModel.class);
                }
                return null;
            }
        });
    }

    @Deprecated
    public static void saveDressSelectionLegacy(boolean isOpen, int type, @Nullable long[] ids, ResultCallback<BaseResponse> callback) {
        // Passing 0 for position and anchorUid makes saveDressSelection leave out both bizType and
        // roomId.
        saveDressSelection(isOpen, 0, 0, type, ids, callback);
    }

    public static void sendFansClubFriendShip(Map<String, String> params, ResultCallback<Boolean> callback) {
        String url = LiveUrls.sharedInstance().friendshipAddUrl();
        basePostRequest(url, params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.has("ret") && jsonObject.optInt("ret") == 0;
                    return success;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    public static void getGameInfo(long gameId, ResultCallback<LiveGameInfoModel> callback) {
        String url = LiveUrls.sharedInstance().gameInfoUrl();
        Map<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(gameId));
        baseGetRequest(url, params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // optJSONObject returns null unless "data" is a JSON object, so a string or array
                // there gives null; the object is turned back into text for Gson.
                JSONObject jsonObj = jsonObject.optJSONObject("data");
                if (jsonObj != null) {
                    return sGson.fromJson(jsonObj.toString(), LiveGameInfoModel.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    public static void postGiftSend(String url, Map<String, String> params, ResultCallback<GiftSendResult> callback) {
        // This is the only user of requestTimeout; the null argument fills the overload's extra
        // slot, and GiftSendResult.parseJson handles the reply.
        basePostRequest(url, params, callback, GiftSendResult::parseJson, null, requestTimeout);
    }

    public static void getGiftInfoCombine(String url, HashMap<String, String> params, ResultCallback<GiftInfoCombine> callback) {
        // GiftInfoCombine.parse does all response handling for the caller-supplied url.
        baseGetRequest(url, params, callback, GiftInfoCombine::parse);
    }

    public static void getShareCallback(Map<String, String> params, ResultCallback<Boolean> callback) {
        // Sends the caller's map to the share-callback URL as a GET query.
        baseGetRequest(LiveUrls.sharedInstance().getShareCallbackUrl(),
                params, callback, new ResponseParser<Boolean>() {
                    @Override
                    public Boolean success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a present "ret" of 0 gives true; every other path returns false.
                            if (!jsonObject.has("ret") || jsonObject.optInt("ret") != 0) {
                                return false;
                            }
                            return true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });
    }

    public static void getGiftInfoList(Map<String, String> params, ResultCallback<List<GiftInfoCombine.GiftInfo>> callback) {
        baseGetRequest(LiveUrls.sharedInstance().giftInfosUrl(), params, callback, s -> {
            // ret is ignored; a non-empty "data" is deserialized with the GiftInfoListTypeToken
            // type, and a malformed body throws out of the parser.
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.has("data")) {
                String data = jsonObject.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    Type type = new GiftInfoListTypeToken().getType();
                    return sGson.fromJson(data, type);
                }
            }
            return null;
        });
    }

    public static void postMenuUpdateV2(int bizType, long roomId, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("bizType", String.valueOf(bizType));
        params.put("menuId", String.valueOf(roomId));
        // Builds the same bizType/menuId form and null/TRUE/FALSE parser as postMenuUpdate, but
        // posts to the room-tip URL.
        basePostRequest(LiveUrls.sharedInstance().roomTipSetUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    return jsonObject.optInt("ret") == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static void getGiftActivityTab(Map<String, String> params, ResultCallback<GiftPanelActivityTabInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().tableInfoUrl(), params, callback, s -> {
            JSONObject jsonObject = new JSONObject(s);
            // ret is not checked; GiftPanelActivityTabInfo.parse receives the "data" text when it
            // is non-empty.
            if (jsonObject.has("data")) {
                String data = jsonObject.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    return GiftPanelActivityTabInfo.parse(data);
                }
            }
            return null;
        });
    }

    public static void postMenuUpdateLegacy(int roomId, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        // Only menuId is sent, with no bizType, to the same URL that postMenuUpdate uses.
        params.put("menuId", String.valueOf(roomId));
        basePostRequest(LiveUrls.sharedInstance().roomMenusSetUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    return jsonObject.optInt("ret") == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static void getGiftPanelTipsBySource(int type, long pageId, ResultCallback<LiveGiftPanelTipsInfo> callback) {
        // Uses the same businessType/giftId query and parser as getGiftPanelTipsByBiz, but against
        // the unlock-progress URL.
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("businessType", String.valueOf(type));
        params.put("giftId", String.valueOf(pageId));
        baseGetRequest(LiveUrls.sharedInstance().unlockProgressUrl(), params, callback, new ResponseParser<LiveGiftPanelTipsInfo>() {
            @Override
            public LiveGiftPanelTipsInfo success(String response) throws Exception {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("ret") == 0 && obj.has("data")) {
                        return JsonUtils.fromJson(obj.optString("data"), LiveGiftPanelTipsInfo.class);
                    }
                }
                return null;
            }
        });
    }

    public static void getStringData(Map<String, String> params, ResultCallback<String> callback) {
        baseGetRequest(LiveUrls.sharedInstance().themeSwitchUrl(), params, callback, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Success yields the "data" text ("" if absent); failure and parse errors also
                // yield "", so callers cannot tell a failure from empty data.
                if (jsonObject.optInt("ret") == 0) {
                    return jsonObject.optString("data");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        });
    }

    public static void getMagicGiftInfo(int type, long pageId, ResultCallback<LiveMagicGiftInfo> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        // Unlike the gift tips methods, type is sent under bizType here, with pageId as giftId.
        params.put("bizType", String.valueOf(type));
        params.put("giftId", String.valueOf(pageId));
        baseGetRequest(LiveUrls.sharedInstance().manaProgressUrl(), params, callback, new ResponseParser<LiveMagicGiftInfo>() {
            @Override
            public LiveMagicGiftInfo success(String response) throws Exception {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optInt("ret") == 0 && obj.has("data")) {
                        return JsonUtils.fromJson(obj.optString("data"), LiveMagicGiftInfo.class);
                    }
                }
                return null;
            }
        });
    }

    public static void getIntegerResult(int type, Map<String, String> params, ResultCallback<Integer> callback) {
        String url = null;
        // Picks the endpoint by type: 0 selects the V3 terminate URL, 7 the consecution terminate
        // URL, 8 the lesson URL, and any other value the combo-over URL; for example, type 3 goes
        // to comboOverUrl.
        switch (type) {
            case 0:
                url = LiveUrls.sharedInstance().consecutionTerminateV3Url();
                break;
            case 7:
                url = LiveUrls.sharedInstance().consecutionTerminateUrl();
                break;
            case 8:
                url = LiveUrls.sharedInstance().lessonConsecutionTerminateUrl();
                break;
            default:
                url = LiveUrls.sharedInstance().comboOverUrl();
                break;
        }
        // When the chosen URL is null, the method returns without sending a request or calling the
        // callback.
        if (url == null) {
            return;
        }
        basePostRequest(url, params, callback, s -> {
            if (TextUtils.isEmpty(s)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(s);
            // The only non-null result is 0, for a present ret of 0; every other reply gives null.
            if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                return 0;
            }
            return null;
        });
    }

    public static void getRoomMenu(int position, long anchorUid, long myUid, int userIdentity, ResultCallback<RoomMenuData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("bizType", String.valueOf(position));
        // anchorUid is sent as roomId and myUid as anchorUid, and userIdentity goes out as
        // currentUserType.
        params.put("roomId", "" + anchorUid);
        params.put("anchorUid", "" + myUid);
        params.put("currentUserType", "" + userIdentity);
        baseGetRequest(LiveUrls.sharedInstance().roomMenusUrl(), params, callback, new ResponseParser<RoomMenuData>() {
            @Override
            public RoomMenuData success(String s) throws Exception {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                            return sGson.fromJson(jsonObject.optString("data"), RoomMenuData.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });
    }

    public static void postGiftStatusCheck(Map<String, String> params, ResultCallback<Boolean> callback) {
        // Posts the params as JSON to the room share-callback URL. The result is true only when
        // ret is 0 and a "data" key exists, and false in every other case, including an empty body
        // or a parse error.
        basePostRequestWithStr(LiveUrls.sharedInstance().roomShareCallbackUrl(), sGson.toJson(params), callback, s -> {
            if (TextUtils.isEmpty(s)) {
                return false;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.optInt("ret");
                    if (ret != 0) {
                        return false;
                    } else {
                        if (jsonObject.has("data")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        });
    }

    public static void postPrivateMsgCheck(HashMap<String, String> params, ResultCallback<Boolean> callback) {
        basePostRequest(LiveUrls.sharedInstance().privateMsgCheckUrl(), params, callback, s -> {
            JSONObject jsonObject = new JSONObject(s);
            // Both conditions must hold; optBoolean reads a missing "data" as false and accepts
            // the string "true" as true.
            return jsonObject.optInt("ret") == 0 && jsonObject.optBoolean("data");
        });
    }

    public static void reportHasInvited(HashMap<String, String> params, ResultCallback<Boolean> callback) {
        basePostRequest(LiveUrls.sharedInstance().invitedUrl(), params, callback, s -> {
            JSONObject jsonObject = new JSONObject(s);
            // The result is just ret == 0; a missing ret counts as 0, and a JSON syntax error is
            // not caught here.
            return jsonObject.optInt("ret") == 0;
        });
    }
}
