/*
 * Immutable protobuf notification carrying a required notice id, notice text and room id, plus an
 * optional version and arch info. Builder.build() refuses to create an instance unless noticeId,
 * noticeInfo and roomId are all set. The nested adapter's decode fills a Builder tag by tag before
 * calling build(). Encoding writes tags 1 to 5 in order, skipping a null versionInfo or archInfo,
 * then appends unknown fields kept from decoding; encodedSize counts exactly the same parts.
 * redact goes through newBuilder, redacts archInfo and drops unknown fields.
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

public final class IMRoomNoticeNotify extends Message<IMRoomNoticeNotify, IMRoomNoticeNotify.Builder> {
  /**
   * Shared codec that each instance hands to the Message superclass, so serialization goes through
   * ProtoAdapter_IMRoomNoticeNotify.
   */
  public static final ProtoAdapter<IMRoomNoticeNotify> ADAPTER = new ProtoAdapter_IMRoomNoticeNotify();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_NOTICEID = 0L;

  public static final String DEFAULT_NOTICEINFO = "";

  public static final Integer DEFAULT_ROOMID = 0;

  /**
   * 协议版本
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required tag 2, encoded as an unsigned 64-bit varint, so a value at or above 2^63 appears as a
   * negative Long.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long noticeId;

  /**
   * 公告消息
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String noticeInfo;

  /**
   * Required tag 4, an unsigned 32-bit varint held in a signed Integer, so room ids above
   * Integer.MAX_VALUE read back negative.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * Optional nested message, null when absent; redact replaces it with its redacted form.
   */
  @WireField(
      tag = 5,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  public IMRoomNoticeNotify(VersionInfo versionInfo, Long noticeId, String noticeInfo,
      Integer roomId, ArchInfo archInfo) {
    // Starts with no unknown fields, so only tags 1 to 5 are encoded.
    this(versionInfo, noticeId, noticeInfo, roomId, archInfo, ByteString.EMPTY);
  }

  /**
   * Does not check noticeId, noticeInfo or roomId; equals and hashCode dereference them directly,
   * so direct callers must supply them non-null, as build() does.
   */
  public IMRoomNoticeNotify(VersionInfo versionInfo, Long noticeId, String noticeInfo,
      Integer roomId, ArchInfo archInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.noticeId = noticeId;
    this.noticeInfo = noticeInfo;
    this.roomId = roomId;
    this.archInfo = archInfo;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.noticeId = noticeId;
    builder.noticeInfo = noticeInfo;
    builder.roomId = roomId;
    builder.archInfo = archInfo;
    // Keeps preserved unknown fields so a rebuilt message re-encodes them; redact clears them
    // afterwards.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMRoomNoticeNotify)) return false;
    IMRoomNoticeNotify o = (IMRoomNoticeNotify) other;
    // Unknown fields count toward equality; the optionals use Internal.equals, so two nulls match,
    // while the required fields are compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && noticeId.equals(o.noticeId)
        && noticeInfo.equals(o.noticeInfo)
        && roomId.equals(o.roomId)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not yet computed; a result of exactly
    // 0 is recomputed on each call.
    int result = hashCode;
    if (result != 0) return result;
    result = unknownFields().hashCode();
    // Null optionals contribute 0, and each step multiplies by 37 before adding, so field order
    // matters.
    result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
    result = result * 37 + noticeId.hashCode();
    result = result * 37 + noticeInfo.hashCode();
    result = result * 37 + roomId.hashCode();
    result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
    hashCode = result;
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", noticeId=").append(noticeId);
    builder.append(", noticeInfo=").append(noticeInfo);
    builder.append(", roomId=").append(roomId);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    // noticeId is always appended, so the leading ", " is always present; for example ",
    // noticeId=7, noticeInfo=hi, roomId=3" becomes "IMRoomNoticeNotify{noticeId=7, noticeInfo=hi,
    // roomId=3}".
    return builder.replace(0, 2, "IMRoomNoticeNotify{").append('}').toString();
  }

  /**
   * Mutable collector; fields may be set directly or through the chained setters, and only build()
   * checks the required ones.
   */
  public static final class Builder extends Message.Builder<IMRoomNoticeNotify, Builder> {
    public VersionInfo versionInfo;

    public Long noticeId;

    public String noticeInfo;

    public Integer roomId;

    public ArchInfo archInfo;

    public Builder() {
    }

    /**
     * 协议版本
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder noticeId(Long noticeId) {
      this.noticeId = noticeId;
      return this;
    }

    /**
     * 公告消息
     */
    public Builder noticeInfo(String noticeInfo) {
      this.noticeInfo = noticeInfo;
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
    public IMRoomNoticeNotify build() {
      // Any of the three required fields left null makes build() throw, naming every missing one;
      // decode depends on this to reject input lacking tag 2, 3 or 4.
      if (noticeId == null
          || noticeInfo == null
          || roomId == null) {
        throw Internal.missingRequiredFields(noticeId, "noticeId",
            noticeInfo, "noticeInfo",
            roomId, "roomId");
      }
      // Collects unknown fields added during decode or copied in by newBuilder.
      return new IMRoomNoticeNotify(versionInfo, noticeId, noticeInfo, roomId, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMRoomNoticeNotify extends ProtoAdapter<IMRoomNoticeNotify> {
    ProtoAdapter_IMRoomNoticeNotify() {
      // Messages of this type are length-delimited when nested within another message.
      super(FieldEncoding.LENGTH_DELIMITED, IMRoomNoticeNotify.class);
    }

    @Override
    public int encodedSize(IMRoomNoticeNotify value) {
      // Must match encode exactly: the same null optionals are skipped, and unknown fields count
      // as their raw byte length.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.noticeId)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.noticeInfo)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.roomId)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(5, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMRoomNoticeNotify value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.noticeId);
      // Written as length-delimited UTF-8 bytes.
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.noticeInfo);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.roomId);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 5, value.archInfo);
      // Unknown fields follow the known tags as the raw bytes kept from decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMRoomNoticeNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Marks the reader's position for the matching endMessage call.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unknown version number is kept as an unknown varint field instead of failing,
              // leaving versionInfo null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 2: builder.noticeId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.noticeInfo(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read with the raw adapter for their wire type and kept, so
            // they are re-emitted on encode.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this message's bounds before build(), which then rejects any missing required
      // field.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public IMRoomNoticeNotify redact(IMRoomNoticeNotify value) {
      Builder builder = value.newBuilder();
      // archInfo is the only field redacted, and only when present.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      // Unknown fields are dropped because they cannot be redacted field by field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
