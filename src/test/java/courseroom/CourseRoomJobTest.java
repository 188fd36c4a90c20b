package courseroom;

import static courseroom.CourseStart.idleUntil;
import static courseroom.CourseStart.openCourseRoom;
import static courseroom.CourseStart.playerPath;
import static courseroom.CourseStart.withText;
import static org.junit.Assert.assertTrue;

import android.view.View;

import appjobs.ServedSettings;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.CourseRoomServer;

/**
 * The course video live room, opened from the main screen the way the app's course
 * list opens it (the live bundle's startLiveRoom with room type 10000 and the course's live id).
 * The room asks the CourseRoomServer stand-in (which the JVM's http proxy points at: the live
 * server's address is a constant of the app) for the course detail and the course's auth
 * (purchase) check by live id; the stand-in's even ids are free courses (a paid one: CourseRoomPaidTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRoomJobTest {

  private static final long LIVE = 4040L;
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
   * The job: the course room of the (free) live id given opens, its header shows the teacher and
   * the course title of the detail, the course auth check is asked and passes, and the room's
   * own player (the VideoPlayerView of VideoPlayerComponent) is handed the course's stream URL.
   */
  @Test
  public void courseRoomOpensShowsItsTeacherAndPlaysItsStream() throws Exception {
    View root = openCourseRoom(LIVE);
    idleUntil(() -> {
      View header = root.findViewById(com.obratec.ting.android.R.id.live_room_header_all);
      return header != null && withText(header, CourseRoomServer.teacherName(LIVE)) != null
          && withText(header, CourseRoomServer.title(LIVE)) != null;
    });
    idleUntil(() -> CourseRoomServer.playUrl(LIVE).equals(playerPath(root)));

    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/live/record/detail?") && r.contains("id=" + LIVE)));
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/live/auth/check?") && r.contains("liveId=" + LIVE)));
  }
}
