/*
 * Defines the wire message for claiming a red packet, using the Wire protobuf runtime. It has
 * three required fields, a chat ID, the user's info and the packet ID. It also has three optional
 * fields for exclusive packets. Values are assembled through Builder, whose build() rejects a
 * missing required field. ProtoAdapter_GetRedPacket turns the message to and from protobuf bytes:
 * decode fills a Builder tag by tag, while encode and encodedSize walk the same fields in tag
 * order. Unrecognised tags are carried as unknown fields so they survive a decode and re-encode.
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

//领取红包
public final class GetRedPacket extends Message<GetRedPacket, GetRedPacket.Builder> {
  /**
   * Single codec instance for this type; it is passed to the base class at construction and used
   * for serialisation and redaction.
   */
  public static final ProtoAdapter<GetRedPacket> ADAPTER = new ProtoAdapter_GetRedPacket();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_CHATID = 0L;

  public static final String DEFAULT_CONTENT = "";

  public static final Integer DEFAULT_TYPE = 0;

  public static final String DEFAULT_NEWCONTENT = "";

  //群ID 或 好友ID
  @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#UINT64",
          label = WireField.Label.REQUIRED
  )
  public final Long chatId;

  //用户信息
  @WireField(
          tag = 2,
          adapter = "RM.Base.UserInfo#ADAPTER",
          label = WireField.Label.REQUIRED
  )
  public final UserInfo userInfo;

  //红包ID
  @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          label = WireField.Label.REQUIRED
  )
  public final String content;

  //专属红包 , 给谁的用户信息
  @WireField(
          tag = 4,
          adapter = "RM.Base.UserInfo#ADAPTER"
  )
  public final UserInfo atUserInfo;

  //新的红包ID,专属红包用
  @WireField(
          tag = 5,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String newContent;

  //红包类型 ,  专属红包用
  @WireField(
          tag = 6,
          adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  /**
   * Builds a message with no unknown fields; it is equivalent to passing ByteString.EMPTY.
   */
  public GetRedPacket(Long chatId, UserInfo userInfo, String content, UserInfo atUserInfo, String newContent, Integer type) {
    this(chatId, userInfo, content, atUserInfo, newContent, type, ByteString.EMPTY);
  }

  /**
   * Performs no null checks, so required-field validation happens only in Builder.build().
   */
  public GetRedPacket(Long chatId, UserInfo userInfo, String content, UserInfo atUserInfo, String newContent, Integer type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chatId = chatId;
    this.userInfo = userInfo;
    this.content = content;
    this.atUserInfo = atUserInfo;
    this.newContent = newContent;
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown fields, so calling build() on the result yields a
    // message equal to this one.
    Builder builder = new Builder();
    builder.chatId = chatId;
    builder.userInfo = userInfo;
    builder.content = content;
    builder.atUserInfo = atUserInfo;
    builder.newContent = newContent;
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRedPacket)) return false;
    GetRedPacket o = (GetRedPacket) other;
    // Required fields are compared with equals() directly. Optional ones go through
    // Internal.equals, so two null values count as equal. Unknown fields also take part, so two
    // messages differing only in an unrecognised tag are not equal.
    return unknownFields().equals(o.unknownFields())
            && chatId.equals(o.chatId)
            && userInfo.equals(o.userInfo)
            && content.equals(o.content)
            && Internal.equals(atUserInfo, o.atUserInfo)
            && Internal.equals(newContent, o.newContent)
            && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field. Zero means not yet computed, so a hash that
    // happens to be 0 is recomputed on every call. Absent optional fields contribute 0 before the
    // next multiply by 37.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + chatId.hashCode();
      result = result * 37 + userInfo.hashCode();
      result = result * 37 + content.hashCode();
      result = result * 37 + (atUserInfo != null ? atUserInfo.hashCode() : 0);
      result = result * 37 + (newContent != null ? newContent.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " and the first two characters are swapped for the prefix at the
    // end. For example, ", chatId=5, userInfo=…" becomes "GetRedPacket{chatId=5, userInfo=…}".
    // Optional fields are shown only when set.
    builder.append(", chatId=").append(chatId);
    builder.append(", userInfo=").append(userInfo);
    builder.append(", content=").append(content);
    if (atUserInfo != null) builder.append(", atUserInfo=").append(atUserInfo);
    if (newContent != null) builder.append(", newContent=").append(newContent);
    if (type != null) builder.append(", type=").append(type);
    return builder.replace(0, 2, "GetRedPacket{").append('}').toString();
  }

  /**
   * Mutable, unchecked staging area; fields may be set in any order and only build() validates
   * them.
   */
  public static final class Builder extends Message.Builder<GetRedPacket, Builder> {
    public Long chatId;

    public UserInfo userInfo;

    public String content;

    public UserInfo atUserInfo;

    public String newContent;

    public Integer type;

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

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder atUserInfo(UserInfo atUserInfo) {
      this.atUserInfo = atUserInfo;
      return this;
    }

    public Builder newContent(String newContent) {
      this.newContent = newContent;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    @Override
    public GetRedPacket build() {
      // If any of the three required fields is unset, this throws, naming the missing ones. This
      // applies to decoding as well, so a payload lacking tag 1, 2 or 3 fails to parse.
      if (chatId == null
              || userInfo == null
              || content == null) {
        throw Internal.missingRequiredFields(chatId, "chatId",
                userInfo, "userInfo",
                content, "content");
      }
      return new GetRedPacket(chatId, userInfo, content, atUserInfo, newContent, type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetRedPacket extends ProtoAdapter<GetRedPacket> {
    ProtoAdapter_GetRedPacket() {
      // The message is carried as length-delimited bytes when nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, GetRedPacket.class);
    }

    @Override
    public GetRedPacket decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until the end of this message. A repeated tag simply overwrites the earlier
      // value through the setter, so the last occurrence wins, including for the nested UserInfo.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // UINT64 values are held in a signed Long, so IDs above Long.MAX_VALUE show up as
          // negative numbers.
          case 1: builder.chatId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.userInfo(UserInfo.ADAPTER.decode(reader)); break;
          case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.atUserInfo(UserInfo.ADAPTER.decode(reader)); break;
          case 5: builder.newContent(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are decoded with the raw adapter for their wire encoding and stored
            // with the builder, to be written back unchanged by encode.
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
    public void encode(ProtoWriter writer, GetRedPacket value) throws IOException {
      // Required fields are written unconditionally; optional ones are skipped when null, so an
      // unset field is absent from the output rather than written as a default.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.chatId);
      UserInfo.ADAPTER.encodeWithTag(writer, 2, value.userInfo);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      if (value.atUserInfo != null) {
        UserInfo.ADAPTER.encodeWithTag(writer, 4, value.atUserInfo);
      }
      if (value.newContent != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.newContent);
      }
      if (value.type != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.type);
      }
      // Preserved unknown fields are appended after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GetRedPacket value) {
      // Must mirror encode exactly, with the same fields and the same null checks. A mismatch
      // would make the length prefix of an enclosing message disagree with the bytes actually
      // written.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.chatId)
              + UserInfo.ADAPTER.encodedSizeWithTag(2, value.userInfo)
              + ProtoAdapter.STRING.encodedSizeWithTag(3, value.content)
              + (value.atUserInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(4, value.atUserInfo) : 0)
              + (value.newContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.newContent) : 0)
              + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.type) : 0)
              + value.unknownFields().size();
    }

    @Override
    public GetRedPacket redact(GetRedPacket value) {
      // Produces a copy with both nested UserInfo values redacted by their own adapter and unknown
      // fields dropped. The scalar fields are kept as they are.
      Builder builder = value.newBuilder();
      builder.userInfo = UserInfo.ADAPTER.redact(builder.userInfo);
      if (builder.atUserInfo != null) builder.atUserInfo = UserInfo.ADAPTER.redact(builder.atUserInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
