/*
 * Defines an immutable protobuf message that carries a list of start-subscription entries and a
 * required unsigned 64-bit timestamp. Callers fill the nested Builder and call build(), which
 * fails without ts. The private adapter encodes the list, then ts, then any preserved unknown
 * bytes, and decodes by collecting tags into a Builder that is built at the end.
 */
package XMC.PubSub.Interface;

import XMC.PubSub.Model.StartSubscribeModel;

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
 * PubSub订阅请求
 */
public final class BatchSubscribeReq extends Message<BatchSubscribeReq, BatchSubscribeReq.Builder> {
  public static final ProtoAdapter<BatchSubscribeReq> ADAPTER = new ProtoAdapter_BatchSubscribeReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_TS = 0L;

  @WireField(
      tag = 1,
      adapter = "XMC.PubSub.Model.StartSubscribeModel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<StartSubscribeModel> subscribes;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long ts;

  public BatchSubscribeReq(List<StartSubscribeModel> subscribes, Long ts) {
    this(subscribes, ts, ByteString.EMPTY);
  }

  public BatchSubscribeReq(List<StartSubscribeModel> subscribes, Long ts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.subscribes = Internal.immutableCopyOf("subscribes", subscribes);
    this.ts = ts;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so changes made through it never touch this message's
    // unmodifiable list.
    builder.subscribes = Internal.copyOf("subscribes", subscribes);
    builder.ts = ts;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatchSubscribeReq)) return false;
    BatchSubscribeReq o = (BatchSubscribeReq) other;
    return unknownFields().equals(o.unknownFields())
        && subscribes.equals(o.subscribes)
        && ts.equals(o.ts);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + subscribes.hashCode();
      // The hash combines as ((unknown * 37) + list) * 37 + ts and is stored for reuse on later
      // calls.
      result = result * 37 + ts.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!subscribes.isEmpty()) builder.append(", subscribes=").append(subscribes);
    builder.append(", ts=").append(ts);
    // Each part starts with ", " and the first two characters become "BatchSubscribeReq{"; for an
    // empty list and ts=7 the result is "BatchSubscribeReq{ts=7}".
    return builder.replace(0, 2, "BatchSubscribeReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BatchSubscribeReq, Builder> {
    public List<StartSubscribeModel> subscribes;

    public Long ts;

    public Builder() {
      // The list starts empty and mutable so decode can add elements one at a time.
      subscribes = Internal.newMutableList();
    }

    public Builder subscribes(List<StartSubscribeModel> subscribes) {
      // Null elements are rejected here, and build() later takes an unmodifiable copy of the list.
      Internal.checkElementsNotNull(subscribes);
      this.subscribes = subscribes;
      return this;
    }

    public Builder ts(Long ts) {
      this.ts = ts;
      return this;
    }

    @Override
    public BatchSubscribeReq build() {
      // ts is the only required field; an empty subscription list is accepted.
      if (ts == null) {
        throw Internal.missingRequiredFields(ts, "ts");
      }
      return new BatchSubscribeReq(subscribes, ts, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BatchSubscribeReq extends ProtoAdapter<BatchSubscribeReq> {
    ProtoAdapter_BatchSubscribeReq() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchSubscribeReq.class);
    }

    @Override
    public int encodedSize(BatchSubscribeReq value) {
      // Each element counts as a separate tag-1 length-delimited record, so an empty list adds
      // zero bytes.
      return StartSubscribeModel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.subscribes)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchSubscribeReq value) throws IOException {
      StartSubscribeModel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.subscribes);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ts);
      // Unknown bytes are written after the known fields so that they round-trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchSubscribeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage limits reading to this message's length, so nextTag returns -1 at its end
      // rather than at the end of the whole stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 appends, whereas a repeated tag 2 overwrites, so the last ts read
          // wins.
          case 1: builder.subscribes.add(StartSubscribeModel.ADAPTER.decode(reader)); break;
          case 2: builder.ts(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Tags the adapter does not recognise are decoded by their wire type and stored raw
            // instead of being discarded.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws when no tag 2 was present, so input without ts never produces a message.
      return builder.build();
    }

    @Override
    public BatchSubscribeReq redact(BatchSubscribeReq value) {
      Builder builder = value.newBuilder();
      // Each subscription element is replaced by its redacted form and unknown fields are cleared,
      // while ts is kept.
      Internal.redactElements(builder.subscribes, StartSubscribeModel.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
