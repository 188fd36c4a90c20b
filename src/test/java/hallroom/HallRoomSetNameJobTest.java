package hallroom;

import static hallroom.HallSettingsStart.current;
import static hallroom.HallSettingsStart.idleUntil;
import static hallroom.HallSettingsStart.openRoomEdit;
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

import standin.live.HallSettingsServer;

/**
 * The hall room's set-name screen (issue #7), reached as the app reaches it: the room menu's edit
 * page (EntHallCreateRoomFragment in update mode), its name row, EntHallSetRoomNameFragment. The
 * edit page loads the room from the HallSettingsServer stand-in (which the JVM's http proxy points
 * at) and sends the update there.
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoomSetNameJobTest {

  private static final long ROOM = 7301L;
  private final HallSettingsServer server = new HallSettingsServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    server.addRoom(ROOM, "午夜电台", 2, "轮流唱歌");
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }

  /**
   * The job: the name typed on the set-name screen (trimmed) comes back to the edit page, and its
   * update saves it to the room: the request carries it with the room's other values, the page
   * tells the success and closes.
   */
  @Test
  public void aTypedRoomNameIsSavedToTheRoom() throws Exception {
    MainActivity main = startMainAfterLogin();
    View edit = openRoomEdit(main, ROOM, "轮流唱歌");
    assertEquals("午夜电台", ((TextView) edit.findViewById(R.id.live_tv_lint_room_name)).getText().toString());

    edit.findViewById(R.id.live_rl_room_name).performClick();
    idleUntil(() -> current(main) instanceof EntHallSetRoomNameFragment && current(main).getView() != null);
    View page = current(main).getView();
    EditText input = page.findViewById(R.id.live_et_room_name);
    assertEquals("午夜电台", input.getText().toString());
    input.setText("  周末茶话会 ");
    clickOn(withText(page, "保存"));
    idleUntil(() -> current(main) instanceof EntHallCreateRoomFragment);
    assertEquals("周末茶话会", ((TextView) edit.findViewById(R.id.live_tv_lint_room_name)).getText().toString());

    edit.findViewById(R.id.live_tv_create_room_now).performClick();
    idleUntil(() -> "更新房间信息成功".equals(ShadowToast.getTextOfLatestToast())
        && !(current(main) instanceof EntHallCreateRoomFragment));
    assertEquals("周末茶话会", server.title(ROOM));
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/entertain/room/update/v1|")
        && r.contains("\"title\":\"周末茶话会\"") && r.contains("\"roomId\":\"" + ROOM + "\"")
        && r.contains("\"ruleInfo\":\"轮流唱歌\"") && r.contains("\"gender\":\"2\"")));
  }
}
