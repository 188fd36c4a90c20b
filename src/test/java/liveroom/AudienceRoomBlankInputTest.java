package liveroom;

import static liveroom.AudienceRoomInputJobTest.openRoomPanel;
import static liveroom.RoomStart.idle;
import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.input.LiveCommonKeyBoardLayout;

import environment.AppEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.live.ChatRoomGateway;
import standin.live.LiveRoomServer;

/**
 * The audience room's input panel refuses blank text (InputPanelComponent2's send listener judges
 * the trimmed text): its hint shows and nothing goes on the room connection, so the next message
 * sent is the first and only one the ChatRoomGateway stand-in gets.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomBlankInputTest {

  private static final long ROOM = 4044L;
  private final LiveRoomServer server = new LiveRoomServer();
  private final ChatRoomGateway gateway = new ChatRoomGateway();

  @Before
  public void setUp() throws Exception {
    server.start();
    gateway.start();
    server.setChatGateway(gateway.controlPort(), gateway.pushPort());
    ServedSettings.proxyHttpTo(server.port());
    AppEnvironment.setEnvironment(4);
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    ServedSettings.clearHttpProxy();
    AppEnvironment.setEnvironment(1);
  }

  /** The rule: spaces only are refused with the panel's hint and never reach the gateway. */
  @Test
  public void blankTextIsRefusedWithTheHintAndNothingIsSent() throws Exception {
    MainActivity main = startMainAfterLogin();
    LiveCommonKeyBoardLayout keyboard = openRoomPanel(main, gateway, ROOM);
    EditText box = keyboard.findViewById(HostResourceIds.comment_body);
    box.setText("   ");
    idle(1);
    keyboard.findViewById(HostResourceIds.send_comment).performClick();
    idle(1);
    // The room's own requests may toast too (PK requests that the stand-in does not answer): the hint is among the toasts,
    // shown in turn after those queued before it.
    idleUntil(() -> ShadowToast.showedToast("内容不能为空"));

    box.setText("after");
    idle(1);
    keyboard.findViewById(HostResourceIds.send_comment).performClick();
    idleUntil(() -> !gateway.chats.isEmpty());
    idle(1);
    assertEquals(1, gateway.chats.size());
    assertEquals("after", gateway.chats.get(0).content);
  }
}
