/*
 * Loads, caches and publishes gift panel data for a live room, sends gifts and uses package items;
 * a loader is obtained per subclass through getInstance. A list request stores the response in a
 * cache shared by all loaders and in an id-to-gift map. It then chains the package and room-bag
 * requests that the subclass enables, and the merged cache is posted at the end. Posting copies
 * the cache through Gson on a background thread, attaches activity-tab data and carries over
 * related-gift selections. It then sets the gift list and red-point LiveData on the main thread.
 * Sends and item uses build parameter maps, report the outcome and refresh the package lists,
 * while a shared recent-id set filters repeated order ids.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.liveurl.LiveRequestApi;
import app.liveurl.LiveUrls;

import com.google.gson.Gson;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem;
import com.obratec.ting.android.live.common.lib.gift.panel.model.CommonResponse;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftPanelActivityTabInfo;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftSendResult;
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.manager.anim.download.AnimPerfReport;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ListUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.xmutil.Logger;

import app.async.TaskScheduler;
import app.chat.link.ErrorCodeUtils;
import app.config3.SchemeConfig;
import app.log2.Log2;
import app.playback.NetworkUtils2;
import app.stats2.ToastUtil;
import app.support2.EncryptProxy;
import app.util3.BackgroundExecutor;

import live.gift.GiftInfoManager;
import live.gift2.ActivityTracker;
import login.UserInfoManager;

import cache.LruStringSet;

import callback.ResultCallback;

import broadcast.LocalBroadcastHelper;

import app.util.arraymap.ArrayMap2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses supply the category, show type, send type and tab flags, and this base class drives
 * the request chain. Per-instance state is the host, target uid, panel type, dynamic type and
 * activity tab. The gift cache, the id map and the order-id set are static and shared by every
 * loader.
 */
public abstract class GiftPanelLoader<T extends BaseGiftPanelDialog<?>> {

    /**
     * Holds one loader per subclass. getInstance fills it lazily and clearInstance empties it one
     * class at a time.
     */
    private static final Map<Class<?>, GiftPanelLoader<?>> instances = new ConcurrentHashMap<>();
    // 记录之前的一些orderId
    private static final LruStringSet<String> recentOrderIds = new LruStringSet<>(200, 20);

    /**
     * getInstance builds subclasses through Class.newInstance, which needs an accessible
     * no-argument constructor on each subclass.
     */
    protected GiftPanelLoader() {
    }

    /**
     * Synchronized so two callers asking for the same class cannot both create a loader. The first
     * call builds the loader and stores it, and each later call returns that stored object.
     */
    @Nullable
    public static synchronized <P extends GiftPanelLoader<?>> P getInstance(Class<P> clazz) {
        if (!instances.containsKey(clazz)) {
            GiftPanelLoader<?> o = null;
            try {
                o = clazz.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }

            instances.put(clazz, o);
            return (P) o;
        } else {
            return (P) instances.get(clazz);
        }
    }

    /**
     * Removes only the given class's loader. It also empties the static id map and order-id set
     * that every other loader reads, so isBagGift and isNewOrder start fresh for all of them.
     */
    public static synchronized void clearInstance(Class<?> clazz) {
        instances.remove(clazz);
        giftInfoMap.clear();
        recentOrderIds.clear();
    }

    /**
     * The panel dialog this loader serves, or null until setHost. checkSendParams,
     * reportRepeatHit, usePackageItem and the input broadcast each check for null before using it.
     */
    private T host;
    /**
     * True while a gift-list request is in flight. requestLivePackageList skips new requests until
     * one of the two callbacks clears it through setRequesting.
     */
    private boolean requesting;
    /**
     * Created lazily. Holds the Gson copy built in processGiftInfo, or null after clearGiftList,
     * and is never the shared cache object itself.
     */
    private MutableLiveData<GiftInfoCombine> giftListData;

    /**
     * Package red-point state, created lazily and only set from code that runs on the main thread.
     */
    private MutableLiveData<PackageInfo.RedPoint> redPointData;

    /**
     * Maps gift id to gift, filled from every loaded list by cacheGiftInfo. Entries are
     * overwritten when a later list has the same id, and are only removed by clearInstance.
     */
    private static final ArrayMap2<Long, GiftInfoCombine.GiftInfo> giftInfoMap = new ArrayMap2<>();

    // 缓存礼物列表
    private static GiftInfoCombine cachedGiftInfo = new GiftInfoCombine();
    /**
     * The last activity-tab response. It is compared by dataMd5 to skip unchanged updates, and
     * attached to each posted copy when the tab is enabled.
     */
    private GiftPanelActivityTabInfo activityTabInfo;
    /**
     * Receiver uid set by setTargetUid and copied into each RepeatHitState as receiverUid.
     */
    private long targetUid;
    private int panelType;
    /**
     * Derived by setDynamicType from a URL suffix or from the gift's own value; -1 when the gift
     * is unknown.
     */
    private int dynamicType;
    /**
     * 记录最近使用的背包物品是否为房内包，决定使用后刷新锦囊还是背包
     */
    private boolean hasRoomPackageTip = false;
    /**
     * 是否展示背包订单详情
     */
    public boolean showPackageOrderDetail;

    /**
     * Runs on a background thread via handleGiftInfo. The JSON snapshot is taken before the
     * red-point flags are cleared. The copy therefore keeps the server flags for this post, while
     * the source object loses them. Every caller in this class passes the shared cache as the
     * source, so a later repost of the same cache shows no red point.
     */
    private void processGiftInfo(GiftInfoCombine giftInfoCombine) {
        try {
            Gson gson = GsonUtils.gson;
            String content = gson.toJson(giftInfoCombine);
            if (giftInfoCombine.packageInfo != null) {
                giftInfoCombine.packageInfo.showRedPoint = false;
            }
            if (giftInfoCombine.brocadeBagInfo != null) {
                giftInfoCombine.brocadeBagInfo.showRedPoint = false;
            }
            // Working on the copy keeps the relation selections and activity-tab changes below out
            // of the cache, and makes the LiveData value a separate object from it.
            final GiftInfoCombine giftInfoCombine2 = gson.fromJson(content, GiftInfoCombine.class);
            attachActivityTabInfo(giftInfoCombine2);
            // The list currently shown is read before the new one is posted, so its selections can
            // be carried over.
            GiftInfoCombine value = getGiftListLiveData().getValue();
            List<GiftInfoCombine.CategoryGift> categoryGift = giftInfoCombine2.categoryGifts;
            // initRelationGift runs on every gift of the new copy before any selection is copied
            // onto it.
            if (!ListUtil.isEmpty(categoryGift)) {
                for (int i = 0; i < categoryGift.size(); i++) {
                    List<GiftInfoCombine.CategoryGift.TabGift> tabGifts = categoryGift.get(i).tabGifts;
                    for (int j = 0; j < tabGifts.size(); j++) {
                        List<GiftInfoCombine.GiftInfo> gifts = tabGifts.get(j).getGifts();
                        for (int k = 0; k < gifts.size(); k++) {
                            GiftInfoCombine.GiftInfo gift = gifts.get(k);
                            gift.initRelationGift();
                        }
                    }
                }
            }

            //如果重新加载，之前有选过的组合礼物关联下，记录选择状态
            if (value != null) {
                // Only previously shown gifts with more than one related gift are checked. Each
                // related entry marked relationSelected is reapplied to the new copy by its
                // category and gift id.
                List<GiftInfoCombine.CategoryGift> preCategoryGift = value.categoryGifts;
                if (!ListUtil.isEmpty(preCategoryGift)) {
                    for (int i = 0; i < preCategoryGift.size(); i++) {
                        GiftInfoCombine.CategoryGift preCategoryGiftNew = preCategoryGift.get(i);
                        List<GiftInfoCombine.CategoryGift.TabGift> tabGifts = preCategoryGiftNew.tabGifts;
                        for (int j = 0; j < tabGifts.size(); j++) {
                            List<GiftInfoCombine.GiftInfo> gifts = tabGifts.get(j).getGifts();
                            for (int k = 0; k < gifts.size(); k++) {
                                GiftInfoCombine.GiftInfo gift = gifts.get(k);
                                List<GiftInfoCombine.GiftInfo> relatedGifts = gift.getRelatedGifts();
                                if (relatedGifts != null && relatedGifts.size() > 1) {
                                    // 关联礼物列表
                                    for (int m = 0; m < relatedGifts.size(); m++) {
                                        GiftInfoCombine.GiftInfo relatedGift = relatedGifts.get(m);

                                        if (relatedGift.relationSelected) {
                                            giftInfoCombine2.setRelationSelect(preCategoryGiftNew.category, relatedGift.id);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (giftInfoCombine2.packageInfo != null) {
                Logger.i("redPoint", "setValue " + giftInfoCombine2.packageInfo.showRedPoint);
            }
            // LiveData.setValue has to be called on the main thread, so every publish from this
            // background method is posted there.
            TaskScheduler.postMain(() -> postRedPoint(giftInfoCombine2));

            // The room-bag red point goes through RoomRedPointManager with the current room id,
            // and is only published when room-bag data is present.
            if (giftInfoCombine2.brocadeBagInfo != null) {
                Logger.i("redPoint", "请求接口，是否需要展示小红点 " + giftInfoCombine2.brocadeBagInfo.showRedPoint);
                TaskScheduler.postMain(new Runnable() {
                    @Override
                    public void run() {
                        RoomRedPointManager.getInstance().getRedPointLiveData().setValue(new PackageInfo.RedPoint(giftInfoCombine2.brocadeBagInfo != null && giftInfoCombine2.brocadeBagInfo.showRedPoint, true, getRoomId()));
                    }
                });
            }

            TaskScheduler.postMain(() -> postGiftList(giftInfoCombine2));
        } catch (Throwable e) {
            if (SchemeConfig.debugMode) {
                ToastUtil.showDebug("GiftInfoCombine parse error on setValue!");
            } else {
                e.printStackTrace();
            }
        }
    }

    /**
     * The red point is true only when package data exists and its flag is set. Null package info
     * gives false.
     */
    private void postRedPoint(GiftInfoCombine value) {
        Logger.i("loadGift", "redPoint setValue");
        getRedPointData().setValue(new PackageInfo.RedPoint(
            value.packageInfo != null && value.packageInfo.showRedPoint
        ));
    }

    private void postGiftList(GiftInfoCombine value) {
        Logger.i("loadGift", "giftList setValue");
        getGiftListLiveData().setValue(value);
    }

    private void handleGiftInfo(GiftInfoCombine giftInfoCombine) {
        processGiftInfo(giftInfoCombine);
    }

    /**
     * Clears both the package red point and the room-bag red point for the current room.
     * postGiftInfo posts this to the main thread when there is no data to show.
     */
    private void resetRedPoint() {
        PackageInfo.RedPoint redPoint = new PackageInfo.RedPoint(false);
        getRedPointData().setValue(redPoint);
        PackageInfo.RedPoint roomRedPoint = new PackageInfo.RedPoint(false, true, getRoomId());
        RoomRedPointManager.getInstance().getRedPointLiveData().setValue(roomRedPoint);
    }

    /**
     * A null value tells observers there is no list. postGiftInfo pairs it with resetRedPoint for
     * a null post.
     */
    private void clearGiftList() {
        getGiftListLiveData().setValue(null);
    }

    /**
     * The anonymous callbacks below reach this loader's private state and steps through static
     * helpers like this one, which take the loader as an explicit argument.
     */
    static boolean hasRoomPackageTip(GiftPanelLoader<?> loader) {
        return loader.hasRoomPackageTip;
    }

    /**
     * 检查礼物是连击礼物
     */
    private boolean checkConsecutiveGift(long giftId) {
        // Unknown ids are logged through Log2 and LiveXdcsReporter and count as not consecutive.
        GiftInfoCombine.GiftInfo giftInfo = GiftInfoManager.getGiftInfo(this, giftId);
        if (giftInfo == null) {
            Log2.info("GiftPreLoader", "isPackageGiftBatter gift == null:" + giftId);
            LiveXdcsReporter.postXdcsLog("GiftPreLoader",
                "isPackageGiftBatter gift == null:" + giftId);
            return false;
        }

        return giftInfo.isConsecutive;
    }

    static void setRequesting(GiftPanelLoader<?> loader, boolean requesting) {
        loader.requesting = requesting;
    }

    /**
     * Step two of the load chain. It replaces the shared cache, indexes every gift by id and then
     * picks the next step. With a package tab the package request runs, and that request chains to
     * the room bag itself. Without one, only the room bag is requested if enabled; otherwise the
     * list is posted at once.
     */
    private void cacheGiftInfo(GiftInfoCombine giftInfoCombine) {
        cachedGiftInfo = giftInfoCombine;
        // A null list leaves the cache null and does nothing else. The package and room-bag
        // success callbacks create a fresh cache when they find it null.
        if (cachedGiftInfo != null) {
            List<GiftInfoCombine.CategoryGift> categoryGifts = cachedGiftInfo.categoryGifts;
            // A list with no categories returns before indexing and before any request or post, so
            // observers keep whatever they already show.
            if (categoryGifts == null || categoryGifts.isEmpty()) {
                return;
            }
            for (GiftInfoCombine.CategoryGift categoryGift : cachedGiftInfo.categoryGifts) {
                List<GiftInfoCombine.CategoryGift.TabGift> tabGifts = categoryGift.tabGifts;
                // Null tab or gift lists are skipped, so one incomplete category does not stop the
                // rest from being indexed.
                if (tabGifts == null) {
                    continue;
                }
                for (GiftInfoCombine.CategoryGift.TabGift tabGift : tabGifts) {
                    if (tabGift.getGifts() == null) {
                        continue;
                    }
                    for (GiftInfoCombine.GiftInfo giftInfo : tabGift.getGifts()) {
                        giftInfoMap.put(giftInfo.id, giftInfo);
                    }
                }
            }
            if (hasPackageTab()) {
                requestPackageGifts(false);
            } else if (hasBrocadeTab()) {
                requestBrocadeBag();
            } else {
                postGiftInfo(cachedGiftInfo);
            }
        }
    }

    static String getRequestUrl(GiftPanelLoader<?> loader) {
        return loader.getLivePackageListUrl();
    }

    static void onGiftInfoReceived(GiftPanelLoader<?> loader, GiftInfoCombine giftInfoCombines) {
        loader.cacheGiftInfo(giftInfoCombines);
    }

    /**
     * Non-null data is processed on BackgroundExecutor, which keeps the Gson round trip and the
     * nested walks off the main thread. Null clears the list and both red points on the main
     * thread.
     */
    private void postGiftInfo(GiftInfoCombine giftInfoCombines) {
        if (giftInfoCombines != null) {
            BackgroundExecutor.execute(() -> handleGiftInfo(giftInfoCombines));
        } else {
            TaskScheduler.postMain(GiftPanelLoader.this::resetRedPoint);
            TaskScheduler.postMain(GiftPanelLoader.this::clearGiftList);
        }
    }

    static void forwardGiftInfo(GiftPanelLoader<?> loader, GiftInfoCombine giftInfoCombine2) {
        loader.postGiftInfo(giftInfoCombine2);
    }

    /**
     * Sends a local broadcast asking a listener to open the text input, using the host's context.
     * Without a host nothing is sent.
     */
    private void sendOpenInputBroadcast() {
        if (host == null) {
            return;
        }
        Intent intent = new Intent("local_broadcast_action_open_input_component");
        LocalBroadcastHelper.getInstance(host.getContext()).sendBroadcast(intent);
    }

    static void openInputComponent(GiftPanelLoader<?> loader) {
        loader.sendOpenInputBroadcast();
    }

    /**
     * Static access to the shared cache, used by the package and room-bag callbacks, which replace
     * it when it is null.
     */
    static GiftInfoCombine getCachedGiftInfo() {
        return cachedGiftInfo;
    }

    static void setCachedGiftInfo(GiftInfoCombine giftInfoCombine) {
        GiftPanelLoader.cachedGiftInfo = giftInfoCombine;
    }

    /**
     * 发送礼物
     */
    public void sendGiftWithToken(final GiftInfoCombine.GiftInfo giftInfo, final int count, final long receiverUid, final boolean isCanUseConsecutive, final boolean isThisSendConsecutive, final long conUnifiedNo, String content, final SendGiftCallback callback) {
        // startTime covers the whole round trip. It feeds the slow-send log on success and the
        // response time in the failure log.
        final long startTime = System.currentTimeMillis();
        HashMap<String, String> params = buildSendGiftParams(count, giftInfo, receiverUid, isCanUseConsecutive, isThisSendConsecutive, conUnifiedNo);
        EncryptProxy.signParams(params);

        // There are three cases. A consecutive follow-up carries its unified number and
        // consecutive=true. A fans-gift send where consecutive sending is allowed sends
        // consecutive=false with an empty number. Every other send omits both keys.
        if (isThisSendConsecutive) {
            params.put("conseUnifiedNo", conUnifiedNo + "");
            params.put("consecutive", "true");
        } else if (isCanUseConsecutive && giftInfo.isFansGift()) {
            params.put("consecutive", "false");
            params.put("conseUnifiedNo", "");
        }

        putWordGiftContent(params, giftInfo, content);
        params.put("orderType", String.valueOf(LiveRoomInfoManager.getInstance().getPlayerType()));

        // Validation runs after the map is built and before any network call. When it fails, the
        // callback gets code -1 and a prompt to choose a recipient, and no report is made.
        if (!checkSendParams(giftInfo, count)) {
            if (callback != null) {
                callback.onFail2(-1, "请选择赠送人");
            }
            return;
        }

        // Room values are read now, so the report describes the room the send started in even if
        // the room changes before the response.
        int liveType = LiveRoomInfoManager.getInstance().getLiveType();
        long liveId = LiveRoomInfoManager.getInstance().getLiveId();
        long roomId = LiveRoomInfoManager.getInstance().getRoomId();
        LiveRequestApi.postGiftSend(getSendGiftUrl(giftInfo.giftType), params, new ResultCallback<GiftSendResult>() {
            @Override
            public void onSuccess(@Nullable GiftSendResult object) {
                Logger.i("GiftPreLoader", "sendGiftWithToken request success, response result :" + (object != null ? object.toString() : null));
                // A null body counts as a failure, with report code 100001 and a toast. The
                // callback gets neither onAck nor onFail2 in this case.
                if (object == null) {
                    AnimPerfReport.reportGiftReward(false, liveType, giftInfo.giftType, isThisSendConsecutive, giftInfo.id, UserInfoManager.getUid2(), liveId, roomId, 100001, "object == null");
                    ToastUtil.showFailToast("送礼失败");
                } else {
                    Logger.i("GiftPreLoader", "sendGiftWithToken success" + object.toString());
                    AnimPerfReport.reportGiftReward(true, liveType, giftInfo.giftType, isThisSendConsecutive, giftInfo.id, UserInfoManager.getUid2(), liveId, roomId, null, null);
                    long responseTime = (System.currentTimeMillis() - startTime);
                    //送礼超过3秒记录发送礼物慢的日志
                    if (responseTime > 3000L) {
                        // For example, a response after 3500 ms is logged here with that time,
                        // while 3000 ms exactly is not.
                        LiveXdcsReporter.postXdcsLog("LiveGiftSend", "SendGift_SlowTimeLog" + "| responseTime :" + responseTime);
                    }
                    if (callback != null) {
                        callback.onAck(object.rank, object.contribution);
                    }
                    LiveCommonUtils2.enabled = true;
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.i("GiftPreLoader", "sendGiftWithToken onError" + code + message);

                // onError is true for every code except 3604, 3, 8001 and 1002. Only those four
                // skip the failure report; the callback and the failure log still run for every
                // code.
                boolean onError = code != 3604
                    && code != 3
                    && code != 8001
                    && code != 1002;
                if (onError) {
                    AnimPerfReport.reportGiftReward(false, liveType, giftInfo.giftType, isThisSendConsecutive, giftInfo.id, UserInfoManager.getUid2(), liveId, roomId, code, message);
                }

                if (callback != null) {
                    callback.onFail2(code, message);
                }
                //打日志
                LiveXdcsReporter.postXdcsLog("LiveGiftSend",
                    "SendGift_FailLog" + "| ErrorCode: " + code + "| ErrorMsg: " +
                        (TextUtils.isEmpty(message) ? "" : message) + "| responseTime :"
                        + (System.currentTimeMillis() - startTime));
            }
        });
    }

    public GiftPanelLoader<?> setPanelType(int panelType) {
        this.panelType = panelType;
        return this;
    }

    public void setHost(T host) {
        this.host = host;
    }

    /**
     * With an empty url, a known gift gives its own dynamicType and an unknown gift gives -1.
     * "a.mp4" gives 4 and "a.svga" gives 2. Any other suffix, such as "a.webp", leaves the
     * previous value unchanged. The suffix check is case-sensitive, so ".MP4" also falls into that
     * last case.
     */
    public GiftPanelLoader<?> setDynamicType(long giftId, String url) {
        if (TextUtils.isEmpty(url)) {
            GiftInfoCombine.GiftInfo giftInfo = GiftInfoManager.getGiftInfo(this, giftId);
            if (giftInfo != null) {
                this.dynamicType = giftInfo.dynamicType;
            } else {
                this.dynamicType = -1;
            }
            return this;
        }
        if (url.endsWith(".mp4")) {
            this.dynamicType = 4;
            return this;
        }
        if (url.endsWith(".svga")) {
            this.dynamicType = 2;
        }
        return this;
    }

    public GiftPanelLoader<?> setTargetUid(long targetUid) {
        this.targetUid = targetUid;
        return this;
    }

    /**
     * 是否加载活动礼物分类
     */
    public boolean isActivityTabEnabled() {
        // The base class returns true, so every list request also fetches the activity tab unless
        // a subclass overrides this.
        return true;
    }

    /**
     * Fetched with no-cache parameters. Errors are only logged, so the previous activityTabInfo
     * stays in effect.
     */
    protected void loadActivityTabInfo() {
        Map<String, String> map = LiveCommonUtils2.createNoCacheParams();
        LiveRequestApi.getGiftActivityTab(map, new ResultCallback<GiftPanelActivityTabInfo>() {
            @Override
            public void onSuccess(@Nullable GiftPanelActivityTabInfo object) {
                Logger.i("GiftPreLoader", "GiftPanelActivityLoader preLoad success " + object);
                onActivityTabInfoChanged(object);
            }

            @Override
            public void onError(int code, String message) {
                Logger.i("GiftPreLoader", "GiftPanelActivityLoader preLoad onError " + message);
            }
        });
    }

    /**
     * The method returns without reposting only when both the old and the new info have a non-null
     * dataMd5 and the two match. Anything else replaces the stored info, including a null newInfo.
     * For example, old "a" and new "a" stop here, while a null md5 on either side always
     * continues.
     */
    protected void onActivityTabInfoChanged(GiftPanelActivityTabInfo newInfo) {
        if (activityTabInfo != null && activityTabInfo.dataMd5 != null && newInfo != null && newInfo.dataMd5 != null) {
            if (TextUtils.equals(activityTabInfo.dataMd5, newInfo.dataMd5)) {
                Logger.d("GiftPreLoader", "notifyGiftPanelActivityDataChange 礼物数据未变化");
                return;
            }
        }

        activityTabInfo = newInfo;

        // The cache is reposted only when it already has categories. With a package tab, the
        // repost also waits until packageInfo is set, so this update does not publish a list
        // before the package request fills it.
        GiftInfoCombine cachedInfo = cachedGiftInfo;
        if (cachedInfo != null) {
            List<GiftInfoCombine.CategoryGift> categoryGifts = cachedInfo.categoryGifts;
            if (categoryGifts != null && !categoryGifts.isEmpty()) {
                if (hasPackageTab()) {
                    if (cachedGiftInfo.packageInfo != null) {
                        postGiftInfo(cachedGiftInfo);
                    }
                } else {
                    postGiftInfo(cachedGiftInfo);
                }
            }
        }
    }

    /**
     * When the feature is off or no info is loaded, the tab is removed from the copy so it never
     * shows a tab that is disabled.
     */
    private void attachActivityTabInfo(GiftInfoCombine giftInfoCombine) {
        if (isActivityTabEnabled() && activityTabInfo != null) {
            giftInfoCombine.activityTabInfo = activityTabInfo;
            return;
        }
        giftInfoCombine.activityTabInfo = null;
    }

    /**
     * Step one of the load chain. Without a network the cache is posted instead, which is either
     * the empty initial GiftInfoCombine or the last loaded list.
     */
    private void requestLivePackageList() {
        if (requesting) {
            return;
        }

        if (!NetworkUtils2.isNetworkAvailable(BaseApplication.getMyApplicationContext())) {
            postGiftInfo(cachedGiftInfo);
            return;
        }

        Logger.i("GiftPreLoader", "updateLivePackageList");
        requesting = true;
        HashMap<String, String> params = buildPreloadParams();

        LiveRequestApi.getGiftInfoCombine(getLivePackageListUrl(), params, new ResultCallback<GiftInfoCombine>() {
            @Override
            public void onSuccess(GiftInfoCombine bean) {
                setRequesting(GiftPanelLoader.this, false);
                Logger.i("GiftPreLoader", "preLoad success " + bean);
                // A null body leaves the cache and observers unchanged. Only a log entry with the
                // request URL records it.
                if (bean == null) {
                    LiveXdcsReporter.postXdcsLog("GiftPreLoader", "请求礼物信息为null:" + getRequestUrl(GiftPanelLoader.this));
                    return;
                }
                onGiftInfoReceived(GiftPanelLoader.this, bean);
            }

            @Override
            public void onError(int code, String message) {
                setRequesting(GiftPanelLoader.this, false);
                Logger.i("GiftPreLoader", "preLoad onError " + code + message);
                LiveXdcsReporter.postXdcsLog("GiftPreLoader", "请求礼物信息接口异常:" + code + ", message:" + message);
            }
        });

        // The activity tab is requested alongside the list, and the two responses may arrive in
        // either order. If the tab arrives last, onActivityTabInfoChanged reposts a cache that has
        // categories. If the list arrives last, processGiftInfo attaches the tab info already
        // stored.
        if (isActivityTabEnabled()) {
            loadActivityTabInfo();
        }
    }

    private String getLivePackageListUrl() {
        return LiveUrls.sharedInstance().giftCategoryV11Url();
    }

    /**
     * Created on first use, so observers can subscribe before any request. The same object is
     * returned for the loader's lifetime.
     */
    public MutableLiveData<GiftInfoCombine> getGiftListLiveData() {
        if (giftListData == null) {
            giftListData = new MutableLiveData<>();
        }
        return giftListData;
    }

    /**
     * Starts a load and returns the LiveData at once. Results arrive later through setValue on the
     * main thread.
     */
    public MutableLiveData<GiftInfoCombine> requestGiftList() {
        requestLivePackageList();
        return getGiftListLiveData();
    }

    /**
     * special=true returns without any request or post. Otherwise, with a package tab, the package
     * list is fetched into the cache, the room bag follows when enabled, and the cache is posted
     * at the end of the chain.
     */
    public void requestPackageGifts(boolean special) {
        if (special) {
            return;
        }
        if (hasPackageTab()) {
            Map<String, String> params = new HashMap<>();
            // Only categories 1, 2, 3 and 5 are sent unchanged. Any other value, for example 4 or
            // 0, is sent as 1.
            if (getCategory() == 1) {
                params.put("category", String.valueOf(1));
            } else if (getCategory() == 2) {
                params.put("category", String.valueOf(2));
            } else if (getCategory() == 3) {
                params.put("category", String.valueOf(3));
            } else if (getCategory() == 5) {
                params.put("category", String.valueOf(5));
            } else {
                params.put("category", String.valueOf(1));
            }
            Logger.i("GiftPreLoader", "请求背包 " + getRoomId());

            LiveRequestApi.getPackageInfoFromUrl(getPackageUrl(), params, new ResultCallback<PackageInfo>() {
                @Override
                public void onSuccess(@Nullable PackageInfo packageInfo) {
                    // A null cache is replaced with an empty GiftInfoCombine before packageInfo is
                    // stored. A null packageInfo is stored as it is.
                    if (getCachedGiftInfo() == null) {
                        setCachedGiftInfo(new GiftInfoCombine());
                    }
                    getCachedGiftInfo().packageInfo = packageInfo;
                    Logger.i("GiftPreLoader", "背包礼物获取成功 roomId " + getRoomId());
                    Logger.i("GiftPreLoader", "背包礼物获取成功 " + packageInfo);
                    // showPackageOrderDetail keeps its earlier value when the body is null.
                    if (packageInfo != null) {
                        GiftPanelLoader.this.showPackageOrderDetail = packageInfo.showPackageOrderDetail;
                    }

                    // 获取锦囊物品
                    if (hasBrocadeTab()) {
                        requestBrocadeBag();
                    } else {
                        forwardGiftInfo(GiftPanelLoader.this, getCachedGiftInfo());
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // On error, packageInfo becomes an empty PackageInfo only when it is null, so
                    // an earlier successful package list survives a failed refresh. The chain then
                    // continues as on success, so the panel is still posted.
                    if (getCachedGiftInfo().packageInfo == null) {
                        getCachedGiftInfo().packageInfo = new PackageInfo();
                    }
                    // 获取锦囊物品
                    if (hasBrocadeTab()) {
                        requestBrocadeBag();
                    } else {
                        forwardGiftInfo(GiftPanelLoader.this, getCachedGiftInfo());
                    }
                }
            });
        } else {
            // Without a package tab, packageInfo is replaced with an empty object and the cache is
            // posted directly. The room bag is not requested on this path.
            cachedGiftInfo.packageInfo = new PackageInfo();
            postGiftInfo(cachedGiftInfo);
        }
    }

    abstract public int getCategory();

    public abstract String getShowType();

    /**
     * The check passes when there is no host. In landscape, the first failing condition sets the
     * tip, checked in this order: no gift, gift id <= 0, receiver <= 0, room <= 0, count <= 0.
     * Outside landscape the tip is always set. A tip fails the send only in debug mode, where it
     * is also toasted. In release the selected item is logged as JSON and true is still returned.
     */
    protected boolean checkSendParams(GiftInfoCombine.GiftInfo giftInfo, int giftNum) {
        T host = getHost();
        if (host == null) {
            return true;
        }
        String tips = null;

        if (host.isLandscapeMode()) {
            if (giftInfo == null) {
                tips = "select gift null";
            } else if (giftInfo.id <= 0) {
                tips = "select gift id <=0";
            } else if (host.getReceiverUid() <= 0) {
                tips = "gift send target uid =0";
            } else if (host.getRoomId() <= 0) {
                tips = "gift send target room =0";
            } else if (giftNum <= 0) {
                tips = "selected gift num =0";
            }
        } else {
            tips = "需要重写 checkSendParams";
        }

        if (!TextUtils.isEmpty(tips)) {
            if (SchemeConfig.debugMode) {
                ToastUtil.showFailToast(tips);
                return false;
            } else {
                BaseItem selectedItem = host.selectedItem;
                LiveXdcsReporter.postXdcsLog("LiveGiftSend",
                    "SendGift_FailLog" + " | Type: android" + " | ErrorMsg: mSelectedGiftInfo = "
                        + (selectedItem == null ? " = null" : GsonUtils.gson.toJson(selectedItem))
                        + "sendType = " + getClass().getSimpleName());
            }
        }

        return true;
    }

    public abstract boolean hasPackageTab();

    public abstract boolean hasBrocadeTab();

    protected String getPackageUrl() {
        return LiveUrls.sharedInstance().packageListV4Url();
    }

    /**
     * The base value is empty, so reportRepeatHit leaves extraParams null unless a subclass
     * returns text.
     */
    public String getSendExtra() {
        return "";
    }

    /**
     * Gift types 2, 6, 14 and 27 go to the gift-box send URL. Every other type, for example 1,
     * goes to the normal live send URL.
     */
    protected String getSendGiftUrl(int giftType) {
        switch (giftType) {
            case 2:
            case 6:
            case 14:
            case 27:
                return LiveUrls.sharedInstance().sendGiftBoxUrl();
            default:
                return LiveUrls.sharedInstance().liveSendGiftUrl();
        }
    }

    abstract public int getSendType();

    public T getHost() {
        return host;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public int getPanelType() {
        return panelType;
    }

    /**
     * Returns the shared static map itself, so any change made through it is seen by every loader.
     */
    public ArrayMap2<Long, GiftInfoCombine.GiftInfo> getGiftInfoMap() {
        return giftInfoMap;
    }

    public MutableLiveData<PackageInfo.RedPoint> getRedPointData() {
        if (redPointData == null) {
            redPointData = new MutableLiveData<>();
        }
        return redPointData;
    }

    /**
     * Builds the combo state for a package item and hands it to the tab controller; a null item
     * does nothing. referId links the item to its gift. If that gift is unknown, consecutive stays
     * false and giftType stays 0. Without a host, mode, sessionId and extra stay 0.
     */
    public void reportRepeatHit(PackageInfo.Item item, long gtyId, int count, BaseGiftPanelDialog.TabPanelController tabPanelController, String firstSource) {

        if (item == null) {
            return;
        }

        final int giftNum = count;
        RepeatHitState state = new RepeatHitState();
        final long timestamp = System.currentTimeMillis();
        GiftInfoCombine.GiftInfo giftInfo = GiftInfoManager.getGiftInfo(this, item.referId);
        {
            state.referId = item.referId;
            state.giftNum = giftNum;
            state.senderUid = LiveRoomInfoManager.getInstance().getChatId();
            state.receiverUid = getTargetUid();
            state.actionId = gtyId;
            state.roomId = getRoomId();
            state.source = firstSource;
            state.timestamp = timestamp;
        }
        if (giftInfo != null) {
            state.consecutive = giftInfo.isConsecutive;
            state.giftType = giftInfo.giftType;
        }
        T host = getHost();
        if (host != null) {
            state.mode = host.panelType;
            state.sessionId = host.sessionId;
            state.extra = host.getExtra();
        }

        if (!TextUtils.isEmpty(getSendExtra())) {
            state.extraParams = getSendExtra();
        }

        // Without a controller the state is dropped and only a debug toast appears.
        if (tabPanelController != null) {
            tabPanelController.onTabItemSelected(state, item);
        } else {
            ToastUtil.showDebug("mRepeatHitHand == null!");
        }
    }

    public abstract boolean isPackageSupported();

    public abstract boolean isBatchSendEnabled();

    /**
     * Always ends by posting the cache, so the panel appears even when this request fails. On
     * success the returned bag is stored; on error an empty PackageInfo is stored when none
     * exists. The category uses the same mapping as requestPackageGifts, and the current room id
     * is sent as well.
     */
    public void requestBrocadeBag() {
        Map<String, String> params = new HashMap<>();
        if (getCategory() == 1) {
            params.put("category", String.valueOf(1));
        } else if (getCategory() == 2) {
            params.put("category", String.valueOf(2));
        } else if (getCategory() == 3) {
            params.put("category", String.valueOf(3));
        } else if (getCategory() == 5) {
            params.put("category", String.valueOf(5));
        } else {
            params.put("category", String.valueOf(1));
        }

        params.put("roomId", String.valueOf(getRoomId()));
        Logger.i("GiftPreLoader", "请求锦囊 roomId " + getRoomId());

        LiveRequestApi.getPackageInfoByUrl(LiveUrls.sharedInstance().roomPackageListUrl(), params, new ResultCallback<PackageInfo>() {

            @Override
            public void onSuccess(@Nullable PackageInfo packageInfo) {
                if (getCachedGiftInfo() == null) {
                    setCachedGiftInfo(new GiftInfoCombine());
                }
                // A null body is stored as a null brocadeBagInfo, which makes processGiftInfo skip
                // the room-bag red-point update.
                getCachedGiftInfo().brocadeBagInfo = packageInfo;
                Logger.i("GiftPreLoader", "锦囊礼物获取成功 roomId " + getRoomId());
                Logger.i("GiftPreLoader", "锦囊礼物获取成功 " + packageInfo);
                forwardGiftInfo(GiftPanelLoader.this, getCachedGiftInfo());
            }

            @Override
            public void onError(int code, String message) {
                if (getCachedGiftInfo().brocadeBagInfo == null) {
                    getCachedGiftInfo().brocadeBagInfo = new PackageInfo();
                }
                forwardGiftInfo(GiftPanelLoader.this, getCachedGiftInfo());
            }
        });
    }

    /**
     * showType comes from the subclass. roomId is read from LiveRoomInfoManager at call time.
     */
    protected HashMap<String, String> buildPreloadParams() {
        HashMap<String, String> nativeData = new HashMap<>();
        nativeData.put("showType", String.valueOf(getShowType()));
        nativeData.put("roomId", String.valueOf(LiveRoomInfoManager.getInstance().getRoomId()));
        return nativeData;
    }

    /**
     * giftToken joins the uid and the current millisecond as decimal text; for uid 42 at 1000 ms
     * it is "421000". roomId comes from getRoomId, so a subclass override changes it here too.
     */
    protected HashMap<String, String> buildSendGiftParams(int selectNum, GiftInfoCombine.GiftInfo giftInfo, long uId, boolean useConsecutiveFlag, boolean thisSendConsecutiveGift, long conseUnifiedNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("quantity", selectNum + "");
        params.put("giftId", giftInfo.id + "");
        params.put("receiverUid", uId + "");
        params.put("giftToken", UserInfoManager.getUid2() + String.valueOf(System.currentTimeMillis()));
        params.put("roomId", getRoomId() + "");
        return params;
    }

    /**
     * The text is added only for text gifts with non-empty content. For any other gift it is left
     * out of the request.
     */
    private void putWordGiftContent(HashMap<String, String> params, GiftInfoCombine.GiftInfo giftInfo, String content) {
        final boolean b = !TextUtils.isEmpty(content) && giftInfo.isTxtGift();
        if (b) {
            params.put("wordGiftContent", content);
        }
    }

    public boolean isCustomPanel() {
        return false;
    }

    abstract public int getGiftTabType();

    /**
     * The base class reads the room from LiveRoomInfoManager on every call. Subclasses may return
     * another room, which then flows into send parameters, combo state and red points.
     */
    public long getRoomId() {
        return LiveRoomInfoManager.getInstance().getRoomId();
    }

    /**
     * An id <= 0 gives null, while an id that is not found gives the generic "礼物" text. Callers
     * can therefore tell a bad id from an unknown gift.
     */
    public String getGiftName(long giftId) {
        if (giftId <= 0) {
            return null;
        }
        GiftInfoCombine.GiftInfo giftInfo = GiftInfoManager.getGiftInfo(this, giftId);
        if (giftInfo != null) {
            return giftInfo.name;
        }
        return "礼物";
    }

    /**
     * Prefers the WebP cover, then the plain cover. An id <= 0 gives an empty string, but an
     * unknown gift, or one with neither path, gives null.
     */
    public String getGiftUrl(long giftId) {
        final String TAG = "GiftPreLoader";
        if (giftId <= 0) {
            Logger.e(TAG, "obtainGiftUrl error , gift id = " + giftId);
            return "";
        }
        String url = null;
        GiftInfoCombine.GiftInfo info = GiftInfoManager.getGiftInfo(this, giftId);

        if (info != null) {
            if (!TextUtils.isEmpty(info.webpCoverPath)) {
                url = info.webpCoverPath;
            } else if (!TextUtils.isEmpty(info.coverPath)) {
                url = info.coverPath;
            }
        }

        Logger.d(TAG, "obtainGiftUrl , info = " + info);
        return url;
    }

    public long getTargetUid() {
        return targetUid;
    }

    /**
     * Linear search of the shared cache's package items by item id. Returns null when the cache,
     * the package info or the item list is missing, or when no item matches.
     */
    public PackageInfo.Item getPackageItem(long itemId) {
        if (cachedGiftInfo != null && cachedGiftInfo.packageInfo != null &&
            !CommonUtils.isCollectionEmpty(cachedGiftInfo.packageInfo.items)) {
            for (PackageInfo.Item item : cachedGiftInfo.packageInfo.items) {
                if (item != null && item.id == itemId) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Same search as getPackageItem, but returns only the matching item's avatar.
     */
    public String getPackageItemAvatar(long itemId) {
        if (cachedGiftInfo != null && cachedGiftInfo.packageInfo != null &&
            !CommonUtils.isCollectionEmpty(cachedGiftInfo.packageInfo.items)) {
            for (PackageInfo.Item item : cachedGiftInfo.packageInfo.items) {
                if (item != null && item.id == itemId) {
                    return item.avatar;
                }
            }
        }

        return null;
    }

    protected String getUseItemUrl() {
        return LiveUrls.sharedInstance().packageUseLiveUrl();
    }

    public void usePackageItem(PackageInfo.Item item, long anchorUid, int amount, boolean useConsecutiveFlag, long conseUnifiedNo, UsePackageItemCallback itemCallback) {
        // A null item or an id <= 0 returns without a request and without calling the callback.
        if (item == null || 0L >= item.id) {
            return;
        }
        int mediaType = 1; //背包接口参数值 游戏直播为1、电台直播为2
        if (host != null) {
            if (host.mediaFlag == 2) {
                mediaType = 2;
            }
        }
        // Without a host, appId, roomId and liveType stay 0 and only feed the report; the media
        // type stays 1.
        long appId = 0;
        long roomId = 0;
        int liveType = 0;
        if (host != null) {
            appId = host.getAnchorUid();
            roomId = host.getRoomId();
            liveType = host.liveType;
        }

        final long appId2 = appId;
        final long roomId2 = roomId;
        final int liveType2 = liveType;
        // Stored in the field before the request, and the callback reads the field. The refresh
        // choice therefore follows the value of the most recent call.
        hasRoomPackageTip = item.hasRoomPackageTip;
        LiveRequestApi.postCommonResponse(getUseItemUrl(), buildPackageUseParams(item.id, anchorUid, item.expireAtTimestamp, amount, mediaType, item.referId, useConsecutiveFlag, conseUnifiedNo, hasRoomPackageTip), new ResultCallback<CommonResponse>() {
            @Override
            public void onSuccess(@Nullable CommonResponse response) {
                // A server message is always toasted. Package-gift items with no message get the
                // default success text instead.
                if (response != null && response.data != null && !TextUtils.isEmpty(response.data.msg)) {
                    ToastUtil.showSuccessToast(response.data.msg);
                }
                if (PackageInfo.Item.isPackageGiftType(item)) {
                    if (response == null || response.data == null || TextUtils.isEmpty(response.data.msg)) {
                        ToastUtil.showSuccessToast("使用成功");
                    }
                }
                if (16 == item.customInnerType) {
                    //弹出键盘
                    openInputComponent(GiftPanelLoader.this);
                }
                AnimPerfReport.reportPackageUse(true, liveType2, item.type, item.getId(), anchorUid, appId2, roomId2, null, null);
                // After a use, the room bag is refreshed when the item came from it, otherwise the
                // package list is. Each refresh reposts the cache.
                if (hasRoomPackageTip(GiftPanelLoader.this)) {
                    requestBrocadeBag();
                } else {
                    requestPackageGifts(false);
                }

                if (itemCallback != null) {
                    itemCallback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Child-protection codes show a dialog on the top activity instead of a toast, and
                // are not reported. All other codes are toasted and reported. The item callback
                // gets onFail in every case.
                if (ErrorCodeUtils.isChildProtect(code)) {
                    MainActivity mainActivity = ActivityTracker.getInstance().getTopActivity();
                    if (mainActivity != null) {
                        LiveCommonUtils2.showDialogByCode(mainActivity, code, message, null);
                    }
                } else {
                    ToastUtil.showFailToast(message);

                    // 1009 时刷新列表
                    if (code == 1009) {
                        if (hasRoomPackageTip(GiftPanelLoader.this)) {
                            requestBrocadeBag();
                        } else {
                            requestPackageGifts(false);
                        }
                    }
                    AnimPerfReport.reportPackageUse(false, liveType2, item.type, item.getId(), anchorUid, appId2, roomId2, code, message);
                }
                if (itemCallback != null) {
                    itemCallback.onFail(code, message);
                }
            }
        });
    }

    /**
     * Optional keys are left out when the value is not positive or the use is not consecutive.
     * roomPackage is always sent as "true" or "false". For example, expireAtTimestamp 0, mediaType
     * 2 and consecutive false give itemId, amount, anchorUid, mediaType and roomPackage.
     */
    protected Map<String, String> buildPackageUseParams(long itemId, long anchorUid, long expireAtTimestamp, int amount, int mediaType, long referId, boolean consecutive, long unifiedNo, boolean hasRoomPackageTip) {
        Map<String, String> params = new HashMap<>();
        params.put("itemId", String.valueOf(itemId));
        params.put("amount", String.valueOf(amount));
        params.put("anchorUid", String.valueOf(anchorUid));
        if (expireAtTimestamp > 0) {
            params.put("expireAtTimestamp", String.valueOf(expireAtTimestamp));
        }
        if (mediaType > 0) {
            params.put("mediaType", String.valueOf(mediaType));
        }
        if (consecutive) {
            params.put("conseUnifiedNo", String.valueOf(unifiedNo));
        }
        // 房内礼物类型
        params.put("roomPackage", String.valueOf(hasRoomPackageTip));
        return params;
    }


    public boolean isConsecutiveGift(long giftId) {
        return checkConsecutiveGift(giftId);
    }

    /**
     * Whether the gift a package item refers to is a silk bag (锦囊) gift; such items are sent as
     * that gift instead of being used as an item.
     */
    public boolean isBagGift(long giftId) {
        // Reads the shared id map rather than GiftInfoManager. It is therefore false for every id
        // before the first list load and after clearInstance.
        GiftInfoCombine.GiftInfo giftInfo = giftInfoMap.get(giftId);
        return giftInfo != null && giftInfo.isSilkBagGift();
    }

    /**
     * Sends one of the silk bag gift the package item refers to, to the anchor; the room and biz
     * type go with the send parameters of the host panel.
     */
    public void sendBagGift(PackageInfo.Item item, long roomId, long anchorUid, int bizType, String extInfo) {
        // A null item, or a gift missing from the map, sends nothing. roomId and bizType are only
        // used in the failure log below. extInfo becomes the send content, which
        // putWordGiftContent keeps only for text gifts.
        GiftInfoCombine.GiftInfo giftInfo = item == null ? null : giftInfoMap.get(item.referId);
        if (giftInfo == null) {
            return;
        }
        // Sends one gift, not consecutive, with no unified number. Success is silent because onAck
        // is empty.
        sendGiftWithToken(giftInfo, 1, anchorUid, false, false, 0L, extInfo, new SendGiftCallback() {
            @Override
            public void onFail2(int code, String message) {
                LiveXdcsReporter.postXdcsLog("LiveGiftSend", "sendBagGift fail room " + roomId
                        + " biz " + bizType + " code " + code + " " + message);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showFailToast(message);
                }
            }

            @Override
            public void onAck(int rank, double contribution) {
            }
        });
    }

    /**
     * Filters repeated gift messages by order id across every loader. An empty or null id counts
     * as new and is not recorded. The first call with an id records it and returns true; the
     * second call with the same id is logged and returns false. clearInstance empties the record.
     */
    public boolean isNewOrder(@Nullable String orderid) {
        if (TextUtils.isEmpty(orderid)) {
            return true;
        }
        boolean isRepeat = recentOrderIds.contains(orderid);
        if (isRepeat) {
            LiveXdcsReporter.postXdcsLog("Gift_Order", "重复礼物消息，订单号(" + orderid + ")");
            return false;
        }
        recentOrderIds.add(orderid);
        return true;
    }

    /**
     * Mutable combo state for one package item send, built by reportRepeatHit and passed to the
     * tab controller. Its counters track sends, acknowledgements and combo hits.
     */
    public static class RepeatHitState {

        public void markAck() {
            ackCount++;
        }

        public void markSent() {
            sentCount++;
        }

        /**
         * A combo hit also counts as an acknowledgement.
         */
        public void markCombo() {
            comboHits++;
            markAck();
        }

        public int getGiftNum() {
            return giftNum;
        }

        public int getSentCount() {
            return sentCount;
        }

        /**
         * Equality uses only referId and giftNum, so two states for the same gift and count are
         * equal even with different rooms, receivers or counters.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            RepeatHitState that = (RepeatHitState) o;
            return referId == that.referId && giftNum == that.giftNum;
        }

        @Override
        public int hashCode() {

            // For example, referId 5 and giftNum 10 give 5 * 31 + 10 = 165.
            return Long.hashCode(referId) * 31 + giftNum;
        }

        /**
         * Complete once acknowledgements have caught up with sends and at least one combo hit has
         * happened. For example, 3 sends with 2 combo hits leave ack at 2, which is not complete;
         * one more markAck or markCombo completes it. With nothing sent, a single combo hit is
         * enough.
         */
        public boolean isComplete() {
            return ackCount >= sentCount && comboHits > 0;
        }

        public long referId;
        public int giftNum;
        private int sentCount = 0;
        private int ackCount = 0;
        private int comboHits;
        public long senderUid;
        public long receiverUid;
        public long actionId;
        public long roomId;
        public String source;
        public long timestamp;
        public int status;
        public long sessionId;
        public int mode;
        public String extraParams;
        public boolean showRepeat = false;
        public boolean consecutive;
        public int giftType;
        public int rankLevel;
        public double score;
        public long extra;

        /**
         * Shows the repeat fragment only when the state is complete and showRepeat has been set;
         * showRepeat starts false.
         */
        public void showRepeatGift() {
            if (isComplete() && showRepeat) {
                RepeatGiftFragment.show(this);
            }
        }
    }

    /**
     * Result of usePackageItem. onFail receives the server code and message. Neither method is
     * called when the item is rejected before the request.
     */
    public interface UsePackageItemCallback {

        void onSuccess();

        void onFail(int code, String message);
    }

    /**
     * Result of sendGiftWithToken. onFail2 covers a failed parameter check (code -1) or a server
     * error. onAck carries the rank and contribution from a non-null success body.
     */
    public interface SendGiftCallback {

        void onFail2(int code, String message);

        void onAck(int rank, double contribution);
    }

}
