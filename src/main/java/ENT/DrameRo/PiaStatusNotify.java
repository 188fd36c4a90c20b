/*
 * Defines an immutable protobuf message on the Wire runtime with an optional unsigned 64-bit
 * dramaId (tag 1), a required 32-bit piaStatus (tag 2) and an optional float position (tag 3).
 * Instances come from the constructors, from Builder.build(), or from ADAPTER.decode, which reads
 * tags into a Builder and then calls build(). ADAPTER writes the known fields in tag order and
 * then the unrecognised bytes kept in unknownFields, so a decode-then-encode round trip keeps
 * fields this class does not model. build() is the only check that piaStatus is present, and
 * equals, hashCode, toString and the adapter read it without a null guard.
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

public final class PiaStatusNotify extends Message<PiaStatusNotify, PiaStatusNotify.Builder> {
  /**
   * Shared codec for this type. It is created during class initialisation and handed to every
   * instance through super(ADAPTER, ...).
   */
  public static final ProtoAdapter<PiaStatusNotify> ADAPTER = new ProtoAdapter_PiaStatusNotify();

  private static final long serialVersionUID = 0L;

  /**
   * The shown decode path does not apply these defaults, so a field missing from the input stays
   * null.
   */
  public static final Long DEFAULT_DRAMAID = 0L;

  public static final Integer DEFAULT_PIASTATUS = 0;

  public static final Float DEFAULT_POSITION = 0F;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long dramaId;

  /**
   * Required: build() throws when this is null, which is why later methods dereference it
   * directly.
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

  /**
   * Starts with no unknown fields. Unlike Builder.build(), neither constructor checks piaStatus.
   */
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
    // Copies every field and the retained unknown bytes into a fresh builder, so editing the
    // builder leaves this message unchanged.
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
    // Unknown bytes take part in equality, so messages with equal known fields but different
    // unrecognised fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(dramaId, o.dramaId)
        && piaStatus.equals(o.piaStatus)
        && Internal.equals(position, o.position);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and zero means not yet computed. A
    // message whose hash really is zero recomputes it on every call.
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
    // Each present field adds a ", name=value" piece, and replace(0, 2, ...) turns the first
    // leading ", " into the class prefix. With dramaId 7, piaStatus 1 and no position this gives
    // PiaStatusNotify{dramaId=7, piaStatus=1}.
    if (dramaId != null) builder.append(", dramaId=").append(dramaId);
    builder.append(", piaStatus=").append(piaStatus);
    if (position != null) builder.append(", position=").append(position);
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
      // Sizes must match encode(), so optional fields count only when non-null. For dramaId 300,
      // piaStatus 1 and a position this is 1+2, 1+1 and 1+4 bytes, 10 in all plus unknown bytes. A
      // negative piaStatus takes 1+10 bytes because INT32 varints sign-extend.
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
      // Unknown fields captured at decode time go after the known ones, so they survive
      // re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PiaStatusNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be returned to endMessage after nextTag reports -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value through the setter, so the last occurrence
          // wins.
          case 1: builder.dramaId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.piaStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.position(ProtoAdapter.FLOAT.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and kept on the
            // builder instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws through Internal.missingRequiredFields when the input carried no tag 2.
      return builder.build();
    }

    @Override
    public PiaStatusNotify redact(PiaStatusNotify value) {
      // Redaction only strips unknown fields. No field is marked redacted, so the known values
      // stay.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
