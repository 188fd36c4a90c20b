/*
 * Defines an immutable protobuf request message on the Wire runtime that holds a repeated list of
 * GroupMessageData entries plus two required uint64 values, msgCnt and uniqueId. The nested
 * Builder collects values, and its build refuses to create a message unless both uint64 fields are
 * set. newBuilder copies an existing message back into a Builder for editing. The nested adapter,
 * exposed as ADAPTER, serialises the list first and then the two numbers, decodes into a Builder
 * while retaining unrecognised tags, and creates redacted copies.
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

public final class NewGroupMessageReq extends Message<NewGroupMessageReq, NewGroupMessageReq.Builder> {
  public static final ProtoAdapter<NewGroupMessageReq> ADAPTER = new ProtoAdapter_NewGroupMessageReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_MSGCNT = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "IMC.Group.Model.GroupMessageData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GroupMessageData> localDataList;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long msgCnt;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  public NewGroupMessageReq(List<GroupMessageData> localDataList, Long msgCnt, Long uniqueId) {
    this(localDataList, msgCnt, uniqueId, ByteString.EMPTY);
  }

  public NewGroupMessageReq(List<GroupMessageData> localDataList, Long msgCnt, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The immutable copy decouples the message from the list passed in; a null list is rejected
    // here.
    this.localDataList = Internal.immutableCopyOf("localDataList", localDataList);
    this.msgCnt = msgCnt;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy, so changes made through the Builder cannot reach this message.
    builder.localDataList = Internal.copyOf("localDataList", localDataList);
    builder.msgCnt = msgCnt;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewGroupMessageReq)) return false;
    NewGroupMessageReq o = (NewGroupMessageReq) other;
    // Unknown fields count toward equality alongside the three declared fields.
    return unknownFields().equals(o.unknownFields())
        && localDataList.equals(o.localDataList)
        && msgCnt.equals(o.msgCnt)
        && uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, where 0 means uncomputed, so a real hash of 0 is recalculated
    // each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + localDataList.hashCode();
      result = result * 37 + msgCnt.hashCode();
      result = result * 37 + uniqueId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!localDataList.isEmpty()) builder.append(", localDataList=").append(localDataList);
    builder.append(", msgCnt=").append(msgCnt);
    builder.append(", uniqueId=").append(uniqueId);
    // msgCnt is always appended, so the buffer starts with ", " even when the empty list is
    // skipped. That prefix is swapped for the class name, for example
    // "NewGroupMessageReq{msgCnt=3, uniqueId=7}".
    return builder.replace(0, 2, "NewGroupMessageReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NewGroupMessageReq, Builder> {
    public List<GroupMessageData> localDataList;

    public Long msgCnt;

    public Long uniqueId;

    public Builder() {
      // An empty mutable list lets decode add elements one at a time.
      localDataList = Internal.newMutableList();
    }

    public Builder localDataList(List<GroupMessageData> localDataList) {
      // Null elements are refused, but the list object itself is stored without copying until
      // build.
      Internal.checkElementsNotNull(localDataList);
      this.localDataList = localDataList;
      return this;
    }

    public Builder msgCnt(Long msgCnt) {
      this.msgCnt = msgCnt;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public NewGroupMessageReq build() {
      // localDataList may be empty, but both uint64 fields are mandatory; the thrown exception
      // names each one that is missing.
      if (msgCnt == null
          || uniqueId == null) {
        throw Internal.missingRequiredFields(msgCnt, "msgCnt",
            uniqueId, "uniqueId");
      }
      return new NewGroupMessageReq(localDataList, msgCnt, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NewGroupMessageReq extends ProtoAdapter<NewGroupMessageReq> {
    ProtoAdapter_NewGroupMessageReq() {
      super(FieldEncoding.LENGTH_DELIMITED, NewGroupMessageReq.class);
    }

    @Override
    public int encodedSize(NewGroupMessageReq value) {
      // The repeated size is the sum of one tagged, length-delimited entry per element, so an
      // empty list adds 0. With an empty list, msgCnt 3 and uniqueId 7, the total is 2 + 2 = 4
      // bytes.
      return GroupMessageData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.localDataList)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.msgCnt)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewGroupMessageReq value) throws IOException {
      GroupMessageData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.localDataList);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.msgCnt);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      // Bytes from unrecognised tags are written last, which preserves them across a decode-encode
      // round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewGroupMessageReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1. Repeated tag 1 entries accumulate in arrival order,
      // while a repeated tag 2 or 3 overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.localDataList.add(GroupMessageData.ADAPTER.decode(reader)); break;
          case 2: builder.msgCnt(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are decoded by their wire type and kept on the Builder.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if msgCnt or uniqueId was absent from the input.
      return builder.build();
    }

    @Override
    public NewGroupMessageReq redact(NewGroupMessageReq value) {
      Builder builder = value.newBuilder();
      // Only the list entries are redacted, through GroupMessageData's adapter; msgCnt and
      // uniqueId pass through unchanged, and unknown fields are cleared.
      Internal.redactElements(builder.localDataList, GroupMessageData.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
