/*
 * Immutable protocol buffer message with one required unsigned 64-bit field (tag 1) and three
 * optional strings (tags 2 to 4), created through the nested Builder and converted to and from
 * bytes by the static ADAPTER. Decoding fills a Builder tag by tag and ends in build(), so parsed
 * and hand-built values pass the same required-field check. Unrecognised tags are kept as unknown
 * fields and written back after the known ones, so a decode followed by a re-encode keeps them.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CallNotify extends Message<CallNotify, CallNotify.Builder> {
  public static final ProtoAdapter<CallNotify> ADAPTER = new ProtoAdapter_CallNotify();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_CALLOUTUID = 0L;

  public static final String DEFAULT_CALLOUTNICKNAME = "";

  public static final String DEFAULT_TIP = "";

  public static final String DEFAULT_EXTEND = "";

  /**
   * Required: build() rejects null and the adapter always writes it; as UINT64 a negative Long is
   * written as its unsigned bit pattern, a ten-byte varint.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long callOutUid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String callOutNickname;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tip;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extend;

  public CallNotify(Long callOutUid, String callOutNickname, String tip, String extend) {
    this(callOutUid, callOutNickname, tip, extend, ByteString.EMPTY);
  }

  /**
   * Neither constructor checks the required field; only Builder.build() does.
   */
  public CallNotify(Long callOutUid, String callOutNickname, String tip, String extend,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.callOutUid = callOutUid;
    this.callOutNickname = callOutNickname;
    this.tip = tip;
    this.extend = extend;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.callOutUid = callOutUid;
    builder.callOutNickname = callOutNickname;
    builder.tip = tip;
    builder.extend = extend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CallNotify)) return false;
    CallNotify o = (CallNotify) other;
    // callOutUid is compared directly since build() keeps it non-null; the optional strings use
    // Internal.equals, where two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && callOutUid.equals(o.callOutUid)
        && Internal.equals(callOutNickname, o.callOutNickname)
        && Internal.equals(tip, o.tip)
        && Internal.equals(extend, o.extend);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not yet computed, so a message whose
    // hash really is 0 recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + callOutUid.hashCode();
      result = result * 37 + (callOutNickname != null ? callOutNickname.hashCode() : 0);
      result = result * 37 + (tip != null ? tip.hashCode() : 0);
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " and replace(0, 2, ...) turns the first one into the prefix:
    // callOutUid=5 with tip=hi gives CallNotify{callOutUid=5, tip=hi}.
    builder.append(", callOutUid=").append(callOutUid);
    if (callOutNickname != null) builder.append(", callOutNickname=").append(callOutNickname);
    if (tip != null) builder.append(", tip=").append(tip);
    if (extend != null) builder.append(", extend=").append(extend);
    return builder.replace(0, 2, "CallNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CallNotify, Builder> {
    public Long callOutUid;

    public String callOutNickname;

    public String tip;

    public String extend;

    public Builder callOutUid(Long callOutUid) {
      this.callOutUid = callOutUid;
      return this;
    }

    public Builder callOutNickname(String callOutNickname) {
      this.callOutNickname = callOutNickname;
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
    public CallNotify build() {
      // The exception names the missing field, so decoding bytes that lack tag 1 fails here.
      if (callOutUid == null) {
        throw Internal.missingRequiredFields(callOutUid, "callOutUid");
      }
      return new CallNotify(callOutUid, callOutNickname, tip, extend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CallNotify extends ProtoAdapter<CallNotify> {
    ProtoAdapter_CallNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, CallNotify.class);
    }

    @Override
    public int encodedSize(CallNotify value) {
      // Must match what encode writes, with the same null checks: callOutUid=5 plus tip="hi" is 2
      // bytes for tag 1 (key, one-byte varint) and 4 for tag 3 (key, length, two bytes), 6 in all
      // before unknown fields.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.callOutUid)
          + (value.callOutNickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.callOutNickname) : 0)
          + (value.tip != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.tip) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.extend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CallNotify value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.callOutUid);
      if (value.callOutNickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.callOutNickname);
      if (value.tip != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tip);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.extend);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CallNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag overwrites the earlier value
      // through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.callOutUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.callOutNickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.tip(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are read by their wire type and kept raw in the builder so encode writes
            // them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the read begun by beginMessage so a reader inside an enclosing message continues
      // after this one.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CallNotify redact(CallNotify value) {
      // No field is marked redacted, so this only drops unknown fields; build() still demands
      // callOutUid.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
