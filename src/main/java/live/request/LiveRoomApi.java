/*
 * Static request helpers for live-room features, each pairing a URL from the shared LiveUrls
 * instance with a GET or POST helper inherited from CommonRequestM and an anonymous ResponseParser
 * that turns the response body into the callback's result type. Most parsers read an envelope with
 * an integer "ret" and a "data" payload and deserialize "data" with the inherited sGson or another
 * JSON helper. Because org.json's optInt yields 0 for a missing key, a body without "ret" passes
 * every ret == 0 check. The list-room parsers share one step: the request-id helpers near the end
 * stamp a trace request id on each parsed room.
 */
package live.request;

import android.text.TextUtils;
import android.util.Log;

import login.UserInfoManager;

import app.async.TaskScheduler;

import app.liveurl.LiveUrls;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.live.BookBean;
import com.obratec.ting.android.host.model.live.MyRoomInfo;
import com.obratec.ting.android.live.common.input.model.HotWordModel;
import com.obratec.ting.android.live.common.lib.entity.LiveSurprise;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.DebugUtils;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.host.data.AnchorTask;
import com.obratec.ting.android.live.host.data.AnchorTaskWrapper;
import com.obratec.ting.android.live.host.data.BirthDayInfo;
import com.obratec.ting.android.live.host.data.CreateLiveBanner;
import com.obratec.ting.android.live.host.data.LiveFollowListContent;
import com.obratec.ting.android.live.host.data.LiveTabRoomInfo;
import com.obratec.ting.android.live.host.data.MoreLiveChannel;
import com.obratec.ting.android.live.host.data.MoreLiveRoom;
import com.obratec.ting.android.live.host.data.RecommendLiveRoom;
import com.obratec.ting.android.live.host.data.UnLivingRoom;
import com.obratec.ting.android.live.host.data.auth.PGCRoomAuth;
import com.obratec.ting.android.live.host.data.category.LiveCategoryListM;
import com.obratec.ting.android.live.host.data.config.RoomCommonConfig;
import com.obratec.ting.android.live.host.data.create.CoverInfo;
import com.obratec.ting.android.live.host.data.create.CreateLiveM;
import com.obratec.ting.android.live.host.data.create.CreateLiveResponse;
import com.obratec.ting.android.live.host.data.detail.PersonalLiveNew;
import com.obratec.ting.android.live.host.data.manage.AdminListM;
import com.obratec.ting.android.live.host.data.paid.PaidLiveListRsp;
import com.obratec.ting.android.live.host.data.stream.ZegoRoomInfo;
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;
import com.obratec.ting.android.live.host.scrollroom.model.ScrollRecords;
import com.obratec.ting.android.live.lib.liveheavenlyredpacket.LiveRedPacketHeavenlyBean;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config3.SchemeConfig;

import callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.support2.JsonUtils;

/**
 * Has no instance state: every member is static and works only with its own arguments, the shared
 * LiveUrls instance and state inherited from CommonRequestM.
 */
public class LiveRoomApi extends CommonRequestM {

    /**
     * Builds ZegoRoomInfo from the whole response body, with no "ret" check, so any envelope
     * handling belongs to ZegoRoomInfo's constructor.
     */
    public static void getZegoRoomDetail(Map<String, String> params, ResultCallback<ZegoRoomInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().broadcastAppkeyUrl(), params, callback, new ResponseParser<ZegoRoomInfo>() {
            @Override
            public ZegoRoomInfo success(String s) {
                return new ZegoRoomInfo(s);
            }
        });
    }

    /**
     * Same parsing as getZegoRoomDetail, but against the broadcast URL instead of the app-key URL.
     */
    public static void getZegoRoomConfig(Map<String, String> params, ResultCallback<ZegoRoomInfo> callback) {
        baseGetRequest(LiveUrls.sharedInstance().broadcastUrl(), params, callback, new ResponseParser<ZegoRoomInfo>() {
            @Override
            public ZegoRoomInfo success(String s) {
                return new ZegoRoomInfo(s);
            }
        });
    }

    /**
     * Passes the whole body to LiveCategoryListM's constructor; getRoomCategoryList reuses this
     * parser shape for a different endpoint.
     */
    public static void getLiveCategories(Map<String, String> params, ResultCallback<LiveCategoryListM> callback) {
        baseGetRequest(LiveUrls.sharedInstance().liveCategoryUrl(), params, callback, new ResponseParser<LiveCategoryListM>() {
            @Override
            public LiveCategoryListM success(String s) {
                return new LiveCategoryListM(s);
            }
        });
    }

    /**
     * POSTs the creation form and builds CreateLiveResponse from the "data" field only.
     */
    public static void submitCreateLive(Map<String, String> params, ResultCallback<CreateLiveResponse> callback) {
        basePostRequest(LiveUrls.sharedInstance().recordCreateUrl(), params, callback, new ResponseParser<CreateLiveResponse>() {
            @Override
            public CreateLiveResponse success(String s) {
                // Any failure, including a malformed body or an exception from the
                // CreateLiveResponse constructor, is caught and ends in null.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Requires both ret == 0 and a present "data" key; a body with ret 0 but no
                    // data falls through to null.
                    if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                        String data = jsonObject.optString("data");
                        return new CreateLiveResponse(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Fetches the paid live list and deserializes "data" with the inherited sGson.
     */
    public static void getPaidLiveList(Map<String, String> params, ResultCallback<PaidLiveListRsp> callback) {
        baseGetRequest(LiveUrls.sharedInstance().paidListUrl(), params, callback, new ResponseParser<PaidLiveListRsp>() {
            @Override
            public PaidLiveListRsp success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing "ret" also reads as 0 here. A missing "data" gives optString an
                    // empty string, which Gson turns into null.
                    if (jsonObject.optInt("ret") == 0) {
                        String data = jsonObject.optString("data");
                        return sGson.fromJson(data, PaidLiveListRsp.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Unlike most parsers here, this one never checks "ret": any non-empty body with a "data" key
     * yields a PersonalLiveNew, even an error response.
     */
    public static void getPersonalLive(Map<String, String> params, ResultCallback<PersonalLiveNew> callback){
        baseGetRequest(LiveUrls.sharedInstance().recordLivingUrl(), params,callback, new ResponseParser<PersonalLiveNew>() {
            @Override
            public PersonalLiveNew success(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.has("data")) {
                            return new PersonalLiveNew(jsonObject.optString("data"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });
    }

    /**
     * Queries anchor task progress for one anchor. All three ints are sent as decimal strings. The
     * parser can throw: a malformed body raises JSONException out of success, since nothing here
     * catches it.
     */
    public static void getAnchorTasks(int bizType, int currentUserType, long anchorUid, ResultCallback<AnchorTaskWrapper> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("currentUserType", String.valueOf(currentUserType));
        params.put("bizType", String.valueOf(bizType));
        params.put("anchorUid", String.valueOf(anchorUid));
        baseGetRequest(LiveUrls.sharedInstance().multiAnchorTasksProgressUrl(), params, callback, new ResponseParser<AnchorTaskWrapper>() {
            @Override
            public AnchorTaskWrapper success(String response) throws Exception {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0 && jsonObject.has("data")) {
                        String data = jsonObject.optString("data");
                        AnchorTaskWrapper wrapper = sGson.fromJson(data, AnchorTaskWrapper.class);
                        // A null wrapper comes from Gson when "data" is an empty string or JSON
                        // null. It is returned as is, so the task loop below never sees it.
                        if(wrapper == null){
                            return wrapper;
                        }
                        // Copies the wrapper-level task level onto every task, so each AnchorTask
                        // carries it without a reference back to the wrapper. For example, a
                        // wrapper with level 3 and two tasks leaves both tasks at level 3.
                        List<AnchorTask> tasks = wrapper.getTasks();
                        if(tasks != null && tasks.size() > 0){
                            for (int i = 0; i < tasks.size(); i++) {
                                tasks.get(i).setTaskLevel(wrapper.getTaskLevel());
                            }
                        }
                        return wrapper;
                    }
                }
                return null;
            }
        });

    }

    /**
     * Fetches input-box hot words. liveId is sent only for a positive recordId, so recordId 0
     * yields a request with bizType alone.
     */
    public static void getHotWords(int bizType, long recordId, ResultCallback<HotWordModel> hotwords) {
        HashMap<String, String> map = new HashMap<>();
        if (recordId > 0) {
            map.put("liveId", recordId + "");
        }
        map.put("bizType", "" + bizType);
        baseGetRequest(LiveUrls.sharedInstance().hotWordUrl(), map, hotwords, new ResponseParser<HotWordModel>() {
            @Override
            public HotWordModel success(String url) {
                // The parameter named url is actually the response body.
                if (TextUtils.isEmpty(url)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    // Unlike optInt, getInt throws when "ret" is not numeric. That exception is
                    // caught and the parser returns null.
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            if (jsonObject.has("data") ) {
                                String dataStr = jsonObject.getString("data");
                                Gson gson = new Gson();
                                HotWordModel hotWordModel = gson.fromJson(dataStr, HotWordModel.class);
                                return hotWordModel;
                            }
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
     * POSTs an admin action and returns the raw "ret" code. A missing "ret" gives 0. A malformed
     * body throws from the JSONObject constructor, which sits outside the try.
     */
    public static void postActionCode(Map<String, String> params, ResultCallback<Integer> callback){
        basePostRequest(LiveUrls.sharedInstance().adminDeleteUrl(), params, callback, new ResponseParser<Integer>() {
            @Override
            public Integer success(String s) throws Exception {
                JSONObject json = new JSONObject(s);
                int code = -1;
                try {
                    code = json.optInt("ret");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return code;
            }
        });
    }

    /**
     * Posts rn as the raw request body and parses the recommended scroll-room records. The records
     * are returned even when some are inconsistent; those are reported, not removed.
     */
    public static void getScrollLivePlayRecords(String rn, final ResultCallback<ScrollRecords> callback) {
        String url = LiveUrls.sharedInstance().liveExchangeUrl();
        basePostRequestWithStr(url, rn, callback, new CommonRequestM.ResponseParser<ScrollRecords>() {
            @Override
            public ScrollRecords success(final String response) {
                // In debug mode the pretty-printed response is logged before any parsing, so even
                // unparsable bodies show up in the log.
                if (SchemeConfig.debugMode) {
                    Logger.d("qmc_test3", "getScrollLivePlayRecords " + DebugUtils.formatJson(response));
                }

                try {
                    JSONObject jsonobject = new JSONObject(response);
                    String data = jsonobject.optString("data");
                    ScrollRecords scrollRecords = sGson.fromJson(data, ScrollRecords.class);
                    // Null records or a null recRooms list are returned untouched; only a
                    // populated list gets debug data and the consistency pass.
                    if (scrollRecords == null || scrollRecords.recRooms == null) {
                        return scrollRecords;
                    }
                    scrollRecords.addDebugData();
                    // set when a record lacks the id its biz type needs
                    boolean flag = false;
                    for (RecommendLiveRecord item : scrollRecords.recRooms) {
                        // High-quality rooms inherit both display timings from the top-level
                        // record so each item can be shown without the container.
                        if (item.highQualityLive) {
                            item.defaultShowTime = scrollRecords.defaultShowTime;
                            item.yinliuShowtime = scrollRecords.yinliuShowtime;
                        }
                        // bizType 10000 rooms are keyed by liveId and all others by roomId. For
                        // example, a bizType 10000 item with liveId 0 sets the flag, and so does a
                        // bizType 1 item with roomId -1.
                        if (item.bizType == 10000) {
                            if (item.liveId <= 0) {
                                flag = true;
                            }
                        } else {
                            if (item.roomId <= 0) {
                                flag = true;
                            }
                        }
                    }
                    // Any single bad item is enough to report the whole response once. The toast
                    // and error log happen only in debug mode, while the remote log post happens
                    // every time.
                    if (flag) {
                        if (SchemeConfig.debugMode) {
                            // The toast is posted to the main thread because the parser may run
                            // off it.
                            TaskScheduler.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast("上下滑接口由脏数据 " + response);
                                    Log.e("qmc", "上下滑接口由脏数据 " + response);
                                }
                            });
                        }
                        LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "上下滑数据错误 " + response);
                    }
                    return scrollRecords;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Builds CoverInfo straight from the response body, with no envelope check.
     */
    public static void getCoverInfo(Map<String, String> params, ResultCallback<CoverInfo> callback){
        baseGetRequest(LiveUrls.sharedInstance().photoSelectedUrl(), params,callback, new ResponseParser<CoverInfo>() {
            @Override
            public CoverInfo success(String s) {
                return new CoverInfo(s);
            }
        });
    }

    /**
     * Chooses the add or remove URL from isfollow and posts the Gson form of an empty map, the
     * body "{}". The parser returns true for ret 0, false for a parsed body whose "ret" is missing
     * or non-zero, and null for an empty or unparsable body.
     */
    public static void postFollowState(boolean isfollow, long anchorUid, ResultCallback<Boolean> callback){
        HashMap<String, String> map = new HashMap<>();
        String url;
        if (isfollow) {
            url = LiveUrls.sharedInstance().addFavoriteUrl(anchorUid);
        } else {
            url = LiveUrls.sharedInstance().entertainFavoriteRemoveUrl(anchorUid);
        }
        basePostRequestWithStr(url, new Gson().toJson(map), callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret") && (jsonObject.optInt("ret") == 0)) {
                        return true;
                    }
                } catch (Exception e) {
                    return null;
                }
                return false;
            }
        });
    }

    /**
     * Parses the whole response into CreateLiveM and returns null when its constructor throws.
     */
    public static void createLive(Map<String, String> params, ResultCallback<CreateLiveM> callback) {
        basePostRequest(LiveUrls.sharedInstance().previewRecordCreateUrl(), params, callback, new ResponseParser<CreateLiveM>() {
            @Override
            public CreateLiveM success(String s) {
                try {
                    return new CreateLiveM(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * ison true selects the forbid-chat URL and false the unforbid URL. Both share the same params
     * and result handling.
     */
    public static void postSwitch(boolean ison, Map<String, String> params, ResultCallback<Integer> callback){
        String url;
        if (ison){
            url = LiveUrls.sharedInstance().chatForbiddenUrl();
        }else{
            url = LiveUrls.sharedInstance().chatUnforbiddenUrl();
        }
        basePostRequest(url, params, callback, new ResponseParser<Integer>() {
            @Override
            public Integer success(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // Returns -1 when "ret" is absent, so callers can tell a missing code apart from
                // success (0).
                if (jsonObject.has("ret")) {
                    return jsonObject.optInt("ret");
                }
                return -1;
            }
        });
    }

    /**
     * Fetches the admin list and builds AdminListM from "data" on ret 0. Any exception, or a
     * non-zero ret, yields null.
     */
    public static void getAdminList(Map<String, String> params, ResultCallback<AdminListM> callback){
        baseGetRequest(LiveUrls.sharedInstance().adminListUrl(), params, callback, new ResponseParser<AdminListM>() {
            @Override
            public AdminListM success(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    if (ret == 0) {
                        return new AdminListM(json.optString("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Uses the same ZegoRoomInfo parsing as getZegoRoomDetail, but a different status URL.
     */
    public static void getZegoRoomStatus(Map<String, String> params, ResultCallback<ZegoRoomInfo> callback){
        baseGetRequest(LiveUrls.sharedInstance().diabloBroadcastAppkeyUrl(), params, callback, new ResponseParser<ZegoRoomInfo>() {
            @Override
            public ZegoRoomInfo success(String s) {
                return new ZegoRoomInfo(s);
            }
        });
    }

    /**
     * Lists an anchor's other live channels.
     */
    public static void getMoreLiveChannels(long anchorUid, ResultCallback<List<MoreLiveChannel>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", "" + anchorUid);
        baseGetRequest(LiveUrls.sharedInstance().moreChannelUrl(), params, callback, new ResponseParser<List<MoreLiveChannel>>() {
            @Override
            public List<MoreLiveChannel> success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                        String data = jsonObject.optString("data");
                        // A TypeToken carries the generic element type, so Gson builds
                        // MoreLiveChannel objects and not untyped maps.
                        return sGson.fromJson(data, new TypeToken<List<MoreLiveChannel>>(){}.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Resolves to true only when ret is 0 and "data" is boolean true. Every other outcome,
     * including a parse error, resolves to false.
     */
    public static void querySellStatus(long anchorUid, final ResultCallback<Boolean> callback){
        Map<String, String> params = new HashMap<>();
        params.put("anchorUid", "" + anchorUid);
        baseGetRequest(LiveUrls.sharedInstance().getQuerySellStatusUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("ret") == 0 && jsonObject.optBoolean("data")) {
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
     * bizType 10000 uses its own URL and sends the id as "id"; every other bizType sends it as
     * "liveRecordId". For example, bizType 10000 with id 42 sends id=42, while bizType 1 sends
     * liveRecordId=42. Paging parameters are the same for both.
     */
    public static void getLiveRecordAdmins(int bizType, long id, int page_id, int page_size, final ResultCallback<AdminListM> callback){
        Map<String, String> params = new HashMap<>();
        String url;
        if (bizType == 10000) {
            url = LiveUrls.sharedInstance().forbiddenedListDiabloUrl();
            params.put("id", "" + id);
        } else {
            url = LiveUrls.sharedInstance().forbiddenedListUrl();
            params.put("liveRecordId", "" + id);
        }
        params.put("pageId", "" + page_id);
        params.put("pageSize", "" + page_size);
        baseGetRequest(url, params, callback, new ResponseParser<AdminListM>() {
            @Override
            public AdminListM success(String s) {
                try {

                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    if (ret == 0) {
                        return new AdminListM(json.optString("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Fetches one page of live-tab rooms with a fixed page size of 30, using position as the page
     * id.
     */
    public static void getLiveTabRooms(long anchorUid, long roomId, int bizType, long recRoomId, int recBizType, int position, long categoryType, ResultCallback<LiveTabRoomInfo> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("anchorUid", anchorUid + "");
        params.put("roomId", roomId + "");
        params.put("bizType", bizType + "");
        // The recommended room and biz type go out only with the first page, and only when
        // positive. Later pages, or zero values, omit them.
        if (position == 1) {
            if (recRoomId > 0) {
                params.put("recRoomId", recRoomId + "");
            }
            if (recBizType > 0) {
                params.put("recBizType", recBizType + "");
            }
        }
        params.put("pageId", "" + position);
        params.put("pageSize", "30");
        params.put("categoryType", "" + categoryType);
        baseGetRequest(LiveUrls.sharedInstance().moreRecordsUrl(), params, callback, new ResponseParser<LiveTabRoomInfo>() {
            @Override
            public LiveTabRoomInfo success(String response) {
                // Declared outside the try so the catch can return a partly processed result. If
                // tagging throws after Gson succeeds, the parsed object is returned and not null.
                LiveTabRoomInfo liveTabRoomInfo = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                        String dataStr = jsonObject.optString("data");
                        liveTabRoomInfo = sGson.fromJson(dataStr, LiveTabRoomInfo.class);
                        if (liveTabRoomInfo != null) {
                            // The follow block gets this single id, read once. The room lists are
                            // tagged by the helpers below, which read TraceProps again for each
                            // item.
                            String xmRequestId = TraceProps.getRequestId2();
                            List<MoreLiveRoom> rooms = liveTabRoomInfo.getLives();
                            markMoreLiveRequestIds(rooms);
                            LiveFollowListContent followContentVo = liveTabRoomInfo.getFollowContentVo();
                            if (followContentVo != null) {
                                followContentVo.setXmRequestId(xmRequestId);
                                List<MoreLiveRoom> livings = followContentVo.getLivingLives();
                                markMoreLiveRequestIds(livings);
                                List<UnLivingRoom> unLivingRoom = followContentVo.getUnLivingRecords();
                                markUnLivingRequestIds(unLivingRoom);
                            }
                        }
                        return liveTabRoomInfo;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return liveTabRoomInfo;
                }
                return null;
            }
        });
    }

    /**
     * Sets the current trace request id on every non-null room and skips null or empty lists.
     */
    private static void setMoreLiveRequestIds(List<MoreLiveRoom> rooms) {
        if (rooms != null && !rooms.isEmpty()) {
            for (MoreLiveRoom item : rooms) {
                if (item != null) {
                    item.setRequestId(TraceProps.getRequestId2());
                }
            }
        }
    }

    /**
     * Same stamping as setMoreLiveRequestIds, for not-yet-live rooms.
     */
    private static void setUnLivingRequestIds(List<UnLivingRoom> unLivingRooms){
        if(unLivingRooms != null && !unLivingRooms.isEmpty()){
            for (UnLivingRoom item : unLivingRooms) {
                if (item != null) {
                    item.setRequestId(TraceProps.getRequestId2());
                }
            }
        }
    }

    /**
     * A logged-out user gets false on the callback right away, on the calling thread, and no
     * request is sent.
     */
    public static void getHallAuth(ResultCallback<Boolean> callback){
        if (!UserInfoManager.isLoggedIn()) {
            callback.onSuccess(false);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        baseGetRequest(LiveUrls.sharedInstance().doomRoomAuthUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) {
                boolean b = false;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        String data = jsonObject.optString("data");
                        // Reads only the hallAuth flag from the PGCRoomAuth in "data". A non-zero
                        // ret, or a JSON parse failure that is caught, leaves it false.
                        b = sGson.fromJson(data, PGCRoomAuth.class).hallAuth;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return b;
            }
        });
    }

    /**
     * param is URL-encoded as UTF-8 before being stored. An empty param, or an encoding failure,
     * leaves the map empty and the request goes out with no parameters.
     */
    public static void getRecommendLiveRoom(String param, ResultCallback<RecommendLiveRoom> callback){
        final Map<String, String> params = new HashMap<>(1);
        if (!TextUtils.isEmpty(param)) {
            try {
                params.put("param", URLEncoder.encode(param, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        baseGetRequest(LiveUrls.sharedInstance().roomRecommendUrl(), params, callback, new ResponseParser<RecommendLiveRoom>() {
            @Override
            public RecommendLiveRoom success(String response) {
                if (TextUtils.isEmpty(response)){
                    return null;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the presence of "data" is checked, not "ret".
                    if (jsonObject.has("data")) {
                        return sGson.fromJson(jsonObject.optString("data"), RecommendLiveRoom.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Builds MyRoomInfo from the whole response and returns null only for an empty body.
     */
    public static void getMyRoomInfo(Map<String, String> params, ResultCallback<MyRoomInfo> callback){
        baseGetRequest(LiveUrls.sharedInstance().roomQueryUrl(), params, callback, new ResponseParser<MyRoomInfo>() {
            @Override
            public MyRoomInfo success(String response) {
                if (TextUtils.isEmpty(response)){
                    return null;
                }
                return new MyRoomInfo(response);
            }
        });
    }

    /**
     * Deserializes the entire body, not just "data", into RoomCommonConfig. Any envelope fields
     * therefore have to map onto that class or be ignored by Gson.
     */
    public static void getRoomCommonConfig(final ResultCallback<RoomCommonConfig> callback) {
        baseGetRequest(LiveUrls.sharedInstance().liveConfigUrl(), LiveCommonUtils2.createNoCacheParams(), callback, new ResponseParser<RoomCommonConfig>() {
            @Override
            public RoomCommonConfig success(String s) {
                return sGson.fromJson(s, RoomCommonConfig.class);
            }
        });
    }

    /**
     * Builds a map from each key of "data" to its list of strings. For example, data
     * {"a":["x","y"],"b":[]} yields a→[x, y] and b→[].
     */
    public static void getRoomTagLists(ResultCallback<Map<String, List<String>>> callback) {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        baseGetRequest(LiveUrls.sharedInstance().randomLiveTitleUrl(), params, callback, new ResponseParser<Map<String, List<String>>>() {
            @Override
            public Map<String, List<String>> success(String s) throws Exception {
                if (!TextUtils.isEmpty(s)) {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0 && jsonObject.has("data")) {
                        String data = jsonObject.optString("data");
                        JSONObject dataObject = new JSONObject(data);
                        Iterator<String> keys = dataObject.keys();
                        if (keys != null) {
                            Map<String, List<String>> resultMap = new HashMap<>();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // optJSONArray returns null for a value that is not an array. Such
                                // a key still ends up in the map, with an empty list.
                                JSONArray dataArray = dataObject.optJSONArray(key);
                                List<String> itemList = new ArrayList<>();
                                if (dataArray != null && dataArray.length() > 0) {
                                    int length = dataArray.length();
                                    String item;
                                    for (int i = 0; i < length; i++) {
                                        // The cast expects string elements. A non-string element
                                        // throws ClassCastException, which nothing here catches,
                                        // so it propagates out of the parser.
                                        item = (String) dataArray.get(i);
                                        itemList.add(item);
                                    }
                                }
                                resultMap.put(key, itemList);
                            }
                            return resultMap;
                        }
                        return null;
                    }
                }
                return null;
            }
        });
    }

    /**
     * Returns "data" as a string on ret 0, and the empty string otherwise or on any failure, so
     * the result is never null from this parser.
     */
    public static void getConfigString(final ResultCallback<String> callback) {
        final Map<String, String> params = new HashMap<>();
        baseGetRequest(LiveUrls.sharedInstance().newUserLivingUrl(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String s) {
                String url = "";
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        url = jsonObject.optString("data");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return url;
            }
        });
    }

    /**
     * Returns -1 only when the body fails to parse. A parsed body without "ret" yields 0.
     */
    public static void postReturnCode(Map<String, String> params, ResultCallback<Integer> callback) {
        basePostRequest(LiveUrls.sharedInstance().previewRecordUpdateUrl(), params, callback, new ResponseParser<Integer>() {
            @Override
            public Integer success(String response) {
                    int ret = -1;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ret = jsonObject.optInt("ret");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return ret;
            }
        });
    }

    /**
     * POSTs a hot-word message. The result is 0 both when the body fails to parse and when "ret"
     * is missing, so these cases look the same as ret 0.
     */
    public static void postMessage(String word, final ResultCallback<Integer> callback){
        HashMap<String, String> map = new HashMap<>();
        map.put("msg", word);
        basePostRequest(LiveUrls.sharedInstance().hotWordReportUrl(), map, callback, new ResponseParser<Integer>() {
            @Override
            public Integer success(String response) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret")) {
                        return jsonObject.optInt("ret");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }

    /**
     * Sends the book flag as "true" or "false". The whole response, envelope included, is mapped
     * onto BookBean whenever a "ret" key is present.
     */
    public static void bookLive(boolean book, long liveId, int bizType, ResultCallback<BookBean> callback){
        HashMap<String, String> map = new HashMap<>();
        map.put("liveId", liveId + "");
        map.put("book", book + "");
        map.put("bizType", String.valueOf(bizType));
        basePostRequest(LiveUrls.sharedInstance().liveBookUrl(), map, callback, new ResponseParser<BookBean>() {
            @Override
            public BookBean success(String response) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("ret")) {
                        return GsonUtils.fromJson(response, BookBean.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Ignores "ret" and deserializes "data" directly. A missing "data" key becomes an empty
     * string, which Gson turns into null.
     */
    public static void getLiveSurprise(long roomId, int bizType, ResultCallback<LiveSurprise> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", "" + roomId);
        params.put("bizType", "" + bizType);
        baseGetRequest(LiveUrls.sharedInstance().exchangeSurpriseUrl(), params, callback, new ResponseParser<LiveSurprise>() {
            @Override
            public LiveSurprise success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String data = jsonObject.optString("data");
                    LiveSurprise surprise = sGson.fromJson(data, LiveSurprise.class);
                    return surprise;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Sends a GET in which optionType travels under the "isReplace" key and all values are decimal
     * strings. The result is true only for ret 0 (or a missing ret).
     */
    public static void setAdminOperation(long roomId, long uid, int optType, int optionType, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", "" + roomId);
        params.put("uid", "" + uid);
        params.put("optType", "" + optType);
        params.put("isReplace", "" + optionType);
        baseGetRequest(LiveUrls.sharedInstance().goodsOnOffUrl(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    if (ret == 0) {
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
     * Sends no parameters. On ret 0 the result is the "data" boolean, and in all other cases
     * false.
     */
    public static void getSwitchStatus(ResultCallback<Boolean> callback) {
        baseGetRequest(LiveUrls.sharedInstance().goodsAuthUrl(), null, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String s) throws Exception {
                try {
                    JSONObject json = new JSONObject(s);
                    int ret = json.optInt("ret");
                    if (ret == 0) {
                        return json.optBoolean("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Puts roomId into the query as appId and liveId as roomId, then posts "{}" as the body. The
     * result is the "data" string on ret 0, and null otherwise.
     */
    public static void postRoomAction(int roomId,long liveId, ResultCallback<String> callback) {
        HashMap map=new HashMap();
        basePostRequestWithStr(LiveUrls.sharedInstance().screenshotUseUrl() + "?appId=" + roomId + "&roomId=" + liveId, sGson.toJson(map), callback, new ResponseParser<String>() {
            @Override
            public String success(String url) throws Exception {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        JSONObject jsonObject = new JSONObject(url);
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {
                            if (jsonObject.has("data")) {
                                String data = jsonObject.optString("data");
                                return data;
                            }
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
     * Returns an empty list and not null when parsing throws. What JsonUtils.parseJsonList yields
     * for a missing "data" (an empty string) is up to that helper.
     */
    public static void getCreateLiveBanners(int appId, ResultCallback<List<CreateLiveBanner>> callback){
        Map<String, String> params = new HashMap<>(1);
        params.put("appId", "" + appId);
        baseGetRequest(LiveUrls.sharedInstance().livingResourceUrl(), params, callback, new ResponseParser<List<CreateLiveBanner>>() {
            @Override
            public List<CreateLiveBanner> success(String s) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String dataString = jsonObject.optString("data");
                    return JsonUtils.parseJsonList(dataString, CreateLiveBanner.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return new ArrayList<>();
            }
        });
    }

    /**
     * The anchor uid is sent under "anchorId". There is no try, so a malformed body throws out of
     * the parser; a non-zero ret or missing "data" yields null.
     */
    public static void getBirthDayInfo(long anchorUid, ResultCallback<BirthDayInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", String.valueOf(anchorUid));
        baseGetRequest(LiveUrls.sharedInstance().lotteryDetailUrl(), params, callback, new ResponseParser<BirthDayInfo>() {
            @Override
            public BirthDayInfo success(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                int ret = jsonObject.optInt("ret");
                if (ret == 0 && jsonObject.has("data")) {
                    String data = jsonObject.optString("data");
                    return GsonUtils.fromJson(data, BirthDayInfo.class);
                }
                return null;
            }
        });
    }

    /**
     * Sends roomId and the anonymous flag ("true" or "false") through the base class's
     * JSON-parameter POST, then builds LiveCategoryListM from the whole body.
     */
    public static void getRoomCategoryList(boolean isAnonymous, long roomId, ResultCallback<LiveCategoryListM> callback){
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId + "");
        params.put("anonymousRoomFlag", isAnonymous + "");
        basePostRequestParmasToJson(LiveUrls.sharedInstance().anonymousRoomSetUrl(), params, callback, new ResponseParser<LiveCategoryListM>() {
            @Override
            public LiveCategoryListM success(String s) {
                return new LiveCategoryListM(s);
            }
        });
    }

    public static void getRedPacketHeavenly(Map<String, String> params, ResultCallback<LiveRedPacketHeavenlyBean> callback) {
        baseGetRequest(LiveUrls.sharedInstance().chosenRedPackListUrl(), params, callback, new ResponseParser<LiveRedPacketHeavenlyBean>() {
            @Override
            public LiveRedPacketHeavenlyBean success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // On success the whole envelope, not just "data", is deserialized into the
                    // bean. Exceptions are swallowed silently and lead to null.
                    if (jsonObject.has("data") && jsonObject.has("ret")&&jsonObject.optInt("ret") == 0) {
                        LiveRedPacketHeavenlyBean liveRedPacketHeavenlyBean = sGson.fromJson(jsonObject.toString(), LiveRedPacketHeavenlyBean.class);
                        return liveRedPacketHeavenlyBean;
                    }
                } catch (Exception e) {
                }
                return null;
            }
        });
    }

    /**
     * Package-visible forwarders that take raw Lists, so callers can hand in lists without
     * matching the element type. The private setters then treat the elements as MoreLiveRoom and
     * UnLivingRoom.
     */
    static void markMoreLiveRequestIds(List list){
        setMoreLiveRequestIds(list);
    }

    static void markUnLivingRequestIds(List list){
        setUnLivingRequestIds(list);
    }

    /**
     * Thin wrapper that exposes the inherited GET overload with a display type, passing null as
     * its final argument. Callers supply both the URL and the parser.
     */
    public static <T> void getWithCallback(String url, Map<String, String> params, ResultCallback<T> callback, ResponseParser<T> parser,int showType) {
        baseGetRequest(url, params, callback, parser, showType, null);
    }
}
