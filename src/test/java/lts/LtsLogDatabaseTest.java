/*
 * Checks the LTS SDK's Room-backed log cache through its DatabaseUtil singleton. All database work
 * runs on a single worker thread, and initDatabase must run before rows are inserted or read.
 * getReportingData is checked to hand out up to the config's cache threshold of rows for that
 * config's group and stream only, removing them as it does. Batch splitting is checked to drop a
 * bad content while keeping the rest. Database files under the old name are checked to be replaced
 * by the new one.
 */
package lts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cloud.lts.UserConfig;
import com.cloud.lts.bean.DatabaseBean;
import com.cloud.lts.database.DatabaseUtil;
import com.cloud.lts.database.LogDatabase;
import com.cloud.lts.database.UserLogDao;
import com.cloud.lts.report.task.LogRecordTask;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

/** The LTS log SDK's cache: records stored through Room are handed out once, per log stream. */
@RunWith(RobolectricTestRunner.class)
public class LtsLogDatabaseTest {

  /** Room refuses the main thread; the SDK runs its database work on its own threads too. */
  private final ExecutorService worker = Executors.newSingleThreadExecutor();

  @After
  public void tearDown() {
    // shutdownNow ends the worker thread so it does not outlive the test.
    worker.shutdownNow();
  }

  private <T> T onWorker(Callable<T> call) throws Exception {
    // get() blocks until the task ends. A failure inside it comes back wrapped in
    // ExecutionException and fails the test.
    return worker.submit(call).get();
  }

  private static UserConfig config(String group, String stream, long cacheThreshold) {
    // The third argument is the cache threshold, and group and stream pick which rows a config's
    // queries see. The other values are held fixed for every test.
    return new UserConfig("ak", "sk", cacheThreshold, true, false, group, stream, "project",
        "cn-north-4", 3L, "");
  }

  @Test
  public void cachedLogsAreReportedOnceForTheirStream() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // With a threshold of 2 and three rows in streamA, the first read hands out 2 rows, the next 1
    // and the last 0.
    UserConfig a = config("groupA", "streamA", 2L);
    UserConfig b = config("groupB", "streamB", 2L);
    DatabaseUtil util = DatabaseUtil.INSTANCE;

    onWorker(() -> {
      util.initDatabase(app);
      util.insertByInfo(
          util.buildDatabaseBean("{\"k\":\"v\"}", "first", a, 1L),
          util.buildDatabaseBean("{\"k\":\"v\"}", "second", a, 2L),
          util.buildDatabaseBean("{\"k\":\"v\"}", "third", a, 3L),
          util.buildDatabaseBean("{}", "other stream", b, 4L));
      return null;
    });
    // The database is ready only after initDatabase has run on the worker, so the DAO below can be
    // taken.
    assertTrue(util.isInitDatabaseComplete());

    UserLogDao dao = util.getDataDao();
    List<DatabaseBean> batch = onWorker(() -> dao.getReportingData(a));
    assertEquals(2, batch.size());
    for (DatabaseBean bean : batch) {
      assertEquals("groupA", bean.getGroupId());
    }
    // Handed-out rows are gone; the rest of the stream and the other stream stay cached.
    assertEquals(1L, (long) onWorker(() -> dao.getCountByInfo("groupA", "streamA")));
    // The row in streamB is untouched by reads made with config a.
    assertEquals(1L, (long) onWorker(() -> dao.getCountByInfo("groupB", "streamB")));
    List<DatabaseBean> rest = onWorker(() -> dao.getReportingData(a));
    assertEquals(1, rest.size());
    assertEquals(0, onWorker(() -> dao.getReportingData(a)).size());
  }

  // A content that fails the JSON check is skipped; the good ones around it are still stored.
  @Test
  public void recordedBatchKeepsGoodContentsAroundABadOne() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // A threshold of 30 is well above the three contents, so nothing here is held back by the
    // limit.
    UserConfig c = config("groupC", "streamC", 30L);
    HashMap<String, String> labels = new HashMap<>();
    labels.put("k", "v");
    DatabaseUtil util = DatabaseUtil.INSTANCE;

    onWorker(() -> {
      util.initDatabase(app);
      LogRecordTask.Companion.splitBeans(labels, new Object[] {"first", "", "third"}, c, beans -> {
        util.insertByInfo(beans);
        return Unit.INSTANCE;
      });
      return null;
    });
    // Of the three contents the empty string is the one expected to be dropped, which leaves 2
    // rows counted.
    assertEquals(2L, (long) onWorker(() -> util.getDataDao().getCountByInfo("groupC", "streamC")));
  }

  @Test
  public void oldDatabaseFilesAreTakenOverUnderTheNewName() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Empty files stand for a database and its journal left under the old name.
    File old = app.getDatabasePath("huawei_user_log.db");
    old.getParentFile().mkdirs();
    assertTrue(old.createNewFile());
    File oldJournal = app.getDatabasePath("huawei_user_log.db-journal");
    assertTrue(oldJournal.createNewFile());

    // Only getInstance is called, so any move of the old files has to happen while the instance is
    // opened.
    LogDatabase database = onWorker(() -> LogDatabase.Companion.getInstance(app));

    assertFalse(old.exists());
    assertFalse(oldJournal.exists());
    assertTrue(app.getDatabasePath("lts_logs.db").exists());
    // The old file was empty, so the database under the new name opens with no rows.
    assertEquals(0L, (long) onWorker(() -> database.getUserLogDao().getAllCount()));
  }
}
