/*
 * Checks that giving the view a second layout of the same size still requests a redraw, using
 * Robolectric's shadow to watch for invalidation.
 */
package com.obratec.ting.android.host.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new layout of the same size as the last one is still drawn. */
@RunWith(RobolectricTestRunner.class)
public class StaticLayoutViewTest {

  @Test
  public void aNewTextOfTheSameSizeIsRedrawn() {
    StaticLayoutView view = new StaticLayoutView(RuntimeEnvironment.getApplication());
    view.setLayout(layoutOf("first"));
    // Clearing the flag after the first layout means only the second setLayout call can set it
    // again.
    shadowOf(view).clearWasInvalidated();

    view.setLayout(layoutOf("again"));
    assertTrue(shadowOf(view).wasInvalidated());
  }

  private static Layout layoutOf(String text) {
    TextPaint paint = new TextPaint();
    // Both texts are five characters long and use a default paint at width 300, so the two layouts
    // differ only in their text.
    return StaticLayout.Builder.obtain(text, 0, text.length(), paint, 300).build();
  }
}
