/*
 * Immutable protobuf message for a chat request, encoded and decoded through the Wire library. It
 * has two required fields, type under tag 1 and content under tag 2, and three optional ones,
 * extend, uniqueId and groupType, under tags 3 to 5. The Builder gathers values, and build()
 * rejects a missing type or content. The nested adapter decodes bytes into the Builder, keeps
 * unrecognized tags as unknown fields, and writes fields in ascending tag order followed by those
 * unknown bytes.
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

/**
 * 聊天请求体协议。
 */
public final class ChatMsgReq extends Message<ChatMsgReq, ChatMsgReq.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared codec for this type, handed to the superclass by every constructor and used by callers
   * to encode and decode.
   */
  public static final ProtoAdapter<ChatMsgReq> ADAPTER = new ProtoAdapter_ChatMsgReq();

  /**
   * Schema defaults; decode leaves absent optional fields null instead of applying these values.
   */
  public static final String DEFAULT_EXTEND = "";
  public static final String DEFAULT_CONTENT = "";
  public static final Integer DEFAULT_TYPE = 0;
  public static final Long DEFAULT_UNIQUEID = 0L;
  public static final Integer DEFAULT_GROUPTYPE = 0;

  /**
   * 请求指令
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer type;

  /**
   * 聊天消息内容
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String content;

  /**
   * 消息扩展字段
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extend;

  /**
   * 发送方唯一的消息 ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 群组类别
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer groupType;

  /**
   * Does not run the Builder's check, so type and content must be non-null here, because equals
   * and hashCode dereference them directly.
   */
  public ChatMsgReq(Integer type, String content, String extend, Long uniqueId, Integer groupType) {
    this(type, content, extend, uniqueId, groupType, ByteString.EMPTY);
  }

  public ChatMsgReq(Integer type, String content, String extend, Long uniqueId, Integer groupType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.content = content;
    this.extend = extend;
    this.uniqueId = uniqueId;
    this.groupType = groupType;
  }

  @Override
  public Builder newBuilder() {
    // Copies all five fields and the unknown fields, so rebuilding after a change keeps tags this
    // class does not recognize.
    Builder builder = new Builder();
    builder.type = type;
    builder.content = content;
    builder.extend = extend;
    builder.uniqueId = uniqueId;
    builder.groupType = groupType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChatMsgReq)) return false;
    ChatMsgReq o = (ChatMsgReq) other;
    // type and content are compared directly and must be non-null; the optional fields use
    // Internal.equals, which tolerates nulls.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && content.equals(o.content)
        && Internal.equals(extend, o.extend)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(groupType, o.groupType);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means unset. Each field is
    // folded in as result*37 plus its hash, with null optionals adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + content.hashCode();
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (groupType != null ? groupType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // First builds text such as ", type=1, content=hi", then replaces the leading comma-space to
    // give "ChatMsgReq{type=1, content=hi}"; optional fields appear only when non-null.
    StringBuilder builder = new StringBuilder();
    builder.append(", type=").append(type);
    builder.append(", content=").append(content);
    if (extend != null) builder.append(", extend=").append(extend);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (groupType != null) builder.append(", groupType=").append(groupType);
    return builder.replace(0, 2, "ChatMsgReq{").append('}').toString();
  }

  /**
   * Mutable holder with chaining setters and public fields; nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<ChatMsgReq, Builder> {
    public Integer type;

    public String content;

    public String extend;

    public Long uniqueId;

    public Integer groupType;

    public Builder() {
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder extend(String extend) {
      this.extend = extend;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder groupType(Integer groupType) {
      this.groupType = groupType;
      return this;
    }

    @Override
    public ChatMsgReq build() {
      // Both required fields are checked together so the exception names every missing one.
      if (type == null
          || content == null) {
        throw Internal.missingRequiredFields(type, "type",
            content, "content");
      }
      return new ChatMsgReq(type, content, extend, uniqueId, groupType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChatMsgReq extends ProtoAdapter<ChatMsgReq> {
    ProtoAdapter_ChatMsgReq() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatMsgReq.class);
    }

    @Override
    public ChatMsgReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Reads tags until nextTag returns -1, and the token must be passed back to endMessage. A
      // repeated tag overwrites the earlier value, so the last one wins.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.groupType(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are decoded according to their wire type and stored, so re-encoding
            // keeps them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws through build() when tag 1 or tag 2 was absent from the input.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, ChatMsgReq value) throws IOException {
      // Required fields are always written, optional ones only when non-null, and the unknown
      // bytes are appended last.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      if (value.extend != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend);
      }
      if (value.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      }
      if (value.groupType != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.groupType);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ChatMsgReq value) {
      // Must equal the byte count that encode produces, using the same null checks, because it
      // serves as the length prefix when this message is nested.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
          + (value.groupType != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.groupType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public ChatMsgReq redact(ChatMsgReq value) {
      // No field is marked redacted, so redaction only drops the unknown fields and keeps all five
      // values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
