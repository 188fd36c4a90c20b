/*
 * Shows and hides the status bar of a Window, including layout into the display cutout.
 * hideStatusBar sets fullscreen and immersive system UI flags. On API 28 and up it then sets the
 * cutout mode through DisplayCutoutHelper; on older versions it tries a Huawei hook and then a
 * MIUI hook, each reached by reflection and attempted only when the device reports a notch.
 * showStatusBar undoes the fullscreen flags and the cutout mode, and resetStatusBar also restores
 * the app's bar styling through AppFlags.
 */
package app.support2;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.xmutil.Logger;

import display.DisplayCutoutHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class WindowUtil {

    /**
     * Reads the ro.miui.notch system property by reflection on the hidden SystemProperties class,
     * with a default of -1. The result is true only when the value is exactly "1", and false on
     * any failure.
     */
    private static boolean hasMiuiNotchProperty() {
        boolean result = false;
        try {
            Class<?> mClassType = Class.forName("android.os.SystemProperties");
            Method get = mClassType.getMethod("get", String.class, String.class);
            Object hasNotchObject = get.invoke(mClassType, "ro.miui.notch", "-1");
            result = "1".equals(hasNotchObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Calls the vendor's static hasNotchInScreen through the window's class loader. Any Exception
     * or Error, such as the class not existing on other devices, gives false.
     */
    private static boolean hasHuaweiNotch(Window window) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = window.getContext().getClassLoader();
            Class mHwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = mHwNotchSizeUtil.getMethod("hasNotchInScreen");
            hasNotch = (Boolean) get.invoke(mHwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
        }
        return hasNotch;
    }

    public static boolean isHuawei() {
        String brand = Build.MANUFACTURER;
        // The manufacturer match is case-sensitive.
        return !TextUtils.isEmpty(brand) && brand.contains("HUAWEI");
    }

    private static boolean hasSystemIdentifier() {
        // A non-empty MIUI version name is what lets hideStatusBar try the MIUI notch hook.
        String miuiVersionName = CommonUtils.getMiuiVersionName();
        return !TextUtils.isEmpty(miuiVersionName);
    }

    public static void showStatusBar(Window window) {
        if (window != null) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            // Clears only FLAG_FULLSCREEN and leaves the other window flags as they were.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(attrs);
            // A visibility of 0 clears every system UI flag, including all the ones hideStatusBar
            // added.
            window.getDecorView().setSystemUiVisibility(0);
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Sets the cutout mode back to 0, replacing the 1 that hideStatusBar sets on the
                // same API levels.
                DisplayCutoutHelper.setCutoutMode(lp, 0);
                window.setAttributes(lp);
            }
        }
    }

    public static void resetStatusBar(Window window) {
        if (window == null) {
            return;
        }
        long t = System.currentTimeMillis();
        // The bars are made visible before AppFlags reapplies their color and navigation-bar
        // styling.
        showStatusBar(window);
        AppFlags.setStatusBarEnabled(true);
        AppFlags.setStatusBarDarkFont(window, false);
        AppFlags.applyStatusBarColor(window);
        AppFlags.applyNavigationBar(window);
        Logger.log("SplashAdFragment : resetStatusBar " + (System.currentTimeMillis() - t));
    }

    public static void hideStatusBar(Window window, boolean immersiveStatusBar) {
        if (window == null) {
            return;
        }
        try {
            // Starts from the current visibility, so flags set elsewhere are kept.
            int flag = window.getDecorView().getSystemUiVisibility();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(lp);
            // Without an immersive status bar, LAYOUT_HIDE_NAVIGATION is added as well, which lays
            // content out as if the navigation bar were hidden.
            if (!immersiveStatusBar) {
                flag |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                flag |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            int api = Build.VERSION.SDK_INT;
            // Sticky immersive mode is added in both cases, so a swipe shows the bars only for a
            // while.
            flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(flag);
            // On API 28 and up the platform cutout mode is used and the vendor hooks are skipped.
            if (api >= 28) {
                WindowManager.LayoutParams lp280 = window.getAttributes();
                DisplayCutoutHelper.setCutoutMode(lp280, 1);
                window.setAttributes(lp280);
                return;
            }
            // Below API 28 the Huawei hook is tried first and the MIUI hook only if it does not
            // apply. A device matching neither gets no cutout handling.
            if (isHuawei() && hasHuaweiNotch(window)) {
                addHuaweiNotchFlag(window);
                return;
            }
            if (hasSystemIdentifier()) {
                setMiuiNotchFlags(window);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the window's current LayoutParams in the vendor LayoutParamsEx class and adds a vendor
     * flag through addHwFlags. Any reflection failure is only logged.
     */
    private static void addHuaweiNotchFlag(Window window) {
        if (window != null) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            if (attrs != null) {
                try {
                    Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
                    Constructor<?> con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
                    final Object layoutParamsExObj = con.newInstance(attrs);
                    Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
                    method.invoke(layoutParamsExObj, 0x00010000);
                } catch (Exception e) {
                    Log.e("test", "other Exception");
                }
            }
        }
    }

    private static void setMiuiNotchFlags(Window window) {
        // Runs only when the MIUI notch property is "1". The extra flags are added through the
        // hidden Window.addExtraFlags method, found by reflection.
        if (hasMiuiNotchProperty()) {
            try {
                Method e = Window.class.getMethod("addExtraFlags", Integer.TYPE);
                if (!e.isAccessible()) {
                    e.setAccessible(true);
                }
                e.invoke(window, 1792);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
