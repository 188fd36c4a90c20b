/*
 * Defines an immutable Wire protobuf response carrying a required int32 resultCode, an optional
 * reason string, a repeated GroupMessage list and a required uint64 uniqueId, matching the
 * discussion response in this package field for field. Callers fill the nested Builder, whose
 * build enforces the two required fields and then invokes the full constructor, which freezes the
 * list. newBuilder reverses this by copying a message into a Builder. ADAPTER, the nested codec,
 * encodes fields in tag order followed by any retained unknown bytes, decodes back through a
 * Builder, and produces redacted copies.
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

public final class NewGroupMessageRsp extends Message<NewGroupMessageRsp, NewGroupMessageRsp.Builder> {
  /**
   * The one codec for this type; the constructors pass it to the superclass, so every instance
   * serialises through the nested adapter.
   */
  public static final ProtoAdapter<NewGroupMessageRsp> ADAPTER = new ProtoAdapter_NewGroupMessageRsp();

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

  public NewGroupMessageRsp(Integer resultCode, String reason, List<GroupMessage> msgList, Long uniqueId) {
    this(resultCode, reason, msgList, uniqueId, ByteString.EMPTY);
  }

  public NewGroupMessageRsp(Integer resultCode, String reason, List<GroupMessage> msgList, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    // Stores an immutable copy, so the caller or a Builder can keep modifying its own list without
    // affecting this message; a null list is rejected.
    this.msgList = Internal.immutableCopyOf("msgList", msgList);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    // A mutable copy for the Builder, independent of the frozen list held here.
    builder.msgList = Internal.copyOf("msgList", msgList);
    builder.uniqueId = uniqueId;
    // Keeps unknown fields so that rebuilding from this Builder preserves them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewGroupMessageRsp)) return false;
    NewGroupMessageRsp o = (NewGroupMessageRsp) other;
    // Equality includes unknown fields; reason may be null, so it is compared with a null-safe
    // helper, while the other fields are compared directly.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && msgList.equals(o.msgList)
        && uniqueId.equals(o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the inherited field; 0 doubles as the "not yet computed" marker,
    // so a genuine 0 hash is recomputed each call.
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
    // resultCode is always appended first, so the first two characters are always ", " and can be
    // replaced by the class name. With reason "ok", an empty list and uniqueId 9 this yields
    // "NewGroupMessageRsp{resultCode=…, reason=ok, uniqueId=9}".
    return builder.replace(0, 2, "NewGroupMessageRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NewGroupMessageRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public List<GroupMessage> msgList;

    public Long uniqueId;

    public Builder() {
      // Begins with an empty mutable list so decode can add each tag 3 element as it arrives.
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
      // Checks only for null elements; the list is stored as given, and the copy happens in the
      // message constructor.
      Internal.checkElementsNotNull(msgList);
      this.msgList = msgList;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public NewGroupMessageRsp build() {
      // Throws when either required field is unset, naming the missing ones; the optional reason
      // and the list are not checked.
      if (resultCode == null
          || uniqueId == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            uniqueId, "uniqueId");
      }
      return new NewGroupMessageRsp(resultCode, reason, msgList, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NewGroupMessageRsp extends ProtoAdapter<NewGroupMessageRsp> {
    ProtoAdapter_NewGroupMessageRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, NewGroupMessageRsp.class);
    }

    @Override
    public int encodedSize(NewGroupMessageRsp value) {
      // Mirrors encode field for field so the length prefix is correct. A null reason or an empty
      // list contributes 0, and a negative resultCode costs more bytes because int32 negatives are
      // sign-extended to a ten-byte varint.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + GroupMessage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.msgList)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NewGroupMessageRsp value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      GroupMessage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.msgList);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      // Writes previously captured unknown bytes after tag 4, keeping them through decode and
      // re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewGroupMessageRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag signals the end with -1. A later duplicate of tag 1, 2 or 4
      // replaces the earlier value, and each tag 3 adds one list element.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.msgList.add(GroupMessage.ADAPTER.decode(reader)); break;
          case 4: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Tags outside 1 to 4 are read by their wire encoding and kept as unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build fails here if the input lacked resultCode or uniqueId.
      return builder.build();
    }

    @Override
    public NewGroupMessageRsp redact(NewGroupMessageRsp value) {
      Builder builder = value.newBuilder();
      // Replaces each GroupMessage with its redacted form and discards unknown fields, leaving
      // resultCode, reason and uniqueId unchanged.
      Internal.redactElements(builder.msgList, GroupMessage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
