/*
 * Immutable Wire protobuf message whose only known field is an optional unsigned 64-bit uniqueId,
 * with unrecognised fields kept as raw bytes. Because no field is required, the Builder's build()
 * has no required-field check, and a message with no fields set is valid. The nested adapter
 * decodes by filling a Builder and calling build(). encodedSize and encode describe the same
 * bytes, and both skip uniqueId when it is null.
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

public final class LovePairReq extends Message<LovePairReq, LovePairReq.Builder> {
  public static final ProtoAdapter<LovePairReq> ADAPTER = new ProtoAdapter_LovePairReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Optional tag 1, read as UINT64 into a signed Long, so an unsigned value above Long.MAX_VALUE
   * appears negative: 2^64 − 1 reads as −1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public LovePairReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  public LovePairReq(Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LovePairReq)) return false;
    LovePairReq o = (LovePairReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field holds the cached result, and 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // With a null uniqueId the builder is empty, and replace clamps its end to the length, giving
    // LovePairReq{}. uniqueId 7 gives LovePairReq{uniqueId=7}.
    return builder.replace(0, 2, "LovePairReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LovePairReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public LovePairReq build() {
      return new LovePairReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LovePairReq extends ProtoAdapter<LovePairReq> {
    ProtoAdapter_LovePairReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LovePairReq.class);
    }

    @Override
    public int encodedSize(LovePairReq value) {
      // An empty message costs 0 bytes plus its unknown fields, and uniqueId 1 costs 2 bytes (key
      // plus one varint byte).
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LovePairReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LovePairReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1, and the beginMessage token must then be passed to
      // endMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are kept with their wire encoding instead of being dropped.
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
    public LovePairReq redact(LovePairReq value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so redaction only discards unknown fields and keeps uniqueId.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
