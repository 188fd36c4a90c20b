/*
 * Immutable protobuf message on the Wire runtime for a notification: a required int32 type and
 * int64 unique id, plus optional sender, receiver and message ids, an int32 subtype and a string
 * attachment. Values are assembled in the nested Builder, whose build() refuses a missing type or
 * unique id, while the public constructors skip that check. The nested adapter writes the present
 * fields in tag order 1 to 7, followed by any preserved unknown bytes. It reads by feeding each
 * tag into a Builder, so received bytes pass the same required-field check, and unrecognised tags
 * survive a decode and re-encode round trip.
 */
package IMC.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Notification extends Message<Notification, Notification.Builder> {
  /**
   * Codec shared by all instances; the constructors hand it to the base class.
   */
  public static final ProtoAdapter<Notification> ADAPTER = new ProtoAdapter_Notification();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_NOTITYPE = 0;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_SENDERID = 0L;

  public static final Long DEFAULT_RECEIVERID = 0L;

  public static final Long DEFAULT_MSGID = 0L;

  public static final Integer DEFAULT_SUBTYPE = 0;

  public static final String DEFAULT_ATTACHMENT = "";

  /**
   * 通知类型
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final Integer notiType;

  /**
   * 唯一id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final Long uniqueId;

  /**
   * 发送者
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 3
  )
  public final Long senderId;

  /**
   * 接受者
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 4
  )
  public final Long receiverId;

  /**
   * Like senderId and receiverId, this uses the unsigned 64-bit varint; a Java long keeps the bit
   * pattern, so ids above Long.MAX_VALUE read back as negative numbers.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 5
  )
  public final Long msgId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 6
  )
  public final Integer subType;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String attachment;

  /**
   * Builds a message with no unknown fields.
   */
  public Notification(Integer notiType, Long uniqueId, Long senderId, Long receiverId, Long msgId,
      Integer subType, String attachment) {
    this(notiType, uniqueId, senderId, receiverId, msgId, subType, attachment, ByteString.EMPTY);
  }

  /**
   * Stores the values as given, with no null check; notiType and uniqueId must be non-null,
   * because equals, hashCode and the adapter use them without guarding.
   */
  public Notification(Integer notiType, Long uniqueId, Long senderId, Long receiverId, Long msgId,
      Integer subType, String attachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.notiType = notiType;
    this.uniqueId = uniqueId;
    this.senderId = senderId;
    this.receiverId = receiverId;
    this.msgId = msgId;
    this.subType = subType;
    this.attachment = attachment;
  }

  /**
   * Copies all seven fields and the unknown bytes, so a caller can change one value and rebuild
   * without losing the others.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.notiType = notiType;
    builder.uniqueId = uniqueId;
    builder.senderId = senderId;
    builder.receiverId = receiverId;
    builder.msgId = msgId;
    builder.subType = subType;
    builder.attachment = attachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields count toward equality; the two required fields use plain equals, and the five
   * optional ones use a helper that treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Notification)) return false;
    Notification o = (Notification) other;
    return unknownFields().equals(o.unknownFields())
        && notiType.equals(o.notiType)
        && uniqueId.equals(o.uniqueId)
        && Internal.equals(senderId, o.senderId)
        && Internal.equals(receiverId, o.receiverId)
        && Internal.equals(msgId, o.msgId)
        && Internal.equals(subType, o.subType)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero in the inherited cache means not computed yet; the fields are folded in declaration
    // order with multiplier 37, and each null optional field adds 0 at its step.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + notiType.hashCode();
      result = result * 37 + uniqueId.hashCode();
      result = result * 37 + (senderId != null ? senderId.hashCode() : 0);
      result = result * 37 + (receiverId != null ? receiverId.hashCode() : 0);
      result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
      result = result * 37 + (subType != null ? subType.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", notiType=").append(notiType);
    builder.append(", uniqueId=").append(uniqueId);
    if (senderId != null) builder.append(", senderId=").append(senderId);
    if (receiverId != null) builder.append(", receiverId=").append(receiverId);
    if (msgId != null) builder.append(", msgId=").append(msgId);
    if (subType != null) builder.append(", subType=").append(subType);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // Every part is prefixed with ", " and the first two characters are replaced by the class
    // name; notiType 1 and uniqueId 5 alone give Notification{notiType=1, uniqueId=5}.
    return builder.replace(0, 2, "Notification{").append('}').toString();
  }

  /**
   * Public fields may be set directly or through the chaining setters; nothing is checked until
   * build().
   */
  public static final class Builder extends Message.Builder<Notification, Builder> {
    public Integer notiType;

    public Long uniqueId;

    public Long senderId;

    public Long receiverId;

    public Long msgId;

    public Integer subType;

    public String attachment;

    /**
     * 通知类型
     */
    public Builder notiType(Integer notiType) {
      this.notiType = notiType;
      return this;
    }

    /**
     * 唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 发送者
     */
    public Builder senderId(Long senderId) {
      this.senderId = senderId;
      return this;
    }

    /**
     * 接受者
     */
    public Builder receiverId(Long receiverId) {
      this.receiverId = receiverId;
      return this;
    }

    public Builder msgId(Long msgId) {
      this.msgId = msgId;
      return this;
    }

    public Builder subType(Integer subType) {
      this.subType = subType;
      return this;
    }

    public Builder attachment(String attachment) {
      this.attachment = attachment;
      return this;
    }

    /**
     * The thrown error names each required field that is still null; the optional ones may stay
     * null.
     */
    @Override
    public Notification build() {
      if (notiType == null
          || uniqueId == null) {
        throw Internal.missingRequiredFields(notiType, "notiType",
            uniqueId, "uniqueId");
      }
      return new Notification(notiType, uniqueId, senderId, receiverId, msgId, subType, attachment, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Notification extends ProtoAdapter<Notification> {
    ProtoAdapter_Notification() {
      super(FieldEncoding.LENGTH_DELIMITED, Notification.class);
    }

    /**
     * Must agree with encode: notiType 1 and uniqueId 5 with nothing else cost 1 key byte plus 1
     * varint byte each, 4 in all. A negative notiType is sign-extended to a 10-byte varint, so it
     * costs 11.
     */
    @Override
    public int encodedSize(Notification value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.notiType)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.uniqueId)
          + (value.senderId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.senderId) : 0)
          + (value.receiverId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.receiverId) : 0)
          + (value.msgId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.msgId) : 0)
          + (value.subType != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.subType) : 0)
          + (value.attachment != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.attachment) : 0)
          + value.unknownFields().size();
    }

    /**
     * The writing order follows the tag numbers; unknown bytes, already tagged, go last.
     */
    @Override
    public void encode(ProtoWriter writer, Notification value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.notiType);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.uniqueId);
      if (value.senderId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.senderId);
      if (value.receiverId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.receiverId);
      if (value.msgId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.msgId);
      if (value.subType != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.subType);
      if (value.attachment != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.attachment);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Notification decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops when nextTag returns -1; fields may arrive in any order, and a repeated tag
      // keeps the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.notiType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.uniqueId(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.senderId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.receiverId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.msgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.subType(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.attachment(ProtoAdapter.STRING.decode(reader)); break;
          // An unlisted tag is decoded with the raw adapter for its wire type and kept, so it is
          // written back unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the nested scope opened above; build() then throws if tag 1 or 2 was absent.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Nothing here is marked redacted, so only the unknown fields are dropped before rebuilding.
     */
    @Override
    public Notification redact(Notification value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
