/*
 * Creates XmExoMediaPlayer instances and hooks one process-wide playback stats listener to them,
 * turning each finished stats session into a stall report. createPlayer clamps the stored minimum
 * stall length, builds the shared listener on first use, attaches it unless monitoring is closed,
 * and keeps the new player in a static field that the listener later reads. When stats arrive, the
 * listener filters the session, builds a CyvaVioModel from stalls above the threshold, drops
 * repeated FLV live lags, logs the JSON and passes stall times to the LagCallback.
 * removeLagListener and closeLagMonitor detach or disable monitoring, and all three methods lock
 * on the class.
 */
package app.playback5;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.ExoPlayerProcessStore;
import androidx.media3.exoplayer.analytics.MediaBitrateInfo;
import androidx.media3.exoplayer.analytics.PlayJankDetail;
import androidx.media3.exoplayer.analytics.XmPlaybackStats;
import androidx.media3.exoplayer.analytics.XmPlaybackStatsListener;

import com.google.gson.Gson;
import com.obratec.ting.android.exoplayer.datasource.DataSourceInterceptor;
import com.obratec.ting.android.lts.LtsLogger;
import com.obratec.ting.android.statistic.audio.lag.CyvaVioModel;
import com.obratec.ting.android.xmutil.Logger;

import app.exoplayer.XmExoMediaPlayer;
import app.storage2.MmkvUtil;
import app.storage2.MmkvUtilBase;
import play.stats.PlayErrorStatistic;
import player.debug.ExoCrashUtil;
import player.debug.LocalhostUrlChecker;
import player.debug.CyvaVioReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is static, so every player created here shares one listener and one monitoring switch.
 */
public class PlayerLagMonitor {

    /**
     * Created lazily by the first createPlayer call and reused for every later player; its
     * mLastPlayUrl is read as the session's URL.
     */
    public static XmPlaybackStatsListener statsListener;

    /**
     * The most recently created player; the stats callback reads its PCDN URL, bitrate and net
     * speed, even when the stats came from an older player.
     */
    public static XmExoMediaPlayer player;

    /**
     * Only the value -1 is tested, so the default 0 or any other value lets createPlayer attach
     * the listener; only closeLagMonitor writes this field.
     */
    public static int listenerState;// -1 表示已关闭卡顿监控，此时只有强制监听才会添加监听器

    /**
     * Always returns the new player, even when listener setup throws, because the try block only
     * guards the listener work.
     */
    public synchronized static XmExoMediaPlayer createPlayer(Context context, DataSourceInterceptor interceptor, boolean forceListenLag, LagCallback lagCallback) {
        XmExoMediaPlayer player = new XmExoMediaPlayer(context, interceptor);
        ExoCrashUtil.fixExoPlayLibInfo();

        // Reads the minimum stall length in ms from the default MMKV store, with 200 as the
        // default, then clamps it to 200..2000; for example, a stored 50 becomes 200 and a stored
        // 5000 becomes 2000.
        MmkvUtilBase commonStore = MmkvUtil.getDefaultStore();
        int lagTime = commonStore.getInt("key_exo_player_min_lag_time", 200);
        if (lagTime < 200) {
            lagTime = 200;
        } else if (lagTime > 2000) {
            lagTime = 2000;
        }
        Logger.d("devtag", "AudioPlayerFactory createXExoMediaPlayer: " + lagTime);
        // Copied into a final local so that the anonymous callback can capture it.
        final int finalLagTime = lagTime;

        try {
            // Built only once, so the forceListenLag, lagCallback and threshold captured from this
            // first call stay fixed for the life of the listener; later calls' arguments only
            // decide whether it is attached.
            if (statsListener == null) {
                statsListener = new XmPlaybackStatsListener(false, new XmPlaybackStatsListener.Callback() {
                    @Override
                    public void onPlaybackStatsReady(AnalyticsListener.EventTime eventTime, XmPlaybackStats xmPlaybackStats, List<Long> values) {
                        Logger.d("play_lag", "AudioPlayerFactory onPlaybackStatsReady: ");

                        // 过滤非正常播放
                        if (XmPlaybackStatsListener.hasError || !PlayErrorStatistic.getInstance().isEnabled()) {
                            return;
                        }
                        if (xmPlaybackStats != null) {

                            try {

                                CyvaVioModel model;
                                String url = statsListener.mLastPlayUrl;
                                boolean isFlv = CyvaVioReporter.isFlvUrl(url);
                                // Only forced monitoring, FLV live URLs, or sessions with at least
                                // 30000 ms of playback go further; isFlv comes from the listener's
                                // last URL, before any model exists.
                                if (forceListenLag || isFlv || xmPlaybackStats.getTotalPlayTimeMs() >= 30000) {
                                    //缓冲时间超过总播放时间
                                    //卡顿超过总播放时间的50%
                                    if (xmPlaybackStats.getPlayRebufferDurationsMs() != null &&
                                            xmPlaybackStats.getTotalRebufferTimeMs() <= xmPlaybackStats.getTotalPlayTimeMs() &&
                                            !(((double) xmPlaybackStats.getTotalRebufferTimeMs() / xmPlaybackStats.getTotalPlayTimeMs()) > 0.5)) {

                                        model = new CyvaVioModel();

                                        // The callback supplies the default track, URL and play
                                        // type, while the PCDN URL comes from the static player
                                        // and is flagged when it points at localhost.
                                        if (lagCallback != null) {
                                            model.trackId = lagCallback.getTrackId();
                                            model.playUrl = lagCallback.getPlayUrl();
                                            model.playType = lagCallback.getPlayType();
                                            // 检测PCDN地址
                                            model.sdkPcdnUrl = PlayerLagMonitor.player.getPlayUrl();
                                            model.sdkPcdn = LocalhostUrlChecker.isLocalhostUrl(model.sdkPcdnUrl);
                                        }
                                        // A non-empty URL recorded by the listener overrides the
                                        // callback's URL.
                                        if (!TextUtils.isEmpty(statsListener.mLastPlayUrl)) {
                                            model.playUrl = statsListener.mLastPlayUrl;
                                        }
                                        //直播
                                        if (model.playUrl != null && CyvaVioReporter.isFlvUrl(model.playUrl)) {
                                            if (xmPlaybackStats.getTotalPlayTimeMs() < 3000) {
                                                return;
                                            } else {
                                                model.trackId = ExoPlayerProcessStore.getTrackIdByUrl(model.playUrl);
                                                model.playType = ExoPlayerProcessStore.getFlvPlayTypeByUrl(model.playUrl);
                                            }
                                        }
                                        //只采集一个播放类型；
                                        if (model.playType == 4 || model.playType == 5) {
                                            if (model.playUrl != null && !CyvaVioReporter.isFlvUrl(model.playUrl)) {
                                                //其他类型的不采集；
                                                return;
                                            }
                                        }
                                        // Stall positions are stored as offsets from this event's
                                        // realtime clock.
                                        long startTime = eventTime.realtimeMs;
                                        List<PlayJankDetail> jankDetailList = xmPlaybackStats.getPlayJankDetailList();
                                        List<PlayJankDetail> filterJankDetails = new ArrayList<PlayJankDetail>();
                                        List<Long> jankTimes = new ArrayList<Long>();
                                        long jankTimeTotal = 0;
                                        long jankTimeTotal1 = 0;
                                        // Two sums are kept: jankTimeTotal covers stalls strictly
                                        // above the threshold and under 60000 ms, and
                                        // jankTimeTotal1 covers every positive stall under 60000
                                        // ms. With threshold 200 and stalls of 150, 500 and 70000,
                                        // only 500 is kept, jankTimeTotal is 500 and
                                        // jankTimeTotal1 is 650.
                                        for (PlayJankDetail detail : jankDetailList) {
                                            if (detail.jankDuration > finalLagTime && detail.jankDuration < 60000) {
                                                //只保留大于阈值的
                                                //过滤超过一分钟

                                                filterJankDetails.add(detail);
                                                jankTimes.add(detail.jankDuration);

                                                jankTimeTotal = jankTimeTotal + detail.jankDuration;
                                            }

                                            if (detail.jankDuration > 0 && detail.jankDuration < 60000) {
                                                jankTimeTotal1 = jankTimeTotal1 + detail.jankDuration;
                                            }

                                        }
                                        model.lagThreshold = finalLagTime;
                                        model.lagCount = filterJankDetails.size();
                                        // The four arrays are index-aligned, with one slot per
                                        // kept stall; jankTimeTotal is recomputed here from the
                                        // same stalls, so its value does not change.
                                        if (filterJankDetails.size() > 0) {
                                            model.jankTime = new long[filterJankDetails.size()];
                                            model.jankPosition = new long[filterJankDetails.size()];
                                            model.bufferTime = new long[filterJankDetails.size()];
                                            model.downloadSpeed = new int[filterJankDetails.size()];
                                            jankTimeTotal = 0;
                                            for (int i = 0; i < filterJankDetails.size(); i++) {
                                                PlayJankDetail detail = filterJankDetails.get(i);
                                                model.jankTime[i] = detail.jankDuration;
                                                model.jankPosition[i] = detail.jankPosition - startTime;
                                                model.bufferTime[i] = detail.bufferTime;
                                                model.downloadSpeed[i] = detail.downloadSpeed;
                                                jankTimeTotal += detail.jankDuration;
                                            }
                                        } else {
                                            model.jankTime = new long[1];
                                            model.jankPosition = new long[1];
                                            model.bufferTime = new long[1];
                                            model.downloadSpeed = new int[1];
                                            model.jankTime[0] = 0;
                                            model.jankPosition[0] = 0;
                                            model.bufferTime[0] = 0;
                                            model.downloadSpeed[0] = 0;
                                            jankTimeTotal = 0;
                                        }



                                        model.rebufPlanIndex = CyvaVioReporter.getInstance().getPlanIndex();
                                        model.totalJankDuration = jankTimeTotal;
                                        model.startTime = xmPlaybackStats.getCreateSessionClockTimeMs();

                                        if (model.playUrl != null) {
                                            Logger.i("play_lag", "s3 Get playUrl CDN_IP = " + model.cdnIP);
                                        } else {
                                            Logger.i("play_lag", "s3 Get playUrl = NULL");
                                        }

                                        //上报jank信息
                                        if (lagCallback != null && jankTimes.size() > 0) {
                                            String lastPlayUrl = null;
                                            if (statsListener != null) {
                                                lastPlayUrl = statsListener.mLastPlayUrl;
                                                Logger.d("play_lag", "AudioPlayerFactory onPlaybackStatsReady lastUrl: " + statsListener.mLastPlayUrl);
                                            }
                                            lagCallback.reportJank(lastPlayUrl, jankTimes, jankTimes.size());
                                        }

                                        Logger.i("play_lag", "onPlaybackStatsReady: " + jankTimeTotal1 + ", " + jankTimeTotal);


                                        // Play time adds every positive stall under 60000 ms on
                                        // top of playback, so 40000 ms of play with 650 ms of
                                        // stalls gives 40650.
                                        model.playTime = xmPlaybackStats.getTotalPlayTimeMs() + jankTimeTotal1;
                                        model.bitrate = PlayerLagMonitor.player.getBitrate();
                                        model.netSpeed = PlayerLagMonitor.player.getNetSpeed();
                                        if (lagCallback != null) {
                                            model.extra = lagCallback.getExtra();
                                        }

                                        // A bitrate known to the process store for this URL, audio
                                        // plus video, replaces the player's bitrate.
                                        MediaBitrateInfo mediaBitrateInfo = ExoPlayerProcessStore.getMediaBitrateInfo(model.playUrl);
                                        if(mediaBitrateInfo != null){
                                            model.bitrate = (int) (mediaBitrateInfo.audioBitrate + mediaBitrateInfo.videoBitrate);
                                        }

                                        // For FLV URLs, a lag that the reporter judges similar to
                                        // one already added is dropped before any logging;
                                        // otherwise it is added so that later repeats are caught.
                                        if (CyvaVioReporter.isFlvUrl(model.playUrl)) {
                                            if(CyvaVioReporter.getInstance().hasSimilarLag(model)){
                                                CyvaVioReporter.logLiveRebuf("Get Repeat Report JankData!");
                                                return;
                                            }else{
                                                CyvaVioReporter.getInstance().addLag(model);
                                            }
                                        }

                                        // The same JSON goes to the rebuffer log, the file log and
                                        // the LTS performance log.
                                        String msg = new Gson().toJson(model);
                                        CyvaVioReporter.logLiveRebuf(msg);
                                        Logger.logToFile(msg);
                                        Logger.i("apm", "cyvavio:" + msg);

                                        Map<String, String> extra = new HashMap<>();
                                        // The rate is all-stall time over play time, guarded
                                        // against zero; for example, 650 / 40650 is about 0.016.
                                        if(model.playTime > 0) {
                                            extra.put("apm_jank_rate", "" + (float)jankTimeTotal1 / (float)model.playTime);
                                        }
                                        LtsLogger.INSTANCE.performanceLog(msg, "cyvavio", extra,false);

                                        // Uses isFlv from the listener URL taken at the start, not
                                        // model.playUrl as checked above.
                                        if (isFlv) {
                                            CyvaVioReporter.getInstance().reportLag(model);
                                        }
                                        Logger.i("play_lag", msg);
                                        Logger.i("play_lag", "totalRebufferCount=" + xmPlaybackStats.totalRebufferCount + "maxRebufferTimeMs= " + xmPlaybackStats.maxRebufferTimeMs + "getTotalRebufferTimeMs=  " + xmPlaybackStats.getTotalRebufferTimeMs() + "getTotalPlayTimeMs=  " + xmPlaybackStats.getTotalPlayTimeMs());
                                        for (Long rebufferTime : xmPlaybackStats.getPlayRebufferDurationsMs()) {
                                            Log.i("play_lag", "rebufferTime " + rebufferTime);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                // Any failure while building the report drops it, after printing
                                // the stack trace.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            Logger.i("laglistener", "addlaglistener");
            // The listener is attached unless monitoring was closed, in which case only
            // forceListenLag attaches it.
            if (listenerState != -1){
                player.addStatsListener(statsListener);
            }else if (forceListenLag) {
                player.addStatsListener(statsListener);
            }
            // Stored only when setup reaches here; if listener creation throws, the new player is
            // still returned but not remembered.
            PlayerLagMonitor.player = player;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return player;

    }


    /**
     * Detaches the shared listener only from the last stored player, so earlier players keep it;
     * listenerState is untouched, so the next createPlayer attaches it again.
     */
    public synchronized static void removeLagListener() {
        try {
            Logger.i("laglistener", "removeLagListener");
            if (player != null && statsListener != null) {
                player.removeStatsListener(statsListener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Affects only later createPlayer calls; listeners already attached stay until
     * removeLagListener.
     */
    public synchronized static void closeLagMonitor() {
        Logger.i("laglistener", "closeLagMonitor");
        listenerState = -1;
    }

}
