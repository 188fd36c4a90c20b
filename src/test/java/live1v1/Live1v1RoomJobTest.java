package live1v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resource.LiveViewIds;
import app.router.BundleRouter;

import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import login.LoginUtil;
import login.UserInfoManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.live.Live1v1Server;

/**
 * The 1v1 voice room's random match (issues #12, #13), from the main screen through the app's
 * router: a "heart-to-heart" match link (iting msg_type 20005 with its channel) asks the live
 * server for a match of that channel (Live1v1Api, through LiveAppFragmentActionImpl), and a match
 * opens the 1v1 room (Live1v1RoomFragment), whose connecting component (Live1v1ConnectingFragment)
 * counts down the seconds the server gave while the call is awaited. The match comes from the
 * Live1v1Server stand-in, which the JVM's http proxy points at (the live server's address is a
 * constant of the app).
 */
@RunWith(RobolectricTestRunner.class)
public class Live1v1RoomJobTest {

  private static final long ME = 1001L;
  private static final int CHANNEL = 3;
  private final Live1v1Server server = new Live1v1Server();

  @Before
  public void setUp() throws Exception {
    server.start();
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }

  /**
   * The job: the link's match is asked for its channel, and the matched room counts down its wait;
   * when the wait runs out with no call, the match is cancelled as timed out and the room leaves.
   */
  @Test
  public void aMatchLinkAsksForItsChannelAndTheMatchedRoomCountsDownTheWait() throws Exception {
    ActivityController<MainActivity> controller = startMainAfterLogin();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    installLive();
    controller.newIntent(MainActivity.getMainActivityIntent(controller.get())
        .setData(Uri.parse("iting://open?msg_type=20005&channel=" + CHANNEL)));

    idleUntil(() -> server.requests.stream().anyMatch(r -> r.contains("/card/match/v2")));
    String match = server.requests.stream().filter(r -> r.contains("/card/match/v2")).findFirst().get();
    assertTrue(match, match.startsWith("POST ") && match.contains("\"channel\":" + CHANNEL));

    MainActivity main = controller.get();
    AtomicReference<Live1v1RoomFragment> room = new AtomicReference<>();
    idleUntil(() -> {
      room.set(find(main.getSupportFragmentManager(), Live1v1RoomFragment.class));
      return room.get() != null && room.get().getView() != null
          && tip(room.get()) != null && tip(room.get()).isShown();
    });
    View room1v1 = room.get().getView();
    assertTrue("title bar", room1v1.findViewById(LiveViewIds.live_1v1_title_iv).isShown());
    assertTrue("the match's close button", room1v1.findViewById(LiveViewIds.live_1v1_close).isShown());
    int wait = Live1v1Server.countdownSeconds(CHANNEL);
    assertEquals("匹配中…(" + wait + "s)", tip(room.get()).getText().toString());

    // a second and more on, the count goes down
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    String later = tip(room.get()).getText().toString();
    assertTrue(later, later.matches("匹配中…\\(\\d+s\\)")
        && Integer.parseInt(later.replaceAll("\\D", "")) < wait);

    // the wait runs out with no call: the match is cancelled as timed out (2) and the room leaves
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(wait));
    assertTrue(ShadowToast.showedToast("暂未匹配到合适的对象"));
    idleUntil(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST ") && r.contains("/card/match/cancel|")
        && r.contains("\"matchId\":\"" + Live1v1Server.matchId(CHANNEL, ME) + "\"") && r.contains("\"cancelType\":2")));
    idleUntil(() -> find(main.getSupportFragmentManager(), Live1v1RoomFragment.class) == null);
  }

  private static TextView tip(Fragment room) {
    return room.getView().findViewById(LiveViewIds.live_iv1_connecting_tip);
  }

  /** Agrees to the privacy hint and logs in (once: the app keeps both), then starts to the main screen. */
  private static ActivityController<MainActivity> startMainAfterLogin() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (!UserInfoManager.isLoggedIn()) {
      PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
      idle(1);
      hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
          .findViewById(com.obratec.ting.android.R.id.host_btn_agree).performClick();
      idle(2);
      LoginInfoModelNew user = new LoginInfoModelNew();
      user.fromJSON(new JSONObject("{\"uid\":" + ME + ",\"token\":\"t1\",\"mNickname\":\"me\"}"));
      LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
      idle(1);
    }
    PrivacyHintActivity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(2);
    Intent next = shadowOf(again).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true);
    idle(2);
    return controller;
  }

  /** The live bundle, installed by name as the host does. */
  private static void installLive() throws InterruptedException {
    AtomicReference<Object> result = new AtomicReference<>();
    BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
      @Override
      public void onInstallSuccess(BundleModel bundleModel) {
        result.set(bundleModel);
      }

      @Override
      public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
        result.set(e);
      }
    });
    idleUntil(() -> result.get() != null);
    assertTrue(String.valueOf(result.get()), result.get() instanceof BundleModel);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
    for (Fragment fragment : manager.getFragments()) {
      Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }

  private static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /** Waits in real time for background work, running the main looper's due tasks meanwhile. */
  private static void idleUntil(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
