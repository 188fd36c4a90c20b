/*
 * Immutable protobuf message describing a notification. It holds an optional version enum (tag 1),
 * a required notification type enum (tag 2) and required sender, receiver, message id and token as
 * unsigned 64-bit values (tags 3 to 6). It also holds a required signed 32-bit time (tag 7), a
 * repeated list of unsigned 64-bit attachment values (tag 8) and an optional boolean (tag 9).
 * Messages are assembled through Builder, whose build checks the six required fields. ADAPTER
 * decodes by filling a Builder tag by tag, and it encodes the fields in tag order followed by any
 * unrecognized bytes kept from decoding.
 */
package IM.Base;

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

public final class MessageNotification extends Message<MessageNotification, MessageNotification.Builder> {
  public static final ProtoAdapter<MessageNotification> ADAPTER = new ProtoAdapter_MessageNotification();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode in this class applies these DEFAULT_ constants, so an absent
   * versionInfo or isIgnore stays null.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final MessageTypeNoti DEFAULT_MSGTYPE = MessageTypeNoti.MSG_TYPE_GROUP;

  public static final Long DEFAULT_SENDERID = 0L;

  public static final Long DEFAULT_RECEIVERID = 0L;

  public static final Long DEFAULT_MSGID = 0L;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Integer DEFAULT_TIME = 0;

  public static final Boolean DEFAULT_ISIGNORE = false;

  /**
   * 协议版本号
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 封包类型
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.MessageTypeNoti#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MessageTypeNoti msgType;

  /**
   * 消息发送者id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long senderId;

  /**
   * 消息接受者id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long receiverId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long msgId;

  /**
   * 令牌
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer time;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> attachment;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isIgnore;

  public MessageNotification(VersionInfo versionInfo, MessageTypeNoti msgType, Long senderId,
      Long receiverId, Long msgId, Long token, Integer time, List<Long> attachment,
      Boolean isIgnore) {
    this(versionInfo, msgType, senderId, receiverId, msgId, token, time, attachment, isIgnore,
        ByteString.EMPTY);
  }

  /**
   * No null check is made here on the required fields; Builder.build is where missing ones are
   * rejected.
   */
  public MessageNotification(VersionInfo versionInfo, MessageTypeNoti msgType, Long senderId,
      Long receiverId, Long msgId, Long token, Integer time, List<Long> attachment,
      Boolean isIgnore, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.msgType = msgType;
    this.senderId = senderId;
    this.receiverId = receiverId;
    this.msgId = msgId;
    this.token = token;
    this.time = time;
    this.attachment = Internal.immutableCopyOf("attachment", attachment);
    this.isIgnore = isIgnore;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.msgType = msgType;
    builder.senderId = senderId;
    builder.receiverId = receiverId;
    builder.msgId = msgId;
    builder.token = token;
    builder.time = time;
    builder.attachment = Internal.copyOf("attachment", attachment);
    builder.isIgnore = isIgnore;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MessageNotification)) return false;
    MessageNotification o = (MessageNotification) other;
    // The nullable optional fields go through Internal.equals, while the required fields and
    // attachment are compared with equals directly, relying on them being non-null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && msgType.equals(o.msgType)
        && senderId.equals(o.senderId)
        && receiverId.equals(o.receiverId)
        && msgId.equals(o.msgId)
        && token.equals(o.token)
        && time.equals(o.time)
        && attachment.equals(o.attachment)
        && Internal.equals(isIgnore, o.isIgnore);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null optional field contributes 0 to the running result before the next multiplication
      // by 37.
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + msgType.hashCode();
      result = result * 37 + senderId.hashCode();
      result = result * 37 + receiverId.hashCode();
      result = result * 37 + msgId.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + time.hashCode();
      result = result * 37 + attachment.hashCode();
      result = result * 37 + (isIgnore != null ? isIgnore.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Optional fields are printed only when set and the attachment list only when non-empty, so a
    // message with neither shows just the six required fields.
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", msgType=").append(msgType);
    builder.append(", senderId=").append(senderId);
    builder.append(", receiverId=").append(receiverId);
    builder.append(", msgId=").append(msgId);
    builder.append(", token=").append(token);
    builder.append(", time=").append(time);
    if (!attachment.isEmpty()) builder.append(", attachment=").append(attachment);
    if (isIgnore != null) builder.append(", isIgnore=").append(isIgnore);
    return builder.replace(0, 2, "MessageNotification{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MessageNotification, Builder> {
    public VersionInfo versionInfo;

    public MessageTypeNoti msgType;

    public Long senderId;

    public Long receiverId;

    public Long msgId;

    public Long token;

    public Integer time;

    public List<Long> attachment;

    public Boolean isIgnore;

    /**
     * Starts with an empty mutable list so that decode can append attachment values one at a time;
     * an absent tag 8 then yields an empty list rather than null.
     */
    public Builder() {
      attachment = Internal.newMutableList();
    }

    /**
     * 协议版本号
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 封包类型
     */
    public Builder msgType(MessageTypeNoti msgType) {
      this.msgType = msgType;
      return this;
    }

    /**
     * 消息发送者id
     */
    public Builder senderId(Long senderId) {
      this.senderId = senderId;
      return this;
    }

    /**
     * 消息接受者id
     */
    public Builder receiverId(Long receiverId) {
      this.receiverId = receiverId;
      return this;
    }

    public Builder msgId(Long msgId) {
      this.msgId = msgId;
      return this;
    }

    /**
     * 令牌
     */
    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    public Builder time(Integer time) {
      this.time = time;
      return this;
    }

    public Builder attachment(List<Long> attachment) {
      // Rejects lists that hold null elements; the list reference itself is then kept, so changes
      // made to that list before build are seen by build.
      Internal.checkElementsNotNull(attachment);
      this.attachment = attachment;
      return this;
    }

    public Builder isIgnore(Boolean isIgnore) {
      this.isIgnore = isIgnore;
      return this;
    }

    @Override
    public MessageNotification build() {
      // All six required fields must be set, and the exception names the missing ones. Because
      // decode ends here, input lacking any of tags 2 to 7 fails to decode, while versionInfo,
      // attachment and isIgnore may stay unset.
      if (msgType == null
          || senderId == null
          || receiverId == null
          || msgId == null
          || token == null
          || time == null) {
        throw Internal.missingRequiredFields(msgType, "msgType",
            senderId, "senderId",
            receiverId, "receiverId",
            msgId, "msgId",
            token, "token",
            time, "time");
      }
      return new MessageNotification(versionInfo, msgType, senderId, receiverId, msgId, token, time, attachment, isIgnore, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MessageNotification extends ProtoAdapter<MessageNotification> {
    ProtoAdapter_MessageNotification() {
      super(FieldEncoding.LENGTH_DELIMITED, MessageNotification.class);
    }

    @Override
    public int encodedSize(MessageNotification value) {
      // Must total exactly the bytes encode writes, so a null optional field adds 0 here just as
      // encode skips it, and the unknown bytes are counted at their raw size.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + MessageTypeNoti.ADAPTER.encodedSizeWithTag(2, value.msgType)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.senderId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.receiverId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.msgId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.token)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.time)
          + ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(8, value.attachment)
          + (value.isIgnore != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.isIgnore) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessageNotification value) throws IOException {
      // Fields are written in ascending tag order, with null optional fields skipped entirely, and
      // the unknown bytes are appended unchanged at the end.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      MessageTypeNoti.ADAPTER.encodeWithTag(writer, 2, value.msgType);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.senderId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.receiverId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.msgId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.token);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.time);
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 8, value.attachment);
      if (value.isIgnore != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.isIgnore);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessageNotification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This handle from beginMessage marks where this message ends; it is a local value distinct
      // from the message's token field and must be passed to endMessage.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number that VersionInfo does not define is kept as an unknown varint
              // under tag 1 instead of failing, which leaves versionInfo null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.msgType(MessageTypeNoti.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The same applies to the type: a tag-2 value of 5, which MessageTypeNoti does not
              // define, is stored as an unknown field, msgType stays null, and build then throws
              // for the missing msgType.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.senderId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.receiverId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.time(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-8 occurrence appends one value to the builder's list, so entries accumulate
          // in arrival order and duplicates are kept.
          case 8: builder.attachment.add(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.isIgnore(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and preserved as an
            // unknown field, so re-encoding passes it through.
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
    public MessageNotification redact(MessageNotification value) {
      // Only unknown fields are cleared, since no field is marked for redaction, and rebuilding
      // still requires every required field.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
