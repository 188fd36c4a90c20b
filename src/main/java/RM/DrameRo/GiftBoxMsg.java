/*
 * Defines an immutable protobuf message for a gift box event, built on the Square Wire runtime.
 * Values are set through Builder, whose build() demands fields 1 to 3 and hands every value to the
 * full constructor. The private adapter turns instances into protobuf bytes and back, and decoding
 * goes through a Builder too. Tags the adapter does not know are kept as unknown fields, so they
 * survive a decode and re-encode round trip. redact() drops those unknown fields and passes both
 * UserInfo values through UserInfo's own redaction.
 */
package RM.DrameRo;

import RM.Base.UserInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GiftBoxMsg extends Message<GiftBoxMsg, GiftBoxMsg.Builder> {
  /**
   * Passed to the superclass by every instance and used by callers to encode and decode, so the
   * static field must be set before any message is made.
   */
  public static final ProtoAdapter<GiftBoxMsg> ADAPTER = new ProtoAdapter_GiftBoxMsg();

  private static final long serialVersionUID = 0L;

  /**
   * Optional fields missing from the input stay null after decoding; nothing in this class
   * substitutes these DEFAULT_ values for them.
   */
  public static final Long DEFAULT_GIFTBOXID = 0L;

  /**
   * 礼物宝箱ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long giftBoxId;

  public static final Boolean DEFAULT_PRIZE = false;

  /**
   * 是否中奖
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean prize;

  public static final Long DEFAULT_CHATID = 0L;

  /**
   * 房间ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long chatId;

  /**
   * 发送礼物者用户信息
   */
  @WireField(
      tag = 4,
      adapter = "RM.Base.UserInfo#ADAPTER"
  )
  public final UserInfo userInfo;

  /**
   * 接受礼物者用户信息
   */
  @WireField(
      tag = 5,
      adapter = "RM.Base.UserInfo#ADAPTER"
  )
  public final UserInfo receiverInfo;

  /**
   * Tag numbers jump from 5 to 7, so a field with tag 6 is not recognised and ends up among the
   * unknown fields.
   */
  public static final Long DEFAULT_GIFTID = 0L;

  /**
   * 礼物ID
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long giftId;

  /**
   * Stored as UINT64 in a Java Long, so a wire value above Long.MAX_VALUE reads back as a negative
   * Long.
   */
  public static final Long DEFAULT_QUANTITY = 0L;

  /**
   * 礼物个数
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long quantity;

  public static final Long DEFAULT_SENDTIME = 0L;

  /**
   * 礼物宝箱派送的时间
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long sendTime;

  public static final Long DEFAULT_INNERVALUE = 0L;

  /**
   * 礼物宝箱的内部价值
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long innerValue;

  /**
   * Written as INT32, so a negative value costs ten bytes as a sign-extended varint.
   */
  public static final Integer DEFAULT_NOBLETEMPLATEID = 0;

  /**
   * 贵族模板ID
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer nobleTemplateId;

  /**
   * Starts with no unknown fields. Unlike build(), neither constructor checks the first three
   * arguments, yet equals, hashCode and encode rely on them being non-null.
   */
  public GiftBoxMsg(Long giftBoxId, Boolean prize, Long chatId, UserInfo userInfo,
      UserInfo receiverInfo, Long giftId, Long quantity, Long sendTime, Long innerValue,
      Integer nobleTemplateId) {
    this(giftBoxId, prize, chatId, userInfo, receiverInfo, giftId, quantity, sendTime, innerValue, nobleTemplateId, ByteString.EMPTY);
  }

  public GiftBoxMsg(Long giftBoxId, Boolean prize, Long chatId, UserInfo userInfo,
      UserInfo receiverInfo, Long giftId, Long quantity, Long sendTime, Long innerValue,
      Integer nobleTemplateId, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown field bytes that unknownFields() returns
    // later.
    super(ADAPTER, unknownFields);
    this.giftBoxId = giftBoxId;
    this.prize = prize;
    this.chatId = chatId;
    this.userInfo = userInfo;
    this.receiverInfo = receiverInfo;
    this.giftId = giftId;
    this.quantity = quantity;
    this.sendTime = sendTime;
    this.innerValue = innerValue;
    this.nobleTemplateId = nobleTemplateId;
  }

  /**
   * Copies every field and the unknown fields, so calling build() on the copy gives an equal
   * message. The UserInfo objects are shared, not copied.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.giftBoxId = giftBoxId;
    builder.prize = prize;
    builder.chatId = chatId;
    builder.userInfo = userInfo;
    builder.receiverInfo = receiverInfo;
    builder.giftId = giftId;
    builder.quantity = quantity;
    builder.sendTime = sendTime;
    builder.innerValue = innerValue;
    builder.nobleTemplateId = nobleTemplateId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields count in equality, so two messages with the same known values but different
    // extra bytes are not equal.
    if (other == this) return true;
    if (!(other instanceof GiftBoxMsg)) return false;
    GiftBoxMsg o = (GiftBoxMsg) other;
    // The three required fields are compared with equals() directly, which assumes they are set;
    // the optional ones go through the null-safe Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && giftBoxId.equals(o.giftBoxId)
        && prize.equals(o.prize)
        && chatId.equals(o.chatId)
        && Internal.equals(userInfo, o.userInfo)
        && Internal.equals(receiverInfo, o.receiverInfo)
        && Internal.equals(giftId, o.giftId)
        && Internal.equals(quantity, o.quantity)
        && Internal.equals(sendTime, o.sendTime)
        && Internal.equals(innerValue, o.innerValue)
        && Internal.equals(nobleTemplateId, o.nobleTemplateId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A message
    // whose hash really comes out as 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field. For unknownFields hash 0 and giftBoxId
      // 1, the value after this line is 0*37+1 = 1.
      result = result * 37 + giftBoxId.hashCode();
      result = result * 37 + prize.hashCode();
      result = result * 37 + chatId.hashCode();
      result = result * 37 + (userInfo != null ? userInfo.hashCode() : 0);
      result = result * 37 + (receiverInfo != null ? receiverInfo.hashCode() : 0);
      result = result * 37 + (giftId != null ? giftId.hashCode() : 0);
      result = result * 37 + (quantity != null ? quantity.hashCode() : 0);
      result = result * 37 + (sendTime != null ? sendTime.hashCode() : 0);
      result = result * 37 + (innerValue != null ? innerValue.hashCode() : 0);
      result = result * 37 + (nobleTemplateId != null ? nobleTemplateId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry starts with ", ", and giftBoxId is always appended, so the first two characters
    // always exist for the replace at the end.
    builder.append(", giftBoxId=").append(giftBoxId);
    builder.append(", prize=").append(prize);
    builder.append(", chatId=").append(chatId);
    if (userInfo != null) builder.append(", userInfo=").append(userInfo);
    if (receiverInfo != null) builder.append(", receiverInfo=").append(receiverInfo);
    if (giftId != null) builder.append(", giftId=").append(giftId);
    if (quantity != null) builder.append(", quantity=").append(quantity);
    if (sendTime != null) builder.append(", sendTime=").append(sendTime);
    if (innerValue != null) builder.append(", innerValue=").append(innerValue);
    if (nobleTemplateId != null) builder.append(", nobleTemplateId=").append(nobleTemplateId);
    // The leading ", " is swapped for the class name. For giftBoxId 5, prize true and chatId 9
    // with no optional fields, the result is GiftBoxMsg{giftBoxId=5, prize=true, chatId=9}.
    return builder.replace(0, 2, "GiftBoxMsg{").append('}').toString();
  }

  /**
   * A mutable holder with public fields. Each setter returns the same Builder for chaining, and
   * only build() checks the values.
   */
  public static final class Builder extends Message.Builder<GiftBoxMsg, Builder> {
    public Long giftBoxId;

    public Boolean prize;

    public Long chatId;

    public UserInfo userInfo;

    public UserInfo receiverInfo;

    public Long giftId;

    public Long quantity;

    public Long sendTime;

    public Long innerValue;

    public Integer nobleTemplateId;

    public Builder() {
    }

    /**
     * 礼物宝箱ID
     */
    public Builder giftBoxId(Long giftBoxId) {
      this.giftBoxId = giftBoxId;
      return this;
    }

    /**
     * 是否中奖
     */
    public Builder prize(Boolean prize) {
      this.prize = prize;
      return this;
    }

    /**
     * 房间ID
     */
    public Builder chatId(Long chatId) {
      this.chatId = chatId;
      return this;
    }

    /**
     * 发送礼物者用户信息
     */
    public Builder userInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
      return this;
    }

    /**
     * 接受礼物者用户信息
     */
    public Builder receiverInfo(UserInfo receiverInfo) {
      this.receiverInfo = receiverInfo;
      return this;
    }

    /**
     * 礼物ID
     */
    public Builder giftId(Long giftId) {
      this.giftId = giftId;
      return this;
    }

    /**
     * 礼物个数
     */
    public Builder quantity(Long quantity) {
      this.quantity = quantity;
      return this;
    }

    /**
     * 礼物宝箱派送的时间
     */
    public Builder sendTime(Long sendTime) {
      this.sendTime = sendTime;
      return this;
    }

    /**
     * 礼物宝箱的内部价值
     */
    public Builder innerValue(Long innerValue) {
      this.innerValue = innerValue;
      return this;
    }

    /**
     * 贵族模板ID
     */
    public Builder nobleTemplateId(Integer nobleTemplateId) {
      this.nobleTemplateId = nobleTemplateId;
      return this;
    }

    @Override
    public GiftBoxMsg build() {
      // giftBoxId, prize and chatId must all be set. If any is null, the exception from
      // missingRequiredFields is thrown, naming the ones that are missing.
      if (giftBoxId == null
          || prize == null
          || chatId == null) {
        throw Internal.missingRequiredFields(giftBoxId, "giftBoxId",
            prize, "prize",
            chatId, "chatId");
      }
      // buildUnknownFields() gathers any fields added with addUnknownField while decoding, or
      // copied in by newBuilder.
      return new GiftBoxMsg(giftBoxId, prize, chatId, userInfo, receiverInfo, giftId, quantity, sendTime, innerValue, nobleTemplateId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GiftBoxMsg extends ProtoAdapter<GiftBoxMsg> {
    ProtoAdapter_GiftBoxMsg() {
      // LENGTH_DELIMITED makes a nested GiftBoxMsg go on the wire as a length prefix followed by
      // its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GiftBoxMsg.class);
    }

    @Override
    public int encodedSize(GiftBoxMsg value) {
      // Must match encode() byte for byte and use the same null checks. Required fields are always
      // counted, and the raw unknown bytes are added at their stored length.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.giftBoxId)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.prize)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.chatId)
          + (value.userInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(4, value.userInfo) : 0)
          + (value.receiverInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(5, value.receiverInfo) : 0)
          + (value.giftId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.giftId) : 0)
          + (value.quantity != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.quantity) : 0)
          + (value.sendTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.sendTime) : 0)
          + (value.innerValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(10, value.innerValue) : 0)
          + (value.nobleTemplateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.nobleTemplateId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GiftBoxMsg value) throws IOException {
      // Known fields are written in tag order, then the unknown bytes are appended. Re-encoding a
      // decoded message therefore places unknown fields after all known ones.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.giftBoxId);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.prize);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.chatId);
      if (value.userInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 4, value.userInfo);
      if (value.receiverInfo != null) UserInfo.ADAPTER.encodeWithTag(writer, 5, value.receiverInfo);
      if (value.giftId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.giftId);
      if (value.quantity != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.quantity);
      if (value.sendTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.sendTime);
      if (value.innerValue != null) ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.innerValue);
      if (value.nobleTemplateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.nobleTemplateId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GiftBoxMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage, which limits reading to this
      // message's own bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case replaces the builder's value, so if a tag appears twice, the last value read
          // wins.
          case 1: builder.giftBoxId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.prize(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.chatId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
          case 5: builder.receiverInfo(UserInfo.ADAPTER.decode(reader)); break;
          case 7: builder.giftId(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.quantity(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.sendTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: builder.innerValue(ProtoAdapter.UINT64.decode(reader)); break;
          case 11: builder.nobleTemplateId(ProtoAdapter.INT32.decode(reader)); break;
          // An unrecognised tag, for example 6, is read raw by its wire type and kept, so encode
          // can write it back out.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Input that lacks tag 1, 2 or 3 fails here in build(), not while the tags are being read.
      return builder.build();
    }

    @Override
    public GiftBoxMsg redact(GiftBoxMsg value) {
      // The required scalar fields are kept, so build() still passes. Only the nested UserInfo
      // values are redacted, and the unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.userInfo != null) builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
      if (builder.receiverInfo != null) builder.receiverInfo = UserInfo.ADAPTER.redact(builder.receiverInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
