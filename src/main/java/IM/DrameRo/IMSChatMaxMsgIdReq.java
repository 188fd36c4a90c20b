/*
 * Defines an immutable protobuf request message built with the Wire library, carrying a user id, a
 * peer user id and a token that must all be present, plus optional version info, attachment and
 * arch info. Callers fill the nested Builder, and build checks the three required fields before
 * creating the message. The private adapter writes required values unconditionally and optional
 * ones only when non-null, then appends preserved unknown bytes. When reading, the adapter
 * collects tags into a Builder and finishes with the same build check.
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
 * 最大消息ID请求 req
 */
public final class IMSChatMaxMsgIdReq extends Message<IMSChatMaxMsgIdReq, IMSChatMaxMsgIdReq.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<IMSChatMaxMsgIdReq> ADAPTER = new ProtoAdapter_IMSChatMaxMsgIdReq();

  /**
   * These defaults are not applied anywhere in this class, so a missing optional field reads as
   * null rather than as the listed value.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_TOUSERID = 0L;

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
   * 用户ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 对方ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUserId;

  /**
   * The required token at tag 4 has no doc comment, but build still rejects it when null.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * 附加字段
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  /**
   * archInfo uses tag 6 and is declared after attachment (tag 5), so the field order, the
   * constructor arguments and the encode order all follow tag order.
   */
  @WireField(
      tag = 6,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  public IMSChatMaxMsgIdReq(VersionInfo versionInfo, Long userId, Long toUserId, Long token, Long attachment, ArchInfo archInfo) {
    this(versionInfo, userId, toUserId, token, attachment, archInfo, ByteString.EMPTY);
  }

  /**
   * Accepts null for userId, toUserId and token without complaint, but equals and hashCode call
   * methods on them, so only build guarantees a usable instance.
   */
  public IMSChatMaxMsgIdReq(VersionInfo versionInfo, Long userId, Long toUserId, Long token, Long attachment, ArchInfo archInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.toUserId = toUserId;
    this.token = token;
    this.attachment = attachment;
    this.archInfo = archInfo;
  }

  @Override
  public Builder newBuilder() {
    // The new Builder shares the same field values and unknown bytes, which lets a caller change
    // one field and rebuild.
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.toUserId = toUserId;
    builder.token = token;
    builder.attachment = attachment;
    builder.archInfo = archInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMSChatMaxMsgIdReq)) return false;
    IMSChatMaxMsgIdReq o = (IMSChatMaxMsgIdReq) other;
    // userId, toUserId and token use direct equals on the assumption that they are non-null.
    // Optional fields use Internal.equals, and differing unknown bytes make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && toUserId.equals(o.toUserId)
        && token.equals(o.token)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // The value is computed once and stored; a null optional field adds 0. For example, if
    // versionInfo is null, that step reduces to result * 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + toUserId.hashCode();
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
    builder.append(", userId=").append(userId);
    builder.append(", toUserId=").append(toUserId);
    builder.append(", token=").append(token);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    // The leading ", " of the first appended part is swapped for "IMSChatMaxMsgIdReq{", so an
    // unset versionInfo does not leave a stray separator.
    return builder.replace(0, 2, "IMSChatMaxMsgIdReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMSChatMaxMsgIdReq, Builder> {
    public VersionInfo versionInfo;

    public Long userId;

    public Long toUserId;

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
     * 用户ID
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 对方ID
     */
    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    /**
     * 附加字段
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
    public IMSChatMaxMsgIdReq build() {
      // versionInfo, attachment and archInfo may stay null; only these three fields block
      // construction.
      if (userId == null
          || toUserId == null
          || token == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            toUserId, "toUserId",
            token, "token");
      }
      return new IMSChatMaxMsgIdReq(versionInfo, userId, toUserId, token, attachment, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMSChatMaxMsgIdReq extends ProtoAdapter<IMSChatMaxMsgIdReq> {
    ProtoAdapter_IMSChatMaxMsgIdReq() {
      super(FieldEncoding.LENGTH_DELIMITED, IMSChatMaxMsgIdReq.class);
    }

    @Override
    public int encodedSize(IMSChatMaxMsgIdReq value) {
      // This sum must stay in step with encode. A userId of 300 takes one key byte plus a two-byte
      // varint, which is 3 bytes.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.toUserId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.attachment) : 0)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(6, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMSChatMaxMsgIdReq value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.toUserId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.attachment);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 6, value.archInfo);
      // Unrecognised tags captured during decoding are written back verbatim after the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMSChatMaxMsgIdReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The returned value delimits this message for endMessage and is not related to the token
      // field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number that VersionInfo does not define is stored as an unknown VARINT
              // field, leaving versionInfo null while keeping the value for re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, so newer
            // senders' fields are not lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A message that lacks userId, toUserId or token throws here rather than yielding a partial
      // object.
      return builder.build();
    }

    @Override
    public IMSChatMaxMsgIdReq redact(IMSChatMaxMsgIdReq value) {
      // Redacts only the nested archInfo and clears unknown fields, and build runs again, so the
      // required fields must still be set.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
