/*
 * Checks that the favorite-value list, after its activity is recreated as on a configuration
 * change, still requests live 5001 and anchor 6001. A capture proxy installed as the JVM proxy
 * records the request lines. settle drives the main looper until a call arrives. The calls are
 * cleared before the recreation, so only the new list's request can pass.
 */
package com.obratec.ting.android.calravio.fragment.income;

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
import org.robolectric.android.controller.ActivityController;

/** The live income's favorite-value list and the ids its request sends. */
@RunWith(RobolectricTestRunner.class)
public class DrabeVanFavoriteValueFragmentTest {

  /** A list that the system recreates (as after a configuration change) asks for the same live and anchor. */
  @Test
  public void aRecreatedListAsksForTheSameLiveAndAnchor() throws Exception {
    CaptureProxy proxy = new CaptureProxy();
    proxy.startAsTheJvmProxy();
    AppConfig2.getInstance().setSslCheckEnabled(false);
    try {
      ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
      controller.get().getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, DrabeVanFavoriteValueFragment.createFragment(5001L, 6001L), "favorite").commitNow();
      settle(proxy, 1);
      // Without this clear, the first instance's request would satisfy the assertion even if the
      // recreated list had lost its ids.
      proxy.calls.clear();
      controller.recreate();
      settle(proxy, 1);
      assertTrue(proxy.calls.toString(), proxy.calls.stream().anyMatch(c -> c.contains("liveId=5001") && c.contains("anchorUid=6001")));
    } finally {
      // Restores the JVM proxy and the SSL check so that later tests neither go through this proxy
      // nor run without the check.
      proxy.stopAsTheJvmProxy();
      AppConfig2.getInstance().setSslCheckEnabled(true);
    }
  }

  private static void settle(CaptureProxy proxy, int count) throws InterruptedException {
    // Runs at most 100 rounds, each moving the main looper's clock 100 ms and sleeping 20 ms for
    // work on other threads. It stops once count calls are seen and never fails by itself, so a
    // timeout shows up only in the caller's assertion.
    for (int i = 0; i < 100 && proxy.calls.size() < count; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    // Runs whatever the main looper still has due after the loop ends.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
