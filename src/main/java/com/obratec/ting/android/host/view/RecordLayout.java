/*
 * A voice-comment recorder widget. Once the chat bundle is installed it gets an m4a recorder from
 * that bundle and records into a UUID-named file under recordDir. The user can then play, pause,
 * delete or save the clip. Clicks on the record button are routed by the integer state field (0
 * idle, 1 recording, 2 ready to play, 3 playing, 4 paused) to toggleRecord, stopRecordingIfActive,
 * startPlayback, restorePlayState or restorePauseState, while recorder and AudioPlayer callbacks
 * move the state forward. A take ends on a tap or automatically at 20 seconds, validateRecording
 * drops takes under 5 whole seconds, and the host hears every outcome through the ActionListener
 * and must call reset or release to stop audio, timers and the wave animation.
 */
package com.obratec.ting.android.host.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.async.TaskScheduler;
import app.core.AudioPlayer;
import app.router.BundleRouter;
import app.stats2.ToastUtil;
import callback.ActionListener;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.AnimatedImageLoader;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.action.chat.IChatFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class RecordLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Built once at class load from the application's internal files directory; toggleRecord
     * appends a random UUID plus .m4a, so every take gets its own file inside this folder.
     */
    public static String recordDir = BaseApplication.getMyApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "voice_comment";

    public RecordLayout(@NonNull Context context) {
        this(context, null);
    }

    public RecordLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private ImageView leftWave;
    private ImageView rightWave;
    private CountdownRingView countdownView;
    private ImageView recordBtn;
    private TextView hintText;
    private TextView timeText;//录音时长
    private ImageView deleteBtn;
    private ImageView saveBtn;
    /**
     * Read once at the end of initView and afterwards changed only by the permission callback;
     * while false, a record tap asks for permission instead of recording, so the user has to tap
     * again after granting.
     */
    private boolean hasPermission = false;//录音权限
    /**
     * Set by the recorder's onStart callback and cleared when a take finishes, is saved or fails;
     * reset uses it to choose stop over cancel, and toggleRecord uses it to choose between
     * stopping and preparing a new take.
     */
    private boolean recording = false;//是否正在录音
    private ActionListener recordListener;
    /**
     * 录音相关
     */
    private Timer timer;//计时任务
    /**
     * Created in the playback onStart callback and cleared by cancelTimers; a cancelled
     * java.util.Timer can never schedule again, so each playback builds a fresh Timer and task
     * pair.
     */
    private TimerTask timerTask;//计时task
    /**
     * Whole seconds of the last finished take, truncated from milliseconds (7890 ms gives 7); it
     * is also the value reported to the listener on save.
     */
    private int recordSeconds;
    private IChatFunctionAction.M4aRecorder recorder;
    private FrameSequenceDrawable gifDrawable;
    /**
     * Empty until onFinishedWithDuration supplies the recorded file; validateRecording returns
     * early while it is still empty.
     */
    private String filePath = "";//文件路径
    /**
     * Only onClick reads it; toggleRecord writes 1, validateRecording and onComplete write 2,
     * playback start and resume write 3, pause writes 4, and reset and onError write 0.
     */
    private int state = 0; //0:点击录音 1:停止  2:准备播放  3:播放  4:停止播放


    /**
     * The chat bundle callback is registered before the layout is inflated; recorder exists only
     * after a matching install callback, so until then a record tap shows the not-initialized
     * toast.
     */
    private void initView() {
        BundleRouter.getActionByCallback("chat", new BundleRouter.InstallCallback() {
            @Override
            public void onInstallSuccess(BundleModel model) {
                // Install callbacks for any bundle other than the configured chat bundle are
                // ignored.
                if (TextUtils.equals(Configure.chatBundleModel.bundleName, model.bundleName)) {
                    try {
                        // Recorder creation errors are only printed, leaving recorder null, and
                        // every later use checks for null first.
                        recorder = ((ChatActionRouter) BundleRouter.getActionRouter("chat")).getChatFunctionAction().getM4aRecorder(getContext(), 64000, 16000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (recorder != null) {
                        recorder.start(new IChatFunctionAction.RecorderCallback() {
                            @Override
                            public void onStart() {
                                recording = true;
                                if (recordListener != null) {
                                    recordListener.onStart();
                                }
                            }

                            @Override
                            public void onFinishedWithDuration(String path, long recordedDuration) {
                                recording = false;
                                // The cast applies before the division, so milliseconds are
                                // truncated to whole seconds: 5999 ms becomes 5 and passes the
                                // minimum, while 4999 ms becomes 4 and is rejected.
                                recordSeconds = (int) recordedDuration / 1000;//毫秒，转秒
                                filePath = path;
                                // validateRecording either rejects a short take or switches to the
                                // ready-to-play state.
                                validateRecording();
                            }

                            @Override
                            public void onFileSaved(String path) {
                                // This path is handled as a discard: the saved file is deleted and
                                // the listener is told the take was cancelled.
                                recording = false;
                                recordBtn.setImageResource(DrawableIds.host_ic_record_play);
                                hintText.setVisibility(View.VISIBLE);
                                hintText.setText("点击录音(最少5″)");
                                long totalTime = 0;
                                long currentTime = 0;
                                // Zero for both arguments resets the elapsed-time text to 0″.
                                updateCountdown(currentTime, totalTime);
                                File file = new File(path);
                                if (file.exists()) {
                                    file.delete();
                                }
                                if (recordListener != null) {
                                    recordListener.onCancel();
                                }
                            }

                            @Override
                            public void onProgress(long duration) {
                                // Shows elapsed seconds and, from 15000 ms on, the seconds left
                                // before the 20 s cap; the second argument is never read by
                                // updateCountdown.
                                updateCountdown(duration, 0);
                                // At 20000 ms toggleRecord still sees recording as true, so it
                                // stops the recorder and disables the button.
                                if (duration >= 20000) {
                                    //自动结束
                                    toggleRecord();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                Logger.i("RecordLayout", "IRecordStateListener, onError errorMsg = " + msg);
                                if (recordListener != null) {
                                    recordListener.onCancel();
                                }
                                // Dropping to state 0 makes the next tap start a new take; resetUi
                                // also fires onFinish after the onCancel above.
                                state = 0;
                                resetUi();
                                ToastUtil.showFailToast("录音出错，请稍后再试");
                            }
                        });
                    }
                }
            }

            @Override
            public void onLocalInstallError(Throwable e, BundleModel model) {

            }
        }, true, 1);

        // Passing this layout as root attaches the inflated children to it, so view is this layout
        // and the lookups below search its children.
        View view = View.inflate(getContext(), R.layout.host_layout_record, this);
        leftWave = (ImageView) view.findViewById(R.id.host_iv_left_wave);
        rightWave = (ImageView) view.findViewById(R.id.host_iv_right_wave);
        countdownView = (CountdownRingView) view.findViewById(R.id.host_view_count_down);
        recordBtn = (ImageView) view.findViewById(R.id.host_topic_btn_record);
        hintText = (TextView) view.findViewById(R.id.host_record_hint);
        timeText = (TextView) view.findViewById(R.id.host_topic_record_time);
        deleteBtn = (ImageView) view.findViewById(R.id.host_iv_delete_record);
        saveBtn = (ImageView) view.findViewById(R.id.host_iv_save_record);
        // Clears the elapsed time to 0″ before any recording exists.
        updateCountdown(0, 0);
        recordBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED ? true : false;
    }

    /**
     * Permission checks go through the main bundle's function action and need the top activity to
     * implement PermissionRequest2; with no such activity, or if the router call throws, the
     * callback gets onDenied straight away.
     */
    private void requestPermissions(Map<String, Integer> permissions, IMainFunctionAction.PermissionCallback callback) {

        Activity activity = BaseApplication.getTopActivity();
        if (activity != null && activity instanceof IMainFunctionAction.PermissionRequest2) {
            try {
                ((MainActionRouter) BundleRouter.getActionRouter("main")).getFunctionAction()
                        .checkPermission(activity, (IMainFunctionAction.PermissionRequest2) activity, permissions, callback);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onDenied(permissions);
            }
        } else {
            callback.onDenied(permissions);
        }
    }

    /**
     * 释放资源，结束录音
     */
    public void release() {
        // reset first stops any take, playback and timer; the recorder is then released and
        // nulled, so later record taps take the not-initialized toast branch while it stays null.
        reset();
        if (recorder != null) {
            Logger.i("RecordLayout", "释放Recorder");
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Restores the idle look without touching recorder, player or state, so callers pair it with
     * reset or set state themselves as onError does; it notifies onFinish whenever a listener is
     * set.
     */
    public void resetUi() {
        recording =false;
        recordBtn.setEnabled(true);
        recordBtn.setImageResource(DrawableIds.host_ic_record_start);
        countdownView.resetCountdown();
        saveBtn.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
        hintText.setText("点击录音(最少5″)");
        hintText.setTextColor(ContextCompat.getColor(getContext(), HostColorIds.host_color_393942));
        updateCountdown(0, 0);
        if (recordListener != null) {
            recordListener.onFinish();
        }
    }

    public void onRecordClick() {
        toggleRecord();
    }

    public void startWaveAnimation() {
        // The wave GIF is decoded once and a single drawable is shared by both wave views, so
        // starting or stopping it affects both sides together.
        if (gifDrawable == null) {
            AnimatedImageLoader.decodeResource(getContext().getResources(), DrawableIds.host_ic_gray_wave, new AnimatedImageLoader.DecodeCallback() {
                @Override
                public void onFrameReady(FrameSequenceDrawable d) {
                    if (d != null) {
                        gifDrawable = d;
                        gifDrawable.stop();
                        leftWave.setImageDrawable(gifDrawable);
                        rightWave.setImageDrawable(gifDrawable);
                        gifDrawable.setLoopBehavior(2);
                        gifDrawable.start();
                    } else {
                        // If decoding fails the static image is shown and gifDrawable stays null,
                        // so the next call tries decoding again.
                        leftWave.setImageResource(DrawableIds.host_ic_gray_wave);
                        rightWave.setImageResource(DrawableIds.host_ic_gray_wave);
                    }
                }
            });
        } else {
            // Stop followed by start restarts the already decoded animation.
            gifDrawable.stop();
            gifDrawable.start();
        }
    }

    /**
     * Returns to state 0 and stops player, recorder, timers and animation but leaves the UI as it
     * is; delete and the short-take path call resetUi afterwards.
     */
    public void reset() {
        state = 0;
        AudioPlayer.getInstance().stop();
        if (recorder != null) {
            // An active take is stopped; an idle recorder is cancelled instead.
            if (recording) {
                Logger.i("RecordLayout", "停止录音");
                recorder.stop();
            } else {
                Logger.i("RecordLayout", "取消录音");
                recorder.cancel();
            }
        }
        cancelTimers();
        stopWaveAnimation();
    }

    /**
     * Used for taps in state 1; unlike toggleRecord it leaves the record button enabled.
     */
    public void stopRecordingIfActive() {
        if (recorder != null && recording) {
            recorder.stop();
        }
    }

    public void stopWaveAnimation() {
        if (gifDrawable == null) {
            leftWave.setImageResource(DrawableIds.host_ic_gray_wave);
            rightWave.setImageResource(DrawableIds.host_ic_gray_wave);
        } else {
            gifDrawable.stop();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.host_topic_btn_record) {
            if (state == 0) {
                onRecordClick();
            } else if (state == 1) {
                stopRecordingIfActive();
            } else if (state == 2) {
                startPlayback();
            } else if (state == 3) {
                restorePlayState();
            } else if (state == 4) {
                //继续播放
                restorePauseState();
            }
        } else if (v.getId() == R.id.host_iv_delete_record) {
            reset();
            resetUi();
        } else if (v.getId() == R.id.host_iv_save_record) {
            // reset stops playback, timers and animation and sets state 0; validateRecording then
            // reapplies state 2 for a valid take before onSucceeded reports the path and whole
            // seconds.
            reset();
            validateRecording();
            if (recordListener != null) {
                recordListener.onSucceeded(filePath, recordSeconds);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops recording, playback and the timer when the view leaves its window; the recorder
        // itself is kept until release.
        reset();
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Logger.i("RecordLayout", "onWindowFocusChanged hasWindowFocus = " + hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setRecordListener(ActionListener recordListener) {
        this.recordListener = recordListener;
    }

    @SuppressLint("SetTextI18n")
    private void validateRecording() {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (recordSeconds < 5) {
            ToastUtil.showFailToast("录音不能低于5″");
            if (recordListener != null) {
                recordListener.onCancel();
            }
            reset();
            resetUi();
            return;
        }
        if (recordListener != null) {
            recordListener.onFailed(filePath, recordSeconds);
        }
        recordBtn.setEnabled(true);
        recordBtn.setImageResource(DrawableIds.host_ic_record_play);
        countdownView.stopCountdown();
        hintText.setVisibility(VISIBLE);
        hintText.setTextColor(ContextCompat.getColor(getContext(), HostColorIds.host_color_acacaf));
        hintText.setText("点击播放");
        saveBtn.setVisibility(VISIBLE);
        deleteBtn.setVisibility(VISIBLE);
        timeText.setText(recordSeconds + "″");
        state = 2;
        stopWaveAnimation();
    }

    /**
     * With a recorder, a tap either stops the running take and disables the button, which
     * validateRecording or resetUi later enable again, or, when idle and permitted, sets a fresh
     * output path and switches the UI to state 1. Without permission it only asks for it, and
     * without a recorder it shows a toast.
     */
    private void toggleRecord() {
        if (recorder != null) {
            if (recording) {
                recorder.stop();
                recordBtn.setEnabled(false);
            } else {
                if (hasPermission) {
                    recordBtn.setEnabled(true);
                    recorder.setOutputPath(recordDir + File.separator + UUID.randomUUID().toString() + ".m4a");
                    recordBtn.setImageResource(DrawableIds.host_ic_record_stop);
                    hintText.setVisibility(VISIBLE);
                    hintText.setText("录音中");
                    hintText.setTextColor(ContextCompat.getColor(getContext(), HostColorIds.host_color_acacaf));
                    state = 1;
                    countdownView.startCountdown();
                    startWaveAnimation();
                } else {
                    // The map pairs the permission with its rejection message resource; the
                    // callback only updates hasPermission, so recording does not begin until the
                    // next tap.
                    requestPermissions(new LinkedHashMap<String, Integer>() {
                        {
                            put(Manifest.permission.RECORD_AUDIO, R.string.host_record_permission_reject);
                        }
                    }, new IMainFunctionAction.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            hasPermission = true;
                        }

                        @Override
                        public void onDenied(Map<String, Integer> missPermissions) {
                            hasPermission = false;
                        }
                    });
                }
            }
        } else {
            ToastUtil.showFailToast("录音未初始化～");
        }
    }

    /**
     * Plays filePath through the shared AudioPlayer. onStart starts a progress timer every 500 ms
     * and enters state 3, and onComplete returns to state 2, cancels the timer and stops the
     * waves.
     */
    private void startPlayback() {
        AudioPlayer.getInstance().play(filePath, new AudioPlayer.PlaybackCallback() {
            @Override
            public void onStart() {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The position is read on the Timer's background thread, and the view
                        // update is posted to the main handler because Android views may only be
                        // changed on the UI thread.
                        final int position = AudioPlayer.getInstance().getCurrentPosition();
                        TaskScheduler.mainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                updateCountdown(position, recordSeconds);
                            }
                        });
                    }
                };
                timer = new Timer();
                timer.schedule(timerTask, 0, 500);//启动计时器,每隔500毫秒执行一次task的run方法
                state = 3;
                recordBtn.setImageResource(DrawableIds.host_ic_record_pause);
                hintText.setText("点击停止");
                hintText.setTextColor(ContextCompat.getColor(getContext(), HostColorIds.host_color_acacaf));
                startWaveAnimation();
            }

            @Override
            public void onComplete() {
                state = 2;
                recordBtn.setImageResource(DrawableIds.host_ic_record_play);
                hintText.setText("点击播放");
                hintText.setTextColor(ContextCompat.getColor(getContext(), HostColorIds.host_color_acacaf));
                updateCountdown(recordSeconds, recordSeconds);
                cancelTimers();
                stopWaveAnimation();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onStop() {
            }
        });
    }

    /**
     * Pauses playback from state 3; state and UI change only when AudioPlayer reports that the
     * pause succeeded.
     */
    private void restorePlayState() {
        if (AudioPlayer.getInstance().pause()) {
            state = 4;
            recordBtn.setImageResource(DrawableIds.host_ic_record_play);
            hintText.setText("点击播放");
            hintText.setTextColor(ContextCompat.getColor(getContext(), HostColorIds.host_color_acacaf));
            stopWaveAnimation();
        }
    }

    /**
     * Resumes from state 4; like the pause path, it changes state only when resume returns true.
     */
    private void restorePauseState() {
        if (AudioPlayer.getInstance().resume()) {
            state = 3;
            recordBtn.setImageResource(DrawableIds.host_ic_record_pause);
            hintText.setText("点击停止");
            hintText.setTextColor(ContextCompat.getColor(getContext(), HostColorIds.host_color_acacaf));
            startWaveAnimation();
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateCountdown(long currentTime, long totalTime) {
        timeText.setText(currentTime / 1000 + "″");
        long secondsLeft = 20 - currentTime / 1000;
        if (secondsLeft <= 5) {
            hintText.setTextColor(ContextCompat.getColor(getContext(), HostColorIds.host_color_F54A45));
            hintText.setText(secondsLeft + "″后自动停止录音");
        }
    }

    /**
     * Both objects are cancelled and nulled, so reset and onComplete can call this repeatedly and
     * the next playback creates new ones.
     */
    private void cancelTimers() {
        Logger.i("RecordLayout", "停止时间显示定时器");
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
