package hallroom;

import static hallroom.HallStart.ME;
import static hallroom.HallStart.idleUntil;
import static hallroom.HallStart.openHallRoom;
import static hallroom.HallStart.shownText;
import static hallroom.HallStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ENT.Base.UserType;

import android.view.View;

import appjobs.ServedSettings;
import environment.AppEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;

/**
 * The hall (PGC chat room), opened from the main screen the way the app's links and
 * lists open it (the live bundle's startLiveRoom with room type 5 and the room id). The room asks
 * the HallRoomServer stand-in (reached through the JVM's http proxy) for its detail and the chat
 * room login, which names the HallChatGateway stand-in; over that link the room asks for its seats
 * (the protocol's OnlineUserReq) and a listener's mic request goes there (JoinReq). The chat room
 * connection's environment is the test one (4), whose login address is plain http.
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoomSeatJobTest {

  private static final long ROOM = 5051L;
  private final HallRoomServer server = new HallRoomServer();
  private final HallChatGateway gateway = new HallChatGateway();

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
   * The job: the hall room of the id given opens with its title in the header and the seats the
   * gateway gives (the host on the preside seat, the two taken mic seats by name); a tap on the
   * empty third seat opens the mic wait list, whose request ("申请上麦" while the list is empty)
   * sends a mic join for seat 3 to the gateway, and the wait list then shows the listener (from
   * the gateway's wait list push) with the request turned into its cancel.
   */
  @Test
  public void hallRoomShowsItsSeatsAndAListenerAskingForASeatIsInTheWaitList() throws Exception {
    View root = openHallRoom(ROOM);
    idleUntil(() -> {
      View header = root.findViewById(com.obratec.ting.android.R.id.liveent_room_header_all);
      return header != null && withText(header, HallRoomServer.title(ROOM)) != null;
    });
    idleUntil(() -> withText(root, HallChatGateway.seatName(ROOM, 2)) != null);
    View seats = root.findViewById(com.obratec.ting.android.R.id.live_mode_panel);
    assertTrue(withText(seats, HallRoomServer.hostName(ROOM)) != null);
    assertTrue(withText(seats, HallChatGateway.seatName(ROOM, 1)) != null);
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/entertain/room/" + ROOM + "/v2/")));

    seats.findViewById(com.obratec.ting.android.R.id.live_ent_sv_seat3).performClick();
    idleUntil(() -> shownText("排麦队列") != null && shownText("申请上麦") != null);
    shownText("申请上麦").performClick();
    idleUntil(() -> !gateway.micJoins.isEmpty());
    assertEquals(UserType.USER_TYPE_MICUSER, gateway.micJoins.get(0).userType);
    assertEquals(Integer.valueOf(3), gateway.micJoins.get(0).micNo);
    idleUntil(() -> shownText(HallChatGateway.userName(ME)) != null);
    assertTrue(shownText("取消申请") != null);
  }
}
