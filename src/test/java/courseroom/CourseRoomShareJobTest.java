package courseroom;

import static courseroom.CourseStart.idleUntil;
import static courseroom.CourseStart.labelled;
import static courseroom.CourseStart.openCourseRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import appjobs.ServedSettings;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.live.CourseRoomServer;

/**
 * The course room's share, in the room CourseRoomJobTest opens: the bottom bar's share
 * button (a SHARE button of the room's bottom buttons, which the CourseRoomServer stand-in answers
 * for the course's room) builds the course's share (IxbeVexShareUtils.shareLive, showSharePanel) and
 * shows the share panel; its "more" channel asks the stand-in for the course live's share content
 * (srcType 66, srcId the live id) and hands the course's title and link to the system share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRoomShareJobTest {

  private static final long LIVE = 4046L;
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

  /** The job: share, then "更多": the share sheet gets the course's title and its link; "复制链接" copies the link. */
  @Test
  public void theBottomBarShareButtonSharesTheCourse() throws Exception {
    View root = openCourseRoom(LIVE);
    idleUntil(() -> described(root, CourseRoomServer.SHARE_BUTTON) != null);
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    described(root, CourseRoomServer.SHARE_BUTTON).performClick();

    FragmentManager fragments = ((FragmentActivity) BaseApplication.getMainActivity()).getSupportFragmentManager();
    idleUntil(() -> fragments.findFragmentByTag("SharePanelDialog") instanceof SharePanelDialog
        && ((SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog")).isShowing());
    SharePanelDialog panel = (SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog");
    View more = labelled(panel.getDialog().getWindow().getDecorView(), "更多");
    while (!more.isClickable() && more.getParent() instanceof View) {
      more = (View) more.getParent();
    }
    more.performClick();

    idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/thirdparty-share/share/content?")
        && r.contains("srcId=" + LIVE)));
    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(CourseRoomServer.title(LIVE), sent.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals(CourseRoomServer.title(LIVE) + " " + CourseRoomServer.shareUrl(LIVE),
        sent.getStringExtra(Intent.EXTRA_TEXT));

    // Share again, then "复制链接": the clipboard gets the course's link, not its title.
    described(root, CourseRoomServer.SHARE_BUTTON).performClick();
    idleUntil(() -> fragments.findFragmentByTag("SharePanelDialog") instanceof SharePanelDialog
        && ((SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog")).isShowing()
        && labelled(((SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog")).getDialog()
            .getWindow().getDecorView(), "复制链接") != null);
    View copy = labelled(((SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog")).getDialog()
        .getWindow().getDecorView(), "复制链接");
    while (!copy.isClickable() && copy.getParent() instanceof View) {
      copy = (View) copy.getParent();
    }
    copy.performClick();
    ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
    idleUntil(clipboard::hasPrimaryClip);
    assertEquals(CourseRoomServer.shareUrl(LIVE), String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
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
