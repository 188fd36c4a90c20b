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

/** Helpers of the hall settings tests (as liveroom.RoomStart): the app's start to the main screen, the live bundle, waiting. */
final class HallSettingsStart {
  static final long ME = 1001L;

  private HallSettingsStart() {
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

  /**
   * Opens the hall room's edit page of the room as the room's menu does (LivePGCRoomFragment's
   * openRoomEdit: EntHallCreateRoomFragment.newInstance(2, roomId), started on the main activity);
   * the page, once it shows the room's rule from the room's detail.
   */
  static View openRoomEdit(MainActivity main, long roomId, String rule) throws Exception {
    installLive();
    main.startFragment(com.obratec.ting.android.live.hall.fragment.EntHallCreateRoomFragment.newInstance(2, roomId));
    idleUntil(() -> current(main) instanceof com.obratec.ting.android.live.hall.fragment.EntHallCreateRoomFragment
        && current(main).getView() != null
        && rule.contentEquals(((TextView) current(main).getView().findViewById(com.obratec.ting.android.R.id.live_tv_room_rule)).getText()));
    return current(main).getView();
  }

  /**
   * Opens the hall room from the main screen as the app's links do (startLiveRoom with room type 5),
   * then, as its owner, once the room has asked for the user's info (the owner's and the login
   * user's: the same user here) and had the answers, the room menu (the bottom bar's more button)
   * and its "房间编辑"; the edit page, once it shows the room's rule from the room's detail.
   */
  static View openRoomEditFromMenu(MainActivity main, long roomId, String rule, java.util.List<String> requests) throws Exception {
    installLive();
    ((com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter) BundleRouter.getActionRouter("live")).getFunctionAction().startLiveRoom(
        new startroom.StartRoomIntent().setActivity(main).setRoomType(5).setRoomId(roomId));
    idleUntil(() -> HallStart.shownView(com.obratec.ting.android.R.id.live_ent_iv_more_action) != null
        && requests.stream().filter(r -> r.contains("/entertain/userinfo/" + ME + "/v2?roomId=" + roomId)).count() >= 2);
    for (int i = 0; i < 10; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    HallStart.shownView(com.obratec.ting.android.R.id.live_ent_iv_more_action).performClick();
    idleUntil(() -> HallStart.shownText("房间编辑") != null);
    View item = HallStart.shownText("房间编辑");
    while (item.getId() != com.obratec.ting.android.R.id.live_view_item) {
      item = (View) item.getParent();
    }
    item.performClick();
    idleUntil(() -> current(main) instanceof com.obratec.ting.android.live.hall.fragment.EntHallCreateRoomFragment
        && current(main).getView() != null
        && rule.contentEquals(((TextView) current(main).getView().findViewById(com.obratec.ting.android.R.id.live_tv_room_rule)).getText()));
    return current(main).getView();
  }

  static androidx.fragment.app.Fragment current(MainActivity main) {
    return main.getManageFragment().getCurrentFragment();
  }
}
