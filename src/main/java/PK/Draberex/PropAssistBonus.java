/*
 * Pairs a required TimeCalibration with an optional double multiplier in an immutable Wire
 * message. Builder.build enforces the calibration, and ADAPTER.decode routes through that build,
 * so input without tag 1 fails. ADAPTER.encode writes the calibration, then the multiplier only
 * when present, then retained unknown bytes, and encodedSize adds up the same pieces so the two
 * agree. equals and hashCode also include the unknown bytes.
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

public final class PropAssistBonus extends Message<PropAssistBonus, PropAssistBonus.Builder> {
  public static final ProtoAdapter<PropAssistBonus> ADAPTER = new ProtoAdapter_PropAssistBonus();

  private static final long serialVersionUID = 0L;

  /**
   * Schema default for the multiplier; an absent multiplier stays null and is not replaced by this
   * value.
   */
  public static final Double DEFAULT_BONUSMULTIPLIER = 0D;

  /**
   * 时间校准信息
   */
  @WireField(
      tag = 1,
      adapter = "PK.Draberex.TimeCalibration#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final TimeCalibration timeCalibration;

  /**
   * 加倍比例
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double bonusMultiplier;

  public PropAssistBonus(TimeCalibration timeCalibration, Double bonusMultiplier) {
    // Starts with no unknown fields and, like the full constructor, does not reject a null
    // calibration.
    this(timeCalibration, bonusMultiplier, ByteString.EMPTY);
  }

  public PropAssistBonus(TimeCalibration timeCalibration, Double bonusMultiplier,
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
    // Keeps unknown fields so a rebuilt message re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PropAssistBonus)) return false;
    PropAssistBonus o = (PropAssistBonus) other;
    // Internal.equals falls back on Double.equals, so two NaN multipliers compare equal while 0.0
    // and -0.0 do not.
    return unknownFields().equals(o.unknownFields())
        && timeCalibration.equals(o.timeCalibration)
        && Internal.equals(bonusMultiplier, o.bonusMultiplier);
  }

  @Override
  public int hashCode() {
    // Caches the result in the hashCode field inherited from Message, where 0 means not yet
    // computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Folds as (unknown*37 + calibration)*37 + multiplier, with 0 for an absent multiplier.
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
    // A null multiplier is omitted, and the leading ", " is replaced by the type prefix.
    return builder.replace(0, 2, "PropAssistBonus{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PropAssistBonus, Builder> {
    public TimeCalibration timeCalibration;

    public Double bonusMultiplier;

    public Builder() {
    }

    /**
     * 时间校准信息
     */
    public Builder timeCalibration(TimeCalibration timeCalibration) {
      this.timeCalibration = timeCalibration;
      return this;
    }

    /**
     * 加倍比例
     */
    public Builder bonusMultiplier(Double bonusMultiplier) {
      this.bonusMultiplier = bonusMultiplier;
      return this;
    }

    @Override
    public PropAssistBonus build() {
      // Only the calibration is required; a null multiplier passes through as absent.
      if (timeCalibration == null) {
        throw Internal.missingRequiredFields(timeCalibration, "timeCalibration");
      }
      return new PropAssistBonus(timeCalibration, bonusMultiplier, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PropAssistBonus extends ProtoAdapter<PropAssistBonus> {
    ProtoAdapter_PropAssistBonus() {
      super(FieldEncoding.LENGTH_DELIMITED, PropAssistBonus.class);
    }

    @Override
    public PropAssistBonus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a repeated tag keeps only its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
          case 2: builder.bonusMultiplier(ProtoAdapter.DOUBLE.decode(reader)); break;
          default: {
            // Unknown tags are preserved with their wire type instead of being skipped.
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
    public void encode(ProtoWriter writer, PropAssistBonus value) throws IOException {
      TimeCalibration.ADAPTER.encodeWithTag(writer, 1, value.timeCalibration);
      // A double is fixed-width, so a present multiplier costs 9 bytes: the key byte 17 for tag 2,
      // then 8 bytes.
      if (value.bonusMultiplier != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.bonusMultiplier);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PropAssistBonus value) {
      // Matches encode exactly, counting 0 for an absent multiplier, because an enclosing message
      // uses this size as its length prefix.
      return TimeCalibration.ADAPTER.encodedSizeWithTag(1, value.timeCalibration)
          + (value.bonusMultiplier != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.bonusMultiplier) : 0)
          + value.unknownFields().size();
    }

    @Override
    public PropAssistBonus redact(PropAssistBonus value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so redaction only recurses into the calibration and
      // drops unknown fields.
      builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
