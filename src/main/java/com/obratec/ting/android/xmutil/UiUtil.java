package com.obratec.ting.android.xmutil;

import android.content.res.Resources;

/**
 * Unit conversions for views built in code.
 */
public class UiUtil {

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
