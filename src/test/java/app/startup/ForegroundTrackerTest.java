package app.startup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's foreground/background tracker, as the activities' own lifecycle drives it. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {

  // After a return to the app, opening a second screen does not report the app as gone once the
  // first screen stops behind it.
  @Test
  public void openingASecondScreenAfterAReturnLeavesTheAppInFront() {
    List<String> events = new ArrayList<>();
    ForegroundTracker tracker = new ForegroundTracker();
    tracker.addListener(new ForegroundListener() {
      @Override
      public void onForeground(Intent intent) {
        events.add("front");
      }

      @Override
      public void onBackgroundChange(Intent intent, boolean longAway) {
        events.add(longAway ? "pause" : "stop");
      }
    });
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);

    ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
    first.pause().stop();
    first.restart().resume();
    ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create();
    first.pause();
    second.start().resume();
    first.stop();

    assertEquals(Arrays.asList("front", "pause", "stop", "front", "pause", "front"), events);
  }
}
