/*
 * Carries the reply to a mute request as a Wire protobuf message with an optional 64-bit id (tag
 * 1), a required result code (tag 2) and an optional reason (tag 3). The nested Builder gathers
 * values, and its build refuses a missing result code. ADAPTER handles sizing, writing and
 * reading, decoding into a Builder so the same rule covers parsed bytes. Tags outside 1 to 3 are
 * carried along as unknown fields and rewritten on encode.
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
 * 禁言响应
 */
public final class MuteSelfRsp extends Message<MuteSelfRsp, MuteSelfRsp.Builder> {
  /**
   * Shared codec handed to each constructor.
   */
  public static final ProtoAdapter<MuteSelfRsp> ADAPTER = new ProtoAdapter_MuteSelfRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These constants are not used to fill absent fields; decode and build leave missing optional
   * values null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  /**
   * UINT64 kept in a signed Long, so values past Long.MAX_VALUE come back negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 响应码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 原因
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Builds a message with an empty unknown-field set.
   */
  public MuteSelfRsp(Long uniqueId, Integer resultCode, String reason) {
    this(uniqueId, resultCode, reason, ByteString.EMPTY);
  }

  public MuteSelfRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
  }

  /**
   * Carries unknown fields into the builder so a modify-and-rebuild cycle does not lose them.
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

  /**
   * Unknown fields take part in equality; resultCode uses a plain equals since build never leaves
   * it null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MuteSelfRsp)) return false;
    MuteSelfRsp o = (MuteSelfRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason);
  }

  /**
   * Computed once and stored in the inherited hashCode field; a result of exactly 0 cannot be told
   * apart from unset and is recomputed.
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
   * resultCode is always appended, so the string always begins with ", " for replace to overwrite;
   * resultCode=0 with reason "ok" prints "MuteSelfRsp{resultCode=0, reason=ok}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    return builder.replace(0, 2, "MuteSelfRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MuteSelfRsp, Builder> {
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
     * 响应码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * Throws when resultCode is null; decode relies on this to reject input without tag 2.
     */
    @Override
    public MuteSelfRsp build() {
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new MuteSelfRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MuteSelfRsp extends ProtoAdapter<MuteSelfRsp> {
    ProtoAdapter_MuteSelfRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, MuteSelfRsp.class);
    }

    /**
     * Must equal what encode writes; a negative resultCode such as -1 costs 11 bytes, one key byte
     * plus ten varint bytes, because negative INT32 values are sign-extended to 64 bits.
     */
    @Override
    public int encodedSize(MuteSelfRsp value) {
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + value.unknownFields().size();
    }

    /**
     * Fields are written in tag order, and the unknown bytes are appended last unchanged.
     */
    @Override
    public void encode(ProtoWriter writer, MuteSelfRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads until nextTag gives -1; a known tag seen twice keeps its last value, and other tags
     * are decoded raw by wire type and saved as unknown fields.
     */
    @Override
    public MuteSelfRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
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
     * Keeps all declared fields and drops only the unknown ones.
     */
    @Override
    public MuteSelfRsp redact(MuteSelfRsp value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
