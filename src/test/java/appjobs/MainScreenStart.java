package appjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.router.BundleRouter;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.im.dramero.DrameRoService;
import com.obratec.ting.android.im.dramero.IXChatService;

import im.state.ConnectionState;
import imcore.ServiceRegistry;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import login.LoginUtil;
import login.UserInfoManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start to its main screen and the iting links it is handed, for the job tests. */
public final class MainScreenStart {

  private MainScreenStart() {
  }

  /**
   * Agrees to the privacy hint (once: the app keeps the answer) and logs in when signed out, then
   * starts the app again to its main screen.
   */
  public static ActivityController<MainActivity> startMainAfterLogin() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    if (!UserInfoManager.isLoggedIn()) {
      PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
      idle(1);
      Fragment policy = hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy");
      if (policy != null) {
        policy.getView().findViewById(R.id.host_btn_agree).performClick();
        idle(2);
      }
      LoginInfoModelNew user = new LoginInfoModelNew();
      user.fromJSON(new JSONObject("{\"uid\":1001,\"token\":\"t1\",\"mNickname\":\"u\"}"));
      LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
      idle(1);
    }
    PrivacyHintActivity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(2);
    Intent next = shadowOf(again).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
    idle(3);
    return controller;
  }

  /** What a tapped iting link does: the main screen is handed an intent with the link as its data. */
  static void openLink(ActivityController<MainActivity> controller, String link) {
    controller.newIntent(MainActivity.getMainActivityIntent(controller.get()).setData(Uri.parse(link)));
  }

  /** Installs the named bundle through the app's bundle router and waits until it is there. */
  public static void installBundle(String name) throws InterruptedException {
    AtomicReference<Object> installed = new AtomicReference<>();
    BundleRouter.getActionByCallback(name, new BundleRouter.InstallCallback() {
      @Override
      public void onInstallSuccess(BundleModel bundleModel) {
        installed.set(bundleModel);
      }

      @Override
      public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
        installed.set(e);
      }
    });
    idleUntil(() -> installed.get() != null);
  }

  /**
   * Opens the iting link through the main bundle's function action, as the app's own pages open
   * the links they show, and waits for its screen.
   */
  public static void openThroughMainBundle(MainActivity main, String iting, Class<? extends Fragment> screen)
      throws Exception {
    installBundle("main");
    MainActionRouter router = BundleRouter.getActionRouter("main");
    assertTrue(router.getFunctionAction().handleITing(main, Uri.parse(iting)));
    idleUntil(() -> find(main.getSupportFragmentManager(), screen) != null);
    idle(1);
  }

  @SuppressWarnings("unchecked")
  public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
    for (Fragment fragment : manager.getFragments()) {
      Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }

  public static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /** Waits in real time for background work, idling the main looper meanwhile. */
  public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  /**
   * The IM login is done: its callback has run and the link is up. The link coming up and the
   * login's callback each start a sync of single messages, and the callback may come after the
   * first sync is done; a message notified while a sync runs is stored, and not handed to the app's
   * listeners. Asked after the gateway has the app's join, so it creates no chat service of its own.
   */
  public static boolean imLoggedIn() {
    IXChatService chat = ServiceRegistry.getInstance().getService(IXChatService.class);
    try {
      Field loginInProgress = DrameRoService.class.getDeclaredField("loginInProgress");
      loginInProgress.setAccessible(true);
      return chat instanceof DrameRoService && !loginInProgress.getBoolean(chat)
          && chat.getConnectionState() == ConnectionState.CONNECTED;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Lets the app's background work run for the given real time. */
  static void settle(int millis) throws InterruptedException {
    for (int i = 0; i < millis / 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }
}
