package liveroom;

import static liveroom.AudienceRoomPkPanelJobTest.shownPanel;
import static liveroom.RoomStart.chatRows;
import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertNull;

import android.view.View;

import RM.Base.ModeType;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import environment.AppEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.ChatRoomGateway;
import standin.live.LiveRoomServer;

/**
 * The rule the PK panel job (AudienceRoomPkPanelJobTest) rests on: the audience room
 * takes a pushed room mode only for its own room.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomPkOtherRoomTest {

  private static final long ROOM = 4061L;
  private final LiveRoomServer server = new LiveRoomServer();
  private final ChatRoomGateway gateway = new ChatRoomGateway();

  @Before
  public void setUp() throws Exception {
    server.start();
    gateway.start();
    server.setChatGateway(gateway.controlPort(), gateway.pushPort());
    ServedSettings.proxyHttpTo(server.port());
    AppEnvironment.setEnvironment(4);
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    ServedSettings.clearHttpProxy();
    AppEnvironment.setEnvironment(1);
  }

  /**
   * The rule the job rests on: the room takes a mode only for its own room. A PK mode pushed for
   * another room is dropped; a chat message pushed after it on the same link shows first, and no
   * PK panel shows.
   */
  @Test
  public void aPkOfAnotherRoomShowsNoPkPanel() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    idleUntil(gateway::joined);
    View root = main.getWindow().getDecorView();

    gateway.pushRoomMode(ROOM + 1, ModeType.MODE_TYPE_PK_RANDOM.getValue());
    gateway.pushChat(7008L, "after7008", "after the mode");
    idleUntil(() -> chatRows(root).contains("after the mode"));
    RoomStart.idle(2);
    assertNull("a PK panel for another room's PK", shownPanel(root));
  }

}
