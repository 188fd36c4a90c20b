/*
 * Holds an immutable protobuf response with a required int32 resultCode, an optional reason, a
 * repeated list of OnlineUser entries, optional uint64 timestamp and uniqueId, and an optional
 * int32 maxCnt, and converts it through its Wire adapter. The Builder starts the list empty and
 * decode appends one element per tag-3 record. The constructor stores an unmodifiable copy, and
 * newBuilder hands back a mutable one. Sizing, encoding, decoding and redaction of the elements go
 * through OnlineUser.ADAPTER. A missing resultCode makes build, and therefore decode, throw.
 */
package RM.Mic;

import RM.Mic.Model.OnlineUser;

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
  public static final ProtoAdapter<OnlineUserRsp> ADAPTER = new ProtoAdapter_OnlineUserRsp();

  private static final long serialVersionUID = 0L;

  /**
   * build and decode do not substitute these defaults. Absent fields stay null, maxCnt included,
   * so its default of 5 takes effect only where a caller applies it.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_MAXCNT = 5;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Through Builder or decode this starts as an empty list rather than null. equals, hashCode and
   * toString use it without a null check, and an empty list encodes to no bytes.
   */
  @WireField(
      tag = 3,
      adapter = "RM.Mic.Model.OnlineUser#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<OnlineUser> onlineUsers;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer maxCnt;

  public OnlineUserRsp(Integer resultCode, String reason, List<OnlineUser> onlineUsers,
      Long timestamp, Long uniqueId, Integer maxCnt) {
    this(resultCode, reason, onlineUsers, timestamp, uniqueId, maxCnt, ByteString.EMPTY);
  }

  public OnlineUserRsp(Integer resultCode, String reason, List<OnlineUser> onlineUsers,
      Long timestamp, Long uniqueId, Integer maxCnt, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    // Copying means later changes to the caller's or the builder's list cannot reach this message,
    // and the stored copy cannot be modified.
    this.onlineUsers = Internal.immutableCopyOf("onlineUsers", onlineUsers);
    this.timestamp = timestamp;
    this.uniqueId = uniqueId;
    this.maxCnt = maxCnt;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    // A mutable copy, so decode-style add calls and redactElements can change the builder's list
    // without touching this message's unmodifiable one.
    builder.onlineUsers = Internal.copyOf("onlineUsers", onlineUsers);
    builder.timestamp = timestamp;
    builder.uniqueId = uniqueId;
    builder.maxCnt = maxCnt;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineUserRsp)) return false;
    OnlineUserRsp o = (OnlineUserRsp) other;
    // List equality goes element by element in order, so the same users in a different order
    // compare unequal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && onlineUsers.equals(o.onlineUsers)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(maxCnt, o.maxCnt);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + onlineUsers.hashCode();
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (maxCnt != null ? maxCnt.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    // An empty list is left out like a null field: resultCode 1 with no users and nothing else set
    // gives OnlineUserRsp{resultCode=1}.
    if (!onlineUsers.isEmpty()) builder.append(", onlineUsers=").append(onlineUsers);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (maxCnt != null) builder.append(", maxCnt=").append(maxCnt);
    return builder.replace(0, 2, "OnlineUserRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OnlineUserRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public List<OnlineUser> onlineUsers;

    public Long timestamp;

    public Long uniqueId;

    public Integer maxCnt;

    /**
     * decode appends to this list directly with add, so it must start out mutable.
     */
    public Builder() {
      onlineUsers = Internal.newMutableList();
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
      // Rejects null elements before storing. The caller's list is kept by reference rather than
      // copied until build, so it must be mutable if anything adds to it afterward.
      Internal.checkElementsNotNull(onlineUsers);
      this.onlineUsers = onlineUsers;
      return this;
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder maxCnt(Integer maxCnt) {
      this.maxCnt = maxCnt;
      return this;
    }

    @Override
    public OnlineUserRsp build() {
      // Only resultCode is required; an empty onlineUsers list and null optional fields are
      // accepted.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new OnlineUserRsp(resultCode, reason, onlineUsers, timestamp, uniqueId, maxCnt, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineUserRsp extends ProtoAdapter<OnlineUserRsp> {
    ProtoAdapter_OnlineUserRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineUserRsp.class);
    }

    @Override
    public int encodedSize(OnlineUserRsp value) {
      // The repeated adapter adds one key and one length-prefixed record per element and gives 0
      // for an empty list, so OnlineUser's own size must match its encoding too. Example:
      // resultCode 0 with nothing else set gives 2 bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + OnlineUser.ADAPTER.asRepeated().encodedSizeWithTag(3, value.onlineUsers)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.timestamp) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId) : 0)
          + (value.maxCnt != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.maxCnt) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineUserRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      // Each element becomes its own tag-3 record, in list order.
      OnlineUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.onlineUsers);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.timestamp);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
      if (value.maxCnt != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.maxCnt);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineUserRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          // Unlike the scalar tags, a repeated tag 3 never overwrites: each record is appended in
          // wire order, so element order survives encode then decode.
          case 3: builder.onlineUsers.add(OnlineUser.ADAPTER.decode(reader)); break;
          case 4: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.maxCnt(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire encoding and kept, so encode writes it back
            // unchanged.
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
    public OnlineUserRsp redact(OnlineUserRsp value) {
      Builder builder = value.newBuilder();
      // Replaces each element, in place in the builder's mutable copy, with OnlineUser.ADAPTER's
      // redacted form. Whatever that adapter strips is removed from the nested entries, while the
      // top-level scalar fields are kept.
      Internal.redactElements(builder.onlineUsers, OnlineUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
