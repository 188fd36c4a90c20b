/*
 * Defines an immutable protobuf message holding one optional unsigned 64-bit uniqueId under tag 1,
 * encoded and decoded through ADAPTER on the Wire runtime. It has no required field, so build()
 * never throws. A message whose uniqueId is null is still valid and encodes to only its retained
 * unknown bytes.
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

public final class PiaStatusReq extends Message<PiaStatusReq, PiaStatusReq.Builder> {
  public static final ProtoAdapter<PiaStatusReq> ADAPTER = new ProtoAdapter_PiaStatusReq();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied on decode: when tag 1 is missing, uniqueId stays null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public PiaStatusReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  /**
   * Any unknown bytes passed here are written back out by encode() after tag 1.
   */
  public PiaStatusReq(Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof PiaStatusReq)) return false;
    PiaStatusReq o = (PiaStatusReq) other;
    // Unknown bytes count toward equality, and Internal.equals lets a null uniqueId match only
    // another null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with zero meaning not yet computed, so a true
    // zero hash is recomputed on each call.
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
    // With uniqueId null the buffer is empty, and StringBuilder.replace clamps the end index to
    // the length, so the result is PiaStatusReq{}. With uniqueId 5 it is PiaStatusReq{uniqueId=5}.
    return builder.replace(0, 2, "PiaStatusReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PiaStatusReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public PiaStatusReq build() {
      // No field is required, so this always builds, carrying whatever unknown fields the builder
      // collected.
      return new PiaStatusReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PiaStatusReq extends ProtoAdapter<PiaStatusReq> {
    ProtoAdapter_PiaStatusReq() {
      super(FieldEncoding.LENGTH_DELIMITED, PiaStatusReq.class);
    }

    @Override
    public int encodedSize(PiaStatusReq value) {
      // An empty message has size zero, and uniqueId 1 adds one key byte and one varint byte.
      // UINT64 treats a negative Long as a large unsigned value, which takes ten varint bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PiaStatusReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PiaStatusReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop. The loop stops when nextTag returns -1 at
      // the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the previous value, so the last one read wins.
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are kept raw so that re-encoding reproduces them.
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
    public PiaStatusReq redact(PiaStatusReq value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed. uniqueId is kept as is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
