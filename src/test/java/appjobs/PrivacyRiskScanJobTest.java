package appjobs;

import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;

import app.abtest.ConfigCenterImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.xdcs.XdcsCollectorServer;

/**
 * The privacy risk scan (app.privacy.PrivacyRiskChecker): the settings server (the ConfigCenterServer
 * stand-in, as in RemoteSettingsJobTest) serves the sys group's item_privacy_risk_collect_toggle 1;
 * the main screen's first idle moment after its window has focus checks it and scans the app's data for risky values, and a
 * phone number kept in a JSON file of the app's files is posted, with its path and reason, to the
 * statistics collector (the XdcsCollectorServer stand-in, the JVM's http proxy).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConfigSigning.class)
public class PrivacyRiskScanJobTest {

  private final XdcsCollectorServer collector = new XdcsCollectorServer();

  @BeforeClass
  public static void startTheSettingsServer() throws Exception {
    ServedSettings.start("sys", "item_privacy_risk_collect_toggle", "1", 2);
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
  public void theStartsScanPostsThePhoneNumberKeptInTheAppsFiles() throws Exception {
    File profile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "profile.json");
    Files.write(profile.toPath(), "{\"phone\":\"13800000000\"}".getBytes(StandardCharsets.UTF_8));
    idleUntil(() -> ConfigCenterImpl.getInstance().getIntOrDefault("sys", "item_privacy_risk_collect_toggle", 0) == 1);
    startMainAfterLogin().windowFocusChanged(true);

    idleUntil(() -> flagged(profile) != null);
    assertEquals("privacy", flagged(profile).get("serviceId"));
    assertEquals("当前值很有可能为手机号码，请检查风险", flagged(profile).get("reason"));
  }

  /** The privacy risk event the collector got for that file. */
  private Map<String, String> flagged(File file) {
    for (Map<String, String> event : collector.events) {
      if ("privacy_risk".equals(event.get("appName")) && file.getAbsolutePath().equals(event.get("path"))) {
        return event;
      }
    }
    return null;
  }
}
