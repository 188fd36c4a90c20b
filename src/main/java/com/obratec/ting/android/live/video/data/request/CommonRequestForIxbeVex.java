/*
 * Static helpers that send requests for video and course live rooms through the GET and POST
 * helpers inherited from CommonRequestM, and turn each JSON reply into a typed value for a
 * ResultCallback. Each method picks a URL from IxbeVexUrlConstants or LiveUrls, fills a parameter
 * map or a JSON body string, and passes an anonymous ResponseParser whose success method reads the
 * reply's ret and data fields. Most parsers treat ret 0 as success and fall back to null or false,
 * though they differ in whether a missing ret key counts as 0. The methods keep no state of their
 * own beyond the inherited sGson. The only required call order is in getVideoLiveRecordDetail,
 * which reports the start and end of its load to LiveEnterRecorder around the request.
 */
package com.obratec.ting.android.live.video.data.request;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.liveurl.LiveUrls;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.host.model.live.BookBean;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.host.data.FunctionButton;
import com.obratec.ting.android.live.host.data.goods.LiveGoodsInfo;
import com.obratec.ting.android.live.lib.stream.live.data.LivePullUrls;
import com.obratec.ting.android.live.video.data.model.CourseLiveAuthCheckInfo;
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;
import com.obratec.ting.android.live.video.data.model.LiveGoodsListInfo;
import com.obratec.ting.android.live.video.data.model.LiveTimeShiftInfo;
import com.obratec.ting.android.live.video.data.model.VideoLiveCategoryResult;
import com.obratec.ting.android.live.video.data.model.VideoLiveChatUserInfo;
import com.obratec.ting.android.live.video.data.model.VideoLiveRecommendInfo;
import com.obratec.ting.android.live.video.data.model.VideoMixConfig;
import com.obratec.ting.android.live.video.data.model.coupon.LiveCouponInfo;
import com.obratec.ting.android.live.video.data.model.coupon.LiveCouponListRsp;
import com.obratec.ting.android.live.video.data.model.coupon.ReceiveCouponResult;
import com.obratec.ting.android.live.video.data.model.mic.MicStreamInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.live.util2.LiveEnterRecorder;

/**
 * Groups the video-live request methods as static members of a CommonRequestM subclass, so they
 * can call the inherited baseGetRequest, basePostRequest, basePostRequestWithStr and sGson
 * directly.
 */
public class CommonRequestForIxbeVex extends CommonRequestM {

    /**
     * Books or unbooks a live session; isBook and bizType are sent as their string forms, for
     * example "true" and "3".
     */
    public static void bookLive(boolean isBook, long liveId, int bizType, ResultCallback<BookBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId + "");
        params.put("book", isBook + "");
        params.put("bizType", String.valueOf(bizType));

        // The parser maps the whole reply body into BookBean, not only its data field, whenever a
        // ret key is present.
        basePostRequest(LiveUrls.sharedInstance().liveBookUrl(), params, callback, new ResponseParser<BookBean>() {
            @Override
            public BookBean success(String s) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only the presence of ret is checked, not its value, so {"ret":1,"msg":"x"}
                    // still yields a BookBean built from that body.
                    if (jsonObject.has("ret")) {
                        return GsonUtils.fromJson(s, BookBean.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the body has no ret key or cannot be parsed; the exception is
                // printed and swallowed.
                return null;
            }
        });
    }

    /**
     * Sends the room id and reports whether the server replied with ret 0.
     */
    public static void calculateGoShopping(long roomId, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId + "");
        baseGetRequest(IxbeVexUrlConstants.getInstance().getCourseLiveGoShoppingUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                try {
                    JSONObject json = new JSONObject(s);
                    // optInt falls back to 0, so a body such as {} with no ret key is read as
                    // success and gives true.
                    int ret = json.optInt("ret");
                    return ret == 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only JSONException is caught here; any other exception thrown inside success
                // leaves the parser.
                return false;
            }
        });
    }

    /**
     *关注
     */
    public static void followRoomOwner(long id, ResultCallback<Boolean> callback) {
        // The room or live id is sent under the key id.
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");

        basePostRequest(IxbeVexUrlConstants.getInstance().getFollowOwnerUrl(), params, callback, new ResponseParser<Boolean>() {

            @Override
            public Boolean success(String s) throws Exception {
                try {
                    // Gson returns null for a null body, which the null check turns into false
                    // rather than an exception.
                    BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                    // true only when the reply deserialises and its ret is 0; any other ret, or a
                    // parse failure caught below, gives false.
                    if (baseModel != null && baseModel.getRet() == 0) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
    }

    /**
     * 禁言
     */
    public static void forbiddenUser(long id, long userId, ResultCallback<Boolean> callback) {
        // The user to silence is sent as forbiddenUid, next to the room id under id.
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("forbiddenUid", userId + "");

        basePostRequest(IxbeVexUrlConstants.getInstance().getForbidUserUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                try {
                    // Same success rule as followRoomOwner: a BaseModel with ret 0 gives true,
                    // anything else false.
                    BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                    if (baseModel != null && baseModel.getRet() == 0) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
    }

    /**
     * Fetches a user's profile as seen in a course room; it sends the same parameters as
     * getVideoUserChatInfo but uses the room user info URL.
     */
    public static void getCourseRoomUserInfo(long targetUid, long id, ResultCallback<VideoLiveChatUserInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("targetUid", targetUid + "");

        baseGetRequest(IxbeVexUrlConstants.getInstance().getVideoRoomUserInfoUrl(), params, callback, new ResponseParser<VideoLiveChatUserInfo>() {
            @Override
            public VideoLiveChatUserInfo success(String s) throws Exception {
                // An empty or null body gives null before any JSON parsing is tried.
                if (TextUtils.isEmpty(s)) return null;

                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    // Unlike getLiveTimeShiftInfo, this requires an explicit ret key, so a body
                    // holding data but no ret gives null.
                    if (json.has("ret") && ret == 0) {
                        // The data field is passed as a raw string to the model's own converter
                        // instead of Gson; a null result from it falls through to the final null.
                        VideoLiveChatUserInfo videoLiveChatUserInfo = VideoLiveChatUserInfo.convertJsonToModel(json.optString("data"));
                        if (videoLiveChatUserInfo != null) {
                            return videoLiveChatUserInfo;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Fetches time-shift info for one live session by its id.
     */
    public static void getLiveTimeShiftInfo(long liveId, ResultCallback<LiveTimeShiftInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", String.valueOf(liveId));

        baseGetRequest(IxbeVexUrlConstants.getInstance().getLiveTimeShiftUrl(), params, callback, new ResponseParser<LiveTimeShiftInfo>() {
            @Override
            public LiveTimeShiftInfo success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) return null;

                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    // Only data must be present; with ret missing, optInt gives 0, so
                    // {"data":{...}} with no ret is accepted.
                    if (json.has("data") && ret == 0) {
                        // A TypeToken captures the target type for Gson; for this non-generic
                        // class it matches passing LiveTimeShiftInfo.class.
                        return sGson.fromJson(json.optString("data"), new TypeToken<LiveTimeShiftInfo>() {
                        }.getType());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Fetches recommended lives for a live session; id is sent as liveId and uid as uid.
     */
    public static void getRecommend(long id, long uid, ResultCallback<List<VideoLiveRecommendInfo>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", id + "");
        params.put("uid", uid + "");

        baseGetRequest(IxbeVexUrlConstants.getInstance().getVideoLiveRecommend(), params, callBack, new ResponseParser<List<VideoLiveRecommendInfo>>() {
            @Override
            public List<VideoLiveRecommendInfo> success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) return null;

                try {
                    JSONObject json = new JSONObject(response);
                    int ret = json.optInt("ret");
                    // Stops early with null when ret is missing or not 0, before data is read.
                    if (!json.has("ret") || ret != 0) return null;

                    String data = json.optString("data");
                    // Gson needs the TypeToken here because a List's element type is erased at
                    // runtime.
                    List<VideoLiveRecommendInfo> response_list = sGson.fromJson(data, new TypeToken<List<VideoLiveRecommendInfo>>() {
                    }.getType());
                    // An empty list is returned as null, not as an empty list, so callers see both
                    // cases as no result.
                    if (response_list != null && !response_list.isEmpty()) {
                        // A single request id is read once and stamped on every non-null item, so
                        // all items from one reply share it for tracing.
                        String requestId = TraceProps.getRequestId2();
                        for (VideoLiveRecommendInfo videoLiveRecommendInfo : response_list) {
                            // Null entries in the decoded array are skipped but still stay in the
                            // returned list.
                            if (videoLiveRecommendInfo != null)
                                videoLiveRecommendInfo.xmRequestId = requestId;
                        }
                        return response_list;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Loads the video-live home data with the caller's parameter map passed through unchanged.
     */
    public static void getVideoLiveHomeData(Map<String, String> param, ResultCallback<VideoLiveCategoryResult> callback) {
        long time = System.currentTimeMillis();
        // The current time in milliseconds is concatenated to the URL text, so each call requests
        // a different URL; for example 1234 is appended directly to the end of the base URL
        // string.
        baseGetRequest(IxbeVexUrlConstants.getInstance().getVideoLiveHomeDataUrlV2() + time, param, callback, new ResponseParser<VideoLiveCategoryResult>() {
            @Override
            public VideoLiveCategoryResult success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) return null;

                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    if (json.has("ret") && ret == 0) {
                        String data = json.optString("data");
                        // Only the data field is decoded into VideoLiveCategoryResult; a null
                        // decode result falls through to null.
                        VideoLiveCategoryResult result = sGson.fromJson(data, VideoLiveCategoryResult.class);
                        if (result != null) {
                            return result;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Loads a recorded live's detail and reports the load's start and outcome to LiveEnterRecorder
     * around the network call.
     */
    public static void getVideoLiveRecordDetail(long liveId, final ResultCallback<CourseRoomDetail> callback) {

        // The start report must come before the request so the matching done call below has a
        // start to pair with; 10000 is passed identically in all three recorder calls.
        LiveEnterRecorder.INSTANCE.onLoadDetailStart(liveId, 10000);

        Map<String, String> params = new HashMap<>();
        params.put("id", liveId + "");
        // The caller's callback is wrapped rather than passed directly, so the recorder hears
        // about both outcomes; a null callback is allowed and only skips forwarding.
        baseGetRequest(IxbeVexUrlConstants.getInstance().getVideoLiveRecordDetailUrl(), params, new ResultCallback<CourseRoomDetail>() {
            @Override
            public void onSuccess(@Nullable CourseRoomDetail object) {

                // On success the done report is made first and the result is forwarded after it,
                // with 0 in place of an error code.
                LiveEnterRecorder.INSTANCE.onLoadDetailDone(liveId, 10000, true, true, 0);

                if (callback != null) callback.onSuccess(object);
            }

            @Override
            public void onError(int code, String message) {

                // On error the order is reversed: the caller is told first, then the done report
                // is made with success false and the server's error code.
                if (callback != null) callback.onError(code, message);

                LiveEnterRecorder.INSTANCE.onLoadDetailDone(liveId, 10000, true, false, code);

            }
        }, new ResponseParser<CourseRoomDetail>() {
            @Override
            public CourseRoomDetail success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) return null;
                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    // A missing ret or a non-zero ret gives null, and the data field is then left
                    // unread.
                    if (!json.has("ret") || ret != 0) return null;

                    // Decoding of data is left to CourseRoomDetail's own converter, not Gson.
                    CourseRoomDetail roomDetail = CourseRoomDetail.convertJsonToModel(json.optString("data"));
                    if (roomDetail != null) return roomDetail;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

    }

    /**
     * Fetches the video mix configuration; no parameters are sent, so null is passed as the map.
     */
    public static void getVideoMixConfig(ResultCallback<VideoMixConfig> callback) {
        baseGetRequest(IxbeVexUrlConstants.getInstance().getVideoMixConfig(), null, callback, new ResponseParser<VideoMixConfig>() {

            @Override
            public VideoMixConfig success(String response) throws Exception {
                // There is no try block here, so a malformed body makes the JSONObject constructor
                // throw out of success.
                if (!TextUtils.isEmpty(response)) {
                    JSONObject json = new JSONObject(response);
                    int ret = json.optInt("ret");
                    // Both ret 0 and a data key are required; getString is safe here because has
                    // has already confirmed the key.
                    if (ret == 0 && json.has("data")) {
                        return CommonRequestM.sGson.fromJson(json.getString("data"), VideoMixConfig.class);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Fetches a user's chat profile; it sends the same id and targetUid pair as
     * getCourseRoomUserInfo but uses the live user info URL.
     */
    public static void getVideoUserChatInfo(long target, long id, ResultCallback<VideoLiveChatUserInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("targetUid", target + "");

        baseGetRequest(IxbeVexUrlConstants.getInstance().getVideoLiveUserInfoUrl(), params, callback, new ResponseParser<VideoLiveChatUserInfo>() {
            @Override
            public VideoLiveChatUserInfo success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) return null;

                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    // ret must be present and equal to 0; the data string then goes to the model's
                    // own converter.
                    if (json.has("ret") && ret == 0) {
                        VideoLiveChatUserInfo videoLiveChatUserInfo = VideoLiveChatUserInfo.convertJsonToModel(json.optString("data"));
                        if (videoLiveChatUserInfo != null) {
                            return videoLiveChatUserInfo;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Fetches stream info for the given room, starting from the map created by createNoCacheParams
     * and adding roomId to it.
     */
    public static void loadCourseQuataTixStreamInfo(long roomId, ResultCallback<MicStreamInfo> callback) {
        Map<String, String> param = LiveCommonUtils2.createNoCacheParams();
        param.put("roomId", String.valueOf(roomId));
        baseGetRequest(LiveUrls.sharedInstance().zegoJoinMicUrl(), param, callback, new ResponseParser<MicStreamInfo>() {

            @Override
            public MicStreamInfo success(String response) throws Exception {
                // As in getVideoMixConfig, parse errors are not caught here and leave success.
                if (!TextUtils.isEmpty(response)) {
                    JSONObject json = new JSONObject(response);
                    int ret = json.optInt("ret");
                    if (ret == 0 && json.has("data")) {
                        return CommonRequestM.sGson.fromJson(json.getString("data"), MicStreamInfo.class);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Reports the remaining remainTime for liveId, sent as a JSON string body rather than form
     * parameters.
     */
    public static void postLiveVideoRemainTime(long liveId, long remainTime, ResultCallback<Integer> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", String.valueOf(liveId));
        params.put("remainTime", String.valueOf(remainTime));

        // sGson turns the two-entry map into a body such as {"liveId":"7","remainTime":"30"}, with
        // both values as strings; key order follows the HashMap.
        basePostRequestWithStr(IxbeVexUrlConstants.getInstance().getVideoLiveReportTrySeeRemainTimeUrl(), sGson.toJson(params), callback, new ResponseParser<Integer>() {
            @Override
            public Integer success(String s) throws Exception {
                // The reply body is not read: any response that reaches this parser yields 0.
                return 0;
            }
        });
    }

    /**
     * 领取优惠卷
     * @param inLive 是否在直播间 true ->直播间领取
     */
    public static void postReceiveLiveCoupon(boolean inLive, long uid, long roomId, long couponId, ResultCallback<ReceiveCouponResult> callback) {
        // uid is sent as anchorUid, next to the room and coupon ids.
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", String.valueOf(uid));
        params.put("roomId", String.valueOf(roomId));
        params.put("couponId", String.valueOf(couponId));
        
        // The inLive flag only picks between the in-course and the general receive URL; the
        // parameters are the same in both cases.
        String url = inLive
                ? IxbeVexUrlConstants.getInstance().getLiveCouponReceiveUrlInCourse()
                : IxbeVexUrlConstants.getInstance().getLiveCouponReceiveUrl();
        baseGetRequest(url, params, callback, new ResponseParser<ReceiveCouponResult>() {
            @Override
            public ReceiveCouponResult success(String s) throws Exception {
                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    // data must be present and its string form non-empty; an empty string gives
                    // null without calling Gson.
                    if (ret == 0 && json.has("data") && !TextUtils.isEmpty(json.optString("data"))) {
                        Gson gson = new Gson();
                        return gson.fromJson(json.optString("data"), ReceiveCouponResult.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Reports a successful share; the xmUniqueId argument is sent under the key chatId.
     */
    public static void postShareSucceed(long id, long uid, long xmUniqueId, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", String.valueOf(id));
        params.put("uid", String.valueOf(uid));
        params.put("chatId", String.valueOf(xmUniqueId));

        baseGetRequest(IxbeVexUrlConstants.getInstance().getShareSucceedCallbackUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                // A null or empty body gives false without parsing; a malformed non-empty body
                // throws out of success, as there is no try block.
                if (!TextUtils.isEmpty(s)) {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.optInt("ret");
                    // As in calculateGoShopping, a body with no ret key reads as ret 0 and gives
                    // true.
                    return ret == 0;
                }
                return false;
            }
        });
    }

    /**
     * Asks whether coupons should be shown; when b is true the in-course check URL is used,
     * otherwise the general one.
     */
    public static void queryCheckHasCouponOrNot(boolean b, long uid, long roomId, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", String.valueOf(uid));
        params.put("roomId", String.valueOf(roomId));

        String url = b
                ? IxbeVexUrlConstants.getInstance().getCheckLiveCouponDisplayUrlInCourse()
                : IxbeVexUrlConstants.getInstance().getCheckLiveCouponDisplayUrl();
        baseGetRequest(url, params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                // Starts as false, so a parse failure, a non-zero ret or a missing data key all
                // report no coupon.
                boolean hasCoupon = false;
                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    if (ret == 0 && json.has("data")) {
                        // optBoolean gives true for a JSON true and for the string "true" in any
                        // letter case; any other value gives false.
                        hasCoupon = json.optBoolean("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return hasCoupon;
            }
        });
    }

    /**
     * Fetches the coupon list; inLive selects the in-course URL and the parameters stay the same.
     */
    public static void queryCouponList(boolean inLive, long uid, long roomId, ResultCallback<LiveCouponListRsp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", String.valueOf(uid));
        params.put("roomId", String.valueOf(roomId));

        String url = inLive
                ? IxbeVexUrlConstants.getInstance().getLiveCouponListUrlInCourse()
                : IxbeVexUrlConstants.getInstance().getLiveCouponListUrl();
        baseGetRequest(url, params, callback, new ResponseParser<LiveCouponListRsp>() {
            @Override
            public LiveCouponListRsp success(String s) throws Exception {
                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    // With ret 0 the whole body, not just data, is decoded into LiveCouponListRsp;
                    // a body with no ret also counts as 0 here.
                    if (ret == 0) {
                        Gson gson = new Gson();
                        return gson.fromJson(s, LiveCouponListRsp.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Fetches the anchor's goods list for a room.
     */
    public static void queryGoodsList(long uid, long roomId, long version, ResultCallback<LiveGoodsListInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", String.valueOf(uid));
        params.put("roomId", String.valueOf(roomId));
        // version is only sent when it is positive, so 0 or a negative value makes the request
        // carry just anchorUid and roomId.
        if (version > 0) {
            params.put("version", String.valueOf(version));
        }

        baseGetRequest(LiveUrls.sharedInstance().goodsListUrl(), params, callback, new ResponseParser<LiveGoodsListInfo>() {
            @Override
            public LiveGoodsListInfo success(String s) throws Exception {
                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    // An empty data string gives null instead of being passed to Gson.
                    if (ret == 0 && json.has("data") && !TextUtils.isEmpty(json.optString("data"))) {
                        return new Gson().fromJson(json.optString("data"), LiveGoodsListInfo.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Fetches the goods with the given ids as a JSON body, so the map holds mixed value types.
     */
    public static void queryGoodsListByIds(long uid, long[] goodsIds, long roomId, ResultCallback<LiveGoodsInfo[]> callback) {
        // Using Object values lets Gson write anchorUid as a number and goodsIds as an array while
        // roomId stays a string, for example {"anchorUid":5,"goodsIds":[1,2],"roomId":"9"}.
        Map<String, Object> params = new HashMap<>();
        params.put("anchorUid", uid);
        params.put("goodsIds", goodsIds);
        params.put("roomId", String.valueOf(roomId));

        basePostRequestWithStr(IxbeVexUrlConstants.getInstance().getCourseLiveGoodsListByIdsUrl(), sGson.toJson(params), callback, new ResponseParser<LiveGoodsInfo[]>() {
            @Override
            public LiveGoodsInfo[] success(String s) throws Exception {
                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    if (ret == 0 && json.has("data") && !TextUtils.isEmpty(json.optString("data"))) {
                        // data is decoded straight into an array of LiveGoodsInfo; an empty data
                        // string gives null instead.
                        return new Gson().fromJson(json.optString("data"), LiveGoodsInfo[].class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Fetches the function buttons for the bottom bar of a live room, depending on whether the
     * viewer is the anchor.
     */
    public static void queryLiveVideoBottomButtons(long uid, int bizType, long roomId, boolean isAnchor, ResultCallback<List<FunctionButton>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", String.valueOf(uid));
        params.put("bizType", String.valueOf(bizType));
        params.put("roomId", String.valueOf(roomId));
        // currentUserType is "2" for the anchor and "1" for everyone else.
        if (isAnchor) {
            params.put("currentUserType", "2");
        } else {
            params.put("currentUserType", "1");
        }

        baseGetRequest(LiveUrls.sharedInstance().frequentlyFunctionsUrl(), params, callback, new ResponseParser<List<FunctionButton>>() {
            @Override
            public List<FunctionButton> success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) return null;

                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    // A data key with ret 0, or with ret missing, is needed; the list is decoded
                    // with a fresh Gson, not sGson.
                    if (json.has("data") && ret == 0) {
                        return new Gson().fromJson(json.optString("data"), new TypeToken<List<FunctionButton>>() {
                        }.getType());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Asks whether the anchor has selling turned on.
     */
    public static void querySellStatus(long uid, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", "" + uid);

        baseGetRequest(IxbeVexUrlConstants.getInstance().getQuerySellStatusUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    // true needs both ret 0 and a data value that optBoolean reads as true; a body
                    // with no data field gives false.
                    return ret == 0 && json.optBoolean("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached only when the body cannot be parsed as JSON.
                return false;
            }
        });
    }

    /**
     * Fetches one coupon by id; inLive selects the in-course URL and the parameters stay the same.
     */
    public static void querySingleLiveCouponInfo(boolean inLive, long uid, long roomId, long couponId, ResultCallback<LiveCouponInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", String.valueOf(uid));
        params.put("roomId", String.valueOf(roomId));
        params.put("couponId", String.valueOf(couponId));

        String url = inLive
                ? IxbeVexUrlConstants.getInstance().getSingleLiveCouponInfoUrlInCourse()
                : IxbeVexUrlConstants.getInstance().getSingleLiveCouponInfoUrl();
        baseGetRequest(url, params, callback, new ResponseParser<LiveCouponInfo>() {
            @Override
            public LiveCouponInfo success(String s) throws Exception {
                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    // The same guard as the other coupon parsers: ret 0, a data key and a
                    // non-empty data string.
                    if (ret == 0 && json.has("data") && !TextUtils.isEmpty(json.optString("data"))) {
                        return new Gson().fromJson(json.optString("data"), LiveCouponInfo.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Lifts a mute; the target user is sent as forbiddenUid, the same key that forbiddenUser uses.
     */
    public static void removeForbiddenUser(long id, long target, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("forbiddenUid", target + "");

        basePostRequest(IxbeVexUrlConstants.getInstance().getRemoveForbiddenUserUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String baseModel) {
                try {
                    BaseModel bm = new Gson().fromJson(baseModel, BaseModel.class);
                    if (bm != null && bm.getRet() == 0) return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Sends the joint-follow request with null for both the callback and the parser, so this
     * method neither reads nor reports the reply.
     */
    public static void requestCourseJointFollowUrl(long liveId, long anchorUid) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + liveId);
        params.put("anchorUid", "" + anchorUid);
        baseGetRequest(IxbeVexUrlConstants.getInstance().getTogetherFollowUrl(), params, null, null);
    }

    /**
     * Fetches pull stream addresses; target is sent as roomId and id as id.
     */
    public static void requestPullStreamUrl(long target, long id, ResultCallback<LivePullUrls> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", "" + target);
        params.put("id", "" + id);

        // The current time is appended to the URL text, as in getVideoLiveHomeData, so repeated
        // calls use different URLs.
        baseGetRequest(IxbeVexUrlConstants.getInstance().getVideoLivePullStreamAddUrl() + System.currentTimeMillis(), params, callback, new ResponseParser<LivePullUrls>() {
            @Override
            public LivePullUrls success(String s) throws Exception {
                // The whole non-empty body, not a data field, goes to LivePullUrls.getPullModel;
                // an empty body gives null.
                if (!TextUtils.isEmpty(s)) return LivePullUrls.getPullModel(s);
                return null;
            }
        });
    }

    /**
     * Checks access to a course live, with the caller building the entire parameter map.
     */
    public static void requestVideoLiveAuthCheck(Map<String, String> params, ResultCallback<CourseLiveAuthCheckInfo> callback) {
        baseGetRequest(IxbeVexUrlConstants.getInstance().getCourseLiveAuthCheckUrl(), params, callback, new ResponseParser<CourseLiveAuthCheckInfo>() {
            @Override
            public CourseLiveAuthCheckInfo success(String s) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a data key is required; ret is not read, so a reply with a non-zero ret
                    // but a data field is still decoded.
                    if (!jsonObject.has("data")) {
                        return null;
                    }
                    String body = jsonObject.optString("data");
                    // The data string is decoded with the shared sGson; a null result falls
                    // through to null.
                    CourseLiveAuthCheckInfo courseLiveAuthCheckInfo = CommonRequestM.sGson.fromJson(body, CourseLiveAuthCheckInfo.class);
                    if (courseLiveAuthCheckInfo != null) {
                        return courseLiveAuthCheckInfo;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 粉丝榜关注接口
     */
    public static void sendFansClubFriendShip(Map<String, String> params, ResultCallback<Boolean> callback) {
        // Sends a follow from the fans list, with the caller building the parameter map and the
        // URL coming from LiveUrls.
        basePostRequest(LiveUrls.sharedInstance().friendshipAddUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    // ret must be present and 0; a missing ret gives false here, unlike parsers
                    // that rely on optInt alone.
                    if (result.has("ret") && result.optInt("ret") == 0) return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Reports a share of the live with the given id; success follows the BaseModel ret 0 rule.
     */
    public static void sendShareCallback(long id, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);

        basePostRequest(IxbeVexUrlConstants.getInstance().getShareCallbackUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) {
                try {
                    BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                    if (baseModel != null && baseModel.getRet() == 0) return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

        });
    }

    /**
     * Updates the description of the live with the given id, sent as a JSON string body.
     */
    public static void updateDescription(long id, String description, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        // The description is stored as given and serialised by sGson together with id, for example
        // {"id":"7","description":"text"}.
        params.put("description", description);

        basePostRequestWithStr(IxbeVexUrlConstants.getInstance().getUpdateDescriptionUrl(), sGson.toJson(params), callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                try {
                    // true only when the reply deserialises and its ret is 0; parse failures are
                    // printed and give false.
                    BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                    if (baseModel != null && baseModel.getRet() == 0) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Tells the server the current user entered the room with the given id, sent as id.
     */
    public static void userEntryRoom(long id, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);

        basePostRequest(IxbeVexUrlConstants.getInstance().getUserEntryUrl(), params, callback, new ResponseParser<Boolean>() {

            @Override
            public Boolean success(String s) throws Exception {
                try {
                    // A reply that deserialises with ret 0 gives true; a null body makes Gson
                    // return null and so gives false.
                    BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                    if (baseModel != null && baseModel.getRet() == 0) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
    }
}
