package app.util3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.config3.ConfigDefaults;
import app.player4.StartServiceFlags;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.ProcessUtil;

/**
 * Process, foreground and environment helpers shared by the host: which process this is, whether
 * the app is in front, the server host for the current environment, and call-stack text for logs.
 */
public class AppForegroundUtil {
    private static final String PLAYER_PROCESS_SUFFIX = ":player";
    private static final String PUSH_PROCESS_SUFFIX = ":pushservice";
    /** Domain of the app's own servers; environments other than online insert their tag before it. */
    private static final String SERVER_DOMAIN = "appserver.example";

    /** Set by a build that ships every feature bundle built in; no build here sets it. */
    public static boolean sAppFeatureEnabled = false;

    public static String getProcessName(Context context) {
        return ProcessUtil.getProcessName(context);
    }

    public static String getCurrentProcessName(Context context) {
        return ProcessUtil.getProcessName(context);
    }

    public static boolean isMainProcess(Context context) {
        return ProcessUtil.isMainProcess(context);
    }

    public static boolean isPlayerProcess(Context context) {
        return isProcessWithSuffix(context, PLAYER_PROCESS_SUFFIX);
    }

    public static boolean isPushProcess(Context context) {
        return isProcessWithSuffix(context, PUSH_PROCESS_SUFFIX);
    }

    /**
     * An auxiliary process is any process of the app other than the main, player and push ones.
     */
    public static boolean isAuxProcess(Context context) {
        return !isMainProcess(context) && !isPlayerProcess(context) && !isPushProcess(context);
    }

    private static boolean isProcessWithSuffix(Context context, String suffix) {
        if (context == null) {
            return false;
        }
        String processName = getProcessName(context);
        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName() + suffix);
    }

    public static boolean isProcessRunning(Context context, String processName) {
        return ProcessUtil.isProcessRunning(context, processName);
    }

    /**
     * WebView data-directory suffix for this process: the part after ':' for a secondary process,
     * the whole process name for the main one.
     */
    public static String getDataSuffix(Context context) {
        String processName = getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            processName = context != null ? context.getPackageName() : "main";
        }
        int colon = processName.indexOf(':');
        return colon >= 0 ? processName.substring(colon + 1) : processName;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isForeground(Context context) {
        return ProcessUtil.isAppForeground(context);
    }

    public static boolean isForeground() {
        return ProcessUtil.isAppForeground(BaseApplication.getMyApplicationContext());
    }

    public static boolean isAppForeground(Context context) {
        return ProcessUtil.isAppForeground(context);
    }

    public static boolean isAppInForeground(Context context) {
        return ProcessUtil.isAppForeground(context);
    }

    /**
     * Whether a hint may be shown now: only while the app is in the foreground.
     */
    public static boolean showFlag(Context context) {
        return ProcessUtil.isAppForeground(context);
    }

    /**
     * Playback can only be stopped from the process that hosts the player; elsewhere it stays
     * suppressed.
     */
    public static boolean isPlaybackSuppressed(Context context) {
        return !isPlayerProcess(context);
    }

    public static boolean isAppFeatureEnabled(Context context) {
        return sAppFeatureEnabled;
    }

    /**
     * Start-service timeouts are watched only where startService stands in for
     * startForegroundService.
     */
    public static boolean shouldMonitorStartService(Context context) {
        return context != null && StartServiceFlags.isStartServiceInsteadForeground(context);
    }

    public static int getAppVersion() {
        Context context = BaseApplication.getMyApplicationContext();
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the url with its server host for the current environment (ConfigDefaults.configVersion):
     * online (1) keeps it, test (4) and uat (6) insert "test." or "uat." before the app's domain.
     * Urls of other domains are returned unchanged.
     */
    public static String resolveHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String tag;
        if (ConfigDefaults.configVersion == 4) {
            tag = "test.";
        } else if (ConfigDefaults.configVersion == 6) {
            tag = "uat.";
        } else {
            return url;
        }
        int index = url.indexOf(SERVER_DOMAIN);
        if (index < 0 || url.startsWith(tag, index - tag.length())) {
            return url;
        }
        return url.substring(0, index) + tag + url.substring(index);
    }

    public static void applyExistingTaskFlags(Intent intent) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    /**
     * Readies an intent that is handed on to the existing main activity.
     */
    public static void prepareIntent(Intent intent) {
        applyExistingTaskFlags(intent);
    }

    public static Class[] toClassArray(Class<?>[] types) {
        return types == null ? new Class[0] : types;
    }

    public static Object[] toObjectArray(Object[] args) {
        return args == null ? new Object[0] : args;
    }

    /** The current call stack as text, for logs. */
    public static String getCallStack() {
        return Log.getStackTraceString(new Throwable());
    }

    public static String getTraceInfo() {
        return getCallStack();
    }

    public static String getTrack() {
        return getCallStack();
    }

    public static String getForegroundTrace() {
        return getCallStack();
    }

    /** Foreground state plus the call stack, for logs. */
    public static String getForegroundState() {
        return "foreground=" + isForeground() + "\n" + getCallStack();
    }

    public static String getStatusInfo() {
        return getForegroundState();
    }

    public static String getDebugInfo() {
        return getForegroundState();
    }

    public static String getState() {
        return getForegroundState();
    }

    public static String describe() {
        return getForegroundState();
    }

    public static String describeState() {
        return getForegroundState();
    }
}
