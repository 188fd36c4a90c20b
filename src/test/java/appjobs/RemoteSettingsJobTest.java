package appjobs;

import static appjobs.MainScreenStart.startMainAfterLogin;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.router.BundleRouter;

import bubble.BubblePopup;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.bundleframework.model.BundleModel;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.conscrypt.Conscrypt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.config.ConfigCenterServer;
import standin.live.LiveRoomServer;

/**
 * The app's remote settings (issues #12/#13: app.abtest.ConfigCenterImpl, the config center that
 * every setting the app reads comes from): from the app's start, the config center fetches its
 * settings groups from the settings server (the ConfigCenterServer stand-in; its address is an https
 * constant, so the JVM's https proxy points at the stand-in and the JVM trusts its certificate,
 * made here), and a setting it serves takes effect where the app reads it: the live group's
 * bottom_game_icon_start_time (a start day in the past) turns on the game guide, so the audience
 * room's bottom bar shows the guide bubble (bubble.BubblePopup, "小游戏在这里，快来玩吧~") over its
 * more button. The room and its bar come from the LiveRoomServer stand-in (the JVM's http proxy).
 * The answers are signed by ShadowConfigSigning's rule, as the settings stand-in signs them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowConfigSigning.class)
public class RemoteSettingsJobTest {

  private static final long ROOM = 2031L;
  private static final String GUIDE = "小游戏在这里，快来玩吧~";
  private static final String[] KEYS = {"https.proxyHost", "https.proxyPort",
      "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
  private static final String[] saved = new String[KEYS.length];
  private static ConfigCenterServer settings;
  private final LiveRoomServer rooms = new LiveRoomServer();

  /** Before the app starts (it fetches its settings on start): the settings server and its trust. */
  @BeforeClass
  public static void startTheSettingsServer() throws Exception {
    KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
    X500Principal name = new X500Principal("CN=mobile.service.example");
    generator.setSerialNumber(BigInteger.ONE);
    generator.setIssuerDN(name);
    generator.setSubjectDN(name);
    generator.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
    generator.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000L));
    generator.setPublicKey(keys.getPublic());
    generator.setSignatureAlgorithm("SHA256WithRSA");
    generator.addExtension(Extension.subjectAlternativeName, false,
        new GeneralNames(new GeneralName(GeneralName.dNSName, "mobile.service.example")));
    X509Certificate certificate = generator.generate(keys.getPrivate());
    KeyStore own = KeyStore.getInstance("PKCS12");
    own.load(null, null);
    own.setKeyEntry("server", keys.getPrivate(), new char[0], new Certificate[] {certificate});
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagers.init(own, new char[0]);
    SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
    tls.init(keyManagers.getKeyManagers(), null, null);

    KeyStore trusted = KeyStore.getInstance("PKCS12");
    trusted.load(null, null);
    trusted.setCertificateEntry("settings", certificate);
    File trustFile = File.createTempFile("settings-trust", ".p12");
    trustFile.deleteOnExit();
    try (FileOutputStream out = new FileOutputStream(trustFile)) {
      trusted.store(out, "changeit".toCharArray());
    }

    settings = new ConfigCenterServer();
    settings.put("live", "bottom_game_icon_start_time", "2020-01-01", 4);
    settings.start(tls);
    String[] values = {"127.0.0.1", String.valueOf(settings.port()), trustFile.getPath(), "changeit", "PKCS12"};
    for (int i = 0; i < KEYS.length; i++) {
      saved[i] = System.getProperty(KEYS[i]);
      System.setProperty(KEYS[i], values[i]);
    }
  }

  @AfterClass
  public static void stopTheSettingsServer() throws Exception {
    settings.stop();
    for (int i = 0; i < KEYS.length; i++) {
      if (saved[i] == null) {
        System.clearProperty(KEYS[i]);
      } else {
        System.setProperty(KEYS[i], saved[i]);
      }
    }
  }

  @Before
  public void setUp() throws Exception {
    rooms.listMoreButton(true);
    rooms.start();
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(rooms.port()));
  }

  @After
  public void tearDown() {
    rooms.stop();
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }

  /**
   * The job: the settings fetched on start (the groups the app reads, the live group among them)
   * carry the game guide's start day, and the audience room's bar shows the game guide bubble
   * over its more button.
   */
  @Test
  public void theSettingsFetchedOnStartTurnOnTheRoomBarsGameGuide() throws Exception {
    MainActivity main = startMainAfterLogin().get();
    installLive();
    LiveRouter.getLamiaAction().openLiveRoom(main, ROOM, 1);
    idleUntil(() -> named(main.getWindow().getDecorView().findViewById(
        com.obratec.ting.android.R.id.live_chat_room_bottom_bar_layout), LiveRoomServer.MORE_BUTTON) != null);

    idleUntil(() -> guide() != null);
    assertTrue(settings.requests.contains("POST /football-portal/diff3/batch"));
    assertTrue(guide() instanceof BubblePopup);
    assertTrue(withText(guide().getContentView(), GUIDE) != null);
  }

  /** The popup window showing now, if it is the game guide. */
  private static PopupWindow guide() {
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    return popup != null && popup.isShowing() && withText(popup.getContentView(), GUIDE) != null ? popup : null;
  }

  /** The live bundle, installed by name as the host does. */
  private static void installLive() throws InterruptedException {
    AtomicReference<Object> result = new AtomicReference<>();
    BundleRouter.getActionByCallback("live", new BundleRouter.InstallCallback() {
      @Override
      public void onInstallSuccess(BundleModel bundleModel) {
        result.set(bundleModel);
      }

      @Override
      public void onLocalInstallError(Throwable e, BundleModel bundleModel) {
        result.set(e);
      }
    });
    idleUntil(() -> result.get() != null);
    assertTrue(String.valueOf(result.get()), result.get() instanceof BundleModel);
  }

  /** The bar's button of that name (the bar names each button view by its contentDescription). */
  private static View named(View view, String name) {
    if (view == null) {
      return null;
    }
    if (name.contentEquals(String.valueOf(view.getContentDescription())) && view.isShown()) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = named(((ViewGroup) view).getChildAt(i), name);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static View withText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = withText(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Waits in real time for background work, letting the main looper's clock run meanwhile. */
  private static void idleUntil(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
