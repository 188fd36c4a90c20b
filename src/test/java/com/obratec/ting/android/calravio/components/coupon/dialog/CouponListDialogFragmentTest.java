package com.obratec.ting.android.calravio.components.coupon.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.network.AppConfig2;
import appjobs.CaptureProxy;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live room's coupon list pop-up and the list it asks for. */
@RunWith(RobolectricTestRunner.class)
public class CouponListDialogFragmentTest {

  /** Opened from the course source (10000), the pop-up asks for the course's coupon list. */
  @Test
  public void openedFromTheCourseSourceItAsksForTheCourseCoupons() throws Exception {
    CaptureProxy proxy = new CaptureProxy();
    proxy.startAsTheJvmProxy();
    AppConfig2.getInstance().setSslCheckEnabled(false);
    try {
      FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
      // added into the page (no window of its own), as the build holds no window background for it
      activity.getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, CouponListDialogFragment.newInstance(6001L, 5001L, 10000)).commitNow();
      for (int i = 0; i < 100 && proxy.calls.isEmpty(); i++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
      }
      assertTrue(proxy.calls.toString(), proxy.calls.stream().anyMatch(c -> c.contains("/course/user/coupons/list")));
    } finally {
      proxy.stopAsTheJvmProxy();
      AppConfig2.getInstance().setSslCheckEnabled(true);
    }
  }
}
