package mainbundle;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.res5.LiveViewIds;
import app.network.AppConfig2;
import app.router.BundleRouter;

import com.obratec.ting.android.R;
import com.obratec.ting.android.dynamic.fragment.DynamicMediaMultiPickFragment;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.host.manager.bundleframework.route.router.MainActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.main.ReportFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The main bundle's report screen (main.ReportFragment), opened after a login through the main
 * bundle's fragment action with the arguments the private chat's message report gives it: its
 * report types come through the app's request layer from this machine's capture proxy (the JVM's
 * proxy settings point at it; the app's own https-capture switch turns the certificate check off).
 * The send itself ("/report/add") needs a proof picture, picked from the album (this machine's
 * media store stand-in) and uploaded through the app's request layer to the same proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class MainBundleReportJobTest {

  private static final String[] PROXY_KEYS = {
      "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

  private CaptureProxy proxy;
  private final String[] savedProxy = new String[PROXY_KEYS.length];

  @Before
  public void setUp() throws Exception {
    // The report page asks for a new layout at every global layout, so each frame brings the next
    // one; Robolectric's free-running frames would never let the main looper go idle. Paused, a
    // frame comes only as the test's clock moves on.
    ShadowChoreographer.setPaused(true);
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
  public void reportScreenListsTheTypesTakesAChoiceAndAReasonAndSendsNothingWithoutAChoice()
      throws Exception {
    proxy.answers.put("/audit-security-biz/report/getReportDropList", "{\"code\":200,\"data\":["
        + "{\"id\":11,\"reportTypeName\":\"色情低俗\"},{\"id\":12,\"reportTypeName\":\"违法犯罪\"}]}");

    ReportFragment report = openReportScreen();
    ListView types = report.getView().findViewById(LiveViewIds.main_listview);
    idleUntil(() -> types.getAdapter() != null);
    assertTrue(proxy.requests.toString(), proxy.requests.stream().anyMatch(r ->
        r.startsWith("GET /audit-security-biz/report/getReportDropList ") && r.contains("businessType=3")));
    assertEquals(2, types.getAdapter().getCount());
    assertEquals("违法犯罪", types.getAdapter().getItem(1));

    View send = report.getView().findViewById(LiveViewIds.main_report_commit_btn);
    EditText reason = report.getView().findViewById(LiveViewIds.main_et_content);
    reason.setText("这条消息一直在发广告骚扰我，请核实处理。");
    idle(1);
    // a reason but no report type chosen: the send button stays off and a tap sends nothing
    assertFalse(send.isEnabled());
    send.performClick();
    idle(1);

    types.performItemClick(null, 1, 1);
    idle(1);
    assertEquals(1, types.getCheckedItemPosition());
    assertFalse("no proof uploaded yet", send.isEnabled());
    assertFalse(proxy.requests.toString(),
        proxy.requests.stream().anyMatch(r -> r.contains("/report/add")));
  }

  @Test
  public void reportTypesTheServerRefusesLeaveTheFormHidden() throws Exception {
    ReportFragment report = openReportScreen();
    idleUntil(() -> proxy.requests.stream().anyMatch(r -> r.contains("getReportDropList")));
    idle(2);
    assertEquals(View.GONE, report.getView().findViewById(LiveViewIds.main_scroll_layout).getVisibility());
  }

  @Test
  public void aProofPictureFromTheAlbumIsUploadedAndTheReportSentWithTypeReasonAndFile() throws Exception {
    proxy.answers.put("/audit-security-biz/report/getReportDropList", "{\"code\":200,\"data\":["
        + "{\"id\":11,\"reportTypeName\":\"色情低俗\"},{\"id\":12,\"reportTypeName\":\"违法犯罪\"}]}");
    proxy.answers.put("/dtres/liveChat/upload",
        "{\"ret\":0,\"freeFileUrl\":\"https://cdn.example/proof-1.png\",\"uploadId\":9001}");
    proxy.answers.put("/audit-security-biz/report/add", "{\"code\":200}");
    AlbumPictures.picture = picture();
    Robolectric.setupContentProvider(AlbumPictures.class, MediaStore.AUTHORITY);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO);

    ReportFragment report = openReportScreen();
    ListView types = report.getView().findViewById(LiveViewIds.main_listview);
    idleUntil(() -> types.getAdapter() != null);
    types.performItemClick(null, 1, 1);
    ((EditText) report.getView().findViewById(LiveViewIds.main_et_content)).setText("这条消息一直在发广告骚扰我，请核实处理。");
    idle(1);
    // the add tile of the proof pictures opens the album picker, which asks before reading the album
    RecyclerView proofs = report.getView().findViewById(LiveViewIds.main_picture_previewer);
    proofs.getChildAt(0).findViewById(LiveViewIds.main_item_grid_img).performClick();
    idleUntil(() -> find(report.getActivity().getSupportFragmentManager(), DynamicMediaMultiPickFragment.class) != null);
    DynamicMediaMultiPickFragment picker =
        find(report.getActivity().getSupportFragmentManager(), DynamicMediaMultiPickFragment.class);
    idleUntil(() -> picker.getChildFragmentManager().findFragmentByTag("feed_confirm_permission_dialog_fragment") != null);
    ((DialogFragment) picker.getChildFragmentManager().findFragmentByTag("feed_confirm_permission_dialog_fragment"))
        .getDialog().findViewById(HostResourceIds.host_tv_dialog_ok).performClick();
    RecyclerView grid = picker.getView().findViewById(R.id.livecomm_media_pick_list);
    idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);  // the camera tile comes first
    grid.findViewHolderForAdapterPosition(1).itemView.findViewById(app.live.res7.LiveViewIds.livecomm_media_selector)
        .performClick();
    idle(1);
    picker.getView().findViewById(R.id.live_dynamic_complete_btn).performClick();

    View send = report.getView().findViewById(LiveViewIds.main_report_commit_btn);
    idleUntil(send::isEnabled);
    assertTrue(proxy.requests.toString(), proxy.requests.stream().anyMatch(r ->
        r.startsWith("POST /dtres/liveChat/upload ")));
    send.performClick();
    idleUntil(() -> proxy.requests.stream().anyMatch(r -> r.contains("/report/add")));
    JSONObject sent = new JSONObject(proxy.requests.stream().filter(r -> r.contains("/report/add")).findFirst()
        .get().replaceFirst("^POST \\S+ ", ""));
    assertEquals("12", sent.getString("reportTypeId"));
    assertEquals("这条消息一直在发广告骚扰我，请核实处理。", sent.getString("reportContent"));
    assertEquals("https://cdn.example/proof-1.png", sent.getString("reportFile"));
  }

  /**
   * Agrees to the privacy hint and logs in (once: the app keeps both), starts the app to its main
   * screen, and opens the report screen through the main bundle's fragment action, with the
   * arguments that the private chat's message report gives it.
   */
  private static ReportFragment openReportScreen() throws Exception {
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
    Bundle bundle = new Bundle();
    bundle.putLong("businessType", 3L);
    bundle.putString("report_title", "Message");
    bundle.putLong("reportedAnchorUid", 2002L);
    bundle.putLong("businessId", 77L);
    bundle.putString("reporterData", "{\"text\":\"加我领红包\"}");
    MainActionRouter router = BundleRouter.getActionRouter("main");
    ReportFragment report = (ReportFragment) router.getFragmentAction().newReportFragment(bundle);
    main.startFragment(report);
    idleUntil(() -> report.getView() != null);
    return report;
  }

  private static void idle(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  private static File picture() throws IOException {
    Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xff3366cc);
    File file = File.createTempFile("proof", ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
    for (Fragment fragment : manager.getFragments()) {
      if (type.isInstance(fragment) && fragment.getView() != null) {
        return type.cast(fragment);
      }
      T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
      if (inner != null) {
        return inner;
      }
    }
    return null;
  }

  /** This machine's album: the media store holds the one picture the test made, and no video. */
  public static final class AlbumPictures extends ContentProvider {
    static File picture;

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(projection);
      if (uri.getPath().contains("/images/")) {
        Map<String, Object> row = Map.of(MediaStore.Images.Media._ID, 1L,
            MediaStore.Images.Media.DATE_MODIFIED, picture.lastModified() / 1000,
            MediaStore.Images.Media.MIME_TYPE, "image/png", MediaStore.Images.Media.SIZE, picture.length(),
            MediaStore.Images.Media.WIDTH, 64, MediaStore.Images.Media.HEIGHT, 64,
            MediaStore.Images.Media.DATA, picture.getAbsolutePath());
        cursor.addRow(Arrays.stream(projection).map(row::get).toArray());
      }
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /**
   * This machine's capture proxy: plain requests come in absolute form, https ones through
   * CONNECT and a TLS session under a throwaway certificate. It answers the paths it was given
   * (by prefix), 404 for the rest, and keeps each request as "METHOD path query-or-body".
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
      URI uri = URI.create(parts[1]);
      String path = uri.getPath();
      int length = 0;
      for (String header : readHeaders(in)) {
        if (header.toLowerCase().startsWith("content-length:")) {
          length = Integer.parseInt(header.substring(15).trim());
        }
      }
      String body = new String(in.readNBytes(length), UTF_8);
      requests.add(parts[0] + " " + path + " " + (body.isEmpty() && uri.getQuery() != null ? uri.getQuery() : body));
      String answer = answers.entrySet().stream().filter(e -> path.startsWith(e.getKey()))
          .map(Map.Entry::getValue).findFirst().orElse(null);
      byte[] bytes = answer == null ? new byte[0] : answer.getBytes(UTF_8);
      out.write(("HTTP/1.1 " + (answer == null ? "404 Not Found" : "200 OK")
          + "\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
          + "\r\nConnection: close\r\n\r\n").getBytes(UTF_8));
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
