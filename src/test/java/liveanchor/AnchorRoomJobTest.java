package liveanchor;

import static liveanchor.CreateLiveJobTest.categoryButton;
import static liveanchor.CreateLiveJobTest.idleUntil;
import static liveanchor.CreateLiveJobTest.openCreatePage;
import static liveroom.RoomStart.idle;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import appjobs.ServedSettings;
import com.obratec.ting.android.R;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.liveanchor.LiveAnchorRoomFragment;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.LiveCreateServer;

/**
 * The anchor's room (LiveAnchorRoomFragment) once a live is started from the app's start, as
 * CreateLiveJobTest starts it: the room loads its detail from the live server and its components
 * (AnchorCompConfig, made through AnchorComponentFactory and LiveAnchorRoomPresenter) get it; the
 * anchor's bottom bar (HostBottomComponent) shows and asks for the room's buttons as the room's
 * anchor. The live server is the LiveCreateServer stand-in (the JVM's http proxy points at it).
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorRoomJobTest {

  private static final long ROOM = 3302L;
  private final LiveCreateServer server = new LiveCreateServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
    server.addCategory(21, "Music");
    server.addRoom(CreateLiveJobTest.ME, ROOM);
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /**
   * The job: the started live's room loads its detail and shows the anchor's bottom bar, which
   * asks for the buttons of that room with the anchor the detail names (the user).
   */
  @Test
  public void startedLivesRoomShowsTheAnchorsBottomBarForItsRoom() throws Exception {
    MainActivity main = startMainAfterLogin();
    LiveAnchorRoomFragment room = startLive(main, server, "Night Songs");

    idleUntil(() -> room.getView() != null && room.getView().findViewById(R.id.live_layout_right_more) != null
        && room.getView().findViewById(R.id.live_layout_right_more).isShown());
    idleUntil(() -> !requests("/frequently/functions").isEmpty());
    assertTrue(String.valueOf(requests("/v13/live/room")),
        requests("/v13/live/room").stream().anyMatch(r -> r.contains("roomId=" + ROOM)));
    List<String> buttons = requests("/frequently/functions");
    assertTrue(buttons.toString(), buttons.stream().allMatch(r -> r.contains("roomId=" + ROOM)
        && r.contains("anchorUid=" + CreateLiveJobTest.ME)));
    assertTrue(room.getView().findViewById(R.id.live_layout_right_more).hasOnClickListeners());
  }

  /** The create page with a title and a category, the rules agreed, start and the notice confirmed. */
  static LiveAnchorRoomFragment startLive(MainActivity main, LiveCreateServer server, String title) throws Exception {
    View page = openCreatePage(main, server);
    ((EditText) page.findViewById(R.id.live_et_live_name)).setText(title);
    page.findViewById(R.id.live_tv_select_live_type).performClick();
    idleUntil(() -> categoryButton(main, "Music") != null);
    categoryButton(main, "Music").performClick();
    idle(1);
    page.findViewById(R.id.live_btn_select_follow_rules).performClick();
    page.findViewById(R.id.live_btn_bottom_start_live).performClick();
    Fragment create = main.getManageFragment().getCurrentFragment();
    idleUntil(() -> create.getChildFragmentManager().findFragmentByTag("openlive_notice") != null);
    ((DialogFragment) create.getChildFragmentManager().findFragmentByTag("openlive_notice")).getDialog()
        .findViewById(R.id.live_tv_confirm).performClick();
    List<ManageFragment.StackEntry> stack = main.getManageFragment().mStacks;
    for (int i = 0; i < 1500 && (stack.isEmpty() || !(stack.get(stack.size() - 1).get() instanceof LiveAnchorRoomFragment)); i++) {
      if (shadowOf(Looper.getMainLooper()).isIdle()) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      } else {
        shadowOf(Looper.getMainLooper()).runOneTask();
      }
    }
    Fragment room = stack.get(stack.size() - 1).get();
    assertTrue(String.valueOf(room), room instanceof LiveAnchorRoomFragment);
    return (LiveAnchorRoomFragment) room;
  }

  private List<String> requests(String path) {
    return server.requests.stream().filter(r -> r.contains(path)).collect(Collectors.toList());
  }
}
