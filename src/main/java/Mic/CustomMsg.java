/*
 * Holds an immutable message of two required fields, an int32 type and a string content, and
 * converts it to and from the protocol buffer wire format. Instances come from the Builder, whose
 * build() rejects a missing field, or from ADAPTER.decode, which fills a Builder tag by tag and
 * ends with the same build() call. ADAPTER.encode writes tag 1, then tag 2, then any unknown
 * fields kept from decoding, so those fields survive a decode and re-encode round trip.
 */
package Mic;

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
  /**
   * Single shared codec for this type; the superclass constructor receives it so the message can
   * encode itself.
   */
  public static final ProtoAdapter<CustomMsg> ADAPTER = new ProtoAdapter_CustomMsg();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_TYPE = 0;

  public static final String DEFAULT_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String content;

  public CustomMsg(Integer type, String content) {
    this(type, content, ByteString.EMPTY);
  }

  public CustomMsg(Integer type, String content, ByteString unknownFields) {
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
    // Compares type and content with plain equals, so both must be non-null, which build()
    // guarantees; unknown fields also count toward equality.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && content.equals(o.content);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really comes out as 0 is recomputed on each call.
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
    builder.append(", content=").append(content);
    // Every part starts with ", ", so replacing the first two characters turns ", type=3,
    // content=hi" into "CustomMsg{type=3, content=hi}".
    return builder.replace(0, 2, "CustomMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CustomMsg, Builder> {
    public Integer type;

    public String content;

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

    @Override
    public CustomMsg build() {
      if (type == null
          || content == null) {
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
      // Must count exactly the bytes encode writes: for type 5 and content "hi" that is 2 bytes
      // for tag 1 plus 4 for tag 2 (key, length and two characters), 6 in all, plus any unknown
      // bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CustomMsg value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CustomMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag overwrites the earlier
      // value, and unknown tags are stored raw so encode can write them back.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if type or content never appeared in the input.
      return builder.build();
    }

    @Override
    public CustomMsg redact(CustomMsg value) {
      Builder builder = value.newBuilder();
      // Keeps both known fields and drops only the unknown ones.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
