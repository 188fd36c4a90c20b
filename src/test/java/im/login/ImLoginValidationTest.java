/*
 * Calls ImLoginManager.login with an empty token and checks that the refusal arrives through
 * onError with 11002 and "Token is empty", with no success and no connection. The assertions run
 * straight after login with no waiting, so the error has to be delivered before login returns.
 */
package im.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.im.ImLoginManager;
import app.im.config.ImConnectionImpl;
import com.obratec.ting.android.im.dramero.model.IMLoginInfo;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import listener.ImCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM login's input rule: login info without a token is refused with 11002 before any
 * cs-info request or connection is made.
 */
@RunWith(RobolectricTestRunner.class)
public class ImLoginValidationTest {

  @Test
  public void loginWithoutTokenIsRefusedBeforeAnyRequest() {
    // The connection is built but never initialised; that is enough because login has to stop
    // before using it.
    ImConnectionImpl connection = new ImConnectionImpl.Builder().setName("test").build();
    ImLoginManager manager = new ImLoginManager(RuntimeEnvironment.getApplication(), connection);
    final AtomicInteger code = new AtomicInteger();
    final AtomicReference<String> message = new AtomicReference<>();
    final AtomicBoolean succeeded = new AtomicBoolean();

    // An empty string counts as a missing token.
    manager.login(new IMLoginInfo("app", 42L, "", 0L, "dev"), true, new ImCallback() {
      @Override
      public void onSuccess() {
        succeeded.set(true);
      }

      @Override
      public void onError(int errCode, String errMessage) {
        code.set(errCode);
        message.set(errMessage);
      }
    });

    assertEquals(11002, code.get());
    assertEquals("Token is empty", message.get());
    assertFalse(succeeded.get());
    assertFalse(connection.isConnected());
  }
}
