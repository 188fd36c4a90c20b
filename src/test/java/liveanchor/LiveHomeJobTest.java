package liveanchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.router.BundleRouter;

import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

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

import standin.live.LiveHomeServer;

/**
 * The live home page (LiveHomePageFragment, the page the live bundle's fragment action gives for the
 * live tab). The live home stand-in (the JVM's http proxy points at it: the live server's address
 * is a constant of the app) answers its list request with the categories and the rooms of the
 * category asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeJobTest {

  static final long ME = 1001L;
  private final LiveHomeServer server = new LiveHomeServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    server.addCategory(3, "Music");
    server.addCategory(5, "Talk");
    server.addRoom(3, 701L, 801L, 4001L, "SongRoom");
    server.addRoom(5, 702L, 802L, 4002L, "ChatRoom");
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }

  /**
   * The job: the live bundle's fragment action opens the live home; it lists the rooms the server
   * answers, a category tab asks for that category's rooms only, and a tap on a row hands the
   * room id to the app's room opener (the room page it starts).
   */
  @Test
  public void liveHomeListsRoomsByCategoryAndATapOpensTheRoom() throws Exception {
    MainActivity main = startMainAfterLogin();
    install("live");
    LiveActionRouter router = BundleRouter.getActionRouter("live");
    Fragment home = router.getFragmentAction().newLiveHomeFragment(true);
    main.startFragment(home);
    View root = main.getWindow().getDecorView();
    idleUntil(() -> withText(root, "ChatRoom") != null);
    // the category tabs float over the list (it scrolled to its rooms); their row asked for a
    // layout while the list was laying out, which Robolectric's single pass drops: ask again
    View tabs = root.findViewById(com.obratec.ting.android.R.id.live_home_channle_rvv);
    ((View) tabs.getParent()).requestLayout();
    idleUntil(() -> withText(root, "Music") != null);
    assertNotNull(withText(root, "SongRoom"));
    assertTrue(homepage(LiveHomeServer.RECOMMEND));

    clickable(withText(root, "Music")).performClick();
    idleUntil(() -> homepage(3) && withText(root, "ChatRoom") == null && withText(root, "SongRoom") != null);

    clickable(withText(root, "SongRoom")).performClick();
    // the opener starts the room page on the main screen's stack; its page itself is another job
    List<ManageFragment.StackEntry> stack = main.getManageFragment().mStacks;
    for (int i = 0; i < 500 && stack.get(stack.size() - 1).get() == home; i++) {
      if (shadowOf(Looper.getMainLooper()).isIdle()) {
        Thread.sleep(20);
      } else {
        shadowOf(Looper.getMainLooper()).runOneTask();
      }
    }
    Fragment room = stack.get(stack.size() - 1).get();
    assertTrue(String.valueOf(room), room instanceof LiveScrollFragment);
    assertEquals(701L, room.getArguments().getLong("roomId"));
    assertEquals(3, room.getArguments().getInt("category_type"));
  }

  private boolean homepage(int category) {
    return server.requests.stream().anyMatch(r -> r.contains("/v17/live/homepage?") && r.contains("categoryType=" + category + "&"));
  }

  static Object install(String name) throws InterruptedException {
    AtomicReference<Object> result = new AtomicReference<>();
    BundleRouter.getActionByCallback(name, new BundleRouter.InstallCallback() {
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
    assertTrue("installed: " + result.get(), result.get() instanceof BundleModel);
    return result.get();
  }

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
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
