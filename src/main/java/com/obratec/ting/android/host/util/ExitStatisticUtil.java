/*
 * Reports back-key, home-key and recent-apps exits as traces with meta id 51430 and service
 * "others", each report gated by config-center switches. A close-system-dialogs receiver,
 * registered at most once, maps the "homekey" and "recentapps" reasons to home reports. Back and
 * home reports also check whether an ad time stored in MMKV lies within the last 2 seconds. If it
 * does, they emit an extra exitBecauseOfAd trace and reset that time to -1. Shared static state is
 * the registered flag, the last broadcast time and the cached fragment switch.
 */
package com.obratec.ting.android.host.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.storage2.MmkvUtil;

import app.util3.BooleanConfig;

import app.config3.SchemeConfig;

import app.abtest.ConfigCenterImpl;

public class ExitStatisticUtil {

    /**
     * Holds the fragment switch after its first successful read; null means not read yet, and a
     * failed read leaves it null so the next call retries.
     */
    private static Boolean fragmentReportDisabledCache = null;

    static void logMessage(String message) {
        logDebug(message);
    }

    /**
     * Each constant's description is sent as the "description" field of a back trace.
     */
    public enum ExitReason {
        ON_BACK_PRESS_CALLED("onBackPressed"),
        ON_BACK_PRESS_INTERCEPTOR("isPageInterest"),
        IN_LOCK_SCREEN("isPageLockScreen"),
        IS_SHOW_AD("isShowAd"),
        IN_PLAN_TERMINATE("isPagePlanTerminate"),
        PLAY_FRAGMENT_VISIBLE("playFragmentVisible"),
        MANAGE_FRAGMENT_HANDLED("ManageFragmentHandled"),
        IS_SHOW_ITING_RETURN_BTN("showItingReturnBtn"),
        FIRST_PRESS_BACK("firstPressBack"),
        FIRST_PRESS_BACK_REQUEST_NONEPLAY_SERVER("firstPressBack_requestServer"),
        SECOND_PRESS_BACK("secondPressBack_finish"),
        SECOND_PRESS_BACK_HOME("secondPressBack_home");
        String description;

        ExitReason(String description) {
            this.description = description;
        }
    }

    /**
     * 统计是否是由于去看广告导致返回，并清除记录的时间
     */
    public static void checkExitBecauseOfAd() {
        // The switch counts as on when the key is absent.
        boolean switchOpen = BooleanConfig.getBoolean("check_exit_becauseof_ad_1115", true);
        if (SchemeConfig.debugMode) {
            Log.d("ExitStatisticUtil", "checkExitBecauseOfAd switchOpen >>> " + switchOpen);
        }
        if (switchOpen) {
            // -1 marks that no ad time is pending; it is also what gets written back after a
            // match.
            long lastShowOrRequestTime = MmkvUtil.getDefaultStore().getLong("updateAdRequestOrShowTime_1115", -1L);
            long nowMillisecond = System.currentTimeMillis();
            // Only a positive stored time less than 2000 ms old counts, e.g. stored 10000 and now
            // 11500 gives 1500, so true, while now 12500 gives false.
            boolean isInTime = lastShowOrRequestTime > 0 && (nowMillisecond - lastShowOrRequestTime) < 2 * 1000;
            if (SchemeConfig.debugMode) {
                Log.d("ExitStatisticUtil", "checkExitBecauseOfAd >>> " + (nowMillisecond - lastShowOrRequestTime) + ", inTime: " + isInTime);
            }
            if (isInTime) {
                // 退出是由去看广告导致
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(51430)
                        .setServiceId("others")
                        .put("type", "exitBecauseOfAd")
                        .createTrace();
                // Resetting the time limits each stored ad time to one exitBecauseOfAd trace.
                MmkvUtil.getDefaultStore().putLong("updateAdRequestOrShowTime_1115", -1L);
            }
        }
    }

    static long getLastExitTime() {
        return lastExitTime;
    }

    static void setLastExitTime(long lastExitTime) {
        ExitStatisticUtil.lastExitTime = lastExitTime;
    }

    private static void logDebug(String message) {
        if (SchemeConfig.debugMode) {
            Log.d("ExitStatisticUtil", message);
        }
    }

    /**
     * Set only after registerReceiver returns, so failed or skipped attempts can be retried.
     */
    private static boolean registered = false;
    /**
     * Shared with CloseActionReceiver to drop broadcasts that arrive within 300 ms of the previous
     * one.
     */
    private static long lastExitTime = 0;//上次处理关闭广播的时间

    public static void registerCloseReceiver(Context context) {
        // If reporting is disabled at call time, nothing is registered, and a later call can still
        // register once the switch changes.
        if (isExitReportDisabled() || registered) {
            return;
        }
        if (context == null) {
            context = BaseApplication.getMyApplicationContext();
        }
        if (context == null) {
            logDebug("registerCloseReceiver failed, context is null");
            return;
        }
        // The exported flag lets broadcasts sent by the system reach this receiver.
        context.registerReceiver(new CloseActionReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_EXPORTED);
        registered = true;
        logDebug("registerCloseReceiver");
    }

    /**
     * 点击返回键和上报
     */
    public static void reportPressBack(ExitReason reason) {
        if (reason == null) {
            return;
        }
        // The ad check runs for every non-null reason before any switch is read, so it still fires
        // when back reports are disabled.
        checkExitBecauseOfAd();
        // Reasons tied to fragments have their own switch in addition to the general one.
        if ((reason == ExitReason.PLAY_FRAGMENT_VISIBLE || reason == ExitReason.MANAGE_FRAGMENT_HANDLED) && isFragmentReportDisabled()) {
            return;
        }
        if (isExitReportDisabled()) {
            return;
        }
        if (SchemeConfig.debugMode) {
            Log.d("ExitStatisticUtil", "reportPressBack >>> " + reason.description);
        }
        new ZalviDorManager.TraceBuilder()
                .setMetaId(51430)
                .setServiceId("others")
                .put("type", "back")
                .put("description", reason.description)
                .createTrace();
    }

    public static void reportPressHome() {
        reportPressHomeType("home");
    }

    /**
     * type becomes the trace "type" field, for example "home" or "recentapps".
     */
    public static void reportPressHomeType(String type) {
        if (SchemeConfig.debugMode) {
            Log.d("ExitStatisticUtil", "reportPressHome >>> ");
        }
        if (isExitReportDisabled()) {
            return;
        }
        new ZalviDorManager.TraceBuilder()
                .setMetaId(51430)
                .setServiceId("others")
                .put("type", type)
                .createTrace();
        // Unlike in reportPressBack, the ad check runs after the trace and is skipped when exit
        // reporting is disabled.
        checkExitBecauseOfAd();
    }

    /**
     * The config center is read again on every call, and any failure counts as reporting enabled.
     */
    public static boolean isExitReportDisabled() {
        try {
            boolean settingNotOpen = ConfigCenterImpl.getInstance().getBool("android", "exit_statistic_report_disabled");
            if (SchemeConfig.debugMode) {
                Log.d("ExitStatisticUtil", "settingNotOpen: " + settingNotOpen);
            }
            return settingNotOpen;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Once cached, a changed switch value is not seen again in this process.
     */
    public static boolean isFragmentReportDisabled() {
        if (fragmentReportDisabledCache != null) {
            return fragmentReportDisabledCache;
        }
        try {
            boolean settingNotReportExitFragment = ConfigCenterImpl.getInstance().getBool("android", "exit_statistic_play_fragment_report_disabled");
            if (SchemeConfig.debugMode) {
                Log.d("ExitStatisticUtil", "settingNotReportExitFragment: " + settingNotReportExitFragment);
            }
            fragmentReportDisabledCache = settingNotReportExitFragment;
            return settingNotReportExitFragment;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * 系统对话框关闭广播接收器（home键、最近任务）
     */
    public static class CloseActionReceiver extends BroadcastReceiver {

        public CloseActionReceiver() {

        }

        final String reasonKey = "reason";
        final String recentAppsReason = "recentapps";
        final String homeKeyReason = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // This gap is measured before the action or reason is checked, e.g. last handled at
            // 1000 and a broadcast at 1250 gives 250, so it is dropped.
            if (System.currentTimeMillis() - getLastExitTime() < 300) {  //小于300ms 不再统计点击事件
                return;
            }
            // Any non-null intent restarts the 300 ms window, even one whose reason is then
            // ignored.
            setLastExitTime(System.currentTimeMillis());

            String action = intent.getAction();
            String reason = intent.getStringExtra(reasonKey);
            logMessage("CloseActionReceiver onReceive, action: " + action + ", reason: " + reason);
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                return;
            }
            if (reason == null) {
                return;
            }
            // Reasons other than homekey and recentapps produce no report.
            if (reason.equals(homeKeyReason)) {
                reportPressHome();
            } else if (reason.equals(recentAppsReason)) {
                reportPressHomeType(recentAppsReason);
            }
        }
    }

}
