package liveanchor;

import static liveanchor.AnchorRoomJobTest.startLive;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;

import app.router.BundleRouter;
import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.liveanchor.LiveAnchorRoomFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.LiveCreateServer;

/**
 * The anchor's room, started as AnchorRoomJobTest starts it, is the current page: the live
 * module's background colour (which its web pages and mic panels take) is then the room's main
 * colour. (A class of its own: the app's state is static.)
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorRoomColourTest {

  private final LiveCreateServer server = new LiveCreateServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
    server.addCategory(21, "Music");
    server.addRoom(CreateLiveJobTest.ME, 3303L);
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  @Test
  public void anchorsRoomGivesItsMainColourAsTheBackgroundColour() throws Exception {
    MainActivity main = startMainAfterLogin();
    LiveAnchorRoomFragment room = startLive(main, server, "Night Songs");
    room.onMainColorChanged(0xff336699);

    LiveActionRouter live = BundleRouter.getActionRouter("live");
    assertEquals(0xff336699, live.getFunctionAction().getBackgroundColor(main));
  }
}
