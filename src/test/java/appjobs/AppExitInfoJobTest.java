package appjobs;

import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;

import app.abtest.ConfigCenterImpl;
import app.storage2.MmkvUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder;

import standin.xdcs.XdcsCollectorServer;

/**
 * The app-exit info upload behind the served switch (MainActivity's start, SystemSettingCollector,
 * app.playback2.AppExitInfoManager): the settings server (the ConfigCenterServer stand-in, as in
 * RemoteSettingsJobTest) serves android/is_upload_app_exit_info true and the system holds an earlier
 * exit of the app's main process (named as the code names it, killed for low memory with the screen
 * off); once the main screen has its window's focus, its start posts the system settings to the XDCS
 * collector (the XdcsCollectorServer stand-in, through the JVM's http proxy) and reports that exit:
 * it records the kill and keeps the exit's time as the last one checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConfigSigning.class)
public class AppExitInfoJobTest {

  private final XdcsCollectorServer collector = new XdcsCollectorServer();

  @BeforeClass
  public static void startTheSettingsServer() throws Exception {
    ServedSettings.start("android", "is_upload_app_exit_info", "true", 1);
  }

  @AfterClass
  public static void stopTheSettingsServer() throws Exception {
    ServedSettings.stop();
  }

  @Before
  public void setUp() throws Exception {
    collector.start();
    ServedSettings.proxyHttpTo(collector.port());
  }

  @After
  public void tearDown() {
    collector.stop();
    ServedSettings.clearHttpProxy();
  }

  @Test
  public void theServedSwitchPostsTheSystemSettingsAndReportsTheLastLowMemoryExit() throws Exception {
    long exitTime = System.currentTimeMillis() - 60_000L;
    ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    shadowOf(am).addApplicationExitInfo(ApplicationExitInfoBuilder.newBuilder()
        .setProcessName("com.obratec.live").setReason(ApplicationExitInfo.REASON_LOW_MEMORY).setTimestamp(exitTime)
        .setProcessStateSummary("{\"oomAdj\":\"200\",\"playStatus\":1,\"screenStatus\":2}".getBytes()).build());
    idleUntil(() -> ConfigCenterImpl.getInstance().getBoolOrDefault("android", "is_upload_app_exit_info", false));

    startMainAfterLogin().windowFocusChanged(true);
    // what the collector is sent: the system settings, as one event of the app's error-report record
    idleUntil(() -> collector.events.stream().anyMatch(e -> "systemSetting".equals(e.get("module"))
        && e.get("exceptionReason").contains("inWhiteLists") && e.get("exceptionReason").contains("powerSaveMode")));
    // the exit's report is made (handed to the performance log, which nothing in the tree starts):
    // the kill is recorded and the exit's time kept as the last one checked
    idleUntil(() -> MmkvUtil.getDefaultStore().getBoolean("key_app_low_memory_kill_by_notification", false));
    assertEquals(exitTime, MmkvUtil.getDefaultStore().getLong("last_exit_time_key", 0));
  }
}
