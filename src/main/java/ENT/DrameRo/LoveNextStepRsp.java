/*
 * Immutable Wire protobuf message with a required integer resultCode, an optional reason string
 * and an optional unsigned 64-bit uniqueId, plus unrecognised fields kept as raw bytes. The
 * Builder's build() rejects a null resultCode. The nested adapter decodes by filling a Builder and
 * calling build(), so input that lacks tag 1 fails to decode. Optional fields that are null are
 * left out of the size, the encoding and toString, while resultCode is written unconditionally.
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

public final class LoveNextStepRsp extends Message<LoveNextStepRsp, LoveNextStepRsp.Builder> {
  public static final ProtoAdapter<LoveNextStepRsp> ADAPTER = new ProtoAdapter_LoveNextStepRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These are proto default values. decode does not apply them, so an absent reason or uniqueId
   * stays null instead of taking these values.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * Optional tag 2 string. Null marks it absent, and equals and hashCode handle it null-safely.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Optional tag 3, read as UINT64 into a signed Long, so values past Long.MAX_VALUE appear
   * negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public LoveNextStepRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public LoveNextStepRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof LoveNextStepRsp)) return false;
    LoveNextStepRsp o = (LoveNextStepRsp) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means it has not been computed yet.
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
    // resultCode is appended first, which supplies the ", " that the prefix replaces. For example,
    // resultCode 0, a null reason and uniqueId 9 print LoveNextStepRsp{resultCode=0, uniqueId=9}.
    return builder.replace(0, 2, "LoveNextStepRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoveNextStepRsp, Builder> {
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
    public LoveNextStepRsp build() {
      // Both hand-built messages and decoded ones pass through this check, so neither can lack
      // resultCode.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new LoveNextStepRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoveNextStepRsp extends ProtoAdapter<LoveNextStepRsp> {
    ProtoAdapter_LoveNextStepRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, LoveNextStepRsp.class);
    }

    @Override
    public int encodedSize(LoveNextStepRsp value) {
      // This must equal what encode writes. For example, a reason of "ok" adds 1 key byte, 1
      // length byte and 2 data bytes, 4 in total.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoveNextStepRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      // Unknown fields are appended unchanged after the known ones, so they survive a decode and
      // encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoveNextStepRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1, and the token from beginMessage must be given to
      // endMessage afterwards.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Tags this message does not define are decoded raw by their wire encoding and kept in
            // the builder.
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
    public LoveNextStepRsp redact(LoveNextStepRsp value) {
      Builder builder = value.newBuilder();
      // Nothing is marked redacted, so only unknown fields are removed. build() still requires the
      // resultCode that newBuilder copied.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
