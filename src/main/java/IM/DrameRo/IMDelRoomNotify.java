/*
 * Carries a notice that a room was deleted, as an immutable Wire protobuf message: roomId and
 * userId must be present, while versionInfo and archInfo are optional. Builder collects the fields
 * and build() rejects a missing id. The nested adapter writes tags 1 to 4 and reads them back
 * through a fresh Builder, so decoded messages pass the same check as hand-built ones. Fields with
 * unrecognised tags survive a decode and re-encode as unknownFields.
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

public final class IMDelRoomNotify extends Message<IMDelRoomNotify, IMDelRoomNotify.Builder> {
  public static final ProtoAdapter<IMDelRoomNotify> ADAPTER = new ProtoAdapter_IMDelRoomNotify();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this file applies these defaults, so an absent versionInfo or archInfo stays null
   * after decode.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Integer DEFAULT_USERID = 0;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * UINT32 is held in a signed Integer, so a wire value above 2147483647 appears negative; for
   * example, 4294967295 reads as -1.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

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

  public IMDelRoomNotify(VersionInfo versionInfo, Integer roomId, Integer userId,
      ArchInfo archInfo) {
    this(versionInfo, roomId, userId, archInfo, ByteString.EMPTY);
  }

  /**
   * Stores values without checking them; only Builder.build() rejects a null roomId or userId, and
   * equals, hashCode and the adapter call methods on both directly.
   */
  public IMDelRoomNotify(VersionInfo versionInfo, Integer roomId, Integer userId,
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
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMDelRoomNotify)) return false;
    IMDelRoomNotify o = (IMDelRoomNotify) other;
    // Unknown fields take part, so two messages with equal known fields but different extra bytes
    // are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the hash, with 0 meaning not yet computed, so a hash
    // that happens to be 0 is recomputed on every call.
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
    // Each part starts with ", ", so replacing the first two characters drops the leading
    // separator: roomId 5 and userId 7 with nothing optional give "IMDelRoomNotify{roomId=5,
    // userId=7}".
    return builder.replace(0, 2, "IMDelRoomNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMDelRoomNotify, Builder> {
    public VersionInfo versionInfo;

    public Integer roomId;

    public Integer userId;

    public ArchInfo archInfo;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder roomId(Integer roomId) {
      this.roomId = roomId;
      return this;
    }

    public Builder userId(Integer userId) {
      this.userId = userId;
      return this;
    }

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    @Override
    public IMDelRoomNotify build() {
      // Both fields are checked together so the exception names every missing one, not just the
      // first.
      if (roomId == null
          || userId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            userId, "userId");
      }
      return new IMDelRoomNotify(versionInfo, roomId, userId, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMDelRoomNotify extends ProtoAdapter<IMDelRoomNotify> {
    ProtoAdapter_IMDelRoomNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, IMDelRoomNotify.class);
    }

    @Override
    public int encodedSize(IMDelRoomNotify value) {
      // Must count exactly what encode writes, with the same null tests, because this size becomes
      // the length prefix when the message is nested; a null optional field adds 0 bytes.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.userId)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(4, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMDelRoomNotify value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.userId);
      if (value.archInfo != null) {
        ArchInfo.ADAPTER.encodeWithTag(writer, 4, value.archInfo);
      }
      // Unknown fields go after the known ones, so extra fields read by decode are written back
      // out unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMDelRoomNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value because each setter replaces the field;
      // nextTag returns -1 at the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number with no matching VersionInfo constant is kept as a raw varint
              // unknown field, so it is not lost on re-encoding, and versionInfo stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          default: {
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
    public IMDelRoomNotify redact(IMDelRoomNotify value) {
      Builder builder = value.newBuilder();
      // Only the nested archInfo is redacted; the ids and versionInfo are kept, so build() still
      // passes, and unknown fields are dropped.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
