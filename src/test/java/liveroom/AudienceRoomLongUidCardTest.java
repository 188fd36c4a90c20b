package liveroom;

import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;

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
 * The audience room's user card for an anchor whose user id is past the 32-bit range (the anchor of
 * room N is uid 900000+N on the server stand-in): the card reads the room roles the server sends for
 * that id and, the anchor being someone else, offers the invite.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomLongUidCardTest {

  private static final long ROOM = 3_000_000_000L;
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

  @Test
  public void cardOfAnAnchorWithALongUserIdReadsTheirRoomRolesAndOffersTheInvite() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    View header = openedRoomHeader(main, ROOM);

    header.findViewById(R.id.live_header_owner_icon).performClick();
    idleUntil(() -> server.requests.stream().anyMatch(r -> r.contains("/v1/user/roominfo")
        && r.contains("targetUid=" + LiveRoomServer.anchorUid(ROOM))));
    idleUntil(() -> {
      Dialog card = ShadowDialog.getLatestDialog();
      return card != null && card.isShowing()
          && card.findViewById(R.id.live_user_card_pgc_invite_mic_menu).getVisibility() == View.VISIBLE;
    });
  }
}
