package live1v1;

import static live1v1.Live1v1Jobs.hasText;
import static live1v1.Live1v1Jobs.idle;
import static live1v1.Live1v1Jobs.idleUntil;
import static live1v1.Live1v1Jobs.openMatchedRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.resource.LiveViewIds;

import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.live.Live1v1Server;

/**
 * The connected 1v1 call shows its two users and counts its time down: after the match link opened
 * the matched room and the call's CONNECTED signal came (see Live1v1ConnectedJobTest), the room's
 * detail (the Live1v1Server stand-in: the anchor, the user and 183 seconds of call) goes to the
 * countdown component, which shows the anchor on the left, the user on the right, the anchor's card
 * titled for its tag and the time left, one second less for each second of the app's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceToken.class)
public class Live1v1CallCountdownJobTest extends Live1v1CallSetup {

  /** The job: the call connects and its countdown shows the anchor, the user and the time left running. */
  @Test
  public void theConnectedCallShowsBothUsersAndItsTimeCountingDown() throws Exception {
    Live1v1RoomFragment room = openMatchedRoom(gateway, ME, CHANNEL);
    assertEquals(1, server.connectMatch(Live1v1Server.matchId(CHANNEL, ME)));

    long roomId = Live1v1Server.roomId(CHANNEL, ME);
    String anchor = Live1v1Server.nickname(Live1v1Server.anchorUid(roomId));
    String me = Live1v1Server.nickname(ME);
    idleUntil(() -> hasText(room.getView(), anchor) && hasText(room.getView(), me));
    assertTrue(hasText(room.getView().findViewById(LiveViewIds.live_1v1_connect_user_left), anchor));
    assertTrue(hasText(room.getView().findViewById(LiveViewIds.live_1v1_connect_user_right), me));
    // the card of the other user (the anchor: a tag, no questionnaire) is titled for its labels
    TextView title = room.getView().findViewById(LiveViewIds.live_1v1_user_card_title_tv);
    assertEquals("TA的标签", title.getText().toString());
    assertTrue(hasText(room.getView(), Live1v1Server.ANCHOR_TAG));
    TextView time = room.getView().findViewById(LiveViewIds.live_1v1_user_connect_countdown_time);
    assertEquals("03:03", time.getText().toString());
    idle(1);
    assertEquals("03:02", time.getText().toString());
    idle(2);
    assertEquals("03:00", time.getText().toString());
  }
}
