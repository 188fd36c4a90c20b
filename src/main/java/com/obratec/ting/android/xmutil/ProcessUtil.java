/*
 * Finds the name of the running process and answers questions about this app's processes through
 * ActivityManager. getProcessName tries three sources in order: Application.getProcessName on API
 * 28+, a reflective call into ActivityThread, then a scan of running processes with
 * /proc/<pid>/cmdline as the last resort. It caches the first non-empty answer in a static field.
 * isMainProcess builds on that name, while isAppForeground, isProcessRunning and
 * killAllOtherProcess each query the running-process list again.
 */
package com.obratec.ting.android.xmutil;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class ProcessUtil {

    private static final String TAG = ProcessUtil.class.getSimpleName();

    /**
     * Cache shared by all calls to getProcessName; a null or empty value does not count as cached,
     * so lookups repeat until a source succeeds.
     */
    private static String processName;

    private static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads the class without initializing it and looks up its no-argument
            // currentProcessName method.
            Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader())
                    .getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);

            declaredMethod.setAccessible(true);
            // The null receiver means the method is called as a static one; any failure, such as a
            // missing class or method, is caught below and yields null.
            processName = (String) declaredMethod.invoke(null, new Object[0]);
        } catch (Throwable e) {
            e.printStackTrace();
            processName = null;
        }
        return processName;
    }

    private static String getCurrentProcessNameByApplication() {
        String processName = null;
        // Application.getProcessName exists only from API 28, so older devices return null and
        // fall through to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                processName = Application.getProcessName();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getCurrentProcessNameByApplication();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getCurrentProcessNameByActivityThread();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // Last resort; its result is stored even when empty, and an empty value makes the next
        // call retry all three sources.
        processName = getProcessNameInternal(context);
        return processName;
    }

    public static String getProcessNameInternal(Context c) {
        int pid = android.os.Process.myPid();
        // With a null context or invalid pid this returns empty at once, skipping both the
        // ActivityManager scan and the /proc fallback.
        if (c == null || pid <= 0) {
            return "";
        }
        // ActivityManager
        ActivityManager am = SystemServiceManager.getActivityManager(c);
        if (am != null) {
            try {
                List<ActivityManager.RunningAppProcessInfo> appProcList = am.getRunningAppProcesses();
                if (appProcList != null) {
                    ActivityManager.RunningAppProcessInfo appProcInfo = null;
                    for (ActivityManager.RunningAppProcessInfo item : appProcList) {
                        // Matches by pid, so the entry found is this process whatever its name.
                        if (item.pid == pid) {
                            appProcInfo = item;
                            break;
                        }
                    }
                    if (appProcInfo != null) {
                        return appProcInfo.processName;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getProcessNameInternal exception:" + e.getMessage());
            }
        }

        // /proc/pid/cmdline
        FileInputStream in = null;
        try {
            String fn = "/proc/" + pid + "/cmdline";
            in = new FileInputStream(fn);
            // Reads a single chunk of at most 128 bytes, so a longer name comes back cut short.
            byte[] buffer = new byte[128];
            int len = in.read(buffer);
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Stops at the first NUL separator or non-ASCII byte; as signed bytes, 0x80 to
                    // 0xFF are negative, so the second test also catches them. For example,
                    // "com.app:push" followed by NUL gives len 12.
                    if (((int) buffer[i] & 0xFF) > 128 || buffer[i] <= 0) {
                        len = i;
                        break;
                    }
                }
                // Decodes with the platform default charset; if the first byte is a terminator,
                // len is 0 and an empty string is returned.
                return new String(buffer, 0, len);
            }
        } catch (Exception e) {
            Log.e(TAG, "getProcessNameInternal exception:" + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }

        return "";
    }

    /**
     * get whether this process is in foreground or not. this function will delegate to ActivityManager.
     */
    public static boolean isAppForeground(Context context) {
        if (context == null) {
            return false;
        }
        boolean isInForeground = false;
        ActivityManager localActivityManager = SystemServiceManager.getActivityManager(context);
        if (localActivityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = localActivityManager.getRunningAppProcesses();
        if (appProcesses != null && !appProcesses.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo app : appProcesses) {
                // Only the process named exactly after the package counts, so a foreground
                // secondary process such as "com.app:remote" does not make this true.
                if (app.processName.equals(context.getPackageName()) && app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isInForeground = true;
                    break;
                }
            }
        }

        return isInForeground;
    }

    /**
     * 判断当前进程是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String mainProcessName = null;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            // ApplicationInfo.processName is the default process name, which differs from the
            // package name only when the manifest overrides it.
            mainProcessName = applicationInfo.processName;
        }
        if (TextUtils.isEmpty(mainProcessName)) {
            mainProcessName = context.getPackageName();
        }
        String currentProcessName = getProcessName(context);
        if (TextUtils.isEmpty(currentProcessName)) {
            // Keeps the equals call below from receiving null; an empty name never matches the
            // main name. For example, main "com.app" against current "com.app:push" gives false.
            currentProcessName = "";
        }
        return mainProcessName.equals(currentProcessName);
    }

    public static boolean isProcessRunning(Context context, String processName) {
        if (context == null || TextUtils.isEmpty(processName)) {
            return false;
        }

        ActivityManager am = SystemServiceManager.getActivityManager(context);

        List<ActivityManager.RunningAppProcessInfo> appProcList = null;

        try {
            appProcList = am.getRunningAppProcesses();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (appProcList == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcList) {
            // Exact, case-sensitive match on the full process name, including any ":suffix".
            if (appProcess.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * kill all other process belong to current app.
     */
    public static void killAllOtherProcess(Context c) {
        if (c == null)
            return;
        ActivityManager am = SystemServiceManager.getActivityManager(c);
        if (am == null)
            return;
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        if (procList != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
                // A matching uid marks processes run under this app's user id; the pid test spares
                // the calling process.
                if (procInfo.uid == android.os.Process.myUid() && procInfo.pid != android.os.Process.myPid()) {
                    android.os.Process.killProcess(procInfo.pid);
                }
            }
        }
    }

}
