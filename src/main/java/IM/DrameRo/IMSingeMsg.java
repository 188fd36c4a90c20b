/*
 * Defines the wire form of a one-to-one chat message as an immutable protobuf value with twelve
 * tagged fields, six of which are required. Instances are made through Builder, or through decode,
 * which fills a Builder tag by tag. build() is the one place required fields are checked. The
 * nested adapter turns a message into bytes and back. Field tags and adapters in the annotations
 * must match the order and adapters used in encodedSize, encode and decode, or sizes and decoded
 * values will disagree.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ClientType;
import IM.Base.MessageDirect;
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
 * 用户单聊消息
 */
public final class IMSingeMsg extends Message<IMSingeMsg, IMSingeMsg.Builder> {
  /**
   * Single shared adapter for this type; the constructor hands it to the base Message, and it is
   * the entry point for encoding, decoding and redacting.
   */
  public static final ProtoAdapter<IMSingeMsg> ADAPTER = new ProtoAdapter_IMSingeMsg();
  private static final long serialVersionUID = 0L;
  /**
   * Default value for each field. Neither decode nor build substitutes these, so an absent
   * optional field stays null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;
  public static final Long DEFAULT_USERID = 0L;
  public static final Long DEFAULT_TOUSERID = 0L;
  public static final Long DEFAULT_UNIQUEID = 0L;
  public static final String DEFAULT_MSGCONTENT = "";
  public static final MessageDirect DEFAULT_MSGDIRECT = MessageDirect.MSG_UP;
  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;
  public static final Long DEFAULT_MSGID = 0L;
  public static final Integer DEFAULT_TIME = 0;
  public static final Long DEFAULT_ATTACHMENT = 0L;
  public static final Boolean DEFAULT_ISINNERMSG = false;
  /**
   * Optional enum at tag 1. In decode, a number the enum does not know is kept in the unknown
   * fields and this stays null.
   */
  @WireField(
      adapter = "IM.Base.VersionInfo#ADAPTER",
      tag = 1
  )
  public final VersionInfo versionInfo;
  /**
   * 用户id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final Long userId;
  /**
   * 送个谁的
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 3
  )
  public final Long toUserId;
  /**
   * 消息唯一id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 4
  )
  public final Long uniqueId;
  /**
   * 聊天内容
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 5
  )
  public final String msgContent;
  /**
   * 消息方向
   */
  @WireField(
      adapter = "IM.Base.MessageDirect#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 6
  )
  public final MessageDirect msgDirect;
  /**
   * 客户端类型
   */
  @WireField(
      adapter = "IM.Base.ClientType#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 7
  )
  public final ClientType clientType;
  /**
   * 消息id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 8
  )
  public final Long msgId;
  /**
   * 消息产生时间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 9
  )
  public final Integer time;
  /**
   * 架构信息
   */
  @WireField(
      adapter = "IM.Base.ArchInfo#ADAPTER",
      tag = 10
  )
  public final ArchInfo archInfo;
  /**
   * Optional unsigned 64-bit value at tag 11. It is written only when non-null.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 11
  )
  public final Long attachment;
  /**
   * 是否是内部消息
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 12
  )
  public final Boolean isInnerMsg;

  /**
   * Convenience form of the full constructor, with no unknown fields carried.
   */
  public IMSingeMsg(VersionInfo versionInfo, Long userId, Long toUserId, Long uniqueId,
      String msgContent, MessageDirect msgDirect, ClientType clientType, Long msgId, Integer time,
      ArchInfo archInfo, Long attachment, Boolean isInnerMsg) {
    this(versionInfo, userId, toUserId, uniqueId, msgContent, msgDirect, clientType, msgId, time, archInfo, attachment, isInnerMsg, ByteString.EMPTY);
  }

  /**
   * Stores values as given, with no null check. The required-field check lives only in
   * Builder.build, so calling this directly with a null required field is not caught here.
   */
  public IMSingeMsg(VersionInfo versionInfo, Long userId, Long toUserId, Long uniqueId,
      String msgContent, MessageDirect msgDirect, ClientType clientType, Long msgId, Integer time,
      ArchInfo archInfo, Long attachment, Boolean isInnerMsg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.toUserId = toUserId;
    this.uniqueId = uniqueId;
    this.msgContent = msgContent;
    this.msgDirect = msgDirect;
    this.clientType = clientType;
    this.msgId = msgId;
    this.time = time;
    this.archInfo = archInfo;
    this.attachment = attachment;
    this.isInnerMsg = isInnerMsg;
  }

  /**
   * Copies every field reference and the unknown-field bytes into a fresh Builder. Changing the
   * builder and calling build gives a new message and leaves this one unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.toUserId = toUserId;
    builder.uniqueId = uniqueId;
    builder.msgContent = msgContent;
    builder.msgDirect = msgDirect;
    builder.clientType = clientType;
    builder.msgId = msgId;
    builder.time = time;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.isInnerMsg = isInnerMsg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in equality, so two messages with the same known fields but different
   * unread tags are not equal. Required fields are compared with equals directly. Optional ones go
   * through Internal.equals, which treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMSingeMsg)) return false;
    IMSingeMsg o = (IMSingeMsg) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && toUserId.equals(o.toUserId)
        && uniqueId.equals(o.uniqueId)
        && msgContent.equals(o.msgContent)
        && msgDirect.equals(o.msgDirect)
        && clientType.equals(o.clientType)
        && Internal.equals(msgId, o.msgId)
        && Internal.equals(time, o.time)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(isInnerMsg, o.isInnerMsg);
  }

  /**
   * The result is cached in the inherited hashCode field, and zero means not yet computed. Each
   * step multiplies by 37 and adds the next field's hash, with null optional fields adding 0. For
   * example, a running value of 2 followed by a field hash of 5 gives 79.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + toUserId.hashCode();
      result = result * 37 + uniqueId.hashCode();
      result = result * 37 + msgContent.hashCode();
      result = result * 37 + msgDirect.hashCode();
      result = result * 37 + clientType.hashCode();
      result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
      result = result * 37 + (time != null ? time.hashCode() : 0);
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      result = result * 37 + (isInnerMsg != null ? isInnerMsg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each part is appended with a leading ", ". Required fields are always present, so the buffer
   * is never empty. The final replace swaps the first two characters for the type name, giving
   * text like "IMSingeMsg{userId=1, toUserId=2, ...}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    builder.append(", toUserId=").append(toUserId);
    builder.append(", uniqueId=").append(uniqueId);
    builder.append(", msgContent=").append(msgContent);
    builder.append(", msgDirect=").append(msgDirect);
    builder.append(", clientType=").append(clientType);
    if (msgId != null) builder.append(", msgId=").append(msgId);
    if (time != null) builder.append(", time=").append(time);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (isInnerMsg != null) builder.append(", isInnerMsg=").append(isInnerMsg);
    return builder.replace(0, 2, "IMSingeMsg{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields can be set directly or through the chained setters. Nothing
   * is checked until build.
   */
  public static final class Builder extends Message.Builder<IMSingeMsg, Builder> {
    public VersionInfo versionInfo;

    public Long userId;

    public Long toUserId;

    public Long uniqueId;

    public String msgContent;

    public MessageDirect msgDirect;

    public ClientType clientType;

    public Long msgId;

    public Integer time;

    public ArchInfo archInfo;

    public Long attachment;

    public Boolean isInnerMsg;

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 用户id
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 送个谁的
     */
    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
      return this;
    }

    /**
     * 消息唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 聊天内容
     */
    public Builder msgContent(String msgContent) {
      this.msgContent = msgContent;
      return this;
    }

    /**
     * 消息方向
     */
    public Builder msgDirect(MessageDirect msgDirect) {
      this.msgDirect = msgDirect;
      return this;
    }

    /**
     * 客户端类型
     */
    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    /**
     * 消息id
     */
    public Builder msgId(Long msgId) {
      this.msgId = msgId;
      return this;
    }

    /**
     * 消息产生时间
     */
    public Builder time(Integer time) {
      this.time = time;
      return this;
    }

    /**
     * 架构信息
     */
    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    /**
     * 是否是内部消息
     */
    public Builder isInnerMsg(Boolean isInnerMsg) {
      this.isInnerMsg = isInnerMsg;
      return this;
    }

    /**
     * Throws if any of userId, toUserId, uniqueId, msgContent, msgDirect or clientType is null.
     * Internal.missingRequiredFields reports the names of the null ones. Otherwise the builder's
     * unknown fields are carried into the new message.
     */
    @Override
    public IMSingeMsg build() {
      if (userId == null
          || toUserId == null
          || uniqueId == null
          || msgContent == null
          || msgDirect == null
          || clientType == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            toUserId, "toUserId",
            uniqueId, "uniqueId",
            msgContent, "msgContent",
            msgDirect, "msgDirect",
            clientType, "clientType");
      }
      return new IMSingeMsg(versionInfo, userId, toUserId, uniqueId, msgContent, msgDirect, clientType, msgId, time, archInfo, attachment, isInnerMsg, super.buildUnknownFields());
    }
  }

  /**
   * Uses LENGTH_DELIMITED because the message is nested as a byte run when it appears inside
   * another message.
   */
  private static final class ProtoAdapter_IMSingeMsg extends ProtoAdapter<IMSingeMsg> {
    ProtoAdapter_IMSingeMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, IMSingeMsg.class);
    }

    /**
     * Must equal the exact byte count encode produces. Optional fields add their size only when
     * non-null, matching encode's null checks. The unknown fields add their raw length, since
     * encode writes them as they are.
     */
    @Override
    public int encodedSize(IMSingeMsg value) {
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.toUserId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.msgContent)
          + MessageDirect.ADAPTER.encodedSizeWithTag(6, value.msgDirect)
          + ClientType.ADAPTER.encodedSizeWithTag(7, value.clientType)
          + (value.msgId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.msgId) : 0)
          + (value.time != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.time) : 0)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(10, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(11, value.attachment) : 0)
          + (value.isInnerMsg != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.isInnerMsg) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes known fields in tag order from 1 to 12, then appends the preserved unknown-field
     * bytes unchanged. Required fields are written with no null check, so this relies on the
     * message having passed build.
     */
    @Override
    public void encode(ProtoWriter writer, IMSingeMsg value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.toUserId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.msgContent);
      MessageDirect.ADAPTER.encodeWithTag(writer, 6, value.msgDirect);
      ClientType.ADAPTER.encodeWithTag(writer, 7, value.clientType);
      if (value.msgId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.msgId);
      if (value.time != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.time);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 10, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.attachment);
      if (value.isInnerMsg != null) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.isInnerMsg);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Fields are applied to a Builder as they arrive. A tag that appears twice keeps the last
     * value read.
     */
    @Override
    public IMSingeMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once all tags are read, so the
      // reader can return to the enclosing message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Keeps the unrecognised enum number as a varint under the same tag, so re-encoding
              // still emits it. The field itself stays unset.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.msgContent(ProtoAdapter.STRING.decode(reader)); break;
          case 6: {
            try {
              builder.msgDirect(MessageDirect.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // If the direction number is unknown, msgDirect stays null. Because it is required,
              // the build call at the end then throws.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: {
            try {
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Same as for msgDirect: an unknown client type number leaves a required field null,
              // so decoding fails at build.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.time(ProtoAdapter.INT32.decode(reader)); break;
          // Nested message: its own adapter reads the length-delimited bytes.
          case 10: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 11: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 12: builder.isInnerMsg(ProtoAdapter.BOOL.decode(reader)); break;
          // For a tag this type does not define, the wire type is read to choose a raw adapter.
          // The value is kept in the unknown fields so it survives a decode and re-encode round
          // trip.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build applies the same required-field check as for hand-built messages. Input that lacks
      // any of the six required tags therefore throws rather than returning a partial message.
      return builder.build();
    }

    /**
     * Starts from a copy and passes only the nested archInfo through its own redact. All unknown
     * fields are dropped, and the other fields keep their values.
     */
    @Override
    public IMSingeMsg redact(IMSingeMsg value) {
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
