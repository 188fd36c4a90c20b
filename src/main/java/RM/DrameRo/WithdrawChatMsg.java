/*
 * Defines an immutable protobuf message for the Wire runtime. It carries a required message id,
 * plus an optional withdraw type, user id and timestamp. Callers fill the nested Builder and call
 * build(), which rejects a missing msgId. The private adapter decodes a stream into that same
 * Builder and encodes instances back in tag order 1 to 4. Fields whose tags the adapter does not
 * recognize are kept as unknownFields bytes, so they survive a decode and re-encode and take part
 * in equals and hashCode.
 */
package RM.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class WithdrawChatMsg
  extends Message<WithdrawChatMsg, WithdrawChatMsg.Builder>
{
  /**
   * Single codec instance for this type; both constructors pass it to the Message superclass.
   */
  public static final ProtoAdapter<WithdrawChatMsg> ADAPTER = new ProtoAdapter_WithdrawChatMsg();
  /**
   * Proto default values are exposed as constants, but the builder does not substitute these
   * zeros, so unset optional fields stay null.
   */
  public static final Long DEFAULT_MSGID = Long.valueOf(0L);
  public static final Long DEFAULT_TIMESTAMP;
  public static final Integer DEFAULT_WITHDRAWTYPE = Integer.valueOf(0);
  public static final Long DEFAULT_USERID;
  private static final long serialVersionUID = 0L;
  /**
   * Tag numbers, not declaration order, fix the wire layout. msgId is tag 1 and marked required,
   * and all three Long fields use the unsigned 64-bit varint adapter.
   */
  @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", label=WireField.Label.REQUIRED, tag=1)
  public final Long msgId;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=4)
  public final Long timeStamp;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=2)
  public final Integer withdrawType;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#UINT64", tag=3)
  public final Long userId;
  
  static
  {
    DEFAULT_USERID = Long.valueOf(0L);
    DEFAULT_TIMESTAMP = Long.valueOf(0L);
  }
  
  public WithdrawChatMsg(Long msgId, Integer withdrawType, Long userId, Long timeStamp)
  {
    this(msgId, withdrawType, userId, timeStamp, ByteString.EMPTY);
  }
  
  /**
   * Stores the references as given, with no null checks. msgId must be non-null because equals and
   * hashCode call methods on it directly.
   */
  public WithdrawChatMsg(Long msgId, Integer withdrawType, Long userId, Long timeStamp, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.msgId = msgId;
    this.withdrawType = withdrawType;
    this.userId = userId;
    this.timeStamp = timeStamp;
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof WithdrawChatMsg)) {
      return false;
    }
    other = (WithdrawChatMsg)other;
    // msgId is compared with equals directly, while the optional fields go through
    // Internal.equals, which accepts nulls. Two messages with the same field values but different
    // unknown bytes compare unequal.
    return (unknownFields().equals(((WithdrawChatMsg)other).unknownFields())) && (this.msgId.equals(((WithdrawChatMsg)other).msgId)) && (Internal.equals(this.withdrawType, ((WithdrawChatMsg)other).withdrawType)) && (Internal.equals(this.userId, ((WithdrawChatMsg)other).userId)) && (Internal.equals(this.timeStamp, ((WithdrawChatMsg)other).timeStamp));
  }
  
  public int hashCode()
  {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. A message
    // whose hash works out to exactly 0 is recomputed on every call.
    int result = this.hashCode;
    if (result == 0)
    {
      // Each step multiplies by 37 and adds the next field's hash, and a null optional counts as
      // 0. For example, with an unknown-fields hash h and msgId 5L, this line gives h*37+5.
      result = unknownFields().hashCode() * 37 + this.msgId.hashCode();
      result = result * 37 + (this.withdrawType != null ? this.withdrawType.hashCode() : 0);
      result = result * 37 + (this.userId != null ? this.userId.hashCode() : 0);
      result = result * 37 + (this.timeStamp != null ? this.timeStamp.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  /**
   * Copies every field and the unknown bytes, so newBuilder().build() yields an equal message.
   */
  public WithdrawChatMsg.Builder newBuilder()
  {
    WithdrawChatMsg.Builder builder = new WithdrawChatMsg.Builder();
    builder.msgId = this.msgId;
    builder.withdrawType = this.withdrawType;
    builder.userId = this.userId;
    builder.timeStamp = this.timeStamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public String toString()
  {
    // Each field is appended with a leading ", ", and then the first two characters are replaced
    // by the type prefix. For example, msgId 5 and userId 7 with nothing else give
    // WithdrawChatMsg{msgId=5, userId=7}.
    StringBuilder builder = new StringBuilder();
    builder.append(", msgId=").append(this.msgId);
    if (this.withdrawType != null) {
      builder.append(", withdrawType=").append(this.withdrawType);
    }
    if (this.userId != null) {
      builder.append(", userId=").append(this.userId);
    }
    if (this.timeStamp != null) {
      builder.append(", timeStamp=").append(this.timeStamp);
    }
    builder.replace(0, 2, "WithdrawChatMsg{");
    builder.append('}');
    return builder.toString();
  }
  
  /**
   * Mutable counterpart of the message. Setters return this for chaining and accept null, which
   * leaves an optional field unset.
   */
  public static final class Builder
    extends Message.Builder<WithdrawChatMsg, WithdrawChatMsg.Builder>
  {
    public Long msgId;
    public Long timeStamp;
    public Long userId;
    public Integer withdrawType;
    
    public WithdrawChatMsg.Builder msgId(Long msgId)
    {
      this.msgId = msgId;
      return this;
    }
    
    public WithdrawChatMsg.Builder timeStamp(Long timeStamp)
    {
      this.timeStamp = timeStamp;
      return this;
    }
    
    public WithdrawChatMsg build()
    {
      // msgId is the only required field, so this is the only check. A decoded stream that lacks
      // tag 1 also fails here.
      if (this.msgId == null) {
        throw Internal.missingRequiredFields(this.msgId, "msgId");
      }
      return new WithdrawChatMsg(this.msgId, this.withdrawType, this.userId, this.timeStamp, super.buildUnknownFields());
    }
    
    public WithdrawChatMsg.Builder userId(Long userId)
    {
      this.userId = userId;
      return this;
    }
    
    public WithdrawChatMsg.Builder withdrawType(Integer withdrawType)
    {
      this.withdrawType = withdrawType;
      return this;
    }
  }
  
  private static final class ProtoAdapter_WithdrawChatMsg
    extends ProtoAdapter<WithdrawChatMsg>
  {
    /**
     * LENGTH_DELIMITED describes how this message is framed when it is nested inside another
     * message.
     */
    ProtoAdapter_WithdrawChatMsg()
    {
      super(FieldEncoding.LENGTH_DELIMITED, WithdrawChatMsg.class);
    }
    
    public WithdrawChatMsg decode(ProtoReader reader)
      throws IOException
    {
      WithdrawChatMsg.Builder builder = new WithdrawChatMsg.Builder();
      // beginMessage and endMessage bracket the read. nextTag returns -1 once this message's bytes
      // are exhausted, and the collected fields are then built.
      long token = reader.beginMessage();
      for (;;)
      {
        int tag = reader.nextTag();
        if (tag == -1)
        {
          reader.endMessage(token);
          return builder.build();
        }
        switch (tag)
        {
        // Unrecognized tags are read raw according to their peeked wire encoding and stored on the
        // builder, so encode writes them back rather than dropping them.
        default: 
          FieldEncoding encoding = reader.peekFieldEncoding();
          builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 1: 
          // If a tag appears more than once, the setter overwrites, so the last value read wins.
          builder.msgId(ProtoAdapter.UINT64.decode(reader));
          break;
        case 2: 
          builder.withdrawType(ProtoAdapter.INT32.decode(reader));
          break;
        case 3: 
          builder.userId(ProtoAdapter.UINT64.decode(reader));
          break;
        case 4: 
          builder.timeStamp(ProtoAdapter.UINT64.decode(reader));
        }
      }
    }
    
    public void encode(ProtoWriter writer, WithdrawChatMsg msg)
      throws IOException
    {
      // Fields are written in ascending tag order, optional ones only when non-null, and the
      // preserved unknown bytes are appended last.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, msg.msgId);
      if (msg.withdrawType != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, msg.withdrawType);
      }
      if (msg.userId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, msg.userId);
      }
      if (msg.timeStamp != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, msg.timeStamp);
      }
      writer.writeBytes(msg.unknownFields());
    }
    
    public int encodedSize(WithdrawChatMsg msg)
    {
      // Must apply the same null conditions as encode, because this size frames the message when
      // it is nested. Adding a field to encode requires the same change here.
      int size = ProtoAdapter.UINT64.encodedSizeWithTag(1, msg.msgId);
      size += (msg.withdrawType != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, msg.withdrawType) : 0);
      size += (msg.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, msg.userId) : 0);
      size += (msg.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, msg.timeStamp) : 0);
      return size + msg.unknownFields().size();
    }
    
    /**
     * Strips only the unknown fields. No known field carries a redaction marker, so all four
     * values are kept.
     */
    public WithdrawChatMsg redact(WithdrawChatMsg msg)
    {
      WithdrawChatMsg.Builder builder = msg.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
