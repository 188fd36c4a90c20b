/*
 * The gateway served here expects a NonLoginReq first and answers it with a NonLoginRsp giving
 * session id 77. It then pushes a SystemMessage and keeps reading frames until it sees an HB. The
 * test logs in through GalroRenService, listening for system messages and for the join reply or an
 * error. It polls until both the push and the heartbeat have arrived, or until an error is
 * reported.
 */
package im.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import IMC.Base.NonLoginReq;
import IMC.Base.NonLoginRsp;
import IMC.Base.SystemMessage;
import XMC.Base.HB;
import android.os.Looper;
import app.imc.ImcUrls;
import app.net.message.MessageListener;
import app.net.message.SystemMessageHandler;
import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.obratec.ting.android.im.galroren.GalroRenService;
import com.obratec.ting.android.im.galroren.model.VisitorLoginInfo;
import com.squareup.wire.Message;
import java.util.concurrent.atomic.AtomicReference;
import net2.MessageCodec;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import session.SessionStore;

/**
 * The visitor push connection: GalroRenService logs in through the visitor cs-info endpoint (a
 * local HTTP server), joins the gateway (a local TCP server) with a NonLoginReq, keeps the session
 * id the gateway gives, and hands a system message pushed by the gateway to its handlers,
 * answering it with a heartbeat.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorPushJobTest {

  /**
   * Reuses the login test's server pair, this time redirecting ImcUrls' base URL.
   */
  private ImLoginJobTest.ImServers servers;
  private final AtomicReference<NonLoginReq> join = new AtomicReference<>();
  private final AtomicReference<HB> heartbeat = new AtomicReference<>();

  @Before
  public void setUp() throws Exception {
    // The user id is passed already quoted, so the cs-info JSON carries it as a string.
    servers = new ImLoginJobTest.ImServers(ImcUrls.class, "\"1\"", (in, out) -> {
      ByteDataMessage first = MessageCodec.decodeMessage(MessageCodec.readFrame(in));
      NonLoginReq req = NonLoginReq.ADAPTER.decode(first.getContent());
      join.set(req);
      out.write(MessageCodec.encodeMessage(new NonLoginRsp.Builder().resultCode(0).reason("ok")
          .uniqueId(req.uniqueId).sessionId(77L).build()));
      out.flush();
      out.write(MessageCodec.encodeMessage(new SystemMessage.Builder().type(1).subType(2)
          .attachment("hello").build()));
      out.flush();
      // Frames other than HB are read and dropped; the loop ends on the first heartbeat, and the
      // accept thread then finishes.
      while (heartbeat.get() == null) {
        ByteDataMessage next = MessageCodec.decodeMessage(MessageCodec.readFrame(in));
        if (HB.class.getName().equals(next.getName())) {
          heartbeat.set(HB.ADAPTER.decode(next.getContent()));
        }
      }
    });
  }

  @After
  public void tearDown() throws Exception {
    servers.close();
  }

  @Test
  public void visitorJoinsThenReceivesPushedSystemMessage() throws Exception {
    GalroRenService service = new GalroRenService();
    service.init(RuntimeEnvironment.getApplication());
    final AtomicReference<SystemMessage> pushed = new AtomicReference<>();
    service.addMessageListener(new SystemMessageHandler() {
      @Override
      public void onSystemMessage(SystemMessage message) {
        pushed.set(message);
      }
    });
    final AtomicReference<Message> joinReply = new AtomicReference<>();
    final AtomicReference<String> error = new AtomicReference<>();

    service.login(new VisitorLoginInfo("app"), new MessageListener() {
      @Override
      public void onEvent(int eventID, String message) {
        error.set(eventID + " " + message);
      }

      @Override
      public void onMessage(Message message) {
        joinReply.set(message);
      }
    }, "device-token");
    // Stops early on any error, which the first assertion then reports.
    for (int i = 0; i < 400 && (pushed.get() == null || heartbeat.get() == null) && error.get() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }

    assertEquals(null, error.get());
    assertNotNull(join.get());
    assertEquals("app", join.get().appId);
    // The join's deviceId comes from login's third argument.
    assertEquals("device-token", join.get().deviceId);
    assertTrue(joinReply.get() instanceof NonLoginRsp);
    // The session id from the NonLoginRsp has been saved in SessionStore.
    assertEquals(Long.valueOf(77L), SessionStore.getSessionId(RuntimeEnvironment.getApplication()));
    assertNotNull(pushed.get());
    assertEquals("hello", pushed.get().attachment);
    assertNotNull(heartbeat.get());
    // A heartbeat with hbType 2 came after the pushed message was sent.
    assertEquals(Integer.valueOf(2), heartbeat.get().hbType);
  }
}
