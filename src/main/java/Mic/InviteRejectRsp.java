/*
 * Holds an immutable response to a reject-invite request: an optional unsigned 64-bit uniqueId, a
 * required int32 resultCode and an optional reason string. It converts to and from protobuf bytes
 * through the nested adapter, which decodes into a Builder and finishes with build(), so decoded
 * input without resultCode is refused. Builder can also be filled by hand or copied from a message
 * with newBuilder(). Unknown tags are kept on decode and written back after the known fields.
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

/**
 * 拒绝邀请响应
 */
public final class InviteRejectRsp extends Message<InviteRejectRsp, InviteRejectRsp.Builder> {
  /**
   * Created during class initialization and passed to the superclass by every constructor.
   */
  public static final ProtoAdapter<InviteRejectRsp> ADAPTER = new ProtoAdapter_InviteRejectRsp();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not substituted: unset uniqueId and reason stay null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  /**
   * requestUniqueid:0 ,选填
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 返回结果
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 错误信息
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  public InviteRejectRsp(Long uniqueId, Integer resultCode, String reason) {
    this(uniqueId, resultCode, reason, ByteString.EMPTY);
  }

  public InviteRejectRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
  }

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
    if (!(other instanceof InviteRejectRsp)) return false;
    InviteRejectRsp o = (InviteRejectRsp) other;
    // resultCode uses equals directly, relying on the non-null value build() ensures; the optional
    // fields are compared null-aware.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; 0 means not computed, so a real hash of 0 is
    // recomputed each call.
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
    // resultCode is always appended, so the leading ", " replaced below always exists: resultCode
    // 0 with no other fields gives "InviteRejectRsp{resultCode=0}".
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    return builder.replace(0, 2, "InviteRejectRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteRejectRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public Builder() {
    }

    /**
     * requestUniqueid:0 ,选填
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 返回结果
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 错误信息
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public InviteRejectRsp build() {
      // resultCode is the only required field.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new InviteRejectRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteRejectRsp extends ProtoAdapter<InviteRejectRsp> {
    ProtoAdapter_InviteRejectRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteRejectRsp.class);
    }

    @Override
    public int encodedSize(InviteRejectRsp value) {
      // Mirrors encode's null tests so the size matches the bytes written; reason "ok" costs a tag
      // byte, a length byte and two data bytes, 4 bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteRejectRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      // Written even when resultCode is 0, since it is required.
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteRejectRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage once nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Read with the raw adapter for its wire encoding and kept, so re-encoding reproduces
            // it.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 2 never appeared.
      return builder.build();
    }

    @Override
    public InviteRejectRsp redact(InviteRejectRsp value) {
      Builder builder = value.newBuilder();
      // Keeps every declared field and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
