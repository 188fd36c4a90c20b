/*
 * Defines an immutable protobuf message with four required fields (group id, group type, read
 * message id and a unique id) and its Wire codec. Builder.build() rejects any of the four left
 * null. The adapter writes the fields in tag order followed by any unknown fields, and decode
 * keeps unrecognised tags as unknown fields so they round-trip. Because every field is required,
 * equals, hashCode and toString use them without null checks.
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

public final class GroupMessageReadAck extends Message<GroupMessageReadAck, GroupMessageReadAck.Builder> {
  /**
   * Codec passed to the Message base in the constructor; reading a message from bytes goes through
   * this adapter's decode.
   */
  public static final ProtoAdapter<GroupMessageReadAck> ADAPTER = new ProtoAdapter_GroupMessageReadAck();

  private static final long serialVersionUID = 0L;

  /**
   * Proto defaults declared for each field. Decode does not apply them, so any tag absent from the
   * input leaves the Builder field null and build() fails.
   */
  public static final Long DEFAULT_GROUPID = 0L;

  public static final Integer DEFAULT_GROUPTYPE = 0;

  public static final Long DEFAULT_READMSGID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer groupType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long readMsgId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  /**
   * Builds a message with no unknown fields; unlike Builder.build(), it performs no required-field
   * check.
   */
  public GroupMessageReadAck(Long groupId, Integer groupType, Long readMsgId, Long uniqueId) {
    this(groupId, groupType, readMsgId, uniqueId, ByteString.EMPTY);
  }

  public GroupMessageReadAck(Long groupId, Integer groupType, Long readMsgId, Long uniqueId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.groupId = groupId;
    this.groupType = groupType;
    this.readMsgId = readMsgId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    // Copies the four fields and the unknown fields into a new mutable Builder; later Builder
    // changes do not affect this message.
    Builder builder = new Builder();
    builder.groupId = groupId;
    builder.groupType = groupType;
    builder.readMsgId = readMsgId;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupMessageReadAck)) return false;
    GroupMessageReadAck o = (GroupMessageReadAck) other;
    // Unknown fields take part in equality, so the same four values with different extra tags
    // compare unequal.
    return unknownFields().equals(o.unknownFields())
        && groupId.equals(o.groupId)
        && groupType.equals(o.groupType)
        && readMsgId.equals(o.readMsgId)
        && uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the base class's hashCode field, with 0 meaning not yet computed. Starting from
    // the unknown-fields hash, each step multiplies by 37 and adds the next field's hash in tag
    // order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + groupId.hashCode();
      result = result * 37 + groupType.hashCode();
      result = result * 37 + readMsgId.hashCode();
      result = result * 37 + uniqueId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", groupId=").append(groupId);
    builder.append(", groupType=").append(groupType);
    builder.append(", readMsgId=").append(readMsgId);
    builder.append(", uniqueId=").append(uniqueId);
    // The leading ", " from the first append is replaced by the class name, e.g.
    // "GroupMessageReadAck{groupId=3, groupType=1, readMsgId=40, uniqueId=7}".
    return builder.replace(0, 2, "GroupMessageReadAck{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupMessageReadAck, Builder> {
    public Long groupId;

    public Integer groupType;

    public Long readMsgId;

    public Long uniqueId;

    public Builder() {
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    public Builder groupType(Integer groupType) {
      this.groupType = groupType;
      return this;
    }

    public Builder readMsgId(Long readMsgId) {
      this.readMsgId = readMsgId;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public GroupMessageReadAck build() {
      // All four fields are required, so a Builder with any of them null cannot build; this also
      // makes decode fail when a tag is missing from the input.
      if (groupId == null
          || groupType == null
          || readMsgId == null
          || uniqueId == null) {
        throw Internal.missingRequiredFields(groupId, "groupId",
            groupType, "groupType",
            readMsgId, "readMsgId",
            uniqueId, "uniqueId");
      }
      return new GroupMessageReadAck(groupId, groupType, readMsgId, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupMessageReadAck extends ProtoAdapter<GroupMessageReadAck> {
    ProtoAdapter_GroupMessageReadAck() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupMessageReadAck.class);
    }

    @Override
    public int encodedSize(GroupMessageReadAck value) {
      // Every field is always counted because all are required. The sum must equal the bytes
      // encode writes, including the unknown fields.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.groupId)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.groupType)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.readMsgId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupMessageReadAck value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.groupId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.groupType);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.readMsgId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupMessageReadAck decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Paired with endMessage(token) to bound this message within the reader. nextTag returns -1
      // when the message ends, and a repeated tag keeps its last value.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.groupType(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.readMsgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored as
            // unknown fields, which encode writes back after tag 4.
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
    public GroupMessageReadAck redact(GroupMessageReadAck value) {
      // Redaction only strips unknown fields; the four known values are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
