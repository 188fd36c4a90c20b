/*
 * Checks that the host's love-mode mic queue page still lists users after its view is torn down
 * and rebuilt. The page is added, detached and attached again. MicController's shared instance is
 * then told of a one-user mic list, and the rebuilt view's RecyclerView must hold exactly that one
 * row.
 */
package com.obratec.ting.android.calravio.fragment.love;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chatroom3.ChatUserInfo;
import app.livechat.MicController;
import app.resources4.LiveViewIds;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The anchor's love-mode mic queue page and the mic events it lists. */
@RunWith(RobolectricTestRunner.class)
public class LoveModeMicQueueFragmentTest {

  /** A page whose view is rebuilt (detached and attached again, as from the back stack) still lists the mic queue. */
  @Test
  public void aRebuiltViewStillListsTheMicQueue() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    FragmentManager fm = activity.getSupportFragmentManager();
    LoveModeMicQueueFragment page = new LoveModeMicQueueFragment();
    Bundle args = new Bundle();
    // Arguments must be set before the fragment is added; here they run the page as the anchor's.
    args.putBoolean("is_host", true);
    page.setArguments(args);
    fm.beginTransaction().add(android.R.id.content, page).commitNow();
    // Detaching destroys the page's view but keeps the instance; attaching inflates a fresh view,
    // which is the view the test checks.
    fm.beginTransaction().detach(page).commitNow();
    fm.beginTransaction().attach(page).commitNow();
    shadowOf(Looper.getMainLooper()).idle();

    ChatUserInfo user = new ChatUserInfo();
    user.mUid = 7L;
    user.mNickname = "seven";
    // The list is sent after the rebuild, so only wiring tied to the new view can bring the count
    // to 1.
    MicController.getInstance().notifyMicList(Collections.singletonList(user));

    RecyclerView list = page.getView().findViewById(LiveViewIds.live_mic_queue_recycler_view);
    assertEquals(1, list.getAdapter().getItemCount());
  }
}
