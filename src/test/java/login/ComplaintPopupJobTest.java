/*
 * From a logged-in main screen, a login link is delivered as a new intent. The test then drains
 * started activities until the half-screen SMS login intent appears and builds that activity from
 * it. Its help button must show a ComplaintPopup, and a click on the popup's second button must
 * start a view intent carrying the forgot-password link. Before each step, the queue of started
 * activities is emptied, so that getNextStartedActivity returns only what the step itself started.
 */
package login;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.startMainAfterLogin;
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

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.SmsLoginDialogActivity;
import com.obratec.ting.android.login.fragment.SmsLoginFragment;

import java.time.Duration;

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
        ActivityController<MainActivity> controller = startMainAfterLogin();
        MainActivity main = controller.get();
        // Each call removes one recorded start, so the empty loop runs until none is left.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened by itself on its start
        }
        // newIntent hands the link to the running main activity as a new intent instead of
        // starting another one.
        controller.newIntent(MainActivity.getMainActivityIntent(main)
                .setData(Uri.parse("iting://open?msg_type=21&type=2")));
        Intent half = null;
        // Up to 100 rounds of about 100 ms each; other activities started meanwhile are read and
        // passed over.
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
        // The application shadow records the latest popup window from any activity.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue("the complaint popup shows", popup instanceof ComplaintPopup);
        assertTrue(popup.isShowing());
        TextView forgot = popup.getContentView().findViewById(R.id.main_btn_2);
        assertEquals(app.getString(R.string.login_complaint_forget_password), forgot.getText().toString());

        // Clears starts recorded on the application, so the next one read is the one started by
        // the click.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what was started before
        }
        forgot.performClick();
        idleMs(500);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the forgot-password link is opened", opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("iting://open?msg_type=94&bundle=account&pageName=forgetPassword",
                opened.getData().toString());
    }

    /**
     * Sleeps at most 100 ms of real time, then advances the looper by the full amount:
     * idleMs(2000) sleeps 100 ms and runs 2 s of looper time.
     */
    private static void idleMs(long millis) {
        try {
            Thread.sleep(Math.min(millis, 100));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
