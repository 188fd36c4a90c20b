/*
 * Bridges a hybrid web page to the device microphone and media player. Each page view can record,
 * pause, resume and stop audio, and can play, pause, resume and stop a saved recording. Results go
 * back through a ResponseCallback, and listener events go through the callback stored by register.
 * Per-view progress is kept in RecordOptions objects in static weak maps, while a single static
 * MediaRecorder and TrackedMediaPlayer are shared by every view. Each recording run writes its own
 * segment file, and pause or stop merges the segments into one file named by the localId.
 * Once-per-second timer tasks push progress events, and getOrCreateRecordState pauses or stops
 * work in other views before handing out a view's state.
 */
package com.obratec.ting.android.host.hybrid.provider.media.reocrd;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import login.UserInfoManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.hybrid.provider.file.FileCacheManager;
import com.obratec.ting.android.host.hybrid.provider.media.BaseMediaAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction.ResponseCallback;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import app.progress.ConfirmDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import app.player5.TrackedMediaPlayer;

import app.router.BundleRouter;

/**
 * Keeps one RecordOptions per page view, created by getOrCreateRecordState and removed by
 * releaseRecordState. The codes stored in retryCount and pauseCount are set by specific methods.
 * For recording, 1001 is set on start or resume, 1002 on pause and 1003 on stop or a failed start.
 * For playback, 2001 is set on play or resume, 2002 on pause and 2003 on stop or a failed play.
 */
public class BaseRecordAction extends BaseMediaAction {
    protected static final String TAG = "BaseRecordAction";


    /**
     * Static, so at most one recording-progress timer runs across all views;
     * stopCallRecordingListener cancels it and sets it back to null.
     */
    private static Timer recordingTimer;
    private static TimerTask recordingTimerTask;

    /**
     * Weak keys let an entry disappear once its page view is garbage collected, even if onDestroy
     * never runs for it.
     */
    private static WeakHashMap<HybridView2, RecordOptions> recordStates = new WeakHashMap<>();
    /**
     * Marks a view whose user has accepted the recording confirmation dialog, so later authorised
     * starts on that view skip the dialog.
     */
    private static WeakHashMap<HybridView2, Boolean> playingFlags = new WeakHashMap<>();
    /**
     * Holds the audio extension chosen by startRecord for each view; getAudioFormat falls back to
     * amr when a view has no entry.
     */
    private static WeakHashMap<HybridView2, String> resTypes = new WeakHashMap<>();
    /**
     * Shared by every view and reused between plays; stopPlayer resets it instead of releasing it.
     */
    private static TrackedMediaPlayer player = null;
    /**
     * Shared by every view; doStartRecord resets any previous instance before creating a new one.
     */
    private static MediaRecorder recorder = null;

    /**
     * Chooses the container for m4a recordings in doStartRecord: true selects OutputFormat.DEFAULT
     * and false selects MPEG_4, with the AAC encoder in both cases.
     */
    public static boolean sUseAACADTSOutputFormat = true;

    public BaseRecordAction() {
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    /**
     * Held per action instance and cleared by the dismiss listener, so only one confirmation
     * dialog is created while one is pending.
     */
    private ConfirmDialogBuilder dialog;

    /**
     * Same single-instance rule as the recording timer, but for playback progress events.
     */
    private static Timer playingTimer;
    private static TimerTask playingTimerTask;

    /**
     * Opens the file in a temporary MediaPlayer, prepares it synchronously and releases it after
     * reading the length in milliseconds. A missing or unreadable file throws, and the callers
     * turn that into an elapsed time of 0.
     */
    private long getVoiceDuration(String path) throws IOException {
        Logger.d(TAG, "getVoiceDuration IN");
        MediaPlayer playerA = new MediaPlayer();
        playerA.setDataSource(path);
        playerA.prepare();
        long duration = playerA.getDuration();
        playerA.release();
        return duration;
    }

    /**
     * Ends whatever the view was doing. If it was recording (1001), stopRecord merges the pieces;
     * if it was playing or paused (2001/2002), playback is stopped. A null callback is passed, so
     * no response is sent.
     */
    private void releaseRecordState(HybridView2 view) {
        RecordOptions options = recordStates.remove(view);
        if (options != null) {
            // A paused recording (1002) is not stopped here, so its merged file stays as it is and
            // the state is simply dropped.
            if (options.retryCount == 1001) {
                // 录音需要停止、释放 recorder
                stopRecord(view, options, null);
            } else if (options.pauseCount == 2001
                    || options.pauseCount == 2002) {
                // 播放需要停止
                stopVoiceWithCallback(view, options, null);
            }
        }
        // 释放 resTypes
        resTypes.clear();
    }

    /**
     * Deletes every listed segment file that still exists, then empties the list so the same
     * segments are not merged again.
     */
    private void deleteRecordFiles(List<String> list) {
        Logger.d(TAG, "deleteListRecord IN");
        for (int i = 0; i < list.size(); i++) {
            File svc = new File(list.get(i));
            if (svc.exists()) {
                Logger.d("PATH-2", svc.getAbsolutePath() + "");
                svc.delete();
            }
        }
        // Clearing the caller's list in place matters because mergeAllFiles passes options.events
        // itself.
        list.clear();

        Logger.d(TAG, "deleteListRecord OUT");
    }

    /**
     * Reuses the shared player when one exists, resetting it so setDataSource is allowed again.
     * The prepare call is synchronous, so the player is ready to seek or start when this returns.
     */
    private void preparePlayer(String path) throws Exception {
        // 播放前创建或重置player
        if (player == null) {
            player = new TrackedMediaPlayer();
        } else {
            player.reset();
        }
        player.setDataSource(path);
        player.prepare();

    }

    /**
     * Turns the exceptions of the start path into failure responses. A FileNotFoundException,
     * including the one thrown when the cache directories cannot be created, becomes the SD card
     * message; a SecurityException becomes the microphone permission message; any other error is
     * reported with its text.
     */
    private void startRecordChecked(final HybridView2 view, final ResponseCallback callback, boolean fromAuthority, RecordOptions options) {
        try {
            Logger.d(TAG, "startRecord IN");
            doStartRecordIfNotException(view, callback, fromAuthority, options);
        } catch (FileNotFoundException fne) {
            fne.printStackTrace();
            callback.respond(NativeResponse.fail(-1L, "请检查SD卡是否已准备好"));
        } catch (SecurityException se) {
            se.printStackTrace();
            callback.respond(NativeResponse.fail(-1L, "请检查麦克风权限是否打开"));
        } catch (Exception e) {
            callback.respond(NativeResponse.fail(-1L, "Error:" + e));
        }

    }

    /**
     * Pushes a playing event to the view's listener every second, starting 100 ms after the call.
     * It runs on the Timer's own thread, not the UI thread.
     */
    private void startCallPlayingListener(HybridView2 view, RecordOptions options) {
        Logger.d(TAG, "startCallPlayingListener IN");

        // Cancels any earlier playback timer first, so starting playback in another view never
        // leaves two tasks sending events.
        stopCallPlayingListener();

        playingTimer = new Timer();
        playingTimerTask = new TimerTask() {

            @Override
            public void run() {

                Logger.d(TAG, "PlayCurrentTime: " + getPlayPosition() + "  PlayDurationTime: " + getPlayDuration());

                if (options.callback != null && options.listenerTypes.contains("onPlayVoiceStateChange")) {
                    /**
                     * position  :  当前程度  playing 中为running播放的时间，暂停则为停止时的时间
                     * duration：  全长
                     */
                    options.callback.respond(NativeResponse.success(buildRecordEvent(view, options.format, options.duration, getPlayDuration(), getPlayPosition(), "playing", "onPlayVoiceStateChange", options)));
                }
            }
        };

        // Fires after a 100 ms delay and then every 1000 ms until stopCallPlayingListener cancels
        // it.
        playingTimer.schedule(playingTimerTask, 100, 1000);
        Logger.d(TAG, "startCallPlayingListener OUT");
    }

    /**
     * Reads the shared player's position in milliseconds and clamps negative values to 0; returns
     * 0 when no player exists yet.
     */
    private long getPlayPosition() {
        if (player != null) {
            int pos = player.getCurrentPosition();
            return pos >= 0 ? pos : 0;
        }
        return 0;
    }

    /**
     * Same clamping as getPlayPosition, but for the total length reported by the player.
     */
    private long getPlayDuration() {
        if (player != null) {
            long t = player.getDuration();
            return t < 0 ? 0 : t;
        }
        return 0;
    }

    /**
     * Starts the once-per-second recording progress task. It also stops the recording itself once
     * the total recorded time passes BaseMediaAction.SECOND_TIME_OUT.
     */
    private void startCallRecordingListener(final HybridView2 view, final RecordOptions options) {
        Logger.d(TAG, "startCallRecordingListener IN");

        stopCallRecordingListener();
        // Marks when this segment began. getElapsedRecordTime adds the time since this moment to
        // elapsedMs, which holds the length of the segments already merged.
        options.timeoutMs = System.currentTimeMillis();
        recordingTimer = new Timer();
        recordingTimerTask = new TimerTask() {

            @Override
            public void run() {
                // The limit counts earlier merged segments too. For example, a 5000 ms merged file
                // plus 3000 ms into the current segment is 8000 ms.
                if (getElapsedRecordTime(options) > BaseMediaAction.SECOND_TIME_OUT) {
                    stopRecord(view, options, null);
                    return;
                }

                if (options.callback != null && options.listenerTypes.contains("onRecordStateChange")) {
                    /**
                     * position  :  当前已录制的时间
                     * duration：  当前录音文件全长
                     */
                    options.callback.respond(NativeResponse.success(buildRecordEvent(view, options.filePath, options.duration, getElapsedRecordTime(options), getElapsedRecordTime(options), "recording", "onRecordStateChange", options)));
                }

            }
        };

        recordingTimer.schedule(recordingTimerTask, 100, 1000);
        Logger.d(TAG, "startCallRecordingListener OUT");
    }

    /**
     * Cancels both the task and the timer, whose thread then ends, and nulls them so a later start
     * creates fresh ones.
     */
    private void stopCallPlayingListener() {
        Logger.d(TAG, "stopCallPlayingListener IN");
        if (playingTimerTask != null) {
            playingTimerTask.cancel();
            playingTimerTask = null;
        }

        if (playingTimer != null) {
            playingTimer.cancel();
            playingTimer = null;
        }
        Logger.d(TAG, "stopCallPlayingListener OUT");
    }

    /**
     * Mirror of stopCallPlayingListener for the recording timer. It is called before a new
     * recording timer starts, on pause and on stop.
     */
    private void stopCallRecordingListener() {
        Logger.d(TAG, "stopCallRecordingListener IN");
        if (recordingTimerTask != null) {
            recordingTimerTask.cancel();
            recordingTimerTask = null;
        }

        if (recordingTimer != null) {
            recordingTimer.cancel();
            recordingTimer = null;
        }
        Logger.d(TAG, "stopCallRecordingListener OUT");
    }

    /**
     * Creates the cache directories and requires a logged-in user. With fromAuthority set, it also
     * asks the user to confirm once per view before recording starts. The recording itself begins
     * in startRecordSession, right away or from the dialog's OK button.
     */
    private void doStartRecordIfNotException(final HybridView2 view, final ResponseCallback callback, boolean fromAuthority, final RecordOptions options) throws Exception {
        if (!FileCacheManager.getInstance().createDirectories()) {
            ToastUtil.showToast("创建缓存目录失败，请检查创建目录的权限！");
            throw new FileNotFoundException("请检查SD卡是否已准备好！");
        }
        // The authorised path and the plain path differ only in the confirmation dialog; both
        // require login.
        if (fromAuthority) {
            // 需要授权
            if (!UserInfoManager.isLoggedIn()) {
                callback.respond(NativeResponse.fail(-1L, "请先登录"));
                return;
            }
            // Null means this view has never been confirmed, which is treated the same as false.
            Boolean opened = playingFlags.get(view);
            if (opened == null || !opened) {
                // When a dialog is already pending, a second request creates nothing and sends no
                // response.
                if (dialog == null) {
                    dialog = new ConfirmDialogBuilder<>(view.getActivityContext());
                    dialog.setMessage("当前页面请求录音功能");
                    dialog.setCancelable(false);
                    dialog.setCancelButton(R.string.host_cancel, new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            callback.respond(NativeResponse.fail(-1L, "用户取消"));
                        }
                    });
                    dialog.setOkButton(R.string.host_confirm, new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            // Remembering the confirmation before starting lets later authorised
                            // starts on this view go straight to startRecordSession.
                            playingFlags.put(view, true);
                            startRecordSession(view, callback, options);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing the field on dismiss lets the next request build a new
                            // dialog; onDestroy and reset dismiss a pending one.
                            BaseRecordAction.this.dialog = null;
                        }
                    });
                    dialog.show();
                }
            } else {
                startRecordSession(view, callback, options);
            }
        } else {
            if (!UserInfoManager.isLoggedIn()) {
                callback.respond(NativeResponse.fail(-1L, "请先登录"));
                return;
            }
            startRecordSession(view, callback, options);
        }
    }

    /**
     * Marks the view as recording, resets its counters and starts the recorder. It then answers
     * the caller and fires the onRecordStart and onRecordStateChange listeners.
     */
    private void startRecordSession(HybridView2 view, ResponseCallback callback, RecordOptions options) {
        options.retryCount = 1001;
        resetRecordState(options);
        doStartRecord(view, options, callback);
        // An empty segment path means doStartRecord failed and has already sent the failure
        // response, so the state falls back to 1003 and no success is sent.
        if (TextUtils.isEmpty(options.type)) {
            options.retryCount = 1003;
            return;
        }
        // The position passed is 0 and the duration is elapsedMs, which resetRecordState has just
        // set to 0.
        callback.respond(NativeResponse.success(buildRecordJson(view, options.filePath, options.duration, 0, options.elapsedMs, "recording", options)));

        // 发起Listener的回调
        if (options.callback != null && options.listenerTypes.contains("onRecordStart")) {
            options.callback.respond(NativeResponse.success(buildRecordEvent(view, options.filePath, options.duration, 0, 0, "recording", "onRecordStart", options)));
        }
        if (options.callback != null && options.listenerTypes.contains("onRecordStateChange")) {
            options.callback.respond(NativeResponse.success(buildRecordEvent(view, options.filePath, options.duration, 0, 0, "recording", "onRecordStateChange", options)));
        }
    }

    /**
     * Starts a fresh recording identity. The duration field holds the start timestamp, which is
     * later sent as startTime, and filePath holds the localId that names the merged file. The
     * view's current playback is also stopped.
     */
    private void resetRecordState(RecordOptions options) {
        options.state = 4096;
        // Stored as wall-clock milliseconds; formatStartTime turns it into the startTime text of
        // every event.
        options.duration = System.currentTimeMillis();
        options.elapsedMs = 0;
        // The localId is the letter x followed by the current milliseconds. getRecordFilePath adds
        // the record directory and the extension to it to make the merged file's path.
        options.filePath = "x" + System.currentTimeMillis();
        Logger.d(TAG, "当前录音LocalId - " + options.filePath);
        options.pauseCount = 0;
        options.format = "";
        // reset 播放状态
        stopPlayer();
    }

    /**
     * Sets up and starts a new MediaRecorder that writes one segment file, whose path is kept in
     * options.type. On failure it sends a response and leaves options.type null for the caller to
     * check.
     */
    private void doStartRecord(HybridView2 view, RecordOptions options, ResponseCallback callback) {
        Logger.d(TAG, "doStartRecord IN");

        // Any earlier recorder is reset before a new one is created, so the microphone is not held
        // by two recorders at once.
        if (recorder != null) {
            recorder.reset();
            recorder = null;
        }

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // m4a recordings use AAC at a 16000 Hz sample rate and 64000 bit/s; anything else is
        // recorded as AMR narrow-band with the platform's default settings.
        if ("m4a".equals(getAudioFormat(view))) {
            if (sUseAACADTSOutputFormat) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            }
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(64000);
        } else {
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        }
        // Each segment is named by the current milliseconds, apart from the x-prefixed localId, so
        // segments and the merged file do not collide.
        String fileName = String.valueOf(System.currentTimeMillis());
        try {
            options.type = FileCacheManager.getInstance().getRecordPath() + fileName + "." + getAudioFormat(view);
        } catch (Exception e) {
            e.printStackTrace();
            options.type = null;
        }
        if (TextUtils.isEmpty(options.type)) {
            callback.respond(NativeResponse.fail(-1L, "获得存储录音文件路径失败"));
            return;
        }
        Logger.d(TAG, "当前录制文件 -" + fileName);
        // MediaRecorder requires the source, format, encoder and output file to be set in this
        // order before prepare.
        recorder.setOutputFile(options.type);

        try {
            // A prepare failure nulls the segment path so that startRecordSession and resumeRecord
            // see the failure through options.type.
            recorder.prepare();
        } catch (IOException e) {
            Logger.e(TAG, "prepare() failed");
            options.type = null;
            callback.respond(NativeResponse.fail(-1L, "录音设备异常"));
            return;
        }
        // The flags are cleared after start, so a later stopRecord without an earlier pause goes
        // through its branch where started is false.
        recorder.start();
        options.paused = false;
        options.stopped = false;

        // Starting the timer also resets timeoutMs, so the elapsed time continues from the merged
        // length after a resume.
        startCallRecordingListener(view, options);
        Logger.d(TAG, "doStartRecord OUT");
    }

    /**
     * Entry point for a page's stop request. Looking up the state may also pause or stop
     * recordings and playback in other views.
     */
    public void stopRecord(HybridView2 view, ResponseCallback callback) {
        RecordOptions options = getOrCreateRecordState(view);
        stopRecord(view, options, callback);
    }

    /**
     * Works only while recording or paused (1001/1002). It stops the active segment if there is
     * one and merges all segments into the localId file. It then measures that file, answers the
     * caller and fires onRecordEnd and onRecordStateChange.
     */
    public void stopRecord(final HybridView2 view, RecordOptions options, ResponseCallback callback) {
        Logger.d(TAG, "stopRecord IN");
        // Any other state, including 1003 after a previous stop, gets a failure, or no response at
        // all when callback is null.
        if (options.retryCount == 1001
                || options.retryCount == 1002) {
            options.retryCount = 1003;
            options.stopped = false;
            stopCallRecordingListener();
            // The started flag is set only by pauseRecordWithCallback. When paused, the recorder
            // is already stopped and the segment already merged, so only the flags are cleared.
            if (options.started) {
                if (!options.paused) {
                    addVoicePieceToList(options);
                    doStopRecord(options, callback);
                    Logger.d(TAG, "is not in the Pause:" + options.events.size());
                }
                options.started = false;
                options.paused = false;
            } else {
                // Without an earlier pause, the running segment is added to the list and the
                // recorder is stopped only if a segment path exists.
                addVoicePieceToList(options);
                if (options.type != null) {
                    doStopRecord(options, callback);
                }
            }
            // The merge also deletes the segment files and empties options.events.
            mergeAllFiles(view, options.events, options.filePath);

            try {
                // The merged file's real length becomes the reported duration and currentTime; if
                // it cannot be read, 0 is reported.
                options.elapsedMs = getVoiceDuration(getRecordFilePath(view, options.filePath));
            } catch (Exception e) {
                e.printStackTrace();
                options.elapsedMs = 0;
            }

            // A null callback here comes from internal stops, such as the time limit or another
            // view taking over; listeners are still notified.
            if (callback != null) {
                callback.respond(NativeResponse.success(buildRecordJson(view, options.filePath, options.duration, options.elapsedMs, options.elapsedMs, "stopped", options)));
            }

            if (options.callback != null && options.listenerTypes.contains("onRecordEnd")) {
                options.callback.respond(NativeResponse.success(buildRecordEvent(view, options.filePath, options.duration, options.elapsedMs, options.elapsedMs, "stopped", "onRecordEnd", options)));
            }
            if (options.callback != null && options.listenerTypes.contains("onRecordStateChange")) {
                options.callback.respond(NativeResponse.success(buildRecordEvent(view, options.filePath, options.duration, options.elapsedMs, options.elapsedMs, "stopped", "onRecordStateChange", options)));
            }

            Logger.d(TAG, "stopRecord OUT");
        } else {
            if (callback != null) {
                callback.respond(NativeResponse.fail(-1L, "请先开始录音"));
            }
        }
    }

    /**
     * Cancels the playback timer and stops and resets the shared player, dropping its completion
     * listener so that a later reset does not call stopVoice.
     */
    private void stopPlayer() {
        stopCallPlayingListener();
        if (player != null) {
            player.stop();
            player.setOnCompletionListener(null);
            player.reset();
        }
    }


    /**
     * Same payload as a listener event, but without an event type: org.json's put with a null
     * value removes the key, so eventType is absent.
     */
    private JSONObject buildRecordJson(HybridView2 view, String localId, long createTime, long duration, long playTime, String state, RecordOptions options) {
        return buildRecordEvent(view, localId, createTime, duration, playTime, state, null, options);
    }

    /**
     * @param localId    录音文件的 localId
     * @param startTime  创建时间
     * @param duration   时长
     * @param playTime   当前时间
     * @param state      状态
     * @param actionName Listener名称
     * @param options 录音实例
     * @return json
     */
    private JSONObject buildRecordEvent(HybridView2 view, String localId, long startTime, long duration, long playTime, String state, String actionName, RecordOptions options) {
        // The size is computed in kilobytes, and the name is the localId plus the current
        // extension for the view.
        JSONObject json = new JSONObject();
        try {
            json.put("localId", localId);
            json.put("name", getRecordFileName(view, localId));
            // The pattern gives a twelve-digit string of year, month, day, hour and minute.
            json.put("startTime", formatStartTime(startTime));
            json.put("duration", duration);
            json.put("currentTime", playTime);
            json.put("size", getFileSize(view, localId, options));
            json.put("status", state);
            // A JSONException is only printed, and the object is returned with whatever keys were
            // added before it.
            json.put("eventType", actionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private String getRecordFileName(HybridView2 view, String localId) {
        return localId + "." + getAudioFormat(view);
    }

    /**
     * A new SimpleDateFormat is built on each call, using the device's default time zone.
     */
    private String formatStartTime(long time) {
        Date date = new Date(time);
        return new SimpleDateFormat("yyyyMMddhhmm").format(date);
    }

    /**
     * Returns the size in kilobytes, rounded down by integer division; for example, 1500 bytes
     * gives 1. It returns 0 for an empty localId.
     */
    private long getFileSize(HybridView2 view, String localId, RecordOptions options) {
        long size = 0;
        if (TextUtils.isEmpty(localId)) {
            return size;
        }
        // The state 4096 is set when recording starts. In any other state, a localId that starts
        // with a path separator is read directly as a path with the extension appended.
        if (options.state != 4096 && localId.startsWith(File.separator)) {
            // 直接读取时需要加个后缀名
            String filePath = getRecordFileName(view, localId);
            File f = filePath != null ? new File(filePath) : null;
            if (f != null && f.exists() && f.isFile()) {
                size = f.length();
            }
        } else {
            // 已合成的文件加上正在录制的片段
            File file, tempFile;
            // Otherwise the size is the merged file under the record directory plus the segment
            // being recorded, if any. A failure to get the record path returns the 0 found so far.
            try {
                file = new File(getRecordFilePath(view, localId));
            } catch (Exception e) {
                return size;
            }
            if (file != null && file.exists() && file.isFile()) {
                size = file.length();
            }

            // options.type is non-null only while a segment is active, because doStopRecord nulls
            // it, so this adds the unmerged bytes during recording.
            if (options.type != null) {
                try {
                    tempFile = new File(options.type);
                } catch (Exception e) {
                    return size;
                }
                if (tempFile != null && tempFile.exists() && tempFile.isFile()) {
                    size += tempFile.length();
                }
            }

        }
        // For example, a 20480-byte merged file plus a 4096-byte segment is 24576 bytes, reported
        // as 24.
        size = size / 1024;
        return size;
    }

    /**
     * Returns this view's state, creating it if needed. Before that, it pauses or stops the
     * recording or playback of every other view, so that only one view uses the shared recorder
     * and player.
     */
    private RecordOptions getOrCreateRecordState(HybridView2 view) {
        RecordOptions options = recordStates.get(view);
        // 多个页面同时录音，只会生效一个，其他的录音会被暂停、停止掉
        Collection<RecordOptions> values = recordStates.values();
        // The view's own state is skipped by identity; when it does not exist yet, options is null
        // and every stored state is checked.
        for (RecordOptions o : values) {
            if (o != options) {
                if (o.retryCount == 1001) {
                    // The format checked is the calling view's. For m4a, which cannot be paused,
                    // the other view's recording is stopped; otherwise it is paused.
                    if ("m4a".equals(getAudioFormat(view))) {
                        stopRecord(view, o, null);
                    } else {
                        pauseRecordWithCallback(view, o, null);
                    }
                } else if (o.pauseCount == 2001) {
                    pauseVoiceWithCallback(view, o, null);
                }
            }
        }
        // New states are stored at once, so later calls for the same view find them.
        if (options == null) {
            options = new RecordOptions();
            recordStates.put(view, options);
        }
        return options;
    }

    /**
     * Returns the milliseconds since the current segment began plus the length already merged, as
     * used for the time limit and the progress events.
     */
    private long getElapsedRecordTime(RecordOptions option) {
        Logger.d(TAG, "currentTime: " + System.currentTimeMillis() + " , mStartRecordTime" + option.timeoutMs + ", mDurationUntilNow:" + option.elapsedMs);
        return System.currentTimeMillis() - option.timeoutMs + option.elapsedMs;
    }

    /**
     * Restarts recording after a pause by starting a new segment. The format must not be m4a, and
     * the state must be 1002.
     */
    public void resumeRecord(HybridView2 view, JSONObject params, ResponseCallback callback) {
        if ("m4a".equals(getAudioFormat(view))) {
            callback.respond(NativeResponse.fail(-1L, "m4a暂时不支持resume功能"));
            return;
        }
        RecordOptions option = getOrCreateRecordState(view);
        Logger.d(TAG, "resumeRecord IN");
        // Only a paused recording can resume; the lookup above may already have paused other
        // views.
        if (option.retryCount != 1002) {
            callback.respond(NativeResponse.fail(-1L, "请先暂停录音"));
            return;
        }
        option.retryCount = 1001;
        option.pauseCount = 0;
        option.paused = false;
        stopPlayer();
        // doStartRecord resets timeoutMs through the recording listener, while elapsedMs still
        // holds the merged length measured at pause.
        doStartRecord(view, option, callback);
        // When the new segment fails to start, the state goes back to paused so the merged file
        // can still be resumed or stopped.
        if (TextUtils.isEmpty(option.type)) {
            option.retryCount = 1002;
            option.paused = true;
            return;
        }
        callback.respond(NativeResponse.success(buildRecordJson(view, option.filePath, option.duration, option.elapsedMs, option.elapsedMs, "recording", option)));
        if (option.callback != null && option.listenerTypes.contains("onRecordResume")) {
            option.callback.respond(NativeResponse.success(buildRecordEvent(view, option.filePath, option.duration, option.elapsedMs, option.elapsedMs, "recording", "onRecordResume", option)));
        }
        if (option.callback != null && option.listenerTypes.contains("onRecordStateChange")) {
            option.callback.respond(NativeResponse.success(buildRecordEvent(view, option.filePath, option.duration, option.elapsedMs, option.elapsedMs, "recording", "onRecordStateChange", option)));
        }
        Logger.d(TAG, "resumeRecord OUT");
    }


    /**
     * m4a is rejected here because pausing works by merging segments, and the merge skips a
     * fixed-size header that applies to the amr path.
     */
    void pauseRecord(HybridView2 view, ResponseCallback callback) {
        if ("m4a".equals(getAudioFormat(view))) {
            callback.respond(NativeResponse.fail(-1L, "m4a暂时不支持pause功能"));
            return;
        }
        RecordOptions option = getOrCreateRecordState(view);
        pauseRecordWithCallback(view, option, callback);
    }

    /**
     * Stops the current segment and merges it into the localId file, so a resume can start a new
     * segment. The measured length becomes elapsedMs.
     */
    private void pauseRecordWithCallback(HybridView2 view, RecordOptions option, ResponseCallback callback) {
        Logger.d(TAG, "pauseRecord IN");
        // getOrCreateRecordState calls this only after checking for 1001, so the failure branch is
        // never reached there with a null callback.
        if (option.retryCount != 1001) {
            callback.respond(NativeResponse.fail(-1L, "请先开始录音"));
            return;
        }
        // started is set to true here so that stopRecord knows the recorder is already stopped and
        // the segments already merged.
        option.retryCount = 1002;

        // 1.1,将录音标志存储为true

        option.started = true;
        // 2.1,添加流
        addVoicePieceToList(option);

        // 3.1,添加完流，暂时录音，释放资源
        option.paused = true;

        // Stops and resets the recorder and nulls options.type, so getFileSize no longer adds a
        // live segment.
        doStopRecord(option, callback);

        stopCallRecordingListener();

        // The merge empties options.events, so each pause adds only the newest segment to the
        // file.
        mergeAllFiles(view, option.events, option.filePath);

        // This length is where getElapsedRecordTime continues after a resume; for example, a
        // merged 4200 ms makes progress resume from 4200 ms.
        try {
            option.elapsedMs = getVoiceDuration(getRecordFilePath(view, option.filePath));
        } catch (Exception e) {
            option.elapsedMs = 0;
            e.printStackTrace();
        }

        if (callback != null) {
            callback.respond(NativeResponse.success(buildRecordJson(view, option.filePath, option.duration, option.elapsedMs, option.elapsedMs, "paused", option)));
        }

        if (option.callback != null && option.listenerTypes.contains("onRecordStateChange")) {
            option.callback.respond(NativeResponse.success(buildRecordEvent(view, option.filePath, option.duration, option.elapsedMs, option.elapsedMs, "paused", "onRecordStateChange", option)));
        }

        if (option.callback != null && option.listenerTypes.contains("onRecordPause")) {
            option.callback.respond(NativeResponse.success(buildRecordEvent(view, option.filePath, option.duration, option.elapsedMs, option.elapsedMs, "paused", "onRecordPause", option)));
        }

        Logger.d(TAG, "pauseRecord OUT");
    }

    /**
     * Continues paused playback (2002). If the shared player now holds another source, it reloads
     * the saved path and seeks to the position saved at pause; otherwise it starts the player
     * where it stopped.
     */
    public void resumeVoice(HybridView2 view, JSONObject params, ResponseCallback callback) {
        RecordOptions option = getOrCreateRecordState(view);
        if (option.pauseCount != 2002) {
            callback.respond(NativeResponse.fail(-1L, "请先暂停录音"));
            return;
        }
        // bizKey is the full path set by playVoice. Another view may have used the shared player
        // since this view paused.
        if (!option.bizKey.equals(player.getDataSource())) {
            try {
                preparePlayer(option.bizKey);

                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        stopVoice(view, null);
                    }
                });

                try {
                    // A seek failure is only printed, so playback then starts from the beginning.
                    player.seekTo(option.sampleRate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.respond(NativeResponse.fail());
                return;
            }

        }
        // On the unchanged path, start continues from the paused position kept inside the player.
        player.start();
        option.pauseCount = 2001;
        Logger.d(TAG, "resumeAudio IN");

        callback.respond(NativeResponse.success(buildRecordJson(view, option.format, option.duration, getPlayDuration(), getPlayPosition(), "playing", option)));

        if (option.callback != null && option.listenerTypes.contains("onPlayVoiceResume")) {
            option.callback.respond(NativeResponse.success(buildRecordEvent(view, option.format, option.duration, getPlayDuration(), getPlayPosition(), "playing", "onPlayVoiceResume", option)));
        }

        startCallPlayingListener(view, option);

        Logger.d(TAG, "resumeAudio OUT");
    }


    /**
     * Plays the recording named by the localId parameter from the record directory. Any current
     * playback of this view is stopped first; on success a playing event is sent and the progress
     * timer starts.
     */
    void playVoice(HybridView2 view, JSONObject params, ResponseCallback callback) {
        RecordOptions option = getOrCreateRecordState(view);
        // Stopping first fires this view's end events for the previous playback before the new
        // localId replaces format.
        if (option.pauseCount == 2001
                || option.pauseCount == 2002) {
            stopVoice(view, null);
        }
        // The localId is stored in format, which playback events report as their localId.
        option.format = params.optString("localId");
        // The path check rejects a localId that resolves outside the record directory, for example
        // one containing parent-directory steps.
        if (TextUtils.isEmpty(option.format) || !isRecordPathInCacheDir(view, option.format)) {
            callback.respond(NativeResponse.fail(-1L, "参数错误"));
            return;
        }
        option.pauseCount = 2001;

        if (player == null) {
            player = new TrackedMediaPlayer();
        } else {
            player.reset();
        }
        // The value 4097 replaces 4096, so getFileSize can take its direct-path branch for a
        // localId starting with a separator; duration now holds the time playback started.
        option.state = 4097;
        option.duration = System.currentTimeMillis();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopVoice(view, null);
            }
        });

        try {
            // bizKey is saved before playback starts so resumeVoice can reload the same file
            // later.
            option.bizKey = FileCacheManager.getInstance().getRecordPath() + option.format + "." + getAudioFormat(view);
            player.setDataSource(option.bizKey);
            player.prepare();
            player.start();
        } catch (Exception e) {
            callback.respond(NativeResponse.fail(-1L, "播放失败"));
            option.pauseCount = 2003;
            return;
        }

        callback.respond(NativeResponse.success(buildRecordJson(view, option.format, option.duration, getPlayDuration(), getPlayPosition(), "playing", option)));

        if (option.callback != null && option.listenerTypes.contains("onPlayVoiceStart")) {
            option.callback.respond(NativeResponse.success(buildRecordEvent(view, option.format, option.duration, getPlayDuration(), getPlayPosition(), "playing", "onPlayVoiceStart", option)));
        }

        startCallPlayingListener(view, option);
        Logger.d(TAG, "playVoice OUT");
    }

    /**
     * Pauses playback (2001), saves the position for resumeVoice, answers and notifies listeners,
     * then stops the progress timer.
     */
    private void pauseVoiceWithCallback(HybridView2 view, RecordOptions options, ResponseCallback callback) {
        if (options.pauseCount != 2001) {
            callback.respond(NativeResponse.fail(-1L, "请先播放录音"));
            return;
        }
        options.pauseCount = 2002;
        Logger.d(TAG, "pauseVoice IN");
        player.pause();
        // The position is stored in sampleRate and used by resumeVoice as a seek target in
        // milliseconds.
        options.sampleRate = player.getCurrentPosition();


        options.stopped = true;
        if (callback != null) {
            callback.respond(NativeResponse.success(buildRecordJson(view, options.format, options.duration, getPlayDuration(), getPlayPosition(), "paused", options)));
        }

        if (options.callback != null && options.listenerTypes.contains("onPlayVoiceStateChange")) {
            options.callback.respond(NativeResponse.success(buildRecordEvent(view, options.format, options.duration, getPlayDuration(), getPlayPosition(), "paused", "onPlayVoiceStateChange", options)));
        }

        if (options.callback != null && options.listenerTypes.contains("onPlayVoicePause")) {
            options.callback.respond(NativeResponse.success(buildRecordEvent(view, options.format, options.duration, getPlayDuration(), getPlayPosition(), "paused", "onPlayVoicePause", options)));
        }

        stopCallPlayingListener();
        Logger.d(TAG, "pauseVoice OUT");
    }


    void pauseVoice(HybridView2 view, ResponseCallback callback) {
        pauseVoiceWithCallback(view, getOrCreateRecordState(view), callback);
    }


    void stopVoice(HybridView2 view, ResponseCallback callback) {
        RecordOptions options = getOrCreateRecordState(view);
        stopVoiceWithCallback(view, options, callback);
    }

    /**
     * Stops playing or paused playback. It answers and notifies listeners first, then stops the
     * player and clears the localId.
     */
    private void stopVoiceWithCallback(HybridView2 view, RecordOptions options, ResponseCallback callback) {
        if (!(options.pauseCount == 2001
                || options.pauseCount == 2002)) {
            if (callback != null) {
                callback.respond(NativeResponse.fail(-1L, "请先开始播放"));
            }
            return;
        }
        // The code is set before any response, so a completion event or a repeated stop finds 2003
        // and does nothing.
        options.pauseCount = 2003;

        if (callback != null) {
            callback.respond(NativeResponse.success(buildRecordJson(view, options.format, options.duration, getPlayDuration(), getPlayPosition(), "stopped", options)));
        }

        if (options.callback != null && options.listenerTypes.contains("onPlayVoiceEnd")) {
            options.callback.respond(NativeResponse.success(buildRecordEvent(view, options.format, options.duration, getPlayDuration(), getPlayPosition(), "stopped", "onPlayVoiceEnd", options)));
        }
        if (options.callback != null && options.listenerTypes.contains("onPlayVoiceStateChange")) {
            options.callback.respond(NativeResponse.success(buildRecordEvent(view, options.format, options.duration, getPlayDuration(), getPlayPosition(), "stopped", "onPlayVoiceStateChange", options)));
        }

        // The responses are built before this call, so getPlayDuration and getPlayPosition still
        // read the player before its reset.
        stopPlayer();

        options.format = null;

        Logger.d(TAG, "stopVoice OUT");
    }

    /**
     * Stops and resets the shared recorder and clears the active segment path. If stop throws, the
     * path stays set and the failure is reported only when a callback is given.
     */
    public void doStopRecord(RecordOptions options, ResponseCallback callback) {

        Logger.d(TAG, "doStopRecord IN");
        try {

            options.stopped = false;
            if (null != recorder) {
                // The error listener is cleared before stop so no error callback arrives while the
                // recorder is being shut down.
                recorder.setOnErrorListener(null);
                recorder.stop();
                recorder.reset();
            }

            // Only reached when stop succeeds; a null path tells addVoicePieceToList and
            // getFileSize that no segment is active.
            options.type = null;
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.respond(NativeResponse.fail(-1L, "录音停止失败"));
            }
        }
        Logger.d(TAG, "doStopRecord OUT");
    }


    /**
     * Appends the listed segment files to the file named by destinationPath in the record
     * directory, then deletes the segments. A new destination file receives the first segment
     * whole; an existing one gets every segment in append mode.
     */
    public void mergeAllFiles(HybridView2 view, List list, String destinationPath) {
        Logger.d(TAG, "mergeAllFiles IN");

        FileOutputStream fileOutputStream = null;
        File file = null;

        try {
            file = new File(getRecordFilePath(view, destinationPath));
            Logger.d("PATH-1", file.getAbsolutePath() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Append mode means the destination already holds data, so every segment has its header
        // skipped.
        boolean isAppend = true;

        // A null file means the record path could not be resolved, and then nothing is merged or
        // deleted.
        if (file != null) {
            // A new file is created and opened for writing from the start, so the first segment
            // can carry the file header.
            if (!file.exists()) {
                isAppend = false;
                try {
                    file.createNewFile();
                    try {

                        fileOutputStream = new FileOutputStream(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // An existing file is opened for appending, so earlier merged pieces stay at the
                // front.
                try {
                    fileOutputStream = new FileOutputStream(file, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    isAppend = false;
                }
            }

            // An empty list only closes the stream, leaving the destination as it was, or empty if
            // it was just created.
            if (list != null && !list.isEmpty()) {
                // 新文件的第一个片段完整写入，其余片段跳过 6 字节的文件头
                boolean isFlag = true;
                for (int i = 0; i < list.size(); i++) {
                    File svc = new File((String) list.get(i));

                    Logger.d(TAG, "list的长度:" + list.size());
                    if (!svc.exists()) {
                        Logger.d(TAG, "注意：list中文件不存在 -" + list.get(i));
                    } else {
                        FileInputStream fileInputStream;
                        try {
                            fileInputStream = new FileInputStream(svc);
                            // The buffer is sized by available(), so each read is expected to fill
                            // it with the whole segment.
                            byte[] buffer = new byte[fileInputStream.available()];
                            int len = buffer.length;
                            // Whole writes happen only for the first segment of a new file; isFlag
                            // turns false once one has been written.
                            if (isAppend || !isFlag) {
                                while (fileInputStream.read(buffer) != -1) {
                                    fileOutputStream.write(buffer, 6, len - 6);
                                }
                            } else {
                                while (fileInputStream.read(buffer) > 0) {
                                    isFlag = false;
                                    fileOutputStream.write(buffer, 0, len);
                                    isFlag = false;
                                }
                            }
                            fileOutputStream.flush();
                            fileInputStream.close();
                            System.out.println("合成文件长度：" + file.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }


                // The stream is closed before deleting, so every segment has been written before
                // its file is removed.
                try {

                    fileOutputStream.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Deleting also clears the caller's list, which is options.events for pause and
                // stop.
                deleteRecordFiles(list);
                Logger.d(TAG, "mergeAllFiles OUT");
            } else {

                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Creates the segment list when first needed and adds the active segment's path. With no
     * active segment, nothing is added and the list may stay empty.
     */
    private void addVoicePieceToList(RecordOptions options) {
        Logger.d(TAG, "addVoicePieceToList IN");
        if (null == options.events) {
            options.events = new ArrayList<String>();
        }
        if (!TextUtils.isEmpty(options.type)) {
            options.events.add(options.type);
        }
        Logger.d(TAG, "addVoicePieceToList OUT");
    }


    /**
     * Returns the extension chosen at the last startRecord for this view, or amr when none is
     * stored, for example after releaseRecordState has cleared every entry.
     */
    private String getAudioFormat(HybridView2 view) {
        if (resTypes.get(view) != null) {
            return resTypes.get(view);
        } else {
            return "amr";
        }
    }

    /**
     * Builds the record directory plus the name plus the current extension; a failure to get the
     * record directory is thrown to the caller.
     */
    @NonNull
    private String getRecordFilePath(HybridView2 view, String format) throws Exception {
        return FileCacheManager.getInstance().getRecordPath() + format + "." + getAudioFormat(view);
    }

    /**
     * Resolves both paths canonically and checks that the target lies under the record directory.
     * Any failure counts as outside.
     */
    private boolean isRecordPathInCacheDir(HybridView2 view, String localId) {
        try {
            String basePath = new File(FileCacheManager.getInstance().getRecordPath()).getCanonicalPath();
            // The trailing separator keeps a sibling directory that shares the prefix from
            // passing; for example, a base of /rec/ does not match /records/x1.amr.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            String targetPath = new File(getRecordFilePath(view, localId)).getCanonicalPath();
            return targetPath.startsWith(basePath);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * When the page view is destroyed, a pending dialog is dismissed, the view's confirmation is
     * forgotten and its recording or playback is ended.
     */
    @Override
    public void onDestroy(HybridView2 view) {
        super.onDestroy(view);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Forgetting the confirmation means a new view must confirm again.
        playingFlags.remove(view);
        releaseRecordState(view);
    }

    /**
     * Same clean-up as onDestroy, except that the view's recording confirmation is kept.
     */
    @Override
    public void reset(HybridView2 view) {
        super.reset(view);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        releaseRecordState(view);
    }


    protected void register(HybridView2 view, ResponseCallback callback, Set<String> eventTypes) {
        // The assignment shows that RecordOptions is a ListenerHolder. The stored set and callback
        // decide which listener events every method sends.
        ListenerHolder holder = getOrCreateRecordState(view);
        holder.listenerTypes = eventTypes;
        holder.callback = callback;
    }

    /**
     * Saves the requested format for the view, then starts recording at once if the microphone
     * permission is granted, or asks for it through the main bundle. If permission is missing and
     * the top activity cannot request it, the method returns without any response.
     */
    public void startRecord(HybridView2 view, JSONObject params, ResponseCallback callback, boolean fromAuthority) {
        // Any resType other than m4a, including a missing one, records amr.
        if ("m4a".equals(params.optString("resType"))) {
            resTypes.put(view, "m4a");
        } else {
            resTypes.put(view, "amr");
        }
        RecordOptions options = getOrCreateRecordState(view);
        Activity activity = BaseApplication.getTopActivity();
        // The permission is checked against the view's own activity context, while a request goes
        // through the top activity.
        if (ContextCompat.checkSelfPermission(view.getActivityContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            startRecordChecked(view, callback, fromAuthority, options);
        } else if (activity instanceof IMainFunctionAction.PermissionRequest2) {
            // Errors while reaching the main bundle or requesting permission are only printed, so
            // the page gets no response.
            try {
                ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction().checkPermission(
                        activity,
                        (IMainFunctionAction.PermissionRequest2) activity,
                        new HashMap<String, Integer>() {{
                            put(Manifest.permission.RECORD_AUDIO,
                                    R.string.host_deny_perm_record);
                        }},
                        new IMainFunctionAction.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // After the permission is granted, fromAuthority is passed as
                                // false, so no confirmation dialog is shown on this path.
                                startRecordChecked(view, callback, false, options);
                            }

                            @Override
                            public void onDenied(Map<String, Integer> perms) {
                                callback.respond(NativeResponse.fail(-1L, "获取录音权限失败"));
                            }
                        }
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The method returns before recording starts when a dialog or a permission request is
        // pending.
        Logger.d(TAG, "startRecord OUT");
    }
}
