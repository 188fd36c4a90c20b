package appjobs;

import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.WebPageDialogsJobTest.callNative;
import static appjobs.WebPageDialogsJobTest.callback;
import static appjobs.WebPageDialogsJobTest.loadAsTheWebViewWould;
import static appjobs.WebPageDialogsJobTest.openPage;
import static appjobs.WebPageDialogsJobTest.showing;
import static appjobs.WebPageDialogsJobTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.abtest.ConfigCenterImpl;
import app.ui.actionsheet.ActionSheetDialog;

import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.hybridview.JsBridge;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

  private CaptureProxy proxy;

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
    stopServing(proxy);
  }

  @Test
  public void actionSheetListsThePagesItemsAndHandsBackTheTappedOnesKey() throws Exception {
    proxy = servePage("/web/album.html", "Album");
    // the app's start fetches the settings; the login changes the cookie they are asked with
    idleUntil(() -> ConfigCenterImpl.getInstance().getBoolOrDefault("sys", "switch_old_ya_js_inject", false));
    MainActivity main = openPage(PAGE);
    WebView web = webView(main);
    // the served setting, as the web screen's bridge holds it once the settings came
    idleUntil(() -> JsBridge.allowNonSdkCalls);
    loadAsTheWebViewWould(web, PAGE);

    JSONObject items = new JSONObject().put("itemList", new JSONArray()
        .put(new JSONObject().put("text", "Save").put("key", "save"))
        .put(new JSONObject().put("text", "Report").put("key", "report")));
    callNative(web, PAGE, null, "ui", "showActionSheet", "s1", items);
    Dialog sheet = showing(ActionSheetDialog.class);
    ListView list = sheet.findViewById(HostResourceIds.lv_content_base_dialog);
    assertEquals(2, list.getChildCount());
    int report = "Report".equals(title(list.getChildAt(0))) ? 0 : 1;
    assertEquals("Save", title(list.getChildAt(1 - report)));
    list.performItemClick(list.getChildAt(report), report, 0);
    assertEquals("{\"ret\":0,\"msg\":\"success\",\"data\":\"report\"}", callback(web, PAGE, "YA", "s1"));
    assertFalse(sheet.isShowing());

    callNative(web, PAGE, null, "ui", "showActionSheet", "s2", items);
    sheet = showing(ActionSheetDialog.class);
    sheet.findViewById(HostResourceIds.tv_edit_dialog).performClick();
    assertFalse("cancel only closes the sheet", sheet.isShowing());
    idle(1);
    assertFalse(shadowOf(web).getLastLoadedUrl().startsWith("javascript:YA.callH5('s2'"));

    // navBar.setNavTitleDropButtons with two items: the title bar's "more" button opens the sheet
    callNative(web, PAGE, null, "navBar", "setNavTitleDropButtons", "n1", items);
    idle(1);
    View more = main.getWindow().getDecorView().findViewWithTag("default_more");
    more.performClick();
    sheet = showing(ActionSheetDialog.class);
    list = sheet.findViewById(HostResourceIds.lv_content_base_dialog);
    assertEquals(2, list.getChildCount());
    int save = "Save".equals(title(list.getChildAt(0))) ? 0 : 1;
    list.performItemClick(list.getChildAt(save), save, 0);
    assertEquals("{\"ret\":0,\"msg\":\"success\",\"data\":\"save\"}", callback(web, PAGE, "YA", "n1"));
    assertFalse(sheet.isShowing());
  }

  /** The capture proxy, serving the page of that path and title over the JVM's http proxy. */
  static CaptureProxy servePage(String path, String title) throws Exception {
    CaptureProxy proxy = new CaptureProxy();
    proxy.start();
    proxy.answers.put(path, "<html><head><title>" + title + "</title></head><body></body></html>");
    ServedSettings.proxyHttpTo(proxy.server.getLocalPort());
    return proxy;
  }

  static void stopServing(CaptureProxy proxy) throws Exception {
    idle(2);
    proxy.server.close();
    ServedSettings.clearHttpProxy();
  }

  private static String title(View row) {
    return ((TextView) row.findViewById(HostResourceIds.host_tv_title)).getText().toString();
  }
}
