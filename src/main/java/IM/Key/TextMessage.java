/*
 * Wire protobuf message holding one required string, msgContent (tag 1), plus any unknown fields
 * read from the wire. Builder.build() rejects a null msgContent, and decode always finishes
 * through build(), so a payload without tag 1 fails to decode. The adapter writes msgContent first
 * and then the preserved unknown bytes, and redact only strips those unknown bytes.
 */
package IM.Key;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class TextMessage extends Message<TextMessage, TextMessage.Builder> {
  public static final ProtoAdapter<TextMessage> ADAPTER = new ProtoAdapter_TextMessage();

  private static final long serialVersionUID = 0L;

  /**
   * Schema default for msgContent; build() and decode do not substitute it, so a missing value
   * still fails in build().
   */
  public static final String DEFAULT_MSGCONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String msgContent;

  public TextMessage(String msgContent) {
    this(msgContent, ByteString.EMPTY);
  }

  /**
   * Does not check msgContent for null; equals, hashCode and toString assume it is set, which
   * build() ensures.
   */
  public TextMessage(String msgContent, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msgContent = msgContent;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msgContent = msgContent;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TextMessage)) return false;
    TextMessage o = (TextMessage) other;
    return unknownFields().equals(o.unknownFields())
        && msgContent.equals(o.msgContent);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, and a result of 0 is recomputed each call. Example:
    // unknown-field hash 2 and msgContent hash 5 give 2*37+5 = 79.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + msgContent.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is then replaced by the class name, giving TextMessage{msgContent=...}.
    builder.append(", msgContent=").append(msgContent);
    return builder.replace(0, 2, "TextMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TextMessage, Builder> {
    public String msgContent;

    public Builder() {
    }

    public Builder msgContent(String msgContent) {
      this.msgContent = msgContent;
      return this;
    }

    @Override
    public TextMessage build() {
      if (msgContent == null) {
        // The call returns the exception, naming msgContent as missing, for this line to throw.
        throw Internal.missingRequiredFields(msgContent, "msgContent");
      }
      return new TextMessage(msgContent, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TextMessage extends ProtoAdapter<TextMessage> {
    ProtoAdapter_TextMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, TextMessage.class);
    }

    @Override
    public int encodedSize(TextMessage value) {
      // Counts the tag, length prefix and UTF-8 bytes of msgContent, matching encode, which always
      // writes tag 1 before the unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.msgContent)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TextMessage value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msgContent);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TextMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag() returns -1; a repeated tag 1 keeps the last value, and other tags
      // become unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.msgContent(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws when no tag 1 was read.
      return builder.build();
    }

    @Override
    public TextMessage redact(TextMessage value) {
      // No field is marked redacted, so only the unknown fields are cleared before rebuilding.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
