/*
 * Wraps the entertainment-hall live-room server calls as static methods. Each method picks a URL
 * from LiveEntUrlConstants, LiveUrls or NobleUrls, builds a string parameter map, and passes it
 * with the caller's ResultCallback and a ResponseParser to the inherited baseGetRequest,
 * basePostRequest or basePostRequestWithStr. Most parsers read the same JSON envelope: "ret" must
 * be 0, then "data" is turned into the result with Gson, either a new instance or the inherited
 * sGson. Apart from those inherited helpers, sGson and the URL singletons, the methods share no
 * state, and they can be called in any order. Two methods wrap the callback to log the outcome,
 * and getEntRoomDetail also records timing before passing the result on.
 */
package com.obratec.ting.android.live.hall.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import login.UserInfoManager;

import app.liveurl.LiveUrls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel;
import com.obratec.ting.android.live.common.lib.entity.EntBizUserInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveSimpleData;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.DateTimeUtil;
import com.obratec.ting.android.live.hall.entity.EntResourceMap;
import com.obratec.ting.android.live.hall.entity.EnterRoomModel;
import com.obratec.ting.android.live.hall.entity.EnterRoomRawModel;
import com.obratec.ting.android.live.hall.entity.MyRoomModel;
import com.obratec.ting.android.live.hall.entity.PgcRoomDetail;
import com.obratec.ting.android.live.hall.entity.PlayConfigModel;
import com.obratec.ting.android.live.hall.entity.RoomListModel;
import com.obratec.ting.android.live.hall.entity.StreamUrls;
import com.obratec.ting.android.live.hall.entity.UserManagerModel;
import com.obratec.ting.android.live.hall.entity.pk.PKLimitNotify;
import com.obratec.ting.android.live.hall.entity.rank.RankDetail;
import com.obratec.ting.android.live.hall.entity.seat.EntPKResInfo;
import com.obratec.ting.android.live.hall.entity.sponsor.EntRoomSponsorInfo;
import com.obratec.ting.android.live.hall.entity.sponsor.EntRoomSponsorSettingStatus;
import com.obratec.ting.android.live.hall.view.rank.entity.RankGloryData;
import com.obratec.ting.android.xmutil.Logger;

import text.span.LiveTraceLogger;

import app.stats2.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import org.json.JSONObject;

import app.live.util2.LiveEnterRecorder;

import app.live.noble.NobleUrls;

import myroom.MyRoomItem;

public class CommonRequestForLiveEnt extends CommonRequestM {

    /**
     * 获取用户管理列表 数据：主持人数据，房管，禁言数据
     *
     * @param type 获取类型
     */
    public static void getUserManagerInfoListData(final int type, Map<String, String> params, ResultCallback<UserManagerModel> callback) {
        // The type picks the endpoint: 1 is the compere list, 2 the manager list and 3 the
        // speak-ban list. Any other value passes an empty string as the URL. The parser returns
        // the "data" object as a UserManagerModel.
        baseGetRequest(type == 1 ? LiveEntUrlConstants.getInstance().getCompereList() : type == 2 ? LiveEntUrlConstants.getInstance().getManagerList() : type == 3 ? LiveEntUrlConstants.getInstance().getSpeakBanList() : "", params, callback, new ResponseParser<UserManagerModel>() {

            @Override
            public UserManagerModel success(String response) throws Exception {
                // An empty body gives null without trying to parse it.
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The has("ret") check matters because optInt returns 0 for a missing key, so
                    // without it a body with no "ret" at all would pass as success.
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        String dataStr = jsonObject.optString("data");
                        return new Gson().fromJson(dataStr, UserManagerModel.class);

                    }
                } catch (Exception ignored) {
                }
                // Reached when "ret" is missing or non-zero, or when parsing threw; the exception
                // is swallowed, so the parser itself never throws here.
                return null;
            }
        });
    }

    /**
     * host 批量增删管房
     *
     * @param add      是增 还是删  true为增
     * @param params   params
     * @param callback callback
     */
    public static void entHallAddOrRemoveAdmin(boolean add, Map<String, String> params, ResultCallback<Boolean> callback) {
        // The map is sent as a JSON string body, not as form fields. add true posts to addAdmin
        // and false posts to removeAdmin.
        basePostRequestWithStr(add ? LiveEntUrlConstants.getInstance().addAdmin() : LiveEntUrlConstants.getInstance().removeAdmin(), new Gson().toJson(params), callback, new ResponseParser<Boolean>() {

            @Override
            public Boolean success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The result is true only when "ret" is present and 0. A body such as
                    // {"ret":1} gives false, while null is kept for an empty body or JSON that
                    // cannot be parsed.
                    return jsonObject.has("ret") && jsonObject.optInt("ret") == 0;
                } catch (Exception ignored) {
                }
                return null;
            }
        });

    }

    /**
     * 清除主持人和房管
     *
     * @param type     1 清除主持人 2 解除房管 3 禁言
     * @param params   params
     * @param callback callback
     */
    public static void clearUserRuleOrcancelBan(final int type, Map<String, String> params, ResultCallback<Boolean> callback) {

        // The type picks the endpoint: 1 is clearCompereRule, 2 is removeAdmin (the same URL
        // entHallAddOrRemoveAdmin uses with add false) and 3 is banUser. Any other value gives an
        // empty URL. The outcome is read the same way as in the admin method above.
        basePostRequestWithStr(type == 1 ? LiveEntUrlConstants.getInstance().clearCompereRule() : type == 2 ? LiveEntUrlConstants.getInstance().removeAdmin() : type == 3 ? LiveEntUrlConstants.getInstance().banUser() : "", new Gson().toJson(params), callback, new ResponseParser<Boolean>() {

            @Override
            public Boolean success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    return jsonObject.has("ret") && jsonObject.optInt("ret") == 0;
                } catch (Exception ignored) {
                }
                return null;
            }
        });
    }

    /**
     * 获取用户信息
     */
    public static void getTargetUserInfo(long roomId, long userId, ResultCallback<EntUserInfoModel> callback) {
        // Only roomId goes into the query map; userId is passed to the URL builder instead.
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        baseGetRequest(LiveEntUrlConstants.getInstance().getUserInfo(userId), params, callback, new ResponseParser<EntUserInfoModel>() {

            @Override
            public EntUserInfoModel success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        String dataStr = jsonObject.optString("data");
                        // A success envelope whose "data" is missing or empty returns null rather
                        // than passing an empty string to Gson.
                        if (!TextUtils.isEmpty(dataStr)) {
                            return sGson.fromJson(dataStr, EntUserInfoModel.class);
                        }
                    }
                } catch (Exception e) {
                    // The stack trace is printed, and the parser still falls through to return
                    // null.
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Fetches an EntBizUserInfo for bizId, scoped by currentRoomId as a query parameter. This
     * parser has no try block, so malformed JSON makes the JSONException leave success(), which is
     * declared to throw Exception.
     */
    public static void loadBizUserInfo(long bizId, long currentRoomId, final ResultCallback<EntBizUserInfo> resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("roomId", String.valueOf(currentRoomId));
        baseGetRequest(LiveEntUrlConstants.getInstance().getBizUserInfo(bizId), map, resultCallback, new ResponseParser<EntBizUserInfo>() {
            @Override
            public EntBizUserInfo success(String response) throws Exception {

                EntBizUserInfo entBizUserInfo = null;
                if (!TextUtils.isEmpty(response)) {
                    JSONObject origin = new JSONObject(response);
                    int ret = origin.optInt("ret");
                    // Here "ret" is read without has(), so a body that lacks it counts as 0. The
                    // presence of "data" is what is required instead.
                    if (ret == 0 && origin.has("data")) {
                        entBizUserInfo = CommonRequestForLiveEnt.sGson.fromJson(origin.getString("data"), EntBizUserInfo.class);
                    }
                }
                // Stays null for an empty body, a non-zero ret or a missing "data".
                return entBizUserInfo;
            }

        });
    }
    /**
     * 开口死口
     *
     * @param params   params
     * @param callback callback
     */
    public static void entHallBanOrCancelBanTargetUser(Map<String, String> params, ResultCallback<Boolean> callback) {

        // Posts to the same banUser URL as type 3 of clearUserRuleOrcancelBan. What the server
        // does is set entirely by the caller's params, since this method adds nothing to them.
        basePostRequestWithStr(LiveEntUrlConstants.getInstance().banUser(), new Gson().toJson(params), callback, new ResponseParser<Boolean>() {

            @Override
            public Boolean success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    return jsonObject.has("ret") && jsonObject.optInt("ret") == 0;
                } catch (Exception ignored) {
                }
                return null;
            }
        });
    }


    /**
     * 增删主持人
     *
     * @param add      是增 还是删  true为增
     * @param params   params
     * @param callback callback
     */
    public static void entHallAddOrRemoveCompete(final boolean add, Map<String, String> params, ResultCallback<Boolean> callback) {
        // add true posts to addCompere, and false posts to clearCompereRule, the same URL as type
        // 1 of clearUserRuleOrcancelBan.
        basePostRequestWithStr(add ? LiveEntUrlConstants.getInstance().addCompere() : LiveEntUrlConstants.getInstance().clearCompereRule(), new Gson().toJson(params), callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    return jsonObject.has("ret") && jsonObject.optInt("ret") == 0;
                } catch (Exception e) {
                }
                return null;
            }
        });
    }

    /**
     * 用户请求入房
     *
     * @param roomId
     * @param playSource
     */
    public static void statEnterEntHallRoom(long roomId, int playSource, long followUid, ResultCallback<EnterRoomModel> callback) {
        // Logged-in users and guests use different enter-room URLs for the same roomId. The choice
        // is made each time the method is called, from UserInfoManager.isLoggedIn().
        String url = UserInfoManager.isLoggedIn() ? LiveEntUrlConstants.getInstance().getStatEnterRoomUrlV1(roomId) : LiveEntUrlConstants.getInstance().getGuestStartEnterRoomUrlV1(roomId);
        Map<String, String> params = new HashMap<>();
        // Both values are always sent, as decimal strings, even when they are 0.
        params.put("followUid", String.valueOf(followUid));
        params.put("playSource", String.valueOf(playSource));
        baseGetRequest(url, params, callback, new ResponseParser<EnterRoomModel>() {
            @Override
            public EnterRoomModel success(String response) throws Exception {
                // DateTimeUtil.fromJsonKey pulls the "data" key as an EnterRoomRawModel, and
                // EnterRoomModel.parseFrom converts it. This parser does no empty or ret check of
                // its own.
                return EnterRoomModel.parseFrom(DateTimeUtil.fromJsonKey(response, EnterRoomRawModel.class, "data"));
            }
        });
    }

    /**
     * 获取资源模版
     *
     * @param callback callback
     */
    public static void getEntResourceTemplate(ResultCallback<EntResourceMap> callback) {
        // The parameter map comes from LiveCommonUtils2.createNoCacheParams(), and nothing else is
        // added to it.
        Map<String, String> map = LiveCommonUtils2.createNoCacheParams();
        baseGetRequest(LiveEntUrlConstants.getInstance().getEntResourceTemplateUrlV1(), map, callback, new ResponseParser<EntResourceMap>() {
            @Override
            public EntResourceMap success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                // Filled as template id to ResourceModel, using the keys of the "data" object.
                EntResourceMap entResourceMap = new EntResourceMap();
                Gson gson = new GsonBuilder().create();
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                    String dataStr = jsonObject.optString("data");
                    // "data" is itself an object keyed by template id, so it is parsed again. If
                    // "data" is absent, optString gives "", and new JSONObject("") throws out of
                    // success(), because there is no outer try here.
                    jsonObject = new JSONObject(dataStr);
                    Iterator<String> templateIds = jsonObject.keys();
                    while (templateIds.hasNext()) {
                        String templateId = templateIds.next();
                        // Only values that are JSON objects are converted. Arrays, strings and
                        // numbers under a key are skipped without notice. For example,
                        // {"a":{...},"b":"x"} yields a single entry under "a".
                        if (jsonObject.get(templateId) instanceof JSONObject) {
                            try {
                                EntResourceMap.ResourceModel templateModel = gson.fromJson(jsonObject.get(templateId).toString(), EntResourceMap.ResourceModel.class);
                                entResourceMap.mIdTemplateMap.put(templateId, templateModel);
                                LiveCommonUtils2.LiveLog.logInfoWithTag("getEntResourceTemplate",templateModel+"");
                            }catch (Exception e){
                                // Each template has its own try, so one malformed entry does not
                                // drop the others. Its message is also shown as a toast.
                                e.printStackTrace();
                                ToastUtil.showToast(e.getMessage());
                            }
                        }

                    }

                    // Returned when ret is 0 even if no entry was added, so callers can get an
                    // empty map rather than null.
                    return entResourceMap;
                }
                // Reached only when "ret" is missing or non-zero.
                return null;
            }
        });
    }

    /**
     * 获取房间详情
     *
     * @param roomId
     * @param callBack
     */
    public static void getEntRoomDetail(long roomId, ResultCallback<PgcRoomDetail> callBack) {
        // The start is recorded before the request goes out. Both callback branches below close it
        // with onLoadDetailDone, using the same roomId and second argument.
        LiveEnterRecorder.INSTANCE.onLoadDetailStart(roomId, 5);
        // Null params are passed because the room id goes to the URL builder. The caller's
        // callback is wrapped so that logging and recording happen around it.
        baseGetRequest(LiveEntUrlConstants.getInstance().getEntRoomDetailV2(roomId), null, new ResultCallback<PgcRoomDetail>() {
            @Override
            public void onSuccess(@Nullable PgcRoomDetail detail) {
                LiveTraceLogger.logSuccess("房间-PGC聊天室", detail);
                // Recorded as done with the success flag true and code 0, before the caller is
                // told. A null detail from the parser still takes this path.
                LiveEnterRecorder.INSTANCE.onLoadDetailDone(roomId, 5, false, true, 0);
                callBack.onSuccess(detail);
            }

            @Override
            public void onError(int code, String message) {
                LiveTraceLogger.logError("房间-PGC聊天室", code, message);
                // On error the caller is notified first and the recorder second, the reverse of
                // the success order. The failure flag and the server code go to the recorder.
                callBack.onError(code, message);
                LiveEnterRecorder.INSTANCE.onLoadDetailDone(roomId, 5, false, false, code);
            }
        }, new ResponseParser<PgcRoomDetail>() {
            @Override
            public PgcRoomDetail success(String response) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    if (jsonObject.has("data") && ret == 0) {
                        // The raw "data" string goes to PgcRoomDetail's own constructor, not to
                        // Gson.
                        return new PgcRoomDetail(jsonObject.optString("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures are logged under the method name, and the parser returns null.
                    Logger.e("getEntRoomDetail", e.getMessage());
                }
                return null;
            }
        });
    }

    /**
     * 获取在直房间信息
     *
     * @param requestHistory
     * @param params
     * @param callback
     */
    public static void getMyRoomDetail(boolean requestHistory, Map<String, String> params, ResultCallback<MyRoomItem> callback) {
        // The declared result type is MyRoomItem, but the parser below builds a MyRoomModel from
        // "data". MyRoomModel must stay assignable to MyRoomItem.
        baseGetRequest(LiveEntUrlConstants.getInstance().getEntMyRoomExcludeKtvV5(), params, new ResultCallback<MyRoomItem>() {
            // Logs the result under a fixed trace tag, then forwards it unchanged.
            @Override
            public void onSuccess(@Nullable MyRoomItem response) {
                LiveTraceLogger.logSuccess("PGC房间开播页", response);
                callback.onSuccess(response);
            }

            @Override
            public void onError(int code, String message) {
                // Logs the code and message, then passes both to the caller.
                LiveTraceLogger.logError("PGC房间开播页", code, message);
                callback.onError(code, message);
            }
        }, new ResponseParser<MyRoomItem>() {
            @Override
            public MyRoomItem success(String response) throws Exception {
                // An empty body gives null before any JSON parsing.
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        String dataStr = jsonObject.optString("data");
                        return new Gson().fromJson(dataStr, MyRoomModel.class);
                    }
                } catch (Exception e) {

                }
                return null;
            }
        });
    }


    /**
     * 获取我收藏的娱乐厅房间列表
     *
     * @param params
     * @param callback
     */
    public static void getMyFavorRoomList(Map<String, String> params, ResultCallback<RoomListModel> callback) {
        // Favorite-room list. Unlike most parsers here, this one has no try, so JSON errors leave
        // success() as exceptions.
        baseGetRequest(LiveEntUrlConstants.getInstance().getMyFavorRoomListV1(), params, callback, new ResponseParser<RoomListModel>() {
            @Override
            public RoomListModel success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                    // "data" maps straight to RoomListModel. An empty "data" string lets Gson
                    // decide the result.
                    return new Gson().fromJson(jsonObject.optString("data"), RoomListModel.class);
                }
                return null;
            }
        });
    }

    /**
     * 更新娱乐厅房间信息
     *
     * @param params
     * @param callback
     */
    public static void updateEntHallRoom(Map<String, String> params, ResultCallback<MyRoomModel.RoomModel> callback) {
        // Room fields from the map are posted as a JSON string body. The parser returns the
        // updated room from "data".
        basePostRequestWithStr(LiveEntUrlConstants.getInstance().updateEntHallRoomInfoV1(), new Gson().toJson(params), callback, new ResponseParser<MyRoomModel.RoomModel>() {

            @Override
            public MyRoomModel.RoomModel success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        String dataStr = jsonObject.optString("data");
                        // Gson maps "data" to the nested RoomModel type, the same type
                        // createEntHallRoom returns.
                        return new Gson().fromJson(dataStr, MyRoomModel.RoomModel.class);
                    }
                } catch (Exception ignored) {
                }
                return null;
            }
        });
    }


    /**
     * 创建娱乐厅房间
     *
     * @param callback
     */
    public static void createEntHallRoom(Map<String, String> params, ResultCallback<MyRoomModel.RoomModel> callback) {
        // Uses the same body format and the same envelope parsing as updateEntHallRoom, but a
        // different endpoint.
        basePostRequestWithStr(LiveEntUrlConstants.getInstance().createEntHallRoomV1(), new Gson().toJson(params), callback, new ResponseParser<MyRoomModel.RoomModel>() {

            @Override
            public MyRoomModel.RoomModel success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        String dataStr = jsonObject.optString("data");
                        return new Gson().fromJson(dataStr, MyRoomModel.RoomModel.class);
                    }
                } catch (Exception ignored) {
                }
                return null;
            }
        });
    }

    /**
     * 获取PK资源
     *
     * @param callback
     */
    public static void getEntPKResources(ResultCallback<EntPKResInfo> callback) {
        // An empty map is passed. The URL is the service base plus a fixed path.
        Map<String, String> map = new HashMap<>();
        baseGetRequest(LiveEntUrlConstants.getInstance().getLiveDoomServiceBaseUrl() + "/entertain/source/query/weapon/source", map, callback, new ResponseParser<EntPKResInfo>() {

            @Override
            public EntPKResInfo success(String response) throws Exception {
                // No empty or ret check is made: "data" is deserialized whatever "ret" says, and
                // an empty body makes the JSONObject constructor throw.
                JSONObject jsonObject = new JSONObject(response);
                String data = jsonObject.optString("data");
                return sGson.fromJson(data, EntPKResInfo.class);
            }
        });
    }

    /**
     * 获取用户帽子资源
     */
    public static void getEntHatResources(ResultCallback<HashMap<String, String>> callback) {
        Map<String, String> map = new HashMap<>();
        // Same base URL as the PK resources, with the hat-resource path.
        baseGetRequest(LiveEntUrlConstants.getInstance().getLiveDoomServiceBaseUrl() + "/entertain/source/query/hat/source", map, callback, new ResponseParser<HashMap<String, String>>() {

            @Override
            public HashMap<String, String> success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                String data = jsonObject.optString("data");
                // A TypeToken keeps the generic HashMap<String, String> type for Gson, which a
                // plain class literal cannot express.
                return sGson.fromJson(data, new TypeToken<HashMap<String, String>>() {
                }.getType());
            }
        });
    }

    /**
     * Sends roomId together with battleType under the key "type".
     */
    public static void queryPKLimitNotify(long roomId, int battleType, ResultCallback<PKLimitNotify> callback) {
        String api = LiveEntUrlConstants.getInstance().getPKLimitNotifyUrl();
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        params.put("type", String.valueOf(battleType));
        baseGetRequest(api, params, callback, new ResponseParser<PKLimitNotify>() {

            @Override
            public PKLimitNotify success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        String dataStr = jsonObject.optString("data");
                        // Uses the inherited sGson rather than a new Gson, like the other sGson
                        // parsers in this class.
                        return sGson.fromJson(dataStr, PKLimitNotify.class);
                    }
                } catch (Exception ignored) {
                }
                return null;
            }
        });
    }

    /**
     * 获取榜单数据
     *
     * @param roomId
     * @param type
     * @param callback
     */
    public static void getRankInfo(long roomId, int type, ResultCallback<RankDetail> callback) {
        // Starts from the no-cache map and adds roomId and tab, where tab carries the type
        // argument.
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("roomId", String.valueOf(roomId));
        params.put("tab", String.valueOf(type));
        // The parser is built before the request. Its success() does not declare Exception, so
        // every parse error has to be caught inside it.
        ResponseParser<RankDetail> parser = new ResponseParser<RankDetail>() {

            @Override
            public RankDetail success(String response) {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        String dataStr = jsonObject.optString("data");
                        return new Gson().fromJson(dataStr, RankDetail.class);
                    }
                } catch (Exception e) {
                }
                return null;
            }
        };
        // The request is sent only after the parser and params exist.
        baseGetRequest(LiveEntUrlConstants.getInstance().getEntHallRankV3(), params, callback, parser);
    }

    /**
     * 获取荣耀榜数据
     *
     * @param roomId
     * @param callback
     */
    public static void getRoomGloryRankInfo(long roomId, ResultCallback<RankGloryData> callback) {

        // Same envelope handling as getRankInfo, but it yields RankGloryData.
        ResponseParser<RankGloryData> parser = new ResponseParser<RankGloryData>() {

            @Override
            public RankGloryData success(String response) {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        String dataStr = jsonObject.optString("data");
                        return new Gson().fromJson(dataStr, RankGloryData.class);
                    }
                } catch (Exception e) {
                }
                return null;
            }
        };
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        // Concatenating with "" gives the same decimal string as String.valueOf.
        params.put("roomId", "" + roomId);
        baseGetRequest(LiveEntUrlConstants.getInstance().getEntHallGloryRank(), params, callback, parser);
    }

    /**
     * 房间附近-进入直播间-获取赞助信息
     *
     * @param roomId
     * @param callback
     */
    public static void getRoomSponsorInfo(long roomId, ResultCallback<EntRoomSponsorInfo> callback) {
        // basePostRequest receives the map itself, not a JSON string as with
        // basePostRequestWithStr. The parser is a lambda.
        String api = LiveEntUrlConstants.getInstance().getRoomSponsorInfoUrl();
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        basePostRequest(api, params, callback, response -> {
            // A null body and any parse error both end at the single return null below.
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        String dataStr = jsonObject.optString("data");
                        return sGson.fromJson(dataStr, EntRoomSponsorInfo.class);
                    }
                } catch (Exception ignored) {
                }
            }
            return null;
        });
    }

    /**
     * 获取房间赞助设置状态
     *
     * @param roomId
     * @param callback
     */
    public static void getRoomSponsorSettingStatus(long roomId, ResultCallback<EntRoomSponsorSettingStatus> callback) {
        // Same request and parse pattern as getRoomSponsorInfo, on the setting-status URL.
        String api = LiveEntUrlConstants.getInstance().getRoomSponsorSettingStatusUrl();
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        basePostRequest(api, params, callback, response -> {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        String dataStr = jsonObject.optString("data");
                        // "data" becomes EntRoomSponsorSettingStatus through sGson.
                        return sGson.fromJson(dataStr, EntRoomSponsorSettingStatus.class);
                    }
                } catch (Exception ignored) {
                }
            }
            return null;
        });
    }

    /**
     * 主播端-房间管理-房间赞助-更新赞助设置
     *
     * @param roomId
     * @param giftId
     * @param quantity
     * @param durationType
     * @param callback
     */
    public static void setRoomSponsorSetting(long roomId, long giftId, int quantity, int durationType, ResultCallback<Boolean> callback) {
        // Every argument is sent as a decimal string; durationType goes as given, with no range
        // check.
        String api = LiveEntUrlConstants.getInstance().getRoomSponsorSettingUrl();
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        params.put("giftId", String.valueOf(giftId));
        params.put("quantity", String.valueOf(quantity));
        params.put("durationType", String.valueOf(durationType));
        basePostRequest(api, params, callback, response -> {
            // An empty body gives false, but a non-zero ret or a parse failure gives null. Callers
            // can therefore see true, false or null.
            if (TextUtils.isEmpty(response)) {
                return false;
            }
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                    // "data" is read as a boolean and defaults to false when it is missing or not
                    // a boolean.
                    return jsonObject.optBoolean("data", false);
                }
            } catch (Exception ignored) {
            }
            return null;
        });
    }

    /**
     * 踢出用户
     */
    public static void kickOutUser(long targetId, long roomId, ResultCallback<LiveSimpleData> callback) {
        String api = LiveEntUrlConstants.getInstance().getKickOutUrl();
        // The application context is taken from BaseApplication because the signing helper needs
        // one.
        Context context = BaseApplication.getMyApplicationContext();
        Map<String, String> params = new HashMap<>();
        params.put("targetUid", String.valueOf(targetId));
        params.put("roomId", String.valueOf(roomId));
        // The current time in milliseconds is added as the timestamp. All three parameters are in
        // the map before it is handed to addSignature.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        EncryptUtil.getInstance(context).addSignature(context, params);

        basePostRequest(api, params, callback, response -> {
            if (!TextUtils.isEmpty(response)) {
                // The whole body, not its "data" field, is mapped to LiveSimpleData, and "ret" is
                // not checked here.
                return sGson.fromJson(response, LiveSimpleData.class);
            }
            return null;
        });
    }

    /**
     * 房间附近-进入房间后-关注当前点亮的主播
     *
     * @param myId
     * @param enterSourceType
     * @param currentRoomId
     * @param targetRoomId
     * @param callback
     */
    public static void requestEnterRoomByFollowingAnchor(long myId, int enterSourceType, long currentRoomId, long targetRoomId, ResultCallback<Pair<Boolean, String>> callback) {

        // The URL comes from LiveUrls rather than LiveEntUrlConstants.
        String url = LiveUrls.sharedInstance().pushEnterRoomUrl();
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(myId));
        params.put("sourceAppId", String.valueOf(enterSourceType));
        params.put("sourceRoomId", String.valueOf(currentRoomId));
        // targetRoomId is sent under the key anchorId, myId as userId, and enterSourceType as
        // sourceAppId.
        params.put("anchorId", String.valueOf(targetRoomId));
        basePostRequestWithStr(url, new Gson().toJson(params), callback, new ResponseParser<Pair<Boolean, String>>() {

            @Override
            public Pair<Boolean, String> success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "ret" defaults to -1, so a body without it counts as failure, unlike the
                    // has/optInt pattern used elsewhere. The Pair holds the success flag and a
                    // message.
                    int ret = jsonObject.optInt("ret", -1);
                    if (ret == 0) {
                        return new Pair<>(true, "");
                    }
                    // The server's "msg" is used when present; otherwise a fixed fallback text is
                    // used.
                    String msg = jsonObject.optString("msg", "系统错误");
                    return new Pair<>(false, msg);
                } catch (Exception ignored) {
                    // Unparseable JSON also becomes a failed Pair with the fallback text, never
                    // null. Only an empty body gives null.
                    return new Pair<>(false, "系统错误");
                }
            }
        });
    }

    /**
     * 获取在街道卡片开关
     *
     * @param callback
     */
    public static void query1v1OpenStatus(ResultCallback<PlayConfigModel> callback) {
        String api = LiveUrls.sharedInstance().cardManageConfigUrl();
        // No parameters are sent.
        baseGetRequest(api, null, callback, response -> {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "ret" defaults to -1, so only an explicit 0 unwraps "data" into
                    // PlayConfigModel.
                    if (jsonObject.optInt("ret", -1) == 0) {
                        String dataStr = jsonObject.optString("data");
                        return sGson.fromJson(dataStr, PlayConfigModel.class);
                    }
                } catch (Exception ignored) {
                }
            }
            return null;
        });
    }

    /**
     * 设置在街道卡片开关
     *
     * @param isOpen   true-打开  false-关闭
     * @param callback
     */
    public static void set1v1OpenStatus(boolean isOpen, ResultCallback<Pair<Boolean, String>> callback) {
        String api = LiveUrls.sharedInstance().cardManageConfigPostUrl();
        Map<String, String> params = new HashMap<>();
        // The flag is sent as the string "true" or "false" inside a JSON body.
        params.put("enabled", String.valueOf(isOpen));
        basePostRequestWithStr(api, new Gson().toJson(params), callback, new ResponseParser<Pair<Boolean, String>>() {
            @Override
            public Pair<Boolean, String> success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret", -1);
                    // Same outcome rules as requestEnterRoomByFollowingAnchor: ret 0 gives (true,
                    // ""), any other value gives false with "msg" or the fallback.
                    if (ret == 0) {
                        return new Pair<>(true, "");
                    }
                    String msg = jsonObject.optString("msg", "系统错误");
                    return new Pair<>(false, msg);
                } catch (Exception ignored) {
                    return new Pair<>(false, "系统错误");
                }
            }
        });
    }

    /**
     * 检查开启1v1街道卡片权限
     *
     * @param callback
     */
    public static void query1v1Permission(ResultCallback<Pair<Boolean, String>> callback) {
        Map<String, String> params = new HashMap<>();
        // anchorId is always the current user's uid from UserInfoManager.getUid2(); it is not a
        // parameter.
        params.put("anchorId", String.valueOf(UserInfoManager.getUid2()));
        String api = LiveUrls.sharedInstance().cardAnchorPermissionUrl();
        baseGetRequest(api, params, callback, new ResponseParser<Pair<Boolean, String>>() {
            @Override
            public Pair<Boolean, String> success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success needs both ret 0 and a "data" of true. A ret of 0 with "data" false
                    // falls through to the message path.
                    if (jsonObject.optInt("ret", -1) == 0 && jsonObject.optBoolean("data", false)) {
                        return new Pair<>(true, "");
                    }
                    String msg = jsonObject.optString("msg");
                    // optString returns "" for a missing "msg", so the emptiness check swaps in
                    // the fallback text.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "系统错误";
                    }
                    return new Pair<>(false, msg);
                } catch (Exception ignored) {
                    return new Pair<>(false, "系统错误");
                }
            }
        });
    }

    /**
     * 检查是否是认证主播
     *
     * @param callback
     */
    public static void query1v1Approved(ResultCallback<Boolean> callback) {
        String api = LiveUrls.sharedInstance().anchorApprovedUrl();
        baseGetRequest(api, null, callback, response -> {
            // An empty body gives false rather than null, so this callback never receives null
            // from the parser.
            if (TextUtils.isEmpty(response)) {
                return false;
            }
            try {
                JSONObject jsonObject = new JSONObject(response);
                // "ret" is not checked. Only the "data" boolean decides the answer, and it
                // defaults to false.
                return jsonObject.optBoolean("data", false);
            } catch (Exception ignored) {
            }
            return false;
        });
    }

    public static void getInteractiveGameList(long roomId, ResultCallback<List<RoomMenuData.MenuList>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        // roomId is the only query parameter.
        String api = LiveEntUrlConstants.getInstance().getInteractiveGameUrl();
        baseGetRequest(api, params, callback, new ResponseParser<List<RoomMenuData.MenuList>>() {
            @Override
            public List<RoomMenuData.MenuList> success(String response) {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        String dataStr = jsonObject.optString("data");
                        JSONObject dataJson = new JSONObject(dataStr);
                        // The list sits inside data.operateConfigRecords. A missing key gives "",
                        // which leaves the result up to Gson.
                        String operateJsonArrayStr = dataJson.optString("operateConfigRecords");
                        // A TypeToken keeps the List<RoomMenuData.MenuList> element type for Gson.
                        return sGson.fromJson(operateJsonArrayStr, new TypeToken<List<RoomMenuData.MenuList>>() {
                        }.getType());
                    }
                } catch (Exception ignored) {
                }
                return null;
            }
        });
    }

    /**
     * 查询房间PK开关状态
     *
     * @param callback
     */
    public static void queryRoomPKSwitchState(long liveRoomId, ResultCallback<Boolean> callback) {
        // This query sends the room as currentRoomId, while setRoomPKSwitch sends it as roomId.
        String api = LiveEntUrlConstants.getInstance().getLiveDoomServiceBaseUrl() + "/pk/switch/query";
        Map<String, String> params = new HashMap<>();
        params.put("currentRoomId", String.valueOf(liveRoomId));
        baseGetRequest(api, params, callback, response -> {
            // There is no empty check or try, so a bad body makes the constructor throw out of the
            // parser.
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                // optJSONObject gives null when "data" is missing or not an object, and the result
                // is then null.
                JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                if (jsonObjectData != null) {
                    // switchOn defaults to false when the key is absent from "data".
                    return jsonObjectData.optBoolean("switchOn", false);
                }
            }
            return null;
        });
    }

    /**
     * 设置主播pk开关
     *
     * @param liveRoomId 房间id
     * @param switchOn   开关状态
     * @param callback
     */
    public static void setRoomPKSwitch(long liveRoomId, boolean switchOn, ResultCallback<Boolean> callback) {
        String api = LiveEntUrlConstants.getInstance().getLiveDoomServiceBaseUrl() + "/pk/switch/update";
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(liveRoomId));
        params.put("switchOn", String.valueOf(switchOn));
        // Both values are sent as strings in a JSON body.
        basePostRequestWithStr(api, new Gson().toJson(params), callback, response -> {
            JSONObject jsonObject = new JSONObject(response);
            // The result is true only for an explicit ret of 0; a parse error throws out of the
            // lambda.
            return jsonObject.has("ret") && jsonObject.optInt("ret") == 0;
        });
    }

    /**
     * 获取直播流地址
     *
     * @param channelId 房间id
     * @param callback
     */
    public static void requestStreamPlayUrls(long channelId, ResultCallback<StreamUrls> callback) {
        Map<String, String> param = new HashMap<>();
        // channelId is sent under the key roomId.
        param.put("roomId", String.valueOf(channelId));
        baseGetRequest(LiveEntUrlConstants.getInstance().getStreamPlayUrls(), param, callback, new ResponseParser<StreamUrls>() {
            @Override
            public StreamUrls success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && 0 == jsonObject.optInt("ret")) {
                        String data = jsonObject.optString("data");
                        return sGson.fromJson(data, StreamUrls.class);
                    }
                } catch (Exception e) {
                    // A parse failure returns null, the same as a missing or non-zero "ret" below.
                    return null;
                }
                return null;
            }
        });
    }

    public static void getNobleBenefitSwitchStatus(ResultCallback<Boolean> callback) {
        // An empty map is passed as the parameters. The URL comes from NobleUrls.
        baseGetRequest(NobleUrls.getInstance().getAdaptationUrl()
                , new HashMap<>(), callback, response -> {
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "data" is itself parsed as a JSON object, and its needAnchorId
                            // boolean, defaulting to false, is the result.
                            String cardInfo = jsonObject.optString("data");
                            jsonObject = new JSONObject(cardInfo);
                            return jsonObject.optBoolean("needAnchorId", false);
                        } catch (Exception e) {
                            // A missing or non-object "data" throws here and yields null, the same
                            // as an empty body.
                            return null;
                        }
                    }
                    return null;
                });
    }
}
