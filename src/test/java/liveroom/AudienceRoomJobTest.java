package liveroom;

import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static liveroom.RoomStart.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.LiveRoomServer;

/**
 * The audience live room, opened from the main screen through the audience bundle's
 * own opener (LiveRouter's lamia action, openLiveRoom with the room id and live type 1). The room
 * detail comes from the LiveRoomServer stand-in, which the JVM's http proxy points at (the live
 * server's address is a constant of the app).
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomJobTest {

  private static final long ROOM = 2024L;
  private final LiveRoomServer server = new LiveRoomServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /** The job: the room of the id given opens, and its header shows the anchor and the online count. */
  @Test
  public void roomOpensForItsIdAndItsHeaderShowsTheRoomFromTheServer() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    View header = openedRoomHeader(main, ROOM);

    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/v13/live/room?") && r.contains("roomId=" + ROOM)));
    assertNotNull("anchor", withText(header, LiveRoomServer.anchorName(ROOM)));
    assertNotNull("online count", withText(header, String.valueOf(LiveRoomServer.onlineCount(ROOM))));
  }
}
