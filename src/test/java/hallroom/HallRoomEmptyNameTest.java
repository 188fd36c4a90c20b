package hallroom;

import static hallroom.HallSettingsStart.current;
import static hallroom.HallSettingsStart.idle;
import static hallroom.HallSettingsStart.idleUntil;
import static hallroom.HallSettingsStart.openRoomEdit;
import static hallroom.HallSettingsStart.startMainAfterLogin;
import static hallroom.HallSettingsStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowView.clickOn;

import android.view.View;
import android.widget.EditText;

import appjobs.ServedSettings;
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

import standin.live.HallRoomServer;

/** The hall room's edit page refuses a room without a name (EntHallCreateRoomFragment.validateCreateInput). */
@RunWith(RobolectricTestRunner.class)
public class HallRoomEmptyNameTest {

  private static final long ROOM = 7302L;
  private final HallRoomServer server = new HallRoomServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
    // Adds the room with an empty name, so the edit page opens with nothing to save; "轮流唱歌" is
    // passed again to openRoomEdit below.
    server.addRoom(ROOM, "", 1, "轮流唱歌");
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /**
   * A blank name can't be saved on the set-name screen (its Save stays off), and the edit page of
   * a room with no name tells the user to fill it in and sends no update.
   */
  @Test
  public void aRoomWithoutANameIsNotSent() throws Exception {
    MainActivity main = startMainAfterLogin();
    View edit = openRoomEdit(main, ROOM, "轮流唱歌");

    edit.findViewById(R.id.live_rl_room_name).performClick();
    idleUntil(() -> current(main) instanceof EntHallSetRoomNameFragment && current(main).getView() != null);
    View page = current(main).getView();
    ((EditText) page.findViewById(R.id.live_et_room_name)).setText("   ");
    assertFalse(withText(page, "保存").isEnabled());
    // Cancelling returns to the edit page without saving, so the room's name there stays empty
    // when it is submitted.
    clickOn(withText(page, "取消"));
    idleUntil(() -> current(main) instanceof EntHallCreateRoomFragment);

    edit.findViewById(R.id.live_tv_create_room_now).performClick();
    // A fixed idle instead of idleUntil, because the check is that no request goes out, and there
    // is no event to wait for.
    idle(3);
    assertTrue(ShadowToast.showedToast("请填写房间名称"));
    assertTrue(server.requests.stream().noneMatch(r -> r.contains("/entertain/room/update/v1")));
    assertTrue(current(main) instanceof EntHallCreateRoomFragment);
  }
}
