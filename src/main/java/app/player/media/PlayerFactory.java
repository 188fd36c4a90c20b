/*
 * Builds the ExoPlayer-backed media player and the data-source interceptor that feeds it.
 * createPlayer wraps a player from PlayerLagMonitor with a lag callback that reads the current
 * item from XmPlayerService, and on its first call picks the decoder. The default interceptor
 * opens each media URL over OkHttp, choosing a client by path, adding headers and recording
 * failures to PlayErrorStatistic; its base class turns data-source hooks into live performance
 * markers and reads player switches from TingDataStore. shouldUseExoPlayer decides once per
 * process whether ExoPlayer is enabled and caches the answer in two static flags.
 */
package app.player.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.analytics.XmPlaybackStatsListener;

import com.obratec.ting.android.exoplayer.datasource.DataSourceInterceptor;
import com.obratec.ting.android.opensdk.model.BluetoothStateModel;
import com.obratec.ting.android.opensdk.model.PlayExceptionModel;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.performance.XmLivePerformanceStatistic;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.receive.CarBluetoothFilter;
import com.obratec.ting.android.opensdk.player.service.PlayTypes;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.player.XMediaplayerImpl;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.routeservice.service.version.IVersion;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.exoplayer.XmExoMediaPlayer;
import app.config3.SchemeConfig;
import app.network.AppConfig2;
import app.network.NetQuality;
import app.playback2.PlayExceptionCollector;
import app.playback5.LagCallback;
import app.playback5.PlayerLagMonitor;
import app.player.support.DataSourceChangeManager;
import app.player.support.TrackUrlProvider;
import app.routing.ServiceRouter;
import app.util3.TingDataStore;
import app.util3.ThrowableUtil;
import play.stats.PlayErrorStatistic;
import freeflow.FreeFlowHelper;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import logging.LogFileHelper;
import app.media.decoder.DecodeConfig;
import player.debug.ExoCrashUtil;
import app.support2.DebugInfoCollector;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class PlayerFactory {
    /**
     * Cached result of shouldUseExoPlayer; it only carries meaning once exoPlayerChecked is true.
     */
    public static boolean useExoPlayer;
    /**
     * Set once the stored switches have been read, so later calls return useExoPlayer without
     * reading storage again.
     */
    public static boolean exoPlayerChecked;

    /**
     * Same as createPlayer with a null interceptor, so the default one from
     * createDataSourceInterceptor is used.
     */
    public static XMediaplayerImpl createDefaultPlayer(Context context) {
        return createPlayer(context, null);
    }

    public static XMediaplayerImpl createPlayer(Context context, DataSourceInterceptor interceptor) {
        Logger.log("XmMediaPlayerFactory : 使用的是ExoPlayer ");
        ExoCrashUtil.fixExoPlayLibInfo();
        // A null interceptor is replaced by a fresh default one; the callback lets the lag monitor
        // ask for the URL, extras, track id and play type of whatever the service is playing at
        // the moment it asks.
        XmExoMediaPlayer player = PlayerLagMonitor.createPlayer(context, interceptor == null ? createDataSourceInterceptor() : interceptor,
                SchemeConfig.debugMode, new LagCallback() {
            @Override
            public String getPlayUrl() {
                XmPlayerService instance = XmPlayerService.getPlayerService();
                if (instance != null) {
                    PlayableModel currentModel = instance.getCurrentModel();
                    // Non-Track items fall back to the service's current play URL; Tracks resolve
                    // through TrackUrlProvider with the second argument false.
                    if (!(currentModel instanceof Track)) {
                        return instance.getCurrentPlayUrl();
                    }
                    return TrackUrlProvider.getInstance().getTrackUrl((Track) currentModel, false);
                }
                return null;
            }

            @Override
            @OptIn(markerClass = UnstableApi.class)
            public Map<String, String> getExtra() {
                String url = getPlayUrl();
                XmPlaybackStatsListener listener = PlayerLagMonitor.statsListener;
                // The stats listener's last play URL, when non-empty, takes precedence over the
                // URL derived from the current item.
                if (listener != null && !TextUtils.isEmpty(listener.mLastPlayUrl)) {
                    url = PlayerLagMonitor.statsListener.mLastPlayUrl;
                }
                // Extras are only produced for FLV URLs; e.g. a URL ending in live.flv yields
                // quic, netStatus and quicConfig, while an mp3 URL or a null URL yields null.
                if (url == null || !url.contains(".flv")) {
                    return null;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                NetQuality.Companion companion = NetQuality.Companion;
                // quic is "1" when NetQuality reports QUIC as the protocol for this URL, otherwise
                // "0".
                hashMap.put("quic", companion.get().protocolFor(url) == Protocol.QUIC ? "1" : "0");
                hashMap.put("netStatus", "" + companion.get().getNetStatus());
                hashMap.put("quicConfig", "" + companion.get().getQuicConfig());
                return hashMap;
            }

            @Override
            public long getTrackId() {
                XmPlayerService service = XmPlayerService.getPlayerService();
                if (service != null) {
                    PlayableModel currentModel = service.getCurrentModel();
                    if (currentModel != null) {
                        return currentModel.getDataId();
                    }
                }
                // -1 means no service or no current item.
                return -1;
            }

            @Override
            public int getPlayType() {
                XmPlayerService service = XmPlayerService.getPlayerService();
                if (service != null) {
                    PlayableModel currentModel = service.getCurrentModel();
                    if (currentModel instanceof Track) {
                        return PlayTypes.getPlayType((Track) currentModel);
                    }
                }
                // 0 is returned when there is no service or the current item is not a Track.
                return 0;
            }

            @Override
            public void reportJank(String name, List<Long> values, int count) {
            }
        });
        // Decoder selection runs only for the first player created in the process.
        if (!initialized) {
            initialized = true;
            // When chooseDecoder returns false, an exception model with useFFmpegDecode false is
            // reported through PlayExceptionCollector.
            if (!DecodeConfig.getInstance().chooseDecoder(context)) {
                PlayExceptionModel model = new PlayExceptionModel();
                model.useFFmpegDecode = false;
                PlayExceptionCollector.collectFromService(model);
            }
        }
        
        return player;
    }

    public static DataSourceInterceptor createDataSourceInterceptor() {
        // Opt-data-source switches come from DataSourceChangeManager and all network opening goes
        // through fetchResponse.
        return new BasePlayerInterceptor() {
            @Override
            public boolean isOpen() {
                return DataSourceChangeManager.getInstance().isUseOptDataSource();
            }

            @Override
            public boolean isLocal() {
                return false;
            }

            @Override
            public boolean isHostAllowed(String host) {
                return DataSourceChangeManager.getInstance().isOptHost(host);
            }

            @Override
            public String getCachePath() {
                return "new_player_cache";
            }

            @Override
            public String getHost() {
                // Returns the car Bluetooth state's string form, or null when no state model
                // exists.
                BluetoothStateModel carBTDeviceState = CarBluetoothFilter.getStateModel();
                if (carBTDeviceState == null) {
                    return null;
                }
                return carBTDeviceState.toString();
            }

            @Override
            public Response openResponse(String range, boolean openWifiOnly, Uri uri, long mediaSourceId, boolean isRetry, boolean force) throws IOException {
                // Unless force is set, the URI is rebuilt from its own string; if parsing throws,
                // the stack trace is printed and the original URI is kept. The fetch is always
                // made with isRetry false, whatever the caller passed.
                if (!force) {
                    try {
                        uri = Uri.parse(uri.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return fetchResponse(range, openWifiOnly, uri, false, mediaSourceId);
            }

            // Performs one blocking GET and returns the response; it throws IOException for a null
            // URI, rethrows any network exception after recording it, and throws for a 403 unless
            // isRetry is true.
            private Response fetchResponse(String range, boolean openWifiOnly, final Uri uri, boolean isRetry, long mediaSourceId) throws IOException {
                if (uri == null) {
                    throw new IOException("uri 为null");
                }
                final String uriString = uri.toString();
                boolean contains;
                boolean contains2;
                // Only the lowercased path is checked, so query strings do not count; a null path
                // selects the ordinary client.
                if (uri.getPath() != null) {
                    String lowerCase = uri.getPath().toLowerCase();
                    contains = lowerCase.contains(".flv");
                    contains2 = lowerCase.contains("#whsh-taihe");
                } else {
                    contains = false;
                    contains2 = false;
                }
                OkHttpClient client;
                // Paths with neither marker use the per-URL client from AppConfig2; paths with
                // either marker use the free-flow service's client, or a new default OkHttpClient
                // when that service is absent.
                if (!contains && !contains2) {
                    URL url = null;
                    try {
                        url = new URL(uriString);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    client = AppConfig2.getInstance().getHttpClient(uriString);
                } else {
                    IFreeFlowService freeFlowService = FreeFlowHelper.getFreeFlowService();
                    if (freeFlowService != null) {
                        client = freeFlowService.getFlowRequest();
                    } else {
                        client = new OkHttpClient();
                    }
                }
                Request.Builder requestBuilder = new Request.Builder();
                boolean isDebugEnabled = false;
                Request.Builder builder2 = requestBuilder.url(uriString);
                // Range is forwarded only when non-empty, so a null or empty range asks for the
                // whole resource.
                if (!TextUtils.isEmpty(range)) {
                    builder2.addHeader("Range", range);
                }
                IVersion version = ServiceRouter.getInstance().getService(IVersion.class);
                // The xmuniqueid header is added only when a version service exists and reports a
                // forced update; this null check also ensures version is non-null when its name is
                // read below.
                if (version != null && version.isForceUpdate()) {
                    isDebugEnabled = true;
                }
                if (isDebugEnabled) {
                    builder2.addHeader("xmuniqueid", version.getVersionName());
                }
                builder2.addHeader("User-Agent", getUserAgent());
                builder2.addHeader("playType", "exo");
                // When openWifiOnly is false, compression is turned off with identity encoding and
                // the HTTP cache is bypassed both ways through no-cache and no-store.
                if (!openWifiOnly) {
                    builder2.addHeader("Accept-Encoding", "identity");
                    CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
                    cacheControlBuilder.noCache();
                    cacheControlBuilder.noStore();
                    builder2.cacheControl(cacheControlBuilder.build());
                }
                builder2.get();
                // The start time lets a failed call's elapsed time be measured.
                long currentTimeMillis = System.currentTimeMillis();
                Response response = null;
                int responseCode;
                try {
                    // execute blocks the calling thread until a response arrives or the call
                    // fails; every response code is logged to file.
                    response = client.newCall(builder2.build()).execute();
                    responseCode = response.code();
                    String logMessage = "getResponse url=" + uriString + ", range=" + range + ", dataId=" + mediaSourceId + ", isRetry=" + isRetry + ", responseCode=" + responseCode;
                    Logger.logToFile(logMessage);
                } catch (Exception e) {
                    // abs keeps the value non-negative if the wall clock moved backwards; only
                    // failures taking over 15000 ms are logged, e.g. 18250 ms is written as 18.25.
                    long duration = Math.abs(System.currentTimeMillis() - currentTimeMillis);
                    if (duration > 15000) {
                        Logger.logToFile("XmMediaPlayerRequest XmMediaPlayerFactory getResponseReal duration=" + (((double) duration) / 1000.0d));
                    }
                    String className = e.getClass().getName();
                    String message = e.getMessage();
                    String stackTraceString = ThrowableUtil.getStackTraceString(e);
                    Throwable rootCause = ThrowableUtil.getRootCause(e);
                    String rootClassName = null;
                    String rootMessage = null;
                    String rootStackTrace;
                    // Root-cause fields stay null when ThrowableUtil finds no root cause.
                    if (rootCause != null) {
                        rootClassName = rootCause.getClass().getName();
                        rootMessage = rootCause.getMessage();
                        rootStackTrace = ThrowableUtil.getStackTraceString(rootCause);
                    } else {
                        rootStackTrace = null;
                    }
                    // A failure is recorded against the current item's data id with code 603, the
                    // classified error and category 8, but only while a service and current item
                    // exist; the exception is then rethrown unchanged.
                    if (!(XmPlayerService.getPlayerService() == null || XmPlayerService.getPlayerService().getCurrentModel() == null)) {
                        PlayErrorStatistic.getInstance().cacheRecordA(XmPlayerService.getPlayerService().getCurrentModel().getDataId(),
                                603,
                                PlayErrorStatistic.classifyError(e),
                                8, className, message, stackTraceString,
                                rootClassName, rootMessage, rootStackTrace);
                    }
                    Logger.logToFile("getResponse exception=" + e.getMessage());
                    throw e;
                }
                // Statuses outside 200 to 399 are recorded with category 9 and the server's body
                // text as message, again only when a service and current item exist; e.g. 404 is
                // recorded and still returned, while 302 is not recorded.
                if (!((responseCode >= 200 && responseCode < 400) || XmPlayerService.getPlayerService() == null || XmPlayerService.getPlayerService().getCurrentModel() == null)) {
                    String serverErrorContent = response.body().string();
                    PlayErrorStatistic.getInstance().cacheRecordA(XmPlayerService.getPlayerService().getCurrentModel().getDataId(),
                            responseCode, null, 9,
                            "" + responseCode, serverErrorContent, (String) null,
                            "" + responseCode, serverErrorContent, (String) null);
                }
                // Any status other than 403 is returned, as is a 403 on a retry; a first 403
                // becomes an IOException. Because openResponse always passes isRetry false, a 403
                // reached through it always throws.
                if (responseCode != 403 || isRetry) {
                    return response;
                }
                throw new IOException("更新地址失败");
            }
        };
    }

    /**
     * The local use_exo_player value, when present, overrides use_exo_player_from_net (default
     * true), and the result is forced true when debug logging is on or the log is not writable.
     */
    public static boolean shouldUseExoPlayer(Context context) {
        if (exoPlayerChecked) {
            return useExoPlayer;
        }
        try {
            boolean enabled = TingDataStore.getInstance(context).getBooleanWithDefault("use_exo_player_from_net", true);
            if (TingDataStore.getInstance(context).contains("use_exo_player")) {
                enabled = TingDataStore.getInstance(context).getBooleanWithDefault("use_exo_player", true);
            }
            // Example: net switch false, no local key, debug off and log writable gives false,
            // with reason from_net reported.
            if (enabled || LogFileHelper.isDebugEnabled() || !LogFileHelper.isLogWritable()) {
                useExoPlayer = true;
                exoPlayerChecked = true;
                return true;
            }
            // Setting the flag before reportPlayReason keeps the false result cached even if
            // reporting throws.
            exoPlayerChecked = true;
            reportPlayReason(context);
        } catch (Throwable th) {
            // An exception thrown before the flag is set returns false and leaves it unset, so the
            // next call reads storage again.
            th.printStackTrace();
        }
        return false;
    }

    /**
     * Reports user_set when the local switch exists and is false; otherwise from_net when the
     * network switch is false; nothing is sent if neither holds.
     */
    private static void reportPlayReason(Context context) {
        if (TingDataStore.getInstance(context).contains("use_exo_player") && !TingDataStore.getInstance(context).getBooleanWithDefault("use_exo_player", true)) {
            XDCSCollectUtil.statErrorToXDCS("normal_play_reason", "user_set");
        } else if (!TingDataStore.getInstance(context).getBooleanWithDefault("use_exo_player_from_net", true)) {
            XDCSCollectUtil.statErrorToXDCS("normal_play_reason", "from_net");
        }
    }

    /**
     * Base for data-source interceptors: stage hooks become live performance markers, received
     * data is routed to the player service through mainHandler, and configuration reads come from
     * TingDataStore keyed on the player service.
     */
    public abstract static class BasePlayerInterceptor implements DataSourceInterceptor {
        /**
         * Main-looper handler shared with subclasses and DelayedPostTask, so posted work runs on
         * the main thread whatever thread the data source calls from.
         */
        protected Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * True only when the service exists and its current item is a Track reporting
         * isKindOfLive; each stage hook below forwards to XmLivePerformanceStatistic only in that
         * case.
         */
        private boolean isLiveTrack() {
            XmPlayerService service = XmPlayerService.getPlayerService();
            if (service != null) {
                PlayableModel model = service.getCurrentModel();
                if ((model instanceof Track) && model.isKindOfLive()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * User-Agent value sent by fetchResponse, taken from DebugInfoCollector; subclasses can
         * override it.
         */
        public String getUserAgent() {
            return DebugInfoCollector.getUserAgent();
        }

        @Override
        public void onComplete() {
            if (isLiveTrack()) {
                XmLivePerformanceStatistic.getInstance().onStartReadFlvHeader();
            }
        }

        /**
         * Reports an unlimited-loading exception, then after 200 ms may end the whole process.
         */
        @Override
        public void clearCache() {
            PlayExceptionModel model = new PlayExceptionModel();
            model.unlimitedLoading = true;
            PlayExceptionCollector.collectFromService(model);
            Logger.i("XmMediaPlayerFactory", "exitPlayer");
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The kill path stays off unless kill_process_for_unlimited_loading is stored
                    // true.
                    if (TingDataStore.getInstance(XmPlayerService.getPlayerService()).getBooleanWithDefault("kill_process_for_unlimited_loading", false)) {
                        long lastKillTime = TingDataStore.getInstance(XmPlayerService.getPlayerService()).getLongWithDefault("kill_process_for_unlimited_loading_time", -1);
                        long currentTimeMillis = System.currentTimeMillis();
                        // Allows at most one kill per 86400000 ms (24 hours): with no stored time
                        // the default -1 passes, a stored time in the future fails the first test,
                        // and the new time is saved before killProcess and System.exit run.
                        if (lastKillTime < currentTimeMillis && currentTimeMillis - lastKillTime > 86400000) {
                            TingDataStore.getInstance(XmPlayerService.getPlayerService()).putLong("kill_process_for_unlimited_loading_time", currentTimeMillis);
                            Logger.i("XmMediaPlayerFactory", "kill process play");
                            Process.killProcess(Process.myPid());// 结束当前进程
                            System.exit(0);
                        }
                    }
                }
            }, 200);
        }

        @Override
        public void onDataReceived(int type, byte[] data) {
            // Only when the service exists, the data goes to a DelayedPostTask on mainHandler,
            // which then applies the playback delay; the byte array is passed along without a copy
            // here.
            if (XmPlayerService.getPlayerService() != null) {
                mainHandler.post(new DelayedPostTask(this, type, data));
            }
        }

        @Override
        public void onProgress(int type) {
            if (isLiveTrack()) {
                // Types 1 and 2 map to the first and second video-tag start markers; other types
                // are ignored.
                if (type == 1) {
                    XmLivePerformanceStatistic.getInstance().onStartReadFirstVideoTag();
                } else if (type == 2) {
                    XmLivePerformanceStatistic.getInstance().onStartReadSecondVideoTag();
                }
            }
        }

        @Override
        public void onPrepare() {
            if (isLiveTrack()) {
                XmLivePerformanceStatistic.getInstance().onStartReadFlvScriptTag();
            }
        }

        @Override
        public void onRelease() {
            if (isLiveTrack()) {
                XmLivePerformanceStatistic.getInstance().onReadAudioHeaderFinished();
            }
        }

        @Override
        public void onReset() {
            if (isLiveTrack()) {
                XmLivePerformanceStatistic.getInstance().onReadFlvHeaderFinished();
            }
        }

        @Override
        public void onSeek(int type) {
            if (isLiveTrack()) {
                // Types 1 and 2 map to the first and second video-tag finished markers; other
                // types are ignored.
                if (type == 1) {
                    XmLivePerformanceStatistic.getInstance().onReadFirstVideoTagFinished();
                } else if (type == 2) {
                    XmLivePerformanceStatistic.getInstance().onReadSecondVideoTagFinished();
                }
            }
        }

        @Override
        public void onStop() {
            if (isLiveTrack()) {
                XmLivePerformanceStatistic.getInstance().onStartReadAudioHeader();
            }
        }

        @Override
        public void onUriChanged(Uri uri) {
            if (isLiveTrack()) {
                XmLivePerformanceStatistic.getInstance().onTransferInitializing();
            }
        }

        @Override
        public void reportStats(int first, int second, double value1, double value2) {
            // The live marker depends on the track, but the four values reach the service's
            // dispatchStats whenever the service exists.
            if (isLiveTrack()) {
                XmLivePerformanceStatistic.getInstance().onReadFlvScriptTagFinished();
            }
            if (XmPlayerService.getPlayerService() != null) {
                XmPlayerService.getPlayerService().dispatchStats(first, second, value1, value2);
            }
        }

        @Override
        public void onRedirect(Uri uri) {
            if (isLiveTrack()) {
                XmLivePerformanceStatistic.getInstance().onTransferStart();
            }
        }

        @Override
        public void setHeader(String key, String value) {
            // The key and value are posted as an event to the IXdcsPost service when routing finds
            // one; otherwise they are dropped.
            IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
            if (xdcsPost != null) {
                xdcsPost.postEvent(key, value);
            }
        }

        @Override
        public boolean isCached() {
            // Retry-after-failure switch, default true.
            return TingDataStore.getInstance(XmPlayerService.getPlayerService()).getBooleanWithDefault("key_retry_play_after_fail", true);
        }

        @Override
        public boolean isLive() {
            // DecodeConfig chooses the decoder anew on each call; the answer is logged and
            // returned.
            boolean useFfmpeg = DecodeConfig.getInstance().chooseDecoder(XmPlayerService.getPlayerService());
            Logger.logToFile("XmMediaPlayerFactory : useFfmpegExtensionDecoder = " + useFfmpeg);
            
            return useFfmpeg;
        }

        @Override
        public boolean isReady() {
            // Delete-files-after-decode-failure switch, default true.
            return TingDataStore.getInstance(XmPlayerService.getPlayerService()).getBooleanWithDefault("key_delete_files_after_decode_fail", true);
        }

        @Override
        public boolean isSeekable() {
            // Dump-info switch, default false, logged on every call.
            boolean openDumpInfo = TingDataStore.getInstance(XmPlayerService.getPlayerService()).getBooleanWithDefault("key_open_player_dump_info", false);
            Logger.logToFile("XmMediaPlayerFactory : openDumpInfo = " + openDumpInfo);
            return openDumpInfo;
        }

        @Override
        public boolean getBooleanConfig(@DataSourceInterceptor.ConfigBooleanType String key, boolean fallback) {
            // Generic readers pass the key straight to TingDataStore with the caller's fallback as
            // default.
            return TingDataStore.getInstance(XmPlayerService.getPlayerService()).getBooleanWithDefault(key, fallback);
        }

        @Override
        public int getIntConfig(@DataSourceInterceptor.ConfigIntType String key, int fallback) {
            return TingDataStore.getInstance(XmPlayerService.getPlayerService()).getIntWithDefault(key, fallback);
        }
    }

    /**
     * Guards the one-time decoder choice in createPlayer; false until the first player is built.
     */
    private static boolean initialized;
}
