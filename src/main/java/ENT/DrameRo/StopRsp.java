/*
 * Defines an immutable protobuf message with a required int32 resultCode at tag 1, an optional
 * string reason at tag 2 and an optional unsigned 64-bit uniqueId at tag 3, plus unknown fields
 * kept from decoding. The nested Builder gathers values and build rejects a missing resultCode.
 * The private adapter encodes fields in tag order, then the unknown bytes. Its decode loop fills a
 * Builder and ends in build, so decoding carries the same required-field check. encodedSize and
 * encode must list the same fields.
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

public final class StopRsp extends Message<StopRsp, StopRsp.Builder> {
  public static final ProtoAdapter<StopRsp> ADAPTER = new ProtoAdapter_StopRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These constants are not applied by decode or the constructors; missing optional fields are
   * left null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Required field, used without null checks in equals, hashCode, toString, encodedSize and
   * encode. build guarantees it is set, while the constructors accept whatever is passed.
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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public StopRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public StopRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof StopRsp)) return false;
    StopRsp o = (StopRsp) other;
    // Unknown fields are compared first, so messages equal in resultCode, reason and uniqueId but
    // carrying different unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The cached hash uses 0 to mean not computed, so an actual hash of 0 triggers recomputation
    // on every call.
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
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // resultCode is always present, so the buffer starts with ", " for replace to overwrite. For
    // example ", resultCode=1, uniqueId=5" becomes StopRsp{resultCode=1, uniqueId=5}.
    return builder.replace(0, 2, "StopRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StopRsp, Builder> {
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
    public StopRsp build() {
      // Both direct Builder use and decode of a message without tag 1 end here with an exception.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new StopRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StopRsp extends ProtoAdapter<StopRsp> {
    ProtoAdapter_StopRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, StopRsp.class);
    }

    @Override
    public int encodedSize(StopRsp value) {
      // resultCode is always counted, even for 0. Example: resultCode 1, reason null and uniqueId
      // 5 give 2 + 2 = 4 bytes. A negative resultCode is sign-extended to a 10-byte varint, so -1
      // alone costs 11.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StopRsp value) throws IOException {
      // Writes the same fields that encodedSize counts, in tag order, with unknown bytes last.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StopRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops when nextTag returns -1; a repeated tag overwrites the value set earlier.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are read raw by wire type and stored on the builder, so they are
            // re-emitted when this message is encoded again.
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
    public StopRsp redact(StopRsp value) {
      // Only unknown fields are removed, and the three declared fields pass through unchanged,
      // with build again checking resultCode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
