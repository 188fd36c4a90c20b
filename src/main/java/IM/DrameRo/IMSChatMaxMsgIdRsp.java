/*
 * Defines an immutable protobuf message built on the Wire runtime, holding a required result code,
 * max message ID, user ID, peer user ID and token, plus optional version, attachment and arch
 * info. Builder collects values and build() rejects a missing required field. The private adapter
 * writes fields in tag order, skipping null optional ones. On decode it feeds each tag into a
 * Builder and then calls build(), so input lacking a required field fails with an exception.
 * newBuilder() copies every field and the unknown fields back out, so tags this class does not
 * know survive a round trip.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ResultCode;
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

public final class IMSChatMaxMsgIdRsp extends Message<IMSChatMaxMsgIdRsp, IMSChatMaxMsgIdRsp.Builder> {
  /**
   * Every instance passes this adapter to its superclass, so all encoding, decoding and redaction
   * of this type goes through ProtoAdapter_IMSChatMaxMsgIdRsp.
   */
  public static final ProtoAdapter<IMSChatMaxMsgIdRsp> ADAPTER = new ProtoAdapter_IMSChatMaxMsgIdRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Long DEFAULT_MSGID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_TOUSERID = 0L;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  /**
   * Optional: when null it is not encoded, not printed by toString, and adds 0 to hashCode.
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required: Builder.build() refuses null here, and equals and hashCode call methods on this
   * field directly.
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * 最大消息ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long msgId;

  /**
   * 用户ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 对端用户ID
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUserId;

  /**
   * token
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * Optional uint64 held in a signed Long, as are the required uint64 fields; a wire value above
   * Long.MAX_VALUE reads back negative, for example 2^64-1 appears as -1.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  /**
   * The only field that redact() changes; it is replaced with its own redacted copy.
   */
  @WireField(
      tag = 8,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * Starts with no unknown fields.
   */
  public IMSChatMaxMsgIdRsp(VersionInfo versionInfo, ResultCode resultCode, Long msgId,
      Long userId, Long toUserId, Long token, Long attachment, ArchInfo archInfo) {
    this(versionInfo, resultCode, msgId, userId, toUserId, token, attachment, archInfo, ByteString.EMPTY);
  }

  /**
   * Does no required-field check; only Builder.build() does. An instance made here with a null
   * required field throws NullPointerException from equals or hashCode.
   */
  public IMSChatMaxMsgIdRsp(VersionInfo versionInfo, ResultCode resultCode, Long msgId,
      Long userId, Long toUserId, Long token, Long attachment, ArchInfo archInfo,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.msgId = msgId;
    this.userId = userId;
    this.toUserId = toUserId;
    this.token = token;
    this.attachment = attachment;
    this.archInfo = archInfo;
  }

  /**
   * Copies field references into a fresh Builder, so later changes to the builder leave this
   * instance untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.msgId = msgId;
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
    if (!(other instanceof IMSChatMaxMsgIdRsp)) return false;
    IMSChatMaxMsgIdRsp o = (IMSChatMaxMsgIdRsp) other;
    // Unknown fields count toward equality, so two messages with identical known fields but
    // different unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && msgId.equals(o.msgId)
        && userId.equals(o.userId)
        && toUserId.equals(o.toUserId)
        && token.equals(o.token)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // Reuses the hash cached in the inherited field, where 0 means not yet computed; a message
    // whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + msgId.hashCode();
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
    builder.append(", resultCode=").append(resultCode);
    builder.append(", msgId=").append(msgId);
    builder.append(", userId=").append(userId);
    builder.append(", toUserId=").append(toUserId);
    builder.append(", token=").append(token);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    // Every entry starts with ", " and resultCode is always appended, so the first two characters
    // can be swapped for the class prefix; with versionInfo null, ", resultCode=..." becomes
    // "IMSChatMaxMsgIdRsp{resultCode=...".
    return builder.replace(0, 2, "IMSChatMaxMsgIdRsp{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chainable setters; nothing is validated until build().
   */
  public static final class Builder extends Message.Builder<IMSChatMaxMsgIdRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Long msgId;

    public Long userId;

    public Long toUserId;

    public Long token;

    public Long attachment;

    public ArchInfo archInfo;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder msgId(Long msgId) {
      this.msgId = msgId;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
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
    public IMSChatMaxMsgIdRsp build() {
      // The five REQUIRED fields are checked here; the optional ones may stay null.
      if (resultCode == null
          || msgId == null
          || userId == null
          || toUserId == null
          || token == null) {
        // The exception names only those listed fields that are null.
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            msgId, "msgId",
            userId, "userId",
            toUserId, "toUserId",
            token, "token");
      }
      // Attaches any unknown fields added to this builder, such as unrecognized tags collected
      // during decode.
      return new IMSChatMaxMsgIdRsp(versionInfo, resultCode, msgId, userId, toUserId, token, attachment, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMSChatMaxMsgIdRsp extends ProtoAdapter<IMSChatMaxMsgIdRsp> {
    ProtoAdapter_IMSChatMaxMsgIdRsp() {
      // Length-delimited because a message is framed by its byte length when nested in another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, IMSChatMaxMsgIdRsp.class);
    }

    @Override
    public int encodedSize(IMSChatMaxMsgIdRsp value) {
      // Must add up to exactly the bytes encode() writes, so it uses the same null checks on the
      // optional fields.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msgId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.toUserId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.token)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.attachment) : 0)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(8, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMSChatMaxMsgIdRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      // Required fields are written without a null check; encoding relies on build() having
      // rejected nulls.
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msgId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.toUserId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.token);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.attachment);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 8, value.archInfo);
      // Unknown fields are written after the known ones, so they are kept on re-encode but may
      // move relative to them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMSChatMaxMsgIdRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local "token" is the reader's nesting marker for endMessage, unrelated to the
      // message's token field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number this side does not know is stored as an unknown varint field, so it
              // is written back unchanged on re-encode.
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              // If the result code is unknown, builder.resultCode stays null, so build() at the
              // end throws for a missing resultCode even though tag 2 was present.
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A tag that appears more than once keeps only its last value, because each case simply
          // overwrites the builder field.
          case 3: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          default: {
            // Tags outside 1–8 are read raw in their wire encoding and kept so they are not lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested message scope opened by beginMessage.
      reader.endMessage(token);
      // Throws if any required field never arrived.
      return builder.build();
    }

    @Override
    public IMSChatMaxMsgIdRsp redact(IMSChatMaxMsgIdRsp value) {
      // Works on a copy: only archInfo is redacted and unknown fields are dropped, while all other
      // fields keep their values.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
