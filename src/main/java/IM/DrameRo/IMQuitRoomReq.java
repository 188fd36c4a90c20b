/*
 * Holds a request to quit a room as an immutable Wire protobuf message. It carries a version, the
 * required user id, room id, client type and token, plus optional csId, architecture info and
 * attachment. Builder.build() is the gate for the four required fields. The adapter's decode fills
 * a Builder tag by tag and ends with that call, so incomplete wire input fails the same way as
 * incomplete hand-built input. encodedSize and encode cover the same fields in tag order and must
 * change together, and unmapped tags and enum numbers are kept as unknown fields that encode
 * writes back.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ClientType;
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

/**
 * @brief 退出讨论组请求
 */
public final class IMQuitRoomReq extends Message<IMQuitRoomReq, IMQuitRoomReq.Builder> {
  public static final ProtoAdapter<IMQuitRoomReq> ADAPTER = new ProtoAdapter_IMQuitRoomReq();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Integer DEFAULT_USERID = 0;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Integer DEFAULT_CSID = 0;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required UINT32 held in a signed Integer: wire values above 2^31-1 come back negative, so
   * 4294967295 reads as -1, and encode writes them back as the same unsigned value.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer userId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * Required enum: a number ClientType has no constant for is not stored here (see decode), which
   * makes build() reject the message.
   */
  @WireField(
      tag = 4,
      adapter = "IM.Base.ClientType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ClientType clientType;

  /**
   * Required 64-bit token; build() throws when it is null.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer csId;

  /**
   * Optional nested message, and the only field that redact changes.
   */
  @WireField(
      tag = 7,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  public IMQuitRoomReq(VersionInfo versionInfo, Integer userId, Integer roomId, ClientType clientType, Long token, Integer csId, ArchInfo archInfo, Long attachment) {
    this(versionInfo, userId, roomId, clientType, token, csId, archInfo, attachment, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given. This constructor checks nothing, so the required values are
   * enforced only when going through Builder.build().
   */
  public IMQuitRoomReq(VersionInfo versionInfo, Integer userId, Integer roomId, ClientType clientType, Long token, Integer csId, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.roomId = roomId;
    this.clientType = clientType;
    this.token = token;
    this.csId = csId;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.roomId = roomId;
    builder.clientType = clientType;
    builder.token = token;
    builder.csId = csId;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    // Copying unknown fields lets a rebuilt request re-encode tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMQuitRoomReq)) return false;
    IMQuitRoomReq o = (IMQuitRoomReq) other;
    // Required fields use plain equals because build() never lets them be null. Optional fields
    // use the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && roomId.equals(o.roomId)
        && clientType.equals(o.clientType)
        && token.equals(o.token)
        && Internal.equals(csId, o.csId)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // In the inherited hashCode cache, 0 means not computed, so a true hash of 0 is recomputed
    // each call. Required fields add their hash directly, and optional ones add 0 when absent.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + clientType.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + (csId != null ? csId.hashCode() : 0);
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    builder.append(", roomId=").append(roomId);
    builder.append(", clientType=").append(clientType);
    builder.append(", token=").append(token);
    if (csId != null) builder.append(", csId=").append(csId);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // Every append starts with ", ", and replace(0, 2, ...) turns the first separator into the
    // class name. For example, userId 1, roomId 2 and token 3 give "IMQuitRoomReq{userId=1,
    // roomId=2, clientType=<name>, token=3}".
    return builder.replace(0, 2, "IMQuitRoomReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMQuitRoomReq, Builder> {
    public VersionInfo versionInfo;

    public Integer userId;

    public Integer roomId;

    public ClientType clientType;

    public Long token;

    public Integer csId;

    public ArchInfo archInfo;

    public Long attachment;

    /**
     * No field is repeated, so there is no list to set up and every field starts null.
     */
    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder userId(Integer userId) {
      this.userId = userId;
      return this;
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    public Builder csId(Integer csId) {
      this.csId = csId;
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
    public IMQuitRoomReq build() {
      // All four required fields are checked together, and the thrown error names each missing
      // one. decode relies on this too, so a payload missing any of tags 2 to 5 fails to decode.
      if (userId == null
          || roomId == null
          || clientType == null
          || token == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            roomId, "roomId",
            clientType, "clientType",
            token, "token");
      }
      return new IMQuitRoomReq(versionInfo, userId, roomId, clientType, token, csId, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMQuitRoomReq extends ProtoAdapter<IMQuitRoomReq> {
    ProtoAdapter_IMQuitRoomReq() {
      super(FieldEncoding.LENGTH_DELIMITED, IMQuitRoomReq.class);
    }

    @Override
    public int encodedSize(IMQuitRoomReq value) {
      // Must match encode field for field: optional fields contribute 0 when null, and the
      // unknown-field bytes are added whole.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.roomId)
          + ClientType.ADAPTER.encodedSizeWithTag(4, value.clientType)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token)
          + (value.csId != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.csId) : 0)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(7, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.attachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMQuitRoomReq value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      // Required fields are written without a null check, relying on build() having rejected null.
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.roomId);
      ClientType.ADAPTER.encodeWithTag(writer, 4, value.clientType);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
      if (value.csId != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.csId);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 7, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.attachment);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMQuitRoomReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The long returned here is the reader's state handed back to endMessage, unrelated to the
      // token field decoded under tag 5.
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
          case 2: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: {
            try {
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.csId(ProtoAdapter.UINT32.decode(reader)); break;
          // archInfo is decoded as a whole nested message, and a repeated tag 7 replaces the
          // earlier value through the setter.
          case 7: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 8: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Other tags are read in their raw wire encoding and kept as unknown fields, so
            // unrecognised data is carried along.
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
    public IMQuitRoomReq redact(IMQuitRoomReq value) {
      Builder builder = value.newBuilder();
      // Only the nested archInfo is redacted, through its own adapter. The scalar and enum fields
      // stay as they are, and the next line clears the unknown fields.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
