/*
 * Immutable protobuf request with a required UINT64 groupMicId and an optional UINT64 uniqueId. It
 * is created through Builder, whose build() rejects a missing groupMicId, or through
 * ADAPTER.decode, which fills the same Builder and so meets the same rule. ADAPTER writes tag 1,
 * then tag 2 if set, then any unknown fields kept from an earlier decode. equals, hashCode and
 * toString skip a null uniqueId, and hashCode caches its value in the Message base class.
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

public final class GroupInviteRejectReq extends Message<GroupInviteRejectReq, GroupInviteRejectReq.Builder> {
  /**
   * Shared codec passed to Message by each constructor, so serialization of every instance goes
   * through ProtoAdapter_GroupInviteRejectReq.
   */
  public static final ProtoAdapter<GroupInviteRejectReq> ADAPTER = new ProtoAdapter_GroupInviteRejectReq();

  private static final long serialVersionUID = 0L;

  /**
   * decode does not apply these defaults, so an absent uniqueId stays null.
   */
  public static final Long DEFAULT_GROUPMICID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupMicId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Starts a new request with no unknown fields.
   */
  public GroupInviteRejectReq(Long groupMicId, Long uniqueId) {
    this(groupMicId, uniqueId, ByteString.EMPTY);
  }

  public GroupInviteRejectReq(Long groupMicId, Long uniqueId, ByteString unknownFields) {
    // Values are stored as given. equals and hashCode dereference groupMicId, so a direct caller
    // must not pass null for it.
    super(ADAPTER, unknownFields);
    this.groupMicId = groupMicId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.groupMicId = groupMicId;
    builder.uniqueId = uniqueId;
    // Copying the unknown fields lets an edited copy still re-encode any extra tags it was decoded
    // with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupInviteRejectReq)) return false;
    GroupInviteRejectReq o = (GroupInviteRejectReq) other;
    // Unknown fields take part in equality alongside groupMicId and the null-tolerant uniqueId
    // comparison.
    return unknownFields().equals(o.unknownFields())
        && groupMicId.equals(o.groupMicId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // A result of 0 means not cached, so a hash that really is 0 is recomputed on each call.
    // Otherwise it is unknownFields hash * 37 + groupMicId hash, then * 37 + uniqueId hash, or 0
    // when uniqueId is null.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + groupMicId.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", groupMicId=").append(groupMicId);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // The leading ", " is replaced by the class name. For example, groupMicId=7 with no uniqueId
    // gives "GroupInviteRejectReq{groupMicId=7}".
    return builder.replace(0, 2, "GroupInviteRejectReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupInviteRejectReq, Builder> {
    public Long groupMicId;

    public Long uniqueId;

    public Builder groupMicId(Long groupMicId) {
      this.groupMicId = groupMicId;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public GroupInviteRejectReq build() {
      if (groupMicId == null) {
        // Throws instead of building, so no built or decoded request lacks groupMicId.
        throw Internal.missingRequiredFields(groupMicId, "groupMicId");
      }
      return new GroupInviteRejectReq(groupMicId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupInviteRejectReq extends ProtoAdapter<GroupInviteRejectReq> {
    ProtoAdapter_GroupInviteRejectReq() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupInviteRejectReq.class);
    }

    @Override
    public int encodedSize(GroupInviteRejectReq value) {
      // Has to match encode exactly. For example, groupMicId=300 and uniqueId=1 give 3 + 2 bytes,
      // plus the raw size of any unknown fields.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.groupMicId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupInviteRejectReq value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.groupMicId);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupInviteRejectReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag signals the end with -1. A repeated tag overwrites the earlier
      // value, and unknown tags are kept by their wire type so they can be written out again.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.groupMicId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails if tag 1 never appeared in the payload.
      return builder.build();
    }

    @Override
    public GroupInviteRejectReq redact(GroupInviteRejectReq value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed, so groupMicId and uniqueId pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
