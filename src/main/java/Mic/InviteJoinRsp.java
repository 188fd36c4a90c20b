/*
 * Defines an immutable Wire protobuf message holding an optional uniqueId, a required resultCode
 * and an optional reason string. Callers set fields on the nested Builder, whose build refuses a
 * null resultCode. The nested adapter writes the three tags in ascending order and decodes through
 * the Builder, so a payload without tag 2 is rejected. Tags it does not declare survive decoding
 * and re-encoding as raw unknown bytes.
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

public final class InviteJoinRsp extends Message<InviteJoinRsp, InviteJoinRsp.Builder> {
  public static final ProtoAdapter<InviteJoinRsp> ADAPTER = new ProtoAdapter_InviteJoinRsp();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * These defaults are never applied by build; an unset uniqueId or reason stays null and is left
   * out of encoding.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 处理结果
   */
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

  /**
   * Sets no unknown fields, and, like the full constructor, does not check that resultCode is
   * present.
   */
  public InviteJoinRsp(Long uniqueId, Integer resultCode, String reason) {
    this(uniqueId, resultCode, reason, ByteString.EMPTY);
  }

  public InviteJoinRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
  }

  /**
   * Copies the three fields and the unknown bytes, so changing one setter and rebuilding keeps
   * everything else.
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
    if (!(other instanceof InviteJoinRsp)) return false;
    InviteJoinRsp o = (InviteJoinRsp) other;
    // Unknown bytes are compared as well; resultCode is compared directly because it is required,
    // and the two optional fields go through null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not computed, so a real hash of 0 is
    // recomputed on every call.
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
    // The leading ", " is replaced by the class name; for example, resultCode=0 with reason "ok"
    // and no uniqueId prints "InviteJoinRsp{resultCode=0, reason=ok}", and resultCode is always
    // appended, so the buffer is never empty.
    return builder.replace(0, 2, "InviteJoinRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteJoinRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 处理结果
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public InviteJoinRsp build() {
      // resultCode is the only required field, so it is the only check before construction.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new InviteJoinRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteJoinRsp extends ProtoAdapter<InviteJoinRsp> {
    ProtoAdapter_InviteJoinRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteJoinRsp.class);
    }

    @Override
    public int encodedSize(InviteJoinRsp value) {
      // Must match encode byte for byte, because enclosing messages use it for their length
      // prefix; for example, resultCode=1 under tag 2 costs 2 bytes, and reason "ok" under tag 3
      // costs one key byte, one length byte and two data bytes, 4 in total.
      int size = 0;
      if (value.uniqueId != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId);
      size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode);
      if (value.reason != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, InviteJoinRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      // Raw unknown bytes go last, matching the final term in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteJoinRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops when nextTag returns -1; a repeated tag leaves the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is decoded with the raw adapter for its wire type and kept, so it is
            // written back out on encode.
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
    public InviteJoinRsp redact(InviteJoinRsp value) {
      // Only unknown fields are dropped; uniqueId, resultCode and reason are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
