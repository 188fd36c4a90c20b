/*
 * Defines an immutable protobuf message with twelve tagged fields, and the Wire codec that reads
 * and writes it. Five fields are required (tags 1, 2, 3, 5 and 6) and seven are optional. Messages
 * come from the constructors or from Builder, whose build() rejects a missing required field;
 * newBuilder() copies a message back into a mutable Builder. The nested adapter writes a message
 * as protobuf bytes in tag order and reads it back, keeping any unrecognised tags as unknown
 * fields so they survive a decode-and-encode round trip. equals, hashCode and toString use
 * required fields directly and null-check the optional ones.
 */
package IMC.Group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GroupMessage extends Message<GroupMessage, GroupMessage.Builder> {
  /**
   * Shared codec instance; each constructor hands it to the Message base, and reading a message
   * from bytes goes through this adapter's decode.
   */
  public static final ProtoAdapter<GroupMessage> ADAPTER = new ProtoAdapter_GroupMessage();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default values for each field. None of the shown code applies them: a field absent from
   * decoded input stays null in the Builder, which build() rejects for required fields and keeps
   * as null for optional ones.
   */
  public static final Long DEFAULT_SENDERID = 0L;

  public static final Long DEFAULT_GROUPID = 0L;

  public static final Integer DEFAULT_MSGTYPE = 0;

  public static final Integer DEFAULT_MSGSUBTYPE = 0;

  public static final String DEFAULT_CONTENT = "";

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_MSGID = 0L;

  public static final Long DEFAULT_TIME = 0L;

  public static final Boolean DEFAULT_ISREAD = false;

  public static final Integer DEFAULT_CLIENTTYPE = 0;

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_EXTENSION = "";

  /**
   * Required fields are written unconditionally by the adapter and checked for null in
   * Builder.build(); optional fields are left off the wire when null.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long senderId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer msgType;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer msgSubType;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String content;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long msgId;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long time;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isRead;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer clientType;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickName;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extension;

  /**
   * Convenience constructor for a message with no unknown fields; unlike Builder.build(), it
   * performs no required-field check.
   */
  public GroupMessage(Long senderId, Long groupId, Integer msgType, Integer msgSubType,
      String content, Long token, Long msgId, Long time, Boolean isRead, Integer clientType,
      String nickName, String extension) {
    this(senderId, groupId, msgType, msgSubType, content, token, msgId, time, isRead, clientType, nickName, extension, ByteString.EMPTY);
  }

  public GroupMessage(Long senderId, Long groupId, Integer msgType, Integer msgSubType,
      String content, Long token, Long msgId, Long time, Boolean isRead, Integer clientType,
      String nickName, String extension, ByteString unknownFields) {
    // The base class keeps the adapter and the unknown-field bytes; unknownFields() returns them
    // and encode writes them after the known fields.
    super(ADAPTER, unknownFields);
    this.senderId = senderId;
    this.groupId = groupId;
    this.msgType = msgType;
    this.msgSubType = msgSubType;
    this.content = content;
    this.token = token;
    this.msgId = msgId;
    this.time = time;
    this.isRead = isRead;
    this.clientType = clientType;
    this.nickName = nickName;
    this.extension = extension;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields into a fresh Builder; the message itself is
    // immutable, so edits on the Builder only show up in the new message that build() returns.
    Builder builder = new Builder();
    builder.senderId = senderId;
    builder.groupId = groupId;
    builder.msgType = msgType;
    builder.msgSubType = msgSubType;
    builder.content = content;
    builder.token = token;
    builder.msgId = msgId;
    builder.time = time;
    builder.isRead = isRead;
    builder.clientType = clientType;
    builder.nickName = nickName;
    builder.extension = extension;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupMessage)) return false;
    GroupMessage o = (GroupMessage) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different extra tags are unequal. Required fields are compared with direct equals because
    // Builder-made messages always hold them; optional fields use Internal.equals, which treats
    // two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && senderId.equals(o.senderId)
        && groupId.equals(o.groupId)
        && msgType.equals(o.msgType)
        && Internal.equals(msgSubType, o.msgSubType)
        && content.equals(o.content)
        && token.equals(o.token)
        && Internal.equals(msgId, o.msgId)
        && Internal.equals(time, o.time)
        && Internal.equals(isRead, o.isRead)
        && Internal.equals(clientType, o.clientType)
        && Internal.equals(nickName, o.nickName)
        && Internal.equals(extension, o.extension);
  }

  @Override
  public int hashCode() {
    // The result is cached in the base class's hashCode field, with zero meaning not yet computed,
    // so a message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash in tag order; a null optional
      // field adds 0, which keeps hashCode consistent with equals treating nulls as equal.
      result = result * 37 + senderId.hashCode();
      result = result * 37 + groupId.hashCode();
      result = result * 37 + msgType.hashCode();
      result = result * 37 + (msgSubType != null ? msgSubType.hashCode() : 0);
      result = result * 37 + content.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
      result = result * 37 + (time != null ? time.hashCode() : 0);
      result = result * 37 + (isRead != null ? isRead.hashCode() : 0);
      result = result * 37 + (clientType != null ? clientType.hashCode() : 0);
      result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
      result = result * 37 + (extension != null ? extension.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with a ", " separator. Because senderId is always appended first, the
    // first two characters are always that separator, and they are swapped for the class name
    // below.
    builder.append(", senderId=").append(senderId);
    builder.append(", groupId=").append(groupId);
    builder.append(", msgType=").append(msgType);
    // Optional fields appear only when set, so absent fields are omitted rather than printed as
    // null.
    if (msgSubType != null) builder.append(", msgSubType=").append(msgSubType);
    builder.append(", content=").append(content);
    builder.append(", token=").append(token);
    if (msgId != null) builder.append(", msgId=").append(msgId);
    if (time != null) builder.append(", time=").append(time);
    if (isRead != null) builder.append(", isRead=").append(isRead);
    if (clientType != null) builder.append(", clientType=").append(clientType);
    if (nickName != null) builder.append(", nickName=").append(nickName);
    if (extension != null) builder.append(", extension=").append(extension);
    // For example ", senderId=5, groupId=9, ..." becomes "GroupMessage{senderId=5, groupId=9,
    // ...}".
    return builder.replace(0, 2, "GroupMessage{").append('}').toString();
  }

  /**
   * Mutable staging object. Fields can be set directly or through the chainable setters, in any
   * order, and each setter overwrites the previous value.
   */
  public static final class Builder extends Message.Builder<GroupMessage, Builder> {
    public Long senderId;

    public Long groupId;

    public Integer msgType;

    public Integer msgSubType;

    public String content;

    public Long token;

    public Long msgId;

    public Long time;

    public Boolean isRead;

    public Integer clientType;

    public String nickName;

    public String extension;

    public Builder() {
    }

    public Builder senderId(Long senderId) {
      this.senderId = senderId;
      return this;
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    public Builder msgType(Integer msgType) {
      this.msgType = msgType;
      return this;
    }

    public Builder msgSubType(Integer msgSubType) {
      this.msgSubType = msgSubType;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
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

    public Builder time(Long time) {
      this.time = time;
      return this;
    }

    public Builder isRead(Boolean isRead) {
      this.isRead = isRead;
      return this;
    }

    public Builder clientType(Integer clientType) {
      this.clientType = clientType;
      return this;
    }

    public Builder nickName(String nickName) {
      this.nickName = nickName;
      return this;
    }

    public Builder extension(String extension) {
      this.extension = extension;
      return this;
    }

    @Override
    public GroupMessage build() {
      // Only the five required fields are validated; optional ones may stay null. This check also
      // runs at the end of decode, so input lacking a required tag fails to decode.
      if (senderId == null
          || groupId == null
          || msgType == null
          || content == null
          || token == null) {
        // Internal.missingRequiredFields builds an exception naming each field whose paired value
        // is null (for example only token, if token alone is unset), and it is thrown here.
        throw Internal.missingRequiredFields(senderId, "senderId",
            groupId, "groupId",
            msgType, "msgType",
            content, "content",
            token, "token");
      }
      // buildUnknownFields() supplies the bytes gathered through addUnknownField or
      // addUnknownFields.
      return new GroupMessage(senderId, groupId, msgType, msgSubType, content, token, msgId, time, isRead, clientType, nickName, extension, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupMessage extends ProtoAdapter<GroupMessage> {
    ProtoAdapter_GroupMessage() {
      // LENGTH_DELIMITED is the wire type used when this message is embedded as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, GroupMessage.class);
    }

    @Override
    public int encodedSize(GroupMessage value) {
      // Must equal the byte count encode writes: required fields are always counted, optional ones
      // only when non-null, plus the raw size of the unknown-field bytes appended at the end.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.senderId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.groupId)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.msgType)
          + (value.msgSubType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.msgSubType) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(5, value.content)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.token)
          + (value.msgId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.msgId) : 0)
          + (value.time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.time) : 0)
          + (value.isRead != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.isRead) : 0)
          + (value.clientType != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.clientType) : 0)
          + (value.nickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.nickName) : 0)
          + (value.extension != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.extension) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupMessage value) throws IOException {
      // Fields are written in ascending tag order with unknown fields last; required fields are
      // written without null checks, so they must be set before encoding.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.senderId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.groupId);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.msgType);
      if (value.msgSubType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.msgSubType);
      ProtoAdapter.STRING.encodeWithTag(writer, 5, value.content);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.token);
      if (value.msgId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.msgId);
      if (value.time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.time);
      if (value.isRead != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.isRead);
      if (value.clientType != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.clientType);
      if (value.nickName != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.nickName);
      if (value.extension != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.extension);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage marks this message's boundary and returns a token; endMessage(token) after
      // the loop restores the reader's state, so the two calls must stay paired.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice keeps its last value
      // because the setter simply overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.senderId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.msgType(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.msgSubType(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.time(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.isRead(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.clientType(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.nickName(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.extension(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For an unlisted tag, the wire type is peeked so the matching raw adapter consumes
            // exactly that field's bytes; the value is kept as an unknown field and re-emitted by
            // encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() enforces the required fields, so decoding throws rather than return a partly
      // filled message.
      return builder.build();
    }

    @Override
    public GroupMessage redact(GroupMessage value) {
      // No field is marked as redacted, so redaction only drops unknown fields and returns a copy
      // with the same known values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
