package liveanchor;

import static liveanchor.CreateLiveJobTest.ME;
import static liveanchor.CreateLiveJobTest.idleUntil;
import static liveanchor.CreateLiveJobTest.openCreatePage;
import static liveroom.RoomStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import app.live.LivePlayerProvider;

import appjobs.ServedSettings;
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.live.host.fragment.create.CreateXimaLiveFragment;

import livedialog.ErrorDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.live.LiveCreateServer;

/**
 * The create-live page's error dialog (livedialog.ErrorDialog), shown as the app shows it:
 * the page, opened from the live bundle's start-a-live chooser, asks the live server for the push
 * engine's key; the LiveCreateServer stand-in refuses it while the anchor's pushing is barred.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateLiveErrorDialogTest {

  private final LiveCreateServer server = new LiveCreateServer();

  @Before
  public void setUp() throws Exception {
    server.start();
    ServedSettings.proxyHttpTo(server.port());
    server.addCategory(21, "Music");
    server.addRoom(ME, 3301L);
    server.setPushBanned(ME, true);
  }

  @After
  public void tearDown() {
    server.stop();
    ServedSettings.clearHttpProxy();
  }

  /**
   * The job: a refused push key shows the dialog's "服务初始化失败，请重试"; once the server allows the
   * anchor again, its confirm asks for the key again and the engine comes up, the page staying open.
   */
  @Test
  public void aRefusedPushKeyShowsTheErrorDialogWhoseRetryBringsTheEngineUp() throws Exception {
    MainActivity main = startMainAfterLogin();
    openCreatePage(main, server);
    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog && ShadowDialog.getLatestDialog().isShowing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("服务初始化失败，请重试",
        ((TextView) dialog.findViewById(com.obratec.ting.android.R.id.live_dialog_normal_content_tv)).getText().toString());
    assertEquals(1, keyRequests());
    assertNotEquals(SDKInitStatus.INIT_DONE, LivePlayerProvider.getInstance().getPlayer().getInitStatus());

    server.setPushBanned(ME, false);
    dialog.findViewById(com.obratec.ting.android.R.id.live_dialog_normal_ok).performClick();
    idleUntil(() -> LivePlayerProvider.getInstance().getPlayer().getInitStatus() == SDKInitStatus.INIT_DONE);
    assertEquals(2, keyRequests());
    assertTrue(!dialog.isShowing() && main.getManageFragment().getCurrentFragment() instanceof CreateXimaLiveFragment);
  }

  private long keyRequests() {
    return server.requests.stream().filter(r -> r.contains("/v1/broadcast/appkey")).count();
  }
}
