/*
 * Robolectric tests that install the host's bundles by name and check what their routers hand out.
 * Each install test goes through install, which starts BundleRouter.getActionByCallback and drives
 * the main looper until one of the two callbacks records a result. The test then asks
 * BundleRouter.getActionRouter for that bundle's router and checks the classes its actions return.
 * The live test also reads LiveRouter's static getters, which it expects installing the live
 * bundle to have filled.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import app.live.ids2.LiveAnchorNavigator;
import app.live.res4.LiveHomeNavigator;
import app.router.BundleRouter;

import com.obratec.ting.android.calravio.CalraVioRouteImpl;
import com.obratec.ting.android.chat.fragment.notice.NoticeFragment;
import com.obratec.ting.android.dynamic.fragment.DynamicListFragment;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.ChatActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LoginActionRouter;
import com.obratec.ting.android.live.hall.HallActionImpl;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import app.live.ids.IxbeVexDelegate;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.main.ReportFragment;
import com.obratec.ting.android.main.manager.MainActionImpl;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host loads its built-in bundles by name through Configure and BundleRouter. */
@RunWith(RobolectricTestRunner.class)
public class BundleLoadJobTest {

  /**
   * Returns the BundleModel on success, the Throwable on a local install error, or null if neither
   * callback fired within the polling bound. Callers assert on the type and put the result in the
   * message, so a failure prints whichever value came back.
   */
  private static Object install(String name) throws InterruptedException {
    // The holder is written by a callback and read by the polling loop, so an atomic reference
    // keeps the written value visible whichever thread the callback runs on.
    AtomicReference<Object> result = new AtomicReference<>();
    BundleRouter.getActionByCallback(name, new BundleRouter.InstallCallback() {
      @Override
      public void onInstallSuccess(BundleModel bundleModel) {
        result.set(bundleModel);
      }

      @Override
      public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
        result.set(e);
      }
    });
    // Polls at most 1500 rounds of 20 ms sleep, about 30 seconds plus idle time, and stops at the
    // first non-null result. Idling runs work posted to Robolectric's paused main looper, which
    // runs only when the test idles it.
    for (int i = 0; i < 1500 && result.get() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    return result.get();
  }

  @Test
  public void loginBundleLoadsFromClasspathAndHandsOutItsRouter() throws Exception {
    Object result = install("login");
    assertTrue("installed: " + result, result instanceof BundleModel);
    LoginActionRouter router = BundleRouter.getActionRouter("login");
    assertNotNull(router);
    assertNotNull(router.getFragmentAction());
  }

  @Test
  public void chatBundleLoadsAndMakesItsNoticesPage() throws Exception {
    Object result = install("chat");
    assertTrue("installed: " + result, result instanceof BundleModel);
    ChatActionRouter router = BundleRouter.getActionRouter("chat");
    // In the chat bundle's fragment action, the fragment id 2014 must map to the notices page.
    assertTrue(router.getFragmentAction().newFragmentByFid(2014) instanceof NoticeFragment);
  }

  @Test
  public void mainBundleLoadsAndItsRoutersHandOutItsScreens() throws Exception {
    Object result = install("main");
    assertTrue("installed: " + result, result instanceof BundleModel);
    MainActionRouter router = BundleRouter.getActionRouter("main");
    assertTrue(router.getFragmentAction().newReportFragment(new Bundle()) instanceof ReportFragment);
    // assertSame compares the Class objects, so the main activity action must return LoginActivity
    // itself, not a subclass.
    assertSame(LoginActivity.class, router.getMainActivityAction().getLoginActivity());
    assertTrue(router.getFunctionAction() instanceof MainActionImpl);
  }

  @Test
  public void liveBundleLoadsAndItsComponentApplicationsRegisterTheirActions() throws Exception {
    Object result = install("live");
    assertTrue("installed: " + result, result instanceof BundleModel);
    LiveActionRouter router = BundleRouter.getActionRouter("live");
    // LiveApplication's own fragment action replaces the base one and opens the feed
    assertTrue(((ILiveAppFragmentAction) router.getFragmentAction()).newDynamicListFragment()
        instanceof DynamicListFragment);
    assertNotNull(router.getFunctionAction());
    // each component that LiveRouterActionUtil names registers its action on LiveRouter
    assertTrue(LiveRouter.getLamiaAction() instanceof CalraVioRouteImpl);
    assertTrue(LiveRouter.getNewAnchorAction() instanceof LiveAnchorNavigator);
    assertTrue(LiveRouter.getHomeAction() instanceof LiveHomeNavigator);
    assertTrue(LiveRouter.getCourseAction() instanceof IxbeVexDelegate);
    assertTrue(LiveRouter.getHallAction() instanceof HallActionImpl);
  }

  @Test
  public void unknownBundleNameIsNotInstalled() throws Exception {
    // No install is attempted here: the lookup of a name the host does not know must return null.
    assertNull(BundleRouter.getActionRouter("no-such-bundle"));
  }
}
