/*
 * Wire protobuf message asking to end one subscription. It carries a required nested
 * StopSubscribeModel (tag 1) and a required unsigned 64-bit ts (tag 2). Instances are immutable:
 * changes go through newBuilder() and Builder.build(), and build() rejects a missing field.
 * ADAPTER is the codec. Its decode fills a Builder tag by tag and ends in build(). Its encode
 * writes the two fields and then any unknown fields kept from decoding, so unknown tags survive a
 * decode/encode round trip.
 */
package XMC.PubSub.Interface;

import XMC.PubSub.Model.StopSubscribeModel;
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
 * Request to end one subscription.
 */
public final class StopSubscribeReq extends Message<StopSubscribeReq, StopSubscribeReq.Builder> {
  /**
   * Shared codec: the constructor passes it to the Message base, and callers use it to encode,
   * decode and redact instances.
   */
  public static final ProtoAdapter<StopSubscribeReq> ADAPTER = new ProtoAdapter_StopSubscribeReq();

  private static final long serialVersionUID = 0L;

  /**
   * Default of ts. The Builder does not apply it, so build() still fails when ts was never set.
   */
  public static final Long DEFAULT_TS = 0L;

  @WireField(
      tag = 1,
      adapter = "XMC.PubSub.Model.StopSubscribeModel#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final StopSubscribeModel unsubscribe;

  /**
   * UINT64 writes the Long as an unsigned varint. A ts of 300 takes two bytes plus one tag byte,
   * and a negative Long takes the full ten varint bytes.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long ts;

  public StopSubscribeReq(StopSubscribeModel unsubscribe, Long ts) {
    this(unsubscribe, ts, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not know, and encode writes them
   * back. This constructor checks no required field; only Builder.build() does.
   */
  public StopSubscribeReq(StopSubscribeModel unsubscribe, Long ts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.unsubscribe = unsubscribe;
    this.ts = ts;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.unsubscribe = unsubscribe;
    builder.ts = ts;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StopSubscribeReq)) return false;
    StopSubscribeReq o = (StopSubscribeReq) other;
    // Unknown fields count here, so two requests with equal unsubscribe and ts but different
    // unknown bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(unsubscribe, o.unsubscribe)
        && Internal.equals(ts, o.ts);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, with 0 meaning not yet computed. A hash that really is 0
    // is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (unsubscribe != null ? unsubscribe.hashCode() : 0);
      result = result * 37 + (ts != null ? ts.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (unsubscribe != null) builder.append(", unsubscribe=").append(unsubscribe);
    if (ts != null) builder.append(", ts=").append(ts);
    // Each present field was appended with a leading ", ", and replacing the first two chars swaps
    // that separator for the class name. For example, "StopSubscribeReq{unsubscribe=..., ts=5}";
    // with both fields null the result is "StopSubscribeReq{}".
    return builder.replace(0, 2, "StopSubscribeReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StopSubscribeReq, Builder> {
    public StopSubscribeModel unsubscribe;
    public Long ts;

    public Builder() {
    }

    public Builder unsubscribe(StopSubscribeModel unsubscribe) {
      this.unsubscribe = unsubscribe;
      return this;
    }

    public Builder ts(Long ts) {
      this.ts = ts;
      return this;
    }

    @Override
    public StopSubscribeReq build() {
      // Both fields are required. The exception built by Internal.missingRequiredFields names each
      // field still null.
      if (unsubscribe == null || ts == null) {
        throw Internal.missingRequiredFields(unsubscribe, "unsubscribe", ts, "ts");
      }
      return new StopSubscribeReq(unsubscribe, ts, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StopSubscribeReq extends ProtoAdapter<StopSubscribeReq> {
    ProtoAdapter_StopSubscribeReq() {
      // Because the encoding is LENGTH_DELIMITED, a request nested in another message is written
      // as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, StopSubscribeReq.class);
    }

    @Override
    public int encodedSize(StopSubscribeReq value) {
      return StopSubscribeModel.ADAPTER.encodedSizeWithTag(1, value.unsubscribe)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StopSubscribeReq value) throws IOException {
      StopSubscribeModel.ADAPTER.encodeWithTag(writer, 1, value.unsubscribe);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ts);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StopSubscribeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice keeps the later value,
      // because the setter overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.unsubscribe(StopSubscribeModel.ADAPTER.decode(reader)); break;
          case 2: builder.ts(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are read by their wire encoding and stored as they are, so encode can
            // write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws when the input lacked tag 1 or tag 2.
      return builder.build();
    }

    @Override
    public StopSubscribeReq redact(StopSubscribeReq value) {
      Builder builder = value.newBuilder();
      // Only the nested model is redacted, by its own adapter. ts is kept as it is, and unknown
      // fields are dropped next.
      if (builder.unsubscribe != null) builder.unsubscribe = StopSubscribeModel.ADAPTER.redact(builder.unsubscribe);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
