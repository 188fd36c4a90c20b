/*
 * Drives an SMS login on the guide login screen for a number the local PassportServer holds as
 * frozen, and checks that the refusal ends in the unlock dialog rather than a login. setUp points
 * PassportUrls' static baseUrl at the server through GuideLoginJobTest's reflection helper, and
 * tearDown restores it. The test taps login, accepts the agreement dialog and waits for the code
 * field. It then types the code the server issued and waits for UnlockDialog, then taps its
 * button.
 */
package login;

import static login.GuideLoginJobTest.baseUrlField;
import static login.GuideLoginJobTest.idle;
import static login.GuideLoginJobTest.openGuideLogin;
import static login.GuideLoginJobTest.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.login2.UnlockDialog;
import standin.passport.PassportServer;

/**
 * A frozen account's SMS login on the guide login: the passport refuses it with the code that
 * asks to unlock (20000), the unlock dialog shows the server's words, and its button opens the
 * WeChat customer service, which tells that no WeChat is installed here.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockDialogJobTest {
    private static final String MOBILE = "13800000000";

    private PassportServer server;
    private String savedBaseUrl;

    @Before
    public void setUp() throws Exception {
        server = new PassportServer();
        server.start();
        // The number is frozen and never given a password, because the screen path taken here is
        // SMS only.
        server.freeze(MOBILE);
        savedBaseUrl = (String) baseUrlField().get(null);
        baseUrlField().set(null, server.baseUrl());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        baseUrlField().set(null, savedBaseUrl);
    }

    @Test
    public void aFrozenAccountsLoginShowsTheUnlockDialogWhoseButtonOpensCustomerService() {
        FragmentActivity login = openGuideLogin();
        ((EditText) login.findViewById(R.id.login_username)).setText(MOBILE);
        login.findViewById(R.id.login_login).performClick();
        idle(1);
        // The first tap raises the agreement dialog, and accepting it is what lets the code
        // request go out.
        ShadowDialog.getLatestDialog().findViewById(R.id.login_ok).performClick();
        // The code field appears only after the server has answered the send. The loop waits for
        // it for at most 50 rounds of waitForServer.
        for (int i = 0; i < 50 && login.findViewById(R.id.login_verification_code1) == null; i++) {
            waitForServer();
        }
        ViewGroup code = login.findViewById(R.id.login_verification_code1);
        ((EditText) code.getChildAt(0)).setText(server.smsCode(MOBILE));
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof UnlockDialog); i++) {
            waitForServer();
        }
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue("the unlock dialog shows", unlock instanceof UnlockDialog);
        assertTrue(unlock.isShowing());
        // The title masks the middle of 13800000000, keeping the first three and last four digits
        // as 138****0000.
        assertEquals("账号138****0000已被冻结",
                ((TextView) unlock.findViewById(R.id.login_title)).getText().toString());
        assertFalse(UserInfoManager.isLoggedIn());

        unlock.findViewById(R.id.login_ok).performClick();
        idle(1);
        assertFalse(unlock.isShowing());
        // Tapping the button closes the dialog first. The toast then shows that opening customer
        // service failed because the client is absent.
        assertTrue(ShadowToast.showedToast("未安装微信客户端"));
    }
}
