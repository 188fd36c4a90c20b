/*
 * Immutable protobuf message holding a required mode number and an optional modeShowType,
 * serialized through the Wire library. Instances come from the constructors, from Builder.build(),
 * or from the nested adapter's decode, which fills a Builder tag by tag and then builds it. Field
 * tags that decode does not recognise are kept as unknown fields. They take part in equals and
 * hashCode, and encode writes them back out after the known fields.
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

public final class ModeStatus extends Message<ModeStatus, ModeStatus.Builder> {
  /**
   * One adapter serves every instance; it is passed to the superclass so the Message base
   * serializes through it.
   */
  public static final ProtoAdapter<ModeStatus> ADAPTER = new ProtoAdapter_ModeStatus();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_MODE = 0;

  /**
   * Zero default for modeShowType; decode leaves the field null when tag 2 is absent instead of
   * applying this value.
   */
  public static final Integer DEFAULT_MODESHOWTYPE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer modeShowType;

  public ModeStatus(Integer mode, Integer modeShowType) {
    this(mode, modeShowType, ByteString.EMPTY);
  }

  public ModeStatus(Integer mode, Integer modeShowType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mode = mode;
    this.modeShowType = modeShowType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mode = mode;
    builder.modeShowType = modeShowType;
    // Copies the preserved unknown fields so a message rebuilt from this builder encodes them
    // again unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModeStatus)) return false;
    ModeStatus o = (ModeStatus) other;
    // mode is compared with equals directly, so this relies on mode being non-null, as build()
    // ensures; modeShowType may be null and goes through the null-tolerant helper.
    return unknownFields().equals(o.unknownFields())
        && mode.equals(o.mode)
        && Internal.equals(modeShowType, o.modeShowType);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with zero meaning not yet computed, so a
    // result that happens to be zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + mode.hashCode();
      result = result * 37 + (modeShowType != null ? modeShowType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", mode=").append(mode);
    if (modeShowType != null) builder.append(", modeShowType=").append(modeShowType);
    // Every appended part starts with ", ", so replacing the first two characters with the class
    // prefix gives, for mode 3 and no modeShowType, "ModeStatus{mode=3}".
    return builder.replace(0, 2, "ModeStatus{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ModeStatus, Builder> {
    public Integer mode;

    public Integer modeShowType;

    public Builder() {
    }

    public Builder mode(Integer mode) {
      this.mode = mode;
      return this;
    }

    public Builder modeShowType(Integer modeShowType) {
      this.modeShowType = modeShowType;
      return this;
    }

    @Override
    public ModeStatus build() {
      // mode is the only required field; building without it throws instead of producing a message
      // that encode could not write.
      if (mode == null) {
        throw Internal.missingRequiredFields(mode, "mode");
      }
      return new ModeStatus(mode, modeShowType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ModeStatus extends ProtoAdapter<ModeStatus> {
    ProtoAdapter_ModeStatus() {
      // LENGTH_DELIMITED is the wire type used when this message is embedded as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, ModeStatus.class);
    }

    @Override
    public int encodedSize(ModeStatus value) {
      // Must match encode byte for byte: tag 1 is always counted, tag 2 only when present. For
      // mode 5 the field costs one tag byte plus one varint byte, 2 in all; a negative mode takes
      // a ten-byte varint, 11 in all.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.mode)
          + (value.modeShowType != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.modeShowType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModeStatus value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.mode);
      if (value.modeShowType != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.modeShowType);
      // Unknown fields captured at decode time are appended after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModeStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes between beginMessage and endMessage are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.modeShowType(ProtoAdapter.INT32.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire type and stored, so it
          // survives a decode and re-encode round trip.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if the input never carried tag 1.
      return builder.build();
    }

    @Override
    public ModeStatus redact(ModeStatus value) {
      // No field is marked redacted, so redaction only drops the unknown fields and keeps both
      // known values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
