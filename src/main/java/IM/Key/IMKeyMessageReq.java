/*
 * Represents a message request as an immutable protobuf message. It carries a required protocol
 * version, user id and token, an optional read id, and a repeated list of unsigned 64-bit
 * attachment values. Callers fill a Builder, whose build() rejects a missing required field, and
 * ADAPTER turns instances into bytes and back. Decoding reads each tag into a fresh Builder and
 * finishes through that same build(), so bytes lacking a required field fail to decode. Tags the
 * code does not recognize are kept as unknown fields and written back on encode, so they survive a
 * decode and re-encode.
 */
package IM.Key;

import IM.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

//消息请求
public final class IMKeyMessageReq extends Message<IMKeyMessageReq, IMKeyMessageReq.Builder> {
  /**
   * The DEFAULT_ constants are not applied by the constructors, the Builder or the decoder, so an
   * unset readId stays null rather than 0.
   */
  private static final long serialVersionUID = 0L;
  public static final ProtoAdapter<IMKeyMessageReq> ADAPTER = new ProtoAdapter_IMKeyMessageReq();
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
  public static final Long DEFAULT_USERID = 0L;
  public static final Long DEFAULT_READID = 0L;
  public static final Long DEFAULT_TOKEN = 0L;
  /**
   * 协议版本
   */
  @WireField(
      adapter = "IM.Base.VersionInfo#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final VersionInfo versionInfo;
  /**
   * 用户id(必填)
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final Long userId;
  /**
   * 已读id(选填)
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 3
  )
  public final Long readId;
  /**
   * 当前已拉取消息的最大id(必填)
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 4
  )
  public final Long token;
  /**
   * Repeated uint64 under tag 5. The asRepeated adapter writes each value with its own tag, and
   * decode appends one element per occurrence.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED,
      tag = 5
  )
  public final List<Long> attachment;

  /**
   * Convenience constructor for a message with no unknown fields.
   */
  public IMKeyMessageReq(VersionInfo versionInfo, Long userId, Long readId, Long token,
      List<Long> attachment) {
    this(versionInfo, userId, readId, token, attachment, ByteString.EMPTY);
  }

  public IMKeyMessageReq(VersionInfo versionInfo, Long userId, Long readId, Long token,
      List<Long> attachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.readId = readId;
    this.token = token;
    // Stored as an unmodifiable list, so later edits to the caller's or builder's list do not
    // reach this message.
    this.attachment = Internal.immutableCopyOf("attachment", attachment);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.readId = readId;
    builder.token = token;
    // The list is copied so that editing the builder leaves this message unchanged. Unknown fields
    // are carried over so they are re-encoded.
    builder.attachment = Internal.copyOf("attachment", attachment);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMKeyMessageReq)) return false;
    IMKeyMessageReq o = (IMKeyMessageReq) other;
    // readId goes through Internal.equals because it may be null. The required fields are compared
    // directly, relying on build() having set them.
    return unknownFields().equals(o.unknownFields())
        && versionInfo.equals(o.versionInfo)
        && userId.equals(o.userId)
        && Internal.equals(readId, o.readId)
        && token.equals(o.token)
        && attachment.equals(o.attachment);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + versionInfo.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + (readId != null ? readId.hashCode() : 0);
      result = result * 37 + token.hashCode();
      result = result * 37 + attachment.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part begins with ", " and the first two characters are later replaced by the prefix.
    // For example, ", versionInfo=X, userId=5, token=9" becomes "IMKeyMessageReq{versionInfo=X,
    // userId=5, token=9}".
    builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    if (readId != null) builder.append(", readId=").append(readId);
    builder.append(", token=").append(token);
    if (!attachment.isEmpty()) builder.append(", attachment=").append(attachment);
    return builder.replace(0, 2, "IMKeyMessageReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMKeyMessageReq, Builder> {
    public VersionInfo versionInfo;

    public Long userId;

    public Long readId;

    public Long token;

    public List<Long> attachment;

    public Builder() {
      // Starts as an empty mutable list so decode can append tag 5 values straight onto it.
      attachment = Internal.newMutableList();
    }

    /**
     * 协议版本
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 用户id(必填)
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 已读id(选填)
     */
    public Builder readId(Long readId) {
      this.readId = readId;
      return this;
    }

    /**
     * 当前已拉取消息的最大id(必填)
     */
    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    public Builder attachment(List<Long> attachment) {
      // Rejects null elements. The list itself is stored uncopied until build() hands it to the
      // constructor.
      Internal.checkElementsNotNull(attachment);
      this.attachment = attachment;
      return this;
    }

    @Override
    public IMKeyMessageReq build() {
      // readId and attachment are optional, so only these three fields are checked. The thrown
      // exception names each one that is missing.
      if (versionInfo == null
          || userId == null
          || token == null) {
        throw Internal.missingRequiredFields(versionInfo, "versionInfo",
            userId, "userId",
            token, "token");
      }
      return new IMKeyMessageReq(versionInfo, userId, readId, token, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMKeyMessageReq extends ProtoAdapter<IMKeyMessageReq> {
    ProtoAdapter_IMKeyMessageReq() {
      // LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, IMKeyMessageReq.class);
    }

    @Override
    public int encodedSize(IMKeyMessageReq value) {
      // Must mirror encode field by field: readId adds bytes only when non-null, and unknown
      // fields add their raw byte count.
      return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + (value.readId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.readId) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.token)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(5, value.attachment)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMKeyMessageReq value) throws IOException {
      // Fields are written in tag order, and the preserved unknown bytes are appended unchanged at
      // the end.
      VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      if (value.readId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.readId);
      }
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.token);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 5, value.attachment);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMKeyMessageReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This token is the reader's nesting handle, unrelated to the message's token field, and
      // must be passed back to endMessage.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a scalar tag appears twice, the later
      // value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A version number with no VersionInfo constant is kept as an unknown varint under tag
            // 1. versionInfo then stays null, and build() fails unless a valid tag 1 also appears.
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.readId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.attachment.add(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and stored so
            // encode can write them back.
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
    public IMKeyMessageReq redact(IMKeyMessageReq value) {
      // Only the unknown fields are dropped; every known field is kept as it is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
