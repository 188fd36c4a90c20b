package mainbundle;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.network.AppConfig2;
import app.router.BundleRouter;
import app.resources3.ViewIds;

import com.obratec.ting.android.R;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.main.payModule.recharge.DealRecordFragment;
import com.obratec.ting.android.main.payModule.recharge.DealRecordOfDiamondFragment;
import com.obratec.ting.android.main.payModule.recharge.RechargeDiamondSubFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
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
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.security.auth.x500.X500Principal;

import login.LoginUtil;
import login.UserInfoManager;

import org.bouncycastle.x509.X509V1CertificateGenerator;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The main bundle's recharge screens (main/payModule), opened by their iting:// routes after a
 * login, with their lists answered through the app's request layer by this machine's capture
 * proxy (the JVM's proxy settings point at it; the app's own https-capture switch turns the
 * certificate check off), and a payment that ends at the Alipay stand-in, unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

  private static final String[] PROXY_KEYS = {
      "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

  private static final String PRODUCTS = "{\"ret\":0,\"data\":["
      + "{\"itemId\":11,\"virtualRechargeAmount\":60,\"virtualGiftAmount\":0},"
      + "{\"itemId\":12,\"virtualRechargeAmount\":300,\"virtualGiftAmount\":10}]}";

  private CaptureProxy proxy;
  private final String[] savedProxy = new String[PROXY_KEYS.length];

  @Before
  public void setUp() throws Exception {
    proxy = new CaptureProxy();
    proxy.start();
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      savedProxy[i] = System.getProperty(PROXY_KEYS[i]);
      System.setProperty(PROXY_KEYS[i],
          i % 2 == 0 ? "127.0.0.1" : String.valueOf(proxy.server.getLocalPort()));
    }
    AppConfig2.getInstance().setSslCheckEnabled(false);
  }

  @After
  public void tearDown() throws Exception {
    // The app's toast queue (static) frees its slot on a timer: let it run out before the next test.
    idle(4);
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
  public void rechargeRouteListsTheDiamondProductsAndThePayEndsUnpaidAtAlipay() throws Exception {
    proxy.answers.put("/evolution/diamond/balance/v2", "{\"100\":{\"1\":{\"amount\":35}}}");
    proxy.answers.put("/common-recharge/products", PRODUCTS);
    proxy.answers.put("/common-recharge/recharge", "{\"code\":200,\"data\":{\"payType\":1,"
        + "\"unifiedOrderNo\":\"o-1\",\"params\":{\"payInfo\":\"order=o-1\"}}}");

    MainActivity main = openAfterLogin("iting://open?msg_type=45", RechargeDiamondSubFragment.class);

    TextView balance = main.findViewById(ViewIds.main_account_diamond);
    GridView grid = main.findViewById(ViewIds.main_gv_money_item);
    idleUntil(() -> grid.getAdapter() != null && "35".contentEquals(balance.getText()));
    assertEquals("two products and the free-amount cell", 3, grid.getAdapter().getCount());
    View second = grid.getChildAt(1);
    assertEquals("300钻石", ((TextView) second.findViewById(ViewIds.main_tv_xiDiamond)).getText().toString());

    grid.performItemClick(second, 1, 1);
    main.findViewById(ViewIds.main_recharge_diamond_agreement).performClick();
    main.findViewById(ViewIds.main_recharge_diamond_pay_button).performClick();
    idleUntil(() -> ShadowToast.showedToast("not paid"));

    String order = proxy.requests.stream().filter(r -> r.startsWith("POST /common-recharge/recharge"))
        .findFirst().orElse("");
    assertTrue(order, order.contains("itemId=12") && order.contains("orgCode=1"));
    assertFalse("no pay-success page", proxy.requests.stream()
        .anyMatch(r -> r.contains("/common-recharge/trade/order/status/")));
  }

  @Test
  public void payWithoutTheAgreementTickedIsRefusedAndNoOrderGoesOut() throws Exception {
    proxy.answers.put("/common-recharge/products", PRODUCTS);
    MainActivity main = openAfterLogin("iting://open?msg_type=45", RechargeDiamondSubFragment.class);
    GridView grid = main.findViewById(ViewIds.main_gv_money_item);
    idleUntil(() -> grid.getAdapter() != null);

    main.findViewById(ViewIds.main_recharge_diamond_pay_button).performClick();
    idle(1);

    assertTrue(ShadowToast.showedToast("请先勾选协议"));
    assertFalse(proxy.requests.stream().anyMatch(r -> r.startsWith("POST /common-recharge/recharge")));
  }

  @Test
  public void orderRecordRouteListsTheServersTabsAndTheDiamondRecords() throws Exception {
    proxy.answers.put("/xmacc/trade-records/tabs", "{\"tabs\":[{\"title\":\"钻石\",\"accountTypeId\":1}]}");
    proxy.answers.put("/xmacc/traderecord/v1/accounttypeid/1/", "{\"data\":["
        + "{\"createTime\":\"2026-12-01 10:00\",\"amount\":\"300\",\"description\":\"充值钻石\",\"status\":\"成功\"}]}");

    MainActivity main = openAfterLogin("iting://open?msg_type=20001", DealRecordFragment.class);

    ViewGroup tabs = main.findViewById(ViewIds.main_tabs);
    assertNotNull(tabs);
    List<String> titles = new ArrayList<>();
    collectTexts(tabs, titles);
    assertEquals(List.of("现金", "钻石"), titles);

    findText(tabs, "钻石").performClick();
    idle(1);
    ListView list = ((RefreshLoadMoreListView) find(main.getSupportFragmentManager(),
        DealRecordOfDiamondFragment.class).getView().findViewById(ViewIds.main_deal_list))
        .getRefreshableView();
    idleUntil(() -> list.getAdapter() != null
        && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
    idle(1);
    View row = list.getChildAt(list.getHeaderViewsCount());
    assertEquals("充值钻石",
        ((TextView) row.findViewById(ViewIds.main_item_account_sonsume_title)).getText().toString());
    assertEquals("+300", ((TextView) row.findViewById(ViewIds.main_tv_money_num)).getText().toString());
  }

  /**
   * Agrees to the privacy hint and logs in (once: the app keeps both), starts the app to its main
   * screen, and opens the iting link through the main bundle's function action, as the app's own
   * pages open the links they show.
   */
  private static MainActivity openAfterLogin(String iting, Class<? extends Fragment> screen)
      throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    if (!UserInfoManager.isLoggedIn()) {
      PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
      idle(1);
      hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
          .findViewById(R.id.host_btn_agree).performClick();
      idle(2);
      LoginInfoModelNew user = new LoginInfoModelNew();
      user.fromJSON(new JSONObject("{\"uid\":1001,\"token\":\"t1\",\"mNickname\":\"u\"}"));
      LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
      idle(1);
    }
    PrivacyHintActivity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(2);
    Intent next = shadowOf(again).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    idle(2);
    AtomicReference<Object> installed = new AtomicReference<>();
    BundleRouter.getActionByCallback("main", new BundleRouter.InstallCallback() {
      @Override
      public void onInstallSuccess(BundleModel bundleModel) {
        installed.set(bundleModel);
      }

      @Override
      public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
        installed.set(e);
      }
    });
    idleUntil(() -> installed.get() != null);
    MainActionRouter router = BundleRouter.getActionRouter("main");
    assertTrue(router.getFunctionAction().handleITing(main, Uri.parse(iting)));
    idleUntil(() -> find(main.getSupportFragmentManager(), screen) != null);
    idle(1);
    return main;
  }

  private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
    for (Fragment fragment : manager.getFragments()) {
      Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static View findText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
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

  private static void collectTexts(View view, List<String> texts) {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  /**
   * This machine's capture proxy: plain requests come in absolute form, https ones through
   * CONNECT and a TLS session under a throwaway certificate. It answers the paths it was given
   * (by prefix), 404 for the rest, and keeps each request as "METHOD path body".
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
        if (line.startsWith("CONNECT ")) {
          readHeaders(plain.getInputStream());
          plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
          SSLSocket secure = (SSLSocket) tls.createSocket(plain, "127.0.0.1", plain.getPort(), true);
          secure.setUseClientMode(false);
          connection = secure;
          line = readLine(secure.getInputStream());
        }
        answer(line, connection.getInputStream(), connection.getOutputStream());
      } catch (IOException e) {
        // the client went away
      }
    }

    private void answer(String requestLine, InputStream in, OutputStream out) throws IOException {
      String[] parts = requestLine.split(" ");
      String path = URI.create(parts[1]).getPath();
      int length = 0;
      for (String header : readHeaders(in)) {
        if (header.toLowerCase().startsWith("content-length:")) {
          length = Integer.parseInt(header.substring(15).trim());
        }
      }
      requests.add(parts[0] + " " + path + " " + new String(in.readNBytes(length), UTF_8));
      String answer = answers.entrySet().stream().filter(e -> path.startsWith(e.getKey()))
          .map(Map.Entry::getValue).findFirst().orElse(null);
      byte[] body = answer == null ? new byte[0] : answer.getBytes(UTF_8);
      out.write(("HTTP/1.1 " + (answer == null ? "404 Not Found" : "200 OK")
          + "\r\nContent-Type: application/json\r\nContent-Length: " + body.length
          + "\r\nConnection: close\r\n\r\n").getBytes(UTF_8));
      out.write(body);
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
