/*
 * Defines an immutable Wire protocol buffer message for the answer to a join request: a required
 * result code, plus an optional unique id and reason text. The nested Builder collects the values,
 * and its build() refuses a missing result code. The nested adapter sizes, writes and reads the
 * three fields. Unknown tags are preserved as raw bytes and written back after the known fields.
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

public final class JoinRsp extends Message<JoinRsp, JoinRsp.Builder> {
  public static final ProtoAdapter<JoinRsp> ADAPTER = new ProtoAdapter_JoinRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Proto defaults that build() does not substitute; an unset uniqueId or reason stays null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  /**
   * 唯一id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 操作结果
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 结果描述
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Used for new responses; no unknown fields are attached.
   */
  public JoinRsp(Long uniqueId, Integer resultCode, String reason) {
    this(uniqueId, resultCode, reason, ByteString.EMPTY);
  }

  /**
   * No required-field check happens here; only Builder.build() rejects a null resultCode.
   */
  public JoinRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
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

  /**
   * Two responses are equal only if their unknown bytes also match, so a decoded copy carrying
   * extra tags differs from one built locally.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinRsp)) return false;
    JoinRsp o = (JoinRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason);
  }

  /**
   * Cached after the first call, with zero meaning not yet computed; uniqueId and reason add 0
   * when null.
   */
  @Override
  public int hashCode() {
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

  /**
   * resultCode is always appended, so the leading ", " that replace(0, 2, ...) swaps for the class
   * name is always there. For example, resultCode 0 with no other fields gives
   * JoinRsp{resultCode=0}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    return builder.replace(0, 2, "JoinRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public Builder() {
    }

    /**
     * 唯一id
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 操作结果
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 结果描述
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * Throws through Internal.missingRequiredFields when resultCode is null; uniqueId and reason
     * may be left unset.
     */
    @Override
    public JoinRsp build() {
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new JoinRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JoinRsp extends ProtoAdapter<JoinRsp> {
    ProtoAdapter_JoinRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinRsp.class);
    }

    /**
     * Mirrors encode() field for field. resultCode is counted even when it is 0, so a bare
     * response with resultCode 0 is 2 bytes: one key byte and one value byte.
     */
    @Override
    public int encodedSize(JoinRsp value) {
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + value.unknownFields().size();
    }

    /**
     * Null optional fields are skipped, while resultCode is always written, even when zero.
     */
    @Override
    public void encode(ProtoWriter writer, JoinRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Loops until nextTag() returns -1. A later copy of a tag replaces an earlier one, and input
     * without tag 2 makes build() throw.
     */
    @Override
    public JoinRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          }
          case 2: {
            builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          }
          case 3: {
            builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          }
          // Unrecognised tags are decoded by their wire encoding and stored in the builder, so
          // re-encoding keeps them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Only the unknown fields are removed; the three known fields pass through unchanged.
     */
    @Override
    public JoinRsp redact(JoinRsp value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
