package liveroom;

import static liveroom.RoomStart.idle;
import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static liveroom.RoomStart.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import app.abtest.ConfigCenterImpl;

import appjobs.ServedSettings;
import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import appjobs.ShadowConfigSigning;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.live.LiveRoomServer;

/**
 * Leaving the audience room after a stay: the satisfaction survey. (A class of its own: the app's
 * state is static.) The survey interval is the live group's satisfaction_time setting, served as 0 s
 * by the settings stand-in as RemoteSettingsJobTest serves its setting (https proxy, trusted
 * certificate, answers signed by ShadowConfigSigning's rule).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConfigSigning.class)
public class AudienceRoomSurveyJobTest {

  private static final long ROOM = 4047L;
  private final LiveRoomServer server = new LiveRoomServer();

  /** Before the app starts (it fetches its settings on start): the settings server. */
  @BeforeClass
  public static void startTheSettingsServer() throws Exception {
    ServedSettings.start("live", "satisfaction_time", "0", 2);
  }

  @AfterClass
  public static void stopTheSettingsServer() throws Exception {
    ServedSettings.stop();
  }

  @Before
  public void setUp() throws Exception {
    server.offerSurvey(true);
    server.start();
    ServedSettings.proxyHttpTo(server.port());
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /**
   * The job: a signed-in audience who stayed past the survey interval (served as 0 s) presses
   * back, the server pushes the survey, and its dialog shows; its close button leaves the room
   * for the main screen.
   */
  @Test
  public void backAfterAStayShowsTheSurveyAndCloseLeaves() throws Exception {
    // the app's start fetches the settings; the login changes the cookie they are asked with
    idleUntil(() -> ConfigCenterImpl.getInstance().getIntOrDefault("live", "satisfaction_time", 5) == 0);
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    assertTrue(ServedSettings.server().requests.contains("POST /football-portal/diff3/batch"));

    main.onBackPressed();
    idleUntil(() -> survey() != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(withText(dialog.getWindow().getDecorView(), "你对本次直播体验满意吗？花一分钟告诉我们吧"));
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/lamia/v1/csflow/usercheck")));

    survey().performClick();
    // Leaving a first stay shows the room list's swipe guide once (as in AudienceRoomBackTest).
    idleUntil(() -> roomLeft(main) || ShadowDialog.getLatestDialog() != dialog);
    if (!roomLeft(main)) {
      ShadowDialog.getLatestDialog().onBackPressed();
      idle(1);
      main.onBackPressed();
    }
    idleUntil(() -> roomLeft(main));
    assertTrue(main.findViewById(R.id.rg_tabs).isShown());
  }

  private static boolean roomLeft(MainActivity main) {
    return main.getManageFragment().getCurrentFragment() == null && main.findViewById(R.id.live_room_header) == null;
  }

  /** The survey's close button ("关闭页面"), once its dialog shows. */
  private static View survey() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog == null || !dialog.isShowing() ? null : withText(dialog.getWindow().getDecorView(), "关闭页面");
  }
}
