/*
 * An immutable protobuf response message. It carries a version, a required integer result code,
 * and optional unique id, timestamp and failure reason text. Instances come from the Builder, or
 * from ADAPTER.decode, which fills a Builder tag by tag and then calls build(), so both paths
 * reject a missing result code. ADAPTER's encodedSize and encode walk the same fields in tag order
 * with the same null checks and then append the retained unknown-field bytes, so a decoded message
 * re-encodes with the tags it did not recognize. newBuilder copies state back out for edits.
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

public final class StopRsp extends Message<StopRsp, StopRsp.Builder> {
  /**
   * Shared codec handed to every instance through the superclass constructor; ADAPTER.encode and
   * ADAPTER.decode convert between this message and protobuf bytes.
   */
  public static final ProtoAdapter<StopRsp> ADAPTER = new ProtoAdapter_StopRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  /**
   * No shown code applies these defaults: an absent optional field stays null in the message, and
   * a caller reads these constants to substitute a value.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * The timestamp default reuses the same 0L boxed value as the unique id default.
   */
  public static final Long DEFAULT_TIMESTAMP = DEFAULT_UNIQUEID;

  public static final String DEFAULT_REASON = "";

  /**
   * 版本
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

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
   * 唯一ID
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

  /**
   * 失败原因
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  public StopRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp,
      String reason) {
    this(versionInfo, resultCode, uniqueId, timeStamp, reason, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given and does no required-field check; only Builder.build() checks,
   * and equals, hashCode and encode assume resultCode is non-null.
   */
  public StopRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp,
      String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.uniqueId = uniqueId;
    this.timeStamp = timeStamp;
    this.reason = reason;
  }

  /**
   * Copies all five fields and the unknown bytes, so calling build() on an unchanged builder gives
   * a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.uniqueId = uniqueId;
    builder.timeStamp = timeStamp;
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StopRsp)) return false;
    StopRsp o = (StopRsp) other;
    // Unknown bytes count toward equality, so two messages with the same known fields but
    // different retained unknown tags are unequal; Internal.equals tolerates nulls, while the
    // required resultCode is compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // The result is cached in the field inherited from Message, with 0 meaning not yet computed;
    // the fields are final, so the cache stays valid, and a hash that truly comes out 0 is just
    // recomputed on each call.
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
    // Every piece starts with ", ", and resultCode is always appended, so the first two characters
    // always exist and are swapped for the prefix; a message with only resultCode 3 prints
    // StopRsp{resultCode=3}.
    return builder.replace(0, 2, "StopRsp{").append('}').toString();
  }

  /**
   * Mutable staging object with public fields; setters return this for chaining, and nothing is
   * validated until build().
   */
  public static final class Builder extends Message.Builder<StopRsp, Builder> {
    public VersionInfo versionInfo;

    public Integer resultCode;

    public Long uniqueId;

    public Long timeStamp;

    public String reason;

    public Builder() {
    }

    /**
     * 版本
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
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
     * 唯一ID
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

    /**
     * 失败原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public StopRsp build() {
      // When decoding, bytes that lack tag 2 reach this point, so such a message fails here with
      // an exception rather than producing a null result code.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new StopRsp(versionInfo, resultCode, uniqueId, timeStamp, reason, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StopRsp extends ProtoAdapter<StopRsp> {
    ProtoAdapter_StopRsp() {
      // LENGTH_DELIMITED means that, when nested in another message, this one is written as a byte
      // length followed by its encoded fields.
      super(FieldEncoding.LENGTH_DELIMITED, StopRsp.class);
    }

    @Override
    public int encodedSize(StopRsp value) {
      // Must match the bytes encode writes, field for field. For example, resultCode 0 alone costs
      // 1 tag byte plus 1 varint byte, so 2 bytes; a negative int32 takes 10 value bytes.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StopRsp value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      }
      if (value.timeStamp != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
      }
      if (value.reason != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason);
      }
      // Unknown tags collected during decode are written back unchanged after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StopRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; if a tag repeats, the setter
      // overwrites the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that VersionInfo does not define is kept as an unknown varint under
              // tag 1, so it survives re-encoding while versionInfo stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.resultCode(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 3: {
            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 4: {
            builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 5: {
            builder.reason(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Any other tag is read raw in its own wire encoding and kept as an unknown field
            // rather than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, which must happen before build().
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StopRsp redact(StopRsp value) {
      // Only unknown fields are removed; all known fields, including reason, are kept, because
      // none of them is marked for redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
