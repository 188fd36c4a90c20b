/*
 * Color helpers: fixed ARGB constants, color resource lookups through the current top or main
 * activity, tolerant parsing of color strings, and rebuilding a color with a given alpha
 * percentage. Lookups and parses fall back to a fixed color instead of throwing, except for a
 * malformed '#' string passed to setAlphaPercentFromHex.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;

public class ColorUtil {

    /**
     * The leading hex pair is alpha: 0x1A is 26 of 255, about 10%, and each name's suffix follows
     * that percentage (0x40 is 25%, 0x66 is 40%, 0xB3 is 70%, 0x80 is 50%).
     */
    public static final int COLOR_BLACK_10 = Color.parseColor("#1A000000");
    public static final int COLOR_BLACK_25 = Color.parseColor("#40000000");
    public static final int COLOR_BLACK_40 = Color.parseColor("#66000000");
    public static final int COLOR_BLACK_70 = Color.parseColor("#B3000000");
    public static final int COLOR_BLACK_50 = Color.parseColor("#80000000");

    public static final int COLOR_WHITE_40 = Color.parseColor("#66FFFFFF");
    public static final int COLOR_WHITE_50 = Color.parseColor("#80ffffff");

    public static final int COLOR_LIGHT_GRAY = Color.parseColor("#F7F7F7");

    public static final int COLOR_GRAY_10 = Color.parseColor("#1A464646");
    public static final int COLOR_GRAY_30 = Color.parseColor("#4D454545");
    public static final int COLOR_GRAY_11 = Color.parseColor("#1C454545");

    /**
     * Fully transparent; the gray RGB part only shows if its alpha is later replaced, as
     * setAlphaPercent does.
     */
    public static final int COLOR_TRANSPARENT = Color.parseColor("#00464646");

    public static final int COLOR_RED = Color.parseColor("#FF4D5F");

    public static final int COLOR_DARK_GRAY = Color.parseColor("#353535");


    /**
     * Resolves through the top activity's resources and returns opaque black when there is no top
     * activity.
     */
    public static int getColorRes(int id) {
        Activity activity = BaseApplication.getTopActivity();
        if (activity != null) {
            Resources resources = BaseApplication.getTopActivity().getResources();
            if (resources != null) {
                return resources.getColor(id);
            }
        }
        return Color.BLACK;
    }

    /**
     * Unlike getColorRes, this resolves through the main activity and falls back to gray.
     */
    public static int getColorFromMainActivity(int colorResId) {
        Activity mainActivity = BaseApplication.getMainActivity();
        if (mainActivity == null) {
            return Color.GRAY;
        }

        return ContextCompat.getColor(mainActivity, colorResId);
    }


    @ColorInt
    public static int parseColorSafe(String colorString) {
        // Any exception from parsing, such as an unknown color name or a bad length, is logged and
        // turned into opaque black.
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            Logger.e("LiveColorUtil",
                    "parseColor exception, colorString = " + colorString +
                            ",\n" + Log.getStackTraceString(e));
        }

        return Color.BLACK;
    }

    @ColorInt
    public static int parseColorWithDefault(String colorString,
                                            @ColorInt int defColor) {
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            Logger.e("LiveColorUtil",
                    "parseColor exception, colorString = " + colorString +
                            ",\n" + Log.getStackTraceString(e));
        }

        return defColor;
    }

    @ColorInt
    public static int setAlphaPercent(final int color,
                                      int percent) {
        // A percent outside 0 to 100 becomes 50. The original alpha is dropped: percent 40 gives
        // 0.4 * 255 = 102 after truncation, so the result has alpha 0x66 with the same red, green
        // and blue.
        if (percent < 0 || percent > 100) {
            percent = 50;
        }

        float temp = percent / 100.0f;
        int alpha = (int) (temp * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    @ColorInt
    public static int setAlphaPercentFromHex(final String color,
                                      int percent) {

        // Empty, null or non-'#' strings give black; a string that starts with '#' but is
        // otherwise malformed is not caught, so parseColor's exception reaches the caller.
        if (TextUtils.isEmpty(color) || !color.startsWith("#")) {
            return Color.BLACK;
        }

        if (percent < 0 || percent > 100) {
            percent = 50;
        }

        int colorInt = Color.parseColor(color);
        float temp = percent / 100.0f;
        int alpha = (int) (temp * 255);
        return Color.argb(alpha, Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt));
    }

}
