package liveroom;

import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertTrue;

import android.view.View;

import appjobs.ServedSettings;
import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.LiveRoomServer;

/**
 * The audience room's header follows the anchor: its follow button sends the follow to the
 * server stand-in and, once it is taken, leaves the header. (A class of its own: the app's state
 * is static.)
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomFollowTest {

  private static final long ROOM = 3031L;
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

  /** The job: following the anchor from the header's follow button sends the follow and changes the button. */
  @Test
  public void followingTheAnchorFromTheHeaderChangesItsButton() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    View header = openedRoomHeader(main, ROOM);
    View followButton = header.findViewById(R.id.live_follow_anim_view);
    assertTrue(followButton.isShown());

    header.findViewById(R.id.live_follow_tv).performClick();
    idleUntil(() -> follows().size() == 1 && !followButton.isShown());
    assertTrue(follows().get(0), follows().get(0).contains("toUid=" + LiveRoomServer.anchorUid(ROOM))
        && follows().get(0).contains("isFollow=true"));
  }

  private List<String> follows() {
    return server.requests.stream().filter(r -> r.startsWith("POST /fans/follow")).collect(Collectors.toList());
  }
}
