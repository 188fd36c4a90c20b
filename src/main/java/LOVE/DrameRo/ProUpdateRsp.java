/*
 * Immutable protobuf message carrying a required int32 result code plus an optional uint64
 * uniqueId and an optional reason string. Instances are built through the nested Builder and
 * serialized by the nested adapter. Decoding reads tagged fields into a Builder and calls build(),
 * which rejects a missing resultCode. newBuilder() copies an instance back into a Builder, which
 * redact() uses to drop unknown fields. Tags unknown to this class are kept as raw unknownFields
 * and written after the known fields, so they survive a decode/encode round trip.
 */
package LOVE.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ProUpdateRsp extends Message<ProUpdateRsp, ProUpdateRsp.Builder> {
  public static final ProtoAdapter<ProUpdateRsp> ADAPTER = new ProtoAdapter_ProUpdateRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class fills these default constants into null fields, so an absent optional
   * field stays null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  /**
   * 序列号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 结果
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 错误信息
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  public ProUpdateRsp(Long uniqueId, Integer resultCode, String reason) {
    this(uniqueId, resultCode, reason, ByteString.EMPTY);
  }

  /**
   * The builder and the decoder use this constructor to attach the raw bytes of unrecognized tags;
   * the shorter constructor passes an empty ByteString.
   */
  public ProUpdateRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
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
    if (!(other instanceof ProUpdateRsp)) return false;
    ProUpdateRsp o = (ProUpdateRsp) other;
    // The required resultCode is compared directly, while the optional fields go through
    // Internal.equals, which also treats two nulls as equal. Unknown fields take part, so two
    // messages that differ only in unrecognized bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 marks it as not yet computed, so a
    // hash that really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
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
    // Each present field adds a ', ' prefix, and replace(0, 2, ...) swaps the first one for the
    // class name. For uniqueId null, resultCode 5 and reason null, the text ', resultCode=5'
    // becomes 'ProUpdateRsp{resultCode=5}'.
    return builder.replace(0, 2, "ProUpdateRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ProUpdateRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public Builder() {
    }

    /**
     * 序列号
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 结果
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 错误信息
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public ProUpdateRsp build() {
      // Only resultCode is checked; uniqueId and reason may stay null.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new ProUpdateRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ProUpdateRsp extends ProtoAdapter<ProUpdateRsp> {
    ProtoAdapter_ProUpdateRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, ProUpdateRsp.class);
    }

    @Override
    public int encodedSize(ProUpdateRsp value) {
      // This must match exactly the bytes that encode() writes: null optional fields add nothing,
      // and the unknown field bytes are counted as stored.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProUpdateRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProUpdateRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once nextTag returns -1 at the
      // end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag calls the setter again, so the last value read wins.
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire encoding and kept on
            // the builder, so re-encoding writes them back.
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
    public ProUpdateRsp redact(ProUpdateRsp value) {
      Builder builder = value.newBuilder();
      // build() runs again, so redacting still requires resultCode; only the unknown fields are
      // dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
