package liveroom;

import static liveroom.RoomStart.chatRows;
import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertTrue;

import android.view.View;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import environment.AppEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.ChatRoomGateway;
import standin.live.LiveRoomServer;

/**
 * The audience room's mic connection: on entry the room asks the chat room gateway for
 * the room's mic status (RM.Mic.MicStatusReq); the gateway stand-in answers that the anchor's line
 * is open and joinable; the answer reaches the room's mic component (AudienceMicComponent), which
 * tells the room: a hint row in the chat list and the bottom bar's mic line entry shown. The open
 * mic makes the room ask who is on it (RM.Mic.OnlineUserReq); a user on the anchor's audio line
 * shows in the room's mic preview.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomMicJobTest {

  private static final long ROOM = 4071L;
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

  /**
   * The job: the room's mic answered open and joinable shows the open-line hint and the bar's mic
   * entry, and a user on the anchor's mic shows in the mic preview.
   */
  @Test
  public void anOpenMicAnsweredOnEntryShowsTheLineHintTheBarsMicEntryAndTheUserOnTheMic() throws Exception {
    gateway.openMic(true);
    gateway.putOnMic(7007L, "guest7007");
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);

    View root = main.getWindow().getDecorView();
    idleUntil(() -> chatRows(root).contains("主播开启观众连线啦"));
    assertTrue(gateway.requests.contains("RM.Mic.MicStatusReq"));
    idleUntil(() -> {
      View line = root.findViewById(com.obratec.ting.android.R.id.live_openLineRl);
      return line != null && line.isShown();
    });
    View mic = root.findViewById(com.obratec.ting.android.R.id.live_mic_preview);
    idleUntil(() -> mic.isShown() && RoomStart.withText(mic, "连麦中...") != null);
  }
}
