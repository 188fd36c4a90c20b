package chatbundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import IMC.Base.JoinReq;
import IMC.Chat.SingleMessage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.imdb.ImSharedPrefs;
import app.router.BundleRouter;

import com.obratec.ting.android.chat.fragment.notice.NoticeFragment;
import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat bundle's jobs from the app's start: after a login the main screen logs the IM client in
 * (its cs-info and its gateway the IM stand-in, stubs/standin/im, which joins it and keeps the
 * single messages sent); iting links make the host load the chat bundle and open its
 * pages, the notices and the private chat with a user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBundleJobTest extends ChatJobBase {

  @Test
  public void noticesLinkMakesTheHostLoadTheChatBundleAndOpenItsPage() throws Exception {
    MainActivity main = startMainAfterLogin().get();
    open(main, "iting://open?msg_type=216", NoticeFragment.class);

    ChatActionRouter router = BundleRouter.getActionRouter("chat");
    assertNotNull(router.getChatActivityAction());
    assertNotNull(router.getChatFunctionAction());
    assertNotNull(find(main.getSupportFragmentManager(), NoticeFragment.class).getView());
  }

  @Test
  public void chatLinkOpensThePrivateChatWhereBlankTextIsRefusedAndNothingIsSent() throws Exception {
    MainActivity main = startMainAfterLogin().get();
    idleUntil(() -> joined() != null
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME);
    assertEquals("mainApp", joined().appId);
    open(main, "iting://open?msg_type=10&uid=" + PEER, PrivateChatViewFragmentV2.class);
    View page = find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class).getView();
    assertNotNull("the peer's uid stands as the title", findText(page, String.valueOf(PEER)));

    ((EditText) page.findViewById(com.obratec.ting.android.chat.R.id.chat_emotion_content)).setText("   ");
    page.findViewById(com.obratec.ting.android.chat.R.id.chat_keyboard_send_btn).performClick();
    idle(1);

    assertTrue(ShadowToast.showedToast("发送内容不能为空"));
    assertTrue(im.received(SingleMessage.class).isEmpty());
    assertTrue(storedMessages(PEER).isEmpty());

    // back closes the chat: its page is torn down and leaves the screen
    PrivateChatViewFragmentV2 chat = find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class);
    main.onBackPressed();
    idle(2);
    assertNull(chat.getView());
    assertNull(find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class));
  }

  /** The last join the gateway got, or null. */
  private JoinReq joined() {
    List<JoinReq> joins = im.received(JoinReq.class);
    return joins.isEmpty() ? null : joins.get(joins.size() - 1);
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
