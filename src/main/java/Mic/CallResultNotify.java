/*
 * Immutable protocol buffer message with a required CallResult enum (tag 1) and two optional
 * strings (tags 2 and 3), built through the nested Builder and serialized by the static ADAPTER.
 * Decoding runs every tag through a Builder and ends in build(), so a missing or unrecognised enum
 * value makes decoding fail. Unknown tags, and enum numbers CallResult has no constant for, are
 * stored as unknown fields and written back after the known fields on encode.
 */
package Mic;

import Mic.Model.CallResult;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CallResultNotify extends Message<CallResultNotify, CallResultNotify.Builder> {
  public static final ProtoAdapter<CallResultNotify> ADAPTER = new ProtoAdapter_CallResultNotify();

  private static final long serialVersionUID = 0L;

  /**
   * build() does not apply this default; an unset callResultType makes build() throw instead.
   */
  public static final CallResult DEFAULT_CALLRESULTTYPE = CallResult.CALL_REJECT;

  public static final String DEFAULT_TIP = "";

  public static final String DEFAULT_EXTEND = "";

  /**
   * Encoded and decoded through CallResult.ADAPTER; build() rejects null.
   */
  @WireField(
      tag = 1,
      adapter = "Mic.Model.CallResult#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final CallResult callResultType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tip;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extend;

  public CallResultNotify(CallResult callResultType, String tip, String extend) {
    this(callResultType, tip, extend, ByteString.EMPTY);
  }

  public CallResultNotify(CallResult callResultType, String tip, String extend,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.callResultType = callResultType;
    this.tip = tip;
    this.extend = extend;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.callResultType = callResultType;
    builder.tip = tip;
    builder.extend = extend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CallResultNotify)) return false;
    CallResultNotify o = (CallResultNotify) other;
    // callResultType is compared without a null guard since build() keeps it set; the strings use
    // Internal.equals, where two nulls are equal.
    return unknownFields().equals(o.unknownFields())
        && callResultType.equals(o.callResultType)
        && Internal.equals(tip, o.tip)
        && Internal.equals(extend, o.extend);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; 0 marks it unset, so a true hash of 0 is recomputed
    // each call, and null strings add 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + callResultType.hashCode();
      result = result * 37 + (tip != null ? tip.hashCode() : 0);
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is swapped for the prefix below, so the enum plus tip=t reads
    // CallResultNotify{callResultType=..., tip=t}; the always-present enum keeps the buffer at
    // least two characters long.
    builder.append(", callResultType=").append(callResultType);
    if (tip != null) builder.append(", tip=").append(tip);
    if (extend != null) builder.append(", extend=").append(extend);
    return builder.replace(0, 2, "CallResultNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CallResultNotify, Builder> {
    public CallResult callResultType;

    public String tip;

    public String extend;

    public Builder callResultType(CallResult callResultType) {
      this.callResultType = callResultType;
      return this;
    }

    public Builder tip(String tip) {
      this.tip = tip;
      return this;
    }

    public Builder extend(String extend) {
      this.extend = extend;
      return this;
    }

    @Override
    public CallResultNotify build() {
      // Also reached from decode, where an enum number without a constant leaves this field null.
      if (callResultType == null) {
        throw Internal.missingRequiredFields(callResultType, "callResultType");
      }
      return new CallResultNotify(callResultType, tip, extend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CallResultNotify extends ProtoAdapter<CallResultNotify> {
    ProtoAdapter_CallResultNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, CallResultNotify.class);
    }

    @Override
    public int encodedSize(CallResultNotify value) {
      // Counts the same fields with the same null checks as encode, plus the raw unknown bytes, so
      // the size and the written bytes agree.
      return CallResult.ADAPTER.encodedSizeWithTag(1, value.callResultType)
          + (value.tip != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tip) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CallResultNotify value) throws IOException {
      CallResult.ADAPTER.encodeWithTag(writer, 1, value.callResultType);
      if (value.tip != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tip);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CallResultNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; a tag seen twice keeps the last
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number with no CallResult constant throws; it is saved as a VARINT unknown
              // field under tag 1 so re-encoding keeps it, but callResultType stays unset unless
              // another tag 1 supplied a known value, and build() then fails.
              builder.callResultType(CallResult.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.tip(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and kept for re-encoding.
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
    public CallResultNotify redact(CallResultNotify value) {
      // Only the unknown fields are cleared, since no field is marked redacted; this also discards
      // a saved unknown enum number.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
