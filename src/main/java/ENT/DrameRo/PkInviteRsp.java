/*
 * Carries a protobuf reply with a required signed 32-bit resultCode, an optional reason string and
 * an optional unsigned 64-bit uniqueId, and converts it to and from wire bytes with the Wire
 * library. Both caller code and the nested adapter's decode build instances through the Builder,
 * which rejects a null resultCode. encode and encodedSize both walk the fields in tag order and
 * then add the unknown fields kept from decoding. The two must agree byte for byte.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PkInviteRsp extends Message<PkInviteRsp, PkInviteRsp.Builder> {
  public static final ProtoAdapter<PkInviteRsp> ADAPTER = new ProtoAdapter_PkInviteRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply these defaults, so an absent reason or uniqueId stays null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Required: build() refuses null, so this field is used without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Optional UINT64: values above Long.MAX_VALUE read back as negative Longs, and a null value is
   * left off the wire.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public PkInviteRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  /**
   * The base class keeps unknownFields so they are written back after the known fields on encode.
   */
  public PkInviteRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PkInviteRsp)) return false;
    PkInviteRsp o = (PkInviteRsp) other;
    // Unknown fields take part in equality, so two replies with the same known values but
    // different extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the base-class field, where 0 means not computed. A null field adds 0 before the
    // next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Starts every part with ", " and then swaps the first two characters for the class name. For
    // example, resultCode=0 with a null reason and uniqueId 9 prints as PkInviteRsp{resultCode=0,
    // uniqueId=9}.
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "PkInviteRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PkInviteRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Builder() {
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public PkInviteRsp build() {
      // resultCode is the only required field; reason and uniqueId may be null.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new PkInviteRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PkInviteRsp extends ProtoAdapter<PkInviteRsp> {
    ProtoAdapter_PkInviteRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, PkInviteRsp.class);
    }

    @Override
    public int encodedSize(PkInviteRsp value) {
      // Each present field costs its tag byte plus its value bytes. For example, resultCode 0
      // costs 2 bytes, a reason of "no" costs 4 (tag, length and two characters), and uniqueId 9
      // costs 2.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkInviteRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkInviteRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A repeated tag overwrites the earlier value, and unknown
      // tags are kept through addUnknownField.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 was missing from the input.
      return builder.build();
    }

    @Override
    public PkInviteRsp redact(PkInviteRsp value) {
      // Removes only unknown fields; all three known values are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
