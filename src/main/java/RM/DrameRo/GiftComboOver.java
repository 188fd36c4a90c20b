/*
 * Models one protobuf message of six required fields as an immutable value, with a mutable Builder
 * to assemble it and a ProtoAdapter to size, encode, decode and redact it. Decoding reads tags
 * from a ProtoReader into a Builder, and build() rejects the result unless all six fields were
 * set. Encoding writes the fields in tag order 1 to 6 and then appends any unrecognized bytes.
 * Those unknown fields are carried through each path, so an unrecognized field survives a decode
 * followed by an encode.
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

public final class GiftComboOver extends Message<GiftComboOver, GiftComboOver.Builder> {
  /**
   * The single adapter instance is handed to the superclass by every constructor and is used by
   * the inherited encoding methods.
   */
  public static final ProtoAdapter<GiftComboOver> ADAPTER = new ProtoAdapter_GiftComboOver();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_CHATID = 0L;

  public static final Long DEFAULT_GIFTID = 0L;

  public static final String DEFAULT_CONSEUNIFIEDNO = "";

  public static final Long DEFAULT_TOTALQUANTITY = 0L;

  public static final Long DEFAULT_SENDTIME = 0L;

  /**
   * UINT64 writes the long's bit pattern as an unsigned varint, so a negative Long costs ten bytes
   * and reads back as the same bit pattern.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long chatId;

  @WireField(
      tag = 2,
      adapter = "RM.Base.UserInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final UserInfo userInfo;

  /**
   * STRING is written length-prefixed as UTF-8 bytes.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String conseUnifiedNo;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long giftId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long totalQuantity;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long sendTime;

  public GiftComboOver(Long chatId, UserInfo userInfo, String conseUnifiedNo, Long giftId,
      Long totalQuantity, Long sendTime) {
    this(chatId, userInfo, conseUnifiedNo, giftId, totalQuantity, sendTime, ByteString.EMPTY);
  }

  /**
   * Nothing here rejects null, but equals, hashCode and encode dereference every field, so direct
   * callers must pass six non-null values; only Builder.build enforces that.
   */
  public GiftComboOver(Long chatId, UserInfo userInfo, String conseUnifiedNo, Long giftId,
      Long totalQuantity, Long sendTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chatId = chatId;
    this.userInfo = userInfo;
    this.conseUnifiedNo = conseUnifiedNo;
    this.giftId = giftId;
    this.totalQuantity = totalQuantity;
    this.sendTime = sendTime;
  }

  /**
   * Copies each field reference and the unknown-field bytes, so build() on an unmodified builder
   * yields an equal message; userInfo is the same reference, not a copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chatId = chatId;
    builder.userInfo = userInfo;
    builder.conseUnifiedNo = conseUnifiedNo;
    builder.giftId = giftId;
    builder.totalQuantity = totalQuantity;
    builder.sendTime = sendTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GiftComboOver)) return false;
    GiftComboOver o = (GiftComboOver) other;
    // Unknown fields are compared too, so two messages with equal known fields but different
    // unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && chatId.equals(o.chatId)
        && userInfo.equals(o.userInfo)
        && conseUnifiedNo.equals(o.conseUnifiedNo)
        && giftId.equals(o.giftId)
        && totalQuantity.equals(o.totalQuantity)
        && sendTime.equals(o.sendTime);
  }

  @Override
  public int hashCode() {
    // The inherited cache uses 0 to mean "not yet computed", so a message whose hash really is 0
    // recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding, so field order matters: a running 1 followed by
      // a chatId hash of 5 gives 42.
      result = result * 37 + chatId.hashCode();
      result = result * 37 + userInfo.hashCode();
      result = result * 37 + conseUnifiedNo.hashCode();
      result = result * 37 + giftId.hashCode();
      result = result * 37 + totalQuantity.hashCode();
      result = result * 37 + sendTime.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", chatId=").append(chatId);
    builder.append(", userInfo=").append(userInfo);
    builder.append(", conseUnifiedNo=").append(conseUnifiedNo);
    builder.append(", giftId=").append(giftId);
    builder.append(", totalQuantity=").append(totalQuantity);
    builder.append(", sendTime=").append(sendTime);
    // Every append starts with ", ", so the first two characters are swapped for the class prefix,
    // turning ", chatId=5, ..." into "GiftComboOver{chatId=5, ...}".
    return builder.replace(0, 2, "GiftComboOver{").append('}').toString();
  }

  /**
   * Fields are public and unchecked until build(), so a builder may sit partly filled.
   */
  public static final class Builder extends Message.Builder<GiftComboOver, Builder> {
    public Long chatId;

    public UserInfo userInfo;

    public String conseUnifiedNo;

    public Long giftId;

    public Long totalQuantity;

    public Long sendTime;

    public Builder() {
    }

    public Builder chatId(Long chatId) {
      this.chatId = chatId;
      return this;
    }

    public Builder userInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
      return this;
    }

    public Builder conseUnifiedNo(String conseUnifiedNo) {
      this.conseUnifiedNo = conseUnifiedNo;
      return this;
    }

    public Builder giftId(Long giftId) {
      this.giftId = giftId;
      return this;
    }

    public Builder totalQuantity(Long totalQuantity) {
      this.totalQuantity = totalQuantity;
      return this;
    }

    public Builder sendTime(Long sendTime) {
      this.sendTime = sendTime;
      return this;
    }

    @Override
    public GiftComboOver build() {
      // A value of zero or an empty string counts as set; only null counts as missing.
      if (chatId == null
          || userInfo == null
          || conseUnifiedNo == null
          || giftId == null
          || totalQuantity == null
          || sendTime == null) {
        // Receives all six name/value pairs so the thrown exception can list every field that is
        // still null, not just the first.
        throw Internal.missingRequiredFields(chatId, "chatId",
            userInfo, "userInfo",
            conseUnifiedNo, "conseUnifiedNo",
            giftId, "giftId",
            totalQuantity, "totalQuantity",
            sendTime, "sendTime");
      }
      return new GiftComboOver(chatId, userInfo, conseUnifiedNo, giftId, totalQuantity, sendTime, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GiftComboOver extends ProtoAdapter<GiftComboOver> {
    ProtoAdapter_GiftComboOver() {
      // A nested message is written as a length-prefixed blob, which is why the encoding is
      // LENGTH_DELIMITED.
      super(FieldEncoding.LENGTH_DELIMITED, GiftComboOver.class);
    }

    @Override
    public int encodedSize(GiftComboOver value) {
      // This sum must match the bytes encode writes exactly, because the size is used as the
      // length prefix when this message is nested; changing one without the other corrupts the
      // stream.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.chatId)
          + UserInfo.ADAPTER.encodedSizeWithTag(2, value.userInfo)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.conseUnifiedNo)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.giftId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.totalQuantity)
          + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.sendTime)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GiftComboOver value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.chatId);
      UserInfo.ADAPTER.encodeWithTag(writer, 2, value.userInfo);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.conseUnifiedNo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.giftId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.totalQuantity);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.sendTime);
      // Unknown fields go out raw after the known ones, keeping fields this schema does not
      // define.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GiftComboOver decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's byte limit; endMessage restores the outer limit, which
      // nested decoding of UserInfo relies on.
      long token = reader.beginMessage();
      // nextTag returns -1 when the bytes of this message are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the setter overwrites, so the last occurrence wins.
          case 1: builder.chatId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
          case 3: builder.conseUnifiedNo(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.giftId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.totalQuantity(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.sendTime(ProtoAdapter.UINT64.decode(reader)); break;
          // An unrecognized tag is decoded by its wire encoding alone and stored so re-encoding
          // writes it back unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if any of tags 1 to 6 never appeared in the input.
      return builder.build();
    }

    @Override
    public GiftComboOver redact(GiftComboOver value) {
      // Redaction copies the message, passes userInfo through its own adapter's redact, and keeps
      // the other five fields unchanged.
      Builder builder = value.newBuilder();
      builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
      // Unknown fields are dropped because their meaning, and so whether they are sensitive,
      // cannot be known here.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
