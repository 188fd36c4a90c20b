/*
 * Defines an immutable Wire protobuf message holding an optional VersionInfo, a required signed
 * 32-bit resultCode, optional unsigned 64-bit uniqueId and timeStamp, an optional reason string,
 * and any unrecognized fields. Builder.build rejects a missing resultCode and is the only place
 * that check happens. The nested adapter decodes by filling a Builder per tag and then calling
 * build. It encodes fields in tag order and leaves null optional fields off the wire entirely.
 * equals and hashCode cover every field plus the unknown fields, and hashCode caches its result on
 * the instance.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ExtendPkTimeRsp extends Message<ExtendPkTimeRsp, ExtendPkTimeRsp.Builder> {
  /**
   * Shared codec handed to Message by the constructors; callers use it for encoding and decoding,
   * and nested copies travel LENGTH_DELIMITED.
   */
  public static final ProtoAdapter<ExtendPkTimeRsp> ADAPTER = new ProtoAdapter_ExtendPkTimeRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  /**
   * Decoding never substitutes these defaults: a message carrying only tag 2 yields uniqueId,
   * timeStamp and reason all null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  /**
   * 唯一id
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 时间戳
   */
  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * An empty reason differs from a null one: "" is written as tag 5 with length 0, two bytes in
   * all, while null writes nothing.
   */
  public static final String DEFAULT_REASON = "";

  /**
   * 版本信息
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 结果码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 唯一id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 时间戳
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * uniqueId and timeStamp are UINT64 held in signed Longs, so wire values of 2^63 or more appear
   * negative.
   */
  public ExtendPkTimeRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId,
      Long timeStamp, String reason) {
    this(versionInfo, resultCode, uniqueId, timeStamp, reason, ByteString.EMPTY);
  }

  /**
   * Keeps the supplied unknown fields and performs no required-field check; only Builder.build
   * enforces resultCode.
   */
  public ExtendPkTimeRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId,
      Long timeStamp, String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.uniqueId = uniqueId;
    this.timeStamp = timeStamp;
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.uniqueId = uniqueId;
    builder.timeStamp = timeStamp;
    builder.reason = reason;
    // Unknown fields are carried into the builder, so rebuilding after an edit re-emits tags this
    // class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExtendPkTimeRsp)) return false;
    ExtendPkTimeRsp o = (ExtendPkTimeRsp) other;
    // resultCode is compared with plain equals and the optional fields with null-tolerant
    // Internal.equals, so reason null and reason "" compare unequal, as do messages differing only
    // in unknown fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the value with 0 as not computed, so a genuine result of
    // 0 is recalculated every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (reason != null) builder.append(", reason=").append(reason);
    // resultCode is always appended, so with resultCode 0 and reason busy the text ",
    // resultCode=0, reason=busy" becomes "ExtendPkTimeRsp{resultCode=0, reason=busy}".
    return builder.replace(0, 2, "ExtendPkTimeRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ExtendPkTimeRsp, Builder> {
    public VersionInfo versionInfo;

    public Integer resultCode;

    public Long uniqueId;

    public Long timeStamp;

    public String reason;

    public Builder() {
    }

    /**
     * 版本信息
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 结果码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 时间戳
     */
    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public ExtendPkTimeRsp build() {
      // The only required field; leaving it unset makes build throw, naming "resultCode".
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new ExtendPkTimeRsp(versionInfo, resultCode, uniqueId, timeStamp, reason, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExtendPkTimeRsp extends ProtoAdapter<ExtendPkTimeRsp> {
    ProtoAdapter_ExtendPkTimeRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, ExtendPkTimeRsp.class);
    }

    @Override
    public int encodedSize(ExtendPkTimeRsp value) {
      // Must match encode exactly: resultCode 0 costs 2 bytes (1 tag, 1 value), while a negative
      // one such as -1 costs 11 because a negative int32 takes a 10-byte varint.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExtendPkTimeRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      // Written unconditionally, even when 0, because the field is required.
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExtendPkTimeRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Pairing this token with endMessage confines reading to this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version value with no matching constant is stored as an unknown varint field
              // rather than aborting the decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags keep their wire encoding and value, so they survive a decode and
            // re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 2 was absent; a repeated tag leaves only its last value in the builder.
      return builder.build();
    }

    @Override
    public ExtendPkTimeRsp redact(ExtendPkTimeRsp value) {
      // Drops only the unknown fields; every declared field, including reason, is kept, and build
      // rechecks resultCode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
