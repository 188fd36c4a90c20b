/*
 * Carries a subscription request made of a required nested StartSubscribeModel and a required
 * uint64 ts, converted to and from protobuf through Wire. The adapter delegates the nested part to
 * StartSubscribeModel.ADAPTER for size, encoding, decoding and redaction, adding only the tag 1
 * framing itself. Decoding fills a Builder and calls build, which throws unless both fields
 * arrived; unknown tags are kept raw and re-emitted last.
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
import okio.ByteString;

/**
 * Request for one subscription.
 */
public final class StartSubscribeReq extends Message<StartSubscribeReq, StartSubscribeReq.Builder> {
  public static final ProtoAdapter<StartSubscribeReq> ADAPTER = new ProtoAdapter_StartSubscribeReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_TS = 0L;

  /**
   * Nested message under tag 1, length-delimited on the wire; build rejects null.
   */
  @WireField(
      tag = 1,
      adapter = "XMC.PubSub.Model.StartSubscribeModel#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final StartSubscribeModel subscribe;

  /**
   * Required; held in a signed Long, so values above Long.MAX_VALUE read back negative.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long ts;

  public StartSubscribeReq(StartSubscribeModel subscribe, Long ts) {
    this(subscribe, ts, ByteString.EMPTY);
  }

  /**
   * Neither required field is checked here; only Builder.build checks them.
   */
  public StartSubscribeReq(StartSubscribeModel subscribe, Long ts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.subscribe = subscribe;
    this.ts = ts;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.subscribe = subscribe;
    builder.ts = ts;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StartSubscribeReq)) return false;
    StartSubscribeReq o = (StartSubscribeReq) other;
    // Compares the nested model by its equals, plus the kept unknown bytes.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(subscribe, o.subscribe)
        && Internal.equals(ts, o.ts);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in Message's field, with 0 meaning not yet set; the nested model
    // contributes its own hashCode.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (subscribe != null ? subscribe.hashCode() : 0);
      result = result * 37 + (ts != null ? ts.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (subscribe != null) builder.append(", subscribe=").append(subscribe);
    if (ts != null) builder.append(", ts=").append(ts);
    // Strips the comma and space before the first field; the nested model prints through its own
    // toString.
    return builder.replace(0, 2, "StartSubscribeReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StartSubscribeReq, Builder> {
    public StartSubscribeModel subscribe;
    public Long ts;

    public Builder() {
    }

    public Builder subscribe(StartSubscribeModel subscribe) {
      this.subscribe = subscribe;
      return this;
    }

    public Builder ts(Long ts) {
      this.ts = ts;
      return this;
    }

    @Override
    public StartSubscribeReq build() {
      // Both required fields are checked together, and Internal.missingRequiredFields reports
      // whichever are null.
      if (subscribe == null || ts == null) {
        throw Internal.missingRequiredFields(subscribe, "subscribe", ts, "ts");
      }
      return new StartSubscribeReq(subscribe, ts, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartSubscribeReq extends ProtoAdapter<StartSubscribeReq> {
    ProtoAdapter_StartSubscribeReq() {
      super(FieldEncoding.LENGTH_DELIMITED, StartSubscribeReq.class);
    }

    @Override
    public int encodedSize(StartSubscribeReq value) {
      // The nested size from StartSubscribeModel.ADAPTER includes its tag and length prefix; with
      // a 4-byte model and ts 1 the total is 1 + 1 + 4 + 2 = 8.
      return StartSubscribeModel.ADAPTER.encodedSizeWithTag(1, value.subscribe)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.ts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartSubscribeReq value) throws IOException {
      // Nested model first, then ts, then kept unknown bytes; neither required field is
      // null-guarded.
      StartSubscribeModel.ADAPTER.encodeWithTag(writer, 1, value.subscribe);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.ts);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartSubscribeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 1 replaces the earlier model wholesale rather than merging into it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.subscribe(StartSubscribeModel.ADAPTER.decode(reader)); break;
          case 2: builder.ts(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are decoded raw by their peeked encoding and kept for re-encoding.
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
    public StartSubscribeReq redact(StartSubscribeReq value) {
      Builder builder = value.newBuilder();
      // The nested model is redacted by its own adapter before unknown bytes are cleared; build
      // then re-checks both required fields.
      if (builder.subscribe != null) builder.subscribe = StartSubscribeModel.ADAPTER.redact(builder.subscribe);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
