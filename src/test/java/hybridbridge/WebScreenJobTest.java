package hybridbridge;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.network.AppConfig2;

import appjobs.CaptureProxy;

import broadcast.LocalBroadcastHelper;

import db.cache.CompCacheService;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.JsBridge;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's web screen from the app's start: after a login, an iting link (msg_type 14 with a
 * page's url) reaches the running main screen, whose own handler routes it to NativeHybridFragment,
 * which loads the page and shows its title. The page's JS SDK calls (prompt "callNative", version
 * "oxm") reach JsBridge, which runs the named action once the page's config is authorized, and
 * answers through the page's callback (_xmJsBridge.callH5). This machine's capture proxy (the JVM's
 * proxy settings point at it; the app's own https-capture switch turns the certificate check off)
 * serves the page and answers the app's requests. Robolectric's web view runs no page: the test
 * fetches what the screen loads and hands the screen's own web view clients the callbacks a web
 * view gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebScreenJobTest.ShadowPageWebView.class)
public class WebScreenJobTest {

  private static final String TITLE = "Ting weekly picks";
  private static final String PAGE = "http://m.mainsite.example/web/picks.html";

  private CaptureProxy proxy;
  private MainActivity main;
  private NativeHybridFragment screen;
  private WebView systemView;

  /** Robolectric's web view, which gives its url for a title: here it gives the title of the page it was handed. */
  @Implements(WebView.class)
  public static class ShadowPageWebView extends ShadowWebView {
    String pageTitle;

    @Implementation
    @Override
    protected String getTitle() {
      return pageTitle != null ? pageTitle : super.getTitle();
    }
  }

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
    proxy = new CaptureProxy();
    proxy.answers.put("/web/picks.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
        + TITLE + "</title></head><body><h1>picks</h1></body></html>");
    proxy.startAsTheJvmProxy();
    AppConfig2.getInstance().setSslCheckEnabled(false);

    ActivityController<MainActivity> controller = startMainAfterLogin();
    main = controller.get();
    // the link comes to the running main screen as the app's own links do
    controller.newIntent(MainActivity.getMainActivityIntent(main).setData(Uri.parse(
        "iting://open?msg_type=14&url=" + URLEncoder.encode(PAGE, "utf-8"))));
    idleUntil(() -> find(main.getSupportFragmentManager(), NativeHybridFragment.class) != null
        && find(main.getSupportFragmentManager(), NativeHybridFragment.class).getWebView() != null);
    screen = find(main.getSupportFragmentManager(), NativeHybridFragment.class);
    systemView = (WebView) screen.getWebView().getView();
    idleUntil(() -> PAGE.equals(shadowOf(systemView).getLastLoadedUrl()));
    loadAsTheWebViewWould(PAGE);
  }

  @After
  public void tearDown() throws Exception {
    idle(2);
    proxy.stopAsTheJvmProxy();
    AppConfig2.getInstance().setSslCheckEnabled(true);
  }

  /**
   * What a web view does with a url it loads: it fetches the page and tells the screen's clients
   * that the page started, its title, and that it finished.
   */
  private void loadAsTheWebViewWould(String url) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    String html;
    try (InputStream in = connection.getInputStream()) {
      html = new String(in.readAllBytes(), UTF_8);
    }
    Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
    assertTrue(html, title.find());
    ((ShadowPageWebView) Shadow.extract(systemView)).pageTitle = title.group(1);
    WebViewClient client = shadowOf(systemView).getWebViewClient();
    WebChromeClient chrome = shadowOf(systemView).getWebChromeClient();
    client.onPageStarted(systemView, url, null);
    chrome.onReceivedTitle(systemView, title.group(1));
    chrome.onProgressChanged(systemView, 100);
    client.onPageFinished(systemView, url);
    idle(1);
  }

  @Test
  public void iTingLinkOpensTheWebScreenWhichShowsTheServedPagesTitle() {
    assertTrue(proxy.requests.toString(), proxy.requests.contains("GET m.mainsite.example/web/picks.html"));
    TextView title = screen.getView().findViewById(R.id.comp_actionbar_title);
    assertEquals(TITLE, title.getText().toString());
  }

  @Test
  public void pageCallReachesItsActionAndTheAnswerReachesTheCallback() throws Exception {
    configure("storage.setItem", "storage.getItem");
    assertTrue(proxy.requests.toString(), proxy.requests.contains("POST api.appserver.example/v2/app/check_js_api"));
    callSdk("storage", "setItem", "cb1", new JSONObject().put("key", "greeting").put("value", "hello"));
    assertEquals(0, new JSONObject(callbackScript("cb1")).getInt("ret"));

    callSdk("storage", "getItem", "cb2", new JSONObject().put("key", "greeting"));
    JSONObject response = new JSONObject(callbackScript("cb2"));
    assertEquals(0, response.getInt("ret"));
    assertEquals("hello", response.getJSONObject("data").getString("value"));
  }

  @Test
  public void actionThatDoesNotExistGetsTheBridgesErrorAnswer() throws Exception {
    configure("storage.noSuchAction");
    Answer answer = callSdk("storage", "noSuchAction", "cb3", new JSONObject());
    assertEquals(2, new JSONObject(answer.value).getInt("ret"));
    assertEquals(2, new JSONObject(callbackScript("cb3")).getInt("ret"));
  }

  @Test
  public void loginActionOpensTheLoginWhenSignedOut() throws Exception {
    configure("account.logout", "account.login");
    // the page signs the user out, then asks for the login
    callSdk("account", "logout", "cb4", new JSONObject());
    assertFalse(new JSONObject(callbackScript("cb4")).getJSONObject("data").getBoolean("isLogin"));
    assertFalse(UserInfoManager.isLoggedIn());
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

    callSdk("account", "login", "cb5", new JSONObject());
    Intent login = null;
    // the login style is asked of the server first (NewUserLoginGate's AB request, on its own thread)
    for (int i = 0; i < 250 && login == null; i++) {
      idle(1);
      Thread.sleep(20);
      login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    assertNotNull("the login opens", login);
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
  }

  @Test
  public void apiLeftOutOfThePagesConfigIsRefused() throws Exception {
    configure("storage.getItem");
    callSdk("storage", "setItem", "cb6", new JSONObject().put("key", "k").put("value", "v"));
    assertEquals(401, new JSONObject(callbackScript("cb6")).getInt("ret"));
  }

  @Test
  public void apiWhoseNameOnlyBeginsAConfiguredApisNameIsRefused() throws Exception {
    // the page configured "storage.setItems", whose name holds "storage.setItem" but is another api
    configure("storage.getItem", "storage.setItems");
    callSdk("storage", "setItem", "cb11", new JSONObject().put("key", "k").put("value", "v"));
    assertEquals(401, new JSONObject(callbackScript("cb11")).getInt("ret"));
  }

  @Test
  public void callFromAnotherPageIsRefusedAndItsActionDoesNotRun() throws Exception {
    configure("storage.getItem", "storage.setItem");
    Answer refused = prompt("https://other.test/index.html", call("storage", "setItem", "cb7",
        new JSONObject().put("key", "stolen").put("value", "x")));
    assertTrue(refused.handled);
    assertEquals(-1, new JSONObject(refused.value).getInt("ret"));

    callSdk("storage", "getItem", "cb8", new JSONObject().put("key", "stolen"));
    JSONObject data = new JSONObject(callbackScript("cb8")).optJSONObject("data");
    assertTrue(String.valueOf(data), data == null || !"x".equals(data.optString("value")));
  }

  @Test
  public void callAfterTheScreenIsClosedIsRefused() throws Exception {
    configure("storage.getItem");
    main.onBackPressed();
    idle(2);
    assertEquals(null, find(main.getSupportFragmentManager(), NativeHybridFragment.class));
    Answer refused = callSdk("storage", "getItem", "cb9", new JSONObject().put("key", "k"));
    assertEquals(-1, new JSONObject(refused.value).getInt("ret"));
  }

  @Test
  public void pullToRefreshCallWithoutTheDisableFlagTurnsPullToRefreshOn() throws Exception {
    configure("page.pullToRefresh");
    callSdk("page", "pullToRefresh", "cb12", new JSONObject());
    // the call is answered only when the user pulls
    idleUntil(() -> screen.getPullToRefreshView().getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
  }

  @Test
  public void backThatGoesBackInThePageSendsNoCloseUntilThePageCloses() throws Exception {
    Bundle args = new Bundle();
    args.putParcelable("loadUrl", Uri.parse(PAGE));
    args.putBoolean("showParentAfterCloseWebView", true);
    NativeHybridFragment page = new NativeHybridFragment();
    page.setArguments(args);
    main.startFragment(page);
    idleUntil(() -> page.getWebView() != null);
    List<Intent> closed = new ArrayList<>();
    LocalBroadcastHelper.getInstance(main).registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        closed.add(intent);
      }
    }, new IntentFilter("com.obratec.ting.android.ACTION_HYBRID_FRAGMENT_CLOSED"));
    // the page went on to a second url, so the web view has one to go back to
    WebView view = (WebView) page.getWebView().getView();
    shadowOf(view).setCanGoBack(true);
    shadowOf(view).getWebViewClient().doUpdateVisitedHistory(view, PAGE + "#next", false);

    main.onBackPressed();
    idle(1);
    assertTrue(page.isAdded());
    assertEquals(0, closed.size());

    shadowOf(view).setCanGoBack(false);
    main.onBackPressed();
    idle(1);
    assertFalse(page.isAdded());
    assertEquals(1, closed.size());
  }

  @Test
  public void unreadableCallIsLeftToTheWebView() {
    Answer answer = prompt(PAGE, "{\"cmd\":");
    assertFalse(answer.handled);
    assertEquals(null, answer.value);
  }

  @Test
  public void oldBridgeCallIsRefusedWhileItsConfigSwitchIsOff() throws Exception {
    Answer answer = prompt(PAGE, new JSONObject().put("cmd", new JSONObject().put("service", "localStorage")
        .put("action", "getStorage")).put("key", "cb10").put("args", new JSONObject().put("key", "k")).toString());
    assertTrue(answer.handled);
    assertEquals(2, new JSONObject(answer.value).getInt("ret"));
    assertEquals(2, new JSONObject(callbackScript("YA", "cb10")).getInt("ret"));
  }

  @Test
  public void pagesClearStorageLeavesWhatAnotherPageStored() throws Exception {
    CompCacheService store = CompCacheService.getInstance();
    store.putNoExpiry("greeting", "other.example", "hi".getBytes(UTF_8), System.currentTimeMillis());
    // the old calls on, as the served switch (sys switch_old_ya_js_inject) turns them on
    boolean served = JsBridge.allowNonSdkCalls;
    JsBridge.allowNonSdkCalls = true;
    try {
      prompt(PAGE, oldCall("setStorage", "cb13", new JSONObject().put("key", "greeting").put("value", "hello")));
      assertEquals(0, new JSONObject(callbackScript("YA", "cb13")).getInt("ret"));
      prompt(PAGE, oldCall("clearStorage", "cb14", new JSONObject()));
      assertEquals(0, new JSONObject(callbackScript("YA", "cb14")).getInt("ret"));
    } finally {
      JsBridge.allowNonSdkCalls = served;
    }
    idleUntil(() -> store.get("greeting", "m.mainsite.example") == null);
    assertNotNull("the other page's value is kept", store.get("greeting", "other.example"));
  }

  private static String oldCall(String action, String key, JSONObject args) throws Exception {
    return new JSONObject().put("cmd", new JSONObject().put("service", "localStorage").put("action", action))
        .put("key", key).put("args", args).toString();
  }

  /** The page's common.config: the app asks the api server (check_js_api) to authorize the page's apis. */
  private void configure(String... apis) throws Exception {
    proxy.answers.put("/v2/app/check_js_api", "{\"ret\":0,\"msg\":\"0\"}");
    callSdk("common", "config", "config", new JSONObject().put("appId", "picks").put("apiList", new JSONArray(apis)));
    JSONObject configured = new JSONObject(callbackScript("config"));
    assertEquals(configured.toString(), 0, configured.getInt("ret"));
  }

  /** What the page does: prompt("callNative", {cmd: {service, action, version}, key, args}). */
  private Answer callSdk(String service, String action, String key, JSONObject args) throws Exception {
    Answer answer = prompt(PAGE, call(service, action, key, args));
    assertTrue(answer.handled);
    return answer;
  }

  private static String call(String service, String action, String key, JSONObject args) throws Exception {
    return new JSONObject().put("cmd", new JSONObject().put("service", service).put("action", action)
        .put("version", "oxm")).put("key", key).put("args", args).toString();
  }

  private Answer prompt(String fromUrl, String value) {
    Answer answer = new Answer();
    answer.handled = shadowOf(systemView).getWebChromeClient()
        .onJsPrompt(systemView, fromUrl, "callNative", value, answer.result);
    return answer;
  }

  private String callbackScript(String key) throws InterruptedException {
    return callbackScript("_xmJsBridge", key);
  }

  /** Waits for the script that answers the callback key (the bridge answers off the main thread). */
  private String callbackScript(String bridge, String key) throws InterruptedException {
    String prefix = "javascript:" + bridge + ".callH5('" + key + "',";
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
}
