package liveroom;

import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import player.PlayerManager;
import standin.live.LiveRoomServer;

/**
 * The audience room's player: the stream URL of the room detail (from the LiveRoomServer
 * stand-in, which the JVM's http proxy points at) is handed to the app's player as the room's live
 * track. (A class of its own: the app's state is static.)
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomPlayerTest {

  private static final long ROOM = 3030L;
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

  /**
   * The job: the room opened for its id plays its stream: the player holds the room's live track
   * with the detail's URL and has taken it as its media (its state has left idle).
   */
  @Test
  public void roomHandsItsStreamUrlToThePlayer() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    PlayerManager player = PlayerManager.getInstance(RuntimeEnvironment.getApplication());
    idleUntil(() -> player.getStatus() != 0);

    PlayableModel playing = player.getCurrentPlayable();
    assertEquals(LiveRoomServer.playUrl(ROOM), player.getCurrentUrl());
    assertEquals("live_flv", playing.getKind());
    assertEquals(ROOM, ((Track) playing).getLiveRoomId());
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/v13/live/room?") && r.contains("roomId=" + ROOM)));
  }
}
