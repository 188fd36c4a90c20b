/*
 * Defines an immutable protobuf message on the Wire runtime that holds chat and red packet ids,
 * three UINT64 time values, display flags, several strings, a nested UserInfo and any unknown
 * fields read from the wire. Instances come from Builder, filled by hand or by decode, and build()
 * rejects the message if any of the seven required fields (tags 1–6 and 9) is null. The nested
 * adapter handles the wire form: encodedSize and encode walk tags 1 to 14 in the same order and
 * skip null optional fields, decode fills a Builder tag by tag, and redact clears unknown fields.
 * equals, hashCode and toString treat required fields as non-null and optional ones as nullable.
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

//普通红包
public final class GeneralRedPacket extends Message<GeneralRedPacket, GeneralRedPacket.Builder> {
  /**
   * Single shared codec for this type; the constructor hands it to Message, so it must exist
   * before any instance, which static initialization guarantees.
   */
  public static final ProtoAdapter<GeneralRedPacket> ADAPTER = new ProtoAdapter_GeneralRedPacket();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not read anywhere in this class; decode leaves an absent optional
   * field null rather than setting it to one of these values.
   */
  public static final Long DEFAULT_CHATID = 0L;

  public static final Long DEFAULT_REDPACKETID = 0L;

  public static final Long DEFAULT_STARTTIME = 0L;

  public static final Long DEFAULT_TOTALTIME = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Boolean DEFAULT_ISSHOWCONTENT = false;

  public static final String DEFAULT_CONTENT = "";

  public static final Integer DEFAULT_REDPACKETTYPE = 0;

  public static final String DEFAULT_REDPACKETCONTENT = "";

  public static final Integer DEFAULT_TEMPLATEID = 0;

  public static final String DEFAULT_NEWCONTENT = "";

  public static final Boolean DEFAULT_SUPERPACKET = false;

  public static final Integer DEFAULT_AMOUNT = 0;

  /**
   * UINT64 writes the Long's 64 bits as an unsigned varint, so a negative Long still round-trips
   * but takes the full ten bytes on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long chatId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long redPacketId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long startTime;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long totalTime;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long timestamp;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isShowContent;

  /**
   * Optional fields such as this one may be null; encode then writes nothing for the tag, and
   * decode leaves it null when the tag is absent.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 8,
      adapter = "RM.Base.UserInfo#ADAPTER"
  )
  public final UserInfo userInfo;

  /**
   * INT32 is signed; a negative value is sign-extended and encoded as a ten-byte varint.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer redPacketType;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String redPacketContent;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer templateId;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String newContent;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean superPacket;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer amount;

  public GeneralRedPacket(Long chatId, Long redPacketId, Long startTime, Long totalTime,
      Long timestamp, Boolean isShowContent, String content, UserInfo userInfo,
      Integer redPacketType, String redPacketContent, Integer templateId, String newContent,
      Boolean superPacket, Integer amount) {
    // Convenience form for messages built in code; there are no unknown fields to carry, so it
    // passes an empty byte string.
    this(chatId, redPacketId, startTime, totalTime, timestamp, isShowContent, content, userInfo,
        redPacketType, redPacketContent, templateId, newContent, superPacket, amount, ByteString.EMPTY);
  }

  public GeneralRedPacket(Long chatId, Long redPacketId, Long startTime, Long totalTime,
      Long timestamp, Boolean isShowContent, String content, UserInfo userInfo,
      Integer redPacketType, String redPacketContent, Integer templateId, String newContent,
      Boolean superPacket, Integer amount, ByteString unknownFields) {
    // The unknown fields go to Message, which keeps them so encode can write them back out
    // unchanged.
    super(ADAPTER, unknownFields);
    this.chatId = chatId;
    this.redPacketId = redPacketId;
    this.startTime = startTime;
    this.totalTime = totalTime;
    this.timestamp = timestamp;
    this.isShowContent = isShowContent;
    this.content = content;
    this.userInfo = userInfo;
    this.redPacketType = redPacketType;
    this.redPacketContent = redPacketContent;
    this.templateId = templateId;
    this.newContent = newContent;
    this.superPacket = superPacket;
    this.amount = amount;
  }

  /**
   * Produces an editable copy: every field plus the unknown fields go into a fresh Builder, so
   * changing the builder never alters this message, whose fields are final.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chatId = chatId;
    builder.redPacketId = redPacketId;
    builder.startTime = startTime;
    builder.totalTime = totalTime;
    builder.timestamp = timestamp;
    builder.isShowContent = isShowContent;
    builder.content = content;
    builder.userInfo = userInfo;
    builder.redPacketType = redPacketType;
    builder.redPacketContent = redPacketContent;
    builder.templateId = templateId;
    builder.newContent = newContent;
    builder.superPacket = superPacket;
    builder.amount = amount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Same-instance shortcut; otherwise unknown fields must match first, then every field in tag
    // order.
    if (other == this) return true;
    if (!(other instanceof GeneralRedPacket)) return false;
    GeneralRedPacket o = (GeneralRedPacket) other;
    // Required fields call equals directly and so assume a non-null value; optional fields go
    // through Internal.equals, which also counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && chatId.equals(o.chatId)
        && redPacketId.equals(o.redPacketId)
        && startTime.equals(o.startTime)
        && totalTime.equals(o.totalTime)
        && timestamp.equals(o.timestamp)
        && isShowContent.equals(o.isShowContent)
        && Internal.equals(content, o.content)
        && Internal.equals(userInfo, o.userInfo)
        && redPacketType.equals(o.redPacketType)
        && Internal.equals(redPacketContent, o.redPacketContent)
        && Internal.equals(templateId, o.templateId)
        && Internal.equals(newContent, o.newContent)
        && Internal.equals(superPacket, o.superPacket)
        && Internal.equals(amount, o.amount);
  }

  @Override
  public int hashCode() {
    // Caches the result in the hashCode field inherited from Message, where 0 means not yet
    // computed; a hash that truly comes out as 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, so field order matters; for
      // example, a running 1 followed by a chatId hash of 5 gives 42.
      result = result * 37 + chatId.hashCode();
      result = result * 37 + redPacketId.hashCode();
      result = result * 37 + startTime.hashCode();
      result = result * 37 + totalTime.hashCode();
      result = result * 37 + timestamp.hashCode();
      result = result * 37 + isShowContent.hashCode();
      // A null optional field adds 0, which keeps it consistent with equals, where two nulls count
      // as equal.
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (userInfo != null ? userInfo.hashCode() : 0);
      result = result * 37 + redPacketType.hashCode();
      result = result * 37 + (redPacketContent != null ? redPacketContent.hashCode() : 0);
      result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
      result = result * 37 + (newContent != null ? newContent.hashCode() : 0);
      result = result * 37 + (superPacket != null ? superPacket.hashCode() : 0);
      result = result * 37 + (amount != null ? amount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every piece starts with ", "; at the end the first two characters are replaced by the class
    // prefix, so chatId 5 alone would print as GeneralRedPacket{chatId=5}.
    StringBuilder builder = new StringBuilder();
    builder.append(", chatId=").append(chatId);
    builder.append(", redPacketId=").append(redPacketId);
    builder.append(", startTime=").append(startTime);
    builder.append(", totalTime=").append(totalTime);
    builder.append(", timestamp=").append(timestamp);
    builder.append(", isShowContent=").append(isShowContent);
    // Optional fields appear only when set, while required ones always print, even as null.
    if (content != null) builder.append(", content=").append(content);
    if (userInfo != null) builder.append(", userInfo=").append(userInfo);
    builder.append(", redPacketType=").append(redPacketType);
    if (redPacketContent != null) builder.append(", redPacketContent=").append(redPacketContent);
    if (templateId != null) builder.append(", templateId=").append(templateId);
    if (newContent != null) builder.append(", newContent=").append(newContent);
    if (superPacket != null) builder.append(", superPacket=").append(superPacket);
    if (amount != null) builder.append(", amount=").append(amount);
    return builder.replace(0, 2, "GeneralRedPacket{").append('}').toString();
  }

  /**
   * Mutable staging area with public fields; setters return this for chaining, and nothing is
   * checked until build().
   */
  public static final class Builder extends Message.Builder<GeneralRedPacket, Builder> {
    public Long chatId;

    public Long redPacketId;

    public Long startTime;

    public Long totalTime;

    public Long timestamp;

    public Boolean isShowContent;

    public String content;

    public UserInfo userInfo;

    public Integer redPacketType;

    public String redPacketContent;

    public Integer templateId;

    public String newContent;

    public Boolean superPacket;

    public Integer amount;

    /**
     * Every field starts null, which is how build() and the adapter tell an unset field from one
     * holding zero or false.
     */
    public Builder() {
    }

    public Builder chatId(Long chatId) {
      this.chatId = chatId;
      return this;
    }

    public Builder redPacketId(Long redPacketId) {
      this.redPacketId = redPacketId;
      return this;
    }

    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    public Builder totalTime(Long totalTime) {
      this.totalTime = totalTime;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder isShowContent(Boolean isShowContent) {
      this.isShowContent = isShowContent;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder userInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
      return this;
    }

    public Builder redPacketType(Integer redPacketType) {
      this.redPacketType = redPacketType;
      return this;
    }

    public Builder redPacketContent(String redPacketContent) {
      this.redPacketContent = redPacketContent;
      return this;
    }

    public Builder templateId(Integer templateId) {
      this.templateId = templateId;
      return this;
    }

    public Builder newContent(String newContent) {
      this.newContent = newContent;
      return this;
    }

    public Builder superPacket(Boolean superPacket) {
      this.superPacket = superPacket;
      return this;
    }

    public Builder amount(Integer amount) {
      this.amount = amount;
      return this;
    }

    @Override
    public GeneralRedPacket build() {
      // All seven required fields are checked together, so the error can list every missing name
      // at once instead of only the first one.
      if (chatId == null
          || redPacketId == null
          || startTime == null
          || totalTime == null
          || timestamp == null
          || isShowContent == null
          || redPacketType == null) {
        // Internal.missingRequiredFields builds the exception, and its message names each null
        // field from the value–name pairs given here.
        throw Internal.missingRequiredFields(chatId, "chatId",
            redPacketId, "redPacketId",
            startTime, "startTime",
            totalTime, "totalTime",
            timestamp, "timestamp",
            isShowContent, "isShowContent",
            redPacketType, "redPacketType");
      }
      // Unknown fields collected by addUnknownField during decode, or copied in by newBuilder, are
      // attached here.
      return new GeneralRedPacket(chatId, redPacketId, startTime, totalTime, timestamp, isShowContent, content, userInfo, redPacketType, redPacketContent, templateId, newContent, superPacket, amount, super.buildUnknownFields());
    }
  }

  /**
   * Reads and writes the protobuf binary form; as a message type it is length-delimited when
   * nested inside another message.
   */
  private static final class ProtoAdapter_GeneralRedPacket extends ProtoAdapter<GeneralRedPacket> {
    ProtoAdapter_GeneralRedPacket() {
      super(FieldEncoding.LENGTH_DELIMITED, GeneralRedPacket.class);
    }

    @Override
    public int encodedSize(GeneralRedPacket value) {
      // Must add up to exactly the bytes encode writes, with the same tags and the same null
      // checks, plus the raw length of the retained unknown fields.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.chatId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.redPacketId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.startTime)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.totalTime)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.timestamp)
          + ProtoAdapter.BOOL.encodedSizeWithTag(6, value.isShowContent)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.content) : 0)
          + (value.userInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(8, value.userInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(9, value.redPacketType)
          + (value.redPacketContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.redPacketContent) : 0)
          + (value.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.templateId) : 0)
          + (value.newContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.newContent) : 0)
          + (value.superPacket != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, value.superPacket) : 0)
          + (value.amount != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.amount) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GeneralRedPacket value) throws IOException {
      // Required fields are written without a null check; tags go out in ascending order, and
      // optional ones come after a null test.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.chatId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.redPacketId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.startTime);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.totalTime);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.timestamp);
      ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.isShowContent);
      if (value.content != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.content);
      }
      if (value.userInfo != null) {
        // The nested message is written by its own adapter under tag 8.
        UserInfo.ADAPTER.encodeWithTag(writer, 8, value.userInfo);
      }
      ProtoAdapter.INT32.encodeWithTag(writer, 9, value.redPacketType);
      if (value.redPacketContent != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.redPacketContent);
      }
      if (value.templateId != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 11, value.templateId);
      }
      if (value.newContent != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 12, value.newContent);
      }
      if (value.superPacket != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.superPacket);
      }
      if (value.amount != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 14, value.amount);
      }
      // Unknown fields are written last, as the raw bytes they arrived in, so data from newer
      // senders survives a decode-then-encode cycle.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GeneralRedPacket decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage so the reader can check that
      // exactly this message's bytes were consumed.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; a tag that appears twice simply overwrites
      // the earlier value in the builder, including the nested userInfo.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.chatId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.redPacketId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.startTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.totalTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.isShowContent(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
          case 9: builder.redPacketType(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.redPacketContent(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.templateId(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.newContent(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.superPacket(ProtoAdapter.BOOL.decode(reader)); break;
          case 14: builder.amount(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any tag this class does not know is decoded with the raw adapter for its wire
            // encoding and kept as an unknown field instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Because decoding ends in build(), input that lacks any required tag makes decode throw
      // instead of returning a partial message.
      return builder.build();
    }

    @Override
    public GeneralRedPacket redact(GeneralRedPacket value) {
      // Starts from a full copy, so every field except the nested userInfo keeps its value.
      Builder builder = value.newBuilder();
      // The nested message is passed through its own adapter's redact when present; a null
      // userInfo stays null.
      if (builder.userInfo != null) builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
      // Unknown fields are dropped because their contents cannot be inspected, and build() then
      // re-checks the required fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
