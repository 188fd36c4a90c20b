/*
 * Carries a settlement result as an immutable protobuf message with three required fields (total,
 * dailyFirstWin and effectiveRoundBonus) and one optional field, effectiveWinRoundBonus. The
 * Builder checks the three required fields before construction, and ProtoAdapter_AdditionalResult
 * decodes through that same Builder, so input lacking any of tags 1 to 3 throws. encode and
 * encodedSize write the required fields unconditionally, skip a null optional field, and let
 * unrecognised tags survive as unknownFields.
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

public final class AdditionalResult extends Message<AdditionalResult, AdditionalResult.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AdditionalResult> ADAPTER = new ProtoAdapter_AdditionalResult();

  /**
   * These defaults are not read anywhere in this class; a missing tag 4 decodes to null, not 0.
   */
  public static final Integer DEFAULT_TOTAL = 0;

  public static final Boolean DEFAULT_DAILYFIRSTWIN = false;

  public static final Integer DEFAULT_EFFECTIVEROUNDBONUS = 0;

  public static final Integer DEFAULT_EFFECTIVEWINROUNDBONUS = 0;

  /**
   * 获得礼物结算
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer total;

  /**
   * 当日首胜
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean dailyFirstWin;

  /**
   * 有效回合奖励
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer effectiveRoundBonus;

  /**
   * 有效连胜奖励
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer effectiveWinRoundBonus;

  public AdditionalResult(Integer total, Boolean dailyFirstWin, Integer effectiveRoundBonus,
                          Integer effectiveWinRoundBonus) {
    this(total, dailyFirstWin, effectiveRoundBonus, effectiveWinRoundBonus, ByteString.EMPTY);
  }

  public AdditionalResult(Integer total, Boolean dailyFirstWin, Integer effectiveRoundBonus,
                          Integer effectiveWinRoundBonus, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.total = total;
    this.dailyFirstWin = dailyFirstWin;
    this.effectiveRoundBonus = effectiveRoundBonus;
    this.effectiveWinRoundBonus = effectiveWinRoundBonus;
  }

  @Override
  public Builder newBuilder() {
    // Copies all four fields and the unknown fields, so build() on an unchanged builder gives an
    // equal message.
    Builder builder = new Builder();
    builder.total = total;
    builder.dailyFirstWin = dailyFirstWin;
    builder.effectiveRoundBonus = effectiveRoundBonus;
    builder.effectiveWinRoundBonus = effectiveWinRoundBonus;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdditionalResult)) return false;
    AdditionalResult o = (AdditionalResult) other;
    // Required fields are compared with equals directly, while the optional one goes through
    // Internal.equals to allow null; unknown fields must match too.
    return unknownFields().equals(o.unknownFields())
        && total.equals(o.total)
        && dailyFirstWin.equals(o.dailyFirstWin)
        && effectiveRoundBonus.equals(o.effectiveRoundBonus)
        && Internal.equals(effectiveWinRoundBonus, o.effectiveWinRoundBonus);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached in the inherited hashCode field; a result that happens to be 0 is recomputed on every
    // call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + total.hashCode();
      result = result * 37 + dailyFirstWin.hashCode();
      result = result * 37 + effectiveRoundBonus.hashCode();
      result = result * 37 + (effectiveWinRoundBonus != null ? effectiveWinRoundBonus.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", total=").append(total);
    builder.append(", dailyFirstWin=").append(dailyFirstWin);
    builder.append(", effectiveRoundBonus=").append(effectiveRoundBonus);
    if (effectiveWinRoundBonus != null) builder.append(", effectiveWinRoundBonus=").append(effectiveWinRoundBonus);
    // With total 5, dailyFirstWin true, effectiveRoundBonus 2 and no optional value, this yields
    // AdditionalResult{total=5, dailyFirstWin=true, effectiveRoundBonus=2}, since the leading
    // comma is replaced by the prefix.
    return builder.replace(0, 2, "AdditionalResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdditionalResult, Builder> {
    public Integer total;

    public Boolean dailyFirstWin;

    public Integer effectiveRoundBonus;

    public Integer effectiveWinRoundBonus;

    /**
     * 获得礼物结算
     */
    public Builder total(Integer total) {
      this.total = total;
      return this;
    }

    /**
     * 当日首胜
     */
    public Builder dailyFirstWin(Boolean dailyFirstWin) {
      this.dailyFirstWin = dailyFirstWin;
      return this;
    }

    /**
     * 有效回合奖励
     */
    public Builder effectiveRoundBonus(Integer effectiveRoundBonus) {
      this.effectiveRoundBonus = effectiveRoundBonus;
      return this;
    }

    /**
     * 有效连胜奖励
     */
    public Builder effectiveWinRoundBonus(Integer effectiveWinRoundBonus) {
      this.effectiveWinRoundBonus = effectiveWinRoundBonus;
      return this;
    }

    @Override
    public AdditionalResult build() {
      // The three required fields are checked together and passed with their names to
      // missingRequiredFields, so the exception can name the ones that are null.
      if (total == null
          || dailyFirstWin == null
          || effectiveRoundBonus == null) {
        throw Internal.missingRequiredFields(total, "total",
            dailyFirstWin, "dailyFirstWin",
            effectiveRoundBonus, "effectiveRoundBonus");
      }
      return new AdditionalResult(total, dailyFirstWin, effectiveRoundBonus, effectiveWinRoundBonus, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdditionalResult extends ProtoAdapter<AdditionalResult> {
    ProtoAdapter_AdditionalResult() {
      super(FieldEncoding.LENGTH_DELIMITED, AdditionalResult.class);
    }

    @Override
    public int encodedSize(AdditionalResult value) {
      // Sizes the required fields unconditionally to mirror encode; an INT32 of -1 takes ten bytes
      // as a protobuf varint, so negative values inflate this sum.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.total)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.dailyFirstWin)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.effectiveRoundBonus)
          + (value.effectiveWinRoundBonus != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.effectiveWinRoundBonus) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdditionalResult value) throws IOException {
      // Tags 1 to 3 are written even when they hold values such as 0 or false, so decoding always
      // finds them.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.total);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.dailyFirstWin);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.effectiveRoundBonus);
      // Tag 4 is omitted when null, and unknown fields follow last as raw bytes.
      if (value.effectiveWinRoundBonus != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.effectiveWinRoundBonus);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdditionalResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message; if a tag repeats, the later
      // value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.total(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.dailyFirstWin(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.effectiveRoundBonus(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.effectiveWinRoundBonus(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire encoding and
            // stored, so encoding the result writes them back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails here when any of tags 1 to 3 was absent from the input.
      return builder.build();
    }

    @Override
    public AdditionalResult redact(AdditionalResult value) {
      // Redaction only strips unknown fields; all four known values are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
