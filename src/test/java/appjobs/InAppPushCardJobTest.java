package appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import IMC.Base.JoinReq;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.callback.ChatContactManager;
import app.imdb.ImSharedPrefs;
import app.sync.SingleChatSyncManager;
import app.util3.TingDataHelper;

import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import com.obratec.ting.android.framework.view.snackbar.Snackbar;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;

import csinfo.EnvironmentUrls;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.im.ChatUserInfoServer;
import standin.im.ImGatewayServer;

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
public class InAppPushCardJobTest {

  private static final long ME = 1001L;
  private static final long PEER = 2002L;
  /**
   * Picture messages as the IM server sends them, with their size and no address yet, as in
   * chatbundle/ChatJobsMoreTest: the chat page that the tap opens cannot draw a text row here
   * (HtmlTextUtils' patterns are not in the tree).
   */
  private static final String PICTURE = "{\"fullWidth\":64,\"fullHeight\":48}";

  private ImGatewayServer im;
  private ChatUserInfoServer users;
  private String savedBaseUrl;
  private ActivityController<MainActivity> mainController;

  private static Field baseUrlField() throws Exception {
    Field field = EnvironmentUrls.class.getDeclaredField("baseUrl");
    field.setAccessible(true);
    return field;
  }

  @Before
  public void setUp() throws Exception {
    im = new ImGatewayServer();
    im.start();
    users = new ChatUserInfoServer();
    users.start();
    users.follow(ME, PEER);
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(users.port()));
    // The IM join carries the device id, which the maker's native library gives on a device (null
    // here): the app's own debug setting for a test device gives one.
    TingDataHelper.getInstance(RuntimeEnvironment.getApplication()).putString2("uuid_for_test", "device-1");
    TingDataHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean2("key_is_new_device_set", true);
    savedBaseUrl = (String) baseUrlField().get(null);
    baseUrlField().set(null, im.loginBaseUrl());
  }

  @After
  public void tearDown() throws Exception {
    MainScreenStart.idle(4);
    if (mainController != null) {
      mainController.pause().stop();
      MainScreenStart.idle(1);
    }
    baseUrlField().set(null, savedBaseUrl);
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
    users.stop();
    im.stop();
  }

  @Test
  public void aFollowedUsersPrivateMessageShowsAPushCardThatOpensTheChat() throws Exception {
    mainController = MainScreenStart.startMainAfterLogin();
    mainController.windowFocusChanged(true);
    MainActivity main = mainController.get();
    MainScreenStart.idleUntil(() -> !im.received(JoinReq.class).isEmpty()
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME
        && SingleChatSyncManager.getInstance() != null
        && SingleChatSyncManager.getInstance().isSyncDone());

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

  /** The push card showing at the top of the main screen's content, or null. */
  private static Snackbar card(MainActivity main) {
    ViewGroup content = main.findViewById(android.R.id.content);
    for (int i = 0; i < content.getChildCount(); i++) {
      View child = content.getChildAt(i);
      if (child instanceof Snackbar && ((Snackbar) child).isShowing()) {
        return (Snackbar) child;
      }
    }
    return null;
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
