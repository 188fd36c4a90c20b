/*
 * Horizontal scroll view that scrolls to bring a given item toward the middle. It assumes items of
 * equal width, each one sixth of the screen width. Positions near the start scroll fully to the
 * left instead.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.view.HorizontalScrollViewInSlideView;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

public class HorizontalAutoScrollView extends HorizontalScrollViewInSlideView {
    public final String TAG = "HorizontalAutoScrollView";

    public HorizontalAutoScrollView(Context context) {
        super(context);
        updateItemWidth();
    }

    /**
     * Field initializers run before the constructor body, so this is already 6 when
     * updateItemWidth runs.
     */
    private int visibleCount = 6;
    private int itemWidth;

    private void updateItemWidth() {
        // The width comes from the screen, not the view: a 1080-pixel screen gives 180 per item.
        itemWidth = DensityUtils.getScreenWidth(getContext()) / visibleCount;
    }

    /**
     * 滚动使指定位置尽量居中，靠前的位置滚动到最左边
     *
     * @param position 位置
     */
    public void scrollToCenter(int position) {
        // 中间位置 = 总数 +1/2, 设置间距开始的位置
        int positionOffset = position + 1 - ((visibleCount + 1) / 2);
        LiveCommonUtils2.LiveLog.logInfo("HorizontalAutoScrollView scrollToCenter: " + position + ",positionOffset: "
                + positionOffset);
        // (6 + 1) / 2 is 3, so the offset is position - 2. Position 5 gives 3 and a smooth scroll
        // to 540 on a 1080 screen; positions 0 to 2 give an offset of 0 or less and scroll to the
        // left edge.
        if (positionOffset > 0) {
            int i = itemWidth * positionOffset;
            smoothScrollTo(i, 0);
        }else {
            fullScroll(View.FOCUS_LEFT);
        }
    }

    public HorizontalAutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateItemWidth();
    }
}
