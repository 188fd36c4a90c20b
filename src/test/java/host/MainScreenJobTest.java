/*
 * Robolectric test of the path from a second launch to the main screen, and of the main screen's
 * exit on back presses. The first launch agrees to the privacy hint and records a login through
 * LoginUtil.handleLoginSuccess. A second PrivacyHintActivity built from the same launch intent is
 * then expected to start MainActivity, which start picks up. Of two back presses that follow, the
 * first must show the press-again toast and the second must start a home-category intent.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

import java.time.Duration;

import login.LoginUtil;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen, which the launcher opens once a login was made, and its exit rule. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {

  @Test
  public void afterALoginTheStartOpensTheMainScreenAndTwoBackPressesLeave() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(1);
    hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
        .findViewById(R.id.host_btn_agree).performClick();
    idle(2);
    LoginInfoModelNew user = new LoginInfoModelNew();
    user.fromJSON(new JSONObject("{\"uid\":1001,\"token\":\"t1\",\"mNickname\":\"u\"}"));
    // Records the login against the hint activity with a user parsed from JSON (uid 1001), so the
    // next launch sees a signed-in state.
    LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
    idle(1);

    // Uses the same launch intent as the first start; this time the hint activity is expected to
    // go on to the main screen, which start checks.
    PrivacyHintActivity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(2);
    MainActivity main = start(MainActivity.class, again);
    assertFalse("the main screen stays", main.isFinishing());
    assertEquals(View.VISIBLE, main.findViewById(R.id.rg_tabs).getVisibility());

    main.onBackPressed();
    idle(1);
    // The toast's view may be a layout, so findText searches it for its first TextView.
    assertEquals(main.getString(R.string.host_press_again_to_exit_to_launcher),
        findText(ShadowToast.getLatestToast().getView()).getText().toString());
    // There is no idle before the second press, so the looper's clock has not moved and the press
    // falls within the two-second window.
    main.onBackPressed();
    Intent home = shadowOf(main).getNextStartedActivity();
    assertNotNull("a second press within two seconds leaves to the launcher", home);
    // Only the first category is checked; it must be the home category, which sends the user to
    // the launcher.
    assertEquals(Intent.CATEGORY_HOME, home.getCategories().iterator().next());
  }

  /**
   * Pops the next activity that from started, asserts it is of the given type, builds and sets it
   * up, then idles two seconds so its posted start-up work runs.
   */
  static <T extends Activity> T start(Class<T> type, Activity from) {
    Intent next = shadowOf(from).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(type.getName(), next.getComponent().getClassName());
    T activity = Robolectric.buildActivity(type, next).setup().get();
    idle(2);
    return activity;
  }

  /**
   * Advances the paused main looper's clock by the given seconds, running every task that comes
   * due.
   */
  static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /**
   * Searches depth-first: returns the view itself if it is a TextView, otherwise the first
   * TextView found among its children in order, or null when there is none.
   */
  private static TextView findText(View view) {
    if (view instanceof TextView) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView text = findText(((ViewGroup) view).getChildAt(i));
        if (text != null) {
          return text;
        }
      }
    }
    return null;
  }
}
