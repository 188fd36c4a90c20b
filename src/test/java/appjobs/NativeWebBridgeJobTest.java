package appjobs;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.openLink;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import com.obratec.ting.android.R;
import com.obratec.ting.android.framework.service.DownloadService;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.share.ShareDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import web.jsbridge.JsBridge;

/**
 * The native web screen's "jscall" bridge (web.jsbridge.JsBridge) from the app's start: after a
 * login an iting link (msg_type 14) opens the web screen (NativeHybridFragment); when the page has
 * loaded, the screen hands it the "jscall" interface, and the page asks it to share itself
 * (multiShare) on the channels it names. The bridge's share module (app.jsbridge2.JsShareModule)
 * opens the app's share panel with those channels. The machine's capture proxy
 * (WebPageDialogsJobTest.CaptureProxy, reached through the JVM's proxy settings) serves the page;
 * Robolectric's web view runs no page, so the test fetches it and hands the screen's web view
 * clients the callbacks a web view gives.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeWebBridgeJobTest {

  private static final String PAGE = "http://m.mainsite.example/web/invite.html";
  private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort"};

  private final String[] savedProxy = new String[PROXY_KEYS.length];
  private WebPageDialogsJobTest.CaptureProxy proxy;

  @After
  public void tearDown() throws Exception {
    idle(2);
    proxy.server.close();
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      if (savedProxy[i] == null) {
        System.clearProperty(PROXY_KEYS[i]);
      } else {
        System.setProperty(PROXY_KEYS[i], savedProxy[i]);
      }
    }
  }

  @Test
  public void pagesMultiShareOpensTheSharePanelWithThePagesChannels() throws Exception {
    proxy = new WebPageDialogsJobTest.CaptureProxy();
    proxy.start();
    proxy.answers.put("/web/invite.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
        + "Invite friends</title></head><body><h1>invite</h1></body></html>");
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      savedProxy[i] = System.getProperty(PROXY_KEYS[i]);
      System.setProperty(PROXY_KEYS[i], i == 0 ? "127.0.0.1" : String.valueOf(proxy.server.getLocalPort()));
    }

    ActivityController<MainActivity> controller = startMainAfterLogin();
    openLink(controller, "iting://open?msg_type=14&url=" + URLEncoder.encode(PAGE, "utf-8"));
    idleUntil(() -> find(controller.get().getSupportFragmentManager(), NativeHybridFragment.class) != null
        && find(controller.get().getSupportFragmentManager(), NativeHybridFragment.class).getWebView() != null);
    NativeHybridFragment screen = find(controller.get().getSupportFragmentManager(), NativeHybridFragment.class);
    WebView systemView = (WebView) screen.getWebView().getView();
    idleUntil(() -> PAGE.equals(shadowOf(systemView).getLastLoadedUrl()));
    loadAsTheWebViewWould(systemView, PAGE);

    // What the page does: jscall.multiShare(encodeURIComponent(JSON.stringify(content)), callbackName).
    JsBridge jscall = (JsBridge) shadowOf(systemView).getJavascriptInterface("jscall");
    assertNotNull("the page got no jscall interface", jscall);
    jscall.multiShare(URLEncoder.encode(new JSONObject().put("title", "Invite friends").put("link", PAGE)
        .put("desc", "Come and listen").put("channel", new JSONArray().put("weixin").put("qq")).toString(),
        "utf-8"), "onShared");

    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    idle(1);
    GridView channels = ShadowDialog.getLatestDialog().findViewById(HostResourceIds.host_share_grid);
    assertEquals("the panel lists just the page's two channels", 2, channels.getChildCount());
    assertEquals("微信好友", title(channels.getChildAt(0)));
    assertEquals("QQ好友", title(channels.getChildAt(1)));
  }

  private static String title(View item) {
    return ((TextView) item.findViewById(R.id.host_tv_share_dst)).getText().toString();
  }

  /** What a web view does with a url it loads: it fetches the page and tells the screen's clients. */
  private static void loadAsTheWebViewWould(WebView systemView, String url) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    String html;
    try (InputStream in = connection.getInputStream()) {
      html = new String(in.readAllBytes(), UTF_8);
    }
    WebViewClient client = shadowOf(systemView).getWebViewClient();
    WebChromeClient chrome = shadowOf(systemView).getWebChromeClient();
    client.onPageStarted(systemView, url, null);
    chrome.onReceivedTitle(systemView, html.replaceAll("(?s).*<title>(.*?)</title>.*", "$1"));
    chrome.onProgressChanged(systemView, 100);
    client.onPageFinished(systemView, url);
    idle(1);
  }

  /**
   * The bridge's app module (app.jsbridge2.JsAppModule): the page asks for the network
   * (jscall.getNetworkStatus(callbackName)) and the app answers the page's callback,
   * window.nativeCallBack[callbackName], through the web view with the type of the active network.
   */
  @Test
  public void pagesGetNetworkStatusAnswersThePagesCallbackWithTheNetworkType() throws Exception {
    WebView systemView = openPageWithJscall();
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

    ((JsBridge) shadowOf(systemView).getJavascriptInterface("jscall")).getNetworkStatus("onNetwork");

    String answer = pageCallback(systemView, "onNetwork");
    assertEquals("wifi", new JSONObject(answer).getString("networkType"));
  }

  /**
   * The bridge's apk download module (app.jsbridge2.ApkDownloadModule): the page asks to download
   * a game's apk (jscall.downloadApk(callbackName, apk info)); the app starts its download service
   * on the apk's address, which fetches it from the stand-in, and answers the page's callback with
   * the apk marked as downloading (status 2).
   */
  @Test
  public void pagesDownloadApkStartsTheDownloadAndAnswersThePageDownloading() throws Exception {
    WebView systemView = openPageWithJscall();
    String apkUrl = "http://m.mainsite.example/apk/game7.apk";
    proxy.answers.put("/apk/game7.apk", "apk of game7");

    ((JsBridge) shadowOf(systemView).getJavascriptInterface("jscall")).downloadApk("onDownload",
        URLEncoder.encode(new JSONObject().put("id", 7).put("title", "game7").put("packageName", "com.example.game7")
            .put("downloadUrl", apkUrl).put("status", 0).toString(), "utf-8"));

    JSONObject answer = new JSONObject(pageCallback(systemView, "onDownload"));
    assertEquals(apkUrl, answer.getString("downloadUrl"));
    assertEquals("the page hears the apk is downloading", 2, answer.getInt("status"));
    List<Intent> services = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
    Intent started = services.get(services.size() - 1);
    assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
    assertEquals(apkUrl, started.getStringExtra("download_url"));
    // What Android does with the started service (on a device whose storage is mounted): it runs
    // it, and the download fetches the apk from the stand-in.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
    idleUntil(() -> proxy.requests.contains("GET m.mainsite.example/apk/game7.apk"));
  }

  /** Opens the page from an iting link as the first test does; returns the screen's system web view. */
  private WebView openPageWithJscall() throws Exception {
    proxy = new WebPageDialogsJobTest.CaptureProxy();
    proxy.start();
    proxy.answers.put("/web/invite.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
        + "Invite friends</title></head><body><h1>invite</h1></body></html>");
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      savedProxy[i] = System.getProperty(PROXY_KEYS[i]);
      System.setProperty(PROXY_KEYS[i], i == 0 ? "127.0.0.1" : String.valueOf(proxy.server.getLocalPort()));
    }
    ActivityController<MainActivity> controller = startMainAfterLogin();
    openLink(controller, "iting://open?msg_type=14&url=" + URLEncoder.encode(PAGE, "utf-8"));
    idleUntil(() -> find(controller.get().getSupportFragmentManager(), NativeHybridFragment.class) != null
        && find(controller.get().getSupportFragmentManager(), NativeHybridFragment.class).getWebView() != null);
    WebView systemView = (WebView) find(controller.get().getSupportFragmentManager(), NativeHybridFragment.class)
        .getWebView().getView();
    idleUntil(() -> PAGE.equals(shadowOf(systemView).getLastLoadedUrl()));
    loadAsTheWebViewWould(systemView, PAGE);
    assertNotNull("the page got no jscall interface", shadowOf(systemView).getJavascriptInterface("jscall"));
    return systemView;
  }

  /**
   * Waits for the app's answer to the page's callback: the script
   * javascript:window.nativeCallBack.NAME('encoded answer') that it loads into the web view.
   */
  private static String pageCallback(WebView systemView, String name) throws Exception {
    String prefix = "javascript:window.nativeCallBack." + name + "('";
    idleUntil(() -> String.valueOf(shadowOf(systemView).getLastLoadedUrl()).startsWith(prefix));
    String script = shadowOf(systemView).getLastLoadedUrl();
    assertTrue(script.endsWith("')"));
    return URLDecoder.decode(script.substring(prefix.length(), script.length() - 2), "utf-8");
  }
}
