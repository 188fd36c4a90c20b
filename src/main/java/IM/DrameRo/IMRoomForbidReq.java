/*
 * Holds a mute request as an immutable protobuf message carrying anchor, user and room ids, a
 * uint64 token, an optional uint64 attachment, and optional version and arch info. The Wire
 * library converts it to and from the wire format. Messages are assembled through the Builder,
 * whose build step throws unless anchorId, userId, roomId and token are all set. Decode runs
 * through that same Builder, so input lacking any of those tags fails. The nested adapter writes
 * tags 1 to 7 in order, skipping null optional fields, then appends unknown fields captured on
 * decode, so tags it does not recognize survive a round trip.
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
 * 禁言
 */
public final class IMRoomForbidReq extends Message<IMRoomForbidReq, IMRoomForbidReq.Builder> {
  /**
   * Passed to the superclass in the constructor; every encode of an instance and every decode into
   * this type goes through the nested adapter.
   */
  public static final ProtoAdapter<IMRoomForbidReq> ADAPTER = new ProtoAdapter_IMRoomForbidReq();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied by build or decode: optional fields left unset stay null,
   * and required ones cause build to throw.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Integer DEFAULT_ANCHORID = 0;

  public static final Integer DEFAULT_USERID = 0;

  public static final Integer DEFAULT_ROOMID = 0;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  /**
   * 版本信息
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required uint32 fields are stored in Java Integers, so wire values above 2147483647 come back
   * negative.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer anchorId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer userId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * Required uint64 in a Java Long; values above Long.MAX_VALUE appear negative on the Java side,
   * and the wire bytes are unaffected.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * Optional, so it may be null; encodedSize, encode, equals, hashCode and toString all check for
   * null before using it.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  @WireField(
      tag = 7,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * Starts with no unknown fields; anchorId, userId, roomId and token must not be null, since
   * equals, hashCode and the adapter use them without checks.
   */
  public IMRoomForbidReq(VersionInfo versionInfo, Integer anchorId, Integer userId, Integer roomId,
      Long token, Long attachment, ArchInfo archInfo) {
    this(versionInfo, anchorId, userId, roomId, token, attachment, archInfo, ByteString.EMPTY);
  }

  public IMRoomForbidReq(VersionInfo versionInfo, Integer anchorId, Integer userId, Integer roomId,
      Long token, Long attachment, ArchInfo archInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.anchorId = anchorId;
    this.userId = userId;
    this.roomId = roomId;
    this.token = token;
    this.attachment = attachment;
    this.archInfo = archInfo;
  }

  @Override
  public Builder newBuilder() {
    // Copies all seven fields and the unknown fields, so rebuilding without changes gives an equal
    // message.
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.anchorId = anchorId;
    builder.userId = userId;
    builder.roomId = roomId;
    builder.token = token;
    builder.attachment = attachment;
    builder.archInfo = archInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMRoomForbidReq)) return false;
    IMRoomForbidReq o = (IMRoomForbidReq) other;
    // Required fields are compared with equals directly; attachment, versionInfo and archInfo use
    // Internal.equals so that two nulls match. Unknown fields take part in the comparison too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && anchorId.equals(o.anchorId)
        && userId.equals(o.userId)
        && roomId.equals(o.roomId)
        && token.equals(o.token)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // Stores the result in the inherited hashCode field, where 0 marks it as not yet computed.
    // Each step multiplies by 37, so field order changes the result, and a null optional field
    // contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + anchorId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", anchorId=").append(anchorId);
    builder.append(", userId=").append(userId);
    builder.append(", roomId=").append(roomId);
    builder.append(", token=").append(token);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    // anchorId is always appended, so the buffer always starts with ", ", which is swapped for the
    // class name; for example, it yields IMRoomForbidReq{anchorId=1, userId=2, roomId=3, token=4}.
    return builder.replace(0, 2, "IMRoomForbidReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMRoomForbidReq, Builder> {
    public VersionInfo versionInfo;

    public Integer anchorId;

    public Integer userId;

    public Integer roomId;

    public Long token;

    public Long attachment;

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

    public Builder anchorId(Integer anchorId) {
      this.anchorId = anchorId;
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

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    @Override
    public IMRoomForbidReq build() {
      // Fails on the first build where any of the four required fields is null;
      // missingRequiredFields lists each missing name in one exception rather than stopping at the
      // first.
      if (anchorId == null
          || userId == null
          || roomId == null
          || token == null) {
        throw Internal.missingRequiredFields(anchorId, "anchorId",
            userId, "userId",
            roomId, "roomId",
            token, "token");
      }
      return new IMRoomForbidReq(versionInfo, anchorId, userId, roomId, token, attachment, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMRoomForbidReq extends ProtoAdapter<IMRoomForbidReq> {
    ProtoAdapter_IMRoomForbidReq() {
      super(FieldEncoding.LENGTH_DELIMITED, IMRoomForbidReq.class);
    }

    @Override
    public int encodedSize(IMRoomForbidReq value) {
      // Mirrors encode term for term, so the size it reports equals the bytes encode writes:
      // optional fields add nothing when null, and unknown fields add their stored length.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.anchorId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.userId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.attachment) : 0)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(7, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMRoomForbidReq value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.anchorId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.userId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
      if (value.attachment != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.attachment);
      }
      if (value.archInfo != null) {
        ArchInfo.ADAPTER.encodeWithTag(writer, 7, value.archInfo);
      }
      // Unknown fields are written last as raw bytes, so the known tags always come first
      // regardless of where the unknown ones appeared in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMRoomForbidReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's handle for the message scope, unrelated to the message's
      // token field set in case 5.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // An unrecognized version number does not abort decoding: it is kept under tag 1 as an
          // unknown varint and re-emitted on encode, while versionInfo stays null.
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.anchorId(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          // Tags beyond 7 are decoded with the raw adapter for their wire type and stored
          // verbatim, so a newer sender's extra fields pass through.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The scope must be closed before build; building inside the loop would fail the
      // required-field check on tags not yet read.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public IMRoomForbidReq redact(IMRoomForbidReq value) {
      // Only archInfo is redacted recursively and unknown fields are cleared; token, attachment,
      // the ids and versionInfo are copied as they are, so the result still passes build.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
