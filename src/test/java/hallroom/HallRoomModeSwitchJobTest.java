package hallroom;

import static hallroom.HallStart.ME;
import static hallroom.HallStart.openHallRoom;
import static hallroom.HallStart.shownText;
import static hallroom.HallStart.shownView;
import static hallroom.HallStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;


import ENT.Base.EntMode;

import appjobs.ServedSettings;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;

import environment.AppEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;

/**
 * The hall room's mode switch (vellerio.SimpleConfirmDialog as the room's mode switch,
 * RoomModeSwitchPresenter, shows it). The hall is opened from the main screen as in
 * HallRoomSeatJobTest, its owner (the logged-in user, on the preside seat) taps the bottom bar's
 * play entry (the play panel, EntInteractiveGameDialog, listing the room's play modes from the
 * HallRoomServer stand-in) and a mode; the confirm dialog asks, and its confirm sends the mode
 * start to the HallChatGateway stand-in. The love mode's switch: HallRoomLoveModeJobTest.
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoomModeSwitchJobTest {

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
   * The job: the owner's play panel mode of menu id 3 (the room's guest mode, 2) asks
   * "确认切换<name>？" with "确认"; confirming sends the mode start of the guest mode, the room
   * tells that the mode is on and, once the gateway's seats carry it, the seats still show and the
   * play panel offers "关闭<name>". From that open mode, the PK mode (menu id 4, "hall-pk") asks
   * "确认切换？" and its confirm sends the PK mode's start (5).
   */
  @Test
  public void theOwnerSwitchesTheRoomModeFromThePlayPanelAfterConfirming() throws Exception {
    server.addPlayMenu(4, "hall-pk");
    String mode = switchMode(gateway, 3);
    assertEquals(Integer.valueOf(EntMode.ENT_MODE_GUEST.getValue()), gateway.modeStarts.get(0).entMode);
    settle(() -> ShadowToast.showedToast("主持人已开启" + mode));
    assertTrue(shownText("确认切换" + mode + "？") == null);

    // once the gateway's seats push brings the room's new mode, the seats still show and the play
    // panel offers to close it
    settle(() -> String.valueOf(EntMode.ENT_MODE_GUEST.getValue()).equals(LiveRoomInfoManager.getInstance().getModeString()));
    assertTrue(withText(shownView(com.obratec.ting.android.R.id.live_mode_panel), HallChatGateway.seatName(ROOM, 1)) != null);
    shownView(com.obratec.ting.android.R.id.live_ent_interactive_game).performClick();
    settle(() -> shownText("关闭" + mode) != null);

    // confirming the switch from an open mode to the PK mode sends the PK mode (5), not a close (0)
    tapPanelItem("hall-pk");
    settle(() -> shownText("确认切换？") != null && shownText("确定") != null);
    shownText("确定").performClick();
    settle(() -> gateway.modeStarts.size() == 2);
    assertEquals(Integer.valueOf(EntMode.ENT_MODE_MANUAL_PK.getValue()), gateway.modeStarts.get(1).entMode);
  }

  /**
   * The owner (on the preside mic once the play list is in, when the bar shows the play entry)
   * opens the play panel and taps the mode of the menu id; the confirm dialog asks and its confirm
   * sends the mode start. Gives the mode's name.
   */
  static String switchMode(HallChatGateway gateway, int menuId) throws Exception {
    openHallRoom(ROOM);
    String mode = HallRoomServer.modeName(ROOM, menuId);
    settle(() -> shownView(com.obratec.ting.android.R.id.live_ent_interactive_game) != null);
    shownView(com.obratec.ting.android.R.id.live_ent_interactive_game).performClick();
    settle(() -> shownText(mode) != null);
    tapPanelItem(mode);

    settle(() -> shownText("确认切换" + mode + "？") != null && shownText("确认") != null);
    assertTrue(gateway.modeStarts.isEmpty());
    // the app's toasts take turns (a fail toast holds the screen 3 s) and of those that came
    // meanwhile only the latest is shown: the room's start toasts are let end first
    HallStart.idle(3);
    shownText("确认").performClick();
    settle(() -> !gateway.modeStarts.isEmpty());
    return mode;
  }

  /** Taps the play panel's item of the name. */
  private static void tapPanelItem(String name) {
    View item = shownText(name);
    while (!(item.getParent() instanceof AdapterView)) {
      item = (View) item.getParent();
    }
    AdapterView<?> grid = (AdapterView<?>) item.getParent();
    grid.performItemClick(item, grid.getPositionForView(item), 0);
  }

  /**
   * Waits for the room's replies with the app's clock going about as fast as the real one, so
   * that the app's own timers (request and join timeouts) do not run out before the stand-ins
   * could answer.
   */
  static void settle(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
