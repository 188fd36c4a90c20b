/*
 * Runs RpcConnection against a scripted gateway. startGateway answers each heartbeat and replies
 * to the join request; when it accepts the join, it also pushes an UpdateStatus and a KickOut.
 * connect builds the connection on the app's IO threads and hands it joinStep, a ConnectListener
 * that sends the JoinReq through sendLogin and maps the JoinRsp or any failure onto the
 * JoinCallback. The LoginCallback's outcome lands in one reference that waitFor polls: a
 * HostAddress on success, an error code, or "timeout".
 */
package im.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IMC.Base.JoinReq;
import IMC.Base.JoinRsp;
import IMC.Base.Model.ClientType;
import IMC.Base.UpdateStatus;
import XMC.Base.KickOut;
import android.os.Looper;
import app.chatroom.ChatRoomUtils;
import app.lifecycle3.AppThreadManager;
import app.renvera.ConnectListener;
import app.renvera.ImStateListener;
import app.renvera.JoinCallback;
import app.renvera.LoginCallback;
import com.obratec.ting.android.im.base.model.HostAddress;
import com.obratec.ting.android.liveim.lib.model.ChatRoomLoginInfo;
import connection.RpcConnection;
import connection.RpcConnectionBuilder;
import im.codec.PacketCodec;
import im.codec.PacketFactory;
import im.connection2.ConnectionCallback;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import message.ByteMessage;
import okio.BufferedSource;
import okio.Okio;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import protocol.ErrorInfo;
import status.ConnStatus;

/**
 * The chat room's long connection against a gateway on 127.0.0.1: the socket is checked with a
 * heartbeat, the join request goes out as a request and its reply comes back to the request's
 * callback, the link is then CONNECTED, a message the gateway pushes reaches the state listener,
 * and a pushed KickOut ends the link with the KickOut handed along.
 */
@RunWith(RobolectricTestRunner.class)
public class RpcConnectionJoinTest {

  /**
   * Listening socket on a free loopback port.
   */
  private ServerSocket server;
  /**
   * Accepted client socket, closed in tearDown.
   */
  private final AtomicReference<Socket> accepted = new AtomicReference<>();
  /**
   * Uri of the request frame, expected to be JoinReq's class name.
   */
  private final AtomicReference<String> requestName = new AtomicReference<>();
  /**
   * A field so that joinStep can send through it and tearDown can release it.
   */
  private RpcConnection connection;

  /**
   * The connection is released first, then the accepted socket and the listener are closed.
   */
  @After
  public void tearDown() throws Exception {
    if (connection != null) {
      connection.release();
    }
    if (accepted.get() != null) {
      accepted.get().close();
    }
    if (server != null) {
      server.close();
    }
  }

  /**
   * Builds a raw packet by hand: the uri is the message's class name, uriLength is that name's
   * byte length, and pbLength is the encoded body's length.
   */
  private static ErrorInfo packet(int type, long msgId, com.squareup.wire.Message message) {
    ErrorInfo packet = PacketFactory.newPacket();
    packet.msgType = (byte) type;
    packet.priority = 0x14;
    packet.uri = message.getClass().getName();
    packet.uriLength = packet.uri.getBytes().length;
    packet.msgId = msgId;
    byte[] body = message.encode();
    packet.pbLength = body.length;
    packet.pbBytes = body;
    return packet;
  }

  /**
   * Answers heartbeats, replies to the join request with JoinRsp(resultCode), then, if it took the
   * join, pushes an UpdateStatus and a KickOut.
   */
  private int startGateway(final int resultCode) throws Exception {
    server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          Socket socket = server.accept();
          accepted.set(socket);
          BufferedSource in = Okio.buffer(Okio.source(socket.getInputStream()));
          OutputStream out = socket.getOutputStream();
          // The loop only ends through an IOException, which the catch below ignores.
          while (true) {
            ErrorInfo frame = PacketCodec.decode(in);
            // A frame that decode rejects comes back as null; it is skipped and reading goes on.
            if (frame == null) {
              continue;
            }
            // A frame of type 0x01 is answered with a heartbeat packet.
            if (frame.msgType == 0x01) {
              out.write(PacketCodec.encode(PacketFactory.heartbeatPacket(true, false, null)));
              out.flush();
            } else if (frame.msgType == 0x11) {
              requestName.set(frame.uri);
              long uniqueId = JoinReq.ADAPTER.decode(frame.pbBytes).uniqueId;
              JoinRsp rsp = new JoinRsp.Builder().resultCode(resultCode).reason("r").appId("app")
                  .uniqueId(uniqueId).build();
              // The reply is type 18 and carries the request's msgId, unlike the pushes below,
              // which use 0.
              out.write(PacketCodec.encode(packet(18, frame.msgId, rsp)));
              // Pushes follow only an accepted join; both are written before a single flush.
              if (resultCode == 0) {
                out.write(PacketCodec.encode(packet(20, 0, new UpdateStatus.Builder().isFront(1).statusCode(3).build())));
                out.write(PacketCodec.encode(packet(20, 0, new KickOut.Builder().resultCode(6000).content("other device").build())));
              }
              out.flush();
            }
          }
        } catch (IOException ignored) {
        }
      }
    });
    thread.setDaemon(true);
    thread.start();
    return server.getLocalPort();
  }

  private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
    // Up to 1500 rounds of 20 ms, about thirty seconds, which is longer than the retry interval
    // and request timeout set in connect.
    for (int i = 0; i < 1500 && ref.get() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  /** The caller's join step: sends JoinReq over the connection and judges the reply. */
  private ConnectListener joinStep() {
    return new ConnectListener() {
      @Override
      public void connect(final JoinCallback callBack) {
        JoinReq join = new JoinReq.Builder().appId("app").userId(42L).token("tk")
            .tokenCreateTime(1700000000000L).clientType(ClientType.CLIENT_TYPE_ANDROID.getValue())
            .deviceId("dev").uniqueId(5L).status(new UpdateStatus.Builder().isFront(0).statusCode(0).build())
            .version(JoinReq.DEFAULT_VERSION).build();
        // Sends the join as a request; the callback receives either the reply's raw bytes or a
        // status or failure, and each of the latter is passed on to onFail.
        connection.sendLogin(new ByteMessage(JoinReq.class.getName(), join.encode()), new ConnectionCallback() {
          @Override
          public void onMessage(ByteMessage reply) {
            try {
              // The reply content is decoded as JoinRsp; result code 0 means success, and any
              // other code is passed on with the reason.
              JoinRsp rsp = JoinRsp.ADAPTER.decode(reply.content);
              if (rsp.resultCode == 0) {
                callBack.onSuccess();
              } else {
                callBack.onFail(rsp.resultCode, rsp.reason);
              }
            } catch (IOException e) {
              // Content that does not decode as a JoinRsp fails with -1.
              callBack.onFail(-1, e.getMessage());
            }
          }

          @Override
          public void onStatus(int status, String uri) {
            callBack.onFail(status, uri);
          }

          @Override
          public void onFailure(int code, String uri) {
            callBack.onFail(code, uri);
          }
        });
      }
    };
  }

  private AtomicReference<Object> connect(int port, ImStateListener listener) {
    // the app's start sets up the IO threads the connection runs on
    AppThreadManager.init(RuntimeEnvironment.getApplication());
    // Built with a retry interval of 3000 and a request timeout of 5000; the name strings are
    // passed as they stand.
    connection = new RpcConnectionBuilder(RuntimeEnvironment.getApplication(), "IM_ChatRoom_Control_Connection", "XmLive")
        .setRetryInterval(3000).setRequestTimeout(5000).build();
    if (listener != null) {
      connection.setStateListener(listener);
    }
    ChatRoomLoginInfo.ConnectCsInfo cs = new ChatRoomLoginInfo.ConnectCsInfo("127.0.0.1", port);
    final AtomicReference<Object> result = new AtomicReference<>();
    // The cs config holds one address, the local gateway. Every LoginCallback outcome is stored in
    // the same reference, so the type of the stored value shows which one fired.
    connection.connect(ChatRoomUtils.buildCsConfig(RuntimeEnvironment.getApplication(), Collections.singletonList(cs)),
        joinStep(), new LoginCallback() {
          @Override
          public void onSuccess(HostAddress serverAddress) {
            result.set(serverAddress);
          }

          @Override
          public void onError(int errorCode, String errorMessage) {
            result.set(errorCode);
          }

          @Override
          public void onTimeout(String errorMessage) {
            result.set("timeout");
          }

          @Override
          public void onFail(int errorCode, String errorMessage) {
            result.set(errorCode);
          }
        });
    return result;
  }

  @Test
  public void joinsAndReceivesPushedMessage() throws Exception {
    int port = startGateway(0);
    final List<ConnStatus> states = new ArrayList<>();
    final AtomicReference<ByteMessage> pushed = new AtomicReference<>();
    final AtomicReference<ByteMessage> kickOut = new AtomicReference<>();
    AtomicReference<Object> result;
    // Every state is appended to states, and a KICK_OUT also stores its message; the message
    // handed to onFailure is taken as the pushed one.
    ImStateListener listener = new ImStateListener() {
      @Override
      public void onConnectState(int code, boolean retry, String errMsg) {
      }

      @Override
      public void onResult(ConnStatus status, ByteMessage message, String errMsg) {
        states.add(status);
        if (status == ConnStatus.KICK_OUT) {
          kickOut.set(message);
        }
      }

      @Override
      public void onFailure(ByteMessage message) {
        pushed.set(message);
      }
    };
    result = connect(port, listener);

    waitFor(result);
    assertTrue(result.get() instanceof HostAddress);
    assertEquals(port, ((HostAddress) result.get()).getPort());
    assertEquals(JoinReq.class.getName(), requestName.get());
    // CONNECTED is the third state reported; the two before it are not checked.
    assertEquals(ConnStatus.CONNECTED, states.get(2));

    waitFor(pushed);
    assertEquals(UpdateStatus.class.getName(), pushed.get().messageName);
    // statusCode 3 is the value the gateway pushed, so the body reached the listener intact.
    assertEquals(Integer.valueOf(3), UpdateStatus.ADAPTER.decode(pushed.get().content).statusCode);

    waitFor(kickOut);
    assertEquals(ConnStatus.KICK_OUT, connection.getStatus());
    // The KickOut handed along with the state still decodes to the gateway's content.
    assertEquals("other device", KickOut.ADAPTER.decode(kickOut.get().content).content);
  }

  @Test
  public void rejectedJoinFailsAndLeavesLinkIdle() throws Exception {
    // Result code 500 makes the gateway reject the join and push nothing.
    int port = startGateway(500);
    AtomicReference<Object> result = connect(port, null);

    waitFor(result);
    // The rejected join surfaces as 10005 through onError or onFail, and the link falls back to
    // IM_IDLE.
    assertEquals(10005, result.get());
    assertEquals(ConnStatus.IM_IDLE, connection.getStatus());
  }
}
