/*
 * Defines an immutable protobuf message carrying a required resultCode plus optional reason and
 * uniqueId, with a Builder and a Wire ProtoAdapter for converting it to and from the wire format.
 * decode fills a Builder field by field and finishes with build(), which rejects a missing
 * resultCode. Unknown tags are kept as raw bytes and re-emitted on encode.
 */
package RM.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RoomJoinRsp extends Message<RoomJoinRsp, RoomJoinRsp.Builder> {
  /**
   * Shared adapter handed to the Message superclass; it performs every encode, decode and
   * redaction for this type.
   */
  public static final ProtoAdapter<RoomJoinRsp> ADAPTER = new ProtoAdapter_RoomJoinRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Declared defaults; the code shown here never fills them in, so absent optional fields remain
   * null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Required: build() throws when it is null, which lets equals, hashCode and encode use it
   * without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * Optional, like uniqueId below; both may be null and are null-checked everywhere.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public RoomJoinRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  /**
   * Assigns the values without checking them; only Builder.build() checks for a missing
   * resultCode.
   */
  public RoomJoinRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomJoinRsp)) return false;
    RoomJoinRsp o = (RoomJoinRsp) other;
    // resultCode is compared directly because build() guarantees it is present; the optional
    // fields use the null-tolerant Internal.equals, and unknown fields must match too.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached after the first computation; a result of 0 is indistinguishable from "not computed"
    // and is recomputed on the next call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // resultCode is always appended first, so replacing the leading ", " gives, for example,
    // "RoomJoinRsp{resultCode=0, reason=x}".
    return builder.replace(0, 2, "RoomJoinRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoomJoinRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Builder() {
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public RoomJoinRsp build() {
      // Internal.missingRequiredFields builds the exception naming resultCode, which is thrown
      // here.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new RoomJoinRsp(resultCode, reason, uniqueId, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoomJoinRsp extends ProtoAdapter<RoomJoinRsp> {
    ProtoAdapter_RoomJoinRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomJoinRsp.class);
    }

    @Override
    public int encodedSize(RoomJoinRsp value) {
      // Must match encode byte for byte; for example a resultCode of 1 costs one key byte plus one
      // varint byte, and null optional fields add nothing.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoomJoinRsp value) throws IOException {
      // Written in tag order, with unknown fields appended last so they round-trip.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomJoinRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; a repeated tag leaves its last value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire type and kept as
          // unknown fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails if no resultCode arrived, so every decoded instance has one.
      return builder.build();
    }

    @Override
    public RoomJoinRsp redact(RoomJoinRsp value) {
      // This message has no nested messages to redact, so redaction only drops unknown fields and
      // copies the rest unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
