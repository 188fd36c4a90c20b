package livebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.gift.panel.BaseGiftPanelDialog;
import com.obratec.ting.android.live.common.lib.gift.panel.RepeatGiftPresenter;
import com.obratec.ting.android.live.video.components.gift.CourseVideoGiftDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import login.LoginUtil;
import login.UserInfoManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

  static final long ME = 1001L;
  private static final long HOST = 3003L;
  private static final int COURSE_GIFTS = 11;
  private final LiveGiftServer server = new LiveGiftServer();
  private BaseGiftPanelDialog<?> panel;

  @Before
  public void setUp() throws Exception {
    server.start();
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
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
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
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

  /** Agrees to the privacy hint and logs in (once: the app keeps both), then starts to the main screen. */
  static MainActivity startMainAfterLogin() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (!UserInfoManager.isLoggedIn()) {
      PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
      idle(1);
      hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
          .findViewById(com.obratec.ting.android.R.id.host_btn_agree).performClick();
      idle(2);
      LoginInfoModelNew user = new LoginInfoModelNew();
      user.fromJSON(new JSONObject("{\"uid\":" + ME + ",\"token\":\"t1\",\"mNickname\":\"me\"}"));
      LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
      idle(1);
    }
    PrivacyHintActivity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(2);
    Intent next = shadowOf(again).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true).get();
    idle(2);
    return main;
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

  static View withText(View view, String text) {
    if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = withText(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  static void idleUntil(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
