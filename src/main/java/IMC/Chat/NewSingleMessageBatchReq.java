/*
 * Holds a batch request made of a list of SingleMessageData entries and two required unsigned
 * 64-bit numbers, msgCnt and uniqueId, and converts it to and from protobuf bytes. Instances are
 * immutable. Changes go through newBuilder, which copies the fields into a mutable Builder, and
 * then build, which rejects the result unless both numbers are set. The nested adapter encodes
 * tags 1 to 3 and then any unknown fields kept from decoding. Its decode fills a Builder tag by
 * tag and ends with build.
 */
package IMC.Chat;

import IMC.Chat.Model.SingleMessageData;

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

public final class NewSingleMessageBatchReq extends Message<NewSingleMessageBatchReq, NewSingleMessageBatchReq.Builder> {
  public static final ProtoAdapter<NewSingleMessageBatchReq> ADAPTER = new ProtoAdapter_NewSingleMessageBatchReq();

  private static final long serialVersionUID = 0L;

  /**
   * These are the proto defaults for the two numbers. Nothing here assigns them automatically, so
   * build still fails for a Builder where they were never set.
   */
  public static final Long DEFAULT_MSGCNT = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Tag 1 may occur any number of times on the wire, and each occurrence becomes one element, kept
   * in arrival order.
   */
  @WireField(
      tag = 1,
      adapter = "IMC.Chat.Model.SingleMessageData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SingleMessageData> localDataList;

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

  public NewSingleMessageBatchReq(List<SingleMessageData> localDataList, Long msgCnt, Long uniqueId) {
    this(localDataList, msgCnt, uniqueId, ByteString.EMPTY);
  }

  public NewSingleMessageBatchReq(List<SingleMessageData> localDataList, Long msgCnt, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored list is an unmodifiable copy, so later changes to the caller's list cannot alter
    // this message or its cached hash.
    this.localDataList = Internal.immutableCopyOf("localDataList", localDataList);
    this.msgCnt = msgCnt;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable list, so adding to or redacting it never touches this
    // message's list.
    builder.localDataList = Internal.copyOf("localDataList", localDataList);
    builder.msgCnt = msgCnt;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewSingleMessageBatchReq)) return false;
    NewSingleMessageBatchReq o = (NewSingleMessageBatchReq) other;
    // Retained unknown fields take part in equality, so two messages with equal known fields but
    // different unknown data are unequal. msgCnt and uniqueId are compared with equals directly,
    // which relies on build having set them.
    return unknownFields().equals(o.unknownFields())
        && this.localDataList.equals(o.localDataList)
        && this.msgCnt.equals(o.msgCnt)
        && this.uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash works out to 0 is therefore recomputed on every call.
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
    // Every part starts with ", ", and msgCnt is always appended, so there is always a leading
    // separator to replace. For example, an empty list with msgCnt 2 and uniqueId 7 gives
    // NewSingleMessageBatchReq{msgCnt=2, uniqueId=7}.
    return builder.replace(0, 2, "NewSingleMessageBatchReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NewSingleMessageBatchReq, Builder> {
    public List<SingleMessageData> localDataList;

    public Long msgCnt;

    public Long uniqueId;

    public Builder() {
      // Starts with an empty mutable list so decode can append tag 1 elements to it directly.
      localDataList = Internal.newMutableList();
    }

    public Builder localDataList(List<SingleMessageData> localDataList) {
      Internal.checkElementsNotNull(localDataList);
      // After the element check, the caller's list is kept by reference, so changes made to it
      // before build still show up in the built message.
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
    public NewSingleMessageBatchReq build() {
      // If either required field is unset, an exception naming the missing ones is thrown.
      // Decoding bytes that lack tag 2 or 3 fails this way too.
      if (msgCnt == null
          || uniqueId == null) {
        throw Internal.missingRequiredFields(msgCnt, "msgCnt",
            uniqueId, "uniqueId");
      }
      return new NewSingleMessageBatchReq(localDataList, msgCnt, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NewSingleMessageBatchReq extends ProtoAdapter<NewSingleMessageBatchReq> {
    ProtoAdapter_NewSingleMessageBatchReq() {
      super(FieldEncoding.LENGTH_DELIMITED, NewSingleMessageBatchReq.class);
    }

    @Override
    public int encodedSize(NewSingleMessageBatchReq value) {
      // This must equal exactly what encode writes: each field's tagged size plus the raw length
      // of the retained unknown fields.
      return SingleMessageData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.localDataList)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.msgCnt)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewSingleMessageBatchReq value) throws IOException {
      // The repeated adapter writes one tagged entry per element and nothing at all for an empty
      // list.
      SingleMessageData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.localDataList);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.msgCnt);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.uniqueId);
      // Unknown fields collected during decode are written back unchanged after the known tags, so
      // a decode followed by an encode keeps fields this class has no tag for.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewSingleMessageBatchReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. Tags may come in any order, and
      // a repeated tag 2 or 3 overwrites the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.localDataList.add(SingleMessageData.ADAPTER.decode(reader)); break;
          case 2: builder.msgCnt(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read according to its wire encoding and stored on the
            // builder, so encode can reproduce it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token returned by beginMessage must be handed back here to close this message's scope
      // before build validates the result.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public NewSingleMessageBatchReq redact(NewSingleMessageBatchReq value) {
      Builder builder = value.newBuilder();
      // Each list element is redacted through its own adapter and unknown fields are dropped.
      // msgCnt and uniqueId pass through unchanged.
      Internal.redactElements(builder.localDataList, SingleMessageData.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
