/*
 * Drives one long toast on the main looper's fake clock with notifications turned off. It then
 * searches every window root for the toast's text view, to see that the toast is still up at 2000
 * ms and gone by 3500 ms.
 */
package app.toast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.ViewIds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With notifications off, a toast is shown in a window over the top activity; a long one stays
 * there for 3000 ms, as a long system toast does.
 */
@RunWith(RobolectricTestRunner.class)
public class ToastManager2Test {

  @Test
  public void longToastInItsOwnWindowStaysThreeSeconds() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The toast's window goes over the top activity, so a fully set-up activity is registered
    // first.
    BaseApplication.setTopActivity(activity);
    shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
        .setNotificationsEnabled(false);

    ToastManager2.showToast("Long message", Toast.LENGTH_LONG);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    assertTrue(shown("Long message"));

    // 1500 ms more brings the clock to 3500 ms, past the 3000 ms a long toast stays, so no window
    // should still carry the text.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    assertFalse(shown("Long message"));
  }

  /**
   * Checks each window root the window manager holds for the custom toast text view showing
   * exactly this text; false when none does.
   */
  private static boolean shown(String text) {
    for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
      TextView tv = root.findViewById(ViewIds.framework_tv_toast_custom);
      if (tv != null && text.contentEquals(tv.getText())) {
        return true;
      }
    }
    return false;
  }
}
