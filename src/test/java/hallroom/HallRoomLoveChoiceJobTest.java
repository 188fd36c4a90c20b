package hallroom;

import static hallroom.HallRoomModeSwitchJobTest.settle;
import static hallroom.HallStart.ME;
import static hallroom.HallStart.clearProxy;
import static hallroom.HallStart.openHallRoom;
import static hallroom.HallStart.proxyTo;
import static hallroom.HallStart.shownView;
import static org.junit.Assert.assertEquals;

import android.view.View;

import ENT.Base.EntMode;

import app.resources7.LiveDrawableIds;

import com.obratec.ting.android.R;
import com.obratec.ting.android.live.hall.view.seat.LoveSeatViewContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;

/**
 * A guest's lover choice in the love mode: the user on a mic seat of a hall in the
 * love mode's choice step picks another seat's user (a class of its own: the app's state is static).
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoomLoveChoiceJobTest {

  private static final long ROOM = 7311L;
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

  /**
   * The job: the room is in the love mode's choice step (1) with the user on mic seat 2; seat 1
   * offers "choose Ta", and its tap sends the choice of mic 1; the love info the gateway pushes
   * back marks seat 1 as picked by the user.
   */
  @Test
  public void aGuestOnTheMicChoosesALover() throws Exception {
    gateway.setMode(ROOM, EntMode.ENT_MODE_LOVE.getValue(), 1);
    gateway.seatUser(ROOM, 2, ME);
    openHallRoom(ROOM);
    settle(() -> shownView(R.id.live_mode_panel) instanceof LoveSeatViewContainer
        && seat1Shows(LiveDrawableIds.live_ent_ic_love_pick_choose_ta));

    shownView(R.id.live_mode_panel).findViewById(R.id.live_ent_sv_seat1)
        .findViewById(R.id.live_ent_seat_pick_cp_container).performClick();
    settle(() -> seat1Shows(LiveDrawableIds.live_ent_ic_love_be_picked));
    assertEquals(Integer.valueOf(1), gateway.loverSelects.get(0).loverMicNo);
  }

  /** Whether seat 1's pick icon is the icon (the seat keeps the icon shown as its tag). */
  private static boolean seat1Shows(int icon) {
    View seats = shownView(R.id.live_mode_panel);
    return seats != null && Integer.valueOf(icon).equals(
        seats.findViewById(R.id.live_ent_sv_seat1).findViewById(R.id.live_ent_seat_pick_cp_icon).getTag());
  }
}
