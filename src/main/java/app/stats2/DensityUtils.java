package app.stats2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.support2.AppVersionManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.xmutil.ProcessUtil;

import java.util.Locale;

/**
 * Unit conversion (dp / sp to px and back), screen and window sizes, and the few device and
 * activity checks that screens make together with them.
 */
public class DensityUtils {

    /** Cleared when the main activity goes away, so the next one adjusts its density again. */
    public static boolean isAdjusted = false;

    private static int sStatusBarHeight = 0;

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            context = BaseApplication.getMyApplicationContext();
        }
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    // region dp / sp to px

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static float dp2pxFloat(Context context, float dp) {
        return dp * metrics(context).density;
    }

    public static float dp2pxFloat(Context context, int dp) {
        return dp2pxFloat(context, (float) dp);
    }

    public static float dp2pxF(Context context, float dp) {
        return dp2pxFloat(context, dp);
    }

    public static int dp2pxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp2pxInt(Context context, int dp) {
        return dp2pxInt(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp2pxFloat(context, dp);
    }

    public static float dpToPxFloat(Context context, int dp) {
        return dpToPxFloat(context, (float) dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxInt(Context context, int dp) {
        return dpToPxInt(context, (float) dp);
    }

    public static int intDpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int intDpToPx(Context context, int dp) {
        return intDpToPx(context, (float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, int dp) {
        return dipToPx(context, (float) dp);
    }

    public static int dip(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip(Context context, int dp) {
        return dip(context, (float) dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, int dp) {
        return dp(context, (float) dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPxInt(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPxInt(Context context, int dp) {
        return toPxInt(context, (float) dp);
    }

    /** Horizontal design length in dp to px. */
    public static int x(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int x(Context context, int dp) {
        return x(context, (float) dp);
    }

    /** Vertical design length in dp to px. */
    public static int y(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int y(Context context, int dp) {
        return y(context, (float) dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        return sp2px(context, (float) sp);
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    /** A text size given in sp, in px. */
    public static int toTextSize(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int toTextSize(Context context, int sp) {
        return toTextSize(context, (float) sp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        return px2dp(context, (float) px);
    }

    public static int px2dip(Context context, float px) {
        return px2dp(context, px);
    }

    // endregion

    // region screen and window

    public static int getScreenWidth(Context context) {
        return BaseDeviceUtil.getScreenWidth(context != null ? context : BaseApplication.getMyApplicationContext());
    }

    public static int getScreenHeight(Context context) {
        return BaseDeviceUtil.getScreenHeight(context != null ? context : BaseApplication.getMyApplicationContext());
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    /** Width of the area the app draws in (display metrics, without system bars). */
    public static int getDisplayWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getMetricsWidth(Context context) {
        return getDisplayWidth(context);
    }

    public static int getWindowHeight(Context context) {
        return getDisplayHeight(context);
    }

    public static int getScreenWidthDp(Context context) {
        Context ctx = context != null ? context : BaseApplication.getMyApplicationContext();
        return ctx.getResources().getConfiguration().screenWidthDp;
    }

    public static int getDensityDpi(Context context) {
        return metrics(context).densityDpi;
    }

    /**
     * Screen width scaled from a design width: designPx out of a 375 dp wide design.
     */
    public static int getScaledWidth(Context context, float designWidth) {
        return (int) (getScreenWidth(context) * designWidth / 375.0f);
    }

    /**
     * A length from a 375 dp wide design scaled to this screen's width.
     */
    public static int scaleLength(Context context, float designLength) {
        return getScaledWidth(context, designLength);
    }

    /** Forgets the cached screen size, e.g. after rotation or a window size change. */
    public static void refreshScreenSize() {
        BaseDeviceUtil.clearScreenSizeInfo();
    }

    public static void clearCache() {
        BaseDeviceUtil.clearScreenSizeInfo();
        sStatusBarHeight = 0;
    }

    public static void initScreenMetrics() {
        refreshScreenSize();
    }

    public static int getStatusBarHeight(Context context) {
        if (sStatusBarHeight > 0) {
            return sStatusBarHeight;
        }
        Context ctx = context != null ? context : BaseApplication.getMyApplicationContext();
        if (ctx == null) {
            return 0;
        }
        int resId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            sStatusBarHeight = ctx.getResources().getDimensionPixelSize(resId);
        }
        if (sStatusBarHeight <= 0) {
            sStatusBarHeight = dp2px(ctx, 25);
            return sStatusBarHeight;
        }
        return sStatusBarHeight;
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        Context ctx = context != null ? context : BaseApplication.getMyApplicationContext();
        if (ctx == null) {
            return 0;
        }
        int resId = ctx.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? ctx.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** Height of the activity's visible content frame, or the screen height when not laid out. */
    public static int getContentHeight(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            if (rect.height() > 0) {
                return rect.height();
            }
        }
        return getScreenHeight(activity);
    }

    /** Shares panels show five items a row across the screen. */
    public static int getItemWidth(Context context) {
        return getScreenWidth(context) / 5;
    }

    public static boolean isPortrait(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet(Context context) {
        return ScreenUtil.isTablet(context);
    }

    public static boolean isTablet() {
        return ScreenUtil.isTablet(BaseApplication.getMyApplicationContext());
    }

    public static boolean isPad(Context context) {
        return ScreenUtil.isTablet(context);
    }

    public static boolean isLargeScreen(Context context) {
        return ScreenUtil.isTablet(context);
    }

    /**
     * A foldable open flat: near-square screen (long side under 1.5 times the short side) that is
     * not a tablet layout.
     */
    public static boolean isFoldScreen(Context context) {
        if (context == null) {
            return false;
        }
        int w = getScreenWidth(context);
        int h = getScreenHeight(context);
        int min = Math.min(w, h);
        int max = Math.max(w, h);
        return min > 0 && max < min * 1.5f && !ScreenUtil.isTablet(context);
    }

    // endregion

    // region device and activity checks

    public static int getMemoryClass(Context context) {
        ActivityManager am = context != null ? (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE) : null;
        return am != null ? am.getMemoryClass() : 0;
    }

    /** A seventh of the app's heap for the image memory cache. */
    public static int getMemoryCacheSize(Context context) {
        return 1024 * 1024 * getMemoryClass(context) / 7;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityUsable(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isValidActivity(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isAppForeground(Context context) {
        return ProcessUtil.isAppForeground(context);
    }

    public static boolean isForeground(Context context) {
        return ProcessUtil.isAppForeground(context);
    }

    /** Under memory pressure the main screen stays only while the app is in front. */
    public static boolean shouldKeepAlive(Activity activity) {
        return activity != null && ProcessUtil.isAppForeground(activity);
    }

    /** The privacy policy is checked on every start. */
    public static boolean shouldCheckPrivacyPolicy(Activity activity) {
        return true;
    }

    public static boolean shouldShowPrivacyPolicy(Activity activity) {
        return true;
    }

    /** True on the first start after a new install. */
    public static boolean hasValidSetting(Context context) {
        return AppVersionManager.isFirstInstall();
    }

    /** A density change restarts the process only while the app is in the background. */
    public static boolean shouldKillProcess(Context context) {
        return context != null && !ProcessUtil.isAppForeground(context);
    }

    /** Side margins are for tablets in landscape only. */
    public static boolean shouldSkipContentMargin(Activity activity) {
        return !ScreenUtil.isTabletLandscape(activity);
    }

    // endregion

    /** Bytes per second as text, e.g. "512B/s", "1.5KB/s", "2.0MB/s". */
    public static String formatSpeed(double bytesPerSecond) {
        if (bytesPerSecond < 1024) {
            return String.format(Locale.US, "%.0fB/s", bytesPerSecond);
        } else if (bytesPerSecond < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB/s", bytesPerSecond / 1024);
        }
        return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024 * 1024));
    }

    /**
     * The device lines of a crash log: model, Android version and the screen in px and density.
     */
    public static String getDeviceInfo(Context context) {
        DisplayMetrics dm = metrics(context);
        return "Model: " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
                + "\r\nAndroid: " + android.os.Build.VERSION.RELEASE + " (SDK " + android.os.Build.VERSION.SDK_INT + ")"
                + "\r\nScreen: " + dm.widthPixels + "x" + dm.heightPixels + " density " + dm.density;
    }

    /**
     * Fits the status-bar placeholder views of a page (the views with id
     * host_immersion_status_bar_view) to the status bar's height and hands them back in
     * placeholders, the outermost first; slots with no such view stay null.
     */
    public static void applyStatusBarInset(android.view.ViewGroup container, Context context, android.view.View[] placeholders) {
        if (container == null || placeholders == null || placeholders.length == 0) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        java.util.ArrayDeque<android.view.View> queue = new java.util.ArrayDeque<>();
        queue.add(container);
        int found = 0;
        while (!queue.isEmpty() && found < placeholders.length) {
            android.view.View view = queue.poll();
            if (view.getId() == com.obratec.ting.android.R.id.host_immersion_status_bar_view) {
                android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp != null) {
                    lp.height = statusBarHeight;
                    view.setLayoutParams(lp);
                }
                placeholders[found++] = view;
            }
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
    }
}
