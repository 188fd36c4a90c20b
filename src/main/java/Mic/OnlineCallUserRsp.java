/*
 * Defines an immutable protobuf response message on the Wire runtime. It holds a required result
 * code, an optional id, reason text, timestamp and extension string, and a repeated list of
 * OnlineCallUser entries. Instances come from the Builder, whose build() rejects a missing result
 * code, or from the nested adapter, which decodes bytes into a Builder and then calls build(). The
 * same adapter sizes, encodes and redacts instances. Fields with unrecognised tags are kept as
 * unknown-field bytes, so they survive a decode followed by a re-encode.
 */
package Mic;

import Mic.Model.OnlineCallUser;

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

public final class OnlineCallUserRsp extends Message<OnlineCallUserRsp, OnlineCallUserRsp.Builder> {
  /**
   * Single shared codec for this message, also handed to the superclass constructor, so
   * serialising an instance runs through the adapter methods below.
   */
  public static final ProtoAdapter<OnlineCallUserRsp> ADAPTER = new ProtoAdapter_OnlineCallUserRsp();

  private static final long serialVersionUID = 0L;

  /**
   * No code here applies the DEFAULT_ constants: a decoded message that lacks a field keeps null,
   * and readers must fall back to these values themselves.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final String DEFAULT_EXTEND = "";

  /**
   * Declared as uint64 but held in a signed Long, so a wire value above Long.MAX_VALUE reads back
   * as a negative number.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * The only required field; equals, hashCode, toString and the adapter use it without a null
   * check, so it must be set, which build() enforces.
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
   * Non-null after construction; when there are no entries it is an empty list, which encodes to
   * no bytes.
   */
  @WireField(
      tag = 4,
      adapter = "Mic.Model.OnlineCallUser#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<OnlineCallUser> onlineUsers;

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

  public OnlineCallUserRsp(Long uniqueId, Integer resultCode, String reason,
      List<OnlineCallUser> onlineUsers, Long timestamp, String extend) {
    this(uniqueId, resultCode, reason, onlineUsers, timestamp, extend, ByteString.EMPTY);
  }

  /**
   * Used by build() and by decoding; unknownFields carries the bytes of unrecognised tags so
   * encode can write them back out unchanged.
   */
  public OnlineCallUserRsp(Long uniqueId, Integer resultCode, String reason,
      List<OnlineCallUser> onlineUsers, Long timestamp, String extend, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
    // Stored as an immutable copy, so later changes to the caller's or builder's list do not alter
    // this message.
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
    // Gives the builder its own mutable copy, so adding to builder.onlineUsers cannot touch this
    // message's immutable list.
    builder.onlineUsers = Internal.copyOf("onlineUsers", onlineUsers);
    builder.timestamp = timestamp;
    builder.extend = extend;
    // Carries the unknown-field bytes over, so a message rebuilt from this builder still
    // re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineCallUserRsp)) return false;
    OnlineCallUserRsp o = (OnlineCallUserRsp) other;
    // Unknown fields take part in equality, so two messages with identical known fields differ if
    // one was decoded with extra tags.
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
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 recomputes it on every call.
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
    // Every appended part starts with ", ", and replacing the first two characters swaps that
    // separator for the class name; for example ", resultCode=0" becomes
    // "OnlineCallUserRsp{resultCode=0}".
    return builder.replace(0, 2, "OnlineCallUserRsp{").append('}').toString();
  }

  /**
   * Mutable staging object whose public fields can be set directly or through the chained setters;
   * nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<OnlineCallUserRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public List<OnlineCallUser> onlineUsers;

    public Long timestamp;

    public String extend;

    public Builder() {
      // Starts with an empty list so decode can append tag-4 entries straight into it.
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

    public Builder onlineUsers(List<OnlineCallUser> onlineUsers) {
      // Rejects null elements up front; the list is kept by reference here and only copied when
      // build() calls the constructor.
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
    public OnlineCallUserRsp build() {
      if (resultCode == null) {
        // Thrown whenever tag 2 was never set, including when decoded bytes lack it.
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new OnlineCallUserRsp(uniqueId, resultCode, reason, onlineUsers, timestamp, extend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineCallUserRsp extends ProtoAdapter<OnlineCallUserRsp> {
    ProtoAdapter_OnlineCallUserRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineCallUserRsp.class);
    }

    @Override
    public int encodedSize(OnlineCallUserRsp value) {
      // Must equal exactly the number of bytes encode() writes, and each optional field counts
      // only when non-null. For example, resultCode 0 alone costs 2 bytes: one key byte for tag 2
      // as a varint and one value byte, plus any unknown-field bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + OnlineCallUser.ADAPTER.asRepeated().encodedSizeWithTag(4, value.onlineUsers)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.timestamp) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.extend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineCallUserRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      // Writes one tag-4 record per element in list order; an empty list writes nothing.
      OnlineCallUser.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.onlineUsers);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.timestamp);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.extend);
      // Unknown fields are written last, after all known tags, as raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineCallUserRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the tag loop to close this
      // message's bounds.
      long token = reader.beginMessage();
      // nextTag() returns -1 once this message's bytes are used up; tags may arrive in any order,
      // and a repeated scalar tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 record appends one element, so the list order follows the order on the
          // wire.
          case 4: builder.onlineUsers.add(OnlineCallUser.ADAPTER.decode(reader)); break;
          case 5: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read according to their wire encoding and stored, so they are
            // not lost on re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs the required-field check, so input that lacks tag 2 fails here, after the
      // whole message has been read.
      return builder.build();
    }

    @Override
    public OnlineCallUserRsp redact(OnlineCallUserRsp value) {
      Builder builder = value.newBuilder();
      // Each list element is redacted by its own adapter; the scalar fields pass through
      // unchanged, and unknown fields are dropped next.
      Internal.redactElements(builder.onlineUsers, OnlineCallUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
