/*
 * Holds the reply to a single-message sync: a required result code and sync id, an optional
 * reason, and two repeated lists of user data and messages, all encoded as protocol buffers
 * through the Wire runtime. Instances are immutable. A change goes through newBuilder(), which
 * copies every field into a mutable Builder, and build() then checks the two required fields
 * before it creates a new message. The nested adapter fills that same Builder when it decodes, so
 * a reply missing resultCode or uniqueId fails in decoding just as it would when built by hand.
 */
package IMC.Chat;

import IMC.Chat.Model.SingleMessageData;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class SingleMessageSyncRsp extends Message<SingleMessageSyncRsp, SingleMessageSyncRsp.Builder> {
  public static final ProtoAdapter<SingleMessageSyncRsp> ADAPTER = new ProtoAdapter_SingleMessageSyncRsp();

  private static final long serialVersionUID = 0L;

  /**
   * No DEFAULT_ constant is read anywhere in this class, so an absent field stays null instead of
   * taking these values.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 3,
      adapter = "IMC.Chat.Model.SingleMessageData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SingleMessageData> userDataList;

  @WireField(
      tag = 4,
      adapter = "IMC.Chat.SingleMessage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SingleMessage> msgList;

  /**
   * The value is unsigned 64-bit on the wire but is held in a signed Long, so ids above
   * Long.MAX_VALUE show up as negative in Java.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  public SingleMessageSyncRsp(Integer resultCode, String reason,
      List<SingleMessageData> userDataList, List<SingleMessage> msgList, Long uniqueId) {
    // Passing ByteString.EMPTY means a message made this way carries no unknown fields and
    // re-encodes only the five declared ones.
    this(resultCode, reason, userDataList, msgList, uniqueId, ByteString.EMPTY);
  }

  public SingleMessageSyncRsp(Integer resultCode, String reason,
      List<SingleMessageData> userDataList, List<SingleMessage> msgList, Long uniqueId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    // Each list goes through Internal.immutableCopyOf, so it cannot be changed through this
    // message afterwards; the label string names the field in any error raised.
    this.userDataList = Internal.immutableCopyOf("userDataList", userDataList);
    this.msgList = Internal.immutableCopyOf("msgList", msgList);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    // Internal.copyOf gives the builder its own mutable lists, so appending to them leaves this
    // message untouched.
    builder.userDataList = Internal.copyOf("userDataList", userDataList);
    builder.msgList = Internal.copyOf("msgList", msgList);
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SingleMessageSyncRsp)) return false;
    SingleMessageSyncRsp o = (SingleMessageSyncRsp) other;
    // The reason field is the only nullable one, hence Internal.equals; the lists compare element
    // by element, in order.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && userDataList.equals(o.userDataList)
        && msgList.equals(o.msgList)
        && uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really comes out as 0 is just recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + userDataList.hashCode();
      result = result * 37 + msgList.hashCode();
      result = result * 37 + uniqueId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (!userDataList.isEmpty()) builder.append(", userDataList=").append(userDataList);
    if (!msgList.isEmpty()) builder.append(", msgList=").append(msgList);
    builder.append(", uniqueId=").append(uniqueId);
    // Every part starts with ", ", so replacing the first two characters turns ", resultCode=0,
    // uniqueId=5" into "SingleMessageSyncRsp{resultCode=0, uniqueId=5}".
    return builder.replace(0, 2, "SingleMessageSyncRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SingleMessageSyncRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public List<SingleMessageData> userDataList;

    public List<SingleMessage> msgList;

    public Long uniqueId;

    /**
     * The lists start empty, not null, because decode appends to them directly.
     */
    public Builder() {
      userDataList = Internal.newMutableList();
      msgList = Internal.newMutableList();
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * This throws if any element is null; the list itself is kept as passed, so the caller's later
     * edits still show until build().
     */
    public Builder userDataList(List<SingleMessageData> userDataList) {
      Internal.checkElementsNotNull(userDataList);
      this.userDataList = userDataList;
      return this;
    }

    public Builder msgList(List<SingleMessage> msgList) {
      Internal.checkElementsNotNull(msgList);
      this.msgList = msgList;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public SingleMessageSyncRsp build() {
      // missingRequiredFields builds an exception that names each required field still null.
      if (resultCode == null
          || uniqueId == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            uniqueId, "uniqueId");
      }
      return new SingleMessageSyncRsp(resultCode, reason, userDataList, msgList, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SingleMessageSyncRsp extends ProtoAdapter<SingleMessageSyncRsp> {
    ProtoAdapter_SingleMessageSyncRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, SingleMessageSyncRsp.class);
    }

    @Override
    public int encodedSize(SingleMessageSyncRsp value) {
      // The size must match encode byte for byte: reason counts only when non-null, and each list
      // element adds its own tag and payload. With resultCode 0, uniqueId 5, no reason, empty
      // lists and no unknown fields, each scalar takes one key byte and one value byte, so the
      // total is 4 bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + SingleMessageData.ADAPTER.asRepeated().encodedSizeWithTag(3, value.userDataList)
          + SingleMessage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.msgList)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SingleMessageSyncRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      SingleMessageData.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.userDataList);
      SingleMessage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.msgList);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
      // Fields kept from decoding whose tags lie outside 1 to 5 are written back unchanged, after
      // the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SingleMessageSyncRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A scalar tag seen twice keeps its last
      // value, while tags 3 and 4 each add one element per occurrence.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.userDataList.add(SingleMessageData.ADAPTER.decode(reader)); break;
          case 4: builder.msgList.add(SingleMessage.ADAPTER.decode(reader)); break;
          case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognized tags are decoded by their raw wire encoding and stored, so they reach the
          // built message's unknownFields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws here if tag 1 or tag 5 never appeared.
      return builder.build();
    }

    @Override
    public SingleMessageSyncRsp redact(SingleMessageSyncRsp value) {
      Builder builder = value.newBuilder();
      // Each list element is swapped for its own adapter's redacted form; the scalar fields stay
      // as they are.
      Internal.redactElements(builder.userDataList, SingleMessageData.ADAPTER);
      Internal.redactElements(builder.msgList, SingleMessage.ADAPTER);
      // Unknown fields are dropped entirely from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
