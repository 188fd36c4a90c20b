/*
 * Finds the name of the current process and compares it with the app's main process name.
 * getCurrentProcessName tries three sources in order. On Android P and later it uses the public
 * Application API. Otherwise it tries the ActivityThread method through reflection, then the
 * ActivityManager list of running processes matched by pid. It returns null when none of these
 * gives a name. isMainProcess builds on it and returns a Boolean that is null when either name is
 * unknown.
 */
package app.util.process;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtils {

    /**
     * Static helpers only; the private constructor prevents instances.
     */
    private ProcessUtils() {}

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    @Nullable
    public static String getCurrentProcessName(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            // The class is loaded without being initialised. Any failure in lookup or invocation
            // is caught, and the search falls through to ActivityManager.
            final Class<?> atClass = Class.forName("android.app.ActivityThread", false, ProcessUtils.class.getClassLoader());
            final Method method = atClass.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            final Object ret = method.invoke(null);
            // A result that is not a String, including null, also falls through to the pid search.
            if (ret instanceof String) {
                return ((String) ret);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        // A null or empty list means the name cannot be found.
        if (runningAppProcesses == null || runningAppProcesses.isEmpty()) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public static Boolean isMainProcess(Context context){
        if (context == null){
            return null;
        }
        String mainProcessName = null;
        // The main name comes from applicationInfo.processName, or from the package name when that
        // is empty. For example, package com.example.app with current process com.example.app:push
        // gives false.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null){
            mainProcessName = applicationInfo.processName;
        }
        if (TextUtils.isEmpty(mainProcessName)){
            mainProcessName = context.getPackageName();
        }

        String currentProcessName = getCurrentProcessName(context);
        // Returns null, not false, when either name is missing, so callers must tell "unknown"
        // apart from "not main".
        if (TextUtils.isEmpty(mainProcessName) || TextUtils.isEmpty(currentProcessName)){
            return null;
        }else {
            return mainProcessName.equals(currentProcessName);
        }
    }
}
