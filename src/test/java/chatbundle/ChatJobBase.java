package chatbundle;

import static appjobs.MainScreenStart.imLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IMC.Base.JoinReq;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.imdb.ImMessageDao;
import app.imdb.ImSharedPrefs;
import app.router.BundleRouter;
import app.sync.SingleChatSyncManager;
import app.util3.TingDataHelper;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.im.dramero.model.IMMessage;

import csinfo.EnvironmentUrls;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import login.LoginUtil;
import login.UserInfoManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.im.ImGatewayServer;

/**
 * The IM stand-in (stubs/standin/im) of this package's chat job tests, which the main screen logs
 * the IM client in to (its cs-info and its gateway), and the app's start they test from.
 */
abstract class ChatJobBase {

  static final long ME = 1001L;
  static final long PEER = 2002L;

  ImGatewayServer im;
  /** The main screen of a test whose screens leave at its end as the app's do. */
  ActivityController<MainActivity> mainController;
  private String savedBaseUrl;

  private static Field baseUrlField() throws Exception {
    Field field = EnvironmentUrls.class.getDeclaredField("baseUrl");
    field.setAccessible(true);
    return field;
  }

  @Before
  public void setUp() throws Exception {
    im = new ImGatewayServer();
    im.start();
    // The IM join carries the device id, which the maker's native library gives on a device (null
    // here): the app's own debug setting for a test device gives one.
    TingDataHelper.getInstance(RuntimeEnvironment.getApplication()).putString2("uuid_for_test", "device-1");
    TingDataHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean2("key_is_new_device_set", true);
    savedBaseUrl = (String) baseUrlField().get(null);
    baseUrlField().set(null, im.loginBaseUrl());
  }

  @After
  public void tearDown() throws Exception {
    idle(4);
    if (mainController != null) {
      mainController.pause().stop();
      idle(1);
    }
    baseUrlField().set(null, savedBaseUrl);
    im.stop();
  }

  /** The main screen logged the IM client in as ME, and its first sync of single messages is done. */
  boolean syncedIn() {
    return !im.received(JoinReq.class).isEmpty()
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME
        && SingleChatSyncManager.getInstance() != null
        && imLoggedIn() && SingleChatSyncManager.getInstance().isSyncDone();
  }

  /**
   * The IM server's way of delivering a message: the stand-in keeps it and notifies the client of
   * its id; the client then asks for the new messages.
   */
  void deliver(long from, long msgId, int type, String content) throws Exception {
    im.push(from, ME, msgId, type, content);
  }

  static List<IMMessage> storedMessages(long peer) {
    List<IMMessage> list = ImMessageDao.queryMessagesPage(RuntimeEnvironment.getApplication(), peer, 1, 0, 50);
    return list == null ? new ArrayList<>() : list;
  }

  /**
   * Agrees to the privacy hint and logs in (once: the app keeps both), then starts the app again
   * to its main screen, whose window takes the focus.
   */
  static ActivityController<MainActivity> startMainAfterLogin() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (!UserInfoManager.isLoggedIn()) {
      PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
      idle(1);
      hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
          .findViewById(R.id.host_btn_agree).performClick();
      idle(2);
      LoginInfoModelNew user = new LoginInfoModelNew();
      user.fromJSON(new JSONObject("{\"uid\":" + ME + ",\"token\":\"t1\",\"mNickname\":\"u\"}"));
      LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
      idle(1);
    }
    PrivacyHintActivity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(2);
    Intent next = shadowOf(again).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup()
        .windowFocusChanged(true);
    idle(2);
    return main;
  }

  /** Opens the iting link through the main bundle's function action, as the app's pages do. */
  static void open(MainActivity main, String iting, Class<? extends Fragment> screen) throws Exception {
    AtomicReference<Object> installed = new AtomicReference<>();
    BundleRouter.getActionByCallback("main", new BundleRouter.InstallCallback() {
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
    MainActionRouter router = BundleRouter.getActionRouter("main");
    assertTrue(router.getFunctionAction().handleITing(main, Uri.parse(iting)));
    idleUntil(() -> find(main.getSupportFragmentManager(), screen) != null
        && find(main.getSupportFragmentManager(), screen).getView() != null);
    idle(1);
  }

  @SuppressWarnings("unchecked")
  static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
    for (Fragment fragment : manager.getFragments()) {
      Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }

  static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
