package live1v1;

import static live1v1.Live1v1Jobs.find;
import static live1v1.Live1v1Jobs.idleUntil;
import static live1v1.Live1v1Jobs.installLive;
import static live1v1.Live1v1Jobs.startMainAfterLogin;
import static live1v1.Live1v1Jobs.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.resource.LiveViewIds;

import appjobs.ServedSettings;
import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment;
import com.obratec.ting.android.host.activity.MainActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.live.Live1v1Server;

/**
 * The 1v1 voice room's random match, from the main screen through the app's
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
    ServedSettings.proxyHttpTo(server.port());
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /**
   * The job: the link's match is asked for its channel, and the matched room counts down its wait;
   * when the wait runs out with no call, the match is cancelled as timed out and the room leaves.
   */
  @Test
  public void aMatchLinkAsksForItsChannelAndTheMatchedRoomCountsDownTheWait() throws Exception {
    ActivityController<MainActivity> controller = startMainAfterLogin(ME);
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
}
