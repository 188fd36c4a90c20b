/*
 * Defines an immutable protobuf response message on the Wire runtime that carries a required int32
 * result code, an optional reason string, a repeated list of GroupMessage entries and a required
 * uint64 id. Values are assembled through the nested Builder, whose build checks that the two
 * required fields are set before calling the full constructor. newBuilder goes the other way by
 * copying a message back into a fresh Builder. The nested adapter, published as ADAPTER and passed
 * to the superclass, writes fields in tag order, reads them back into a Builder while keeping
 * unrecognised tags as unknown fields, and produces redacted copies.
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
import java.util.List;

import okio.ByteString;

public final class NewDiscussionMessageRsp extends Message<NewDiscussionMessageRsp, NewDiscussionMessageRsp.Builder> {
  /**
   * Single codec instance for this type; both constructors hand it to the superclass, so
   * serialising any instance goes through the nested adapter.
   */
  public static final ProtoAdapter<NewDiscussionMessageRsp> ADAPTER = new ProtoAdapter_NewDiscussionMessageRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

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

  @WireField(
      tag = 3,
      adapter = "IMC.Group.GroupMessage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GroupMessage> msgList;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uniqueId;

  /**
   * Convenience form with no unknown fields; the list argument is still copied by the full
   * constructor.
   */
  public NewDiscussionMessageRsp(Integer resultCode, String reason, List<GroupMessage> msgList, Long uniqueId) {
    this(resultCode, reason, msgList, uniqueId, ByteString.EMPTY);
  }

  public NewDiscussionMessageRsp(Integer resultCode, String reason, List<GroupMessage> msgList, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    // Takes an immutable copy, so later changes to the caller's list or a Builder's list cannot
    // alter this message; Wire's helper rejects a null list here.
    this.msgList = Internal.immutableCopyOf("msgList", msgList);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    // A mutable copy, so edits made through the Builder leave this message's list untouched.
    builder.msgList = Internal.copyOf("msgList", msgList);
    builder.uniqueId = uniqueId;
    // Carries the unrecognised fields over, so a round trip through the Builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewDiscussionMessageRsp)) return false;
    NewDiscussionMessageRsp o = (NewDiscussionMessageRsp) other;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different extra tags are not equal; reason is compared null-safely because it is optional.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && msgList.equals(o.msgList)
        && uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash happens to be 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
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
    // Every field string starts with ", " and resultCode is always appended first, so replacing
    // the first two characters turns that prefix into the class name, for example
    // "NewDiscussionMessageRsp{resultCode=0, uniqueId=5}" when reason is null and the list is
    // empty.
    return builder.replace(0, 2, "NewDiscussionMessageRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NewDiscussionMessageRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public List<GroupMessage> msgList;

    public Long uniqueId;

    public Builder() {
      // Starts with an empty mutable list so the decoder can append elements directly without
      // going through the msgList setter.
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

    public Builder msgList(List<GroupMessage> msgList) {
      // Rejects null elements but keeps the caller's list object itself; the message constructor
      // makes the immutable copy at build time.
      Internal.checkElementsNotNull(msgList);
      this.msgList = msgList;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public NewDiscussionMessageRsp build() {
      // Both required fields must be present, while reason and msgList may be absent; Wire's
      // helper builds the exception naming whichever of the two is null.
      if (resultCode == null
          || uniqueId == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            uniqueId, "uniqueId");
      }
      return new NewDiscussionMessageRsp(resultCode, reason, msgList, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NewDiscussionMessageRsp extends ProtoAdapter<NewDiscussionMessageRsp> {
    ProtoAdapter_NewDiscussionMessageRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, NewDiscussionMessageRsp.class);
    }

    @Override
    public int encodedSize(NewDiscussionMessageRsp value) {
      // Must match what encode writes: reason adds nothing when null, an empty list adds nothing,
      // and unknown bytes are counted as they are. For example, resultCode 0 and uniqueId 5 with
      // nothing else give 2 + 2 = 4 bytes, each field being a one-byte key plus a one-byte varint.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + GroupMessage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.msgList)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewDiscussionMessageRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      GroupMessage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.msgList);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      // Unknown fields are appended after the known ones, so tags that decode read but did not
      // recognise are written back out.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewDiscussionMessageRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds. A scalar tag seen twice keeps the
      // last value, while each tag 3 occurrence appends one GroupMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.msgList.add(GroupMessage.ADAPTER.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read according to its wire encoding and stored as an unknown field
            // rather than discarded.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build throws if tag 1 or tag 4 never appeared in the input.
      return builder.build();
    }

    @Override
    public NewDiscussionMessageRsp redact(NewDiscussionMessageRsp value) {
      Builder builder = value.newBuilder();
      // Each nested message is replaced by its own redacted form, and unknown fields are dropped;
      // the scalar fields are kept as they are.
      Internal.redactElements(builder.msgList, GroupMessage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
