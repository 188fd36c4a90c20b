/*
 * Gives the status bar height and whether a window currently shows a navigation bar. Detection
 * looks for a visible direct child of the decor view whose resource entry name is
 * navigationBarBackground. If one is found, it checks the hide-navigation flag in the decor's
 * system UI visibility. On Samsung devices before Android 10, a global setting is tried first.
 */
package app.support2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.util.common.DeviceUtil;

/**
 * 判断导航栏逻辑以及获取相关参数
 *
 */
public final class NavigationBarUtil {

    private static Context getAppContext() {
        return MainApplication.getInstance().realApplication;
    }

    /**
     * Returns an empty string for ids with no resource entry, so those views never match the name
     * check.
     */
    private static String getResourceName(int resId) {
        try {
            return getAppContext().getResources().getResourceEntryName(resId);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获得状态栏高度
     *
     */
    public static int getStatusBarHeight() {
        // Reads the platform status_bar_height dimension from system resources, in pixels. No
        // window insets are consulted.
        Resources resources = Resources.getSystem();
        @SuppressLint({"DiscouragedApi","InternalInsetResource"})
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 判断手机设备是否有导航栏
     *
     * @param activity Activity 对象
     * @return true: 有导航栏， false：无导航栏
     */
    public static boolean hasNavigationBar(@NonNull Activity activity) {
        return hasVisibleNavigationBar(activity.getWindow());
    }

    /**
     * 判断窗口是否有导航栏
     *
     * @param window Window 对象
     * @return true: 有导航栏， false：无导航栏
     */
    public static boolean hasVisibleNavigationBar(@NonNull Window window) {
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        boolean hasNavigationBarView = false;
        int decorChildCount = decorView.getChildCount();
        // Only direct children of the decor view are checked, and the first visible match ends the
        // loop.
        for (int index = 0; index < decorChildCount; index++) {
            View view = decorView.getChildAt(index);
            int id = view.getId();
            if (id != View.NO_ID && "navigationBarBackground".equals(getResourceName(id))
                    && view.getVisibility() == View.VISIBLE) {
                hasNavigationBarView = true;
                break;
            }
        }
        if (!hasNavigationBarView) {
            return false;
        }
        if (DeviceUtil.isSamsungManufacturer() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                // 1表示隐藏导航栏， 0表示不隐藏
                int result = Settings.Global.getInt(getAppContext().getContentResolver(),
                        "navigationbar_hide_bar_enabled");
                return result == 0;
            } catch (Exception ignored) {
                // If something goes wrong, use generic hack
            }
            // The bar counts as visible unless SYSTEM_UI_FLAG_HIDE_NAVIGATION is set on the decor
            // view.
            return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        } else {
            return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        }
    }
}
