package host;

import static host.LargeScreenTabsJobTest.idle;
import static host.LargeScreenTabsJobTest.shown;
import static host.LargeScreenTabsJobTest.startMainAfterLogin;
import static login.PasswordLoginJobTest.MOBILE;
import static login.PasswordLoginJobTest.signInWithPassword;
import static login.PasswordLoginJobTest.startPassport;
import static login.PasswordLoginJobTest.stopPassport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import login.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.passport.PassportServer;

/**
 * On a tablet's screen: the mine tab's page shows who is signed in, a logout clears it,
 * and signed out, a tap on the mine tab opens the login screen (as MainActivity.onCheckedChanged
 * does); a password sign-in there (the passport stand-in, stubs/standin/passport) brings the
 * signed-in state back to the mine page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LargeScreenTabsJobTest.TABLET)
public class LargeScreenMineLoginJobTest {
  private static final String SIGN_IN = "立即登录";

  private PassportServer server;

  @Before
  public void setUp() throws Exception {
    server = startPassport();
  }

  @After
  public void tearDown() throws Exception {
    stopPassport(server);
  }

  @Test
  public void theMinePageShowsTheUserLogoutClearsItAndTheMineTabSignsInAgain() throws Exception {
    MainActivity main = startMainAfterLogin();
    main.findViewById(R.id.tab_myspace_and_listen).performClick();
    idle(2);
    View mine = shown(main).getView();
    assertEquals("u", text(mine, R.id.live_mine_username_tv));
    assertEquals("ID 1001", text(mine, R.id.live_mine_user_id_tv));

    // the logout that the settings page starts
    AtomicBoolean done = new AtomicBoolean();
    UserInfoManager.logoutWithCallback(main, () -> done.set(true));
    for (int i = 0; i < 50 && !done.get(); i++) {
      waitForServer();
    }
    assertTrue("the logout finishes", done.get());
    assertEquals(SIGN_IN, text(mine, R.id.live_mine_username_tv));
    assertEquals(View.GONE, mine.findViewById(R.id.live_mine_user_id_tv).getVisibility());

    // signed out, a tap on the mine tab opens the login screen
    main.findViewById(R.id.tab_home_page).performClick();
    idle(2);
    while (shadowOf(main).getNextStartedActivity() != null) {
      // what the main screen opened before
    }
    main.findViewById(R.id.tab_myspace_and_listen).performClick();
    idle(1);
    Intent next = shadowOf(main).getNextStartedActivity();
    assertNotNull("the mine tab asks for a login", next);
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    View mineAgain = shown(main).getView();
    assertEquals(SIGN_IN, text(mineAgain, R.id.live_mine_username_tv));

    // the password page of that login screen signs in
    FragmentActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    idle(5);
    signInWithPassword(login);
    String signedIn = "ID " + server.uidOf(MOBILE);
    for (int i = 0; i < 50 && !signedIn.equals(text(mineAgain, R.id.live_mine_user_id_tv)); i++) {
      waitForServer();
    }
    assertTrue("the login screen closes", login.isFinishing());
    assertEquals(signedIn, text(mineAgain, R.id.live_mine_user_id_tv));
    assertEquals(View.VISIBLE, mineAgain.findViewById(R.id.live_mine_user_id_tv).getVisibility());
    assertNotEquals(SIGN_IN, text(mineAgain, R.id.live_mine_username_tv));
  }

  private static String text(View root, int id) {
    return String.valueOf(((TextView) root.findViewById(id)).getText());
  }

  private static void waitForServer() throws InterruptedException {
    Thread.sleep(100);
    idle(1);
  }
}
