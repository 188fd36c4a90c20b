/*
 * Defines a protobuf message, encoded with the Wire runtime, with three fields: a required int32
 * resultCode (tag 1), an optional reason string (tag 2) and an optional unsigned 64-bit uniqueId
 * (tag 3). The Builder gathers the field values and unknown fields, and build() rejects a null
 * resultCode. The nested adapter's decode finishes by calling build(), so input that lacks tag 1
 * fails to decode. Encoding writes the three fields in tag order and then appends any unknown
 * fields kept from decoding.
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

public final class PkOverRsp extends Message<PkOverRsp, PkOverRsp.Builder> {

  public static final ProtoAdapter<PkOverRsp> ADAPTER = new ProtoAdapter_PkOverRsp();

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;


  /**
   * This field is required: build() throws when it is null, and encode writes it every time, even
   * when its value is 0.
   */
  @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT32",
          tag = 1,
          label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;


  @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 2
  )
  public final String reason;


  @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#UINT64",
          tag = 3
  )
  public final Long uniqueId;

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PkOverRsp)) return false;
    PkOverRsp o = (PkOverRsp) other;
    // resultCode is compared with equals directly, relying on build() having ensured it is
    // non-null. The optional fields go through Internal.equals, which also handles nulls.
    return unknownFields().equals(o.unknownFields())
            && resultCode.equals(o.resultCode)
            && Internal.equals(reason, o.reason)
            && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited field, and 0 means not yet computed, so a true hash of 0
    // is recomputed on every call.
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
    StringBuilder builder = new StringBuilder();
    // resultCode is appended with no null check, so the leading ", " removed by replace(0, 2, ...)
    // always comes from it. For example, code 0 with reason "x" gives "PkOverRsp{resultCode=0,
    // reason=x}".
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "PkOverRsp{").append('}').toString();
  }

  private static final long serialVersionUID = 0L;

  public PkOverRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public PkOverRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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

  public static final class Builder extends Message.Builder<PkOverRsp, Builder> {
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
    public PkOverRsp build() {
      // This is the only null check on resultCode. decode also passes through here, so a message
      // without tag 1 throws instead of yielding an instance.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new PkOverRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }


  private static final class ProtoAdapter_PkOverRsp extends ProtoAdapter<PkOverRsp> {
    ProtoAdapter_PkOverRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, PkOverRsp.class);
    }

    @Override
    public int encodedSize(PkOverRsp value) {
      // The sum must match what encode writes. INT32 sign-extends a negative resultCode to a
      // ten-byte varint, so -1 costs 11 bytes including the tag.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
              + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) :
              0)
              + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId)
              : 0)
              + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PkOverRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PkOverRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value in the builder, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1:
            builder.resultCode(ProtoAdapter.INT32.decode(reader));
            break;
          case 2:
            builder.reason(ProtoAdapter.STRING.decode(reader));
            break;
          case 3:
            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
            break;
          default: {
            // An unrecognised tag is read raw according to its wire type and stored, so that
            // encode can write it back after the known fields.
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
    public PkOverRsp redact(PkOverRsp value) {
      // Redaction drops only unknown fields. It still goes through build(), so the resultCode
      // check applies again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
