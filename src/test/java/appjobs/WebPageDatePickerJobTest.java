package appjobs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.network.AppConfig2;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import login.LoginUtil;
import login.UserInfoManager;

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
 * The date a web page asks the user for, from the app's start the way WebPageDialogsJobTest opens
 * its page (a login, then the iting link msg_type 14 opens the web screen): the JS SDK's
 * ui.datepicker (version "oxm", authorized by the api server's check_js_api) shows the date picker
 * on the page's date, and the picked date comes back through the page's callback in the page's
 * format. The page and the api answers come from the capture proxy of WebPageDialogsJobTest (the
 * JVM's proxy settings point at it).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageDatePickerJobTest {

  private static final String PAGE = "http://m.mainsite.example/web/poll.html";
  private static final String[] PROXY_KEYS = {
      "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

  private final String[] savedProxy = new String[PROXY_KEYS.length];
  private WebPageDialogsJobTest.CaptureProxy proxy;
  private MainActivity main;
  private WebView systemView;

  /** The prompt's answer, as the page would read it. */
  private static class Answer implements JsResult.ResultReceiver {
    String value;
    boolean handled;
    final JsPromptResult result = new JsPromptResult(this);

    @Override
    public void onJsResultComplete(JsResult r) {
      value = result.getStringResult();
    }
  }

  @Before
  public void openTheWebScreen() throws Exception {
    proxy = new WebPageDialogsJobTest.CaptureProxy();
    proxy.start();
    proxy.answers.put("/web/poll.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
        + "Poll</title></head><body><h1>poll</h1></body></html>");
    proxy.answers.put("/v2/app/check_js_api", "{\"ret\":0,\"msg\":\"0\"}");
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      savedProxy[i] = System.getProperty(PROXY_KEYS[i]);
      System.setProperty(PROXY_KEYS[i], i % 2 == 0 ? "127.0.0.1" : String.valueOf(proxy.server.getLocalPort()));
    }
    AppConfig2.getInstance().setSslCheckEnabled(false);

    ActivityController<MainActivity> controller = startMainAfterLogin();
    main = controller.get();
    controller.newIntent(MainActivity.getMainActivityIntent(main).setData(Uri.parse(
        "iting://open?msg_type=14&url=" + URLEncoder.encode(PAGE, "utf-8"))));
    idleUntil(() -> find(main.getSupportFragmentManager(), NativeHybridFragment.class) != null
        && find(main.getSupportFragmentManager(), NativeHybridFragment.class).getWebView() != null);
    NativeHybridFragment screen = find(main.getSupportFragmentManager(), NativeHybridFragment.class);
    systemView = (WebView) screen.getWebView().getView();
    idleUntil(() -> PAGE.equals(shadowOf(systemView).getLastLoadedUrl()));
    loadAsTheWebViewWould(PAGE);
  }

  @After
  public void tearDown() throws Exception {
    idle(2);
    proxy.server.close();
    AppConfig2.getInstance().setSslCheckEnabled(true);
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      if (savedProxy[i] == null) {
        System.clearProperty(PROXY_KEYS[i]);
      } else {
        System.setProperty(PROXY_KEYS[i], savedProxy[i]);
      }
    }
  }

  @Test
  public void datePickerOpensOnThePagesDateAndHandsBackThePickedOneInItsFormat() throws Exception {
    configure("ui.datepicker");
    callSdk("ui", "datepicker", "d1", new JSONObject().put("format", "yyyy/MM/dd").put("value", "2024/02/10"));
    Dialog dialog = showing(AlertDialog.class);
    DatePicker picker = first(dialog.getWindow().getDecorView(), DatePicker.class);
    assertEquals(2024, picker.getYear());
    assertEquals(1, picker.getMonth());
    assertEquals(10, picker.getDayOfMonth());

    picker.updateDate(2025, 6, 4);
    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    JSONObject answer = new JSONObject(callbackScript("d1"));
    assertEquals(answer.toString(), 0, answer.getInt("ret"));
    assertEquals("2025/07/04", answer.getJSONObject("data").getString("value"));
    assertFalse(dialog.isShowing());
  }

  /** The dialog of that type that the screen shows (its bridge opens it on the main thread). */
  private static Dialog showing(Class<? extends Dialog> type) throws InterruptedException {
    idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
    idle(1);
    return ShadowDialog.getLatestDialog();
  }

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

  /**
   * Agrees to the privacy hint (once: the app keeps the answer) and logs in when signed out, then
   * starts the app again to its main screen.
   */
  private static ActivityController<MainActivity> startMainAfterLogin() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    if (!UserInfoManager.isLoggedIn()) {
      PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
      idle(1);
      Fragment policy = hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy");
      if (policy != null) {
        policy.getView().findViewById(R.id.host_btn_agree).performClick();
        idle(2);
      }
      LoginInfoModelNew user = new LoginInfoModelNew();
      user.fromJSON(new JSONObject("{\"uid\":1001,\"token\":\"t1\",\"mNickname\":\"u\"}"));
      LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
      idle(1);
    }
    PrivacyHintActivity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(2);
    Intent next = shadowOf(again).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
    idle(3);
    return controller;
  }

  /** What a web view does with a url it loads: it fetches the page and tells the screen's clients. */
  private void loadAsTheWebViewWould(String url) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    String html;
    try (InputStream in = connection.getInputStream()) {
      html = new String(in.readAllBytes(), UTF_8);
    }
    Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
    assertTrue(html, title.find());
    WebViewClient client = shadowOf(systemView).getWebViewClient();
    WebChromeClient chrome = shadowOf(systemView).getWebChromeClient();
    client.onPageStarted(systemView, url, null);
    chrome.onReceivedTitle(systemView, title.group(1));
    chrome.onProgressChanged(systemView, 100);
    client.onPageFinished(systemView, url);
    idle(1);
  }

  /** The page's common.config: the app asks the api server (check_js_api) to authorize the page's apis. */
  private void configure(String... apis) throws Exception {
    callSdk("common", "config", "config", new JSONObject().put("appId", "poll").put("apiList", new JSONArray(apis)));
    JSONObject configured = new JSONObject(callbackScript("config"));
    assertEquals(configured.toString(), 0, configured.getInt("ret"));
  }

  /** What the page does: prompt("callNative", {cmd: {service, action, version}, key, args}). */
  private void callSdk(String service, String action, String key, JSONObject args) throws Exception {
    Answer answer = new Answer();
    String value = new JSONObject().put("cmd", new JSONObject().put("service", service).put("action", action)
        .put("version", "oxm")).put("key", key).put("args", args).toString();
    answer.handled = shadowOf(systemView).getWebChromeClient()
        .onJsPrompt(systemView, PAGE, "callNative", value, answer.result);
    assertTrue(answer.handled);
  }

  /** Waits for the script that answers the callback key (the bridge answers off the main thread). */
  private String callbackScript(String key) throws InterruptedException {
    String prefix = "javascript:_xmJsBridge.callH5('" + key + "',";
    for (int i = 0; i < 300; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      String last = shadowOf(systemView).getLastLoadedUrl();
      if (last != null && last.startsWith(prefix)) {
        // Robolectric's web view takes a "javascript:" url for its page url, which a real web
        // view does not: the page is put back, so the bridge's page check sees it.
        systemView.loadUrl(PAGE);
        return last.substring(prefix.length(), last.length() - 1);
      }
      Thread.sleep(10);
    }
    throw new AssertionError("no answer for " + key + "; last script " + shadowOf(systemView).getLastLoadedUrl());
  }

  @SuppressWarnings("unchecked")
  private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
    for (Fragment fragment : manager.getFragments()) {
      Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }

  private static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }

}
