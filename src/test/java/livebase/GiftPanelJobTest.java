package livebase;

import static liveroom.RoomStart.idle;
import static liveroom.RoomStart.startMainAfterLogin;
import static liveroom.RoomStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.common.lib.gift.panel.RepeatGiftPresenter;
import com.obratec.ting.android.live.video.components.gift.CourseVideoGiftDialog;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.live.LiveGiftServer;

/**
 * The live rooms' gift panel (BaseGiftPanelDialog; here the course room's, built over the main
 * screen as its component CourseVideoGiftFragment builds it, with the repeat-send presenter that
 * the component gives it). The gift server stand-in (the JVM's http proxy points at it: the live
 * server's address is a constant of the app) answers the gift list and the sends from its gifts
 * and the user's balance.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelJobTest {

  private static final long HOST = 3003L;
  private static final int COURSE_GIFTS = 11;
  private final LiveGiftServer server = new LiveGiftServer();
  private BaseGiftPanelDialog<?> panel;

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
    addGifts(server);
  }

  /** Two gifts of the course panel's category (one a repeat gift), one of the hall panel's. */
  static void addGifts(LiveGiftServer server) {
    server.addGift(COURSE_GIFTS, 501L, "Rose", 10, false);
    server.addGift(COURSE_GIFTS, 502L, "Rocket", 500, true);
    server.addGift(1, 503L, "HallOnly", 1, false);
  }

  @After
  public void tearDown() {
    // the room lets its panel go when it leaves (the panel's loader is shared by the app)
    if (panel != null) {
      panel.onDestroyCleanup();
    }
    idle(4);
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /** The job: the panel lists its category's gifts; a repeat gift the balance can't pay ends at recharge. */
  @Test
  public void panelListsItsGiftsAndAnUnpaidRepeatGiftLeadsToTheRechargePage() throws Exception {
    MainActivity main = startMainAfterLogin();
    panel = openPanel(main);
    View root = panel.getWindow().getDecorView();
    idleUntil(() -> withText(root, "Rocket") != null && server.requests.stream().anyMatch(r -> r.contains("/gift/category")));
    idle(2);
    assertNotNull(withText(root, "Rose"));
    assertNull("a gift of another panel's category", withText(root, "HallOnly"));

    send(server, panel, "Rocket");
    List<String> sends = sends(server);
    assertEquals(1, sends.size());
    assertTrue(sends.get(0), sends.get(0).contains("giftId=502") && sends.get(0).contains("quantity=1")
        && sends.get(0).contains("receiverUid=" + HOST) && sends.get(0).contains("consecutive=true")
        && !sends.get(0).contains("conseUnifiedNo=0&"));

    View recharge = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即充值");
    assertNotNull("the balance-short prompt", recharge);
    clickable(recharge).performClick();
    idle(2);
    assertTrue(fragments(main.getSupportFragmentManager()).contains("RechargeDiamondFragment"));
  }

  /** Taps the gift, then send, and waits for the send to reach the server. */
  static void send(LiveGiftServer server, BaseGiftPanelDialog<?> panel, String gift) throws InterruptedException {
    int before = sends(server).size();
    clickable(withText(panel.getWindow().getDecorView(), gift)).performClick();
    idle(1);
    panel.findViewById(R.id.live_gift_send).performClick();
    idleUntil(() -> sends(server).size() > before);
    idle(2);
  }

  static List<String> sends(LiveGiftServer server) {
    return server.requests.stream().filter(r -> r.contains("/sendGift/")).collect(Collectors.toList());
  }

  /** The panel as CourseVideoGiftFragment.createGiftDialog builds it. */
  static BaseGiftPanelDialog<?> openPanel(MainActivity main) {
    BaseGiftPanelDialog<?> panel = new CourseVideoGiftDialog.Builder(main, 66L, 77L).setPanelTypeBuilder(8)
        .setRoomIdBuilder(77L).setReceiver(66L).setReceiverUidBuilder(HOST).setLiveIdBuilder(HOST)
        .setEntryType(1).build();
    panel.setTabController(new RepeatGiftPresenter(panel, new RepeatGiftPresenter.HostView() {
      @Override
      public boolean canUpdateUi() {
        return true;
      }

      @Override
      public void setContentVisibility(int visibility) {
      }

      @Override
      public void showRepeatGift() {
      }

      @Override
      public void hideRepeatGift() {
      }

      @Override
      public FragmentManager getChildFragmentManager() {
        return main.getSupportFragmentManager();
      }
    }, () -> { }));
    panel.show();
    idle(2);
    return panel;
  }

  static String fragments(FragmentManager manager) {
    StringBuilder all = new StringBuilder();
    manager.getFragments().forEach(f -> all.append(f.getClass().getSimpleName()).append(' ')
        .append(fragments(f.getChildFragmentManager())));
    return all.toString();
  }

  static View clickable(View view) {
    while (view != null && !view.hasOnClickListeners()) {
      view = view.getParent() instanceof View ? (View) view.getParent() : null;
    }
    return view;
  }

  static void idleUntil(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
