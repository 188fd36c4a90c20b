/*
 * Round-trips IM packets through PacketCodec. framedJoin builds a JoinReq packet the way the send
 * path does: it wraps the encoded request in a ByteMessage with a trace header, turns that into a
 * task and then into a packet. Each test encodes packets to bytes and decodes them from an okio
 * Buffer, checking the decoded fields, a rejected frame, and two frames read back to back from one
 * stream.
 */
package im.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import IMC.Base.Model.ClientType;
import IMC.Base.JoinReq;
import IMC.Base.UpdateStatus;
import factory.HeartbeatFactory;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import message.ByteMessage;
import net.torbeto.RetryPolicy;
import net.torbeto.SendTaskInfo;
import okio.Buffer;
import org.junit.Test;
import protocol.ErrorInfo;

/** IM framing: a message to send, framed by the codec, reads back from the byte stream. */
public class PacketCodecTest {

  /**
   * The uniqueId argument becomes the packet's msgId, as the 9001 in the first test shows; the
   * uniqueId of 5 inside the JoinReq itself is a separate value.
   */
  private static ErrorInfo framedJoin(long uniqueId) {
    JoinReq join = new JoinReq.Builder().appId("app").userId(42L).token("tk")
        .tokenCreateTime(1700000000000L).clientType(ClientType.CLIENT_TYPE_ANDROID.getValue())
        .deviceId("dev").uniqueId(5L).status(new UpdateStatus.Builder().isFront(0).statusCode(0).build())
        .version(JoinReq.DEFAULT_VERSION).build();
    ByteMessage message = new ByteMessage(JoinReq.class.getName(), JoinReq.ADAPTER.encode(join));
    message.headers = Collections.singletonMap("trace", "t-1".getBytes());
    SendTaskInfo task = HeartbeatFactory.createTask(message, RetryPolicy.POLICY_DEFAULT, uniqueId, null);
    return PacketFactory.buildPacket(task);
  }

  @Test
  public void encodedRequestDecodesBack() throws IOException {
    byte[] frame = PacketCodec.encode(framedJoin(9001L));

    ErrorInfo decoded = PacketCodec.decode(new Buffer().write(frame));

    assertEquals(0x11, decoded.msgType);
    assertEquals(JoinReq.class.getName(), decoded.uri);
    assertEquals(9001L, decoded.msgId);
    assertArrayEquals("t-1".getBytes(), decoded.attrs.get("trace"));
    JoinReq join = JoinReq.ADAPTER.decode(decoded.pbBytes);
    assertEquals(Long.valueOf(42L), join.userId);
    assertEquals("tk", join.token);
    // The decoded checksum equals Adler-32 over every byte of the frame except the last four.
    assertArrayEquals(PacketCodec.adler32Checksum(frame, 0, frame.length - 4), decoded.checksum);
  }

  @Test
  public void frameWithWrongMagicIsRejected() throws IOException {
    byte[] frame = PacketCodec.encode(framedJoin(1L));
    // Overwriting the fourth byte of the frame makes decode return null rather than throw.
    frame[3] = 0x8;

    assertNull(PacketCodec.decode(new Buffer().write(frame)));
  }

  @Test
  public void framesReadOneAfterAnotherFromOneStream() throws IOException {
    ErrorInfo heartbeat = PacketFactory.heartbeatPacket(true, false, null);
    byte[] first = PacketCodec.encode(heartbeat);
    byte[] second = PacketCodec.encode(framedJoin(7L));
    Buffer stream = new Buffer().write(first).write(second);

    ErrorInfo hb = PacketCodec.decode(stream);
    ErrorInfo req = PacketCodec.decode(stream);

    assertEquals(0x02, hb.msgType);
    assertNull(hb.uri);
    assertEquals(7L, req.msgId);
    // Nothing is left over, so each decode took exactly its own frame's bytes from the shared
    // stream.
    assertEquals(0, stream.size());
    // The request packet's version decodes as two zero bytes.
    assertEquals(Arrays.toString(new byte[] {0, 0}), Arrays.toString(req.version));
  }
}
