package live1v1;

import static live1v1.Live1v1Jobs.count;
import static live1v1.Live1v1Jobs.hasText;
import static live1v1.Live1v1Jobs.idleUntil;
import static live1v1.Live1v1Jobs.openMatchedRoom;
import static live1v1.Live1v1Jobs.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.live.Live1v1Server;

/**
 * The 1v1 voice call of a random match connects: after the match link opened the
 * matched room and its countdown (see Live1v1RoomJobTest), the call's CONNECTED signal comes over
 * the app's pub-sub link (RalteRiaCallManager, logged in from the main screen's start through the
 * pub-sub login the live server's address gives), and the waiting room enters the call's room: it
 * asks for the room's detail and shows the detail's rule tip in the room's chat panel, the
 * connecting countdown gone. The match, the pub-sub login and the room detail come from the
 * Live1v1Server stand-in (the JVM's http proxy points at it), the signal link from the
 * PubSubGateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceToken.class)
public class Live1v1ConnectedJobTest extends Live1v1CallSetup {

  /** The job: the matched room, told the call connected, enters the call's room. */
  @Test
  public void theMatchedRoomEntersTheCallsRoomWhenTheCallConnects() throws Exception {
    Live1v1RoomFragment room = openMatchedRoom(gateway, ME, CHANNEL);

    // the matched anchor takes the call
    assertEquals(1, server.connectMatch(Live1v1Server.matchId(CHANNEL, ME)));

    long roomId = Live1v1Server.roomId(CHANNEL, ME);
    long recordId = Live1v1Server.recordId(CHANNEL, ME);
    idleUntil(() -> server.requests.stream().anyMatch(r -> r.contains("/v1/room/detail?")));
    String detail = server.requests.stream().filter(r -> r.contains("/v1/room/detail?")).findFirst().get();
    assertTrue(detail, detail.startsWith("GET ") && detail.contains("roomId=" + roomId)
        && detail.contains("recordId=" + recordId));
    String ruleTip = Live1v1Server.tipMessage(roomId);
    idleUntil(() -> hasText(room.getView(), ruleTip));
    assertFalse("the connecting countdown is gone", tip(room).isShown());
    assertEquals("no second room over it", 1,
        count(room.getActivity().getSupportFragmentManager(), Live1v1RoomFragment.class));
  }
}
