/*
 * Represents a request aimed at a required unsigned 64-bit toUserId, with an optional uniqueId, as
 * protobuf fields 1 and 2 handled by the Wire library. Builder collects the values and build
 * rejects a missing toUserId. The nested adapter decodes bytes into that Builder and encodes
 * instances back, adding any unknown-field bytes kept from decoding. newBuilder and redact both
 * pass an instance through a Builder to get a new one.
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

public final class ConnectReq extends Message<ConnectReq, ConnectReq.Builder> {
  public static final ProtoAdapter<ConnectReq> ADAPTER = new ProtoAdapter_ConnectReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_TOUSERID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUserId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public ConnectReq(Long toUserId, Long uniqueId) {
    this(toUserId, uniqueId, ByteString.EMPTY);
  }

  public ConnectReq(Long toUserId, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.toUserId = toUserId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.toUserId = toUserId;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConnectReq)) return false;
    ConnectReq o = (ConnectReq) other;
    // toUserId uses plain equals because build guarantees it is non-null for every built or
    // decoded instance. uniqueId is optional, so it goes through the null-tolerant helper.
    return Internal.equals(unknownFields(), o.unknownFields())
        && toUserId.equals(o.toUserId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Mixes in unknown fields, then toUserId, then uniqueId (0 when null), each step multiplied
      // by 37. The result is stored for later calls.
      result = result * 37 + toUserId.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // toUserId 7 and uniqueId 9 print as "ConnectReq{toUserId=7, uniqueId=9}", and uniqueId is
    // left out when null.
    builder.append(", toUserId=").append(toUserId);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "ConnectReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConnectReq, Builder> {
    public Long toUserId;

    public Long uniqueId;

    public Builder() {
    }

    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public ConnectReq build() {
      // Input without field 1 also ends up here during decode, so decode throws instead of
      // returning a request with no target.
      if (toUserId == null) {
        throw Internal.missingRequiredFields(toUserId, "toUserId");
      }
      return new ConnectReq(toUserId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ConnectReq extends ProtoAdapter<ConnectReq> {
    ProtoAdapter_ConnectReq() {
      super(FieldEncoding.LENGTH_DELIMITED, ConnectReq.class);
    }

    @Override
    public int encodedSize(ConnectReq value) {
      // toUserId 7 and uniqueId 9 each take one tag byte and a one-byte varint, 4 bytes in all.
      // uniqueId adds nothing when null, which matches the conditional write in encode.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.toUserId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConnectReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.toUserId);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConnectReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // UINT64 decodes into a Java long, so an unsigned value above Long.MAX_VALUE shows up as
          // a negative Long.
          case 1: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The peeked wire type tells how many bytes the unknown field spans, so the raw
            // adapter can consume it and keep the reader aligned on the next tag.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ConnectReq redact(ConnectReq value) {
      Builder builder = value.newBuilder();
      // Keeps toUserId and uniqueId and drops only the retained unknown-field bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
