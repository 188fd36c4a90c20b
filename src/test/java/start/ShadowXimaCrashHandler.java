package start;

import android.content.Context;
import android.os.XimaCrashHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test harness, not app code: XimaCrashHandler.init posts a runnable that re-enters Looper.loop()
 * on the main thread to catch UI exceptions. Robolectric's paused main looper cannot run a nested
 * loop (the test thread is the main thread, and the nested loop never returns), so under the tests
 * init leaves the main loop as it is; uncaught exceptions reach the test instead.
 */
@Implements(XimaCrashHandler.class)
public class ShadowXimaCrashHandler {

  @Implementation
  protected void init(Context ctx) {
  }
}
