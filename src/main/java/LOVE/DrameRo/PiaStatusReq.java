/*
 * Defines a Wire protobuf message that holds a single optional unsigned 64-bit uniqueId. The
 * Builder collects the value, and the private adapter sizes, writes and reads it, keeping
 * unrecognised tags as unknown fields. There is no required field, so build() never rejects input,
 * and an empty byte stream decodes to a message whose uniqueId is null.
 */
package LOVE.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PiaStatusReq extends Message<PiaStatusReq, PiaStatusReq.Builder> {
  public static final ProtoAdapter<PiaStatusReq> ADAPTER = new ProtoAdapter_PiaStatusReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Null when tag 1 was absent. Internal.equals and the hash treat two nulls as equal.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public PiaStatusReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public PiaStatusReq(Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof PiaStatusReq)) return false;
    PiaStatusReq o = (PiaStatusReq) other;
    // Two messages are equal only when both their unknown bytes and their uniqueId match, so
    // messages that differ only in extra unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed once and cached in the inherited hashCode field, where 0 means not yet
    // computed.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // With a null uniqueId nothing is appended, and replace on the empty builder just inserts the
    // prefix, which gives PiaStatusReq{}.
    return builder.replace(0, 2, "PiaStatusReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PiaStatusReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public PiaStatusReq build() {
      // No field is checked, so building always succeeds.
      return new PiaStatusReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PiaStatusReq extends ProtoAdapter<PiaStatusReq> {
    ProtoAdapter_PiaStatusReq() {
      super(FieldEncoding.LENGTH_DELIMITED, PiaStatusReq.class);
    }

    @Override
    public int encodedSize(PiaStatusReq value) {
      // uniqueId 300 needs a two-byte varint plus one tag byte, so the size is 3 plus the unknown
      // bytes. A null id adds 0.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PiaStatusReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PiaStatusReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until -1 marks the end. If tag 1 repeats, the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Other tags are kept by wire type, so re-encoding carries them, placed after tag 1.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PiaStatusReq redact(PiaStatusReq value) {
      // The result keeps uniqueId and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
