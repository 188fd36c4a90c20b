/*
 * Sets up ImServers with a gateway that reads one JoinReq, keeps it, and accepts it with a JoinRsp
 * echoing the request's appId and uniqueId. The test runs a full login while idling the main
 * looper. It then checks the query sent to cs-info, the token and user carried in the join, and
 * the connected state.
 */
package im.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IMC.Base.JoinReq;
import IMC.Base.JoinRsp;
import android.os.Looper;
import app.im.ImLoginManager;
import app.im.config.ImConnectionImpl;
import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.obratec.ting.android.im.dramero.model.IMLoginInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import csinfo.EnvironmentUrls;
import im.message.convert.AdapterRegistrar;
import im.message.convert.ConfigRegistrar;
import im.message.convert.JoinResultConverter;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import listener.ImCallback;
import net2.MessageCodec;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM login as DrameRo runs it: ImLoginManager asks the cs-info endpoint (a local HTTP server
 * here) for the gateway addresses, then connects to the address it got (a local TCP server) and
 * joins with the user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class ImLoginJobTest {

  /**
   * Recreated for each test and closed in tearDown, which also restores the base URL.
   */
  private ImServers servers;
  /**
   * The join request as the gateway decoded it; null until the gateway has read one.
   */
  private final AtomicReference<JoinReq> join = new AtomicReference<>();

  @Before
  public void setUp() throws Exception {
    servers = new ImServers(EnvironmentUrls.class, "42", (in, out) -> {
      ByteDataMessage message = MessageCodec.decodeMessage(MessageCodec.readFrame(in));
      JoinReq req = JoinReq.ADAPTER.decode(message.getContent());
      join.set(req);
      JoinRsp rsp = new JoinRsp.Builder().resultCode(0).reason("ok").appId(req.appId)
          .uniqueId(req.uniqueId).build();
      out.write(MessageCodec.encodeMessage(rsp));
      out.flush();
    });
  }

  @After
  public void tearDown() throws Exception {
    servers.close();
  }

  @Test
  public void loginFetchesCsInfoThenJoinsTheGatewayWithTheToken() throws Exception {
    ImConnectionImpl connection = new ImConnectionImpl.Builder().setName("test").build();
    connection.init(RuntimeEnvironment.getApplication(), new AdapterRegistrar(), new ConfigRegistrar(),
        new JoinResultConverter());
    ImLoginManager manager = new ImLoginManager(RuntimeEnvironment.getApplication(), connection);
    final AtomicReference<String> result = new AtomicReference<>();

    manager.login(new IMLoginInfo("app", 42L, "tk", 1700000000000L, "dev"), true, new ImCallback() {
      @Override
      public void onSuccess() {
        result.set("ok");
      }

      @Override
      public void onError(int code, String message) {
        result.set(code + " " + message);
      }
    });
    // Up to 400 rounds of 20 ms, about eight seconds, running main-looper tasks so the login
    // callback can fire.
    for (int i = 0; i < 400 && result.get() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }

    assertEquals("ok", result.get());
    // The query itself is the assertion message, so a failure shows what was actually sent; it was
    // recorded as path, "?", then query.
    assertTrue(servers.csQuery.get(), servers.csQuery.get().startsWith("/imc-login-web/login/ts-"));
    assertTrue(servers.csQuery.get(), servers.csQuery.get().contains("userId=42"));
    assertNotNull(join.get());
    assertEquals("tk", join.get().token);
    assertEquals(Long.valueOf(42L), join.get().userId);
    assertTrue(connection.isConnected());
  }

  /**
   * The IM login's servers on this machine: the gateway (a local TCP server), whose one connection
   * the test serves, and the cs-info endpoint (a local HTTP server, where the given class's base URL
   * points until the close) that names it and keeps the last query it got.
   */
  static final class ImServers {
    /**
     * Serves the one accepted connection on the accept thread; any exception it throws is
     * swallowed there.
     */
    interface Gateway {
      void serve(DataInputStream in, OutputStream out) throws Exception;
    }

    /**
     * Path and query of the latest cs-info request; with no query string the value ends in
     * "?null".
     */
    final AtomicReference<String> csQuery = new AtomicReference<>();
    private final ServerSocket gateway;
    private final HttpServer http;
    private final Field baseUrl;
    private final String savedBaseUrl;
    /**
     * Set by the accept thread and read by close; stays null if no client connected.
     */
    private Socket accepted;

    ImServers(Class<?> urls, String userId, Gateway serve) throws Exception {
      // The gateway port is bound before the HTTP handler is created, so the cs-info reply can
      // name it.
      gateway = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
      final int gatewayPort = gateway.getLocalPort();
      Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            accepted = gateway.accept();
            serve.serve(new DataInputStream(accepted.getInputStream()), accepted.getOutputStream());
          } catch (Exception ignored) {
          }
        }
      });
      thread.setDaemon(true);
      thread.start();

      http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
      http.createContext("/", new HttpHandler() {
        @Override
        public void handle(HttpExchange exchange) throws java.io.IOException {
          csQuery.set(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
          // userId is inserted into the JSON exactly as given, so callers pass it ready-formed: a
          // bare number in this test, a quoted string in the visitor test.
          byte[] body = ("{\"ret\":0,\"data\":{\"appId\":\"app\",\"userId\":" + userId
              + ",\"csAddrList\":[{\"ip\":\"127.0.0.1\",\"port\":" + gatewayPort + "}]}}").getBytes(StandardCharsets.UTF_8);
          // The declared length is the byte count of the UTF-8 body, which matches what is
          // written.
          exchange.sendResponseHeaders(200, body.length);
          exchange.getResponseBody().write(body);
          exchange.close();
        }
      });
      http.start();
      // baseUrl is a static field on the given class, reached by reflection; setAccessible lets
      // the test overwrite it even if it is private.
      baseUrl = urls.getDeclaredField("baseUrl");
      baseUrl.setAccessible(true);
      // Saved before the overwrite so close can put the original back.
      savedBaseUrl = (String) baseUrl.get(null);
      // Points cs-info requests at the local HTTP server on whatever port it was given.
      baseUrl.set(null, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    /**
     * Restores the URL first, then stops HTTP with no delay and closes the accepted socket and the
     * listener.
     */
    void close() throws Exception {
      baseUrl.set(null, savedBaseUrl);
      http.stop(0);
      if (accepted != null) {
        accepted.close();
      }
      gateway.close();
    }
  }
}
