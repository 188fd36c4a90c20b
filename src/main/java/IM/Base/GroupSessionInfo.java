/*
 * Describes one group session by a group id, a highest message id, a last-read message id and a
 * message-type number, and turns them into protobuf bytes and back through the nested adapter. All
 * four fields are required. Values are fixed at construction: newBuilder() copies them out for
 * editing, and build() checks all four before making a new instance. decode() reads tags into a
 * Builder and keeps tags other than 1 to 4 as unknown fields, which encode() writes back after the
 * known ones. If any of the four fields was absent, decode() throws from build().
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

public final class GroupSessionInfo extends Message<GroupSessionInfo, GroupSessionInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GroupSessionInfo> ADAPTER = new ProtoAdapter_GroupSessionInfo();

  public static final Long DEFAULT_GROUPID = 0L;

  public static final Long DEFAULT_MAXMSGID = 0L;

  public static final Long DEFAULT_READMSGID = 0L;

  public static final Integer DEFAULT_GROUPMSGTYPE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupId;

  /**
   * The field is unsigned 64-bit on the wire but held in a signed Long, so values above
   * Long.MAX_VALUE read back as negative numbers. The same holds for groupId and readMsgId.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long maxMsgId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long readMsgId;

  /**
   * The field is unsigned 32-bit on the wire but held in an Integer, so values above
   * Integer.MAX_VALUE appear negative in Java.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer groupmsgtype;

  public GroupSessionInfo(Long groupId, Long maxMsgId, Long readMsgId, Integer groupmsgtype) {
    this(groupId, maxMsgId, readMsgId, groupmsgtype, ByteString.EMPTY);
  }

  public GroupSessionInfo(Long groupId, Long maxMsgId, Long readMsgId, Integer groupmsgtype,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.groupId = groupId;
    this.maxMsgId = maxMsgId;
    this.readMsgId = readMsgId;
    this.groupmsgtype = groupmsgtype;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.groupId = groupId;
    builder.maxMsgId = maxMsgId;
    builder.readMsgId = readMsgId;
    builder.groupmsgtype = groupmsgtype;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupSessionInfo)) return false;
    GroupSessionInfo o = (GroupSessionInfo) other;
    return unknownFields().equals(o.unknownFields())
        && groupId.equals(o.groupId)
        && maxMsgId.equals(o.maxMsgId)
        && readMsgId.equals(o.readMsgId)
        && groupmsgtype.equals(o.groupmsgtype);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field's hash, so field order matters. A
      // message with maxMsgId 5 and readMsgId 9 usually hashes differently from one with the two
      // values swapped.
      result = result * 37 + groupId.hashCode();
      result = result * 37 + maxMsgId.hashCode();
      result = result * 37 + readMsgId.hashCode();
      result = result * 37 + groupmsgtype.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", groupId=").append(groupId);
    builder.append(", maxMsgId=").append(maxMsgId);
    builder.append(", readMsgId=").append(readMsgId);
    builder.append(", groupmsgtype=").append(groupmsgtype);
    // The leading ", " of the groupId entry is overwritten by the class name. The text therefore
    // reads GroupSessionInfo{groupId=..., maxMsgId=..., readMsgId=..., groupmsgtype=...}.
    return builder.replace(0, 2, "GroupSessionInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupSessionInfo, Builder> {
    public Long groupId;

    public Long maxMsgId;

    public Long readMsgId;

    public Integer groupmsgtype;

    public Builder() {
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    public Builder maxMsgId(Long maxMsgId) {
      this.maxMsgId = maxMsgId;
      return this;
    }

    public Builder readMsgId(Long readMsgId) {
      this.readMsgId = readMsgId;
      return this;
    }

    public Builder groupmsgtype(Integer groupmsgtype) {
      this.groupmsgtype = groupmsgtype;
      return this;
    }

    @Override
    public GroupSessionInfo build() {
      // One missing field is enough to stop the build. Each value is passed along with its name so
      // the error can say which fields are missing.
      if (groupId == null
          || maxMsgId == null
          || readMsgId == null
          || groupmsgtype == null) {
        throw Internal.missingRequiredFields(groupId, "groupId",
            maxMsgId, "maxMsgId",
            readMsgId, "readMsgId",
            groupmsgtype, "groupmsgtype");
      }
      return new GroupSessionInfo(groupId, maxMsgId, readMsgId, groupmsgtype, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupSessionInfo extends ProtoAdapter<GroupSessionInfo> {
    ProtoAdapter_GroupSessionInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupSessionInfo.class);
    }

    @Override
    public int encodedSize(GroupSessionInfo value) {
      // Must equal the bytes encode writes. For groupId 1, maxMsgId 200, readMsgId 150 and
      // groupmsgtype 0, the parts are 2 + 3 + 3 + 2 = 10 bytes, because 200 and 150 each need a
      // two-byte varint. Unknown fields come on top of that.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.groupId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.maxMsgId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.readMsgId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.groupmsgtype)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupSessionInfo value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.groupId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.maxMsgId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.readMsgId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.groupmsgtype);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupSessionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If a tag is seen twice, the later value wins, since each case calls the setter again. Tag
      // 2 read as 5 and then as 9 leaves maxMsgId at 9.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.maxMsgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.readMsgId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.groupmsgtype(ProtoAdapter.UINT32.decode(reader)); break;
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
    public GroupSessionInfo redact(GroupSessionInfo value) {
      // Only unknown fields are cleared; all four known fields are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
