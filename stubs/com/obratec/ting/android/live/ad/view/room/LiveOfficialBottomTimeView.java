// Stand-in for the ad SDK's official-room bottom timer view (not rebuilt): it shows no ad, it keeps the countdown and text it is given.
package com.obratec.ting.android.live.ad.view.room;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Bottom countdown of an official room. */
public class LiveOfficialBottomTimeView extends TextView {

    private long totalSecond;
    private String mText;

    public LiveOfficialBottomTimeView(Context context) {
        super(context);
    }

    public LiveOfficialBottomTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown(long totalSecond) {
        this.totalSecond = totalSecond;
    }

    public void setMText(String mText) {
        this.mText = mText;
        setText(mText);
    }
}
