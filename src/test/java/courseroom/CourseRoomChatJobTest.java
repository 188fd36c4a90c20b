package courseroom;

import static courseroom.CourseStart.chatRows;
import static courseroom.CourseStart.clearProxy;
import static courseroom.CourseStart.find;
import static courseroom.CourseStart.idle;
import static courseroom.CourseStart.idleUntil;
import static courseroom.CourseStart.openCourseRoom;
import static courseroom.CourseStart.proxyTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.live.host.view.bottom.LiveBottomInputView;
import com.obratec.ting.android.live.video.view.input.LiveVideoInputEmotionSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.ChatRoomGateway;
import standin.live.CourseRoomServer;

/**
 * The course room's chat, in the room CourseRoomJobTest opens: once the detail names
 * the course's room, the room logs in to that chat room (the IM login goes to the CourseRoomServer
 * stand-in, which names the ChatRoomGateway stand-in as the control and push servers) and joins
 * it; a chat message the gateway pushes shows in the course chat list (CourseRoomChatFragment),
 * and text typed in the course room's input panel (opened from its bottom bar's input entry) and
 * sent reaches the gateway. The chat connection's environment is the test one (4), as in the
 * audience room's chat tests.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRoomChatJobTest {

  private static final long LIVE = 4042L;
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

  /** The course room's input panel, opened from the bottom bar's input entry (which waits for the chat room join). */
  static LiveVideoInputEmotionSelector openInputPanel(View root) throws Exception {
    View entry = find(root, LiveBottomInputView.class).findViewById(com.obratec.ting.android.R.id.live_ll_bottom_input);
    idleUntil(entry::isShown);
    entry.performClick();
    idleUntil(() -> find(root, LiveVideoInputEmotionSelector.class) != null
        && find(root, LiveVideoInputEmotionSelector.class).isShown());
    return find(root, LiveVideoInputEmotionSelector.class);
  }

  /** The job: a pushed message shows in the course chat, and "hello teacher" typed and sent reaches the gateway. */
  @Test
  public void theCourseChatShowsPushedMessagesAndSendsTypedText() throws Exception {
    View root = openCourseRoom(LIVE);
    idleUntil(gateway::joined);
    assertTrue(server.requests.stream().anyMatch(r -> r.contains("/rm-login/v4/login")
        && r.contains("roomId=" + CourseRoomServer.roomId(LIVE))));

    gateway.pushChat(7007L, "sender7007", "hello course 4042");
    idleUntil(() -> chatRows(root).contains("hello course 4042"));
    assertTrue(chatRows(root), chatRows(root).contains("sender7007"));

    LiveVideoInputEmotionSelector keyboard = openInputPanel(root);
    EditText box = keyboard.findViewById(HostResourceIds.comment_body);
    box.setText("hello teacher");
    idle(1);
    keyboard.findViewById(HostResourceIds.send_comment).performClick();
    try {
      idleUntil(() -> !gateway.chats.isEmpty());
    } catch (AssertionError e) {
      throw new AssertionError("the gateway got " + gateway.requests, e);
    }
    assertEquals("hello teacher", gateway.chats.get(0).content);
  }
}
