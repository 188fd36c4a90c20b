/*
 * Wire protobuf message naming one subscription to end by two required strings, topic (tag 1) and
 * channel (tag 2); StopSubscribeReq carries it as its tag 1 field. Builder.build() rejects a
 * missing field. ADAPTER's decode reads into a Builder and ends in build(). Its encode writes
 * topic, then channel, then the unknown fields kept from decoding.
 */
package XMC.PubSub.Model;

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
 * One subscription to end: topic and channel.
 */
public final class StopSubscribeModel extends Message<StopSubscribeModel, StopSubscribeModel.Builder> {
  public static final ProtoAdapter<StopSubscribeModel> ADAPTER = new ProtoAdapter_StopSubscribeModel();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String topic;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String channel;

  public StopSubscribeModel(String topic, String channel) {
    this(topic, channel, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps the tags this class does not know, and encode writes them after the two
   * strings. No required field is checked here.
   */
  public StopSubscribeModel(String topic, String channel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topic = topic;
    this.channel = channel;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topic = topic;
    builder.channel = channel;
    // Copied so that modified copies still carry the unknown fields.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StopSubscribeModel)) return false;
    StopSubscribeModel o = (StopSubscribeModel) other;
    // Unknown fields count toward equality, so equal topic and channel alone are not enough.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(topic, o.topic)
        && Internal.equals(channel, o.channel);
  }

  @Override
  public int hashCode() {
    // Cached in super.hashCode, with 0 meaning not computed yet; a real hash of 0 is recomputed on
    // each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (topic != null ? topic.hashCode() : 0);
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (topic != null) builder.append(", topic=").append(topic);
    if (channel != null) builder.append(", channel=").append(channel);
    // Each present field's leading ", " is replaced by the class name. topic=news and channel=c1
    // give "StopSubscribeModel{topic=news, channel=c1}", and no fields gives
    // "StopSubscribeModel{}".
    return builder.replace(0, 2, "StopSubscribeModel{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StopSubscribeModel, Builder> {
    public String topic;
    public String channel;

    public Builder() {
    }

    public Builder topic(String topic) {
      this.topic = topic;
      return this;
    }

    public Builder channel(String channel) {
      this.channel = channel;
      return this;
    }

    @Override
    public StopSubscribeModel build() {
      // Both fields are required. Internal.missingRequiredFields names each one left null.
      if (topic == null || channel == null) {
        throw Internal.missingRequiredFields(topic, "topic", channel, "channel");
      }
      return new StopSubscribeModel(topic, channel, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StopSubscribeModel extends ProtoAdapter<StopSubscribeModel> {
    ProtoAdapter_StopSubscribeModel() {
      super(FieldEncoding.LENGTH_DELIMITED, StopSubscribeModel.class);
    }

    @Override
    public int encodedSize(StopSubscribeModel value) {
      // "news" and "c1" each cost a tag byte, a length byte and their chars, so 6 + 4 = 10 bytes,
      // plus the unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.channel)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StopSubscribeModel value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channel);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StopSubscribeModel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1. A tag repeated in the input keeps its later value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.topic(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.channel(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is decoded with the raw adapter for its wire encoding and kept for
            // re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws when topic or channel was missing from the input.
      return builder.build();
    }

    @Override
    public StopSubscribeModel redact(StopSubscribeModel value) {
      // Neither field is redacted; only unknown fields are cleared. StopSubscribeReq's redact
      // calls this for its nested model.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
