/*
 * Adapts a Media3 ExoPlayer to the MediaPlayer-style BasePlayer calls. The player is either built
 * here, for local sources, or taken from PlayerPool. setDataSourcePath builds a MediaSource from
 * the URI's scheme and inferred content type, putting a disk cache in front of remote non-HLS
 * streams. prepareAsync hands that source to the player wrapper, and start, pause and seek then
 * drive playWhenReady. Many calls re-post themselves to the main thread through mainHandler. The
 * inner PlayerEventListener turns player events into notify callbacks, using playState to fire
 * notifyPrepared once per prepare. A LoudnessEnhancer on the audio session applies the gain from
 * setPitch, and playback errors, load timeouts and rebuffering statistics go to the CacheCallback
 * settings.
 */
package app.player.api2;

import android.content.Context;
import android.media.MediaCodec;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.DataSchemeDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.RawResourceDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.datasource.rtmp.RtmpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.XmPlaybackStats;
import androidx.media3.exoplayer.analytics.XmPlaybackStatsListener;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.flv.FlvExtractor;

import com.google.gson.Gson;
import com.obratec.ting.android.exoplayer.model.VideoErrorModel;
import com.obratec.ting.android.statistic.video.lag.CyvaVioModel;
import com.obratec.ting.android.xmutil.Logger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.player.api.PlayerMarker;
import app.datasource.SingleDataSourceFactory;
import app.exoplayer.CustomLoadControl;
import app.cyvavio.VideoCyvaVioTracker;
import app.player.pool.PlayCountTracker;
import app.player.pool.PlayerPool;
import app.player.track.TrackDescriptions;
import app.player.track.PlayerTrack;
import av.DebugFlags;
import cache.CacheKeyUtil;
import flv.ExtractorHolder;
import player.debug.ExoCrashUtil;
import player.debug.PlayerTraceUtil;
import video.cache.VideoMediaCacheManager;
import okhttp3.Call;

@UnstableApi
public class XmExoPlayer extends BasePlayer {

    /**
     * The player used for reads off the main thread. It is the ExoPlayer built in createExoPlayer
     * or the one taken from the pooled wrapper.
     */
    private Player player;
    /**
     * Still false when the constructor picks a player, so the constructor takes the pooled path.
     * Read later, it turns off the cache layer and the buffer limit, and marks lag reports as
     * local.
     */
    private boolean localSource;
    /**
     * Set true only by pause and cleared by start, prepareAsync, stop, release and
     * setDataSourcePath. onPlayerError passes it to shouldRetry.
     */
    private boolean paused = false;
    /**
     * Becomes true once PlayerEventListener is attached. The constructor checks it so that its
     * direct path and its posted path attach only one listener.
     */
    private boolean prepared = false;
    /**
     * The bandwidth estimate in kibibytes per second. It is reset to 0 for each new media source
     * and read back through getFrameRate.
     */
    private double bandwidthKbps;
    /**
     * Start offset in ms passed to setMediaSource. setDataSourcePath resets it to 0, so
     * setVideoStartPosition has to come after that call.
     */
    private long startPosition;
    /**
     * 0 before any prepare, 1 after prepareAsync, 2 once the first STATE_READY is seen, 3 after
     * STATE_ENDED. start and the listener branch on these values.
     */
    private int playState = 0;
    /**
     * Built by setDataSourcePath. prepareAsync does nothing while it is null.
     */
    private MediaSource mediaSource;
    /**
     * Kept so that prepareAsync can attach the surface again when it creates a new wrapper.
     */
    private Surface surface;
    protected String playUrl;
    /**
     * -1 until setLoopDelay stores a value. It prefixes error reports and fills
     * VideoErrorModel.contentId.
     */
    private long contentId = -1;
    private boolean looping = false;
    /**
     * Height and width as set by onVideoSizeChanged. The width already includes the pixel aspect
     * ratio.
     */
    private int videoHeight;
    private int videoWidth;
    private final Context context;
    private PlayerEventListener listener;
    private PlayerHandle playerWrapper;
    /**
     * Handler on the main looper. Calls made on other threads are posted here, and listener
     * notifications are deferred through it.
     */
    private Handler mainHandler;

    /**
     * Loudness gain in millibels, set by setPitch as its argument times 100. 0 means the enhancer
     * is disabled.
     */
    private int volumeLevel = 0;

    private LoudnessEnhancer loudnessEnhancer = null;
    /**
     * Static, so the setter changes it for every instance. Only sources built after the change see
     * the new value.
     */
    private static boolean progressiveEnabled = true;

    /**
     * Logs the creation stack, picks the player wrapper, then attaches the listener. When called
     * off the main thread it posts the attach to the main looper.
     */
    public XmExoPlayer(Context context) {
        // The caller's stack goes to the log and the event callback so that each instance can be
        // traced to its creator.
        String  createStack = Log.getStackTraceString(new Throwable());
        String  logContent = "XmExoPlayer__ new," + createStack ;
        Logger.logToFile(logContent);
        CacheCallback callback = CacheCallbackHolder.getSettings();
        if (callback != null) {
            callback.logEvent("XmExoPlayer", "" + logContent);
        }
        this.context = context;
        // localSource cannot have been set yet, so createPlayerWrapper always takes the
        // pooled-player branch here.
        playerWrapper = createPlayerWrapper();
        mainHandler = new Handler(Looper.getMainLooper());
        ExoCrashUtil.fixExoPlayLibInfo();
        if(Looper.myLooper() == Looper.getMainLooper()){
            if(!prepared){
                attachListener();
            }
        }else{
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(!prepared){
                        attachListener();
                    }
                }
            });
        }
    }

    /**
     * Turns the current enhancer off and frees it. setDataSourcePath calls it so each new source
     * starts without gain. createAudioEnhancer builds a fresh one when buffering next ends.
     */
    private void releaseAudioEnhancer(){
        Logger.d("zimotag", "XmExoPlayer__ releaseAudioEnhancer 1: " + (loudnessEnhancer == null));
        if (loudnessEnhancer != null) {
            try {
                loudnessEnhancer.setEnabled(false);
                loudnessEnhancer.release();
                // The field is cleared only after release succeeds. If setEnabled or release
                // throws, the old instance stays referenced.
                loudnessEnhancer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.d("zimotag", "XmExoPlayer__ releaseAudioEnhancer 2: " + (loudnessEnhancer == null));
    }

    /**
     * Fills a text report and the VideoErrorModel with the error code, timestamp, cause, player
     * state, position and HTTP details. It then sends the model as JSON to the
     * "videoExceptionRecord" statistic and the text to the "exoVideoError" event.
     */
    private void appendErrorDetails(StringBuilder builder, PlaybackException error, boolean autoFix, @NonNull VideoErrorModel model) {
        Logger.logToFile("XmExoPlayer__ videoError VideoViewUtil onError " + error + ", fixed=" + autoFix);
        builder.append("fixed: ")
                .append(autoFix)
                .append("\n");
        if (error != null) {
            builder.append("timestampMs: ")
                    .append(error.timestampMs)
                    .append(", errorCode: ")
                    .append(error.errorCode)
                    .append("\n");
            Throwable t = error.getCause();
            if (t != null) {
                // Only the direct cause is checked here. The chain walk further down fills the
                // same model fields again from the first HttpDataSourceException it meets.
                if(t instanceof HttpDataSource.HttpDataSourceException){
                    HttpDataSource.HttpDataSourceException dataSourceException = (HttpDataSource.HttpDataSourceException) t;
                    String dataSpec =  String.valueOf(dataSourceException.dataSpec);
                    builder.append(",HttpDataSourceException1=").append(dataSpec)
                            .append(",type=").append(dataSourceException.type)
                            .append("\n");
                    model.sourceExceptionType = dataSourceException.type;
                    model.sourceExceptionDataSpec = dataSpec;
                }
                builder.append("cause, message: ")
                        .append(t.getMessage())
                        .append(", cause=")
                        .append(t)
                        .append("\n");
            }
            String exceptionSummary = PlayerTraceUtil.getStackTraceSummary(error);
            builder.append(exceptionSummary);
        } else {
            builder.append("error null");
        }
        builder.append("\n");
        // getPlayerState gives -99 when no player exists, so a report written with no player shows
        // state -99.
        int state = getPlayerState();
        long pos = getCurrentPosition();
        builder.append("state: ").append(state).append("\n");
        builder.append("curPos: ").append(pos).append("\n");
        model.curPos = pos;
        model.playState = state;
        Throwable temp = error;
        // Walks the cause chain, starting at the error itself, until it finds an
        // InvalidResponseCodeException or runs out of causes.
        while (temp != null && !(temp instanceof HttpDataSource.InvalidResponseCodeException)) {
            temp = temp.getCause();
        }
        if (temp instanceof HttpDataSource.InvalidResponseCodeException) {
            HttpDataSource.InvalidResponseCodeException invalidException = (HttpDataSource.InvalidResponseCodeException) temp;
            StringBuilder stringBuilder = new StringBuilder();
            if (invalidException.headerFields != null) {
                // Each header is written as name, colon, values each followed by a comma, then a
                // semicolon. For example, a header "Age" with values ["5"] becomes "Age:5,;".
                for (Map.Entry<String,List<String>> entry:invalidException.headerFields.entrySet()) {
                    StringBuilder valueBuilder = new StringBuilder();
                    if (entry.getValue() != null) {
                        for (String value : entry.getValue()) {
                            valueBuilder.append(value).append(",");
                        }
                    }
                    stringBuilder.append(entry.getKey()).append(":").append(valueBuilder.toString()).append(";");
                }
            }
            // The HTTP status code and message are copied into the model so the JSON statistic
            // carries them as well as the text.
            model.responseCode = invalidException.responseCode;
            model.responseMessage = invalidException.responseMessage;
            builder.append("error, code: ").append(invalidException.responseCode)
                    .append(", message: ").append(invalidException.responseMessage)
                    .append(", type: ").append(invalidException.type)
                    .append(", head: ").append(stringBuilder.toString())
                    .append(", msg: ").append(invalidException.toString())
                    .append("\n");
        }
        temp = error;
        // Finds the first HttpDataSourceException anywhere in the chain, including deeper than the
        // direct cause.
        while (temp != null && !(temp instanceof HttpDataSource.HttpDataSourceException)){
            temp = temp.getCause();
        }

        if (temp instanceof HttpDataSource.HttpDataSourceException) {
            HttpDataSource.HttpDataSourceException dataSourceException = (HttpDataSource.HttpDataSourceException) temp;
            String dataSpec =  String.valueOf(dataSourceException.dataSpec);
            builder.append(",HttpDataSourceException2=").append(dataSpec)
                    .append(",type=").append(dataSourceException.type)
                    .append("\n");
            model.sourceExceptionType = dataSourceException.type;
            model.sourceExceptionDataSpec = dataSpec;
        }

        // Both reports are skipped when no settings callback is registered. The file log below is
        // still written.
        CacheCallback callback = CacheCallbackHolder.getSettings();
        if (callback != null) {
            callback.logStatistics("apm", "videoExceptionRecord", model.toJson());
        }

        if (callback != null) {
            callback.logEvent("exoVideoError", builder.toString());
        }

        Logger.logToFile("XmExoPlayer__ VideoPlayError onError\n" + builder.toString());
    }

    /**
     * Whether progressive sources use DefaultExtractorsFactory and the custom load error policy.
     *
     * @param enable
     */
    public static void setProgressiveEnabled(boolean enable) {
        progressiveEnabled = enable;
    }

    /**
     * Applies volumeLevel to the current enhancer: a non-zero level sets the target gain and
     * enables it, and zero disables it. With no enhancer it only logs.
     */
    private void applyVolumeGain() {
        Logger.logToFile("XmExoPlayer__","XmExoPlayer__ volumeEnhance success " + volumeLevel + "," + loudnessEnhancer);
        if (loudnessEnhancer != null) {
            try {
                final int level = volumeLevel;
                if (level != 0) {
                    loudnessEnhancer.setTargetGain(volumeLevel);
                    loudnessEnhancer.setEnabled(true);
                } else {
                    loudnessEnhancer.setEnabled(false);
                }
                Logger.logToFile("XmExoPlayer__","XmExoPlayer__ volumeEnhance success " + level);
            } catch (Exception e) {
                e.printStackTrace();
                loudnessEnhancer = null;
                Logger.logToFile("XmExoPlayer__","XmExoPlayer__ volumeEnhance fail " + this.volumeLevel);
            }
        }
    }

    /**
     * These package-level static accessors expose private state and methods. PlayerEventListener
     * and the bandwidth callback go through them.
     */
    static boolean isLocalSource(XmExoPlayer player){
        return player.localSource;
    }

    static long getContentIdOf(XmExoPlayer player){
        return player.contentId;
    }

    static Context getContextOf(XmExoPlayer player){
        return player.context;
    }

    static   Handler getHandlerOf(XmExoPlayer player){
        return player.mainHandler;
    }
    static boolean isPreparedOf(XmExoPlayer player){
        return player.prepared;
    }
    static boolean isPausedOf(XmExoPlayer player){
        return player.paused;
    }

    static boolean isLoopingOf(XmExoPlayer player){
        return player.looping;
    }
    static PlayerMarker clearTrackInfo(XmExoPlayer player){
       return null;
    }
    static  int getPlayStateOf(XmExoPlayer player){
        return player.playState;
    }
    static PlayerHandle getWrapperOf(XmExoPlayer player){
        return player.playerWrapper;
    }

    static  void setPlayStateOf(XmExoPlayer player, int nestState){
        player.playState = nestState;
    }

    static void setVideoHeightOf(XmExoPlayer player, int videoHeight) {
        player.videoHeight = videoHeight;
    }
    static  void setVideoWidthOf(XmExoPlayer player, int videoWidth) {
        player.videoWidth = videoWidth;
    }

    /**
     * Called from the bandwidth meter callback with the estimate already converted to kibibytes
     * per second.
     */
    static void  setBandwidthOf(XmExoPlayer player,double estValue) {
        player.bandwidthKbps = estValue;
    }
    static void createEnhancerOf(XmExoPlayer player){
        player.createAudioEnhancer();
    }

    static void attachListenerOf(XmExoPlayer player){
        player.attachListener();
    }
    /**
     * Runs when the pooled player reports a new audio session. It builds an enhancer for that
     * session and applies the saved gain.
     */
    static void onAudioSessionOf(XmExoPlayer player,int session){
        player.createEnhancerWithSession(session);
    }
    static String describePlayerOf (XmExoPlayer player){
        return player.describePlayer();
    }

    static void appendErrorOf (XmExoPlayer player,StringBuilder builder, PlaybackException error, boolean autoFix, VideoErrorModel model){
        player.appendErrorDetails(builder,error,autoFix,model);
    }

    static void applyVolumeOf (XmExoPlayer player){
        player.applyVolumeGain();
    }

    /**
     * Chooses the DataSource.Factory for one URI. Local files, assets, content, rtmp, data and
     * rawresource URIs get a single fixed source with no bandwidth tracking. Every other URI goes
     * over HTTP, through OkHttp when the callback enables it and DefaultHttpDataSource otherwise.
     * A cache sits in front when a cache exists, the player is not local and the type is not HLS.
     */
    private DataSource.Factory createDataSourceFactory(Uri uri, int type){
        // A new meter is made for each source, so estimates never carry over between media items.
        final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context)
                .build();
        // The listener runs on the main looper, and only positive estimates are stored. For
        // example, 2,097,152 bits/s divided by 8 and by 1024 is stored as 256.
        bandwidthMeter.addEventListener(new Handler(Looper.getMainLooper()), new BandwidthMeter.EventListener() {
            @Override
            public void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
                Logger.i("XmExoPlayer__","elapsedMs=" + elapsedMs + ",bytesTransferred=" + bytesTransferred + ",bitrateEstimate=" + bitrateEstimate);
                if(bitrateEstimate > 0){
                    setBandwidthOf(XmExoPlayer.this,bitrateEstimate / 8.0 / 1024);
                }
            }
        });
        final DataSource.Factory originalFactory;
        final String scheme = uri.getScheme();
        // Media3's isLocalFileUri is true for a file scheme or no scheme at all, so a bare path
        // such as /sdcard/a.mp4 takes this branch.
        if (Util.isLocalFileUri(uri)) {
            // A file URI under /android_asset/ is read from the APK assets. Every other local file
            // is read as it is: the encrypted file source (.x2m/.x3m) needs a decryptor that this
            // build does not hold.
            if (uri.getPath() != null && uri.getPath().startsWith("/android_asset/")) {
                return new SingleDataSourceFactory(new AssetDataSource(context));
            } else {
                return new SingleDataSourceFactory(new FileDataSource());
            }
        } else if ("asset".equals(scheme)) {
            return new SingleDataSourceFactory(new AssetDataSource(context));
        } else if ("content".equals(scheme)) {
            return new SingleDataSourceFactory(new ContentDataSource(context));
        } else if ("rtmp".equals(scheme)) {
            return new SingleDataSourceFactory(new RtmpDataSource());
        } else if ("data".equals(scheme)) {
            return new SingleDataSourceFactory(new DataSchemeDataSource());
        } else if ("rawresource".equals(scheme)) {
            return new SingleDataSourceFactory(new RawResourceDataSource(context));
        }
        // The OkHttp call factory comes from the settings callback. Without the callback, or with
        // OkHttp turned off, the default HTTP source is used.
        CacheCallback callback = CacheCallbackHolder.getSettings();
        if (callback != null && callback.isOkHttpEnabled()) {
            Call.Factory okHttpRequestBuilder = callback.getOkHttpRequestBuilder();
            originalFactory = new OkHttpDataSource.Factory(okHttpRequestBuilder)
                    .setTransferListener(bandwidthMeter);
        } else {
            originalFactory = null;
        }
        final DataSource.Factory httpDataSourceFactory = originalFactory == null? new DefaultHttpDataSource.Factory().setTransferListener(bandwidthMeter):originalFactory;
        Cache cache = VideoMediaCacheManager.getInstance(context).getCache();
        // HLS and local sources skip the cache and go to DefaultDataSource instead. Bandwidth is
        // still measured through the upstream HTTP factory.
        if (cache != null && !localSource && type!= C.CONTENT_TYPE_HLS) {
            CacheDataSource.Factory factory = new CacheDataSource.Factory();
            factory.setUpstreamDataSourceFactory(httpDataSourceFactory);
            factory.setCache(cache);
            factory.setCacheWriteDataSinkFactory(new CacheDataSink.Factory().setCache(cache));
            // After a cache read or write error, the data is read from upstream without the cache
            // instead of failing the load.
            factory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            // An explicit dataSpec key wins. Otherwise the key is built from the URI path alone,
            // so URLs that differ only in host or query share one cache entry. A null result from
            // buildKey throws NullPointerException inside the load.
            factory.setCacheKeyFactory(dataSpec -> {
                String cacheKey = dataSpec.key;
                if (cacheKey != null) {
                    return cacheKey;
                }
                return Objects.requireNonNull(CacheKeyUtil.buildKey(dataSpec.uri.getPath()));
            });
            return factory;
        } else {
            // DefaultDataSource sends http and https to the HTTP factory given here and handles
            // other schemes itself.
            return new DefaultDataSource.Factory(context, httpDataSourceFactory).setTransferListener(bandwidthMeter);
        }
    }


    /**
     * Builds the MediaSource for a URI. cacheKey goes to inferContentType as an override
     * extension, and setDataSourcePath passes null, so the type comes from the URI alone (.m3u8 is
     * HLS, .mpd is DASH, a plain .mp4 is OTHER). Any type outside the switch, such as RTSP for an
     * rtsp URI, reaches the default branch and throws IllegalStateException.
     */
    private MediaSource createMediaSource2(Uri uri, String cacheKey) {
        bandwidthKbps = 0.0;
        int type = Util.inferContentType(uri, cacheKey);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        // The content type is passed so that HLS skips the cache. The factory is built before the
        // FLV check so both paths share it.
        DataSource.Factory dataSourceFactory = createDataSourceFactory(uri,type);
        // Any path ending in .flv uses the FLV stream extractor, whatever type was inferred. This
        // check is case-insensitive, and a URI with no path skips it.
        if(uri.getPath() != null && uri.getPath().toLowerCase().endsWith(".flv")){
            return new ProgressiveMediaSource.Factory(dataSourceFactory,
                    new ExtractorHolder(new FlvExtractor())).createMediaSource(mediaItem);
        }
        MediaSource source;
        switch (type) {
            case C.CONTENT_TYPE_SS:
                source = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                break;
            case C.CONTENT_TYPE_DASH:
                source = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                break;
            // HLS gets loadErrorPolicy only when the settings ask for it. DASH and SmoothStreaming
            // always keep the library's default policy.
            case C.CONTENT_TYPE_HLS:
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                CacheCallback callbackForHls = CacheCallbackHolder.getSettings();
                if (callbackForHls != null && callbackForHls.useCustomLoadPolicy()) {
                    hlsFactory.setLoadErrorHandlingPolicy(loadErrorPolicy);
                }
                source = hlsFactory.createMediaSource(mediaItem);
                break;
            case C.CONTENT_TYPE_OTHER:
                // Both branches use the default extractors. The only difference is whether
                // loadErrorPolicy may be attached.
                if (progressiveEnabled) {
                    ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(
                            dataSourceFactory, new DefaultExtractorsFactory());
                    CacheCallback callbackForProgressive = CacheCallbackHolder.getSettings();
                    if (callbackForProgressive != null && callbackForProgressive.useCustomLoadPolicy()) {
                        factory.setLoadErrorHandlingPolicy(loadErrorPolicy);
                    }
                    source = factory.createMediaSource(mediaItem);
                } else {
                    source = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
                }
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
        return source;
    }

    /**
     * Extends the default retry rule. When the settings ask for it, an HTTP response-code error
     * gets C.TIME_UNSET, which Media3 treats as do not retry. Socket timeouts can also be reported
     * to the "VideoSourceTimeOut" event. Every other case falls through to the default delay.
     */
    private final LoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy() {
        @Override
        public long getRetryDelayMsFor(LoadErrorInfo info) {
            Logger.logToFile( "XmExoPlayer LoadErrorHandlingPolicy getRetryDelayMsFor errorCount:" + info.errorCount + "  exception:" + info.exception);
            CacheCallback callback = CacheCallbackHolder.getSettings();
            if (callback != null && callback.shouldSkipRetry() && info.exception instanceof HttpDataSource.InvalidResponseCodeException) {
                return C.TIME_UNSET;
            }
            // A timeout is detected only in the exception's cause or that cause's cause, never in
            // the exception itself.
            if (callback != null && callback.shouldReportTimeout() && info.exception != null) {
                Throwable throwable = info.exception;
                boolean isTimeout = throwable.getCause() instanceof SocketTimeoutException;
                if(!isTimeout && throwable.getCause() !=null && throwable.getCause().getCause() instanceof SocketTimeoutException){
                    isTimeout = true;
                }
                if(isTimeout){
                    LoadEventInfo loadEventInfo = info.loadEventInfo;
                    String url = "null";
                    long waitTime = 0;
                    if(loadEventInfo!= null){
                        if(loadEventInfo.uri != null){
                            url = String.valueOf(loadEventInfo.uri);
                        }
                        waitTime = loadEventInfo.loadDurationMs;
                    }
                    int errorCount = info.errorCount;
                    // The report holds the exception, its stack, the loaded URI, the player's
                    // playUrl, how long the load ran and how many errors this load has had.
                    String content = throwable.getClass().getName() + "," + throwable.getMessage() + ",trace=" + Log.getStackTraceString(throwable) + "\n" + ",url="
                            + url + "\n" + ",path=" + playUrl + "\n" + ",waitTime=" + waitTime + "\n" +",errorCount" + errorCount;
                    Logger.d("zimotag", "XmExoPlayer getRetryDelayMsFor: " + content);
                    callback.logEvent("VideoSourceTimeOut",content);
                }
            }
            // Timeout reporting does not change retrying: the default policy still decides the
            // delay.
            return super.getRetryDelayMsFor(info);
        }
    };
    /**
     * Builds a dedicated ExoPlayer with custom buffering and lag statistics, stores it in the
     * player field, and wraps it in ExoPlayerWrapper as the new playerWrapper.
     */
    @OptIn(markerClass = UnstableApi.class)
    private PlayerHandle createExoPlayer(){
        // Buffer durations in ms: 10,000, 960,000 (16 * 60 * 1000, sixteen minutes), 1,000 and
        // 2,000.
        CustomLoadControl loadControl = new CustomLoadControl.Builder()
                .setBufferDurationsMs(
                        10000,
                        16 * 60 * 1000,
                        1000,
                        2000
                ).build();
        if(localSource){
            loadControl.configure(true, 1);
        }
        CacheCallback callback = CacheCallbackHolder.getSettings();
        if(!localSource && callback != null && callback.isBufferLimitEnabled()){
            // The limit is given in seconds and converted to microseconds. For example, 60 s gives
            // 60,000 ms and then 60,000,000 µs. The 1000L keeps the product in long arithmetic.
            final long durationMs = callback.getMaxBufferSeconds() * 1000L;
            loadControl.setMaxBufferUs(C.msToUs(durationMs));
            Logger.logToFile("XmExoPlayer__ setMaxBufferMs " + durationMs);
        }
        final DefaultRenderersFactory builder = new DefaultRenderersFactory(context) {
            @Override
            protected void buildVideoRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, VideoRendererEventListener eventListener, long allowedVideoJoiningTimeMs, ArrayList<Renderer> out) {
                super.buildVideoRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, allowedVideoJoiningTimeMs, out);
                if(callback != null && callback.shouldInspectRenderers() && out != null && out.size() > 0){
                    for(int i = 0; i<out.size();i++){
                        Renderer videoRenderer = out.get(i);
                        boolean rendererSupport = videoRenderer instanceof MediaCodecVideoRenderer;
                    }
                }
            }
        };
        // The player is built on the main looper, and ExoPlayer expects calls on its application
        // thread. This is why the public methods re-post themselves to mainHandler.
        ExoPlayer player = new ExoPlayer
                .Builder(context,builder)
                .setLooper(Looper.getMainLooper())
                .setLoadControl(loadControl)
                .build();

        // Reports rebuffering for one playback session. It skips the report when the stats
        // listener has flagged an error, lag statistics are off, debug mode is on, play time is
        // under 20 s, the rebuffer list is null or rebuffering exceeds half the play time.
        player.addAnalyticsListener(new XmPlaybackStatsListener(false, new XmPlaybackStatsListener.Callback() {
            @Override
            public void onPlaybackStatsReady(AnalyticsListener.EventTime eventTime, XmPlaybackStats playbackStats, List<Long> traceTimeList) {
                if (XmPlaybackStatsListener.hasError){
                    return;
                }

                if (!DebugFlags.lagStatisticEnabled || DebugFlags.debugMode){
                    Logger.i("play_video_lag", "not_statistic_video_lag");
                    return;
                }
                try {
                    if (playbackStats == null) {
                        return;
                    }

                    //播放时长超过20s
                    if (!DebugFlags.debugMode && playbackStats.getTotalPlayTimeMs() < 20000){
                        return;
                    }
                    if(playbackStats.getPlayRebufferDurationsMs() == null){
                        return;
                    }
                    // Rebuffer time above play time returns early, and so does a ratio above 0.5.
                    // For example, 12,000 ms of rebuffering in 20,000 ms of play is 0.6 and is
                    // dropped, while 2,300 ms in 30,000 ms is about 0.077 and is reported.
                    if (playbackStats.getTotalRebufferTimeMs() <= playbackStats.getTotalPlayTimeMs()){
                        double totalLag = (double) playbackStats.getTotalRebufferTimeMs();
                        double totalPlayTime = (double) playbackStats.getTotalPlayTimeMs();
                        if (totalLag / totalPlayTime >0.5){
                            return;
                        }
                    } else {
                        return;
                    }
                    CyvaVioModel lagModel = new CyvaVioModel();
                    List<Long> jankBeanList = new ArrayList<>();
                    long jankTimeSum = 0;
                    // Only stalls longer than 500 ms count as lags. For rebuffers of [300, 800,
                    // 1200] ms, lagCount is 2, jankTime is [800, 1200] and jankTimeSum is 2,000.
                    for(Long rebufferTime:playbackStats.getPlayRebufferDurationsMs()){
                        if(rebufferTime != null && rebufferTime > 500){
                            jankBeanList.add(rebufferTime);
                            jankTimeSum = jankTimeSum + rebufferTime;
                        }
                    }
                    lagModel.lagCount = jankBeanList.size();
                    lagModel.playUrl = playUrl;
                    lagModel.playType = isLocalSource(XmExoPlayer.this) ? 1 : 0;
                    if (lagModel.lagCount > 0){
                        lagModel.jankTime = new long[lagModel.lagCount];
                        for (int i = 0; i < jankBeanList.size(); i++){
                            lagModel.jankTime[i] = jankBeanList.get(i);
                        }
                    }else {
                        // With no lag over 500 ms, the array still holds one 0 so it is never
                        // empty.
                        lagModel.jankTime = new long[1];
                        lagModel.jankTime[0] = 0;
                    }
                    // Play time includes the counted stalls. Using the example above, 30,000 ms of
                    // play gives 32,000.
                    lagModel.playTime = playbackStats.getTotalPlayTimeMs() + jankTimeSum;
                    lagModel.androidPlayerType = 3;

                    Logger.i("play_video_lag", new Gson().toJson(lagModel));
                    Logger.i("play_video_lag", "totalRebufferCount=" + playbackStats.totalRebufferCount
                            + "maxRebufferTimeMs= " + playbackStats.maxRebufferTimeMs
                            + "getTotalRebufferTimeMs=  "+ playbackStats.getTotalRebufferTimeMs()
                            + "getTotalPlayTimeMs=  "+ playbackStats.getTotalPlayTimeMs());

                    for(Long rebufferTime:playbackStats.getPlayRebufferDurationsMs()){
                        Log.i("play_video_lag", "rebufferTime " + rebufferTime);
                    }
                    VideoCyvaVioTracker.getInstance().reportModel(lagModel);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }));
        this.player = player;
        playerWrapper = new ExoPlayerWrapper(player);
        return playerWrapper;
    }

    /**
     * Creates an enhancer on the wrapper's current audio session only if none exists. A failed
     * creation leaves the field null. The listener calls it when buffering ends, since the session
     * is set by then.
     */
    private void createAudioEnhancer() {
        Logger.d("zimotag", "XmExoPlayer__ createNewAudioEnhancer 1: " + (loudnessEnhancer == null));
        if (loudnessEnhancer == null) {
            try {
                loudnessEnhancer = new LoudnessEnhancer(playerWrapper.getAudioSessionId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.d("zimotag", "XmExoPlayer__ createNewAudioEnhancer 2: " + (loudnessEnhancer == null));
    }

    /**
     * A local source builds its own player. Any other source takes a wrapper from PlayerPool and
     * hooks its audio session changes so the enhancer follows the session. The player field is
     * then set to the wrapper's ExoPlayer.
     */
    @OptIn(markerClass = UnstableApi.class)
    private PlayerHandle createPlayerWrapper() {
        Logger.logToFile("XmExoPlayer__ createPlayer " + localSource);
        if(localSource){
            return createExoPlayer();
        }else{
            playerWrapper =  PlayerPool.obtain(context);
            playerWrapper.setAudioListener(new Player.Listener() {
                @Override
                public void onAudioSessionIdChanged(int audioSessionId) {
                    onAudioSessionOf(XmExoPlayer.this,audioSessionId);
                }
            });
            this.player = playerWrapper.getExoPlayer();
        }
        return playerWrapper;
    }

    /**
     * Each call makes a new listener and adds it to the current wrapper. release removes only the
     * listener stored here.
     */
    private void attachListener(){
        listener = new PlayerEventListener();
        playerWrapper.addListener(listener);
        prepared = true;
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * These helpers are the posted targets of the thread hops. They run on the main thread, so the
     * public method they call passes its thread check and does the work.
     */
    private void changeResolutionOnMain(int prefResolution){
        changeResolution(prefResolution);
    }
    private void seekOnMain(long msec){
        seekToPosition(msec);
    }
    private void setSpeedOnMain(float speed){
        setSpeed(speed);
    }
    private void setSurfaceOnMain(Surface surface){
        setSurface(surface);
    }
    private void setVolumeOnMain(float leftVolume , float rightVolume){
        setVolume(leftVolume,rightVolume);
    }
    /**
     * Builds an enhancer for the given session and applies the saved gain. If creation fails, the
     * field is cleared so applyVolumeGain does nothing.
     */
    private void createEnhancerWithSession(int session){
        try{
            loudnessEnhancer = new LoudnessEnhancer(session);
            applyVolumeGain();
        }catch (Exception e){
            loudnessEnhancer = null;
            e.printStackTrace();
        }
    }

     /**
      * Gives "nullPlayer" with no wrapper. Otherwise it gives the wrapper's text, a dash and the
      * ExoPlayer's hash in hex, or -1 when the wrapper has no ExoPlayer.
      */
     private String describePlayer (){
         if(playerWrapper == null){
             return "nullPlayer";
         }
         ExoPlayer  exoPlayer = playerWrapper.getExoPlayer();
         return playerWrapper +"-" + (exoPlayer !=null ? Integer.toHexString(exoPlayer.hashCode()) : "-1");
     }

    @Override
    public int getVideoRotation() {
        // The rotation the player leaves unapplied reaches the listeners through info 10001.
        return 0;
    }

    /**
     * Off the main thread the seek is posted and the method returns at once. On the main thread it
     * reads playWhenReady, seeks, then sets playWhenReady back, so a seek never changes play or
     * pause.
     */
    public void seekToPosition(long msec) throws IllegalStateException {
        if(Looper.myLooper()!= Looper.getMainLooper()){
            mainHandler.post(()-> seekOnMain(msec));
            return;
        }
        if(playerWrapper != null){
            ExoPlayer exoPlayer = playerWrapper.getExoPlayer();
            // Without an ExoPlayer, the wrapper's isPlaying stands in for playWhenReady.
            boolean playWhenReady = exoPlayer != null ? exoPlayer.getPlayWhenReady() : playerWrapper.isPlaying();
            Logger.logToFile("XmExoPlayer__ seekTo msec=" + msec + ",isPlaying=" + playWhenReady + describePlayer());
            playerWrapper.seekTo(msec);
            playerWrapper.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public void onMetadata(PlayerMarker marker) {

    }

    /**
     * Does not touch the player: it only builds the MediaSource that prepareAsync will use. It
     * resets the gain, looping, start position and paused flag, so setPitch, setLooping and
     * setVideoStartPosition must come after it. setLocalSource must come before it, since the
     * cache choice reads localSource.
     */
    public void setDataSourcePath(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        final String stack = Log.getStackTraceString(new Throwable());
        final String content = "XmExoPlayer__ setDataSource,path=" + path + ",trace=" + stack;
        Logger.logToFile(content);
        CacheCallback callback = CacheCallbackHolder.getSettings();
        if(callback != null){
            callback.logEvent("XmExoPlayer",content);
        }
        volumeLevel = 0;
        releaseAudioEnhancer();
        Uri uri = Uri.parse(path);
        // If building the source throws, playUrl and the flags below keep their old values, but
        // the gain has already been reset and the enhancer released.
        mediaSource = createMediaSource2(uri, null);
        playUrl = uri.toString();
        looping = false;
        startPosition = 0;
        paused = false;
    }

    /**
     * Works only when the wrapper uses a DefaultTrackSelector. The index goes to
     * TrackDescriptions.overrideTrack, and the result is only logged.
     */
    public void changeResolution(int prefResolution) {
        if(Looper.myLooper()!= Looper.getMainLooper()){
            mainHandler.post(()-> changeResolutionOnMain(prefResolution));
            return;
        }
        if(playerWrapper == null){
            return;
        }
        if(playerWrapper.getTrackSelector() instanceof DefaultTrackSelector){
            Logger.logToFile("XmExoPlayer__ changeResolution index=" + prefResolution + ","
                    + describePlayer());
            DefaultTrackSelector  trackSelector = (DefaultTrackSelector) playerWrapper.getTrackSelector();
            Logger.d("zimo_test", "XmExoPlayer: changeResolution: " + TrackDescriptions.overrideTrack(trackSelector, prefResolution));
            TrackDescriptions.logResolutionInfo(trackSelector);
        }
    }

    /**
     * Only objects built after this call see the flag: the next media source's cache choice, and a
     * player built by createPlayerWrapper.
     */
    public void setLocalSource(boolean localSource) {
        this.localSource = localSource;
    }


    /**
     * context and headers are not used. The URI is turned back into text and parsed again by
     * setDataSourcePath.
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        setDataSourcePath(uri.toString());
    }


    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if(Looper.myLooper()!= Looper.getMainLooper()){
            mainHandler.post(()-> setVolumeOnMain(leftVolume,rightVolume));
            return;
        }
        if(playerWrapper == null){
            return;
        }
        Logger.logToFile("XmExoPlayer__ setVolume leftVolume=" + leftVolume + ","
                + describePlayer());
        // The wrapper takes a single volume level, and it is given leftVolume.
        playerWrapper.setVolume(leftVolume);
    }

    @Override
    public void setSpeed(float speed) {
        if(Looper.myLooper()!= Looper.getMainLooper()){
            mainHandler.post(()-> setSpeedOnMain(speed));
            return;
        }
        if(playerWrapper == null){
            return;
        }
        Logger.logToFile("XmExoPlayer__ setSpeed speed=" + speed + ","
                + describePlayer());
        final PlaybackParameters parameters = playerWrapper.getPlaybackParameters();
        // The call is skipped when the speed already matches. A new PlaybackParameters(speed) also
        // sets pitch back to 1.
        if(parameters == null || parameters.speed != speed){
            playerWrapper.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    /**
     * Off the main thread it returns 1 without reading the player.
     */
    @Override
    public float getSpeed() {
        if(Looper.myLooper()!= Looper.getMainLooper()){
            return 1f;
        }
        if(playerWrapper == null){
            return 1f;
        }
        final PlaybackParameters playbackParameters = playerWrapper.getPlaybackParameters();
        return playbackParameters != null ? playbackParameters.speed : 1f;
    }

    /**
     * Gives the stored source and start position to the wrapper and prepares it without playing.
     * playState 1 then lets the next STATE_READY fire notifyPrepared once. The first log runs on
     * the calling thread and the second on the main thread.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        Logger.logToFile("XmExoPlayer__ prepareAsync-1" + describePlayer() + "," + Log.getStackTraceString(new Throwable()));
        if(Looper.myLooper()!= Looper.getMainLooper()){
            mainHandler.post(this::prepareAsync);
            return;
        }
        Logger.logToFile("XmExoPlayer__ prepareAsync" + describePlayer() );
        if(mediaSource == null){
            return;
        }
        if(playerWrapper == null){
            // The wrapper is built here only if none exists, and the remembered surface is
            // attached to it.
            playerWrapper = createPlayerWrapper();
        }
        if(surface != null){
            playerWrapper.setVideoSurface(surface);
        }
        paused = false;
        playerWrapper.setMediaSource(mediaSource, startPosition);
        playerWrapper.prepare();
        // Preparing only buffers. The caller has to call start after notifyPrepared to begin
        // playback.
        playerWrapper.setPlayWhenReady(false);
        playState = 1;
    }

    @Override
    public void setSurface(Surface surface) {
        if(Looper.myLooper()!= Looper.getMainLooper()){
            mainHandler.post(()-> setSurfaceOnMain(surface));
            return;
        }
        if(playerWrapper == null){
            return;
        }
        // The surface is remembered only when a wrapper exists to receive it.
        this.surface = surface;
        playerWrapper.setVideoSurface(surface);
    }

    /**
     * On the main thread it asks the wrapper. Elsewhere it reads the player field directly, and it
     * gives 0 with neither.
     */
    @Override
    public long getCurrentPosition() {
        if(isMainThread() && playerWrapper !=null){
            return playerWrapper.getCurrentPosition();
        }
        if(player!= null){
            return player.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if(isMainThread() && playerWrapper !=null){
            return playerWrapper.getDuration();
        }
        if(player!= null){
            return player.getDuration();
        }
        return 0;
    }

    /**
     * Gives 0 off the main thread, without a wrapper, or when the selector is not a
     * DefaultTrackSelector.
     */
    @Override
    public int getResolution() {
        if(Looper.myLooper()!= Looper.getMainLooper() ){
            return 0;
        }
        if(playerWrapper == null){
            return 0;
        }
        if(playerWrapper.getTrackSelector()instanceof DefaultTrackSelector){
            return TrackDescriptions.getSelectedTrackIndex((DefaultTrackSelector) playerWrapper.getTrackSelector());
        }
        return 0;
    }


    @Override
    public long getTotalBufferedDuration() {
        if(isMainThread()&& playerWrapper!=null){
            return playerWrapper.getTotalBufferedDuration();
        }
        if(player!= null){
            return player.getTotalBufferedDuration();
        }
        return 0;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        seekToPosition(msec);
    }

    /**
     * Off the main thread it returns false without reading the player.
     */
    @Override
    public boolean isPlaying() {
        if(Looper.myLooper()!= Looper.getMainLooper()){
            return false;
        }
        return playerWrapper.isPlaying();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean enable) {

    }

    /**
     * The height as reported by onVideoSizeChanged, and 0 before the first size event.
     */
    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        return  videoWidth;
    }

    /**
     * Only stored here. The STATE_ENDED handler reads it to decide between restarting and
     * completing.
     */
    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        Logger.logToFile("XmExoPlayer__ setLooping looping=" + looping + ","
                + describePlayer());
    }

    /**
     * Gives 0 when there is no wrapper.
     */
    @Override
    public int getAudioSessionId() {
        return playerWrapper == null ? 0 : playerWrapper.getAudioSessionId();
    }

    /**
     * Applied only when the player field holds an ExoPlayer.
     */
    @Override
    public void setAudioSessionId(int sessionId) {
        if (player instanceof ExoPlayer) {
            ((ExoPlayer) player).setAudioSessionId(sessionId);
        }
    }

    /**
     * The value is stored as contentId, which tags error reports and the error model.
     */
    @Override
    public void setLoopDelay(long id) {
        this.contentId = id;
    }

    @Override
    public PlayerTrack[] getTrackInfo() {
        return new PlayerTrack[0];
    }

    /**
     * Gives the Player.STATE_* value, or -99 when no player exists.
     */
    public int getPlayerState(){
        if(player != null){
            return player.getPlaybackState();
        }
        return -99;
    }

    /**
     * Sets paused and stops playback without leaving the current playback state. The listener is
     * not called for this.
     */
    @Override
    public void pause() throws IllegalStateException {
        if(Looper.myLooper()!= Looper.getMainLooper()){
            mainHandler.post(this::pause);
            return;
        }
        Logger.logToFile("XmExoPlayer__ pause" + describePlayer());
        if(playerWrapper ==null){
            return;
        }
        paused = true;
        playerWrapper.setPlayWhenReady(false);
    }

    @Override
    public void setAudioStreamType(int streamType) {

    }

    /**
     * Removes this object's listener before releasing the wrapper, so release events never reach
     * it. The first log shows the calling thread's stack.
     */
    @Override
    public void release() {
        Logger.logToFile("XmExoPlayer__ release " + describePlayer() + "," + Log.getStackTraceString(new Throwable()));
        if(Looper.myLooper()!= Looper.getMainLooper()){
            mainHandler.post(this::release);
            return;
        }
        Logger.logToFile("XmExoPlayer__ release-1 " + describePlayer() );
        if(playerWrapper ==null){
            return;
        }
        paused = false;
        if(listener != null){
            playerWrapper.removeListener(listener);
        }
        playerWrapper.release();
    }

    /**
     * The argument is multiplied by 100 and truncated to int millibels. For example, 5.5 becomes
     * 550 mB (5.5 dB), and 0 disables the enhancer. With no enhancer yet, the value waits until
     * buffering next ends.
     */
    @Override
    public void setPitch(float volumeLevel) {
        this.volumeLevel = (int) (volumeLevel * 100);
        applyVolumeGain();
    }

    /**
     * Read by prepareAsync. Set it after setDataSourcePath, which resets it to 0.
     */
    @Override
    public void setVideoStartPosition(long position) {
        this.startPosition = position;
    }

    /**
     * Plays by setting playWhenReady, unless playback has ended. After playback ends, with a URL
     * known, it prepares the source again, which gives a fresh notifyPrepared, and the caller must
     * call start once more to play.
     */
    @Override
    public void start() throws IllegalStateException {
        Logger.logToFile("XmExoPlayer__ start-1" + describePlayer() + "," + Log.getStackTraceString(new Throwable()));
        if(Looper.myLooper()!= Looper.getMainLooper()){
            mainHandler.post(this::start);
            return;
        }
        Logger.logToFile("XmExoPlayer__ start" + describePlayer());
        if(playerWrapper ==null){
            return;
        }
        // playback completed: prepare the source again instead of resuming
        if(playState == 3){
            // Without a URL, a start after completion does nothing.
            if (!TextUtils.isEmpty(playUrl)) {
                try {
                    prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        paused = false;
        playerWrapper.setPlayWhenReady(true);

    }

    /**
     * Stops through the wrapper and clears paused. playState and mediaSource are kept.
     */
    @Override
    public void stop() throws IllegalStateException {
        Logger.logToFile("XmExoPlayer__ stop" + describePlayer() + "," + Log.getStackTraceString(new Throwable()));
        if(Looper.myLooper()!= Looper.getMainLooper()){
            mainHandler.post(this::stop);
            return;
        }
        Logger.logToFile("XmExoPlayer__ stop-1" + describePlayer() );

        if(playerWrapper ==null){
            return;
        }
        paused = false;
        playerWrapper.stop();
    }


    /**
     * A null holder detaches the surface. Otherwise the holder's surface is used.
     */
    @Override
    public void setDisplay(SurfaceHolder holder) {
        if(holder == null){
            setSurface(null);
        }else {
            setSurface(holder.getSurface());
        }
    }

    /**
     * Same thread rule as getCurrentPosition: the wrapper on the main thread, the player field
     * elsewhere, otherwise 0.
     */
    @Override
    public int getBufferPercentage() {
        if(isMainThread()&& playerWrapper!=null){
            return playerWrapper.getBufferedPercentage();
        }
        if(player!= null){
            return player.getBufferedPercentage();
        }
        return 0;
    }

    /**
     * The parsed URI in text form, or null before any source was set.
     */
    @Override
    public String getDataSource() {
        return playUrl;
    }

    /**
     * Gives the last bandwidth estimate in kibibytes per second. It is 0 until a positive sample
     * arrives for the current source.
     */
    @Override
    public double getFrameRate() {
        return bandwidthKbps;
    }

    /**
     * Only logs the resolution info. Unlike changeResolution it has no thread hop.
     */
    public void refreshTrackSelection() {
        if(playerWrapper != null && playerWrapper.getTrackSelector() instanceof DefaultTrackSelector){
            DefaultTrackSelector trackSelector = (DefaultTrackSelector)playerWrapper.getTrackSelector();
            TrackDescriptions.logResolutionInfo(trackSelector);
        }
    }

    /**
     * Turns player events into notify callbacks and error reports. The buffering flag records
     * whether STATE_BUFFERING was seen since the last STATE_READY or STATE_ENDED.
     */
    private class PlayerEventListener implements Player.Listener{

        private boolean buffering = false;
        private Throwable findRootCause(PlaybackException exception) {
            Throwable root = exception;
            int count = 0;
            // At most ten getCause steps are taken, so a long chain stops at its tenth cause
            // rather than its deepest one.
            while (root != null && root.getCause() != null && count++ < 10) {
                root = root.getCause();
            }
            return root;
        }

        /**
         * Gives {host, path} from the URL, using "none" for a missing part. Any parse failure,
         * such as a null URL making Uri.parse throw, gives {"err", "err"}.
         */
        private String[] parseUrlParts(String videoUrl) {
            try {
                Uri uri = Uri.parse(videoUrl);
                String host = uri.getHost();
                String path = uri.getPath();
                return new String[]{host == null ? "none" : host, path == null ? "none" : path};
            } catch (Exception e) {
                return new String[]{"err", "err"};
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Logger.logToFile("XmExoPlayer__ onIsPlayingChanged isPlaying=" + isPlaying + "," + describePlayerOf(XmExoPlayer.this));
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Logger.logToFile("XmExoPlayer__ onPlayerStateChanged  , playbackState=" + playbackState + ",mIsBuffering=" + buffering);
            // Leaving buffering for ready or ended is when the audio session is known. The
            // enhancer is created and the gain applied here, and info 702 is posted with the
            // buffered percentage.
            if(buffering && ((playbackState == Player.STATE_READY) || (playbackState == Player.STATE_ENDED))){
                createEnhancerOf(XmExoPlayer.this);
                applyVolumeOf(XmExoPlayer.this);
                if(getHandlerOf(XmExoPlayer.this) != null){
                    getHandlerOf(XmExoPlayer.this).post(new Runnable() {
                        @Override
                        public void run() {
                            notifyInfo(702, getWrapperOf(XmExoPlayer.this).getBufferedPercentage());
                        }
                    });
                }
                buffering = false;
            }

            switch (playbackState) {
                // Entering buffering posts info 701 and sets the flag that the check above clears.
                case Player.STATE_BUFFERING:
                    if(getHandlerOf(XmExoPlayer.this) != null) {
                        getHandlerOf(XmExoPlayer.this).post(new Runnable() {
                            @Override
                            public void run() {
                                notifyInfo(701, getWrapperOf(XmExoPlayer.this).getBufferedPercentage());
                            }
                        });
                    }
                    buffering = true;
                    break;
                case Player.STATE_READY:
                    // Only the first STATE_READY after prepareAsync fires notifyPrepared. Moving
                    // playState to 2 keeps later READY states, after seeks or rebuffers, from
                    // firing it again.
                    if (getPlayStateOf(XmExoPlayer.this) == 1) {
                        if(getHandlerOf(XmExoPlayer.this) != null) {
                            getHandlerOf(XmExoPlayer.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyPrepared();
                                }
                            });
                        }
                        setPlayStateOf(XmExoPlayer.this, 2);
                    }
                    break;
                case Player.STATE_ENDED:
                    setPlayStateOf(XmExoPlayer.this, 3);
                    // When looping, the state-change notice is sent at once. The posted task then
                    // seeks to 0, moves playState back to 2 so start does not re-prepare and
                    // notifyPrepared does not fire again, and resumes playing.
                    if (isLoopingOf(XmExoPlayer.this)) {
                        if(getHandlerOf(XmExoPlayer.this) != null) {
                            notifyPlaybackStateChanged();
                            getHandlerOf(XmExoPlayer.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    if(getWrapperOf(XmExoPlayer.this) != null){
                                        getWrapperOf(XmExoPlayer.this).seekTo(0);
                                        if (getPlayStateOf(XmExoPlayer.this) == 3) {
                                            setPlayStateOf(XmExoPlayer.this, 2);
                                        }
                                        getWrapperOf(XmExoPlayer.this).setPlayWhenReady(true);
                                    }
                                }
                            });
                        }
                    } else {
                        // Without looping, completion is posted and playState stays 3, so the next
                        // start prepares the source again.
                        if(getHandlerOf(XmExoPlayer.this) != null) {
                            getHandlerOf(XmExoPlayer.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyCompletion();
                                }
                            });
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Builds a VideoErrorModel from the error, its direct cause and its root cause. It counts
         * failures per URL and lets the settings callback choose to retry. Without a retry it
         * sends notifyError with the error code and 1. In every case it writes the full report
         * through appendErrorDetails.
         */
        @Override
        public void onPlayerError(PlaybackException error) {
            Throwable root = findRootCause(error);
            VideoErrorModel errorModel = new VideoErrorModel(context);
            errorModel.contentId = contentId;
            errorModel.url = playUrl;
            String[] parts = parseUrlParts(playUrl);
            errorModel.host = parts[0];
            errorModel.path = parts[1];
            if (error != null && error.getCause() != null) {
                Throwable cause = error.getCause();
                errorModel.causeName = cause.getClass().getName();
                errorModel.message = cause.getMessage();
                errorModel.trace = PlayerTraceUtil.formatStackTrace(cause.getStackTrace());
            }
            if (root != null) {
                errorModel.rootCauseName = root.getClass().getName();
                errorModel.rootMessage = root.getMessage();
                errorModel.rootTrace = PlayerTraceUtil.formatStackTrace(root.getStackTrace());
            }

            if (error != null) {
                errorModel.timestampMs = error.timestampMs;
                errorModel.failType = error.errorCode;
                errorModel.rendererFormat = "";
                errorModel.rendererFormatSupport = 0;
                errorModel.rendererName = "";
            }

            // Codec details are filled only when the root cause is a MediaCodec.CodecException.
            // actionCode reads as recoverable then transient, for example "true-false".
            if (root instanceof MediaCodec.CodecException) {
                MediaCodec.CodecException codecException = (MediaCodec.CodecException) root;
                final int code = codecException.getErrorCode();
                final String diagnosticInfo = codecException.getDiagnosticInfo();
                final String actionCode = codecException.isRecoverable() + "-" + codecException.isTransient();
                errorModel.diagnosticInfo = diagnosticInfo;
                errorModel.actionCode = actionCode;
                errorModel.codecErrCode = code;
            }
            // The count is kept per URL. The first failure gives 1 and playAgain false; a second
            // failure of the same URL gives 2 and playAgain true.
            int count = PlayCountTracker.getInstance().incrementForUrl(playUrl);
            boolean playAgain = count > 1;
            StringBuilder builder = new StringBuilder(String.valueOf(contentId))
                    .append("-")
                    .append(playUrl)
                    .append("\n")
                    .append("failedCount: ")
                    .append(count)
                    .append(", failedAgain: ")
                    .append(playAgain)
                    .append("\n");
            boolean autoFix = false;
            CacheCallback callback = CacheCallbackHolder.getSettings();
            if(callback != null){
                callback.logPlaybackError(error,root,playUrl);
            }
            if (!playAgain) {
                clearTrackInfo(XmExoPlayer.this);
            }
            if(callback != null){
                // The callback receives the error, whether this URL failed before, the paused flag
                // and the wrapper. A true result counts as fixed and suppresses notifyError.
                autoFix = callback.shouldRetry(error,playAgain,isPausedOf(XmExoPlayer.this),getWrapperOf(XmExoPlayer.this));
            }
            if(!autoFix){
                notifyError(error.errorCode, 1);
            }
            errorModel.failCount = count;
            errorModel.fixed = autoFix;
            appendErrorOf(XmExoPlayer.this,builder, error, autoFix,errorModel);
        }

        /**
         * Info 3 is sent at once, not posted.
         */
        @Override
        public void onRenderedFirstFrame() {
            Logger.logToFile("XmExoPlayer__ onRenderedFirstFrame " + playUrl);
            notifyInfo(3,0);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            final int width = videoSize.width;
            final int height = videoSize.height;
            final int unappliedRotationDegrees = videoSize.unappliedRotationDegrees;
            final float pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio;
            // The display aspect includes the pixel aspect ratio, and a zero width or height gives
            // 1. For example, 640x480 with a pixel ratio of 2.0 gives 2.6666667, and the stored
            // width becomes 1280.
            float videoAspectRatio =
                    (height == 0 || width == 0) ? 1 : (width * pixelWidthHeightRatio) / height;
            Logger.logToFile("XmExoPlayer__ onVideoSizeChanged width=" + width +",height=" + height + ",videoAspectRatio=" + videoAspectRatio);
            // With a zero height the raw width is stored as it is.
            setVideoWidthOf(XmExoPlayer.this, height == 0 ? width : (int) (videoAspectRatio * height));
            setVideoHeightOf( XmExoPlayer.this,height);
              if(getHandlerOf(XmExoPlayer.this) != null) {
                  getHandlerOf(XmExoPlayer.this).post(new Runnable() {
                      @Override
                      public void run() {
                          // Listeners get the raw decoded width and height, not the stretched
                          // width stored above. A rotation is sent only when it is above 0.
                          notifyVideoSizeChanged(width, height, 1, 1);
                          if(unappliedRotationDegrees >0){
                              notifyInfo(10001 ,unappliedRotationDegrees );
                          }
                      }
                  });
              }
        }
    }
}
