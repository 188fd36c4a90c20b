/*
 * Holds the response to a stop request as an immutable protobuf message: a required result code
 * plus an optional version, unique id, timestamp and reason text. Instances are made through the
 * nested Builder or by the adapter's decode, and both paths end in Builder.build(), which rejects
 * a missing result code. The private adapter turns a message into bytes and back. Tags it does not
 * know are kept as unknown fields, so a message can be read and re-encoded without losing them.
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

public final class StopPkRsp extends Message<StopPkRsp, StopPkRsp.Builder> {
  /**
   * Shared codec for this type; the base Message is handed it in the constructor, and the adapter
   * strings on the fields below name it.
   */
  public static final ProtoAdapter<StopPkRsp> ADAPTER = new ProtoAdapter_StopPkRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  /**
   * The default constants are not applied by any code here: an optional field that was absent when
   * building or decoding stays null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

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
   * 结果代码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 唯一标识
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
   * 原因
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Convenience form for messages with no unknown fields; it passes ByteString.EMPTY.
   */
  public StopPkRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp,
      String reason) {
    this(versionInfo, resultCode, uniqueId, timeStamp, reason, ByteString.EMPTY);
  }

  public StopPkRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp,
      String reason, ByteString unknownFields) {
    // The base class keeps the adapter and the unknown-field bytes, which unknownFields() returns
    // later.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.uniqueId = uniqueId;
    this.timeStamp = timeStamp;
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields, so calling build() on the result without changes
    // gives a message equal to this one.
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
    if (!(other instanceof StopPkRsp)) return false;
    StopPkRsp o = (StopPkRsp) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different preserved tags are not equal. resultCode is compared directly and must be
    // non-null, which build() ensures.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means it has not been computed
    // yet. Each field is mixed in with a multiplier of 37, and a null field adds 0.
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
    // Every part begins with ", ", so field order and the null checks decide what appears.
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (reason != null) builder.append(", reason=").append(reason);
    // The leading ", " is swapped for the type name. With only resultCode=3 set, ", resultCode=3"
    // becomes "StopPkRsp{resultCode=3}".
    return builder.replace(0, 2, "StopPkRsp{").append('}').toString();
  }

  /**
   * Mutable, chainable holder for the fields. Its setters take any value, including null, and
   * checks happen only in build().
   */
  public static final class Builder extends Message.Builder<StopPkRsp, Builder> {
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
     * 结果代码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 唯一标识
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
     * 原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public StopPkRsp build() {
      // resultCode is the one required field. Leaving it null makes build() throw, and that
      // includes decoding bytes that have no tag 2.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new StopPkRsp(versionInfo, resultCode, uniqueId, timeStamp, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StopPkRsp extends ProtoAdapter<StopPkRsp> {
    ProtoAdapter_StopPkRsp() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written with a
      // length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, StopPkRsp.class);
    }

    @Override
    public int encodedSize(StopPkRsp value) {
      // Must match encode term by term: the required field is always counted, optional fields only
      // when non-null, and the raw unknown bytes are added at the end.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StopPkRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason);
      // Preserved unknown fields are written back verbatim after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StopPkRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes, which ends the loop. A repeated
      // tag overwrites the earlier value through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that VersionInfo does not define is kept as a VARINT unknown field,
              // and versionInfo stays unset, so decoding does not fail.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire encoding and stored,
            // so re-encoding reproduces them.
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
    public StopPkRsp redact(StopPkRsp value) {
      // Removes only the unknown fields. No known field is marked for redaction, so all five are
      // kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
