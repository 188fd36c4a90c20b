/*
 * Defines an immutable protobuf message holding a single optional unsigned 64-bit uniqueId at tag
 * 1, together with unknown fields preserved from the wire. Callers either use the constructors or
 * set uniqueId on the nested Builder and call build. The private adapter sizes, writes and reads
 * that one field, then the unknown bytes. Decoding runs a tag loop that fills a Builder and
 * finishes in build.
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

public final class StopReq extends Message<StopReq, StopReq.Builder> {
  public static final ProtoAdapter<StopReq> ADAPTER = new ProtoAdapter_StopReq();

  private static final long serialVersionUID = 0L;

  /**
   * Not used by decode or the constructors: when tag 1 is absent, uniqueId remains null rather
   * than 0.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public StopReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public StopReq(Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof StopReq)) return false;
    StopReq o = (StopReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is memoised in Message's hashCode field with 0 as the empty marker, so a result of
    // exactly 0 is recomputed each time.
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
    // replace overwrites the leading ", " with the class name, so uniqueId 7 prints
    // StopReq{uniqueId=7}. With uniqueId null the buffer is empty, the end index is clamped, and
    // the output is StopReq{}.
    return builder.replace(0, 2, "StopReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StopReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public StopReq build() {
      return new StopReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StopReq extends ProtoAdapter<StopReq> {
    ProtoAdapter_StopReq() {
      super(FieldEncoding.LENGTH_DELIMITED, StopReq.class);
    }

    @Override
    public int encodedSize(StopReq value) {
      // Has to equal what encode writes. uniqueId 1 costs 2 bytes (key plus one varint byte), and
      // a negative value, read as unsigned, costs 11.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StopReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StopReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag signals the end with -1; a second tag 1 replaces the first value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is decoded raw for its wire type and attached as an unknown field, so
            // it round-trips through encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage, and runs before build so the reader is
      // positioned past this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StopReq redact(StopReq value) {
      // Redaction here removes only unknown fields; uniqueId is copied over by newBuilder.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
