/*
 * Represents the reply to a message pull as an immutable protobuf message. It holds a required
 * protocol version, result code, user id, max id and token, a repeated list of IMKeyMessage
 * entries, and a repeated list of unsigned 64-bit attachment values. Callers fill a Builder whose
 * build() rejects any missing required field. ADAPTER encodes instances, and decodes them by
 * filling a Builder and calling that same build(). Each msgList entry goes through
 * IMKeyMessage.ADAPTER as its own nested record, and unrecognized tags are kept as unknown fields
 * and written back on encode.
 */
package IM.Key;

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

//消息拉去响应
public final class IMKeyMessageRsp extends Message<IMKeyMessageRsp, IMKeyMessageRsp.Builder> {
  /**
   * The DEFAULT_ constants are not applied by the constructors, the Builder or the decoder.
   * Although the resultCode comment says it defaults to OK, build() still throws when resultCode
   * is unset.
   */
  private static final long serialVersionUID = 0L;
  public static final ProtoAdapter<IMKeyMessageRsp> ADAPTER = new ProtoAdapter_IMKeyMessageRsp();
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;
  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;
  public static final Long DEFAULT_USERID = 0L;
  public static final Long DEFAULT_MAXID = 0L;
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
   * 处理结果 默认为OK(必填)
   */
  @WireField(
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final ResultCode resultCode;
  /**
   * 用户id(必填)
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 3
  )
  public final Long userId;
  /**
   * Repeated nested message under tag 4. Each entry is a separate tag 4 record, and decode appends
   * entries in arrival order.
   */
  @WireField(
      adapter = "IM.Key.IMKeyMessage#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 4
  )
  public final List<IMKeyMessage> msgList;
  /**
   * 最大id 必填
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 5
  )
  public final Long maxId;
  /**
   * token(必填)
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 6
  )
  public final Long token;
  /**
   * Repeated uint64 under tag 7, with one tag written per value.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED,
      tag = 7
  )
  public final List<Long> attachment;

  /**
   * Convenience constructor for a reply with no unknown fields.
   */
  public IMKeyMessageRsp(VersionInfo versionInfo, ResultCode resultCode, Long userId,
      List<IMKeyMessage> msgList, Long maxId, Long token, List<Long> attachment) {
    this(versionInfo, resultCode, userId, msgList, maxId, token, attachment, ByteString.EMPTY);
  }

  public IMKeyMessageRsp(VersionInfo versionInfo, ResultCode resultCode, Long userId,
      List<IMKeyMessage> msgList, Long maxId, Long token, List<Long> attachment,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.userId = userId;
    // Both lists are stored as unmodifiable lists, so later edits to the caller's or builder's
    // lists do not reach this message.
    this.msgList = Internal.immutableCopyOf("msgList", msgList);
    this.maxId = maxId;
    this.token = token;
    this.attachment = Internal.immutableCopyOf("attachment", attachment);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.userId = userId;
    // The lists are copied so that editing the builder leaves this message unchanged. Unknown
    // fields are carried over for re-encoding.
    builder.msgList = Internal.copyOf("msgList", msgList);
    builder.maxId = maxId;
    builder.token = token;
    builder.attachment = Internal.copyOf("attachment", attachment);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMKeyMessageRsp)) return false;
    IMKeyMessageRsp o = (IMKeyMessageRsp) other;
    // Every field is compared directly with no null handling, relying on build() having set all
    // five scalars.
    return unknownFields().equals(o.unknownFields())
        && versionInfo.equals(o.versionInfo)
        && resultCode.equals(o.resultCode)
        && userId.equals(o.userId)
        && msgList.equals(o.msgList)
        && maxId.equals(o.maxId)
        && token.equals(o.token)
        && attachment.equals(o.attachment);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash really is 0 therefore recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + versionInfo.hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + msgList.hashCode();
      result = result * 37 + maxId.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + attachment.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ", and the first two characters become "IMKeyMessageRsp{". msgList
    // and attachment are left out when empty, so an empty reply prints only the five scalars.
    builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", userId=").append(userId);
    if (!msgList.isEmpty()) builder.append(", msgList=").append(msgList);
    builder.append(", maxId=").append(maxId);
    builder.append(", token=").append(token);
    if (!attachment.isEmpty()) builder.append(", attachment=").append(attachment);
    return builder.replace(0, 2, "IMKeyMessageRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMKeyMessageRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Long userId;

    public List<IMKeyMessage> msgList;

    public Long maxId;

    public Long token;

    public List<Long> attachment;

    public Builder() {
      // Both lists start empty and mutable so decode can append tag 4 and tag 7 values directly.
      msgList = Internal.newMutableList();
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
     * 处理结果 默认为OK(必填)
     */
    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 用户id(必填)
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder msgList(List<IMKeyMessage> msgList) {
      // Rejects null entries. The list is stored uncopied until build() passes it to the
      // constructor.
      Internal.checkElementsNotNull(msgList);
      this.msgList = msgList;
      return this;
    }

    /**
     * 最大id 必填
     */
    public Builder maxId(Long maxId) {
      this.maxId = maxId;
      return this;
    }

    /**
     * token(必填)
     */
    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    public Builder attachment(List<Long> attachment) {
      Internal.checkElementsNotNull(attachment);
      // Same rule as msgList: null elements are rejected and the list is stored as given.
      this.attachment = attachment;
      return this;
    }

    @Override
    public IMKeyMessageRsp build() {
      // Five fields are required; msgList and attachment may be empty. The thrown exception names
      // every missing field, for example both maxId and token if neither was set.
      if (versionInfo == null
          || resultCode == null
          || userId == null
          || maxId == null
          || token == null) {
        throw Internal.missingRequiredFields(versionInfo, "versionInfo",
            resultCode, "resultCode",
            userId, "userId",
            maxId, "maxId",
            token, "token");
      }
      return new IMKeyMessageRsp(versionInfo, resultCode, userId, msgList, maxId, token, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMKeyMessageRsp extends ProtoAdapter<IMKeyMessageRsp> {
    ProtoAdapter_IMKeyMessageRsp() {
      // LENGTH_DELIMITED because, when embedded, the reply is written as a length prefix followed
      // by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, IMKeyMessageRsp.class);
    }

    @Override
    public int encodedSize(IMKeyMessageRsp value) {
      // Must match encode exactly. The msgList term counts each entry's tag, length prefix and
      // body, and unknown fields add their raw byte count.
      return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + IMKeyMessage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.msgList)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.maxId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.token)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(7, value.attachment)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMKeyMessageRsp value) throws IOException {
      // Fields are written in tag order, and the preserved unknown bytes are appended unchanged at
      // the end.
      VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      IMKeyMessage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.msgList);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.maxId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.token);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 7, value.attachment);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMKeyMessageRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This is the reader's nesting handle, distinct from the message's token field, and it must
      // be passed back to endMessage.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A version number with no VersionInfo constant is kept as an unknown varint under tag
            // 1. versionInfo stays null, so build() fails unless a valid tag 1 also arrives.
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            // A result number with no ResultCode constant is handled the same way. The value
            // survives as unknown data, but resultCode stays null and build() throws even though
            // tag 2 was present.
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          // Each tag 4 record is decoded as a full nested IMKeyMessage and appended to the list.
          case 4: builder.msgList.add(IMKeyMessage.ADAPTER.decode(reader)); break;
          case 5: builder.maxId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.attachment.add(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and kept so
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
    public IMKeyMessageRsp redact(IMKeyMessageRsp value) {
      Builder builder = value.newBuilder();
      // Each msgList entry is redacted through IMKeyMessage.ADAPTER before unknown fields are
      // dropped. The scalar fields and attachment are kept.
      Internal.redactElements(builder.msgList, IMKeyMessage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
