package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.loginservice.PassportUrls;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.passport.PassportServer;

/**
 * The guide login that the first start opens once the privacy hint is agreed to: a phone number,
 * the agreement, the SMS code the passport stand-in sent, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideLoginJobTest {
    /**
     * Eleven digits starting with 1, a number the login accepts, unlike "12345" below.
     */
    private static final String MOBILE = "13800000000";

    private PassportServer server;
    private String savedBaseUrl;
    private FragmentActivity login;

    @Before
    public void setUp() throws Exception {
        server = new PassportServer();
        server.start();
        savedBaseUrl = (String) baseUrlField().get(null);
        baseUrlField().set(null, server.baseUrl());
        login = openGuideLogin();
    }

    /** A first start: the privacy hint is agreed to, and the guide login that follows opens. */
    static FragmentActivity openGuideLogin() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
        idle(1);
        hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
                .findViewById(R.id.host_btn_agree).performClick();
        // After the agreement the hint activity must start LoginActivity; the guide login is built
        // from that same intent.
        idle(3);
        Intent next = shadowOf(hint).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        idle(5);
        return login;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        baseUrlField().set(null, savedBaseUrl);
    }

    @Test
    public void badNumbersAreRefusedThenTheSmsCodeSignsInAndOpensTheMainScreen() throws Exception {
        View button = login.findViewById(R.id.login_login);
        EditText phone = login.findViewById(R.id.login_username);
        button.performClick();
        idle(1);
        assertTrue(ShadowToast.showedToast("请先输入手机号"));
        phone.setText("12345");
        button.performClick();
        idle(1);
        assertTrue(ShadowToast.showedToast("手机号格式错误"));
        assertNull(server.smsCode("12345"));

        phone.setText(MOBILE);
        button.performClick();
        idle(1);
        // the agreement is asked for first
        ShadowDialog.getLatestDialog().findViewById(R.id.login_ok).performClick();
        for (int i = 0; i < 50 && login.findViewById(R.id.login_verification_code1) == null; i++) {
            waitForServer();
        }
        ViewGroup code = login.findViewById(R.id.login_verification_code1);
        assertNotNull("the code page opens once a code was sent", code);

        ((EditText) code.getChildAt(0)).setText(server.smsCode(MOBILE));
        Intent main = null;
        for (int i = 0; i < 50 && main == null; i++) {
            waitForServer();
            main = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(UserInfoManager.isLoggedIn());
        assertEquals(server.uidOf(MOBILE), UserInfoManager.getUid2());
    }

    static void waitForServer() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(1);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * getDeclaredField finds the private field and setAccessible lets it be read and written; it
     * is static, so get and set take null as the instance.
     */
    static Field baseUrlField() throws NoSuchFieldException {
        Field field = PassportUrls.class.getDeclaredField("baseUrl");
        field.setAccessible(true);
        return field;
    }
}
