/*
 * Defines an immutable Wire protobuf reply message with a required signed 32-bit result code (tag
 * 1), an optional string reason (tag 2), an optional unsigned 64-bit id (tag 3), and any unknown
 * fields. Builder.build() rejects a missing result code. Because the adapter decodes by filling a
 * Builder, a payload without tag 1 fails while it is being decoded. Encoding writes the fields in
 * tag order and then the unknown bytes. equals, hashCode and toString use resultCode without the
 * null checks they apply to the two optional fields.
 */
package PK.DrameRo;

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
 *  具体回包
 */
public final class JoinStarCraftRsp extends Message<JoinStarCraftRsp, JoinStarCraftRsp.Builder> {
  /**
   * Shared adapter passed to the base class by every constructor; all wire conversion goes through
   * it.
   */
  public static final ProtoAdapter<JoinStarCraftRsp> ADAPTER = new ProtoAdapter_JoinStarCraftRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These proto defaults are never applied by this code; an absent optional field stays null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 结果码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 原因描述
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Tag 3, an unsigned varint; a null value is absent and not written.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public JoinStarCraftRsp(Integer resultCode, String reason, Long uniqueId) {
    // For replies built in code: no unknown fields are carried.
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  /**
   * No check is made here, so a null resultCode is accepted; only Builder.build() enforces the
   * required field.
   */
  public JoinStarCraftRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    // Copying the unknown fields keeps them through newBuilder().build().
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinStarCraftRsp)) return false;
    JoinStarCraftRsp o = (JoinStarCraftRsp) other;
    // resultCode is compared with a plain equals, while the optional fields go through
    // Internal.equals, which accepts nulls.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached hash, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in tag order, each step being result * 37 plus the field's hash; a null
      // optional field adds 0.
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
    // resultCode is appended unconditionally, so its leading ", " is the one replace() removes:
    // code 0 with reason "ok" gives "JoinStarCraftRsp{resultCode=0, reason=ok}".
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "JoinStarCraftRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinStarCraftRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 结果码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 原因描述
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public JoinStarCraftRsp build() {
      // Internal.missingRequiredFields builds an exception naming the field, and it is thrown
      // here, so decode() of bytes lacking tag 1 throws as well.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new JoinStarCraftRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JoinStarCraftRsp extends ProtoAdapter<JoinStarCraftRsp> {
    ProtoAdapter_JoinStarCraftRsp() {
      // LENGTH_DELIMITED because an embedded message is written as a length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, JoinStarCraftRsp.class);
    }

    @Override
    public int encodedSize(JoinStarCraftRsp value) {
      // resultCode is counted unconditionally because encode writes it unconditionally; code 0
      // costs one tag byte plus one varint byte, while a negative int32 is sign-extended to a
      // 10-byte varint, so -1 costs 11.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinStarCraftRsp value) throws IOException {
      // Written even when the value is 0, unlike the optional fields below.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinStarCraftRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Runs until nextTag returns -1 at the end of this message; a repeated tag overwrites the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by wire type and stored, so newer senders' fields
            // survive re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // The required-field check in build() runs here, after all tags are read.
      return builder.build();
    }

    @Override
    public JoinStarCraftRsp redact(JoinStarCraftRsp value) {
      // Keeps all three declared fields and drops only the unknown ones; resultCode is already
      // set, so build() passes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
