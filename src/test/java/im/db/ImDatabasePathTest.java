/*
 * Checks where ImDatabaseHelper puts the IM database. The path depends on the current user id
 * stored in ImSharedPrefs and on the environment chosen through EnvSwitchReceiver, and asking for
 * it with no user throws. The last test plants a version 2 database file at that path, then checks
 * that the DAO can still store a session and read it back.
 */
package im.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import app.imdb.ImDatabaseHelper;
import app.imdb.ImMessageDao;
import app.imdb.ImSharedPrefs;
import envswitch.EnvSwitchReceiver;
import java.io.File;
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

  /**
   * Puts the environment back to 1 so each test starts where the first path here was taken.
   */
  @After
  public void tearDown() {
    EnvSwitchReceiver.switchEnvironment(1);
  }

  @Test
  public void eachUserAndEnvironmentHasItsOwnDatabaseFolder() {
    Context context = RuntimeEnvironment.getApplication();
    ImSharedPrefs.setCurrentUserId(context, 42L);
    String production = ImDatabaseHelper.getDatabasePath(context);
    // Under environment 4 the same user's path is the first path with "/test" appended, as
    // asserted below.
    EnvSwitchReceiver.switchEnvironment(4);
    String test = ImDatabaseHelper.getDatabasePath(context);
    EnvSwitchReceiver.switchEnvironment(1);
    // Back on environment 1, a different user id gives a different path.
    ImSharedPrefs.setCurrentUserId(context, 43L);
    String otherUser = ImDatabaseHelper.getDatabasePath(context);

    assertTrue(production.startsWith(context.getFilesDir().getAbsolutePath()));
    assertEquals(production + "/test", test);
    assertNotEquals(production, otherUser);
  }

  @Test
  public void noDatabaseWithoutCurrentUser() {
    Context context = RuntimeEnvironment.getApplication();
    // With the prefs cleared there is no current user, so the path lookup throws
    // IllegalStateException with this exact message.
    ImSharedPrefs.clear(context);
    try {
      ImDatabaseHelper.getDatabasePath(context);
      fail("a path without a logged-in user");
    } catch (IllegalStateException expected) {
      assertEquals("Not set current login userId", expected.getMessage());
    }
  }

  @Test
  public void aVersion2DatabaseIsRebuiltWhenFirstOpened() {
    Context context = RuntimeEnvironment.getApplication();
    ImSharedPrefs.setCurrentUserId(context, 44L);
    // Closed first so the helper opens the planted file afresh rather than reusing a database that
    // is already open.
    ImDatabaseHelper.closeDatabase();
    File file = new File(ImDatabaseHelper.getDatabasePath(context), "XmIMDb");
    file.getParentFile().mkdirs();
    // An install at version 2: the tables the upgrade drops, in an older layout.
    SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
    for (String table : new String[] {"tb_im_session", "tb_im_message", "tb_session_msg_emptyholes",
        "tb_session_msg_extensions", "tb_groups_base_info", "tb_group_member_contacts"}) {
      old.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
    }
    // The helper sees version 2 on open; the insert and query below pass only if these one-column
    // tables are rebuilt with their real columns.
    old.setVersion(2);
    old.close();
    try {
      assertEquals("a session row is stored", 0, ImMessageDao.insertSessionIfAbsent(context, 1000L, 7L, 1));
      assertEquals(7L, ImMessageDao.querySession(context, 7L, 1).getSessionId());
    } finally {
      // Closing in finally leaves no open handle for the next test, even when an assertion fails.
      ImDatabaseHelper.closeDatabase();
    }
  }
}
