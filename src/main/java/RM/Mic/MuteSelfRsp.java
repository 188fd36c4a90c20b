/*
 * Holds an immutable protobuf message with a required int32 resultCode, an optional string reason
 * and an optional uint64 uniqueId, and converts it to and from bytes through its Wire adapter.
 * Instances come from Builder.build, which rejects a null resultCode. decode fills a fresh Builder
 * tag by tag and finishes with that same build. Unrecognized tags are kept as unknown fields,
 * which encode writes back and which equals and hashCode take into account.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MuteSelfRsp extends Message<MuteSelfRsp, MuteSelfRsp.Builder> {
  public static final ProtoAdapter<MuteSelfRsp> ADAPTER = new ProtoAdapter_MuteSelfRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode substitutes these defaults: a field absent from the input stays null,
   * so callers must apply them if they want them.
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

  public MuteSelfRsp(Integer resultCode, String reason, Long uniqueId) {
    this(resultCode, reason, uniqueId, ByteString.EMPTY);
  }

  public MuteSelfRsp(Integer resultCode, String reason, Long uniqueId, ByteString unknownFields) {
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
    if (!(other instanceof MuteSelfRsp)) return false;
    MuteSelfRsp o = (MuteSelfRsp) other;
    // Unknown fields take part, so two messages with equal known fields but different unrecognized
    // tags are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field; 0 marks not yet computed, so a
    // message whose hash works out to 0 is recomputed on each call.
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
    // Every part starts with ", " and the first two characters are swapped for the type name:
    // resultCode 0 with reason "ok" gives MuteSelfRsp{resultCode=0, reason=ok}, and null fields
    // are left out.
    return builder.replace(0, 2, "MuteSelfRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MuteSelfRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long uniqueId;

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
    public MuteSelfRsp build() {
      // Only resultCode is checked. Because decode ends in build, input bytes without tag 1 fail
      // to decode with this exception.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new MuteSelfRsp(resultCode, reason, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MuteSelfRsp extends ProtoAdapter<MuteSelfRsp> {
    ProtoAdapter_MuteSelfRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, MuteSelfRsp.class);
    }

    @Override
    public int encodedSize(MuteSelfRsp value) {
      // Must agree byte for byte with encode, since this size becomes the length prefix when the
      // message is nested in another. resultCode 0 alone costs 2 bytes (key 8, varint 0); a
      // negative resultCode is sign-extended to a 10-byte varint, 11 bytes with its key.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MuteSelfRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MuteSelfRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token limits the loop to this message's bytes, so a nested message stops at its own
      // length; a scalar tag that appears twice keeps its last value.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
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

    @Override
    public MuteSelfRsp redact(MuteSelfRsp value) {
      // No field is marked for redaction, so only unknown fields are dropped; resultCode is
      // carried over, so build still succeeds.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
