/*
 * Formats PK scores, switching to units of ten thousand with a "w" suffix from 10000.
 */
package com.obratec.ting.android.live.biz.roompk.pkpanel;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class PkCountFormatter {
    private final DecimalFormat decimalFormat;

    public PkCountFormatter() {
        this.decimalFormat = new DecimalFormat("#.00");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
    }

    public String formatCount(long count) {
        if (count >= 10000) {
            // Truncates to two decimals: 12345 gives "1.23w" and 19999 gives "1.99w".
            return decimalFormat.format(count * 1.0 / 10000) + "w";
        }
        if (count < 0) {
            count = 0;
        }
        return String.valueOf(count);
    }
}
