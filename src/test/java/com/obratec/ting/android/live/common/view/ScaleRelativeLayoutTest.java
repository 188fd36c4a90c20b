/*
 * Checks that a fast one-finger drag across content zoomed to twice its size keeps scrolling after
 * the finger lifts, using synthetic touch events and Robolectric's main looper.
 */
package com.obratec.ting.android.live.common.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Zoomed content flung with one finger keeps moving after the finger leaves. */
@RunWith(RobolectricTestRunner.class)
public class ScaleRelativeLayoutTest {

  @Test
  public void aFlingOfZoomedContentMovesItOnAfterTheFingerLifts() {
    Context context = RuntimeEnvironment.getApplication();
    ScaleRelativeLayout layout = new ScaleRelativeLayout(context);
    layout.addView(new View(context), new RelativeLayout.LayoutParams(400, 400));
    layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    layout.layout(0, 0, 400, 400);
    // Scaling by two leaves the content larger than the 400-pixel view, so there is room to
    // scroll.
    layout.setScale(2f, 0, 0);
    layout.setGestureEnabled(true);

    long down = SystemClock.uptimeMillis();
    layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 200, 0));
    // Four moves of 50 pixels, 10 ms apart, carry the finger from x 300 to 100. That is 200 pixels
    // in 40 ms, about 5000 pixels per second.
    for (int i = 1; i <= 4; i++) {
      layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 50, 200, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, 100, 200, 0));
    // The scroll position at the moment of lifting is the baseline; any later increase must come
    // from the fling.
    int lifted = layout.getScrollX();

    // Advancing the looper 100 ms and then calling computeScroll lets the scroller move forward in
    // time and apply its new position.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    layout.computeScroll();
    assertTrue("scrollX " + lifted + " -> " + layout.getScrollX(), layout.getScrollX() > lifted);
  }
}
