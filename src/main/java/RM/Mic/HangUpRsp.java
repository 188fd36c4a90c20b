/*
 * Carries a required int32 result code, an optional reason string and an optional unsigned 64-bit
 * id as an immutable protobuf message, with null standing for an absent field. Builder's build()
 * rejects a null resultCode. The nested adapter turns instances into bytes and back, and decoding
 * ends in that same build(), so input lacking tag 1 fails. Unrecognised tags are kept as
 * unknownFields, count in equals and hashCode, and are written back on encode.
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

public final class HangUpRsp extends Message<HangUpRsp, HangUpRsp.Builder> {
  public static final ProtoAdapter<HangUpRsp> ADAPTER = new ProtoAdapter_HangUpRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing here applies these defaults: constructors and build() keep null for an absent field,
   * so code wanting the protobuf default must substitute it itself.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 结果
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 错误说明
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * 唯一标识请求
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public HangUpRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public HangUpRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    if (other == this) {
      return true;
    }
    if (!(other instanceof HangUpRsp)) {
      return false;
    }
    HangUpRsp o = (HangUpRsp) other;
    // resultCode is compared with plain equals since build() rejects null there; the optional
    // fields use a null-tolerant comparison, so two absent reasons count as equal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The value is cached in the field inherited from Message, with 0 meaning not computed yet;
    // unknown-field hash u, resultCode 5 and both optionals null give ((u*37+5)*37+0)*37+0.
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
    // Each appended piece begins with ", " and replace swaps the first two characters for the
    // class prefix, so resultCode 0 and reason busy print HangUpRsp{resultCode=0, reason=busy}.
    return builder.replace(0, 2, "HangUpRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HangUpRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    /**
     * 结果
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 错误说明
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 唯一标识请求
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public HangUpRsp build() {
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new HangUpRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HangUpRsp extends ProtoAdapter<HangUpRsp> {
    ProtoAdapter_HangUpRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, HangUpRsp.class);
    }

    @Override
    public int encodedSize(HangUpRsp value) {
      // Must equal exactly what encode writes; each tag costs one key byte plus its value, and
      // protobuf sign-extends a negative int32, so resultCode -1 takes 1 + 10 = 11 bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HangUpRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      // Unknown fields go out last as raw bytes, so tags this class does not know survive a decode
      // and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HangUpRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice overwrites the earlier
      // builder value, so the last wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here when no tag 1 arrived, because build() enforces the required resultCode.
      return builder.build();
    }

    @Override
    public HangUpRsp redact(HangUpRsp value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; no field is marked redacted, so resultCode, reason and
      // uniqueId pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
