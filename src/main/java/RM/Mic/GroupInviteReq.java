/*
 * Holds an immutable message with two unsigned 64-bit ids and an optional string, and converts it
 * to and from the protobuf wire format. Only tag 2 (toUserId) is required. Instances come from the
 * public constructors or from Builder, whose build() rejects a missing toUserId. The nested
 * adapter decodes by filling a Builder and calling build(), so received bytes pass the same check.
 * Unrecognised tags are kept as unknown fields and written back on encode, so a decode/encode
 * round trip keeps them.
 */
package RM.Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GroupInviteReq extends Message<GroupInviteReq, GroupInviteReq.Builder> {
  public static final ProtoAdapter<GroupInviteReq> ADAPTER = new ProtoAdapter_GroupInviteReq();

  private static final long serialVersionUID = 0L;

  /**
   * These zero and empty defaults are exposed to callers; nothing here applies them, so an unset
   * optional field stays null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_TOUSERID = 0L;

  public static final String DEFAULT_TOUSERNICKNAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUserId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String toUserNickName;

  public GroupInviteReq(Long uniqueId, Long toUserId, String toUserNickName) {
    this(uniqueId, toUserId, toUserNickName, ByteString.EMPTY);
  }

  public GroupInviteReq(Long uniqueId, Long toUserId, String toUserNickName, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.toUserId = toUserId;
    this.toUserNickName = toUserNickName;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.toUserId = toUserId;
    builder.toUserNickName = toUserNickName;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupInviteReq)) return false;
    GroupInviteReq o = (GroupInviteReq) other;
    // Optional fields use Internal.equals to tolerate null, while toUserId is dereferenced
    // directly on the assumption build() has set it; unknown fields count too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && toUserId.equals(o.toUserId)
        && Internal.equals(toUserNickName, o.toUserNickName);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, with 0 meaning not yet computed, so a hash
    // that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + toUserId.hashCode();
      result = result * 37 + (toUserNickName != null ? toUserNickName.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", toUserId=").append(toUserId);
    if (toUserNickName != null) builder.append(", toUserNickName=").append(toUserNickName);
    // Every part starts with ", " and replace(0, 2, ...) swaps the first separator for the prefix:
    // uniqueId null, toUserId 5 and no nickname give ", toUserId=5", then
    // "GroupInviteReq{toUserId=5}".
    return builder.replace(0, 2, "GroupInviteReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupInviteReq, Builder> {
    public Long uniqueId;

    public Long toUserId;

    public String toUserNickName;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
      return this;
    }

    public Builder toUserNickName(String toUserNickName) {
      this.toUserNickName = toUserNickName;
      return this;
    }

    @Override
    public GroupInviteReq build() {
      // A decoded message that never contained tag 2 also lands here and throws; the two optional
      // fields may stay null.
      if (toUserId == null) {
        throw Internal.missingRequiredFields(toUserId, "toUserId");
      }
      return new GroupInviteReq(uniqueId, toUserId, toUserNickName, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupInviteReq extends ProtoAdapter<GroupInviteReq> {
    ProtoAdapter_GroupInviteReq() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupInviteReq.class);
    }

    @Override
    public int encodedSize(GroupInviteReq value) {
      // Null optional fields add no bytes, matching encode, which writes nothing for them.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.toUserId)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.toUserNickName)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupInviteReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.toUserId);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.toUserNickName);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupInviteReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag overwrites the earlier value
      // because each setter only assigns.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.toUserNickName(ProtoAdapter.STRING.decode(reader)); break;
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
    public GroupInviteReq redact(GroupInviteReq value) {
      // Only unknown fields are dropped; no field is marked redacted, so all three values pass
      // through and build() rechecks toUserId.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
