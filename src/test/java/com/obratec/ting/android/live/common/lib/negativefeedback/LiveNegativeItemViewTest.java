/*
 * Checks that a feedback row fed a second option group, after the main looper has run for the
 * first, shows the second group's option in the first cell of its grid.
 */
package com.obratec.ting.android.live.common.lib.negativefeedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A negative-feedback row shows the options of the group it is given. */
@RunWith(RobolectricTestRunner.class)
public class LiveNegativeItemViewTest {

  /** A row given a second group after its grid was laid out (as a recycled row) shows the new options. */
  @Test
  public void aSecondGroupReplacesTheShownOptions() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LiveNegativeItemView row = new LiveNegativeItemView(activity);
    // Attaching the row to the activity gives its grid a window, so the grid can lay out and
    // create its cells.
    activity.setContentView(row);
    row.setLabel(group("主播", "不感兴趣"));
    // Idling the main looper runs posted work, such as the grid's layout pass, before the next
    // group is set.
    shadowOf(Looper.getMainLooper()).idle();
    row.setLabel(group("内容", "看过了"));
    shadowOf(Looper.getMainLooper()).idle();

    RecyclerView grid = row.findViewById(ViewIds.live_feed_back_item_rv);
    // Each group built here holds a single option, so the grid's first cell is the one that should
    // show it.
    TextView option = grid.getChildAt(0).findViewById(ViewIds.live_feed_back_label);
    assertEquals("看过了", option.getText().toString());
  }

  /**
   * Builds a group called name that holds one option called option, using only the model's
   * setters.
   */
  private static LiveNegativeFeedbackModel.LiveNegativeFeedbackOptionGroup group(String name, String option) {
    LiveNegativeFeedbackModel.LiveNegativeFeedbackOption item = new LiveNegativeFeedbackModel.LiveNegativeFeedbackOption();
    item.setName(option);
    LiveNegativeFeedbackModel.LiveNegativeFeedbackOptionGroup group = new LiveNegativeFeedbackModel.LiveNegativeFeedbackOptionGroup();
    group.setName(name);
    group.setSubOptions(Collections.singletonList(item));
    return group;
  }
}
