package courseroom;

import static courseroom.CourseStart.idleUntil;
import static courseroom.CourseStart.openCourseRoom;
import static courseroom.CourseStart.playerPath;
import static courseroom.CourseStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import appjobs.ServedSettings;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.live.CourseRoomServer;

/**
 * The float window's overlay-permission confirm, in the course room CourseRoomJobTest
 * opens: while the course plays, the bottom bar's web button opens an in-room page (a hybrid page,
 * which allows the video float window); the room's FloatWindowManager hears the page enter the
 * stack and, without the overlay permission (Robolectric's default), asks in a confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseFloatWindowJobTest {

  private static final long LIVE = 4048L;
  private final CourseRoomServer server = new CourseRoomServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    server.listWebButton(true);
    ServedSettings.proxyHttpTo(server.port());
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /** The job: web button, then the confirm's "是": the overlay permission settings of this app start. */
  @Test
  public void openingAPageWhileTheCoursePlaysAsksForTheOverlayPermission() throws Exception {
    View root = openCourseRoom(LIVE);
    idleUntil(() -> CourseRoomServer.playUrl(LIVE).equals(playerPath(root)));
    idleUntil(() -> described(root, CourseRoomServer.WEB_BUTTON) != null);
    described(root, CourseRoomServer.WEB_BUTTON).performClick();

    idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是") != null);
    Dialog confirm = ShadowDialog.getLatestDialog();
    View window = confirm.getWindow().getDecorView();
    assertNotNull(withText(window, "是否允许将直播最小化为小窗模式，方便浏览其他页面？"));
    assertNotNull(withText(window, "否"));
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    withText(window, "是").performClick();

    Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
    assertEquals("package:" + RuntimeEnvironment.getApplication().getPackageName(), settings.getDataString());
    assertFalse(confirm.isShowing());
  }

  /** The view that has the content description given (a bottom button is described by its name). */
  private static View described(View view, String description) {
    if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = described(((ViewGroup) view).getChildAt(i), description);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
