package hallroom;

import static hallroom.HallSettingsStart.current;
import static hallroom.HallSettingsStart.idleUntil;
import static hallroom.HallSettingsStart.openRoomEditFromMenu;
import static hallroom.HallSettingsStart.startMainAfterLogin;
import static hallroom.HallSettingsStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.gender.GenderSelectDialog;

import appjobs.ServedSettings;
import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.hall.fragment.EntHallCreateRoomFragment;

import environment.AppEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;

/**
 * The hall room's gender dialog (GenderSelectDialog), reached as the app reaches it: the
 * hall room opened from the main screen, whose owner opens the room menu's "房间编辑"
 * (EntHallCreateRoomFragment in update mode) and there the gender row. The room (gender 1 for an
 * odd room id) and the update come from the HallRoomServer stand-in, the seats from HallChatGateway.
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoomGenderJobTest {

  private static final long ROOM = 7303L;
  private final HallRoomServer server = new HallRoomServer();
  private final HallChatGateway gateway = new HallChatGateway();

  @Before
  public void setUp() throws Exception {
    server.start();
    gateway.start();
    server.setChatGateway(gateway.controlPort(), gateway.pushPort());
    server.setOwner(ROOM, HallSettingsStart.ME);
    gateway.setOwner(ROOM, HallSettingsStart.ME);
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
   * The job: the room's gender (male) shows in the row; the row's dialog picks "女", which closes the
   * dialog, shows in the row and goes with the update as gender 2.
   */
  @Test
  public void theOwnerPicksTheRoomGenderInItsDialogAndTheUpdateSavesIt() throws Exception {
    MainActivity main = startMainAfterLogin();
    View edit = openRoomEditFromMenu(main, ROOM, "hall" + ROOM + "-rule", server.requests);
    TextView row = edit.findViewById(R.id.live_tv_lint_room_gender);
    assertEquals("男", row.getText().toString());

    edit.findViewById(R.id.live_rl_room_gender).performClick();
    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GenderSelectDialog && ShadowDialog.getLatestDialog().isShowing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    withText(dialog.getWindow().getDecorView(), "女").performClick();
    idleUntil(() -> !dialog.isShowing());
    assertEquals("女", row.getText().toString());

    edit.findViewById(R.id.live_tv_create_room_now).performClick();
    idleUntil(() -> ShadowToast.showedToast("更新房间信息成功")
        && !(current(main) instanceof EntHallCreateRoomFragment));
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/entertain/room/update/v1|")
        && r.contains("\"roomId\":\"" + ROOM + "\"") && r.contains("\"gender\":\"2\"")));
    assertFalse(server.requests.stream().anyMatch(r -> r.contains("/entertain/room/update/v1|") && r.contains("\"gender\":\"1\"")));
  }
}
