/*
 * Checks that a name view in a 50-pixel row shrinks again when a short name replaces a nickname
 * too long to fit.
 */
package com.obratec.ting.android.live.app.user.view;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The name view goes back to its own width when short text replaces text that filled its row. */
@RunWith(RobolectricTestRunner.class)
public class UserSpaceGradientFadeAndFillWidthTextViewTest {

  @Test
  public void shortTextAfterOverflowingTextNoLongerFillsTheRow() {
    LinearLayout row = new LinearLayout(RuntimeEnvironment.getApplication());
    UserSpaceGradientFadeAndFillWidthTextView name =
        new UserSpaceGradientFadeAndFillWidthTextView(RuntimeEnvironment.getApplication());
    row.addView(name, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    name.setText("a very long nickname that is much wider than the row it is shown in, really");
    // Each text is laid out twice before its width is read, which gives anything the view changes
    // during the first pass a second pass to take effect.
    layOut(row);
    layOut(row);
    // The width after the overflowing text is the baseline that the short text must fall below.
    int filledWidth = name.getWidth();

    name.setText("Li");
    layOut(row);
    layOut(row);
    assertTrue("width " + name.getWidth() + " of short text, row filled at " + filledWidth,
        name.getWidth() < filledWidth);
  }

  /**
   * The row is measured at exactly 50 pixels wide with unbounded height, then placed at its
   * measured height, so the long nickname cannot fit.
   */
  private static void layOut(View row) {
    row.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    row.layout(0, 0, 50, row.getMeasuredHeight());
  }
}
