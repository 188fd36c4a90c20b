/*
 * Static request helpers for the live-streaming screens. Each method fills a parameter map or a
 * Gson-built JSON body and picks an endpoint from the LiveUrls or NobleUrls singleton. It then
 * hands the URL, the caller's ResultCallback and an anonymous ResponseParser to the GET or POST
 * helpers inherited from CommonRequestM. Each parser turns the raw response string into the typed
 * result. Most do this by checking that "ret" is 0 and a "data" key exists, then deserializing
 * "data" with the shared sGson, GsonUtils or JsonUtils. Apart from sGson and the URL singletons
 * the methods share no state, and none needs to be called before another.
 */
package com.obratec.ting.android.calravio.data.request;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.liveurl.LiveUrls;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.live.BookBean;
import com.obratec.ting.android.live.common.lib.entity.GalvoVioList;
import com.obratec.ting.android.live.common.lib.entity.LiveBizUserInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveSimpleData;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiConfigInfo;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiHelperInfo;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.host.data.CheckRestart;
import com.obratec.ting.android.live.host.data.FunctionButton;
import com.obratec.ting.android.live.host.data.MicStreamInfo;
import com.obratec.ting.android.live.host.data.SceneLiveRealTime;
import com.obratec.ting.android.live.host.data.goods.LiveGoodsInfo;
import com.obratec.ting.android.live.host.data.goods.LiveGoodsListInfo;
import com.obratec.ting.android.live.host.data.manage.AdminFollowListM;
import com.obratec.ting.android.live.host.data.stop.LiveStopReport;
import com.obratec.ting.android.live.host.data.topic.LiveTopicInfo;
import com.obratec.ting.android.calravio.data.model.FlowCardInfoModel;
import com.obratec.ting.android.calravio.data.model.LiveFollowListContent;
import com.obratec.ting.android.calravio.data.model.LiveGameControlModel;
import com.obratec.ting.android.calravio.data.model.LiveHomeMyAttention;
import com.obratec.ting.android.calravio.data.model.LiveRecord;
import com.obratec.ting.android.calravio.data.model.MyLiveModel;
import com.obratec.ting.android.calravio.data.model.PKSettingInfo;
import com.obratec.ting.android.calravio.data.model.QueryOfficialRoomInfo;
import com.obratec.ting.android.calravio.data.model.anchor.LiveAnchorTodoListModel;
import com.obratec.ting.android.calravio.data.model.anchor.QuataTixUserInfo;
import com.obratec.ting.android.calravio.data.model.coupon.LiveCouponInfo;
import com.obratec.ting.android.calravio.data.model.coupon.LiveCouponListRsp;
import com.obratec.ting.android.calravio.data.model.coupon.ReceiveCouponResult;
import com.obratec.ting.android.calravio.data.model.gift.ReceiveGiftRecordList;
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList;
import com.obratec.ting.android.calravio.data.model.home.LiveCategoryInfo;
import com.obratec.ting.android.calravio.data.model.home.LiveCategoryRecordItemList;
import com.obratec.ting.android.calravio.data.model.home.LiveParentCategoryList;
import com.obratec.ting.android.calravio.data.model.home.MineCenterModel;
import com.obratec.ting.android.calravio.data.model.mic.AnchorInvitedInfo;
import com.obratec.ting.android.calravio.data.model.mic.AnchorMicConfig;
import com.obratec.ting.android.calravio.data.model.mic.PrileTecStatusInfo;
import com.obratec.ting.android.calravio.data.model.mic.MicWhiteConfig;
import com.obratec.ting.android.calravio.data.model.pk.PrileTecComplianceInfo;
import com.obratec.ting.android.calravio.data.model.pk.PrileTecRankConfig;
import com.obratec.ting.android.calravio.data.model.pk.LiveQualifierEnterInfo;
import com.obratec.ting.android.calravio.data.model.pk.LiveVoicePenaltyInfo;
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo;
import com.obratec.ting.android.calravio.data.model.pk.PkContributeListModel;
import com.obratec.ting.android.calravio.data.model.pk.PkReportInfo;
import com.obratec.ting.android.calravio.data.model.pk.PkRuleModel;
import com.obratec.ting.android.calravio.data.model.pk.host.PrileTecSearchRecordModel;
import com.obratec.ting.android.calravio.data.model.pk.host.PKSearchHostModel;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config3.SchemeConfig;

import callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.support2.JsonUtils;

import app.live.util2.LiveEnterRecorder;

import app.live.noble.NobleUrls;

import login.UserInfoManager;

import app.network.AppConfig2;

/**
 * Most parsers below read ret with org.json's optInt, which returns 0 when the key is absent or
 * not numeric. So a body with no ret at all passes their ret == 0 test unless a separate
 * has("ret") check is made.
 */
public class CommonRequestForLive extends CommonRequestM {

    public static <T> void baseGetRequest(String url, Map<String, String> params, ResultCallback<T> callback,
                                          ResponseParser<T> parser) {
        // The call names CommonRequestM explicitly, because an unqualified call inside this static
        // method would resolve to this same method and recurse.
        CommonRequestM.baseGetRequest(url, params, callback, parser);
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, ResultCallback<T> callback,
                                           ResponseParser<T> parser) {
        // Qualified for the same reason as the GET wrapper above: an unqualified call would
        // recurse into this method.
        CommonRequestM.basePostRequest(url, params, callback, parser);
    }

    /**
     * Posts a booking toggle for a live session. book is "true" or "false", and liveId and bizType
     * go as decimal strings, e.g. liveId 42 becomes "42". The parser gives null when the body has
     * no "ret" key or fails to parse. Otherwise it maps the whole body, not only "data", onto
     * BookBean, whatever ret's value is.
     */
    public static void bookLive(boolean isbook,long liveId,int bizType, ResultCallback<BookBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId",liveId+"");
        params.put("book",isbook+"");
        params.put("bizType",String.valueOf(bizType));
        basePostRequest(LiveUrls.sharedInstance().liveBookUrl(), params, callback,
                new ResponseParser<BookBean>() {
                    @Override
                    public BookBean success(String response) throws Exception {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (!object.has("ret")) {
                                return null;
                            }
                            BookBean result = GsonUtils.fromJson(response, BookBean.class);
                            return result;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * Fetches the goods list for a room: liveType 1 selects goodsListUrl and any other value the
     * course-live list URL. The result is null unless ret is 0 and "data" is a non-empty string. A
     * JSON syntax error is caught and also gives null, but a Gson mapping error is not a
     * JSONException, so it leaves success by throwing.
     */
    public static void queryGoodsList(int liveType,long anchorUid, long roomId, long version, ResultCallback<LiveGoodsListInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", String.valueOf(anchorUid));
        params.put("roomId", String.valueOf(roomId));
        // Only a positive version is sent. A version of 0 or below omits the key, so the request
        // then carries only anchorUid and roomId.
        if (version > 0) {
            params.put("version", String.valueOf(version));
        }
        baseGetRequest(liveType == 1 ?
                        LiveUrls.sharedInstance().goodsListUrl() : LiveUrls.sharedInstance().courseGoodsListUrl(), params, callback,
                new ResponseParser<LiveGoodsListInfo>() {
                    @Override
                    public LiveGoodsListInfo success(String response) throws Exception {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.optString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    return sGson.fromJson(data, LiveGoodsListInfo.class);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * Posts a JSON body instead of form params. The Object map is serialized by sGson, so
     * anchorUid becomes a number, goodsIds an array and roomId a string. For example, anchorUid 5,
     * ids {1,2} and roomId 9 give "anchorUid":5, "goodsIds":[1,2] and "roomId":"9", in HashMap
     * order. liveType 1 picks queryGoodsUrl and anything else the course-live URL. The response
     * "data" is read as a LiveGoodsInfo array.
     */
    public static void queryGoodsListByIds(int liveType,long anchorUid, long[] goodsIds, long roomId, ResultCallback<LiveGoodsInfo[]> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("anchorUid", anchorUid);
        params.put("goodsIds", goodsIds);
        params.put("roomId", String.valueOf(roomId));
        String jsonData = sGson.toJson(params);
        basePostRequestWithStr(liveType == 1 ?
                        LiveUrls.sharedInstance().queryGoodsUrl() : LiveUrls.sharedInstance().getCourseLiveGoodsListByIdsUrl(),
                jsonData, callback, new ResponseParser<LiveGoodsInfo[]>() {
                    @Override
                    public LiveGoodsInfo[] success(String response) throws Exception {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.optString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    return sGson.fromJson(data, LiveGoodsInfo[].class);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * Unlike most parsers here, a ret of 0 maps the entire response body onto LiveCouponListRsp
     * rather than only its "data" field. Other ret values and malformed JSON give null.
     * isCourseLive chooses between the course and the normal coupon-list URL.
     */
    public static void queryCouponList(boolean isCourseLive,long anchorUid, long roomId, ResultCallback<LiveCouponListRsp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", String.valueOf(anchorUid));
        params.put("roomId", String.valueOf(roomId));
        baseGetRequest(isCourseLive ? LiveUrls.sharedInstance().getLiveCouponListUrlInCourse() :
                        LiveUrls.sharedInstance().getLiveCouponListUrl(),
                params, callback,
                new ResponseParser<LiveCouponListRsp>() {
                    @Override
                    public LiveCouponListRsp success(String response) throws Exception {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0) {
                                return sGson.fromJson(response, LiveCouponListRsp.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * The caller supplies the whole query map. The parser returns the "data" object as
     * LiveCouponInfo, or null when ret is non-zero, data is missing or empty, or the body is not
     * JSON.
     */
    public static void querySingleLiveCouponInfo(Map<String, String> params, ResultCallback<LiveCouponInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().getSingleLiveCouponInfoUrl(), params, callback,
                new ResponseParser<LiveCouponInfo>() {
                    @Override
                    public LiveCouponInfo success(String response) throws Exception {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.optString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    return sGson.fromJson(data, LiveCouponInfo.class);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * Resolves to the boolean in "data" when ret is 0. Every other case, including a body that is
     * not JSON, resolves to false rather than null. optBoolean also accepts the string "true" and
     * treats any other non-boolean data as false.
     */
    public static void queryCheckHasCouponOrNot(Map<String, String> params, ResultCallback<Boolean> callback) {
        baseGetRequest(LiveUrls.sharedInstance().getCheckLiveCouponDisplayUrl(), params, callback,
                new ResponseParser<Boolean>() {
                    @Override
                    public Boolean success(String response) throws Exception {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                return object.optBoolean("data");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });
    }

    /**
     * Sends the receive-coupon request as a GET, with anchor, room and coupon ids as decimal
     * strings. isCourseLive selects the course URL. A ret of 0 with non-empty "data" yields
     * ReceiveCouponResult; anything else yields null.
     */
    public static void postReceiveLiveCoupon(boolean isCourseLive, long anchorUid, long roomId, long couponId, ResultCallback<ReceiveCouponResult> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", String.valueOf(anchorUid));
        params.put("roomId", String.valueOf(roomId));
        params.put("couponId", String.valueOf(couponId));
        baseGetRequest(isCourseLive ? LiveUrls.sharedInstance().getLiveCouponReceiveUrlInCourse() :
                        LiveUrls.sharedInstance().getLiveCouponReceiveUrl(),
                params, callback,
                new ResponseParser<ReceiveCouponResult>() {
                    @Override
                    public ReceiveCouponResult success(String response) throws Exception {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.optString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    return sGson.fromJson(data, ReceiveCouponResult.class);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * Reports a shopping action for the room: liveType 1 uses liveShoppingUrl and any other value
     * the course URL. The result is true exactly when the body parses and ret is 0, and false
     * otherwise. No data is read from the body.
     */
    public static void calculateGoShopping(int liveType,long roomId, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        baseGetRequest(liveType == 1 ?
                LiveUrls.sharedInstance().liveShoppingUrl() : LiveUrls.sharedInstance().getCourseLiveGoShoppingUrl(), params, callback,
                new ResponseParser<Boolean>() {
                    @Override
                    public Boolean success(String response) throws Exception {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0) {
                                return true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });
    }

    /**
     * Loads one user's info in a room. It starts from the no-cache parameter map from
     * LiveCommonUtils2 and adds targetUid and roomId. An empty body yields null. There is no try
     * here, so a malformed body or a Gson error leaves success by throwing rather than returning
     * null.
     */
    public static void loadLiveBizUserInfo(long targetUid, long roomId, ResultCallback<LiveBizUserInfo> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("targetUid", String.valueOf(targetUid));
        params.put("roomId", String.valueOf(roomId));
        baseGetRequest(LiveUrls.sharedInstance().roomInfoUrl(), params, callback,
                new ResponseParser<LiveBizUserInfo>() {
                    @Override
                    public LiveBizUserInfo success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.getString("data");
                                return sGson.fromJson(data, LiveBizUserInfo.class);
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * The raw body goes straight to the LiveTopicInfo constructor; no ret or data check is made in
     * this method.
     */
    public static void queryTopic(Map<String, String> params, ResultCallback<LiveTopicInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().topicDetailV3Url(), params, callback,
                new ResponseParser<LiveTopicInfo>() {
                    @Override
                    public LiveTopicInfo success(String response) {
                        return new LiveTopicInfo(response);
                    }
                });
    }

    /**
     * Posts an accept or reject answer with type, accept and processId as strings. EncryptUtil
     * adds its signature to the same map only after all three are put, so a parameter added after
     * addSignature would not be seen by it. The whole body is mapped onto LiveSimpleData, and any
     * exception gives null.
     */
    public static void postOfficialHostChoose(int type, boolean isAccept, int processId, ResultCallback<LiveSimpleData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("accept", String.valueOf(isAccept));
        params.put("processId", String.valueOf(processId));
        EncryptUtil.getInstance(BaseApplication.getMyApplicationContext())
                .addSignature(BaseApplication.getMyApplicationContext(), params);
        basePostRequest(LiveUrls.sharedInstance().dialogConfirmUrl(), params, callback,
                new ResponseParser<LiveSimpleData>() {
                    @Override
                    public LiveSimpleData success(String response) throws Exception {
                        try {
                            LiveSimpleData detail = GsonUtils.fromJson(response, LiveSimpleData.class);
                            return detail;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                });
    }

    /**
     * Parsing, including any ret handling, is left entirely to
     * LiveAudioInfoHolderList.parseJsonForRecommend on the raw body.
     */
    public static void getRecommendLiveRecordListForAudience(Map<String, String> params, ResultCallback<LiveAudioInfoHolderList> callback) {
        baseGetRequest(LiveUrls.sharedInstance().stopRecommendUrl(), params, callback,
                new CommonRequestForLive.ResponseParser<LiveAudioInfoHolderList>() {
                    @Override
                    public LiveAudioInfoHolderList success(String response) {
                        LiveAudioInfoHolderList result = LiveAudioInfoHolderList.parseJsonForRecommend(response);
                        return result;
                    }
                });
    }

    /**
     * An empty body gives null. Otherwise the raw body goes to the MyLiveModel constructor without
     * a ret check here.
     */
    public static void getMyLive(Map<String, String> params, ResultCallback<MyLiveModel> callback) {
        baseGetRequest(LiveUrls.sharedInstance().myLiveUrl(), params, callback,
                new CommonRequestForLive.ResponseParser<MyLiveModel>() {
                    @Override
                    public MyLiveModel success(String response) {
                        if (TextUtils.isEmpty(response)) {
                            return null;
                        }
                        MyLiveModel result = new MyLiveModel(response);
                        return result;
                    }
                });
    }

    /**
     * Returns null unless the body has both "data" and "ret" and ret is 0. Because of the explicit
     * has check, a missing ret fails here, unlike the optInt-only checks elsewhere. The "data"
     * object is re-serialized to text and passed to LiveCategoryRecordItemList.parseJson.
     * Malformed JSON throws out of success.
     */
    public static void getPersonLivesByCategoryId(Map<String, String> params, ResultCallback<LiveCategoryRecordItemList> callback) {
        baseGetRequest(LiveUrls.sharedInstance().recordCategoryUrl(), params, callback,
                new CommonRequestForLive.ResponseParser<LiveCategoryRecordItemList>() {
                    @Override
                    public LiveCategoryRecordItemList success(String response) throws Exception {
                        JSONObject json = new JSONObject(response);
                        if (!json.has("data") || !json.has("ret") || 0 != json.optInt("ret")) {
                            return null;
                        }
                        LiveCategoryRecordItemList result = LiveCategoryRecordItemList.parseJson(
                                json.optJSONObject("data").toString());
                        return result;
                    }
                });
    }

    /**
     * MineCenterModel.parse receives the raw body and builds the list; this method makes no ret
     * check.
     */
    public static void getMineCenterModelList(HashMap<String, String> params, ResultCallback<List<MineCenterModel>> callback) {
        baseGetRequest(LiveUrls.sharedInstance().anchorCenterMenusUrl(), params, callback,
                new ResponseParser<List<MineCenterModel>>() {
                    @Override
                    public List<MineCenterModel> success(String response) {
                        List<MineCenterModel> result = MineCenterModel.parse(response);
                        return result;
                    }
                });
    }

    /**
     * Searches for a host by fmId on the PK manual-search endpoint, on top of the no-cache params.
     * An empty body or a non-zero ret gives null, and malformed JSON throws out of success.
     */
    public static void searchHostByFMId(String fmId, ResultCallback<PKSearchHostModel> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("fmId", fmId);
        baseGetRequest(LiveUrls.sharedInstance().pkManualSearchUrl(), params, callback,
                new ResponseParser<PKSearchHostModel>() {
                    @Override
                    public PKSearchHostModel success(String response) throws Exception {
                        if (TextUtils.isEmpty(response)) {
                            return null;
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                            String data = jsonObject.optString("data");
                            return sGson.fromJson(data, PKSearchHostModel.class);
                        }
                        return null;
                    }
                });
    }

    /**
     * Resolves to the server's ret code rather than a model. A body that is not JSON gives -1, and
     * a body without ret gives 0 because optInt defaults to 0. For example, {"ret":3} gives 3 and
     * the text oops gives -1.
     */
    public static void deletePersonLiveRecordById(Map<String, String> params, ResultCallback<Integer> callback) {
        basePostRequest(LiveUrls.sharedInstance().recordDeleteUrl(), params, callback,
                new ResponseParser<Integer>() {
                    @Override
                    public Integer success(String response) {
                        int retCode = -1;
                        try {
                            JSONObject json = new JSONObject(response);
                            retCode = json.optInt("ret");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return retCode;
                    }
                });
    }

    /**
     * Same ret-code parsing as deletePersonLiveRecordById, posted to the record-start URL.
     */
    public static void startPersonLiveById(Map<String, String> params, ResultCallback<Integer> callback) {
        basePostRequest(LiveUrls.sharedInstance().recordStartUrl(), params, callback,
                new ResponseParser<Integer>() {
                    @Override
                    public Integer success(String response) {
                        int retCode = -1;
                        try {
                            JSONObject json = new JSONObject(response);
                            retCode = json.optInt("ret");
                        } catch (JSONException e) {
                            e.fillInStackTrace();
                        }
                        return retCode;
                    }
                });
    }

    /**
     * Same ret-code parsing as deletePersonLiveRecordById, posted to the record-stop URL.
     */
    public static void  stopPersonLiveById(Map<String, String> params, ResultCallback<Integer> callback) {
        basePostRequest(LiveUrls.sharedInstance().recordStopUrl(), params, callback,
                new ResponseParser<Integer>() {
                    @Override
                    public Integer success(String response) {
                        int retCode = -1;
                        try {
                            JSONObject json = new JSONObject(response);
                            retCode = json.optInt("ret");
                        } catch (JSONException e) {
                            e.fillInStackTrace();
                        }
                        return retCode;
                    }
                });
    }

    /**
     * Also resolves to the ret code. Here the JSONObject is built outside the try, so a malformed
     * body throws out of success instead of yielding -1.
     */
    public static void createPersonLiveAdminsByUidAndRoomId(Map<String, String> params, ResultCallback<Integer> callback) {
        basePostRequest(LiveUrls.sharedInstance().adminCreateUrl(), params, callback, new ResponseParser<Integer>() {
            @Override
            public Integer success(String response) throws Exception {
                JSONObject json = new JSONObject(response);
                int retCode = -1;
                try {
                    retCode = json.optInt("ret");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return retCode;
            }
        });
    }

    /**
     * Returns the "data" object as LiveStopReport when ret is 0. A JSON syntax error is printed,
     * logged through Logger and gives null.
     */
    public static void getLiveStopReport(Map<String, String> params, ResultCallback<LiveStopReport> callback) {
        baseGetRequest(LiveUrls.sharedInstance().stopReportUrl(), params, callback,
                new ResponseParser<LiveStopReport>() {
                    @Override
                    public LiveStopReport success(String response) throws Exception {
                        try {
                            JSONObject dataObj = new JSONObject(response);
                            int retcode = dataObj.optInt("ret");
                            if (dataObj.has("data") && retcode == 0) {
                                LiveStopReport report = sGson.fromJson(dataObj.optString("data"), LiveStopReport.class);
                                return report;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e("queryRoomDetailByRoomId", "JSONException: ", e);
                        }
                        return null;
                    }
                });
    }

    /**
     * Loads the full room detail, with checks and enter-timing records around the request. A
     * non-positive roomId shows a debug toast and, when SchemeConfig.debugMode is set, throws
     * IllegalArgumentException. Otherwise it returns early, so callBack gets neither onSuccess nor
     * onError.
     */
    public static void queryPersonLiveRoomDetailByRoomId(long roomId, long liveId, ResultCallback<PersonLiveDetail> callBack) {
        if (roomId <= 0) {
            ToastUtil.showDebug("参数错误，直播间roomId=" + roomId);
            if (SchemeConfig.debugMode) {
                throw new IllegalArgumentException("参数错误，直播间roomId=" + roomId);
            }
            return;
        }
        // Marks the start of the detail load for this roomId. Each of the wrapper's two outcomes
        // below records a matching onLoadDetailDone.
        LiveEnterRecorder.INSTANCE.onLoadDetailStart(roomId, 1);
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("roomId", String.valueOf(roomId));
        // Only a positive liveId is sent; a liveId of 0 leaves the key out of the query.
        if (liveId > 0) {
            params.put("liveId", String.valueOf(liveId));
        }
        // The signature is added after roomId and the optional liveId are in the map, so both are
        // present when addSignature runs.
        EncryptUtil.getInstance(BaseApplication.getMyApplicationContext())
                .addSignature(BaseApplication.getMyApplicationContext(), params);
        // The caller's callback is wrapped so the enter recorder learns the outcome. callBack may
        // be null, in which case it is simply skipped.
        baseGetRequest(LiveUrls.sharedInstance().liveRoomV13Url(), params, new ResultCallback<PersonLiveDetail>() {
            @Override
            public void onSuccess(@Nullable PersonLiveDetail detail) {
                if (detail != null) {
                    // A media type of 2 is recorded as the show-room flag, with success true and
                    // code 0. For example, mediaType 1 records showRoom false but still success.
                    boolean showRoom = detail.getMediaType() == 2;
                    LiveEnterRecorder.INSTANCE.onLoadDetailDone(roomId, 1, showRoom, true, 0);
                } else {
                    // A null detail is recorded as a failure with code -1. It is still forwarded
                    // to callBack as onSuccess(null).
                    LiveEnterRecorder.INSTANCE.onLoadDetailDone(roomId, 1, false, false, -1);
                }
                if (callBack != null) {
                    callBack.onSuccess(detail);
                }
            }

            @Override
            public void onError(int code, String message) {
                // On error the caller is told first and the recorder second, the reverse of the
                // success path. The server's code is recorded as given.
                if (callBack != null) {
                    callBack.onError(code, message);
                }
                LiveEnterRecorder.INSTANCE.onLoadDetailDone(roomId, 1, false, false, code);

            }
        }, new ResponseParser<PersonLiveDetail>() {
            @Override
            public PersonLiveDetail success(String response) {
                // This parser catches every Exception, not only JSONException. It builds
                // PersonLiveDetail from the "data" text through its constructor and logs errors
                // under the queryRoomDetailByRoomId tag.
                try {
                    JSONObject dataObj = new JSONObject(response);
                    int retcode = dataObj.optInt("ret");
                    if (dataObj.has("data") && retcode == 0) {
                        PersonLiveDetail detail = new PersonLiveDetail(dataObj.optString("data"));
                        return detail;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("queryRoomDetailByRoomId", "JSONException: ", e);
                }
                return null;
            }
        });
    }

    /**
     * Posts the caller's params. The raw body goes straight to the CheckRestart constructor with
     * no ret check here.
     */
    public static void suggestRestartLiveOrNot(Map<String, String> params, ResultCallback<CheckRestart> callback) {
        basePostRequest(LiveUrls.sharedInstance().recordCheckStopUrl(), params, callback,
                new ResponseParser<CheckRestart>() {
                    @Override
                    public CheckRestart success(String response) {
                        CheckRestart result = new CheckRestart(response);
                        return result;
                    }
                });
    }

    /**
     * Needs a "ret" key equal to 0 and non-empty "data". A Gson mapping error is caught and gives
     * null, but malformed outer JSON is outside that try and throws out of success.
     */
    public static void getAnchorReceiveGiftRecord(Map<String, String> params, ResultCallback<ReceiveGiftRecordList> callback) {
        baseGetRequest(LiveUrls.sharedInstance().giftLiveRecordUrl(), params, callback,
                new ResponseParser<ReceiveGiftRecordList>() {
                    @Override
                    public ReceiveGiftRecordList success(String response) throws Exception {
                        JSONObject dataObj = new JSONObject(response);
                        if (dataObj.has("ret")) {
                            if (dataObj.optInt("ret") == 0 && dataObj.has("data")) {
                                String data = dataObj.optString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    ReceiveGiftRecordList detail = null;
                                    try {
                                        detail = sGson.fromJson(data, ReceiveGiftRecordList.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return detail;
                                }
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Same ret-code parsing as deletePersonLiveRecordById, posted to the record-update URL.
     */
    public static void updatePersonLiveRecordById(Map<String, String> params, ResultCallback<Integer> callback) {
        basePostRequest(LiveUrls.sharedInstance().recordUpdateUrl(), params, callback,
                new ResponseParser<Integer>() {
                    @Override
                    public Integer success(String response) {
                        int retCode = -1;
                        try {
                            JSONObject json = new JSONObject(response);
                            retCode = json.optInt("ret");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return retCode;
                    }
                });
    }

    /**
     * Resolves to true when ret is 0 (or absent, through optInt) and to false for an empty body.
     * Malformed JSON throws out of success.
     */
    public static void setDot(Map<String, String> params, ResultCallback<Boolean> callback) {
        basePostRequest(LiveUrls.sharedInstance().redDotSetUrl(), params, callback,
                new ResponseParser<Boolean>() {
                    @Override
                    public Boolean success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            return 0 == object.optInt("ret");
                        }
                        return false;
                    }
                });
    }

    /**
     * Sends the GET with a null parameter map and maps the whole body onto LiveSimpleData. Any
     * exception gives null.
     */
    public static void setFansDot(ResultCallback<LiveSimpleData> callback) {
        baseGetRequest(LiveUrls.sharedInstance().clubRedpointSetUrl(), null, callback,
                new ResponseParser<LiveSimpleData>() {
                    @Override
                    public LiveSimpleData success(String response) throws Exception {
                        try {
                            LiveSimpleData detail = GsonUtils.fromJson(response, LiveSimpleData.class);
                            return detail;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                });
    }

    /**
     * Posts the no-cache params and reads "data" as a list through GameControlListType. That token
     * carries List<LiveGameControlModel>, which a Class literal cannot express under erasure.
     * Non-zero ret, empty data or a JSON syntax error give null.
     */
    public static void loadGameConfig(ResultCallback<List<LiveGameControlModel>> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        basePostRequest(LiveUrls.sharedInstance().gameConfigUrl(), params, callback,
                new ResponseParser<List<LiveGameControlModel>>() {
                    @Override
                    public List<LiveGameControlModel> success(String response) {
                        try {
                            JSONObject respObj = new JSONObject(response);
                            if (respObj.optInt("ret") == 0 && respObj.has("data")) {
                                String data = respObj.optString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    List<LiveGameControlModel> result
                                            = sGson.fromJson(data, new GameControlListType().getType());
                                    return result;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * The endpoint is picked once per call from the login state: userEntryUrl when logged in and
     * guestEntryUrl otherwise, with the caller's params either way. The result is true only for a
     * parseable body with ret 0; empty or malformed bodies give false.
     */
    public static void userEntryChatRoom(Map<String, String> params, ResultCallback<Boolean> callback) {
        boolean login = UserInfoManager.isLoggedIn();
        String url = login ? LiveUrls.sharedInstance().userEntryUrl() : LiveUrls.sharedInstance().guestEntryUrl();
        basePostRequest(url, params, callback,
                new ResponseParser<Boolean>() {
                    @Override
                    public Boolean success(String response) {
                        if (TextUtils.isEmpty(response)) {
                            return false;
                        }
                        boolean result = false;
                        try {
                            JSONObject respObj = new JSONObject(response);
                            if (respObj.optInt("ret") == 0) {
                                result = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                });
    }

    /**
     * The raw body goes straight to the SceneLiveRealTime constructor with no ret check here.
     */
    public static void queryPersonalLiveRealTime(Map<String, String> params, ResultCallback<SceneLiveRealTime> callback) {
        baseGetRequest(LiveUrls.sharedInstance().realtimeStatUrl(), params, callback,
                new ResponseParser<SceneLiveRealTime>() {
                    @Override
                    public SceneLiveRealTime success(String response) {
                        SceneLiveRealTime result = new SceneLiveRealTime(response);
                        return result;
                    }
                });
    }

    /**
     * Resolves to the room id in "data". It gives -1 when the body is empty, ret is non-zero or
     * data is missing, and optLong gives 0 for non-numeric data. The raw body is logged through
     * LiveLog before any parsing.
     */
    public static void getAdvertiseRoomId(Map<String, String> params, ResultCallback<Long> callback) {
        baseGetRequest(LiveUrls.sharedInstance().openingRecommendUrl(), params, callback,
                new ResponseParser<Long>() {
                    @Override
                    public Long success(String response) throws Exception {
                        LiveCommonUtils2.LiveLog.logInfo("getAdvertiseRoomId: " + response);
                        long roomId = -1;
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject dataObj = new JSONObject(response);
                            if (dataObj.optInt("ret") == 0 && dataObj.has("data")) {
                                roomId = dataObj.optLong("data");
                            }
                        }
                        return roomId;
                    }
                });
    }

    /**
     * Fetches the list from micOnlineListUrl. zegoRoomId is sent under the "liveId" key, while
     * appId and roomId go as decimal strings. An anonymous TypeToken supplies the list type, and
     * any exception gives null.
     */
    public static void queryNormalAudienceList(int appId, long roomId, long zegoRoomId,
                                               ResultCallback<List<QuataTixUserInfo>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", String.valueOf(appId));
        params.put("roomId", String.valueOf(roomId));
        params.put("liveId", String.valueOf(zegoRoomId));
        baseGetRequest(LiveUrls.sharedInstance().micOnlineListUrl(), params, callback,
                new ResponseParser<List<QuataTixUserInfo>>() {
                    @Override
                    public List<QuataTixUserInfo> success(String response) throws Exception {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.optString("data");
                                Type type = new TypeToken<List<QuataTixUserInfo>>() {
                                }.getType();
                                List<QuataTixUserInfo> result = sGson.fromJson(data, type);
                                return result;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * GET with a null parameter map. An empty body or non-zero ret gives null, and malformed JSON
     * throws out of success.
     */
    public static void getUserMicAuthConfig(ResultCallback<AnchorMicConfig> callback) {
        baseGetRequest(LiveUrls.sharedInstance().userMicAuthConfigUrl(), null, callback,
                new ResponseParser<AnchorMicConfig>() {
                    @Override
                    public AnchorMicConfig success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.getString("data");
                                return sGson.fromJson(data, AnchorMicConfig.class);
                            }

                        }
                        return null;
                    }
                });
    }

    /**
     * Same parsing as getUserMicAuthConfig, but the request starts from the no-cache params and
     * maps "data" onto MicWhiteConfig.
     */
    public static void getMicWhiteList(ResultCallback<MicWhiteConfig> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        baseGetRequest(LiveUrls.sharedInstance().groupMicWhiteUrl(), params, callback,
                new ResponseParser<MicWhiteConfig>() {
                    @Override
                    public MicWhiteConfig success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.getString("data");
                                return sGson.fromJson(data, MicWhiteConfig.class);
                            }

                        }
                        return null;
                    }
                });
    }

    /**
     * The trace request id is read once, when the request is built, and captured by the parser.
     * The result and each of its living records are stamped with that same id, not one read at
     * response time.
     */
    public static void getLiveHomeMyAttention(ResultCallback<LiveHomeMyAttention> callback) {
        String xmRequestId = TraceProps.getRequestId2();
        baseGetRequest(LiveUrls.sharedInstance().followHomeUrl(), new HashMap<String, String>(),
                callback, new ResponseParser<LiveHomeMyAttention>() {
                    @Override
                    public LiveHomeMyAttention success(String response) {
                        LiveHomeMyAttention result = null;;
                        try {
                            JSONObject dataObj = new JSONObject(response);
                            if (dataObj.optInt("ret") == 0 && dataObj.has("data")) {
                                String data = dataObj.optString("data");
                                result = sGson.fromJson(data, LiveHomeMyAttention.class);
                            }
                            // Records are stamped only when the result and its living-record list
                            // are both non-null.
                            if (result != null && result.getLivingRecords() != null) {
                                for (LiveRecord record:result.getLivingRecords()) {
                                    record.setXmRequestId(xmRequestId);
                                }
                            }
                            result.setXmRequestId(xmRequestId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                });
    }

    /**
     * Loads a home tab page from a URL the caller supplies. tabType, tabName, single and
     * indexOfList are passed with the raw body to LiveAudioInfoHolderList.parseJson. It uses the
     * five-argument baseGetRequest at the end of this class, whose extra callback only logs errors
     * under a debug tag and ignores success.
     */
    public static void getLiveHomeRecordList(final int tabType, final String tabName,
                                             final String url, final boolean single,
                                             final int indexOfList,
                                             Map<String, String> params, ResultCallback<LiveAudioInfoHolderList> callback) {
        baseGetRequest(url, params,
                callback, new ResponseParser<LiveAudioInfoHolderList>() {
                    @Override
                    public LiveAudioInfoHolderList success(String response) {

                        LiveAudioInfoHolderList data = LiveAudioInfoHolderList.parseJson(tabType, tabName,
                                single, indexOfList, response);
                        return data;
                    }
                }, new ResultCallback<LiveAudioInfoHolderList>() {

                    @Override
                    public void onError(int code, String message) {
                        Logger.d("qmc_test7", "code:" + code + ",message:" + message);
                    }

                    @Override
                    public void onSuccess(@Nullable LiveAudioInfoHolderList liveAudioInfoHolderList) {

                    }
                }
        );
    }

    /**
     * Grid variant of getLiveHomeRecordList. It uses the same caller URL and the same logging
     * extra callback, but parses with parseJsonForGrid using only tabType and tabName.
     */
    public static void getLiveHomeRecordForGrid(final int tabType, final String tabName,
                                                final String url,
                                                Map<String, String> params, ResultCallback<LiveAudioInfoHolderList> callback) {
        baseGetRequest(url, params,
                callback, new ResponseParser<LiveAudioInfoHolderList>() {
                    @Override
                    public LiveAudioInfoHolderList success(String response) {

                        LiveAudioInfoHolderList data = LiveAudioInfoHolderList.parseJsonForGrid(tabType, tabName,
                                response);
                        return data;
                    }
                }, new ResultCallback<LiveAudioInfoHolderList>() {

                    @Override
                    public void onError(int code, String message) {
                        Logger.d("qmc_test7", "code:" + code + ",message:" + message);
                    }

                    @Override
                    public void onSuccess(@Nullable LiveAudioInfoHolderList liveAudioInfoHolderList) {

                    }
                }
        );
    }

    /**
     * Parsing, including any ret handling, is left to GalvoVioList.parseJson on the raw body.
     */
    public static void getFavoriteList(Map<String, String> params, ResultCallback<GalvoVioList> callback) {
        baseGetRequest(LiveUrls.sharedInstance().favoriteLiveGalvoVioUrl(), params, callback,
                new CommonRequestM.ResponseParser<GalvoVioList>() {
            @Override
            public GalvoVioList success(String response) throws Exception {
                GalvoVioList result = GalvoVioList.parseJson(response);
                return result;
            }
        });
    }

    /**
     * Stamps each non-null record with the trace request id, read afresh for every record. A null
     * or empty list is a no-op.
     */
    private static void setLiveRecordXmRequestId(List<LiveRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        for (LiveRecord record:records) {
            if (record != null) {
                record.setXmRequestId(TraceProps.getRequestId2());
            }
        }
    }

    /**
     * Unlike getLiveHomeMyAttention, the request id is read at parse time. It is applied to the
     * result and, through setLiveRecordXmRequestId, to the living, unliving and recommended record
     * lists. Any exception is caught and the result as assigned so far is returned, which is null
     * if the error came before mapping.
     */
    public static void getLiveHomeMyContent(ResultCallback<LiveFollowListContent> callback) {
        baseGetRequest(LiveUrls.sharedInstance().followContentUrl(), new HashMap<String, String>(),
                callback, new ResponseParser<LiveFollowListContent>() {
                    @Override
                    public LiveFollowListContent success(String response) {
                        LiveFollowListContent result = null;;
                        try {
                            JSONObject dataObj = new JSONObject(response);
                            if (dataObj.optInt("ret") == 0 && dataObj.has("data")) {
                                String data = dataObj.optString("data");
                                result = sGson.fromJson(data, LiveFollowListContent.class);
                            }
                            if (result != null) {
                                result.setXmRequestId(TraceProps.getRequestId2());
                                setLiveRecordXmRequestId(result.getLivingRecords());
                                setLiveRecordXmRequestId(result.getUnLivingRecords());
                                setLiveRecordXmRequestId(result.getRecRecords());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                });
    }

    /**
     * Maps the "data" object onto PKSettingInfo. Non-zero ret or missing data gives null; a JSON
     * syntax error is caught, but a Gson error is not a JSONException.
     */
    public static void getPKSettingInfo(ResultCallback<PKSettingInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().pkConfigBasisUrl(), new HashMap<>(),
                callback, new ResponseParser<PKSettingInfo>() {
                    @Override
                    public PKSettingInfo success(String response) {
                        PKSettingInfo result = null;
                        try {
                            JSONObject dataObj = new JSONObject(response);
                            if (dataObj.optInt("ret") == 0 && dataObj.has("data")) {
                                String data = dataObj.optString("data");
                                result = sGson.fromJson(data, PKSettingInfo.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                });

    }

    /**
     * Same ret and data checks as most parsers here, but "data" is mapped with JsonUtils.parseJson
     * instead of sGson. An empty body gives null.
     */
    public static void getPkVoicePenalty(Map<String, String> params, ResultCallback<LiveVoicePenaltyInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().penaltyUrl(), params,
                callback, new ResponseParser<LiveVoicePenaltyInfo>() {
                    @Override
                    public LiveVoicePenaltyInfo success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.optString("data");
                                return JsonUtils.parseJson(data, LiveVoicePenaltyInfo.class);
                            }

                        }
                        return null;
                    }
                });
    }

    /**
     * Posts the rejection with the given anchor's uid under the "inviterUid" key, on top of the
     * no-cache params. A non-empty body resolves to whether ret is 0.
     */
    public static void rejectInvitePk(long anchorUid,ResultCallback<Boolean> callback){
        Map<String,String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("inviterUid", String.valueOf(anchorUid));
        basePostRequest(LiveUrls.sharedInstance().rejectInvitationUrl(), params,
                callback, new ResponseParser<Boolean>() {
                    @Override
                    public Boolean success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            return object.optInt("ret") == 0;
                        }
                        return null;
                    }
                });
    }
    /**
     * Posts a JSON body built by sGson. roomId goes under "liveId" and inviterId under both
     * "inviterId" and "inviteUserId", all as JSON numbers; for example, roomId 7 and inviterId 3
     * give liveId 7, inviterId 3 and inviteUserId 3. The result is true only for a parseable body
     * with ret 0; empty or malformed bodies give false.
     */
    public static void setInviterBlackList(long roomId,long inviterId,ResultCallback<Boolean> callback){
        Map<String,Object> params = new HashMap<>();
        params.put("liveId", roomId);
        params.put("inviterId", inviterId);
        params.put("inviteUserId", inviterId);
        basePostRequestWithStr(LiveUrls.sharedInstance().setInviterBlacklistUrl(), sGson.toJson(params),
                callback, new ResponseParser<Boolean>() {
                    @Override
                    public Boolean success(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject object = new JSONObject(response);
                                return object.optInt("ret") == 0;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        return false;
                    }
                });
    }

    /**
     * Posts a JSON body with anchorUid as the number under "fmId" to the mic PK search URL.
     * Non-empty "data" is read as a list of AnchorInvitedInfo through InviteInfoListType, and
     * anything else gives null.
     */
    public static void queryInviteInfo(long anchorUid, ResultCallback<List<AnchorInvitedInfo>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("fmId", anchorUid);
        basePostRequestWithStr(LiveUrls.sharedInstance().micPkSearchUrl(), sGson.toJson(params),
                callback, new ResponseParser<List<AnchorInvitedInfo>>() {
                    @Override
                    public List<AnchorInvitedInfo> success(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int retCode = json.optInt("ret");
                            if (retCode == 0 && json.has("data") && !TextUtils.isEmpty(json.optString("data"))) {
                                return sGson.fromJson(json.optString("data"), new InviteInfoListType().getType());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * Here ret must be present alongside "data", but its value is not compared with 0. So any ret
     * with data is mapped onto LiveAnchorAiConfigInfo, and a JSON syntax error gives null.
     */
    public static void getAiConfigInfo(ResultCallback<LiveAnchorAiConfigInfo> callback){
        Map<String,String> params = LiveCommonUtils2.createNoCacheParams();
        baseGetRequest(LiveUrls.sharedInstance().aiQueryConfigUrl(),params,callback,
                new ResponseParser<LiveAnchorAiConfigInfo>() {
                    @Override
                    public LiveAnchorAiConfigInfo success(String response) {
                        LiveAnchorAiConfigInfo data = null;
                        try {
                            JSONObject object = new JSONObject(response);
                            if(object.has("ret") && object.has("data")){
                                if(object.has("data")) {
                                    data = sGson.fromJson(object.optString("data"), LiveAnchorAiConfigInfo.class);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return data;
                    }
                });
    }

    /**
     * Same presence-only ret check as getAiConfigInfo, sent with a null parameter map and mapped
     * onto LiveAnchorAiHelperInfo.
     */
    public static void aiEnableStatus(ResultCallback<LiveAnchorAiHelperInfo> callback){
        baseGetRequest(LiveUrls.sharedInstance().aiQueryEnableStatusUrl(),null,callback,
                new ResponseParser<LiveAnchorAiHelperInfo>() {
                    @Override
                    public LiveAnchorAiHelperInfo success(String response) {
                        LiveAnchorAiHelperInfo data = null;
                        try {
                            JSONObject object = new JSONObject(response);
                            if(object.has("ret") && object.has("data")){
                                data = sGson.fromJson(object.optString("data"), LiveAnchorAiHelperInfo.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return data;
                    }
                });
    }

    /**
     * Parsing, including any ret handling, is left to LiveParentCategoryList.parseJson on the raw
     * body.
     */
    public static void getLiveParentCategoryInfos(Map<String, String> params, ResultCallback<LiveParentCategoryList> callback) {
        baseGetRequest(LiveUrls.sharedInstance().liveParentCategoryUrl(), params,
                callback, new ResponseParser<LiveParentCategoryList>() {
                    @Override
                    public LiveParentCategoryList success(String response) {
                        LiveParentCategoryList data = LiveParentCategoryList.parseJson(response);
                        return data;
                    }
                });
    }

    /**
     * Requires ret 0 and a "data" key, then passes the data text to the AdminFollowListM
     * constructor. Malformed JSON throws out of success.
     */
    public static void queryMyFollowings(Map<String, String> params, ResultCallback<AdminFollowListM> callback) {
        baseGetRequest(LiveUrls.sharedInstance().followingSearchUrl(), params, callback,
                new ResponseParser<AdminFollowListM>() {
                    @Override
                    public AdminFollowListM success(String response) throws Exception {
                        JSONObject json = new JSONObject(response);
                        int retCode = json.optInt("ret");
                        if (retCode == 0 && json.has("data")) {
                            return new AdminFollowListM(json.optString("data"));
                        }
                        return null;
                    }
                });
    }

    /**
     * anchorUid is sent as "officialUid". playSource is sent only when positive and cid only when
     * non-empty, so playSource 0 with an empty cid sends officialUid alone. "data" is mapped with
     * GsonUtils.
     */
    public static void queryOfficialLiveRoom(long anchorUid, int playSource, String cid, ResultCallback<QueryOfficialRoomInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("officialUid", String.valueOf(anchorUid));
        if (playSource > 0) {
            params.put("playSource", String.valueOf(playSource));
        }
        if (!TextUtils.isEmpty(cid)) {
            params.put("cid", String.valueOf(cid));
        }
        baseGetRequest(LiveUrls.sharedInstance().favoriteOfficialUrl(), params, callback,
                new ResponseParser<QueryOfficialRoomInfo>() {
                    @Override
                    public QueryOfficialRoomInfo success(String response) throws Exception {
                        JSONObject object = new JSONObject(response);
                        if (object.optInt("ret") == 0 && object.has("data")) {
                            String data = object.optString("data");
                            return GsonUtils.fromJson(data, QueryOfficialRoomInfo.class);
                        }
                        return null;
                    }
                });
    }

    /**
     * Resolves to the compliance text inside "data". A ret of 0 with data parsed into
     * PrileTecComplianceInfo gives its getContent() value. Every other non-throwing case gives an
     * empty string rather than null.
     */
    public static void getComplianceContent(ResultCallback<String> callback) {
        baseGetRequest(LiveUrls.sharedInstance().complianceInfoUrl(), null, callback,
                new ResponseParser<String>() {
                    @Override
                    public String success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.optString("data");
                                PrileTecComplianceInfo info = JsonUtils.parseJson(data, PrileTecComplianceInfo.class);
                                if (info != null) {
                                    return info.getContent();
                                }
                            }
                        }
                        return "";
                    }
                });
    }

    /**
     * An empty body gives null. With ret 0 and "data" present, the data is mapped onto
     * PrileTecRankConfig through JsonUtils; malformed JSON throws.
     */
    public static void getPkRankConfig(ResultCallback<PrileTecRankConfig> callback) {
        baseGetRequest(LiveUrls.sharedInstance().pkConfigUrl(), null, callback,
                new ResponseParser<PrileTecRankConfig>() {
                    @Override
                    public PrileTecRankConfig success(String response) throws Exception {
                        if (TextUtils.isEmpty(response)) {
                            return null;
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                            String data = jsonObject.optString("data");
                            return JsonUtils.parseJson(data, PrileTecRankConfig.class);
                        }
                        return null;
                    }
                });
    }

    /**
     * There is no empty-body check. The data text is handed to FlowCardInfoModel.parse, and
     * malformed or empty JSON throws out of success.
     */
    public static void getFlowCardInfo(ResultCallback<FlowCardInfoModel> callback) {
        baseGetRequest(LiveUrls.sharedInstance().trafficCardRoomQueryUrl(), null, callback,
                new ResponseParser<FlowCardInfoModel>() {
                    @Override
                    public FlowCardInfoModel success(String response) throws Exception {
                        JSONObject object = new JSONObject(response);
                        if (object.optInt("ret") == 0 && object.has("data")) {
                            return FlowCardInfoModel.parse(object.optString("data"));
                        }
                        return null;
                    }
                });
    }

    /**
     * An empty body, non-zero ret or missing data give null. Otherwise the data text goes to
     * PkBuffAndPropInfo.parse.
     */
    public static void getPkBuffedAndPropInfo(Map<String, String> params, ResultCallback<PkBuffAndPropInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().buffAndPropUrl(), params,
                callback, new ResponseParser<PkBuffAndPropInfo>() {
                    @Override
                    public PkBuffAndPropInfo success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                return PkBuffAndPropInfo.parse(object.optString("data"));
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Starts from the no-cache params and maps "data" onto PkRuleModel with sGson. An empty body
     * or non-zero ret gives null.
     */
    public static void getPkRulePage(ResultCallback<PkRuleModel> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        baseGetRequest(LiveUrls.sharedInstance().pkRankingRuleUrl(), params, callback,
                new ResponseParser<PkRuleModel>() {
                    @Override
                    public PkRuleModel success(String response) throws Exception {
                        if (TextUtils.isEmpty(response)) {
                            return null;
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                            String data = jsonObject.optString("data");
                            return sGson.fromJson(data, PkRuleModel.class);
                        }
                        return null;
                    }
                });
    }

    /**
     * Needs ret 0 and non-empty "data" to map PrileTecStatusInfo. A JSON syntax error gives null.
     */
    public static void getPkStatusInfo(ResultCallback<PrileTecStatusInfo> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        baseGetRequest(LiveUrls.sharedInstance().pkStatusInfoUrl(), params, callback,
                new ResponseParser<PrileTecStatusInfo>() {
                    @Override
                    public PrileTecStatusInfo success(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            int retCode = json.optInt("ret");
                            if (retCode == 0 && json.has("data") && !TextUtils.isEmpty(json.optString("data"))) {
                                return sGson.fromJson(json.optString("data"), PrileTecStatusInfo.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * Null parameter map. "data" is mapped with JsonUtils, and an empty body or non-zero ret gives
     * null.
     */
    public static void getPkQualifier(ResultCallback<LiveQualifierEnterInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().annualQualifierUrl(), null, callback,
                new ResponseParser<LiveQualifierEnterInfo>() {
                    @Override
                    public LiveQualifierEnterInfo success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.optString("data");
                                return JsonUtils.parseJson(data, LiveQualifierEnterInfo.class);
                            }

                        }
                        return null;
                    }
                });
    }

    /**
     * Maps "data" onto PkContributeListModel when ret is 0. An empty body gives null, and
     * malformed JSON throws.
     */
    public static void queryPkContributeList(Map<String, String> params, ResultCallback<PkContributeListModel> callback) {
        baseGetRequest(LiveUrls.sharedInstance().roundListUrl(), params, callback,
                new ResponseParser<PkContributeListModel>() {
                    @Override
                    public PkContributeListModel success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.optString("data");
                                return sGson.fromJson(data, PkContributeListModel.class);
                            }

                        }
                        return null;
                    }
                });
    }

    /**
     * Returns the raw "data" text unchanged for the given mode. optString turns an object in data
     * into its JSON text. A non-zero ret or an empty body gives null.
     */
    public static void getRankPkFAQ(int mode, ResultCallback<String> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("mode", String.valueOf(mode));
        baseGetRequest(LiveUrls.sharedInstance().rankingFaqUrl(), params, callback,
                new ResponseParser<String>() {
                    @Override
                    public String success(String response) throws Exception {
                        if (TextUtils.isEmpty(response)) {
                            return null;
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                            String data = jsonObject.optString("data");
                            return data;
                        }
                        return null;
                    }
                });
    }

    /**
     * Maps "data" onto PkReportInfo when ret is 0. An empty body gives null, and malformed JSON
     * throws.
     */
    public static void getRankPkReport(Map<String, String> params, ResultCallback<PkReportInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().pkReportUrl(), params, callback,
                new ResponseParser<PkReportInfo>() {
                    @Override
                    public PkReportInfo success(String response) throws Exception {
                        if (TextUtils.isEmpty(response)) {
                            return null;
                        }
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                            String data = jsonObject.optString("data");
                            return sGson.fromJson(data, PkReportInfo.class);
                        }
                        return null;
                    }
                });
    }

    /**
     * Sends sortSwitch as "true" or "false" on a GET. The result is true only when the body has an
     * explicit ret key equal to 0, so a body without ret gives false here. Malformed JSON throws.
     */
    public static void liveHomeFollowSortSwitch(boolean sortSwitch, ResultCallback<Boolean> resultCallback){
        Map<String,String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("sortSwitch",String.valueOf(sortSwitch));
        baseGetRequest(LiveUrls.sharedInstance().followSortSwitchUrl(), params, resultCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                JSONObject respObj = new JSONObject(response);
                if (respObj.has("ret") && respObj.optInt("ret") == 0) {
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Resolves to a two-element list in fixed order: index 0 is data.permission and index 1 is
     * data.blackCheck, each false when its key is missing. For an empty body, non-zero ret or
     * missing data, the list is empty, not null.
     */
    public static void checkLiveAudioFriendModePassport(ResultCallback<List<Boolean>> resultCallback){
        baseGetRequest(LiveUrls.sharedInstance().friendshipModeCheckUrl(), new HashMap<>(), resultCallback, new ResponseParser<List<Boolean>>() {
            @Override
            public List<Boolean> success(String response) throws Exception {
                List<Boolean> states = new ArrayList<>();
                if(!TextUtils.isEmpty(response)){
                    JSONObject object = new JSONObject(response);
                    if(object.optInt("ret") == 0 && object.has("data")){
                        String data = object.optString("data");
                        // data is re-parsed from its text form, so a data value that is not a JSON
                        // object makes this throw out of success.
                        JSONObject dataObject = new JSONObject(data);
                        states.add(dataObject.optBoolean("permission"));
                        states.add(dataObject.optBoolean("blackCheck"));
                    }
                }
                return states;
            }
        });
    }

    /**
     * Starts from the no-cache params and maps "data" onto LiveAnchorTodoListModel when ret is 0.
     * An empty body gives null.
     */
    public static void getLiveAnchorTodoList(ResultCallback<LiveAnchorTodoListModel> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        baseGetRequest(LiveUrls.sharedInstance().anchorTodoUrl(), params, callback,
                new ResponseParser<LiveAnchorTodoListModel>() {
                    @Override
                    public LiveAnchorTodoListModel success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.optString("data");
                                return sGson.fromJson(data, LiveAnchorTodoListModel.class);
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Resolves to the "data" boolean when ret is 0, defaulting to false when data is missing or
     * not a boolean. An empty body or non-zero ret also gives false.
     */
    public static void getMicPkWhiteList(Map<String, String> params, ResultCallback<Boolean> callback) {
        baseGetRequest(LiveUrls.sharedInstance().micPkWhitelistUrl(), params, callback,
                new ResponseParser<Boolean>() {
                    @Override
                    public Boolean success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject json = new JSONObject(response);
                            int retCode = json.optInt("ret");
                            if (retCode == 0) {
                                return json.optBoolean("data", false);
                            }
                        }
                        return false;
                    }
                });
    }

    /**
     * currentUserType is "2" for the anchor and "1" for anyone else. playSource and itemId come
     * from idTypeProvinceCity and idProvinceCity only when those are positive. For example,
     * isAnchor false with 3 and 0 sends currentUserType 1 and playSource 3, without itemId. "data"
     * is read as a FunctionButton list, and any exception gives null.
     */
    public static void queryLiveRoomBottomButtons(long roomAnchorId, int bizType, long liveRoomId, boolean isAnchor, int idTypeProvinceCity, int idProvinceCity, ResultCallback<List<FunctionButton>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", String.valueOf(roomAnchorId));
        params.put("bizType", String.valueOf(bizType));
        params.put("roomId", String.valueOf(liveRoomId));
        if (isAnchor) {
            params.put("currentUserType", "2");
        } else {
            params.put("currentUserType", "1");
        }
        if (idTypeProvinceCity > 0) {
            params.put("playSource", String.valueOf(idTypeProvinceCity));
        }
        if (idProvinceCity > 0) {
            params.put("itemId", String.valueOf(idProvinceCity));
        }

        baseGetRequest(LiveUrls.sharedInstance().frequentlyFunctionsUrl(), params, callback,
                new ResponseParser<List<FunctionButton>>() {
                    @Override
                    public List<FunctionButton> success(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                int retCode = json.optInt("ret");
                                if (json.has("data") && retCode == 0) {
                                    return sGson.fromJson(json.optString("data"), new FunctionButtonListType().getType());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                });

    }

    /**
     * Asks for the full PK search history by adding queryAll "true" to the no-cache params.
     * Non-empty data is read as a PrileTecSearchRecordModel list through PkSearchRecordListType.
     */
    public static void searchHistory(ResultCallback<List<PrileTecSearchRecordModel>> resultCallback) {
        Map<String, String> map = LiveCommonUtils2.createNoCacheParams();
        map.put("queryAll", String.valueOf(true));
        baseGetRequest(LiveUrls.sharedInstance().pkSearchHistoryUrl(), map, resultCallback, new ResponseParser<List<PrileTecSearchRecordModel>>() {
            @Override
            public List<PrileTecSearchRecordModel> success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int retCode = json.optInt("ret");
                    if (retCode == 0 && json.has("data") && !TextUtils.isEmpty(json.optString("data"))) {
                        return sGson.fromJson(json.optString("data"), new PkSearchRecordListType().getType());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Posts the no-cache params. A non-empty body resolves to whether ret is 0.
     */
    public static void clearMicPkHistory(ResultCallback<Boolean> resultCallback) {
        Map<String, String> map = LiveCommonUtils2.createNoCacheParams();
        basePostRequest(LiveUrls.sharedInstance().clearMicPkHistoryUrl(), map, resultCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject json = new JSONObject(response);
                    int retCode = json.optInt("ret");
                    return retCode == 0;
                }
                return null;
            }
        });
    }

    /**
     * GET with a null parameter map. Non-empty data is read as an AnchorInvitedInfo list through
     * MicPkHistoryListType, and anything else gives null.
     */
    public static void getMicPkHistory(ResultCallback<List<AnchorInvitedInfo>> resultCallback) {
        baseGetRequest(LiveUrls.sharedInstance().pkSearchHistoryMicUrl(), null, resultCallback, new ResponseParser<List<AnchorInvitedInfo>>() {
            @Override
            public List<AnchorInvitedInfo> success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int retCode = json.optInt("ret");
                    if (retCode == 0 && json.has("data") && !TextUtils.isEmpty(json.optString("data"))) {
                        return sGson.fromJson(json.optString("data"), new MicPkHistoryListType().getType());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Posts to clearMicPkHistoryUrl with the same params and the same parsing as
     * clearMicPkHistory.
     */
    public static void searchHistoryClear(ResultCallback<Boolean> resultCallback) {
        Map<String, String> map = LiveCommonUtils2.createNoCacheParams();
        basePostRequest(LiveUrls.sharedInstance().clearMicPkHistoryUrl(), map, resultCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject json = new JSONObject(response);
                    int retCode = json.optInt("ret");
                    return retCode == 0;
                }
                return null;
            }
        });
    }

    /**
     * Sends an empty map and reads "data" as a LiveCategoryInfo list through an anonymous
     * TypeToken. There is no empty-body check, so an empty or malformed body throws.
     */
    public static void queryCategoryTabs(ResultCallback<List<LiveCategoryInfo>> resultCallback) {
        Map<String,String> params = new HashMap<>();
        baseGetRequest(LiveUrls.sharedInstance().liveChannelUrl(), params, resultCallback,
                new ResponseParser<List<LiveCategoryInfo>>() {
                    @Override
                    public List<LiveCategoryInfo> success(String response) throws Exception {
                        JSONObject json = new JSONObject(response);

                        if (json.optInt("ret") == 0 && json.has("data")) {
                            return sGson.fromJson(json.optString("data"), new TypeToken<List<LiveCategoryInfo>>() {}.getType());
                        }

                        return null;
                    }
                });
    }

    /**
     * Both flags are turned into strings before serialization, so the JSON body carries them as
     * strings; for example, 1 and 0 give "acceptanchor":"1" and "acceptgroupmic":"0". The result
     * is true only for a parseable body with ret 0.
     */
    public static void modifyUserMicAuthConfig(int acceptAnchor, int acceptGroupMic, ResultCallback<Boolean> resultCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("acceptanchor", acceptAnchor + "");
        map.put("acceptgroupmic", acceptGroupMic + "");
        basePostRequestWithStr(LiveUrls.sharedInstance().setUserMicAuthConfigUrl(), sGson.toJson(map), resultCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(response);
                        int retCode = json.optInt("ret");
                        return retCode == 0;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Posts the target uid and record id. A non-empty body is mapped whole onto LiveSimpleData,
     * and an empty one gives null.
     */
    public static void kickOutUser(long targetUid, long recordId, ResultCallback<LiveSimpleData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("targetUid", String.valueOf(targetUid));
        params.put("recordId", String.valueOf(recordId));
        basePostRequest(LiveUrls.sharedInstance().kickOutUrl(), params, callback,
                new ResponseParser<LiveSimpleData>() {
                    @Override
                    public LiveSimpleData success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            return sGson.fromJson(response, LiveSimpleData.class);
                        }
                        return null;
                    }
                });
    }

    /**
     * Starts from the no-cache params plus liveId and maps "data" onto MicStreamInfo when ret is
     * 0. An empty body gives null.
     */
    public static void loadMicStreamInfo(long liveId, ResultCallback<MicStreamInfo> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("liveId", String.valueOf(liveId));
        baseGetRequest(LiveUrls.sharedInstance().lamiaZegoJoinMicUrl(), params, callback,
                new ResponseParser<MicStreamInfo>() {
                    @Override
                    public MicStreamInfo success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("ret") == 0 && object.has("data")) {
                                String data = object.getString("data");
                                return sGson.fromJson(data, MicStreamInfo.class);
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Posts muteOpponent as "true" or "false". The whole body is mapped onto LiveSimpleData with
     * no empty check or try, so a mapping error throws out of success.
     */
    public static void mutePkAnchor(boolean muteOpponent, ResultCallback<LiveSimpleData> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("muteOpponent", String.valueOf(muteOpponent));
        basePostRequest(LiveUrls.sharedInstance().pkConfigMuteUrl(), params, callback,
                new ResponseParser<LiveSimpleData>() {
                    @Override
                    public LiveSimpleData success(String response) throws Exception {
                        return sGson.fromJson(response, LiveSimpleData.class);
                    }
                });
    }

    /**
     * Uses NobleUrls rather than LiveUrls and returns the raw response string untouched. appId,
     * roomId and anchorUid are added to the no-cache params.
     */
    public static void requestGuardExpireMessage(int appId, long roomId, long anchorUid, ResultCallback<String> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("appId", String.valueOf(appId));
        params.put("roomId", String.valueOf(roomId));
        params.put("anchorUid", String.valueOf(anchorUid));
        basePostRequest(NobleUrls.getInstance().getExpirationNoticeUrl(), params, callback,
                new ResponseParser<String>() {
                    @Override
                    public String success(String response) throws Exception {
                        return response;
                    }
                });
    }

    /**
     * GET with selected as "true" or "false". It resolves to the ret code, gives -1 for an empty
     * body and throws for malformed JSON.
     */
    public static void switchBottomLittleGiftButton(boolean selected, ResultCallback<Integer> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("selected", String.valueOf(selected));
        baseGetRequest(LiveUrls.sharedInstance().littleGiftPopupUrl(), params, callback,
                new ResponseParser<Integer>() {
                    @Override
                    public Integer success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            return new JSONObject(response).optInt("ret");
                        }
                        return -1;
                    }
                });
    }

    // Same as the four-argument form, with the default request config and an extra result callback.
    public static <T> void baseGetRequest(String url, Map<String, String> params, ResultCallback<T> callback,
                                          ResponseParser<T> parser, ResultCallback<T> extraCallback) {
        CommonRequestM.baseGetRequest(url, params, callback, parser, AppConfig2.DEFAULT_REQUEST_TYPE, null, extraCallback);
    }
}
