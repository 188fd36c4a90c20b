package hallroom;

import static hallroom.HallStart.ME;
import static hallroom.HallStart.idle;
import static hallroom.HallStart.idleUntil;
import static hallroom.HallStart.openHallRoom;
import static hallroom.HallStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;
import standin.live.Live1v1Server;
import standin.live.PubSubGateway;

/**
 * A 1v1 call's CONNECTED signal (of a match, not of an IM invite) that reaches a listener in the
 * hall who is not on a mic seat is ignored: the hall stays open and no 1v1 room opens over it. The
 * hall comes as in HallRoomSeatJobTest; the main screen's pub-sub link logs in to the PubSubGateway
 * stand-in, whose address the hall server's stand-in answers to the pub-sub login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = live1v1.ShadowDeviceToken.class)
public class HallRoomCallSignalJobTest {

  private static final long ROOM = 5053L;
  private final PubSubGateway pubSub = new PubSubGateway();
  private final HallChatGateway gateway = new HallChatGateway();
  private final HallRoomServer server = new HallRoomServer() {
    @Override
    protected void handle(HttpExchange exchange) throws IOException {
      if (!exchange.getRequestURI().getPath().contains("/xmc-pub-sub-login/v1/login")) {
        super.handle(exchange);
        return;
      }
      keep(exchange);
      sendJson(exchange, "{\"ret\":0,\"data\":{\"userId\":" + ME
          + ",\"data\":[{\"ip\":\"127.0.0.1\",\"port\":" + pubSub.port() + "}]}}");
    }
  };

  @Before
  public void setUp() throws Exception {
    pubSub.start();
    server.start();
    gateway.start();
    server.setChatGateway(gateway.controlPort(), gateway.pushPort());
    HallStart.proxyTo(server.port());
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    pubSub.stop();
    HallStart.clearProxy();
  }

  @Test
  public void aConnectedSignalForAListenerNotOnMicLeavesTheHallOpen() throws Exception {
    View root = openHallRoom(ROOM);
    idleUntil(() -> pubSub.loggedIn(ME));
    idleUntil(() -> withText(root, HallChatGateway.seatName(ROOM, 2)) != null);

    assertEquals(1, pubSub.pushConnected(ME, Live1v1Server.roomId(3, ME), Live1v1Server.recordId(3, ME)));
    idle(3);
    MainActivity main = (MainActivity) BaseApplication.getMainActivity();
    assertEquals("no 1v1 room opened", 0, count(main.getSupportFragmentManager()));
    assertNotNull(withText(root, HallChatGateway.seatName(ROOM, 2)));
  }

  private static int count(FragmentManager manager) {
    int n = 0;
    for (Fragment fragment : manager.getFragments()) {
      n += (fragment instanceof Live1v1RoomFragment ? 1 : 0) + count(fragment.getChildFragmentManager());
    }
    return n;
  }
}
