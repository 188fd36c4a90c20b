// Stand-in for the IM gateway (its cs-info login address list and the gateway's Wire-message protocol) on 127.0.0.1.
package standin.im;

import IMC.Base.JoinReq;
import IMC.Base.JoinRsp;
import IMC.Base.Notification;
import IMC.Base.Model.NotificationType;
import IMC.Base.Model.ResultCode;
import IMC.Chat.NewSingleMessageReq;
import IMC.Chat.NewSingleMessageRsp;
import IMC.Chat.SendError;
import IMC.Chat.SingleMessage;
import IMC.Chat.SingleMessageDeleteReq;
import IMC.Chat.SingleMessageDeleteRsp;
import IMC.Chat.SingleMessageSyncReq;
import IMC.Chat.SingleMessageSyncRsp;

import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net2.MessageCodec;

import static standin.StandInHttp.form;
import static standin.StandInHttp.sendJson;

/**
 * Stand-in for the IM server, which cannot be had here, on 127.0.0.1: the login web's cs-info call
 * ({@code imc-login-web/login/ts-<time>}, reached through {@code EnvironmentUrls}' base URL, see
 * {@link #loginBaseUrl()}) answers the appId and userId asked for with this gateway's address; the
 * gateway speaks the app's framing ({@link MessageCodec}) and Wire messages, computed from what the
 * client sends and from the messages kept:
 * <ul>
 * <li>JoinReq: JoinRsp 0 for a user id and token, else 2 (para error); the link is that user's.
 * <li>SingleMessage (a send): refused with SendError 2 from a link not joined or without a receiver,
 * else kept under the next message id and acknowledged with a single-message Notification (the
 * send's token as its unique id, the new message id); the receiver's links are notified too.
 * <li>SingleMessageSyncReq: the kept messages to the link's user above the local id sent.
 * <li>NewSingleMessageReq: the kept messages to the user (from the peer, if one is named) above the
 * max id sent.
 * <li>SingleMessageDeleteReq: the user's messages with the peer, by id or in the id range, dropped.
 * </ul>
 * Anything else (read acks, heartbeats) is only recorded. Every message the client sends is kept,
 * decoded, in the order received ({@link #received(Class)}).
 */
public class ImGatewayServer {

  private final List<SingleMessage> kept = new ArrayList<>();
  private final List<Message<?, ?>> received = new CopyOnWriteArrayList<>();
  private final List<Link> links = new CopyOnWriteArrayList<>();
  private long lastMsgId;
  private long lastUniqueId = System.currentTimeMillis() * 1000L;
  private ServerSocket gateway;
  private HttpServer login;
  private ExecutorService executor;

  /** One client connection and the user it joined as (0 until joined). */
  private static final class Link {
    final Socket socket;
    final OutputStream out;
    volatile long userId;

    Link(Socket socket) throws IOException {
      this.socket = socket;
      this.out = socket.getOutputStream();
    }
  }

  public synchronized void start() throws IOException {
    InetAddress loopback = InetAddress.getByName("127.0.0.1");
    gateway = new ServerSocket(0, 10, loopback);
    Thread accept = new Thread(this::accept, "im-gateway");
    accept.setDaemon(true);
    accept.start();
    login = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
    executor = Executors.newFixedThreadPool(2);
    login.setExecutor(executor);
    login.createContext("/", this::csInfo);
    login.start();
  }

  public synchronized void stop() {
    if (login != null) {
      login.stop(0);
      executor.shutdownNow();
      login = null;
    }
    try {
      if (gateway != null) {
        gateway.close();
      }
      for (Link link : links) {
        link.socket.close();
      }
    } catch (IOException e) {
      // closing anyway
    }
  }

  /** The login web's base URL, for {@code EnvironmentUrls}' base URL setting. */
  public String loginBaseUrl() {
    return "http://127.0.0.1:" + login.getAddress().getPort() + "/";
  }

  public int gatewayPort() {
    return gateway.getLocalPort();
  }

  /** What the client sent of this type, decoded, in the order received. */
  public <T extends Message<?, ?>> List<T> received(Class<T> type) {
    List<T> list = new ArrayList<>();
    for (Message<?, ?> message : received) {
      if (type.isInstance(message)) {
        list.add(type.cast(message));
      }
    }
    return list;
  }

  /**
   * A message of the given user to another, with its message id, as the IM server delivers one: it
   * is kept and the receiver's links are notified of its id (they then fetch it).
   */
  public void push(long from, long to, long msgId, int msgType, String content) throws IOException {
    push(from, to, msgId, msgType, null, null, content);
  }

  /**
   * The same, of a message type's sub-type (a custom message's kind, as type 7's 12: an invite to a
   * room) and, if not null, the time (epoch seconds) until which it is a strong notice.
   */
  public void push(long from, long to, long msgId, int msgType, Integer msgSubType, Integer strongNotiTime,
      String content) throws IOException {
    SingleMessage message;
    synchronized (this) {
      lastMsgId = Math.max(lastMsgId, msgId);
      message = new SingleMessage.Builder().senderId(from).receiverId(to).msgType(msgType).msgSubType(msgSubType)
          .strongNotiTime(strongNotiTime).content(content)
          .token(++lastUniqueId).msgId(msgId).time((int) (System.currentTimeMillis() / 1000L))
          .isRead(false).clientType(1).build();
      kept.add(message);
    }
    notifyReceiver(message);
  }

  private void accept() {
    while (!gateway.isClosed()) {
      try {
        Link link = new Link(gateway.accept());
        links.add(link);
        Thread thread = new Thread(() -> serve(link), "im-gateway-link");
        thread.setDaemon(true);
        thread.start();
      } catch (IOException e) {
        return;
      }
    }
  }

  private void serve(Link link) {
    try {
      DataInputStream in = new DataInputStream(link.socket.getInputStream());
      while (true) {
        ByteDataMessage frame = MessageCodec.decodeMessage(MessageCodec.readFrame(in));
        Message<?, ?> message = frame == null ? null : decode(frame);
        if (message == null) {
          continue;
        }
        received.add(message);
        Message<?, ?> answer = answer(link, message);
        if (answer != null) {
          write(link, answer);
        }
      }
    } catch (IOException e) {
      // the link closed
    } finally {
      links.remove(link);
    }
  }

  private Message<?, ?> answer(Link link, Message<?, ?> message) throws IOException {
    if (message instanceof JoinReq) {
      JoinReq req = (JoinReq) message;
      boolean good = req.userId != null && req.userId > 0 && req.token != null && !req.token.isEmpty();
      if (good) {
        link.userId = req.userId;
      }
      return new JoinRsp.Builder().resultCode(code(good)).reason(good ? "ok" : "no user or token")
          .appId(req.appId).uniqueId(req.uniqueId).build();
    }
    if (message instanceof SingleMessage) {
      return send(link, (SingleMessage) message);
    }
    if (message instanceof SingleMessageSyncReq) {
      SingleMessageSyncReq req = (SingleMessageSyncReq) message;
      return new SingleMessageSyncRsp.Builder().resultCode(0).reason("ok")
          .msgList(messagesTo(link.userId, 0, value(req.localMsgId))).uniqueId(req.uniqueId).build();
    }
    if (message instanceof NewSingleMessageReq) {
      NewSingleMessageReq req = (NewSingleMessageReq) message;
      return new NewSingleMessageRsp.Builder().resultCode(0).reason("ok").userId(req.userId).peerId(req.peerId)
          .msgList(messagesTo(value(req.userId), value(req.peerId), value(req.maxId)))
          .uniqueId(req.uniqueId).build();
    }
    if (message instanceof SingleMessageDeleteReq) {
      SingleMessageDeleteReq req = (SingleMessageDeleteReq) message;
      delete(req);
      return new SingleMessageDeleteRsp.Builder().resultCode(0).reason("ok").uniqueId(req.uniqueId).build();
    }
    return null;
  }

  private Message<?, ?> send(Link link, SingleMessage sent) throws IOException {
    if (link.userId <= 0 || value(sent.receiverId) <= 0) {
      return new SendError.Builder().resultCode(ResultCode.RESULT_CODE_PARA_ERROR.getValue())
          .reason("not joined or no receiver").uniqueId(sent.token).build();
    }
    SingleMessage message;
    synchronized (this) {
      message = sent.newBuilder().senderId(link.userId).msgId(++lastMsgId)
          .time((int) (System.currentTimeMillis() / 1000L)).isRead(false).build();
      kept.add(message);
    }
    notifyReceiver(message);
    return notification(message, value(sent.token));
  }

  private void notifyReceiver(SingleMessage message) throws IOException {
    Notification notification;
    synchronized (this) {
      notification = notification(message, ++lastUniqueId);
    }
    for (Link link : links) {
      if (link.userId == value(message.receiverId)) {
        write(link, notification);
      }
    }
  }

  private static Notification notification(SingleMessage message, long uniqueId) {
    return new Notification.Builder().notiType(NotificationType.NOTIFICATION_TYPE_SINGLEMESSAGE.getValue())
        .uniqueId(uniqueId).senderId(message.senderId).receiverId(message.receiverId).msgId(message.msgId).build();
  }

  /** The kept messages to the user (from the peer, if not 0) with ids above the one given. */
  private synchronized List<SingleMessage> messagesTo(long user, long peer, long aboveId) {
    List<SingleMessage> list = new ArrayList<>();
    for (SingleMessage message : kept) {
      if (value(message.receiverId) == user && (peer == 0 || value(message.senderId) == peer)
          && value(message.msgId) > aboveId) {
        list.add(message);
      }
    }
    return list;
  }

  private synchronized void delete(SingleMessageDeleteReq req) {
    long user = value(req.userId);
    long peer = value(req.peerId);
    kept.removeIf(message -> {
      boolean between = value(message.senderId) == user && value(message.receiverId) == peer
          || value(message.senderId) == peer && value(message.receiverId) == user;
      long id = value(message.msgId);
      return between && (req.msgIds.contains(id)
          || req.startMsgId != null && req.endMsgId != null && id >= req.startMsgId && id <= req.endMsgId);
    });
  }

  private static void write(Link link, Message<?, ?> message) throws IOException {
    synchronized (link.out) {
      link.out.write(MessageCodec.encodeMessage(message));
      link.out.flush();
    }
  }

  /** The Wire message the frame names (its class's adapter), or null for a name not known here. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Message<?, ?> decode(ByteDataMessage frame) throws IOException {
    Class<?> type;
    try {
      type = Class.forName(frame.getName());
    } catch (ClassNotFoundException | LinkageError e) {
      return null;
    }
    if (!Message.class.isAssignableFrom(type)) {
      return null;
    }
    return (Message<?, ?>) ProtoAdapter.get((Class) type).decode(frame.getContent());
  }

  /** The login web's cs-info: the appId and userId asked for, and this gateway as the one address. */
  private void csInfo(HttpExchange exchange) throws IOException {
    Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
    String path = exchange.getRequestURI().getPath();
    String answer;
    if (!path.contains("imc-login-web/login/ts-")) {
      answer = null;
    } else if (value(params.get("userId")) <= 0) {
      answer = "{\"ret\":" + ResultCode.RESULT_CODE_PARA_ERROR.getValue() + ",\"msg\":\"no userId\"}";
    } else {
      answer = "{\"ret\":0,\"data\":{\"appId\":\"" + params.getOrDefault("appId", "") + "\",\"userId\":"
          + params.get("userId") + ",\"csAddrList\":[{\"ip\":\"127.0.0.1\",\"port\":" + gatewayPort() + "}]}}";
    }
    sendJson(exchange, answer);
  }

  private static int code(boolean good) {
    return good ? ResultCode.RESULT_CODE_OK.getValue() : ResultCode.RESULT_CODE_PARA_ERROR.getValue();
  }

  private static long value(Long number) {
    return number == null ? 0 : number;
  }

  private static long value(String number) {
    try {
      return Long.parseLong(number);
    } catch (RuntimeException e) {
      return 0;
    }
  }
}
