/*
 * Runs a local HTTP proxy on a loopback port that the job tests install as the JVM's http and
 * https proxy. run accepts connections and gives each its own daemon thread. serve unwraps a
 * CONNECT tunnel into a TLS server socket when needed, and answer reads one request, records it in
 * requests, bodies and calls, and writes one canned reply. Tests fill answers before traffic
 * arrives, and they pair startAsTheJvmProxy with stopAsTheJvmProxy so the saved properties are
 * restored.
 */
package appjobs;

import static java.nio.charset.StandardCharsets.UTF_8;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.x509.X509V1CertificateGenerator;

/**
 * This machine's capture proxy for the job tests (the JVM's proxy settings point at it): plain
 * requests come in absolute form, https ones through CONNECT and a TLS session under a throwaway
 * certificate. It answers the paths it was given (by prefix), 404 for the rest, and keeps each
 * request as "METHOD host/path", its body and its call.
 */
public class CaptureProxy extends Thread {
  /**
   * Ordered host, port, host, port: startAsTheJvmProxy relies on even indexes being hosts and odd
   * ones ports.
   */
  private static final String[] PROXY_KEYS = {
      "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

  /**
   * Port 0 lets the system pick a free port, read back through getLocalPort.
   */
  public final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
  /**
   * Keyed by path prefix, filled by the tests and read concurrently by the serving threads.
   */
  public final Map<String, String> answers = new ConcurrentHashMap<>();
  public final List<String> requests = new CopyOnWriteArrayList<>();
  /** Each request's path and body ("path body"). */
  public final List<String> bodies = new CopyOnWriteArrayList<>();
  /** Each request's method, path and body, or its query when it sent no body ("METHOD path body"). */
  public final List<String> calls = new CopyOnWriteArrayList<>();
  private final SSLSocketFactory tls = selfSignedTls();
  private final String[] savedProxy = new String[PROXY_KEYS.length];

  public CaptureProxy() throws Exception {
    // Daemon, so a proxy that is never stopped does not keep the test JVM running.
    setDaemon(true);
  }

  /** Starts the proxy and points the JVM's http and https proxy settings at it. */
  public void startAsTheJvmProxy() {
    start();
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      savedProxy[i] = System.getProperty(PROXY_KEYS[i]);
      System.setProperty(PROXY_KEYS[i], i % 2 == 0 ? "127.0.0.1" : String.valueOf(server.getLocalPort()));
    }
  }

  /** Closes the proxy and puts the JVM's proxy settings back as they were. */
  public void stopAsTheJvmProxy() throws IOException {
    server.close();
    for (int i = 0; i < PROXY_KEYS.length; i++) {
      if (savedProxy[i] == null) {
        System.clearProperty(PROXY_KEYS[i]);
      } else {
        System.setProperty(PROXY_KEYS[i], savedProxy[i]);
      }
    }
  }

  /** The body last sent to the path, or null when none came. */
  public String body(String path) {
    String last = null;
    // Keeps the last match, so the latest post wins; the trailing space stops path /a from
    // matching a record for /ab.
    for (String body : bodies) {
      if (body.startsWith(path + " ")) {
        last = body.substring(path.length() + 1);
      }
    }
    return last;
  }

  @Override
  public void run() {
    while (!server.isClosed()) {
      try {
        Socket socket = server.accept();
        Thread thread = new Thread(() -> serve(socket));
        thread.setDaemon(true);
        thread.start();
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
        // From a line such as CONNECT host:443 HTTP/1.1, the token before the colon gives the
        // host, since requests inside the tunnel carry only a path.
        host = line.split(" ")[1].split(":")[0];
        readHeaders(plain.getInputStream());
        // The client starts its TLS handshake only after this reply, so it must be written before
        // the socket is wrapped.
        plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
        // autoClose true lets closing the TLS wrapper close the plain socket, and server mode
        // makes the proxy the side that presents the certificate.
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
        // 15 is the length of "content-length:"; with no such header the body is read as empty.
        length = Integer.parseInt(header.substring(15).trim());
      }
    }
    String body = new String(in.readNBytes(length), UTF_8);
    bodies.add(path + " " + body);
    // A GET with ?a=1 and no body is recorded as "GET path a=1".
    calls.add(parts[0] + " " + path + " " + (body.isEmpty() && uri.getQuery() != null ? uri.getQuery() : body));
    requests.add(parts[0] + " " + (host != null ? host : uri.getHost()) + path);
    String answer = answers.entrySet().stream().filter(e -> path.startsWith(e.getKey()))
        .map(Map.Entry::getValue).findFirst().orElse(null);
    byte[] bytes = answer == null ? new byte[0] : answer.getBytes(UTF_8);
    // Connection: close matches serve, which answers one request and then closes the socket; a
    // reply starting with < is labelled text/html, any other json.
    out.write(("HTTP/1.1 " + (answer == null ? "404 Not Found" : "200 OK") + "\r\nContent-Type: "
        + (answer != null && answer.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8"
        + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(UTF_8));
    out.write(bytes);
    out.flush();
  }

  private static List<String> readHeaders(InputStream in) throws IOException {
    List<String> headers = new ArrayList<>();
    // An empty line ends the header block, as does end of stream, since readLine then returns an
    // empty string.
    for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
      headers.add(line);
    }
    return headers;
  }

  private static String readLine(InputStream in) throws IOException {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    // Reads byte by byte so nothing past the line is consumed, leaving the body in the stream for
    // readNBytes; carriage returns are dropped.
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
    // Valid from one day (86,400,000 ms) before now to one day after, so small clock differences
    // do not reject it.
    certificate.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
    certificate.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000L));
    certificate.setPublicKey(keys.getPublic());
    certificate.setSignatureAlgorithm("SHA256WithRSA");
    KeyStore store = KeyStore.getInstance("PKCS12");
    store.load(null, null);
    // An empty password guards the key in the in-memory store, and the same one unlocks it for the
    // key manager.
    store.setKeyEntry("proxy", keys.getPrivate(), new char[0],
        new Certificate[] {certificate.generate(keys.getPrivate())});
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagers.init(store, new char[0]);
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(keyManagers.getKeyManagers(), null, null);
    return context.getSocketFactory();
  }
}
