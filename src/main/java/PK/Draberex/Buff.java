/*
 * Wraps a single required integer buffId as an immutable protobuf message. Callers build it
 * through Builder, which rejects a null buffId. ProtoAdapter_Buff encodes it as tag 1 followed by
 * any unknown fields and decodes through the same Builder, so bytes without tag 1 fail to decode.
 */
package PK.Draberex;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Buff extends Message<Buff, Buff.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<Buff> ADAPTER = new ProtoAdapter_Buff();

  public static final Integer DEFAULT_BUFFID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer buffId;

  public Buff(Integer buffId) {
    this(buffId, ByteString.EMPTY);
  }

  public Buff(Integer buffId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.buffId = buffId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.buffId = buffId;
    // Carries the unknown fields over, so a rebuilt copy re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Buff)) return false;
    Buff o = (Buff) other;
    // Equal only when buffId and the retained unknown fields both match.
    return unknownFields().equals(o.unknownFields())
        && buffId.equals(o.buffId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once and cached in the inherited hashCode field; a value of exactly 0 is recomputed
    // each time.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + buffId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", buffId=").append(buffId);
    // For buffId 3 this gives Buff{buffId=3}, because the leading comma and space are replaced by
    // the prefix.
    return builder.replace(0, 2, "Buff{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Buff, Builder> {
    public Integer buffId;

    public Builder buffId(Integer buffId) {
      this.buffId = buffId;
      return this;
    }

    @Override
    public Buff build() {
      if (buffId == null) {
        throw Internal.missingRequiredFields(buffId, "buffId");
      }
      return new Buff(buffId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Buff extends ProtoAdapter<Buff> {
    ProtoAdapter_Buff() {
      super(FieldEncoding.LENGTH_DELIMITED, Buff.class);
    }

    @Override
    public int encodedSize(Buff value) {
      // Must equal the bytes encode writes: the tagged buffId plus the stored unknown fields.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.buffId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Buff value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.buffId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Buff decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 1 keeps the last value; other tags are kept as unknown fields according to
      // their wire encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.buffId(ProtoAdapter.INT32.decode(reader)); break;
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
    public Buff redact(Buff value) {
      // Only unknown fields are removed; buffId stays as it was.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
