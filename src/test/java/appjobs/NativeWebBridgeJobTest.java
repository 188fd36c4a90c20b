package appjobs;

import static appjobs.MainScreenStart.find;
import static appjobs.MainScreenStart.idle;
import static appjobs.MainScreenStart.idleUntil;
import static appjobs.MainScreenStart.openLink;
import static appjobs.MainScreenStart.startMainAfterLogin;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.obratec.ting.android.R;
import com.obratec.ting.android.framework.service.DownloadService;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.hybrid.HybridTestFragment;
import com.obratec.ting.android.host.hybrid.XmSimpleHybridView;
import com.obratec.ting.android.host.hybrid.provider.file.FileCacheManager;
import com.obratec.ting.android.host.manager.share.ShareDialog;
import com.obratec.ting.android.host.manager.share.SharePanelDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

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

import app.support2.StoragePathProvider;
import web.jsbridge.JsBridge;

/**
 * The native web screen's "jscall" bridge (web.jsbridge.JsBridge) from the app's start: after a
 * login an iting link (msg_type 14) opens the web screen (NativeHybridFragment); when the page has
 * loaded, the screen hands it the "jscall" interface, and the page asks it to share itself
 * (multiShare) on the channels it names. The bridge's share module (app.jsbridge2.JsShareModule)
 * opens the app's share panel with those channels. Its other modules answer the page's callbacks:
 * the app module the network type, the apk download module a download it starts, an install
 * it cannot do and one it starts, the pay module
 * an order the pay SDK's stand-in leaves unpaid, the voice recorder a recording's local id; the
 * config module keeps the page's share content, which its share sends. The
 * machine's capture proxy
 * (CaptureProxy, reached through the JVM's proxy settings) serves the page;
 * Robolectric's web view runs no page, so the test fetches it and hands the screen's web view
 * clients the callbacks a web view gives.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeWebBridgeJobTest {

  private static final String PAGE = "http://m.mainsite.example/web/invite.html";
  private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort"};

  private final String[] savedProxy = new String[PROXY_KEYS.length];
  private CaptureProxy proxy;
  private MainActivity main;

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
    WebView systemView = openPageWithJscall();

    // What the page does: jscall.multiShare(encodeURIComponent(JSON.stringify(content)), callbackName).
    JsBridge jscall = (JsBridge) shadowOf(systemView).getJavascriptInterface("jscall");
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

  @Test
  public void pagesShareConfigIsWhatItsShareSends() throws Exception {
    WebView systemView = openPageWithJscall();

    // What the page does: jscall.config("share", encodeURIComponent(JSON.stringify(share))), then jscall.onShare().
    JsBridge jscall = (JsBridge) shadowOf(systemView).getJavascriptInterface("jscall");
    jscall.config("share", URLEncoder.encode(new JSONObject().put("title", "Summer quiz")
        .put("desc", "Ten questions").put("link", "http://m.mainsite.example/web/quiz.html").toString(), "utf-8"));
    jscall.onShare();
    FragmentManager fragments = main.getSupportFragmentManager();
    idleUntil(() -> fragments.findFragmentByTag("SharePanelDialog") instanceof SharePanelDialog
        && ((SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog")).isShowing());
    idle(1);

    // the panel's system share asks the share service for the link's content: the page's title, link and text
    View more = labelled(((SharePanelDialog) fragments.findFragmentByTag("SharePanelDialog")).getDialog()
        .getWindow().getDecorView(), "更多");
    assertNotNull(more);
    while (!more.isClickable() && more.getParent() instanceof View) {
      more = (View) more.getParent();
    }
    more.performClick();
    idleUntil(() -> proxy.bodies.stream().anyMatch(b -> b.startsWith("/thirdparty-share/share/link ")));
    String sent = URLDecoder.decode(proxy.bodies.stream().filter(b -> b.startsWith("/thirdparty-share/share/link "))
        .findFirst().get(), "utf-8");
    assertTrue(sent, sent.contains("linkTitle=Summer quiz"));
    assertTrue(sent, sent.contains("linkUrl=http://m.mainsite.example/web/quiz.html"));
    assertTrue(sent, sent.contains("linkContent=Ten questions"));
  }

  /** The text view of that text, shown or not (the panel's channel labels are laid out empty here). */
  private static View labelled(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = labelled(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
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
   * the apk marked as downloading (status 2). When the apk is in, the service posts its "downloaded"
   * notification, which opens the installer, leaves the foreground and offers the install.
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
    addPackageInstaller();
    // The file provider keeps, once a process, the folders of the app that first asked it for a
    // URI, which may be an earlier test of this JVM with its own folders: forget them, as a new process has none.
    Field providerFolders = FileProvider.class.getDeclaredField("sCache");
    providerFolders.setAccessible(true);
    ((Map<?, ?>) providerFolders.get(null)).clear();
    DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
    idleUntil(() -> proxy.requests.contains("GET m.mainsite.example/apk/game7.apk"));

    // When the apk is in, the service tells the user it is downloaded (a tap opens the installer on the
    // apk's content URI) and leaves the foreground. On SDK 31+ Android refuses (throws on) a
    // PendingIntent that says neither FLAG_IMMUTABLE nor FLAG_MUTABLE.
    NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
    idleUntil(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n ->
        "下载成功 ,点击打开".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    Notification done = shadowOf(notifications).getAllNotifications().stream().filter(n ->
        "下载成功 ,点击打开".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().get();
    assertTrue("the install PendingIntent says whether it is mutable",
        (shadowOf(done.contentIntent).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);
    Intent open = shadowOf(done.contentIntent).getSavedIntent();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertEquals("application/vnd.android.package-archive", open.getType());
    assertEquals("com.obratec.live.fileprovider", open.getData().getAuthority());
    assertTrue(open.getData().getPath(), open.getData().getPath().endsWith("/game7.apk"));
    assertTrue("the download service leaves the foreground", shadowOf(service).isForegroundStopped());
    // and, as the page asked, it offers to install the apk
    assertTrue("no install offered", open.filterEquals(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
  }

  /**
   * The page asks to install a game's apk (jscall.installApk(callbackName, apk info)) that was
   * never downloaded: the apk download module finds no apk file to install and answers the page's
   * callback with the apk marked as failed to install (status 3).
   */
  @Test
  public void pagesInstallApkOfNoDownloadAnswersThePageInstallFailed() throws Exception {
    WebView systemView = openPageWithJscall();

    ((JsBridge) shadowOf(systemView).getJavascriptInterface("jscall")).installApk("onInstall",
        URLEncoder.encode(new JSONObject().put("id", 8).put("title", "game8").put("packageName", "com.example.game8")
            .put("downloadUrl", "http://m.mainsite.example/apk/game8.apk").put("status", 0).toString(), "utf-8"));

    JSONObject answer = new JSONObject(pageCallback(systemView, "onInstall"));
    assertEquals("com.example.game8", answer.getString("packageName"));
    assertEquals("the page hears the install failed", 3, answer.getInt("status"));
  }

  /**
   * The page asks to install a game's apk that lies where the apk download module installs from
   * (the update folder under the app's first storage path), on a device with a package installer:
   * the module starts the installer on the apk's content URI of the app's file provider and answers
   * the page's callback with the apk marked as installing (status 4).
   */
  @Test
  public void pagesInstallApkStartsTheInstallerOnTheApksContentUri() throws Exception {
    WebView systemView = openPageWithJscall();
    // The app scans its storage paths once a process, into a static list that an earlier test of this
    // JVM filled with its own folders: scan this app's, as its start does.
    StoragePathProvider.getStoragePathManager().init(main);
    idleUntil(() -> StoragePathProvider.getStoragePathManager().getAllStoragePaths().get(0)
        .startsWith(main.getFilesDir().getPath()));
    File apk = new File(StoragePathProvider.getStoragePathManager().getAllStoragePaths().get(0), "files/update/game9.apk");
    apk.getParentFile().mkdirs();
    Files.write(apk.toPath(), "apk of game9".getBytes(UTF_8));
    addPackageInstaller();

    ((JsBridge) shadowOf(systemView).getJavascriptInterface("jscall")).installApk("onInstall",
        URLEncoder.encode(new JSONObject().put("id", 9).put("title", "game9").put("packageName", "com.example.game9")
            .put("downloadUrl", "http://m.mainsite.example/apk/game9.apk").put("status", 0).toString(), "utf-8"));

    JSONObject answer = new JSONObject(pageCallback(systemView, "onInstall"));
    Intent install = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    assertEquals("content", install.getData().getScheme());
    assertEquals("com.obratec.live.fileprovider", install.getData().getAuthority());
    assertEquals("the page hears the apk is installing", 4, answer.getInt("status"));
    for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
      assertTrue("the installer is started once, not again: " + next, !install.filterEquals(next));
    }
  }

  /**
   * A page outside the app's domains also gets "jscall" (only a url marked "_ext=1" is kept from it),
   * and passes the bridge a user id (jscall.passCTUserID): only the app's own pages may set it, so
   * the bridge refuses it.
   */
  @Test
  public void outsidePagesPassCTUserIdIsRefused() throws Exception {
    WebView systemView = openPageWithJscall("http://www.outside.test/web/invite.html");

    assertEquals("fail", ((JsBridge) shadowOf(systemView).getJavascriptInterface("jscall")).passCTUserID("13800138000"));
  }

  /**
   * The simple hybrid view (XmSimpleHybridView, on its screen HybridTestFragment) loads its page,
   * whose host is none of the app's internal domains: the page gets no "xmJsBridge" interface.
   */
  @Test
  public void simpleHybridViewGivesAnOutsidePageNoXmJsBridge() throws Exception {
    openPageWithJscall();
    main.startFragment(new HybridTestFragment());
    idleUntil(() -> find(main.getSupportFragmentManager(), HybridTestFragment.class) != null
        && find(main.getSupportFragmentManager(), HybridTestFragment.class).getView() != null);
    XmSimpleHybridView view = find(main.getSupportFragmentManager(), HybridTestFragment.class).getView()
        .findViewById(HostResourceIds.host_hybrid);
    WebView systemView = (WebView) view.getRefreshableView().getWebView().getView();
    idleUntil(() -> String.valueOf(shadowOf(systemView).getLastLoadedUrl()).startsWith("https://mobile.audioapp.example/"));

    assertNull(shadowOf(systemView).getJavascriptInterface("xmJsBridge"));
  }

  /** What a device with a package installer has: an activity that views apks. */
  private void addPackageInstaller() throws Exception {
    ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
    IntentFilter apks = new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive");
    apks.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(main.getPackageManager()).addActivityIfNotPresent(installer);
    shadowOf(main.getPackageManager()).addIntentFilterForActivity(installer, apks);
  }

  /**
   * The page pays an Alipay order through jscall.appPay (app.jsbridge2.PayJsModule): the screen's
   * pay helper hands it to the Alipay SDK, whose stand-in answers not paid (6001), and the page's
   * callback is told the payment failed with the SDK's message; no paid answer.
   */
  @Test
  public void pagesAppPayEndsUnpaidAtAlipayAndThePageCallbackSaysSo() throws Exception {
    WebView systemView = openPageWithJscall();
    JsBridge jscall = (JsBridge) shadowOf(systemView).getJavascriptInterface("jscall");
    String order = new JSONObject().put("payType", 1).put("params",
        new JSONObject().put("payInfo", "out_trade_no=7001&total_amount=6.00&subject=vip")).toString();

    // What the page does: jscall.appPay(callbackName, encodeURIComponent(JSON.stringify(order))).
    jscall.appPay("onPaid", URLEncoder.encode(order, "utf-8"));

    JSONObject answer = new JSONObject(pageCallback(systemView, "onPaid"));
    assertEquals("the page is told the order is not paid", -1, answer.getInt("ret"));
    assertEquals("not paid", answer.getString("msg"));
  }

  /**
   * The page records a voice through jscall.startRecord and jscall.stopRecord
   * (app.jsbridge2.VoiceRecorderModule), with the microphone allowed: the recorder runs on
   * Robolectric's MediaRecorder, the page is told the recording started, and stopRecord's callback
   * gets the recording's local id ("x" and the start time).
   */
  @Test
  public void pagesStartAndStopRecordGiveTheRecordingsLocalId() throws Exception {
    WebView systemView = openPageWithJscall();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    JsBridge jscall = (JsBridge) shadowOf(systemView).getJavascriptInterface("jscall");

    long before = System.currentTimeMillis();
    jscall.startRecord("onRecording");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("the page is told the recording started", "javascript:nativeCall['recorder.onRecordStart']('0')",
        shadowOf(systemView).getLastLoadedUrl());
    jscall.stopRecord("onRecorded");

    String localId = pageCallback(systemView, "onRecorded");
    assertTrue(localId, localId.matches("x\\d+") && Long.parseLong(localId.substring(1)) >= before);
    assertTrue("the recording is kept under its local id, where playVoice and uploadVoice read it",
        new File(FileCacheManager.getInstance().getRecordPath(), localId + ".amr").isFile());
  }

  private WebView openPageWithJscall() throws Exception {
    return openPageWithJscall(PAGE);
  }

  /** Opens the page from an iting link; returns the screen's system web view, which has the bridge. */
  private WebView openPageWithJscall(String page) throws Exception {
    proxy = new CaptureProxy();
    proxy.start();
    proxy.answers.put("/web/invite.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
        + "Invite friends</title></head><body><h1>invite</h1></body></html>");
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      savedProxy[i] = System.getProperty(PROXY_KEYS[i]);
      System.setProperty(PROXY_KEYS[i], i == 0 ? "127.0.0.1" : String.valueOf(proxy.server.getLocalPort()));
    }
    ActivityController<MainActivity> controller = startMainAfterLogin();
    main = controller.get();
    openLink(controller, "iting://open?msg_type=14&url=" + URLEncoder.encode(page, "utf-8"));
    idleUntil(() -> find(controller.get().getSupportFragmentManager(), NativeHybridFragment.class) != null
        && find(controller.get().getSupportFragmentManager(), NativeHybridFragment.class).getWebView() != null);
    WebView systemView = (WebView) find(controller.get().getSupportFragmentManager(), NativeHybridFragment.class)
        .getWebView().getView();
    idleUntil(() -> page.equals(shadowOf(systemView).getLastLoadedUrl()));
    loadAsTheWebViewWould(systemView, page);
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
