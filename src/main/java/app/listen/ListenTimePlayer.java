/*
 * Measures how long audio plays and adds it, in whole seconds, to a per-user daily total. As a
 * player status listener it stamps playStartTime on start and flushes through saveElapsed on
 * pause, stop, error, release, track change, sound preparation and buffering while not playing.
 * Progress callbacks flush and restart the timer once per ConfigStore.listenTaskIntervalTime, and
 * the ACTION_GET_LISTEN_TIME broadcast does so on demand. The day comes from a stored server time
 * advanced by elapsedRealtime. Totals are kept as "date@seconds" under "disposed_listen_task_"
 * plus the user id.
 */
package app.listen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;
import app.player.media.PlayerEventListener;
import app.player.media.StateListener;
import app.player.support.ConfigStore;
import app.support2.EncryptProxy;
import app.util3.BackgroundExecutor;

import broadcast.LocalBroadcastHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ListenTimePlayer implements PlayerEventListener {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()); // 日期格式
    /**
     * Static, so the missing-time error goes to XDCS once per process however often getCurrentTime
     * fails.
     */
    private static boolean errorReported = false; // 是否上报过错误
    /**
     * elapsedRealtime of the last periodic flush; starting at 0, so the first progress callback
     * flushes once uptime exceeds the interval.
     */
    private long lastIntervalTime; // 最后一次时间间隔
    /**
     * elapsedRealtime when the current timed run began; 0 means no run is being timed, which
     * saveElapsed checks.
     */
    private long playStartTime; // 播放开始时间

    private static class Holder {
        private static final ListenTimePlayer INSTANCE = new ListenTimePlayer();

        static ListenTimePlayer get() {
            return ListenTimePlayer.Holder.INSTANCE;
        }
    }

    public static ListenTimePlayer getInstance() {
        return ListenTimePlayer.Holder.get();
    }

    /**
     * Returns 0 instead of throwing for null or non-numeric text: "120" gives 120 and "12a" gives
     * 0.
     */
    public static int parseSafe(String number) {
        try {
            return Integer.valueOf(number);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private void saveElapsed() {
        // A run shorter than one second is dropped, and longer ones are truncated to seconds, so
        // 2,500 ms saves 2 and the spare 500 ms is lost; either way the start is cleared so the
        // same span is not counted twice.
        if (playStartTime > 0) {
            long realTime = SystemClock.elapsedRealtime() - playStartTime;
            if (realTime < 1000) {
                playStartTime = 0;
                return;
            } else {
                saveDuration(BaseApplication.getMyApplicationContext(), (int) (realTime / 1000));
                playStartTime = 0;
                return;
            }
        }
    }

    public void onBufferProgress(int percent) {}

    @Override
    public void onPlayStateChanged(int state) {
    }

    @Override
    public void onPlayStart2() {
        playStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPlayStop2() {
        saveElapsed();
    }

    @Override
    public void onPlayPause2() {
        saveElapsed();
    }

    @Override
    public void onSoundPrepared() {
        saveElapsed();
    }

    @Override
    public void onTrackChanged(PlayableModel lastModel, PlayableModel curModel) {
        saveElapsed();
    }

    @Override
    public void onBufferingStart() {
        // Buffering ends the timed run only when the player has stopped playing, so a stall
        // mid-playback does not split it.
        if (XmPlayerService.getPlayerService() != null) {
            if (!XmPlayerService.getPlayerService().isPlaying()) {
                saveElapsed();
            }
        }
    }

    @Override
    public void onBufferingStop() {}

    @Override
    public void onProgressChanged(int curPos, int duration) {
        if (SchemeConfig.debugMode) {
            Logger.log("ListenTaskUtilForPlayProcess : intervalTime = " + ConfigStore.listenTaskIntervalTime);
        }

        // Both times are elapsedRealtime milliseconds, so wall-clock changes do not shift the
        // interval.
        if (SystemClock.elapsedRealtime() - lastIntervalTime > ConfigStore.listenTaskIntervalTime) {
            lastIntervalTime = SystemClock.elapsedRealtime();
            resumeTiming();
        }
    }

    @Override
    public boolean onPlayError(XmPlayerException ex) {
        saveElapsed();
        return false;
    }

    @Override
    public void onPlayerReleased() {
        saveElapsed();
    }

    /**
     * Runs once through Holder, so the broadcast receiver is registered once per process on the
     * application context.
     */
    private ListenTimePlayer() {
        LocalBroadcastHelper.getInstance(BaseApplication.getMyApplicationContext()).registerReceiver(new ListenTimePlayer.ListenTimeReceiver(), new IntentFilter("ACTION_GET_LISTEN_TIME"));
    }

    @Nullable
    public String getDateString(Context context) {
        try {
            long currentTime = getCurrentTime(context);
            // 0 is getCurrentTime's signal that no usable time exists, mapped to null so no record
            // is written; otherwise the shared yyyyMMdd pattern formats it in the default time
            // zone.
            if (currentTime == 0) {
                return null;
            } else {
                return dateFormat.format(currentTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public long getCurrentTime(Context context) {
        try {
            long serviceTime = ListenTaskStorage.get(context, "listen_task_service_time", 0L);
            long elapsedRealtime = ListenTaskStorage.get(context, "listen_task_elapsedrealtime", 0L);
            ListenTaskUtil.log("getCurrentDate  " + serviceTime + "  " + elapsedRealtime + "   " + SystemClock.elapsedRealtime());
            // Server time advanced by the uptime since it was stored: serviceTime 1,000,000 saved
            // at uptime 5,000 with a current uptime of 65,000 gives 1,060,000. Uptime below the
            // stored value, as after a reboot resets elapsedRealtime, falls through to 0.
            if (serviceTime != 0 && elapsedRealtime != 0 && SystemClock.elapsedRealtime() >= elapsedRealtime) {
                return serviceTime + (SystemClock.elapsedRealtime() - elapsedRealtime);
            }

            if (!ListenTimePlayer.errorReported) {
                ListenTimePlayer.errorReported = true;
                XDCSCollectUtil.statErrorToXDCS("listenTaskNoCurTime", "serviceTime=" + serviceTime + "   elapsedRealtime=" + elapsedRealtime + "   SystemClock.elapsedRealtime()=" + SystemClock.elapsedRealtime() + "   " + (SystemClock.elapsedRealtime() < elapsedRealtime) + "   applicationStartTime=" + (System.currentTimeMillis() - MainApplication.sApplication_start_time));
            }

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void attachPlayer(final Context context) {
        XmPlayerService.addServiceStateListener(new StateListener() {
            @Override
            public void onReady() {
                ListenTimePlayer.this.detachPlayer(context);
            }

            @Override
            public void onRelease() {
                XmPlayerService.addPlayerStatusListener(ListenTimePlayer.this);
            }
        });
        // Adds this listener at once when the player service already exists.
        if (XmPlayerService.getPlayerService() != null) {
            XmPlayerService.addPlayerStatusListener(this);
        }
    }

    public void detachPlayer(Context context) {
        XmPlayerService.removePlayerStatusListener(this);
    }

    public void saveDuration(Context context, int duration) {
        saveDurationInternal(context, duration, false);
    }

    public void saveDurationInternal(Context context, int duration, boolean isResume) {
        // Without a date nothing is written, so the seconds passed in are discarded.
        String date = getDateString(context);
        if (date != null) {
            try {
                String localSaveTime = ListenTaskStorage.get(context, "listen_task_record_local_date", "");
                String localDuration = null;

                try {
                    localDuration = ListenTaskStorage.getString(context, "disposed_listen_task_" + UserInfoManager.getUid2(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ListenTaskUtil.log("saveDuration  localSaveTime=" + localSaveTime + " ;localDuration=" + localDuration + "   ;duartion=" + duration);
                if (!TextUtils.isEmpty(localDuration) && localDuration.contains("@")) {
                    String[] durationArray = localDuration.split("@");
                    // Adds to the stored total only for the same day and outside resume mode:
                    // stored "D@120" plus 30 on day D saves "D@150", while a different day or
                    // isResume saves just 30.
                    if (durationArray.length >= 2 && date.equals(durationArray[0]) && !isResume) {
                        duration += ListenTimePlayer.parseSafe(durationArray[1]);
                    }
                }

                // The last recorded day is kept under its own key, written only when it changes.
                if (!TextUtils.equals(date, localSaveTime)) {
                    ListenTaskStorage.put(context, "listen_task_record_local_date", date);
                }

                final int total = duration;
                final String finalDate = date;
                // The read and sum happen on the calling thread; only the
                // EncryptProxy.decryptString encoding and the put run on the background executor,
                // which reads the user id again.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String value = EncryptProxy.decryptString(context, finalDate + "@" + total);
                            ListenTaskStorage.put(context, "disposed_listen_task_" + UserInfoManager.getUid2(), value);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flushes the current run, then restarts timing only if the service is playing; when paused,
     * timing stays off until onPlayStart2.
     */
    public void resumeTiming() {
        saveElapsed();
        if (XmPlayerService.getPlayerService() != null) {
            if (XmPlayerService.getPlayerService().isPlaying()) {
                playStartTime = SystemClock.elapsedRealtime();
            }
        }
    }

    class ListenTimeReceiver extends BroadcastReceiver {
        ListenTimeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each ACTION_GET_LISTEN_TIME broadcast flushes the running total at once, with no
            // interval check.
            ListenTimePlayer.this.resumeTiming();
        }
    }
}
