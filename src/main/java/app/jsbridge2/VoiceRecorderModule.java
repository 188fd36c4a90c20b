/*
 * Records microphone audio as AMR pieces that can be paused and resumed, merges the pieces into
 * one file named after a local id, plays that file back and uploads it, and reports each step to
 * the web page through doJsCallback and invokeJsFunction. startRecord creates the id and calls
 * startRecorder. pauseRecord and stopRecord close the current piece, add it to pieceList and call
 * mergeAudioFiles, which appends the pieces into cacheDir + localId + ".amr". Two Timers push the
 * elapsed recording time and the playback position to the page every second. uploadVoice starts an
 * UploadTask thread, whose listener and UI runnables share progressDialog, mFinished,
 * mUploadPercent and uploadResult with a one-second delayed check.
 */
package app.jsbridge2;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.hybrid.provider.file.FileCacheManager;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.model.upload.UploadType;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.diagnostics.UploadErrorLogger;
import app.jsbridge.host.WebFragmentHost;
import app.progress.HorizontalProgressDialog;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import app.support2.IdentifyCodeVerifier;
import app.support2.MediaPicker;
import login.UserInfoManager;
import player.PlayerManager;
import upload2.UploadCallback;

/**
 * 录音模块，支持暂停和恢复，支持播放、上传等
 */
public class VoiceRecorderModule extends JsBaseModule {

    /**
     * Log tag for this module's Logger calls; the upload path logs under the literal tag "upload"
     * instead.
     */
    protected static final String TAG = "f";

    /**
     * Created lazily by startRecorder and reused through reset; stopRecorder stops and resets it,
     * and releaseResources releases it.
     */
    MediaRecorder recorder = null;
    /**
     * Set by startRecord to "x" plus the current millis, for example "x98765". It names the merged
     * file cacheDir + localId + ".amr", and playVoice and resumeRecord fall back to it when the
     * page passes "undefined".
     */
    private String localId;                    // 语音的本地id
    /**
     * Set by startRecorder for each new piece and cleared by stopRecorder. Because addPieceToList
     * skips an empty path, a stop that follows a pause does not add the same piece twice.
     */
    private String currentFilePath;            // 当前录音片段的路径
    /**
     * Set by pauseRecord and cleared only in stopRecord, which uses it to tell a paused session
     * from one recorded straight through.
     */
    private boolean paused = false;            // 是否暂停录音
    /**
     * Sum of the durations of the pieces already closed, in ms. startRecord resets it to 0, and
     * getRecordingElapsed adds the time of the running piece to it.
     */
    private long recordedDuration = 0L;        // 当前可用录音时长
    private long recordStartTime;              // 当前录音片段的开始时间
    /**
     * True from pauseRecord until startRecorder runs again. stopRecord uses it to skip adding a
     * final piece when the recorder is already stopped.
     */
    private boolean recordPaused = false;      // 是否在暂停中

    /**
     * A new Timer is created for each piece. Its task runs on the Timer's own thread, so the
     * onRecording calls and the one-hour stopRecord run off the UI thread.
     */
    private Timer recordingTimer; // 录音状态监听定时器
    private TimerTask recordingTask; // 录音状态监听时器任务

    /**
     * Recreated on each play or resume. Its task reports the playback position from the Timer
     * thread.
     */
    private Timer playingTimer;     // 播放状态监听定时器
    private TimerTask playingTask;  // 播放状态监听时器任务
    /**
     * Created lazily by playVoice and reset for reuse. pauseVoice and resumeVoice call it
     * directly, so playVoice must have run first.
     */
    MediaPlayer player;

    /**
     * Exists only while an upload runs with showProgress "1". Whether it is null or showing
     * decides if UploadTask reports success at once or leaves the result in uploadResult.
     */
    HorizontalProgressDialog progressDialog; // 上传进度对话框

    /**
     * Paths of the recorded pieces not yet merged. mergeAudioFiles deletes these files and clears
     * the list after appending them.
     */
    private List<String> pieceList; // 录音片段列表

    /**
     * File names are appended to it with no separator added. When it is empty, recording, merging,
     * playing and uploading all return early.
     */
    private String cacheDir = ""; // 录音文件缓存目录

    public VoiceRecorderModule(Context context, WebFragmentHost host) {
        super(context, host);
        // The result of creating the cache directories; startRecord refuses to record when it is
        // false.
        cacheDirReady = FileCacheManager.getInstance().createDirectories();
        cacheDir = FileCacheManager.getInstance().getRecordPath();
    }

    /**
     * 播放结束事件
     */
    private void onPlaybackEnded(String localId) {
        // The position timer is cancelled first, so no onPlaying event can follow onPlayEnd.
        stopPlayingListener();
        try {
            String times = "0";
            if (player != null) {
                // Total length in ms, read before the stop and reset below clear the loaded
                // source.
                times = player.getDuration() + "";
            }
            String data = buildEncodedJson("localId", localId, "milliseconds", times);
            invokeJsFunction(data, "recorder.onPlayEnd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stopping and resetting leaves the player ready for the next setDataSource in playVoice.
        if (player != null) {
            player.stop();
            player.reset();
        }
    }

    /**
     * 获取当前播放时长
     * @return 当前播放时长
     */
    private long getPlaybackPosition() {
        // Position in ms, or 0 when no player has been created yet.
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 获取当前已录时长
     * @return 已录时长
     */
    private long getRecordingElapsed() {
        // Example: 5000 ms of closed pieces plus a piece started 2000 ms ago gives 7000.
        return System.currentTimeMillis() - recordStartTime + recordedDuration;
    }

    /**
     * 获取时隔
     * @param aPath 录音文件路径
     * @return 时隔
     */
    private long getVoiceDuration(String aPath) {
        // Measures a piece by preparing a temporary MediaPlayer on it. An empty path or any
        // exception falls back to the wall-clock time since recordStartTime.
        Logger.d(TAG, "getVoiceDuration IN");

        MediaPlayer mp = new MediaPlayer();
        String path = aPath;
        try {
            if (!TextUtils.isEmpty(path)) {
                // pauseRecord calls this before stopRecorder, so the file is measured while the
                // recorder still has it open.
                mp.setDataSource(path);
                mp.prepare();
            } else {
                Logger.d(TAG, "path非法 - " + path);
                // 时隔为当前时间与开始录音时间的差
                long times = System.currentTimeMillis() - recordStartTime;
                Logger.d(TAG, "getVoiceDuration OUT#2");
                return times;
            }
            // 通过MediaPlayer获取时隔
            Logger.d(TAG, "getVoiceDuration OUT#1");
            return mp.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "path非法 - " + path);
        }
        // Reached only when setDataSource or prepare threw, and gives the same wall-clock value as
        // the empty-path branch.
        long times = System.currentTimeMillis() - recordStartTime;
        Logger.d(TAG, "getVoiceDuration OUT#2");
        return times;
    }

    /**
     * Delegates unchanged to JsBaseModule; the upload runnables post their dialog work through
     * this method.
     */
    @Override
    protected void runOnUiThread2(Runnable runnable) {
        super.runOnUiThread2(runnable);
    }

    /**
     * 开启播放状态监听
     */
    private void startPlayingListener() {
        Logger.d(TAG, "startCallPlayingListener IN");
        // 取消之前的Timer, Task
        stopPlayingListener();

        playingTimer = new Timer();
        playingTask = new TimerTask() {

            @Override
            public void run() {
                try {
                    invokeJsFunction(URLEncoder.encode("" + getPlaybackPosition(), "UTF-8"), "recorder.onPlaying");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        };
        // The first tick comes after one second and the next ones every second after it, so no
        // onPlaying is sent at position 0.
        playingTimer.schedule(playingTask, 1000, 1000);
        Logger.d(TAG, "startCallPlayingListener OUT");
    }

    /**
     * 开启录音状态监听
     */
    private void startRecordingListener() {
        Logger.d(TAG, "startCallRecordingListener IN");
        stopRecordingListener();
        // 获得开始录制的时间
        recordStartTime = System.currentTimeMillis();
        recordingTimer = new Timer();
        recordingTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // The elapsed time in ms, sent as a URL-encoded decimal string.
                    invokeJsFunction(URLEncoder.encode("" + getRecordingElapsed(), "UTF-8"), "recorder.onRecording");
                    // 限制最长录制时间是一小时
                    if (getRecordingElapsed() > 3600000) {
                        // Runs on the Timer thread with an empty callback id; stopRecord cancels
                        // this same timer.
                        stopRecord("");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        };
        recordingTimer.schedule(recordingTask, 1000, 1000);
        Logger.d(TAG, "startCallRecordingListener OUT");
    }


    /**
     * 取消播放状态监听
     */
    private void stopPlayingListener() {
        Logger.d(TAG, "stopCallPlayingListener IN");
        // Nulling both fields lets the next start and releaseResources treat the listener as
        // stopped.
        if (playingTask != null) {
            playingTask.cancel();
            playingTask = null;
        }
        if (playingTimer != null) {
            playingTimer.cancel();
            playingTimer = null;
        }
        Logger.d(TAG, "stopCallPlayingListener OUT");
    }

    /**
     * 取消录音状态的监听
     */
    private void stopRecordingListener() {
        Logger.d(TAG, "stopCallRecordingListener IN");
        if (recordingTask != null) {
            recordingTask.cancel();
            recordingTask = null;
        }
        if (recordingTimer != null) {
            recordingTimer.cancel();
            recordingTimer = null;
        }
        Logger.d(TAG, "stopCallRecordingListener OUT");
    }

    /**
     * 停止录制后，增加当前录制文件作为片段，并增加到片段合成列表
     */
    private void addPieceToList() {
        Logger.d(TAG, "addVoicePieceToList IN");
        if (pieceList == null) {
            pieceList = new ArrayList<>();
        }
        // stopRecorder nulls the path, so a piece is added at most once after the recorder stops.
        if (!TextUtils.isEmpty(currentFilePath)) {
            pieceList.add(currentFilePath);
        }
        Logger.d(TAG, "addVoicePieceToList OUT");
    }

    /**
     * 删除已录音频文件
     */
    private void deleteRecordedPieces() {
        Logger.d(TAG, "deleteListRecord IN");
        // Only mergeAudioFiles calls this, after it has returned early on a null or empty list, so
        // pieceList is non-null here; files already gone are skipped.
        for (int i = 0; i < pieceList.size(); i++) {
            File file = new File(pieceList.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
        // Clearing the list means the next merge appends only the pieces recorded after this one.
        pieceList.clear();
        Logger.d(TAG, "deleteListRecord OUT");
    }

    /**
     * 启动录音
     */
    private void startRecorder() {
        Logger.d(TAG, "doStartRecord IN");
        // The recorder is reused through reset, which returns it to its idle state before it is
        // configured again.
        if (recorder == null) {
            recorder = new MediaRecorder();
        } else {
            recorder.reset();
        }
        // MediaRecorder needs this order: source, then format, then output file and encoder, then
        // prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        // Each piece is named after the current millis, for example cacheDir + "12345.amr".
        String currentDate = "" + System.currentTimeMillis();
        // Returning here leaves the recorder configured but not started and no timer running,
        // while the callers still send their callbacks.
        if (TextUtils.isEmpty(cacheDir)) {
            return;
        }
        currentFilePath = cacheDir + currentDate + ".amr";
        Logger.d(TAG, "当前录制文件 -" + currentDate);
        recorder.setOutputFile(currentFilePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            // On an IOException nothing is started and no timer runs, but currentFilePath keeps
            // the new path.
            recorder.prepare();
        } catch (IOException e) {
            Logger.e(TAG, "prepare() failed");
            return;
        }
        recorder.start();
        // The timer starts only after start has succeeded, and it sets recordStartTime for this
        // piece.
        startRecordingListener();
        this.recordPaused = false;
        this.voicePaused = false;
        Logger.d(TAG, "doStartRecord OUT");
    }

    /**
     * 0 to 100, written by UploadListener on the upload thread and read by the progress runnable
     * and reportProgress.
     */
    private int mUploadPercent;
    /**
     * True only after pauseVoice. resumeVoice uses it to choose between player.start and a fresh
     * playVoice, and startRecorder, stopRecorder and stopRecord clear it.
     */
    private boolean voicePaused = false;
    /**
     * Saved by uploadVoice together with uploadUrl, so the retry after a captcha check can start
     * the same upload again.
     */
    private String uploadLocalId;

    /**
     * Upload info held back while the progress dialog is showing, then reported by finishUpload or
     * UploadSuccessTask.
     */
    private JSONObject uploadResult;

    private String uploadUrl;

    /**
     * Handshake flag between the delayed finishUpload and UploadSuccessTask or UploadErrorTask.
     * Whichever runs first sets it to true, and whichever runs second closes the dialog.
     */
    private boolean mFinished = false;

    public void uploadInBackground(final String localId, final String callbackId, final String uploadUrl) {
        // Each call starts its own thread named "uploadVoice", which carries the id, callback and
        // URL it was given.
        Thread task = new Thread(new UploadTask(this, localId, callbackId, uploadUrl), "uploadVoice");
        task.start();
    }

    public void reportProgress(String localId, String callbackId) {
        try {
            // Sends the latest percent from UploadListener to the page together with the local id.
            String data = buildEncodedJson("localId", localId, "progress", mUploadPercent + "");
            doJsCallback(data, callbackId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 合成录音片段为一个文件
     */
    public void mergeAudioFiles(List aAudioFiles) {
        // Appends the pieces to cacheDir + localId + ".amr". In a new file the first existing
        // piece keeps its header and later pieces drop it. Example: pause after piece A writes A
        // whole; resume, then stop after piece B, finds the file existing and appends B without
        // its header.
        Logger.d(TAG, "mergeAllFiles IN");
        if (TextUtils.isEmpty(cacheDir)) {
            return;
        }
        File mergeFile = new File(cacheDir + localId + ".amr");
        boolean append = false;
        boolean aHasHead = true;
        FileOutputStream out = null;
        // A new file leaves append false, so the first piece written keeps its header.
        if (!mergeFile.exists()) {
            try {
                mergeFile.createNewFile();
                try {
                    out = new FileOutputStream(mergeFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        } else {
            try {
                //因为是合成音频，所以要在文件尾部追加，所以这里不是覆盖模式,append设置true
                out = new FileOutputStream(mergeFile, true);
                append = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // With nothing to merge the stream is closed, and no files are deleted.
        if (aAudioFiles == null || aAudioFiles.isEmpty()) {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        for (int i = 0; i < aAudioFiles.size(); i++) {
            String voiceFile = (String) aAudioFiles.get(i);
            File file = new File(voiceFile);
            Logger.d(TAG, "list的长度:" + aAudioFiles.size());
            if (!file.exists()) {
                Logger.d(TAG, "注意：list中文件不存在 -" + aAudioFiles.get(i));
                continue;
            }
            try {
                // 新建的合成文件写入第一个片段时保留文件头，其余片段跳过前6个字节的文件头
                FileInputStream fi = new FileInputStream(file);
                // The buffer is sized from available(), and each read writes that full size from
                // it.
                int size = fi.available();
                byte[] buffer = new byte[size];

                // Only the first piece written into a new file takes this branch, because aHasHead
                // turns false once it is written.
                if (!append && aHasHead) {
                    while (fi.read(buffer) != -1) {
                        aHasHead = false;
                        out.write(buffer, 0, size);
                    }

                } else {
                    while (fi.read(buffer) != -1) {
                        //跳过文件格式信息
                        out.write(buffer, 6, size - 6);
                    }
                }
                // Flushing after each piece makes mergeFile.length() in the log below include it.
                out.flush();
                fi.close();
                System.out.println("合成文件长度：" + mergeFile.length());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            out.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // After the merge the piece files are deleted, so the merged file is the only copy of the
        // audio.
        deleteRecordedPieces();
        Logger.d(TAG, "mergeAllFiles OUT");
    }

    public void reportUploadError(String callbackId, String msg) {
        // Upload errors use ret "4"; UploadTask uses "5" for a missing or empty file.
        reportUploadResult("4", callbackId, msg);
    }

    /**
     * 上传结果回调
     *
     * @param ret        错误码, ret=0表示成功, 其他表示失败
     * @param callbackId 回调id
     * @param msg        返回信息
     */
    public void reportUploadResult(String ret, String callbackId, String msg) {
        // The reply always carries ret, msg and an empty-string data, and the whole JSON is
        // URL-encoded for the callback.
        JSONObject result = new JSONObject();
        try {
            result.put("ret", ret);
            result.put("msg", msg);
            result.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d("upload", "ret:" + result);
        try {
            doJsCallback(URLEncoder.encode(result.toString(), "UTF-8"), callbackId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void reportUploadSuccess(String callbackId, JSONObject uploadInfo) {
        // The same shape as reportUploadResult, but with ret "0" and the server's upload info as
        // data.
        JSONObject result = new JSONObject();
        try {
            result.put("ret", "0");
            result.put("msg", "上传成功");
            result.put("data", uploadInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d("upload", "ret:" + result);
        try {
            doJsCallback(URLEncoder.encode(result.toString(), "UTF-8"), callbackId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * With ret 0 it returns the first element of the data array, and null when that array is
     * empty. For 50001 it starts a captcha check and returns null; any other ret shows a toast and
     * reports an error. A parse exception is only printed and gives null.
     */
    public JSONObject handleUploadResponse(final String callbackId, String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject resp = new JSONObject(response);
            int serverReturnCode = resp.getInt("ret");
            String msg = resp.optString("msg");
            if (serverReturnCode == 0) {
                JSONArray data = resp.getJSONArray("data");
                if (data.length() > 0) {
                    JSONObject uploadInfo = data.getJSONObject(0);
                    return uploadInfo;
                }
            } else if (serverReturnCode == 50001) {
                // Here data is read as a string and parsed as its own JSON object holding the
                // captcha fields.
                String verify = resp.optString("data");
                JSONObject verifyCode = new JSONObject(verify);
                Map<String, String> data = new HashMap<>();
                data.put("captchaId", verifyCode.optString("captchaId"));
                data.put("version", verifyCode.optString("version"));
                data.put("captchaInfo", verifyCode.optString("captchaInfo"));
                IdentifyCodeVerifier.VerifyCallback callback = new IdentifyCodeVerifier.VerifyCallback() {
                    @Override
                    public void onSuccess5() {
                        // The retry uses the saved uploadLocalId and uploadUrl, not the arguments
                        // of the upload that got this reply.
                        uploadInBackground(uploadLocalId, callbackId, uploadUrl);
                    }

                    @Override
                    public void onWarning(int state, String msg) {
                    }

                    @Override
                    public void onFailure(int code, String reason) {
                        // A failed check is reported to the page with ret "4" and the verifier's
                        // reason.
                        reportUploadError(callbackId, reason);
                    }
                };
                IdentifyCodeVerifier verifier = new IdentifyCodeVerifier(callback);
                verifier.verifyCode(data);
            } else {
                ToastUtil.showToast(msg);
                reportUploadError(callbackId, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 暂停录音，并将当前录音以本地文件形式缓存，返回录音的本地ID
     *
     * @param callbackId
     */
    public void pauseRecord(String callbackId) {
        Logger.d(TAG, "pauseRecord IN");
        this.paused = true;

        // Measured before stopRecorder while recordStartTime still belongs to this piece; example:
        // a piece of 3000 ms raises 5000 to 8000.
        long delta = getVoiceDuration(currentFilePath);
        recordedDuration += delta;
        addPieceToList();
        this.recordPaused = true;
        // The recorder stops before the merge below, so the piece file is complete when it is
        // appended.
        stopRecorder();
        stopRecordingListener();
        try {
            Logger.d(TAG, "pauseRecord call callback:" + localId);
            doJsCallback(URLEncoder.encode(localId, "UTF-8"), callbackId);
            invokeJsFunction(URLEncoder.encode("" + recordedDuration, "UTF-8"), "recorder.onRecordPause");
            // Merging at each pause makes the file named by localId playable and uploadable
            // mid-session, and it empties pieceList.
            mergeAudioFiles(pieceList);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "pauseRecord OUT");
    }

    /**
     * 暂停播放
     *
     * @param localId    录音的本地id
     * @param callbackId 回调id
     */
    public void pauseVoice(String localId, String callbackId) {
        Logger.d(TAG, "pauseVoice IN");
        // Needs a player created by playVoice. The position below is read while paused, so
        // onPlayPause carries where playback stopped.
        player.pause();
        this.voicePaused = true;
        try {
            doJsCallback(URLEncoder.encode("" + localId, "UTF-8"), callbackId);
            String milliSeconds = getPlaybackPosition() + "";
            String data = buildEncodedJson("localId", localId, "milliseconds", milliSeconds);
            invokeJsFunction(data, "recorder.onPlayPause");
            // With the timer stopped, no onPlaying is sent while paused.
            stopPlayingListener();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "pauseVoice OUT");
    }

    /**
     * 播放录音
     *
     * @param localId    录音的本地id
     * @param callbackId 回调id
     */
    public void playVoice(String localId, String callbackId) {
        Logger.d(TAG, "playVoice IN");
        // The page may pass the literal "undefined"; the id of the last recording is used instead.
        if ("undefined".equals(localId)) {
            Logger.d(TAG, "localId is undefined");
            localId = this.localId;
        }

        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.reset();
        }
        // A final copy is needed because localId is reassigned above and the anonymous listener
        // must capture a fixed value.
        final String playingId = localId;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Natural completion goes through onPlaybackEnded, which sends onPlayEnd and
                // resets the player.
                onPlaybackEnded(playingId);
            }
        });

        // A failure to load or start is only logged; the callback and onPlayStart below are sent
        // either way.
        if (!TextUtils.isEmpty(cacheDir)) {
            String path = cacheDir + localId + ".amr";
            try {
                player.setDataSource(path);
                player.prepare();
                player.start();
            } catch (Exception e) {
                Logger.e(TAG, "播放失败");
            }
        }
        try {
            doJsCallback(URLEncoder.encode("" + localId, "UTF-8"), callbackId);
            // The total length in ms of the loaded file.
            String milliSeconds = player.getDuration() + "";
            String data = buildEncodedJson("localId", localId, "milliseconds", milliSeconds);
            invokeJsFunction(data, "recorder.onPlayStart");
            startPlayingListener();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "playVoice OUT");
    }

    /**
     * 恢复录音，继续录制新的录音片段
     *
     * @param localId
     * @param callbackId
     */
    public void resumeRecord(String localId, String callbackId) {
        Logger.d(TAG, "resumeRecord IN");
        // 兼容错误的参数
        if ("undefined".equals(localId)) {
            Logger.d(TAG, "localId is undefined");
            localId = this.localId;
        }
        // startRecorder opens a new piece file. recordedDuration is kept, so onRecording continues
        // from the total recorded so far.
        this.recordPaused = false;
        startRecorder();
        try {
            doJsCallback(URLEncoder.encode("" + localId, "UTF-8"), callbackId);
            // Reports the duration of the closed pieces, not counting the new piece.
            invokeJsFunction(URLEncoder.encode("" + this.recordedDuration, "UTF-8"), "recorder.onRecordResume");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "resumeRecord OUT");
    }

    /**
     * 恢复播放
     *
     * @param localId
     * @param callbackId
     */
    public void resumeVoice(String localId, String callbackId) {
        Logger.d(TAG, "resumeVoice IN");
        // Only a pause made by pauseVoice resumes at the same position; otherwise playVoice
        // reloads the file and starts from the beginning.
        if (voicePaused) {
            player.start();
            try {
                doJsCallback(URLEncoder.encode("" + localId, "UTF-8"), callbackId);
                String milliSeconds = getPlaybackPosition() + "";
                String data = buildEncodedJson("localId", localId, "milliseconds", milliSeconds);
                invokeJsFunction(data, "recorder.onPlayResume");
                startPlayingListener();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            playVoice(localId, callbackId);
        }
        Logger.d(TAG, "resumeVoice OUT");
    }

    /**
     * 开始录音，一直录制直到调用stopRecord为止
     *
     * @param callbackId
     */
    public void startRecord(String callbackId) {
        boolean canRecord = false;
        Activity activity = BaseApplication.getTopActivity();
        // Recording is allowed only when the top activity implements PermissionRequest2 and
        // hasPermissionAndRequest returns true. Any exception leaves canRecord false, and then
        // nothing is sent to the page.
        if (activity instanceof IMainFunctionAction.PermissionRequest2) {
            try{
                Map<String, Integer> permissions = new HashMap<String, Integer>() {{
                    put("android.permission.RECORD_AUDIO", R.string.host_deny_perm_record);
                }};
                canRecord = ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction()
                        .hasPermissionAndRequest(activity, (IMainFunctionAction.PermissionRequest2) activity, permissions);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (canRecord) {
            Logger.d(TAG, "startRecord IN");
            // Set in the constructor; when it is false the user sees the SD card message and no
            // recording starts.
            if (!this.cacheDirReady) {
                reportEvent("创建缓存目录失败，请检查SD卡是否已准备好！");
                return;
            }
            localId = String.valueOf(System.currentTimeMillis());
            localId = "x" + localId;
            Logger.d(TAG, "当前录音LocalId - " + localId);
            // The duration starts again from 0; pieceList is left as it is, since each merge
            // already clears it.
            recordedDuration = 0;
            startRecorder();
            try {
                // The start callback carries an empty string, and onRecordStart reports 0 ms.
                doJsCallback(URLEncoder.encode("", "UTF-8"), callbackId);
                invokeJsFunction(URLEncoder.encode("0", "UTF-8"), "recorder.onRecordStart");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Logger.d(TAG, "startRecord OUT");
    }

    /**
     * 停止录音
     *
     * @param callbackId
     */
    public void stopRecord(String callbackId) {
        Logger.d(TAG, "stopRecord IN");
        // Three cases: paused and still paused means the pieces were already merged at the pause;
        // paused and then resumed adds the running piece; never paused adds the single piece.
        this.voicePaused = false;
        stopRecordingListener();
        // Returns before any callback is sent when there is no cache directory.
        if (TextUtils.isEmpty(cacheDir)) {
            return;
        }
        if (paused) {
            if (!this.recordPaused) {
                // 最后一段
                addPieceToList();
                // The running piece is added before stopRecorder, because stopRecorder nulls
                // currentFilePath.
                stopRecorder();
                Logger.d(TAG, "is not in the Pause:" + pieceList.size());
            }
            paused = false;
            this.recordPaused = false;
        } else {
            addPieceToList();
            if (currentFilePath != null) {
                stopRecorder();
            }
        }
        try {
            doJsCallback(URLEncoder.encode(localId, "UTF-8"), callbackId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a pause with no resume the list is empty here, so the merge only opens and closes
        // the file.
        mergeAudioFiles(pieceList);
        Logger.d(TAG, "stopRecord OUT");
    }

    /**
     * 停止播放
     *
     * @param localId    录音的本地id
     * @param callbackId 回调id
     */
    public void stopVoice(String localId, String callbackId) {
        Logger.d(TAG, "stopVoice IN - " + localId);
        // Sends onPlayEnd as well, so a manual stop raises the same event as reaching the end.
        onPlaybackEnded(localId);
        try {
            doJsCallback(URLEncoder.encode(localId, "UTF-8"), callbackId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (player != null && player.isPlaying()) {
            player.stop();
            player.reset();
        }
        Logger.d(TAG, "stopVoice OUT");
    }

    public void uploadVoice(String localId, String uploadUrl, final String showProgress, final String callbackId) {
        Logger.d("upload", "uploadVoice IN - " + localId);
        // Clears any result held back from an earlier upload before this one starts.
        uploadResult = null;
        // The literal "undefined" id ends the call with no callback to the page.
        if ("undefined".equals(localId)) {
            Logger.d(TAG, "localId is undefined");
            Logger.d("upload", "uploadVoice OUT#1");
            return;
        }

        if (TextUtils.isEmpty(uploadUrl) || "undefined".equals(uploadUrl)) {
            Logger.d(TAG, "uploadUrl is null");
            Logger.d("upload", "uploadVoice OUT#2");
            // A missing URL falls back to the configured upload address plus "dtres/audio/upload".
            uploadUrl = ServerUrlConfig.getInstanse().getUploadNetAddress() + "dtres/audio/upload";
        }
        if (!NetworkType.isConnectTONetWork(BaseApplication.getMyApplicationContext())) {
            reportUploadError(callbackId, "网络连接异常");
            Logger.d("upload", "uploadVoice OUT#3");
            return;
        }
        try {
            Logger.d("upload", "showProgress:" + showProgress);
            if (TextUtils.equals("1", showProgress)) {
                runOnUiThread2(new Runnable() {

                    // Called once by the one-second delay. If the upload side has not finished, it
                    // only sets the flag; otherwise it closes the dialog and reports any held
                    // result.
                    private void finishUpload(String callbackId1) {
                        if (!mFinished) {
                            mFinished = true;
                            return;
                        }

                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog = null;
                        }
                        if (uploadResult != null) {
                            reportUploadSuccess(callbackId1, uploadResult);
                        }
                    }

                    @Override
                    public void run() {
                        final String callbackId1 = callbackId;
                        progressDialog = new HorizontalProgressDialog(host.getActivity());
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.setTitle("声音上传中...");
                        progressDialog.show();
                        // Reset each time the dialog opens, so a new upload waits for both of its
                        // own events.
                        mFinished = false;
                        // The dialog stays up for at least one second before finishUpload may
                        // close it.
                        runDelayed(() -> finishUpload(callbackId1), 1000);
                    }
                });
            }
            this.uploadLocalId = localId;
            this.uploadUrl = uploadUrl;
            // The upload thread starts right after the dialog is posted, so the dialog and the
            // upload run at the same time.
            uploadInBackground(localId, callbackId, uploadUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d("upload", "uploadVoice OUT");
    }

    public void resetPlayer() {
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                // Pauses the app's shared player on the UI thread.
                PlayerManager.getInstance(context).pause(60122);
            }
        });
    }

    public void playIfCurrent(final String dataId) {
        runOnUiThread2(new Runnable() {
            @Override
            public void run() {
                System.out.println("audioPlay");
                PlayerManager manager = PlayerManager.getInstance(context);
                PlayableModel sound = manager.getCurrentSound();

                // Playback resumes only when the current sound's data id, as a string, equals
                // dataId; for example "42" matches a data id of 42.
                if (!TextUtils.isEmpty(dataId) && sound != null && dataId.equals("" + sound.getDataId())) {
                    manager.play();
                }
            }
        });
    }

    private boolean cacheDirReady = false;

    private static boolean isUploadHost(String url) {
        // Case-insensitive host comparison with the configured upload address; a URL with no host
        // gives false.
        String host = Uri.parse(url).getHost();
        String expected = Uri.parse(ServerUrlConfig.getInstanse().getUploadNetAddress()).getHost();
        return host != null && host.equalsIgnoreCase(expected);
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        // Stops any recording first, then releases the recorder. The player is only stopped and
        // reset, and both timers are cancelled.
        stopRecorder();
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (player != null) {
            player.stop();
            player.reset();
        }

        if (recordingTimer != null) {
            recordingTimer.cancel();
            recordingTimer = null;
        }

        if (playingTimer != null) {
            playingTimer.cancel();
            playingTimer = null;
        }
    }

    public void stopRecorder() {
        Logger.d(TAG, "doStopRecord IN");
        try {
            this.voicePaused = false;
            if (recorder != null) {
                // The error listener is cleared before stop. If stop throws IllegalStateException,
                // currentFilePath keeps its value.
                recorder.setOnErrorListener(null);
                recorder.stop();
                recorder.reset();
            }
            currentFilePath = null;
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }
        Logger.d(TAG, "doStopRecord OUT");
    }

    /**
     * Runs on the "uploadVoice" thread. It uploads cacheDir + localId + ".amr" and sends the reply
     * to the module's report methods.
     */
    class UploadTask implements Runnable {
        private final VoiceRecorderModule module;
        private final String localId;
        private final String callbackId;
        private final String uploadUrl;

        UploadTask(VoiceRecorderModule module, String localId, String callbackId, String uploadUrl) {
            this.module = module;
            this.localId = localId;
            this.callbackId = callbackId;
            this.uploadUrl = uploadUrl;
        }

        @Override
        public void run() {
            // An empty cache directory ends the task with no callback.
            if (TextUtils.isEmpty(this.module.cacheDir)) {
                return;
            }
            final String uploadName = this.module.cacheDir + this.localId + ".amr";
            File uploadFile = new File(uploadName);
            // A missing or empty file reports ret "5", and execution continues to the upload
            // below.
            if (!uploadFile.exists() || uploadFile.length() == 0) {
                this.module.reportUploadResult("5", this.callbackId, "文件异常");
            }
            String response = null;
            try {
                String url = this.uploadUrl;
                // callerSource is always added. The uid & token pair is added only when logged in
                // and the URL's host matches the configured upload host.
                url = MediaPicker.appendParam(url, "callerSource", "hotline");
                if (UserInfoManager.isLoggedIn() && isUploadHost(url)) {
                    url = MediaPicker.appendParam(url, "token", UserInfoManager.getCurrentInstance().awaitLoginInfo().getUid() + "&" + UserInfoManager.getCurrentInstance().awaitLoginInfo().getToken());
                }
                Logger.d("upload", "finalUrl:" + this.uploadUrl);
                // Blocks this thread until the upload returns. A FileNotFoundException leaves
                // response null, which is then reported as a server error.
                response = UploadErrorLogger.uploadFiles(url, UploadType.TYPE_ADUIO, new UploadListener(this), uploadName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(response)) {
                this.module.reportUploadError(this.callbackId, "服务器返回异常");
                Logger.d("upload", "uploadVoice OUT#4");
                return;
            }

            Logger.d(TAG, "上传返回结果 - " + response);
            // handleUploadResponse may already have reported an error or started a captcha check;
            // a null result sends nothing more here.
            JSONObject uploadInfo = this.module.handleUploadResponse(this.callbackId, response);
            if (uploadInfo != null) {
                // With no dialog, or one that is already closed, success is reported at once;
                // otherwise the result waits for the dialog handshake.
                if (this.module.progressDialog == null || !this.module.progressDialog.isShowing()) {
                    this.module.reportUploadSuccess(this.callbackId, uploadInfo);
                    this.module.uploadResult = null;
                } else {
                    this.module.uploadResult = uploadInfo;
                }
            }
        }
    }

    class UploadListener implements UploadCallback {
        private final UploadTask task;

        UploadListener(UploadTask task) {
            this.task = task;
        }

        @Override
        public void onProgress(long current, long max) {
            Logger.d("upload", "onProgress:" + current + "/" + max);
            // Example: 512 of 2048 gives 25. With max 0 the division gives NaN, which casts to 0,
            // or infinity, which casts to Integer.MAX_VALUE.
            this.task.module.mUploadPercent = (int) (((double) current / (double) max) * 100d);
            Logger.d("upload", "mUploadPercent:" + this.task.module.mUploadPercent);

            // The dialog is updated through runOnUiThread2 because this callback comes from the
            // upload side.
            this.task.module.runOnUiThread2(new UploadProgressTask(this));
        }

        @Override
        public void onSuccess() {
            Logger.d("upload", "onSuccess");
            this.task.module.runOnUiThread2(new UploadSuccessTask(this));
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            Logger.d("upload", "onError:" + errorCode + ":" + errorMessage);
            this.task.module.runOnUiThread2(new UploadErrorTask(this));
        }
    }

    class UploadProgressTask implements Runnable {
        final UploadListener listener;

        UploadProgressTask(UploadListener uploadListener) {
            this.listener = uploadListener;
        }

        @Override
        public void run() {
            // Without a dialog (showProgress not "1") the percent is only stored.
            if (this.listener.task.module.progressDialog != null) {
                this.listener.task.module.progressDialog.setProgress(this.listener.task.module.mUploadPercent);
            }
        }
    }

    class UploadSuccessTask implements Runnable {
        private final UploadListener listener;

        UploadSuccessTask(UploadListener uploadListener) {
            this.listener = uploadListener;
        }

        @Override
        public void run() {
            if (this.listener.task.module.progressDialog == null) {
                return;
            }
            // If the one-second delay has already passed, this run closes the dialog; otherwise it
            // sets the flag and finishUpload closes it.
            if (this.listener.task.module.mFinished) {
                this.listener.task.module.progressDialog.cancel();
                this.listener.task.module.progressDialog = null;
                // If UploadTask has not stored the result yet, nothing is reported here;
                // UploadTask then finds progressDialog null and reports directly.
                if (this.listener.task.module.uploadResult != null) {
                    this.listener.task.module.reportUploadSuccess(this.listener.task.callbackId, this.listener.task.module.uploadResult);
                }
                return;
            }
            this.listener.task.module.mFinished = true;
        }
    }

    class UploadErrorTask implements Runnable {
        private final UploadListener listener;

        UploadErrorTask(UploadListener uploadListener) {
            this.listener = uploadListener;
        }

        @Override
        public void run() {
            // This runnable only closes the dialog through the same handshake and sends nothing to
            // the page.
            if (this.listener.task.module.progressDialog == null) {
                return;
            }
            if (this.listener.task.module.mFinished) {
                this.listener.task.module.progressDialog.cancel();
                this.listener.task.module.progressDialog = null;
                return;
            }
            this.listener.task.module.mFinished = true;
        }
    }
}
