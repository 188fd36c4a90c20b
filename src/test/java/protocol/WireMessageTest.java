/*
 * Tests the Wire-generated adapters of the protocol messages on four points. It checks a full
 * round trip, fields with unknown tags kept through decode and encode, enum numbers that have no
 * constant, and the failure raised when a required field is missing. Hand-written bytes are built
 * with ProtoWriter on an Okio Buffer, and the unknown fields are read back with ProtoReader.
 */
package protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ENT.Base.AnimateReplace;
import ENT.Base.EntUserInfo;
import ENT.DrameRo.DirectGiftMsg;
import IM.Base.BcastMsg;
import IM.Base.MessageTypeBcast;
import RM.Base.UserInfo;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import okio.Buffer;
import okio.ByteString;
import org.junit.Test;

/** The protocol messages as their own ADAPTERs write and read them. */
public class WireMessageTest {

  /**
   * Each call builds a new, equal message that mixes nested, repeated and map fields with a
   * negative value. The second receiver has no user info, which checks that an absent nested
   * message decodes as null.
   */
  private static DirectGiftMsg giftMsg() {
    UserInfo sender = new UserInfo.Builder().userId(7L).nickName("sender").level(12)
        .tags(Arrays.asList(1, 3)).build();
    UserInfo receiver = new UserInfo.Builder().userId(8L).nickName("receiver").build();
    return new DirectGiftMsg.Builder()
        .appId(1L).roomId(1001L).sender(sender)
        .receivers(Arrays.asList(new EntUserInfo(receiver, 520L), new EntUserInfo(null, 0L)))
        .conseUnifiedNo("c-1").giftId(33).quantity(2).hits(1).duration(3000)
        .addCharmValue(-5L).timeStamp(1700000000000L).isToAll(false)
        .extData(Collections.singletonMap("k", "v"))
        .replace(Collections.singletonList(new AnimateReplace.Builder().imgKey("avatar").txtSize(14).build()))
        .build();
  }

  @Test
  public void richMessageReadsBackFieldForField() throws IOException {
    DirectGiftMsg msg = giftMsg();
    DirectGiftMsg back = DirectGiftMsg.ADAPTER.decode(DirectGiftMsg.ADAPTER.encode(msg));

    // Wire messages compare every field, unknown fields included, so this one assertion covers the
    // whole round trip. The checks after it pin down particular values.
    assertEquals(msg, back);
    assertEquals(Long.valueOf(1001L), back.roomId);
    assertEquals("sender", back.sender.nickName);
    assertEquals(Arrays.asList(1, 3), back.sender.tags);
    assertEquals(2, back.receivers.size());
    assertEquals(Long.valueOf(8L), back.receivers.get(0).userInfo.userId);
    assertEquals(Long.valueOf(520L), back.receivers.get(0).charmValue);
    assertNull(back.receivers.get(1).userInfo);
    assertEquals(Long.valueOf(-5L), back.addCharmValue);
    assertEquals("v", back.extData.get("k"));
    assertEquals(Integer.valueOf(14), back.replace.get(0).txtSize);
    // payType is never set in giftMsg, so it stays null after the round trip.
    assertNull(back.payType);
  }

  @Test
  public void unknownTagIsKeptAndWrittenAgain() throws IOException {
    // Protobuf messages can be concatenated, so a field with tag 99 written after the encoded
    // bytes reads back as one more field of the same message.
    Buffer buffer = new Buffer().write(DirectGiftMsg.ADAPTER.encode(giftMsg()));
    ProtoWriter writer = new ProtoWriter(buffer);
    ProtoAdapter.STRING.encodeWithTag(writer, 99, "from a newer server");
    ByteString withUnknown = buffer.readByteString();

    DirectGiftMsg back = DirectGiftMsg.ADAPTER.decode(withUnknown);

    assertEquals(giftMsg().roomId, back.roomId);
    assertTrue(back.unknownFields().size() > 0);
    // Re-encoding gives the same bytes because unknown fields are written after the known ones,
    // which is the same place the appended field held.
    assertEquals(withUnknown, ByteString.of(DirectGiftMsg.ADAPTER.encode(back)));
    // redact drops what it cannot name
    assertEquals(ByteString.EMPTY, DirectGiftMsg.ADAPTER.redact(back).unknownFields());
  }

  @Test
  public void enumNumberWithoutConstantStaysAsUnknownVarint() throws IOException {
    Buffer buffer = new Buffer();
    ProtoWriter writer = new ProtoWriter(buffer);
    ProtoAdapter.UINT32.encodeWithTag(writer, 1, 42); // no VersionInfo has 42
    // Field 2 is written with a real enum constant so that only field 1 ends up unknown.
    MessageTypeBcast.ADAPTER.encodeWithTag(writer, 2, MessageTypeBcast.MSG_TYPE_FOOTBALL);
    ProtoAdapter.STRING.encodeWithTag(writer, 3, "goal");
    ProtoAdapter.UINT64.encodeWithTag(writer, 4, 9L);

    BcastMsg back = BcastMsg.ADAPTER.decode(buffer.readByteString());

    // The value 42 has no VersionInfo constant, so the field stays null and its number is moved
    // into unknownFields.
    assertNull(back.versionInfo);
    assertEquals("goal", back.content);
    ProtoReader reader = new ProtoReader(new Buffer().write(back.unknownFields()));
    // The unknown-field bytes form a valid message on their own, so beginMessage can read them as
    // one.
    long token = reader.beginMessage();
    assertEquals(1, reader.nextTag());
    assertEquals(FieldEncoding.VARINT, reader.peekFieldEncoding());
    assertEquals(42, reader.readVarint32());
    reader.endMessage(token);
    // and it goes out again as it came
    assertEquals(back, BcastMsg.ADAPTER.decode(BcastMsg.ADAPTER.encode(back)));
  }

  @Test
  public void missingRequiredFieldFailsTheDecode() throws IOException {
    Buffer buffer = new Buffer();
    ProtoWriter writer = new ProtoWriter(buffer);
    ProtoAdapter.UINT64.encodeWithTag(writer, 1, 1L); // roomId, sender, ... absent
    try {
      DirectGiftMsg.ADAPTER.decode(buffer.readByteString());
      fail();
    } catch (IllegalStateException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("roomId"));
    }
  }
}
