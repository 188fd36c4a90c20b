/*
 * Immutable protobuf message carrying two required unsigned 64-bit values: userId under tag 1 and
 * token under tag 2. It also keeps any unrecognized fields as raw bytes. Instances come from the
 * Builder or from ADAPTER's decode, which fills a Builder tag by tag and then calls build. Encode
 * writes the same two tags back, followed by the kept unknown bytes, and build is where the
 * presence of both fields is checked.
 */
package IM.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LogoutInfo extends Message<LogoutInfo, LogoutInfo.Builder> {
  public static final ProtoAdapter<LogoutInfo> ADAPTER = new ProtoAdapter_LogoutInfo();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final Long DEFAULT_TOKEN = 0L;

  /**
   * 用户id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 令牌
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  public LogoutInfo(Long userId, Long token) {
    this(userId, token, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags this class does not recognize, so they survive a
   * decode-then-encode round trip.
   */
  public LogoutInfo(Long userId, Long token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.token = token;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.token = token;
    // Carries the unrecognized bytes over, so a copy that is edited and rebuilt still encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LogoutInfo)) return false;
    LogoutInfo o = (LogoutInfo) other;
    // Unknown fields take part in equality, so two messages with the same userId and token but
    // different extra bytes are not equal; userId and token are compared with equals directly,
    // relying on them being non-null.
    return unknownFields().equals(o.unknownFields())
        && userId.equals(o.userId)
        && token.equals(o.token);
  }

  @Override
  public int hashCode() {
    // hashCode is an inherited cache that starts at 0, so a computed hash of exactly 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + token.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", token=").append(token);
    // Each field is written with a leading ", " and the first two characters are then replaced:
    // userId=5, token=9 gives ", userId=5, token=9" and then "LogoutInfo{userId=5, token=9}".
    return builder.replace(0, 2, "LogoutInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LogoutInfo, Builder> {
    public Long userId;

    public Long token;

    public Builder() {
    }

    /**
     * 用户id
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 令牌
     */
    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    @Override
    public LogoutInfo build() {
      // Both fields are required and a missing one throws, so decode also fails on input lacking
      // tag 1 or tag 2.
      if (userId == null
          || token == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            token, "token");
      }
      return new LogoutInfo(userId, token, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LogoutInfo extends ProtoAdapter<LogoutInfo> {
    ProtoAdapter_LogoutInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LogoutInfo.class);
    }

    @Override
    public int encodedSize(LogoutInfo value) {
      // Must equal the number of bytes encode writes: both tagged varints plus the raw unknown
      // bytes.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.token)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LogoutInfo value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LogoutInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This is the reader's handle, not the message's token field, and it must be passed back to
      // endMessage to close this message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.token(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire encoding and stored,
            // so it is preserved rather than dropped.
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
    public LogoutInfo redact(LogoutInfo value) {
      // No field is marked for redaction, so only unknown fields are removed, and the result still
      // needs both required fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
