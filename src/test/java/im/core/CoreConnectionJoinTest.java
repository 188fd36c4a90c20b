/*
 * Drives ImConnectionImpl through a full join against a one-shot local server. startServer reads
 * one framed message, records its name and answers with a JoinRsp that carries the chosen result
 * code. config points the connection at that server, and newConnection initialises it with the
 * message registrars. waitFor polls a reference while idling the Robolectric main looper, so
 * callbacks posted to the main thread get to run. The tests cover an accepted join followed by a
 * pushed KickOut, and a rejected join.
 */
package im.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IMC.Base.JoinReq;
import IMC.Base.JoinRsp;
import IMC.Base.Model.ClientType;
import IMC.Base.UpdateStatus;
import XMC.Base.KickOut;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import app.im.config.ImConnectionImpl;
import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.obratec.ting.android.im.base.model.HostAddress;
import com.obratec.ting.android.im.base.model.ImConnectionInputConfig;
import com.obratec.ting.android.im.base.model.JoinResultInfo;
import com.squareup.wire.Message;
import im.callback.ConnectCallback;
import im.listener.PushEventListener;
import im.message.convert.AdapterRegistrar;
import im.message.convert.ConfigRegistrar;
import im.message.convert.JoinResultConverter;
import im.state.ConnectionState;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import net2.MessageCodec;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Wire IM connection joined against a server on 127.0.0.1: the join request goes out through
 * SocketJoinConnector, the join response decides the state, and once joined the reader's
 * kick-out reaches the connection listeners through the core's event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreConnectionJoinTest {

  /**
   * Listening socket on a free loopback port; closed in tearDown.
   */
  private ServerSocket server;
  /**
   * Set by the server thread once a client connects, so the test can write more frames to that
   * client and tearDown can close it.
   */
  private final AtomicReference<Socket> accepted = new AtomicReference<>();
  /**
   * Name of the first message the server read, checked against JoinReq's class name.
   */
  private final AtomicReference<String> joinName = new AtomicReference<>();

  @After
  public void tearDown() throws Exception {
    if (accepted.get() != null) {
      accepted.get().close();
    }
    if (server != null) {
      server.close();
    }
  }

  /** Answers the first join request with a JoinRsp carrying the given result code. */
  private int startServer(final int resultCode) throws Exception {
    server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          Socket socket = server.accept();
          accepted.set(socket);
          DataInputStream in = new DataInputStream(socket.getInputStream());
          // Only one frame is read, so after answering the join the thread ends; anything the
          // client sends later goes unread.
          ByteDataMessage join = MessageCodec.decodeMessage(MessageCodec.readFrame(in));
          joinName.set(join.getName());
          JoinRsp rsp = new JoinRsp.Builder().resultCode(resultCode).reason("r").appId("app")
              .uniqueId(JoinReq.ADAPTER.decode(join.getContent()).uniqueId).build();
          OutputStream out = socket.getOutputStream();
          out.write(MessageCodec.encodeMessage(rsp));
          out.flush();
        } catch (Exception ignored) {
        }
      }
    });
    // Daemon, so a thread still blocked in accept does not keep the JVM running after the tests.
    thread.setDaemon(true);
    thread.start();
    return server.getLocalPort();
  }

  /**
   * The single host entry is the local server, and the join builder carries the same uid and token
   * as the fields above it.
   */
  private ImConnectionInputConfig config(int port) {
    ImConnectionInputConfig config = new ImConnectionInputConfig();
    config.mUid = 42L;
    config.mUserToken = "tk";
    config.mHostAddressList = new ArrayList<>();
    config.mHostAddressList.add(new HostAddress("127.0.0.1", port, "tk"));
    config.mJoinRequestMsgBuilder = new JoinReq.Builder().appId("app").userId(42L).token("tk")
        .tokenCreateTime(1700000000000L).clientType(ClientType.CLIENT_TYPE_ANDROID.getValue())
        .deviceId("dev").uniqueId(5L).status(new UpdateStatus.Builder().isFront(0).statusCode(0).build())
        .version(JoinReq.DEFAULT_VERSION);
    return config;
  }

  private ImConnectionImpl newConnection() {
    ImConnectionImpl connection = new ImConnectionImpl.Builder().setName("test").build();
    connection.init(RuntimeEnvironment.getApplication(), new AdapterRegistrar(), new ConfigRegistrar(),
        new JoinResultConverter());
    return connection;
  }

  /**
   * Polls at most 250 times with 20 ms sleeps, about five seconds, and returns quietly on timeout;
   * the assertions that follow then fail instead.
   */
  private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
    for (int i = 0; i < 250 && ref.get() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  @Test
  public void joinedConnectionIsKickedOutByServer() throws Exception {
    // Result code 0 makes the server accept the join.
    int port = startServer(0);
    ImConnectionImpl connection = newConnection();
    final List<ConnectionState> states = new ArrayList<>();
    final AtomicReference<ConnectionState> kicked = new AtomicReference<>();
    connection.addConnectionListener(new PushEventListener() {
      @Override
      public void onPushMessage(Message message, String traceId) {
      }

      @Override
      public void onStateChanged(ConnectionState state, String desc) {
        states.add(state);
        if (state == ConnectionState.KICK_OUT) {
          kicked.set(state);
        }
      }

      @Override
      public void onConnectionBreak(int errCode, boolean enableEvent, String errMsg) {
      }
    });
    final AtomicReference<Message> joined = new AtomicReference<>();
    connection.connect(config(port), false, new ConnectCallback() {
      @Override
      public void onSuccess(Message joinResponse) {
        joined.set(joinResponse);
      }

      @Override
      public void onFailure(int errCode, String errMsg, JoinResultInfo joinResultInfo) {
      }
    });

    waitFor(joined);
    assertEquals(JoinReq.class.getName(), joinName.get());
    assertTrue(joined.get() instanceof JoinRsp);
    assertTrue(connection.isConnected());
    assertEquals(ConnectionState.CONNECTED, connection.getConnectionState());

    OutputStream out = accepted.get().getOutputStream();
    // Written on the accepted socket after the join, so it reaches the connection's reader as a
    // push and not as a reply.
    out.write(MessageCodec.encodeMessage(new KickOut.Builder().resultCode(6000).content("other device").build()));
    out.flush();

    waitFor(kicked);
    assertEquals(ConnectionState.KICK_OUT, connection.getConnectionState());
    // The first three states the listener saw are CONNECTING, then CONNECTED, then KICK_OUT.
    assertEquals(ConnectionState.CONNECTING, states.get(0));
    assertEquals(ConnectionState.CONNECTED, states.get(1));
    assertEquals(ConnectionState.KICK_OUT, states.get(2));
  }

  @Test
  public void rejectedJoinFailsWithRetryCode() throws Exception {
    // Result code 500 makes the server reject the join.
    int port = startServer(500);
    ImConnectionImpl connection = newConnection();
    final AtomicReference<Integer> code = new AtomicReference<>();
    final AtomicReference<Message> joined = new AtomicReference<>();
    connection.connect(config(port), false, new ConnectCallback() {
      @Override
      public void onSuccess(Message joinResponse) {
        joined.set(joinResponse);
      }

      @Override
      public void onFailure(int errCode, String errMsg, JoinResultInfo joinResultInfo) {
        code.set(errCode);
      }
    });

    waitFor(code);
    // The rejected join reaches onFailure with 10006, onSuccess has not been called, and the
    // connection ends DISCONNECTED with state code 7.
    assertEquals(Integer.valueOf(10006), code.get());
    assertNull(joined.get());
    assertEquals(7, connection.getStateCode());
    assertEquals(ConnectionState.DISCONNECTED, connection.getConnectionState());
  }
}
