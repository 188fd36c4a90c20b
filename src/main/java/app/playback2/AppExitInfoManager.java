/*
 * Records why this app's processes were ended on Android 11 and later, working for the main
 * process or the player process depending on which one calls init. Playback events and screen
 * changes schedule a debounced write of a JSON ProcessStateSummary (play state, process
 * importance, screen status) into the system's process state summary. The system then returns that
 * summary inside the ApplicationExitInfo of a later exit. On the next init, checkHistoricalExits
 * reads those records and skips the ones already seen through a persisted timestamp. It also
 * filters install and swipe-clean exits, and reports the rest on a background thread as
 * XmAppExitInfo JSON.
 */
package app.playback2;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.obratec.ting.android.lts.LtsLogger;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.ProcessStateSummary;
import com.obratec.ting.android.opensdk.model.XmAppExitInfo;
import com.obratec.ting.android.opensdk.player.receive.ScreenStatusReceiver;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.ProcessUtil;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import app.util3.SystemUtil;
import app.util3.BackgroundExecutor;
import app.player.media.PlayerEventListener;
import app.storage2.MmkvUtil;
import player.PlayerManager;

import java.util.List;

/**
 * android R(11)及以上进程退出信息监控
 */
public class AppExitInfoManager implements PlayerEventListener {
    /**
     * One key per process lets the main and player processes each keep their own last-seen exit
     * timestamp in the default MMKV store.
     */
    private static final String LAST_EXIT_TIME_KEY = "last_exit_time_key";// 存储上次获取历史退出信息的时间, 在主进程使用
    private static final String PLAYER_LAST_EXIT_TIME_KEY = "player_last_exit_time_key";// 存储上次获取历史退出信息的时间, 在播放器进程使用
    private Context context;
    private boolean isMainProcess; // true:当前是主进程  false:当前是播放器进程

    /**
     * Holds 1 while the screen is on and 2 while it is off; it is seeded in init, updated by the
     * listener and copied into every summary write.
     */
    private int screenStatus;// 当前系统的屏幕状态
    /**
     * A single summary object is reused by every write; it stays null until init creates it, and
     * updateProcessState does nothing while it is null.
     */
    private ProcessStateSummary summary;
    /**
     * Created on the first scheduleStateSave and then reused, so removing it from the work thread
     * cancels the write that is still pending.
     */
    private Runnable refreshTask;

    /**
     * 屏幕亮灭状态监听
     */
    private final ScreenStatusReceiver.ScreenStatusListener screenStatusListener = new ScreenStatusReceiver.ScreenStatusListener() {
        @Override
        public void onScreenStatusChanged(int screenStatus) {
            // Stores the new screen status and schedules a summary write, so the recorded state
            // follows screen changes.
            AppExitInfoManager.this.screenStatus = screenStatus;
            getInstance().scheduleStateSave(context);
        }
    };

    private AppExitInfoManager() {
    }

    public static AppExitInfoManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Lazy holder: the instance is built the first time getInstance touches this class, and JVM
     * class initialization makes that creation thread safe.
     */
    private static class InstanceHolder {
        private static final AppExitInfoManager INSTANCE = new AppExitInfoManager();

        static AppExitInfoManager getInstance() {
            return INSTANCE;
        }
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's; this context is also what
        // scheduled writes later receive.
        this.context = context.getApplicationContext();
        // Fixes which exit key and which process name this instance handles from now on.
        isMainProcess = ProcessUtil.isMainProcess(context);
        if (isMainProcess) {
            // 主进程通过播放器管理类监听播放状态
            if (PlayerManager.getInstance(context).isConnected()) {
                PlayerManager.getInstance(context).addPlayerStatusListener(this);
            } else {
                // The player is not connected yet, so the status listener is added from the
                // connect callback instead of now.
                PlayerManager.getInstance(context).addConnectListener(new PlayerManager.PlayerConnectListener() {
                    @Override
                    public void onConnected() {
                        PlayerManager.getInstance(context).addPlayerStatusListener(AppExitInfoManager.this);
                    }
                });
            }
        } else {
            // 播放器进程中直接监听播放器状态
            XmPlayerService.addPlayerStatusListener(this);
        }

        // 1.检查历史退出信息
        checkHistoricalExits(this.context);

        // 2.创建进程状态摘要
        summary = new ProcessStateSummary();
        // Only the main process registers the screen broadcast receiver, while both processes add
        // the listener below.
        if (isMainProcess) {
            ScreenStatusReceiver.register(this.context);
        }

        // 3.监控系统屏幕亮灭状态
        ScreenStatusReceiver.addListener(screenStatusListener);
        // Seeds the screen status so that a write made before any screen broadcast still carries a
        // value.
        screenStatus = SystemUtil.isScreenOn(this.context) ? 1 : 2;

        // Sets an empty summary until the first debounced write supplies one; any failure from the
        // system service is swallowed.
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.setProcessStateSummary(null);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 通过ActivityManager.getHistoricalProcessExitReasons接口，查找本app历次的系统杀死情况
     */
    public void checkHistoricalExits(Context context) {
        if (context == null) {
            return;
        }
        // getHistoricalProcessExitReasons exists only from API 30 on.
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ApplicationExitInfo> appExitList = null;
        try {
            // An empty package name selects this app's own package, and pid 0 matches every
            // process; at most 16 records come back, newest first. A failure leaves the list null,
            // which returns below.
            appExitList = am.getHistoricalProcessExitReasons("", 0, 16);
        } catch (Throwable e) {
        }
        if (appExitList == null || appExitList.isEmpty()) {
            return;
        }
        // 读取上次获取历史退出信息的时间
        long lastCheckExitTime = MmkvUtil.getDefaultStore().getLong(getLastExitTimeKey(), 0);
        // The first record is the newest, so if it is no later than the stored time, everything
        // was already handled. Example: stored 1000 and newest 1000 returns at once, while newest
        // 1500 goes on.
        long lastExitTime = appExitList.get(0).getTimestamp();
        if (lastExitTime <= lastCheckExitTime) {
            return;
        }
        // 更新存储的上次获取历史退出信息的时间
        MmkvUtil.getDefaultStore().putLong(getLastExitTimeKey(), lastExitTime);

        for (ApplicationExitInfo info : appExitList) {
            if (info == null) {
                continue;
            }
            String processName = info.getProcessName();
            if (TextUtils.isEmpty(processName)) {
                continue;
            }
            // 主进程只处理主进程的退出信息，播放器进程只处理播放器进程的退出信息
            if ((isMainProcess && processName.equals("com.obratec.live")) || (!isMainProcess && processName.equals("com.obratec.live:player"))) {
                int reason = info.getReason();
                String description = info.getDescription();
                // Because && binds tighter than ||, a description mentioning installPackage is
                // skipped whatever the reason, while REQUEST_INSTALL_PACKAGES and SwipeUpClean are
                // skipped only with REASON_OTHER.
                if (!TextUtils.isEmpty(description) && description.contains("installPackage") ||
                        (reason == ApplicationExitInfo.REASON_OTHER && !TextUtils.isEmpty(description) && (description.contains("REQUEST_INSTALL_PACKAGES") || description.contains("SwipeUpClean")))) {
                    // 过滤因安装包或上滑清理导致的退出
                    continue;
                }
                long exitTime = info.getTimestamp();
                if (exitTime <= lastCheckExitTime) {
                    // Records are ordered newest first, so the first already-seen one ends the
                    // whole scan rather than just this entry.
                    return;
                }
                // JSON parsing and logging run on the background executor; info and reason are
                // captured for each loop iteration.
                BackgroundExecutor.execute(() -> {
                    reportExitInfo(info, reason);
                });
            }
        }
    }

    /**
     * Turns one exit record into a log entry. It decodes the summary this process wrote before it
     * ended, drops user-initiated exits that happened with the screen on, then builds, logs and
     * forwards the JSON. Every failure is swallowed, so a bad record is simply not reported.
     */
    @RequiresApi(api = 30)
    private void reportExitInfo(ApplicationExitInfo info, int reason) {
        Gson gson;
        try {
            gson = new Gson();
        } catch (Exception e) {
            return;
        }
        ProcessStateSummary processStateSummaryObj;
        try {
            // These bytes are the ones updateProcessState passed to setProcessStateSummary,
            // decoded with the default charset; a missing, empty or unparsable summary ends the
            // report here or in the catch.
            String processStateSummary = new String(info.getProcessStateSummary());
            if (TextUtils.isEmpty(processStateSummary)) {
                return;
            }
            processStateSummaryObj = gson.fromJson(processStateSummary, ProcessStateSummary.class);
            if (processStateSummaryObj == null) {
                return;
            }
            int screenStatus = processStateSummaryObj.getScreenStatus(); // 1：屏幕点亮状态 2：屏幕熄灭状态
            // 亮屏状态下因用户操作（USER_REQUESTED / USER_STOPPED）退出的情况不上报
            if (screenStatus == 1 && (reason == ApplicationExitInfo.REASON_USER_REQUESTED || reason == ApplicationExitInfo.REASON_USER_STOPPED)) {
                return;
            }
        } catch (Throwable e) {
            return;
        }
        try {
            XmAppExitInfo applicationExitInfo = buildExitInfo(info, processStateSummaryObj);
            String applicationExitInfoString = gson.toJson(applicationExitInfo);
            Logger.i("AppExitInfoManager", "applicationExitInfoString:" + applicationExitInfoString);
            // 记录一次app被系统杀死的标记
            MmkvUtil.getDefaultStore().putBoolean("key_app_low_memory_kill_by_notification", true);
            LtsLogger.INSTANCE.performanceLog(applicationExitInfoString, "appExitInfo", null, false);
        } catch (Exception e) {
        }
    }

    /**
     * Maps an ApplicationExitInfo reason code to a label for logs. REASON_OTHER is 13, so codes 0
     * to 13 index the array directly, and any other code, such as -1 or 14, gets the trailing
     * UNKNOWN at index 14. Example: 3 gives LOW_MEMORY and 6 gives ANR.
     */
    public static String describeExitReason(int reason) {
        String[] reasonList = new String[]{
                "UNKNOWN",
                "EXIT_SELF", "SIGNALED",
                "LOW_MEMORY", "APP CRASH(EXCEPTION)",
                "APP CRASH(NATIVE)", "ANR",
                "INITIALIZATION FAILURE", "PERMISSION CHANGE",
                "EXCESSIVE RESOURCE USAGE", "USER REQUESTED",
                "USER STOPPED", "DEPENDENCY DIED",
                "OTHER KILLS BY SYSTEM", "UNKNOWN"
        };
        int res = ApplicationExitInfo.REASON_OTHER + 1;
        if (reason >= 0 && reason < res) {
            return reasonList[reason];
        }
        return reasonList[res];
    }

    /**
     * Debounces summary writes: each call cancels the pending write and posts a new one 200 ms
     * later on the work thread. Example: events at 0, 50 and 120 ms give a single write at about
     * 320 ms.
     */
    public void scheduleStateSave(Context context) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        if (refreshTask == null) {
            // The lambda keeps the context of the first call, and later calls reuse it.
            refreshTask = () -> updateProcessState(context);
        }
        XmAppHelper.removeTaskInOnWorkThread(refreshTask);
        XmAppHelper.runOnOnWorkThreadDelayed(refreshTask, 200);
    }

    private void updateProcessState(Context context) {
        // Reads the play state that PlayerStatusManager persists in its own store; when nothing is
        // stored, the default is the PLAYER_IS_PAUSE ordinal, 0.
        int playState = MmkvUtil.getStoreNoKey(PlayerStatusManager.TAG).getInt("player_status_key", PlayerStatusManager.PlayerState.PLAYER_IS_PAUSE.ordinal());
        ProcessStateSummary process = summary;
        if (process == null) {
            return;
        }
        // 更新本地现有的app映射字段信息
        process.setPlayStatus(playState);
        process.setOomAdj(SystemUtil.getBackgroundProcessImportance(context) + "");
        process.setScreenStatus(screenStatus);

        String stateString = new Gson().toJson(process);
        Logger.i("AppExitInfoManager", "stateString:____" + stateString);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The system keeps these bytes and returns them in the ApplicationExitInfo of this
        // process's next exit, where reportExitInfo decodes them.
        activityManager.setProcessStateSummary(stateString.getBytes());
    }

    /**
     * 由系统的退出信息和进程状态摘要构建上报模型
     */
    @RequiresApi(api = 30)
    private XmAppExitInfo buildExitInfo(ApplicationExitInfo info, ProcessStateSummary summary) {
        XmAppExitInfo xmAppExitInfo = new XmAppExitInfo();
        // 进程退出的崩溃信息
        xmAppExitInfo.setDescription(info.getDescription());
        // 进程退出时的重要性
        xmAppExitInfo.setImportance(info.getImportance());
        // 被强杀的app的进程名字
        xmAppExitInfo.setProcessName(info.getProcessName());
        // 进程退出时的状态码
        xmAppExitInfo.setReason(info.getReason() + " (" + describeExitReason(info.getReason()) + ")");
        // Timestamp, PSS, RSS and status are stored as strings; the reason above is stored as the
        // code plus its label, for example 3 (LOW_MEMORY).
        xmAppExitInfo.setTimestamp(info.getTimestamp() + "");
        xmAppExitInfo.setPss(info.getPss() + "");
        xmAppExitInfo.setRss(info.getRss() + "");
        xmAppExitInfo.setStatus(info.getStatus() + "");
        // 是否忽略电池优化
        xmAppExitInfo.setInWhiteList(SystemUtil.isIgnoringBatteryOptimizations(context));
        // Summary fields are copied only when a summary was decoded, and a failed copy keeps the
        // system fields that were already set.
        if (summary != null) {
            try {
                // 播放器状态（PlayerState序号）
                xmAppExitInfo.setPlayStatus(summary.getPlayStatus() + "");
                // 进程的oomAdj
                xmAppExitInfo.setOomAdj(summary.getOomAdj());
                // 1表示解锁(点亮)，2表示锁屏(熄灭)
                xmAppExitInfo.setScreenStatus(summary.getScreenStatus());
            } catch (Exception ex) {
            }
        }
        return xmAppExitInfo;
    }

    /**
     * Picks the per-process key, so the main and player processes never overwrite each other's
     * timestamp.
     */
    private String getLastExitTimeKey() {
        return isMainProcess ? LAST_EXIT_TIME_KEY : PLAYER_LAST_EXIT_TIME_KEY;
    }

    /**
     * Start, pause, stop, release and error each schedule a summary write so the stored play state
     * stays current; the remaining callbacks do nothing.
     */
    @Override
    public void onPlayStart2() {
        getInstance().scheduleStateSave(context);
    }

    @Override
    public void onPlayPause2() {
        getInstance().scheduleStateSave(context);
    }

    @Override
    public void onPlayStop2() {
        getInstance().scheduleStateSave(context);
    }

    @Override
    public void onPlayerReleased() {
        getInstance().scheduleStateSave(context);
    }

    @Override
    public boolean onPlayError(XmPlayerException exception) {
        getInstance().scheduleStateSave(context);
        return false;
    }

    @Override
    public void onPlayStateChanged(int state) {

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
    public void onTrackChanged(PlayableModel playableModel, PlayableModel playableModel2) {

    }

    @Override
    public void onProgressChanged(int position, int duration) {

    }
}
