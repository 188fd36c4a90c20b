package hallroom;

import static hallroom.HallStart.idle;
import static hallroom.HallStart.idleUntil;
import static hallroom.HallStart.installLive;
import static hallroom.HallStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.router.BundleRouter;
import appjobs.ServedSettings;
import environment.AppEnvironment;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;

/**
 * The hall room's share (sharing.ShareDialogHelper), reached as the app reaches it: the
 * hall room opened from the main screen, the bottom bar's more button, the room menu's "分享", which
 * opens the share panel over the room; its "更多" channel asks the stand-in for the hall room's share
 * content (srcType 64, srcId the room id) and hands the room's title and link to the system share
 * sheet. The room comes from the HallRoomServer stand-in, its seats from HallChatGateway.
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoomShareJobTest {

  private static final long ROOM = 7405L;
  private final HallRoomServer server = new HallRoomServer();
  private final HallChatGateway gateway = new HallChatGateway();

  @Before
  public void setUp() throws Exception {
    server.start();
    gateway.start();
    server.setChatGateway(gateway.controlPort(), gateway.pushPort());
    ServedSettings.proxyHttpTo(server.port());
    AppEnvironment.setEnvironment(4);
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    ServedSettings.clearHttpProxy();
    AppEnvironment.setEnvironment(1);
  }

  /** The job: the room menu's "分享", then "更多": the share sheet gets the room's title and link. */
  @Test
  public void theRoomMenusShareSharesTheRoom() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    ((com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter) BundleRouter.getActionRouter("live"))
        .getFunctionAction().startLiveRoom(new startroom.StartRoomIntent().setActivity(main).setRoomType(5).setRoomId(ROOM));
    idleUntil(() -> HallStart.shownView(com.obratec.ting.android.R.id.live_ent_iv_more_action) != null
        && server.requests.stream().anyMatch(r -> r.contains("/entertain/userinfo/")));
    idle(1);
    HallStart.shownView(com.obratec.ting.android.R.id.live_ent_iv_more_action).performClick();
    idleUntil(() -> HallStart.shownText("分享") != null);
    View item = HallStart.shownText("分享");
    while (item.getId() != com.obratec.ting.android.R.id.live_view_item) {
      item = (View) item.getParent();
    }
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    item.performClick();

    FragmentManager fragments = main.getSupportFragmentManager();
    idleUntil(() -> fragments.findFragmentByTag("SharePanelDialog") instanceof SharePanelDialog
        && ((SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog")).isShowing());
    idle(1);
    SharePanelDialog panel = (SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog");
    View more = labelled(panel.getDialog().getWindow().getDecorView(), "更多");
    assertNotNull("the panel lists the share channels", more);
    while (!more.isClickable() && more.getParent() instanceof View) {
      more = (View) more.getParent();
    }
    more.performClick();

    idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/thirdparty-share/share/content?")
        && r.contains("srcType=64") && r.matches(".*[?&]srcId=" + ROOM + "[&|].*")));
    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(server.roomTitle(ROOM), sent.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals(server.roomTitle(ROOM) + " " + HallRoomServer.shareUrl(ROOM), sent.getStringExtra(Intent.EXTRA_TEXT));
  }

  /** The text view of that text, shown or not (the panel's channel labels are laid out empty here). */
  private static View labelled(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = labelled(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
