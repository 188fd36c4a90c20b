/*
 * Defines a protocol-buffer message on the Wire runtime for a request with an optional version, a
 * required room id and user id, and an optional unique id. Callers set fields on the nested
 * Builder, whose build rejects a missing room or user id; once built, the message cannot change.
 * The private adapter turns instances into bytes and back. encodedSize and encode walk the same
 * fields under the same null checks. decode fills a fresh Builder tag by tag and finishes through
 * build, so decoded input must follow the same required-field rule.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;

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
 * 获取在线用户请求，拉取在线用户列表。
 */
public final class OnlineUserReq extends Message<OnlineUserReq, OnlineUserReq.Builder> {
  /**
   * Single codec instance passed to the superclass constructor; every instance encodes and decodes
   * through it.
   */
  public static final ProtoAdapter<OnlineUserReq> ADAPTER = new ProtoAdapter_OnlineUserReq();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  /**
   * The constructor, builder and decoder here never apply these DEFAULT_ constants, so a field
   * absent on the wire stays null.
   */
  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 协议版本号
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 房间号
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 自己的userId
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public OnlineUserReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
    // Used when there are no unrecognized wire fields to carry over.
    this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
  }

  public OnlineUserReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.userId = userId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    builder.userId = userId;
    builder.uniqueId = uniqueId;
    // Carries unrecognized fields along so a rebuilt copy re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineUserReq)) return false;
    OnlineUserReq o = (OnlineUserReq) other;
    // Compares roomId and userId directly without null guards, relying on build having required
    // them; the optional fields go through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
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
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Each piece starts with a comma and a space, and roomId is always written, so the first two
    // characters are always ", " and are replaced by the class name. For example, roomId 5 and
    // userId 7 with no optionals gives OnlineUserReq{roomId=5, userId=7}.
    return builder.replace(0, 2, "OnlineUserReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OnlineUserReq, Builder> {
    public VersionInfo versionInfo;

    public Long roomId;

    public Long userId;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 协议版本号
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 房间号
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 自己的userId
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public OnlineUserReq build() {
      // Only roomId and userId are required; the exception names whichever of them is missing,
      // e.g. only userId when roomId was set.
      if (roomId == null
          || userId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            userId, "userId");
      }
      return new OnlineUserReq(versionInfo, roomId, userId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineUserReq extends ProtoAdapter<OnlineUserReq> {
    ProtoAdapter_OnlineUserReq() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineUserReq.class);
    }

    @Override
    public int encodedSize(OnlineUserReq value) {
      // Must match encode byte for byte: null optionals add nothing, the two required UINT64
      // fields are always counted, and the raw length of the preserved unknown fields comes last.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineUserReq value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      if (value.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      }
      // Unknown fields are appended after the known ones, so a decoded message that carried extra
      // tags re-encodes them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineUserReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage to close this length-delimited
      // scope.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number with no matching enum constant is not dropped but kept as an
              // unknown varint under tag 1, so re-encoding still emits it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and stored as an unknown
          // field rather than skipped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Goes through build, so input lacking tag 2 or tag 3 makes decoding throw instead of
      // returning a partial message.
      return builder.build();
    }

    @Override
    public OnlineUserReq redact(OnlineUserReq value) {
      Builder builder = value.newBuilder();
      // No known field here is redacted, so redacting only strips the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
