/*
 * Represents a protobuf message that pairs a required TimeCalibration with an optional double
 * multiplier, and converts it to and from the wire format. Instances are normally assembled
 * through the nested Builder, whose build() rejects a missing timeCalibration. The adapter's
 * decode fills a fresh Builder tag by tag and finishes with build(), so decoded messages obey the
 * same rule. The adapter's encode and encodedSize must agree field for field, and unknown tags
 * kept during decoding are written back after the known ones. redact returns a copy with the
 * nested calibration redacted and the unknown fields dropped.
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

/**
 * 首送道具提示
 */
public final class PropFirstDeliveryHint extends Message<PropFirstDeliveryHint, PropFirstDeliveryHint.Builder> {
  /**
   * A single shared codec, handed to every instance through the superclass constructor so each
   * message can serialize itself.
   */
  public static final ProtoAdapter<PropFirstDeliveryHint> ADAPTER = new ProtoAdapter_PropFirstDeliveryHint();

  private static final long serialVersionUID = 0L;

  public static final Double DEFAULT_BONUSMULTIPLIER = 0.0;

  /**
   * 道具展示时间信息
   */
  @WireField(
      tag = 1,
      adapter = "PK.Draberex.TimeCalibration#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final TimeCalibration timeCalibration;

  /**
   * Optional, so null means tag 2 was absent; it is then left out of the output, not replaced by
   * DEFAULT_BONUSMULTIPLIER.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double bonusMultiplier;

  public PropFirstDeliveryHint(TimeCalibration timeCalibration, Double bonusMultiplier) {
    this(timeCalibration, bonusMultiplier, ByteString.EMPTY);
  }

  /**
   * Keeps unknownFields so that tags this type does not know survive a decode and re-encode round
   * trip; the two-argument form passes ByteString.EMPTY.
   */
  public PropFirstDeliveryHint(TimeCalibration timeCalibration, Double bonusMultiplier,
      ByteString unknownFields) {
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
    if (!(other instanceof PropFirstDeliveryHint)) return false;
    PropFirstDeliveryHint o = (PropFirstDeliveryHint) other;
    // Calls timeCalibration.equals directly and relies on build() having rejected a null one,
    // while the optional multiplier goes through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && timeCalibration.equals(o.timeCalibration)
        && Internal.equals(bonusMultiplier, o.bonusMultiplier);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + timeCalibration.hashCode();
      result = result * 37 + (bonusMultiplier != null ? bonusMultiplier.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", timeCalibration=").append(timeCalibration);
    if (bonusMultiplier != null) builder.append(", bonusMultiplier=").append(bonusMultiplier);
    // Each part starts with ", ", so the first two characters are swapped for the type name: ",
    // timeCalibration=T, bonusMultiplier=1.5" becomes "PropFirstDeliveryHint{timeCalibration=T,
    // bonusMultiplier=1.5}".
    return builder.replace(0, 2, "PropFirstDeliveryHint{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PropFirstDeliveryHint, Builder> {
    public TimeCalibration timeCalibration;

    public Double bonusMultiplier;

    public Builder bonusMultiplier(Double bonusMultiplier) {
      this.bonusMultiplier = bonusMultiplier;
      return this;
    }

    public Builder timeCalibration(TimeCalibration timeCalibration) {
      this.timeCalibration = timeCalibration;
      return this;
    }

    @Override
    public PropFirstDeliveryHint build() {
      // A null required field makes build() throw rather than create a message that equals and
      // hashCode would dereference.
      if (timeCalibration == null) {
        throw Internal.missingRequiredFields(timeCalibration, "timeCalibration");
      }
      return new PropFirstDeliveryHint(timeCalibration, bonusMultiplier, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PropFirstDeliveryHint extends ProtoAdapter<PropFirstDeliveryHint> {
    ProtoAdapter_PropFirstDeliveryHint() {
      super(FieldEncoding.LENGTH_DELIMITED, PropFirstDeliveryHint.class);
    }

    @Override
    public int encodedSize(PropFirstDeliveryHint value) {
      // This must total exactly what encode writes. A multiplier adds 9 bytes (one key byte for
      // tag 2 with the fixed64 wire type, plus 8 bytes for the double), and a null one adds
      // nothing.
      return TimeCalibration.ADAPTER.encodedSizeWithTag(1, value.timeCalibration)
          + (value.bonusMultiplier != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.bonusMultiplier) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PropFirstDeliveryHint value) throws IOException {
      TimeCalibration.ADAPTER.encodeWithTag(writer, 1, value.timeCalibration);
      if (value.bonusMultiplier != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.bonusMultiplier);
      // Unknown fields retained from decoding go last, byte for byte.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PropFirstDeliveryHint decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage once nextTag returns -1 at
      // the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
          case 2: builder.bonusMultiplier(ProtoAdapter.DOUBLE.decode(reader)); break;
          default: {
            // Any tag other than 1 and 2 is read with the raw adapter for its wire type and kept,
            // not skipped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 never appeared, so truncated input does not produce a message.
      return builder.build();
    }

    @Override
    public PropFirstDeliveryHint redact(PropFirstDeliveryHint value) {
      Builder builder = value.newBuilder();
      // Only the nested calibration is redacted; the multiplier is kept as is.
      builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
