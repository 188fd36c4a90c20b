/*
 * Immutable Wire protobuf message holding one optional integer, wealthGrade, plus any unknown
 * fields read from the input. The nested adapter decodes by filling a Builder tag by tag. It
 * encodes by writing tag 1 only when the field is set, then the preserved unknown bytes. Because
 * no field is required, build never fails, and an empty input decodes to an instance whose field
 * is null.
 */
package RM.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MsgValidityLimit extends Message<MsgValidityLimit, MsgValidityLimit.Builder> {
  public static final ProtoAdapter<MsgValidityLimit> ADAPTER = new ProtoAdapter_MsgValidityLimit();

  private static final long serialVersionUID = 0L;

  /**
   * Zero default for wealthGrade; decode keeps the field null when tag 1 is absent instead of
   * putting this value in.
   */
  public static final Integer DEFAULT_WEALTHGRADE = 0;

  /**
   * 用户财富等级限制
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer wealthGrade;

  public MsgValidityLimit(Integer wealthGrade) {
    this(wealthGrade, ByteString.EMPTY);
  }

  public MsgValidityLimit(Integer wealthGrade, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.wealthGrade = wealthGrade;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.wealthGrade = wealthGrade;
    // Carries the unknown fields across so they are not lost when the message is rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MsgValidityLimit)) return false;
    MsgValidityLimit o = (MsgValidityLimit) other;
    // Either side may be null, hence the null-tolerant comparison.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(wealthGrade, o.wealthGrade);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field; zero also means not computed, so a zero hash is recomputed on
    // every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (wealthGrade != null ? wealthGrade.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (wealthGrade != null) builder.append(", wealthGrade=").append(wealthGrade);
    // With wealthGrade null the buffer is empty and replace clamps its end to the length, giving
    // "MsgValidityLimit{}"; with 7 the result is "MsgValidityLimit{wealthGrade=7}".
    return builder.replace(0, 2, "MsgValidityLimit{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MsgValidityLimit, Builder> {
    public Integer wealthGrade;

    public Builder() {
    }

    /**
     * 用户财富等级限制
     */
    public Builder wealthGrade(Integer wealthGrade) {
      this.wealthGrade = wealthGrade;
      return this;
    }

    @Override
    public MsgValidityLimit build() {
      // No field is required, so no check comes before construction.
      return new MsgValidityLimit(wealthGrade, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MsgValidityLimit extends ProtoAdapter<MsgValidityLimit> {
    ProtoAdapter_MsgValidityLimit() {
      super(FieldEncoding.LENGTH_DELIMITED, MsgValidityLimit.class);
    }

    @Override
    public int encodedSize(MsgValidityLimit value) {
      // Sums exactly what encode writes; an instance with no wealthGrade and no unknown fields has
      // size 0.
      return (value.wealthGrade != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.wealthGrade) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MsgValidityLimit value) throws IOException {
      if (value.wealthGrade != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.wealthGrade);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MsgValidityLimit decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.wealthGrade(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags keep their wire type and raw value so encode can write them back.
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
    public MsgValidityLimit redact(MsgValidityLimit value) {
      // Only the unknown fields are removed; wealthGrade is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
