package appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import IMC.Base.JoinReq;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.imdb.ImSharedPrefs;
import app.sync.SingleChatSyncManager;

import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment;
import com.obratec.ting.android.framework.view.snackbar.Snackbar;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;

import live1v1.Live1v1Jobs;
import live1v1.ShadowDeviceToken;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.live.Live1v1Server;
import standin.live.PubSubGateway;

/**
 * A 1v1 invite's push card (app.push3.PrivateChat1v1InvitePushViewProvider), from the
 * app's start: the main screen logs the IM client in (the IM stand-in) and listens for new single
 * messages (ChatSnackManager); a user's invite card (custom message type 7, sub-type 13) addressed
 * to me and still inviting becomes the task "local_im_1v1_invite_push_card", shown with the
 * sender's name; a tap accepts the invite (RalteRiaCallManager.acceptImInvite: AcceptImInviteReq over the
 * pub-sub link, the PubSubGateway stand-in, logged in through the Live1v1Server one), whose call then
 * connects (its CONNECTED signal, from an IM invite) and opens the 1v1 call room, which shows its
 * detail's rule tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceToken.class)
public class OneToOneInviteCardJobTest extends ImCardJobBase {

  private final Live1v1Server server = new Live1v1Server();
  private final PubSubGateway gateway = new PubSubGateway();

  @Before
  public void startLive1v1() throws Exception {
    gateway.start();
    server.usePubSub(gateway);
    server.start();
  }

  @After
  public void stopLive1v1() {
    server.stop();
    gateway.stop();
  }

  @Test
  public void anInviteShowsItsCardWhoseTapAnswersTheInvite() throws Exception {
    // the pub-sub login goes to the live server's address (the 1v1 stand-in), the card's user info to the message center's
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    mainController = MainScreenStart.startMainAfterLogin();
    mainController.windowFocusChanged(true);
    MainActivity main = mainController.get();
    MainScreenStart.idleUntil(() -> !im.received(JoinReq.class).isEmpty()
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME
        && SingleChatSyncManager.getInstance() != null
        && MainScreenStart.imLoggedIn() && SingleChatSyncManager.getInstance().isSyncDone()
        && gateway.loggedIn(ME));
    Live1v1Jobs.installLive();
    // the app keeps its links to a host, whatever the proxy setting: a stopped server's links close
    server.stop();
    System.setProperty("http.proxyPort", String.valueOf(users.port()));

    im.push(PEER, ME, 101L, 7, 13, null, new JSONObject().put("inviteId", 7001L).put("anchorId", PEER)
        .put("userId", ME).put("source", "im").put("status", "inviting").toString());
    MainScreenStart.idleUntil(() -> card(main) != null);
    Snackbar card = card(main);
    assertEquals("user" + PEER, ((TextView) card.findViewById(HostResourceIds.tv_notification_title)).getText().toString());
    assertEquals("邀请你1v1语音连线", ((TextView) card.findViewById(HostResourceIds.tv_notification_subtitle)).getText().toString());
    assertEquals("接受", ((TextView) card.findViewById(HostResourceIds.tv_notification_entry)).getText().toString());

    // the tap accepts the invite over the pub-sub link; the accepted call connects and its room opens
    server.start();
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    card.performClick();
    long roomId = Live1v1Server.roomId(7001L, ME);
    MainScreenStart.idleUntil(() -> {
      Live1v1RoomFragment room = MainScreenStart.find(main.getSupportFragmentManager(), Live1v1RoomFragment.class);
      return room != null && room.getView() != null && Live1v1Jobs.hasText(room.getView(), Live1v1Server.tipMessage(roomId));
    });
    assertTrue(gateway.requests.contains("AcceptImInviteReq"));
    assertNull("the card closes on the tap", card(main));

    // the other side's line on the accepted call's channel shows in the call's chat
    View room = MainScreenStart.find(main.getSupportFragmentManager(), Live1v1RoomFragment.class).getView();
    String said = "user" + PEER + "：在吗";
    for (int i = 0; i < 10 && !Live1v1Jobs.hasText(room, said); i++) {
      gateway.pushChat(ME, roomId, Live1v1Server.recordId(7001L, ME), PEER, "user" + PEER, "在吗");
      for (int j = 0; j < 25 && !Live1v1Jobs.hasText(room, said); j++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(20);
      }
    }
    assertTrue("the other side's line shows", Live1v1Jobs.hasText(room, said));
  }
}
