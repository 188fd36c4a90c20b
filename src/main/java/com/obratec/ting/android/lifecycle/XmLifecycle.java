/*
 * Binds an Activity or Fragment to its Lifecycle by finding a binder class named after the
 * target's class and invoking its static bind(target, Lifecycle) through reflection. Whether the
 * app is debuggable is decided once, on the first bind call. In a debuggable app, null arguments
 * or a missing binder throw IllegalArgumentException; otherwise they are ignored.
 */
package com.obratec.ting.android.lifecycle;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.obratec.ting.android.lifecycle.annotation.XmLifecycleConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class XmLifecycle {
    /**
     * 是否已加载
     */
    private static boolean hasLoadDebug = false;

    private static boolean sInDebug;

    /**
     * 绑定Activity
     *
     * @param target activity
     */
    public static <T extends FragmentActivity> void bind(T target) {
        if (target == null) {
            return;
        }

        Lifecycle lifecycle = target.getLifecycle();
        bind(target, lifecycle);
    }

    /**
     * 绑定Fragment
     *
     * @param target fragment
     */
    public static <T extends Fragment> void bind(T target) {
        if (target == null) {
            return;
        }
        Lifecycle lifecycle = target.getLifecycle();
        bind(target, lifecycle);
    }

    /**
     * Checks FLAG_DEBUGGABLE on the current Application; if the Application cannot be obtained,
     * the resulting exception is caught and the result is false.
     */
    private static boolean isApkInDebug() {
        try {
            ApplicationInfo info = getApplicationByReflect().getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Calls ActivityThread.currentActivityThread and getApplication through reflection; on any
     * failure it prints the stack trace and returns null.
     */
    private static Application getApplicationByReflect() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread =
                    activityThread.getMethod("currentActivityThread").invoke(null);
            return (Application) activityThread.getMethod("getApplication").invoke(thread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 自动匹配class文件名
     * <p>
     * 按 “类名_XmLifecycleBinder” 查找生成的绑定类，找不到时沿父类向上查找
     */
    public static <T> void bind(T target, Lifecycle lifecycle) {
        if (!hasLoadDebug) {
            hasLoadDebug = true;
            sInDebug = isApkInDebug();
        }
        // This check comes after the debug flag is set so that the throw-or-return choice below
        // uses it.
        if (lifecycle == null || target == null) {
            if (sInDebug) {
                throw new IllegalArgumentException("Arguments can not null");
            }
            return;
        }
        boolean isSuccess = false;
        Class clazzTarget = target.getClass();
        while (clazzTarget != null) {
            StringBuilder stringBuilder = new StringBuilder("");
            // For a target of class a.b.Home, this builds "a.b.Home_XmLifecycleBinder". For the
            // next superclass, it uses that class's name instead.
            stringBuilder.append(clazzTarget.getName()).append(XmLifecycleConstants.SPLIT_CHAR).append(XmLifecycleConstants.BINDER_FILE_SUFFIX);
            try {
                Class clazz = Class.forName(stringBuilder.toString());
                // The parameter type is the class now being examined, not the runtime class, so a
                // binder generated for a superclass still matches its bind signature.
                Method method = clazz.getDeclaredMethod("bind", clazzTarget, Lifecycle.class);
                // An exception thrown inside a binder's bind arrives as InvocationTargetException,
                // is caught, and the search moves on to the superclass.
                method.invoke(null, target, lifecycle);
                isSuccess = true;
                break;
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException |
                    InvocationTargetException e) {
                // 当前类没有绑定类，继续查找父类
            } finally {
                // This runs even after a successful break, but the loop has already ended, so the
                // advanced class is not used.
                clazzTarget = clazzTarget.getSuperclass();
            }
        }
        if (!isSuccess && sInDebug) {
            throw new IllegalArgumentException("未找到辅助类！");
        }
    }

}
