/*
 * Defines an immutable response message with a required result code, an optional reason text and
 * an optional unique id, together with its protobuf codec. The Builder gathers values, and build()
 * throws when resultCode is null. The codec's decode fills a Builder from tags 1 to 3 and finishes
 * with the same build(), so a response lacking tag 1 fails to decode. encodedSize and encode skip
 * the same null optionals, so the computed size matches the bytes written. Tags the codec does not
 * know are kept and re-emitted after the known fields.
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

public final class SelectLoverRsp extends Message<SelectLoverRsp, SelectLoverRsp.Builder> {
  public static final ProtoAdapter<SelectLoverRsp> ADAPTER = new ProtoAdapter_SelectLoverRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Zero-value defaults; decode does not use them, so an absent reason or uniqueId stays null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 具体的错误码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 可选，具体失败原因
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * 可选，对应请求中的uniqueId
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Convenience form for messages that carry no unknown fields.
   */
  public SelectLoverRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  /**
   * Does not check resultCode, while equals and hashCode call methods on it, so pass a non-null
   * value when bypassing the Builder.
   */
  public SelectLoverRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof SelectLoverRsp)) return false;
    SelectLoverRsp o = (SelectLoverRsp) other;
    // resultCode, as the required field, is compared directly, the optional fields are compared
    // null-safely, and unknown fields count toward equality.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning uncomputed; e.g. an unknown-fields
    // hash U and resultCode 0 (Integer hash 0) give U*37 before reason and uniqueId are folded in
    // the same way.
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
    // resultCode always prints first, so its leading ", " is what replace(0, 2, ...) overwrites,
    // e.g. SelectLoverRsp{resultCode=0, reason=ok}.
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "SelectLoverRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SelectLoverRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 具体的错误码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 可选，具体失败原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 可选，对应请求中的uniqueId
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public SelectLoverRsp build() {
      // resultCode is the only required field, so a response may omit both reason and uniqueId.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new SelectLoverRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SelectLoverRsp extends ProtoAdapter<SelectLoverRsp> {
    ProtoAdapter_SelectLoverRsp() {
      // LENGTH_DELIMITED means that when this message is nested, it is written with a length
      // prefix equal to encodedSize.
      super(FieldEncoding.LENGTH_DELIMITED, SelectLoverRsp.class);
    }

    @Override
    public int encodedSize(SelectLoverRsp value) {
      // For example, resultCode 0 and reason "ok" with no uniqueId give 2 bytes for tag 1 plus 4
      // for tag 2 (tag, length 2, two characters), 6 in total; a negative resultCode would take 11
      // bytes for tag 1, since INT32 sign-extends to a 10-byte varint.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SelectLoverRsp value) throws IOException {
      // Writes the required code first, then each optional field only when it is non-null, then
      // the unknown bytes verbatim, mirroring encodedSize.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      }
      if (value.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SelectLoverRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag's -1 end marker; a later copy of a tag replaces the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are read by wire type and kept, so a round trip preserves them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if resultCode was absent.
      return builder.build();
    }

    @Override
    public SelectLoverRsp redact(SelectLoverRsp value) {
      // Nothing is marked for redaction, so redaction only strips the unknown fields and leaves
      // the reason text intact.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
