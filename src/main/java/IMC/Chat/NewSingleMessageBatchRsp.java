/*
 * Holds a batch response made of an int32 resultCode, an optional reason text, a list of
 * SingleMessage entries and a required unsigned 64-bit uniqueId, and converts it to and from
 * protobuf bytes. Instances are immutable and are changed by copying into a Builder with
 * newBuilder and calling build. build requires resultCode and uniqueId. The nested adapter writes
 * tags 1 to 4 in order, skipping a null reason, and then the retained unknown fields. Its decode
 * collects tags into a Builder before building.
 */
package IMC.Chat;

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

public final class NewSingleMessageBatchRsp extends Message<NewSingleMessageBatchRsp, NewSingleMessageBatchRsp.Builder> {
  public static final ProtoAdapter<NewSingleMessageBatchRsp> ADAPTER = new ProtoAdapter_NewSingleMessageBatchRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These are proto defaults. build does not apply them, so resultCode and uniqueId must still be
   * set explicitly.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * This is a plain int32 rather than the ResultCode enum type, so any integer is accepted and
   * kept, including values that ResultCode.fromValue maps to null.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * This field may be null, and a null value is left out of encoding, size, hashing and toString.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 3,
      adapter = "IMC.Chat.SingleMessage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SingleMessage> msgList;

  /**
   * Paired with the request's uniqueId field, and required here as well.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  public NewSingleMessageBatchRsp(Integer resultCode, String reason, List<SingleMessage> msgList, Long uniqueId) {
    this(resultCode, reason, msgList, uniqueId, ByteString.EMPTY);
  }

  public NewSingleMessageBatchRsp(Integer resultCode, String reason, List<SingleMessage> msgList, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    // The stored list is an unmodifiable copy, so changes to the caller's list afterwards do not
    // reach this instance.
    this.msgList = Internal.immutableCopyOf("msgList", msgList);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    // The builder gets a separate mutable list, so decode and redact can change it without
    // touching this message.
    builder.msgList = Internal.copyOf("msgList", msgList);
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewSingleMessageBatchRsp)) return false;
    NewSingleMessageBatchRsp o = (NewSingleMessageBatchRsp) other;
    // Internal.equals is used for reason because it may be null. The required fields use equals
    // directly and rely on build having set them.
    return unknownFields().equals(o.unknownFields())
        && this.resultCode.equals(o.resultCode)
        && Internal.equals(this.reason, o.reason)
        && this.msgList.equals(o.msgList)
        && this.uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited field with 0 meaning not computed, so a hash that works
    // out to 0 is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      // A null reason adds 0, the same as an empty string's hash, so null and "" hash alike while
      // equals still tells them apart.
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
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
    if (!msgList.isEmpty()) builder.append(", msgList=").append(msgList);
    builder.append(", uniqueId=").append(uniqueId);
    // resultCode is always appended first, which guarantees the leading ", " that replace swaps
    // for the class name. For example, code 0, null reason, an empty list and uniqueId 5 give
    // NewSingleMessageBatchRsp{resultCode=0, uniqueId=5}.
    return builder.replace(0, 2, "NewSingleMessageBatchRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NewSingleMessageBatchRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public List<SingleMessage> msgList;

    public Long uniqueId;

    public Builder() {
      // Starts with an empty mutable list so decode can append each tag 3 element directly.
      msgList = Internal.newMutableList();
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder msgList(List<SingleMessage> msgList) {
      Internal.checkElementsNotNull(msgList);
      // After the element check, the list is stored by reference, so the caller's later edits
      // before build are still included.
      this.msgList = msgList;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public NewSingleMessageBatchRsp build() {
      // A missing resultCode or uniqueId throws an exception naming whichever is unset. Bytes
      // lacking tag 1 or tag 4 fail decoding here too.
      if (resultCode == null
          || uniqueId == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            uniqueId, "uniqueId");
      }
      return new NewSingleMessageBatchRsp(resultCode, reason, msgList, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NewSingleMessageBatchRsp extends ProtoAdapter<NewSingleMessageBatchRsp> {
    ProtoAdapter_NewSingleMessageBatchRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, NewSingleMessageBatchRsp.class);
    }

    @Override
    public int encodedSize(NewSingleMessageBatchRsp value) {
      // The null check on reason mirrors encode, so the computed size always matches the bytes
      // actually written.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + SingleMessage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.msgList)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewSingleMessageBatchRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      // A null reason writes nothing for tag 2, so a decoder sees it as absent and leaves it null.
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      SingleMessage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.msgList);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewSingleMessageBatchRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag yields -1 at the end of this message. A repeated scalar tag overwrites the earlier
      // value, while tag 3 appends one list element per occurrence.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.msgList.add(SingleMessage.ADAPTER.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is decoded by its wire encoding alone and kept, so encode can write
            // it back unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public NewSingleMessageBatchRsp redact(NewSingleMessageBatchRsp value) {
      Builder builder = value.newBuilder();
      // Each SingleMessage is redacted by its own adapter and unknown fields are cleared.
      // resultCode, reason and uniqueId stay as they were.
      Internal.redactElements(builder.msgList, SingleMessage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
