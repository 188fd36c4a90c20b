package appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import IMC.Base.JoinReq;

import android.widget.TextView;

import app.imdb.ImSharedPrefs;
import app.sync.SingleChatSyncManager;

import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import com.obratec.ting.android.framework.view.snackbar.Snackbar;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A 1v1 invite's push card (app.push3.PrivateChat1v1InvitePushViewProvider, issue #13), from the
 * app's start: the main screen logs the IM client in (the IM stand-in) and listens for new single
 * messages (ChatSnackManager); a user's invite card (custom message type 7, sub-type 13) addressed
 * to me and still inviting becomes the task "local_im_1v1_invite_push_card", shown with the
 * sender's name; a tap answers the invite (RalteRiaCallManager.acceptImInvite).
 */
@RunWith(RobolectricTestRunner.class)
public class OneToOneInviteCardJobTest extends ImCardJobBase {

  @Test
  public void anInviteShowsItsCardWhoseTapAnswersTheInvite() throws Exception {
    mainController = MainScreenStart.startMainAfterLogin();
    mainController.windowFocusChanged(true);
    MainActivity main = mainController.get();
    MainScreenStart.idleUntil(() -> !im.received(JoinReq.class).isEmpty()
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME
        && SingleChatSyncManager.getInstance() != null
        && SingleChatSyncManager.getInstance().isSyncDone());

    im.push(PEER, ME, 101L, 7, 13, null, new JSONObject().put("inviteId", 7001L).put("anchorId", PEER)
        .put("userId", ME).put("source", "im").put("status", "inviting").toString());
    MainScreenStart.idleUntil(() -> card(main) != null);
    Snackbar card = card(main);
    assertEquals("user" + PEER, ((TextView) card.findViewById(HostResourceIds.tv_notification_title)).getText().toString());
    assertEquals("邀请你1v1语音连线", ((TextView) card.findViewById(HostResourceIds.tv_notification_subtitle)).getText().toString());
    assertEquals("接受", ((TextView) card.findViewById(HostResourceIds.tv_notification_entry)).getText().toString());

    // the tap answers the invite over the 1v1 signal channel, which no stand-in serves: its error shows
    ShadowToast.reset();
    card.performClick();
    MainScreenStart.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    assertTrue(ShadowToast.showedToast("网络异常"));
    assertNull("the card closes on the tap", card(main));
    assertNull(MainScreenStart.find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class));
  }
}
