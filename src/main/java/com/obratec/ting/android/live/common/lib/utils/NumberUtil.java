/*
 * Provides integer and float min, max and clamping helpers, plus a formatter that abbreviates
 * counts in units of ten thousand. The clamps treat a minimum above the maximum as a caller error.
 * They throw in debug mode and return the value unchanged otherwise.
 */
package com.obratec.ting.android.live.common.lib.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import app.config3.SchemeConfig;

public class NumberUtil {
    public static int maxInt(int lhs, int rhs) {
        int max;
        if (lhs > rhs) {
            max = lhs;
        } else {
            max = rhs;
        }
        return max;
    }

    public static float minFloat(float lhs, float rhs) {
        return Math.min(lhs, rhs);
    }

    public static int minInt(int lhs, int rhs) {
        int min;
        if (lhs < rhs) {
            min = lhs;
        } else {
            min = rhs;
        }
        return min;
    }


    public static float coerceInRangeFloat(float value,float minimumValue, float maximumValue) {
        if (minimumValue > maximumValue) {
            if (SchemeConfig.debugMode) {
                throw new IllegalArgumentException(
                        "Cannot coerce value to an empty range: maximum " +
                                maximumValue + " is less than minimum " +
                                minimumValue + ".");
            }
            // Outside debug mode the value passes through, so coerceInRangeFloat(5, 10, 0) → 5.
            return value;
        }
        if (value < minimumValue) {
            return minimumValue;
        }
        // Caps at the maximum. A NaN value fails the comparison above and comes back as NaN from
        // Math.min.
        return Math.min(value, maximumValue);
    }

    public static int coerceInRange(int value,int minimumValue, int maximumValue) {
        int f;
        if (minimumValue > maximumValue) {
            if (SchemeConfig.debugMode) {
                throw new IllegalArgumentException(
                        "Cannot coerce value to an empty range: maximum " +
                                maximumValue + " is less than minimum " +
                                minimumValue + ".");
            }
            return value;
        }
        // For example, coerceInRange(-3, 0, 10) → 0 and coerceInRange(15, 0, 10) → 10.
        if (value < minimumValue) {
            return minimumValue;
        }
        if (value > maximumValue) {
            f = maximumValue;
        } else {
            f = value;
        }
        return f;
    }

    public static String formatWanCount(boolean isChinese,int iCount,RoundingMode roundingMode){
        String strWan = isChinese?"万":"w";
        String iCountStr = String.valueOf(iCount);
        String result = "";
        // Counts below 10000, negatives included, are printed as plain integers.
        if (iCount < 10000) {
            result = iCountStr;
        } else {
            double p = 10000.0;
            // '#.#' keeps at most one decimal and drops a trailing zero. 15678 → 1.5678 → '1.5w'
            // with FLOOR or '1.6w' with HALF_UP, and 20000 → '2w'.
            DecimalFormat df = new DecimalFormat("#.#");
            df.setRoundingMode(roundingMode);
            double a = iCount / p;
            result = df.format(a) + strWan;
        }
        return result;
    }

}
