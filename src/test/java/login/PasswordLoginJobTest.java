package login;

import static login.GuideLoginJobTest.baseUrlField;
import static login.GuideLoginJobTest.idle;
import static login.GuideLoginJobTest.openGuideLogin;
import static login.GuideLoginJobTest.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.login.fragment.LoginFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.passport.PassportServer;

/**
 * The password page that the guide login opens, the logout after it, and the mine tab that asks
 * for a login again.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginJobTest {
    public static final String MOBILE = "13800000000";
    private static final String PASSWORD = "secret-1";
    private static String savedBaseUrl;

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
    public void aPasswordSignsInLogoutSignsOutAndTheMineTabAsksAgain() throws Exception {
        FragmentActivity login = openGuideLogin();
        signInWithPassword(login);
        Intent main = null;
        for (int i = 0; i < 50 && main == null; i++) {
            waitForServer();
            main = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(server.uidOf(MOBILE), UserInfoManager.getUid2());

        // the logout that the settings page and the web bridge start
        AtomicBoolean done = new AtomicBoolean();
        UserInfoManager.logoutWithCallback(login, () -> done.set(true));
        for (int i = 0; i < 50 && !done.get(); i++) {
            waitForServer();
        }
        assertTrue("the logout finishes", done.get());
        assertFalse(UserInfoManager.isLoggedIn());

        // signed out, the main screen's mine tab asks for a login again
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(2);
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // what the main screen opened by itself on its start
        }
        screen.findViewById(R.id.tab_myspace_and_listen).performClick();
        Intent again = null;
        for (int i = 0; i < 50 && again == null; i++) {
            waitForServer();
            again = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("the mine tab asks for a login", again);
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
    }

    /** The passport stand-in with the account, where PassportUrls points until stopPassport. */
    public static PassportServer startPassport() throws Exception {
        PassportServer server = new PassportServer();
        server.start();
        server.addAccount(MOBILE, PASSWORD);
        savedBaseUrl = (String) baseUrlField().get(null);
        baseUrlField().set(null, server.baseUrl());
        return server;
    }

    public static void stopPassport(PassportServer server) throws Exception {
        server.stop();
        baseUrlField().set(null, savedBaseUrl);
    }

    /** On the login screen: its password page, the account's number and password, the sign-in. */
    public static void signInWithPassword(FragmentActivity login) throws Exception {
        login.findViewById(R.id.password_login_ll).performClick();
        idle(2);
        View page = null;
        for (androidx.fragment.app.Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoginFragment) {
                page = fragment.getView();
            }
        }
        assertNotNull("the password page opens", page);
        ((EditText) page.findViewById(R.id.login_username)).setText(MOBILE);
        ((EditText) page.findViewById(R.id.login_password)).setText(PASSWORD);
        page.findViewById(R.id.login_login).performClick();
        idle(1);
        // the agreement is asked for first; the user reads it (the page drops a second tap on its
        // button within 600 ms, by the wall clock)
        Thread.sleep(700);
        ShadowDialog.getLatestDialog().findViewById(R.id.login_ok).performClick();
    }
}
