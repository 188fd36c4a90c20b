/*
 * Static request helpers for pay, recharge, trade-record and follow-list endpoints, built on the
 * inherited baseGetRequest and basePostRequest. Each method picks a URL from AddressConfig or
 * ServerUrlConfig and may add parameters to it. It then passes an anonymous ResponseParser whose
 * success method turns the raw response string into the callback's result type. The parsers differ
 * in how they handle empty bodies and error codes: some return null, one returns an empty model,
 * and some call callback.onError themselves.
 */
package app.pay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.anchor.Anchor;
import com.obratec.ting.android.host.model.base.ListModeBase;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.main.model.pay.CashRecordModel;
import com.obratec.ting.android.main.model.pay.DealRecord;
import com.obratec.ting.android.main.model.pay.TradeRecordTab;
import com.obratec.ting.android.main.model.pay.XiDiamond;
import com.obratec.ting.android.xmutil.Logger;

import address.AddressConfig;

import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRequest extends CommonRequestM {

    /**
     * 查询交易记录
     *
     * @param paramMap 业务参数
     * @param callback 结果回调
     */
    public static void getDealRecords(Map<String, String> paramMap, ResultCallback<DealRecord> callback) {
        StringBuilder sb = new StringBuilder();
        String url = AddressConfig.getInstance().getTradeRecordUrl();
        if (paramMap != null) {
            long time = System.currentTimeMillis();
            // Builds the path from three map values, with a millisecond timestamp as the last
            // segment so every call gives a distinct URL. For example, accounttypeid=1, pageid=2
            // and pagesize=20 give url + "accounttypeid/1/pageid/2/pagesize/20/<millis>". A
            // missing key appends the text "null" for that segment.
            sb.append(url).append("accounttypeid/").append(paramMap.get("accounttypeid")).append("/").append("pageid/").append(paramMap.get("pageid")).append("/").append("pagesize/").append(paramMap.get("pagesize")).append("/").append(time);
        }
        baseGetRequest(sb.toString(), null, callback, new ResponseParser<DealRecord>() {
            @Override
            public DealRecord success(String response) throws Exception {

                if (TextUtils.isEmpty(response)) {
                    // An empty body gives an empty DealRecord rather than null, unlike the other
                    // parsers here.
                    return new DealRecord();
                }

                return sGson.fromJson(response, DealRecord.class);
            }
        });
    }

    public static void queryBooleanStatus(ResultCallback<Boolean> callback) {
        String url = AddressConfig.getInstance().getInvoiceUrl();
        baseGetRequest(url, null, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {

                JSONObject json = new JSONObject(response);
                Logger.d("devlog", "content:" + response);
                // Yields false when "data" is absent or cannot be read as a boolean; a body that
                // is not JSON makes the constructor above throw instead.
                return json.optBoolean("data", false);
            }
        });
    }

    public static void getRechargeProducts2(Map<String, String> params, ResultCallback<List<XiDiamond>> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().getRechargeProducts(), params, callback, new ResponseParser<List<XiDiamond>>() {
                @Override
                public List<XiDiamond> success(String response) throws Exception {
                    JSONObject jsonObj = new JSONObject(response);
                    // optInt returns 0 when "ret" is missing, so a body without it counts as
                    // success; any other ret value gives null.
                    int ret = jsonObj.optInt("ret");
                    if (ret == 0) {
                        // The anonymous TypeToken subclass keeps the List<XiDiamond> element type,
                        // which erasure would otherwise lose, when Gson parses the "data" string.
                        return new Gson().fromJson(jsonObj.optString("data"), new TypeToken<List<XiDiamond>>() {
                        }.getType());
                    }
                    return null;
                }
        });
    }

    public static void getRechargeStatus(String statusKey, ResultCallback<JSONObject> callback) {
        long time = System.currentTimeMillis();
        // The status key and then a millisecond timestamp are appended as path segments, so each
        // polling URL is distinct.
        String url = ServerUrlConfig.getInstanse().getRechargeDiamondStatus() + statusKey + "/" + time;

        baseGetRequest(url, null, callback, new ResponseParser<JSONObject>() {
            @Override
            public JSONObject success(String response) throws Exception {

                if (TextUtils.isEmpty(response)) {
                    return null;
                }

                JSONObject jsonObject = new JSONObject(response);
                // Success needs both code 200 and a "data" object; a missing code reads as 0 and
                // fails the check.
                if (jsonObject.optInt("code") == 200 && jsonObject.optJSONObject("data") != null) {
                    return jsonObject.optJSONObject("data");
                }
                // Any other response goes straight to callback.onError with the server's code and
                // message, and the parser then returns null.
                if (callback != null) {
                    callback.onError(jsonObject.optInt("code"), jsonObject.optString("message"));
                }
                return null;
            }
        });
    }

    public static void getTradeTabs(ResultCallback<List<TradeRecordTab>> callback) {
        String url = AddressConfig.getInstance().getTradeTabsUrl();

        baseGetRequest(url, null, callback, new ResponseParser<List<TradeRecordTab>>() {
            @Override
            public List<TradeRecordTab> success(String response) throws Exception {

                if (TextUtils.isEmpty(response)) {
                    return null;
                }

                JSONObject mJsonObject = new JSONObject(response);
                // Reads the "tabs" field as a JSON array string and maps it to tab models, with
                // the TypeToken keeping the element type for Gson.
                List<TradeRecordTab> mChannels = new Gson().fromJson(mJsonObject.optString("tabs"), new TypeToken<List<TradeRecordTab>>() { }.getType());
                return mChannels;
            }
        });
    }

    /**
     * 我的关注、粉丝列表
     *
     * @param paramMap 请求参数
     * @param callback 结果回调
     * @param controlStatus 当前页卡状态：0 为关注
     * @param btnUpdateStatus 为 9 时请求我的关注/粉丝，否则请求用户的关注/粉丝
     */
    public static void getFollowList(Map<String, String> paramMap, ResultCallback<ListModeBase<Anchor>> callback, final Integer controlStatus, final Integer btnUpdateStatus) {
        String url = "";
        // Both Integer parameters are unboxed here, so neither may be null. With btnUpdateStatus 9
        // the current user's lists are used, and controlStatus 0 or 2 selects following. Otherwise
        // the other user's lists are used, and only 0 selects following. For example,
        // (controlStatus 2, btnUpdateStatus 9) gives getMyFollowing, while (2, 3) gives
        // getUserFensPeople.
        if (btnUpdateStatus == 9) {
            if (controlStatus == 0 || controlStatus == 2) {
                url = ServerUrlConfig.getInstanse().getMyFollowing();
            } else {
                url = ServerUrlConfig.getInstanse().getMyFans();
            }
        } else {
            if (controlStatus == 0) {
                url = ServerUrlConfig.getInstanse().getUserFollowPeople();
            } else {
                url = ServerUrlConfig.getInstanse().getUserFensPeople();
            }
        }

        baseGetRequest(url, paramMap, callback, new ResponseParser<ListModeBase<Anchor>>() {
            @Override
            public ListModeBase<Anchor> success(String response) throws JSONException {
                // Passes the raw response, Anchor as element type and "list" as the key to
                // ListModeBase; a JSONException it throws leaves success, as declared.
                ListModeBase<Anchor> mListModeBase = new ListModeBase<>(response, Anchor.class, "list");
                return mListModeBase;
            }
        });
    }

    public static void getCashRecords(Map<String, String> paramMap, ResultCallback<CashRecordModel> callback) {
        String url = AddressConfig.getInstance().getPaymentRecordUrl();

        basePostRequest(url, paramMap, callback, new ResponseParser<CashRecordModel>() {
            @Override
            public CashRecordModel success(String response) throws Exception {

                if (TextUtils.isEmpty(response)) {
                    // An empty body yields null here, whereas getDealRecords returns an empty
                    // model.
                    return null;
                }

                return sGson.fromJson(response, CashRecordModel.class);
            }
        });
    }

    public static void postCommand(Map<String, String> paramMap, ResultCallback<JSONObject> callback) {
        String url = AddressConfig.getInstance().getRechargeUrl();
        basePostRequest(url, paramMap, callback, new ResponseParser<JSONObject>() {
            @Override
            public JSONObject success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(response);

                // Same success rule as getRechargeStatus: code 200 with a "data" object returns
                // that object, and anything else goes to callback.onError before null is returned.
                if (jsonObject.optInt("code") == 200 && jsonObject.optJSONObject("data") != null) {
                    return jsonObject.optJSONObject("data");
                }
                if (callback != null) {
                    callback.onError(jsonObject.optInt("code"), jsonObject.optString("message"));
                }
                return null;
            }
        });
    }
}
