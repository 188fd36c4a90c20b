/*
 * Robolectric tests of the host's start. The first test follows the manifest's launch intent to
 * PrivacyHintActivity, clicks agree in its privacy dialog and checks that the next started
 * activity is LoginActivity. The second test runs more start tasks than MultiAsyncTaskUtil's pool
 * has core threads, then checks that the call returns with each task run once.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;

import app.support2.MultiAsyncTaskUtil;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host's start: the Application the manifest names, the launcher and its privacy step. */
@RunWith(RobolectricTestRunner.class)
public class HostStartJobTest {

  @Test
  public void firstStartAsksForPrivacyAgreementThenOpensGuideLogin() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    // The launch intent is resolved from the manifest, so this checks which activity the launcher
    // entry points at.
    assertEquals(PrivacyHintActivity.class.getName(), launch.getComponent().getClassName());
    PrivacyHintActivity activity =
        Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    // Runs work still queued on the paused main looper before the dialog is looked up by its tag.
    shadowOf(Looper.getMainLooper()).idle();

    Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy");
    assertNotNull("the first start shows the privacy dialog", dialog);
    View agree = dialog.getView().findViewById(R.id.host_btn_agree);
    agree.performClick();
    // Advancing the looper's clock by two seconds also runs delayed posts, which the start of the
    // next activity may depend on.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

    // getNextStartedActivity pops the intent the activity started; null would mean the agree click
    // started nothing.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertNotNull("agreeing goes on", next);
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
  }

  // Start tasks run together all finish and the call returns, even past the pool's thread count.
  @Test
  public void concurrentStartTasksReturnWhenTheyOutnumberThePoolThreads() throws Exception {
    AtomicInteger ran = new AtomicInteger();
    // Uses two more tasks than core threads, for example 6 tasks for a core size of 4, so some
    // tasks must wait for a free thread.
    Runnable[] tasks = new Runnable[MultiAsyncTaskUtil.executor.getCorePoolSize() + 2];
    Arrays.fill(tasks, (Runnable) ran::incrementAndGet);
    // A bounded wait: the call swallows the interrupt that a JUnit timeout sends.
    ExecutorService caller = Executors.newSingleThreadExecutor();
    // Running the call on its own thread lets get bound the wait at 20 seconds. A timeout there
    // fails the test instead of hanging it.
    caller.submit(() -> MultiAsyncTaskUtil.runTasksConcurrently("HostStartJobTest_tasks", tasks))
        .get(20, TimeUnit.SECONDS);
    caller.shutdown();
    // Each task increments the counter once, so the count equals the array length only if every
    // task ran.
    assertEquals(tasks.length, ran.get());
  }
}
