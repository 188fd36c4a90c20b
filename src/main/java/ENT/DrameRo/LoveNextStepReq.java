/*
 * Immutable Wire protobuf message that carries an optional unsigned 64-bit uniqueId and a required
 * nextStep integer, and keeps unrecognised fields as raw bytes. Values are built through the
 * Builder, whose build() throws when nextStep is null. The nested adapter decodes by filling a
 * Builder and calling that same build(), so decoded input without tag 2 fails. encodedSize and
 * encode describe the same bytes and must change together.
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

public final class LoveNextStepReq extends Message<LoveNextStepReq, LoveNextStepReq.Builder> {
  public static final ProtoAdapter<LoveNextStepReq> ADAPTER = new ProtoAdapter_LoveNextStepReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_NEXTSTEP = 0;

  /**
   * Optional tag 1, decoded as UINT64 into a signed Long, so an unsigned value above
   * Long.MAX_VALUE appears negative. Null means absent and leaves it out of the encoding and of
   * toString.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Required tag 2. equals and hashCode call methods on it directly, which depends on build()
   * having rejected null.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer nextStep;

  public LoveNextStepReq(Long uniqueId, Integer nextStep) {
    this(uniqueId, nextStep, ByteString.EMPTY);
  }

  public LoveNextStepReq(Long uniqueId, Integer nextStep, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.nextStep = nextStep;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.nextStep = nextStep;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoveNextStepReq)) return false;
    LoveNextStepReq o = (LoveNextStepReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && nextStep.equals(o.nextStep);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + nextStep.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", nextStep=").append(nextStep);
    // nextStep is always appended, so there is a leading ", " for the prefix to replace. For
    // example, a null uniqueId with nextStep 2 gives LoveNextStepReq{nextStep=2}.
    return builder.replace(0, 2, "LoveNextStepReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoveNextStepReq, Builder> {
    public Long uniqueId;

    public Integer nextStep;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder nextStep(Integer nextStep) {
      this.nextStep = nextStep;
      return this;
    }

    @Override
    public LoveNextStepReq build() {
      if (nextStep == null) {
        // This required-field check is also where decode fails when tag 2 never arrived.
        throw Internal.missingRequiredFields(nextStep, "nextStep");
      }
      return new LoveNextStepReq(uniqueId, nextStep, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoveNextStepReq extends ProtoAdapter<LoveNextStepReq> {
    ProtoAdapter_LoveNextStepReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LoveNextStepReq.class);
    }

    @Override
    public int encodedSize(LoveNextStepReq value) {
      // A null uniqueId costs nothing; otherwise it costs one key byte plus a 1 to 10 byte varint.
      // For example, 300 takes 1 + 2 = 3 bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.nextStep)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoveNextStepReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.nextStep);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoveNextStepReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1. If a tag appears twice, the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nextStep(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are stored with their wire encoding, so encode can write them back
            // after the known fields.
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
    public LoveNextStepReq redact(LoveNextStepReq value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so redacting only drops the unknown fields. build()
      // still sees the nextStep that newBuilder copied.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
