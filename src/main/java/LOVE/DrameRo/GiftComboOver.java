/*
 * Defines an immutable protocol buffer message, built on the Wire library, that carries the end of
 * a gift combo: a room, sender and receiver, a string at tag 4, gift id, quantity, and an optional
 * charm total and timestamp. Instances come from the constructors or from Builder, whose build()
 * rejects any of the six required fields left null. ADAPTER turns instances into bytes and back.
 * Its decode fills a Builder and finishes with build(), so input that lacks a required tag fails
 * there. Fields with unrecognised tags travel in unknownFields through decode, newBuilder and
 * encode.
 */
package LOVE.DrameRo;

import LOVE.Base.UserInfo;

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
 * 礼物连击结束
 */
public final class GiftComboOver extends Message<GiftComboOver, GiftComboOver.Builder> {
  /**
   * Single shared adapter. Each constructor hands it to Message, and it does all encoding,
   * decoding and redaction for this type.
   */
  public static final ProtoAdapter<GiftComboOver> ADAPTER = new ProtoAdapter_GiftComboOver();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final String DEFAULT_CONSEUNIFIEDNO = "";

  public static final Integer DEFAULT_GIFTID = 0;

  public static final Integer DEFAULT_QUANTITY = 0;

  public static final Long DEFAULT_TOTALCHARMVALUE = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * 聊天室ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 赠送礼物的用户信息
   */
  @WireField(
      tag = 2,
      adapter = "LOVE.Base.UserInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final UserInfo sender;

  /**
   * 接受礼物的用户信息
   */
  @WireField(
      tag = 3,
      adapter = "LOVE.Base.UserInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final UserInfo receiver;

  /**
   * Required string at tag 4. Builder.build rejects null here, like the other required fields.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String conseUnifiedNo;

  /**
   * 礼物id
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer giftId;

  /**
   * 数量
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer quantity;

  /**
   * 魅力值总数
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  public final Long totalCharmValue;

  /**
   * 时间戳
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  /**
   * Starts with no unknown fields. Neither constructor checks for null, but equals and hashCode
   * call methods on the six required fields, so callers must pass them non-null.
   */
  public GiftComboOver(Long roomId, UserInfo sender, UserInfo receiver, String conseUnifiedNo,
      Integer giftId, Integer quantity, Long totalCharmValue, Long timeStamp) {
    this(roomId, sender, receiver, conseUnifiedNo, giftId, quantity, totalCharmValue, timeStamp, ByteString.EMPTY);
  }

  public GiftComboOver(Long roomId, UserInfo sender, UserInfo receiver, String conseUnifiedNo,
      Integer giftId, Integer quantity, Long totalCharmValue, Long timeStamp, ByteString unknownFields) {
    // Message keeps the adapter and the unknown field bytes that unknownFields() later returns.
    super(ADAPTER, unknownFields);
    this.roomId = roomId;
    this.sender = sender;
    this.receiver = receiver;
    this.conseUnifiedNo = conseUnifiedNo;
    this.giftId = giftId;
    this.quantity = quantity;
    this.totalCharmValue = totalCharmValue;
    this.timeStamp = timeStamp;
  }

  /**
   * Copies every field and the unknown field bytes. A message rebuilt from this Builder therefore
   * still re-encodes tags this class does not know.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = roomId;
    builder.sender = sender;
    builder.receiver = receiver;
    builder.conseUnifiedNo = conseUnifiedNo;
    builder.giftId = giftId;
    builder.quantity = quantity;
    builder.totalCharmValue = totalCharmValue;
    builder.timeStamp = timeStamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields count toward equality. Required fields are compared with equals directly, while
   * the two optional ones go through Internal.equals so that two nulls match.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GiftComboOver)) return false;
    GiftComboOver o = (GiftComboOver) other;
    return unknownFields().equals(o.unknownFields())
        && roomId.equals(o.roomId)
        && sender.equals(o.sender)
        && receiver.equals(o.receiver)
        && conseUnifiedNo.equals(o.conseUnifiedNo)
        && giftId.equals(o.giftId)
        && quantity.equals(o.quantity)
        && Internal.equals(totalCharmValue, o.totalCharmValue)
        && Internal.equals(timeStamp, o.timeStamp);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, with 0 meaning "not yet
    // computed". A message whose real hash is 0 is therefore recomputed on every call. Null
    // optional fields contribute 0 before the next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + sender.hashCode();
      result = result * 37 + receiver.hashCode();
      result = result * 37 + conseUnifiedNo.hashCode();
      result = result * 37 + giftId.hashCode();
      result = result * 37 + quantity.hashCode();
      result = result * 37 + (totalCharmValue != null ? totalCharmValue.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every piece starts with ", " and optional fields appear only when non-null. The final replace
   * swaps the first two characters for the class name, so ", roomId=5, sender=…" becomes
   * "GiftComboOver{roomId=5, sender=…}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", roomId=").append(roomId);
    builder.append(", sender=").append(sender);
    builder.append(", receiver=").append(receiver);
    builder.append(", conseUnifiedNo=").append(conseUnifiedNo);
    builder.append(", giftId=").append(giftId);
    builder.append(", quantity=").append(quantity);
    if (totalCharmValue != null) builder.append(", totalCharmValue=").append(totalCharmValue);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    return builder.replace(0, 2, "GiftComboOver{").append('}').toString();
  }

  /**
   * Mutable holder with public fields. Nothing is checked until build(), so setters accept null
   * and later calls overwrite earlier ones.
   */
  public static final class Builder extends Message.Builder<GiftComboOver, Builder> {
    public Long roomId;

    public UserInfo sender;

    public UserInfo receiver;

    public String conseUnifiedNo;

    public Integer giftId;

    public Integer quantity;

    public Long totalCharmValue;

    public Long timeStamp;

    public Builder() {
    }

    /**
     * 聊天室ID
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 赠送礼物的用户信息
     */
    public Builder sender(UserInfo sender) {
      this.sender = sender;
      return this;
    }

    /**
     * 接受礼物的用户信息
     */
    public Builder receiver(UserInfo receiver) {
      this.receiver = receiver;
      return this;
    }

    public Builder conseUnifiedNo(String conseUnifiedNo) {
      this.conseUnifiedNo = conseUnifiedNo;
      return this;
    }

    /**
     * 礼物id
     */
    public Builder giftId(Integer giftId) {
      this.giftId = giftId;
      return this;
    }

    /**
     * 数量
     */
    public Builder quantity(Integer quantity) {
      this.quantity = quantity;
      return this;
    }

    /**
     * 魅力值总数
     */
    public Builder totalCharmValue(Long totalCharmValue) {
      this.totalCharmValue = totalCharmValue;
      return this;
    }

    /**
     * 时间戳
     */
    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    @Override
    public GiftComboOver build() {
      // Only the six fields labelled REQUIRED are checked. totalCharmValue and timeStamp may stay
      // null.
      if (roomId == null
          || sender == null
          || receiver == null
          || conseUnifiedNo == null
          || giftId == null
          || quantity == null) {
        // Internal.missingRequiredFields reads the arguments as value/name pairs and builds an
        // exception that names each pair whose value is null.
        throw Internal.missingRequiredFields(roomId, "roomId", sender, "sender", receiver, "receiver", conseUnifiedNo, "conseUnifiedNo", giftId, "giftId", quantity, "quantity");
      }
      // Unknown fields gathered through addUnknownField, or copied in by newBuilder, become the
      // new message's unknownFields.
      return new GiftComboOver(roomId, sender, receiver, conseUnifiedNo, giftId, quantity, totalCharmValue, timeStamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GiftComboOver extends ProtoAdapter<GiftComboOver> {
    ProtoAdapter_GiftComboOver() {
      // Marks the message as length-delimited, so when it is nested inside another message it is
      // written as a length prefix followed by the bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GiftComboOver.class);
    }

    @Override
    public int encodedSize(GiftComboOver value) {
      // Must agree byte for byte with encode. Each term counts tag plus value, optional fields
      // count only when non-null, and the raw unknown field bytes are added unchanged.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.roomId)
          + UserInfo.ADAPTER.encodedSizeWithTag(2, value.sender)
          + UserInfo.ADAPTER.encodedSizeWithTag(3, value.receiver)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.conseUnifiedNo)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.giftId)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.quantity)
          + (value.totalCharmValue != null ? ProtoAdapter.SINT64.encodedSizeWithTag(7, value.totalCharmValue) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.timeStamp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GiftComboOver value) throws IOException {
      // Fields are written in tag order 1 to 8, with the unknown field bytes appended last exactly
      // as stored.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.roomId);
      UserInfo.ADAPTER.encodeWithTag(writer, 2, value.sender);
      UserInfo.ADAPTER.encodeWithTag(writer, 3, value.receiver);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.conseUnifiedNo);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.giftId);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.quantity);
      if (value.totalCharmValue != null) {
        // SINT64 uses zigzag encoding, so small negatives stay short: -1 is written as varint 1
        // and 1 as varint 2.
        ProtoAdapter.SINT64.encodeWithTag(writer, 7, value.totalCharmValue);
      }
      if (value.timeStamp != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.timeStamp);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GiftComboOver decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which closes this message's
      // bounds before the Builder is finished.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. A tag seen twice simply
      // overwrites the earlier value through its setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.sender(UserInfo.ADAPTER.decode(reader)); break;
          case 3: builder.receiver(UserInfo.ADAPTER.decode(reader)); break;
          case 4: builder.conseUnifiedNo(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.giftId(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.quantity(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.totalCharmValue(ProtoAdapter.SINT64.decode(reader)); break;
          case 8: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          // Values with unrecognised tags are read using their own wire encoding and kept, so
          // re-encoding reproduces them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if the input lacked any of tags 1 to 6.
      return builder.build();
    }

    @Override
    public GiftComboOver redact(GiftComboOver value) {
      // Starts from a full copy, so roomId, the tag 4 string, giftId, quantity, totalCharmValue
      // and timeStamp pass through unchanged.
      Builder builder = value.newBuilder();
      // Both user records are passed through UserInfo's own redaction.
      builder.sender = UserInfo.ADAPTER.redact(builder.sender);
      builder.receiver = UserInfo.ADAPTER.redact(builder.receiver);
      // Unknown fields are dropped, since their contents cannot be inspected.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
