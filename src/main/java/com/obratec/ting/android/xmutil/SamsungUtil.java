/*
 * Reports whether Build.BRAND equals a fixed brand, ignoring case, and caches the answer;
 * checkSamsung also requires API level 29 or higher.
 */
package com.obratec.ting.android.xmutil;

import android.os.Build;
import android.text.TextUtils;

public class SamsungUtil {

    private static boolean isSamsung;

    private static boolean hasCheckSamsung;

    public static boolean checkSamsung() {
        return isSamsung() && Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isSamsung() {
        if (hasCheckSamsung) {
            return isSamsung;
        }
        String brand = Build.BRAND;
        // An empty brand leaves isSamsung false but still marks the check done.
        if (!TextUtils.isEmpty(brand)) {
            isSamsung = brand.equalsIgnoreCase("samsung");
        }
        hasCheckSamsung = true;
        return isSamsung;
    }

}
