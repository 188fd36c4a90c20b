package hallroom;

import static hallroom.HallRoomModeSwitchJobTest.settle;
import static hallroom.HallRoomModeSwitchJobTest.switchMode;
import static hallroom.HallStart.ME;
import static hallroom.HallStart.shownView;
import static hallroom.HallStart.withText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import appjobs.ServedSettings;
import com.obratec.ting.android.R;
import com.obratec.ting.android.live.hall.view.seat.LoveSeatViewContainer;

import environment.AppEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;

/**
 * The love mode's own steps: after the switch of HallRoomLoveModeJobTest, the host
 * (the owner on the preside seat) moves the love mode on with the seats' next button and, once
 * the result is out, opens the love pairs from the love logo (a class of its own: the app's state is static).
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoomLoveStepJobTest {

  private static final long ROOM = 7311L;
  private final HallRoomServer server = new HallRoomServer();
  private final HallChatGateway gateway = new HallChatGateway();

  @Before
  public void setUp() throws Exception {
    server.start();
    gateway.start();
    server.setChatGateway(gateway.controlPort(), gateway.pushPort());
    server.setOwner(ROOM, ME);
    gateway.setOwner(ROOM, ME);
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
   * The job: the host's "下一步" sends the love step 1 (the lover choice); the step the gateway
   * pushes back marks the second phase. Mic seats 1 and 2 choose each other, the host's next
   * step (2) publishes the lovers, and the love logo then opens the pair panel listing the pair.
   */
  @Test
  public void theHostMovesTheLoveStepOnAndOpensThePairs() throws Exception {
    switchMode(gateway, 1);
    settle(() -> shownView(R.id.live_mode_panel) instanceof LoveSeatViewContainer);
    View seats = shownView(R.id.live_mode_panel);
    settle(() -> withText(seats.findViewById(R.id.live_ent_tv_next), "下一步") != null);

    seats.findViewById(R.id.live_ent_tv_next).performClick();
    settle(() -> seats.findViewById(R.id.live_ent_tv_phase_two).isEnabled());
    assertEquals(Integer.valueOf(1), gateway.loveSteps.get(0).nextStep);

    gateway.selectLover(ROOM, 1, 2);
    gateway.selectLover(ROOM, 2, 1);
    HallStart.idle(1);
    Thread.sleep(700); // the seats take a tap on the same button only 600 ms after the last one
    seats.findViewById(R.id.live_ent_tv_next).performClick();
    settle(() -> seats.findViewById(R.id.live_ent_tv_phase_three).isEnabled());

    seats.findViewById(R.id.live_ent_iv_love_logo).performClick();
    settle(() -> shownView(R.id.live_rv_love_pair_list) != null
        && withText(shownView(R.id.live_rv_love_pair_list), HallChatGateway.seatName(ROOM, 1)) != null
        && withText(shownView(R.id.live_rv_love_pair_list), HallChatGateway.seatName(ROOM, 2)) != null);
  }
}
