/*
 * Lays out two single-line white 10sp labels in a row, centred vertically: the description first,
 * then the countdown. The countdown label has 4dp of leading padding. setCountdown hides the
 * countdown label when its text is null or empty, so the description then stands alone.
 */
package com.obratec.ting.android.live.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 榜单轮播里的倒计时标签：名次描述 + 剩余时间，没有剩余时间时只显示描述。
 */
public class CountdownRankTagView extends LinearLayout {

    private final TextView descView;
    private final TextView countdownView;

    public CountdownRankTagView(Context context) {
        this(context, null);
    }

    public CountdownRankTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        descView = createText(context);
        countdownView = createText(context);
        // 4dp is converted to pixels and truncated; for example, density 2.75 gives 11 px.
        countdownView.setPadding((int) (4 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(descView);
        addView(countdownView);
    }

    private static TextView createText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setSingleLine(true);
        return textView;
    }

    public void setCountdownDesc(String desc) {
        descView.setText(desc);
    }

    public void setCountdown(String countdown) {
        countdownView.setText(countdown);
        // Null or "" makes the label GONE, so its padding takes no space either.
        countdownView.setVisibility(TextUtils.isEmpty(countdown) ? View.GONE : View.VISIBLE);
    }
}
