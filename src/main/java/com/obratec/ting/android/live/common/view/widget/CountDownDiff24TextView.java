/*
 * Text view that renders a discount countdown from a LiveTimer.TimerHolder. The text always starts
 * with the fixed label. With a day or more left it shows days and hours only. Under a day it shows
 * a zero-padded clock whose hour and minute parts appear only while they are non-zero, and a bare
 * seconds count gets an "s" suffix.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.obratec.ting.android.live.common.lib.utils.LiveTimer;

/**
 * 折扣倒计时文本
 *
 */
public class CountDownDiff24TextView extends AppCompatTextView {

    public CountDownDiff24TextView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Created lazily and reused; its first six characters are the label, which setCountDown keeps
     * and appends after.
     */
    private StringBuilder textBuilder;

    /**
     * Two-digit form: 0 or any negative value gives "00", 7 gives "07", and 42 gives "42".
     */
    private String pad2(long val) {
        if (val <= 0) {
            return "00";
        }
        else if (val < 10) {
            return "0" + val;
        }
        else {
            return String.valueOf(val);
        }
    }

    /**
     * 超过一天显示天和小时，否则显示时分秒
     * @param timerHolder 剩余时间
     */
    public void setCountDown(LiveTimer.TimerHolder timerHolder) {
        if (textBuilder == null) {
            textBuilder = new StringBuilder("折扣倒计时:");
        }
        // The label "折扣倒计时:" is six chars, so truncating to 6 drops the previous countdown and
        // keeps the label. timerHolder must not be null.
        textBuilder.setLength(6);
        // Minutes and seconds are dropped here: 2 days 3 hours gives "2天3小时", and 2 days 0 hours
        // gives "2天".
        if (timerHolder.days > 0) {
            textBuilder.append(timerHolder.days).append("天");
            if (timerHolder.hours > 0) {
                textBuilder.append(timerHolder.hours).append("小时");
            }
        }
        else {
            // 1h 5m 9s gives "01:05:09", 0h 3m 7s gives "03:07", and 0h 0m 7s gives "07s".
            if (timerHolder.hours > 0) {
                textBuilder.append(pad2(timerHolder.hours)).append(":");
            }
            if (timerHolder.hours > 0 || timerHolder.minutes > 0) {
                textBuilder.append(pad2(timerHolder.minutes)).append(":");
            }
            textBuilder.append(pad2(timerHolder.seconds));
            if (timerHolder.hours <= 0 && timerHolder.minutes <= 0) {
                textBuilder.append("s");
            }
        }

        setText(textBuilder);
    }


    public CountDownDiff24TextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
