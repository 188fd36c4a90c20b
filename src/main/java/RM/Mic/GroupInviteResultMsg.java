/*
 * Holds an immutable result message of three required values (two unsigned 64-bit ids and a signed
 * 32-bit code) and an optional text, with its protobuf codec. Builder collects the values, and
 * build() refuses to produce a message while any required one is null. The adapter's decode fills
 * a Builder tag by tag and finishes with build(), so incoming bytes missing tag 1, 2 or 3 fail
 * rather than yield a partial object. Encoding writes tags 1 to 4 in order, then appends any
 * unknown fields carried over from decoding.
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

public final class GroupInviteResultMsg extends Message<GroupInviteResultMsg, GroupInviteResultMsg.Builder> {
  public static final ProtoAdapter<GroupInviteResultMsg> ADAPTER = new ProtoAdapter_GroupInviteResultMsg();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_GROUPMICID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  /**
   * Defaults are published constants only; decode and build leave absent fields null instead of
   * substituting these.
   */
  public static final Integer DEFAULT_RESULTTYPE = 0;

  public static final String DEFAULT_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupMicId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * Encoded as a plain varint, so a negative code takes ten bytes on the wire, while 0 to 127 take
   * one.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultType;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  public GroupInviteResultMsg(Long groupMicId, Long userId, Integer resultType, String msg) {
    this(groupMicId, userId, resultType, msg, ByteString.EMPTY);
  }

  public GroupInviteResultMsg(Long groupMicId, Long userId, Integer resultType, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.groupMicId = groupMicId;
    this.userId = userId;
    this.resultType = resultType;
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.groupMicId = groupMicId;
    builder.userId = userId;
    builder.resultType = resultType;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupInviteResultMsg)) return false;
    GroupInviteResultMsg o = (GroupInviteResultMsg) other;
    // All three required fields are compared with direct equals calls, which assume build() has
    // filled them; only msg may be null.
    return unknownFields().equals(o.unknownFields())
        && groupMicId.equals(o.groupMicId)
        && userId.equals(o.userId)
        && resultType.equals(o.resultType)
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Folds fields into the hash by multiplying by 37; for example, with unknown-field hash 0,
    // groupMicId 1, userId 2 and resultType 3, the running value is 1, then 39, then 1446 before
    // msg is added.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + groupMicId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + resultType.hashCode();
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // groupMicId is always appended first, so the leading ", " that replace(0, 2, ...) removes is
    // always that field's separator.
    builder.append(", groupMicId=").append(groupMicId);
    builder.append(", userId=").append(userId);
    builder.append(", resultType=").append(resultType);
    if (msg != null) builder.append(", msg=").append(msg);
    return builder.replace(0, 2, "GroupInviteResultMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupInviteResultMsg, Builder> {
    public Long groupMicId;

    public Long userId;

    public Integer resultType;

    public String msg;

    public Builder() {
    }

    public Builder groupMicId(Long groupMicId) {
      this.groupMicId = groupMicId;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder resultType(Integer resultType) {
      this.resultType = resultType;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public GroupInviteResultMsg build() {
      if (groupMicId == null
          || userId == null
          || resultType == null) {
        // missingRequiredFields takes value/name pairs and names only the ones that are null, so
        // the exception lists every absent required field at once.
        throw Internal.missingRequiredFields(groupMicId, "groupMicId",
            userId, "userId",
            resultType, "resultType");
      }
      return new GroupInviteResultMsg(groupMicId, userId, resultType, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupInviteResultMsg extends ProtoAdapter<GroupInviteResultMsg> {
    ProtoAdapter_GroupInviteResultMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupInviteResultMsg.class);
    }

    @Override
    public int encodedSize(GroupInviteResultMsg value) {
      // The sum must equal the bytes encode writes, because the enclosing length prefix is
      // computed from it; the raw unknown-field bytes are counted as they are.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.groupMicId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.resultType)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.msg)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupInviteResultMsg value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.groupMicId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.resultType);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupInviteResultMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.groupMicId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.resultType(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For an unrecognised tag, the wire type is peeked first so the matching raw adapter
            // consumes exactly that field's bytes before the loop reads the next tag.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the scope that beginMessage opened, and must run before build().
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GroupInviteResultMsg redact(GroupInviteResultMsg value) {
      // Redaction only clears unknown fields; the known values are copied unchanged and the
      // required checks in build() run again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
