/*
 * Wire protobuf message with two optional uint64 fields, peerId under tag 1 and maxMsgId under tag
 * 2, plus unknown fields kept as raw bytes so they survive re-encoding. The nested adapter sizes,
 * writes and reads the wire form. Decoding fills a Builder, and newBuilder turns an instance back
 * into a Builder for edits.
 */
package IMC.Chat.Model;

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
 * One single-chat session in a sync: the peer and the largest message id held for it.
 */
public final class SingleMessageData extends Message<SingleMessageData, SingleMessageData.Builder> {
  public static final ProtoAdapter<SingleMessageData> ADAPTER = new ProtoAdapter_SingleMessageData();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by the constructors or the decoder: an absent field stays
   * null.
   */
  public static final Long DEFAULT_PEERID = 0L;
  public static final Long DEFAULT_MAXMSGID = 0L;

  /**
   * 对方用户id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long peerId;

  /**
   * 最大消息id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long maxMsgId;

  public SingleMessageData(Long peerId, Long maxMsgId) {
    // Instances made with this constructor carry no unknown fields.
    this(peerId, maxMsgId, ByteString.EMPTY);
  }

  public SingleMessageData(Long peerId, Long maxMsgId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.peerId = peerId;
    this.maxMsgId = maxMsgId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.peerId = peerId;
    builder.maxMsgId = maxMsgId;
    // Copying the unknown fields across keeps tags this class does not know when a decoded message
    // is edited and encoded again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SingleMessageData)) return false;
    SingleMessageData o = (SingleMessageData) other;
    // Unknown fields take part in equality, so two messages with the same peerId and maxMsgId but
    // different unknown bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(peerId, o.peerId)
        && Internal.equals(maxMsgId, o.maxMsgId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a hash
    // that comes out as 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (peerId != null ? peerId.hashCode() : 0);
      result = result * 37 + (maxMsgId != null ? maxMsgId.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (peerId != null) builder.append(", peerId=").append(peerId);
    if (maxMsgId != null) builder.append(", maxMsgId=").append(maxMsgId);
    // replace(0, 2, ...) swaps the leading ", " of the first field for the prefix: peerId 5 alone
    // gives "SingleMessageData{peerId=5}", and with both fields null the result is
    // "SingleMessageData{}".
    return builder.replace(0, 2, "SingleMessageData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SingleMessageData, Builder> {
    public Long peerId;
    public Long maxMsgId;

    public Builder() {
    }

    public Builder peerId(Long peerId) {
      this.peerId = peerId;
      return this;
    }

    public Builder maxMsgId(Long maxMsgId) {
      this.maxMsgId = maxMsgId;
      return this;
    }

    @Override
    public SingleMessageData build() {
      // Neither field is required, so build never throws for missing values.
      return new SingleMessageData(peerId, maxMsgId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SingleMessageData extends ProtoAdapter<SingleMessageData> {
    ProtoAdapter_SingleMessageData() {
      super(FieldEncoding.LENGTH_DELIMITED, SingleMessageData.class);
    }

    @Override
    public int encodedSize(SingleMessageData value) {
      // Each null field adds 0 bytes, which must match encode, since encode skips the same null
      // fields.
      return (value.peerId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.peerId) : 0)
          + (value.maxMsgId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.maxMsgId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SingleMessageData value) throws IOException {
      if (value.peerId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.peerId);
      if (value.maxMsgId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.maxMsgId);
      // Unknown fields are written after the known tags, so an unknown tag can come after tag 2 in
      // the output.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SingleMessageData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, and beginMessage and endMessage
      // bound the read when the message is nested.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the setter overwrites, so the last value read wins.
          case 1: builder.peerId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.maxMsgId(ProtoAdapter.UINT64.decode(reader)); break;
          // An unrecognized tag is read with the raw adapter for its wire encoding and stored as
          // an unknown field instead of being skipped.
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
    public SingleMessageData redact(SingleMessageData value) {
      Builder builder = value.newBuilder();
      // Both known fields are kept; redact only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
