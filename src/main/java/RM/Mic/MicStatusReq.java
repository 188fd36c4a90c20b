/*
 * Wraps one optional unsigned 64-bit id in a protobuf message read and written through Wire. The
 * nested adapter encodes the id under tag 1, followed by any unknown fields. It decodes by filling
 * a Builder and keeps unrecognized tags so they survive a round trip. Instances are immutable;
 * changed copies come from newBuilder() and build().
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

public final class MicStatusReq extends Message<MicStatusReq, MicStatusReq.Builder> {
  public static final ProtoAdapter<MicStatusReq> ADAPTER = new ProtoAdapter_MicStatusReq();

  private static final long serialVersionUID = 0L;

  /**
   * decode leaves uniqueId null when tag 1 is absent; 0L is not filled in.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 用户id/音视频id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public MicStatusReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public MicStatusReq(Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof MicStatusReq)) return false;
    MicStatusReq o = (MicStatusReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: with uniqueId 5 this step gives unknownFields().hashCode() * 37 + 5, since
      // Long.hashCode of a small non-negative value is the value itself. A cached result of 0
      // counts as not computed and is recomputed.
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // With uniqueId null nothing is appended, and replace on the empty builder yields
    // MicStatusReq{}.
    return builder.replace(0, 2, "MicStatusReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MicStatusReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    /**
     * 用户id/音视频id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public MicStatusReq build() {
      return new MicStatusReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MicStatusReq extends ProtoAdapter<MicStatusReq> {
    ProtoAdapter_MicStatusReq() {
      super(FieldEncoding.LENGTH_DELIMITED, MicStatusReq.class);
    }

    @Override
    public int encodedSize(MicStatusReq value) {
      // UINT64 is a plain varint: uniqueId 300 takes one tag byte plus two value bytes, 3 in all.
      // A Long holding a value above Long.MAX_VALUE shows as negative but re-encodes to the same
      // bits.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MicStatusReq value) throws IOException {
      // Unknown fields are written after the known field, so their original position among the
      // tags is not kept.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MicStatusReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops when nextTag returns -1. A repeated tag 1 overwrites the earlier one, so the
      // last id wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public MicStatusReq redact(MicStatusReq value) {
      // uniqueId is kept; only unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
