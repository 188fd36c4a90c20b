/*
 * Holds a heartbeat message with two optional fields, an echo flag and an unsigned 64-bit token,
 * and converts it to and from the protobuf wire format. The ADAPTER codec does the encoding and
 * decoding, and the Builder collects fields for both callers and the decoder. Unknown tags read
 * during decoding are kept as raw fields. They are written back after the known fields, so the
 * message re-encodes without losing data.
 */
package IM.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class IMHeartbeat extends Message<IMHeartbeat, IMHeartbeat.Builder> {
  /**
   * This single shared codec is passed to every instance through the super constructor, and the
   * nested adapter class below implements it.
   */
  public static final ProtoAdapter<IMHeartbeat> ADAPTER = new ProtoAdapter_IMHeartbeat();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode put these defaults in place, so a field missing from the
   * input stays null on the message.
   */
  public static final Boolean DEFAULT_ISECHO = false;

  public static final Long DEFAULT_TOKEN = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isEcho;

  /**
   * The unsigned 64-bit value is held in a signed Long, so values above Long.MAX_VALUE read back
   * as negative numbers.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long token;

  public IMHeartbeat(Boolean isEcho, Long token) {
    this(isEcho, token, ByteString.EMPTY);
  }

  public IMHeartbeat(Boolean isEcho, Long token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isEcho = isEcho;
    this.token = token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isEcho = isEcho;
    builder.token = token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMHeartbeat)) return false;
    IMHeartbeat o = (IMHeartbeat) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(isEcho, o.isEcho)
        && Internal.equals(token, o.token);
  }

  @Override
  public int hashCode() {
    // A stored zero means "not computed yet", so a message whose real hash is zero computes it
    // again on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (isEcho != null ? isEcho.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (isEcho != null) builder.append(", isEcho=").append(isEcho);
    if (token != null) builder.append(", token=").append(token);
    // The first field's leading ", " is replaced by the class prefix: isEcho=true and token=5 give
    // "IMHeartbeat{isEcho=true, token=5}". With both fields null, the empty buffer becomes
    // "IMHeartbeat{}".
    return builder.replace(0, 2, "IMHeartbeat{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMHeartbeat, Builder> {
    public Boolean isEcho;

    public Long token;

    public Builder() {
    }

    public Builder isEcho(Boolean isEcho) {
      this.isEcho = isEcho;
      return this;
    }

    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    @Override
    public IMHeartbeat build() {
      return new IMHeartbeat(isEcho, token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMHeartbeat extends ProtoAdapter<IMHeartbeat> {
    ProtoAdapter_IMHeartbeat() {
      super(FieldEncoding.LENGTH_DELIMITED, IMHeartbeat.class);
    }

    @Override
    public int encodedSize(IMHeartbeat value) {
      // Each null field adds zero bytes, and this sum must match what encode writes below.
      return (value.isEcho != null ? BOOL.encodedSizeWithTag(1, value.isEcho) : 0)
          + (value.token != null ? UINT64.encodedSizeWithTag(2, value.token) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMHeartbeat value) throws IOException {
      if (value.isEcho != null) BOOL.encodeWithTag(writer, 1, value.isEcho);
      if (value.token != null) UINT64.encodeWithTag(writer, 2, value.token);
      // Unknown fields go out after the known tags, so data from newer senders survives a decode
      // and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMHeartbeat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's nesting marker for endMessage, not the heartbeat's token
      // field.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.isEcho(BOOL.decode(reader)); break;
          case 2: builder.token(UINT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept in the
            // builder's unknown fields.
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
    public IMHeartbeat redact(IMHeartbeat value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped here, because neither known field is marked as
      // redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
