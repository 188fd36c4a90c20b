package liveroom;

import static liveroom.AudienceRoomPkPanelJobTest.shownPanel;
import static liveroom.RoomStart.idle;
import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static liveroom.RoomStart.withText;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import standin.live.ChatRoomGateway;
import standin.live.LiveRoomServer;

/**
 * The result of a PK's collect-gift task in the audience room: once the room is in
 * random PK mode and shows its PK panel (as in AudienceRoomPkPanelJobTest), the chat room gateway
 * stand-in pushes the task's result (the protocol's PK PropPanel in the task result stage); the
 * room's PK message managers hand it through the mode component's PK listener (PrileTecManager) to
 * the PK panel's TV view, whose collect-gift result state shows the finished task's dialog
 * (dialogs.LayoutDialog) with the result text, lists the collectors' counts and the collected gift
 * (its name from the live server stand-in) and closes the dialog after its 4 s.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomPkGiftResultJobTest {

  private static final long ROOM = 4065L;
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

  /** The job: a finished collect-gift task pushed during the PK shows its result dialog. */
  @Test
  public void aFinishedCollectGiftTaskShowsItsResultDialog() throws Exception {
    gateway.setRoomMode(ROOM, ModeType.MODE_TYPE_PK_RANDOM.getValue());
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    View root = main.getWindow().getDecorView();
    idleUntil(() -> shownPanel(root) != null);
    Dialog before = ShadowDialog.getLatestDialog();

    gateway.pushCollectGiftResult("积分加速 x" + 5, 601, 5, 5, 7008L, "collector7008");
    idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    idleUntil(() -> withText(dialog.getWindow().getDecorView(), "积分加速 x5") != null);
    idleUntil(() -> withText(shownPanel(root), "+5") != null);
    idleUntil(() -> withText(shownPanel(root), "收集" + LiveRoomServer.giftName(601) + " 5/5") != null);

    idle(5);
    assertFalse("the dialog still shows after its 4 s", dialog.isShowing());
  }
}
