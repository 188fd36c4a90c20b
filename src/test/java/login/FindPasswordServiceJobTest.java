/*
 * Walks the guide login to the password page and from there to the find-password page, then taps
 * its customer-service link. No messaging client is installed in the test device, so the link can
 * only show the toast the test expects. Each page is reached by a click followed by idling the
 * looper, and each page's view is found through the activity's fragment list.
 */
package login;

import static login.GuideLoginJobTest.idle;
import static login.GuideLoginJobTest.openGuideLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.R;
import com.obratec.ting.android.login.fragment.FindPasswordFragment;
import com.obratec.ting.android.login.fragment.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The password page's "forgot password" opens the find-password page, whose customer-service
 * link opens the WeChat customer service; with no WeChat installed here, it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordServiceJobTest {

    @Test
    public void forgotPasswordsCustomerServiceAsksForWeChat() {
        FragmentActivity login = openGuideLogin();
        // Switches the guide login to the password page.
        login.findViewById(R.id.password_login_ll).performClick();
        idle(2);
        View page = find(login, LoginFragment.class);
        assertNotNull("the password page opens", page);
        page.findViewById(R.id.login_forget_password).performClick();
        idle(2);
        View find = find(login, FindPasswordFragment.class);
        assertNotNull("the find-password page opens", find);
        find.findViewById(R.id.login_connect_service_tv).performClick();
        idle(1);
        assertTrue(ShadowToast.showedToast("未安装微信客户端"));
    }

    /**
     * Returns the view of the first fragment of that type, or null when none is added; the null is
     * what the page assertions check.
     */
    private static View find(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }
}
