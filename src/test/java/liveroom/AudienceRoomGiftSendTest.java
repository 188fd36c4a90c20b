package liveroom;

import static liveroom.AudienceBottomBarJobTest.giftButton;
import static liveroom.AudienceBottomBarJobTest.giftPanel;
import static liveroom.AudienceBottomBarJobTest.router;
import static liveroom.RoomStart.idle;
import static liveroom.RoomStart.idleUntil;
import static liveroom.RoomStart.startMainAfterLogin;
import static liveroom.RoomStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.live.LiveGiftServer;
import standin.live.LiveRoomServer;

/**
 * A send from the audience room's gift panel, opened from its bottom bar as AudienceBottomBarJobTest
 * opens it (its helpers; a class of its own, since the app's room state lasts the JVM). It goes the
 * live room's way (LiveGiftLoader, /v4/sendGift/live, the room's anchor as receiver), not the course
 * panel's of GiftSendRulesTest, and stops at the gift server stand-in's pay check.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceRoomGiftSendTest {

  private static final long ROOM = 2026L;
  private final LiveRoomServer server = new LiveRoomServer();
  private final LiveGiftServer gifts = new LiveGiftServer();
  private HttpServer router;

  @Before
  public void setUp() throws Exception {
    server.start();
    gifts.start();
    gifts.addGift(1, 501L, "Rose", 10, false);
    router = router(gifts, server);
    ServedSettings.proxyHttpTo(router.getAddress().getPort());
  }

  @After
  public void tearDown() {
    router.stop(0);
    gifts.stop();
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /** Unpaid (no balance): the send is refused with the server's reason, nothing is charged, the panel stays. */
  @Test
  public void aSendFromTheRoomsGiftPanelIsRefusedWithTheServersReasonWhenUnpaid() throws Exception {
    MainActivity main = startMainAfterLogin();
    Dialog panel = giftPanel(giftButton(main, ROOM));

    View rose = withText(panel.getWindow().getDecorView(), "Rose");
    while (!rose.hasOnClickListeners()) {
      rose = (View) rose.getParent();
    }
    rose.performClick();
    idle(1);
    panel.findViewById(com.obratec.ting.android.live.common.R.id.live_gift_send).performClick();
    idleUntil(() -> gifts.requests.stream().anyMatch(r -> r.contains("/sendGift/")));
    idleUntil(() -> ShadowToast.showedToast("余额不足"));

    String send = gifts.requests.stream().filter(r -> r.contains("/sendGift/")).findFirst().get();
    assertTrue(send, send.contains("/gift/v4/sendGift/live") && send.contains("giftId=501")
        && send.contains("receiverUid=" + LiveRoomServer.anchorUid(ROOM)));
    assertEquals(0, gifts.balance(RoomStart.ME));
    assertTrue(panel.isShowing());
  }
}
