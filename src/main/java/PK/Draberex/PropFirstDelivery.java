/*
 * Immutable protobuf message with a required TimeCalibration and an optional double multiplier. A
 * null multiplier means absent, and encodedSize, encode, toString, equals and hashCode all treat
 * it that way. Any non-null value, including 0.0, is written under tag 2. Decoding goes through a
 * Builder and build, which checks only timeCalibration, so input without tag 2 decodes to a null
 * multiplier. Unknown tags are preserved and written after the known ones.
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

public final class PropFirstDelivery extends Message<PropFirstDelivery, PropFirstDelivery.Builder> {
  public static final ProtoAdapter<PropFirstDelivery> ADAPTER = new ProtoAdapter_PropFirstDelivery();

  private static final long serialVersionUID = 0L;

  /**
   * build does not fall back on this value: an absent multiplier stays null. A caller that wants a
   * number for the absent case has to apply this value itself.
   */
  public static final Double DEFAULT_BONUSMULTIPLIER = 0.0d;

  /**
   * 时间校准
   */
  @WireField(
      tag = 1,
      adapter = "PK.Draberex.TimeCalibration#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final TimeCalibration timeCalibration;

  /**
   * 加成倍数
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double bonusMultiplier;

  public PropFirstDelivery(TimeCalibration timeCalibration, Double bonusMultiplier) {
    this(timeCalibration, bonusMultiplier, ByteString.EMPTY);
  }

  public PropFirstDelivery(TimeCalibration timeCalibration, Double bonusMultiplier,
      ByteString unknownFields) {
    // Only timeCalibration must be non-null here; bonusMultiplier may be null.
    super(ADAPTER, unknownFields);
    this.timeCalibration = timeCalibration;
    this.bonusMultiplier = bonusMultiplier;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.timeCalibration = timeCalibration;
    builder.bonusMultiplier = bonusMultiplier;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PropFirstDelivery)) return false;
    PropFirstDelivery o = (PropFirstDelivery) other;
    return unknownFields().equals(o.unknownFields())
        && timeCalibration.equals(o.timeCalibration)
        && Internal.equals(bonusMultiplier, o.bonusMultiplier);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + timeCalibration.hashCode();
      // A null multiplier contributes 0 to the hash.
      result = result * 37 + (bonusMultiplier != null ? bonusMultiplier.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", timeCalibration=").append(timeCalibration);
    // When the multiplier is null the field is left out entirely. For example, a message without
    // one prints as "PropFirstDelivery{timeCalibration=...}".
    if (bonusMultiplier != null) builder.append(", bonusMultiplier=").append(bonusMultiplier);
    return builder.replace(0, 2, "PropFirstDelivery{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PropFirstDelivery, Builder> {
    public TimeCalibration timeCalibration;

    public Double bonusMultiplier;

    public Builder() {
    }

    /**
     * 时间校准
     */
    public Builder timeCalibration(TimeCalibration timeCalibration) {
      this.timeCalibration = timeCalibration;
      return this;
    }

    /**
     * 加成倍数
     */
    public Builder bonusMultiplier(Double bonusMultiplier) {
      this.bonusMultiplier = bonusMultiplier;
      return this;
    }

    @Override
    public PropFirstDelivery build() {
      // timeCalibration is the only required field, so a builder with just that set builds
      // successfully.
      if (timeCalibration == null) {
        throw Internal.missingRequiredFields(timeCalibration, "timeCalibration");
      }
      return new PropFirstDelivery(timeCalibration, bonusMultiplier, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PropFirstDelivery extends ProtoAdapter<PropFirstDelivery> {
    ProtoAdapter_PropFirstDelivery() {
      super(FieldEncoding.LENGTH_DELIMITED, PropFirstDelivery.class);
    }

    @Override
    public int encodedSize(PropFirstDelivery value) {
      // A double is a fixed 64-bit value on the wire. Tag 2 with that wire type fits in 1 byte,
      // plus 8 value bytes, so a set multiplier adds 9 bytes and a null one adds 0.
      return TimeCalibration.ADAPTER.encodedSizeWithTag(1, value.timeCalibration)
          + (value.bonusMultiplier != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.bonusMultiplier) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PropFirstDelivery value) throws IOException {
      TimeCalibration.ADAPTER.encodeWithTag(writer, 1, value.timeCalibration);
      // This null check must match the one in encodedSize; otherwise the size reported for a
      // nested copy would differ from the bytes written.
      if (value.bonusMultiplier != null) {
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.bonusMultiplier);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PropFirstDelivery decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
          // If tag 2 appears more than once, the last value read is the one kept.
          case 2: builder.bonusMultiplier(ProtoAdapter.DOUBLE.decode(reader)); break;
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
    public PropFirstDelivery redact(PropFirstDelivery value) {
      Builder builder = value.newBuilder();
      // The multiplier is copied unchanged; only the nested message is redacted, and the unknown
      // fields are removed.
      builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
