/*
 * Defines an immutable protobuf message with an optional protocol version, a required userId and
 * msgid, an optional attachment and token, and its builder and Wire adapter. Every numeric field
 * is uint64. Instances come from Builder.build(), which requires userId and msgid, whether called
 * directly or at the end of decode, which fills a Builder tag by tag. Optional fields left null
 * are omitted from encoding, size, toString and hashing. Unknown tags are retained, so they pass
 * through a decode and encode unchanged.
 */
package IM.DrameRo;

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

public final class IMPushMessageReq extends Message<IMPushMessageReq, IMPushMessageReq.Builder> {
  /**
   * Shared codec for this message; the constructor hands it to the superclass, so serializing an
   * instance routes through it.
   */
  public static final ProtoAdapter<IMPushMessageReq> ADAPTER = new ProtoAdapter_IMPushMessageReq();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_MSGID = 0L;

  /**
   * Proto defaults for the optional fields; an absent tag 4 or 5 decodes to null, not to these
   * values.
   */
  public static final Long DEFAULT_ATTACHMENT = 0L;

  public static final Long DEFAULT_TOKEN = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * im消息的userId
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * im消息的消息id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long msgid;

  /**
   * im消息的附件
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long token;

  /**
   * There is no null check here; userId and msgid are enforced only by Builder.build().
   */
  public IMPushMessageReq(VersionInfo versionInfo, Long userId, Long msgid, Long attachment,
      Long token) {
    this(versionInfo, userId, msgid, attachment, token, ByteString.EMPTY);
  }

  public IMPushMessageReq(VersionInfo versionInfo, Long userId, Long msgid, Long attachment,
      Long token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.msgid = msgid;
    this.attachment = attachment;
    this.token = token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.msgid = msgid;
    builder.attachment = attachment;
    builder.token = token;
    // Copies the unknown fields as well, so a message rebuilt from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMPushMessageReq)) return false;
    IMPushMessageReq o = (IMPushMessageReq) other;
    // Required fields are compared with equals directly, relying on build() having rejected nulls.
    // Nullable fields go through Internal.equals, so two messages that both lack a token still
    // compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && msgid.equals(o.msgid)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(token, o.token);
  }

  @Override
  public int hashCode() {
    // The cached value is reused unless it is 0, which means not computed; a null optional field
    // contributes 0 at its step of the 37-multiplier chain.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + msgid.hashCode();
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    builder.append(", msgid=").append(msgid);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (token != null) builder.append(", token=").append(token);
    // Null optional parts are skipped and the leading ", " is replaced by the prefix. For example,
    // userId=1, msgid=2 and token=9 with nothing else set give IMPushMessageReq{userId=1, msgid=2,
    // token=9}.
    return builder.replace(0, 2, "IMPushMessageReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMPushMessageReq, Builder> {
    public VersionInfo versionInfo;

    public Long userId;

    public Long msgid;

    public Long attachment;

    public Long token;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * im消息的userId
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * im消息的消息id
     */
    public Builder msgid(Long msgid) {
      this.msgid = msgid;
      return this;
    }

    /**
     * im消息的附件
     */
    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    @Override
    public IMPushMessageReq build() {
      // Only these two are checked; attachment, token and versionInfo may stay null.
      if (userId == null
          || msgid == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            msgid, "msgid");
      }
      return new IMPushMessageReq(versionInfo, userId, msgid, attachment, token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMPushMessageReq extends ProtoAdapter<IMPushMessageReq> {
    ProtoAdapter_IMPushMessageReq() {
      super(FieldEncoding.LENGTH_DELIMITED, IMPushMessageReq.class);
    }

    @Override
    public int encodedSize(IMPushMessageReq value) {
      // Each optional term is 0 when its field is null, matching the skips in encode; with only
      // the required fields and token set, the sum covers tags 2, 3 and 5 plus unknown fields.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msgid)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.attachment) : 0)
          + (value.token != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMPushMessageReq value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msgid);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.attachment);
      if (value.token != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
      // Unknown fields are written last, as raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMPushMessageReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's marker for endMessage and is unrelated to the message's
      // token field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised enum number is kept as a raw varint under tag 1 rather than
              // dropped, and versionInfo stays unset.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.msgid(ProtoAdapter.UINT64.decode(reader)); break;
          // UINT64 values land in a signed Long, so anything above Long.MAX_VALUE reads back as a
          // negative number.
          case 4: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is decoded with the raw adapter for its wire type and kept for
            // re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 2 or tag 3 was missing from the input.
      return builder.build();
    }

    @Override
    public IMPushMessageReq redact(IMPushMessageReq value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; no field is marked for redaction, so all five values are
      // kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
