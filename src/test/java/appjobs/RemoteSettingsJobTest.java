package appjobs;

import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.abtest.ConfigCenterImpl;
import app.router.BundleRouter;

import bubble.BubblePopup;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.live.LiveRoomServer;

/**
 * The app's remote settings (app.abtest.ConfigCenterImpl, the config center that
 * every setting the app reads comes from): from the app's start, the config center fetches its
 * settings groups from the settings server (the ConfigCenterServer stand-in; its address is an https
 * constant, so the JVM's https proxy points at the stand-in and the JVM trusts its certificate,
 * made here), and a setting it serves takes effect where the app reads it: the live group's
 * bottom_game_icon_start_time (a start day in the past) turns on the game guide, so the audience
 * room's bottom bar shows the guide bubble (bubble.BubblePopup, "小游戏在这里，快来玩吧~") over its
 * more button. The room and its bar come from the LiveRoomServer stand-in (the JVM's http proxy).
 * The answers are signed by ShadowConfigSigning's rule, as the settings stand-in signs them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConfigSigning.class)
public class RemoteSettingsJobTest {

  private static final long ROOM = 2031L;
  private static final String GUIDE = "小游戏在这里，快来玩吧~";
  private final LiveRoomServer rooms = new LiveRoomServer();

  /** Before the app starts (it fetches its settings on start): the settings server. */
  @BeforeClass
  public static void startTheSettingsServer() throws Exception {
    ServedSettings.start("live", "bottom_game_icon_start_time", "2020-01-01", 4);
  }

  @AfterClass
  public static void stopTheSettingsServer() throws Exception {
    ServedSettings.stop();
  }

  @Before
  public void setUp() throws Exception {
    rooms.listMoreButton(true);
    rooms.start();
    ServedSettings.proxyHttpTo(rooms.port());
  }

  @After
  public void tearDown() {
    rooms.stop();
    ServedSettings.clearHttpProxy();
  }

  /**
   * The job: the settings fetched on start (the groups the app reads, the live group among them)
   * carry the game guide's start day, and the audience room's bar shows the game guide bubble
   * over its more button.
   */
  @Test
  public void theSettingsFetchedOnStartTurnOnTheRoomBarsGameGuide() throws Exception {
    // the app's start fetches the settings; the login changes the cookie they are asked with
    idleUntil(() -> !ConfigCenterImpl.getInstance()
        .getStringOrDefault("live", "bottom_game_icon_start_time", "").isEmpty());
    MainActivity main = startMainAfterLogin().get();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    idleUntil(() -> named(main.getWindow().getDecorView().findViewById(
        com.obratec.ting.android.R.id.live_chat_room_bottom_bar_layout), LiveRoomServer.MORE_BUTTON) != null);

    idleUntil(() -> guide() != null);
    assertTrue(ServedSettings.server().requests.contains("POST /football-portal/diff3/batch"));
    assertTrue(guide() instanceof BubblePopup);
    assertTrue(withText(guide().getContentView(), GUIDE) != null);
  }

  /** The popup window showing now, if it is the game guide. */
  private static PopupWindow guide() {
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    return popup != null && popup.isShowing() && withText(popup.getContentView(), GUIDE) != null ? popup : null;
  }

  /** The live bundle, installed by name as the host does. */
  private static void installLive() throws InterruptedException {
    AtomicReference<Object> result = new AtomicReference<>();
    BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
      @Override
      public void onInstallSuccess(BundleModel bundleModel) {
        result.set(bundleModel);
      }

      @Override
      public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
        result.set(e);
      }
    });
    idleUntil(() -> result.get() != null);
    assertTrue(String.valueOf(result.get()), result.get() instanceof BundleModel);
  }

  /** The bar's button of that name (the bar names each button view by its contentDescription). */
  private static View named(View view, String name) {
    if (view == null) {
      return null;
    }
    if (name.contentEquals(String.valueOf(view.getContentDescription())) && view.isShown()) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = named(((ViewGroup) view).getChildAt(i), name);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static View withText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

  /** Waits in real time for background work, letting the main looper's clock run meanwhile. */
  private static void idleUntil(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
