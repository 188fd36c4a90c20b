package liveroom;

import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import appjobs.ServedSettings;
import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.live.LiveRoomServer;

/** Leaving the audience room with back. (A class of its own: the app's state is static.) */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomBackTest {

  private static final long ROOM = 4046L;
  private final LiveRoomServer server = new LiveRoomServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /**
   * The job: back leaves the room for the main screen. The first back of a first stay shows the
   * room list's swipe guide once; back closes it, and the next back leaves.
   */
  @Test
  public void backLeavesTheRoomForTheMainScreen() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);

    Dialog before = ShadowDialog.getLatestDialog();
    main.onBackPressed();
    idleUntil(() -> ShadowDialog.getLatestDialog() != before);
    Dialog guide = ShadowDialog.getLatestDialog();
    assertTrue("the swipe guide", guide != null && guide.isShowing());
    guide.onBackPressed();
    RoomStart.idle(1);
    main.onBackPressed();
    idleUntil(() -> main.getManageFragment().getCurrentFragment() == null
        && main.findViewById(R.id.live_room_header) == null);
    assertTrue(main.findViewById(R.id.rg_tabs).isShown());
  }
}
