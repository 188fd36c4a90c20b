/*
 * Provides small text helpers for TextViews and display strings. They apply a colored span over
 * emoji-rendered text, shorten large counts with 'w' and '亿' suffixes, fall back to a default for
 * empty text, and load a typeface from the app's fonts asset folder.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chat.tag.ChatTextSpans;
import app.util.arraymap.ArrayMap2;

import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 文本工具类
 *
 */
public class FontUtils {
    // 缓存没有用到
    private static final ArrayMap2<String, Typeface> typefaceCache = new ArrayMap2<>();

    /**
     * 用colorRes生成colorSpan
     *
     * @param textView  给哪个Textview添加
     * @param textStr   文字
     * @param colorResId 色值
     * @param start 哪段有颜色
     */
    public static void setColoredText(@NonNull TextView textView, String textStr, int colorResId, int start, int endLength, int flag) {
        // The cast below requires replaceEmoji to return a SpannableString whenever a span is
        // applied.
        CharSequence text = ChatTextSpans.replaceEmoji(textView.getContext(), textStr);
        // The span is added only for a nonzero color value and nonnegative bounds. endLength is
        // used as the span's end index.
        if ((colorResId != 0) && (start >= 0) && (endLength >= 0)) {
            ForegroundColorSpan fcs = new ForegroundColorSpan(colorResId);
            ((SpannableString) text).setSpan(fcs, start, endLength, flag);
        }
        textView.setText(text);
    }


    /**
     * 格式化人气文本
     */
    public static String formatCount(long audienceCount) {
        String num;
        // Exactly 10000 prints as '1w'. The next branch would print '1.0w', because a double is
        // appended.
        if (audienceCount == 1 * 10000) {
            num = "1w";
        } else if ((1 * 10000 < audienceCount) && (audienceCount < 10 * 10000)) {
            // Truncates to one decimal: 15678 → 1.5678 → 1.5 → '1.5w', and 20000 → '2.0w'.
            double d = new BigDecimal((double) audienceCount / 10000d).setScale(1, RoundingMode.FLOOR).doubleValue();
            num = d + "w";
        } else if (10 * 10000 <= audienceCount && audienceCount < 1 * 10000 * 10000) {
            // Integer division drops the remainder, so 123456 → '12w'.
            long d = audienceCount / 10000;
            num = d + "w";
        } else if (audienceCount >= 1 * 10000 * 10000 && audienceCount < 10 * 10000 * 10000) {
            // Applies the same one-decimal floor in units of 10^8, so 150000000 → '1.5亿'.
            double d = new BigDecimal((double) audienceCount / (10000 * 10000)).setScale(1, RoundingMode.FLOOR).doubleValue();
            num = d + "亿";
        } else if (audienceCount >= 10 * 10000 * 10000) {
            long d = audienceCount / (10000 * 10000);
            num = d + "亿";
        } else {
            // Counts below 10000, negatives included, are shown unchanged.
            num = String.valueOf(audienceCount);
        }
        return num;
    }

    public static String defaultIfEmpty(String text, String defVal) {
        if (TextUtils.isEmpty(text)) {
            return defVal;
        }
        return text;
    }

    public static void setTypefaceFromAsset(TextView textView, String fontAssetName) {
        // Fonts are looked up under the fonts asset folder, e.g. 'a.ttf' → 'fonts/a.ttf'.
        final String path = "fonts" + File.separator + fontAssetName;

        if (textView == null) return;
        Typeface tf = null;
        try {
            // An absent or unreadable font is only logged, and the TextView keeps its current
            // typeface.
            tf = Typeface.createFromAsset(textView.getContext().getAssets(), path);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("LiveTextUtil", "setTypeface exception " + e.getMessage());
        }
        if (tf != null) {
            textView.setTypeface(tf);
        }
    }

}
