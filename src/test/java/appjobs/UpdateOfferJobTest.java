package appjobs;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.settle;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.abtest.ConfigCenterImpl;
import app.util3.TingDataHelper;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.service.UpdateService;
import com.obratec.ting.android.host.view.UpdateManagerDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The update offer (app.update.UpdateManager and its dialog UpdateManagerDialog): the
 * settings server (the ConfigCenterServer stand-in, as in RemoteSettingsJobTest) serves the android
 * group's selfupdate setting naming a newer version; the main screen's start checks it and shows
 * the update dialog with its text; "later" closes it and keeps the answer; a manual check (as a
 * server's ret 300 asks) offers it again, and its update button starts the UpdateService download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConfigSigning.class)
public class UpdateOfferJobTest {

  private static final String URL = "http://127.0.0.1/ting-9.9.9.3.apk";

  @BeforeClass
  public static void startTheSettingsServer() throws Exception {
    ServedSettings.start("android", "selfupdate",
        "{\"url\":\"" + URL + "\",\"version\":\"9.9.9.3\",\"ratio\":100,\"lastAlertDuration\":3,\"lastInstallDuration\":7}", 4);
  }

  @AfterClass
  public static void stopTheSettingsServer() throws Exception {
    ServedSettings.stop();
  }

  @Test
  public void theStartOffersTheNewerVersionWhoseUpdateButtonStartsTheDownload() throws Exception {
    idleUntil(() -> !ConfigCenterImpl.getInstance().getStringOrDefault("android", "selfupdate", "").isEmpty());
    MainActivity main = startMainAfterLogin().get();
    UpdateManagerDialog dialog = showing(main);
    TextView text = dialog.getView().findViewById(R.id.host_update_msg_tv);
    assertEquals("发现新版本 9.9.9.3，快去体验新功能吧！", text.getText().toString());

    dialog.getView().findViewById(R.id.host_tv_update_later).performClick();
    settle(200);
    assertTrue(find(main.getSupportFragmentManager(), UpdateManagerDialog.class) == null);
    assertTrue(TingDataHelper.getInstance(main).getBooleanWithDefault("key_is_update_dialog_later", false));

    main.getUpdateManager().checkUpdate(null, false);
    showing(main).getView().findViewById(R.id.host_update_confirm_tv).performClick();
    Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
    assertEquals(URL, download.getStringExtra("download_url"));
    assertEquals("9.9.9.3", download.getStringExtra("key_apk_new_version"));
  }

  private static UpdateManagerDialog showing(MainActivity main) throws InterruptedException {
    idleUntil(() -> find(main.getSupportFragmentManager(), UpdateManagerDialog.class) != null
        && find(main.getSupportFragmentManager(), UpdateManagerDialog.class).getView() != null);
    return find(main.getSupportFragmentManager(), UpdateManagerDialog.class);
  }
}
