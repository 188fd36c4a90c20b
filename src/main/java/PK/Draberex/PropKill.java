/*
 * Represents a protobuf message made up of a required KillStatus and its text, two optional texts,
 * an optional TimeCalibration and an optional unsigned value, and converts it to and from the wire
 * format. Builder.build() is the only place that checks the two required fields, and decode goes
 * through it, so decoding fails on input that lacks either one. When decoding, an enum number with
 * no KillStatus constant is kept as an unknown field instead of aborting the read. encodedSize and
 * encode handle tags in the order 1 to 6, then the retained unknown bytes, and redact redacts the
 * optional calibration only when it is present.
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
 * 道具展示文案
 */
public final class PropKill extends Message<PropKill, PropKill.Builder> {
  /**
   * The shared codec, passed to each instance through the superclass constructor.
   */
  public static final ProtoAdapter<PropKill> ADAPTER = new ProtoAdapter_PropKill();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are declared only; build, encode and decode as shown never substitute them for
   * a null field.
   */
  public static final KillStatus DEFAULT_KILLSTATUS = KillStatus.PROP_KILL_STATUS_NONE;

  public static final String DEFAULT_KILLSTATUSCONTENT = "";

  public static final String DEFAULT_KILLVALUECONTENT = "";

  public static final String DEFAULT_COUNTDOWNCONTENT = "";

  public static final Long DEFAULT_KILLVALUE = 0L;

  /**
   * 道具展示枚举
   */
  @WireField(
      tag = 1,
      adapter = "PK.Draberex.KillStatus#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final KillStatus killStatus;

  /**
   * 道具展示文案
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String killStatusContent;

  /**
   * Optional, like tags 4 to 6: a null value leaves the tag out of both encodedSize and encode.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String killValueContent;

  /**
   * 倒计时
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String countDownContent;

  /**
   * 道具展示时间信息
   */
  @WireField(
      tag = 5,
      adapter = "PK.Draberex.TimeCalibration#ADAPTER"
  )
  public final TimeCalibration timeCalibration;

  /**
   * Carried as uint64 in a signed Long, so values above Long.MAX_VALUE read back as negative
   * numbers.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long killValue;

  public PropKill(KillStatus killStatus, String killStatusContent, String killValueContent,
      String countDownContent, TimeCalibration timeCalibration, Long killValue) {
    this(killStatus, killStatusContent, killValueContent, countDownContent, timeCalibration, killValue, ByteString.EMPTY);
  }

  /**
   * Performs no checks. equals and hashCode dereference killStatus and killStatusContent directly,
   * so instances should come from Builder.build() or decode.
   */
  public PropKill(KillStatus killStatus, String killStatusContent, String killValueContent,
      String countDownContent, TimeCalibration timeCalibration, Long killValue,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.killStatus = killStatus;
    this.killStatusContent = killStatusContent;
    this.killValueContent = killValueContent;
    this.countDownContent = countDownContent;
    this.timeCalibration = timeCalibration;
    this.killValue = killValue;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown bytes, so changing the builder and calling build()
    // yields a modified copy while this instance stays unchanged.
    Builder builder = new Builder();
    builder.killStatus = killStatus;
    builder.killStatusContent = killStatusContent;
    builder.killValueContent = killValueContent;
    builder.countDownContent = countDownContent;
    builder.timeCalibration = timeCalibration;
    builder.killValue = killValue;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PropKill)) return false;
    PropKill o = (PropKill) other;
    // The two required fields use plain equals; the four optional ones use Internal.equals, which
    // treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && killStatus.equals(o.killStatus)
        && killStatusContent.equals(o.killStatusContent)
        && Internal.equals(killValueContent, o.killValueContent)
        && Internal.equals(countDownContent, o.countDownContent)
        && Internal.equals(timeCalibration, o.timeCalibration)
        && Internal.equals(killValue, o.killValue);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited field. Each field, in declaration
    // order, is folded in by multiplying by 37, with null optional fields counting as 0. A true
    // result of 0 is recomputed each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + killStatus.hashCode();
      result = result * 37 + killStatusContent.hashCode();
      result = result * 37 + (killValueContent != null ? killValueContent.hashCode() : 0);
      result = result * 37 + (countDownContent != null ? countDownContent.hashCode() : 0);
      result = result * 37 + (timeCalibration != null ? timeCalibration.hashCode() : 0);
      result = result * 37 + (killValue != null ? killValue.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", killStatus=").append(killStatus);
    builder.append(", killStatusContent=").append(killStatusContent);
    if (killValueContent != null) builder.append(", killValueContent=").append(killValueContent);
    if (countDownContent != null) builder.append(", countDownContent=").append(countDownContent);
    if (timeCalibration != null) builder.append(", timeCalibration=").append(timeCalibration);
    if (killValue != null) builder.append(", killValue=").append(killValue);
    // killStatus and killStatusContent are always appended, so the leading ", " that replace(0, 2,
    // ...) overwrites is always there.
    return builder.replace(0, 2, "PropKill{").append('}').toString();
  }

  /**
   * A mutable staging area whose setters return the builder for chaining. They can be called in
   * any order, and the last call for a field wins.
   */
  public static final class Builder extends Message.Builder<PropKill, Builder> {
    public KillStatus killStatus;

    public String killStatusContent;

    public String killValueContent;

    public String countDownContent;

    public TimeCalibration timeCalibration;

    public Long killValue;

    public Builder countDownContent(String countDownContent) {
      this.countDownContent = countDownContent;
      return this;
    }

    public Builder killStatus(KillStatus killStatus) {
      this.killStatus = killStatus;
      return this;
    }

    public Builder killStatusContent(String killStatusContent) {
      this.killStatusContent = killStatusContent;
      return this;
    }

    public Builder killValue(Long killValue) {
      this.killValue = killValue;
      return this;
    }

    public Builder killValueContent(String killValueContent) {
      this.killValueContent = killValueContent;
      return this;
    }

    public Builder timeCalibration(TimeCalibration timeCalibration) {
      this.timeCalibration = timeCalibration;
      return this;
    }

    @Override
    public PropKill build() {
      // Both required fields are checked together so that the exception names each missing one;
      // for example, if only killStatusContent is null, only it is listed.
      if (killStatus == null
          || killStatusContent == null) {
        throw Internal.missingRequiredFields(killStatus, "killStatus",
            killStatusContent, "killStatusContent");
      }
      return new PropKill(killStatus, killStatusContent, killValueContent, countDownContent, timeCalibration, killValue, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PropKill extends ProtoAdapter<PropKill> {
    ProtoAdapter_PropKill() {
      super(FieldEncoding.LENGTH_DELIMITED, PropKill.class);
    }

    @Override
    public int encodedSize(PropKill value) {
      // Tags 1 and 2 are always counted, and the rest only when non-null, matching encode line for
      // line.
      return KillStatus.ADAPTER.encodedSizeWithTag(1, value.killStatus)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.killStatusContent)
          + (value.killValueContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.killValueContent) : 0)
          + (value.countDownContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.countDownContent) : 0)
          + (value.timeCalibration != null ? TimeCalibration.ADAPTER.encodedSizeWithTag(5, value.timeCalibration) : 0)
          + (value.killValue != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.killValue) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PropKill value) throws IOException {
      // The write order is tags 1 to 6 and then the unknown fields, the same order encodedSize
      // adds them up.
      KillStatus.ADAPTER.encodeWithTag(writer, 1, value.killStatus);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.killStatusContent);
      if (value.killValueContent != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.killValueContent);
      if (value.countDownContent != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.countDownContent);
      if (value.timeCalibration != null) TimeCalibration.ADAPTER.encodeWithTag(writer, 5, value.timeCalibration);
      if (value.killValue != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.killValue);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PropKill decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage after nextTag reports -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // If a number has no KillStatus constant, it is stored as an unknown varint field so
              // the rest of the message still decodes. killStatus then stays unset unless another
              // tag 1 holds a known constant, and build() throws.
              builder.killStatus(KillStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.killStatusContent(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.killValueContent(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.countDownContent(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.timeCalibration(TimeCalibration.ADAPTER.decode(reader)); break;
          // Like the other cases, a repeated tag overwrites the earlier value.
          case 6: builder.killValue(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Tags 7 and up, and any other unrecognised tag, are decoded by wire type and kept so
            // encode can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 or tag 2 left its field null.
      return builder.build();
    }

    @Override
    public PropKill redact(PropKill value) {
      Builder builder = value.newBuilder();
      // The null check is needed here because timeCalibration is optional in this message; the
      // other fields pass through unchanged.
      if (builder.timeCalibration != null) builder.timeCalibration = TimeCalibration.ADAPTER.redact(builder.timeCalibration);
      // Unknown fields are dropped from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
