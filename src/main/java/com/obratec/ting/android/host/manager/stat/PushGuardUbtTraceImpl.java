/*
 * Sends push-guard tracking events through TraceBuilder and logs guard play and toggle moments.
 * Five flags start false. init sets them all true, and later calls clear them one by one, so
 * output that depends on a flag appears only between init and the call that clears it.
 * traceGuardState and traceGuardCode each build a trace with a fixed meta id and the "others"
 * service id. They add keys read from the notification settings, HarmonyOS detection,
 * TingDataStore and the PushGuardManager singleton.
 */
package com.obratec.ting.android.host.manager.stat;

import android.content.Context;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.routeservice.service.stat.IPushGuardUbtTrace;
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataStore;

import player.debug.HarmonyOsDetector;

import app.notification.PlatformNotificationUtils;

import app.push2.PushGuardManager;

public class PushGuardUbtTraceImpl implements IPushGuardUbtTrace {

    /**
     * True from init until traceGuardStart clears it; while it is set, traceGuardState adds a
     * description entry to the trace.
     */
    private boolean firstPlayFromNotification;

    /**
     * One-shot gates for traceGuardDuration: init sets each one, and each is cleared after its
     * single log line, so later calls with the same isEmpty value log nothing.
     */
    private boolean awaitingPlayStart;
    private boolean awaitingPlaySuccess;

    /**
     * Both are set by init and cleared by traceGuardToggle, guardPending on a disable call and
     * guardClickPending on an enable call, and only while system notifications are off.
     */
    private boolean guardPending;
    private boolean guardClickPending;

    @Override
    public void traceGuardState(boolean isHarmonyCn, boolean isGuardEnabled, String extra) {
        // The label is chosen in three steps, and each later match overrides the earlier one:
        // isHarmonyCn true with isGuardEnabled false ends as a HarmonyOS label, not the widget
        // label.
        String styleType = PlatformNotificationUtils.isNotificationStyleTwo() ? "系统" : "自定义";
        if (!isGuardEnabled) styleType = "小组件";
        if (isHarmonyCn)
            styleType = HarmonyOsDetector.isHarmonyOs() ? "鸿蒙播控中心" : "非鸿蒙播控中心";
        Logger.e("PushGuardTrace", "traceNotificationClick  style = " + styleType + ", item = " + extra);

        TraceBuilder traceBuilder = new TraceBuilder()
                .setMetaId(52350)
                .setServiceId("others")
                .put("style", styleType)
                .put("Item", extra);
        // The auto/user source is added only on a HarmonyOS device with isHarmonyCn set, and it is
        // taken from the hasPlayed field of the PushGuardManager singleton.
        if (isHarmonyCn && HarmonyOsDetector.isHarmonyOs())
            traceBuilder.put("from", PushGuardManager.getInstance().hasPlayed ? "auto" : "user");
        boolean notificationEnabled = PlatformNotificationUtils.areNotificationsEnabled3(BaseApplication.getMyApplicationContext());
        traceBuilder.put("hasNotification", notificationEnabled + "");
        // With notifications off and the stored notification_style equal to 2, "from" is put again
        // after any value written above.
        if (!notificationEnabled && 2 == TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getInt("notification_style"))
            traceBuilder.put("from", "originSystem");
        if (firstPlayFromNotification)
            traceBuilder.put("description", "第一次开播是因为点击通知栏");
        traceBuilder.createTrace();
    }

    @Override
    public void traceGuardEvent(String extra) {
        Logger.e("PushGuardTrace", "traceHarmonyFirstPlayNotificationClick  = " + extra);
    }

    @Override
    public void traceGuardDuration(boolean isEmpty, long duration) {
        // isEmpty picks which gate is checked; a true isEmpty once awaitingPlaySuccess is false
        // also skips the else-if, which needs isEmpty false, so nothing is logged.
        if (isEmpty && awaitingPlaySuccess) {
            awaitingPlaySuccess = false;
            Logger.e("PushGuardTrace", "成功播放回调 = " + duration);
        } else if (!isEmpty && awaitingPlayStart) {
            awaitingPlayStart = false;
            Logger.e("PushGuardTrace", "开始播放 = " + duration);
        }
    }

    @Override
    public void traceGuardStart() {
        firstPlayFromNotification = false;
    }

    @Override
    public void traceGuardCode(int code) {
        Logger.e("PushGuardTrace", "traceHarmonyOsNotify = " + code);
        boolean active = PushGuardManager.getInstance().active;
        TraceBuilder traceBuilder = new TraceBuilder()
                .setMetaId(52120)
                .setServiceId("others")
                .put("status", code + "");
        // The source key is added only while the PushGuardManager singleton reports active;
        // otherwise the trace carries just the status.
        if (active) traceBuilder.put("from", "push");
        traceBuilder.createTrace();
    }

    @Override
    public void traceGuardToggle(boolean isEnable) {
        // Everything below runs only when notifications are disabled, so while they are on neither
        // pending flag is ever cleared here.
        if (!PlatformNotificationUtils.areNotificationsEnabled3(BaseApplication.getMyApplicationContext())) {
            // results are not used
            PlatformNotificationUtils.isNotificationStyleTwo();
            HarmonyOsDetector.isHarmonyOs();
            if (isEnable && guardClickPending) {
                guardClickPending = false;
            } else if (!isEnable && guardPending) {
                guardPending = false;
            }
        }
    }


    @Override
    public void traceGuardDetail(String item, String type, String block, String from, String md, String ps) {
        Logger.d("PushGuardTrace", "traceGuardRealClick:   item = " + item + "   ,type = " + type + "   ,trackId = " + block);
    }

    @Override
    public void traceGuardDetailWithFlag(boolean isOld, String type, String trackId, String block, String from, String md) {
        Logger.e("PushGuardTrace", "traceRecommendSwitch:   new type = " + type + "   ,trackId = " + trackId);
    }


    @Override
    public void init(Context context) {
        // Arms all five flags at once; calling init again re-arms them, so the one-shot logs and
        // the description can appear again.
        firstPlayFromNotification = true;
        awaitingPlayStart = true;
        awaitingPlaySuccess = true;
        guardPending = true;
        guardClickPending = true;
    }
}
