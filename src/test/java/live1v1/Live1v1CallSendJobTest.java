package live1v1;

import static live1v1.Live1v1Jobs.hasText;
import static live1v1.Live1v1Jobs.idle;
import static live1v1.Live1v1Jobs.idleUntil;
import static live1v1.Live1v1Jobs.openMatchedRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.resource.LiveViewIds;

import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment;
import com.obratec.ting.android.host.HostResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.live.Live1v1Server;

/**
 * The user's own line in the connected 1v1 voice call: after the call connects
 * (as in Live1v1ConnectedJobTest), the room's bottom bar shows its send-message entry; a tap opens
 * the room's input (Live1v1InputComponent), the typed line is sent: it shows in the call's chat
 * panel and goes out on the call's channel of the pub-sub link (ChatMsgReq), which the
 * PubSubGateway stand-in receives and answers sent. A second line holds an emotion's token
 * ("[em2]"): the chat panel shows that emotion's icon over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceToken.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Live1v1CallSendJobTest extends Live1v1CallSetup {

  /** The job: the user opens the input from the bottom bar, types a line and sends it. */
  @Test
  public void theUsersLineShowsInTheChatPanelAndGoesOutOnTheCallsChannel() throws Exception {
    Live1v1RoomFragment room = openMatchedRoom(gateway, ME, CHANNEL);
    long roomId = Live1v1Server.roomId(CHANNEL, ME);
    long recordId = Live1v1Server.recordId(CHANNEL, ME);
    assertEquals(1, server.connectMatch(Live1v1Server.matchId(CHANNEL, ME)));
    String channel = "one_voice_call_topic/in_room_" + roomId + "_" + recordId;
    View view = room.getView();
    idleUntil(() -> hasText(view, Live1v1Server.tipMessage(roomId)) && gateway.subscribed.contains(channel)
        && view.findViewById(LiveViewIds.live_1v1_room_send_message) != null
        && view.findViewById(LiveViewIds.live_1v1_room_send_message).isShown());

    view.findViewById(LiveViewIds.live_1v1_room_send_message).performClick();
    idleUntil(() -> view.findViewById(HostResourceIds.comment_body) != null
        && view.findViewById(HostResourceIds.comment_body).isShown());
    EditText box = view.findViewById(HostResourceIds.comment_body);
    String line = "我在呢，听得到";
    box.setText(line);
    view.findViewById(HostResourceIds.send_comment).performClick();
    // the chat list's dispatcher hands lines on at the app's clock
    idle(1);

    View chatList = view.findViewById(LiveViewIds.live_1v1_chat_list);
    idleUntil(() -> shows(chatList, line)
        && gateway.said.stream().anyMatch(s -> s.startsWith(channel + " ") && s.contains("\"content\":\"" + line + "\"")));
    assertFalse("the input closes once sent", box.isShown());

    // a line with an emotion's token shows that emotion's icon (em2's colour) over the token;
    // the bar takes a second tap within 600 ms of the first as a repeat (ClickDebouncer)
    Thread.sleep(600);
    view.findViewById(LiveViewIds.live_1v1_room_send_message).performClick();
    idleUntil(box::isShown);
    String smile = "好呀[em2]";
    box.setText(smile);
    view.findViewById(HostResourceIds.send_comment).performClick();
    idle(1);
    idleUntil(() -> icon(chatList, "[em2]") != null
        && gateway.said.stream().anyMatch(s -> s.startsWith(channel + " ") && s.contains("\"content\":\"" + smile + "\"")));
    assertEquals(0xFFE84A5F, ((BitmapDrawable) icon(chatList, "[em2]").getDrawable()).getBitmap().getPixel(0, 0));
  }

  /** The image span that covers the token in a shown text view under the view, or null. */
  private static ImageSpan icon(View view, String token) {
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText() instanceof Spanned) {
      Spanned text = (Spanned) ((TextView) view).getText();
      int at = text.toString().indexOf(token);
      for (ImageSpan span : at < 0 ? new ImageSpan[0] : text.getSpans(at, at + token.length(), ImageSpan.class)) {
        if (text.getSpanStart(span) == at && text.getSpanEnd(span) == at + token.length()) {
          return span;
        }
      }
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      ImageSpan span = icon(((ViewGroup) view).getChildAt(i), token);
      if (span != null) {
        return span;
      }
    }
    return null;
  }

  /** Whether a shown text view under the view shows the text. */
  private static boolean shows(View view, String text) {
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (shows(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}
