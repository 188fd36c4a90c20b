/*
 * Immutable Wire protobuf message that holds a required step number, a repeated list of LoveSelect
 * entries and an optional unsigned 64-bit timestamp, and keeps any unrecognised fields as raw
 * bytes. Instances come from the Builder, whose build() rejects a missing currentStep, or from the
 * nested adapter, whose decode fills a Builder tag by tag and then calls that same build(). The
 * adapter's encodedSize and encode describe the same bytes, so they must change together.
 * newBuilder copies a message back into a Builder, which lets a changed copy be made without
 * touching the original.
 */
package ENT.DrameRo;

import ENT.Base.LoveSelect;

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

public final class LoveInfo extends Message<LoveInfo, LoveInfo.Builder> {
  public static final ProtoAdapter<LoveInfo> ADAPTER = new ProtoAdapter_LoveInfo();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CURRENTSTEP = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * Required tag 1. build() refuses null here, and equals, hashCode and toString then use it
   * without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer currentStep;

  /**
   * Repeated tag 2. In decode, each occurrence on the wire adds one element, and the stored list
   * is an unmodifiable copy.
   */
  @WireField(
      tag = 2,
      adapter = "ENT.Base.LoveSelect#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LoveSelect> selects;

  /**
   * Optional tag 3, read as UINT64 into a signed Long, so unsigned values above Long.MAX_VALUE
   * appear negative: 2^64 − 1 reads as −1. Null means absent and is skipped by encode, encodedSize
   * and toString.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  public LoveInfo(Integer currentStep, List<LoveSelect> selects, Long timestamp) {
    this(currentStep, selects, timestamp, ByteString.EMPTY);
  }

  public LoveInfo(Integer currentStep, List<LoveSelect> selects, Long timestamp,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.currentStep = currentStep;
    // The list is copied, so later changes to the caller's or builder's list do not reach this
    // message.
    this.selects = Internal.immutableCopyOf("selects", selects);
    this.timestamp = timestamp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.currentStep = currentStep;
    // The builder gets a mutable copy, so edits through it leave this message's list unchanged.
    builder.selects = Internal.copyOf("selects", selects);
    builder.timestamp = timestamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoveInfo)) return false;
    LoveInfo o = (LoveInfo) other;
    return unknownFields().equals(o.unknownFields())
        && currentStep.equals(o.currentStep)
        && selects.equals(o.selects)
        && Internal.equals(timestamp, o.timestamp);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. A hash that
    // happens to be 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + currentStep.hashCode();
      result = result * 37 + selects.hashCode();
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", currentStep=").append(currentStep);
    if (!selects.isEmpty()) builder.append(", selects=").append(selects);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    // currentStep is always appended first, so the text starts with ", ", which is swapped for the
    // class prefix. For example, currentStep 3 with an empty list and a null timestamp gives
    // LoveInfo{currentStep=3}.
    return builder.replace(0, 2, "LoveInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoveInfo, Builder> {
    public Integer currentStep;

    public List<LoveSelect> selects;

    public Long timestamp;

    public Builder() {
      selects = Internal.newMutableList();
    }

    public Builder currentStep(Integer currentStep) {
      this.currentStep = currentStep;
      return this;
    }

    public Builder selects(List<LoveSelect> selects) {
      // Null elements are rejected, but the caller's list itself is kept; build() later makes the
      // immutable copy.
      Internal.checkElementsNotNull(selects);
      this.selects = selects;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public LoveInfo build() {
      if (currentStep == null) {
        throw Internal.missingRequiredFields(currentStep, "currentStep");
      }
      return new LoveInfo(currentStep, selects, timestamp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoveInfo extends ProtoAdapter<LoveInfo> {
    ProtoAdapter_LoveInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LoveInfo.class);
    }

    @Override
    public int encodedSize(LoveInfo value) {
      // This must equal the bytes encode writes. For example, currentStep 5 costs 2 bytes (one key
      // byte and one varint byte), while a negative INT32 takes 10 value bytes plus the key.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.currentStep)
          + LoveSelect.ADAPTER.asRepeated().encodedSizeWithTag(2, value.selects)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.timestamp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoveInfo value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.currentStep);
      LoveSelect.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.selects);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.timestamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoveInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop; nextTag returns
      // -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 or 3 repeats, the later value overwrites the earlier one, while tag 2 appends
          // to the list.
          case 1: builder.currentStep(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.selects.add(LoveSelect.ADAPTER.decode(reader)); break;
          case 3: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Tags not known here are read by their wire encoding and kept as unknown fields, so
            // encode writes them back.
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
    public LoveInfo redact(LoveInfo value) {
      Builder builder = value.newBuilder();
      // Each list element is redacted through LoveSelect's adapter, and unknown fields are
      // discarded.
      Internal.redactElements(builder.selects, LoveSelect.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
