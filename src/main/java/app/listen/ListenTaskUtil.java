/*
 * Holds one lazily created instance. When register is called with a live MainActivity, the
 * instance listens on the local broadcast bus for "action_listen_task_check_can_show". On that
 * broadcast it hands weak references to the activity and its root layout to attachViews. The
 * receiver is built on the first register and reused afterwards, and release unregisters it
 * through the singleton.
 */
package app.listen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RelativeLayout;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;

import broadcast.LocalBroadcastHelper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 收听任务
 */

public class ListenTaskUtil {
    /**
     * Public switch read by log on every call; when false, messages are dropped.
     */
    public static boolean logEnabled = true;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private CheckReceiver receiver;

    private ListenTaskUtil() {
        BaseApplication.getMyApplicationContext();
    }

    public static ListenTaskUtil getInstance() {
        return ListenTaskUtil.Holder.get();
    }

    /**
     * Initialization-on-demand holder: INSTANCE is created when getInstance first touches this
     * class, and class loading makes that creation happen once even across threads.
     */
    private static class Holder {
        private static final ListenTaskUtil INSTANCE = new ListenTaskUtil();

        static ListenTaskUtil get() {
            return Holder.INSTANCE;
        }
    }

    public static void log(String log) {
        if (logEnabled) {
            // Each message is tagged with the class name and the wall-clock time in milliseconds.
            Logger.log("ListenTaskUtil = " + log + " ;time=" + System.currentTimeMillis());
        }
    }

    public static void release(Context context) {
        ListenTaskUtil.getInstance().unregisterReceiver(context);
    }

    private void attachViews(WeakReference<MainActivity> activityWeakReference, WeakReference<RelativeLayout> rootView) {}

    /**
     * The receiver field stays set after unregistering, so a later register reuses the same
     * receiver with the references it was built with.
     */
    private void unregisterReceiver(Context context) {
        if (receiver != null) {
            LocalBroadcastHelper.getInstance(context).unregisterReceiver(receiver);
        }
    }

    public void register(MainActivity activity, RelativeLayout rootViewParent) {
        // Nothing is registered for a dead activity; weak references let the singleton's receiver
        // point at the activity and layout without keeping them from being collected.
        if (CommonUtils.isActivityAlive(activity)) {
            WeakReference<MainActivity> mainActivityWeakReference = new WeakReference<>(activity);
            WeakReference<RelativeLayout> rootViewParentWeakReference = new WeakReference<>(rootViewParent);
            // Only the first call's activity and layout are captured; later calls register the
            // existing receiver again without updating its references.
            if (this.receiver == null) {
                this.receiver = new ListenTaskUtil.CheckReceiver(mainActivityWeakReference, rootViewParentWeakReference);
            }

            LocalBroadcastHelper.getInstance(activity).registerReceiver(this.receiver, new IntentFilter("action_listen_task_check_can_show"));
        }
    }

    private static class CheckReceiver extends BroadcastReceiver {
        WeakReference<MainActivity> activityWeakReference;
        WeakReference<RelativeLayout> rootViewParent;

        public CheckReceiver(WeakReference<MainActivity> activity, WeakReference<RelativeLayout> rootViewParent) {

            this.activityWeakReference = activity;
            this.rootViewParent = rootViewParent;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again so only the expected broadcast reaches attachViews.
            if (intent != null && "action_listen_task_check_can_show".equals(intent.getAction())) {
                ListenTaskUtil.getInstance().attachViews(this.activityWeakReference, this.rootViewParent);
            }
        }
    }
}
