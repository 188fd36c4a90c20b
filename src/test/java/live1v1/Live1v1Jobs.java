/*
 * Drives the app from a cold start to the matched 1v1 room for the job tests, and gives them their
 * waits and view searches. openMatchedRoom chains startMainAfterLogin, the gateway login wait, the
 * audio permission, installLive and the match link, then polls with find and tip until the
 * connecting countdown shows. Two waits are kept apart: idle moves the main looper's clock on by
 * whole seconds, while idleUntil polls a condition in real time, running the looper's due tasks
 * between polls.
 */
package live1v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resource.LiveViewIds;
import app.router.BundleRouter;

import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment;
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
import org.robolectric.android.controller.ActivityController;

import standin.live.PubSubGateway;

/** The setup the 1v1 call's job tests share: from the start to the matched room, and their waits. */
public final class Live1v1Jobs {

  private Live1v1Jobs() {
  }

  /**
   * From the start, user ME logs in, the main screen's pub-sub link logs in to the gateway, the
   * live bundle is installed and the match link of the channel opens the matched room; returns it
   * once its connecting countdown shows.
   */
  static Live1v1RoomFragment openMatchedRoom(PubSubGateway gateway, long me, int channel) throws Exception {
    ActivityController<MainActivity> controller = startMainAfterLogin(me);
    idleUntil(() -> gateway.loggedIn(me));
    // Granted before the link is sent, so the room the link opens finds the permission already
    // given.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    installLive();
    // newIntent hands the match link to the main screen that is already running instead of
    // starting a second one.
    controller.newIntent(MainActivity.getMainActivityIntent(controller.get())
        .setData(Uri.parse("iting://open?msg_type=20005&channel=" + channel)));
    MainActivity main = controller.get();
    AtomicReference<Live1v1RoomFragment> room = new AtomicReference<>();
    // The search runs again on each poll because the room fragment and its view appear only after
    // the match answer; the AtomicReference carries the found room out of the lambda.
    idleUntil(() -> {
      room.set(find(main.getSupportFragmentManager(), Live1v1RoomFragment.class));
      return room.get() != null && room.get().getView() != null
          && tip(room.get()) != null && tip(room.get()).isShown();
    });
    return room.get();
  }

  /**
   * Counts matching fragments at every depth, so one room nested in a host fragment's child
   * manager still counts 1, and a second room anywhere makes it 2.
   */
  static int count(FragmentManager manager, Class<? extends Fragment> type) {
    int n = 0;
    for (Fragment fragment : manager.getFragments()) {
      n += (type.isInstance(fragment) ? 1 : 0) + count(fragment.getChildFragmentManager(), type);
    }
    return n;
  }

  /** Whether a shown text view under the view shows the text. */
  public static boolean hasText(View view, String text) {
    // Matches the whole text exactly, not a part of it, and only on views that are shown, so
    // hidden or stale rows never count.
    if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (hasText(group.getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  static TextView tip(Fragment room) {
    return room.getView().findViewById(LiveViewIds.live_iv1_connecting_tip);
  }

  /** Agrees to the privacy hint and logs in (once: the app keeps both), then starts to the main screen. */
  static ActivityController<MainActivity> startMainAfterLogin(long me) throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // The privacy agreement and login run only when no user is logged in yet, so a later call in
    // the same JVM skips straight to the second launch.
    if (!UserInfoManager.isLoggedIn()) {
      PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
      idle(1);
      hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
          .findViewById(com.obratec.ting.android.R.id.host_btn_agree).performClick();
      idle(2);
      LoginInfoModelNew user = new LoginInfoModelNew();
      user.fromJSON(new JSONObject("{\"uid\":" + me + ",\"token\":\"t1\",\"mNickname\":\"me\"}"));
      LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
      idle(1);
    }
    // With the agreement given and a user logged in, this launch forwards to the main screen; that
    // started intent is checked, then used to build MainActivity with window focus.
    PrivacyHintActivity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(2);
    Intent next = shadowOf(again).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true);
    idle(2);
    return controller;
  }

  /** The live bundle, installed by name as the host does. */
  public static void installLive() throws InterruptedException {
    AtomicReference<Object> result = new AtomicReference<>();
    // Either callback fills the reference, so the wait below ends on failure too, and the assert
    // then prints the throwable instead of a bare timeout.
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

  @SuppressWarnings("unchecked")
  static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
    for (Fragment fragment : manager.getFragments()) {
      // Depth first in the manager's fragment order; the first match wins, null when there is
      // none.
      Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }

  /**
   * Moves the looper's clock on, so timed tasks such as a one-second countdown tick run as if that
   * time had passed.
   */
  static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /** Waits in real time for background work, running the main looper's due tasks meanwhile. */
  static void idleUntil(BooleanSupplier done) throws InterruptedException {
    // At most 500 polls of 20 ms, about ten seconds; the assert after the loop checks once more,
    // so a condition met on the last pass still passes.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
