/*
 * Measures startup timing for one video playback at a time and reports it. startTracking creates
 * the shared performanceModel, onCreatePlayer and onOpenVideo store the milliseconds since start,
 * and onFirstFrame stores the first-frame time, reports it and clears the model. Events arriving
 * with no model, or with a URL other than the tracked one, are ignored. All four public methods
 * synchronize on the singleton.
 */
package video.performance;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.lts.LtsLogger;
import com.obratec.ting.android.statistic.video.performance.VideoPlayPerformanceModel;
import com.obratec.ting.android.xmutil.Logger;

import app.player.api.PlaybackStatus;
import video.cache.VideoMediaCacheManager;

public class VideoPlayStatistic {

    private VideoPlayPerformanceModel performanceModel;

    private static class SingletonHolder {
        private static final VideoPlayStatistic INSTANCE = new VideoPlayStatistic();
    }

    private VideoPlayStatistic() {
    }

    public static VideoPlayStatistic getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void reportPerformance(VideoPlayPerformanceModel model) {
        try {
            if(model == null) return;
            // Only first-frame times from 0 to 60,000 ms are reported. For a start at 1,000 and a
            // first frame at 1,850, the value 850 goes out, while a value of 70,000 is dropped.
            if(model.firstFrameTime < 0 || model.firstFrameTime > 60 * 1000) return;
            String performanceJsonStr = model.toJsonString();
            Logger.logToFile("XmVideoPlayPerformanceStatistic,"+performanceJsonStr);
            LtsLogger.INSTANCE.performanceLog(performanceJsonStr,"videoplayperformance",null,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void onFirstFrame(String playUrl) {
        if(performanceModel == null) return;
        if(!performanceModel.playUrl.equals(playUrl)) return;
        performanceModel.firstFrameTime = System.currentTimeMillis() - performanceModel.startPlayTime;
        reportPerformance(performanceModel);
        // Clearing the model turns later events for this URL into no-ops until the next
        // startTracking, so each tracked playback is reported at most once.
        performanceModel = null;
    }

    public synchronized void onOpenVideo(String playUrl) {
        if(performanceModel == null) return;
        if(!performanceModel.playUrl.equals(playUrl)) return;
        performanceModel.openVideoTime = System.currentTimeMillis() - performanceModel.startPlayTime;
    }

    public synchronized void onCreatePlayer(String playUrl) {
        if(performanceModel == null) return;
        if(!performanceModel.playUrl.equals(playUrl)) return;
        performanceModel.createPlayerTime = System.currentTimeMillis() - performanceModel.startPlayTime;
    }

    /**
     * A new call replaces any playback still being tracked, and that playback's partial timings
     * are discarded unreported.
     */
    public synchronized void startTracking(boolean playType,String playUrl,int androidPlayerType, Context context, PlaybackStatus status) {
        if(TextUtils.isEmpty(playUrl)) return;
        // only player types 2 and 3 are tracked
        if(androidPlayerType != 2
                && androidPlayerType != 3)
            return;
        this.performanceModel = new VideoPlayPerformanceModel();
        this.performanceModel.playType = playType ? 1 : 0;
        this.performanceModel.playUrl = playUrl;
        this.performanceModel.isCached = VideoMediaCacheManager.getInstance(context).isCached(playUrl);
        this.performanceModel.startPlayTime = System.currentTimeMillis();
        this.performanceModel.androidPlayerType = androidPlayerType;
        // Without a status, isFree and trackId keep the model's defaults.
        if(status != null){
            this.performanceModel.isFree = status.isPrepared();
            this.performanceModel.trackId = status.getPlaybackPosition();
        }
    }
}
