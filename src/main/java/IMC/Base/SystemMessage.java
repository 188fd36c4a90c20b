/*
 * Defines an immutable protobuf message with required int32 fields type (tag 1) and subType (tag
 * 2) and optional fields token (int64, tag 3) and attachment (string, tag 4), using the Wire
 * runtime. Instances are made through Builder, whose build() rejects a missing type or subType.
 * The nested adapter sizes, writes and reads the bytes. Decoding fills a Builder tag by tag and
 * keeps unrecognised tags as unknown fields, which encoding appends after the known fields, so
 * they survive a decode/encode round trip.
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

public final class SystemMessage extends Message<SystemMessage, SystemMessage.Builder> {
  public static final ProtoAdapter<SystemMessage> ADAPTER = new ProtoAdapter_SystemMessage();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by the builder or decoder, so an absent optional field stays
   * null rather than taking these values.
   */
  public static final Integer DEFAULT_TYPE = 0;

  public static final Integer DEFAULT_SUBTYPE = 0;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final String DEFAULT_ATTACHMENT = "";

  /**
   * 消息类型
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer type;

  /**
   * 消息子类型
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer subType;

  /**
   * 令牌
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long token;

  /**
   * 消息携带的数据
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String attachment;

  public SystemMessage(Integer type, Integer subType, Long token, String attachment) {
    this(type, subType, token, attachment, ByteString.EMPTY);
  }

  /**
   * Stores the values as given, without the required-field check of Builder.build(); equals and
   * hashCode dereference type and subType, so both must be non-null here.
   */
  public SystemMessage(Integer type, Integer subType, Long token, String attachment,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.subType = subType;
    this.token = token;
    this.attachment = attachment;
  }

  /**
   * Copies every field and the unknown-field bytes into a fresh Builder, so edits to the builder
   * never change this instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.subType = subType;
    builder.token = token;
    builder.attachment = attachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SystemMessage)) return false;
    SystemMessage o = (SystemMessage) other;
    // type and subType are compared directly because build() guarantees they are set; the optional
    // fields use a null-tolerant comparison, and the unknown-field bytes must match too.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && subType.equals(o.subType)
        && Internal.equals(token, o.token)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field with 0 meaning not yet computed, so a
    // message whose hash happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + subType.hashCode();
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", type=").append(type);
    builder.append(", subType=").append(subType);
    if (token != null) builder.append(", token=").append(token);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // Every part starts with ", ", so replacing the first two characters with the prefix turns ",
    // type=1, subType=2" into "SystemMessage{type=1, subType=2}".
    return builder.replace(0, 2, "SystemMessage{").append('}').toString();
  }

  private static final class ProtoAdapter_SystemMessage extends ProtoAdapter<SystemMessage> {
    ProtoAdapter_SystemMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, SystemMessage.class);
    }

    @Override
    public int encodedSize(SystemMessage value) {
      // Must count exactly the bytes encode() writes, with the same null checks, because a nested
      // message's length prefix is taken from this size.
      int size = 0;
      size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.type);
      size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.subType);
      size += value.token != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.token) : 0;
      size += value.attachment != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.attachment) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SystemMessage value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.subType);
      if (value.token != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.token);
      if (value.attachment != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.attachment);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SystemMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value from beginMessage marks this message's end and must be passed to endMessage
      // after the loop; a tag seen twice keeps its last value because each setter overwrites.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.subType(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.token(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.attachment(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, so
            // encode() can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 or 2 never appeared in the input.
      return builder.build();
    }

    @Override
    public SystemMessage redact(SystemMessage value) {
      // Only unknown fields are dropped; every declared field is kept as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SystemMessage, Builder> {
    public Integer type;

    public Integer subType;

    public Long token;

    public String attachment;

    public Builder() {
    }

    /**
     * 消息类型
     */
    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    /**
     * 消息子类型
     */
    public Builder subType(Integer subType) {
      this.subType = subType;
      return this;
    }

    /**
     * 令牌
     */
    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    /**
     * 消息携带的数据
     */
    public Builder attachment(String attachment) {
      this.attachment = attachment;
      return this;
    }

    @Override
    public SystemMessage build() {
      if (type == null
          || subType == null) {
        throw Internal.missingRequiredFields(type, "type",
            subType, "subType");
      }
      return new SystemMessage(type, subType, token, attachment, super.buildUnknownFields());
    }
  }
}
