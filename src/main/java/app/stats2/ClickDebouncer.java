/*
 * Filters repeated taps by remembering the last accepted view and its time in one shared instance,
 * so the three check methods share that state and a tap accepted by any of them restarts the
 * window for the others. Each check accepts a tap unless the same view was accepted within its
 * window of 600, 3000 or 10000 ms. A rejected tap leaves the stored time unchanged, so the window
 * always runs from the last accepted tap.
 */
package app.stats2;

import android.view.View;

import java.lang.ref.WeakReference;

public class ClickDebouncer {
      private long lastClickTime;
      /**
       * Held weakly so the debouncer does not keep a destroyed view alive; once the view is
       * collected, get() returns null and the next tap on any view is accepted.
       */
      private WeakReference<View> lastView;

      private static long shortIntervalMs = 600L;
      private static long mediumIntervalMs = 3000L;
      private static long longIntervalMs = 10000L;
      private static ClickDebouncer instance = null;

      public static ClickDebouncer getInstance() {
            if (instance == null)
                  instance = new ClickDebouncer();
            return instance;
      }

      private ClickDebouncer() {
      }

      public boolean isRepeatClick(View view) {
            // Inverts onClick, so true here means the tap fell inside the 600 ms window for the
            // same view.
            return !onClick(view);
      }

      public boolean isRepeatClickLong(View view) {
            long dt = System.currentTimeMillis();
            if (Math.abs(dt - lastClickTime) < longIntervalMs && lastView != null && lastView.get() == view) {
                  return false;
            } else {
                  lastView = new WeakReference<View>(view);
                  lastClickTime = System.currentTimeMillis();
                  return true;
            }
      }

      public boolean isRepeatClickMedium(View view) {
            long dt = System.currentTimeMillis();
            if (Math.abs(dt - lastClickTime) < mediumIntervalMs && lastView != null && lastView.get() == view) {
                  return false;
            } else {
                  lastView = new WeakReference<View>(view);
                  lastClickTime = System.currentTimeMillis();
                  return true;
            }
      }

      public boolean onClick(View view) {
            long dt = System.currentTimeMillis();
            // With view A accepted at t=1000, a tap on A at t=1400 gives 400 < 600 and is
            // rejected, while a tap on view B at that moment is accepted and replaces A. The very
            // first call passes because lastView starts null, and Math.abs keeps a backwards clock
            // jump of under 600 ms inside the window.
            if (Math.abs(dt - lastClickTime) < shortIntervalMs && lastView != null && lastView.get() == view) {
                  return false;
            } else {
                  lastView = new WeakReference<View>(view);
                  lastClickTime = System.currentTimeMillis();
                  return true;
            }
      }

}
