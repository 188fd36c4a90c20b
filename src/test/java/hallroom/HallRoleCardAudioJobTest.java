package hallroom;

import static hallroom.HallRoomModeSwitchJobTest.settle;
import static hallroom.HallStart.ME;
import static hallroom.HallStart.shownText;
import static hallroom.HallStart.shownView;
import static hallroom.HallStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.router.BundleRouter;

import appjobs.ServedSettings;
import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;

import environment.AppEnvironment;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import standin.live.HallChatGateway;
import standin.live.HallRoomServer;

/**
 * A hall role card's audio (AudioSelectUtil). A mic user of the hall opens the play panel,
 * "维护角色卡" (the role card editor, LiveRoleCardDialog), its create page and taps the audio
 * area: the audio chooser goes out and is answered with a file of the app's cache.
 */
@RunWith(RobolectricTestRunner.class)
public class HallRoleCardAudioJobTest {

  /** Room 10's mic seat 1 holds uid 1001 (HallChatGateway.seatUid), the logged-in user. */
  private static final long ROOM = 10L;
  private final HallRoomServer server = new HallRoomServer();
  private final HallChatGateway gateway = new HallChatGateway();

  @Before
  public void setUp() throws Exception {
    server.start();
    gateway.start();
    server.setChatGateway(gateway.controlPort(), gateway.pushPort());
    server.allowRoleCards(ME);
    server.addPlayMenu(91, "hall-play");
    ServedSettings.proxyHttpTo(server.port());
    AppEnvironment.setEnvironment(4);
  }

  @After
  public void tearDown() {
    server.stop();
    gateway.stop();
    ServedSettings.clearHttpProxy();
    AppEnvironment.setEnvironment(1);
  }

  /**
   * The job: a WAV is refused ("文件格式需为mp3/m4a") and its name not shown; an mp3 of 10 s is
   * taken and its name shows.
   */
  @Test
  public void aMicUserPicksTheRoleCardsAudio() throws Exception {
    MainActivity main = startMainAfterLogin();
    HallStart.installLive();
    ((com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter) BundleRouter.getActionRouter("live"))
        .getFunctionAction().startLiveRoom(new startroom.StartRoomIntent().setActivity(main).setRoomType(5).setRoomId(ROOM));
    settle(() -> shownView(R.id.live_ent_interactive_game) != null);
    shownView(R.id.live_ent_interactive_game).performClick();
    settle(() -> shownText("维护角色卡") != null);
    View item = shownText("维护角色卡");
    while (!(item.getParent() instanceof AdapterView)) {
      item = (View) item.getParent();
    }
    AdapterView<?> grid = (AdapterView<?>) item.getParent();
    grid.performItemClick(item, grid.getPositionForView(item), 0);
    settle(() -> shownView(R.id.live_tv_create_card) != null
        && server.requests.stream().anyMatch(r -> r.contains("/card/manage/list")));
    HallStart.idle(1);
    shownView(R.id.live_tv_create_card).performClick();
    settle(() -> shownView(R.id.role_card_audio_container) != null);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);

    File cache = RuntimeEnvironment.getApplication().getCacheDir();
    File wav = new File(cache, "voice.wav");
    Files.write(wav.toPath(), new byte[] {'R', 'I', 'F', 'F', 36, 0, 0, 0, 'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
    pick(main, wav);
    settle(() -> ShadowToast.showedToast("文件格式需为mp3/m4a"));
    TextView name = (TextView) shownView(R.id.role_card_audio_name_tv);
    assertEquals("", name.getText().toString());

    File mp3 = new File(cache, "voice.mp3");
    Files.write(mp3.toPath(), new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xFB});
    ShadowMediaMetadataRetriever.addMetadata(mp3.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
    pick(main, mp3);
    settle(() -> "voice.mp3".contentEquals(name.getText()));
  }

  /** Taps the audio area; the chooser of audio files goes out and is answered with the file. */
  private static void pick(MainActivity main, File audio) throws Exception {
    while (shadowOf(main).getNextStartedActivityForResult() != null) {
      // the room's own earlier starts
    }
    shownView(R.id.role_card_audio_container).performClick();
    settle(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
    Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("audio/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));
  }
}
