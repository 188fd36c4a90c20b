/*
 * Defines an immutable protobuf message carrying a hang-up response: an optional version value, a
 * required signed 32-bit result code, and optional unique id, timestamp, reason text and target
 * user id. Built on the Wire runtime, it is created through the nested Builder, whose build()
 * checks only resultCode, and is encoded and decoded by the private adapter exposed as ADAPTER.
 * The decoder collects fields into a Builder in whatever order they arrive, keeps unrecognised
 * tags as unknown bytes and finally calls build(), so a payload without tag 2 cannot be decoded.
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

public final class HangUpRsp extends Message<HangUpRsp, HangUpRsp.Builder> {
  public static final ProtoAdapter<HangUpRsp> ADAPTER = new ProtoAdapter_HangUpRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  /**
   * These defaults mirror the schema's defaults but are not substituted anywhere here; a missing
   * field reads as null, not 0 or an empty string.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_TOUSERID = 0L;

  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * resultCode is the only required field of this message; INT32 encodes negative values as
   * ten-byte varints on the wire.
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
  public final Long uniqueId;

  /**
   * Stored as UINT64 in a signed Long, so a wire value beyond Long.MAX_VALUE is seen as negative;
   * the class does not define its unit.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  /**
   * Encoded as UTF-8 length-delimited bytes; null means absent, which differs from an empty
   * string, which is still written.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long toUserId;

  /**
   * Convenience constructor for messages with no unknown fields; neither constructor checks that
   * resultCode is non-null, only the Builder does.
   */
  public HangUpRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason, Long toUserId) {
    this(versionInfo, resultCode, uniqueId, timeStamp, reason, toUserId, ByteString.EMPTY);
  }

  public HangUpRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp, String reason, Long toUserId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.uniqueId = uniqueId;
    this.timeStamp = timeStamp;
    this.reason = reason;
    this.toUserId = toUserId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.uniqueId = uniqueId;
    builder.timeStamp = timeStamp;
    builder.reason = reason;
    builder.toUserId = toUserId;
    // Carrying the unknown bytes into the builder keeps newBuilder().build() equal to the original
    // message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HangUpRsp)) return false;
    HangUpRsp o = (HangUpRsp) other;
    // resultCode is dereferenced directly because build() guarantees it is non-null; every other
    // field may be null and is compared through Internal.equals.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(reason, o.reason)
        && Internal.equals(toUserId, o.toUserId);
  }

  @Override
  public int hashCode() {
    // Computed lazily and stored in the inherited hashCode field; each step multiplies by 37 and
    // adds the next field's hash, using 0 for a null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (toUserId != null ? toUserId.hashCode() : 0);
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
    if (toUserId != null) builder.append(", toUserId=").append(toUserId);
    // Optional fields appear only when set while resultCode always does, so the leading ", " to be
    // replaced always exists; e.g. resultCode 0 with reason "busy" gives "HangUpRsp{resultCode=0,
    // reason=busy}".
    return builder.replace(0, 2, "HangUpRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HangUpRsp, Builder> {
    public VersionInfo versionInfo;

    public Integer resultCode;

    public Long uniqueId;

    public Long timeStamp;

    public String reason;

    public Long toUserId;

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
      return this;
    }

    @Override
    public HangUpRsp build() {
      // Missing resultCode throws with its name in the message; all other fields may be left null.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new HangUpRsp(versionInfo, resultCode, uniqueId, timeStamp, reason, toUserId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HangUpRsp extends ProtoAdapter<HangUpRsp> {
    ProtoAdapter_HangUpRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, HangUpRsp.class);
    }

    @Override
    public int encodedSize(HangUpRsp value) {
      // The size must match exactly what encode writes, since Wire uses it to prefix this message
      // when it is nested; null fields contribute 0.
      return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.toUserId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HangUpRsp value) throws IOException {
      VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.toUserId);
      // Unknown bytes are written last, after all known tags, whatever order they had in the
      // decoded input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HangUpRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage limits reading to this message's length; endMessage(token) below must pair
      // with it to restore the outer reader position.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          // Any tag outside 1 to 6 is read with the adapter for its wire type and kept so that
          // re-encoding does not lose it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // The builder enforces the required resultCode, so decoding input without tag 2 ends in an
      // exception here.
      return builder.build();
    }

    @Override
    public HangUpRsp redact(HangUpRsp value) {
      Builder builder = value.newBuilder();
      // Only unknown bytes are removed; no field is marked as redacted, so every known value,
      // including reason, is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
