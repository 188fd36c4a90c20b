package com.obratec.ting.android.xmutil;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells tablets (large or bigger screens) apart from phones, for layouts that differ on a pad.
 */
public class PadAdaptUtil {

    public static boolean isPad(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPadLandscape(Context context) {
        return isPad(context)
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Width in pixels that a match_parent view gets on the screen of the given context.
     */
    public static int getMatchParentWidth(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
