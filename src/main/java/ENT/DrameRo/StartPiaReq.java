/*
 * Defines an immutable protobuf message carrying an optional unsigned 64-bit uniqueId at tag 1,
 * with a Builder and a Wire adapter that convert it to and from bytes. The decoder routes each tag
 * into the Builder, keeping unrecognized ones as unknown fields, and build() creates the message.
 * The encoder writes uniqueId when non-null and then the retained unknown bytes, preserving fields
 * this class does not model.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StartPiaReq extends Message<StartPiaReq, StartPiaReq.Builder> {
  public static final ProtoAdapter<StartPiaReq> ADAPTER = new ProtoAdapter_StartPiaReq();

  private static final long serialVersionUID = 0L;

  /**
   * An absent uniqueId stays null after building or decoding; this value is not filled in
   * automatically.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public StartPiaReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public StartPiaReq(Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StartPiaReq)) return false;
    StartPiaReq o = (StartPiaReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Zero marks the inherited cache as empty, so a hash that truly equals 0 is recomputed each
    // time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Swaps the first two characters, the ", " prefix, for the class name: uniqueId 7 gives
    // StartPiaReq{uniqueId=7}; with null the buffer is empty and replace clamps, giving
    // StartPiaReq{}.
    return builder.replace(0, 2, "StartPiaReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StartPiaReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public StartPiaReq build() {
      return new StartPiaReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartPiaReq extends ProtoAdapter<StartPiaReq> {
    ProtoAdapter_StartPiaReq() {
      super(FieldEncoding.LENGTH_DELIMITED, StartPiaReq.class);
    }

    @Override
    public int encodedSize(StartPiaReq value) {
      // Must equal what encode writes: uniqueId 1 needs a 1-byte key and a 1-byte varint, so 2
      // bytes plus any unknown bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartPiaReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartPiaReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops when nextTag returns -1; if tag 1 repeats, the later value replaces the earlier.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back so the reader resumes the outer message's
      // limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StartPiaReq redact(StartPiaReq value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are stripped, since no field is marked redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
