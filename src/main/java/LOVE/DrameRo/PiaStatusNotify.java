/*
 * Defines a Wire protobuf message that carries an optional unsigned 64-bit dramaId, a required
 * int32 piaStatus and an optional float position. Callers set values on the nested Builder, and
 * build() refuses to finish without piaStatus. The private adapter sizes, writes and reads the
 * bytes, and its decode goes through a Builder and build(), so a stream that lacks tag 2 is
 * rejected. Tags it does not recognise are kept as unknown fields and are written again after the
 * known ones.
 */
package LOVE.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PiaStatusNotify extends Message<PiaStatusNotify, PiaStatusNotify.Builder> {
  /**
   * Every instance passes this adapter to the super constructor, and encoding, decoding and
   * redaction all use it.
   */
  public static final ProtoAdapter<PiaStatusNotify> ADAPTER = new ProtoAdapter_PiaStatusNotify();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_DRAMAID = 0L;

  public static final Integer DEFAULT_PIASTATUS = 0;

  public static final Float DEFAULT_POSITION = 0F;

  /**
   * Optional, so null means tag 1 was absent, and encode then writes nothing for it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long dramaId;

  /**
   * equals, hashCode and toString use this without a null check, so anyone calling the constructor
   * directly must pass a non-null value.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer piaStatus;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float position;

  public PiaStatusNotify(Long dramaId, Integer piaStatus, Float position) {
    this(dramaId, piaStatus, position, ByteString.EMPTY);
  }

  public PiaStatusNotify(Long dramaId, Integer piaStatus, Float position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.dramaId = dramaId;
    this.piaStatus = piaStatus;
    this.position = position;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.dramaId = dramaId;
    builder.piaStatus = piaStatus;
    builder.position = position;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PiaStatusNotify)) return false;
    PiaStatusNotify o = (PiaStatusNotify) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(dramaId, o.dramaId)
        && piaStatus.equals(o.piaStatus)
        && Internal.equals(position, o.position);
  }

  @Override
  public int hashCode() {
    // The cache lives in the inherited hashCode field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (dramaId != null ? dramaId.hashCode() : 0);
      result = result * 37 + piaStatus.hashCode();
      result = result * 37 + (position != null ? position.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (dramaId != null) builder.append(", dramaId=").append(dramaId);
    builder.append(", piaStatus=").append(piaStatus);
    if (position != null) builder.append(", position=").append(position);
    // Each piece starts with a two-character separator, which replace(0, 2, ...) swaps for the
    // prefix. For example, piaStatus 1, position 0.5 and no dramaId give
    // PiaStatusNotify{piaStatus=1, position=0.5}.
    return builder.replace(0, 2, "PiaStatusNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PiaStatusNotify, Builder> {
    public Long dramaId;

    public Integer piaStatus;

    public Float position;

    public Builder() {
    }

    public Builder dramaId(Long dramaId) {
      this.dramaId = dramaId;
      return this;
    }

    public Builder piaStatus(Integer piaStatus) {
      this.piaStatus = piaStatus;
      return this;
    }

    public Builder position(Float position) {
      this.position = position;
      return this;
    }

    @Override
    public PiaStatusNotify build() {
      // Only piaStatus is checked, so dramaId and position may stay null.
      if (piaStatus == null) {
        throw Internal.missingRequiredFields(piaStatus, "piaStatus");
      }
      return new PiaStatusNotify(dramaId, piaStatus, position, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PiaStatusNotify extends ProtoAdapter<PiaStatusNotify> {
    ProtoAdapter_PiaStatusNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, PiaStatusNotify.class);
    }

    @Override
    public int encodedSize(PiaStatusNotify value) {
      // Adds the tag-plus-value size of each present field. dramaId 5 costs 2 bytes, piaStatus 1
      // costs 2, and position costs 5 (one tag byte plus a fixed 4), which gives 9 plus the
      // unknown bytes. A negative piaStatus is sign-extended to 10 value bytes.
      return (value.dramaId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.dramaId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.piaStatus)
          + (value.position != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.position) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PiaStatusNotify value) throws IOException {
      if (value.dramaId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.dramaId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.piaStatus);
      if (value.position != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.position);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PiaStatusNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of the message. A repeated tag overwrites the
      // earlier value, because the setters just assign.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.dramaId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.piaStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.position(ProtoAdapter.FLOAT.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire type and kept, so encode can write them back
            // after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if tag 2 never appeared.
      return builder.build();
    }

    @Override
    public PiaStatusNotify redact(PiaStatusNotify value) {
      // Keeps every known field and drops only the unknown bytes. Because it goes through build(),
      // a null piaStatus fails here too.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
