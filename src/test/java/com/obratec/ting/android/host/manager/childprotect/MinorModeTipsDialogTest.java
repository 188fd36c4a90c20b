/*
 * Checks that tapping the minor-mode tips dialog's confirm button runs the callback set with
 * setOnVerifyCallback. The callback is a Kotlin function returning Unit, so the lambda sets a flag
 * and returns Unit.INSTANCE.
 */
package com.obratec.ting.android.host.manager.childprotect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.host.HostResourceIds;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Confirming the minor-mode tips dialog runs the verify callback that its opener gave it.
 */
@RunWith(RobolectricTestRunner.class)
public class MinorModeTipsDialogTest {

  @Test
  public void confirmRunsTheGivenVerifyCallback() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // A one-element array lets the lambda change the flag, since captured locals must be
    // effectively final.
    boolean[] verified = {false};
    MinorModeTipsDialog dialog = new MinorModeTipsDialog();
    dialog.setOnVerifyCallback(() -> {
      verified[0] = true;
      return Unit.INSTANCE;
    });
    dialog.show(activity.getSupportFragmentManager(), "minor");
    // Runs the pending show so that the dialog's view exists before the button lookup.
    shadowOf(Looper.getMainLooper()).idle();

    dialog.getView().findViewById(HostResourceIds.btnConfirm).performClick();
    assertTrue(verified[0]);
  }
}
