/*
 * Declares a listener with two callbacks, each passed the WheelView whose scrolling started or
 * finished.
 */
package ui.wheel2;

import com.obratec.ting.android.host.view.wheel.WheelView;

public interface WheelChangeListener {
    // 开始滚动
    void onScrollingStarted(WheelView wheel);

    // 结束滚动
    void onScrollingFinished(WheelView wheel);
}
