/*
 * Holds one protobuf message as an immutable Wire message: a required unsigned 64-bit id, a
 * required 32-bit status and an optional nested TimeCalibration. Instances come from the public
 * constructors, from Builder.build, or from ADAPTER.decode, which reads tags into a Builder and
 * then calls build, so the builder path rejects a missing id or status. ADAPTER.encode and
 * encodedSize agree field for field, and both append the unknown fields kept from decoding, so
 * unrecognised tags survive a decode and encode round trip. Equality and hashing cover those
 * unknown bytes as well as the three fields.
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

public final class PredictionInfo extends Message<PredictionInfo, PredictionInfo.Builder> {
  public static final ProtoAdapter<PredictionInfo> ADAPTER = new ProtoAdapter_PredictionInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Schema defaults for the two required fields; nothing in this class substitutes them for a null
   * field.
   */
  public static final Long DEFAULT_PREDICTIONID = 0L;

  public static final Integer DEFAULT_STATUS = 0;

  /**
   * 预言对象id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long predictionId;

  /**
   * Written as a signed varint, so a status of 1 costs 2 bytes with its key, while -1 is
   * sign-extended to 10 varint bytes, 11 in all.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer status;

  /**
   * 时间校准信息
   */
  @WireField(
      tag = 3,
      adapter = "PK.Draberex.TimeCalibration#ADAPTER"
  )
  public final TimeCalibration timeCalibration;

  public PredictionInfo(Long predictionId, Integer status,
      TimeCalibration timeCalibration) {
    // With empty unknown fields, encoding this instance emits only the declared tags.
    this(predictionId, status, timeCalibration, ByteString.EMPTY);
  }

  public PredictionInfo(Long predictionId, Integer status,
      TimeCalibration timeCalibration, ByteString unknownFields) {
    // Performs no null checks, so required fields can be null here; only Builder.build enforces
    // them.
    super(ADAPTER, unknownFields);
    this.predictionId = predictionId;
    this.status = status;
    this.timeCalibration = timeCalibration;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.predictionId = predictionId;
    builder.status = status;
    builder.timeCalibration = timeCalibration;
    // Carries the retained unknown fields into the builder so a rebuilt message re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PredictionInfo)) return false;
    PredictionInfo o = (PredictionInfo) other;
    // Required fields are compared with equals directly, relying on build having made them
    // non-null; the optional calibration goes through Internal.equals, where two nulls count as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && predictionId.equals(o.predictionId)
        && status.equals(o.status)
        && Internal.equals(timeCalibration, o.timeCalibration);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed, so a real
    // result of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Folds as ((unknown*37 + id)*37 + status)*37 + calibration, with 0 for an absent
      // calibration.
      result = result * 37 + predictionId.hashCode();
      result = result * 37 + status.hashCode();
      result = result * 37 + (timeCalibration != null ? timeCalibration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", predictionId=").append(predictionId);
    builder.append(", status=").append(status);
    if (timeCalibration != null) builder.append(", timeCalibration=").append(timeCalibration);
    // Every part starts with ", " and replace swaps the first two characters for the prefix, so id
    // 5 and status 1 give PredictionInfo{predictionId=5, status=1}.
    return builder.replace(0, 2, "PredictionInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart whose setters return the builder for chaining; nothing is checked until
   * build.
   */
  public static final class Builder extends Message.Builder<PredictionInfo, Builder> {
    public Long predictionId;

    public Integer status;

    public TimeCalibration timeCalibration;

    public Builder() {
    }

    /**
     * 预言对象id
     */
    public Builder predictionId(Long predictionId) {
      this.predictionId = predictionId;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    /**
     * 时间校准信息
     */
    public Builder timeCalibration(TimeCalibration timeCalibration) {
      this.timeCalibration = timeCalibration;
      return this;
    }

    @Override
    public PredictionInfo build() {
      if (predictionId == null
          || status == null) {
        // Reports each required field that is still null, for example only status when the id was
        // set.
        throw Internal.missingRequiredFields(predictionId, "predictionId",
            status, "status");
      }
      return new PredictionInfo(predictionId, status, timeCalibration, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PredictionInfo extends ProtoAdapter<PredictionInfo> {
    ProtoAdapter_PredictionInfo() {
      // A nested message is written as a length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PredictionInfo.class);
    }

    @Override
    public PredictionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice simply overwrites the
      // earlier value through its setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.predictionId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.status(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, not
            // dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if tag 1 or tag 2 never appeared in the input.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, PredictionInfo value) throws IOException {
      // Required fields are written unconditionally; an id of 300 takes a one-byte key plus two
      // varint bytes.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.predictionId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.status);
      if (value.timeCalibration != null) TimeCalibration.ADAPTER.encodeWithTag(writer, 3, value.timeCalibration);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PredictionInfo value) {
      // Mirrors encode exactly, including skipping an absent calibration, because an enclosing
      // message writes this total as the length prefix.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.predictionId)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.status)
          + (value.timeCalibration != null ? TimeCalibration.ADAPTER.encodedSizeWithTag(3, value.timeCalibration) : 0)
          + value.unknownFields().size();
    }

    @Override
    public PredictionInfo redact(PredictionInfo value) {
      // No field here is marked redacted, so redaction only recurses into the calibration and
      // drops unknown fields.
      Builder builder = value.newBuilder();
      if (builder.timeCalibration != null) builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
