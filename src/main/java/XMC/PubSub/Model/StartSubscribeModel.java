/*
 * Wire protobuf message for one subscription to open. It has required topic (tag 1) and channel
 * (tag 2) strings and an optional auth_sign string (tag 3). Instances are built through Builder,
 * whose build() needs topic and channel. ADAPTER's decode fills a Builder tag by tag and ends in
 * build(). Its encode writes the fields in tag order (auth_sign only when non-null), followed by
 * the unknown fields kept from decoding.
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
 * One subscription asked for: topic, channel and its signature.
 */
public final class StartSubscribeModel extends Message<StartSubscribeModel, StartSubscribeModel.Builder> {
  public static final ProtoAdapter<StartSubscribeModel> ADAPTER = new ProtoAdapter_StartSubscribeModel();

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

  /**
   * Optional field: left null, it is neither counted by encodedSize nor written by encode.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String auth_sign;

  public StartSubscribeModel(String topic, String channel, String auth_sign) {
    this(topic, channel, auth_sign, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not know, and encode writes them
   * back. This constructor checks no field.
   */
  public StartSubscribeModel(String topic, String channel, String auth_sign, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topic = topic;
    this.channel = channel;
    this.auth_sign = auth_sign;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topic = topic;
    builder.channel = channel;
    builder.auth_sign = auth_sign;
    // Copied so that a changed copy still carries the unknown fields when it is re-encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StartSubscribeModel)) return false;
    StartSubscribeModel o = (StartSubscribeModel) other;
    // Unknown fields take part in equality and also in hashCode below.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(topic, o.topic)
        && Internal.equals(channel, o.channel)
        && Internal.equals(auth_sign, o.auth_sign);
  }

  @Override
  public int hashCode() {
    // Cached in super.hashCode, with 0 meaning not computed; a true hash of 0 is recomputed each
    // time.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (topic != null ? topic.hashCode() : 0);
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      result = result * 37 + (auth_sign != null ? auth_sign.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (topic != null) builder.append(", topic=").append(topic);
    if (channel != null) builder.append(", channel=").append(channel);
    if (auth_sign != null) builder.append(", auth_sign=").append(auth_sign);
    // Each present field gets a leading ", " that replace(0, 2, ...) turns into the class name.
    // For example, topic=news and channel=c1 give "StartSubscribeModel{topic=news, channel=c1}".
    return builder.replace(0, 2, "StartSubscribeModel{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StartSubscribeModel, Builder> {
    public String topic;
    public String channel;
    public String auth_sign;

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

    public Builder auth_sign(String auth_sign) {
      this.auth_sign = auth_sign;
      return this;
    }

    @Override
    public StartSubscribeModel build() {
      // auth_sign may be null. The exception built by Internal.missingRequiredFields names each
      // required field still null.
      if (topic == null || channel == null) {
        throw Internal.missingRequiredFields(topic, "topic", channel, "channel");
      }
      return new StartSubscribeModel(topic, channel, auth_sign, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StartSubscribeModel extends ProtoAdapter<StartSubscribeModel> {
    ProtoAdapter_StartSubscribeModel() {
      // Because the encoding is LENGTH_DELIMITED, a model nested in another message is written as
      // a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, StartSubscribeModel.class);
    }

    @Override
    public int encodedSize(StartSubscribeModel value) {
      // Each string costs a tag byte, a length varint and its UTF-8 bytes. Topic "news" and
      // channel "c1" without auth_sign give 6 + 4 = 10 bytes, plus the unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.channel)
          + (value.auth_sign != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.auth_sign) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StartSubscribeModel value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channel);
      if (value.auth_sign != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.auth_sign);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StartSubscribeModel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag gives -1. Fields may arrive in any order, and a tag seen twice keeps
      // its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.topic(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.channel(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.auth_sign(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are kept together with their wire encoding so that encode can re-emit
            // them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws when tag 1 or tag 2 was absent from the input.
      return builder.build();
    }

    @Override
    public StartSubscribeModel redact(StartSubscribeModel value) {
      // No field here is redacted, so topic, channel and auth_sign pass through unchanged; only
      // unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
