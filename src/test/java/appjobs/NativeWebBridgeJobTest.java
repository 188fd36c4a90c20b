package appjobs;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.openLink;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.share.ShareDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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
}
