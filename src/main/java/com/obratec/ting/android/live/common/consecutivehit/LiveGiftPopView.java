package com.obratec.ting.android.live.common.consecutivehit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The room's two gift pop channels (combo hits), stacked vertically: LiveGiftPopManager feeds
 * gift tasks to the first and second item. The enter position tells where the pop sits against
 * the enter-room view: "enter_bottom" (below it, the first channel on top and the second under
 * it) or "enter_top" (above the chat list, the first channel at the bottom, next to the list).
 */
public class LiveGiftPopView extends LinearLayout {

    public static final String ENTER_BOTTOM = "enter_bottom";
    public static final String ENTER_TOP = "enter_top";

    private final LiveGiftPopViewItem liveHitPopViewFirst;
    private final LiveGiftPopViewItem liveHitPopViewSecond;
    private String enterPosition = ENTER_BOTTOM;

    public LiveGiftPopView(Context context) {
        this(context, null);
    }

    public LiveGiftPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        liveHitPopViewFirst = new LiveGiftPopViewItem(context);
        liveHitPopViewSecond = new LiveGiftPopViewItem(context);
        addView(liveHitPopViewFirst, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(liveHitPopViewSecond, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public LiveGiftPopViewItem getLiveHitPopViewFirst() {
        return liveHitPopViewFirst;
    }

    public LiveGiftPopViewItem getLiveHitPopViewSecond() {
        return liveHitPopViewSecond;
    }

    public String getEnterPosition() {
        return enterPosition;
    }

    /**
     * Orders the two channels for the position; an unknown value keeps the current order.
     */
    public void setEnterPosition(String position) {
        if (position == null || position.equals(enterPosition)) {
            return;
        }
        LiveGiftPopViewItem top;
        LiveGiftPopViewItem bottom;
        if (ENTER_BOTTOM.equals(position)) {
            top = liveHitPopViewFirst;
            bottom = liveHitPopViewSecond;
        } else if (ENTER_TOP.equals(position)) {
            top = liveHitPopViewSecond;
            bottom = liveHitPopViewFirst;
        } else {
            return;
        }
        enterPosition = position;
        removeAllViews();
        addView(top, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Both channels report to the one listener. */
    public void setListener(LiveGiftPopViewItem.GiftPopViewListener listener) {
        liveHitPopViewFirst.setGiftPopViewAnimEndListener(listener);
        liveHitPopViewSecond.setGiftPopViewAnimEndListener(listener);
    }

    /** Stops both channels and drops what they show. */
    public void release() {
        liveHitPopViewFirst.clearState();
        liveHitPopViewSecond.clearState();
    }
}
