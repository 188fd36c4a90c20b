/*
 * Wire protobuf message with two required fields, a 32-bit type and a raw byte payload, plus
 * preserved unknown fields. build() refuses to create an instance unless both are set. Because
 * decode ends in build(), bytes missing either tag fail to parse. The adapter writes type, then
 * content, then unknown bytes, and decode matches tags in any order.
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

public final class CustomMsg extends Message<CustomMsg, CustomMsg.Builder> {
  public static final ProtoAdapter<CustomMsg> ADAPTER = new ProtoAdapter_CustomMsg();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_TYPE = 0;

  public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;

  /**
   * 自定义类型
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer type;

  /**
   * 自定义内容
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REQUIRED
  )
  public final ByteString content;

  public CustomMsg(Integer type, ByteString content) {
    this(type, content, ByteString.EMPTY);
  }

  public CustomMsg(Integer type, ByteString content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CustomMsg)) return false;
    CustomMsg o = (CustomMsg) other;
    // Both known fields are compared with equals directly, relying on build() to keep them
    // non-null.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && content.equals(o.content);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + content.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", type=").append(type);
    // content prints in ByteString's own toString format, not as decoded text.
    builder.append(", content=").append(content);
    return builder.replace(0, 2, "CustomMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CustomMsg, Builder> {
    public Integer type;

    public ByteString content;

    public Builder() {
    }

    /**
     * 自定义类型
     */
    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    /**
     * 自定义内容
     */
    public Builder content(ByteString content) {
      this.content = content;
      return this;
    }

    @Override
    public CustomMsg build() {
      if (type == null
          || content == null) {
        // missingRequiredFields takes value and name pairs and reports only the names whose value
        // is null; for example, type set with content null reports content alone.
        throw Internal.missingRequiredFields(type, "type",
            content, "content");
      }
      return new CustomMsg(type, content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CustomMsg extends ProtoAdapter<CustomMsg> {
    ProtoAdapter_CustomMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, CustomMsg.class);
    }

    @Override
    public int encodedSize(CustomMsg value) {
      // Both fields are always counted since both are required. For example, type 1 with a 3-byte
      // content gives (1 + 1) + (1 + 1 + 3) = 7 bytes, plus any unknown bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CustomMsg value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CustomMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          // A zero-length payload still decodes to a non-null empty ByteString, so it sets the
          // field and passes the required check.
          case 2: builder.content(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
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
    public CustomMsg redact(CustomMsg value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      // build() reruns the required check, which passes because the source message already had
      // both fields.
      return builder.build();
    }
  }
}
