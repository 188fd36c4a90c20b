/*
 * Represents a protobuf reply with a required int32 resultCode (tag 1), an optional string reason
 * (tag 2) and an optional unsigned 64-bit uniqueId (tag 3), and moves it to and from bytes through
 * its Wire adapter. Values pass through the Builder, whose build() throws when resultCode is
 * unset. Decode fills a Builder and ends with that same check, so bytes lacking tag 1 fail to
 * decode. Unrecognised tags are carried in unknownFields and written again after the known fields.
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

public final class ExtraTimeRsp extends Message<ExtraTimeRsp, ExtraTimeRsp.Builder> {
  public static final ProtoAdapter<ExtraTimeRsp> ADAPTER = new ProtoAdapter_ExtraTimeRsp();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor, the builder and the adapter do not read the DEFAULT_ constants; unset
   * optional fields remain null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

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

  public ExtraTimeRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public ExtraTimeRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof ExtraTimeRsp)) return false;
    ExtraTimeRsp o = (ExtraTimeRsp) other;
    // Internal.equals lets reason and uniqueId both be null and still match; unknown field bytes
    // take part in equality too.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + hash, with 0 for a null optional field, and the total
      // is cached unless it comes out 0.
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
    // resultCode is always printed and opens the string, so the replace turns ", resultCode=0,
    // reason=ok" into "ExtraTimeRsp{resultCode=0, reason=ok}".
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "ExtraTimeRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ExtraTimeRsp, Builder> {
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
    public ExtraTimeRsp build() {
      // The only required field; without it build() throws naming resultCode.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new ExtraTimeRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExtraTimeRsp extends ProtoAdapter<ExtraTimeRsp> {
    ProtoAdapter_ExtraTimeRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, ExtraTimeRsp.class);
    }

    @Override
    public int encodedSize(ExtraTimeRsp value) {
      // INT32 sign-extends negatives, so a resultCode of -1 costs one key byte plus a ten-byte
      // varint, 11 bytes, while 0 costs 2. This sum must equal what encode writes because it
      // becomes the length prefix.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExtraTimeRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExtraTimeRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          // Later duplicates of any tag replace earlier ones in the builder, so the last
          // occurrence wins.
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags keep their raw wire value so they survive re-encoding.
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
    public ExtraTimeRsp redact(ExtraTimeRsp value) {
      Builder builder = value.newBuilder();
      // reason and uniqueId are kept as is; only unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
