/*
 * An immutable Wire protobuf message holding one required OnlineUser plus an optional uint64
 * timestamp and an optional string. New values are made through newBuilder(), the Builder setters
 * and build(), which rejects a missing user. The private adapter writes the fields in tag order
 * followed by any retained unknown bytes, and it reads them back into a Builder before calling
 * build().
 */
package Mic;

import Mic.Model.OnlineUser;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class OnlineUserSingleNotify extends Message<OnlineUserSingleNotify, OnlineUserSingleNotify.Builder> {
  public static final ProtoAdapter<OnlineUserSingleNotify> ADAPTER = new ProtoAdapter_OnlineUserSingleNotify();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final String DEFAULT_EXTEND = "";

  /**
   * Required: encode writes it unconditionally, and build() throws when it is null.
   */
  @WireField(
      tag = 1,
      adapter = "Mic.Model.OnlineUser#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final OnlineUser onlineUser;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extend;

  public OnlineUserSingleNotify(OnlineUser onlineUser, Long timestamp, String extend) {
    this(onlineUser, timestamp, extend, ByteString.EMPTY);
  }

  /**
   * The unknownFields bytes hold tags this class does not recognise, so they are written back out
   * unchanged on encode.
   */
  public OnlineUserSingleNotify(OnlineUser onlineUser, Long timestamp, String extend, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.onlineUser = onlineUser;
    this.timestamp = timestamp;
    this.extend = extend;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The same OnlineUser instance is reused here, not copied.
    builder.onlineUser = onlineUser;
    builder.timestamp = timestamp;
    builder.extend = extend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineUserSingleNotify)) return false;
    OnlineUserSingleNotify o = (OnlineUserSingleNotify) other;
    // Unknown bytes take part in equality. onlineUser is compared directly because build() never
    // leaves it null.
    return unknownFields().equals(o.unknownFields())
        && onlineUser.equals(o.onlineUser)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(extend, o.extend);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field with 0 meaning not computed, so a real hash of 0 is recomputed
    // on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + onlineUser.hashCode();
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", onlineUser=").append(onlineUser);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (extend != null) builder.append(", extend=").append(extend);
    // Every part starts with ", ", and the first two characters are swapped for the class name.
    // With timestamp=5 and no extend, the result is "OnlineUserSingleNotify{onlineUser=...,
    // timestamp=5}".
    return builder.replace(0, 2, "OnlineUserSingleNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OnlineUserSingleNotify, Builder> {
    public OnlineUser onlineUser;

    public Long timestamp;

    public String extend;

    /**
     * No list fields, so there is nothing to prepare.
     */
    public Builder() {
    }

    public Builder onlineUser(OnlineUser onlineUser) {
      this.onlineUser = onlineUser;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder extend(String extend) {
      this.extend = extend;
      return this;
    }

    @Override
    public OnlineUserSingleNotify build() {
      // Reached by decode when no tag 1 was present, as well as by callers that never set a user.
      if (onlineUser == null) {
        throw Internal.missingRequiredFields(onlineUser, "onlineUser");
      }
      return new OnlineUserSingleNotify(onlineUser, timestamp, extend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineUserSingleNotify extends ProtoAdapter<OnlineUserSingleNotify> {
    ProtoAdapter_OnlineUserSingleNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineUserSingleNotify.class);
    }

    @Override
    public int encodedSize(OnlineUserSingleNotify value) {
      // The nested user's size includes its key and its length prefix, and it must agree with
      // encode; null optional fields add 0.
      return OnlineUser.ADAPTER.encodedSizeWithTag(1, value.onlineUser)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.timestamp) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineUserSingleNotify value) throws IOException {
      OnlineUser.ADAPTER.encodeWithTag(writer, 1, value.onlineUser);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.timestamp);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend);
      // Unknown bytes are always appended after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineUserSingleNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears twice, the later user replaces the earlier one instead of being
          // merged with it.
          case 1: builder.onlineUser(OnlineUser.ADAPTER.decode(reader)); break;
          case 2: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are decoded by their wire type and kept, so a later encode writes them
          // back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if the bytes carried no tag 1.
      return builder.build();
    }

    @Override
    public OnlineUserSingleNotify redact(OnlineUserSingleNotify value) {
      Builder builder = value.newBuilder();
      // The nested user is redacted through its own adapter, and then the unknown bytes are
      // dropped.
      builder.onlineUser = OnlineUser.ADAPTER.redact(builder.onlineUser);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
