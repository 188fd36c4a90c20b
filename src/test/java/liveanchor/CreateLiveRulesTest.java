package liveanchor;

import static liveanchor.CreateLiveJobTest.ME;
import static liveanchor.CreateLiveJobTest.categoryButton;
import static liveanchor.CreateLiveJobTest.creates;
import static liveanchor.CreateLiveJobTest.idleUntil;
import static liveanchor.CreateLiveJobTest.openCreatePage;
import static liveroom.RoomStart.idle;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.host.fragment.create.CreateXimaLiveFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.live.LiveCreateServer;

/** The create-live page's own check before it asks the server (CreateXimaLiveFragment.validateInputs). */
@RunWith(RobolectricTestRunner.class)
public class CreateLiveRulesTest {

  private final LiveCreateServer server = new LiveCreateServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
    // The "Music" category is the one categoryButton looks for in the chooser, and ME's room is
    // the room the page is opened for.
    server.addCategory(21, "Music");
    server.addRoom(ME, 3301L);
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /** An empty title is refused on the page: the anchor is told, and nothing is created. */
  @Test
  public void anEmptyTitleIsRefusedAndNoLiveIsCreated() throws Exception {
    MainActivity main = startMainAfterLogin();
    View page = openCreatePage(main, server);
    // The title field is never typed into, so the title is the only missing input.
    page.findViewById(com.obratec.ting.android.R.id.live_tv_select_live_type).performClick();
    idleUntil(() -> categoryButton(main, "Music") != null);
    categoryButton(main, "Music").performClick();
    page.findViewById(com.obratec.ting.android.R.id.live_btn_select_follow_rules).performClick();
    idle(1);

    page.findViewById(com.obratec.ting.android.R.id.live_btn_bottom_start_live).performClick();
    // No create request afterwards shows the page stopped the start on its own, before any call to
    // the server.
    idle(3);
    assertTrue(ShadowToast.showedToast("直播标题不能为空！"));
    // creates counts only requests to the live-creation path, so an empty list means no live was
    // made.
    assertTrue(creates(server).isEmpty());
    assertTrue(main.getManageFragment().getCurrentFragment() instanceof CreateXimaLiveFragment);
  }

}
