/*
 * Wire protobuf message that carries an optional picture message (tag 1) and an optional text
 * message (tag 2), both nested messages, plus any unknown fields read from the wire. Instances are
 * immutable, and changes go through Builder: newBuilder() copies the fields out, and build() makes
 * a new message. The private adapter does the wire work: decode fills a Builder tag by tag, encode
 * writes present fields in tag order and then the unknown bytes, and redact rebuilds the message
 * with redacted children. Neither field is required, so either, both or none may be null.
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

public final class KeyMsgBody extends Message<KeyMsgBody, KeyMsgBody.Builder> {
  public static final ProtoAdapter<KeyMsgBody> ADAPTER = new ProtoAdapter_KeyMsgBody();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Key.PicMessage#ADAPTER"
  )
  public final PicMessage picMsg;

  @WireField(
      tag = 2,
      adapter = "IM.Key.TextMessage#ADAPTER"
  )
  public final TextMessage textMsg;

  public KeyMsgBody(PicMessage picMsg, TextMessage textMsg) {
    this(picMsg, textMsg, ByteString.EMPTY);
  }

  /**
   * Unknown fields are kept as raw encoded bytes, so tags other than 1 and 2 survive a
   * decode-then-encode round trip.
   */
  public KeyMsgBody(PicMessage picMsg, TextMessage textMsg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.picMsg = picMsg;
    this.textMsg = textMsg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.picMsg = picMsg;
    builder.textMsg = textMsg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KeyMsgBody)) return false;
    KeyMsgBody o = (KeyMsgBody) other;
    // Internal.equals treats two nulls as equal, so two messages lacking the same field still
    // match; unknown field bytes must match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(picMsg, o.picMsg)
        && Internal.equals(textMsg, o.textMsg);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and a computed value of 0 looks like
    // not-yet-computed, so it is recomputed on each call. Example: unknown-field hash 1, picMsg
    // hash 2 and textMsg null give (1*37+2)*37+0 = 1443.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (picMsg != null ? picMsg.hashCode() : 0);
      result = result * 37 + (textMsg != null ? textMsg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is prefixed with ", ", and replace(0, 2, ...) swaps the first prefix for
    // the class name. With both fields null the buffer is empty, replace clamps its end to 0, and
    // the result is KeyMsgBody{}.
    StringBuilder builder = new StringBuilder();
    if (picMsg != null) builder.append(", picMsg=").append(picMsg);
    if (textMsg != null) builder.append(", textMsg=").append(textMsg);
    return builder.replace(0, 2, "KeyMsgBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<KeyMsgBody, Builder> {
    public PicMessage picMsg;

    public TextMessage textMsg;

    public Builder() {
    }

    public Builder picMsg(PicMessage picMsg) {
      this.picMsg = picMsg;
      return this;
    }

    public Builder textMsg(TextMessage textMsg) {
      this.textMsg = textMsg;
      return this;
    }

    @Override
    public KeyMsgBody build() {
      // buildUnknownFields() turns the fields added through addUnknownField(s) into the bytes
      // stored on the message.
      return new KeyMsgBody(picMsg, textMsg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_KeyMsgBody extends ProtoAdapter<KeyMsgBody> {
    ProtoAdapter_KeyMsgBody() {
      super(FieldEncoding.LENGTH_DELIMITED, KeyMsgBody.class);
    }

    @Override
    public int encodedSize(KeyMsgBody value) {
      // Must agree with encode byte for byte, since Wire uses this size as the length prefix when
      // the message is nested; absent fields add nothing.
      return (value.picMsg != null ? PicMessage.ADAPTER.encodedSizeWithTag(1, value.picMsg) : 0)
          + (value.textMsg != null ? TextMessage.ADAPTER.encodedSizeWithTag(2, value.textMsg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, KeyMsgBody value) throws IOException {
      if (value.picMsg != null) PicMessage.ADAPTER.encodeWithTag(writer, 1, value.picMsg);
      if (value.textMsg != null) TextMessage.ADAPTER.encodeWithTag(writer, 2, value.textMsg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public KeyMsgBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 once the bytes between beginMessage and endMessage are used up. A tag
      // seen twice replaces the earlier value, because the builder setters overwrite.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.picMsg(PicMessage.ADAPTER.decode(reader)); break;
          case 2: builder.textMsg(TextMessage.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept as an
            // unknown field instead of being dropped.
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
    public KeyMsgBody redact(KeyMsgBody value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters, and unknown fields are cleared
      // because their content cannot be inspected.
      if (builder.picMsg != null) builder.picMsg = PicMessage.ADAPTER.redact(builder.picMsg);
      if (builder.textMsg != null) builder.textMsg = TextMessage.ADAPTER.redact(builder.textMsg);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
