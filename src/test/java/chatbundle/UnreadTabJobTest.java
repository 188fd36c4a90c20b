package chatbundle;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IMC.Base.JoinReq;
import IMC.Base.JoinRsp;
import IMC.Base.Notification;
import IMC.Chat.NewSingleMessageReq;
import IMC.Chat.NewSingleMessageRsp;
import IMC.Chat.SingleMessage;
import IMC.Chat.SingleMessageSyncReq;
import IMC.Chat.SingleMessageSyncRsp;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.imdb.ImSharedPrefs;
import app.sync.SingleChatSyncManager;
import app.util3.TingDataHelper;

import com.obratec.ting.android.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.PrivacyHintActivity;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.squareup.wire.Message;
import com.sun.net.httpserver.HttpServer;

import csinfo.EnvironmentUrls;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import login.LoginUtil;
import login.UserInfoManager;

import net2.MessageCodec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen's message tab counts the unread private messages: as in ChatJobsMoreTest the main
 * screen logs the IM client in (cs-info from a local HTTP server, the gateway a local TCP server
 * that answers the sync and the fetch of new single messages and notifies new ones, as the IM
 * server does), and messages that arrive on that connection raise the number on the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadTabJobTest {

  private static final long ME = 1001L;
  private static final long PEER = 2002L;
  private static final long OTHER = 3003L;

  private HttpServer csInfo;
  private ServerSocket gateway;
  private String savedBaseUrl;
  private ActivityController<MainActivity> mainController;
  private final AtomicReference<JoinReq> joined = new AtomicReference<>();
  private final AtomicReference<OutputStream> link = new AtomicReference<>();
  private final List<NewSingleMessageReq> fetches = new CopyOnWriteArrayList<>();
  private final List<SingleMessage> waiting = new CopyOnWriteArrayList<>();
  private final List<Socket> sockets = new CopyOnWriteArrayList<>();

  private static Field baseUrlField() throws Exception {
    Field field = EnvironmentUrls.class.getDeclaredField("baseUrl");
    field.setAccessible(true);
    return field;
  }

  @Before
  public void setUp() throws Exception {
    gateway = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    Thread thread = new Thread(this::serveGateway);
    thread.setDaemon(true);
    thread.start();
    csInfo = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
    csInfo.createContext("/", exchange -> {
      byte[] body = ("{\"ret\":0,\"data\":{\"appId\":\"mainApp\",\"userId\":" + ME
          + ",\"csAddrList\":[{\"ip\":\"127.0.0.1\",\"port\":" + gateway.getLocalPort() + "}]}}")
          .getBytes(UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    csInfo.start();
    // The IM join carries the device id, which the maker's native library gives on a device (null
    // here): the app's own debug setting for a test device gives one.
    TingDataHelper.getInstance(RuntimeEnvironment.getApplication()).putString2("uuid_for_test", "device-1");
    TingDataHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean2("key_is_new_device_set", true);
    savedBaseUrl = (String) baseUrlField().get(null);
    baseUrlField().set(null, "http://127.0.0.1:" + csInfo.getAddress().getPort() + "/");
  }

  @After
  public void tearDown() throws Exception {
    idle(4);
    if (mainController != null) {
      mainController.pause().stop();
      idle(1);
    }
    baseUrlField().set(null, savedBaseUrl);
    csInfo.stop(0);
    gateway.close();
    for (Socket socket : sockets) {
      socket.close();
    }
  }

  @Test
  public void messagesArrivingOnTheImConnectionRaiseTheUnreadCountOnTheMessageTab() throws Exception {
    MainActivity main = startMainAfterLogin();
    idleUntil(() -> joined.get() != null
        && ImSharedPrefs.getCurrentUserId(RuntimeEnvironment.getApplication()) == ME
        && SingleChatSyncManager.getInstance() != null
        && SingleChatSyncManager.getInstance().isSyncDone());
    TextView badge = main.findViewById(R.id.host_tv_red_dot_message);
    assertTrue("no unread badge before a message", badge == null || badge.getVisibility() != View.VISIBLE);

    deliver(PEER, 101L, "hello");
    idleUntil(() -> shown(main, "1"));
    assertEquals(1, fetches.size());
    assertEquals(1, main.mUnreadModel.totalUnreadCount());

    // a second user's message: the tab counts the unread messages of all the chats
    deliver(OTHER, 102L, "hello too");
    idleUntil(() -> shown(main, "2"));
    assertEquals(2, main.mUnreadModel.totalUnreadCount());
  }

  private static boolean shown(MainActivity main, String count) {
    TextView badge = main.findViewById(R.id.host_tv_red_dot_message);
    return badge != null && badge.getVisibility() == View.VISIBLE && count.equals(badge.getText().toString());
  }

  /**
   * The IM server's way of delivering a message: the message waits on the server and the client is
   * notified of its id; the client then asks for the new messages.
   */
  private void deliver(long from, long msgId, String text) throws Exception {
    waiting.add(new SingleMessage.Builder().senderId(from).receiverId(ME).msgType(1).content(text)
        .token(7_000_000L + msgId).msgId(msgId).time((int) (System.currentTimeMillis() / 1000L))
        .isRead(false).clientType(1).build());
    write(link.get(), new Notification.Builder().notiType(1).senderId(from).receiverId(ME)
        .msgId(msgId).uniqueId(9_000_000L + msgId).build());
  }

  /** Joins every connection and answers the sync and new-message requests as the IM server does. */
  private void serveGateway() {
    while (!gateway.isClosed()) {
      try {
        Socket socket = gateway.accept();
        sockets.add(socket);
        Thread thread = new Thread(() -> serveLink(socket));
        thread.setDaemon(true);
        thread.start();
      } catch (Exception e) {
        return;
      }
    }
  }

  private void serveLink(Socket socket) {
    try {
      DataInputStream in = new DataInputStream(socket.getInputStream());
      OutputStream out = socket.getOutputStream();
      while (true) {
        ByteDataMessage message = MessageCodec.decodeMessage(MessageCodec.readFrame(in));
        String name = message.getName();
        if (JoinReq.class.getName().equals(name)) {
          JoinReq req = JoinReq.ADAPTER.decode(message.getContent());
          link.set(out);
          joined.set(req);
          write(out, new JoinRsp.Builder().resultCode(0).reason("ok")
              .appId(req.appId).uniqueId(req.uniqueId).build());
        } else if (SingleMessageSyncReq.class.getName().equals(name)) {
          SingleMessageSyncReq req = SingleMessageSyncReq.ADAPTER.decode(message.getContent());
          // nothing new since the last sync: no sessions, no messages
          write(out, new SingleMessageSyncRsp.Builder().resultCode(0).reason("ok")
              .uniqueId(req.uniqueId).build());
        } else if (NewSingleMessageReq.class.getName().equals(name)) {
          NewSingleMessageReq req = NewSingleMessageReq.ADAPTER.decode(message.getContent());
          fetches.add(req);
          List<SingleMessage> answer = new ArrayList<>(waiting);
          waiting.clear();
          write(out, new NewSingleMessageRsp.Builder().resultCode(0).reason("ok").userId(req.userId)
              .msgList(answer).uniqueId(req.uniqueId).build());
        }
      }
    } catch (Exception e) {
      // the link closed
    }
  }

  private static void write(OutputStream out, Message<?, ?> message) throws IOException {
    synchronized (out) {
      out.write(MessageCodec.encodeMessage(message));
      out.flush();
    }
  }

  /**
   * Agrees to the privacy hint and logs in, then starts the app again to its main screen, whose
   * window takes the focus.
   */
  private MainActivity startMainAfterLogin() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (!UserInfoManager.isLoggedIn()) {
      PrivacyHintActivity hint = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
      idle(1);
      hint.getSupportFragmentManager().findFragmentByTag("PrivacyPolicy").getView()
          .findViewById(R.id.host_btn_agree).performClick();
      idle(2);
      LoginInfoModelNew user = new LoginInfoModelNew();
      user.fromJSON(new JSONObject("{\"uid\":" + ME + ",\"token\":\"t1\",\"mNickname\":\"u\"}"));
      LoginUtil.handleLoginSuccess(hint, user, 1, null, null);
      idle(1);
    }
    PrivacyHintActivity again = Robolectric.buildActivity(PrivacyHintActivity.class, launch).setup().get();
    idle(2);
    Intent next = shadowOf(again).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    mainController = Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true);
    idle(2);
    return mainController.get();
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
}
