package liveroom;

import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.labelled;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.live.LiveRoomServer;

/**
 * The audience room's share: the bottom bar's share button (a SHARE button of the room's
 * bottom buttons, which the LiveRoomServer stand-in lists for the room) hands on to the room's
 * BottomBarPresenter (AudienceComponentInteraction.share), which shows the room's share panel
 * (ShareUtils) for its live; the panel's "更多" channel asks the stand-in for the live's share content
 * (srcType 59, srcId the live id) and hands the room's title and link to the system share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomShareJobTest {

  private static final long ROOM = 2026L;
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

  /** The job: share, then "更多": the share sheet gets the room's title and its live's link. */
  @Test
  public void theBottomBarShareButtonSharesTheRoom() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    View bar = main.getWindow().getDecorView()
        .findViewById(com.obratec.ting.android.R.id.live_chat_room_bottom_bar_layout);
    idleUntil(() -> described(bar, LiveRoomServer.SHARE_BUTTON) != null);
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    described(bar, LiveRoomServer.SHARE_BUTTON).performClick();

    FragmentManager fragments = main.getSupportFragmentManager();
    idleUntil(() -> fragments.findFragmentByTag("SharePanelDialog") instanceof SharePanelDialog
        && ((SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog")).isShowing());
    SharePanelDialog panel = (SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog");
    View more = labelled(panel.getDialog().getWindow().getDecorView(), "更多");
    while (!more.isClickable() && more.getParent() instanceof View) {
      more = (View) more.getParent();
    }
    more.performClick();

    idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    long liveId = ROOM * 10;
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/thirdparty-share/share/content?")
        && r.contains("srcId=" + liveId)));
    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(LiveRoomServer.title(ROOM), sent.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals(LiveRoomServer.title(ROOM) + " " + LiveRoomServer.shareUrl(liveId),
        sent.getStringExtra(Intent.EXTRA_TEXT));
  }

  /** The shown view that has the content description given (a bottom button is described by its name). */
  private static View described(View view, String description) {
    if (view == null) {
      return null;
    }
    if (description.contentEquals(String.valueOf(view.getContentDescription())) && view.isShown()) {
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
