package liveanchor;

import static liveanchor.CreateLiveJobTest.idleUntil;
import static liveanchor.CreateLiveJobTest.install;
import static liveroom.RoomStart.startMainAfterLogin;
import static liveroom.RoomStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.router.BundleRouter;

import appjobs.ServedSettings;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.live.LiveHomeServer;

/**
 * The live home page (LiveHomePageFragment, the page the live bundle's fragment action gives for the
 * live tab). The live home stand-in (the JVM's http proxy points at it: the live server's address
 * is a constant of the app) answers its list request with the categories and the rooms of the
 * category asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeJobTest {

  private final LiveHomeServer server = new LiveHomeServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
    server.addCategory(3, "Music");
    server.addCategory(5, "Talk");
    server.addRoom(3, 701L, 801L, 4001L, "SongRoom");
    server.addRoom(5, 702L, 802L, 4002L, "ChatRoom");
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /**
   * The job: the live bundle's fragment action opens the live home; it lists the rooms the server
   * answers, a category tab asks for that category's rooms only, and a tap on a row hands the
   * room id to the app's room opener (the room page it starts).
   */
  @Test
  public void liveHomeListsRoomsByCategoryAndATapOpensTheRoom() throws Exception {
    MainActivity main = startMainAfterLogin();
    install("live");
    LiveActionRouter router = BundleRouter.getActionRouter("live");
    Fragment home = router.getFragmentAction().newLiveHomeFragment(true);
    main.startFragment(home);
    View root = main.getWindow().getDecorView();
    idleUntil(() -> withText(root, "ChatRoom") != null);
    // the category tabs float over the list (it scrolled to its rooms); their row asked for a
    // layout while the list was laying out, which Robolectric's single pass drops: ask again
    View tabs = root.findViewById(com.obratec.ting.android.R.id.live_home_channle_rvv);
    ((View) tabs.getParent()).requestLayout();
    idleUntil(() -> withText(root, "Music") != null);
    assertNotNull(withText(root, "SongRoom"));
    assertTrue(homepage(LiveHomeServer.RECOMMEND));

    clickable(withText(root, "Music")).performClick();
    idleUntil(() -> homepage(3) && withText(root, "ChatRoom") == null && withText(root, "SongRoom") != null);

    clickable(withText(root, "SongRoom")).performClick();
    // the opener starts the room page on the main screen's stack; its page itself is another job
    List<ManageFragment.StackEntry> stack = main.getManageFragment().mStacks;
    for (int i = 0; i < 500 && stack.get(stack.size() - 1).get() == home; i++) {
      if (shadowOf(Looper.getMainLooper()).isIdle()) {
        Thread.sleep(20);
      } else {
        shadowOf(Looper.getMainLooper()).runOneTask();
      }
    }
    Fragment room = stack.get(stack.size() - 1).get();
    assertTrue(String.valueOf(room), room instanceof LiveScrollFragment);
    assertEquals(701L, room.getArguments().getLong("roomId"));
    assertEquals(3, room.getArguments().getInt("category_type"));
  }

  private boolean homepage(int category) {
    return server.requests.stream().anyMatch(r -> r.contains("/v17/live/homepage?") && r.contains("categoryType=" + category + "&"));
  }

  static View clickable(View view) {
    while (view != null && !view.hasOnClickListeners()) {
      view = view.getParent() instanceof View ? (View) view.getParent() : null;
    }
    return view;
  }
}
