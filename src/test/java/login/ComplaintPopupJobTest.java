package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.activity.SmsLoginDialogActivity;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.login.fragment.SmsLoginFragment;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.login2.ComplaintPopup;

/**
 * The half-screen SMS login that a login link (iting msg_type 21, type 2) opens from the main
 * screen: its help button shows the complaint popup, whose "forgot password" choice opens the
 * account bundle's forgot-password page through the app's own link.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintPopupJobTest {

    @Test
    public void theHelpButtonShowsThePopupWhoseForgotPasswordOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened by itself on its start
        }
        controller.newIntent(MainActivity.getMainActivityIntent(main)
                .setData(Uri.parse("iting://open?msg_type=21&type=2")));
        Intent half = null;
        for (int i = 0; i < 100 && half == null; i++) {
            idleMs(100);
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && SmsLoginDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                half = next;
            }
        }
        assertNotNull("the link opens the half-screen login", half);
        assertEquals(19, half.getIntExtra("login_by", 0));

        SmsLoginDialogActivity dialog = Robolectric.buildActivity(SmsLoginDialogActivity.class, half).setup().get();
        idleMs(2000);
        SmsLoginFragment page = find(dialog.getSupportFragmentManager(), SmsLoginFragment.class);
        assertNotNull("the SMS login page shows", page);
        page.getView().findViewById(R.id.login_sms_help_btn).performClick();
        idleMs(500);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue("the complaint popup shows", popup instanceof ComplaintPopup);
        assertTrue(popup.isShowing());
        TextView forgot = popup.getContentView().findViewById(R.id.main_btn_2);
        assertEquals(app.getString(R.string.login_complaint_forget_password), forgot.getText().toString());

        while (shadowOf(app).getNextStartedActivity() != null) {
            // what was started before
        }
        forgot.performClick();
        idleMs(500);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the forgot-password link is opened", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("iting://open?msg_type=14&url=iting://open?msg_type=94&bundle=account&pageName=forgetPassword",
                opened.getData().toString());
    }

    /** Agrees to the privacy hint, signs in, and starts the app again to its main screen. */
    private static ActivityController<MainActivity> startMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
        idleMs(1000);
        hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
                .findViewById(R.id.host_btn_agree).performClick();
        idleMs(2000);
        LoginInfoModelNew user = new LoginInfoModelNew();
        user.fromJSON(new JSONObject("{\"uid\":1001,\"token\":\"t1\",\"mNickname\":\"u\"}"));
        LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
        idleMs(1000);
        PrivacyHintActivity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
        idleMs(2000);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        idleMs(3000);
        return controller;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    private static void idleMs(long millis) {
        try {
            Thread.sleep(Math.min(millis, 100));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
