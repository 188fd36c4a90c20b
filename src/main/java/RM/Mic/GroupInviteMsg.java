/*
 * Immutable protobuf message for a group mic invitation, holding two UINT64 ids, optional nickName
 * and msg text, the isInvition flag, and optional gender and anchorGrade integers. Instances come
 * from Builder or from ADAPTER.decode, which fills a Builder, so both paths share build()'s check
 * that groupMicId, userId and isInvition are set. ADAPTER writes fields with tags 1 to 7 and then
 * any unknown fields kept from decoding. newBuilder copies a message back into a Builder for
 * edits, and hashCode caches its result in the Message base class.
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

public final class GroupInviteMsg extends Message<GroupInviteMsg, GroupInviteMsg.Builder> {
  /**
   * Single codec shared by every instance: each constructor hands it to Message, so encoding or
   * decoding any GroupInviteMsg runs through ProtoAdapter_GroupInviteMsg below.
   */
  public static final ProtoAdapter<GroupInviteMsg> ADAPTER = new ProtoAdapter_GroupInviteMsg();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied anywhere in this class: decode leaves an absent
   * optional field null, and callers that want a value fall back to these themselves.
   */
  public static final Long DEFAULT_GROUPMICID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_MSG = "";

  public static final Boolean DEFAULT_ISINVITION = false;

  public static final Integer DEFAULT_GENDER = 0;

  public static final Integer DEFAULT_ANCHORGRADE = 0;

  /**
   * Tags 1, 2 and 5 are REQUIRED: build() rejects a null in any of them, so messages from Builder
   * or decode always carry them. Optional fields may be null, and null ones are left out of
   * encoding, equals, hashCode and toString.
   */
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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickName;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isInvition;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer gender;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer anchorGrade;

  public GroupInviteMsg(Long groupMicId, Long userId, String nickName, String msg,
      Boolean isInvition, Integer gender, Integer anchorGrade) {
    // Convenience form for new messages, starting with no unknown fields.
    this(groupMicId, userId, nickName, msg, isInvition, gender, anchorGrade, ByteString.EMPTY);
  }

  public GroupInviteMsg(Long groupMicId, Long userId, String nickName, String msg,
      Boolean isInvition, Integer gender, Integer anchorGrade, ByteString unknownFields) {
    // No null check here, yet equals and hashCode call methods on groupMicId, userId and
    // isInvition directly, so code calling this constructor must pass those three non-null.
    super(ADAPTER, unknownFields);
    this.groupMicId = groupMicId;
    this.userId = userId;
    this.nickName = nickName;
    this.msg = msg;
    this.isInvition = isInvition;
    this.gender = gender;
    this.anchorGrade = anchorGrade;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.groupMicId = groupMicId;
    builder.userId = userId;
    builder.nickName = nickName;
    builder.msg = msg;
    builder.isInvition = isInvition;
    builder.gender = gender;
    builder.anchorGrade = anchorGrade;
    // Carrying the unknown fields over means a newBuilder().build() round trip still re-encodes
    // tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupInviteMsg)) return false;
    GroupInviteMsg o = (GroupInviteMsg) other;
    // Unknown fields count toward equality, so two messages with the same known values but
    // different extra tags from the wire are not equal.
    return unknownFields().equals(o.unknownFields())
        && groupMicId.equals(o.groupMicId)
        && userId.equals(o.userId)
        && Internal.equals(nickName, o.nickName)
        && Internal.equals(msg, o.msg)
        && isInvition.equals(o.isInvition)
        && Internal.equals(gender, o.gender)
        && Internal.equals(anchorGrade, o.anchorGrade);
  }

  @Override
  public int hashCode() {
    // super.hashCode holds the cached value, with 0 meaning not yet computed. A hash that really
    // comes out as 0 is therefore recomputed on each call. Fields are folded in declaration order
    // with a factor of 37, and a null optional field counts as 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + groupMicId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + isInvition.hashCode();
      result = result * 37 + (gender != null ? gender.hashCode() : 0);
      result = result * 37 + (anchorGrade != null ? anchorGrade.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", groupMicId=").append(groupMicId);
    builder.append(", userId=").append(userId);
    if (nickName != null) builder.append(", nickName=").append(nickName);
    if (msg != null) builder.append(", msg=").append(msg);
    builder.append(", isInvition=").append(isInvition);
    if (gender != null) builder.append(", gender=").append(gender);
    if (anchorGrade != null) builder.append(", anchorGrade=").append(anchorGrade);
    // Each part starts with ", ", and the first two characters are then replaced by the class
    // name. For example, ", groupMicId=5, userId=9, isInvition=true" becomes
    // "GroupInviteMsg{groupMicId=5, userId=9, isInvition=true}".
    return builder.replace(0, 2, "GroupInviteMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GroupInviteMsg, Builder> {
    public Long groupMicId;

    public Long userId;

    public String nickName;

    public String msg;

    public Boolean isInvition;

    public Integer gender;

    public Integer anchorGrade;

    public Builder groupMicId(Long groupMicId) {
      this.groupMicId = groupMicId;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder nickName(String nickName) {
      this.nickName = nickName;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    public Builder isInvition(Boolean isInvition) {
      this.isInvition = isInvition;
      return this;
    }

    public Builder gender(Integer gender) {
      this.gender = gender;
      return this;
    }

    public Builder anchorGrade(Integer anchorGrade) {
      this.anchorGrade = anchorGrade;
      return this;
    }

    @Override
    public GroupInviteMsg build() {
      // All three required fields are checked before throwing, so the exception names every
      // missing field at once rather than only the first.
      if (groupMicId == null
          || userId == null
          || isInvition == null) {
        throw Internal.missingRequiredFields(groupMicId, "groupMicId",
            userId, "userId",
            isInvition, "isInvition");
      }
      return new GroupInviteMsg(groupMicId, userId, nickName, msg, isInvition, gender, anchorGrade, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupInviteMsg extends ProtoAdapter<GroupInviteMsg> {
    ProtoAdapter_GroupInviteMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, GroupInviteMsg.class);
    }

    @Override
    public int encodedSize(GroupInviteMsg value) {
      // Must agree byte for byte with encode. For example, groupMicId=300 costs 1 key byte plus 2
      // varint bytes = 3, isInvition costs 2, and nickName "abc" costs key + length + 3 = 5. A
      // negative gender costs 11, because protobuf INT32 sign-extends negatives to a 10-byte
      // varint.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.groupMicId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + (value.nickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickName) : 0)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.msg) : 0)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isInvition)
          + (value.gender != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.gender) : 0)
          + (value.anchorGrade != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.anchorGrade) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupInviteMsg value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.groupMicId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      if (value.nickName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickName);
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.msg);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isInvition);
      if (value.gender != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.gender);
      if (value.anchorGrade != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.anchorGrade);
      // Unknown fields captured during decode are written last, as raw bytes, after the known
      // tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupInviteMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a tag repeats, the builder
      // setter keeps the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.groupMicId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.nickName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.isInvition(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.gender(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.anchorGrade(ProtoAdapter.INT32.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and stored, so the
          // message can pass through fields it does not know without losing them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A payload that lacks tag 1, 2 or 5 makes build() throw here, so decode never returns a
      // message without its required fields.
      return builder.build();
    }

    @Override
    public GroupInviteMsg redact(GroupInviteMsg value) {
      Builder builder = value.newBuilder();
      // Keeps every declared field and drops only the unknown ones. No field here is marked for
      // redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
