/*
 * Immutable protobuf message holding two required strings and a required nested TimeCalibration,
 * read and written through the Wire runtime. There are two ways to create one. Builder.build
 * refuses to create one while any of the three is null. ADAPTER.decode fills a Builder tag by tag
 * and then calls that same build, so decoded messages pass the same required-field check. Encoding
 * writes tags 1 to 3 in order, followed by any unknown fields kept from decoding. newBuilder
 * copies all state back into a Builder, so a changed message is made as a copy.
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

public final class PropEggCollectHint extends Message<PropEggCollectHint, PropEggCollectHint.Builder> {
  /**
   * One adapter is shared by every instance and passed to the Message base by the constructor;
   * encoding, decoding and redaction of this message all go through it.
   */
  public static final ProtoAdapter<PropEggCollectHint> ADAPTER = new ProtoAdapter_PropEggCollectHint();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_COUNTDOWNCONTENT = "";

  public static final String DEFAULT_ADDITIONCONTENT = "";

  /**
   * 倒数文案
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String countDownContent;

  /**
   * 补充文案
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String additionContent;

  /**
   * 时间校准
   */
  @WireField(
      tag = 3,
      adapter = "PK.Draberex.TimeCalibration#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final TimeCalibration timeCalibration;

  public PropEggCollectHint(String countDownContent, String additionContent,
      TimeCalibration timeCalibration) {
    this(countDownContent, additionContent, timeCalibration, ByteString.EMPTY);
  }

  public PropEggCollectHint(String countDownContent, String additionContent,
      TimeCalibration timeCalibration, ByteString unknownFields) {
    // Callers must pass non-null values for all three fields: unlike build, this constructor
    // checks nothing, and equals and hashCode call methods on each field. Pass ByteString.EMPTY
    // for unknownFields when there are none, as the three-argument constructor does.
    super(ADAPTER, unknownFields);
    this.countDownContent = countDownContent;
    this.additionContent = additionContent;
    this.timeCalibration = timeCalibration;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.countDownContent = countDownContent;
    builder.additionContent = additionContent;
    builder.timeCalibration = timeCalibration;
    // Carries the preserved unknown fields into the builder, so a message rebuilt from it
    // re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PropEggCollectHint)) return false;
    PropEggCollectHint o = (PropEggCollectHint) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && countDownContent.equals(o.countDownContent)
        && additionContent.equals(o.additionContent)
        && timeCalibration.equals(o.timeCalibration);
  }

  @Override
  public int hashCode() {
    // The cached hashCode field on the Message base uses zero to mean "not computed yet". A hash
    // that really works out to zero is recomputed on every call, giving the same value each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + countDownContent.hashCode();
      result = result * 37 + additionContent.hashCode();
      result = result * 37 + timeCalibration.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", countDownContent=").append(countDownContent);
    builder.append(", additionContent=").append(additionContent);
    builder.append(", timeCalibration=").append(timeCalibration);
    // Every field is appended with a leading ", ", and replacing the first two characters turns
    // that prefix into the class name. For example ", countDownContent=a, additionContent=b,
    // timeCalibration=..." becomes "PropEggCollectHint{countDownContent=a, additionContent=b,
    // ...}".
    return builder.replace(0, 2, "PropEggCollectHint{").append('}').toString();
  }

  /**
   * Fields may be set directly or through the chained setters; nothing is validated until build.
   */
  public static final class Builder extends Message.Builder<PropEggCollectHint, Builder> {
    public String countDownContent;

    public String additionContent;

    public TimeCalibration timeCalibration;

    public Builder() {
    }

    /**
     * 倒数文案
     */
    public Builder countDownContent(String countDownContent) {
      this.countDownContent = countDownContent;
      return this;
    }

    /**
     * 补充文案
     */
    public Builder additionContent(String additionContent) {
      this.additionContent = additionContent;
      return this;
    }

    /**
     * 时间校准
     */
    public Builder timeCalibration(TimeCalibration timeCalibration) {
      this.timeCalibration = timeCalibration;
      return this;
    }

    @Override
    public PropEggCollectHint build() {
      // All three fields are required. missingRequiredFields names every null one in the exception
      // it returns, so no partly filled message is ever built.
      if (countDownContent == null
          || additionContent == null
          || timeCalibration == null) {
        throw Internal.missingRequiredFields(countDownContent, "countDownContent",
            additionContent, "additionContent",
            timeCalibration, "timeCalibration");
      }
      // buildUnknownFields packs the unknown fields added by decode or newBuilder into the bytes
      // the message keeps.
      return new PropEggCollectHint(countDownContent, additionContent, timeCalibration, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PropEggCollectHint extends ProtoAdapter<PropEggCollectHint> {
    ProtoAdapter_PropEggCollectHint() {
      super(FieldEncoding.LENGTH_DELIMITED, PropEggCollectHint.class);
    }

    @Override
    public int encodedSize(PropEggCollectHint value) {
      // This must equal exactly the bytes encode writes, because the size is used as the length
      // prefix when this message is nested. For example, a countDownContent of "ab" costs 1 tag
      // byte + 1 length byte + 2 UTF-8 bytes = 4.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.countDownContent)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.additionContent)
          + TimeCalibration.ADAPTER.encodedSizeWithTag(3, value.timeCalibration)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PropEggCollectHint value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.countDownContent);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.additionContent);
      TimeCalibration.ADAPTER.encodeWithTag(writer, 3, value.timeCalibration);
      // Unknown fields always follow the known ones. A decoded message whose unknown tags came
      // first therefore re-encodes in a different byte order, though with the same fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PropEggCollectHint decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes bounded by beginMessage are used up. If a tag appears
      // twice, the later value wins because the setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.countDownContent(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.additionContent(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
          // Tags other than 1 to 3 are read with the raw adapter for their wire type and kept
          // rather than dropped, so they are written again on re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A message lacking any of tags 1 to 3 fails here with the exception from build.
      return builder.build();
    }

    @Override
    public PropEggCollectHint redact(PropEggCollectHint value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted. The two strings carry no redaction marking and are
      // kept as they are, while the unknown fields are dropped from the copy.
      builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
