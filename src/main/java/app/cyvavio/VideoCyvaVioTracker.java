/*
 * Measures playback stalls for each video URL and reports them as JSON through LtsLogger and
 * XDCSCollectUtil. startPlay creates a record for a URL, markSeeking, startLag and endLag bracket
 * each buffering period and keep the ones of 200 ms or more, and endPlay reports the record and
 * drops it. While records exist, a main-thread task writes the oldest one to MMKV every minute, so
 * the next startPlay can report a session that never reached endPlay. getInstance hands out one
 * shared instance, which holds this state in a small insertion-ordered map.
 */
package app.cyvavio;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obratec.ting.android.lts.LtsLogger;
import com.obratec.ting.android.statistic.video.lag.CyvaVioModel;
import com.obratec.ting.android.statistic.video.lag.CyvaVioSaveModel;
import com.obratec.ting.android.xmutil.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

import app.storage2.MmkvUtil;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;

/**
 * 视频卡顿统计
 */
public class VideoCyvaVioTracker {

    private static final String PLAYER_LAG_TAG = "XmVideoCyvaVioStatistic";
    private static final String LTS_PLAY_LAG_LOG_KEY = "videoplaylag";

    private final Gson gson;


    /**
     * Bound to the main looper, so saveRunnable and each of its reposts run on the UI thread.
     */
    private Handler mainHandler;
    private Runnable saveRunnable;
    /**
     * Set by the first startLag that schedules the save and cleared by endPlay; it keeps a second
     * periodic task from being queued.
     */
    private boolean isPosting = false;

    // 超过容量时移除最早的记录
    private Map<String, CyvaVioSaveModel> models = new LinkedHashMap<String, CyvaVioSaveModel>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CyvaVioSaveModel> eldest) {
            // removeEldestEntry runs after each put, so adding a third URL makes the size 3 and
            // drops the oldest one; the map never holds more than two records.
            return size() >= 3;
        }
    };

    public VideoCyvaVioTracker() {
        gson = new Gson();
        mainHandler = new Handler(Looper.getMainLooper());
        // 每分钟将最早的记录保存到 mmkv
        saveRunnable = new Runnable() {
            @Override
            public void run() {
                // Each write goes under the single PLAYER_LAG_TAG key and replaces the previous
                // one. The task stops reposting once the map is empty.
                if (models.size() > 0) {
                    CyvaVioSaveModel lagSaveModel = models.values().iterator().next();
                    lagSaveModel.playTime = System.currentTimeMillis() - lagSaveModel.startTime;
                    String toSave = gson.toJson(lagSaveModel);
                    Logger.i(PLAYER_LAG_TAG, "save to mmkv:" + toSave);
                    MmkvUtil.getDefaultStore().putString(PLAYER_LAG_TAG, toSave);
                    mainHandler.postDelayed(saveRunnable, 60 * 1000);
                }
            }
        };
    }

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens on the first getInstance
         * call.
         */
        private static VideoCyvaVioTracker instance = new VideoCyvaVioTracker();

        static VideoCyvaVioTracker getInstance() {
            return instance;
        }
    }

    public static VideoCyvaVioTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public void endPlay(String playUrl) {
        Logger.i(PLAYER_LAG_TAG, "endpaly:" + playUrl);
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        // A URL with no record is ignored, so endPlay without a matching startPlay reports
        // nothing.
        if (models.get(playUrl) != null) {
            CyvaVioSaveModel lagSaveModel = models.get(playUrl);
            // playTime is wall-clock time since startPlay: a start at 10 000 ms and an end at 70
            // 000 ms gives 60 000.
            lagSaveModel.playTime = System.currentTimeMillis() - lagSaveModel.startTime;
            // clear mmkv data
            MmkvUtil.getDefaultStore().putString(PLAYER_LAG_TAG, "");
            // report
            reportLag(lagSaveModel);
            models.remove(playUrl);
            // Cancelling the pending save and clearing isPosting lets the next startLag schedule a
            // new one.
            mainHandler.removeCallbacks(saveRunnable);
            isPosting = false;
        }
    }

    public void endLag(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (models.get(playUrl) != null) {
            CyvaVioSaveModel lagSaveModel = models.get(playUrl);
            // A zero start means no stall is open, or the last startLag was consumed by a seek, so
            // nothing is recorded.
            if (lagSaveModel.lagStartTime == 0) {
                Logger.i(PLAYER_LAG_TAG, "此处为seek结束，不算做卡顿");
                return;
            }
            long lagEndTime = System.currentTimeMillis();
            long lagTime = lagEndTime - lagSaveModel.lagStartTime;
            // Stalls under 200 ms are dropped. A start at 1 000 ms that ends at 1 150 ms (150) is
            // ignored, while an end at 1 300 ms adds 300.
            if (lagSaveModel.lagStartTime > 0 && lagTime >= 200) {
                lagSaveModel.jankTime.add(lagTime);
                Logger.i(PLAYER_LAG_TAG, "lagEnd:" + playUrl);
            }
            // clear
            lagSaveModel.lagStartTime = 0;
        }
    }

    public void startLag(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        Logger.i(PLAYER_LAG_TAG, "lagStart:" + playUrl);
        if (models.get(playUrl) != null) {
            CyvaVioSaveModel lagSaveModel = models.get(playUrl);
            // A seek flagged by markSeeking makes this buffering start count as no stall. The
            // start stays 0, so the matching endLag returns early, and the flag is used up.
            if(lagSaveModel.isSeeking){
                Logger.i(PLAYER_LAG_TAG, "lagStart isSeeking");
                lagSaveModel.lagStartTime = 0;
                lagSaveModel.isSeeking = false;
                return;
            }
            lagSaveModel.lagStartTime = System.currentTimeMillis();
            // Only the first counted stall schedules the one-minute save; after that the task
            // reposts itself.
            if(!isPosting){
                isPosting = true;
                mainHandler.postDelayed(saveRunnable, 60 * 1000);
            }
        }
    }

    public void reportLag(CyvaVioSaveModel lagSaveModel) {
        // Records with no stalls are not reported.
        if (lagSaveModel.jankTime.size() == 0) {
            return;
        }
        try {
            CyvaVioModel cyvaVioModel = new CyvaVioModel();
            cyvaVioModel.playType = lagSaveModel.playType;
            cyvaVioModel.playUrl = lagSaveModel.playUrl;
            cyvaVioModel.androidPlayerType = 2;
            cyvaVioModel.playTime = lagSaveModel.playTime;
            cyvaVioModel.lagCount = lagSaveModel.jankTime.size();
            // The list of stall durations is copied into a primitive array for the serialized
            // model.
            long[] lagArray = new long[lagSaveModel.jankTime.size()];
            for (int i = 0; i < lagSaveModel.jankTime.size(); i++) {
                lagArray[i] = lagSaveModel.jankTime.get(i);
            }
            cyvaVioModel.jankTime = lagArray;
            String json = gson.toJson(cyvaVioModel);
            // The same JSON goes to LTS under the videoplaylag key and to XDCS under the tag.
            LtsLogger.INSTANCE.performanceLog(json, LTS_PLAY_LAG_LOG_KEY, null, false);
            XDCSCollectUtil.statErrorToXDCS(PLAYER_LAG_TAG, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportModel(CyvaVioModel cyvaVioModel) {
        if (cyvaVioModel == null) {
            return;
        }
        try {
            // Unlike reportLag, this sends only to LTS and not to XDCS.
            String json = gson.toJson(cyvaVioModel);
            LtsLogger.INSTANCE.performanceLog(json, LTS_PLAY_LAG_LOG_KEY, null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void markSeeking(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (models.get(playUrl) != null) {
            // The flag is read and reset by the next startLag for this URL.
            models.get(playUrl).isSeeking = true;
        }
    }

    public void startPlay(boolean isFMVideo, String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        // A non-empty stored value is a record left by the periodic save with no endPlay after it.
        // It is cleared before reporting, so a failure during reporting does not send it again.
        if (!TextUtils.isEmpty(MmkvUtil.getDefaultStore().getString(PLAYER_LAG_TAG))) {
            try {
                CyvaVioSaveModel lagSaveModel = gson.fromJson(MmkvUtil.getDefaultStore().getString(PLAYER_LAG_TAG), CyvaVioSaveModel.class);
                MmkvUtil.getDefaultStore().putString(PLAYER_LAG_TAG, "");
                reportLag(lagSaveModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An existing record for the same URL keeps its original start time. playType is 1 for FM
        // video and 0 otherwise.
        if (models.get(playUrl) == null) {
            CyvaVioSaveModel lagSaveModel = new CyvaVioSaveModel();
            lagSaveModel.playType = isFMVideo ? 1 : 0;
            lagSaveModel.playUrl = playUrl;
            lagSaveModel.startTime = System.currentTimeMillis();
            models.put(playUrl, lagSaveModel);
        }
    }
}
