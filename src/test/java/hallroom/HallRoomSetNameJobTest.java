package hallroom;

import static hallroom.HallSettingsStart.clearProxy;
import static hallroom.HallSettingsStart.current;
import static hallroom.HallSettingsStart.idleUntil;
import static hallroom.HallSettingsStart.openRoomEditFromMenu;
import static hallroom.HallSettingsStart.proxyTo;
import static hallroom.HallSettingsStart.startMainAfterLogin;
import static hallroom.HallSettingsStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowView.clickOn;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.hall.fragment.EntHallCreateRoomFragment;
import com.obratec.ting.android.live.hall.fragment.EntHallSetRoomNameFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;

/**
 * The hall room's set-name screen, reached as the app reaches it: the hall room, opened
 * from the main screen, whose owner (the logged-in user, holding the preside seat) opens the room
 * menu and its "房间编辑" (EntHallCreateRoomFragment in update mode), then its name row,
 * EntHallSetRoomNameFragment. The room, the user's role and the update come from the
 * HallRoomServer stand-in (which the JVM's http proxy points at), the seats from HallChatGateway.
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoomSetNameJobTest {

  private static final long ROOM = 7301L;
  private final HallRoomServer server = new HallRoomServer();
  private final HallChatGateway gateway = new HallChatGateway();

  @Before
  public void setUp() throws Exception {
    server.start();
    gateway.start();
    server.setChatGateway(gateway.controlPort(), gateway.pushPort());
    server.setOwner(ROOM, HallSettingsStart.ME);
    gateway.setOwner(ROOM, HallSettingsStart.ME);
    proxyTo(server.port());
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    clearProxy();
  }

  /**
   * The job: the name typed on the set-name screen (trimmed) comes back to the edit page, and its
   * update saves it to the room: the request carries it with the room's other values, the page
   * tells the success and closes.
   */
  @Test
  public void theOwnerSavesATypedRoomNameFromTheRoomMenu() throws Exception {
    MainActivity main = startMainAfterLogin();
    View edit = openRoomEditFromMenu(main, ROOM, "hall" + ROOM + "-rule", server.requests);
    assertEquals(HallRoomServer.title(ROOM), ((TextView) edit.findViewById(R.id.live_tv_lint_room_name)).getText().toString());

    edit.findViewById(R.id.live_rl_room_name).performClick();
    idleUntil(() -> current(main) instanceof EntHallSetRoomNameFragment && current(main).getView() != null);
    View page = current(main).getView();
    EditText input = page.findViewById(R.id.live_et_room_name);
    assertEquals(HallRoomServer.title(ROOM), input.getText().toString());
    input.setText("  周末茶话会 ");
    clickOn(withText(page, "保存"));
    idleUntil(() -> current(main) instanceof EntHallCreateRoomFragment);
    assertEquals("周末茶话会", ((TextView) edit.findViewById(R.id.live_tv_lint_room_name)).getText().toString());

    edit.findViewById(R.id.live_tv_create_room_now).performClick();
    idleUntil(() -> ShadowToast.showedToast("更新房间信息成功")
        && !(current(main) instanceof EntHallCreateRoomFragment));
    assertEquals("周末茶话会", server.roomTitle(ROOM));
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/entertain/room/update/v1|")
        && r.contains("\"title\":\"周末茶话会\"") && r.contains("\"roomId\":\"" + ROOM + "\"")
        && r.contains("\"ruleInfo\":\"hall" + ROOM + "-rule\"") && r.contains("\"gender\":\"1\"")));
  }
}
