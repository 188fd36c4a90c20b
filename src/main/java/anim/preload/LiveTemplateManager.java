/*
 * Keeps one process-wide cache of live-room animation templates and gift info, and preloads the
 * animation files those templates point to. Template lists are fetched by refreshing the download
 * config first, then trying a CDN request with an HTTP fallback; results are merged into the
 * shared templateModel. A full fetch via getAllTemplates schedules a delayed main-thread message,
 * whose handler walks the download order on a background thread and dispatches each template by
 * type to a preload request. Lookups that miss the cache trigger a background resync, limited to
 * one request at a time and at most one every ten seconds.
 */
package anim.preload;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.liveurl.LiveRequestApi;
import app.liveurl.LiveUrls;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.model.ChosenResDownloadInfo;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.xmutil.INetworkChangeListener;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import app.template.TemplateRequest;

import app.util3.BackgroundExecutor;

import app.log2.Log2;

import app.live.trace.AnimFileCache;
import app.live.trace.TraceHelper;

import app.live.hevc.H265Support;

import live.setting.LiveSettingManager;

import live.download.config.DownloadConfigManager;

import app.util.arraymap.ArrayMap2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

/**
 * Singleton also registered as a network listener so it can pause preloading when the connection
 * switches to mobile data.
 */
public class LiveTemplateManager implements INetworkChangeListener {
    public static final String TAG = "e";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static LiveTemplateManager INSTANCE = null;

    /**
     * Shared template cache; it stays null until a fetch succeeds, and later fetches merge into it
     * rather than replace it.
     */
    private LiveTemplateModel templateModel;

    /**
     * Set while a template request is outstanding and cleared in both callbacks; it is what makes
     * syncTemplates and getAllTemplates drop overlapping calls.
     */
    private boolean syncing;

    /**
     * Gift info keyed by the gift id; replaced wholesale by setGiftInfoMap and extended entry by
     * entry by putGiftInfo.
     */
    private ArrayMap2<Long, GiftInfoCombine.GiftInfo> giftInfoMap = new ArrayMap2<>();

    /**
     * Set when a template request starts, not when it finishes, so the ten-second staleness window
     * in syncTemplatesIfStale counts from the request start.
     */
    private long lastSyncTime;

    /**
     * 缓存 networkType 信息。
     */
    private NetworkType.NetWorkType networkType;

    /**
     * Message code for the delayed full download; getAllTemplates schedules it and
     * cancelFullDownload removes it.
     */
    private static final int MSG_ID_DOWNLOAD = 256;


    /**
     * 处理批量下载的
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper but hands the batch to BackgroundExecutor, so file checks and
        // preload dispatch stay off the UI thread. The model is read when the message fires, so
        // templates merged after scheduling are included.
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_ID_DOWNLOAD
                    && templateModel != null
                    && templateModel.mIdTemplateMap != null) {
                BackgroundExecutor.execute(() -> {
                    handleTemplateModel(templateModel);
                });
            }
        }
    };

    /**
     * Double-checked locking: the network listener is registered only inside the inner null check,
     * so it is added once per instance.
     */
    public static LiveTemplateManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LiveTemplateManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LiveTemplateManager();
                    NetworkType.addNetworkChangeListener(INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    private LiveTemplateManager() {
    }

    /**
     * Synchronized so two batches started by separate messages cannot interleave their dispatch.
     * Core templates are dispatched first, preloading only on Wi-Fi; non-core ones are queued in
     * the list and dispatched afterwards, where preloading also needs the full-download switch.
     * Ids in the order list with no detail in the map are skipped.
     */
    private synchronized void handleTemplateModel(LiveTemplateModel model) {
        Map<String, LiveTemplateModel.TemplateDetail> idTemplateMap = model.mIdTemplateMap;
        List<String> downloadOrderList = model.mDownloadOrderList;
        Logger.d(DownloadConfigManager.INSTANCE.getTag(),
                "mIdTemplateMap size: " + idTemplateMap.size() + ", mDownloadOrderList size: " + downloadOrderList.size());
        List<LiveTemplateModel.TemplateDetail> coreResources = new ArrayList<>();

        // Read once per batch rather than once per template, because the answer does not change
        // inside the loop.
        boolean isCanUseH265 = H265Support.canUseH265();
        //预加载动效
        for (String templateId : downloadOrderList) {
            LiveTemplateModel.TemplateDetail templateDetail = idTemplateMap.get(templateId);
            if (templateDetail == null) {
                continue;
            }
            if (!templateDetail.isCore()) { // 非核心资源稍后处理
                coreResources.add(templateDetail);
                continue;
            }

            // Checked for every template, so a network switch partway through the batch affects
            // the remaining downloads.
            boolean canPreload = NetworkType.isConnectToWifi(BaseApplication.getMyApplicationContext());
            // 判断网络是否是wifi
            dispatchDownload(templateId, templateDetail, canPreload, isCanUseH265);
        }

        // The core count is derived as map size minus non-core count; ids missing from the order
        // list are still counted as core here.
        logInfo("非核心资源有" + coreResources.size() + "条， 核心资源有" + (idTemplateMap.size() - coreResources.size()) + "条");
        boolean enableDownload = LiveSettingManager.isResourceFullDownloadEnabled();
        logInfo("全量下载开关：" + enableDownload);
        if (!coreResources.isEmpty()) {
            for (LiveTemplateModel.TemplateDetail coreResource : coreResources) {
                if (coreResource == null) { continue; }
                boolean canPreload = NetworkType.isConnectToWifi(BaseApplication.getMyApplicationContext()) && enableDownload;
                dispatchDownload(coreResource.getId() + "", coreResource, canPreload, isCanUseH265);
            }
        }

    }

    /**
     * The config refresh result is only logged; templates are fetched whether it succeeded or
     * failed. Note that the failure message is appended only in the failure branch of the ternary.
     */
    private void onDownloadControlResult(int clientType,
                                         ResultCallback<LiveTemplateModel> callback,
                                         boolean isSuccess,
                                         String msg) {
        String tag = TAG;
        Logger.d(tag, isSuccess ? "获取下载控制策略成功！" : "获取下载控制策略失败！" + msg);
        fetchDownloadControl(clientType, callback);
    }

    /**
     * CDN first; on CDN error the same caller callback is handed to the HTTP request, so the
     * caller gets one result from whichever path answers.
     */
    private void fetchDownloadControl(int clientType, @NonNull ResultCallback<LiveTemplateModel> callback) {
        TemplateRequest.fetchAllTemplatesFromCdn(clientType, new ResultCallback<LiveTemplateModel>() {
            @Override
            public void onSuccess(@Nullable LiveTemplateModel data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                Logger.d(TAG, "Cdn获取下载控制策略失败！回退Http请求方式...");
                TemplateRequest.fetchAllTemplates(clientType, callback);
                // The CDN error code is traced after the HTTP fallback has been started, so
                // tracing does not delay the retry.
                TraceHelper.traceCode(code);
            }
        });
    }

    public static void logInfo(String message) {
        Logger.i(TAG, message);
    }

    /**
     * Maps a client type to the showType request value, for example 4 gives "6" and 10000 gives
     * "9"; any unlisted type, such as 7, falls through to "1".
     */
    private String convertRequestType(int type) {
        switch (type){
            case 4 :
                return "6";
            case 5 :
                return "5";
            case 10000 :
                return "9";

        }
        return "1";
    }

    /**
     * HTTP fallback for gift info. Its results are added to the existing map through putGiftInfo
     * rather than replacing it, and errors are ignored.
     */
    private void fetchGiftInfoByHttp(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("showType", type);
        // roomId and anchorUid are sent only when positive, so outside a room the request carries
        // showType alone.
        if (LiveRoomInfoManager.getInstance().getRoomId() > 0) {
            params.put("roomId", String.valueOf(LiveRoomInfoManager.getInstance().getRoomId()));
        }
        if (LiveRoomInfoManager.getInstance().getAnchorId() > 0) {
            params.put("anchorUid", String.valueOf(LiveRoomInfoManager.getInstance().getAnchorId()));
        }
        Log2.info(TAG, "params: " + params);
        LiveRequestApi.getGiftInfoCombine(LiveUrls.sharedInstance().giftCategoryV10Url(), params, new ResultCallback<GiftInfoCombine>() {
            @Override
            public void onSuccess(@Nullable GiftInfoCombine giftInfoCombine) {
                if (giftInfoCombine == null || giftInfoCombine.categoryGifts == null || giftInfoCombine.categoryGifts.isEmpty()) {
                    return;
                }
                // Walks category, then tab, then gift, skipping categories whose tab list is null
                // and tabs whose gift list is null.
                for (GiftInfoCombine.CategoryGift categoryGift : giftInfoCombine.categoryGifts) {
                    List<GiftInfoCombine.CategoryGift.TabGift> tabGifts = categoryGift.tabGifts;
                    if (tabGifts == null) {
                        continue;
                    }
                    for (GiftInfoCombine.CategoryGift.TabGift tabGift : tabGifts) {
                        if (tabGift.getGifts() == null) {
                            continue;
                        }
                        for (GiftInfoCombine.GiftInfo gift : tabGift.getGifts()) {
                            LiveTemplateManager.this.putGiftInfo(gift.id, gift);
                        }
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Example: a last request 4 s ago is within the ten-second window and does nothing; at 12 s a
     * resync starts. With lastSyncTime still 0, the first miss always syncs.
     */
    private void syncTemplatesIfStale() {
        if (System.currentTimeMillis() - lastSyncTime > 10 * 1000) {
            // Uses the live type of the current room rather than a caller-supplied client type.
            syncTemplates(LiveRoomInfoManager.getInstance().getLiveType());
        }
    }

    /**
     * Unlike getAllTemplates, a successful sync only merges data and schedules no full download.
     */
    private void syncTemplates(int clientType) {
        if (syncing) {
            return;
        }
        syncing = true;
        lastSyncTime = System.currentTimeMillis();
        requestTemplates(clientType, new ResultCallback<LiveTemplateModel>() {
            @Override
            public void onSuccess(@Nullable LiveTemplateModel data) {
                logInfo("syncInternal onSuccess: " + data);
                syncing = false;
                // With no cached model the response is adopted as is, including a null response,
                // which leaves the cache empty.
                if (templateModel == null) {
                    templateModel = data;
                } else if (data != null && data.mIdTemplateMap != null) {
                    templateModel.mIdTemplateMap.putAll(data.mIdTemplateMap);
                    // The id map is merged right away so lookups see new templates at once; the
                    // order list is appended later on a background thread.
                    BackgroundExecutor.execute(() -> {
                        templateModel.addDownloadOrderList(data.mDownloadOrderList);
                    });
                }
            }

            @Override
            public void onError(int i, String s) {
                logInfo("syncInternal onError: " + i + ", " + s);
                syncing = false;
            }
        });
    }

    /**
     * Picks one file per template in fixed priority: already cached (code 0), EVA mp4 when that
     * switch is on (4), H.265 mp4 when supported (2), plain mp4 (1), SVG (3), then the background
     * image by its dynamic type, then the type "7" enter animation. Each source needs both a path
     * and an md5. Example: EVA switch off, canUseH265 false, mp4 path and md5 set gives code 1
     * with the mp4 path.
     */
    private ChosenResDownloadInfo chooseDownloadInfo(boolean canUseH265, LiveTemplateModel.TemplateDetail templateDetail) {
        // Cached when any format exists locally, so a template already stored as mp4 is not
        // downloaded again as H.265.
        if(isResourceCached(templateDetail)){
            return new ChosenResDownloadInfo(0
                    , null, null);
        }

        if(LiveSettingManager.isYyevaSwitchOn() && !TextUtils.isEmpty(templateDetail.getEvaMp4Path())
                && !TextUtils.isEmpty(templateDetail.getEvaMp4Md5())){
            return new ChosenResDownloadInfo(4
                    , templateDetail.getEvaMp4Path(), templateDetail.getEvaMp4Md5());
        }

        if(canUseH265 && !TextUtils.isEmpty(templateDetail.getH265Mp4Path()) && !TextUtils.isEmpty(templateDetail.getH265Mp4Md5())){
            return new ChosenResDownloadInfo(2
                    , templateDetail.getH265Mp4Path(), templateDetail.getH265Mp4Md5());
        }

        if(!TextUtils.isEmpty(templateDetail.getMp4Path()) && !TextUtils.isEmpty(templateDetail.getMp4Md5())){
            return new ChosenResDownloadInfo(1
                    , templateDetail.getMp4Path(), templateDetail.getMp4Md5());
        }

        if(!TextUtils.isEmpty(templateDetail.getSvgPath()) && !TextUtils.isEmpty(templateDetail.getSvgMd5())){
            return new ChosenResDownloadInfo(3
                    , templateDetail.getSvgPath(), templateDetail.getSvgMd5());
        }

        if(!TextUtils.isEmpty(templateDetail.getBgImagePath()) && !TextUtils.isEmpty(templateDetail.getBgImageMd5())){
            // Only dynamic types 4 and 2 map to a download code; any other type falls through to
            // the type "7" check.
            int dynamicType = templateDetail.dynamicType(templateDetail.getBgImagePath());
            if (dynamicType == 4) {
                return new ChosenResDownloadInfo(1
                        , templateDetail.getBgImagePath(), templateDetail.getBgImageMd5());
            } else if (dynamicType == 2) {
                return new ChosenResDownloadInfo(3
                        , templateDetail.getBgImagePath(), templateDetail.getBgImageMd5());
            }
        }
        if ("7".equals(templateDetail.getType())) {
            LiveTemplateModel.TemplateDetail.EnterAnimation animation = templateDetail.getAnimation();
            if (animation != null && !TextUtils.isEmpty(animation.path) && !TextUtils.isEmpty(animation.md5)) {
                return new ChosenResDownloadInfo(1
                        , animation.path, animation.md5);
            }

        }

        // Code -1 means no usable path and md5 pair was found; downloadGiftAnimation logs it and
        // stops.
        return new ChosenResDownloadInfo(-1,
                null, null);
    }

    /**
     * 处理礼物动效/背景资源
     */
    private void downloadGiftAnimation(String key, LiveTemplateModel.TemplateDetail templateDetail, boolean isPreload, boolean canUseH265) {
        // Only codes 0 and -1 stop the download; every other code reaches the preload call, which
        // uses the chosen URL.
        ChosenResDownloadInfo chosenResDownloadInfo = chooseDownloadInfo(canUseH265, templateDetail);
        switch (chosenResDownloadInfo.code) {
            case 0:
                logInfo("get " + "TYPE_GIFT_ANIMATION Downloaded, File already exist! key=" + key);
                return;
            case -1:
                logInfo("get " + "TYPE_GIFT_ANIMATION Download Fail, Info Wrong! TemplateDetail: ");
                return;
            default:
                break;
        }

        // The cache key md5 passed here comes from AnimFileCache for the template id and URL, not
        // from the md5 chosen alongside the URL.
        AnimPreloadManager.getInstance().preload(BaseApplication.getMyApplicationContext()
                , chosenResDownloadInfo.downloadUrl
                , isPreload
                , TemplateDownloader.create(templateDetail.getId(), templateDetail.getGiftAnimationType(), templateDetail.isCore())
                , templateDetail.getId()
                , AnimFileCache.getMd5(templateDetail.getId(), chosenResDownloadInfo.downloadUrl));
    }

    /**
     * 分发下载任务
     */
    private void dispatchDownload(String key, LiveTemplateModel.TemplateDetail templateDetail, boolean isPreload, boolean canUseH265) {
        // Types "17", "7", "6" and "18" share the gift animation path and "3" uses the enter
        // animation path; any other type is logged and skipped.
        logInfo("templateDetailType" + templateDetail.getType() + ", preload = " + isPreload);
        String templateDetailType = templateDetail.getType();
        if ("17".equals(templateDetailType) ||
                "7".equals(templateDetailType) ||
                "6".equals(templateDetailType) ||
                "18".equals(templateDetailType)) {
            downloadGiftAnimation(key, templateDetail, isPreload, canUseH265);
        } else if ("3".equals(templateDetailType)){
            downloadEnterAnim(templateDetail, key, isPreload);
        }
    }

    /**
     * Downloads only the background image, with no TemplateDownloader, and does nothing when that
     * path is empty. Exceptions are caught and printed so one bad template does not stop the batch
     * loop.
     */
    private void downloadEnterAnim(LiveTemplateModel.TemplateDetail templateDetail, String key, boolean isPreload) {
        try {
            if (!TextUtils.isEmpty(templateDetail.getBgImagePath())) {
                logInfo("get " + "TYPE_ENTER_ANIM onSuccess, save to map:( " + key + ", " + templateDetail.getBgImagePath() + ")");
                AnimPreloadManager.getInstance().preload(BaseApplication.getMyApplicationContext(),
                            templateDetail.getBgImagePath(),
                        isPreload,
                        null,
                        templateDetail.getId(),
                            templateDetail.getBgImageMd5());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Config refresh and template fetch are chained in this order, so the template request always
     * follows the refresh callback.
     */
    private void requestTemplates(int clientType, @NonNull ResultCallback<LiveTemplateModel> callback) {
        DownloadConfigManager.INSTANCE.refreshDownloadConfig((isSuccess, msg) -> {
            onDownloadControlResult(clientType, callback, isSuccess, msg);
        });
    }


    /**
     * 判断资源是否已经下载过。
     *
     * @param templateDetail 模板详情
     * @return true 已经下载
     */
    private boolean isResourceCached(LiveTemplateModel.TemplateDetail templateDetail){
        // The EVA file counts only while its switch is on, which matches chooseDownloadInfo
        // picking that format only under the same switch.
        boolean yysvgaExist = false;

        if (LiveSettingManager.isYyevaSwitchOn()){
            // yysvga 预加载
            yysvgaExist = AnimFileCache.isCached(templateDetail.getEvaMp4Path(),templateDetail.getId());
        }
        // mp4、h265、svga 预加载
        return AnimFileCache.isCached(templateDetail.getMp4Path(),templateDetail.getId())
                || AnimFileCache.isCached(templateDetail.getH265Mp4Path(), templateDetail.getId())
                || AnimFileCache.isCached(templateDetail.getSvgPath(),templateDetail.getId())
                || yysvgaExist;

    }

    /**
     * CDN first; on success the whole map is replaced, while on error the failure is traced and
     * reported and the HTTP path then adds entries to the current map.
     */
    public void loadGiftInfo(int clientType) {
        String type = convertRequestType(clientType);
        TemplateRequest.fetchGiftInfoList(type, new ResultCallback<ArrayMap2<Long, GiftInfoCombine.GiftInfo>>() {
            @Override
            public void onSuccess(@Nullable ArrayMap2<Long, GiftInfoCombine.GiftInfo> map) {
                setGiftInfoMap(map);
                TraceHelper.traceCodeAndBiz(0, clientType);
            }

            @Override
            public void onError(int i, String s) {
                TraceHelper.traceCodeAndBiz(i, clientType);
                LiveXdcsReporter.postXdcsLog("LiveCdnReqFail", "getAllGiftInfoByCdnFile Fail! ErrCode=" + i + ", ErrMsg=" + s);
                fetchGiftInfoByHttp(type);
            }
        });
    }

    /**
     * 取消全量下载操作
     */
    public void cancelFullDownload() {
        // Checked first so the log line is written only when a scheduled download was actually
        // cancelled.
        if (mainHandler.hasMessages(MSG_ID_DOWNLOAD)) {
            mainHandler.removeMessages(MSG_ID_DOWNLOAD);
            Logger.d(DownloadConfigManager.INSTANCE.getTag(), "离开直播页面，取消预定的全量下载操作");
        }
    }

    /**
     * 拉取单个模板信息
     */
    public void fetchSingleTemplate(long templateId, TemplateCallback callback) {
        // On success the single detail is also stored in the shared cache under its id string,
        // creating a model when none exists yet. The callback gets the detail even when the
        // response lacks that id, in which case it receives null.
        TemplateRequest.fetchTemplateDetail(templateId, new ResultCallback<LiveTemplateModel>() {
            @Override
            public void onSuccess(@Nullable LiveTemplateModel data) {
                logInfo("getSingleTemplate onSuccess: " + data);
                if (data != null && data.mIdTemplateMap != null) {
                    LiveTemplateModel.TemplateDetail templateDetail = data.mIdTemplateMap.get(String.valueOf(templateId));
                    if (templateModel == null) {
                        templateModel = new LiveTemplateModel();
                    }
                    if (templateDetail != null) {
                        templateModel.mIdTemplateMap.put(String.valueOf(templateId), templateDetail);
                    }
                    callback.onSuccess(templateDetail);
                } else {
                    callback.onError(-1, "LiveTemplateModel == null");
                }
            }

            @Override
            public void onError(int code, String s) {
                logInfo("getSingleTemplate onError: " + code + ", " + s);
                if(callback != null){
                    callback.onError(code, s);
                }
            }
        });
    }

    /**
     * Stores the given map as is, so a later putGiftInfo writes into the caller's map.
     */
    public void setGiftInfoMap(ArrayMap2<Long, GiftInfoCombine.GiftInfo> giftInfoMap) {
        this.giftInfoMap = giftInfoMap;
    }

    /**
     * 新增一条数据
     */
    public void putGiftInfo(long effectId, GiftInfoCombine.GiftInfo giftInfo) {
        // Null gifts are ignored so the map holds no null values.
        if (giftInfo == null) {
            return;
        }
        this.giftInfoMap.put(effectId, giftInfo);
    }

    /**
     * Public entry for syncTemplates; it obeys the same in-flight guard.
     */
    public void startSync(int clientType) {
        syncTemplates(clientType);
    }

    /**
     * Same in-flight guard and timestamp as syncTemplates, so a full fetch and a sync never run at
     * once.
     */
    public void getAllTemplates(int clientType) {
        if (syncing) {
            return;
        }
        syncing = true;
        lastSyncTime = System.currentTimeMillis();
        requestTemplates(clientType, new ResultCallback<LiveTemplateModel>() {
            @Override
            public void onSuccess(@Nullable LiveTemplateModel data) {
                logInfo("getAllTemplate onSuccess: " + data);
                syncing = false;
                // A null response or a response with no map leaves the cache untouched and
                // schedules no download.
                if (data == null || data.mIdTemplateMap == null) {
                    return;
                }
                if (templateModel == null) {
                    templateModel = data;
                } else {
                    // Merged on the calling thread here, unlike syncTemplates, so the order list
                    // is complete before the download message is scheduled.
                    templateModel.mIdTemplateMap.putAll(data.mIdTemplateMap);
                    templateModel.addDownloadOrderList(data.mDownloadOrderList);
                }
                // Only one pending full download is kept; a second successful fetch does not push
                // the delay back. Example: a retry count of 3 gives a 3000 ms delay.
                if (!mainHandler.hasMessages(MSG_ID_DOWNLOAD)) {
                    mainHandler.sendEmptyMessageDelayed(MSG_ID_DOWNLOAD, DownloadConfigManager.INSTANCE.getDownloadRetryCount() * 1000L);   // 延迟n秒后执行全量下载
                    Logger.d(DownloadConfigManager.INSTANCE.getTag(), "进入直播页面，延迟 " + DownloadConfigManager.INSTANCE.getDownloadRetryCount() + "秒 开始直播全量下载！");
                }
            }

            @Override
            public void onError(int i, String s) {
                logInfo("getAllTemplate onError: " + i + ", " + s);
                syncing = false;
            }
        });
    }

    @Override
    public void onNetworkChanged(Context context, Intent intent, NetworkType.NetWorkType newtype, int updateType) {
        // Acts only on a real type change. Moving to mobile data pauses preloads; no branch here
        // resumes them.
        if (networkType != newtype) {
            networkType = newtype;
            if (NetworkType.isConnectMOBILE(context)) {
                // 切换到移动网络时，暂停预下载
                AnimPreloadManager.getInstance().pauseDownloads();
            }
        }
    }

    /**
     * 获取礼物动画背景图地址
     *
     * @param giftId 礼物ID
     */
    public String getBgImagePath(int giftId) {
        // An empty path is turned into null, so callers see null for both a missing template and a
        // missing image.
        String bgImagePath = "";
        if (templateModel != null && templateModel.mIdTemplateMap != null) {
            LiveTemplateModel.TemplateDetail templateDetail = templateModel.mIdTemplateMap.get(String.valueOf(giftId));
            if (templateDetail != null) {
                bgImagePath = templateDetail.getBgImagePath();
            }
        }
        if (!TextUtils.isEmpty(bgImagePath)) {
            return bgImagePath;
        }
        // A miss starts a resync but still returns null now; the caller has to ask again once the
        // sync lands.
        syncTemplatesIfStale();
        return null;
    }

    /**
     * 获取礼物动画模板详情
     *
     * @param giftId 礼物ID
     * @return 模板详情，如果从缓存中获取不到数据，返回null
     */
    public @Nullable
    LiveTemplateModel.TemplateDetail getTemplateDetail(int giftId) {
        LiveTemplateModel.TemplateDetail templateDetail = null;
        if (templateModel != null && templateModel.mIdTemplateMap != null) {
            templateDetail = templateModel.mIdTemplateMap.get(String.valueOf(giftId));
            // A template without a background image is treated as absent, which also counts as a
            // miss for the resync.
            if (templateDetail != null && TextUtils.isEmpty(templateDetail.getBgImagePath())) {
                templateDetail = null;
            }
        }
        if (templateDetail == null) {
            syncTemplatesIfStale();
        }
        return templateDetail;
    }

    public ArrayMap2<Long, GiftInfoCombine.GiftInfo> getGiftInfoMap() {
        return giftInfoMap;
    }

    /**
     * A zero-length file counts as not cached. A hit refreshes the file's modification time before
     * its path is returned.
     */
    public String getCachedFilePath(Context context, String url, long templateId) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = AnimFileCache.getCacheFile(url, templateId);
        if (file != null && file.length() > 0) {
            file.setLastModified(System.currentTimeMillis());
            return file.getPath();
        }
        return null;
    }

    /**
     * findTemplate may already start a resync on an empty cache; the second staleness check then
     * does nothing, because lastSyncTime was just set.
     */
    public String getBgImagePathByKey(String giftId) {
        LiveTemplateModel.TemplateDetail templateDetail = findTemplate(giftId);
        if (templateDetail != null) {
            String bgImagePath = templateDetail.getBgImagePath();
            if (!TextUtils.isEmpty(bgImagePath)) {
                return bgImagePath;
            }
        }
        syncTemplatesIfStale();
        return null;
    }


    /**
     * 拉单个礼物动效模板信息
     * @param templateId 模板ID
     * @param callback 数据回调
     */
    public void fetchSingleTemplateWithCallback(long templateId, ResultCallback<LiveTemplateModel> callback) {
        // Same caching as fetchSingleTemplate, but the callback receives the whole response model
        // and may be null.
        TemplateRequest.fetchTemplateDetail(templateId, new ResultCallback<LiveTemplateModel>() {
            @Override
            public void onSuccess(@Nullable LiveTemplateModel data) {
                logInfo("getSingleTemplate onSuccess: " + data);
                if (data != null && data.mIdTemplateMap != null) {
                    LiveTemplateModel.TemplateDetail templateDetail = data.mIdTemplateMap.get(String.valueOf(templateId));
                    if (templateModel == null) {
                        templateModel = new LiveTemplateModel();
                    }
                    if (templateDetail != null) {
                        templateModel.mIdTemplateMap.put(String.valueOf(templateId), templateDetail);
                    }
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                } else if (callback != null) {
                    callback.onError(-1, "获取模板数据为空");
                }
            }

            @Override
            public void onError(int code, String s) {
                logInfo("getSingleTemplate onError: " + code + ", " + s);
                if (callback != null) {
                    callback.onError(code, s);
                }
            }
        });
    }

    /**
     * Int and long ids both become string keys, so getTemplate(5) and getTemplateByLongId(5L) find
     * the same entry.
     */
    public LiveTemplateModel.TemplateDetail getTemplate(int id) {
        return findTemplate(String.valueOf(id));
    }

    public LiveTemplateModel.TemplateDetail getTemplateByLongId(long id) {
        return findTemplate(String.valueOf(id));
    }

    /**异步提供礼物配置数据*/
    public void getTemplateAsync(long id, TemplateFetchCallback callback) {
        // A cache hit is delivered synchronously on the caller's thread; a miss fetches just this
        // template and answers asynchronously.
        String templateId = String.valueOf(id);
        /**  如果有数据，且缓存的数据中包含该模板时，则直接提供数据 */
        if (templateModel != null
                && templateModel.mIdTemplateMap != null
                && !templateModel.mIdTemplateMap.isEmpty()
                && templateModel.getTemplateById(templateId) != null) {
            if (callback != null) {
                callback.onFetchSuccess(templateModel.getTemplateById(templateId));
            }
            return;
        }
        /* 单拉取 id 的模板，并返回 */
        fetchSingleTemplate(id, new TemplateCallback() {
            @Override
            public void onSuccess(LiveTemplateModel.TemplateDetail data) {
                if (callback != null) {
                    callback.onFetchSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                // 不上报！
                if (callback != null) {
                    callback.onFetchFailed("单模版接口请求错误code:" + code + ",message:" + message);
                }
            }
        });
    }

    @Nullable
    public LiveTemplateModel.TemplateDetail findTemplate(String key) {
        // A resync starts only when the whole cache is empty; a non-empty map that lacks the key
        // returns the lookup result without syncing.
        if (templateModel != null && templateModel.mIdTemplateMap != null && !templateModel.mIdTemplateMap.isEmpty()) {
            return templateModel.getTemplateById(key);
        }
        syncTemplatesIfStale();
        return null;
    }

    /**
     * Callback for single-template fetches: it carries the one detail for the requested id, or an
     * error code and message.
     */
    public interface TemplateCallback {
        void onSuccess(LiveTemplateModel.TemplateDetail data);
        void onError(int code, String message);
    }
}
