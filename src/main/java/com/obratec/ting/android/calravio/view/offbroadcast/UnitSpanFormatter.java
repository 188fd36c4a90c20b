/*
 * Puts a space before a 万 or 亿 unit in a formatted number and draws the unit, and anything after
 * it, at a fixed 13dp size. The digits stay at the TextView's own size. Both figure views in this
 * package pass their formatted strings through format.
 */
package com.obratec.ting.android.calravio.view.offbroadcast;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.obratec.ting.android.framework.BaseApplication;

import app.stats2.DensityUtils;

/**
 * 将文字部分的单位替换成较小的
 */
class UnitSpanFormatter {
    /**
     * Converted once, when the class loads, from the application context.
     */
    private static final int textSizePx = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 13f);

    public static CharSequence format(String text) {
        // Null or empty input gives an empty string rather than null.
        if (TextUtils.isEmpty(text)) return "";

        if (text.contains("万")) {
            // For example, "12.3万" becomes "12.3 万" and the span starts at index 5 and runs to the
            // end, so only the unit is resized and the space keeps the normal size.
            String replaceText = text.replace("万", " 万");

            SpannableString spannableString = new SpannableString(replaceText);
            int start = replaceText.indexOf("万");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSizePx);

            spannableString.setSpan(sizeSpan, start, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            return spannableString;
        } else if (text.contains("亿")) {
            if (text.contains("亿")) {
                String replaceText = text.replace("亿", " 亿");

                SpannableString spannableString = new SpannableString(replaceText);
                int start = replaceText.indexOf("亿");
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSizePx);

                spannableString.setSpan(sizeSpan, start, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                return spannableString;
            }
        }
        // Text with neither unit is returned unchanged, as a plain String without spans.
        return text;
    }
}
