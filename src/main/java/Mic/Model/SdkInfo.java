/*
 * Carries the configuration for a third-party SDK as an immutable protobuf message: a room's
 * stream id, the SDK's app id and app key, and a channel name. All four fields are optional
 * strings, so build never fails, and a field missing from the input stays null after decode.
 * Instances come from the Builder or from the nested adapter, which routes decoded fields through
 * the Builder. The adapter keeps unrecognised tags as raw unknown-field bytes and writes them back
 * on re-encode.
 */
package Mic.Model;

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
 * 第三方Sdk的配置信息
 */
public final class SdkInfo extends Message<SdkInfo, SdkInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SdkInfo> ADAPTER = new ProtoAdapter_SdkInfo();

  public static final String DEFAULT_STREAMID = "";

  public static final String DEFAULT_SDKAPPID = "";

  public static final String DEFAULT_SDKAPPKEY = "";

  public static final String DEFAULT_CHANNELNAME = "";

  /**
   * 房间的推流id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String streamId;

  /**
   * 第三方Sdk的sdkAppId
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdkAppId;

  /**
   * 第三方Sdk的sdkAppKey
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdkAppKey;

  /**
   * 频道名
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channelName;

  /**
   * Builds a message with no unknown fields. Any of the arguments may be null.
   */
  public SdkInfo(String streamId, String sdkAppId, String sdkAppKey, String channelName) {
    this(streamId, sdkAppId, sdkAppKey, channelName, ByteString.EMPTY);
  }

  public SdkInfo(String streamId, String sdkAppId, String sdkAppKey, String channelName,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.streamId = streamId;
    this.sdkAppId = sdkAppId;
    this.sdkAppKey = sdkAppKey;
    this.channelName = channelName;
  }

  /**
   * Copies the four strings and the unknown bytes into a new Builder, leaving this instance
   * unchanged. redact uses this copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.streamId = streamId;
    builder.sdkAppId = sdkAppId;
    builder.sdkAppKey = sdkAppKey;
    builder.channelName = channelName;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SdkInfo)) return false;
    SdkInfo o = (SdkInfo) other;
    // Equal only when all four strings match, compared null-safely through Internal.equals, and
    // the unknown-field bytes match too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(streamId, o.streamId)
        && Internal.equals(sdkAppId, o.sdkAppId)
        && Internal.equals(sdkAppKey, o.sdkAppKey)
        && Internal.equals(channelName, o.channelName);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed. Each field is folded in
    // as result*37 plus its hash, or plus 0 when it is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (streamId != null ? streamId.hashCode() : 0);
      result = result * 37 + (sdkAppId != null ? sdkAppId.hashCode() : 0);
      result = result * 37 + (sdkAppKey != null ? sdkAppKey.hashCode() : 0);
      result = result * 37 + (channelName != null ? channelName.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (streamId != null) builder.append(", streamId=").append(streamId);
    if (sdkAppId != null) builder.append(", sdkAppId=").append(sdkAppId);
    if (sdkAppKey != null) builder.append(", sdkAppKey=").append(sdkAppKey);
    if (channelName != null) builder.append(", channelName=").append(channelName);
    // When every field is null the builder is empty, and StringBuilder.replace clamps the end
    // index to the length, so the result is SdkInfo{}. Otherwise the first ", " is replaced by the
    // prefix.
    return builder.replace(0, 2, "SdkInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SdkInfo, Builder> {
    public String streamId;

    public String sdkAppId;

    public String sdkAppKey;

    public String channelName;

    public Builder() {
    }

    /**
     * 房间的推流id
     */
    public Builder streamId(String streamId) {
      this.streamId = streamId;
      return this;
    }

    /**
     * 第三方Sdk的sdkAppId
     */
    public Builder sdkAppId(String sdkAppId) {
      this.sdkAppId = sdkAppId;
      return this;
    }

    /**
     * 第三方Sdk的sdkAppKey
     */
    public Builder sdkAppKey(String sdkAppKey) {
      this.sdkAppKey = sdkAppKey;
      return this;
    }

    /**
     * 频道名
     */
    public Builder channelName(String channelName) {
      this.channelName = channelName;
      return this;
    }

    @Override
    public SdkInfo build() {
      // There is no required field, so this never throws. Any unknown fields collected during
      // decode or copied by newBuilder are attached.
      return new SdkInfo(streamId, sdkAppId, sdkAppKey, channelName, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SdkInfo extends ProtoAdapter<SdkInfo> {
    ProtoAdapter_SdkInfo() {
      // The message is written as a length prefix followed by its bytes when embedded in another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, SdkInfo.class);
    }

    @Override
    public int encodedSize(SdkInfo value) {
      // This must match encode byte for byte: each string is counted only when non-null, plus the
      // raw unknown-field bytes.
      return (value.streamId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.streamId) : 0)
          + (value.sdkAppId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sdkAppId) : 0)
          + (value.sdkAppKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sdkAppKey) : 0)
          + (value.channelName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.channelName) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SdkInfo value) throws IOException {
      if (value.streamId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.streamId);
      if (value.sdkAppId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sdkAppId);
      if (value.sdkAppKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sdkAppKey);
      if (value.channelName != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channelName);
      // Unknown fields go out after the four known tags, which preserves data written under other
      // schema versions.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SdkInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until -1 marks the end of this message's bytes. A repeated tag overwrites the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.streamId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sdkAppId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.sdkAppKey(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.channelName(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is decoded by its wire type and kept rather than dropped.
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
    public SdkInfo redact(SdkInfo value) {
      // Only unknown fields are removed, and the four strings remain in the copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
