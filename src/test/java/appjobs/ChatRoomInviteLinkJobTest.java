package appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import IMC.Base.JoinReq;

import android.view.View;

import app.chat.callback.ChatContactManager;
import app.imdb.ImSharedPrefs;
import app.sync.SingleChatSyncManager;

import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A private chat's invite to a room (app.util2.TingLinkHandler), from the app's start:
 * the main screen logs the IM client in (the IM stand-in), a followed user's message shows the push
 * card and its tap opens the private chat (as InAppPushCardJobTest); then the user sends an invite
 * card (custom message, type 7, sub-type 12: a title and the room's iting link), whose row in the
 * chat has "立即前往"; its tap hands the link to the app's router (TingLinkHandler), which opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomInviteLinkJobTest extends ImCardJobBase {

  private static final String PICTURE = "{\"fullWidth\":64,\"fullHeight\":48}";
  private static final String ROOM_PAGE = "http://m.live.example/room/5511.html";

  @Test
  public void anInviteCardsGoButtonOpensTheInvitedLink() throws Exception {
    users.follow(ME, PEER);
    mainController = MainScreenStart.startMainAfterLogin();
    mainController.windowFocusChanged(true);
    MainActivity main = mainController.get();
    MainScreenStart.idleUntil(() -> !im.received(JoinReq.class).isEmpty()
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME
        && SingleChatSyncManager.getInstance() != null
        && MainScreenStart.imLoggedIn() && SingleChatSyncManager.getInstance().isSyncDone());
    im.push(PEER, ME, 101L, 2, PICTURE);
    MainScreenStart.idleUntil(() -> ChatContactManager.getInstance(RuntimeEnvironment.getApplication())
        .getCachedUserInfo(PEER, false) != null);
    im.push(PEER, ME, 102L, 2, PICTURE);
    MainScreenStart.idleUntil(() -> card(main) != null);
    card(main).performClick();
    MainScreenStart.idleUntil(() ->
        MainScreenStart.find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class) != null);
    MainScreenStart.idle(1);

    String link = "iting://open?msg_type=14&url=" + URLEncoder.encode(ROOM_PAGE, "utf-8");
    String invite = new JSONObject().put("title", "Night songs").put("coverUrl", "").put("roomLink", link).toString();
    View page = MainScreenStart.find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class).getView();
    // a push that comes while the IM client syncs is only stored, and the open chat never shows it:
    // the invite comes once the sync is done (as the pushes above), and again under the next id
    // while its row does not show
    for (long msgId = 103L; msgId < 106L && findText(page, "立即前往") == null; msgId++) {
      MainScreenStart.idleUntil(() -> SingleChatSyncManager.getInstance().isSyncDone());
      im.push(PEER, ME, msgId, 7, 12, null, invite);
      for (int i = 0; i < 250 && findText(page, "立即前往") == null; i++) {
        MainScreenStart.settle(20);
      }
    }
    MainScreenStart.idleUntil(() -> findText(page, "立即前往") != null);
    assertNotNull("the card shows the room's title", findText(page, "Night songs"));
    findText(page, "立即前往").performClick();

    MainScreenStart.idleUntil(() -> MainScreenStart.find(main.getSupportFragmentManager(), NativeHybridFragment.class) != null);
    NativeHybridFragment opened = MainScreenStart.find(main.getSupportFragmentManager(), NativeHybridFragment.class);
    assertEquals(ROOM_PAGE, opened.getArguments().getString("extra_url"));
  }
}
