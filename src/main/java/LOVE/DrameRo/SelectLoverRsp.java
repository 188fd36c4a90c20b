/*
 * Holds an immutable protobuf response with a required int32 result code and four optional fields:
 * a version enum, a unique id, a timestamp and a reason. The nested adapter converts it to and
 * from the wire format. Instances come either from the Builder, whose build() rejects a missing
 * resultCode, or from the adapter's decode(), which fills a Builder tag by tag and then calls
 * build(). encode() and encodedSize() visit the same non-null fields in tag order and end with the
 * raw unknown-field bytes, so the two must change together. newBuilder() copies every field and
 * the unknown fields back into a Builder for altered copies and redaction.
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

public final class SelectLoverRsp extends Message<SelectLoverRsp, SelectLoverRsp.Builder> {
  /**
   * Shared adapter handed to the superclass by the constructor; every encode, decode and size call
   * for this type goes through it.
   */
  public static final ProtoAdapter<SelectLoverRsp> ADAPTER = new ProtoAdapter_SelectLoverRsp();

  private static final long serialVersionUID = 0L;

  /**
   * decode() leaves versionInfo null when tag 1 is absent rather than substituting this constant,
   * and no code in this class applies any of the DEFAULT_ values below either.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final String DEFAULT_REASON = "";

  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required: build() throws when it is unset, and equals, hashCode, encode and encodedSize read
   * it without a null check. As in protobuf int32, a negative code is written as a ten-byte
   * varint.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * Encoded as an unsigned varint, so a negative Java Long is written as a value above 2^63 and
   * read back as the same negative Long.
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

  public SelectLoverRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp,
      String reason) {
    this(versionInfo, resultCode, uniqueId, timeStamp, reason, ByteString.EMPTY);
  }

  /**
   * Stores the values as given without checking resultCode for null; only the Builder enforces the
   * required field. The unknown-field bytes are kept so a re-encode reproduces them.
   */
  public SelectLoverRsp(VersionInfo versionInfo, Integer resultCode, Long uniqueId, Long timeStamp,
      String reason, ByteString unknownFields) {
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
    // Carries the unknown fields over so a message rebuilt from this builder still writes back the
    // tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SelectLoverRsp)) return false;
    SelectLoverRsp o = (SelectLoverRsp) other;
    // Unknown fields take part in equality, so two responses with identical known fields but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and zero means not yet computed, so a
    // result that happens to be zero is recomputed on every call.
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
    // Every field is prefixed with ", " and resultCode is always present, so replacing the first
    // two characters gives e.g. SelectLoverRsp{resultCode=0, reason=ok}.
    return builder.replace(0, 2, "SelectLoverRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SelectLoverRsp, Builder> {
    public VersionInfo versionInfo;

    public Integer resultCode;

    public Long uniqueId;

    public Long timeStamp;

    public String reason;

    public Builder() {
    }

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
    public SelectLoverRsp build() {
      // decode() ends here too, so encoded input lacking tag 2 fails to decode with an exception
      // naming resultCode.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new SelectLoverRsp(versionInfo, resultCode, uniqueId, timeStamp, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SelectLoverRsp extends ProtoAdapter<SelectLoverRsp> {
    ProtoAdapter_SelectLoverRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, SelectLoverRsp.class);
    }

    @Override
    public int encodedSize(SelectLoverRsp value) {
      // Must add up to exactly what encode() writes. For example, resultCode 0 alone costs one key
      // byte for tag 2 plus one value byte, 2 bytes, plus any unknown-field bytes.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timeStamp) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SelectLoverRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timeStamp);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.reason);
      // Unknown fields are appended after all known tags, so their original position among the
      // known tags is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SelectLoverRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message, and a repeated known tag simply
      // overwrites the earlier value through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number with no matching enum constant is kept as a varint unknown field
              // under tag 1 instead of failing the decode. It survives a re-encode while
              // versionInfo stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored, so
            // they round-trip.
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
    public SelectLoverRsp redact(SelectLoverRsp value) {
      Builder builder = value.newBuilder();
      // No field here is marked for redaction, so redaction only drops the unknown fields; build()
      // still demands resultCode.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
