package courseroom;

import static courseroom.CourseStart.idleUntil;
import static courseroom.CourseStart.openCourseRoom;
import static courseroom.CourseStart.playerPath;
import static courseroom.CourseStart.withText;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import appjobs.ServedSettings;
import com.obratec.ting.android.live.host.view.VideoPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.CourseRoomServer;

/**
 * The course room's purchase check (the rule the job's playback rests on), through the room as
 * CourseRoomJobTest opens it; CourseRoomServer answers an odd live id as a paid course not bought.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRoomPaidTest {

  private static final long PAID_LIVE = 4041L;
  private final CourseRoomServer server = new CourseRoomServer();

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
   * The purchase check stays in force: a paid course the user has not bought is refused by the
   * auth check: the room shows its auth panel marked as a paid live ("付费直播") and the room's
   * player is not handed the stream.
   */
  @Test
  public void paidCourseRefusedByTheAuthCheckIsNotPlayed() throws Exception {
    View root = openCourseRoom(PAID_LIVE);
    idleUntil(() -> {
      View header = root.findViewById(com.obratec.ting.android.R.id.live_room_header_all);
      return header != null && withText(header, CourseRoomServer.title(PAID_LIVE)) != null;
    });
    idleUntil(() -> {
      View panel = root.findViewById(com.obratec.ting.android.R.id.live_video_ll_auth_check);
      return panel != null && panel.isShown() && withText(panel, "付费直播") != null;
    });
    for (int i = 0; i < 20; i++) {
      org.robolectric.shadows.ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }

    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/live/auth/check?") && r.contains("liveId=" + PAID_LIVE)));
    assertTrue(root.findViewById(com.obratec.ting.android.R.id.live_video_player) instanceof VideoPlayerView);
    assertNull(playerPath(root));
  }
}
