/*
 * Holds a notification that a user joined a room, and converts it to and from the protobuf wire
 * format. It carries an optional version enum, two required unsigned 32-bit ids (user and room),
 * and an optional nested arch message. Decoding fills a Builder, and build rejects input that
 * lacks either id. Unknown tags, and version numbers the enum does not define, are kept as unknown
 * fields so they survive re-encoding. Redaction passes the nested arch message through its own
 * adapter and drops the unknown fields.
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

public final class IMJoinRoomNotify extends Message<IMJoinRoomNotify, IMJoinRoomNotify.Builder> {
  public static final ProtoAdapter<IMJoinRoomNotify> ADAPTER = new ProtoAdapter_IMJoinRoomNotify();

  private static final long serialVersionUID = 0L;

  /**
   * No code here substitutes this default, so a message without tag 1 has a null versionInfo.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Integer DEFAULT_USERID = 0;

  public static final Integer DEFAULT_ROOMID = 0;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * REQUIRED means Builder.build rejects a message without this field, and decoding input that
   * lacks tag 2 fails the same way.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer userId;

  /**
   * Like userId, this unsigned 32-bit value sits in a signed Integer, so ids above
   * Integer.MAX_VALUE show up as negative.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  @WireField(
      tag = 4,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  public IMJoinRoomNotify(VersionInfo versionInfo, Integer userId, Integer roomId,
      ArchInfo archInfo) {
    this(versionInfo, userId, roomId, archInfo, ByteString.EMPTY);
  }

  /**
   * The caller must pass non-null userId and roomId, because equals, hashCode and the adapter
   * dereference them without a null check.
   */
  public IMJoinRoomNotify(VersionInfo versionInfo, Integer userId, Integer roomId,
      ArchInfo archInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.roomId = roomId;
    this.archInfo = archInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.roomId = roomId;
    builder.archInfo = archInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMJoinRoomNotify)) return false;
    IMJoinRoomNotify o = (IMJoinRoomNotify) other;
    // The required ids are compared directly, and the optional fields go through the null-tolerant
    // Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && roomId.equals(o.roomId)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // A zero result is never cached as computed, so a message whose hash really is zero recomputes
    // it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    // Both ids are always appended, so the buffer always has a leading ", " for replace to remove.
    // userId 7 and roomId 3 give "IMJoinRoomNotify{userId=7, roomId=3}".
    builder.append(", userId=").append(userId);
    builder.append(", roomId=").append(roomId);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    return builder.replace(0, 2, "IMJoinRoomNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMJoinRoomNotify, Builder> {
    public VersionInfo versionInfo;

    public Integer userId;

    public Integer roomId;

    public ArchInfo archInfo;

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

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    @Override
    public IMJoinRoomNotify build() {
      // If both ids are missing, the exception names both fields, not just the first one.
      if (userId == null
          || roomId == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            roomId, "roomId");
      }
      return new IMJoinRoomNotify(versionInfo, userId, roomId, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMJoinRoomNotify extends ProtoAdapter<IMJoinRoomNotify> {
    ProtoAdapter_IMJoinRoomNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, IMJoinRoomNotify.class);
    }

    @Override
    public int encodedSize(IMJoinRoomNotify value) {
      // The required ids are always counted, while the optional fields add zero bytes when null.
      // This total must match the bytes encode writes.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + UINT32.encodedSizeWithTag(2, value.userId)
          + UINT32.encodedSizeWithTag(3, value.roomId)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(4, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMJoinRoomNotify value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      UINT32.encodeWithTag(writer, 2, value.userId);
      UINT32.encodeWithTag(writer, 3, value.roomId);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 4, value.archInfo);
      // Unknown fields, including unrecognised version numbers kept during decode, are written
      // after tag 4.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMJoinRoomNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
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
          case 2: builder.userId(UINT32.decode(reader)); break;
          case 3: builder.roomId(UINT32.decode(reader)); break;
          case 4: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // The required-field check happens here, so a payload without tag 2 or 3 throws instead of
      // returning a partial message.
      return builder.build();
    }

    @Override
    public IMJoinRoomNotify redact(IMJoinRoomNotify value) {
      Builder builder = value.newBuilder();
      // Only the nested arch message is redacted field by field. The version and both ids are
      // copied through unchanged, so the build call below still finds its required fields.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
