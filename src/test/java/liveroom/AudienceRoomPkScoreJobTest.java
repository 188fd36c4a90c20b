package liveroom;

import static liveroom.AudienceRoomPkPanelJobTest.shownPanel;
import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static liveroom.RoomStart.withText;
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
 * The scores of a PK in the audience room: once the room is in random PK mode and
 * shows its PK panel (its mode query answered as in AudienceRoomPkPanelJobTest), the chat room
 * gateway stand-in pushes the PK's scores (the protocol's PK PanelScore) on the room's push link;
 * the room's PK message managers (made with the room, PkPropPanelPresenter) hand them through
 * the mode component's PK listener (PrileTecManager) to the PK panel, which shows both scores.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomPkScoreJobTest {

  private static final long ROOM = 4063L;
  private static final long OTHER_ROOM = 4064L;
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

  /** The job: a PK score pushed during a PK shows in the room's PK panel. */
  @Test
  public void aPkScorePushedDuringThePkShowsInThePanel() throws Exception {
    gateway.setRoomMode(ROOM, ModeType.MODE_TYPE_PK_RANDOM.getValue());
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    View root = main.getWindow().getDecorView();
    idleUntil(() -> shownPanel(root) != null);
    assertNull("a score before the push", withText(shownPanel(root), "1,234"));

    gateway.pushPanelScore(OTHER_ROOM, 1234L, 567L);
    idleUntil(() -> withText(shownPanel(root), "1,234") != null && withText(shownPanel(root), "567") != null);
  }
}
