/*
 * Checks that when the user card's name row is laid out 1000 pixels wide for a user with a
 * nickname and two archived medals, it places its first child before its third.
 */
package com.obratec.ting.android.live.common.lib.userprofilecard.view;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user card's name row, built in code, lays the medals out after the name. */
@RunWith(RobolectricTestRunner.class)
public class LiveUserCardNameAndMedalViewTest {

  @Test
  public void theMedalsSitAfterTheName() {
    LiveUserCardNameAndMedalView row = new LiveUserCardNameAndMedalView(RuntimeEnvironment.getApplication());
    // The profile JSON carries only a nickname and a medal total of two.
    row.setContent(new LiveUserInfo("{\"nickname\":\"小明\",\"archiveMedalInfoVo\":{\"totalSize\":2}}"));
    row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    row.layout(0, 0, 1000, row.getMeasuredHeight());

    // The assertion depends on the row's child order: index 0 is taken as the name and index 2 as
    // the achievement medals.
    View name = row.getChildAt(0);
    View achievementMedals = row.getChildAt(2);
    // The name's right edge must be positive, which shows it has a width, and must lie left of
    // where the medals start.
    assertTrue("name " + name.getRight() + ", medals " + achievementMedals.getLeft(),
        name.getRight() > 0 && name.getRight() < achievementMedals.getLeft());
  }
}
