package hallroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.router.BundleRouter;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import login.LoginUtil;
import login.UserInfoManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the hall room tests (as liveroom.RoomStart): the app's start to the main screen, the live bundle, waiting. */
final class HallStart {
  static final long ME = 1001L;

  private HallStart() {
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

  /** The live bundle, installed by name as the host does. */
  static void installLive() throws InterruptedException {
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

  /** Opens the hall room as the app's links and lists do (startLiveRoom with room type 5 and the room id). */
  static View openHallRoom(long roomId) throws Exception {
    MainActivity main = startMainAfterLogin();
    installLive();
    ((com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter) BundleRouter.getActionRouter("live")).getFunctionAction().startLiveRoom(
        new startroom.StartRoomIntent().setActivity(main).setRoomType(5).setRoomId(roomId));
    return main.getWindow().getDecorView();
  }

  /** The first shown text view with the text in any of the app's windows (the room page and the panels over it). */
  static View shownText(String text) {
    for (View root : windows()) {
      View found = withText(root, text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The shown view of the id in any of the app's windows (null while none is). */
  static View shownView(int id) {
    for (View root : windows()) {
      View found = root.findViewById(id);
      if (found != null && found.isShown()) {
        return found;
      }
    }
    return null;
  }

  /** The root views of the app's windows, as the window manager keeps them. */
  static java.util.List<View> windows() {
    try {
      Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
      java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
      views.setAccessible(true);
      java.util.List<View> roots = new java.util.ArrayList<>();
      for (Object root : new java.util.ArrayList<>((java.util.List<?>) views.get(global))) {
        roots.add((View) root);
      }
      return roots;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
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
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
