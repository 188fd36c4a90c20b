/*
 * Represents a protobuf message with a single optional unsigned 64-bit uniqueId (tag 1) and
 * converts it to and from bytes through its Wire adapter. A Builder gathers the value, and build()
 * never rejects input since no field is required. Tags the decoder does not recognise are kept as
 * unknown fields and written back after uniqueId.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ExtraTimeReq extends Message<ExtraTimeReq, ExtraTimeReq.Builder> {
  public static final ProtoAdapter<ExtraTimeReq> ADAPTER = new ProtoAdapter_ExtraTimeReq();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor build() uses this default; an absent uniqueId stays null, is
   * omitted when encoding and counts as 0 in hashCode.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public ExtraTimeReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public ExtraTimeReq(Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof ExtraTimeReq)) return false;
    ExtraTimeReq o = (ExtraTimeReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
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
    // With uniqueId null the buffer is empty and the replace still works, giving ExtraTimeReq{};
    // with 5 it gives ExtraTimeReq{uniqueId=5}.
    return builder.replace(0, 2, "ExtraTimeReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ExtraTimeReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public ExtraTimeReq build() {
      return new ExtraTimeReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExtraTimeReq extends ProtoAdapter<ExtraTimeReq> {
    ProtoAdapter_ExtraTimeReq() {
      super(FieldEncoding.LENGTH_DELIMITED, ExtraTimeReq.class);
    }

    @Override
    public int encodedSize(ExtraTimeReq value) {
      // UINT64 treats the Long as unsigned: 300 takes the one-byte key plus a two-byte varint, 3
      // bytes in all, while any negative value takes ten varint bytes plus the key.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExtraTimeReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExtraTimeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last occurrence wins.
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their wire type and saved verbatim so they survive
            // re-encoding.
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
    public ExtraTimeReq redact(ExtraTimeReq value) {
      Builder builder = value.newBuilder();
      // Keeps uniqueId and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
