package appjobs;

import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.openLink;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import app.fragment2.TabFragmentManager;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.web.WebActivity;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Links that the app's router (app.route.UriRouter) answers itself, from the main screen: an
 * activity link (msg_type 19) opens the activity's page, on the activities server, in the web
 * screen, also when it is tapped outside the app (a VIEW intent, to the activity that the manifest
 * gives it to); a settings link (msg_type 132) opens the system's list of apps
 * (app.stats2.IntentUtil); a concern link (msg_type 160) goes back to the home tab; a link of a
 * type this version does not know opens its url there, or,
 * with no url, asks the user to upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterLinksJobTest {

  @Test
  public void anActivityLinkOpensTheActivitysTrackPageInTheWebScreen() throws Exception {
    ActivityController<MainActivity> controller = startMainAfterLogin();
    drain(controller.get());
    openLink(controller, "iting://open?msg_type=19&act_id=3305&track_id=77812");
    Intent page = nextStarted(controller.get());
    assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
    assertEquals(ServerUrlConfig.getInstanse().getActivitiesHost() + "activity-web/activity/3305/detail/77812",
        page.getStringExtra("extra_url"));
  }

  @Test
  public void aTappedActivityLinkStartsTheAppOnTheActivitysTrackPage() throws Exception {
    startMainAfterLogin();
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iting://open?msg_type=19&act_id=5511&track_id=9922"));
    ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager()
        .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
    Activity started = Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity.class),
        link.setClassName(target.packageName, target.name)).setup().get();
    Intent page = nextStarted(started);
    assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
    assertEquals(ServerUrlConfig.getInstanse().getActivitiesHost() + "activity-web/activity/5511/detail/9922",
        page.getStringExtra("extra_url"));
  }

  @Test
  public void aSettingsLinkOpensTheSystemsListOfApps() throws Exception {
    ActivityController<MainActivity> controller = startMainAfterLogin();
    drain(controller.get());
    openLink(controller, "iting://open?msg_type=132");
    Intent settings = nextStarted(controller.get(), Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
    assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }

  @Test
  public void anUnknownLinkTypeOpensItsUrlOrWithoutOneAsksForAnUpgrade() throws Exception {
    ActivityController<MainActivity> controller = startMainAfterLogin();
    drain(controller.get());
    openLink(controller, "iting://open?msg_type=98765&url=https%3A%2F%2Fm.mainsite.example%2Fnew-feature");
    Intent page = nextStarted(controller.get());
    assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
    assertEquals("https://m.mainsite.example/new-feature", page.getStringExtra("extra_url"));

    openLink(controller, "iting://open?msg_type=98765");
    idleUntil(() -> ShadowToast.showedToast("发现新功能哦，请升级App"));
    assertNull("nothing opens", shadowOf(controller.get()).getNextStartedActivity());
  }

  // a concern-tab link (msg_type 160) takes the user from another tab back to the home tab, with no upgrade toast
  @Test
  public void aConcernLinkOpensTheHomeTab() throws Exception {
    ActivityController<MainActivity> controller = startMainAfterLogin();
    drain(controller.get());
    controller.get().findViewById(TabFragmentManager.myspaceTabId).performClick();
    idleUntil(() -> controller.get().getTabFragmentManager().getCurrentTabId() == TabFragmentManager.myspaceTabId);
    openLink(controller, "iting://open?msg_type=160");
    idleUntil(() -> ShadowToast.showedToast("发现新功能哦，请升级App")
        || controller.get().getTabFragmentManager().getCurrentTabId() == TabFragmentManager.homePageTabId);
    assertFalse("asks for an upgrade", ShadowToast.showedToast("发现新功能哦，请升级App"));
    assertEquals(TabFragmentManager.homePageTabId, controller.get().getTabFragmentManager().getCurrentTabId());
  }

  private static void drain(MainActivity main) {
    while (shadowOf(main).getNextStartedActivity() != null) {
      // what the main screen opened by itself on its start
    }
  }

  private static Intent nextStarted(Activity main) throws InterruptedException {
    return nextStarted(main, null);
  }

  /** The next screen the main screen starts: the web screen, or the one for the given action. */
  private static Intent nextStarted(Activity main, String action) throws InterruptedException {
    AtomicReference<Intent> started = new AtomicReference<>();
    idleUntil(() -> {
      Intent next = shadowOf(main).getNextStartedActivity();
      if (next != null && (action != null ? action.equals(next.getAction())
          : next.getComponent() != null && WebActivity.class.getName().equals(next.getComponent().getClassName()))) {
        started.set(next);
      }
      return started.get() != null;
    });
    return started.get();
  }
}
