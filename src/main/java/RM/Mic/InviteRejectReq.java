/*
 * Wraps a single optional uint64 uniqueId as an immutable protobuf message through Wire. With no
 * required field, build never throws, so decode never fails for a missing field, and a message
 * with nothing set encodes to zero bytes apart from kept unknown ones. Unknown tags are stored raw
 * during decode and appended after the field on encode.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.io.IOException;
import okio.ByteString;

/**
 * Request to answer a mic invitation.
 */
public final class InviteRejectReq extends Message<InviteRejectReq, InviteRejectReq.Builder> {
  public static final ProtoAdapter<InviteRejectReq> ADAPTER = new ProtoAdapter_InviteRejectReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Optional: null means absent and is never written. Values above Long.MAX_VALUE read back
   * negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public InviteRejectReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  /**
   * A null uniqueId is accepted; no check on it exists anywhere in this class.
   */
  public InviteRejectReq(Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviteRejectReq)) return false;
    InviteRejectReq o = (InviteRejectReq) other;
    // Kept unknown bytes are compared as well as uniqueId.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Zero marks the cache as empty, so a real hash of 0 is recomputed each time.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // With uniqueId null the builder is empty and replace still works, giving InviteRejectReq{};
    // uniqueId 9 gives InviteRejectReq{uniqueId=9}.
    return builder.replace(0, 2, "InviteRejectReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteRejectReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public InviteRejectReq build() {
      // No required-field check, so this always returns a message.
      return new InviteRejectReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteRejectReq extends ProtoAdapter<InviteRejectReq> {
    ProtoAdapter_InviteRejectReq() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteRejectReq.class);
    }

    @Override
    public int encodedSize(InviteRejectReq value) {
      // An empty message is 0 bytes; uniqueId 1 adds a tag byte and a one-byte varint, 2 bytes,
      // while 300 needs 3.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteRejectReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteRejectReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A second tag 1 replaces the first value; -1 ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Raw-decoded by the peeked encoding and kept for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public InviteRejectReq redact(InviteRejectReq value) {
      // Only unknown bytes are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
