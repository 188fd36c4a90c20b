/*
 * Static helpers for the room tests: starting the app through the privacy hint and login to the
 * main screen, installing the live bundle, searching view trees and stepping the main looper. A
 * room test calls startMainAfterLogin, then installLive, before it opens a room, and then waits on
 * openedRoomHeader. The view searches (withText, find, labelled, chatRows) walk the tree depth
 * first. idle and idleUntil are the only ways these helpers let time pass: they run the main
 * looper's due work and, in idleUntil, also sleep so that server and network threads can answer.
 */
package liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.BundleRouter;

import appjobs.ServedSettings;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.common.chatlist.view.LiveChatListContainer;

import environment.AppEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import login.LoginUtil;
import login.UserInfoManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.live.LiveRoomServer;

/** Helpers of the room tests: the app's start to the main screen, the live bundle, waiting (the other room tests' starts extend it). */
public class RoomStart {
  /**
   * The uid written into the login JSON in startMainAfterLogin, so it is the signed-in user's uid
   * in every test that starts through it.
   */
  public static final long ME = 1001L;

  /**
   * Protected and empty: the class only holds static helpers, yet it can still be subclassed.
   */
  protected RoomStart() {
  }

  /** Waits until the room page is up and its header shows the anchor; the header's view. */
  static View openedRoomHeader(MainActivity main, long room) throws InterruptedException {
    View root = main.getWindow().getDecorView();
    idleUntil(() -> {
      View header = root.findViewById(com.obratec.ting.android.R.id.live_room_header);
      return header != null && withText(header, LiveRoomServer.anchorName(room)) != null;
    });
    // Looked up again because the lambda cannot hand its view out; the wait has just seen a header
    // carrying the anchor's name.
    return root.findViewById(com.obratec.ting.android.R.id.live_room_header);
  }

  /** Agrees to the privacy hint and logs in (once: the app keeps both), then starts to the main screen. */
  public static MainActivity startMainAfterLogin() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // When the user is already logged in, the agreement and login steps are skipped, but the
    // second launch below runs either way.
    if (!UserInfoManager.isLoggedIn()) {
      PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
      idle(1);
      // findFragmentByTag returns null when no fragment has that tag, so if the hint page is
      // missing, this line throws and fails the test.
      hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
          .findViewById(com.obratec.ting.android.R.id.host_btn_agree).performClick();
      idle(2);
      LoginInfoModelNew user = new LoginInfoModelNew();
      user.fromJSON(new JSONObject("{\"uid\":" + ME + ",\"token\":\"t1\",\"mNickname\":\"me\"}"));
      // Login is done by calling the success handler directly with a locally built user (uid ME,
      // token t1), so no login request is sent.
      LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
      idle(1);
    }
    // A second launch: with the agreement stored, the hint activity starts the next screen itself,
    // and the assertion requires that screen to be MainActivity.
    PrivacyHintActivity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(2);
    Intent next = shadowOf(again).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // windowFocusChanged(true) also reports window focus to the activity, which setup() alone does
    // not.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true).get();
    idle(2);
    return main;
  }

  /** The live bundle, installed by name as the host does. */
  public static void installLive() throws InterruptedException {
    // Holds whichever callback answers first: a BundleModel on success, the Throwable on a local
    // install error; null means neither has come yet.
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
    // The message is the stored result, so a failed install shows its exception in the failure.
    assertTrue(String.valueOf(result.get()), result.get() instanceof BundleModel);
  }

  public static View withText(View view, String text) {
    // Only a shown TextView whose whole text equals the string matches; contentEquals compares
    // against any CharSequence, including styled text. The first match in child order wins.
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

  /** The texts the room's chat list rows show, one row a line. */
  public static String chatRows(View root) {
    LiveChatListContainer list = find(root, LiveChatListContainer.class);
    if (list == null) {
      // Empty when no chat list is in the tree, for instance before the room page is up.
      return "";
    }
    RecyclerView rows = list.getRecyclerView();
    StringBuilder all = new StringBuilder();
    // Only rows the RecyclerView currently has as children, that is, laid-out rows, not every item
    // in its adapter.
    for (int i = 0; i < rows.getChildCount(); i++) {
      all.append(texts(rows.getChildAt(i))).append('\n');
    }
    return all.toString();
  }

  private static String texts(View view) {
    StringBuilder all = new StringBuilder();
    if (view instanceof TextView && view.isShown()) {
      // Each shown text is followed by '|', so a row showing "a" then "b" gives "a|b|".
      all.append(((TextView) view).getText()).append('|');
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      all.append(texts(((ViewGroup) view).getChildAt(i)));
    }
    return all.toString();
  }

  /**
   * The root itself counts, so a view of the type is returned before any of its children are
   * searched.
   */
  public static <V> V find(View view, Class<V> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      V found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The text view of that text, shown or not (the panel's channel labels are laid out empty here). */
  public static View labelled(View view, String text) {
    // Same walk as withText but without the isShown check.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = labelled(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Points the JVM's http proxy at the stand-in server's port and the chat connection at its test environment (4). */
  public static void proxyTo(int port) {
    ServedSettings.proxyHttpTo(port);
    AppEnvironment.setEnvironment(4);
  }

  /** Undoes proxyTo: no http proxy, the default environment (1). */
  public static void clearProxy() {
    ServedSettings.clearHttpProxy();
    AppEnvironment.setEnvironment(1);
  }

  public static void idle(int seconds) {
    // Advances the main looper's clock by that many seconds and runs the work that falls due; no
    // real time passes.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  public static void idleUntil(BooleanSupplier done) throws InterruptedException {
    // At most 300 rounds of 100 ms looper time, for about 30 s of looper time and at least 6 s of
    // real sleep; the sleep gives background threads time to answer.
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    // The condition is checked once more after the loop, so a condition met in the last round
    // still passes.
    assertTrue("timed out", done.getAsBoolean());
  }
}
