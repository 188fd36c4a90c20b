package chatbundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IMC.Base.JoinReq;
import IMC.Chat.SingleMessageDeleteReq;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.imdb.ImMessageDao;
import app.router.BundleRouter;

import app.imdb.ImSharedPrefs;
import app.sync.SingleChatSyncManager;
import app.util3.TingDataHelper;

import com.obratec.ting.android.R;
import com.obratec.ting.android.chat.adapter.newscenter.NoticeAdapterV2;
import com.obratec.ting.android.chat.fragment.notice.NoticeCardFragmentV2;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.im.dramero.model.IMMessage;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.im.ImGatewayServer;

/**
 * The notice list from the app's start: as in ChatJobsMoreTest the main screen logs the IM client in
 * (cs-info and the gateway from the IM stand-in, stubs/standin/im, which answers the sync, the fetch of
 * new single messages and the delete of messages as the IM server does, and notifies new ones). A
 * notice of the system account arrives and is stored; the notices link opens the list, which shows it;
 * its long-press menu deletes it, on the device and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeListJobTest {

  private static final long ME = 1001L;
  /** The system account whose messages the notice list shows (SessionFilter.isSystemSessionId). */
  private static final long NOTICES = 1L;
  /** A picture notice with its size and no address yet (a text row needs HtmlTextUtils' hidden patterns). */
  private static final String PICTURE = "{\"fullWidth\":64,\"fullHeight\":48}";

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
  public void theNoticeListShowsAnArrivedNoticeAndItsMenuDeletesIt() throws Exception {
    MainActivity main = startMainAfterLogin();
    idleUntil(() -> !im.received(JoinReq.class).isEmpty()
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME
        && SingleChatSyncManager.getInstance() != null
        && SingleChatSyncManager.getInstance().isSyncDone());
    deliver(NOTICES, 201L, PICTURE);
    idleUntil(() -> storedNotices().size() == 1);

    open(main, "iting://open?msg_type=216");
    NoticeCardFragmentV2 list = find(main.getSupportFragmentManager(), NoticeCardFragmentV2.class);
    idleUntil(() -> notices(list).size() == 1);
    assertEquals(201L, notices(list).get(0).mMsgId);
    assertEquals(64, notices(list).get(0).mPicMsgInfo.fullWidth);

    // long press on the row, "删除" in its menu, "确定" in the confirmation
    ListView rows = ((RefreshLoadMoreListView) list.getView().findViewById(
        app.resources6.ViewIds.chat_list_session)).getRefreshableView();
    idleUntil(() -> row(rows, 0) != null);
    assertTrue(row(rows, 0).performLongClick());
    idle(1);
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
    idle(1);
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    idleUntil(() -> storedNotices().isEmpty() && !im.received(SingleMessageDeleteReq.class).isEmpty());
    idle(2);

    List<SingleMessageDeleteReq> deletes = im.received(SingleMessageDeleteReq.class);

    assertEquals(Long.valueOf(ME), deletes.get(0).userId);
    assertEquals(Long.valueOf(NOTICES), deletes.get(0).peerId);
    assertEquals(List.of(201L), deletes.get(0).msgIds);
    assertTrue(notices(list).isEmpty());
  }

  private static List<IMMessage> storedNotices() {
    List<IMMessage> list = ImMessageDao.queryMessagesPage(RuntimeEnvironment.getApplication(), NOTICES, 1, 0, 50);
    return list == null ? new ArrayList<>() : list;
  }

  /** The rows of the notice list (the adapter the page shows them with). */
  @SuppressWarnings("unchecked")
  private static List<com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel> notices(NoticeCardFragmentV2 page) {
    try {
      Field field = NoticeCardFragmentV2.class.getDeclaredField("adapter");
      field.setAccessible(true);
      NoticeAdapterV2 adapter = (NoticeAdapterV2) field.get(page);
      List<?> models = adapter == null ? null : adapter.getModels();
      return models == null ? new ArrayList<>()
          : (List<com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel>) models;
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** The list's view for the adapter's row (past the list's header rows), once laid out. */
  private static View row(ListView rows, int position) {
    for (int i = 0; i < rows.getChildCount(); i++) {
      View child = rows.getChildAt(i);
      if (rows.getPositionForView(child) - rows.getHeaderViewsCount() == position) {
        return child;
      }
    }
    return null;
  }

  /** Taps the text: a menu row is its list's item click, anything else its clickable view's click. */
  private static void clickText(View root, String text) {
    View view = findText(root, text);
    assertTrue("no " + text, view != null);
    for (View at = view; at.getParent() instanceof View; at = (View) at.getParent()) {
      if (at.getParent() instanceof ListView) {
        ListView list = (ListView) at.getParent();
        int position = list.getPositionForView(at);
        list.performItemClick(at, position, list.getItemIdAtPosition(position));
        return;
      }
    }
    View clickable = view;
    while (!clickable.isClickable() && clickable.getParent() instanceof View) {
      clickable = (View) clickable.getParent();
    }
    clickable.performClick();
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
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

  /** Opens the iting link through the main bundle's function action, as the app's pages do. */
  private static void open(MainActivity main, String iting) throws Exception {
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
    idleUntil(() -> find(main.getSupportFragmentManager(), NoticeCardFragmentV2.class) != null
        && find(main.getSupportFragmentManager(), NoticeCardFragmentV2.class).getView() != null);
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

  /**
   * The IM server's way of delivering a message: the stand-in keeps it and notifies the client of
   * its id; the client then asks for the new messages.
   */
  private void deliver(long from, long msgId, String picture) throws Exception {
    im.push(from, ME, msgId, 2, picture);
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
