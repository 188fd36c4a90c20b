/*
 * Represents a protobuf message holding a repeated list of Animate entries (tag 1) and a required
 * EntAnimateType (tag 2), and converts it to and from bytes through a Wire adapter. Messages are
 * immutable: values go through the Builder, whose build() requires type, and newBuilder() copies a
 * message back into a Builder for edits. Decoding fills a Builder tag by tag. Unrecognised tags
 * travel in unknownFields and are written again after the known fields.
 */
package ENT.DrameRo;

import ENT.Base.EntAnimateType;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class EntAnimate extends Message<EntAnimate, EntAnimate.Builder> {
  public static final ProtoAdapter<EntAnimate> ADAPTER = new ProtoAdapter_EntAnimate();

  private static final long serialVersionUID = 0L;

  /**
   * build() does not fall back to this value; a Builder without type throws instead.
   */
  public static final EntAnimateType DEFAULT_TYPE = EntAnimateType.ENT_ANIMATE_PUBLISH_LOVER;

  @WireField(
      tag = 1,
      adapter = "ENT.DrameRo.Animate#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Animate> animates;

  @WireField(
      tag = 2,
      adapter = "ENT.Base.EntAnimateType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final EntAnimateType type;

  public EntAnimate(List<Animate> animates, EntAnimateType type) {
    this(animates, type, ByteString.EMPTY);
  }

  public EntAnimate(List<Animate> animates, EntAnimateType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An immutable copy, so later changes to the caller's list or a Builder's list do not reach
    // the message.
    this.animates = Internal.immutableCopyOf("animates", animates);
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.animates = Internal.copyOf("animates", animates);
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EntAnimate)) return false;
    EntAnimate o = (EntAnimate) other;
    return unknownFields().equals(o.unknownFields())
        && animates.equals(o.animates)
        && type.equals(o.type);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed, so a hash that
    // really equals 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + animates.hashCode();
      result = result * 37 + type.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!animates.isEmpty()) builder.append(", animates=").append(animates);
    builder.append(", type=").append(type);
    // Every part begins with ", ", so replacing the first two characters gives EntAnimate{type=X}
    // for an empty list, or EntAnimate{animates=[...], type=X} otherwise.
    return builder.replace(0, 2, "EntAnimate{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EntAnimate, Builder> {
    public List<Animate> animates;

    public EntAnimateType type;

    public Builder() {
      animates = Internal.newMutableList();
    }

    public Builder animates(List<Animate> animates) {
      // Rejects null elements; the list itself is kept as given and only copied when build()
      // creates the message.
      Internal.checkElementsNotNull(animates);
      this.animates = animates;
      return this;
    }

    public Builder type(EntAnimateType type) {
      this.type = type;
      return this;
    }

    @Override
    public EntAnimate build() {
      if (type == null) {
        throw Internal.missingRequiredFields(type, "type");
      }
      return new EntAnimate(animates, type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EntAnimate extends ProtoAdapter<EntAnimate> {
    ProtoAdapter_EntAnimate() {
      super(FieldEncoding.LENGTH_DELIMITED, EntAnimate.class);
    }

    @Override
    public int encodedSize(EntAnimate value) {
      // Must equal what encode writes, since an enclosing writer uses it as the length prefix;
      // unknown fields count at their stored byte size.
      return Animate.ADAPTER.asRepeated().encodedSizeWithTag(1, value.animates)
          + EntAnimateType.ADAPTER.encodedSizeWithTag(2, value.type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EntAnimate value) throws IOException {
      Animate.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.animates);
      EntAnimateType.ADAPTER.encodeWithTag(writer, 2, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EntAnimate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one nested Animate and appends it, keeping wire order.
          case 1: builder.animates.add(Animate.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              builder.type(EntAnimateType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An EntAnimateType number with no constant is kept as a varint unknown field so it
              // survives re-encoding, but type stays unset unless another tag 2 set it, and
              // build() then throws.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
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
    public EntAnimate redact(EntAnimate value) {
      Builder builder = value.newBuilder();
      // Each nested Animate is redacted with its own adapter before unknown fields are dropped.
      Internal.redactElements(builder.animates, Animate.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
