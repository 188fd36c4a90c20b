/*
 * Drives the running main screen through two app services and checks what comes out: playback of a
 * generated WAV file, and web-page calls into the JS bridge that end in a share sheet, a share
 * panel or a config error. Each test gets a fresh capture proxy and main screen from
 * startMainAfterLogin, and tearDown undoes both. Player tests register an Events listener and poll
 * it with idleUntil. Page tests open the page with openThePage, send bridge calls with callSdk and
 * read the bridge's reply with callbackScript.
 */
package services;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import app.network.AppConfig2;
import app.player.media.PlayerEventListener;
import app.playback.LivePlayHelper;
import app.playback.freelisten.LocalMediaPlaybackListener;

import appjobs.CaptureProxy;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.share.ShareDialog;
import com.obratec.ting.android.opensdk.model.PlayableModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.service.MediaPlayerCore;
import com.obratec.ting.android.opensdk.player.service.XmPlayerException;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The service jobs from the app's start (privacy hint, login, main screen):
 * <ul>
 *   <li>the player: a local audio file plays through the app's own play call
 *       (LivePlayHelper.playTrackHistory, as the live media player plays a track), which goes on
 *       through player.PlayerManager and XmPlayerControl to the androidx.media3 player; the app's
 *       own player listener hears the start;</li>
 *   <li>the share service: a web page (opened by an iting link) asks the JS SDK's util.share for
 *       its title and link; the share launcher builds the share content and the share service
 *       hands it to the system share sheet (the "more" channel); asked for several channels, it
 *       opens the share panel, each channel under its own title. The page's config asks the
 *       server (check_js_api) through CommonRequestM; a ret 998 answer reaches its error path.</li>
 * </ul>
 * The dynamic (feed) screens: DynamicFeedJobTest.
 * This machine's capture proxy (the JVM's proxy settings point at it) answers the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

  /**
   * The page url is carried in the iting link, passed as the prompt's origin by callSdk, and
   * reloaded by callbackScript after each answer.
   */
  private static final String PAGE = "http://m.mainsite.example/web/room-share.html";

  private CaptureProxy proxy;
  private ActivityController<MainActivity> controller;
  private MainActivity main;

  @Before
  public void startTheApp() throws Exception {
    // The proxy starts as the JVM proxy before the app starts, so the app's requests reach it, and
    // a test can fill proxy.answers before the call that needs an answer.
    proxy = new CaptureProxy();
    proxy.startAsTheJvmProxy();
    // SSL checking is off only for the test's run, and tearDown turns it back on, so the setting
    // does not carry into other tests.
    AppConfig2.getInstance().setSslCheckEnabled(false);
    controller = startMainAfterLogin();
    main = controller.get();
  }

  @After
  public void tearDown() throws Exception {
    // The looper idles before the proxy stops, so work the test left queued still runs while the
    // proxy answers.
    idle(2);
    proxy.stopAsTheJvmProxy();
    AppConfig2.getInstance().setSslCheckEnabled(true);
  }

  @Test
  public void aLocalAudioFilePlaysThroughTheAppsPlayCallAndItsListenerHearsTheStart() throws Exception {
    Events events = new Events();
    player.PlayerManager.getInstance(main).addPlayerStatusListener(events);
    // The track plays from a one-second tone, which gives the 1000 ms duration checked below.
    Track track = track(9001L, wav(1));

    LivePlayHelper.playTrackHistory(main, track, false, null);

    idleUntil(() -> events.started);
    player.PlayerManager manager = player.PlayerManager.getInstance(main);
    assertTrue(events.prepared);
    assertTrue(manager.isPlaying());
    assertEquals(MediaPlayerCore.STATE_PLAYING, manager.getStatus());
    assertEquals(track, manager.getCurrentModel());
    assertEquals(track.getPlayUrl32(), manager.getCurrentUrl());
    // The duration must fall within 50 ms of 1000, since wav(1) writes 44100 samples at 44100 Hz.
    assertEquals(1000, manager.getDuration(), 50);
    // No idling follows the pause call, so the asserts after it require the listener and status to
    // change on the calling path.
    manager.pause();
    assertTrue(events.paused);
    assertEquals(MediaPlayerCore.STATE_PAUSED, manager.getStatus());
  }

  @Test
  public void theAppsPlayerListenerClearsThePlayErrorOnStartAndNotOnPause() throws Exception {
    Events events = new Events();
    player.PlayerManager.getInstance(main).addPlayerStatusListener(events);
    // The flag starts set, so the play start must clear it for the check after playback to pass.
    LocalMediaPlaybackListener.errorShown = true;
    // bound as the main screen binds it when its window first has focus
    LocalMediaPlaybackListener.getInstance().onInit(main.getApplicationContext(), player.PlayerManager.getInstance(main));

    LivePlayHelper.playTrackHistory(main, track(9003L, wav(1)), false, null);

    idleUntil(() -> events.started);
    assertFalse(LocalMediaPlaybackListener.errorShown);
    // The flag is set again, so the pause check shows that pausing leaves it set.
    LocalMediaPlaybackListener.errorShown = true;
    player.PlayerManager.getInstance(main).pause();
    assertTrue(events.paused);
    assertTrue(LocalMediaPlaybackListener.errorShown);
  }

  @Test
  public void aTrackWhoseFileIsGoneEndsInThePlayersErrorState() throws Exception {
    Events events = new Events();
    player.PlayerManager.getInstance(main).addPlayerStatusListener(events);
    File gone = wav(1);
    // The track keeps the path of the deleted file, so the player gets a url to a file that does
    // not exist.
    assertTrue(gone.delete());

    LivePlayHelper.playTrackHistory(main, track(9002L, gone), false, null);

    // This waits on the error callback, because a start never comes for this track.
    idleUntil(() -> events.error != null);
    assertFalse(events.started);
    assertFalse(player.PlayerManager.getInstance(main).isPlaying());
    assertEquals(MediaPlayerCore.STATE_ERROR, player.PlayerManager.getInstance(main).getStatus());
  }

  @Test
  public void aPagesShareGoesThroughTheShareServiceToTheSystemShareSheet() throws Exception {
    WebView page = openThePage(controller, PAGE);
    // An answer of ret 0 lets the page's config check pass, so util.share is allowed.
    proxy.answers.put("/v2/app/check_js_api", "{\"ret\":0,\"msg\":\"0\"}");
    callSdk(page, "common", "config", "config",
        new JSONObject().put("appId", "room").put("apiList", new JSONArray().put("util.share")));
    assertEquals(0, new JSONObject(callbackScript(page, "config")).getInt("ret"));
    // Clearing the started activities makes the next started activity the one that util.share
    // opens, not one started while the page opened.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

    callSdk(page, "util", "share", "cb1", new JSONObject().put("title", "Room 77: evening talk")
        .put("desc", "Come and listen").put("link", "https://m.mainsite.example/live/room/77")
        .put("type", "link").put("channel", "more"));

    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull("the share sheet opens", chooser);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertEquals("text/plain", sent.getType());
    assertEquals("Room 77: evening talk", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    // The text is the title, one space, then the link; the desc is not part of it.
    assertEquals("Room 77: evening talk https://m.mainsite.example/live/room/77",
        sent.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void aPagesShareOnQqZoneAndQqOpensThePanelWithEachChannelsOwnTitle() throws Exception {
    WebView page = openThePage(controller, PAGE);
    proxy.answers.put("/v2/app/check_js_api", "{\"ret\":0,\"msg\":\"0\"}");
    callSdk(page, "common", "config", "config",
        new JSONObject().put("appId", "room-panel").put("apiList", new JSONArray().put("util.share")));
    assertEquals(0, new JSONObject(callbackScript(page, "config")).getInt("ret"));

    callSdk(page, "util", "share", "cb1", new JSONObject().put("title", "Room 77: evening talk")
        .put("desc", "Come and listen").put("link", "https://m.mainsite.example/live/room/77")
        .put("type", "link").put("channel", new JSONArray().put("weixin").put("qzone").put("qq")));

    // The dialog must be a ShareDialog and showing; the extra second of idling lets its grid lay
    // out its cells.
    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    idle(1);
    GridView channels = ShadowDialog.getLatestDialog().findViewById(HostResourceIds.host_share_grid);
    // The page asked for weixin, qzone and qq, so the grid must hold exactly three cells, in that
    // order.
    assertEquals("the panel lists just the page's three channels", 3, channels.getChildCount());
    String[] shown = new String[3];
    for (int i = 0; i < 3; i++) {
      shown[i] = ((TextView) channels.getChildAt(i).findViewById(R.id.host_tv_share_dst)).getText().toString();
    }
    assertEquals("[微信好友, QQ空间, QQ好友]", java.util.Arrays.toString(shown));
  }

  @Test
  public void aRet998AnswerToThePagesConfigReachesTheConfigsErrorPath() throws Exception {
    WebView page = openThePage(controller, PAGE);
    proxy.answers.put("/v2/app/check_js_api", "{\"ret\":998,\"msg\":\"over the limit\"}");
    callSdk(page, "common", "config", "config",
        new JSONObject().put("appId", "room-998").put("apiList", new JSONArray().put("util.share")));

    JSONObject answer = new JSONObject(callbackScript(page, "config"));
    // The page gets ret -1 with a "verify failed" message, not the server's 998, so the 998 is
    // handled on the config's error path.
    assertEquals(answer.toString(), -1, answer.getInt("ret"));
    assertTrue(answer.toString(), answer.getString("msg").contains("verify failed"));
  }

  /** The page, opened by an iting link to the running main screen as the app's own links come. */
  static WebView openThePage(ActivityController<MainActivity> controller, String page) throws Exception {
    MainActivity main = controller.get();
    controller.newIntent(MainActivity.getMainActivityIntent(main).setData(Uri.parse(
        "iting://open?msg_type=14&url=" + URLEncoder.encode(page, "utf-8"))));
    // This waits until both the fragment and its web view exist, because the lookup is repeated
    // and the web view is read right after.
    idleUntil(() -> find(main.getSupportFragmentManager(), NativeHybridFragment.class) != null
        && find(main.getSupportFragmentManager(), NativeHybridFragment.class).getWebView() != null);
    NativeHybridFragment screen = find(main.getSupportFragmentManager(), NativeHybridFragment.class);
    WebView view = (WebView) screen.getWebView().getView();
    idleUntil(() -> page.equals(shadowOf(view).getLastLoadedUrl()));
    // Robolectric's web view runs no page: it is told what a web view tells of a loaded page
    WebViewClient client = shadowOf(view).getWebViewClient();
    // The calls run in the order a real load gives them: page started, progress at 100, then page
    // finished.
    client.onPageStarted(view, page, null);
    shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
    client.onPageFinished(view, page);
    idle(1);
    return view;
  }

  /** What the page does: prompt("callNative", {cmd: {service, action, version}, key, args}). */
  private static void callSdk(WebView page, String service, String action, String key, JSONObject args)
      throws Exception {
    // For a share the call reads
    // {"cmd":{"service":"util","action":"share","version":"oxm"},"key":"cb1","args":{...}}, and
    // the key names the callback the reply comes back to.
    String call = new JSONObject().put("cmd", new JSONObject().put("service", service).put("action", action)
        .put("version", "oxm")).put("key", key).put("args", args).toString();
    // The result's receiver does nothing, because the reply is read from the script the bridge
    // loads, not from the prompt result.
    JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
      @Override
      public void onJsResultComplete(JsResult r) {
      }
    });
    // onJsPrompt must return true, which shows the chrome client took the callNative prompt.
    assertTrue(shadowOf(page).getWebChromeClient().onJsPrompt(page, PAGE, "callNative", call, result));
  }

  /** Waits for the script that answers the callback key. */
  private static String callbackScript(WebView page, String key) throws InterruptedException {
    String prefix = "javascript:_xmJsBridge.callH5('" + key + "',";
    // There are up to 300 rounds of idling the main looper and sleeping 10 ms, so about three
    // seconds of real waiting.
    for (int i = 0; i < 300; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      String last = shadowOf(page).getLastLoadedUrl();
      if (last != null && last.startsWith(prefix)) {
        // Robolectric's web view takes a "javascript:" url for its page url: the page is put back
        page.loadUrl(PAGE);
        // The script ends with ")", so dropping the prefix and the last character leaves the JSON
        // reply; "javascript:_xmJsBridge.callH5('config',{\"ret\":0})" gives {"ret":0}.
        return last.substring(prefix.length(), last.length() - 1);
      }
      Thread.sleep(10);
    }
    // The failure message reports the last loaded url, which shows what the bridge did load
    // instead.
    throw new AssertionError("no answer for " + key + "; last script " + shadowOf(page).getLastLoadedUrl());
  }

  private static Track track(long id, File file) {
    Track track = new Track();
    track.setDataId(id);
    track.setKind("track");
    track.setTrackTitle("local sound " + id);
    // The plain file path is the play url, so manager.getCurrentUrl must return this same path.
    track.setPlayUrl32(file.getAbsolutePath());
    return track;
  }

  /** A mono 16-bit PCM WAV file of a 440 Hz tone. */
  private static File wav(int seconds) throws IOException {
    // For a mono 16-bit file, each sample takes 2 bytes, so the byte rate is rate * 2 = 88200.
    int rate = 44100;
    int samples = rate * seconds;
    File file = File.createTempFile("tone", ".wav");
    try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
      out.writeBytes("RIFF");
      // WAV fields are little-endian, while DataOutputStream writes big-endian, so each number is
      // byte-reversed. The RIFF size is 36 header bytes plus the data bytes: 36 + 88200 = 88236
      // for one second.
      out.writeInt(Integer.reverseBytes(36 + samples * 2));
      out.writeBytes("WAVEfmt ");
      out.writeInt(Integer.reverseBytes(16));
      // Audio format 1 (PCM) comes first, then one channel.
      out.writeShort(Short.reverseBytes((short) 1));
      out.writeShort(Short.reverseBytes((short) 1));
      out.writeInt(Integer.reverseBytes(rate));
      out.writeInt(Integer.reverseBytes(rate * 2));
      // The block align of 2 bytes and 16 bits per sample match the single 16-bit channel.
      out.writeShort(Short.reverseBytes((short) 2));
      out.writeShort(Short.reverseBytes((short) 16));
      out.writeBytes("data");
      out.writeInt(Integer.reverseBytes(samples * 2));
      for (int i = 0; i < samples; i++) {
        // Each sample is the 440 Hz sine at time i / rate, scaled to an amplitude of 8000, well
        // inside the short range.
        out.writeShort(Short.reverseBytes((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000)));
      }
    }
    return file;
  }

  /** What the app's player listener hears. */
  private static final class Events implements PlayerEventListener {
    /**
     * The fields are volatile so the test thread, which polls them in idleUntil, sees writes made
     * from whatever thread calls the listener.
     */
    volatile boolean prepared;
    volatile boolean started;
    volatile boolean paused;
    /**
     * The error stays null until onPlayError runs, and the missing-file test waits on exactly that
     * change.
     */
    volatile XmPlayerException error;

    @Override
    public void onPlayStateChanged(int state) {
    }

    @Override
    public void onPlayStart2() {
      started = true;
    }

    @Override
    public void onPlayPause2() {
      paused = true;
    }

    @Override
    public void onPlayStop2() {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    @Override
    public void onSoundPrepared() {
      prepared = true;
    }

    @Override
    public void onProgressChanged(int progress, int duration) {
    }

    @Override
    public void onTrackChanged(PlayableModel oldTrack, PlayableModel newTrack) {
    }

    @Override
    public void onPlayerReleased() {
    }

    @Override
    public boolean onPlayError(XmPlayerException e) {
      error = e;
      return true;
    }
  }

  static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
    // There are up to 500 rounds; each advances the main looper by 50 ms of clock time and sleeps
    // 20 ms of real time, so other threads can progress. That is about ten seconds at most.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    // The condition is checked once more after the loop, so a timeout fails the test with "timed
    // out", not silently.
    assertTrue("timed out", done.getAsBoolean());
  }
}
