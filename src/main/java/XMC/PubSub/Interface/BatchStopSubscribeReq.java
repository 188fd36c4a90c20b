/*
 * Defines an immutable protobuf message that carries a list of stop-subscription entries and a
 * required unsigned 64-bit timestamp. Values are put together through the nested Builder, whose
 * build() rejects a missing ts. The private adapter turns a message into bytes and decodes bytes
 * back into a Builder, which it finishes with build(). Tags the adapter does not recognise are
 * kept as unknown fields, so they survive a decode followed by a re-encode.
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
import java.util.List;

import okio.ByteString;

/**
 * PubSub停止订阅请求
 */
public final class BatchStopSubscribeReq extends Message<BatchStopSubscribeReq, BatchStopSubscribeReq.Builder> {
  public static final ProtoAdapter<BatchStopSubscribeReq> ADAPTER = new ProtoAdapter_BatchStopSubscribeReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_TS = 0L;

  @WireField(
      tag = 1,
      adapter = "XMC.PubSub.Model.StopSubscribeModel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<StopSubscribeModel> unsubscribes;

  /**
   * Tag 2 is written as a varint; for example ts=300 takes one tag byte plus two varint bytes,
   * three bytes in all.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long ts;

  public BatchStopSubscribeReq(List<StopSubscribeModel> unsubscribes, Long ts) {
    this(unsubscribes, ts, ByteString.EMPTY);
  }

  public BatchStopSubscribeReq(List<StopSubscribeModel> unsubscribes, Long ts,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps its own unmodifiable list, so later edits to the caller's or builder's
    // list do not reach it.
    this.unsubscribes = Internal.immutableCopyOf("unsubscribes", unsubscribes);
    this.ts = ts;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.unsubscribes = Internal.copyOf("unsubscribes", unsubscribes);
    builder.ts = ts;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatchStopSubscribeReq)) return false;
    BatchStopSubscribeReq o = (BatchStopSubscribeReq) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different preserved extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && unsubscribes.equals(o.unsubscribes)
        && ts.equals(o.ts);
  }

  @Override
  public int hashCode() {
    // The hash is computed lazily and cached in the inherited hashCode field, where zero means not
    // yet computed, so a hash that really comes out as zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + unsubscribes.hashCode();
      result = result * 37 + ts.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!unsubscribes.isEmpty()) builder.append(", unsubscribes=").append(unsubscribes);
    builder.append(", ts=").append(ts);
    // Every entry starts with ", ", so replacing the first two characters gives, for an empty list
    // and ts=5, "BatchStopSubscribeReq{ts=5}"; because ts is always appended, the buffer is never
    // too short for the replace.
    return builder.replace(0, 2, "BatchStopSubscribeReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BatchStopSubscribeReq, Builder> {
    public List<StopSubscribeModel> unsubscribes;

    public Long ts;

    public Builder() {
      unsubscribes = Internal.newMutableList();
    }

    public Builder unsubscribes(List<StopSubscribeModel> unsubscribes) {
      // Null elements are rejected up front, but the list is stored by reference until build()
      // copies it.
      Internal.checkElementsNotNull(unsubscribes);
      this.unsubscribes = unsubscribes;
      return this;
    }

    public Builder ts(Long ts) {
      this.ts = ts;
      return this;
    }

    @Override
    public BatchStopSubscribeReq build() {
      if (ts == null) {
        throw Internal.missingRequiredFields(ts, "ts");
      }
      return new BatchStopSubscribeReq(unsubscribes, ts, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BatchStopSubscribeReq extends ProtoAdapter<BatchStopSubscribeReq> {
    ProtoAdapter_BatchStopSubscribeReq() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchStopSubscribeReq.class);
    }

    @Override
    public int encodedSize(BatchStopSubscribeReq value) {
      // Must match encode exactly: each list element is counted as its own tag-1 length-delimited
      // record, then ts as tag 2, then the raw unknown bytes.
      return StopSubscribeModel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.unsubscribes)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchStopSubscribeReq value) throws IOException {
      StopSubscribeModel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.unsubscribes);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ts);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchStopSubscribeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 record appends one element in arrival order, whereas a repeated tag 2
          // overwrites, so the last ts read wins.
          case 1: builder.unsubscribes.add(StopSubscribeModel.ADAPTER.decode(reader)); break;
          case 2: builder.ts(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if no tag 2 was read, so input that lacks ts never yields a message.
      return builder.build();
    }

    @Override
    public BatchStopSubscribeReq redact(BatchStopSubscribeReq value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.unsubscribes, StopSubscribeModel.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
