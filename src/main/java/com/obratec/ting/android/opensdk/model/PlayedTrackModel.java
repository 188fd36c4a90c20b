/*
 * Records one playback session of a track as millisecond offsets from the
 * SystemClock.elapsedRealtime value taken at construction, and reports it when an ending is
 * signalled. While the track plays, the player calls onBufferingStart and onBufferingStop in pairs
 * and may pass in pause reasons and the retry flag. Then playEnd, processKilled, timeOutError or
 * unStoppedError sets the event and calls upload. upload closes any open buffering span, fixes the
 * end time, logs a summary line and sends the fields as JSON through LtsLogger under the tag
 * playerPauseMonitor.
 */
package com.obratec.ting.android.opensdk.model;

import android.app.ApplicationExitInfo;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.obratec.ting.android.lts.LtsLogger;
import com.obratec.ting.android.xmutil.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一个 model 里面包含pause,buffering,抛错行为
 */
@Keep
public class PlayedTrackModel {
    private long trackId;
    private String trackTitle;
    private int position;
    private int duration;
    private float tempo;//播放速度
    private boolean isRetry;//是否是重试

    private long playStartTime;
    private long playEndTime;
    private long playTotalDuration;//播放总时长，不减去暂停时间，不减去buffering时长

    /**
     * Offsets in ms from playStartTime. Starts and ends go into separate lists, so two starts
     * before one stop leave the lists with different lengths.
     */
    private List<Long> bufferStartPosition;//每次buffering开始相对play开始的位置
    private List<Long> bufferEndPosition;

    /**
     * Makes onBufferingStop return early when no start came before it, so it adds nothing to the
     * lists or the total.
     */
    private boolean isStartBuffering = false;//表示现在是否在buffering中

    private long lastBufferPosition;//上次buffering相对play开始的位置
    /**
     * Sum of each stop offset minus the start offset recorded just before it.
     */
    private long totalBufferTime;//总共buffering的时长

    private List<Integer> pauseReasonList;
    /**
     * Stays -1 until setPauseReasonList gets a non-empty list. After that it holds that list's
     * last entry.
     */
    private int lastPauseReason = -1;
    private String event;//事件记录，杀进程、未停止、超时等

    /**
     * Keeps -1, and killTime keeps 0, when processKilled gets null or runs below API 30.
     */
    private int killReason = -1;
    private long killTime;
    private String killMsg;

    public boolean isPaused = false;

    public PlayedTrackModel(long trackId, String trackTitle, int position, int duration, float tempo) {
        // Boot-relative monotonic clock, so wall-clock changes do not skew any offset or duration.
        this.playStartTime = SystemClock.elapsedRealtime();
        this.trackId = trackId;
        this.trackTitle = trackTitle;
        this.position = position;
        this.duration = duration;
        this.tempo = tempo;

        // Any speed below 0.4 is stored as 1.0. For example, 0.3 becomes 1.0, while 0.5 is kept.
        if (tempo < 0.4f) this.tempo = 1.0f;
    }

    private void printMessage() {
        Logger.i("PlayedTrackModel", "event=" + event
                + ",title=" + trackTitle
                + ",id=" + trackId
                + ",播放时长=" + timeToStr(playTotalDuration / 1000f)
                + ",buffering时长=" + timeToStr(totalBufferTime / 1000f)
                + ",retry=" + isRetry
                + ",pause原因=" + pauseReasonList
                + ",kill原因=" + killReason
                + ",killTime=" + killTime
                + ",bufferStart=" + bufferStartPosition
                + ",bufferEnd=" + bufferEndPosition);
    }

    /**
     * Formats seconds with three decimals. For example, 1500 ms becomes 1.5f, which prints as
     * "1.500". Locale.CHINA fixes the decimal separator as a dot.
     */
    private static String timeToStr(float f) {
        return String.format(Locale.CHINA, "%.3f", f);
    }

    public int getDuration() {
        return duration;
    }

    public int getPosition() {
        return position;
    }

    public float getTempo() {
        return tempo;
    }

    public long getTotalBufferTime() {
        return totalBufferTime;
    }

    public long getTrackId() {
        return trackId;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public boolean isRetry() {
        return isRetry;
    }

    public void onBufferingStart() {
        isStartBuffering = true;
        long cur = SystemClock.elapsedRealtime();
        // A second start before a stop appends another offset and moves lastBufferPosition. The
        // next stop then counts only from the later start.
        long bufferTime = cur - playStartTime;
        if (bufferStartPosition == null) bufferStartPosition = new LinkedList<>();
        bufferStartPosition.add(bufferTime);
        lastBufferPosition = bufferTime;
    }

    public void onBufferingStop() {
        if (!isStartBuffering) return;
        isStartBuffering = false;
        long cur = SystemClock.elapsedRealtime();
        long bufferTime = cur - playStartTime;
        if (bufferEndPosition == null) bufferEndPosition = new LinkedList<>();
        bufferEndPosition.add(bufferTime);
        // Example: a start at 2000 ms and a stop at 3500 ms after play start add 1500 to
        // totalBufferTime.
        totalBufferTime += bufferTime - lastBufferPosition;
    }

    public void playEnd(String event) {
        this.event = event;
        upload();
    }

    public void processKilled(ApplicationExitInfo exitInfo) {
        this.event = "杀进程";
        // ApplicationExitInfo getReason and getTimestamp exist only from API 30, which is
        // Build.VERSION_CODES.R.
        if (exitInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.killReason = exitInfo.getReason();
            this.killTime = exitInfo.getTimestamp();
        }

        upload();
    }

    public void setPauseReasonList(List<Integer> pauseReasonList) {
        // Keeps the caller's list reference as given. Later changes the caller makes to that list
        // show up in the upload.
        this.pauseReasonList = pauseReasonList;
        lastPauseReason = -1;
        if (pauseReasonList != null && pauseReasonList.size() > 0) {
            lastPauseReason = pauseReasonList.get(pauseReasonList.size() - 1);
        }
    }

    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    public void timeOutError() {
        this.event = "超时";
        upload();
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out the event, lastPauseReason and kill fields, which appear only in the log line
        // and the JSON.
        return "PlayedTrackModel{" +
                "trackId=" + trackId +
                ", trackTitle='" + trackTitle + '\'' +
                ", position=" + position +
                ", duration=" + duration +
                ", tempo=" + tempo +
                ", isRetry=" + isRetry +
                ", playStartTime=" + playStartTime +
                ", playEndTime=" + playEndTime +
                ", playTotalDuration=" + playTotalDuration +
                ", bufferPosition=" + bufferStartPosition +
                ", bufferEndPosition=" + bufferEndPosition +
                ", isStartBuffering=" + isStartBuffering +
                ", lastBufferPosition=" + lastBufferPosition +
                ", totalBufferTime=" + totalBufferTime +
                ", pauseReasonList=" + pauseReasonList +
                '}';
    }

    public void unStoppedError() {
        this.event = "未正常停止";
        upload();
    }

    private void upload() {
        // Runs first so a buffering span still open at the end is counted, and isStartBuffering
        // goes out as false.
        onBufferingStop();

        playEndTime = SystemClock.elapsedRealtime();
        // Wall time from construction to now, including pauses and buffering. Each upload call
        // recomputes it, so a second ending reports a longer duration.
        playTotalDuration = playEndTime - playStartTime;

        printMessage();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("trackId", trackId);
            jsonObject.put("trackTitle", trackTitle);

            jsonObject.put("position", position);
            jsonObject.put("duration", duration);
            jsonObject.put("tempo", tempo);
            jsonObject.put("isRetry", isRetry);

            jsonObject.put("playStartTime", playStartTime);
            jsonObject.put("playEndTime", playEndTime);
            jsonObject.put("playTotalDuration", playTotalDuration);
            // Each array is built in its own try, so an error drops only that key and the rest of
            // the record is still sent.
            try {
                JSONArray array = new JSONArray();
                if (bufferStartPosition != null) {
                    for (Long l : bufferStartPosition) {
                        array.put(l);
                    }
                }
                jsonObject.put("bufferStartPosition", array);
            } catch (Exception ignore) {}
            try {
                JSONArray array = new JSONArray();
                if (bufferEndPosition != null) {
                    for (Long l : bufferEndPosition) {
                        array.put(l);
                    }
                }
                jsonObject.put("bufferEndPosition", array);
            } catch (Exception ignore) {}
            jsonObject.put("isStartBuffering", isStartBuffering);

            jsonObject.put("lastBufferPosition", lastBufferPosition);
            jsonObject.put("totalBufferTime", totalBufferTime);

            try {
                JSONArray array = new JSONArray();
                if (pauseReasonList != null) {
                    for (Integer i : pauseReasonList) {
                        array.put(i);
                    }
                }
                jsonObject.put("pauseReasonList", array);
            } catch (Exception ignore) {}
            jsonObject.put("lastPauseReason", lastPauseReason);
            jsonObject.put("event", event);

            jsonObject.put("killReason", killReason);
            jsonObject.put("killTime", killTime);
            jsonObject.put("killMsg", killMsg);

            // Any exception while building the object is swallowed by the outer catch, and then
            // nothing is sent.
            LtsLogger.INSTANCE.performanceLog(jsonObject.toString(), "playerPauseMonitor", null, false);
        } catch (Exception ignore) {}
    }
}
