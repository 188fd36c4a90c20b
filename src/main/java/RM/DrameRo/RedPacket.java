/*
 * Defines an immutable protobuf message with four required fields (chatId, userInfo, redPacketId,
 * content) and six optional ones, together with a mutable Builder and a Wire ProtoAdapter that
 * converts instances to and from the wire format. Instances come either from Builder.build(),
 * which rejects a missing required field, or from the adapter's decode, which fills a Builder tag
 * by tag and then calls build(). newBuilder copies an instance back into a Builder, and redact
 * uses that copy. Fields with tags the class does not know are kept as unknown fields and written
 * back out on encode.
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

public final class RedPacket extends Message<RedPacket, RedPacket.Builder> {
  /**
   * The single adapter shared by every instance; it is passed to the Message superclass in the
   * constructor and does all encoding, decoding and redaction.
   */
  public static final ProtoAdapter<RedPacket> ADAPTER = new ProtoAdapter_RedPacket();

  private static final long serialVersionUID = 0L;

  /**
   * Declared default values, one per field; the constructor, build and decode shown here leave an
   * absent optional field null rather than substituting these values.
   */
  public static final Long DEFAULT_CHATID = 0L;

  public static final Long DEFAULT_REDPACKETID = 0L;

  public static final String DEFAULT_CONTENT = "";

  public static final Boolean DEFAULT_ISSHOWCONTENT = false;

  public static final Integer DEFAULT_TEMPLATEID = 0;

  public static final Long DEFAULT_STARTTIME = 0L;

  public static final String DEFAULT_NEWCONTENT = "";

  public static final Boolean DEFAULT_SUPERPACKET = false;

  public static final Integer DEFAULT_AMOUNT = 0;

  /**
   * Required: build() throws if it is null, so equals, hashCode, toString and encode can use it
   * without a null check.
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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long redPacketId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String content;

  /**
   * This and the remaining fields are optional and may be null; every method below tests them for
   * null before using them.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isShowContent;

  /**
   * 红包样式
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer templateId;

  /**
   * 红包发布时间
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long startTime;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String newContent;

  /**
   * 是否为超级红包
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean superPacket;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer amount;

  /**
   * Convenience constructor for a message with no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public RedPacket(Long chatId, UserInfo userInfo, Long redPacketId, String content,
      Boolean isShowContent, Integer templateId, Long startTime, String newContent,
      Boolean superPacket, Integer amount) {
    this(chatId, userInfo, redPacketId, content, isShowContent, templateId, startTime, newContent, superPacket, amount, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given with no validation; only Builder.build() enforces the required
   * fields.
   */
  public RedPacket(Long chatId, UserInfo userInfo, Long redPacketId, String content,
      Boolean isShowContent, Integer templateId, Long startTime, String newContent,
      Boolean superPacket, Integer amount, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chatId = chatId;
    this.userInfo = userInfo;
    this.redPacketId = redPacketId;
    this.content = content;
    this.isShowContent = isShowContent;
    this.templateId = templateId;
    this.startTime = startTime;
    this.newContent = newContent;
    this.superPacket = superPacket;
    this.amount = amount;
  }

  /**
   * Copies every field and the unknown-field bytes into a fresh Builder, so build() on an
   * unchanged copy gives an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chatId = chatId;
    builder.userInfo = userInfo;
    builder.redPacketId = redPacketId;
    builder.content = content;
    builder.isShowContent = isShowContent;
    builder.templateId = templateId;
    builder.startTime = startTime;
    builder.newContent = newContent;
    builder.superPacket = superPacket;
    builder.amount = amount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Required fields are compared with equals directly, relying on build() having rejected nulls;
   * optional fields go through Internal.equals, which treats two nulls as equal. Unknown fields
   * take part, so two messages that differ only in unknown bytes are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RedPacket)) return false;
    RedPacket o = (RedPacket) other;
    return unknownFields().equals(o.unknownFields())
        && chatId.equals(o.chatId)
        && userInfo.equals(o.userInfo)
        && redPacketId.equals(o.redPacketId)
        && content.equals(o.content)
        && Internal.equals(isShowContent, o.isShowContent)
        && Internal.equals(templateId, o.templateId)
        && Internal.equals(startTime, o.startTime)
        && Internal.equals(newContent, o.newContent)
        && Internal.equals(superPacket, o.superPacket)
        && Internal.equals(amount, o.amount);
  }

  /**
   * Computed once and cached in the inherited hashCode field; 0 means "not yet computed", so a
   * message whose hash really is 0 is recomputed on each call. Null optional fields contribute 0
   * to the running result*37 sum.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + chatId.hashCode();
      result = result * 37 + userInfo.hashCode();
      result = result * 37 + redPacketId.hashCode();
      result = result * 37 + content.hashCode();
      result = result * 37 + (isShowContent != null ? isShowContent.hashCode() : 0);
      result = result * 37 + (templateId != null ? templateId.hashCode() : 0);
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (newContent != null ? newContent.hashCode() : 0);
      result = result * 37 + (superPacket != null ? superPacket.hashCode() : 0);
      result = result * 37 + (amount != null ? amount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each part is written with a leading ", ", and the replace at the end swaps the first two
   * characters for the class name. For example ", chatId=5, userInfo=…" becomes
   * "RedPacket{chatId=5, userInfo=…}"; this works because chatId is always appended first. Null
   * optional fields are left out.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", chatId=").append(chatId);
    builder.append(", userInfo=").append(userInfo);
    builder.append(", redPacketId=").append(redPacketId);
    builder.append(", content=").append(content);
    if (isShowContent != null) builder.append(", isShowContent=").append(isShowContent);
    if (templateId != null) builder.append(", templateId=").append(templateId);
    if (startTime != null) builder.append(", startTime=").append(startTime);
    if (newContent != null) builder.append(", newContent=").append(newContent);
    if (superPacket != null) builder.append(", superPacket=").append(superPacket);
    if (amount != null) builder.append(", amount=").append(amount);
    return builder.replace(0, 2, "RedPacket{").append('}').toString();
  }

  /**
   * Mutable and unchecked until build(); setters return the builder so calls can be chained, and
   * any field can be set to null.
   */
  public static final class Builder extends Message.Builder<RedPacket, Builder> {
    public Long chatId;

    public UserInfo userInfo;

    public Long redPacketId;

    public String content;

    public Boolean isShowContent;

    public Integer templateId;

    public Long startTime;

    public String newContent;

    public Boolean superPacket;

    public Integer amount;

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

    public Builder redPacketId(Long redPacketId) {
      this.redPacketId = redPacketId;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder isShowContent(Boolean isShowContent) {
      this.isShowContent = isShowContent;
      return this;
    }

    public Builder templateId(Integer templateId) {
      this.templateId = templateId;
      return this;
    }

    public Builder startTime(Long startTime) {
      this.startTime = startTime;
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

    /**
     * Any of the four required fields being null makes Internal.missingRequiredFields produce an
     * exception naming the missing ones, which is thrown here; otherwise the unknown fields
     * collected so far go into the new message.
     */
    @Override
    public RedPacket build() {
      if (chatId == null
          || userInfo == null
          || redPacketId == null
          || content == null) {
        throw Internal.missingRequiredFields(chatId, "chatId",
            userInfo, "userInfo",
            redPacketId, "redPacketId",
            content, "content");
      }
      return new RedPacket(chatId, userInfo, redPacketId, content, isShowContent, templateId, startTime, newContent, superPacket, amount, buildUnknownFields());
    }
  }

  /**
   * Encodes the message as a length-delimited field when it is nested inside another message.
   */
  private static final class ProtoAdapter_RedPacket extends ProtoAdapter<RedPacket> {
    ProtoAdapter_RedPacket() {
      super(FieldEncoding.LENGTH_DELIMITED, RedPacket.class);
    }

    @Override
    public int encodedSize(RedPacket value) {
      // Must add up exactly what encode writes, since a writer sizes the length prefix from this.
      // Each term counts the tag key plus the value; for instance a chatId of 300 on tag 1 takes
      // one key byte and two varint bytes, 3 in all. Null optional fields add 0.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.chatId)
          + UserInfo.ADAPTER.encodedSizeWithTag(2, value.userInfo)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.redPacketId)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.content)
          + (value.isShowContent != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isShowContent) : 0)
          + (value.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.templateId) : 0)
          + (value.startTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.startTime) : 0)
          + (value.newContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.newContent) : 0)
          + (value.superPacket != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.superPacket) : 0)
          + (value.amount != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.amount) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RedPacket value) throws IOException {
      // Fields are written in tag order 1 to 10, with required ones unconditionally and optional
      // ones only when non-null, mirroring encodedSize.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.chatId);
      UserInfo.ADAPTER.encodeWithTag(writer, 2, value.userInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.redPacketId);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
      if (value.isShowContent != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isShowContent);
      if (value.templateId != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.templateId);
      if (value.startTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.startTime);
      if (value.newContent != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.newContent);
      if (value.superPacket != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.superPacket);
      if (value.amount != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.amount);
      // Unknown fields are appended raw after the known ones, so fields with tags this class does
      // not recognise survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RedPacket decode(ProtoReader reader) throws IOException {
      // Reads fields in whatever order they arrive; if a tag repeats, the later value overwrites
      // the earlier one in the builder.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are exhausted.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.chatId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
          case 3: builder.redPacketId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.isShowContent(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.templateId(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.startTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.newContent(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.superPacket(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.amount(ProtoAdapter.INT32.decode(reader)); break;
          // An unrecognised tag is decoded with the raw adapter for its wire type and stored as an
          // unknown field instead of being dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if the input lacked any required field, so a decoded message always has all four.
      return builder.build();
    }

    @Override
    public RedPacket redact(RedPacket value) {
      // Builds a copy in which userInfo is replaced by UserInfo's own redacted form and unknown
      // fields are dropped; all other fields are copied unchanged.
      Builder builder = value.newBuilder();
      builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
