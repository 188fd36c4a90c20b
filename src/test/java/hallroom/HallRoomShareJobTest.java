package hallroom;

import static hallroom.HallStart.idle;
import static hallroom.HallStart.idleUntil;
import static hallroom.HallStart.installLive;
import static hallroom.HallStart.startMainAfterLogin;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.router.BundleRouter;
import environment.AppEnvironment;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;

/**
 * The hall room's share (sharing.ShareDialogHelper, issue #15), reached as the app reaches it: the
 * hall room opened from the main screen, the bottom bar's more button, the room menu's "分享", which
 * opens the share panel over the room. The room comes from the HallRoomServer stand-in, its seats
 * from HallChatGateway.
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
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    AppEnvironment.setEnvironment(4);
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
    AppEnvironment.setEnvironment(1);
  }

  /** The job: the room menu's "分享" opens the share panel with its channels. */
  @Test
  public void theRoomMenusShareOpensTheSharePanel() throws Exception {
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
    item.performClick();

    FragmentManager fragments = main.getSupportFragmentManager();
    idleUntil(() -> fragments.findFragmentByTag("SharePanelDialog") instanceof SharePanelDialog
        && ((SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog")).isShowing());
    idle(1);
    SharePanelDialog panel = (SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog");
    assertNotNull("the panel lists the share channels", labelled(panel.getDialog().getWindow().getDecorView(), "微信好友"));
    assertNotNull(labelled(panel.getDialog().getWindow().getDecorView(), "复制链接"));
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
