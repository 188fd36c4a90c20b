/*
 * View and screen helpers: walking up the view tree for an ancestor of a given type, reading the
 * default display size through the top activity's window manager, comparing aspect ratio and
 * height thresholds, detaching a view, and checking whether the top window resizes for the
 * keyboard. Size queries return 1 instead of failing when no window manager or display is
 * available.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.stats2.DensityUtils;

public class ScreenUtil {
    /**
     * 向上查找父视图
     *
     * @param v     起始View
     * @param clazz 查找的类名，如果传null或者在当前向上所有父View中都没有找到指定类型则返回null
     * @return 找到的View
     */
    public static View findAncestorOfClass(View v, Class<?> clazz) {
        if (v == null || clazz == null) {
            return null;
        }

        // The starting view itself counts as a match.
        if (clazz.isInstance(v)) {
            return v;
        }

        // The walk stops at the first parent that is not a View, such as the window root.
        ViewParent parent = v.getParent();
        while (parent instanceof View) {
            if (clazz.isInstance(parent)) {
                return (View) parent;
            }

            parent = parent.getParent();
        }

        return null;
    }

    @Nullable
    private static Point getScreenSize() {
        // The application context is not an Activity, so getWindowManager first tries the top
        // activity's window manager.
        WindowManager wm = getWindowManager(BaseApplication.getMyApplicationContext());
        if (wm == null) {
            return null;
        }
        Point screenSize = new Point();
        Display display = wm.getDefaultDisplay();
        if (display == null) {
            return null;
        }
        display.getSize(screenSize);
        return screenSize;
    }

    public static int getScreenHeight() {
        Point size = getScreenSize();
        if (size == null) {
            // Returning 1 rather than 0 keeps ratios built on this value from dividing by zero.
            return 1;
        } else {
            return size.y;
        }
    }

    public static int getScreenWidth() {
        Point size = getScreenSize();
        if (size == null) {
            return 1;
        } else {
            return size.x;
        }
    }

    private static WindowManager getWindowManager(Context context) {
        WindowManager wm = null;
        // A non-Activity context is replaced by the top activity's window manager when one exists;
        // otherwise the service is looked up through the given context.
        if (!(context instanceof Activity)) {
            Activity activity = BaseApplication.getTopActivity();
            if (activity != null) {
                wm = activity.getWindowManager();
            }
        }

        if (wm == null) {
            wm = SystemServiceManager.getWindowManager(context);
        }
        return wm;
    }

    /**
     * 屏幕宽高比是否大于4:5
     *
     * @return
     */
    public static boolean isLargeScreen() {
        if (!DensityUtils.isValidActivity(BaseApplication.getTopActivity())) {
            return false;
        }
        // Cross-multiplied width / height > 4 / 5: 1080 by 1920 gives 5400 > 7680, false; 1600 by
        // 1800 gives 8000 > 7200, true.
        return (getScreenWidth() * 5) > (getScreenHeight() * 4);
    }

    public static boolean isScreenUpTo1920() {
        return DensityUtils.getScreenHeight(BaseApplication.getTopActivity()) <= 1920;
    }

    public static boolean isScreenUpTo1280() {
        return DensityUtils.getScreenHeight(BaseApplication.getTopActivity()) <= 1280;
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            try {
                // A parent that is not a ViewGroup throws ClassCastException here, which is logged
                // and ignored along with any removeView failure.
                ViewGroup parent = (ViewGroup) view.getParent();
                parent.removeView(view);
            } catch (Exception e) {
                Logger.e("LiveViewUtil",
                        "removeViewFromParent exception " + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * True when the top activity's window does not resize for the keyboard: no activity, a
     * fullscreen window (adjustResize has no effect there) or a soft input mode other than
     * adjustResize.
     */
    public static boolean isAdjustResizeInvalid() {
        Activity activity = BaseApplication.getTopActivity();
        if (activity == null || activity.getWindow() == null) {
            return true;
        }
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        boolean fullscreen = (attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        // Only the adjust bits of softInputMode are compared, so state bits such as always-hidden
        // do not affect the result.
        int adjust = attrs.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        return fullscreen || adjust != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }
}
