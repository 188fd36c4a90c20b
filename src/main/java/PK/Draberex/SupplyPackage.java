/*
 * Immutable protobuf message describing a supply package through two unsigned 64-bit scores and an
 * integer status, each optional and null when absent. The nested adapter decodes tags 1 to 3 into
 * a Builder and stores any other tag as unknown bytes. It encodes the fields in tag order followed
 * by those bytes, and encodedSize mirrors encode's null checks. The status stays a raw Integer;
 * SupplyPackageStatus.fromValue maps 1 and 2 to constants and anything else, including the default
 * 0, to null.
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

public final class SupplyPackage extends Message<SupplyPackage, SupplyPackage.Builder> {
  /**
   * Codec handed to the Message base by the constructor.
   */
  public static final ProtoAdapter<SupplyPackage> ADAPTER = new ProtoAdapter_SupplyPackage();

  private static final long serialVersionUID = 0L;

  /**
   * Decode never applies these defaults, so absent scores remain null; comparing currentScore with
   * scoreThreshold needs a null check or a fallback to these constants.
   */
  public static final Long DEFAULT_SCORETHRESHOLD = 0L;

  public static final Long DEFAULT_CURRENTSCORE = 0L;

  /**
   * 0 matches no SupplyPackageStatus constant.
   */
  public static final Integer DEFAULT_SUPPLYPACKAGESTATUS = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long scoreThreshold;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long currentScore;

  /**
   * Stored as a plain INT32 rather than the enum, so any integer is kept exactly as received.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer supplyPackageStatus;

  public SupplyPackage(Long scoreThreshold, Long currentScore, Integer supplyPackageStatus) {
    this(scoreThreshold, currentScore, supplyPackageStatus, ByteString.EMPTY);
  }

  /**
   * unknownFields holds encoded bytes of unrecognised tags and is written out verbatim after the
   * known fields.
   */
  public SupplyPackage(Long scoreThreshold, Long currentScore, Integer supplyPackageStatus, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.scoreThreshold = scoreThreshold;
    this.currentScore = currentScore;
    this.supplyPackageStatus = supplyPackageStatus;
  }

  @Override
  public Builder newBuilder() {
    // Copies the fields and unknown bytes, so an unchanged rebuild equals this instance.
    Builder builder = new Builder();
    builder.scoreThreshold = scoreThreshold;
    builder.currentScore = currentScore;
    builder.supplyPackageStatus = supplyPackageStatus;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SupplyPackage)) return false;
    SupplyPackage o = (SupplyPackage) other;
    // Unknown bytes take part in equality, and two nulls compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(scoreThreshold, o.scoreThreshold)
        && Internal.equals(currentScore, o.currentScore)
        && Internal.equals(supplyPackageStatus, o.supplyPackageStatus);
  }

  @Override
  public int hashCode() {
    // The hash is cached with 0 meaning not computed; with unknown-bytes hash h and only
    // supplyPackageStatus = 2 set, the result is h*37^3 + 2 in wrapping int arithmetic.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (scoreThreshold != null ? scoreThreshold.hashCode() : 0);
      result = result * 37 + (currentScore != null ? currentScore.hashCode() : 0);
      result = result * 37 + (supplyPackageStatus != null ? supplyPackageStatus.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (scoreThreshold != null) builder.append(", scoreThreshold=").append(scoreThreshold);
    if (currentScore != null) builder.append(", currentScore=").append(currentScore);
    if (supplyPackageStatus != null) builder.append(", supplyPackageStatus=").append(supplyPackageStatus);
    // With only currentScore = 7 set, the buffer holds ", currentScore=7" and becomes
    // "SupplyPackage{currentScore=7}"; with nothing set it becomes "SupplyPackage{}".
    return builder.replace(0, 2, "SupplyPackage{").append('}').toString();
  }

  /**
   * Fields may be set directly or through chained setters; nothing is validated at build time.
   */
  public static final class Builder extends Message.Builder<SupplyPackage, Builder> {
    public Long scoreThreshold;

    public Long currentScore;

    public Integer supplyPackageStatus;

    public Builder() {
    }

    public Builder scoreThreshold(Long scoreThreshold) {
      this.scoreThreshold = scoreThreshold;
      return this;
    }

    public Builder currentScore(Long currentScore) {
      this.currentScore = currentScore;
      return this;
    }

    public Builder supplyPackageStatus(Integer supplyPackageStatus) {
      this.supplyPackageStatus = supplyPackageStatus;
      return this;
    }

    @Override
    public SupplyPackage build() {
      // Unknown bytes come from addUnknownField during decode or from newBuilder's copy.
      return new SupplyPackage(scoreThreshold, currentScore, supplyPackageStatus, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SupplyPackage extends ProtoAdapter<SupplyPackage> {
    ProtoAdapter_SupplyPackage() {
      // Length-delimited, so it is written with a length prefix when nested.
      super(FieldEncoding.LENGTH_DELIMITED, SupplyPackage.class);
    }

    @Override
    public int encodedSize(SupplyPackage value) {
      // Must equal what encode writes; for example, scoreThreshold = 1000 under tag 1 costs 1 tag
      // byte plus 2 varint bytes = 3.
      return (value.scoreThreshold != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.scoreThreshold) : 0)
          + (value.currentScore != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.currentScore) : 0)
          + (value.supplyPackageStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.supplyPackageStatus) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SupplyPackage value) throws IOException {
      // Null fields are skipped; unknown bytes follow last with their own tags.
      if (value.scoreThreshold != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.scoreThreshold);
      if (value.currentScore != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.currentScore);
      if (value.supplyPackageStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.supplyPackageStatus);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SupplyPackage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage must receive this token; nextTag gives -1 at the end of the message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.scoreThreshold(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.currentScore(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.supplyPackageStatus(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are kept raw so they are re-emitted on encode.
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
    public SupplyPackage redact(SupplyPackage value) {
      // No field is nested or marked for redaction, so redact only drops the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
