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
import com.obratec.ting.android.live.hall.fragment.EntHallSetRoomRuleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;

/**
 * The hall room's set-rule screen, reached as the app reaches it: the owner's room menu,
 * its "房间编辑" (EntHallCreateRoomFragment in update mode), then its rule row,
 * EntHallSetRoomRuleFragment; stand-ins as in HallRoomSetNameJobTest.
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoomSetRuleJobTest {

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
    proxyTo(server.port());
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    clearProxy();
  }

  /**
   * The job: the rule typed on the set-rule screen (trimmed) comes back to the edit page, and its
   * update saves it to the room with the room's other values; the page tells the success and closes.
   */
  @Test
  public void theOwnerSavesATypedRoomRuleFromTheRoomMenu() throws Exception {
    MainActivity main = startMainAfterLogin();
    View edit = openRoomEditFromMenu(main, ROOM, "hall" + ROOM + "-rule", server.requests);

    edit.findViewById(R.id.live_rl_room_rule).performClick();
    idleUntil(() -> current(main) instanceof EntHallSetRoomRuleFragment && current(main).getView() != null);
    View page = current(main).getView();
    EditText input = page.findViewById(R.id.live_et_room_rule);
    assertEquals("hall" + ROOM + "-rule", input.getText().toString());
    input.setText("  先到先唱 ");
    clickOn(withText(page, "保存"));
    idleUntil(() -> current(main) instanceof EntHallCreateRoomFragment);
    assertEquals("先到先唱", ((TextView) edit.findViewById(R.id.live_tv_room_rule)).getText().toString());

    edit.findViewById(R.id.live_tv_create_room_now).performClick();
    idleUntil(() -> ShadowToast.showedToast("更新房间信息成功")
        && !(current(main) instanceof EntHallCreateRoomFragment));
    assertEquals("先到先唱", server.roomRule(ROOM));
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/entertain/room/update/v1|")
        && r.contains("\"ruleInfo\":\"先到先唱\"") && r.contains("\"roomId\":\"" + ROOM + "\"")
        && r.contains("\"title\":\"" + HallRoomServer.title(ROOM) + "\"")));
  }
}
