/*
 * Holds a microphone status notice with three optional fields (open state, a tip string and a join
 * flag) and converts it to and from protobuf bytes through the Wire library. Instances are
 * immutable. Changes go through newBuilder(), the Builder setters and build(), and the nested
 * adapter in ADAPTER drives encoding and decoding. Decoding collects fields into a Builder and
 * keeps any unrecognized tags as unknown fields. Encoding writes those back after the known
 * fields, so a round trip keeps them.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MicStatusNotify extends Message<MicStatusNotify, MicStatusNotify.Builder> {
  public static final ProtoAdapter<MicStatusNotify> ADAPTER = new ProtoAdapter_MicStatusNotify();

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructors nor decode apply these defaults. A field missing from the input stays
   * null, so DEFAULT_ISOPEN false and DEFAULT_JOINFLAG true only matter to code that falls back to
   * them.
   */
  public static final Boolean DEFAULT_ISOPEN = false;

  public static final String DEFAULT_TIP = "";

  public static final Boolean DEFAULT_JOINFLAG = true;

  /**
   * 麦克风状态打开或关闭
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isOpen;

  /**
   * 提示语
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tip;

  /**
   * 是否可加麦
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean joinFlag;

  public MicStatusNotify(Boolean isOpen, String tip, Boolean joinFlag) {
    this(isOpen, tip, joinFlag, ByteString.EMPTY);
  }

  public MicStatusNotify(Boolean isOpen, String tip, Boolean joinFlag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isOpen = isOpen;
    this.tip = tip;
    this.joinFlag = joinFlag;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isOpen = isOpen;
    builder.tip = tip;
    builder.joinFlag = joinFlag;
    // Carrying the unknown fields over makes newBuilder().build() equal to the original message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MicStatusNotify)) return false;
    MicStatusNotify o = (MicStatusNotify) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(isOpen, o.isOpen)
        && Internal.equals(tip, o.tip)
        && Internal.equals(joinFlag, o.joinFlag);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that really is 0 is recomputed on each call. Each step is result * 37 plus the field's hash,
    // or plus 0 for a null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (isOpen != null ? isOpen.hashCode() : 0);
      result = result * 37 + (tip != null ? tip.hashCode() : 0);
      result = result * 37 + (joinFlag != null ? joinFlag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (isOpen != null) builder.append(", isOpen=").append(isOpen);
    if (tip != null) builder.append(", tip=").append(tip);
    if (joinFlag != null) builder.append(", joinFlag=").append(joinFlag);
    // replace(0, 2, ...) swaps the leading ", " for the class name. With every field null the
    // builder is empty, replace clamps the end to 0, and the result is MicStatusNotify{}.
    return builder.replace(0, 2, "MicStatusNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MicStatusNotify, Builder> {
    public Boolean isOpen;

    public String tip;

    public Boolean joinFlag;

    public Builder() {
    }

    /**
     * 麦克风状态打开或关闭
     */
    public Builder isOpen(Boolean isOpen) {
      this.isOpen = isOpen;
      return this;
    }

    /**
     * 是否可加麦
     */
    public Builder joinFlag(Boolean joinFlag) {
      this.joinFlag = joinFlag;
      return this;
    }

    /**
     * 提示语
     */
    public Builder tip(String tip) {
      this.tip = tip;
      return this;
    }

    @Override
    public MicStatusNotify build() {
      return new MicStatusNotify(isOpen, tip, joinFlag, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MicStatusNotify extends ProtoAdapter<MicStatusNotify> {
    ProtoAdapter_MicStatusNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, MicStatusNotify.class);
    }

    @Override
    public int encodedSize(MicStatusNotify value) {
      // Example: isOpen=true, tip="ab", joinFlag null and no unknown fields gives 2 (one tag byte
      // plus one value byte) + 4 (tag, length, two bytes) = 6.
      return (value.isOpen != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isOpen) : 0)
          + (value.tip != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tip) : 0)
          + (value.joinFlag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.joinFlag) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MicStatusNotify value) throws IOException {
      if (value.isOpen != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isOpen);
      if (value.tip != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tip);
      if (value.joinFlag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.joinFlag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MicStatusNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag calls the setter again, so
      // the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.isOpen(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.tip(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.joinFlag(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read raw by their wire encoding and stored on the builder, so
            // re-encoding the result writes them back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MicStatusNotify redact(MicStatusNotify value) {
      // Only unknown fields are dropped; isOpen, tip and joinFlag are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
