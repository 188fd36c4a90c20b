/*
 * Represents one response message with a required resultCode and an optional version block,
 * timestamp, unique id and reason text, and converts it to and from protobuf bytes with the Wire
 * library. The immutable message is created through the nested Builder, whose build checks only
 * resultCode. Every other field may be null and is then left off the wire. The private adapter
 * writes tags 1 to 5 in order and decodes into a fresh Builder, keeping unrecognised tags as
 * unknown fields. redact produces a copy without those unknown fields.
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

public final class LockPositionRsp extends Message<LockPositionRsp, LockPositionRsp.Builder> {
  public static final ProtoAdapter<LockPositionRsp> ADAPTER = new ProtoAdapter_LockPositionRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final String DEFAULT_REASON = "";

  /**
   * 基础共同结构
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 错误码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  /**
   * 唯一id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 如果失败的原因
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  public LockPositionRsp(VersionInfo versionInfo, Integer resultCode, Long timeStamp,
      Long uniqueId, String reason) {
    this(versionInfo, resultCode, timeStamp, uniqueId, reason, ByteString.EMPTY);
  }

  /**
   * Does no null check; resultCode must be non-null for equals, hashCode and encoding to work,
   * which Builder.build guarantees.
   */
  public LockPositionRsp(VersionInfo versionInfo, Integer resultCode, Long timeStamp,
      Long uniqueId, String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.timeStamp = timeStamp;
    this.uniqueId = uniqueId;
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.timeStamp = timeStamp;
    builder.uniqueId = uniqueId;
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LockPositionRsp)) return false;
    LockPositionRsp o = (LockPositionRsp) other;
    // Only resultCode is compared with a direct equals. The optional fields use the null-tolerant
    // Internal.equals, so a null reason and an empty reason count as different.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, with 0 as the not-yet-computed marker. Each
    // null optional field contributes 0 after the multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // The leading ", " of the first part is replaced by the class name, so resultCode=0 with
    // reason "busy" prints as LockPositionRsp{resultCode=0, reason=busy}.
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (reason != null) builder.append(", reason=").append(reason);
    return builder.replace(0, 2, "LockPositionRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LockPositionRsp, Builder> {
    public VersionInfo versionInfo;

    public Integer resultCode;

    public Long timeStamp;

    public Long uniqueId;

    public String reason;

    public Builder() {
    }

    /**
     * 基础共同结构
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 错误码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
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
     * 如果失败的原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public LockPositionRsp build() {
      // resultCode is the only required field, so a builder with nothing else set still builds.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new LockPositionRsp(versionInfo, resultCode, timeStamp, uniqueId, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LockPositionRsp extends ProtoAdapter<LockPositionRsp> {
    ProtoAdapter_LockPositionRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, LockPositionRsp.class);
    }

    @Override
    public int encodedSize(LockPositionRsp value) {
      // A null field costs nothing, but an empty reason is still written as a tag byte plus a zero
      // length byte (2 bytes), so null and "" stay distinct after a round trip. resultCode=-1
      // takes 11 bytes because INT32 sign-extends negatives to a 10-byte varint.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.timeStamp) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LockPositionRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.timeStamp);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason);
      // Unknown fields are appended raw after the known ones, so tags this class does not declare
      // survive a decode followed by an encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LockPositionRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at the end of this message. A tag that repeats overwrites the earlier
      // builder value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        try {
          switch (tag) {
            case 1: {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
              break;
            }
            case 2: {
              builder.resultCode(ProtoAdapter.INT32.decode(reader));
              break;
            }
            case 3: {
              // UINT64 values above Long.MAX_VALUE come back as negative Longs.
              builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
              break;
            }
            case 4: {
              builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
              break;
            }
            case 5: {
              builder.reason(ProtoAdapter.STRING.decode(reader));
              break;
            }
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              // Any other tag is read with the raw adapter for its wire type and kept on the
              // builder instead of being dropped.
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
          // When a field adapter rejects an unknown enum number, the number is kept as a varint
          // unknown field under its tag and decoding continues.
          builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
        }
      }
      reader.endMessage(token);
      // Throws if tag 2 never appeared, so a response without resultCode fails to decode.
      return builder.build();
    }

    @Override
    public LockPositionRsp redact(LockPositionRsp value) {
      // Drops only unknown fields; every declared field, reason included, is kept in the redacted
      // copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
