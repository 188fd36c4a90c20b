/*
 * An immutable protobuf message that acknowledges a room message, read and written through Wire.
 * Callers fill the nested Builder, and build() refuses to produce an instance while any of the
 * five required fields is null. The private adapter writes the fields in tag order and reads them
 * back through the same Builder, so decoded messages pass the same required-field check. Bytes for
 * tags this class does not know are kept as unknown fields, so a decode followed by an encode
 * passes them through.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ClientType;
import IM.Base.ResultCode;
import IM.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class IMRoomMessageAck extends Message<IMRoomMessageAck, IMRoomMessageAck.Builder> {
  /**
   * The single codec for this type. It is handed to the superclass constructor, and each WireField
   * adapter string names a static ADAPTER field like this one.
   */
  public static final ProtoAdapter<IMRoomMessageAck> ADAPTER = new ProtoAdapter_IMRoomMessageAck();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants are never read by the constructors, the builder or the adapter, so a
   * field absent from the wire stays null rather than taking its default.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Integer DEFAULT_SENDERID = 0;

  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_MSGID = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  /**
   * 版本信息 VersionInfo
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 结果返回码 ResultCode
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * 房间ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * 发送者User
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer senderId;

  /**
   * 客户端类型 {@link ClientType}
   */
  @WireField(
      tag = 5,
      adapter = "IM.Base.ClientType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ClientType clientType;

  /**
   * 信息的唯一ID
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  /**
   * 信息的服务端ID
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long msgId;

  /**
   * Optional nested message, and the only field that redact() descends into.
   */
  @WireField(
      tag = 8,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * Optional unsigned 64-bit value that stays null when tag 9 is absent.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  /**
   * Convenience form with no unknown fields. It skips the builder's required-field check, so
   * callers must pass non-null resultCode, roomId, senderId, clientType and uniqueId, because
   * equals, hashCode, toString and encode use them without null checks.
   */
  public IMRoomMessageAck(VersionInfo versionInfo, ResultCode resultCode, Integer roomId,
      Integer senderId, ClientType clientType, Long uniqueId, Long msgId, ArchInfo archInfo,
      Long attachment) {
    this(versionInfo, resultCode, roomId, senderId, clientType, uniqueId, msgId, archInfo, attachment, ByteString.EMPTY);
  }

  public IMRoomMessageAck(VersionInfo versionInfo, ResultCode resultCode, Integer roomId,
      Integer senderId, ClientType clientType, Long uniqueId, Long msgId, ArchInfo archInfo,
      Long attachment, ByteString unknownFields) {
    // The superclass keeps the adapter and the raw unknown bytes, which unknownFields() later
    // returns for encoding and comparison.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.roomId = roomId;
    this.senderId = senderId;
    this.clientType = clientType;
    this.uniqueId = uniqueId;
    this.msgId = msgId;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so build() on an untouched builder gives an equal
    // message.
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.roomId = roomId;
    builder.senderId = senderId;
    builder.clientType = clientType;
    builder.uniqueId = uniqueId;
    builder.msgId = msgId;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMRoomMessageAck)) return false;
    IMRoomMessageAck o = (IMRoomMessageAck) other;
    // Required fields are compared with a direct equals because build() guarantees they are
    // non-null. The optional ones go through the null-safe Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && roomId.equals(o.roomId)
        && senderId.equals(o.senderId)
        && clientType.equals(o.clientType)
        && uniqueId.equals(o.uniqueId)
        && Internal.equals(msgId, o.msgId)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed. A hash that
    // really works out to 0 is computed again on every call, and the final fields keep the cached
    // value valid.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + its hash, with a null optional field counting as 0.
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + senderId.hashCode();
      result = result * 37 + clientType.hashCode();
      result = result * 37 + uniqueId.hashCode();
      result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every appended part starts with ", ", and the replace at the end turns the first separator
    // into the class name.
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", roomId=").append(roomId);
    builder.append(", senderId=").append(senderId);
    builder.append(", clientType=").append(clientType);
    builder.append(", uniqueId=").append(uniqueId);
    if (msgId != null) builder.append(", msgId=").append(msgId);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // For example, ", resultCode=R, roomId=5, ..." becomes "IMRoomMessageAck{resultCode=R,
    // roomId=5, ...}". The range 0 to 2 covers exactly the leading comma and space.
    return builder.replace(0, 2, "IMRoomMessageAck{").append('}').toString();
  }

  /**
   * A mutable builder with public fields. Each setter returns this so calls can be chained, and
   * nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<IMRoomMessageAck, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Integer roomId;

    public Integer senderId;

    public ClientType clientType;

    public Long uniqueId;

    public Long msgId;

    public ArchInfo archInfo;

    public Long attachment;

    public Builder() {
    }

    /**
     * 版本信息 VersionInfo
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 结果返回码 ResultCode
     */
    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 房间ID
     */
    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 发送者User
     */
    public Builder senderId(Integer senderId) {
      this.senderId = senderId;
      return this;
    }

    /**
     * 客户端类型 {@link ClientType}
     */
    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    /**
     * 信息的唯一ID
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 信息的服务端ID
     */
    public Builder msgId(Long msgId) {
      this.msgId = msgId;
      return this;
    }

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    @Override
    public IMRoomMessageAck build() {
      // Only these five fields are required. The versionInfo, msgId, archInfo and attachment
      // fields may stay null.
      if (resultCode == null
          || roomId == null
          || senderId == null
          || clientType == null
          || uniqueId == null) {
        // The helper builds an exception that names each field still null, and it is thrown here.
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            roomId, "roomId",
            senderId, "senderId",
            clientType, "clientType",
            uniqueId, "uniqueId");
      }
      // Adds the unknown bytes gathered through addUnknownField, for example while decoding.
      return new IMRoomMessageAck(versionInfo, resultCode, roomId, senderId, clientType, uniqueId, msgId, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMRoomMessageAck extends ProtoAdapter<IMRoomMessageAck> {
    ProtoAdapter_IMRoomMessageAck() {
      // Messages are framed as length-delimited, which is how they are prefixed when nested in
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, IMRoomMessageAck.class);
    }

    @Override
    public int encodedSize(IMRoomMessageAck value) {
      // The total must match exactly what encode() writes. Null optional fields add nothing,
      // required fields are always counted, and unknown bytes are counted at their raw length.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.senderId)
          + ClientType.ADAPTER.encodedSizeWithTag(5, value.clientType)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId)
          + (value.msgId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.msgId) : 0)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(8, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.attachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMRoomMessageAck value) throws IOException {
      // Fields are written in tag order, with the required tags 2 to 6 written unconditionally.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.senderId);
      ClientType.ADAPTER.encodeWithTag(writer, 5, value.clientType);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
      if (value.msgId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.msgId);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 8, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.attachment);
      // Unknown bytes are appended verbatim after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMRoomMessageAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once the field loop finishes.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // A repeated tag simply calls the setter again, so the last value read wins.
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as a raw varint unknown field, so
              // re-encoding preserves it. The enum field itself stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // If the result code is unrecognised, resultCode stays null, so the build() at the
              // end throws a missing-field error even though tag 2 was present.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // UINT32 is read into a Java Integer, so wire values above Integer.MAX_VALUE show up as
          // negative, for example 4294967295 reads as -1.
          case 3: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.senderId(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: {
            try {
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // UINT64 values above Long.MAX_VALUE likewise read as negative Longs.
          case 6: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 9: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // For an unrecognised tag, the wire type is peeked and the raw value is decoded with
            // it, so the field can be stored and written back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Building here applies the required-field check, so input missing any of tags 2 to 6 fails
      // to decode.
      return builder.build();
    }

    @Override
    public IMRoomMessageAck redact(IMRoomMessageAck value) {
      // Redaction starts from a full copy, redacts only the nested archInfo, and drops all unknown
      // fields. Every other field is copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
