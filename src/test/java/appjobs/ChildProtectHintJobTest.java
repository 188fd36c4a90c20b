/*
 * Drives the minor-mode hint end to end under Robolectric. Each test logs in, starts the main
 * screen, hands it a msg_type 386 link through openLink, and waits in showingHint until the dialog
 * is attached and showing. The first test checks the hint's text, the page argument taken from the
 * link's id, its one clickable privacy link and the web screen that link starts, then closes the
 * hint. The second test sends a second link in the same run and expects no dialog. The @Before
 * reset keeps the shown mark from one test out of the next test in the same JVM.
 */
package appjobs;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.openLink;
import static appjobs.MainScreenStart.settle;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.core.ChildProtectPreview;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.web.WebActivity;
import com.obratec.ting.android.host.fragment.other.ChildProtectDialogFragment;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The minor-mode hint that a pushed page's link brings up: iting://open?msg_type=386 makes the
 * app's router (app.route.UriRouter) ask app.core.ChildProtectPreview, which shows the child
 * protection dialog over the main screen while minor mode is off, once per run of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildProtectHintJobTest {

  @Before
  public void aFreshRunOfTheApp() {
    // the hint's "shown" mark lives as long as the app's process; each test is a new run
    ChildProtectPreview.INSTANCE.reset();
  }

  @Test
  public void aPushedPagesLinkShowsTheMinorModeHintWhosePrivacyLinkOpensThePolicyPage() throws Exception {
    ActivityController<MainActivity> controller = startMainAfterLogin();
    MainActivity main = controller.get();
    openLink(controller, "iting://open?msg_type=386&id=4021");
    ChildProtectDialogFragment hint = showingHint(main);

    TextView content = hint.getView().findViewById(R.id.host_tv_content);
    assertTrue(content.getText().toString(), content.getText().toString().startsWith("为呵护青少年健康成长"));
    // The page argument is "push_" followed by the link's id, so id=4021 gives push_4021.
    assertEquals("push_4021", hint.getArguments().getString("currPage"));
    ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickableSpan.class);
    assertEquals(1, links.length);
    // The span's start and end bound the exact clickable text, so this checks that only the policy
    // title is a link.
    assertEquals("《隐私政策》", content.getText().subSequence(
        ((Spanned) content.getText()).getSpanStart(links[0]), ((Spanned) content.getText()).getSpanEnd(links[0])).toString());

    // Draining the started-activity queue here means the next read returns only what the span's
    // click starts.
    while (shadowOf(main).getNextStartedActivity() != null) {
      // what the main screen opened by itself on its start
    }
    links[0].onClick(content);
    Intent page = shadowOf(main).getNextStartedActivity();
    assertNotNull("the policy link opens the web screen", page);
    assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
    assertEquals(ServerUrlConfig.getInstanse().getPrivacyRule(), page.getStringExtra("extra_url"));

    // The dismissal runs as a fragment transaction on the main looper, so idle(1) must come before
    // the hint is looked up again.
    hint.getView().findViewById(R.id.host_btn_know).performClick();
    idle(1);
    assertNull("知道了 closes the hint", find(main.getSupportFragmentManager(), ChildProtectDialogFragment.class));
  }

  @Test
  public void theHintShowsOnlyOnceInARunOfTheApp() throws Exception {
    ActivityController<MainActivity> controller = startMainAfterLogin();
    MainActivity main = controller.get();
    openLink(controller, "iting://open?msg_type=386&id=1");
    showingHint(main).getView().findViewById(R.id.host_btn_know).performClick();
    idle(1);

    openLink(controller, "iting://open?msg_type=386&id=2");
    // Absence can only be checked after a fixed wait, because idleUntil would return at once on a
    // condition that is already true.
    settle(3000);
    assertNull("a second pushed page brings no second hint",
        find(main.getSupportFragmentManager(), ChildProtectDialogFragment.class));
  }

  /**
   * This waits for a view, a dialog and isShowing, so the callers' findViewById calls never meet a
   * null view; idleUntil fails with "timed out" after about 500 rounds of 20 ms.
   */
  private static ChildProtectDialogFragment showingHint(MainActivity main) throws InterruptedException {
    idleUntil(() -> {
      ChildProtectDialogFragment hint = find(main.getSupportFragmentManager(), ChildProtectDialogFragment.class);
      return hint != null && hint.getView() != null && hint.getDialog() != null && hint.getDialog().isShowing();
    });
    ChildProtectDialogFragment hint = find(main.getSupportFragmentManager(), ChildProtectDialogFragment.class);
    assertEquals(View.VISIBLE, hint.getView().findViewById(R.id.host_btn_set).getVisibility());
    return hint;
  }
}
