/*
 * Defines a protobuf response message with an optional uniqueId, a required int32 resultCode and
 * an optional reason string, following the same Wire Message and Builder pattern. build() rejects
 * only a missing resultCode, so uniqueId and reason may be null. Null fields are left out of
 * encoding, of the size count and of toString. The private adapter writes the present fields in
 * tag order plus preserved unknown fields, and decode feeds everything through the Builder, so
 * wire input without resultCode fails the same way.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RejectCallRsp extends Message<RejectCallRsp, RejectCallRsp.Builder> {
  /**
   * The codec every constructor hands to the superclass, used for encoding, decoding, sizing and
   * redaction of this type.
   */
  public static final ProtoAdapter<RejectCallRsp> ADAPTER = new ProtoAdapter_RejectCallRsp();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  /**
   * No code here falls back to DEFAULT_REASON; an unset reason stays null, which differs from ""
   * because an empty string is still encoded as tag 3 with length 0.
   */
  public static final String DEFAULT_REASON = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Supplies empty unknown fields and performs no null check; only Builder.build() requires
   * resultCode.
   */
  public RejectCallRsp(Long uniqueId, Integer resultCode, String reason) {
    this(uniqueId, resultCode, reason, ByteString.EMPTY);
  }

  public RejectCallRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RejectCallRsp)) return false;
    RejectCallRsp o = (RejectCallRsp) other;
    // Optional uniqueId and reason are compared null-safely through Internal.equals, while
    // resultCode is dereferenced directly because build() ensures it is non-null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field; a hash that works out to 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      // A null reason adds 0 here, the same contribution as a missing uniqueId.
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    // With resultCode 1, reason "busy" and no uniqueId, the text is ", resultCode=1, reason=busy"
    // before the prefix swap, giving "RejectCallRsp{resultCode=1, reason=busy}"; the reason is not
    // quoted.
    return builder.replace(0, 2, "RejectCallRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RejectCallRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public RejectCallRsp build() {
      // resultCode is the only required field, so a builder with just resultCode set is enough to
      // build.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new RejectCallRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RejectCallRsp extends ProtoAdapter<RejectCallRsp> {
    ProtoAdapter_RejectCallRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, RejectCallRsp.class);
    }

    @Override
    public int encodedSize(RejectCallRsp value) {
      // Must match what encode writes; reason "busy" counts one key byte, one length byte and four
      // UTF-8 bytes, so 6, and a null reason counts 0.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RejectCallRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      // Skipping a null reason keeps encode consistent with encodedSize, which also counts nothing
      // for it.
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RejectCallRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this message; a repeated tag leaves the last
      // value decoded.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded with the raw adapter for their wire type and kept, so they
            // are written again after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Data lacking tag 2 raises the missing-required-fields exception from build() rather than
      // yielding a message with a null resultCode.
      return builder.build();
    }

    @Override
    public RejectCallRsp redact(RejectCallRsp value) {
      // No field is marked as redacted, so uniqueId, resultCode and reason are all kept and only
      // the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
