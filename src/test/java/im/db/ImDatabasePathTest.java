package im.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import app.imdb.ImDatabaseHelper;
import app.imdb.ImSharedPrefs;
import envswitch.EnvSwitchReceiver;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM database's place: each logged-in user and each server environment get their own
 * database folder, and without a current user no database is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ImDatabasePathTest {

  @After
  public void tearDown() {
    EnvSwitchReceiver.switchEnvironment(1);
  }

  @Test
  public void eachUserAndEnvironmentHasItsOwnDatabaseFolder() {
    Context context = RuntimeEnvironment.getApplication();
    ImSharedPrefs.setCurrentUserId(context, 42L);
    String production = ImDatabaseHelper.getDatabasePath(context);
    EnvSwitchReceiver.switchEnvironment(4);
    String test = ImDatabaseHelper.getDatabasePath(context);
    EnvSwitchReceiver.switchEnvironment(1);
    ImSharedPrefs.setCurrentUserId(context, 43L);
    String otherUser = ImDatabaseHelper.getDatabasePath(context);

    assertTrue(production.startsWith(context.getFilesDir().getAbsolutePath()));
    assertEquals(production + "/test", test);
    assertNotEquals(production, otherUser);
  }

  @Test
  public void noDatabaseWithoutCurrentUser() {
    Context context = RuntimeEnvironment.getApplication();
    ImSharedPrefs.clear(context);
    try {
      ImDatabaseHelper.getDatabasePath(context);
      fail("a path without a logged-in user");
    } catch (IllegalStateException expected) {
      assertEquals("Not set current login userId", expected.getMessage());
    }
  }
}
