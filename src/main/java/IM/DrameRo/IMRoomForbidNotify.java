/*
 * Holds a room forbid notice as an immutable protobuf message, with a required room id and user id
 * plus optional version and arch info, and converts it to and from the wire format through the
 * Wire library. Instances come from the Builder, either filled in directly or by decode, and its
 * build step rejects a missing roomId or userId. newBuilder copies a message back into a Builder
 * for edits. The nested adapter reads tags into a Builder and keeps unrecognized tags as unknown
 * fields, so re-encoding preserves them. It writes tags 1 to 4 in order, followed by those unknown
 * bytes.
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

public final class IMRoomForbidNotify extends Message<IMRoomForbidNotify, IMRoomForbidNotify.Builder> {
  /**
   * Shared codec handed to the superclass in the constructor, so encoding any instance and
   * decoding bytes into this type both run through the nested adapter.
   */
  public static final ProtoAdapter<IMRoomForbidNotify> ADAPTER = new ProtoAdapter_IMRoomForbidNotify();

  private static final long serialVersionUID = 0L;

  /**
   * Declared default only: neither build nor decode fills it in, so a message without tag 1 keeps
   * versionInfo null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  /**
   * Declared defaults for the required ids; build never substitutes them and instead throws when
   * an id is unset.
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
   * Required uint32 held in a Java Integer, so a wire value above 2147483647 reads back as a
   * negative number.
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

  /**
   * Starts with no unknown fields; callers must pass non-null roomId and userId, because equals,
   * hashCode and the adapter dereference them without a null check.
   */
  public IMRoomForbidNotify(VersionInfo versionInfo, Integer roomId, Integer userId,
      ArchInfo archInfo) {
    this(versionInfo, roomId, userId, archInfo, ByteString.EMPTY);
  }

  public IMRoomForbidNotify(VersionInfo versionInfo, Integer roomId, Integer userId,
      ArchInfo archInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.userId = userId;
    this.archInfo = archInfo;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields, so calling build on an unchanged builder yields
    // an equal message.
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
    if (!(other instanceof IMRoomForbidNotify)) return false;
    IMRoomForbidNotify o = (IMRoomForbidNotify) other;
    // Optional fields go through Internal.equals, which treats two nulls as equal, while the
    // required ids are compared directly; unknown fields count too, so messages that differ only
    // in an unrecognized tag are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 is recomputed on each call, which is harmless since every
    // field is final.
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
    // Each fragment starts with a two-character separator, and roomId is always appended, so the
    // first two characters are always ", "; replacing them gives, for example,
    // IMRoomForbidNotify{roomId=5, userId=9}.
    return builder.replace(0, 2, "IMRoomForbidNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMRoomForbidNotify, Builder> {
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
    public IMRoomForbidNotify build() {
      // Decode ends here too, so input lacking tag 2 or 3 fails; missingRequiredFields names every
      // null id in a single exception.
      if (roomId == null
          || userId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            userId, "userId");
      }
      return new IMRoomForbidNotify(versionInfo, roomId, userId, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMRoomForbidNotify extends ProtoAdapter<IMRoomForbidNotify> {
    ProtoAdapter_IMRoomForbidNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, IMRoomForbidNotify.class);
    }

    @Override
    public int encodedSize(IMRoomForbidNotify value) {
      // Must agree byte for byte with encode: null optional fields add nothing, and unknown fields
      // add their raw length.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.userId)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(4, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMRoomForbidNotify value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.userId);
      if (value.archInfo != null) {
        ArchInfo.ADAPTER.encodeWithTag(writer, 4, value.archInfo);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMRoomForbidNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A version number with no matching enum constant is not an error: it is kept as an
            // unknown varint under tag 1, leaving versionInfo null, and encode writes it back out.
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and kept verbatim as an
          // unknown field.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage before building, so the required-field check sees
      // every tag that was read.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public IMRoomForbidNotify redact(IMRoomForbidNotify value) {
      // Redacts the nested archInfo and drops unknown fields, while versionInfo and both ids pass
      // through unchanged.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
