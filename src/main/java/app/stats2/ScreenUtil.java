/*
 * Screen geometry helpers for activities and contexts. A device counts as a tablet only when its
 * physical diagonal is at least six inches and its configuration reports a large or extra-large
 * screen layout. Tablet landscape further requires a BaseFragmentActivity in landscape
 * orientation. getLandscapeOffset and getTabletMinSize build on that check, and setContentMargin
 * insets the activity's content view horizontally.
 */
package app.stats2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;

public class ScreenUtil {
    /**
     * Sets only the left and right margins of the content view, leaving top and bottom at zero. It
     * does nothing for a null activity or when the skip check says so.
     */
    public static void setContentMargin(Activity activity, int margin) {
        if (activity == null || DensityUtils.shouldSkipContentMargin(activity)) {
            return;
        }
        View decorViewGroup = (activity.getWindow().getDecorView().findViewById(android.R.id.content));
        ViewGroup.LayoutParams layoutParams = decorViewGroup.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            // The copy constructor keeps the width and height of the existing params, and its
            // margins start at zero.
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        marginLayoutParams.setMargins(margin, 0, margin, 0);
        decorViewGroup.setLayoutParams(marginLayoutParams);
    }

    public static int getScreenHeight(Activity activity) {
        return BaseDeviceUtil.getScreenHeight(activity);
    }

    public static int getLandscapeOffset(Activity activity) {
        if (isTabletLandscape(activity)) {
            return getScreenOffset(activity);
        }
        return 0;
    }

    /**
     * A null activity yields -1, not a size.
     */
    public static int getMinScreenSize(Activity activity) {
        if (activity == null) {
            return -1;
        }
        return Math.min(getScreenWidth(activity), getScreenHeight(activity));
    }

    /**
     * -1 means the activity is not a tablet in landscape.
     */
    public static int getTabletMinSize(Activity activity) {
        if (activity == null) {
            return -1;
        } else if (isTabletLandscape(activity)) {
            return getMinScreenSize(activity);
        } else {
            return -1;
        }
    }

    /**
     * This is half the gap between the longer and shorter side. For example, 2560x1600 gives
     * |2560-1600|/2 = 480.
     */
    public static int getScreenOffset(Activity activity) {
        return Math.abs(getScreenWidth(activity) - getScreenHeight(activity)) / 2;
    }

    public static int getScreenWidth(Activity activity) {
        return BaseDeviceUtil.getScreenWidth(activity);
    }

    private static boolean isLargeDiagonal(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = BaseDeviceUtil.getScreenWidth(context);
        int heightPixels = BaseDeviceUtil.getScreenHeight(context);
        // The pixel diagonal divided by densityDpi gives inches. For example, 2560x1600 has a
        // diagonal of sqrt(2560²+1600²) ≈ 3018.9 px, which at 320 dpi is about 9.43 inches and
        // passes the six-inch test.
        double diagonalPixels = Math.sqrt(Math.pow(widthPixels, 2) + Math.pow(heightPixels, 2));
        double screenSize = diagonalPixels / displayMetrics.densityDpi;
        return screenSize >= 6;
    }

    public static boolean isTablet(@Nullable Context context) {
        return isLargeDiagonal(context) && isLargeScreenLayout(context);
    }

    public static boolean isTabletLandscape(@Nullable Activity context) {
        if (context == null) {
            return false;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return false;
        } else {
            // The instanceof test runs first, so the size checks run only for BaseFragmentActivity
            // instances.
            return context instanceof BaseFragmentActivity && isTablet(context) && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    private static boolean isLargeScreenLayout(@Nullable Context context) {
        // Masking keeps only the size bits. Both LARGE and XLARGE meet the >= comparison.
        return context != null && (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Whether the context is an activity shown in split-screen (multi-window) mode.
     */
    public static boolean isMultiWindow(Context context) {
        // isInMultiWindowMode exists from API 24, so the version check must come before the call.
        return android.os.Build.VERSION.SDK_INT >= 24 && context instanceof Activity
                && ((Activity) context).isInMultiWindowMode();
    }
}
