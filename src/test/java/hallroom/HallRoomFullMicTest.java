package hallroom;

import static hallroom.HallStart.ME;
import static hallroom.HallStart.clearProxy;
import static hallroom.HallStart.idle;
import static hallroom.HallStart.idleUntil;
import static hallroom.HallStart.openHallRoom;
import static hallroom.HallStart.proxyTo;
import static hallroom.HallStart.shownText;
import static hallroom.HallStart.shownView;
import static hallroom.HallStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;

/**
 * The hall's mic request refused: in a full hall (the HallChatGateway stand-in takes all
 * eight mic seats of a room of even id and refuses a mic join there with its reason), the
 * listener's request from the mic wait list reaches the gateway, the refusal's reason is shown, and
 * the listener does not appear in the wait list. Started as HallRoomSeatJobTest.
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoomFullMicTest {

  private static final long ROOM = 5052L;
  private final HallRoomServer server = new HallRoomServer();
  private final HallChatGateway gateway = new HallChatGateway();

  @Before
  public void setUp() throws Exception {
    server.start();
    gateway.start();
    server.setChatGateway(gateway.controlPort(), gateway.pushPort());
    proxyTo(server.port());
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    clearProxy();
  }

  @Test
  public void aMicRequestToAFullHallShowsTheRefusalAndLeavesTheWaitListWithoutTheListener() throws Exception {
    View root = openHallRoom(ROOM);
    idleUntil(() -> withText(root, HallChatGateway.seatName(ROOM, 8)) != null);

    idleUntil(() -> shownView(com.obratec.ting.android.R.id.live_ent_iv_mic_normal) != null);
    shownView(com.obratec.ting.android.R.id.live_ent_iv_mic_normal).performClick();
    idleUntil(() -> shownText("排麦队列") != null && shownView(com.obratec.ting.android.R.id.live_tv_request_seat) != null);
    shownView(com.obratec.ting.android.R.id.live_tv_request_seat).performClick();
    idleUntil(() -> !gateway.micJoins.isEmpty());
    idleUntil(() -> ShadowToast.showedToast(HallChatGateway.FULL_REASON));
    idle(2);
    assertNull(shownText(HallChatGateway.userName(ME)));
    assertNull(shownText("取消申请"));
    assertEquals(1, gateway.micJoins.size());
  }
}
