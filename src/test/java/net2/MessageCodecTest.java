/*
 * Checks the login connection's framing with a single JoinReq that has every field set.
 * encodeMessage writes it into a frame, readFrame reads that frame back from a stream, and
 * decodeMessage splits it into a name and a body. The name must be the message's class name, and
 * the body must decode through JoinReq.ADAPTER to a message equal to the original.
 */
package net2;

import static org.junit.Assert.assertEquals;

import IMC.Base.Model.ClientType;
import IMC.Base.JoinReq;
import IMC.Base.UpdateStatus;
import com.obratec.ting.android.im.base.model.ByteDataMessage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import org.junit.Test;

/** The login connection's framing: the join request as written reads back by name and body. */
public class MessageCodecTest {

  @Test
  public void joinRequestFrameReadsBack() throws IOException {
    JoinReq join = new JoinReq.Builder().appId("app").userId(42L).token("tk")
        .tokenCreateTime(1700000000000L).clientType(ClientType.CLIENT_TYPE_ANDROID.getValue())
        .deviceId("dev").uniqueId(5L).status(new UpdateStatus.Builder().isFront(0).statusCode(0).build())
        .version(JoinReq.DEFAULT_VERSION).build();
    byte[] frame = MessageCodec.encodeMessage(join);

    DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
    // readFrame takes exactly one frame off the stream, and decodeMessage parses the bytes it
    // returned.
    ByteDataMessage read = MessageCodec.decodeMessage(MessageCodec.readFrame(in));

    assertEquals(JoinReq.class.getName(), read.getName());
    assertEquals(join, JoinReq.ADAPTER.decode(read.getContent()));
  }
}
