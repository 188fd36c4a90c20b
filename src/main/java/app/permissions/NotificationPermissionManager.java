/*
 * Decides when to ask the user to turn on notifications and shows the prompt.
 * checkAndRequestNotificationPermission reads three persisted values (dialogs shown so far, time
 * of the last dialog, and a launch counter) and applies either a first-time rule or a
 * cooldown-plus-launch-count rule. checkAndShowDialog then waits until the activity has no other
 * window, shows the dialog and rewrites all three values. The thresholds come from remote config
 * and default to 7, and the singleton keeps no state of its own beyond TingDataStore.
 * onWindowFocusChanged separately resyncs push binding with the system notification switch.
 */
package app.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataStore;

import app.push4.PushUtils;
import app.push4.XmPushManager;
import app.push4.PushConfig;

import app.support2.NotificationHelper;

import app.progress.ConfirmDialogBuilder;

import app.stats2.DensityUtils;

import app.abtest.ConfigCenterImpl;

import app.activity2.ActivityStateHelper;

import app.async.TaskScheduler;

/**
 * 通知权限管理器
 * 负责判断和弹出通知权限提示
 */
public class NotificationPermissionManager {
    private static final String TAG = "NotificationPermissionManager";

    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * partly constructed instance.
     */
    private static volatile NotificationPermissionManager instance;

    private NotificationPermissionManager() {
    }

    public static NotificationPermissionManager getInstance() {
        if (instance == null) {
            synchronized (NotificationPermissionManager.class) {
                if (instance == null) {
                    instance = new NotificationPermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查通知权限并在满足条件时弹出提示
     *
     * @param activity 当前Activity
     */
    public void checkAndRequestNotificationPermission(final Activity activity) {
        // A finishing activity is ignored, so no counter is touched and no dialog is attached to a
        // dying window.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Logger.d(TAG, "checkAndRequestNotificationPermission Build.VERSION.SDK_INT " + Build.VERSION.SDK_INT);
        Context context = activity.getApplicationContext();

        // With notifications already allowed, the launch counter is not advanced at all.
        if (hasNotificationPermission(context)) {
            Logger.d(TAG, "已经有通知权限，不增加启动次数，不显示引导弹框");
            return;
        }

        int cooldownLaunch = getLaunchThreshold();
        int cooldownDays = getCooldownDays();

        Logger.d(TAG, String.format("Config: cooldownLaunch=%d, cooldownDays=%d",
                cooldownLaunch, cooldownDays));

        // 读取当前状态
        int launchCount = TingDataStore.getInstance(context).getIntWithDefault("key_notification_permission_dialog_show_count", 0);
        // The value read into launchCount comes from the dialog show count key, and
        // cooldownLaunchCount is the launch counter. Both default to 0 when nothing was stored
        // yet.
        long lastDialogTime = TingDataStore.getInstance(context).getLongWithDefault("key_notification_permission_last_dialog_time", 0L);
        int cooldownLaunchCount = TingDataStore.getInstance(context).getIntWithDefault("key_notification_push_launch_count", 0);

        Logger.d(TAG, String.format("Launch count: %d, Dialog show count: %d",
                cooldownLaunchCount, launchCount));

        // 第一次满足条件显示
        if (launchCount == 0) {
            // First prompt: every call counts, and the dialog appears on the second call. The
            // first call only stores 1 and returns.
            cooldownLaunchCount++;
            TingDataStore.getInstance(context).putInt("key_notification_push_launch_count", cooldownLaunchCount);

            if (cooldownLaunchCount < 2) {
                return;
            }
            Logger.d(TAG, "First time: launch count reached threshold");
        } else {
            // 第二次及以后：检查冷却期 + 冷却次数
            long currentTime = System.currentTimeMillis();
            // Whole days are taken by integer division, so 6.9 days counts as 6 and still sits
            // inside a 7-day cooldown.
            long daysSinceLastDialog = (currentTime - lastDialogTime) / (24 * 60 * 60 * 1000L);

            Logger.d(TAG, String.format("Days since last dialog: %d, Cooldown days: %d",
                    daysSinceLastDialog, cooldownDays));

            // Inside the cooldown the counter is not advanced, so those launches do not count
            // toward the threshold.
            if (daysSinceLastDialog < cooldownDays) {
                Logger.d(TAG, "Still in cooldown period, skip launch count increment");
                return;
            }

            //冷却期已过，增加启动次数
            cooldownLaunchCount++;
            TingDataStore.getInstance(context).putInt("key_notification_push_launch_count", cooldownLaunchCount);

            // The count must strictly exceed the threshold. With the default 7, the eighth call
            // after the cooldown ends shows the dialog.
            if (cooldownLaunchCount <= cooldownLaunch) {
                Logger.d(TAG, "After cooldown: launch count has not reached threshold");
                return;
            }

            Logger.d(TAG, "After cooldown: launch count reached threshold");
        }

        // 满足所有条件，显示弹框
        Logger.d(TAG, "Showing notification permission dialog");
        // Passes the current show count so the possibly deferred show can store it plus one.
        checkAndShowDialog(activity, launchCount);
    }

    /**
     * 检查是否有其他弹框，如果有则延迟展示
     *
     * @param activity 当前Activity
     */
    private void checkAndShowDialog(final Activity activity, final int showCount) {
        Logger.d(TAG, "checkOtherDialogAndShow");


        // 检查当前Activity是否有弹框
        if (ActivityStateHelper.INSTANCE.hasMultipleWindows(activity)) {
            // 延迟2秒后重新尝试
            TaskScheduler.postMainDelayed(() -> {
                // Retries every 2 seconds, keeping the activity reference, for as long as another
                // window is present. There is no limit on the number of retries.
                Logger.d(TAG, "有其他弹框，延迟展示");
                checkAndShowDialog(activity, showCount);
            }, 2000L);
        } else {
            // 没有其他弹框，显示通知权限弹框
            boolean dialogShowed = showNotificationDialog(activity);
            Context context = activity.getApplicationContext();
            // Counters change only when the dialog actually appeared. showNotificationDialog
            // returns false if notifications were turned on in the meantime, and then the launch
            // counter keeps its value.
            if (dialogShowed) {
                // Storing the time starts a new cooldown. Resetting the launch counter to 0 makes
                // the next prompt wait for the full threshold again.
                TingDataStore.getInstance(context).putInt("key_notification_permission_dialog_show_count", showCount + 1);
                TingDataStore.getInstance(context).putLong("key_notification_permission_last_dialog_time", System.currentTimeMillis());
                // 重置启动次数
                TingDataStore.getInstance(context).putInt("key_notification_push_launch_count", 0);
                Logger.d(TAG, "Dialog shown, reset launch count");
            }
        }
    }

    /**
     * 显示通知权限弹框
     *
     * @param activity 当前Activity
     */
    public static boolean showNotificationDialog(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Checks the app-level notification switch on every API level, unlike
        // hasNotificationPermission. It returns false so the caller leaves its counters alone.
        if (NotificationHelper.isNotificationEnabled(activity)) {
            return false;
        }

        ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(activity)
                .setTitle("云帆想访问你的通知")
                .setMessage("用于直播预约及提醒功能")
                .setTitleTextSize(18f)
                .setMessageTextSize(15f)
                .setTitleColor(ContextCompat.getColor(BaseApplication.getMyApplicationContext(), HostColorIds.host_color_titleColor))
                .setMessageColor(ContextCompat.getColor(BaseApplication.getMyApplicationContext(), HostColorIds.host_color_mediumTextColor))
                .setContentBackground(DrawableIds.framework_round18_bg_white)
                .setOkButtonBackground(DrawableIds.framework_round_bottom_btn_right_corner18_bg_selector)
                .setCancelButtonBackground(DrawableIds.framework_round_bottom_btn_left_corner18_bg_selector)
                .setOkButton("去开启", () -> {
                    // The positive button only opens system notification settings, and the choice
                    // made there is not observed here. The cancel button just closes the dialog.
                    DeviceUtil.openNotificationSettings(activity);
                })
                .setCancelButton("取消", () -> {
                });
        View view = dialog.getContentView();
        // Sets the dialog content to a fixed width of 275 dp, converted to pixels for the device
        // density.
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 275f);
        }
        // Returns true as soon as the dialog is shown, whichever button the user later taps.
        dialog.showConfirm();
        return true;
    }

    /**
     * 检查是否拥有通知权限
     */
    private boolean hasNotificationPermission(Context context) {
        // On API 33 and above the POST_NOTIFICATIONS runtime permission decides. Below that, the
        // app-level notification switch decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        } else {
            // Android 12 及以下，检查系统设置
            return NotificationHelper.isNotificationEnabled(context);
        }
    }

    /**
     * 获取冷却期天数
     */
    private int getCooldownDays() {
        // Remote value under group live, key push_cooldown_days. It is 7 when the config has no
        // value.
        return ConfigCenterImpl.getInstance().getIntOrDefault("live", "push_cooldown_days", 7);
    }

    /**
     * 获取冷却期启动次数阈值
     */
    private int getLaunchThreshold() {
        // Remote value under group live, key push_launch_count. It is 7 when unset and is only
        // used after a cooldown.
        return ConfigCenterImpl.getInstance().getIntOrDefault("live", "push_launch_count", 7);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        Logger.d(TAG, "onWindowFocusChange hasFocus " + hasFocus + " isFirstInstallApp " + CommonUtils.hasValidSetting(BaseApplication.getMyApplicationContext()));
        // Only runs when hasValidSetting holds for the application context; otherwise focus
        // changes are ignored.
        if (CommonUtils.hasValidSetting(BaseApplication.getMyApplicationContext())) {
            PushConfig config = XmPushManager.getInstance().getConfig();
            if (config == null) {
                Logger.e(TAG, "onWindowFocusChange config = null ");
                return;
            }
            boolean enable = PushUtils.isNotificationEnabled(BaseApplication.getMyApplicationContext());
            // A mismatch between config.enablePush and the system notification switch triggers
            // rebindOnPushSwitch, so push binding follows the current switch. Matching values are
            // only logged.
            if (config.enablePush != enable) {
                Logger.d(TAG, "onWindowFocusChange 首次安装app，有焦点变化，权限发生变化，重新请求焦点");
                XmPushManager.getInstance().rebindOnPushSwitch(BaseApplication.getMyApplicationContext(), null);
            } else {
                Logger.d(TAG, "onWindowFocusChange config.openPush " + config.enablePush + " system notification enable " + enable);
            }
        }

    }
}
