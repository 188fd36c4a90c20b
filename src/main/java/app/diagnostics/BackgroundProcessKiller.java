/*
 * Runs a periodic check on the background handler that can end all of the app's processes while
 * the app is not in the foreground. init only proceeds in the main process. It subscribes to app
 * background events and screen status changes, then starts the check loop, and checkRunnable
 * reposts itself every checkInterval. onBackground records when the app left the foreground.
 * killRunnable ends processes only after backgroundTimeout has passed since that moment, nothing
 * is playing and the app is still not in the foreground. A stored "has_kill_process_once" flag
 * blocks further kills until a later background check, made while needKillProcess is false, clears
 * it.
 */
package app.diagnostics;

import android.content.Context;
import android.content.Intent;

import app.async.TaskScheduler;
import app.util3.AppForegroundUtil;
import app.util3.TingDataStore;

import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.opensdk.player.receive.ScreenStatusReceiver;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.ProcessUtil;
import com.obratec.ting.android.xmutil.app.IOnAppStatusChangedListener;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import player.PlayerManager;

public class BackgroundProcessKiller implements IOnAppStatusChangedListener {
    /**
     * Values are milliseconds: 10 * 60 * 1000 is ten minutes between checks, and each timeout
     * below is two minutes.
     */
    private static int checkInterval = 10 * 60 * 1000;
    private static int backgroundTimeout = 2 * 60 * 1000;
    private static int screenOffTimeout = 2 * 60 * 1000;

    private Context context = null;
    private boolean needKillProcess = false;
    /**
     * -1 means no background transition has been seen yet, which isBackgroundTimeEnough treats as
     * not long enough.
     */
    private long backgroundStartTime = -1;
    private int screenStatus = -1;
    /**
     * -1 means no qualifying screen event has been recorded, which isScreenOffTimeEnough treats as
     * enough time passed.
     */
    private long screenOffTime = -1;

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization is thread-safe.
     */
    private static class InstanceHolder {
        private static final BackgroundProcessKiller instance = new BackgroundProcessKiller();

        static BackgroundProcessKiller get() {
            return instance;
        }
    }

    private BackgroundProcessKiller() {

    }

    public static BackgroundProcessKiller getInstance() {
        return InstanceHolder.get();
    }


    public void init(Context context) {
        if (!ProcessUtil.isMainProcess(context)) {
            return;
        }
        Logger.logToFile("BgPlayOptManagerForKeyMan init");
        this.context = context;
        ScreenStatusReceiver.register(context);
        XmAppHelper.registerAppStatusChangedListener(this);
        ScreenStatusReceiver.addListener(screenListener);

        // Removing before posting keeps a repeated init from starting a second check loop on the
        // same handler.
        TaskScheduler.backgroundHandler().removeCallbacks(checkRunnable);
        TaskScheduler.backgroundHandler().post(checkRunnable);
    }

    @Override
    public void onForeground(Intent activeActivity) {
        //no-op
    }

    @Override
    public void onBackground(Intent activeName) {
        // onForeground does not reset this, so the timestamp stays at the last background
        // transition until the next one.
        backgroundStartTime = System.currentTimeMillis();
    }

    private final ScreenStatusReceiver.ScreenStatusListener screenListener = new ScreenStatusReceiver.ScreenStatusListener() {
        @Override
        public void onScreenStatusChanged(int status) {
            Logger.logToFile("BgPlayOptManagerForKeyMan onScreenStatusChange " + status);
            screenStatus = status;
            // Status 2 triggers an immediate check at most once per screenOffTimeout, because
            // screenOffTime is stamped here. For example, events at 0 ms and 60000 ms: the second
            // sees 60000 < 120000 and is ignored.
            if (screenStatus == 2 && isScreenOffTimeEnough()) {
                screenOffTime = System.currentTimeMillis();
                TaskScheduler.backgroundHandler().removeCallbacks(checkRunnable);
                TaskScheduler.backgroundHandler().post(checkRunnable);
            }
        }
    };

    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // In the foreground nothing is done except rescheduling below.
            if (!AppForegroundUtil.isForeground(context)) {
                if (!needKillProcess) {
                    Logger.logToFile("BgPlayOptManagerForKeyManfetchAb save mNeedKillProcess_" + needKillProcess);
                    TingDataStore.getInstance(context).putBoolean("has_kill_process_once", false);
                }
                scheduleKillIfNeeded();
            }
            // Removing first keeps a single pending check even when this run came from the screen
            // listener while a delayed check was already queued.
            TaskScheduler.backgroundHandler().removeCallbacks(checkRunnable);
            TaskScheduler.backgroundHandler().postDelayed(checkRunnable, checkInterval);
        }
    };

    private final Runnable killRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.logToFile("BgPlayOptManagerForKeyManmKillMainProcess.run__mKillMainProcess_" + ProcessUtil.isMainProcess(context));
            // Conditions are checked again at run time because they may change after posting. Each
            // early return skips the kill without rescheduling, and the next attempt comes from
            // checkRunnable.
            if (!ProcessUtil.isMainProcess(context)) {
                return;
            }

            if (!isBackgroundTimeEnough()) {
                Logger.logToFile("BgPlayOptManagerForKeyManmKillMainProcess.run__isOnBackGroundTimeEnough = false");
                return;
            }

            if (PlayerManager.getInstance(context).isPlaying()) {
                Logger.logToFile("BgPlayOptManagerForKeyManmKillMainProcess.run__mKillMainProcess_isPlaying=true");
                return;
            }

            if (ProcessUtil.isAppForeground(context)) {
                Logger.logToFile("BgPlayOptManagerForKeyManmKillMainProcess.run__mKillMainProcess_isAppForeground=true");
                return;
            }

            Logger.logToFile("BgPlayOptManagerForKeyManmKillMainProcess.run__mKillMainProcess_killProcess");
            // The flag is written before the processes end, so the next start sees it and
            // isNeedKillProcess returns false.
            TingDataStore.getInstance(context).putBoolean("has_kill_process_once", true);
            XDCSCollectUtil.statErrorToXDCS("BgPlayOptManagerForKeyMan", "kill_process:_______");
            killAllProcesses();
        }
    };

    private void scheduleKillIfNeeded() {
        if (isNeedKillProcess()) {
            Logger.logToFile("BgPlayOptManagerForKeyMan isNeedKillProcess=true " + needKillProcess);
            // A 1 ms delay queues the kill on the same background handler after the current check
            // returns.
            TaskScheduler.backgroundHandler().postDelayed(killRunnable, 1);
        } else {
            Logger.logToFile("BgPlayOptManagerForKeyMan isNeedKillProcess=false " + needKillProcess);
        }
    }

    private boolean isNeedKillProcess() {
        boolean killProcessOnce = TingDataStore.getInstance(context).getBooleanWithDefault("has_kill_process_once", false);
        // A kill needs both the in-memory switch and the absence of the stored flag.
        return needKillProcess && !killProcessOnce;
    }

    private boolean isBackgroundTimeEnough() {
        if (backgroundStartTime == -1) {
            return false;
        } else {
            return System.currentTimeMillis() - backgroundStartTime >= backgroundTimeout;
        }
    }

    private boolean isScreenOffTimeEnough() {
        if (screenOffTime == -1) {
            return true;
        } else {
            return System.currentTimeMillis() - screenOffTime >= screenOffTimeout;
        }
    }

    private void killAllProcesses() {
        Logger.logToFile("BgPlayOptManagerForKeyMan kill all process");
        // Other processes of the app are ended first, since killing this pid stops any code after
        // it.
        ProcessUtil.killAllOtherProcess(context);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
