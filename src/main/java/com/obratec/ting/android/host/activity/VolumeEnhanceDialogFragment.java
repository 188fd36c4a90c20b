/*
 * Floating volume panel for the music stream that, on the speaker (no wired headset and no
 * Bluetooth headset or A2DP link), lets the user go past the system maximum by up to maxEnhance
 * extra steps, passed on as gain through PlayerManager.setVolumeGain. Volume keys, seek-bar drags
 * and headset broadcasts all change the shared fields (enhancing, autoMax, extraVolume,
 * headsetUnplugged) and then call refreshVolumeUi, which redraws the bar, icon and labels and
 * restarts the DISMISS_DELAY_MS auto-dismiss timer. init runs in onCreate, before onCreateView, so
 * maxVolume and headsetUnplugged are known when the bar range is set. On dismiss the current state
 * goes to the listener, and restoreState can feed it back into a new instance.
 */
package com.obratec.ting.android.host.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.async.TaskScheduler;
import app.config.keys.PrefKeys;
import app.stats2.DensityUtils;
import player.PlayerManager;
import app.storage2.MmkvUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.fragment.other.BaseDialogFragment;
import com.obratec.ting.android.host.view.other.MultiColorSeekBar;
import com.obratec.ting.android.host.view.other.RichSeekBar;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.util.Locale;

/**
 * 音量增强窗口
 */
@SuppressLint("WrongConstant")
public class VolumeEnhanceDialogFragment extends BaseDialogFragment {
    public static String TAG = VolumeEnhanceDialogFragment.class.getSimpleName();
    private boolean enhancing; // 音量加强中
    private boolean autoMax; // 音量已经调到最大，等待加强
    private boolean userAdjusted; // 用户点击调节音量
    private HeadsetReceiver headsetReceiver; // 广播
    /**
     * Enhancement steps above the system maximum, kept between 0 and maxEnhance; saveEnhanceLevel
     * turns it into a gain of extraVolume + 1.
     */
    private int extraVolume; // 扩张的音量
    /**
     * True means output is on the speaker; only then does the seek bar get the extra range and
     * tryEnableEnhance act.
     */
    private boolean headsetUnplugged; // 是否拔掉耳机或无蓝牙
    public static int DISMISS_DELAY_MS = 2000; // 隐藏延时时间
    /**
     * Milliseconds derived from System.nanoTime, not wall-clock time, so clock changes do not
     * affect the timer; each refreshVolumeUi moves it forward.
     */
    private long autoDismissDeadline; // 超时隐藏时间戳
    private int maxVolume; // 系统最大音量
    private AudioManager audioManager; // 音频管理
    private boolean seekBarDragging; // 是否拖动游标
    /**
     * Also sets how far the seek bar runs past maxVolume, e.g. 15 + 4 = 19 positions for a stream
     * whose maximum is 15.
     */
    private int maxEnhance = 4; // 最大增强程度（扩展几格）
    private OnVolumeDismissListener dismissListener; // dismiss监听

    private Context appContext;

    private MultiColorSeekBar seekBar;
    private TextView enhanceValueText, enhanceContentText; // 扩展尺寸的值
    private TextView progressText; // 进度值
    private ImageView iconView; // 变化的音量icon
    private View topBgView;
    private boolean guideShowing; // 用户引导窗是否展示出来了
    private TextView guideEnsureView;


    public interface EnhanceCallback {
    }

    /**
     * Receives the state at dismissal in the same order restoreState takes it, so a caller can
     * carry it into the next dialog.
     */
    public interface OnVolumeDismissListener {
        void onDismissed(boolean autoMax, boolean enhancing, boolean userAdjusted, int extraVolume);
    }

    public void setOnVolumeDismissListener(OnVolumeDismissListener listener) {
        this.dismissListener = listener;
    }

    void setEnhanceCallback(EnhanceCallback callback) {
    }

    /**
     * Values set before onCreate can still be cleared there, because init drops the boost when a
     * headset is present or the volume is below maximum.
     */
    public void restoreState(boolean autoMax, boolean enhancing, boolean userAdjusted, int extraVolume) {
        this.autoMax = autoMax;
        this.enhancing = enhancing;
        this.userAdjusted = userAdjusted;
        this.extraVolume = extraVolume;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, StyleIds.host_share_dialog);
        appContext = BaseApplication.getMyApplicationContext();
        // Runs before onCreateView so maxVolume and headsetUnplugged are ready when the seek bar
        // range is set.
        init();
        // Back presses and outside touches do not close the panel; it closes through dismiss, e.g.
        // from the auto-dismiss timer or the guide's confirm button.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_layout_volume_enhance_dialog, container, false);
        seekBar = view.findViewById(R.id.host_sb_progress);
        progressText = view.findViewById(R.id.host_tv_progress);
        iconView = view.findViewById(R.id.host_iv_icon);
        updateMaxProgress();

        enhanceValueText = view.findViewById(R.id.host_tv_enhance_value);
        enhanceContentText = view.findViewById(R.id.host_tv_enhance_content);
        seekBar.setCanSeek(true);
        // Speaker mode adds maxEnhance positions above maxVolume; with a headset the bar ends at
        // the system maximum.
        seekBar.setMaxProgress(maxVolume + (headsetUnplugged ? maxEnhance : 0));
        seekBar.setProgressHeight(DensityUtils.dp2px(appContext, 4));
        seekBar.setVolumeMaxProgress(maxVolume);
        topBgView = view.findViewById(R.id.host_v_top_bg);
        setupListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init so the application-context receiver does not outlive
        // the view.
        unregisterHeadsetReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        layoutDialogWindow();
    }

    /**
     * 刷新音量UI
     */
    public void refreshVolumeUi() {
        // Does nothing until onCreateView has bound the views, since the seek bar and icon are
        // used below.
        if (!(audioManager == null || seekBar == null || iconView == null)) {
            final int currentVolume = getCurrentVolume();
            // The seek bar update is posted to the main thread, while the icon and labels below
            // are set directly.
            TaskScheduler.postMain(() -> {
                syncProgress(currentVolume);
            });
            Logger.logToFile("音量debug 当前音量值:" + currentVolume);
            float percent = 0;
            // Guards a zero maximum; percent then stays 0 and the lowest icon is shown.
            if (maxVolume > 0) {
                percent = 1.0f * currentVolume / maxVolume;
            }
            // Example with maxVolume 15: volume 7 gives about 0.47 and the middle icon, volume 8
            // gives about 0.53 and the loudest icon.
            if (percent == 0) {
                iconView.setImageResource(DrawableIds.host_ic_sound_1);
            } else if (percent <= 0.5) {
                iconView.setImageResource(DrawableIds.host_ic_sound_2);
            } else {
                iconView.setImageResource(DrawableIds.host_ic_sound_3);
            }
            updateLabels(percent);
            // autoMax records that the volume was at maximum on this refresh, which is what lets
            // the next volume-up press add a boost step instead of raising the system volume.
            autoMax = currentVolume == maxVolume;

            // No timer is started while the guide is open, so the panel stays until the guide is
            // confirmed.
            if (!guideShowing) {
                scheduleAutoDismiss();
            }

        }
    }

    /**
     * 设置监听
     */
    private void setupListeners() {

        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only key-down events for the two volume keys are consumed; other keys and
                    // actions return false and keep their default handling.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_VOLUME_DOWN:
                            onVolumeDownKey();
                            return true;
                        case KeyEvent.KEYCODE_VOLUME_UP:
                            if ((enhancing || autoMax) && audioManager != null) {
                                // 在增强状态，点击了音量加，如果此时系统音量已经不是最大值，则取消增强效果
                                if (getCurrentVolume() < maxVolume) {
                                    // resetEnhance runs while enhancing is still true so it writes
                                    // gain 1 back; clearing the flag first would skip that save.
                                    resetEnhance();
                                    enhancing = false;
                                }
                            }
                            // The posted request enhances when the volume is at maximum on the
                            // speaker, otherwise it raises the system volume one step.
                            requestEnhance(false);
                            return true;
                        default:
                            return false;
                    }
                }
            });
        }
        // Drags map straight to volume; positions above maxVolume become boost steps.
        seekBar.setOnSeekBarChangeListener(new RichSeekBar.TrackingListener() {
            private long lastProgressTime = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarDragging) {
                    long currTime = System.currentTimeMillis();
                    // Applies at most one change per 50 ms of dragging to limit setStreamVolume
                    // calls.
                    if (Math.abs(currTime - lastProgressTime) > 50) {
                        Logger.d(TAG, "onProgressChanged: progress=" + progress + ", fromUser=" + fromUser);
                        lastProgressTime = currTime;
                        applyVolume(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the boost level once, when the finger lifts, rather than on every drag
                // step.
                seekBarDragging = false;
                traceEnhanceClick();
            }
        });


    }

    private void applyVolume(int progress) {
        if (audioManager == null) {
            return;
        }
        // Splits the bar position into stream volume and boost: with maxVolume 15, progress 18
        // sets the stream to 15 and extraVolume to 3 (gain 4); progress 12 sets the stream to 12
        // and clears the boost.
        int newProgress = Math.min(progress, maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newProgress, 0);
        int extra = progress - maxVolume;
        if (progress > maxVolume) {
            extraVolume = extra;
            saveEnhanceLevel();
            enhancing = true;
        } else {
            // resetEnhance comes before clearing enhancing so a previous boost is written back as
            // gain 1.
            resetEnhance();
            enhancing = false;
        }
        userAdjusted = false;
        refreshVolumeUi();
    }


    /**
     * 读取当前音量
     *
     * @return 当前音量
     */
    private int getCurrentVolume() {
        // Returns 0 when the audio manager is missing or the read throws, which refreshVolumeUi
        // shows as the lowest icon and 0%.
        if (audioManager == null) {
            return 0;
        }
        int currentVolume = 0;
        try {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logToFile("音量debug 获取当前音量值:" + e.getMessage());
        }
        return currentVolume;
    }

    /**
     * 初始化音量数据并注册广播
     */
    private void init() {
        // Reads the stream maximum and current routing; with a headset present or the volume below
        // maximum any carried-over boost is dropped, since a boost only continues from full
        // speaker volume.
        if (appContext != null) {
            audioManager = SystemServiceManager.getAudioManager(appContext);
            if (audioManager != null) {
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                headsetUnplugged = !(audioManager.isWiredHeadsetOn() || isBluetoothConnected());
                if (!headsetUnplugged || getCurrentVolume() < maxVolume) {
                    resetEnhance();
                    enhancing = false;
                }
            }
        }
        // Unregistering first keeps a repeated init from leaving the earlier receiver registered
        // when the field is replaced.
        unregisterHeadsetReceiver();
        registerHeadsetReceiver();
    }

    /**
     * 更新显示值
     *
     * @param percent 音量百分比
     */
    private void updateLabels(float percent) {
        // Skipped until views are bound. While enhancing, "+N" replaces the percent text; the
        // percent is truncated, e.g. 0.533 shows 53%.
        if (progressText == null || enhanceContentText == null || enhanceValueText == null) {
            return;
        }
        progressText.setVisibility(enhancing ? View.INVISIBLE : View.VISIBLE);
        enhanceContentText.setVisibility(enhancing ? View.VISIBLE : View.INVISIBLE);
        enhanceValueText.setVisibility(enhancing ? View.VISIBLE : View.INVISIBLE);
        if (enhancing) {
            enhanceValueText.setText(String.format(Locale.getDefault(), "+%d", extraVolume));
        } else {
            progressText.setText(String.format(Locale.getDefault(), "%d%%", (int) (percent * 100)));
        }
    }

    /**
     * 音量减弱行为
     */
    public void onVolumeDownKey() {
        // Posted to the main thread like requestEnhance, so both key paths change state and views
        // there.
        TaskScheduler.postMain(() -> restoreVolumeStep());


    }

    /**
     * 关闭弹窗
     */
    @Override
    public void dismiss() {
        // The listener is called after the dialog is dismissed and gets the fields as they stand
        // at that moment.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismissed(autoMax, enhancing, userAdjusted, extraVolume);
        }
    }

    /**
     * 请求音量增强
     */
    public void requestEnhance(boolean isInit) {
        // Posts enhanceVolume so the state change and the system volume step run on the main
        // thread.
        TaskScheduler.postMain(() -> {
            enhanceVolume();
        });
    }

    /**
     * 布局dialog窗口
     */
    private void layoutDialogWindow() {
        // Portrait means rotation 0 or 180 degrees: 110 dp from the top and screen width minus 48
        // dp wide; otherwise 60 dp down and 300 dp wide.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                boolean isPortrait = true;
                if (appContext != null) {
                    Object service = SystemServiceManager.getSystemService(appContext, Context.WINDOW_SERVICE);
                    if (service instanceof WindowManager) {
                        WindowManager windowManager = (WindowManager) service;
                        if (windowManager.getDefaultDisplay() != null) {
                            int orientation = windowManager.getDefaultDisplay().getRotation();
                            if (orientation != Surface.ROTATION_0 && Surface.ROTATION_180 != orientation) {
                                isPortrait = false;
                            }
                        }
                    }
                }
                layoutParams.y = DensityUtils.dp2px(appContext, isPortrait ? 110 : 60);
                layoutParams.gravity = Gravity.TOP;
                layoutParams.width = isPortrait ? DensityUtils.getScreenWidth(appContext) - DensityUtils.dp2px(appContext, 48) : DensityUtils.dp2px(appContext, 300);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.dimAmount = 0.0f;
                /*
                 * FLAG_NOT_TOUCH_MODAL;能点击dialog框被界面点击
                 * FLAG_WATCH_OUTSIDE_TOUCH;能监听到dialog被界面点击
                 */
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                window.setAttributes(layoutParams);
            }
        }
    }

    /**
     * 使能音量
     */
    private void enhanceVolume() {
        // Order matters: tryEnableEnhance may set enhancing, and adjustSystemVolume then skips the
        // system raise, so a press at maximum adds a boost step instead of a volume step.
        if (seekBar == null) {
            return;
        }
        tryEnableEnhance();
        adjustSystemVolume(true);
    }

    private void syncProgress(int extra) {
        // Bar position is stream volume plus boost, e.g. 15 + 2 = 17 at maximum with two steps.
        seekBar.setProgress(extra + extraVolume);
    }


    /**
     * 打开提示窗
     */
    private void showGuide() {
        // A ViewStub inflates once and is then replaced in the hierarchy, so later lookups return
        // null and the guide is not built twice.
        ViewStub guideStub = (ViewStub) findViewById(R.id.host_vs_guide);
        if (guideStub != null) {
            View inflatedView = guideStub.inflate();
            if (inflatedView != null) {
                inflatedView.setVisibility(View.VISIBLE);
                guideEnsureView = (TextView) inflatedView.findViewById(R.id.host_tv_guide_ensure);
                guideEnsureView.setOnClickListener(v -> onGuideConfirmClick(v));

            }
        }
    }

    /**
     * 引导点击监听
     *
     * @param view 点击的控件
     */
    private void onGuideConfirmClick(View view) {
        // Confirming closes the panel and stores the flag tryEnableEnhance checks, so the guide
        // appears only until it is first confirmed.
        dismiss();
        guideShowing = false;
        MmkvUtil.getDefaultStore().putBoolean("key_show_volume_enhance_guide", true);
        new ZalviDorManager.TraceBuilder()
                .setMetaId(20472)
                .setServiceId("dialogClick")
                .put("dialogType", "soundLouder")
                .put("item", "知道了")
                .createTrace();
    }

    /**
     * 按下音量减时，重置UI
     */
    private void restoreVolumeStep() {
        // Any boost is dropped first; a press while boosted only removes the boost, and the system
        // volume is lowered only when no boost was active.
        resetEnhance();
        if (audioManager == null) {
            return;
        }
        if (!enhancing) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
        }
        enhancing = false;
        refreshVolumeUi();
        userAdjusted = false;
    }

    /**
     * 重置音量加强值
     */
    private void resetEnhance() {
        // autoMax is cleared too, so volume-up can only enhance again after refreshVolumeUi sees
        // the volume at maximum.
        extraVolume = 0;
        autoMax = false;
        // Saving only when a boost was active writes gain 1 and a false flag; callers clear
        // enhancing after this call.
        if (enhancing) {
            saveEnhanceLevel();
        }
    }

    /**
     * 调整系统音量
     *
     * @param up true为增强，false反之
     */
    private void adjustSystemVolume(boolean up) {
        if (audioManager == null) {
            return;
        }
        // While boosted the system volume is left as it is and only the UI refreshes.
        if (!enhancing) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
            Logger.logToFile("音量debug 调整音量" + up);
        }
        refreshVolumeUi();
    }

    /**
     * 释放监听
     */
    private void unregisterHeadsetReceiver() {
        // Exceptions such as the receiver not being registered are caught so teardown continues.
        if (headsetReceiver != null) {
            try {
                appContext.unregisterReceiver(headsetReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 蓝牙耳机是否连接
     *
     * @return 是否已连接
     */
    private boolean isBluetoothConnected() {
        // A connected headset or A2DP profile counts as connected; no adapter or any exception
        // reads as not connected, which leaves speaker mode on.
        boolean isBluetoothConnected = false;
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                return false;
            }
            isBluetoothConnected = BluetoothAdapter.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                    || BluetoothAdapter.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        } catch (Exception e) {
        }
        return isBluetoothConnected;
    }

    /**
     * 使能过程
     */
    private void tryEnableEnhance() {
        // Acts only on the speaker and only after refreshVolumeUi has seen the volume at maximum;
        // otherwise the caller's system raise handles the press.
        if (!headsetUnplugged || !autoMax) {
            return;
        }
        // The guide shows while this stored flag is unset; onGuideConfirmClick sets it.
        boolean showGuide = MmkvUtil.getDefaultStore().getBoolean("key_show_volume_enhance_guide");
        if (!showGuide) {
            guideShowing = true;
            showGuide();
            topBgView.setVisibility(View.VISIBLE);
        }
        // Each press adds one step, capped at maxEnhance: at 4 a further press keeps 4 but still
        // marks enhancing.
        extraVolume += 1;
        extraVolume = Math.min(extraVolume, maxEnhance);
        if (!userAdjusted) {
            saveEnhanceLevel();
            traceEnhanceClick();

        }
        enhancing = true;
    }


    /**
     * 保存音量加量数据
     */
    private void saveEnhanceLevel() {
        // Gain is extraVolume + 1 on both channels, so no boost is gain 1 and four steps are gain
        // 5; the stored flag records whether any boost remains.
        PlayerManager.getInstance(appContext).setVolumeGain(extraVolume + 1, extraVolume + 1);
        MmkvUtil.getDefaultStore().putBoolean(PrefKeys.volumeEnhanceKey, extraVolume > 0);

    }

    /**
     * 调整进度条最大值
     */
    private void updateMaxProgress() {
        if (seekBar == null) {
            return;
        }
        // Also called on routing changes, so the range shrinks to maxVolume when a headset
        // connects and grows again on the speaker.
        seekBar.setMax(maxVolume + (headsetUnplugged ? maxEnhance : 0));
        seekBar.setMaxProgress(maxVolume + (headsetUnplugged ? maxEnhance : 0));
        seekBar.setVolumeMaxProgress(maxVolume);
    }

    /**
     * 弹窗计时隐藏
     */
    private void scheduleAutoDismiss() {
        long startTime = System.nanoTime();
        // Each call moves the deadline to now plus DISMISS_DELAY_MS, so earlier posted checks find
        // it not yet reached. With 2000 ms, refreshes at 0 and 1500 give deadlines 2000 and 3500:
        // the first check does nothing and the second dismisses.
        autoDismissDeadline = startTime / 1000000 + DISMISS_DELAY_MS;
        if (getView() != null) {
            // Nothing is scheduled once the fragment has no view.
            getView().postDelayed(() -> {
                dismissIfExpired();
            }, DISMISS_DELAY_MS);
        }
    }

    /**
     * 超时后隐藏弹窗
     */
    private void dismissIfExpired() {
        if (!guideShowing) {
            long nowTime = System.nanoTime() / 1000000;
            // The 20 ms slack lets a check that fires slightly early still dismiss.
            if (nowTime >= autoDismissDeadline - 20) {
                dismiss();
            }
        }
    }

    /**
     * 注册 耳机状态广播
     */
    private void registerHeadsetReceiver() {
        // Follows wired plugging, Bluetooth link changes and adapter state so speaker mode and the
        // bar range track the output route while the panel is up.
        headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        try {
            // Registered on the application context, so it stays active until
            // unregisterHeadsetReceiver runs.
            appContext.registerReceiver(headsetReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 耳机状态广播接收
     */
    class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch updates headsetUnplugged and then redraws through updateMaxProgress and
            // refreshVolumeUi; a device connecting also drops any boost.
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case Intent.ACTION_HEADSET_PLUG: {
                    if (intent.hasExtra("state")) {
                        int headSetState = intent.getIntExtra("state", 0);
                        // State 1 means plugged in; state 0 returns to speaker mode only if no
                        // Bluetooth device is still connected.
                        if (headSetState == 1) {
                            headsetUnplugged = false;
                            resetEnhance();
                            enhancing = false;
                        } else if (headSetState == 0) {
                            headsetUnplugged = !isBluetoothConnected();
                            if (!headsetUnplugged) {
                                enhancing = false;
                            }
                        }
                        updateMaxProgress();
                        refreshVolumeUi();
                    }
                    break;
                }
                case BluetoothDevice.ACTION_ACL_CONNECTED: {
                    headsetUnplugged = false;
                    resetEnhance();
                    enhancing = false;
                    Logger.logToFile("音量debug 蓝牙连接");
                    updateMaxProgress();
                    refreshVolumeUi();
                    break;
                }
                case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                    // A Bluetooth link dropping returns to speaker mode only when no wired headset
                    // is plugged in.
                    if (audioManager != null && !audioManager.isWiredHeadsetOn()) {
                        headsetUnplugged = true;
                        updateMaxProgress();
                        Logger.logToFile("音量debug 蓝牙关闭");
                        refreshVolumeUi();
                    }
                    break;
                }
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    // Only the adapter turning fully off is handled; other adapter states are
                    // ignored.
                    if (blueState == BluetoothAdapter.STATE_OFF && audioManager != null && !audioManager.isWiredHeadsetOn()) {
                        headsetUnplugged = true;
                        updateMaxProgress();
                        Logger.logToFile("音量debug 蓝牙状态关闭");
                        refreshVolumeUi();
                    }
                }
            }
        }
    }

    /**
     * 音量扩展埋点数据
     */
    private void traceEnhanceClick() {
        // Reports only when a boost exists, sending the step count as the item.
        if (extraVolume > 0) {
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(20471)
                    .setServiceId("dialogClick")
                    .put("dialogType", "soundLouder")
                    .put("item", String.valueOf(extraVolume))
                    .createTrace();
        }
    }
}
