package liveroom;

import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.installLive;
import static liveroom.RoomStart.openedRoomHeader;
import static liveroom.RoomStart.startMainAfterLogin;
import static liveroom.RoomStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import appjobs.ServedSettings;
import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.consecutivehit.LiveGiftPopViewItem;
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
 * The gift pop of the audience room: another user's gift, pushed by the chat room
 * gateway stand-in as the protocol's GiftMsg (as in AudienceRoomGiftMessageJobTest), is handed by
 * the room page to its enter-and-gift pop component, which shows the pop bar with the sender's name
 * and the gift.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomGiftPopJobTest {

  private static final long ROOM = 4062L;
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

  /** The job: a gift pushed in the room shows the room's gift pop with the sender and the gift. */
  @Test
  public void aGiftArrivingInTheRoomShowsItsPop() throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    openedRoomHeader(main, ROOM);
    idleUntil(gateway::joined);

    gateway.pushGift(7008L, "sender7008", 501L, 2L);
    View root = main.getWindow().getDecorView();
    idleUntil(() -> popWith(root, "sender7008") != null);
    View pop = popWith(root, "sender7008");
    // the gift as the room's chat line names it ("sender… 送出礼物"), and its picture (the gift has no
    // picture address here: the pop's default gift art)
    assertEquals("送出礼物", ((TextView) pop.findViewById(R.id.live_send_text)).getText().toString());
    assertNotNull(((ImageView) pop.findViewById(R.id.live_gift_image_iv)).getDrawable());
  }

  private static View popWith(View view, String text) {
    if (view instanceof LiveGiftPopViewItem) {
      return withText(view, text) != null ? view : null;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = popWith(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
