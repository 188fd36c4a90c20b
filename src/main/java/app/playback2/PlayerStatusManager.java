/*
 * Persists the player's state in an MMKV store named by TAG, so the next launch can tell whether
 * playback was active when the process ended. Playback callbacks write the state ordinal, a
 * timestamp and whether the app was in the background, and the screen listener writes the screen
 * status. On init, recoverInterruptedPlayState reads what the previous process left. An active
 * state with the screen off is reported as error type 1, and the state is reset to paused. Reports
 * are built on a background thread from Bluetooth state, process importance and, for type 1, the
 * newest player-process exit record. They are then posted through an APM class loaded by
 * reflection.
 */
package app.playback2;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.obratec.ting.android.opensdk.model.PlayErrorModel;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.player.receive.CarBluetoothFilter;
import com.obratec.ting.android.opensdk.player.receive.ScreenStatusReceiver;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.xmutil.Logger;

import app.storage2.MmkvUtil;
import app.util3.SystemUtil;
import app.util3.BackgroundExecutor;
import app.util3.TingDataHelper;
import app.player.media.PlayerEventListener;

import app.log8.PlayStateLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本类主要用于记录用户操作播放器的状态。在退出app后用于分析退出app时的播放器状态值，如果播放器是在播放中状态则上报异常。
 */
public class PlayerStatusManager implements PlayerEventListener {

    /**
     * Name of the MMKV store that holds every key of this class; AppExitInfoManager reads
     * player_status_key from the same store.
     */
    public static final String TAG = "i";
    private Context context;
    private TingDataHelper storage;
    /**
     * Set lazily by getInstance and cleared by release; after a release, getInstance builds a
     * fresh instance that has no storage or context until init runs again.
     */
    private static PlayerStatusManager instance;
    // 记录当前屏幕状态
    private boolean screenOn = true;
    /**
     * Keeps screen on (1) versus anything else in memory, and persists the raw value so that the
     * next launch can read it during recovery.
     */
    private final ScreenStatusReceiver.ScreenStatusListener screenStatusListener = new ScreenStatusReceiver.ScreenStatusListener() {
        @Override
        public void onScreenStatusChanged(int screenStatus) {
            if (screenStatus == 1) {
                screenOn = true;
            } else {
                screenOn = false;
            }
            MmkvUtil.getStoreNoKey(TAG).putInt("screen_status_key", screenStatus);
        }
    };

    private PlayerStatusManager() {
    }

    /**
     * Double-checked creation under the class lock, so only the first caller constructs the
     * instance.
     */
    public static PlayerStatusManager getInstance() {
        if (instance == null) {
            synchronized (PlayerStatusManager.class) {
                if (instance == null) {
                    instance = new PlayerStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        XmPlayerService.addPlayerStatusListener(this);
        storage = TingDataHelper.getInstance(context.getApplicationContext());
        this.context = context.getApplicationContext();
        // The recovery step reads storage, and its report reads context, so both are assigned
        // before this point.
        updateBackgroundFlag();
        recoverInterruptedPlayState();

        // 监控系统屏幕亮灭状态
        ScreenStatusReceiver.addListener(screenStatusListener);
    }

    /**
     * 销毁
     */
    public void release() {
        // Unregisters both listeners and drops the singleton.
        XmPlayerService.removePlayerStatusListener(this);
        instance = null;

        ScreenStatusReceiver.removeListener(screenStatusListener);
    }

    /**
     * 启动时若上一次退出时播放器处于播放状态且屏幕熄灭，则上报异常并将播放器状态重置为暂停状态。
     */
    private void recoverInterruptedPlayState() {
        String tag = TAG;
        // Both values come from the previous process; the defaults (paused, screen on) mean no
        // report when nothing was saved.
        int playerStatusIndex = MmkvUtil.getStoreNoKey(tag).getInt("player_status_key", PlayerState.PLAYER_IS_PAUSE.ordinal());
        int screenStatus = MmkvUtil.getStoreNoKey(tag).getInt("screen_status_key", 1);
        // Any state after PLAYER_IS_PAUSE counts as active, such as PLAYER_IS_PLAYING (1) or
        // AD_IS_PLAYING (5), and screen status 2 means off. Example: stored 1 with screen 2
        // reports, while stored 1 with screen 1 does not.
        if (playerStatusIndex > PlayerState.PLAYER_IS_PAUSE.ordinal() && screenStatus == 2) {
            // Resetting to paused, together with resetting the screen status below, keeps the same
            // interruption from being reported again at the next launch; this call also refreshes
            // the background flag and timestamp.
            savePlayStatus(false);
            PlayerState playerState = PlayerState.values()[playerStatusIndex];
            // 重置为默认的初始状态
            MmkvUtil.getStoreNoKey(tag).putInt("screen_status_key", 1);
            // Reported as type 1 with the old state's name and a time string read from storage;
            // for this type, reportPlayError adds the player exit record.
            reportPlayErrorAsync(1, "退出之前播放器状态：" + playerState, storage.getString("playing_status_time_key"));
        }
    }

    /**
     * 播放器状态
     */
    public enum PlayerState {
        /**
         * Ordinals are what gets persisted, so constant order matters: recovery and
         * saveLastPlayErrorType treat every value after PLAYER_IS_PAUSE as active, and reordering
         * would change what stored numbers mean.
         */
        PLAYER_IS_PAUSE, // 已暂停
        PLAYER_IS_PLAYING, // 播放中状态
        READY_FOR_PLAY_NEXT, // 准备播放下一条
        START_GET_AD_INFO, // 开始请求广告信息
        GOT_AD_INFO,    // 已获取到广告信息
        AD_IS_PLAYING,    // 广告播放中
        AD_IS_FINISHED   // 广告播放已结束
    }

    /**
     * 设置播放器状态
     */
    public void setPlayStatus(PlayerState state) {
        String tag = TAG;
        MmkvUtil.getStoreNoKey(tag).putInt("player_status_key", state.ordinal());
        Logger.d(tag, "savePlayStatus____:" + state);
        // 记录当前时间
        saveStatusTime();
    }

    /**
     * 保存播放状态和记录当前最新更新的时间
     */
    private void savePlayStatus(boolean isPlaying) {
        int playState;
        if (isPlaying) {
            playState = PlayerState.PLAYER_IS_PLAYING.ordinal();
        } else {
            playState = PlayerState.PLAYER_IS_PAUSE.ordinal();
        }
        // Refreshes the background flag so it matches the moment of this state change.
        updateBackgroundFlag();
        String tag = TAG;
        MmkvUtil.getStoreNoKey(tag).putInt("player_status_key", playState);
        Logger.d(tag, "savePlayStatus____:" + playState);
        // 记录当前时间
        saveStatusTime();
    }

    /**
     * 记录播放状态变化时app是否处于后台
     */
    private void updateBackgroundFlag() {
        try {
            // A resume count of zero or less counts as background; on an exception the trace is
            // printed and the flag keeps its previous value.
            int resumeCount = MmkvUtil.getDefaultStore().getInt("mmkv_key_resume_activity_count", 0);
            MmkvUtil.getStoreNoKey(TAG).putBoolean("is_app_background_at_player_status_changed_key", resumeCount <= 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存当前的系统时间
     */
    private void saveStatusTime() {
        // Stores milliseconds since the epoch as a string.
        MmkvUtil.getStoreNoKey(TAG).putString("playing_status_time_key", System.currentTimeMillis() + "");
    }

    /**
     * 标记曾在后台出现过播放异常
     */
    public static void markPlayErrorInBackground() {
        MmkvUtil.getStoreNoKey(TAG).putBoolean("HAS_HAPPENED_PLAY_ERROR_IN_BG_KEY", true);
    }

    /**
     * 上报异常
     *
     * @param playErrorType 播放异常类型
     * @param errorMsg      日志
     * @param time          发生错误的时间戳
     */
    public void reportPlayErrorAsync(final int playErrorType, final String errorMsg, final String time) {
        // Nothing is reported below API 30.
        if (Build.VERSION.SDK_INT < 30) {
            // 不需要进行后台播放监控
            return;
        }
        BackgroundExecutor.execute(() -> reportPlayError(playErrorType, errorMsg, time));
    }

    /**
     * 上报异常
     */
    private void reportPlayError(int playErrorType, String errorMsg, String time) {
        // Fills the model from the arguments; for type 1, the message, importance, time and exit
        // type are then overridden from the player exit record when one is found.
        Gson gson = new Gson();
        PlayErrorModel playErrorModel = new PlayErrorModel();
        Object state = CarBluetoothFilter.getStateModel();
        playErrorModel.setBluetoothJson(gson.toJson(state));
        playErrorModel.setPlayErrorType(playErrorType);
        playErrorModel.setErrorMsg(errorMsg);
        playErrorModel.setTime(time);
        // Starts with the current oom_score_adj; for type 1 with an exit record, it is replaced by
        // the record's importance.
        playErrorModel.setProcessOomAdj(SystemUtil.getOomScoreAdj());
        // 系统屏幕状态
        playErrorModel.setScreenState(SystemUtil.isScreenOn(context) ? 1 : 2);
        if (playErrorType == 1) {
            ApplicationExitInfo info = findBackgroundExitInfo();
            String systemSettings = SystemUtil.describeBackgroundOps(context);
            if (info != null) {
                // Message layout: the original text, the reason code and label, the description,
                // then the background settings, separated by underscores.
                playErrorModel.setErrorMsg(errorMsg + "_____" + info.getReason() + " (" + AppExitInfoManager.describeExitReason(info.getReason()) + ")"
                        + "____" + info.getDescription() + "_____" + systemSettings);
                playErrorModel.setProcessOomAdj(info.getImportance() + "");
                // The time becomes the exit record's timestamp instead of the time string that was
                // passed in.
                playErrorModel.setTime(info.getTimestamp() + "");
                playErrorModel.setAppExitType(info.getReason());
            } else {
                playErrorModel.setErrorMsg(errorMsg + "_____" + systemSettings);
            }
            playErrorModel.setSystemSettings(systemSettings);
            // 是否在系统电池白名单
            playErrorModel.setInWhiteList(SystemUtil.isIgnoringBatteryOptimizations(context));
            // 记录曾在后台出现过播放异常
            MmkvUtil.getStoreNoKey(TAG).putBoolean("HAS_HAPPENED_PLAY_ERROR_IN_BG_KEY", true);
        }
        try {
            String errorLog = gson.toJson(playErrorModel);
            Log.i(TAG, "playError:" + playErrorType + "____errorLog:" + errorLog);
            // Only serialization and logging failures are caught here; postToApm catches its own
            // reflection errors.
            postToApm(errorLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 遍历之前app的后台异常退出信息
     */
    private ApplicationExitInfo findBackgroundExitInfo() {
        // Returns the first match, the newest player-process record among the latest 16 exits. It
        // returns null without a context, below API 30, or when nothing matches. No timestamp is
        // kept here, so the same record can be returned on several launches.
        Context context = this.context;
        if (context == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 30) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ApplicationExitInfo> appExitList = null;
        try {
            appExitList = am.getHistoricalProcessExitReasons("", 0, 16);
        } catch (Throwable e) {
        }
        if (appExitList == null || appExitList.isEmpty()) {
            return null;
        }
        for (ApplicationExitInfo info : appExitList) {
            if (info == null) {
                continue;
            }
            String processName = info.getProcessName();
            if (TextUtils.isEmpty(processName)) {
                continue;
            }
            if ("com.obratec.live:player".equals(processName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 上报日志
     */
    private void postToApm(String json) {
        try {
            // The APM class is found by name and called reflectively; a missing class or method is
            // printed and the report is dropped.
            Class<?> aClass = Class.forName("com.obratec.ting.android.apm.XmApm");
            Method getInstanceMethod = aClass.getDeclaredMethod("getInstance");
            Method getInstanceMethod1 = aClass.getDeclaredMethod("postApmData", String.class, Map.class);
            Object invoke = getInstanceMethod.invoke(aClass);
            Map map = new HashMap();
            map.put("key", "playError");
            map.put("data", json);
            map.put("time", System.currentTimeMillis());
            // Posts under the appData category, with key playError, the JSON as data and the
            // current time in milliseconds.
            getInstanceMethod1.invoke(invoke, "appData", map);
            Logger.e(TAG, json);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 熄屏状态下音频焦点被抢占导致播放暂停时上报
     */
    public void onFocusPreempted() {
        // screenOn starts true and changes only through the screen listener, so every preemption
        // is skipped until a screen-off broadcast arrives.
        if (screenOn) {
            // 亮屏状态直接跳过
            return;
        }
        // Type 5 carries the current time, and reportPlayError adds no exit record for it.
        reportPlayErrorAsync(5, "焦点被强占导致播放暂停", System.currentTimeMillis() + "");
    }

    /**
     * 记录上次播放状态变化时是否处于后台播放中
     */
    public void saveLastPlayErrorType() {
        String tag = TAG;
        // Stores true only when the last saved state is past PLAYER_IS_PAUSE and the app was in
        // the background at that change. Example: state 1 with background true stores true, while
        // state 0 stores false whatever the flag.
        int playerStatusIndex = MmkvUtil.getStoreNoKey(tag).getInt("player_status_key", PlayerState.PLAYER_IS_PAUSE.ordinal());
        boolean isAppBackground = MmkvUtil.getStoreNoKey(tag).getBoolean("is_app_background_at_player_status_changed_key", false);
        Logger.d("xiaoming", "saveLastPlayErrorType playerStatusIndex = " + playerStatusIndex + ", isAppBackground = " + isAppBackground);
        MmkvUtil.getStoreNoKey(tag).putBoolean("last_player_error_type_key", playerStatusIndex > PlayerState.PLAYER_IS_PAUSE.ordinal() && isAppBackground);
    }


    @Override
    public void onPlayStateChanged(int state) {

    }

    @Override
    public void onPlayStart2() {
        // Start marks playing, and pause, stop and release mark paused, each refreshing the
        // timestamp and background flag; track change and error only trace.
        savePlayStatus(true);
        PlayStateLogger.trace("play_state:___onPlayStart");
    }

    @Override
    public void onPlayPause2() {
        savePlayStatus(false);
        PlayStateLogger.trace("play_state:___onPlayPause");
    }

    @Override
    public void onPlayStop2() {
        PlayStateLogger.trace("play_state:___onPlayStop");
        savePlayStatus(false);
    }

    @Override
    public void onTrackChanged(PlayableModel lastModel, PlayableModel curModel) {
        PlayStateLogger.trace("play_state:___onSoundSwitch");
    }

    @Override
    public void onPlayerReleased() {
        savePlayStatus(false);
        PlayStateLogger.trace("play_state:___onSoundPlayComplete");
    }

    @Override
    public boolean onPlayError(XmPlayerException exception) {
        PlayStateLogger.trace("play_state:___onError");
        return false;
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onProgressChanged(int position, int duration) {
        // Each progress tick refreshes the background flag, so it follows the app moving to the
        // background during playback.
        updateBackgroundFlag();
    }
}
