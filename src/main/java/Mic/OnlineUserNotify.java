/*
 * Defines an immutable protobuf notification message on the Wire runtime that holds a repeated
 * list of OnlineUser entries plus an optional timestamp and extension string. None of its fields
 * is required, so the Builder's build() does no required-field check, and an untouched builder
 * yields a message with an empty list and two null fields. The nested adapter sizes, encodes,
 * decodes and redacts instances. Decoding fills a Builder tag by tag and keeps unrecognised tags
 * as unknown-field bytes.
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
import java.util.List;

import okio.ByteString;

public final class OnlineUserNotify extends Message<OnlineUserNotify, OnlineUserNotify.Builder> {
  public static final ProtoAdapter<OnlineUserNotify> ADAPTER = new ProtoAdapter_OnlineUserNotify();

  private static final long serialVersionUID = 0L;

  /**
   * No code here applies these defaults; a decoded message without tag 2 or 3 keeps null in that
   * field.
   */
  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final String DEFAULT_EXTEND = "";

  /**
   * Non-null after construction; with no entries it is an empty list, which encodes to no bytes.
   */
  @WireField(
      tag = 1,
      adapter = "Mic.Model.OnlineUser#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<OnlineUser> onlineUsers;

  /**
   * Declared as uint64 but held in a signed Long, so values above Long.MAX_VALUE appear negative.
   */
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

  /**
   * Builds a message with no unknown fields.
   */
  public OnlineUserNotify(List<OnlineUser> onlineUsers, Long timestamp, String extend) {
    this(onlineUsers, timestamp, extend, ByteString.EMPTY);
  }

  public OnlineUserNotify(List<OnlineUser> onlineUsers, Long timestamp, String extend,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an immutable copy, so later changes to the source list do not reach this message.
    this.onlineUsers = Internal.immutableCopyOf("onlineUsers", onlineUsers);
    this.timestamp = timestamp;
    this.extend = extend;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy for the builder, so edits there leave this message's list untouched.
    builder.onlineUsers = Internal.copyOf("onlineUsers", onlineUsers);
    builder.timestamp = timestamp;
    builder.extend = extend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineUserNotify)) return false;
    OnlineUserNotify o = (OnlineUserNotify) other;
    // Unknown fields count toward equality, so extra decoded tags make otherwise identical
    // messages unequal.
    return unknownFields().equals(o.unknownFields())
        && onlineUsers.equals(o.onlineUsers)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(extend, o.extend);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited field, with 0 meaning not yet computed; a true hash of 0
    // is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + onlineUsers.hashCode();
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!onlineUsers.isEmpty()) builder.append(", onlineUsers=").append(onlineUsers);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (extend != null) builder.append(", extend=").append(extend);
    // When every field is empty or null nothing has been appended, and StringBuilder.replace
    // clamps the end index to the length, so the result is "OnlineUserNotify{}" rather than an
    // error.
    return builder.replace(0, 2, "OnlineUserNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OnlineUserNotify, Builder> {
    public List<OnlineUser> onlineUsers;

    public Long timestamp;

    public String extend;

    public Builder() {
      // Starts empty so decode can append tag-1 entries directly.
      onlineUsers = Internal.newMutableList();
    }

    public Builder onlineUsers(List<OnlineUser> onlineUsers) {
      // Fails on any null element; the list is kept by reference until build() hands it to the
      // constructor, which copies it.
      Internal.checkElementsNotNull(onlineUsers);
      this.onlineUsers = onlineUsers;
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
    public OnlineUserNotify build() {
      // Passes the collected unknown-field bytes so they are re-encoded with the message.
      return new OnlineUserNotify(onlineUsers, timestamp, extend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineUserNotify extends ProtoAdapter<OnlineUserNotify> {
    ProtoAdapter_OnlineUserNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineUserNotify.class);
    }

    @Override
    public int encodedSize(OnlineUserNotify value) {
      // Must match the byte count encode() writes, skipping null optional fields just as encode
      // does. For example, an empty list with timestamp 1 and no extend gives 0 + 2 bytes, one key
      // byte for tag 2 and one varint byte.
      return OnlineUser.ADAPTER.asRepeated().encodedSizeWithTag(1, value.onlineUsers)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.timestamp) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.extend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineUserNotify value) throws IOException {
      // One tag-1 record per element in list order; an empty list contributes nothing.
      OnlineUser.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.onlineUsers);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.timestamp);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extend);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineUserNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one element, so the list keeps wire order.
          case 1: builder.onlineUsers.add(OnlineUser.ADAPTER.decode(reader)); break;
          case 2: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire encoding and kept as unknown fields, so
            // re-encoding preserves them.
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
    public OnlineUserNotify redact(OnlineUserNotify value) {
      Builder builder = value.newBuilder();
      // Each element is redacted by its own adapter, the scalar fields stay unchanged, and unknown
      // fields are dropped.
      Internal.redactElements(builder.onlineUsers, OnlineUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
