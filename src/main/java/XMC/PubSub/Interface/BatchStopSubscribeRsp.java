/*
 * Defines the immutable reply to a batch stop-subscribe request: a required int32 result code, an
 * optional text message and a list of per-entry StopSubscribeRsp results. The Builder collects
 * values and its build() fails when code is absent. The private adapter encodes in tag order 1, 2,
 * 3 followed by the preserved unknown bytes, and decodes by feeding each tag into a Builder before
 * calling build().
 */
package XMC.PubSub.Interface;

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
 * 停止订阅返回
 */
public final class BatchStopSubscribeRsp extends Message<BatchStopSubscribeRsp, BatchStopSubscribeRsp.Builder> {
  public static final ProtoAdapter<BatchStopSubscribeRsp> ADAPTER = new ProtoAdapter_BatchStopSubscribeRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These are protobuf defaults only; build() does not fall back to DEFAULT_CODE, so a missing
   * code still fails.
   */
  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_MESSAGE = "";

  /**
   * Tag 1 is a signed varint, so code=0 takes two bytes with its tag, while a negative code such
   * as -1 is sign-extended to ten varint bytes, eleven bytes in all.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message;

  @WireField(
      tag = 3,
      adapter = "XMC.PubSub.Interface.StopSubscribeRsp#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<StopSubscribeRsp> unsubscribed;

  public BatchStopSubscribeRsp(Integer code, String message,
      List<StopSubscribeRsp> unsubscribed) {
    this(code, message, unsubscribed, ByteString.EMPTY);
  }

  public BatchStopSubscribeRsp(Integer code, String message,
      List<StopSubscribeRsp> unsubscribed, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.message = message;
    // The list is stored as an unmodifiable copy, so the builder's list can change afterwards
    // without affecting this message.
    this.unsubscribed = Internal.immutableCopyOf("unsubscribed", unsubscribed);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.message = message;
    builder.unsubscribed = Internal.copyOf("unsubscribed", unsubscribed);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BatchStopSubscribeRsp)) return false;
    BatchStopSubscribeRsp o = (BatchStopSubscribeRsp) other;
    return unknownFields().equals(o.unknownFields())
        && code.equals(o.code)
        && Internal.equals(message, o.message)
        && unsubscribed.equals(o.unsubscribed);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + code.hashCode();
      // A null message contributes 0, and the result is cached so that later calls skip the
      // computation unless the hash came out as zero.
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + unsubscribed.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", code=").append(code);
    // code is always printed, which keeps the replace on the leading ", " valid; message and the
    // list appear only when they are set, so code=0 alone gives "BatchStopSubscribeRsp{code=0}".
    if (message != null) builder.append(", message=").append(message);
    if (!unsubscribed.isEmpty()) builder.append(", unsubscribed=").append(unsubscribed);
    return builder.replace(0, 2, "BatchStopSubscribeRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BatchStopSubscribeRsp, Builder> {
    public Integer code;

    public String message;

    public List<StopSubscribeRsp> unsubscribed;

    public Builder() {
      // The list starts empty and mutable because decode appends each tag-3 element to it
      // directly.
      unsubscribed = Internal.newMutableList();
    }

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder unsubscribed(List<StopSubscribeRsp> unsubscribed) {
      Internal.checkElementsNotNull(unsubscribed);
      this.unsubscribed = unsubscribed;
      return this;
    }

    @Override
    public BatchStopSubscribeRsp build() {
      if (code == null) {
        // Only code is required; message and the list may be absent or empty.
        throw Internal.missingRequiredFields(code, "code");
      }
      return new BatchStopSubscribeRsp(code, message, unsubscribed, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BatchStopSubscribeRsp extends ProtoAdapter<BatchStopSubscribeRsp> {
    ProtoAdapter_BatchStopSubscribeRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, BatchStopSubscribeRsp.class);
    }

    @Override
    public int encodedSize(BatchStopSubscribeRsp value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
          + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.message) : 0)
          + StopSubscribeRsp.ADAPTER.asRepeated().encodedSizeWithTag(3, value.unsubscribed)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BatchStopSubscribeRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (value.message != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message);
      }
      StopSubscribeRsp.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.unsubscribed);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BatchStopSubscribeRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          // Tag 3 arrives once per element and is appended in order, while repeated tags 1 or 2
          // overwrite earlier values, so the last one read wins.
          case 3: builder.unsubscribed.add(StopSubscribeRsp.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read according to its own wire type and kept raw, so encode
            // writes it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested length opened by beginMessage, and must run before build() so the reader
      // is positioned after this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BatchStopSubscribeRsp redact(BatchStopSubscribeRsp value) {
      Builder builder = value.newBuilder();
      // Each result entry is replaced by its adapter's redacted form and unknown fields are
      // dropped, while code and message are kept as they are.
      Internal.redactElements(builder.unsubscribed, StopSubscribeRsp.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
