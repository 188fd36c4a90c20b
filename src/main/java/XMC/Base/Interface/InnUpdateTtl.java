/*
 * Defines an immutable protobuf message for the Wire runtime with a required unsigned 32-bit
 * hb_interval (tag 1) and an optional unsigned 32-bit ttl_type (tag 2). Instances come either from
 * the Builder, whose build() rejects a missing hb_interval, or from the nested adapter's decode,
 * which fills a Builder tag by tag and then calls build(). The shared ADAPTER handles sizing,
 * encoding, decoding and redaction. Unrecognized tags are kept in unknownFields, so decoding and
 * then re-encoding keeps them.
 */
package XMC.Base.Interface;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InnUpdateTtl extends Message<InnUpdateTtl, InnUpdateTtl.Builder> {
  /**
   * Shared codec handed to every instance through the superclass constructor, so all serialization
   * of InnUpdateTtl goes through it.
   */
  public static final ProtoAdapter<InnUpdateTtl> ADAPTER = new ProtoAdapter_InnUpdateTtl();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by the constructors or the Builder, so an unset optional
   * field stays null rather than taking the value 0.
   */
  public static final Integer DEFAULT_HB_INTERVAL = 0;

  /**
   * Set from DEFAULT_HB_INTERVAL, so both defaults hold the same value 0.
   */
  public static final Integer DEFAULT_TTL_TYPE = DEFAULT_HB_INTERVAL;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer hb_interval;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer ttl_type;

  public InnUpdateTtl(Integer hb_interval, Integer ttl_type) {
    this(hb_interval, ttl_type, ByteString.EMPTY);
  }

  /**
   * Unknown fields are kept as raw bytes so that encode can write them back unchanged after the
   * known fields.
   */
  public InnUpdateTtl(Integer hb_interval, Integer ttl_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.hb_interval = hb_interval;
    this.ttl_type = ttl_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.hb_interval = hb_interval;
    builder.ttl_type = ttl_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InnUpdateTtl)) return false;
    InnUpdateTtl o = (InnUpdateTtl) other;
    // hb_interval is dereferenced directly because build() never yields a null for it, while the
    // optional ttl_type goes through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && hb_interval.equals(o.hb_interval)
        && Internal.equals(ttl_type, o.ttl_type);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field. A computed value of exactly 0 looks the
    // same as "not yet computed" and is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + hb_interval.hashCode();
      result = result * 37 + (ttl_type != null ? ttl_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", hb_interval=").append(hb_interval);
    if (ttl_type != null) builder.append(", ttl_type=").append(ttl_type);
    // Each field appends with a leading ", ", and replacing the first two characters swaps that
    // separator for the class name, e.g. ", hb_interval=30" becomes
    // "InnUpdateTtl{hb_interval=30}".
    return builder.replace(0, 2, "InnUpdateTtl{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InnUpdateTtl, Builder> {
    public Integer hb_interval;

    public Integer ttl_type;

    public Builder() {
    }

    public Builder hb_interval(Integer hb_interval) {
      this.hb_interval = hb_interval;
      return this;
    }

    public Builder ttl_type(Integer ttl_type) {
      this.ttl_type = ttl_type;
      return this;
    }

    @Override
    public InnUpdateTtl build() {
      // A decoded message that lacks tag 1 fails here with an exception naming hb_interval instead
      // of producing a half-filled message.
      if (hb_interval == null) {
        throw Internal.missingRequiredFields(hb_interval, "hb_interval");
      }
      return new InnUpdateTtl(hb_interval, ttl_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InnUpdateTtl extends ProtoAdapter<InnUpdateTtl> {
    ProtoAdapter_InnUpdateTtl() {
      super(FieldEncoding.LENGTH_DELIMITED, InnUpdateTtl.class);
    }

    @Override
    public int encodedSize(InnUpdateTtl value) {
      // Counts a tag byte plus the varint length for each present field. For example, hb_interval
      // 300 takes 1 tag byte and 2 varint bytes, so 3 bytes, and an absent ttl_type adds 0 before
      // the raw unknown bytes are added.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.hb_interval)
          + (value.ttl_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.ttl_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InnUpdateTtl value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.hb_interval);
      if (value.ttl_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.ttl_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InnUpdateTtl decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a tag repeats, the later value
      // overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.hb_interval(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.ttl_type(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reads the value with the adapter that matches its wire encoding, so the bytes are
            // consumed and can be stored as an unknown field.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public InnUpdateTtl redact(InnUpdateTtl value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped. Both declared fields are copied through because neither
      // annotation marks them as redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
