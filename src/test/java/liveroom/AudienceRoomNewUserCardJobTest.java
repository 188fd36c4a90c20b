package liveroom;

import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import appjobs.ServedSettings;
import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import com.obratec.ting.android.framework.view.snackbar.Snackbar;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import environment.AppEnvironment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.ChatRoomGateway;
import standin.live.LiveRoomServer;

/**
 * A new user's card in the audience room (app.push3.NewUserImPushProvider): the room's
 * system message of type 124 (a new user to greet), pushed by the chat room gateway stand-in as the
 * protocol's SystemMsg on the room's push link (joined as in AudienceRoomGiftMessageJobTest), is
 * decoded, handed by the room's message dispatcher to the room core (RoomCoreImDispatcher) and
 * becomes the push task "live_new_user_im_app_push_card", shown with the user's name and the
 * message's text; a tap opens the private chat with that user.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomNewUserCardJobTest {

  private static final long ROOM = 4061L;
  private final LiveRoomServer server = new LiveRoomServer();
  private final ChatRoomGateway gateway = new ChatRoomGateway();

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

  @Test
  public void aNewUsersSystemMessageShowsItsCardWhoseTapOpensTheChat() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    idleUntil(gateway::joined);

    gateway.pushSystem(124, new JSONObject().put("uid", 7008L).put("avatar", "").put("nickname", "newcomer7008")
        .put("text", "Say hi to the newcomer").put("floatSeconds", 5).toString());
    idleUntil(() -> card(main) != null);
    Snackbar card = card(main);
    assertEquals("newcomer7008", ((TextView) card.findViewById(HostResourceIds.tv_notification_title)).getText().toString());
    assertEquals("Say hi to the newcomer", ((TextView) card.findViewById(HostResourceIds.tv_notification_subtitle)).getText().toString());

    card.performClick();
    idleUntil(() -> chat(main.getSupportFragmentManager()) != null);
    assertNull("the card closes on the tap", card(main));
    assertEquals(7008L, chat(main.getSupportFragmentManager()).getArguments().getLong("toUid"));
  }

  private static Fragment chat(FragmentManager manager) {
    for (Fragment fragment : manager.getFragments()) {
      Fragment found = fragment instanceof PrivateChatViewFragmentV2 ? fragment : chat(fragment.getChildFragmentManager());
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The push card showing at the top of the main screen's content, or null. */
  private static Snackbar card(MainActivity main) {
    ViewGroup content = main.findViewById(android.R.id.content);
    for (int i = 0; i < content.getChildCount(); i++) {
      View child = content.getChildAt(i);
      if (child instanceof Snackbar && ((Snackbar) child).isShowing()
          && child.findViewById(HostResourceIds.tv_notification_title) != null) {
        return (Snackbar) child;
      }
    }
    return null;
  }
}
