/*
 * Defines the request to lift a mute in a room. It carries anchor, user and room IDs and a token
 * as required fields, an optional attachment number, and optional version and ArchInfo blocks, and
 * converts to and from protobuf bytes with the Wire library. A Builder collects the values, and
 * its build() refuses to produce a message while any of the four required fields is null. The
 * nested adapter's decode fills the same Builder, so incomplete input fails at that point.
 * encodedSize and encode walk tags 1 to 7 in order and then append unknown fields saved during
 * decoding, so unrecognised data survives a round trip.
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
 * 解除房间禁言请求
 */
public final class IMCancelRoomForbidReq extends Message<IMCancelRoomForbidReq, IMCancelRoomForbidReq.Builder> {
  /**
   * Shared adapter that each instance passes to its Message superclass for encoding, serialization
   * and redaction.
   */
  public static final ProtoAdapter<IMCancelRoomForbidReq> ADAPTER = new ProtoAdapter_IMCancelRoomForbidReq();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  /**
   * Declared defaults that no shown code applies, so an absent attachment decodes as null rather
   * than 0.
   */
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
   * 主播ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer anchorId;

  /**
   * 用户ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer userId;

  /**
   * 房间ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer roomId;

  /**
   * TOKEN
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * 附加参数
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  /**
   * Optional nested block with no label. It is left out of the encoding when null and is the only
   * field redact rewrites.
   */
  @WireField(
      tag = 7,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * Builds a message with no unknown fields. No required-field check happens here, only in
   * Builder.build().
   */
  public IMCancelRoomForbidReq(VersionInfo versionInfo, Integer anchorId, Integer userId,
      Integer roomId, Long token, Long attachment, ArchInfo archInfo) {
    this(versionInfo, anchorId, userId, roomId, token, attachment, archInfo, ByteString.EMPTY);
  }

  public IMCancelRoomForbidReq(VersionInfo versionInfo, Integer anchorId, Integer userId,
      Integer roomId, Long token, Long attachment, ArchInfo archInfo, ByteString unknownFields) {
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
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.anchorId = anchorId;
    builder.userId = userId;
    builder.roomId = roomId;
    builder.token = token;
    builder.attachment = attachment;
    builder.archInfo = archInfo;
    // Copying unknown fields lets an edited decoded request keep the tags this class does not
    // recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMCancelRoomForbidReq)) return false;
    IMCancelRoomForbidReq o = (IMCancelRoomForbidReq) other;
    // Equality includes unknown fields. The four required values are compared with equals
    // directly, while the nullable optional fields use Internal.equals.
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
    // The hash is cached in the inherited field, with zero meaning not computed. Each field folds
    // in as result * 37 + its hash, and a null optional counts as 0.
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
    // Optional values appear only when set. For example, anchorId 1, userId 2, roomId 3, token 9
    // and no attachment give "IMCancelRoomForbidReq{anchorId=1, userId=2, roomId=3, token=9}".
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    return builder.replace(0, 2, "IMCancelRoomForbidReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMCancelRoomForbidReq, Builder> {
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

    /**
     * 主播ID
     */
    public Builder anchorId(Integer anchorId) {
      this.anchorId = anchorId;
      return this;
    }

    /**
     * 用户ID
     */
    public Builder userId(Integer userId) {
      this.userId = userId;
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
     * TOKEN
     */
    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    /**
     * 附加参数
     */
    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    @Override
    public IMCancelRoomForbidReq build() {
      // All four required fields are checked together, so the thrown message names every one that
      // is missing, not just the first.
      if (anchorId == null
          || userId == null
          || roomId == null
          || token == null) {
        throw Internal.missingRequiredFields(anchorId, "anchorId", userId, "userId", roomId, "roomId", token, "token");
      }
      return new IMCancelRoomForbidReq(versionInfo, anchorId, userId, roomId, token, attachment, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMCancelRoomForbidReq extends ProtoAdapter<IMCancelRoomForbidReq> {
    ProtoAdapter_IMCancelRoomForbidReq() {
      super(FieldEncoding.LENGTH_DELIMITED, IMCancelRoomForbidReq.class);
    }

    @Override
    public int encodedSize(IMCancelRoomForbidReq value) {
      // Has to match encode exactly. Optional fields add nothing when null, tags 2 to 5 always
      // count, token is sized as a 64-bit varint, and the raw unknown-field length is added at the
      // end.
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
    public void encode(ProtoWriter writer, IMCancelRoomForbidReq value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.anchorId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.userId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
      // Attachment and archInfo are written only when set, so an unset value is absent from the
      // bytes rather than encoded as zero.
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.attachment);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 7, value.archInfo);
      // Unknown fields go after all known tags as raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMCancelRoomForbidReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's nesting marker from beginMessage, not the request's token
      // field read under tag 5. It must be passed back to endMessage.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A VersionInfo number with no matching constant is kept as an unknown varint on tag
              // 1, so the value is not lost on re-encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.anchorId(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.roomId(ProtoAdapter.UINT32.decode(reader)); break;
          // The request's token field, read as an unsigned 64-bit varint into a Long.
          case 5: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with its wire type from the stream and kept verbatim for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Input missing any of tags 2 to 5 makes build() throw here.
      return builder.build();
    }

    @Override
    public IMCancelRoomForbidReq redact(IMCancelRoomForbidReq value) {
      Builder builder = value.newBuilder();
      // Redaction recurses only into archInfo. The IDs, token, attachment and version stay
      // unchanged, unknown fields are cleared, and build() still requires the four required
      // fields.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
