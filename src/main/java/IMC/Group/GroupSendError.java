/*
 * Immutable Wire protobuf message that carries a required int32 result code, an optional reason
 * text and three required uint64 ids: sender, group and unique id. Values are collected in the
 * nested Builder, whose build() refuses to create a message while any required field is null. The
 * nested adapter turns a message into protobuf bytes and back. Its decode fills a Builder tag by
 * tag and finishes with build(), so parsed input passes the same required-field check.
 * Unrecognised tags are kept as unknown fields, which take part in equals and hashCode and are
 * written back on encode.
 */
package IMC.Group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GroupSendError extends Message<GroupSendError, GroupSendError.Builder> {
  /**
   * Single codec instance, handed to every message through super(ADAPTER, ...) and used to
   * serialize and parse this type.
   */
  public static final ProtoAdapter<GroupSendError> ADAPTER = new ProtoAdapter_GroupSendError();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the Builder nor the decoder applies these defaults, so an absent reason stays null
   * rather than becoming "".
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_SENDERID = 0L;

  public static final Long DEFAULT_GROUPID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final String DEFAULT_REASON = "";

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
   * A uint64 on the wire is held in a signed Long, so ids above Long.MAX_VALUE read back as
   * negative values with the same 64 bits.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long senderId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  public GroupSendError(Integer resultCode, String reason, Long senderId, Long groupId, Long uniqueId) {
    this(resultCode, reason, senderId, groupId, uniqueId, ByteString.EMPTY);
  }

  /**
   * Stores values without checks; only Builder.build() enforces the required fields, and equals,
   * hashCode and the adapter all dereference resultCode, senderId, groupId and uniqueId, so
   * callers of this constructor must pass them non-null.
   */
  public GroupSendError(Integer resultCode, String reason, Long senderId, Long groupId, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.senderId = senderId;
    this.groupId = groupId;
    this.uniqueId = uniqueId;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.senderId = senderId;
    builder.groupId = groupId;
    builder.uniqueId = uniqueId;
    // Copies the preserved unknown fields into the builder, so a message rebuilt from it still
    // re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupSendError)) return false;
    GroupSendError o = (GroupSendError) other;
    // Unknown fields count toward equality, so two messages with equal known fields but different
    // preserved tags are unequal; reason may be null and is compared with the null-tolerant
    // helper.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && senderId.equals(o.senderId)
        && groupId.equals(o.groupId)
        && uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + senderId.hashCode();
      result = result * 37 + groupId.hashCode();
      result = result * 37 + uniqueId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    builder.append(", senderId=").append(senderId);
    builder.append(", groupId=").append(groupId);
    builder.append(", uniqueId=").append(uniqueId);
    // Each field appends a leading ", ", and replacing the first two characters with the prefix
    // turns ", resultCode=3, senderId=7, ..." into "GroupSendError{resultCode=3, senderId=7,
    // ...}"; resultCode always comes first, so the replaced characters are always ", ".
    return builder.replace(0, 2, "GroupSendError{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupSendError, Builder> {
    public Integer resultCode;

    public String reason;

    public Long senderId;

    public Long groupId;

    public Long uniqueId;

    public Builder() {
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder senderId(Long senderId) {
      this.senderId = senderId;
      return this;
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public GroupSendError build() {
      // Only reason may be missing; the thrown exception names every required field still null,
      // not just the first.
      if (resultCode == null
          || senderId == null
          || groupId == null
          || uniqueId == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            senderId, "senderId",
            groupId, "groupId",
            uniqueId, "uniqueId");
      }
      return new GroupSendError(resultCode, reason, senderId, groupId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupSendError extends ProtoAdapter<GroupSendError> {
    ProtoAdapter_GroupSendError() {
      // LENGTH_DELIMITED makes a nested occurrence of this message be written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GroupSendError.class);
    }

    @Override
    public int encodedSize(GroupSendError value) {
      // Must equal the byte count encode writes, because a length prefix is derived from it; the
      // null test on reason mirrors encode's skip of an absent field.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.senderId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.groupId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupSendError value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.senderId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.groupId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
      // Preserved unknown fields go after all known fields, in their raw encoded form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupSendError decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag that repeats overwrites the
      // builder field, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.senderId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          // For an unrecognised tag the value is read raw according to its wire type and stored,
          // so re-encoding reproduces it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the region opened by beginMessage; the token from that call must be passed back
      // before building.
      reader.endMessage(token);
      // A payload lacking any required tag fails here, after the whole message has been read.
      return builder.build();
    }

    @Override
    public GroupSendError redact(GroupSendError value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so redacting only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
