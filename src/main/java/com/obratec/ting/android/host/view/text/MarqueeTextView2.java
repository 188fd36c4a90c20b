/*
 * Only the two-argument inflation constructor exists, and the focus override affects every caller
 * of isFocused, not only the marquee.
 */
package com.obratec.ting.android.host.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终视为获得焦点，使跑马灯持续滚动
 */
public class MarqueeTextView2 extends TextView {

    public MarqueeTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
