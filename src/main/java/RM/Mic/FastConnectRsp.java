/*
 * Models a protobuf response message with seven fields, stored as an immutable Wire message.
 * resultCode is the only required field. build and decode both refuse to produce an instance
 * without it, while every other field may be null. The static ADAPTER converts between instances
 * and protobuf wire bytes, keeping unrecognised tags as unknown fields so they survive a decode
 * and re-encode. newBuilder copies an instance back into a mutable Builder, and build validates
 * and freezes it again.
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

public final class FastConnectRsp extends Message<FastConnectRsp, FastConnectRsp.Builder> {
  public static final ProtoAdapter<FastConnectRsp> ADAPTER = new ProtoAdapter_FastConnectRsp();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is substituted by decode or build. A field absent on the wire stays
   * null, and readers must handle that themselves.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Integer DEFAULT_STATUS = 0;

  public static final Integer DEFAULT_MUTETYPE = 0;

  public static final Integer DEFAULT_MICNO = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Marked required, so Builder.build throws when it is unset, and equals, hashCode, toString and
   * the adapter all use it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 失败原因
   * 
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer status;

  /**
   * 静音状态
   * 
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer muteType;

  /**
   * 麦位号
   * 
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  /**
   * 时间戳
   * 
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  /**
   * 唯一id
   * 
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public FastConnectRsp(Integer resultCode, String reason, Integer status, Integer muteType,
      Integer micNo, Long timestamp, Long uniqueId) {
    // Delegates with no unknown fields. This path does not run the required-field check that
    // Builder.build performs.
    this(resultCode, reason, status, muteType, micNo, timestamp, uniqueId, ByteString.EMPTY);
  }

  public FastConnectRsp(Integer resultCode, String reason, Integer status, Integer muteType,
      Integer micNo, Long timestamp, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.status = status;
    this.muteType = muteType;
    this.micNo = micNo;
    this.timestamp = timestamp;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.status = status;
    builder.muteType = muteType;
    builder.micNo = micNo;
    builder.timestamp = timestamp;
    builder.uniqueId = uniqueId;
    // Unknown fields are copied too, so a rebuilt copy still re-emits tags this class does not
    // understand.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FastConnectRsp)) return false;
    FastConnectRsp o = (FastConnectRsp) other;
    // resultCode is compared with a direct equals call, because a non-null value is the invariant
    // build enforces. The optional fields go through the null-tolerant helper.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(status, o.status)
        && Internal.equals(muteType, o.muteType)
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, with 0 meaning not computed. A hash of
    // exactly 0 is recomputed on every call. Each step multiplies by 37 and adds the next field's
    // hash, or 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // resultCode is always appended, so the leading ", " that replace overwrites is always
    // present. For example, resultCode=0 with reason="x" gives "FastConnectRsp{resultCode=0,
    // reason=x}".
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (status != null) builder.append(", status=").append(status);
    if (muteType != null) builder.append(", muteType=").append(muteType);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "FastConnectRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FastConnectRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Integer status;

    public Integer muteType;

    public Integer micNo;

    public Long timestamp;

    public Long uniqueId;

    public Builder() {
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 失败原因
     * 
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    /**
     * 静音状态
     * 
     */
    public Builder muteType(Integer muteType) {
      this.muteType = muteType;
      return this;
    }

    /**
     * 麦位号
     * 
     */
    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    /**
     * 时间戳
     * 
     */
    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * 唯一id
     * 
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public FastConnectRsp build() {
      // This check is where a missing tag 1 surfaces, whether the builder was filled by hand or by
      // decode.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new FastConnectRsp(resultCode, reason, status, muteType, micNo, timestamp, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FastConnectRsp extends ProtoAdapter<FastConnectRsp> {
    ProtoAdapter_FastConnectRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, FastConnectRsp.class);
    }

    @Override
    public int encodedSize(FastConnectRsp value) {
      // resultCode is sized unconditionally, while each optional field adds nothing when null. For
      // example, resultCode=0 still costs 2 bytes (tag byte 0x08 and a one-byte varint 0), because
      // the value is written even when it is zero.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.status) : 0)
          + (value.muteType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.muteType) : 0)
          + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.micNo) : 0)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.timestamp) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FastConnectRsp value) throws IOException {
      // Written even when zero, since the field is required rather than relying on a default.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.status != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.status);
      if (value.muteType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.muteType);
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.micNo);
      // A UINT64 field is read as unsigned 64 bits. A negative Long therefore encodes as a 10-byte
      // varint and decodes back to the same Long bits.
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.timestamp);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FastConnectRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order, and a repeated tag keeps its last value. If tag 1 never
      // arrives, the build call below throws instead of returning a partial response.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.muteType(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          // The value of an unrecognised tag is read with the raw adapter for its wire type, then
          // stored with that tag and encoding so encode can reproduce it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span opened by beginMessage. Skipping it would leave the reader positioned
      // wrongly for any enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FastConnectRsp redact(FastConnectRsp value) {
      // Only unknown fields are removed, and every declared field is kept. The rebuild cannot fail
      // the resultCode check because the source instance already holds one.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
