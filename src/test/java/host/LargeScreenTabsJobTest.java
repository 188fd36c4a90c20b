package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.app.AppHomePageFragmentImpl;
import com.obratec.ting.android.live.app.chat.LiveAppChatListFragment;
import com.obratec.ting.android.live.app.mine.MyHomeFragment;

import java.time.Duration;

import login.LoginUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * On a tablet's screen (one that DeviceUtil.isLargeScreenDevice counts as large: an xlarge layout,
 * 800x1280 dp at mdpi), on the first start, the main screen's bottom tabs each show their page
 * when tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LargeScreenTabsJobTest.TABLET)
public class LargeScreenTabsJobTest {

  static final String TABLET = "w800dp-h1280dp-xlarge-port-mdpi";

  @Test
  public void onALargeScreenATapOnEachBottomTabShowsItsPage() throws Exception {
    MainActivity main = startMainAfterLogin();
    assertTrue("the home page shows first", shown(main) instanceof AppHomePageFragmentImpl);

    main.findViewById(R.id.tab_message).performClick();
    idle(2);
    assertTrue("the message tab shows the chat list", shown(main) instanceof LiveAppChatListFragment);

    main.findViewById(R.id.tab_myspace_and_listen).performClick();
    idle(2);
    assertTrue("the mine tab shows the mine page", shown(main) instanceof MyHomeFragment);
    assertNotNull(shown(main).getView().findViewById(R.id.live_mine_username_tv));

    main.findViewById(R.id.tab_home_page).performClick();
    idle(2);
    assertTrue("the home tab shows the home page again", shown(main) instanceof AppHomePageFragmentImpl);
  }

  /**
   * The first start: the user agrees to the privacy hint, which opens the guide login; a login is
   * made there (handed on as the login pages do) and the login page opens the main screen. The
   * privacy dialog has rescaled the display metrics to a 360 dp wide design (AdaptHelper) for
   * the rest of this process, so the main screen starts with the rescaled metrics.
   */
  static MainActivity startMainAfterLogin() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(1);
    hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
        .findViewById(R.id.host_btn_agree).performClick();
    idle(2);
    Intent guide = shadowOf(hint).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), guide.getComponent().getClassName());
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, guide).setup().get();
    idle(2);
    LoginInfoModelNew user = new LoginInfoModelNew();
    user.fromJSON(new JSONObject("{\"uid\":1001,\"token\":\"t1\",\"mNickname\":\"u\"}"));
    LoginUtil.handleLoginSuccess(login, user, 1, null, null);
    login.openMainActivity();
    idle(1);

    Intent next = shadowOf(login).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    idle(3);
    return main;
  }

  /** The tab page that shows in the main screen's fragment container. */
  static Fragment shown(MainActivity main) {
    Fragment found = null;
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      if (fragment.isVisible() && fragment.getId() == R.id.fragment_container) {
        assertTrue("one page shows at a time", found == null);
        found = fragment;
      }
    }
    assertNotNull("a page shows", found);
    return found;
  }

  static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }
}
