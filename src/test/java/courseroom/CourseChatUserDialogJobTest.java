package courseroom;

import static courseroom.CourseStart.chatRows;
import static courseroom.CourseStart.clearProxy;
import static courseroom.CourseStart.find;
import static courseroom.CourseStart.idleUntil;
import static courseroom.CourseStart.openCourseRoom;
import static courseroom.CourseStart.proxyTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.course.dialog.CourseChatUserDialog;
import app.text.UserNickSpan;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.video.view.input.LiveVideoInputEmotionSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.live.ChatRoomGateway;
import standin.live.CourseRoomServer;

/**
 * The course room's chat user card (CourseChatUserDialog), in the room
 * CourseRoomChatJobTest opens: a tap on the sender's name in a course chat line (its nickname span)
 * makes the room open the card through its CourseUserInfoCardComponent (CourseRoomDialogPanel); the
 * card shows the name the CourseRoomServer stand-in's profile gives for that user, and its @ action
 * puts "@name " into the room's input panel.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseChatUserDialogJobTest {

  private static final long LIVE = 4044L;
  private static final long SENDER = 7010L;
  private final CourseRoomServer server = new CourseRoomServer();
  private final ChatRoomGateway gateway = new ChatRoomGateway();

  @Before
  public void setUp() throws Exception {
    server.start();
    gateway.start();
    server.setChatGateway(gateway.controlPort(), gateway.pushPort());
    proxyTo(server.port());
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    clearProxy();
  }

  /** The job: a tap on a chat line's sender opens the card with the user's name, and its @ mentions the user. */
  @Test
  public void aTapOnAChatSenderOpensTheCardWhoseAtMentionsTheUser() throws Exception {
    View root = openCourseRoom(LIVE);
    idleUntil(gateway::joined);
    gateway.pushChat(SENDER, "sender" + SENDER, "hello course " + LIVE);
    idleUntil(() -> chatRows(root).contains("hello course " + LIVE));

    TextView line = line(root, "hello course " + LIVE);
    UserNickSpan[] names = ((Spanned) line.getText()).getSpans(0, line.getText().length(), UserNickSpan.class);
    assertEquals(1, names.length);
    names[0].onClick(line);
    String name = CourseRoomServer.userName(SENDER);
    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CourseChatUserDialog
        && ShadowDialog.getLatestDialog().isShowing()
        && name.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.live_user_card_nickname)).getText()));
    Dialog card = ShadowDialog.getLatestDialog();
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/live/user/card?")
        && r.contains("targetUid=" + SENDER) && r.contains("id=" + LIVE)));

    card.findViewById(R.id.live_user_card_at_menu).performClick();
    idleUntil(() -> find(root, LiveVideoInputEmotionSelector.class) != null
        && find(root, LiveVideoInputEmotionSelector.class).isShown());
    EditText box = find(root, LiveVideoInputEmotionSelector.class).findViewById(HostResourceIds.comment_body);
    assertEquals("@" + name + " ", box.getText().toString());
    assertFalse(card.isShowing());
  }

  /** The chat list's text view whose text contains the given words. */
  private static TextView line(View view, String words) {
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(words)
        && ((TextView) view).getText() instanceof Spanned) {
      return (TextView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      TextView found = line(((ViewGroup) view).getChildAt(i), words);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
