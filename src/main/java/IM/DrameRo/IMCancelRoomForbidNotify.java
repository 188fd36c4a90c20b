/*
 * Defines the notice that a mute in a room has been lifted. It carries a room ID and a user ID,
 * plus optional version and ArchInfo blocks, and converts to and from protobuf bytes with the Wire
 * library. Callers fill a Builder, whose build() rejects a missing room or user ID, or let the
 * nested adapter decode bytes into that same Builder. encodedSize and encode walk tags 1 to 4 in
 * order and then append unknown fields kept from decoding, so unrecognised data survives a decode
 * and re-encode round trip. Instances are immutable, and newBuilder copies one for editing.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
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
 * 解除房间禁言通知
 */
public final class IMCancelRoomForbidNotify extends Message<IMCancelRoomForbidNotify, IMCancelRoomForbidNotify.Builder> {
  /**
   * One adapter shared by all instances. Each constructor hands it to the Message superclass,
   * which uses it for encoding, serialization and redaction.
   */
  public static final ProtoAdapter<IMCancelRoomForbidNotify> ADAPTER = new ProtoAdapter_IMCancelRoomForbidNotify();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  /**
   * Declared defaults for the scalar fields. Neither the builder nor the decoder applies them, so
   * an unset field stays null until build() checks it.
   */
  public static final Integer DEFAULT_ROOMID = 0;

  public static final Integer DEFAULT_USERID = 0;

  /**
   * 版本信息
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 房间ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * 用户ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer userId;

  @WireField(
      tag = 4,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * Convenience constructor for new messages that have no unknown fields. Unlike Builder.build(),
   * it does no required-field check.
   */
  public IMCancelRoomForbidNotify(VersionInfo versionInfo, Integer roomId, Integer userId,
      ArchInfo archInfo) {
    this(versionInfo, roomId, userId, archInfo, ByteString.EMPTY);
  }

  public IMCancelRoomForbidNotify(VersionInfo versionInfo, Integer roomId, Integer userId,
      ArchInfo archInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.userId = userId;
    this.archInfo = archInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    builder.userId = userId;
    builder.archInfo = archInfo;
    // Carrying the unknown fields over keeps data from tags this class does not know when a
    // decoded message is edited and re-encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMCancelRoomForbidNotify)) return false;
    IMCancelRoomForbidNotify o = (IMCancelRoomForbidNotify) other;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different extra bytes compare unequal. Required fields are compared directly, while optional
    // ones go through Internal.equals to allow null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with zero meaning not yet computed. A
    // message whose hash really is zero therefore recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    // Each appended part starts with ", ", and replacing the first two characters turns that into
    // the opening. For example, roomId 5 and userId 7 give "IMCancelRoomForbidNotify{roomId=5,
    // userId=7}".
    return builder.replace(0, 2, "IMCancelRoomForbidNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMCancelRoomForbidNotify, Builder> {
    public VersionInfo versionInfo;

    public Integer roomId;

    public Integer userId;

    public ArchInfo archInfo;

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
     * 房间ID
     */
    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 用户ID
     */
    public Builder userId(Integer userId) {
      this.userId = userId;
      return this;
    }

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    @Override
    public IMCancelRoomForbidNotify build() {
      // Required fields are enforced only here. The missingRequiredFields call throws, naming
      // whichever of the two is null.
      if (roomId == null
          || userId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId", userId, "userId");
      }
      return new IMCancelRoomForbidNotify(versionInfo, roomId, userId, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMCancelRoomForbidNotify extends ProtoAdapter<IMCancelRoomForbidNotify> {
    ProtoAdapter_IMCancelRoomForbidNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, IMCancelRoomForbidNotify.class);
    }

    @Override
    public int encodedSize(IMCancelRoomForbidNotify value) {
      // Must agree byte for byte with encode. Each present field costs its tag plus its value:
      // roomId 5 on tag 2 is one tag byte and one varint byte. Unknown fields add their raw
      // length.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.userId)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(4, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMCancelRoomForbidNotify value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.userId);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 4, value.archInfo);
      // Unknown fields are written last, as raw bytes, after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMCancelRoomForbidNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks this message's bounds. It must be handed back to
      // endMessage once nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number with no matching VersionInfo constant is kept as an unknown
              // varint under tag 1 instead of failing the decode, so it is written back on
              // re-encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the wire type found in the stream and stored
            // verbatim.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Input without tag 2 or tag 3 makes build() throw here, so decoding such bytes fails.
      return builder.build();
    }

    @Override
    public IMCancelRoomForbidNotify redact(IMCancelRoomForbidNotify value) {
      Builder builder = value.newBuilder();
      // Only archInfo goes through its own adapter's redact. The version and both IDs are kept as
      // they are, and unknown fields are dropped.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
