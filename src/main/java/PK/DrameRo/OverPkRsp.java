/*
 * Holds an immutable protobuf response with a required integer result code plus an optional
 * protocol version, failure text, unique id and room id, and converts it to and from the wire
 * format through the Wire runtime. Instances come from the Builder, whose build call insists that
 * the result code is set, or from the nested adapter, which fills a Builder tag by tag and then
 * calls build. The adapter's size and encode methods must count the same fields, because a message
 * embedded in another is length-prefixed with the size encodedSize reports. Tags the decoder does
 * not recognise are kept as unknown bytes and written back on encode.
 */
package PK.DrameRo;

import PK.Draberex.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class OverPkRsp extends Message<OverPkRsp, OverPkRsp.Builder> {
  public static final ProtoAdapter<OverPkRsp> ADAPTER = new ProtoAdapter_OverPkRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_ROOMID = 0L;

  /**
   * 协议版本
   */
  @WireField(
      tag = 1,
      adapter = "PK.Draberex.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 请求结果
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 失败原因
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * PK唯一id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 房间号
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long roomId;

  /**
   * Convenience constructor with no unknown fields; unlike Builder.build it does not check that
   * resultCode is present.
   */
  public OverPkRsp(VersionInfo versionInfo, Integer resultCode, String reason, Long uniqueId,
      Long roomId) {
    this(versionInfo, resultCode, reason, uniqueId, roomId, ByteString.EMPTY);
  }

  /**
   * Used by the builder and the decoder; unknownFields holds the raw encoded bytes of undeclared
   * tags so that they survive a decode followed by an encode.
   */
  public OverPkRsp(VersionInfo versionInfo, Integer resultCode, String reason, Long uniqueId,
      Long roomId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
    this.roomId = roomId;
  }

  /**
   * Copies every field and the unknown bytes into a fresh builder, so editing the builder leaves
   * this instance unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.roomId = roomId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OverPkRsp)) return false;
    OverPkRsp o = (OverPkRsp) other;
    // Unknown bytes count toward equality, so two messages with the same declared fields but
    // different unrecognised tags are not equal; resultCode is compared directly because build
    // never leaves it null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(roomId, o.roomId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with zero meaning not yet computed; a message
    // whose real hash works out to zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (roomId != null ? roomId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (roomId != null) builder.append(", roomId=").append(roomId);
    // Each field is appended with a leading comma and space, and those first two characters are
    // then replaced by the class name; with only resultCode 0 set this gives
    // "OverPkRsp{resultCode=0}". resultCode is always appended, so the buffer is never empty when
    // replaced.
    return builder.replace(0, 2, "OverPkRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OverPkRsp, Builder> {
    public VersionInfo versionInfo;

    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Long roomId;

    public Builder() {
    }

    /**
     * 协议版本
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 请求结果
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 失败原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * PK唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 房间号
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    @Override
    public OverPkRsp build() {
      // resultCode is the only required field, so decoding input that lacks tag 2 also fails here.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new OverPkRsp(versionInfo, resultCode, reason, uniqueId, roomId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OverPkRsp extends ProtoAdapter<OverPkRsp> {
    ProtoAdapter_OverPkRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, OverPkRsp.class);
    }

    @Override
    public int encodedSize(OverPkRsp value) {
      // Absent optional fields add nothing, matching encode; for example resultCode 0 under tag 2
      // costs one key byte and one value byte, 2 in all, while a negative result code takes the
      // ten-byte varint form of int32.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
          + (value.roomId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.roomId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OverPkRsp value) throws IOException {
      // Known fields go out in tag order, then the preserved unknown bytes are copied unchanged at
      // the end.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      if (value.roomId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.roomId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OverPkRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage bounds this message; nextTag returns -1 once it is used up,
      // and endMessage must receive the same token.
      long token = reader.beginMessage();
      // A tag seen more than once overwrites the earlier value through its setter, so the last
      // occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number with no matching enum constant leaves versionInfo null and is
              // kept as a varint unknown field under tag 1, so re-encoding still emits the
              // original number.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored as an
            // unknown field rather than being dropped.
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
    public OverPkRsp redact(OverPkRsp value) {
      Builder builder = value.newBuilder();
      // Redaction only removes unknown fields; all five declared fields are copied as they are,
      // and build still requires resultCode.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
