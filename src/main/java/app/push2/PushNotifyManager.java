/*
 * Handles push notification housekeeping around the player service. Notification group counters
 * and a daily filter log live in separate key-value stores. checkRunnable, pollRunnable and
 * pipeRunnable each post themselves again through the shared main-thread handler, so once started
 * each one repeats indefinitely. checkRunnable reads the guard manager's current model and clears
 * active on its first pass. The static methods work on the stores directly and use no instance
 * state.
 */
package app.push2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.opensdk.push.PushNotificationDeleteReceiver;
import com.obratec.ting.android.routeservice.service.push.IPushLogicService;
import com.obratec.ting.android.routeservice.service.stat.IPushGuardUbtTrace;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config3.SchemeConfig;

import app.routing.ServiceRouter;

import app.storage2.MmkvUtil;

public class PushNotifyManager {
    /**
     * Starts true; checkRunnable clears it on its first pass, so only that pass can wait for a
     * current model.
     */
    private boolean active;
    private boolean pending;
    public boolean isRunning;
    private int notifyId = 555;
    private Context context;
    public ArrayMap<String, Integer> filterCache;
    /**
     * Set by startPipe from a minutes setting, by default 60 × 60000 = 3,600,000 ms, and left
     * unchanged when there is no context.
     */
    private long pipeDurationMillis;
    private long retryDelayMillis;
    /**
     * Repeat delay for pollRunnable; retryDelayMillis is the delay checkRunnable uses between its
     * later passes.
     */
    private long guardPeriodMillis;
    private Handler handler;

    public static PushNotifyManager getInstance() {
        return InstanceHolder.get();
    }

    private static class InstanceHolder {
        private static final PushNotifyManager instance = new PushNotifyManager();

        static PushNotifyManager get() {
            return instance;
        }
    }

    public PushNotifyManager() {
        this.active = true;
    }

    /**
     * Synchronized on the class so concurrent removals in one group cannot lose a decrement in the
     * read-modify-write below.
     */
    public static synchronized void decreaseGroupCount(Context context, String groupId, int notificationId) {
        if (groupId != null) {
            int count = getGroupStore().getInt(groupId, 0);
            // Clamped at zero; e.g. a count of 1 becomes 0 and a count already at 0 stays 0, and
            // both send the group delete broadcast.
            if (count > 0) {
                count--;
            }
            Logger.d("PushGuard", "decreaseChannelGroupCount  groupName = " + groupId + "   , groupCount = " + count);
            getGroupStore().putInt(groupId, count);
            if (count <= 0) {
                // Explicit broadcast to the delete receiver, carrying the group name and
                // notification id.
                Intent deleteIntent = new Intent();
                deleteIntent.setClass(context, PushNotificationDeleteReceiver.class);
                deleteIntent.setAction("com.ximalaya.ting.android.action.action_push_delete");
                deleteIntent.putExtra("extra_push_group_name", groupId);
                deleteIntent.putExtra("extra_push_btn_name", "extra_push_btn_name_group");
                deleteIntent.putExtra("extra_push_group_notify_id", notificationId);
                context.sendBroadcast(deleteIntent);
            }
        }
    }

    public static MmkvUtil getFilterStore() {
        return MmkvUtil.getStoreNoKey("PushNotificationFilter");
    }

    public static MmkvUtil getGroupStore() {
        return MmkvUtil.getStoreNoKey("PushNotificationGroup");
    }

    /**
     * The month is made 1-based and no field is zero-padded; the string is only compared for
     * equality with the stored one.
     */
    private static String todayDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * True when the stored count of resumed activities is positive.
     */
    public static boolean hasResumedActivity() {
        return MmkvUtil.getDefaultStore().getInt("mmkv_key_resume_activity_count", 0) > 0;
    }
    /**
     * The pipe switch defaults to on; a missing context reads as off.
     */
    public static boolean isPipeOpen(Context context) {
        if (context == null) {
            return false;
        }
        return TingDataStore.getInstance(context).getBooleanWithDefault(
                "item_push_open_xima_pipe", true);
    }

    private Runnable pipeRunnable = () -> startPipe();

    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // e.g. a first pass with no current model retries after 5 s; later passes skip this
            // branch because active is false by then.
            if (active && PushGuardManager.getInstance().getCurrentModel() == null) {
                getHandler().postDelayed(getInstance().checkRunnable, 5000);
                active = false;
            } else if (pending && !hasResumedActivity()) {
                // While pending with no resumed activity, checks again after retryDelayMillis.
                getHandler().postDelayed(getInstance().checkRunnable, retryDelayMillis);
                active = false;
            } else {
                active = false;
                XmPlayerService manager = XmPlayerService.getServiceInstance();
                if (manager != null) {
                    // When playing, only a trace code is sent; otherwise the HarmonyOS
                    // notification is opened, and either way the task repeats after
                    // retryDelayMillis.
                    if (manager.isPlaying()) {
                        IPushGuardUbtTrace service = ServiceRouter.getInstance().getService(IPushGuardUbtTrace.class);
                        if (service != null) {
                            service.traceGuardCode(4);
                        }
                    } else {
                        Logger.d("PushGuard", "openHarmonyOsNotification");
                        manager.openHarmonyOsNotification();
                    }
                }
                getHandler().postDelayed(getInstance().checkRunnable, retryDelayMillis);
            }
        }
    };

    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                XmPlayerService service = XmPlayerService.getServiceInstance();
                // checkIdleState runs only when the service exists and is not playing; errors are
                // logged so the repost below still happens.
                if (service != null && !service.isPlaying()) {
                    service.checkIdleState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getHandler().postDelayed(getInstance().pollRunnable, guardPeriodMillis);
        }
    };

    /**
     * Reads the duration again on each run, so a changed setting applies from the next repost.
     */
    private void startPipe() {
        if (context != null) {
            pipeDurationMillis = TingDataStore.getInstance(context).getIntWithDefault(
                    "item_push_xima_pipe_duration", 60) * 60000L;
            if (SchemeConfig.debugMode) {
                pipeDurationMillis = 60L * 1000;
            }
        }
        Map<String, String> args = new HashMap<>();
        boolean pushGuard = PushGuardManager.getInstance().active;
        String guardStatus = pushGuard ? "1" : "0";
        args.put("guardStatus", guardStatus);
        getHandler().postDelayed(getInstance().pipeRunnable, pipeDurationMillis);
    }

    /**
     * Synchronized so the date check, insert and pruning of one call do not interleave with
     * another call's.
     */
    public static synchronized void recordPushFilter(String content, boolean report) {
        // Empty content and debug mode record nothing.
        if (TextUtils.isEmpty(content) || SchemeConfig.debugMode) {
            return;
        }

        String lastDate = MmkvUtil.getDefaultStore().getString("key_xm_push_last_filter_date");
        String today = todayDate();
        // A stored date different from today clears the log, so it holds only the current day's
        // entries; the first call ever has no stored date and clears nothing.
        if (!TextUtils.isEmpty(lastDate) && !lastDate.equals(today)) {
            getFilterStore().clear();
        }
        MmkvUtil.getDefaultStore().putString("key_xm_push_last_filter_date", today);
        // Keyed by the current millisecond, so two calls in the same millisecond keep only the
        // later content.
        getFilterStore().putString("" + System.currentTimeMillis(), content);
        String[] values = getFilterStore().getAllKeys();
        // Pruning starts at 23 keys. Keys are parsed as timestamps, and any that fail to parse are
        // skipped and stay in the store. The rest are sorted newest first, and those from index 12
        // up to but not including the last are removed; e.g. 23 keys removes 10.
        if (values != null && values.length >= 23) {
            List<Long> longs = new ArrayList<>(values.length);
            for (String value : values) {
                long parsed;
                try {
                    parsed = Long.parseLong(value);
                    longs.add(parsed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Collections.sort(longs, (o1, o2) -> o2.compareTo(o1));
            for (long timestamp : longs.subList(12, longs.size() - 1)) {
                getFilterStore().remove("" + timestamp);
            }
        }
        // Reporting unregisters push through the push logic service when one is registered.
        if (report) {
            IPushLogicService service = ServiceRouter.getInstance().getService(IPushLogicService.class);
            if (service != null) {
                service.unregisterPush();
            }
        }
    }


    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public ArrayMap<String, Integer> getFilterCache() {
        if (filterCache == null) {
            filterCache = new ArrayMap<>();
        }
        return filterCache;
    }
}
