/*
 * Watches main-thread messages for the first seconds after the class loads. It records the first
 * message whose what code is in a fixed set, as a JSON model built on the main handler six seconds
 * later. hookStartupReport reads and caches a stored on/off setting. In debug builds it may also
 * install a main Looper printer that logs each dispatch and the ActivityThread handler's callback.
 * checkMessage filters each message by setting and age, then report builds the model once, guarded
 * by firstComponentReported. All state lives in static fields.
 */
package com.obratec.ting.android.host.bugfix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Printer;

import com.obratec.ting.android.framework.BaseApplication;
import app.util3.AppForegroundUtil;
import com.obratec.ting.android.host.BuglyReportSwitch;
import com.obratec.ting.android.host.manager.HandlerManager;
import com.obratec.ting.android.host.util.common.CommonUtils;
import app.support2.JsonUtils;
import app.config3.SchemeConfig;
import app.storage2.MmkvUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class ProcessStartupReporter {
    /**
     * Called from the Looper printer on every dispatch, so the callback lookup runs once per
     * printed line while debug logging is on.
     */
    static void reportMainThreadCallback() {
        logMainThreadCallback();
    }

    /**
     * Set when the class is initialized. shouldReport measures elapsed time from here, so messages
     * after the window are ignored.
     */
    public static long startTime = System.currentTimeMillis();

    /**
     * Millisecond-precision timestamp placed before the message text in scheduleInfo.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Payload serialized to JSON by postReportModel. types holds one of the TYPE_ constants.
     */
    public static class ReportModel{
        public static final int TYPE_ALL_LAUNCH_MSG = 1;
        public static final int TYPE_FIRST_COMPONENT_LIFECYCLE_MSG = 2;

        public String processName;
        public String scheduleInfo;
        public int types;
    }

    /**
     * Resolved lazily on the first report and then reused for the life of the process.
     */
    public static String processName;

    /**
     * Any throwable from filtering or reporting is rethrown in debug builds and swallowed
     * otherwise, so reporting cannot break message handling outside debug.
     */
    public static void checkMessage(Message msg) {
        try{
            if (!shouldReport(msg)) {
                return;
            }

            report(msg);
        } catch (Throwable e) {
            if (SchemeConfig.debugMode) {
                throw e;
            }
        }
    }

    /**
     * Accepts only a message with a non-null obj, the setting on, and the window still open. For
     * example, 5000 ms after startTime a release build (4000 ms window) rejects the message, while
     * a debug build (14000 ms) accepts it.
     */
    private static boolean shouldReport(Message msg) {
        if (msg == null || msg.obj == null) {
            return false;
        }

        // Passing null makes isSettingOpen fall back to the application context. Once a value is
        // cached, it is returned directly.
        if (!isSettingOpen(null)) {
            log("setting not open, return");
            return false;
        }

        if (System.currentTimeMillis() - startTime > getMaxReportTime()) {
            return false;
        }

        return true;
    }

    /**
     * Window length in milliseconds, counted from startTime.
     */
    private static long getMaxReportTime() {
        if (SchemeConfig.debugMode) {
            log("getMaxReportTime: " + (SchemeConfig.debugMode ? 14000 : 4000));
        }

        return SchemeConfig.debugMode ? 14000 : 4000;
    }

    private static void report(Message msg) {
        if (SchemeConfig.debugMode) {
            log("report " + msg);
        }
        if (processName == null) {
            processName = AppForegroundUtil.getProcessName(BaseApplication.getMyApplicationContext());
        }

        // Built before the check below. msg.obj cannot be null here, because shouldReport rejects
        // a null obj.
        String allMessageInfo = timeFormat.format(System.currentTimeMillis()) + "|" + msg.obj.toString();
        // The flag is set before posting, so only the first matching message produces a model,
        // even if later ones also match.
        if(!firstComponentReported && FirstComponentMessages.messageWhats.contains(msg.what)) {
            firstComponentReported = true;
            ReportModel reportModel = new ReportModel();
            reportModel.types = ReportModel.TYPE_FIRST_COMPONENT_LIFECYCLE_MSG;
            reportModel.processName = processName;
            reportModel.scheduleInfo = allMessageInfo;
            postReportModel("firstComponent", reportModel);

        }
    }

    /**
     * The model is serialized on the main handler 6000 ms after posting. The result is logged only
     * in debug builds.
     */
    private static void postReportModel(final String reportName, final ReportModel model) {
        HandlerManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String modelString = JsonUtils.toJson(model);
                if (SchemeConfig.debugMode) {
                    log("reportMessage " + reportName + " >>> " + modelString);
                }
            }
        }, 6000);
    }

    /**
     * Null means not yet known. It stays null when no context is found or the process is neither
     * main nor player, so those cases are re-checked on every call.
     */
    private static Boolean cachedSettingOpen = null;

    public static boolean isSettingOpen(Context context) {
        if(cachedSettingOpen != null) {
            return cachedSettingOpen;
        }

        // Falls back first to the application context, then to the top activity.
        Context mContext = context;
        if (mContext == null) {
            mContext = BaseApplication.getMyApplicationContext();
            if (mContext == null) {
                mContext = BaseApplication.getTopActivity();
            }
        }
        if (mContext == null) {
            log("checkSetting >>> failed, context is null");
            return false;
        }

        boolean canRun = AppForegroundUtil.isMainProcess(mContext)
                || AppForegroundUtil.isPlayerProcess(mContext);
        if (!canRun) {
            return false;
        }

        // Initializes the key-value store with this context before reading from it.
        MmkvUtil.initialize(mContext);
        boolean settingOpen = MmkvUtil.getDefaultStore().getBoolean("process_start_info_report");
        log("checkSetting >>> settingOpen: " + settingOpen);
        cachedSettingOpen = settingOpen;
        return settingOpen;
    }

    public static void log(String msg) {
        if (!SchemeConfig.debugMode) {
            return;
        }

        Log.d("PSR_", msg);
    }

    /**
     * Fills the setting cache as a side effect, so later shouldReport calls reuse the value read
     * here. In debug builds it logs a stack trace showing where the hook was called from. When the
     * setting is on, it copies a stored flag into BuglyReportSwitch, defaulting to false when the
     * flag is absent.
     */
    public static void hookStartupReport(Context context) {
        try {
            boolean open = isSettingOpen(context);

            if (SchemeConfig.debugMode) {
                Log.d("PSR_", "hook: " + Log.getStackTraceString(new Throwable("test")));
            }

            log("hook s1 , open? " + open);
            if (!open) {
                return;
            }

            if (SchemeConfig.debugMode) {
                enableLooperLogging();
            }
            boolean enableBuglyReport = MmkvUtil.getDefaultStore().getBoolean("item_stop_servic_bugly_report", false);
            BuglyReportSwitch.setStopServiceReport(enableBuglyReport);
            log("hook s2 hookH");
        } catch (Throwable e) {
            if (SchemeConfig.debugMode) {
                throw e;
            }
        }
    }

    /**
     * Installs a main Looper printer only in debug builds, and only when the system property is
     * set to something other than its default of -1. The printer replaces any earlier one and is
     * called at the start and end of each dispatch.
     */
    private static void enableLooperLogging() {
        if (!SchemeConfig.debugMode) {
            return;
        }

        String enableLogging = CommonUtils.getSystemProperty("debug.tester.looper", "-1");
        if ("-1".equals(enableLogging)) {
            return;
        }

        Looper.getMainLooper().setMessageLogging(new Printer() {
            @Override
            public void println(String x) {
                log("LooperDispatch " + x);
                reportMainThreadCallback();
            }
        });
    }

    /**
     * Both are cached together by logMainThreadCallback, so the reflective lookup runs only until
     * both are non-null.
     */
    private static Handler activityThreadHandler;
    private static Field callbackField;

    /**
     * Reads ActivityThread's mH handler through currentActivityThread, then the Handler's
     * mCallback field, and logs the callback's current value. Failures are printed rather than
     * rethrown, so a lookup error cannot stop dispatch.
     */
    private static void logMainThreadCallback() {
        try {
            if(callbackField == null || activityThreadHandler == null) {
                Class<?> activityThreadClz = Class.forName("android.app.ActivityThread");
                Field valuesField = activityThreadClz.getDeclaredField("mH");
                valuesField.setAccessible(true);
                Method currentActivityThread = activityThreadClz.getDeclaredMethod("currentActivityThread", new Class[0]);
                Object thread = currentActivityThread.invoke(null, new Object[0]);
                activityThreadHandler = (Handler) valuesField.get(thread);
                callbackField = Handler.class.getDeclaredField("mCallback");
                callbackField.setAccessible(true);
            }
            log("MainThreadCallback >>> " + callbackField.get(activityThreadHandler));
        }catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * What codes whose first arrival triggers the first-component report. report checks membership
     * with contains.
     */
    public interface FirstComponentMessages {
        List<Integer> messageWhats =
                Arrays.asList(113,114,115,116,121,122,131,133,142,145,146,159,160);
    }

    /**
     * 是否上报过第一个组件对应的消息
     */
    public static boolean firstComponentReported = false;
}
