package livebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.input.LiveCommonKeyBoardLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The live room's input keyboard (LiveCommonKeyBoardLayout, as the audience room's input panel
 * layout calravio_layout_input_component holds it and InputPanelComponent2 finds it by id), shown
 * over the main screen. The room hands the keyboard its send callback (setOnSendButtonClickListener);
 * here the test's callback records what reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class InputBarJobTest {

  private final List<String> sent = new ArrayList<>();

  private LiveCommonKeyBoardLayout openKeyboard() throws Exception {
    MainActivity main = liveroom.RoomStart.startMainAfterLogin();
    View panel = LayoutInflater.from(main).inflate(com.obratec.ting.android.live.R.layout.calravio_layout_input_component, null);
    main.addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    LiveCommonKeyBoardLayout keyboard = panel.findViewById(com.obratec.ting.android.live.common.R.id.livecomm_input_keyboard_layout);
    keyboard.setOnSendButtonClickListener((v, text) -> sent.add(text.toString()));
    idle(1);
    return keyboard;
  }

  /** The job: a typed comment goes to the room's send callback and the box empties. */
  @Test
  public void typedTextReachesTheSendCallbackAndTheBoxClears() throws Exception {
    LiveCommonKeyBoardLayout keyboard = openKeyboard();
    EditText box = keyboard.findViewById(HostResourceIds.comment_body);
    box.setText("hello room");
    idle(1);
    keyboard.findViewById(HostResourceIds.send_comment).performClick();
    idle(1);
    assertEquals(List.of("hello room"), sent);
    assertEquals("", box.getText().toString());
  }

  /** The rule: a comment is cut at 140 characters, with the hint, and only those are sent. */
  @Test
  public void aCommentOverTheLimitIsCutWithAHint() throws Exception {
    LiveCommonKeyBoardLayout keyboard = openKeyboard();
    EditText box = keyboard.findViewById(HostResourceIds.comment_body);
    String longText = "x".repeat(150);
    box.setText(longText);
    idle(1);
    assertEquals(140, box.getText().length());
    assertTrue(ShadowToast.showedToast("评论最多输入140个字哦"));
    keyboard.findViewById(HostResourceIds.send_comment).performClick();
    idle(1);
    assertEquals(List.of(longText.substring(0, 140)), sent);
  }

  static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }
}
