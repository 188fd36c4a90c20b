/*
 * Immutable Wire protobuf message that holds a required result code and uniqueId, an optional
 * reason and two repeated lists of nested messages, GroupMessageData and GroupMessage. Each list
 * is encoded, decoded and redacted through its element type's own ADAPTER. The Builder collects
 * values into mutable lists, and build() checks only the two required scalars. The constructor
 * stores each list as an immutable copy. Decoding appends one element for each occurrence of tag 3
 * or tag 4 and keeps unrecognised tags as unknown fields.
 */
package IMC.Group;

import IMC.Group.Model.GroupMessageData;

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

public final class GroupSyncRsp extends Message<GroupSyncRsp, GroupSyncRsp.Builder> {
  public static final ProtoAdapter<GroupSyncRsp> ADAPTER = new ProtoAdapter_GroupSyncRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the Builder or the decoder; an absent reason stays null.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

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
   * A repeated field with no occurrences decodes to an empty list; elements keep their wire order.
   */
  @WireField(
      tag = 3,
      adapter = "IMC.Group.Model.GroupMessageData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GroupMessageData> groupDataList;

  @WireField(
      tag = 4,
      adapter = "IMC.Group.GroupMessage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GroupMessage> msgList;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  public GroupSyncRsp(Integer resultCode, String reason, List<GroupMessageData> groupDataList, List<GroupMessage> msgList, Long uniqueId) {
    this(resultCode, reason, groupDataList, msgList, uniqueId, ByteString.EMPTY);
  }

  public GroupSyncRsp(Integer resultCode, String reason, List<GroupMessageData> groupDataList, List<GroupMessage> msgList, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    // Lists are kept as immutable copies, so a built message's lists cannot be added to or removed
    // from.
    this.groupDataList = Internal.immutableCopyOf("groupDataList", groupDataList);
    this.msgList = Internal.immutableCopyOf("msgList", msgList);
    this.uniqueId = uniqueId;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    // Gives the builder mutable copies, so edits through the builder leave this message's lists
    // unchanged.
    builder.groupDataList = Internal.copyOf("groupDataList", groupDataList);
    builder.msgList = Internal.copyOf("msgList", msgList);
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupSyncRsp)) return false;
    GroupSyncRsp o = (GroupSyncRsp) other;
    // List equality is ordered and element-wise, so the same elements in a different order compare
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && groupDataList.equals(o.groupDataList)
        && msgList.equals(o.msgList)
        && uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      // List hashes come from their elements, so the cached hash covers the nested messages too; a
      // hash of 0 is recomputed on each call.
      result = result * 37 + groupDataList.hashCode();
      result = result * 37 + msgList.hashCode();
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
    // Empty lists are left out of the text; resultCode is always appended first, so replace(0, 2,
    // ...) always removes ", ".
    if (!groupDataList.isEmpty()) builder.append(", groupDataList=").append(groupDataList);
    if (!msgList.isEmpty()) builder.append(", msgList=").append(msgList);
    builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "GroupSyncRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupSyncRsp, Builder> {
    public Integer resultCode;

    public String reason;

    /**
     * Both lists start empty and mutable, so decode can append to them directly and a builder
     * whose lists are never set yields empty lists.
     */
    public List<GroupMessageData> groupDataList = Internal.newMutableList();

    public List<GroupMessage> msgList = Internal.newMutableList();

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

    /**
     * Rejects a list that contains a null element; it keeps the list passed in rather than a copy,
     * so changes the caller makes to that list before build() are included.
     */
    public Builder groupDataList(List<GroupMessageData> groupDataList) {
      Internal.checkElementsNotNull(groupDataList);
      this.groupDataList = groupDataList;
      return this;
    }

    public Builder msgList(List<GroupMessage> msgList) {
      Internal.checkElementsNotNull(msgList);
      this.msgList = msgList;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public GroupSyncRsp build() {
      // The lists may be empty; only resultCode and uniqueId are required.
      if (resultCode == null
          || uniqueId == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            uniqueId, "uniqueId");
      }
      return new GroupSyncRsp(resultCode, reason, groupDataList, msgList, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupSyncRsp extends ProtoAdapter<GroupSyncRsp> {
    ProtoAdapter_GroupSyncRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupSyncRsp.class);
    }

    @Override
    public int encodedSize(GroupSyncRsp value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + GroupMessageData.ADAPTER.asRepeated().encodedSizeWithTag(3, value.groupDataList)
          + GroupMessage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.msgList)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupSyncRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      GroupMessageData.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.groupDataList);
      // Each element is written as its own tag-4 record, in list order, after all tag-3 records.
      GroupMessage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.msgList);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupSyncRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          // Unlike scalar tags, each occurrence appends one element to the builder's list instead
          // of overwriting, so the element count equals the number of tag-3 or tag-4 records.
          case 3: builder.groupDataList.add(GroupMessageData.ADAPTER.decode(reader)); break;
          case 4: builder.msgList.add(GroupMessage.ADAPTER.decode(reader)); break;
          case 5: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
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
    public GroupSyncRsp redact(GroupSyncRsp value) {
      Builder builder = value.newBuilder();
      // Replaces each element with its adapter's redacted form inside the builder's copied lists,
      // leaving the original message's lists as they were.
      Internal.redactElements(builder.groupDataList, GroupMessageData.ADAPTER);
      Internal.redactElements(builder.msgList, GroupMessage.ADAPTER);
      // Unknown fields are dropped after the nested elements are redacted; the scalar fields are
      // kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
