/*
 * Carries the reply to a mute callback as a Wire protobuf message with an optional 64-bit id (tag
 * 1), a required result code (tag 2) and an optional reason text (tag 3). Instances are immutable.
 * The nested Builder collects values and checks the required code. The shared ADAPTER turns
 * messages into bytes and back, sending decoded fields through a Builder so the same check
 * applies. Tags the adapter does not know are kept as unknown fields, so they survive a decode,
 * newBuilder, build and encode round trip.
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
 * 禁言回调响应
 */
public final class MuteSelfCallRsp extends Message<MuteSelfCallRsp, MuteSelfCallRsp.Builder> {
  /**
   * Single codec instance that every constructor passes to the superclass; sizing, encoding,
   * decoding and redaction for this type all go through it.
   */
  public static final ProtoAdapter<MuteSelfCallRsp> ADAPTER = new ProtoAdapter_MuteSelfCallRsp();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values are not filled in by decode or build; an absent optional field stays null,
   * so readers must pick the default themselves.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  /**
   * Optional UINT64 held in a signed Long, so wire values above Long.MAX_VALUE read back as
   * negative numbers.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 回调响应码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 回调原因
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Shorthand for a message with no unknown fields.
   */
  public MuteSelfCallRsp(Long uniqueId, Integer resultCode, String reason) {
    this(uniqueId, resultCode, reason, ByteString.EMPTY);
  }

  public MuteSelfCallRsp(Long uniqueId, Integer resultCode, String reason, ByteString unknownFields) {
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
   * Unknown fields are compared too, so two messages with the same known values but different
   * extra tags are unequal; resultCode is compared directly because build never lets it be null.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MuteSelfCallRsp)) return false;
    MuteSelfCallRsp o = (MuteSelfCallRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason);
  }

  /**
   * Caches the hash in the inherited hashCode field, with 0 meaning not yet computed; a hash that
   * really comes out as 0 is recomputed on each call.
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
   * Each part starts with ", " and the first two characters are then replaced by the class name;
   * with only resultCode=5 set the text becomes "MuteSelfCallRsp{resultCode=5}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    return builder.replace(0, 2, "MuteSelfCallRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MuteSelfCallRsp, Builder> {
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
     * 回调响应码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 回调原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * Throws when resultCode is still null, which also makes decode fail on any input lacking tag
     * 2.
     */
    @Override
    public MuteSelfCallRsp build() {
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new MuteSelfCallRsp(uniqueId, resultCode, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MuteSelfCallRsp extends ProtoAdapter<MuteSelfCallRsp> {
    ProtoAdapter_MuteSelfCallRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, MuteSelfCallRsp.class);
    }

    /**
     * Must add up to exactly the bytes encode writes: null optional fields count 0, and a
     * resultCode of 0 costs 2 bytes (1 key byte plus 1 varint byte).
     */
    @Override
    public int encodedSize(MuteSelfCallRsp value) {
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MuteSelfCallRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1; a repeated known tag overwrites the earlier value, and
     * any other tag is decoded raw by its wire type and stored so encode writes it back out.
     */
    @Override
    public MuteSelfCallRsp decode(ProtoReader reader) throws IOException {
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
     * Returns a copy with unknown fields dropped and every declared field kept.
     */
    @Override
    public MuteSelfCallRsp redact(MuteSelfCallRsp value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
