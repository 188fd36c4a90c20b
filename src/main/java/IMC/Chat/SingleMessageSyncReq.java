/*
 * Defines an immutable protobuf message holding two required unsigned 64-bit IDs, with its Wire
 * adapter and builder. Decoding feeds tags into a Builder whose build rejects a message missing
 * either ID, so every decoded instance has both set. encodedSize and encode write the same two
 * tags followed by any preserved unknown fields, which also count in equals and hashCode until
 * redact removes them.
 */
package IMC.Chat;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SingleMessageSyncReq extends Message<SingleMessageSyncReq, SingleMessageSyncReq.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SingleMessageSyncReq> ADAPTER = new ProtoAdapter_SingleMessageSyncReq();

  /**
   * Not used by decode or build: a missing ID makes build throw rather than default to zero.
   */
  public static final Long DEFAULT_LOCALMSGID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Unsigned varint: 1 fits in one byte and 300 in two, so with its tag byte 300 costs three; a
   * negative Long takes ten bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long localMsgId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  /**
   * No null check here; only Builder.build enforces the two required IDs.
   */
  public SingleMessageSyncReq(Long localMsgId, Long uniqueId) {
    this(localMsgId, uniqueId, ByteString.EMPTY);
  }

  public SingleMessageSyncReq(Long localMsgId, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.localMsgId = localMsgId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.localMsgId = localMsgId;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SingleMessageSyncReq)) return false;
    SingleMessageSyncReq o = (SingleMessageSyncReq) other;
    // Both IDs are compared directly, relying on build having required them; unknown fields must
    // also match byte for byte.
    return unknownFields().equals(o.unknownFields())
        && localMsgId.equals(o.localMsgId)
        && uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with zero meaning not yet computed, so a hash equal
    // to zero is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + localMsgId.hashCode();
      result = result * 37 + uniqueId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Both IDs always print; replace turns the leading ", " into the class name, giving
    // SingleMessageSyncReq{localMsgId=3, uniqueId=9}.
    StringBuilder builder = new StringBuilder();
    builder.append(", localMsgId=").append(localMsgId);
    builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "SingleMessageSyncReq{").append('}').toString();
  }

  private static final class ProtoAdapter_SingleMessageSyncReq extends ProtoAdapter<SingleMessageSyncReq> {
    ProtoAdapter_SingleMessageSyncReq() {
      super(FieldEncoding.LENGTH_DELIMITED, SingleMessageSyncReq.class);
    }

    @Override
    public int encodedSize(SingleMessageSyncReq value) {
      // localMsgId=3 and uniqueId=9 give 2+2=4 bytes plus the unknown-field bytes, matching what
      // encode writes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.localMsgId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SingleMessageSyncReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.localMsgId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SingleMessageSyncReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; a repeated tag keeps its last value, and any other tag is
      // stored raw as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.localMsgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails through build if tag 1 or tag 2 was absent from the input.
      return builder.build();
    }

    @Override
    public SingleMessageSyncReq redact(SingleMessageSyncReq value) {
      // Keeps both IDs and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SingleMessageSyncReq, Builder> {
    public Long localMsgId;

    public Long uniqueId;

    public Builder() {
    }

    public Builder localMsgId(Long localMsgId) {
      this.localMsgId = localMsgId;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public SingleMessageSyncReq build() {
      if (localMsgId == null
          || uniqueId == null) {
        // Both name/value pairs are passed, so the exception can cover either missing ID or both.
        throw Internal.missingRequiredFields(localMsgId, "localMsgId",
            uniqueId, "uniqueId");
      }
      return new SingleMessageSyncReq(localMsgId, uniqueId, super.buildUnknownFields());
    }
  }
}
