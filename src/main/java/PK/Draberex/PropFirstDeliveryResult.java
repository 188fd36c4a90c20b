/*
 * Represents a protobuf message that carries a required TimeCalibration and an optional unsigned
 * 64-bit value, and reads and writes it in the wire format. Callers build instances through
 * Builder, and decode reuses that same Builder, so every successfully built or decoded message has
 * a calibration. The adapter counts and writes the calibration first, then the value when present,
 * then any retained unknown bytes. Redaction keeps the value, redacts the nested calibration and
 * clears the unknown fields.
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
 * 首送道具结果
 */
public final class PropFirstDeliveryResult extends Message<PropFirstDeliveryResult, PropFirstDeliveryResult.Builder> {
  /**
   * The one codec instance, given to each message through the superclass so that encoding needs no
   * lookup.
   */
  public static final ProtoAdapter<PropFirstDeliveryResult> ADAPTER = new ProtoAdapter_PropFirstDeliveryResult();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_BONUSVALUE = 0L;

  /**
   * 道具展示时间信息
   */
  @WireField(
      tag = 1,
      adapter = "PK.Draberex.TimeCalibration#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final TimeCalibration timeCalibration;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long bonusValue;

  public PropFirstDeliveryResult(TimeCalibration timeCalibration, Long bonusValue) {
    this(timeCalibration, bonusValue, ByteString.EMPTY);
  }

  /**
   * Accepts the raw unknown-field bytes so that unrecognised tags are re-emitted unchanged; this
   * constructor checks nothing, and only build() enforces the required field.
   */
  public PropFirstDeliveryResult(TimeCalibration timeCalibration, Long bonusValue,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.timeCalibration = timeCalibration;
    this.bonusValue = bonusValue;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.timeCalibration = timeCalibration;
    builder.bonusValue = bonusValue;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PropFirstDeliveryResult)) return false;
    PropFirstDeliveryResult o = (PropFirstDeliveryResult) other;
    // The required calibration is compared directly, and bonusValue goes through Internal.equals
    // because it may be null.
    return unknownFields().equals(o.unknownFields())
        && timeCalibration.equals(o.timeCalibration)
        && Internal.equals(bonusValue, o.bonusValue);
  }

  @Override
  public int hashCode() {
    // A computed hash is stored in the inherited field and reused; a zero result is
    // indistinguishable from not yet computed and is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + timeCalibration.hashCode();
      result = result * 37 + (bonusValue != null ? bonusValue.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", timeCalibration=").append(timeCalibration);
    if (bonusValue != null) builder.append(", bonusValue=").append(bonusValue);
    // The calibration is always appended, so there is always a leading ", " for replace(0, 2, ...)
    // to turn into "PropFirstDeliveryResult{".
    return builder.replace(0, 2, "PropFirstDeliveryResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PropFirstDeliveryResult, Builder> {
    public TimeCalibration timeCalibration;

    public Long bonusValue;

    public Builder bonusValue(Long bonusValue) {
      this.bonusValue = bonusValue;
      return this;
    }

    public Builder timeCalibration(TimeCalibration timeCalibration) {
      this.timeCalibration = timeCalibration;
      return this;
    }

    @Override
    public PropFirstDeliveryResult build() {
      // Checks the only required field; the optional bonusValue may stay null.
      if (timeCalibration == null) {
        throw Internal.missingRequiredFields(timeCalibration, "timeCalibration");
      }
      return new PropFirstDeliveryResult(timeCalibration, bonusValue, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PropFirstDeliveryResult extends ProtoAdapter<PropFirstDeliveryResult> {
    ProtoAdapter_PropFirstDeliveryResult() {
      super(FieldEncoding.LENGTH_DELIMITED, PropFirstDeliveryResult.class);
    }

    @Override
    public int encodedSize(PropFirstDeliveryResult value) {
      // The sum must match encode. For example, a bonusValue of 300 costs 3 bytes: a key byte for
      // tag 2 plus a two-byte varint, because 300 needs 9 bits.
      return TimeCalibration.ADAPTER.encodedSizeWithTag(1, value.timeCalibration)
          + (value.bonusValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.bonusValue) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PropFirstDeliveryResult value) throws IOException {
      TimeCalibration.ADAPTER.encodeWithTag(writer, 1, value.timeCalibration);
      if (value.bonusValue != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.bonusValue);
      // Unknown fields are written after the known tags, exactly as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PropFirstDeliveryResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Pairs with endMessage below; nextTag yields -1 when this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
          // If tag 2 appears twice, the later value replaces the earlier one.
          case 2: builder.bonusValue(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by wire type alone and stored for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails when tag 1 was missing from the input.
      return builder.build();
    }

    @Override
    public PropFirstDeliveryResult redact(PropFirstDeliveryResult value) {
      Builder builder = value.newBuilder();
      // The nested calibration is redacted, bonusValue is kept and unknown bytes are cleared
      // before rebuilding.
      builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
