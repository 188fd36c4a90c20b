package courseroom;

import static courseroom.CourseRoomChatJobTest.openInputPanel;
import static courseroom.CourseStart.clearProxy;
import static courseroom.CourseStart.idle;
import static courseroom.CourseStart.idleUntil;
import static courseroom.CourseStart.openCourseRoom;
import static courseroom.CourseStart.proxyTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.live.video.view.input.LiveVideoInputEmotionSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.live.ChatRoomGateway;
import standin.live.CourseRoomServer;

/**
 * The course room's input refuses blank text (VideoInputFragment's send listener judges the
 * trimmed text, a path of its own, not the audience room's InputPanelComponent2): its hint shows
 * and nothing goes on the room connection, so the next text sent is the only one the
 * ChatRoomGateway stand-in gets.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRoomBlankInputTest {

  private static final long LIVE = 4048L;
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

  /** The rule: spaces only are refused with the hint and never reach the gateway. */
  @Test
  public void blankTextIsRefusedWithTheHintAndNothingIsSent() throws Exception {
    View root = openCourseRoom(LIVE);
    idleUntil(gateway::joined);
    LiveVideoInputEmotionSelector keyboard = openInputPanel(root);
    EditText box = keyboard.findViewById(HostResourceIds.comment_body);
    box.setText("   ");
    idle(1);
    keyboard.findViewById(HostResourceIds.send_comment).performClick();
    idle(1);
    assertTrue(ShadowToast.showedToast("内容不能为空"));

    box.setText("after");
    idle(1);
    keyboard.findViewById(HostResourceIds.send_comment).performClick();
    idleUntil(() -> !gateway.chats.isEmpty());
    idle(1);
    assertEquals(1, gateway.chats.size());
    assertEquals("after", gateway.chats.get(0).content);
  }
}
