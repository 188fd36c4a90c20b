/*
 * Carries a response with a required signed 32-bit resultCode, an optional reason string and an
 * optional unsigned 64-bit uniqueId, encoded as protobuf fields 1, 2 and 3 through the Wire
 * library. Builder.build refuses a missing resultCode. Decode feeds parsed fields into a Builder,
 * so input without field 1 fails to decode. The adapter writes the fields in tag order and then
 * any unknown-field bytes kept from decoding, and encodedSize must add up exactly the same pieces.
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

public final class ClearMicRsp extends Message<ClearMicRsp, ClearMicRsp.Builder> {
  public static final ProtoAdapter<ClearMicRsp> ADAPTER = new ProtoAdapter_ClearMicRsp();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_REASON = "";

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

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

  public ClearMicRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public ClearMicRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof ClearMicRsp)) return false;
    ClearMicRsp o = (ClearMicRsp) other;
    // resultCode is compared with plain equals rather than the null-tolerant helper. This holds
    // because build rejects a null resultCode, so instances from Builder or decode always have
    // one.
    return Internal.equals(unknownFields(), o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Follows the same order as equals: unknown fields first, then each field folded in with a
      // factor of 37, with 0 for an absent optional field.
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
    // resultCode is always printed and the optional fields only when present: resultCode 0 with
    // reason "ok" gives "ClearMicRsp{resultCode=0, reason=ok}".
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "ClearMicRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ClearMicRsp, Builder> {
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
    public ClearMicRsp build() {
      // Enforces the REQUIRED label on field 1, while reason and uniqueId may stay null.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new ClearMicRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClearMicRsp extends ProtoAdapter<ClearMicRsp> {
    ProtoAdapter_ClearMicRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, ClearMicRsp.class);
    }

    @Override
    public int encodedSize(ClearMicRsp value) {
      // Each term must match one write in encode. resultCode 0 costs 2 bytes, and reason "ok"
      // costs 1 tag byte, 1 length byte and 2 data bytes, so 6 bytes in total. A negative
      // resultCode is sign-extended to a 10-byte varint.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClearMicRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClearMicRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // A field this class does not know is read with the raw adapter for its wire type and
            // kept in the builder, so encoding again preserves it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here when field 1 never appeared in the input, rather than returning a response
      // without a result code.
      return builder.build();
    }

    @Override
    public ClearMicRsp redact(ClearMicRsp value) {
      Builder builder = value.newBuilder();
      // Every known field is kept as it is and only the unknown-field bytes are dropped. build
      // checks resultCode again, and the copied value already has one.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
