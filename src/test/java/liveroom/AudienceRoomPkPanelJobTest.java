package liveroom;

import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import RM.Base.ModeType;
import RM.DrameRo.QueryRoomModeReq;

import appjobs.ServedSettings;
import com.obratec.ting.android.calravio.view.pk.PkPanelView;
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
 * A PK going on in the audience room: once the room has joined its chat room (as in
 * AudienceRoomChatJobTest) it asks the chat room gateway stand-in for its mode (QueryRoomModeReq),
 * which answers random PK (QueryRoomModeRsp); the room takes it as its mode (RoomModeManager), and
 * its mode component (FriendModeComponent) enters PK mode and shows the room's PK panel.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomPkPanelJobTest {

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

  /** The job: a room in random PK, as its mode query answers, shows the room's PK panel. */
  @Test
  public void aPkStartedInTheRoomShowsThePkPanel() throws Exception {
    gateway.setRoomMode(ROOM, ModeType.MODE_TYPE_PK_RANDOM.getValue());
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    View root = main.getWindow().getDecorView();
    idleUntil(() -> shownPanel(root) != null);
    assertTrue("no mode query", gateway.requests.contains(QueryRoomModeReq.class.getName()));
  }

  /** The PK panel in the room's view tree when it is shown, else null. */
  static PkPanelView shownPanel(View view) {
    if (view instanceof PkPanelView && view.isShown()) {
      return (PkPanelView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      PkPanelView found = shownPanel(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
