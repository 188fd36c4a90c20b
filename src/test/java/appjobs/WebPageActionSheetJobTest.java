package appjobs;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.openLink;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.abtest.ConfigCenterImpl;
import app.ui.actionsheet.ActionSheetDialog;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.hybridview.JsBridge;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A web page's old bridge call ui.showActionSheet (no "oxm" version: the "ui" provider that
 * XmInitProviderOrActions registers, XMUiProvider, hands it to ShowActionSheetAction), from the
 * app's start. The settings server (ServedSettings) turns the old calls on (sys
 * switch_old_ya_js_inject); an iting link (msg_type 14) opens the web screen on the page, which the
 * capture proxy serves over the JVM's http proxy. The sheet lists the page's items; a tap on one
 * closes it and answers the page's callback (YA.callH5) with the item's key; its cancel row only
 * closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConfigSigning.class)
public class WebPageActionSheetJobTest {

  private static final String PAGE = "http://m.mainsite.example/web/album.html";

  private WebPageDialogsJobTest.CaptureProxy proxy;

  @BeforeClass
  public static void startTheSettingsServer() throws Exception {
    ServedSettings.start("sys", "switch_old_ya_js_inject", "true", 1);
  }

  @AfterClass
  public static void stopTheSettingsServer() throws Exception {
    ServedSettings.stop();
  }

  @After
  public void tearDown() throws Exception {
    idle(2);
    proxy.server.close();
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }

  @Test
  public void actionSheetListsThePagesItemsAndHandsBackTheTappedOnesKey() throws Exception {
    proxy = new WebPageDialogsJobTest.CaptureProxy();
    proxy.start();
    proxy.answers.put("/web/album.html", "<html><head><title>Album</title></head><body></body></html>");
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(proxy.server.getLocalPort()));
    // the app's start fetches the settings; the login changes the cookie they are asked with
    idleUntil(() -> ConfigCenterImpl.getInstance().getBoolOrDefault("sys", "switch_old_ya_js_inject", false));
    ActivityController<MainActivity> controller = startMainAfterLogin();
    MainActivity main = controller.get();
    openLink(controller, "iting://open?msg_type=14&url=" + URLEncoder.encode(PAGE, "utf-8"));
    idleUntil(() -> find(main.getSupportFragmentManager(), NativeHybridFragment.class) != null
        && find(main.getSupportFragmentManager(), NativeHybridFragment.class).getWebView() != null);
    WebView web = (WebView) find(main.getSupportFragmentManager(), NativeHybridFragment.class).getWebView().getView();
    idleUntil(() -> PAGE.equals(shadowOf(web).getLastLoadedUrl()));
    // the served setting, as the web screen's bridge holds it once the settings came
    idleUntil(() -> JsBridge.allowNonSdkCalls);
    // what the web view does with the page: it fetches it and tells the screen's clients
    try (InputStream in = new URL(PAGE).openStream()) {
      in.readAllBytes();
    }
    shadowOf(web).getWebViewClient().onPageStarted(web, PAGE, null);
    shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
    shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
    idle(1);
    // Robolectric's web view takes the injected "javascript:" script for its page url, which a
    // real web view does not: the page is put back, so the bridge's page check sees it.
    web.loadUrl(PAGE);

    JSONObject items = new JSONObject().put("itemList", new JSONArray()
        .put(new JSONObject().put("text", "Save").put("key", "save"))
        .put(new JSONObject().put("text", "Report").put("key", "report")));
    showActionSheet(web, "s1", items);
    Dialog sheet = showing();
    ListView list = sheet.findViewById(HostResourceIds.lv_content_base_dialog);
    assertEquals(2, list.getChildCount());
    int report = "Report".equals(title(list.getChildAt(0))) ? 0 : 1;
    assertEquals("Save", title(list.getChildAt(1 - report)));
    list.performItemClick(list.getChildAt(report), report, 0);
    assertEquals("{\"ret\":0,\"msg\":\"success\",\"data\":\"report\"}", callback(web, "s1"));
    assertFalse(sheet.isShowing());

    showActionSheet(web, "s2", items);
    sheet = showing();
    sheet.findViewById(HostResourceIds.tv_edit_dialog).performClick();
    assertFalse("cancel only closes the sheet", sheet.isShowing());
    idle(1);
    assertFalse(shadowOf(web).getLastLoadedUrl().startsWith("javascript:YA.callH5('s2'"));

    // navBar.setNavTitleDropButtons with two items: the title bar's "more" button opens the sheet
    callNative(web, "navBar", "setNavTitleDropButtons", "n1", items);
    idle(1);
    View more = main.getWindow().getDecorView().findViewWithTag("default_more");
    more.performClick();
    sheet = showing();
    list = sheet.findViewById(HostResourceIds.lv_content_base_dialog);
    assertEquals(2, list.getChildCount());
    int save = "Save".equals(title(list.getChildAt(0))) ? 0 : 1;
    list.performItemClick(list.getChildAt(save), save, 0);
    assertEquals("{\"ret\":0,\"msg\":\"success\",\"data\":\"save\"}", callback(web, "n1"));
    assertFalse(sheet.isShowing());
  }

  private static String title(View row) {
    return ((TextView) row.findViewById(HostResourceIds.host_tv_title)).getText().toString();
  }

  private static Dialog showing() throws InterruptedException {
    idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ActionSheetDialog && ShadowDialog.getLatestDialog().isShowing());
    idle(1);
    return ShadowDialog.getLatestDialog();
  }

  private static void showActionSheet(WebView web, String key, JSONObject args) throws Exception {
    callNative(web, "ui", "showActionSheet", key, args);
  }

  /** What the page does: prompt("callNative", {cmd: {service, action}, key, args}). */
  private static void callNative(WebView web, String service, String action, String key, JSONObject args) throws Exception {
    String value = new JSONObject().put("cmd", new JSONObject().put("service", service).put("action", action))
        .put("key", key).put("args", args).toString();
    JsPromptResult result = new JsPromptResult(r -> { });
    assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, PAGE, "callNative", value, result));
  }

  /** The answer the bridge hands the page's callback key (it answers off the main thread). */
  private static String callback(WebView web, String key) throws InterruptedException {
    String prefix = "javascript:YA.callH5('" + key + "',";
    idleUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith(prefix));
    String last = shadowOf(web).getLastLoadedUrl();
    web.loadUrl(PAGE);
    return last.substring(prefix.length(), last.length() - 1);
  }
}
