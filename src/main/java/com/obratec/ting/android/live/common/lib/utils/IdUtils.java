/*
 * Provides number formatting, null-to-default unboxing, a rank comparison and decimal-exact
 * arithmetic for live code.
 */
package com.obratec.ting.android.live.common.lib.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class IdUtils {
    public static String formatCompact(double num) {
        // The negated test sends NaN to '0' along with zero and negatives.
        if (!(num > 0)) {
            return "0";
        } else if (num >= 100000) { 
            // Values from 100000 up drop their fraction, so 123456.78 → '123456'. The int cast
            // caps anything beyond Integer.MAX_VALUE.
            return (int) num + "";
        } else {
            return formatDecimal(num);
        }
    }

    public static String formatDecimal(double num) {
        if (num == 0) {
            return "0";
        } else {
            // Keeps up to two decimals and drops trailing zeros: 1234.567 → '1234.57' and 2.50 →
            // '2.5'.
            return new DecimalFormat("0.##").format(num);
        }
    }

    public static boolean toBooleanOrFalse(Boolean val) {
        return val != null && val;
    }

    public static int toIntOrZero(Integer val) {
        return val != null ? val : 0;
    }

    public static int toIntOrDefault(Integer val, int defaultVal) {
        return val != null ? val : defaultVal;
    }

    public static long toLongOrZero(Long val) {
        return val != null ? val : 0L;
    }


    /**
     * True when diamondTierLevel ranks above usrRank. In this order 6 sits below every other
     * positive level, 7 sits above all, and the rest compare numerically. For example, (3, 5) →
     * true, (6, 1) → true and (7, 5) → false.
     */
    public static boolean isLevelAbove(int usrRank, int diamondTierLevel) {
        if (diamondTierLevel <= 0) {
            return true;
        }
        if (usrRank <= 0) {
            return false;
        }
        if (usrRank == 6) {
            return diamondTierLevel != 6;
        }
        if (usrRank == 7) {
            return false;
        }
        if (diamondTierLevel == 6) {
            return false;
        }
        if (diamondTierLevel == 7) {
            return usrRank != 7;
        }
        return (diamondTierLevel > usrRank);
    }


    /**
     * 提供精确的乘法
     */
    public static double multiplyPrecise(double v1, double v2) {
        // Going through Double.toString multiplies the short decimal forms, so 0.1 × 3 gives 0.3
        // rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算
     */
    public static double subtractPrecise(double v1, double v2) {
        // Likewise, 1.1 - 1.0 gives 0.1 instead of 0.10000000000000009.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

}
