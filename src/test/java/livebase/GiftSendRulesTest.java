package livebase;

import static livebase.GiftPanelJobTest.addGifts;
import static livebase.GiftPanelJobTest.fragments;
import static livebase.GiftPanelJobTest.idleUntil;
import static livebase.GiftPanelJobTest.openPanel;
import static livebase.GiftPanelJobTest.send;
import static livebase.GiftPanelJobTest.sends;
import static liveroom.RoomStart.ME;
import static liveroom.RoomStart.idle;
import static liveroom.RoomStart.startMainAfterLogin;
import static liveroom.RoomStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.live.LiveGiftServer;

/**
 * The gift panel's plain send (a gift that is not a repeat gift goes out at once, not through the
 * repeat-send page): charged when the balance covers it; refused with the server's reason, and
 * nothing more, when it does not. (A class of its own: the app's click debouncer is static.)
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSendRulesTest {

  private final LiveGiftServer server = new LiveGiftServer();
  private BaseGiftPanelDialog<?> panel;

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
    addGifts(server);
  }

  @After
  public void tearDown() {
    if (panel != null) {
      panel.onDestroyCleanup();
    }
    idle(4);
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  @Test
  public void plainGiftIsChargedWhenCoveredAndRefusedWithTheServersReasonWhenNot() throws Exception {
    server.setBalance(ME, 15);
    MainActivity main = startMainAfterLogin();
    panel = openPanel(main);
    idleUntil(() -> withText(panel.getWindow().getDecorView(), "Rose") != null
        && server.requests.stream().anyMatch(r -> r.contains("/gift/category")));
    idle(2);

    send(server, panel, "Rose");
    assertEquals(5, server.balance(ME));
    idle(4);
    send(server, panel, "Rose");
    assertEquals(2, sends(server).size());
    assertEquals(5, server.balance(ME));
    // the refusal's toast comes with the answer, on the main looper
    idleUntil(() -> ShadowToast.showedToast("余额不足"));
    assertTrue(panel.isShowing());
    assertFalse(fragments(main.getSupportFragmentManager()).contains("Recharge"));
  }
}
