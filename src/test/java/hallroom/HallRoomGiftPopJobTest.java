package hallroom;

import static hallroom.HallStart.idleUntil;
import static hallroom.HallStart.openHallRoom;
import static hallroom.HallStart.windows;
import static hallroom.HallStart.withText;

import android.view.View;
import android.view.ViewGroup;

import appjobs.ServedSettings;
import com.obratec.ting.android.live.common.consecutivehit.LiveGiftPopViewItem;
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader;
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader;

import environment.AppEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;

/**
 * The hall room's gift pop: a gift sent in the hall, pushed by the HallChatGateway
 * stand-in as the protocol's DirectGiftMsg (the message the hall's gift listener takes), is
 * handed by the hall page to its enter-and-gift pop component, which shows the pop bar with the
 * sender's name. The hall is opened as in HallRoomSeatJobTest.
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoomGiftPopJobTest {

  private static final long ROOM = 5071L;
  private static final int GIFT = 501;
  private final HallRoomServer server = new HallRoomServer();
  private final HallChatGateway gateway = new HallChatGateway();

  @Before
  public void setUp() throws Exception {
    server.start();
    gateway.start();
    server.addGift(GIFT, "gift" + GIFT);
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

  /** The job: a gift pushed in the hall shows the hall's gift pop with the sender's name, counting to the gift's count. */
  @Test
  public void aGiftSentInTheHallShowsItsPopWithTheSender() throws Exception {
    View root = openHallRoom(ROOM);
    idleUntil(() -> withText(root, HallChatGateway.seatName(ROOM, 1)) != null);
    // the hall's gift list (the gift panel's, loaded with the room) names the gift
    idleUntil(() -> GiftPanelLoader.getInstance(HallGiftLoader.class).getGiftInfoMap().containsKey((long) GIFT));

    gateway.pushGift(ROOM, 7008L, GIFT, 5, 1);
    idleUntil(() -> pop(HallChatGateway.userName(7008L)) != null);
    idleUntil(() -> withText(pop(HallChatGateway.userName(7008L)), "×5") != null);
  }

  /** The shown gift pop bar with the text, in any of the app's windows. */
  private static View pop(String text) {
    for (View root : windows()) {
      View found = popWith(root, text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static View popWith(View view, String text) {
    if (view instanceof LiveGiftPopViewItem) {
      return view.isShown() && withText(view, text) != null ? view : null;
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
