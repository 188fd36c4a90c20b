package live1v1;

import static live1v1.Live1v1Jobs.hasText;
import static live1v1.Live1v1Jobs.idleUntil;
import static live1v1.Live1v1Jobs.openMatchedRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.resource.LiveViewIds;

import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.live.Live1v1Server;

/**
 * A chat line of the connected 1v1 voice call shows in the room's chat panel: after the call
 * connects (as in Live1v1ConnectedJobTest), the room subscribes to the call's channel on the
 * pub-sub link, the other side's line (ChatMsg) arrives there from the PubSubGateway stand-in, and
 * its text shows in the chat list under the connected room's rule tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceToken.class)
public class Live1v1CallChatJobTest extends Live1v1CallSetup {

  private static final long OTHER = 2002L;

  /** The job: the other side's chat line of the connected call shows in the chat panel. */
  @Test
  public void theOtherSidesChatLineShowsInTheCallsChatPanel() throws Exception {
    Live1v1RoomFragment room = openMatchedRoom(gateway, ME, CHANNEL);
    long roomId = Live1v1Server.roomId(CHANNEL, ME);
    long recordId = Live1v1Server.recordId(CHANNEL, ME);
    assertEquals(1, server.connectMatch(Live1v1Server.matchId(CHANNEL, ME)));
    View chatList = room.getView().findViewById(LiveViewIds.live_1v1_chat_list);
    idleUntil(() -> hasText(chatList, Live1v1Server.tipMessage(roomId))
        && gateway.subscribed.contains("one_voice_call_topic/in_room_" + roomId + "_" + recordId));

    // the other side says a line on the call's channel (again while the app may still be taking
    // the subscription's answer)
    String line = "你好，听得到吗";
    String said = "anchor" + OTHER + "：" + line;
    for (int i = 0; i < 10 && !hasText(chatList, said); i++) {
      assertEquals(1, gateway.pushChat(ME, roomId, recordId, OTHER, "anchor" + OTHER, line));
      for (int j = 0; j < 25 && !hasText(chatList, said); j++) {
        // the chat list's dispatcher hands lines on at the app's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(20);
      }
    }
    assertTrue("the line shows in the chat panel under its sender", hasText(chatList, said));
  }
}
