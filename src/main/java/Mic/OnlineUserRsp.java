/*
 * An immutable protobuf message built on the Wire library, holding a required int32 result code,
 * an optional uint64 id and timestamp, two optional strings and a repeated list of OnlineUser
 * messages. Values are changed by taking newBuilder(), calling the Builder setters, then build(),
 * which rejects a missing resultCode. The private adapter converts instances to and from protobuf
 * bytes. encode writes the known fields in tag order followed by any retained unknown bytes, and
 * decode fills a Builder tag by tag before calling build().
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

public final class OnlineUserRsp extends Message<OnlineUserRsp, OnlineUserRsp.Builder> {
  /**
   * Single stateless codec for this type; Message serialization and any message that embeds this
   * one go through it.
   */
  public static final ProtoAdapter<OnlineUserRsp> ADAPTER = new ProtoAdapter_OnlineUserRsp();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final String DEFAULT_EXTEND = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Required: build() throws when it is null, so decoding bytes that lack tag 2 fails instead of
   * yielding a message.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Each tag-4 record on the wire adds one element, in arrival order; an empty list writes
   * nothing.
   */
  @WireField(
      tag = 4,
      adapter = "Mic.Model.OnlineUser#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<OnlineUser> onlineUsers;

  /**
   * Carried as UINT64 in a signed Long, so wire values above Long.MAX_VALUE show up here as
   * negative numbers.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extend;

  public OnlineUserRsp(Long uniqueId, Integer resultCode, String reason, List<OnlineUser> onlineUsers, Long timestamp, String extend) {
    this(uniqueId, resultCode, reason, onlineUsers, timestamp, extend, ByteString.EMPTY);
  }

  /**
   * The list is stored as an immutable copy, so later edits to the caller's or a Builder's list
   * never reach this message. unknownFields keeps the raw bytes of tags this class does not know,
   * so they survive re-encoding.
   */
  public OnlineUserRsp(Long uniqueId, Integer resultCode, String reason, List<OnlineUser> onlineUsers, Long timestamp, String extend, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
    this.onlineUsers = Internal.immutableCopyOf("onlineUsers", onlineUsers);
    this.timestamp = timestamp;
    this.extend = extend;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.resultCode = resultCode;
    builder.reason = reason;
    // A mutable copy, so a builder can add or remove users without touching this immutable
    // instance.
    builder.onlineUsers = Internal.copyOf("onlineUsers", onlineUsers);
    builder.timestamp = timestamp;
    builder.extend = extend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineUserRsp)) return false;
    OnlineUserRsp o = (OnlineUserRsp) other;
    // Retained unknown bytes count toward equality, so two messages with the same known fields but
    // different unknown tags are unequal. resultCode is compared directly because build() never
    // lets it be null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && onlineUsers.equals(o.onlineUsers)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(extend, o.extend);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
    // message whose hash really is 0 recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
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
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (!onlineUsers.isEmpty()) builder.append(", onlineUsers=").append(onlineUsers);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (extend != null) builder.append(", extend=").append(extend);
    // Every part starts with ", ". Replacing the first two characters turns that leading separator
    // into the class name, e.g. uniqueId=7, resultCode=0 gives "OnlineUserRsp{uniqueId=7,
    // resultCode=0}". resultCode is always appended, so there are always two characters to
    // replace.
    return builder.replace(0, 2, "OnlineUserRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OnlineUserRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public List<OnlineUser> onlineUsers;

    public Long timestamp;

    public String extend;

    public Builder() {
      // Created up front so decode can append users with add() without going through the setter.
      onlineUsers = Internal.newMutableList();
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder onlineUsers(List<OnlineUser> onlineUsers) {
      // Throws if any element is null, then replaces the whole list rather than appending to it.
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
    public OnlineUserRsp build() {
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new OnlineUserRsp(uniqueId, resultCode, reason, onlineUsers, timestamp, extend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineUserRsp extends ProtoAdapter<OnlineUserRsp> {
    ProtoAdapter_OnlineUserRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineUserRsp.class);
    }

    @Override
    public int encodedSize(OnlineUserRsp value) {
      // This must match encode byte for byte. Null optional fields add nothing. For uniqueId=7 and
      // resultCode=0 alone: 1 key byte plus 1 varint byte each, so 4 bytes in total. A negative
      // resultCode takes 10 value bytes, because INT32 sign-extends it.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + OnlineUser.ADAPTER.asRepeated().encodedSizeWithTag(4, value.onlineUsers)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.timestamp) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.extend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineUserRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      OnlineUser.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.onlineUsers);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.timestamp);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.extend);
      // Unknown tags are always written last, after the known fields, whatever their original
      // position was.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineUserRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds within the stream, and it must be passed back to
      // endMessage.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.onlineUsers.add(OnlineUser.ADAPTER.decode(reader)); break;
          case 5: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are read by their wire type and kept, so re-encoding this message does
          // not drop them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if no tag 2 was read.
      return builder.build();
    }

    @Override
    public OnlineUserRsp redact(OnlineUserRsp value) {
      Builder builder = value.newBuilder();
      // Each nested user is redacted through its own adapter and the unknown bytes are discarded;
      // the scalar fields are kept as they are.
      Internal.redactElements(builder.onlineUsers, OnlineUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
