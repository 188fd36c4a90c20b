package hallroom;

import static hallroom.HallRoomModeSwitchJobTest.settle;
import static hallroom.HallRoomModeSwitchJobTest.switchMode;
import static hallroom.HallStart.ME;
import static hallroom.HallStart.shownView;
import static hallroom.HallStart.withText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import ENT.Base.EntMode;

import appjobs.ServedSettings;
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
 * The hall room's switch to the love mode, as HallRoomModeSwitchJobTest switches it (a class of its
 * own: the app's state is static).
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoomLoveModeJobTest {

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
   * The job: the play panel's mode of menu id 1 is the love (pairing) mode, 3; once confirmed and
   * carried by the gateway's seats, the seat panel is the love seat container, its preside seat
   * holding the owner and its seats the gateway's mic users.
   */
  @Test
  public void switchingToTheLoveModeShowsTheLoveSeats() throws Exception {
    switchMode(gateway, 1);
    assertEquals(Integer.valueOf(EntMode.ENT_MODE_LOVE.getValue()), gateway.modeStarts.get(0).entMode);
    settle(() -> shownView(com.obratec.ting.android.R.id.live_mode_panel) instanceof LoveSeatViewContainer);
    View seats = shownView(com.obratec.ting.android.R.id.live_mode_panel);
    settle(() -> withText(seats.findViewById(com.obratec.ting.android.R.id.live_ent_sv_preside), HallRoomServer.hostName(ROOM)) != null
        && withText(seats.findViewById(com.obratec.ting.android.R.id.live_ent_sv_seat2), HallChatGateway.seatName(ROOM, 2)) != null);
  }
}
