package appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import IMC.Base.JoinReq;

import android.view.View;
import android.widget.TextView;

import app.chat.callback.ChatContactManager;
import app.imdb.ImSharedPrefs;
import app.sync.SingleChatSyncManager;

import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import com.obratec.ting.android.framework.view.snackbar.Snackbar;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app push card of a private message, from the app's start: the main screen logs the IM
 * client in (cs-info and gateway from the IM stand-in, stubs/standin/im) and listens for new single
 * messages (ChatSnackManager); the sender's chat profile comes from the message center's user info
 * call (stubs/standin/im/ChatUserInfoServer, through the JVM's http proxy setting). A message from a
 * followed user whose profile is known becomes a push task that the push manager shows as a card
 * at the top of the main screen (PushDisplayDispatcher, PushCardFactory: PrivateChatProvider);
 * a tap on the card opens the private chat with the sender.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppPushCardJobTest extends ImCardJobBase {

  /**
   * Picture messages as the IM server sends them, with their size and no address yet, as in
   * chatbundle/ChatJobsMoreTest: the chat page that the tap opens cannot draw a text row here
   * (HtmlTextUtils' patterns are not in the tree).
   */
  private static final String PICTURE = "{\"fullWidth\":64,\"fullHeight\":48}";

  @Test
  public void aFollowedUsersPrivateMessageShowsAPushCardThatOpensTheChat() throws Exception {
    users.follow(ME, PEER);
    mainController = MainScreenStart.startMainAfterLogin();
    mainController.windowFocusChanged(true);
    MainActivity main = mainController.get();
    MainScreenStart.idleUntil(() -> !im.received(JoinReq.class).isEmpty()
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME
        && SingleChatSyncManager.getInstance() != null
        && MainScreenStart.imLoggedIn() && SingleChatSyncManager.getInstance().isSyncDone());

    // a first message: the sender's profile is not known yet, so the app asks for it and shows no card
    im.push(PEER, ME, 101L, 2, PICTURE);
    MainScreenStart.idleUntil(() -> ChatContactManager.getInstance(RuntimeEnvironment.getApplication())
        .getCachedUserInfo(PEER, false) != null);
    assertNull(card(main));

    im.push(PEER, ME, 102L, 2, PICTURE);
    MainScreenStart.idleUntil(() -> card(main) != null);
    Snackbar card = card(main);
    assertEquals("user" + PEER,
        ((TextView) card.findViewById(HostResourceIds.host_tv_user_name)).getText().toString());
    assertEquals("私信了你：[图片]",
        ((TextView) card.findViewById(HostResourceIds.host_tv_content)).getText().toString());

    card.performClick();
    MainScreenStart.idleUntil(() ->
        MainScreenStart.find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class) != null);
    MainScreenStart.idle(1);
    assertNull("the card closes on the tap", card(main));
    View page = MainScreenStart.find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class).getView();
    assertNotNull(page);
    assertNotNull("the chat is the sender's", findText(page, "user" + PEER));
  }
}
