/*
 * Wraps the live-home HTTP endpoints as request methods. Each method builds a parameter map and
 * passes a URL, the caller's RequestCallback and a parsing lambda to BaseRequest.request, and the
 * lambda turns the raw response string into a model. Most parsers read the JSON envelope's data
 * field and map it with the inherited gson instance. A few also check the ret field, and several
 * catch parse errors and return null or false. queryRoomStatus is the composite call: it runs a
 * room check and, for some business types, an interactive-area lookup, then joins both through a
 * shared Pair2 before answering the caller. Recommended-room paging is not fetched over HTTP here
 * but handed to the scroll data manager's feed.
 */
package live.home.request;

import androidx.annotation.Nullable;

import app.liveurl.LiveUrls;

import com.obratec.ting.android.live.common.lib.base.bean.LiveInteractiveAreaInfo;
import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp;
import com.obratec.ting.android.live.common.lib.utils.DebugUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.home.category.LiveHomeCategoryBatch;
import com.obratec.ting.android.live.home.category.LiveHomeCategoryBatchItem;
import com.obratec.ting.android.live.home.friendtab.model.FriendMatchResp;
import com.obratec.ting.android.live.home.friendtab.model.FriendTabCheckResp;
import com.obratec.ting.android.live.home.friendtab.model.FriendTabResp;
import com.obratec.ting.android.live.home.friendtab.model.FriendUser;
import com.obratec.ting.android.live.home.friendtab.model.PrivateMessageMatchResp;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.CharacterCardModel;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.Home1v1CardEntryData;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.VoiceConnectionCard;
import com.obratec.ting.android.live.host.scrollroom.model.FeedScrollModel;
import com.obratec.ting.android.live.host.scrollroom.model.RecommendLiveRecord;
import com.obratec.ting.android.live.host.scrollroom.model.feed.BaseAnchorVo;
import com.obratec.ting.android.live.host.scrollroom.model.feed.LiveHomePageFeed;
import com.obratec.ting.android.live.host.scrollroom.model.feed.RoomStatus;
import com.obratec.ting.android.live.host.scrollroom.request.RecommendRoomsRequestParams;
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo;
import com.obratec.ting.android.calravio.data.model.home.LiveChannel;
import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;
import app.live.debug.DebugManager;
import app.scroll.feed.ScrollDataManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import org.json.JSONObject;

import text.span.Pair2;

import request.BaseRequest;
import app.net.callback2.RequestCallback;

public class LiveHomeRequest extends BaseRequest {

    /**
     * 获取私信匹配数据
     */
    public static void requestPrivateMessageMatch(int type, int source, RequestCallback<PrivateMessageMatchResp> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("source", String.valueOf(source));
        // The parser runs on the raw response body, which is logged pretty-printed in debug mode.
        // Any exception while parsing is caught, and the lambda then returns null instead of
        // throwing.
        BaseRequest.request(LiveUrls.sharedInstance().privateMessageMatchUrl(), params, callback, content -> {
            if (SchemeConfig.debugMode) {
                Logger.d("qmc_test21", "requestPrivateMessageMatch content " + DebugUtils.formatJson(content));
            }
            try {
                JSONObject jsonObject = new JSONObject(content);
                String data = jsonObject.optString("data");
                // Only the data object is mapped and ret is never looked at, so a well-formed data
                // with a non-zero ret still yields a model.
                return gson.fromJson(data, com.obratec.ting.android.live.home.friendtab.model.PrivateMessageMatchResp.class);
            } catch (Exception e) {
                Logger.e("LiveHomeRequest", "requestPrivateMessageMatch parse error: " + e.getMessage());
                return null;
            }
        });
    }

    /**
     * 发送私信匹配事件数据
     * @param targetUid 目标用户ID
     */
    public static void requestPrivateMessageSend(long targetUid, int source, RequestCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("targetUid", String.valueOf(targetUid));
        params.put("source", String.valueOf(source));
        BaseRequest.request(LiveUrls.sharedInstance().privateMessageSendUrl(), params, callback, content -> {
            if (SchemeConfig.debugMode) {
                Logger.d("qmc_test21", "requestPrivateMessageSend content " + DebugUtils.formatJson(content));
            }
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Success is decided only by ret, and optInt gives 0 when ret is absent. For
                // example, {"ret":0} and a body with no ret both give true, while {"ret":500}
                // gives false. A body that is not JSON gives false through the catch.
                int ret = jsonObject.optInt("ret");
                return ret == 0;
            } catch (Exception e) {
                Logger.e("LiveHomeRequest", "requestPrivateMessageSend parse error: " + e.getMessage());
                return false;
            }
        });
    }

    /**
     * Sends the anchor UID string as the anchorUids parameter and parses data into a map keyed by
     * Integer. Unlike most parsers here, this one has no try/catch.
     */
    public static void requestBaseAnchorVos(String anchorUid, RequestCallback<Map<Integer, BaseAnchorVo>> callback) {
        if (SchemeConfig.debugMode) {
            Logger.d("qmc_test21", "requestSeatUserInfo uid " + anchorUid);
        }
        Map<String, String> params = new HashMap<>();
        params.put("anchorUids", anchorUid);
        BaseRequest.request(getBaseAnchorVoUrl(), params, callback, content -> {
            if (SchemeConfig.debugMode) {
                Logger.d("qmc_test21", "requestSeatUserInfo content " + DebugUtils.formatJson(content));
            }
            JSONObject jsonObject = new JSONObject(content);
            String data = jsonObject.optString("data");
            // Because of erasure, a plain class literal cannot describe Map<Integer,
            // BaseAnchorVo>, so the TypeToken subclass supplies the full generic type; Gson
            // converts the JSON object keys in data to Integer.
            Type type = new BaseAnchorVoMapToken().getType();
            return gson.fromJson(data, type);
        });
    }

    /**
     * Loads the detail record of one room. The three ids are sent as decimal strings built by
     * concatenating with an empty string.
     */
    public static void requestRecommendLiveRecord(long liveId, long roomId, int bizType, RequestCallback<RecommendLiveRecord> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", "" + liveId);
        params.put("roomId", "" + roomId);
        params.put("bizType", "" + bizType);
        BaseRequest.request(getRoomDetailUrl(), params, callback, content -> {
            JSONObject jsonObject = new JSONObject(content);
            String data = jsonObject.optString("data");
            return gson.fromJson(data, RecommendLiveRecord.class);
        });
    }

    /**
     * Each feed-stream URL is the lamiaBaseUrl base plus a fixed path. The base is looked up on
     * every call, so a changed base applies to the next request.
     */
    public static String getRoomDetailUrl() {
        return LiveUrls.sharedInstance().lamiaBaseUrl() + "/feed/stream/v2/room/detail";
    }

    public static void requestInteractiveAreaInfo(Map<String, String> params, RequestCallback<LiveInteractiveAreaInfo> callback) {
        BaseRequest.request(LiveUrls.sharedInstance().viewAreaShowUrl(), params, callback, content -> {
            try {
                JSONObject jSONObject = new JSONObject(content);
                // A model is built only when ret is exactly 0 and a data key exists; otherwise the
                // result is null. A JSON or Gson exception also ends in null, after its stack
                // trace is printed.
                if (!(jSONObject.optInt("ret") == 0 && jSONObject.has("data"))) {
                    return null;
                }
                LiveInteractiveAreaInfo liteAreaShowResp = gson.fromJson(jSONObject.optString("data"), LiveInteractiveAreaInfo.class);
                return liteAreaShowResp;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    public static String getRoomCheckUrl() {
        return LiveUrls.sharedInstance().lamiaBaseUrl() + "/feed/stream/entry/room/check";
    }

    public static String getBaseAnchorVoUrl() {
        return LiveUrls.sharedInstance().lamiaBaseUrl() + "/feed/stream/multi/query/base_anchor_vo";
    }

    /**
     * 拉取流推荐数据
     */
    public static void requestRecommendRooms(boolean refresh, long initRoomId, int initBizType,
                                             boolean showModule, int playSource,
                                             RequestCallback<LiveHomePageFeed> callback) {
        RecommendRoomsRequestParams requestParams = new RecommendRoomsRequestParams();
        requestParams.setInitRoomId(initRoomId);
        requestParams.setInitBizType(initBizType);
        requestParams.setShowModule(showModule);
        requestParams.setPlaySource(playSource);
        // No HTTP request is sent here. Paging goes to the shared feed data of ScrollDataManager,
        // with refresh passed through to requestNextRecords, and the FeedScrollModel result is
        // adapted to the LiveHomePageFeed the caller expects.
        ScrollDataManager.getInstance().getFeedData().requestNextRecords(refresh, requestParams, new ResultCallback<FeedScrollModel>() {
            @Override
            public void onSuccess(@Nullable FeedScrollModel object) {
                // Only a non-null model is forwarded; a success carrying null leaves the caller's
                // callback uncalled.
                if (object != null) {
                    callback.onSuccess(object.getFeed());
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    /**
     * Answers with one RoomStatus that carries its interactive-area info, built from two results
     * that may arrive in either order. userId is used only by the area lookup, where it is sent as
     * anchorUid.
     */
    public static void queryRoomStatus(long liveId, long roomId, long userId, int bizType, RequestCallback<RoomStatus> callback) {
        Logger.d("qmc_test21", "queryRoomStatus liveId " + liveId + " roomId " + roomId + " bizType " + bizType);
        Map<String, String> params = new HashMap<>();
        params.put("liveId", "" + liveId);
        params.put("roomId", "" + roomId);
        params.put("bizType", "" + bizType);
        // Shared by both result paths below. The room check fills the first slot, and the area
        // lookup or the bizType fallback fills the second; each path calls obliterateCallback
        // after filling its slot.
        Pair2<RoomStatus, LiveInteractiveAreaInfo> pair = new Pair2<RoomStatus, LiveInteractiveAreaInfo>();

        // Acts as the join point. It runs after every slot fill but does nothing until
        // pair.isComplete() holds. Its onError is empty because neither path routes errors through
        // it.
        RequestCallback<Pair2<RoomStatus, LiveInteractiveAreaInfo>> obliterateCallback = new RequestCallback<Pair2<RoomStatus, LiveInteractiveAreaInfo>>() {
            @Override
            public void onSuccess(@Nullable Pair2<RoomStatus, LiveInteractiveAreaInfo> object) {
                if (pair.isComplete()) {
                    if (pair.getFirst() != null) {
                        // Copies the area info onto the RoomStatus so the caller gets both results
                        // in one object.
                        pair.getFirst().setInteractiveAreaInfo(pair.getSecond());
                    }
                    // This branch applies only when area info exists but has no SyreDorResp, and
                    // only while the debug toggle named in the check is enabled in the home group.
                    // It then swaps in an area info holding a SyreDorResp built from a single
                    // MediaInfo.
                    if (pair.getFirst() != null && pair.getFirst().getInteractiveAreaInfo() != null && pair.getFirst().getInteractiveAreaInfo().getSyreDorResp() == null) {
                        if (DebugManager.isEnabledInGroup("信息流状态添加主题信息和专辑信息","home")) {
                            ArrayList<MediaInfo> mediaInfos = new ArrayList<>();
                            mediaInfos.add(new MediaInfo(1, "http://media.example/storages/cover_small.jpg",
                                    "https://media.example/storages/cover_large.jpg",
                                    "https://media.example/storages/cover_large.jpg",
                                    "https://media.example/storages/cover_large.jpg",
                                    0, false, false, false));
                            SyreDorResp themeInfo = new SyreDorResp(true, "12121231",
                                    mediaInfos, true, true, true);
                            pair.getFirst().setInteractiveAreaInfo(new LiveInteractiveAreaInfo(false, themeInfo));
                        }
                    }
                    callback.onSuccess(pair.getFirst());
                }
            }

            @Override
            public void onError(int code, @Nullable String message) {
            }
        };
        // The room check is issued before the area lookup. Its parser, the lambda below, writes
        // the requested roomId and bizType onto the parsed status.
        request(getRoomCheckUrl(), params, new RequestCallback<RoomStatus>() {

            @Override
            public void onSuccess(@Nullable RoomStatus object) {
                Logger.e(LiveHomeRequest.class.getSimpleName(), "queryRoomStatus success");
                // A null status becomes a RoomStatus built with -1 and empty, false or null
                // fields, so the join still receives a non-null first slot.
                if (object == null) {
                    pair.setFirst(new RoomStatus(-1, "", null, false,false,false,null));
                } else {
                    pair.setFirst(object);
                }
                obliterateCallback.onSuccess(pair);
            }

            @Override
            public void onError(int code, @Nullable String message) {
                // A room-check error goes straight to the caller and fills no slot, so nothing
                // from this side reaches the join.
                callback.onError(code, message);
            }
        }, content -> {
            JSONObject jsonObject = new JSONObject(content);
            String data = jsonObject.optString("data");
            Logger.d("qmc_test21", "queryRoomStatus " + content);
            RoomStatus roomStatus = gson.fromJson(data, RoomStatus.class);
            // roomId and bizType come from the request arguments, not the response, so the status
            // names the room that was asked about.
            roomStatus.setRoomId(roomId);
            roomStatus.setBizType(bizType);
            return roomStatus;
        });

        // The interactive-area request goes out only for bizType 1 or 4. For any other bizType the
        // second slot is filled with an empty LiveInteractiveAreaInfo so the pair can still complete
        // for that room.
        if (bizType == 1 || bizType == 4) {
            // createNoCacheParams provides the base map, and the anchor's user id is added as
            // anchorUid.
            Map<String, String> params_area = LiveCommonUtils2.createNoCacheParams();
            params_area.put("anchorUid", String.valueOf(userId));
            LiveHomeRequest.requestInteractiveAreaInfo(params_area, new RequestCallback<LiveInteractiveAreaInfo>() {
                @Override
                public void onSuccess(@Nullable LiveInteractiveAreaInfo object) {
                    Logger.e(LiveHomeRequest.class.getSimpleName(), "getAreaInfo success");
                    // A null area result and a failed area request both fill the second slot with
                    // LiveInteractiveAreaInfo(false, null). Either way, an area failure still lets
                    // the join go ahead with the room status.
                    if (object == null) {
                        pair.setSecond(new LiveInteractiveAreaInfo(false,null));
                    } else {
                        pair.setSecond(object);
                    }
                    obliterateCallback.onSuccess(pair);
                }

                @Override
                public void onError(int code, @Nullable String message) {
                    pair.setSecond(new LiveInteractiveAreaInfo(false,null));
                    obliterateCallback.onSuccess(pair);
                }
            });
        } else {
            pair.setSecond(new LiveInteractiveAreaInfo(false,null));
            obliterateCallback.onSuccess(pair);
        }
    }

    /**
     * 获取1v1卡片入口数据
     */
    public static void requestHome1v1CardEntry(RequestCallback<Home1v1CardEntryData> callback) {
        // Sends an empty parameter map. The parser maps data to Home1v1CardEntryData and returns
        // null on any parse exception.
        Map<String, String> params = new HashMap<>();
        BaseRequest.request(LiveUrls.sharedInstance().characterCardIndexEntryUrl(), params, callback, content -> {
            if (SchemeConfig.debugMode) {
                Logger.d("qmc_test21", "requestCheckShow1v1Card content " + DebugUtils.formatJson(content));
            }
            try {
                JSONObject jsonObject = new JSONObject(content);
                String data = jsonObject.optString("data");
                return gson.fromJson(data, Home1v1CardEntryData.class);
            } catch (Exception e) {
                Logger.e("LiveHomeRequest", "requestCheckShow1v1Card parse error: " + e.getMessage());
                return null;
            }
        });
    }

    /**
     * 请求用户匹配接口
     * 获取用户匹配数据
     */
    public static void requestFriendMatch(RequestCallback<FriendMatchResp> callback) {
        // Takes no parameters. data is mapped to FriendMatchResp, and parse failures are logged
        // and turned into null.
        Map<String, String> params = new HashMap<>();
        BaseRequest.request(LiveUrls.sharedInstance().friendMatchUrl(), params, callback, content -> {
            if (SchemeConfig.debugMode) {
                Logger.d("qmc_test21", "requestFriendMatch content " + DebugUtils.formatJson(content));
            }
            try {
                JSONObject jsonObject = new JSONObject(content);
                String data = jsonObject.optString("data");
                return gson.fromJson(data, FriendMatchResp.class);
            } catch (Exception e) {
                Logger.e("LiveHomeRequest", "requestFriendMatch parse error: " + e.getMessage());
                return null;
            }
        });
    }

    /**
     * 检查好友Tab状态
     */
    public static void requestFriendTabCheck(RequestCallback<FriendTabCheckResp> callback) {
        // Takes no parameters. data is mapped to FriendTabCheckResp, and parse failures are logged
        // and turned into null.
        Map<String, String> params = new HashMap<>();
        BaseRequest.request(LiveUrls.sharedInstance().getFriendTabCheckUrl(), params, callback, content -> {
            if (SchemeConfig.debugMode) {
                Logger.d("qmc_test21", "requestFriendTabCheck content " + DebugUtils.formatJson(content));
            }
            try {
                JSONObject jsonObject = new JSONObject(content);
                String data = jsonObject.optString("data");
                return gson.fromJson(data, FriendTabCheckResp.class);
            } catch (Exception e) {
                Logger.e("LiveHomeRequest", "requestFriendTabCheck parse error: " + e.getMessage());
                return null;
            }
        });
    }

    /**
     * 获取好友Tab数据
     * @param exposureUidStr 已曝光的用户ID
     */
    public static void requestFriendTabInfo(String exposureUidStr, RequestCallback<FriendTabResp> callback) {
        Map<String, String> params = new HashMap<>();
        // exposureUidStr is sent only when it is non-null and non-empty; otherwise the request
        // carries no parameters.
        if (exposureUidStr != null && !exposureUidStr.isEmpty()) {
            params.put("exposureUidStr", exposureUidStr);
        }
        BaseRequest.request(LiveUrls.sharedInstance().friendTabUrl(), params, callback, content -> {
            if (SchemeConfig.debugMode) {
                Logger.d("qmc_test21", "requestFriendTabInfo content " + DebugUtils.formatJson(content));
            }
            try {
                JSONObject jsonObject = new JSONObject(content);
                String data = jsonObject.optString("data");
                FriendTabResp friendTabResp = gson.fromJson(data, FriendTabResp.class);

                // 处理标签
                if (friendTabResp != null && friendTabResp.getFriendUsers() != null) {
                    for (FriendUser friendUser : friendTabResp.getFriendUsers()) {
                        if (friendUser.getConstellation() != null && !friendUser.getConstellation().isEmpty()) {
                            if (friendUser.getLabels() != null) {
                                // Inserts at index 0 of the existing labels list, in place,
                                // shifting the other labels one place right.
                                friendUser.getLabels().add(0, friendUser.getConstellation());
                            } else {
                                java.util.ArrayList<String> labels = new java.util.ArrayList<>();
                                labels.add(friendUser.getConstellation());
                                friendUser.setLabels(labels);
                            }
                        }
                    }
                }
                return friendTabResp;
            } catch (Exception e) {
                Logger.e("LiveHomeRequest", "requestFriendTabInfo parse error: " + e.getMessage());
                return null;
            }
        });
    }

    /**
     * 请求1v1卡片数据
     */
    public static void requestVoiceConnectionCard(int sex, RequestCallback<VoiceConnectionCard> callback) {
        Map<String, String> params = new HashMap<>();
        // The sex argument is sent under the parameter name gender.
        params.put("gender", String.valueOf(sex));
        BaseRequest.request(LiveUrls.sharedInstance().randomListUrl(), params, callback, content -> {
            if (SchemeConfig.debugMode) {
                Logger.d("qmc_test21", "requestSeatUserInfo content " + DebugUtils.formatJson(content));
            }
            try {
                JSONObject jsonObject = new JSONObject(content);
                String data = jsonObject.optString("data");
                // data holds a JSON array, parsed through the TypeToken subclass into
                // List<CharacterCardModel> and wrapped in a VoiceConnectionCard. A null list or
                // any exception gives null.
                Type type = new CharacterCardListToken().getType();
                List<CharacterCardModel> list = gson.fromJson(data, type);
                if (list != null) {
                    return new VoiceConnectionCard(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * Unlike the rest of the class, this method and the one below are instance methods, so callers
     * need a LiveHomeRequest object. The URL is rebuilt from lamiaBaseUrl on each call.
     */
    public String getChannelMoreUrl() {
        return LiveUrls.sharedInstance().lamiaBaseUrl() + "/v1/homepage/channel/more";
    }

    public void requestHomeCategoryBatch(RequestCallback<LiveHomeCategoryBatch> callback) {
        BaseRequest.request(getChannelMoreUrl(), new HashMap<>(), callback, content -> {
            JSONObject jsonObject = new JSONObject(content);
            String data = jsonObject.optString("data");
            LiveHomeCategoryBatch batch = gson.fromJson(data, LiveHomeCategoryBatch.class);
            // The request id is read from TraceProps once per response and set on every non-null
            // category item and every channel inside it, so all entries of one batch share the
            // same id.
            String xmRequestId = TraceProps.getRequestId2();
            if (batch != null
                    && batch.liveChannelViews != null) {
                // Null items are skipped at both steps. An item without a liveChannels list still
                // gets the id, but it has no channels to stamp.
                for (LiveHomeCategoryBatchItem item : batch.liveChannelViews) {
                    if (item != null) {
                        item.setXmRequestId(xmRequestId);
                    }
                    if (item != null && item.liveChannels != null) {
                        for (LiveChannel channel : item.liveChannels) {
                            channel.setXmRequestId(xmRequestId);
                        }
                    }
                }
            }
            return batch;
        });
    }
}
