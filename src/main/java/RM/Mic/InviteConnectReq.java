/*
 * Holds a single optional unsigned 64-bit id as an immutable protobuf message, absent meaning
 * null. Since no field is required, Builder.build() always succeeds and an empty input decodes to
 * a message with a null id. The adapter writes the id under tag 1 and then the unknown-field bytes
 * that decoding kept, so re-encoding a decoded message reproduces those extra tags.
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

public final class InviteConnectReq
    extends Message<InviteConnectReq, InviteConnectReq.Builder> {
  public static final ProtoAdapter<InviteConnectReq> ADAPTER =
      new ProtoAdapter_InviteConnectReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 一次连接的唯一标识
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public InviteConnectReq(Long uniqueId) {
    // Uses ByteString.EMPTY for unknown fields, so instances made here hash and compare without
    // any extra tags.
    this(uniqueId, ByteString.EMPTY);
  }

  public InviteConnectReq(Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    // Seeding the builder with the id and unknown bytes lets a caller change one value and build a
    // copy, leaving this final instance as it was.
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof InviteConnectReq)) {
      return false;
    }
    InviteConnectReq o = (InviteConnectReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Stored in the field inherited from Message and recomputed only while it is 0; a null id
    // contributes 0, so the hash is then u*37 for unknown-field hash u.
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
    return builder.replace(0, 2, "InviteConnectReq{").append('}').toString();
  }

  public static final class Builder
      extends com.squareup.wire.Message.Builder<InviteConnectReq, Builder> {
    public Long uniqueId;

    /**
     * 一次连接的唯一标识
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public InviteConnectReq build() {
      return new InviteConnectReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteConnectReq
      extends ProtoAdapter<InviteConnectReq> {
    ProtoAdapter_InviteConnectReq() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteConnectReq.class);
    }

    @Override
    public int encodedSize(InviteConnectReq value) {
      // Uses the same null test as encode so the reported size fits the bytes written; uniqueId 1
      // gives 1 key byte + 1 varint byte = 2.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteConnectReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteConnectReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value in the builder, so the last id read is
          // the one kept.
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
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
    public InviteConnectReq redact(InviteConnectReq value) {
      Builder builder = value.newBuilder();
      // Removing unknown fields is all redaction does; uniqueId is copied over as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
