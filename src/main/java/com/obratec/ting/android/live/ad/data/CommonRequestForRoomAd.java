/*
 * Static GET helpers for live room ad and operation data. Each hands a URL, query parameters and
 * the caller's callback to the inherited baseGetRequest, together with a parser that turns the raw
 * response text into the callback's result. Parsers that read "data" first require "ret" to be 0,
 * and they stamp the id from TraceProps.getRequestId2 onto the parsed models. Most parsers answer
 * null or false for empty or malformed bodies instead of throwing.
 */
package com.obratec.ting.android.live.ad.data;

import android.text.TextUtils;

import app.liveurl.LiveUrls;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.live.ad.data.goods.LiveSpeakingGoodsInfo;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import org.json.JSONObject;

/**
 * 直播间广告相关接口
 */
public class CommonRequestForRoomAd extends CommonRequestM {

    /**
     * 获取直播的公共操作位数据
     *
     * @param url      接口地址
     * @param params   请求参数
     * @param callBack 回调
     */
    public static void getLiveRoomOperationInfo(String url,
                                                Map<String, String> params,
                                                ResultCallback<OperationInfo> callBack) {
        // OperationInfo.parse never returns null, so after a failed parse the callback gets an
        // empty OperationInfo that carries only the request id.
        baseGetRequest(url, params, callBack, new ResponseParser<OperationInfo>() {
            @Override
            public OperationInfo success(String response) throws Exception {
                return OperationInfo.parse(response);
            }
        });
    }

    public static void getCourseOperationInfo(String url,
                                              Map<String, String> params,
                                              ResultCallback<List<CourseOperatorItemInfo>> callBack) {
        baseGetRequest(url, params, callBack, new ResponseParser<List<CourseOperatorItemInfo>>() {
            @Override
            public List<CourseOperatorItemInfo> success(String response) throws Exception {
                // An empty body, a missing or non-zero "ret", unparsable JSON and an empty list
                // all give null, so callers see a single no-data case.
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        // Read once, so every item of this response shares one request id.
                        String reqId = TraceProps.getRequestId2();
                        String dataStr = jsonObject.optString("data");
                        // The TypeToken keeps the generic List element type, which a plain class
                        // literal cannot express.
                        List<CourseOperatorItemInfo> list = sGson.fromJson(dataStr, new TypeToken<List<CourseOperatorItemInfo>>() {
                        }.getType());
                        if (list == null || list.isEmpty()) {
                            return null;
                        }
                        // Null entries are skipped here but stay in the returned list.
                        for (CourseOperatorItemInfo itemInfo: list) {
                            if (itemInfo != null) {
                                itemInfo.xmRequestId = reqId;
                            }
                        }

                        return list;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return null;
            }
        });
    }

    /**
     * 获取讲解详情
     */
    public static void getExplainGoodsInfo(int appId, long anchorUid, long roomId,
                                                          ResultCallback<LiveSpeakingGoodsInfo> callBack) {
        // Ids go out as decimal strings; capacity 3 fits the three keys.
        Map<String, String> map = new HashMap<>(3);
        map.put("anchorUid", anchorUid + "");
        map.put("roomId", roomId + "");
        map.put("appId", appId + "");
        baseGetRequest(LiveUrls.sharedInstance().speakingGoodsUrl(), map, callBack, parseData -> {
            LiveSpeakingGoodsInfo speakingGoodsInfo = null;
            try {
                JSONObject jsonObject = new JSONObject(parseData);
                // optInt gives 0 when "ret" is absent, so a body without "ret" still passes if
                // "data" is a non-empty string.
                if (jsonObject.optInt("ret") == 0
                        && jsonObject.has("data")
                        && !TextUtils.isEmpty(jsonObject.optString("data"))) {
                    speakingGoodsInfo = GsonUtils.gson.fromJson(jsonObject.optString("data"), LiveSpeakingGoodsInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request id is attached only after a successful parse; otherwise null is passed
            // on as the result.
            if (speakingGoodsInfo != null) {
                speakingGoodsInfo.xmRequestId = TraceProps.getRequestId2();
            }
            return speakingGoodsInfo;
        });
    }

    /**
     * 埋点直播广告点击事件
     */
    public static void reportAdPromotionClickEvent(String cid,
                                                   String payload,
                                                   long liveId,
                                                   long anchorId,
                                                   final ResultCallback<Boolean> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", cid);
        map.put("liveId", String.valueOf(liveId));
        map.put("anchorUid", String.valueOf(anchorId));
        map.put("payLoad", payload);
        baseGetRequest(LiveUrls.sharedInstance().productClickUrl(), map, callBack,
                parseData -> {
                    // An empty body answers false. A non-empty body that is not JSON makes the
                    // constructor throw out of this parser, unlike the other parsers here.
                    if (TextUtils.isEmpty(parseData)) {
                        return false;
                    }
                    JSONObject jsonObject = new JSONObject(parseData);
                    // optInt yields 0 for a missing "ret", so any JSON object without it counts as
                    // success.
                    return jsonObject.optInt("ret") == 0;
                });
    }

    public static void calculateGoShopping(int appId, long roomId, final ResultCallback<Boolean> callBack) {
        Map<String, String> params = new HashMap<>(1);
        params.put("roomId", roomId + "");
        String calculateGoShoppingUrl;
        // appId 1 or 4 uses the live shopping URL, and any other value, for example 2, uses the
        // course one; only roomId is sent.
        if (appId == 1 || appId == 4) {
            calculateGoShoppingUrl = LiveUrls.sharedInstance().liveShoppingUrl();
        } else {
            calculateGoShoppingUrl = LiveUrls.sharedInstance().getCourseLiveGoShoppingUrl();
        }
        baseGetRequest(calculateGoShoppingUrl, params, callBack, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    // A missing "ret" reads as 0 and gives true, while unparsable text is caught
                    // and gives false.
                    return ret == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

}
