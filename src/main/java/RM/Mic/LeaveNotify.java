/*
 * Holds an immutable protobuf message whose fields match JoinSwitchRsp: a required int32
 * resultCode at tag 1, an optional string reason at tag 2 and an optional unsigned 64-bit uniqueId
 * at tag 3. It is a separate class with its own ADAPTER and Builder. Because equals checks
 * instanceof, it is never equal to a JoinSwitchRsp with the same field values. Building and
 * decoding both go through Builder.build(), which rejects a missing resultCode. Unknown tags read
 * by decode are stored on the message and appended again by encode.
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

public final class LeaveNotify extends Message<LeaveNotify, LeaveNotify.Builder> {
  public static final ProtoAdapter<LeaveNotify> ADAPTER = new ProtoAdapter_LeaveNotify();

  private static final long serialVersionUID = 0L;

  /**
   * decode leaves resultCode null when tag 1 is absent, and build then throws; this constant is
   * not used to fill the gap.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final Integer resultCode;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String reason;

  /**
   * Held as a signed Long, so a wire value above Long.MAX_VALUE reads back negative.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 3
  )
  public final Long uniqueId;

  public LeaveNotify(Integer resultCode, String reason, Long uniqueId) {
    // Starts with ByteString.EMPTY, so a message made here carries no unknown fields.
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  /**
   * Does not check that resultCode is non-null; equals, hashCode and encode dereference it and
   * depend on the Builder path for that guarantee.
   */
  public LeaveNotify(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    // Keeping the unknown fields lets a message decoded from a newer schema be rebuilt and re-sent
    // without losing them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LeaveNotify)) return false;
    LeaveNotify o = (LeaveNotify) other;
    // resultCode is compared directly, while reason and uniqueId go through Internal.equals
    // because either may be null.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field stores the computed value; it is recalculated only while it
    // still holds 0.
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
    // Example: resultCode 3 with reason "busy" gives LeaveNotify{resultCode=3, reason=busy}; the
    // replace call swaps the leading ", " for the class name.
    return builder.replace(0, 2, "LeaveNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LeaveNotify, Builder> {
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
    public LeaveNotify build() {
      // Enforces the REQUIRED label, so no LeaveNotify built or decoded through this builder has a
      // null resultCode.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new LeaveNotify(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LeaveNotify extends ProtoAdapter<LeaveNotify> {
    ProtoAdapter_LeaveNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, LeaveNotify.class);
    }

    @Override
    public int encodedSize(LeaveNotify value) {
      // Example: resultCode 1 costs 2 bytes and uniqueId 300 costs 3 (one key byte and a two-byte
      // varint), giving 5 bytes when reason is null and there are no unknown fields.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LeaveNotify value) throws IOException {
      // The fields are written in ascending tag order, followed by the unknown fields, and each
      // optional field is skipped when null, matching encodedSize.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LeaveNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until -1 marks the end of the message; a duplicated tag keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The peeked wire type picks a raw adapter, so an unrecognised field is consumed whole
            // and stored rather than misreading the fields after it.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage, using its token to check the reader's position.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LeaveNotify redact(LeaveNotify value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; resultCode, reason and uniqueId are copied unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
