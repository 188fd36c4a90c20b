/*
 * Defines an immutable protobuf message carrying a result code, user ids, a token, a message id, a
 * list of IMSingeMsg entries and optional extras, together with its Builder and its binary codec.
 * Decoding reads tagged fields into a Builder, and build() checks the required fields before the
 * constructor freezes the list. Encoding walks the fields in tag order, skips null optional ones
 * and appends any unknown fields it kept. newBuilder() and redact() copy a message back into a
 * Builder so that a changed or redacted copy can be built.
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
import java.util.List;

import okio.ByteString;

public final class IMSChatlogRsp extends Message<IMSChatlogRsp, IMSChatlogRsp.Builder> {
  /**
   * The one codec for this type; it is passed to the superclass in the constructor, so it must be
   * initialised before any instance is created.
   */
  public static final ProtoAdapter<IMSChatlogRsp> ADAPTER = new ProtoAdapter_IMSChatlogRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Default values for the fields; the Builder leaves unset fields null and does not fill these
   * in.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_TOUSERID = 0L;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_MSGID = 0L;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  public static final Long DEFAULT_SATTACHMENT = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required: build() throws while this is null, and encode() and equals() use it without a null
   * check.
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * Decoded as uint64 into a signed Long, so wire values above Long.MAX_VALUE appear here as
   * negative numbers.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUserId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long msgId;

  /**
   * Repeated field, never null on a built message; each element is written under its own tag 7.
   */
  @WireField(
      tag = 7,
      adapter = "IM.DrameRo.IMSingeMsg#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<IMSingeMsg> msgList;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  @WireField(
      tag = 9,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long sattachment;

  public IMSChatlogRsp(VersionInfo versionInfo, ResultCode resultCode, Long userId, Long toUserId,
      Long token, Long msgId, List<IMSingeMsg> msgList, Long attachment, ArchInfo archInfo,
      Long sattachment) {
    // Creates a message with no unknown fields.
    this(versionInfo, resultCode, userId, toUserId, token, msgId, msgList, attachment, archInfo, sattachment, ByteString.EMPTY);
  }

  public IMSChatlogRsp(VersionInfo versionInfo, ResultCode resultCode, Long userId, Long toUserId,
      Long token, Long msgId, List<IMSingeMsg> msgList, Long attachment, ArchInfo archInfo,
      Long sattachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.userId = userId;
    this.toUserId = toUserId;
    this.token = token;
    this.msgId = msgId;
    // Wire's immutableCopyOf gives an unmodifiable copy, so later changes to the caller's list do
    // not reach this message.
    this.msgList = Internal.immutableCopyOf("msgList", msgList);
    this.attachment = attachment;
    this.archInfo = archInfo;
    this.sattachment = sattachment;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.userId = userId;
    builder.toUserId = toUserId;
    builder.token = token;
    builder.msgId = msgId;
    // Mutable copy, so editing the builder's list cannot touch this immutable message.
    builder.msgList = Internal.copyOf("msgList", msgList);
    builder.attachment = attachment;
    builder.archInfo = archInfo;
    builder.sattachment = sattachment;
    // Carries unknown fields over, so a rebuilt message still re-encodes the bytes it was decoded
    // with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMSChatlogRsp)) return false;
    IMSChatlogRsp o = (IMSChatlogRsp) other;
    // Required fields are called directly because build() guarantees they are non-null; optional
    // ones go through Internal.equals, which accepts null on either side.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && userId.equals(o.userId)
        && toUserId.equals(o.toUserId)
        && token.equals(o.token)
        && msgId.equals(o.msgId)
        && msgList.equals(o.msgList)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(sattachment, o.sattachment);
  }

  @Override
  public int hashCode() {
    // The superclass caches the hash in a field that starts at 0, so 0 means "not yet computed"; a
    // real hash of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null optional field adds 0 before the next multiply by 37.
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + toUserId.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + msgId.hashCode();
      result = result * 37 + msgList.hashCode();
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (sattachment != null ? sattachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", userId=").append(userId);
    builder.append(", toUserId=").append(toUserId);
    builder.append(", token=").append(token);
    builder.append(", msgId=").append(msgId);
    // An empty list is left out, the same way null optional fields are.
    if (!msgList.isEmpty()) builder.append(", msgList=").append(msgList);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (sattachment != null) builder.append(", sattachment=").append(sattachment);
    // Every part starts with ", ", so the first two characters are replaced by the prefix. For
    // example ", resultCode=X, userId=1" becomes "IMSChatlogRsp{resultCode=X, userId=1}".
    return builder.replace(0, 2, "IMSChatlogRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMSChatlogRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Long userId;

    public Long toUserId;

    public Long token;

    public Long msgId;

    public List<IMSingeMsg> msgList;

    public Long attachment;

    public ArchInfo archInfo;

    public Long sattachment;

    public Builder() {
      // Starts empty so decode() can append elements one at a time.
      msgList = Internal.newMutableList();
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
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

    public Builder msgId(Long msgId) {
      this.msgId = msgId;
      return this;
    }

    public Builder msgList(List<IMSingeMsg> msgList) {
      // Throws on a null element; the list is stored as given and only copied when build() runs
      // the constructor.
      Internal.checkElementsNotNull(msgList);
      this.msgList = msgList;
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

    public Builder sattachment(Long sattachment) {
      this.sattachment = sattachment;
      return this;
    }

    @Override
    public IMSChatlogRsp build() {
      // Any one missing required field stops the build. For example, with only token unset,
      // missingRequiredFields names just "token" in the exception it returns, and that exception
      // is thrown.
      if (resultCode == null
          || userId == null
          || toUserId == null
          || token == null
          || msgId == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            userId, "userId",
            toUserId, "toUserId",
            token, "token",
            msgId, "msgId");
      }
      // buildUnknownFields bundles the raw fields collected during decode, or returns empty bytes
      // if there were none.
      return new IMSChatlogRsp(versionInfo, resultCode, userId, toUserId, token, msgId, msgList, attachment, archInfo, sattachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMSChatlogRsp extends ProtoAdapter<IMSChatlogRsp> {
    ProtoAdapter_IMSChatlogRsp() {
      // LENGTH_DELIMITED is how this message is framed when it is nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, IMSChatlogRsp.class);
    }

    @Override
    public int encodedSize(IMSChatlogRsp value) {
      // The size has to match exactly what encode() writes, with the same null checks, because the
      // writer uses it to frame this message as a length-prefixed field.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.toUserId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.token)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.msgId)
          + IMSingeMsg.ADAPTER.asRepeated().encodedSizeWithTag(7, value.msgList)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.attachment) : 0)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(9, value.archInfo) : 0)
          + (value.sattachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.sattachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMSChatlogRsp value) throws IOException {
      // Fields are written in tag order; a null optional field is left out of the output
      // completely.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.toUserId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.token);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.msgId);
      IMSingeMsg.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.msgList);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.attachment);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 9, value.archInfo);
      if (value.sattachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.sattachment);
      // Unknown fields are appended raw after the known ones, so fields this code does not
      // recognise survive a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMSChatlogRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The returned token marks the end of this message's bytes and must be passed to endMessage;
      // it is separate from the token field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as an unknown varint field
              // instead of failing. The field itself stays unset, which makes build() throw for a
              // resultCode (tag 2) unless another valid tag 2 follows.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If a scalar tag appears more than once, the last value read wins.
          case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
          // Each tag-7 occurrence appends one element, so the order on the wire is kept.
          case 7: builder.msgList.add(IMSingeMsg.ADAPTER.decode(reader)); break;
          case 8: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 10: builder.sattachment(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read by its wire encoding and kept as an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Checks that the reader stopped exactly at the end of this message.
      reader.endMessage(token);
      // Throws if any required field never appeared in the input.
      return builder.build();
    }

    @Override
    public IMSChatlogRsp redact(IMSChatlogRsp value) {
      Builder builder = value.newBuilder();
      // Replaces each list element with its redacted form, using the element type's own rules.
      Internal.redactElements(builder.msgList, IMSingeMsg.ADAPTER);
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      // Unknown fields are dropped because their contents cannot be checked. Scalar fields are
      // kept as they are, and the required fields are still set, so build() succeeds.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
