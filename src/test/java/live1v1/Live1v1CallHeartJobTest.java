package live1v1;

import static live1v1.Live1v1Jobs.idleUntil;
import static live1v1.Live1v1Jobs.openMatchedRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.resource.LiveViewIds;

import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment;

import live.signal.RalteRiaCallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.live.Live1v1Server;

/**
 * The connected 1v1 call that can be extended (a room of an even channel, see
 * Live1v1Server#canHeart) shows the heart on its bottom bar; a tap asks the call's channel to
 * extend the call (HeartCallReq), which the PubSubGateway stand-in answers unlimited: the call goes
 * on, its countdown stops and the heart goes. (A class of its own: the app's start and login are
 * kept in static state, so one JVM opens one call.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceToken.class)
public class Live1v1CallHeartJobTest extends Live1v1CallSetup {

  /** The job: the user taps the heart and the call runs on without a time limit. */
  @Test
  public void extendingTheCallKeepsItAndStopsTheCountdown() throws Exception {
    int channel = 4;
    Live1v1RoomFragment room = openMatchedRoom(gateway, ME, channel);
    assertEquals(1, server.connectMatch(Live1v1Server.matchId(channel, ME)));
    idleUntil(() -> shown(room, LiveViewIds.live_1v1_bottom_bar_fuc_heart_extended_fl)
        && shown(room, LiveViewIds.live_1v1_user_connect_countdown_time)
        && RalteRiaCallManager.getInstance().isIn1v1RoomFlag());

    room.getView().findViewById(LiveViewIds.live_1v1_bottom_bar_fuc_heart_extended_fl).performClick();
    idleUntil(() -> gateway.requests.contains("HeartCallReq")
        && !shown(room, LiveViewIds.live_1v1_user_connect_countdown_time)
        && !shown(room, LiveViewIds.live_1v1_bottom_bar_fuc_heart_extended_fl));
    assertTrue("the call goes on", RalteRiaCallManager.getInstance().isIn1v1RoomFlag());
  }

  private static boolean shown(Live1v1RoomFragment room, int id) {
    View view = room.getView().findViewById(id);
    return view != null && view.isShown();
  }
}
