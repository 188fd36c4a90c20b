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
 * A gift arriving in the audience room: another user's gift, pushed by the chat room
 * gateway stand-in as the protocol's GiftMsg on the room's push link (joined as in
 * AudienceRoomChatJobTest), is decoded, handed by the room's message dispatcher to the room page
 * and shown in the room's chat list as the sender's gift line with its count.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomGiftMessageJobTest {

  private static final long ROOM = 4061L;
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

  /** The job: a gift message pushed in the room shows as the sender's gift line. */
  @Test
  public void aGiftMessageArrivingInTheRoomShowsTheSendersGift() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    idleUntil(gateway::joined);

    gateway.pushGift(7007L, "sender7007", 501L, 3L);
    View root = main.getWindow().getDecorView();
    idleUntil(() -> chatRows(root).contains("sender7007"));
    assertTrue(chatRows(root), chatRows(root).contains("sender7007 送出礼物") && chatRows(root).contains("x3"));
  }
}
