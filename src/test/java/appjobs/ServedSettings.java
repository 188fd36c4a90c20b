/*
 * Makes a self-signed RSA certificate for one host name, serves it over TLS from a
 * ConfigCenterServer that holds one setting, and points the JVM's https proxy and trust store at
 * that server. start and stop share the static fields settings and saved: start records each
 * property's earlier value before overwriting it, and stop puts it back, so stop needs a prior
 * start, since settings is null until then. server() gives the running server. proxyHttpTo and
 * clearHttpProxy work apart from that state: clearHttpProxy removes the two http properties rather
 * than restoring earlier values.
 */
package appjobs;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.conscrypt.Conscrypt;

import standin.config.ConfigCenterServer;

/**
 * The settings server (the ConfigCenterServer stand-in) serving one setting, started before the app
 * starts (it fetches its settings on start): its address is an https constant, so the JVM's https
 * proxy points at the stand-in and the JVM trusts the stand-in's own certificate. Also the JVM's http
 * proxy, for the other stand-ins of a test.
 */
public final class ServedSettings {

  /**
   * The five properties start overwrites, in the same order as its values array; saved holds their
   * earlier values index by index.
   */
  private static final String[] KEYS = {"https.proxyHost", "https.proxyPort",
      "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
  private static final String[] saved = new String[KEYS.length];
  private static ConfigCenterServer settings;

  private ServedSettings() {}

  public static void start(String group, String key, String value, int metaType) throws Exception {
    KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
    X500Principal name = new X500Principal("CN=mobile.service.example");
    generator.setSerialNumber(BigInteger.ONE);
    generator.setIssuerDN(name);
    generator.setSubjectDN(name);
    // The certificate is valid from one day before now to one day after (86,400,000 ms each way).
    generator.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
    generator.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000L));
    generator.setPublicKey(keys.getPublic());
    generator.setSignatureAlgorithm("SHA256WithRSA");
    // Puts the host name in the subject alternative name, where a client checking host names finds
    // it.
    generator.addExtension(Extension.subjectAlternativeName, false,
        new GeneralNames(new GeneralName(GeneralName.dNSName, "mobile.service.example")));
    X509Certificate certificate = generator.generate(keys.getPrivate());
    KeyStore own = KeyStore.getInstance("PKCS12");
    own.load(null, null);
    // The key entry's password is empty, and keyManagers.init below must be given the same empty
    // password to read it.
    own.setKeyEntry("server", keys.getPrivate(), new char[0], new Certificate[] {certificate});
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagers.init(own, new char[0]);
    SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
    // Null trust managers and random make the context use its provider's defaults; only the server
    // key is set.
    tls.init(keyManagers.getKeyManagers(), null, null);

    KeyStore trusted = KeyStore.getInstance("PKCS12");
    trusted.load(null, null);
    trusted.setCertificateEntry("settings", certificate);
    // javax.net.ssl.trustStore takes a file path, so the trusted certificate is written to a
    // temporary file under the password "changeit", which values repeats.
    File trustFile = File.createTempFile("settings-trust", ".p12");
    trustFile.deleteOnExit();
    try (FileOutputStream out = new FileOutputStream(trustFile)) {
      trusted.store(out, "changeit".toCharArray());
    }

    settings = new ConfigCenterServer();
    settings.put(group, key, value, metaType);
    settings.start(tls);
    // The port is known only once the server has started, so the properties are set after start;
    // values lines up with KEYS.
    String[] values = {"127.0.0.1", String.valueOf(settings.port()), trustFile.getPath(), "changeit", "PKCS12"};
    for (int i = 0; i < KEYS.length; i++) {
      saved[i] = System.getProperty(KEYS[i]);
      System.setProperty(KEYS[i], values[i]);
    }
  }

  public static ConfigCenterServer server() {
    return settings;
  }

  public static void stop() throws Exception {
    settings.stop();
    for (int i = 0; i < KEYS.length; i++) {
      // A null saved value means the property was absent; System.setProperty rejects null, so it
      // is cleared instead.
      if (saved[i] == null) {
        System.clearProperty(KEYS[i]);
      } else {
        System.setProperty(KEYS[i], saved[i]);
      }
    }
  }

  /** Points the JVM's http proxy at a stand-in on this machine (for the app's http servers). */
  public static void proxyHttpTo(int port) {
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(port));
  }

  public static void clearHttpProxy() {
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }
}
