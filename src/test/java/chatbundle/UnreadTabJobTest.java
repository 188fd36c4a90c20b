package chatbundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IMC.Base.JoinReq;
import IMC.Chat.NewSingleMessageReq;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.imdb.ImSharedPrefs;
import app.sync.SingleChatSyncManager;
import app.util3.TingDataHelper;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

import csinfo.EnvironmentUrls;

import java.lang.reflect.Field;
import java.time.Duration;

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
import org.robolectric.android.controller.ActivityController;

import standin.im.ImGatewayServer;

/**
 * The main screen's message tab counts the unread private messages: as in ChatJobsMoreTest the main
 * screen logs the IM client in (cs-info and the gateway from the IM stand-in, stubs/standin/im,
 * which answers the sync and the fetch of new single messages and notifies new ones, as the IM
 * server does), and messages that arrive on that connection raise the number on the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadTabJobTest {

  private static final long ME = 1001L;
  private static final long PEER = 2002L;
  private static final long OTHER = 3003L;

  private ImGatewayServer im;
  private String savedBaseUrl;
  private ActivityController<MainActivity> mainController;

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

  @Test
  public void messagesArrivingOnTheImConnectionRaiseTheUnreadCountOnTheMessageTab() throws Exception {
    MainActivity main = startMainAfterLogin();
    idleUntil(() -> !im.received(JoinReq.class).isEmpty()
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME
        && SingleChatSyncManager.getInstance() != null
        && SingleChatSyncManager.getInstance().isSyncDone());
    TextView badge = main.findViewById(R.id.host_tv_red_dot_message);
    assertTrue("no unread badge before a message", badge == null || badge.getVisibility() != View.VISIBLE);

    deliver(PEER, 101L, "hello");
    idleUntil(() -> shown(main, "1"));
    assertEquals(1, im.received(NewSingleMessageReq.class).size());
    assertEquals(1, main.mUnreadModel.totalUnreadCount());

    // a second user's message: the tab counts the unread messages of all the chats
    deliver(OTHER, 102L, "hello too");
    idleUntil(() -> shown(main, "2"));
    assertEquals(2, main.mUnreadModel.totalUnreadCount());
  }

  private static boolean shown(MainActivity main, String count) {
    TextView badge = main.findViewById(R.id.host_tv_red_dot_message);
    return badge != null && badge.getVisibility() == View.VISIBLE && count.equals(badge.getText().toString());
  }

  /**
   * The IM server's way of delivering a message: the stand-in keeps it and notifies the client of
   * its id; the client then asks for the new messages.
   */
  private void deliver(long from, long msgId, String text) throws Exception {
    im.push(from, ME, msgId, 1, text);
  }

  /**
   * Agrees to the privacy hint and logs in, then starts the app again to its main screen, whose
   * window takes the focus.
   */
  private MainActivity startMainAfterLogin() throws Exception {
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
    mainController = Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true);
    idle(2);
    return mainController.get();
  }

  private static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
