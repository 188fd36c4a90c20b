package liveroom;

import static liveroom.RoomStart.chatRows;
import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
 * The audience room's chat: the opened room logs in to its chat room (the IM login
 * request goes to the LiveRoomServer stand-in, which names the ChatRoomGateway stand-in as the
 * control and push servers), joins it over both links, and a chat message the gateway pushes (the
 * protocol's ChatMsg) shows in the room's chat list. The chat room connection's environment is set
 * to the test one (4, the code's own setting), whose login address is plain http and so reaches
 * the stand-in through the JVM's http proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomChatJobTest {

  private static final long ROOM = 4041L;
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

  /** The job: the room joins its chat room, and a chat message pushed there shows in the list. */
  @Test
  public void aChatMessageArrivingOnTheRoomConnectionShowsInTheList() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    idleUntil(gateway::joined);
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/rm-login/v4/login") && r.contains("roomId=" + ROOM)));

    gateway.pushChat(7007L, "sender7007", "hello room 4041");
    View root = main.getWindow().getDecorView();
    idleUntil(() -> chatRows(root).contains("hello room 4041"));
    assertTrue(chatRows(root), chatRows(root).contains("sender7007"));
  }
}
