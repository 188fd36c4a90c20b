/*
 * Holds an immutable protobuf response made of an optional unsigned 64-bit uniqueId, a required
 * int32 resultCode and an optional reason string. The nested Builder gathers values and refuses to
 * build without resultCode. The nested adapter sizes, writes and reads the wire form, and decoding
 * goes through a Builder, so input lacking tag 2 fails in build. Tags it does not know are kept as
 * unknown fields and written back after the known ones.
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

public final class InviteCancelRsp extends Message<InviteCancelRsp, InviteCancelRsp.Builder> {
  /**
   * Shared codec; passing it to the base Message constructor lets each instance encode itself.
   */
  public static final ProtoAdapter<InviteCancelRsp> ADAPTER = new ProtoAdapter_InviteCancelRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Declared proto defaults that the code here never substitutes, so an unset optional field stays
   * null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  public InviteCancelRsp(Long uniqueId, Integer resultCode, String reason) {
    this(uniqueId, resultCode, reason, ByteString.EMPTY);
  }

  public InviteCancelRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
  }

  /**
   * Copies every field plus the retained unknown bytes, so building an unchanged copy gives an
   * equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviteCancelRsp)) return false;
    InviteCancelRsp o = (InviteCancelRsp) other;
    // resultCode is compared with plain equals because build never lets it be null, while the
    // optional fields use the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    // Each segment starts with ", " and resultCode is always appended, so the first two characters
    // always exist to be replaced. With uniqueId null, resultCode 5 and reason "x" this yields
    // InviteCancelRsp{resultCode=5, reason=x}.
    return builder.replace(0, 2, "InviteCancelRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteCancelRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public InviteCancelRsp build() {
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new InviteCancelRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteCancelRsp extends ProtoAdapter<InviteCancelRsp> {
    ProtoAdapter_InviteCancelRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteCancelRsp.class);
    }

    @Override
    public int encodedSize(InviteCancelRsp value) {
      // Example: uniqueId 300 costs a key byte plus a two-byte varint, resultCode 0 costs two
      // bytes, and reason "ok" costs key, length and two characters. With no unknown fields that
      // gives 3 + 2 + 4 = 9. This count must match what encode writes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteCancelRsp value) throws IOException {
      // Null optional fields are left out entirely. Unknown fields go last as raw bytes that
      // already carry their own tags.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteCancelRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token brackets this message, so nextTag returns -1 at its end rather than reading past
      // it.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later value overwrites the earlier one.
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Reads an unrecognised field with the raw adapter for its wire type and keeps it, so
            // re-encoding does not drop it.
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
    public InviteCancelRsp redact(InviteCancelRsp value) {
      Builder builder = value.newBuilder();
      // Drops only unknown fields; build still demands resultCode.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
