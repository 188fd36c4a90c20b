/*
 * Tests the followed-people feed and its detail page against a local DynamicFeedServer, which the
 * JVM's http proxy is pointed at in setUp. Each test fills the server with posts and follow links,
 * logs in if needed, and reaches MainActivity. It installs the live bundle through BundleRouter,
 * starts that bundle's notice fragment, and polls the view tree with idleUntil for shown text. The
 * server's recorded request lines show which endpoints were called. Teardown idles, stops the
 * server and clears the proxy.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.router.BundleRouter;

import appjobs.ServedSettings;
import com.obratec.ting.android.dynamic.fragment.DynamicDetailFragment;
import com.obratec.ting.android.dynamic.fragment.DynamicNoticeFragment;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

import java.time.Duration;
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

import standin.dynamic.DynamicFeedServer;

/**
 * The dynamic (feed) job: after a login, the feed of the people one follows
 * (DynamicNoticeFragment, which the live bundle's fragment action makes, as the notice list's
 * "dynamic" session opens it) lists their posts from the feed server stand-in (the JVM's http
 * proxy points at it: the live server's address is a constant of the app); a tap on a post opens
 * its detail page, which shows the post that the server has under its id.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedJobTest {

  /**
   * This is the uid the login stores, and the id whose follows the server is told about, so the
   * feed served belongs to this user.
   */
  private static final long ME = 1001L;
  /**
   * JUnit creates a new test instance for each test method, so each test gets a new server.
   */
  private final DynamicFeedServer server = new DynamicFeedServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
  }

  @After
  public void tearDown() {
    // Pending main-looper work runs while the server is still up, before it and the proxy setting
    // go away.
    idle(2);
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  @Test
  public void theFeedListsThePostsOfThePeopleOneFollowsAndATapOpensThePost() throws Exception {
    server.addPost(71L, 2002L, "Anna", "First light over the bay");
    // User 3003 is never followed, so this post must not appear in the feed.
    server.addPost(72L, 3003L, "Stranger", "Not followed");
    server.addPost(73L, 2002L, "Anna", "Evening talk at eight");
    server.follow(ME, 2002L);
    MainActivity main = startMainAfterLogin();

    main.startFragment(liveFragmentAction().newDynamicNoticeFragment());
    // The test waits for the last added post's text. The other checks then run on the feed as it
    // stands at that point.
    idleUntil(() -> find(main.getSupportFragmentManager(), DynamicNoticeFragment.class) != null
        && withText(find(main.getSupportFragmentManager(), DynamicNoticeFragment.class).getView(),
            "Evening talk at eight") != null);
    View feed = find(main.getSupportFragmentManager(), DynamicNoticeFragment.class).getView();
    // The request list is used as the failure message, so a wrong path shows what was actually
    // asked for.
    assertTrue(server.requests.toString(),
        server.requests.stream().anyMatch(r -> r.startsWith("GET /lamia/v1/live/dynamic/notice?")));
    assertNotNull(withText(feed, "First light over the bay"));
    assertNotNull(withText(feed, "Anna"));
    assertNull("a post of someone not followed", withText(feed, "Not followed"));

    // The tapped text is usually a child of the row that holds the click listener, so clickable
    // climbs to the nearest ancestor that has one.
    clickable(withText(feed, "Evening talk at eight")).performClick();
    idleUntil(() -> find(main.getSupportFragmentManager(), DynamicDetailFragment.class) != null
        && find(main.getSupportFragmentManager(), DynamicDetailFragment.class).getView() != null
        && withText(find(main.getSupportFragmentManager(), DynamicDetailFragment.class).getView(),
            "Evening talk at eight") != null);
    // The detail page must carry the tapped post's id, 73, in its arguments, not just show
    // matching text.
    assertEquals(73L, find(main.getSupportFragmentManager(), DynamicDetailFragment.class).getArguments()
        .getLong("key_dynamic_id"));
    assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /lamia/v1/live/dynamic/detail?")
        && r.contains("dynamicId=73")));
  }

  @Test
  public void aFeedThatCannotBeHadShowsTheNetworkErrorPageNotAnEmptyFeed() throws Exception {
    server.addPost(81L, 2002L, "Anna", "Never seen");
    server.follow(ME, 2002L);
    MainActivity main = startMainAfterLogin();
    // The server is stopped after login but before the feed opens, so only the feed request fails.
    server.stop();

    main.startFragment(liveFragmentAction().newDynamicNoticeFragment());
    idleUntil(() -> find(main.getSupportFragmentManager(), DynamicNoticeFragment.class) != null
        && find(main.getSupportFragmentManager(), DynamicNoticeFragment.class).getView() != null
        && find(main.getSupportFragmentManager(), DynamicNoticeFragment.class).getView()
            .findViewById(com.obratec.ting.android.host.HostResourceIds.tv_no_net_tips) != null);
    View feed = find(main.getSupportFragmentManager(), DynamicNoticeFragment.class).getView();
    assertTrue(feed.findViewById(com.obratec.ting.android.host.HostResourceIds.tv_no_net_tips).isShown());
    // This text is the screen's no-content message. Its absence shows that the failure did not
    // show up as an empty feed.
    assertNull("the no-content page", withText(feed, "暂无好友发布动态"));
    assertNull(withText(feed, "Never seen"));
  }

  /** The live bundle, installed by name as the host does, and its fragment action. */
  private static ILiveAppFragmentAction liveFragmentAction() throws Exception {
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
    assertTrue("installed: " + result.get(), result.get() instanceof BundleModel);
    return (ILiveAppFragmentAction) BundleRouter.<LiveActionRouter>getActionRouter("live").getFragmentAction();
  }

  /** Agrees to the privacy hint and logs in (once: the app keeps both), then starts to the main screen. */
  private static MainActivity startMainAfterLogin() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Unlike the scan test, this path assumes the policy fragment is present whenever no one is
    // logged in. Its getView call fails otherwise.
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
    // Window focus is given to the activity so that it behaves as one showing in the foreground
    // before fragments are started on it.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true).get();
    idle(2);
    return main;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
    for (Fragment fragment : manager.getFragments()) {
      // Depth first, this returns the first instance even if its view is not created yet. Callers
      // therefore check getView themselves.
      Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }

  private static View clickable(View view) {
    // Walks up the parent chain until a view with click listeners turns up. It returns null once
    // the parent is no longer a View, at the root.
    while (view != null && !view.hasOnClickListeners()) {
      view = view.getParent() instanceof View ? (View) view.getParent() : null;
    }
    return view;
  }

  private static View withText(View view, String text) {
    // isShown needs the view and all of its ancestors to be visible. The match is a substring
    // match, unlike findText in the recharge test.
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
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

  private static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  private static void idleUntil(BooleanSupplier done) throws InterruptedException {
    // At most 400 rounds, each moving looper time by 50 ms and sleeping 20 ms of real time. That
    // is about 20 s of simulated time and at least 8 s of real time before the final check fails.
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
