/*
 * Holds an immutable protobuf message with a single optional unsigned 64-bit uniqueId at tag 1,
 * converted to and from bytes by ADAPTER. The Builder has no required field, so build() never
 * rejects input. decode keeps unrecognised tags as unknownFields, and encode writes them back.
 * With uniqueId null and no unknown fields, the message encodes to zero bytes.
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

public final class LeaveReq extends Message<LeaveReq, LeaveReq.Builder> {
  public static final ProtoAdapter<LeaveReq> ADAPTER = new ProtoAdapter_LeaveReq();

  private static final long serialVersionUID = 0L;

  /**
   * An absent uniqueId stays null after decode; this value is not put in its place.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * UINT64 is carried in a signed Long, so wire values above Long.MAX_VALUE read back as negative.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
  )
  public final Long uniqueId;

  public LeaveReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public LeaveReq(Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    // Carrying unknown fields over keeps re-encoding identical to the bytes that were decoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LeaveReq)) return false;
    LeaveReq o = (LeaveReq) other;
    // Both the unknown fields and uniqueId must match; two empty messages are equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Uses the inherited hashCode field as a cache, where 0 means not yet computed.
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
    // With uniqueId null the builder is empty, and replace on an empty builder still inserts the
    // name, giving LeaveReq{}; with uniqueId 9 it gives LeaveReq{uniqueId=9}.
    return builder.replace(0, 2, "LeaveReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LeaveReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public LeaveReq build() {
      // No check is needed because every field is optional, so an empty builder yields an empty
      // message.
      return new LeaveReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LeaveReq extends ProtoAdapter<LeaveReq> {
    ProtoAdapter_LeaveReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LeaveReq.class);
    }

    @Override
    public int encodedSize(LeaveReq value) {
      // Example: uniqueId 1 costs 2 bytes (key and a one-byte varint); a null uniqueId costs
      // nothing.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LeaveReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LeaveReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops when nextTag returns -1; a repeated tag 1 keeps the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for the peeked wire type consumes the unknown field so later tags
            // stay aligned.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LeaveReq redact(LeaveReq value) {
      Builder builder = value.newBuilder();
      // Redaction here only removes unknown fields, because uniqueId is not marked as redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
