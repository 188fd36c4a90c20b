package com.obratec.ting.android.framework.manager;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * App-wide switches for how pages lay out under the status bar, and the window calls that set
 * the status bar: shown or hidden, dark or light icons, content drawn under a transparent bar.
 */
public final class AppFlags {

    public static final boolean IS_MIUI = "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);

    // Content is drawn under a transparent status bar, so pages pad their tops by its height
    public static boolean translucentStatusBar = true;
    public static boolean immersiveStatusBar = true;
    public static boolean isImmersiveStatusBar = true;
    public static boolean immersiveMode = true;
    public static boolean isImmersive = true;
    public static boolean supportStatusBarColor = true;
    public static boolean statusBarPadding = true;
    public static boolean statusBarPaddingEnabled = true;
    public static boolean statusBarAdaptEnabled = true;
    public static boolean isTimingTaskEnable = true;
    // No device here has a second (cutout) status bar or runs the app full screen
    public static boolean hasSecondStatusBar = false;
    public static boolean isFullScreen = false;
    // Keyboard / emotion panel switches
    public static boolean useFixedLandscapeKeyboardHeight = false;
    public static boolean stubPanelEnabled = false;
    public static boolean featureEnabled = true;

    private static volatile boolean sStatusBarEnabled = true;
    private static volatile boolean sNightMode = false;
    private static volatile boolean sAppReady = false;

    private AppFlags() {
    }

    public static void onAppReady(Activity activity) {
        sAppReady = activity != null;
    }

    public static void setNightMode(boolean nightMode) {
        sNightMode = nightMode;
    }

    public static void setStatusBarEnabled(boolean enabled) {
        sStatusBarEnabled = enabled;
    }

    public static void setStatusBarHidden(Window window, boolean hidden) {
        if (window == null) {
            return;
        }
        if (hidden) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Dark status bar icons (for a light page) when dark is true, light icons otherwise.
     */
    public static void setStatusBarDarkFont(Window window, boolean dark) {
        if (window == null || !sStatusBarEnabled) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarDark(Window window, boolean dark) {
        setStatusBarDarkFont(window, dark);
    }

    public static void setStatusBarDarkIcons(Window window, boolean dark) {
        setStatusBarDarkFont(window, dark);
    }

    public static void setStatusBarDarkMode(Window window, boolean dark) {
        setStatusBarDarkFont(window, dark);
    }

    public static void setDarkStatusBar(Window window, boolean dark) {
        setStatusBarDarkFont(window, dark);
    }

    public static void setStatusBarMode(Window window, boolean dark) {
        setStatusBarDarkFont(window, dark);
    }

    public static void setStatusBarStyle(Window window, boolean dark) {
        setStatusBarDarkFont(window, dark);
    }

    /**
     * A light status bar is one with dark icons.
     */
    public static void setLightStatusBar(Window window, boolean light) {
        setStatusBarDarkFont(window, light);
    }

    public static void setStatusBarLightMode(Window window, boolean light) {
        setStatusBarDarkFont(window, light);
    }

    /**
     * Lays the window out under a transparent status bar.
     */
    public static void extendIntoStatusBar(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setupWindow(Window window) {
        extendIntoStatusBar(window);
    }

    public static void prepareStatusBar(Window window) {
        extendIntoStatusBar(window);
    }

    public static void applyStatusBarFlags(Window window) {
        extendIntoStatusBar(window);
    }

    public static void applyWindowFlags(Window window) {
        extendIntoStatusBar(window);
    }

    public static void setTransparentStatusBar(Window window) {
        if (window != null) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void applyStatusBarColor(Window window) {
        setTransparentStatusBar(window);
    }

    public static void applyNavigationBar(Window window) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * The window is no longer laid out under the status bar.
     */
    public static void resetStatusBar(Window window) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Turns the translucent-status-bar window flag on or off.
     */
    public static void setFlag(Window window, boolean on) {
        if (window == null) {
            return;
        }
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setWindowFlag(Window window, boolean on) {
        setFlag(window, on);
    }

    public static void applyWindowFlag(Window window, boolean on) {
        setFlag(window, on);
    }

    public static void applyWindowStyle(Window window, boolean on) {
        setFlag(window, on);
    }

    /**
     * Whether touches outside the window go to the windows behind it.
     */
    public static void setOnTouchDirectlyFlag(Window window, boolean on) {
        if (window == null) {
            return;
        }
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }
}
