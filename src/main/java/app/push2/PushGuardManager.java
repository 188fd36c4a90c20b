/*
 * Runs a recommendation cycle for the player service, driven by two exact alarms whose broadcasts
 * come back through onAlarmAction. init reads intervals and switches from stored settings. Unless
 * recommendations are switched off, it then registers a receiver for both alarm actions, either at
 * once or after a four-second delay. Registration and each alarm step do nothing unless active is
 * already true. The index alarm steps through recommendTracks via trackIndex and reschedules
 * itself, while switchTrack and fillNavState let notification controls move through the same list
 * and show the position in it. Deactivation through setActive, scheduleStop or a click report
 * releases the alarms, receiver, context and list.
 */
package app.push2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.CommonTrackList;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.opensdk.push.AlarmReceiverForPushGuard;
import com.obratec.ting.android.routeservice.service.stat.IPushGuardUbtTrace;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataStore;

import java.util.Calendar;
import java.util.TimeZone;

import app.config3.SchemeConfig;

import player.debug.HarmonyOsDetector;

import app.notification.AppConfig2;
import app.notification.PlayerNotificationIntents;

import app.routing.ServiceRouter;

import app.storage2.MmkvUtil;

public class PushGuardManager {
    private static final int TRACK_TYPE_TRACK = 1;

    /**
     * Gate checked before registering, handling alarms, switching tracks and stopping; init does
     * not set it, so it must already be true when the receiver registration runs or that
     * registration is skipped.
     */
    public boolean active;
    public int selectedType;
    public boolean trackChanged;
    /**
     * Starts at TRACK_TYPE_TRACK; only values above it enable index stepping, list navigation in
     * switchTrack and updates in fillNavState.
     */
    private int recommendType;
    /**
     * Position of the current entry inside recommendTracks; init resets it to 0 and each move is
     * bounds-checked against the list size.
     */
    private int trackIndex;
    /**
     * While active and non-null, getCurrentModel returns this instead of the player's current
     * item.
     */
    public PlayableModel recommendModel;
    private CommonTrackList<Track> recommendTracks;
    /**
     * True until the first traceRecommend call, so only that call reports itself as the first
     * detail event.
     */
    private boolean traceFirst;
    private int retryCount;
    private Context context;
    private AlarmReceiverForPushGuard alarmReceiver;
    /**
     * Filled by init from settings given in minutes; the type interval delays the first
     * recommendation alarm and the index interval spaces the index alarms.
     */
    private long typeIntervalMillis;
    private long indexIntervalMillis;
    private Handler handler;

    public boolean hasReported;
    public boolean hasClicked;
    public boolean hasPlayed;

    public static PushGuardManager getInstance() {
        return InstanceHolder.get3();
    }

    private static class InstanceHolder {
        private static final PushGuardManager instance = new PushGuardManager();

        static PushGuardManager get3() {
            return instance;
        }
    }

    public PushGuardManager() {
        this.selectedType = -1;
        this.recommendType = TRACK_TYPE_TRACK;
        this.trackIndex = 0;
        this.retryCount = 0;
        this.traceFirst = true;
    }
    /**
     * Returns at once if already inactive, so a delayed stop after an earlier deactivation does
     * not release a second time.
     */
    private void stopIfActive() {
        if (!active) {
            return;
        }

        active = false;
        release();
    }

    /**
     * 启动一个闹钟
     */
    private void scheduleAlarm(boolean isTypeTrigger) {
        // Without a context there is no AlarmManager to use, which is also the state after
        // release.
        if (context == null) {
            return;
        }
        // Cancelling first keeps at most one pending alarm per action.
        cancelAlarm(isTypeTrigger ? "action_push_guard_alarm_type" : "action_push_guard_alarm_index");
        Calendar calendar = Calendar.getInstance();
        // The index alarm fires one second after its interval; e.g. the default 30 minutes gives
        // 1,801,000 ms from now.
        long triggerMillis = System.currentTimeMillis() + (isTypeTrigger ? typeIntervalMillis : (indexIntervalMillis + 1000));
        calendar.setTimeInMillis(triggerMillis);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(isTypeTrigger ? "action_push_guard_alarm_type" : "action_push_guard_alarm_index");
        // Both actions share this request code; their PendingIntents stay distinct because the
        // intent actions differ, and cancelAlarm rebuilds them with the same code and flags to
        // match.
        int requestCode = 21;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PlayerNotificationIntents.getPendingIntentFlags());
        try {
            int alarmType = 0;
            // Exact and allowed while idle so the alarm still fires during device doze; scheduling
            // failures are only logged.
            alarmManager.setExactAndAllowWhileIdle(alarmType, calendar.getTimeInMillis(), pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消闹钟
     */
    private void cancelAlarm(String alarmType) {
        if (context == null) {
            return;
        }
        // Builds an intent equal to the scheduled one so the cancel call matches the same
        // PendingIntent.
        Intent intent = new Intent(alarmType);
        int requestCode = 21;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PlayerNotificationIntents.getPendingIntentFlags());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    private void registerAlarmReceiver() {
        if (!active) {
            Logger.e("PushGuard", "registerAlarmReceiver cancel");
            return;
        }
        // Runs only once per setup: a non-null receiver means this block already ran since the
        // last release.
        if (alarmReceiver == null && context != null) {
            if (alarmReceiver == null) {
                alarmReceiver = new AlarmReceiverForPushGuard();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_push_guard_alarm_type");
            filter.addAction("action_push_guard_alarm_index");
            try {
                // Not exported, so other apps cannot deliver these actions to the receiver; a
                // registration failure is logged and setup continues.
                context.registerReceiver(alarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            XmPlayerService manager = XmPlayerService.getServiceInstance();
            boolean pushGuardNotify = TingDataStore.getInstance(context).getBooleanWithDefault(
                    "push_guard_hw_notification", true);
            // The HarmonyOS notification opens only when the player service exists and the stored
            // switch is on, which is the default.
            if (manager != null && HarmonyOsDetector.isHarmonyOs() && pushGuardNotify) {
                manager.openHarmonyOsNotification();
            }
            // Tags the already loaded track as a push recommendation and reports it, which also
            // clears traceFirst.
            if (manager != null
                    && manager.getPlayListControl() != null
                    && manager.getPlayListControl().getCurrentPlayableModel() instanceof Track) {
                ((Track) manager.getPlayListControl().getCurrentPlayableModel()).setIsFromPushRecommend(1);
                traceRecommend();
            }
            // A playlist control with no current item triggers the first recommendation step
            // immediately; in each other case, including a missing service, the type alarm is
            // scheduled typeIntervalMillis ahead.
            if (manager != null && manager.getPlayListControl() != null && manager.getPlayListControl().getCurrentPlayableModel() == null) {
                Logger.e("PushGuard", "原来没有播过声音，直接推荐");
                onAlarmAction("action_push_guard_alarm_type");
            } else {
                scheduleAlarm(true);
            }
        }
    }

    private void traceRecommend() {
        // Captured before the service lookup, and traceFirst is cleared at the end even when no
        // trace service is registered.
        boolean firstReport = traceFirst;
        IPushGuardUbtTrace service = ServiceRouter.getInstance().getService(IPushGuardUbtTrace.class);
        if (service != null) {
            String currentType = "" + recommendType;
            String trackId = "";
            String trackRecommendSource = "";
            String recommendSource = "";
            String traceId = "";
            // Uses getCurrentModel, so while active the recommended item is reported rather than
            // the player's; non-track models leave the ids empty.
            PlayableModel model = getCurrentModel();
            if (model instanceof Track) {
                Track track = (Track) model;
                trackId = "" + track.getDataId();
                trackRecommendSource = track.getRecTrack();
                recommendSource = track.getRecSrc();
                traceId = track.getUbtTraceId();
            }
            service.traceGuardDetailWithFlag(firstReport, currentType, trackId, trackRecommendSource, recommendSource, traceId);
        }
        traceFirst = false;
    }

    /**
     * 处理闹钟广播
     *
     * @param action 闹钟类型
     */
    public void onAlarmAction(String action) {
        // Alarms that fire after deactivation are ignored here, in addition to being cancelled by
        // release.
        if (!active) {
            Logger.e("PushGuard", "cancel");
            return;
        }
        // The type action stops the index cycle and schedules nothing further itself.
        if ("action_push_guard_alarm_type".equals(action)) {
            cancelAlarm("action_push_guard_alarm_index");
            Logger.e("PushGuard", "更换推荐类型, mCurrentRecommendType = " + recommendType);
        } else if ("action_push_guard_alarm_index".equals(action) && recommendType > TRACK_TYPE_TRACK) {
            // Reached only for the index action when the recommendation type is above
            // TRACK_TYPE_TRACK; other combinations do nothing.
            Logger.e("PushGuard", "更换同类型声音的index, mCurrentIndex = " + trackIndex);
            if (recommendTracks != null && recommendTracks.getTracks() != null) {
                int size = recommendTracks.getTracks().size();
                // Advances only while a next entry exists; e.g. with 3 tracks and trackIndex 2, 3
                // > 3 fails and the index stays on the last entry.
                if (size > (trackIndex + 1)) {
                    trackIndex++;
                    recommendModel = recommendTracks.getTracks().get(trackIndex);
                    if (recommendModel instanceof Track) {
                        Logger.e("PushGuard", "index Change  = " + ((Track) recommendModel).getTrackTitle());
                    }

                    XmPlayerService manager = XmPlayerService.getServiceInstance();
                    if (manager != null) {
                        // Moves the player to the new index without starting playback, then
                        // refreshes the notification so it shows the new item.
                        manager.playByIndex(trackIndex, false);
                        try {
                            manager.refreshNotification();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Rescheduled whether or not the index moved, so the index alarm keeps repeating until
            // cancelled.
            cancelAlarm("action_push_guard_alarm_index");
            scheduleAlarm(false);
        }
    }

    /**
     * Returns null when the player service or its playlist control is missing, even if
     * recommendModel is set; otherwise the recommended item takes precedence while active.
     */
    public PlayableModel getCurrentModel() {
        XmPlayerService manager = XmPlayerService.getServiceInstance();
        if (manager != null && manager.getPlayListControl() != null) {
            PlayableModel model = manager.getPlayListControl().getCurrentPlayableModel();
            if (active && recommendModel != null) {
                return recommendModel;
            }
            return model;
        }
        return null;
    }

    /**
     * Created lazily on the main looper; release drops the reference, so the next call creates a
     * new one.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Updates isFirst and isLast in place and returns the same object; it is left untouched unless
     * active with a list-type recommendation and a loaded list.
     */
    public AppConfig2.NavState fillNavState(AppConfig2.NavState navState) {
        if (navState == null) {
            return null;
        }
        if (!active) {
            return navState;
        }
        if (recommendType == TRACK_TYPE_TRACK) {
            return navState;
        }
        if (recommendTracks == null || recommendModel == null) {
            return navState;
        }
        if (recommendTracks.getTracks() == null) {
            return navState;
        }
        int size = recommendTracks.getTracks().size();
        // e.g. a single track at index 0 is both first and last; index 2 of 3 is last but not
        // first; index 1 of 3 is neither.
        if (trackIndex == 0) {
            navState.isFirst = true;
            navState.isLast = size == 1;
        } else if (trackIndex == (size - 1)) {
            navState.isLast = true;
            navState.isFirst = size < 2;
        } else {
            navState.isFirst = false;
            navState.isLast = false;
        }
        return navState;
    }
    /**
     * Stores the context that the alarm and receiver code need; no alarm can be scheduled before
     * this runs.
     */
    public void init(Context context) {
        this.context = context;
        trackIndex = 0;
        // Settings are in minutes; the defaults give 120 × 60000 = 7,200,000 ms for the type
        // interval and 30 × 60000 = 1,800,000 ms for the index interval.
        typeIntervalMillis = TingDataStore.getInstance(context).getIntWithDefault(
                "baohuo_player_update_1", 120) * 60000L;
        indexIntervalMillis = TingDataStore.getInstance(context).getIntWithDefault(
                "baohuo_player_update_2", 30) * 60000L;
        // Debug mode shortens only the type interval, to one minute.
        if (SchemeConfig.debugMode) {
            typeIntervalMillis = 60L * 1000;
        }

        boolean recommend = TingDataStore.getInstance(context).getBooleanWithDefault(
                "baohuo_player_recommend_content", true);
        boolean recommendHarmonyOs = TingDataStore.getInstance(context).getBooleanWithDefault(
                "baohuo_player_recommend_content_HarmonyOS", true);
        // Stops here if recommendations are off in general, if they are off for HarmonyOS on a
        // HarmonyOS device, or, below, if the local close flag is set.
        if (!recommend) {
            return;
        } else if (!recommendHarmonyOs) {
            if (HarmonyOsDetector.isHarmonyOs()) {
                return;
            }
        }
        boolean localClose = MmkvUtil.getDefaultStore().getBoolean(
                "close_push_guard_recommend_local", false);
        if (localClose) {
            return;
        }
        // Records the start time only after all switches have allowed the guard.
        MmkvUtil.getDefaultStore().putLong("key_push_guard_hw_player_time", System.currentTimeMillis());
        XmPlayerService manager = XmPlayerService.getServiceInstance();
        // With an item already loaded, the receiver registers now; otherwise registration runs
        // after 4 s on the main thread, and both paths still require active.
        if (manager != null
                && manager.getPlayListControl() != null
                && manager.getPlayListControl().getCurrentPlayableModel() != null) {
            Logger.e("PushGuard", "model not null");
            registerAlarmReceiver();
            return;
        }
        getHandler().postDelayed(this::registerAlarmReceiver, 4000);
    }


    /**
     * Cancels both alarms and unregisters the receiver only when a receiver was set up; errors are
     * logged and the fields below are cleared regardless.
     */
    public void release() {
        try {
            if (alarmReceiver != null) {
                cancelAlarm("action_push_guard_alarm_index");
                cancelAlarm("action_push_guard_alarm_type");
                context.unregisterReceiver(alarmReceiver);
            }
            XmPlayerService manager = XmPlayerService.getServiceInstance();
            if (manager != null) {
                manager.refreshNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        recommendTracks = null;
        recommendModel = null;
        alarmReceiver = null;
        // Clearing the context makes later alarm calls return early until init runs again;
        // trackIndex and active are not reset here.
        context = null;
        handler = null;
    }

    /**
     * 切换声音
     *
     * @param play      播放还是暂停 true=播放
     * @param direction -1:上一条 1:下一条
     */
    public boolean switchTrack(boolean play, int direction) {
        // Inactive calls return false; otherwise true comes back only from list navigation that
        // did not run off an end.
        if (!active) {
            return false;
        }

        boolean noMore = false;
        IPushGuardUbtTrace service = ServiceRouter.getInstance().getService(IPushGuardUbtTrace.class);
        XmPlayerService manager = XmPlayerService.getServiceInstance();
        trackChanged = true;
        // List navigation applies only to list-type recommendations with a loaded list; otherwise
        // the current item's id is traced and false is returned.
        if (recommendType != TRACK_TYPE_TRACK && recommendTracks != null) {
            // e.g. 3 tracks at index 2 with direction 1: 3 > 3 fails, noMore is set, index 2 is
            // played again and the call returns false. A direction other than -1 or 1 leaves both
            // the index and noMore unchanged, so the call returns true.
            if (direction == -1) {
                int pre = trackIndex - 1;
                if (pre >= 0) {
                    trackIndex--;
                } else {
                    noMore = true;
                }
            } else if (direction == 1 && (recommendTracks != null && recommendTracks.getTracks() != null) && recommendTracks.getTracks().size() > (trackIndex + 1)) {
                trackIndex++;
            } else if (direction == 1 || direction == -1) {
                noMore = true;
            }
            try {
                // The whole recommendation list is handed to the player before playing by index,
                // so trackIndex refers to that list; any exception from these calls is caught and
                // logged.
                manager.setPlayList(recommendTracks.getParams(), recommendTracks.getTracks());
                manager.playByIndex(trackIndex, play);
                if (service != null) {
                    long trackId = recommendTracks.getTracks().get(trackIndex).getDataId();
                    // Sends a duration trace with the id of the entry now at trackIndex.
                    service.traceGuardDuration(false, trackId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return !noMore;
        }
        PlayableModel model = getCurrentModel();
        if (service != null) {
            // Sends 0 as the id when there is no current item.
            service.traceGuardDuration(false, model != null ? model.getDataId() : 0);
        }
        return false;
    }

    /**
     * 延迟5秒关闭
     */
    public void scheduleStop() {
        // Only schedules while active; stopIfActive checks active again when it runs 5 s later.
        if (!active) {
            return;
        }
        getHandler().postDelayed(this::stopIfActive, 5000);
    }

    /**
     * Setting false releases everything at once; setting true only sets the flag, and the receiver
     * and alarms start when registerAlarmReceiver runs from init.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            release();
        }
    }

    /**
     * A non-real click while active deactivates without reporting; a real click while active
     * reports details after deactivating; when inactive, nothing happens beyond logging.
     */
    public void traceGuardClick(boolean flagClick, boolean first, String firstPatchId) {
        if (!flagClick) {
            Logger.e("PushGuard", "traceGuardRealClick no report = " + active);
            if (active) {
                setActive(false);
                return;
            }
        } else if (active) {
            String fromRecommend = "1";
            String recommendType = "";
            String currentTrackId = "";
            String recommendTrace = "";
            String recommendTraceId = "";
            String tracePackageId = "";
            PlayableModel model = getCurrentModel();
            if (model instanceof Track) {
                Track track = (Track) model;
                // The track's push-recommend flag becomes the source value, with 0 mapped to 1.
                recommendType = "" + track.getIsFromPushRecommend();
                if ("0".equals(recommendType)) {
                    fromRecommend = "1";
                } else {
                    fromRecommend = recommendType;
                }
                currentTrackId = "" + track.getDataId();
                recommendTrace = track.getRecTrack();
                recommendTraceId = track.getRecSrc();
                tracePackageId = track.getUbtTraceId();
            }
            // Deactivation comes after the track fields are read, because release clears
            // recommendModel and getCurrentModel only prefers it while active.
            setActive(false);
            IPushGuardUbtTrace push = ServiceRouter.getInstance().getService(IPushGuardUbtTrace.class);
            if (push != null) {
                push.traceGuardDetail(firstPatchId, fromRecommend, currentTrackId, recommendTrace, recommendTraceId, tracePackageId);
            }
        }
    }
}
