package hybridbridge;

import static java.nio.charset.StandardCharsets.UTF_8;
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.network.AppConfig2;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.activity.login.LoginActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.security.auth.x500.X500Principal;

import login.LoginUtil;
import login.UserInfoManager;

import org.bouncycastle.x509.X509V1CertificateGenerator;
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
  private static final String[] PROXY_KEYS = {
      "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

  private final String[] savedProxy = new String[PROXY_KEYS.length];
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
    proxy.start();
    proxy.answers.put("/web/picks.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
        + TITLE + "</title></head><body><h1>picks</h1></body></html>");
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      savedProxy[i] = System.getProperty(PROXY_KEYS[i]);
      System.setProperty(PROXY_KEYS[i], i % 2 == 0 ? "127.0.0.1" : String.valueOf(proxy.server.getLocalPort()));
    }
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

  /**
   * This machine's capture proxy: plain requests come in absolute form, https ones through
   * CONNECT and a TLS session under a throwaway certificate. It answers the paths it was given
   * (by prefix), 404 for the rest, and keeps each request as "METHOD host/path".
   */
  static final class CaptureProxy extends Thread {
    final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    final Map<String, String> answers = new ConcurrentHashMap<>();
    final List<String> requests = new CopyOnWriteArrayList<>();
    private final SSLSocketFactory tls = selfSignedTls();

    CaptureProxy() throws Exception {
      setDaemon(true);
    }

    @Override
    public void run() {
      while (!server.isClosed()) {
        try {
          Socket socket = server.accept();
          new Thread(() -> serve(socket)).start();
        } catch (IOException e) {
          return;
        }
      }
    }

    private void serve(Socket socket) {
      try (Socket plain = socket) {
        Socket connection = plain;
        String line = readLine(plain.getInputStream());
        String host = null;
        if (line.startsWith("CONNECT ")) {
          host = line.split(" ")[1].split(":")[0];
          readHeaders(plain.getInputStream());
          plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
          SSLSocket secure = (SSLSocket) tls.createSocket(plain, "127.0.0.1", plain.getPort(), true);
          secure.setUseClientMode(false);
          connection = secure;
          line = readLine(secure.getInputStream());
        }
        answer(host, line, connection.getInputStream(), connection.getOutputStream());
      } catch (IOException e) {
        // the client went away
      }
    }

    private void answer(String host, String requestLine, InputStream in, OutputStream out) throws IOException {
      String[] parts = requestLine.split(" ");
      URI uri = URI.create(parts[1]);
      String path = uri.getPath();
      int length = 0;
      for (String header : readHeaders(in)) {
        if (header.toLowerCase().startsWith("content-length:")) {
          length = Integer.parseInt(header.substring(15).trim());
        }
      }
      in.readNBytes(length);
      requests.add(parts[0] + " " + (host != null ? host : uri.getHost()) + path);
      String answer = answers.entrySet().stream().filter(e -> path.startsWith(e.getKey()))
          .map(Map.Entry::getValue).findFirst().orElse(null);
      byte[] bytes = answer == null ? new byte[0] : answer.getBytes(UTF_8);
      out.write(("HTTP/1.1 " + (answer == null ? "404 Not Found" : "200 OK") + "\r\nContent-Type: "
          + (answer != null && answer.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8"
          + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(UTF_8));
      out.write(bytes);
      out.flush();
    }

    private static List<String> readHeaders(InputStream in) throws IOException {
      List<String> headers = new ArrayList<>();
      for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
        headers.add(line);
      }
      return headers;
    }

    private static String readLine(InputStream in) throws IOException {
      ByteArrayOutputStream line = new ByteArrayOutputStream();
      for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
        if (b != '\r') {
          line.write(b);
        }
      }
      return line.toString(UTF_8);
    }

    @SuppressWarnings("deprecation")
    private static SSLSocketFactory selfSignedTls() throws Exception {
      KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
      X509V1CertificateGenerator certificate = new X509V1CertificateGenerator();
      X500Principal name = new X500Principal("CN=capture proxy");
      certificate.setSerialNumber(BigInteger.ONE);
      certificate.setIssuerDN(name);
      certificate.setSubjectDN(name);
      certificate.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
      certificate.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000L));
      certificate.setPublicKey(keys.getPublic());
      certificate.setSignatureAlgorithm("SHA256WithRSA");
      KeyStore store = KeyStore.getInstance("PKCS12");
      store.load(null, null);
      store.setKeyEntry("proxy", keys.getPrivate(), new char[0],
          new Certificate[] {certificate.generate(keys.getPrivate())});
      KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      keyManagers.init(store, new char[0]);
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(keyManagers.getKeyManagers(), null, null);
      return context.getSocketFactory();
    }
  }
}
