package chatbundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IMC.Base.JoinReq;
import IMC.Chat.SingleMessage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.imdb.ImMessageDao;
import app.imdb.ImSharedPrefs;
import app.router.BundleRouter;
import app.util3.TingDataHelper;

import com.obratec.ting.android.R;
import com.obratec.ting.android.chat.fragment.notice.NoticeFragment;
import com.obratec.ting.android.chat.fragment.privatechat.PrivateChatViewFragmentV2;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.im.ImGatewayServer;

/**
 * The chat bundle's jobs from the app's start: after a login the main screen logs the IM client in
 * (its cs-info and its gateway the IM stand-in, stubs/standin/im, which joins it and keeps the
 * single messages sent); iting links make the host load the chat bundle and open its
 * pages, the notices and the private chat with a user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBundleJobTest {

  private static final long ME = 1001L;
  private static final long PEER = 2002L;

  private ImGatewayServer im;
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
    baseUrlField().set(null, savedBaseUrl);
    im.stop();
  }

  @Test
  public void noticesLinkMakesTheHostLoadTheChatBundleAndOpenItsPage() throws Exception {
    MainActivity main = openAfterLogin("iting://open?msg_type=216", NoticeFragment.class);

    ChatActionRouter router = BundleRouter.getActionRouter("chat");
    assertNotNull(router.getChatActivityAction());
    assertNotNull(router.getChatFunctionAction());
    assertNotNull(find(main.getSupportFragmentManager(), NoticeFragment.class).getView());
  }

  @Test
  public void chatLinkOpensThePrivateChatWhereBlankTextIsRefusedAndNothingIsSent() throws Exception {
    MainActivity main = startMainAfterLogin();
    idleUntil(() -> joined() != null
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME);
    assertEquals("mainApp", joined().appId);
    open(main, "iting://open?msg_type=10&uid=" + PEER, PrivateChatViewFragmentV2.class);
    View page = find(main.getSupportFragmentManager(), PrivateChatViewFragmentV2.class).getView();
    assertNotNull("the peer's uid stands as the title", findText(page, String.valueOf(PEER)));

    ((EditText) page.findViewById(com.obratec.ting.android.chat.R.id.chat_emotion_content)).setText("   ");
    page.findViewById(com.obratec.ting.android.chat.R.id.chat_keyboard_send_btn).performClick();
    idle(1);

    assertTrue(ShadowToast.showedToast("发送内容不能为空"));
    assertTrue(im.received(SingleMessage.class).isEmpty());
    assertTrue(storedMessages().isEmpty());
  }

  /** The last join the gateway got, or null. */
  private JoinReq joined() {
    List<JoinReq> joins = im.received(JoinReq.class);
    return joins.isEmpty() ? null : joins.get(joins.size() - 1);
  }

  private static List<IMMessage> storedMessages() {
    List<IMMessage> list = ImMessageDao.queryMessagesPage(RuntimeEnvironment.getApplication(), PEER, 1, 0, 50);
    return list == null ? new ArrayList<>() : list;
  }

  private static MainActivity openAfterLogin(String iting, Class<? extends Fragment> screen)
      throws Exception {
    MainActivity main = startMainAfterLogin();
    open(main, iting, screen);
    return main;
  }

  /**
   * Agrees to the privacy hint and logs in (once: the app keeps both), then starts the app again
   * to its main screen, whose window takes the focus.
   */
  private static MainActivity startMainAfterLogin() throws Exception {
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
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true).get();
    idle(2);
    return main;
  }

  /** Opens the iting link through the main bundle's function action, as the app's pages do. */
  private static void open(MainActivity main, String iting, Class<? extends Fragment> screen)
      throws Exception {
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
    idleUntil(() -> find(main.getSupportFragmentManager(), screen) != null);
    idle(1);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
    for (Fragment fragment : manager.getFragments()) {
      Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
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
