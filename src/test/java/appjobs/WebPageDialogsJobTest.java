/*
 * Drives a web screen's JS bridge end to end. Before each test a CaptureProxy answers the page and
 * the check_js_api request, the app's SSL check is switched off, the main screen opens the page
 * from an iting link, and the test replays the web view callbacks. Each test first authorizes its
 * apis with configure, then calls them with callSdk and reads the bridge's answer with
 * callbackScript, which waits for the javascript: url the bridge loads and then puts the page url
 * back. tearDown stops the proxy and turns the SSL check on again. The static helpers are also
 * used by other test classes.
 */
package appjobs;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.openLink;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dialog.ActionSheetDialog;
import app.dialog.InputDialog;
import app.dialog.LoadingDialog;
import app.dialog.PromptDialog;
import app.network.AppConfig2;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The dialogs that a web page opens, from the app's start: after a login an iting
 * link (msg_type 14) makes the main screen open the web screen (NativeHybridFragment); the page's
 * JS SDK calls ui.prompt, ui.actionSheet, ui.input, ui.confirm and ui.datepicker (prompt
 * "callNative", version "oxm"), once the api server (check_js_api) has authorized them, and the
 * screen's bridge shows app.dialog's PromptDialog, ActionSheetDialog and InputDialog, app.progress's
 * ConfirmDialogBuilder and the date picker over the page. What the user does in the dialog comes back to
 * the page through its callback (_xmJsBridge.callH5); media.playAudio plays a local clip with the
 * app's player and answers with its length. This machine's capture proxy (the JVM's proxy
 * settings point at it; the app's own https-capture switch turns the certificate check off)
 * serves the page and answers the app's requests; Robolectric's web view runs no page, so the
 * test fetches the page and hands the screen's own web view clients the callbacks a web view gives.
 * WebPageActionSheetJobTest opens its page and makes its calls with this class's static helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageDialogsJobTest {

  /**
   * The page every test opens; callNative and callback are given it as the page url, and the proxy
   * answers its path.
   */
  private static final String PAGE = "http://m.mainsite.example/web/poll.html";

  /**
   * JUnit makes a new instance for each test, so openTheWebScreen sets these three fields afresh
   * each time.
   */
  private CaptureProxy proxy;
  private MainActivity main;
  private WebView systemView;

  @Before
  public void openTheWebScreen() throws Exception {
    // The answers map goes from a request path to the body served for it.
    proxy = new CaptureProxy();
    proxy.answers.put("/web/poll.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
        + "Poll</title></head><body><h1>poll</h1></body></html>");
    // Answering ret 0 makes the api server's authorization succeed, which configure asserts.
    proxy.answers.put("/v2/app/check_js_api", "{\"ret\":0,\"msg\":\"0\"}");
    proxy.startAsTheJvmProxy();
    // Turned back on in tearDown, because AppConfig2 is a shared instance that outlives a test.
    AppConfig2.getInstance().setSslCheckEnabled(false);

    // systemView must be set before any test runs, since callSdk and callbackScript both use it.
    main = openPage(PAGE);
    systemView = webView(main);
    loadAsTheWebViewWould(systemView, PAGE);
  }

  @After
  public void tearDown() throws Exception {
    idle(2);
    proxy.stopAsTheJvmProxy();
    AppConfig2.getInstance().setSslCheckEnabled(true);
  }

  @Test
  public void promptShowsThePagesQuestionAndHandsBackWhatTheUserTyped() throws Exception {
    // Each test authorizes only the apis it calls; configure fails the test unless the answer has
    // ret 0.
    configure("ui.prompt");
    callSdk("ui", "prompt", "p1", new JSONObject().put("title", "New playlist")
        .put("message", "Name your playlist").put("defaultValue", "Mix")
        .put("buttonLabels", new JSONArray().put("Save").put("Back")));
    Dialog dialog = showing(PromptDialog.class);
    assertEquals("New playlist", text(dialog, HostResourceIds.title_tv));
    assertEquals("Name your playlist", text(dialog, HostResourceIds.msg_tv));
    assertEquals("Save", text(dialog, HostResourceIds.ok_btn));
    assertEquals("Back", text(dialog, HostResourceIds.cancel_btn));
    EditText input = dialog.findViewById(HostResourceIds.edit_input);
    // The page's defaultValue fills the field before the user types.
    assertEquals("the page's default value stands in the field", "Mix", input.getText().toString());

    input.setText("Morning mix");
    dialog.findViewById(HostResourceIds.ok_btn).performClick();
    // callbackScript gives the JSON text passed to the page's callback.
    JSONObject answer = new JSONObject(callbackScript("p1"));
    assertEquals(answer.toString(), 0, answer.getInt("ret"));
    // buttonIndex 0 is the first label, "Save", the button that was tapped.
    assertEquals(0, answer.getJSONObject("data").getInt("buttonIndex"));
    assertEquals("Morning mix", answer.getJSONObject("data").getString("value"));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void promptWithOneButtonIsRefusedAndShowsNoDialog() throws Exception {
    configure("ui.prompt");
    // A prompt needs two labels: with one, the bridge answers ret -1 "params error" and shows no
    // dialog.
    callSdk("ui", "prompt", "p2", new JSONObject().put("message", "Name your playlist")
        .put("buttonLabels", new JSONArray().put("Save")));
    JSONObject answer = new JSONObject(callbackScript("p2"));
    assertEquals(-1, answer.getInt("ret"));
    assertEquals("params error", answer.getString("msg"));
    // The latest dialog may be null or an earlier one; instanceof is false for null, so either way
    // passes.
    assertFalse(ShadowDialog.getLatestDialog() instanceof PromptDialog);
  }

  @Test
  public void actionSheetListsThePagesChoicesAndHandsBackThePickedOne() throws Exception {
    configure("ui.actionSheet");
    callSdk("ui", "actionSheet", "a1", new JSONObject().put("title", "Share to")
        .put("cancelButtonLabel", "Not now")
        .put("buttonLabels", new JSONArray().put("WeChat").put("QQ").put("Copy link")));
    Dialog dialog = showing(ActionSheetDialog.class);
    assertEquals("Share to", text(dialog, HostResourceIds.title));
    assertEquals("Not now", text(dialog, HostResourceIds.tv_edit_dialog));
    ListView list = dialog.findViewById(HostResourceIds.lv_content_base_dialog);
    assertEquals(3, list.getChildCount());
    View third = list.getChildAt(2);
    assertEquals("Copy link", ((TextView) third.findViewById(HostResourceIds.host_tv_title)).getText().toString());

    // Item position 2 is the third label, "Copy link".
    list.performItemClick(third, 2, list.getItemIdAtPosition(2));
    JSONObject answer = new JSONObject(callbackScript("a1"));
    assertEquals(answer.toString(), 0, answer.getInt("ret"));
    // Here buttonIndex comes back as a string, unlike the number that prompt and confirm give.
    assertEquals("2", answer.getJSONObject("data").getString("buttonIndex"));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void actionSheetWithMoreThanSixChoicesIsRefusedAndShowsNoSheet() throws Exception {
    configure("ui.actionSheet");
    JSONArray seven = new JSONArray();
    // Seven labels, "choice 1" to "choice 7", one more than the sheet accepts.
    for (int i = 1; i <= 7; i++) {
      seven.put("choice " + i);
    }
    callSdk("ui", "actionSheet", "a2", new JSONObject().put("buttonLabels", seven));
    JSONObject answer = new JSONObject(callbackScript("a2"));
    assertEquals(-1, answer.getInt("ret"));
    assertEquals("actionsheet buttonLabels must less then 7", answer.getString("msg"));
    assertFalse(ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);
  }

  @Test
  public void inputTakesTheUsersTextUpToThePagesLimitAndHandsItBack() throws Exception {
    configure("ui.input");
    callSdk("ui", "input", "i1", new JSONObject().put("placeholder", "Say something")
        .put("maxLength", 10));
    Dialog dialog = showing(InputDialog.class);
    EditText input = dialog.findViewById(HostResourceIds.edit_input);
    assertEquals("Say something", input.getHint().toString());
    assertEquals("确定", text(dialog, HostResourceIds.ok_btn));

    input.setText("hello ting world");
    // maxLength 10 keeps the first ten characters: "hello ting world" becomes "hello ting".
    assertEquals("the field keeps the page's limit", "hello ting", input.getText().toString());
    dialog.findViewById(HostResourceIds.ok_btn).performClick();
    JSONObject answer = new JSONObject(callbackScript("i1"));
    assertEquals(answer.toString(), 0, answer.getInt("ret"));
    assertEquals("hello ting", answer.getJSONObject("data").getString("text"));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void inputCancelledByTheUserTellsThePageSo() throws Exception {
    configure("ui.input");
    // The page's "text" fills the field.
    callSdk("ui", "input", "i2", new JSONObject().put("text", "draft"));
    Dialog dialog = showing(InputDialog.class);
    assertEquals("draft", ((EditText) dialog.findViewById(HostResourceIds.edit_input)).getText().toString());

    // A cancel, as by the back key, answers ret -1 with the user-cancelled message.
    dialog.cancel();
    JSONObject answer = new JSONObject(callbackScript("i2"));
    assertEquals(-1, answer.getInt("ret"));
    assertEquals("用户取消", answer.getString("msg"));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void confirmShowsThePagesThreeButtonsAndHandsBackTheTappedOne() throws Exception {
    configure("ui.confirm");
    callSdk("ui", "confirm", "c1", new JSONObject().put("title", "Leave the room?")
        .put("message", "Your seat will be given up").put("buttonLabels",
            new JSONArray().put("Stay").put("Minimize").put("Leave")));
    // The labels map in order to cancel, neutral and ok; tapping neutral gives buttonIndex 1, its
    // position in buttonLabels.
    Dialog dialog = showing(AlertDialog.class);
    assertEquals("Leave the room?", text(dialog, HostResourceIds.title_tv));
    assertEquals("Your seat will be given up", text(dialog, HostResourceIds.msg_tv));
    assertEquals("Stay", text(dialog, HostResourceIds.cancel_btn));
    assertEquals("Minimize", text(dialog, HostResourceIds.neutral_btn));
    assertEquals("Leave", text(dialog, HostResourceIds.ok_btn));

    dialog.findViewById(HostResourceIds.neutral_btn).performClick();
    JSONObject answer = new JSONObject(callbackScript("c1"));
    assertEquals(answer.toString(), 0, answer.getInt("ret"));
    assertEquals(1, answer.getJSONObject("data").getInt("buttonIndex"));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void confirmWithMoreThanThreeButtonsIsRefusedAndShowsNoDialog() throws Exception {
    configure("ui.confirm");
    // Four labels, one more than confirm accepts.
    callSdk("ui", "confirm", "c2", new JSONObject().put("message", "Pick one").put("buttonLabels",
        new JSONArray().put("a").put("b").put("c").put("d")));
    JSONObject answer = new JSONObject(callbackScript("c2"));
    assertEquals(-1, answer.getInt("ret"));
    assertEquals("params error", answer.getString("msg"));
    assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
  }

  @Test
  public void datePickerOpensOnThePagesDateAndHandsBackThePickedOneInItsFormat() throws Exception {
    configure("ui.datepicker");
    callSdk("ui", "datepicker", "d1", new JSONObject().put("format", "yyyy/MM/dd").put("value", "2024/02/10"));
    // The date picker is the framework's android.app.AlertDialog, not the androidx one that
    // confirm shows.
    Dialog dialog = showing(android.app.AlertDialog.class);
    DatePicker picker = first(dialog.getWindow().getDecorView(), DatePicker.class);
    assertEquals(2024, picker.getYear());
    // DatePicker months count from zero: "2024/02/10" opens on month 1.
    assertEquals(1, picker.getMonth());
    assertEquals(10, picker.getDayOfMonth());

    // Month 6 is July, so the page's format yyyy/MM/dd gives "2025/07/04".
    picker.updateDate(2025, 6, 4);
    ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    JSONObject answer = new JSONObject(callbackScript("d1"));
    assertEquals(answer.toString(), 0, answer.getInt("ret"));
    assertEquals("2025/07/04", answer.getJSONObject("data").getString("value"));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void showLoadingShowsThePagesTextUntilThePageHidesIt() throws Exception {
    // One config call can authorize several apis.
    configure("ui.showLoading", "ui.hideLoading");
    callSdk("ui", "showLoading", "l1", new JSONObject().put("text", "Saving your poll").put("showIcon", true));
    Dialog dialog = showing(LoadingDialog.class);
    assertEquals("Saving your poll", text(dialog, HostResourceIds.tv_progress));
    // showLoading answers at once while its dialog stays open.
    assertEquals(0, new JSONObject(callbackScript("l1")).getInt("ret"));

    callSdk("ui", "hideLoading", "l2", new JSONObject());
    assertEquals(0, new JSONObject(callbackScript("l2")).getInt("ret"));
    assertFalse("the page's hideLoading closes it", dialog.isShowing());
  }

  @Test
  public void showLoadingWithoutTheIconShowsJustThePagesText() throws Exception {
    configure("ui.showLoading");
    callSdk("ui", "showLoading", "l1", new JSONObject().put("text", "Saving your poll").put("showIcon", false));
    Dialog dialog = showing(LoadingDialog.class);
    assertEquals("Saving your poll", text(dialog, HostResourceIds.tv_progress));
    // With showIcon false the progress icon is GONE, not just invisible.
    assertEquals("no icon beside the text", View.GONE, dialog.findViewById(HostResourceIds.pb_progress).getVisibility());
  }

  @Test
  public void shareWithATemplateOpensTheSharePanelUnderThePagesTitle() throws Exception {
    configure("util.share");
    callSdk("util", "share", "s1", new JSONObject().put("title", "Vote for the show").put("desc", "Two days left")
        .put("link", PAGE).put("params", new JSONObject().put("shareTemplate", 38)
            .put("custom_panel_title", "Share the poll").put("ubt_currPage", "poll")));
    // The share panel is a fragment found by its tag; the test waits until it shows, then runs one
    // more idle step before reading its dialog's views.
    idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("SharePanelDialog") instanceof SharePanelDialog
        && ((SharePanelDialog) main.getSupportFragmentManager().findFragmentByTag("SharePanelDialog")).isShowing());
    idle(1);
    SharePanelDialog panel = (SharePanelDialog) main.getSupportFragmentManager().findFragmentByTag("SharePanelDialog");
    TextView title = panel.getDialog().findViewById(HostResourceIds.host_share_title);
    assertNotNull(title);
    assertEquals("Share the poll", title.getText().toString());
  }

  @Test
  public void playAudioPlaysThePagesLocalClipAndAnswersWithItsLength() throws Exception {
    configure("media.playAudio");
    // The clip goes into the app's cache directory, and the page names it by path in resUrl.
    File clip = new File(main.getCacheDir(), "chime.wav");
    // The 80,000 zero PCM bytes are the clip's samples: at 8000 samples/s, mono and 16-bit, that
    // is 16,000 bytes/s, so 5 s.
    byte[] pcm = new byte[80000];
    // A 44-byte WAV header comes before the samples.
    ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
    // The RIFF size is the file length minus 8 (36 + data). The fmt chunk is 16 bytes: format 1
    // (PCM), 1 channel, 8000 Hz, 16,000 bytes/s (8000 × 1 × 2), 2-byte blocks, 16 bits.
    wav.put("RIFF".getBytes(UTF_8)).putInt(36 + pcm.length).put("WAVEfmt ".getBytes(UTF_8)).putInt(16)
        .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
        .put("data".getBytes(UTF_8)).putInt(pcm.length).put(pcm);
    Files.write(clip.toPath(), wav.array());

    callSdk("media", "playAudio", "m1", new JSONObject().put("resId", "chime").put("resUrl", clip.getPath()));
    // the player's thread steps on the app's clock, which runs here as the main looper's time does
    for (int i = 0; i < 50; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      // Fifty steps of 10 ms move the main looper 500 ms, and each real 5 ms sleep gives the
      // player's thread time to run.
      Thread.sleep(5);
    }
    JSONObject playing = new JSONObject(callbackScript("m1"));
    assertEquals(playing.toString(), 0, playing.getInt("ret"));
    assertEquals("chime", playing.getJSONObject("data").getString("resId"));
    assertEquals("playing", playing.getJSONObject("data").getString("status"));
    // Worked out from the header: 80,000 / 16,000 = 5 s, or 5000 ms.
    assertEquals("5 s of 8 kHz 16-bit mono", 5000, playing.getJSONObject("data").getLong("duration"));
  }

  /** The dialog of that type that the screen shows (its bridge opens it on the main thread). */
  static Dialog showing(Class<? extends Dialog> type) throws InterruptedException {
    // Waits until the latest dialog is of the type and showing, then runs one more idle step
    // before handing it back.
    idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
    idle(1);
    return ShadowDialog.getLatestDialog();
  }

  private static String text(Dialog dialog, int id) {
    TextView view = dialog.findViewById(id);
    // A missing or hidden view fails the test instead of giving back its text.
    assertNotNull("no view " + id, view);
    assertEquals(View.VISIBLE, view.getVisibility());
    return view.getText().toString();
  }

  /**
   * Searches depth-first, checking the view itself before its children in order; gives null when
   * nothing matches.
   */
  private static <T extends View> T first(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = first(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Logs in and opens the page on the web screen (NativeHybridFragment) from an iting link (msg_type 14). */
  static MainActivity openPage(String page) throws Exception {
    ActivityController<MainActivity> controller = startMainAfterLogin();
    openLink(controller, "iting://open?msg_type=14&url=" + URLEncoder.encode(page, "utf-8"));
    // The wait ends only once the web screen exists and its web view's last loaded url is the page
    // itself.
    idleUntil(() -> webView(controller.get()) != null
        && page.equals(shadowOf(webView(controller.get())).getLastLoadedUrl()));
    return controller.get();
  }

  /** The web screen's system web view, which has the bridge. */
  static WebView webView(MainActivity main) {
    NativeHybridFragment screen = find(main.getSupportFragmentManager(), NativeHybridFragment.class);
    // Null while the fragment or its web view is not there yet, so polling callers can try again.
    return screen == null || screen.getWebView() == null ? null : (WebView) screen.getWebView().getView();
  }

  /** What a web view does with a url it loads: it fetches the page and tells the screen's clients. */
  static void loadAsTheWebViewWould(WebView web, String url) throws Exception {
    String html;
    // URL.openStream goes through the JVM's http proxy settings, so the capture proxy serves the
    // page.
    try (InputStream in = new URL(url).openStream()) {
      html = new String(in.readAllBytes(), UTF_8);
    }
    // The title is the first <title>…</title> match; with none, the test fails and shows the
    // fetched html.
    Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
    assertTrue(html, title.find());
    // The calls follow a real load's order: page started, title, progress 100, page finished.
    shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    shadowOf(web).getWebChromeClient().onReceivedTitle(web, title.group(1));
    shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
    shadowOf(web).getWebViewClient().onPageFinished(web, url);
    idle(1);
    // Robolectric's web view takes a "javascript:" url (a script the screen runs) for its page url, which a
    // real web view does not: the page is put back, so the bridge's page check sees it.
    web.loadUrl(url);
  }

  /** The page's common.config: the app asks the api server (check_js_api) to authorize the page's apis. */
  private void configure(String... apis) throws Exception {
    // The answer comes back under the key "config".
    callSdk("common", "config", "config", new JSONObject().put("appId", "poll").put("apiList", new JSONArray(apis)));
    JSONObject configured = new JSONObject(callbackScript("config"));
    assertEquals(configured.toString(), 0, configured.getInt("ret"));
  }

  /** The JS SDK's call ("oxm" version). */
  private void callSdk(String service, String action, String key, JSONObject args) throws Exception {
    // Always the "oxm" version; the old calls that other tests make pass no version.
    callNative(systemView, PAGE, "oxm", service, action, key, args);
  }

  /** What the page does: prompt("callNative", {cmd: {service, action, version (none for old calls)}, key, args}). */
  static void callNative(WebView web, String page, String version, String service, String action, String key,
      JSONObject args) throws Exception {
    // putOpt leaves out a null version, so an old call's cmd has no version key at all.
    String value = new JSONObject().put("cmd", new JSONObject().put("service", service).put("action", action)
        .putOpt("version", version)).put("key", key).put("args", args).toString();
    // onJsPrompt must give true, meaning the bridge took the prompt; the JsPromptResult's receiver
    // does nothing.
    assertTrue(shadowOf(web).getWebChromeClient()
        .onJsPrompt(web, page, "callNative", value, new JsPromptResult(r -> { })));
  }

  private String callbackScript(String key) throws InterruptedException {
    // The "oxm" calls are answered through _xmJsBridge.
    return callback(systemView, PAGE, "_xmJsBridge", key);
  }

  /** The answer the bridge hands the page's callback key (it answers off the main thread); the page is put back. */
  static String callback(WebView web, String page, String bridge, String key) throws InterruptedException {
    // For key "p1" the prefix is "javascript:_xmJsBridge.callH5('p1',", and the answer is what
    // lies between it and the last character.
    String prefix = "javascript:" + bridge + ".callH5('" + key + "',";
    // String.valueOf turns a null last url into "null", so the check does not throw before
    // anything has loaded.
    idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(prefix));
    String last = shadowOf(web).getLastLoadedUrl();
    // Loading the page url again lets the bridge's page check pass on the next call.
    web.loadUrl(page);
    // Drops the prefix and the final character, the call's closing parenthesis.
    return last.substring(prefix.length(), last.length() - 1);
  }
}
