package liveroom;

import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static liveroom.RoomStart.withText;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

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

/**
 * The audience room's user card: a tap on the anchor's avatar in the room's header
 * opens the user card, which asks the server stand-in for the user's profile (and room roles) and
 * shows the name.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomUserCardTest {

  private static final long ROOM = 5051L;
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

  /** The job: the header's anchor avatar opens the card, which shows the anchor's name from the server. */
  @Test
  public void tappingTheAnchorsAvatarOpensTheCardWithTheirName() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    View header = openedRoomHeader(main, ROOM);

    header.findViewById(R.id.live_header_owner_icon).performClick();
    String name = LiveRoomServer.nickname(LiveRoomServer.anchorUid(ROOM));
    idleUntil(() -> {
      Dialog card = ShadowDialog.getLatestDialog();
      return card != null && card.isShowing() && withText(card.getWindow().getDecorView(), name) != null;
    });
    assertTrue(String.valueOf(server.requests), server.requests.stream()
        .anyMatch(r -> r.contains("/v1/personal/page") && r.contains("targetUid=" + LiveRoomServer.anchorUid(ROOM))));
    idleUntil(() -> server.requests.stream().anyMatch(r -> r.contains("/v1/user/roominfo")
        && r.contains("targetUid=" + LiveRoomServer.anchorUid(ROOM)) && r.contains("roomId=" + ROOM)));
  }
}
