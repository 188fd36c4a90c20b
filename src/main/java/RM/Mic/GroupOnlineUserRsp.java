/*
 * Holds the reply listing a group mic channel's on-mic users, together with a result code and the
 * PK fields, and converts it to and from protobuf bytes with Wire. Callers fill a Builder, whose
 * build() rejects a missing resultCode or groupMicId, and get back an immutable message;
 * newBuilder() goes the other way. The nested adapter writes fields by tag and sizes them with the
 * same null checks. On decode it feeds each tag into a fresh Builder and keeps unrecognised tags
 * as unknown fields, so encode writes them out again.
 */
package RM.Mic;

import RM.Mic.Model.GroupOnlineUser;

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

/**
 * 群在麦用户列表返回
 */
public final class GroupOnlineUserRsp extends Message<GroupOnlineUserRsp, GroupOnlineUserRsp.Builder> {
  /**
   * Shared codec passed to the superclass and used for every encode, decode and redact of this
   * type.
   */
  public static final ProtoAdapter<GroupOnlineUserRsp> ADAPTER = new ProtoAdapter_GroupOnlineUserRsp();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not read anywhere in this class: decode and the constructors leave
   * an absent optional field null rather than filling in, say, 4 for maxCnt.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_GROUPMICID = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_MAXCNT = 4;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_STARTTIME = 0L;

  public static final Long DEFAULT_PKID = 0L;

  public static final Boolean DEFAULT_EXISTLASTPK = false;

  /**
   * 结果码
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1,
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 错误原因
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String reason;

  /**
   * 连麦频道号
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 3,
      label = WireField.Label.REQUIRED
  )
  public final Long groupMicId;

  /**
   * 在麦用户列表
   */
  @WireField(
      adapter = "RM.Mic.Model.GroupOnlineUser#ADAPTER",
      tag = 4,
      label = WireField.Label.REPEATED
  )
  public final List<GroupOnlineUser> onlineUsers;

  /**
   * 时间戳
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 5
  )
  public final Long timestamp;

  /**
   * 本次拉取的唯一标识
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 6
  )
  public final Long uniqueId;

  /**
   * 最大人数
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 7
  )
  public final Integer maxCnt;

  /**
   * pk开始时间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 8
  )
  public final Long startTime;

  /**
   * pkId
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 9
  )
  public final Long pkId;

  /**
   * 是否存在上次的Pk信息
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 10
  )
  public final Boolean existLastPk;

  public GroupOnlineUserRsp(Integer resultCode, String reason, Long groupMicId,
      List<GroupOnlineUser> onlineUsers, Long timestamp, Long uniqueId, Integer maxCnt,
      Long startTime, Long pkId, Boolean existLastPk) {
    // Convenience form with no unknown fields, for messages built in code rather than decoded.
    this(resultCode, reason, groupMicId, onlineUsers, timestamp, uniqueId, maxCnt, startTime, pkId, existLastPk, ByteString.EMPTY);
  }

  public GroupOnlineUserRsp(Integer resultCode, String reason, Long groupMicId,
      List<GroupOnlineUser> onlineUsers, Long timestamp, Long uniqueId, Integer maxCnt,
      Long startTime, Long pkId, Boolean existLastPk, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.groupMicId = groupMicId;
    // Stores an immutable copy, so later changes to the caller's or the builder's list never reach
    // this message.
    this.onlineUsers = Internal.immutableCopyOf("onlineUsers", onlineUsers);
    this.timestamp = timestamp;
    this.uniqueId = uniqueId;
    this.maxCnt = maxCnt;
    this.startTime = startTime;
    this.pkId = pkId;
    this.existLastPk = existLastPk;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.groupMicId = groupMicId;
    // Gives the builder its own mutable copy, so edits made through the builder leave this
    // message's list untouched.
    builder.onlineUsers = Internal.copyOf("onlineUsers", onlineUsers);
    builder.timestamp = timestamp;
    builder.uniqueId = uniqueId;
    builder.maxCnt = maxCnt;
    builder.startTime = startTime;
    builder.pkId = pkId;
    builder.existLastPk = existLastPk;
    // Carries unknown fields across, so a rebuilt message still re-encodes tags this class does
    // not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupOnlineUserRsp)) return false;
    GroupOnlineUserRsp o = (GroupOnlineUserRsp) other;
    // Required fields and the list are compared with plain equals, and optional ones with the
    // null-tolerant Internal.equals. Unknown fields count too, so two messages that differ only in
    // unrecognised tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && groupMicId.equals(o.groupMicId)
        && onlineUsers.equals(o.onlineUsers)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(maxCnt, o.maxCnt)
        && Internal.equals(startTime, o.startTime)
        && Internal.equals(pkId, o.pkId)
        && Internal.equals(existLastPk, o.existLastPk);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed, so a message
    // whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result * 37 + its hash, with 0 standing in for a null optional
      // field.
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + groupMicId.hashCode();
      result = result * 37 + onlineUsers.hashCode();
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (maxCnt != null ? maxCnt.hashCode() : 0);
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (pkId != null ? pkId.hashCode() : 0);
      result = result * 37 + (existLastPk != null ? existLastPk.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " and this first one is always written, so replace(0, 2, ...)
    // turns the leading ", " into the class prefix. For example, resultCode 0 and groupMicId 5
    // with nothing else set gives GroupOnlineUserRsp{resultCode=0, groupMicId=5}.
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    builder.append(", groupMicId=").append(groupMicId);
    if (!onlineUsers.isEmpty()) builder.append(", onlineUsers=").append(onlineUsers);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (maxCnt != null) builder.append(", maxCnt=").append(maxCnt);
    if (startTime != null) builder.append(", startTime=").append(startTime);
    if (pkId != null) builder.append(", pkId=").append(pkId);
    if (existLastPk != null) builder.append(", existLastPk=").append(existLastPk);
    return builder.replace(0, 2, "GroupOnlineUserRsp{").append('}').toString();
  }

  /**
   * Mutable staging area for one message; its fields are public, so decode and redact reach them
   * directly.
   */
  public static final class Builder extends Message.Builder<GroupOnlineUserRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public Long groupMicId;

    public List<GroupOnlineUser> onlineUsers;

    public Long timestamp;

    public Long uniqueId;

    public Integer maxCnt;

    public Long startTime;

    public Long pkId;

    public Boolean existLastPk;

    public Builder() {
      // Starts with an empty mutable list because decode appends users to it one at a time.
      onlineUsers = Internal.newMutableList();
    }

    /**
     * 结果码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 错误原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 连麦频道号
     */
    public Builder groupMicId(Long groupMicId) {
      this.groupMicId = groupMicId;
      return this;
    }

    /**
     * 在麦用户列表
     */
    public Builder onlineUsers(List<GroupOnlineUser> onlineUsers) {
      // Rejects null elements but keeps the caller's list itself; the copy happens only when
      // build() calls the constructor.
      Internal.checkElementsNotNull(onlineUsers);
      this.onlineUsers = onlineUsers;
      return this;
    }

    /**
     * 时间戳
     */
    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * 本次拉取的唯一标识
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 最大人数
     */
    public Builder maxCnt(Integer maxCnt) {
      this.maxCnt = maxCnt;
      return this;
    }

    /**
     * pk开始时间
     */
    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    /**
     * pkId
     */
    public Builder pkId(Long pkId) {
      this.pkId = pkId;
      return this;
    }

    /**
     * 是否存在上次的Pk信息
     */
    public Builder existLastPk(Boolean existLastPk) {
      this.existLastPk = existLastPk;
      return this;
    }

    @Override
    public GroupOnlineUserRsp build() {
      // Only resultCode and groupMicId are required; every other field may stay null and the list
      // may stay empty.
      if (resultCode == null
          || groupMicId == null) {
        // The thrown exception names whichever of the two fields is null.
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            groupMicId, "groupMicId");
      }
      return new GroupOnlineUserRsp(resultCode, reason, groupMicId, onlineUsers, timestamp, uniqueId, maxCnt, startTime, pkId, existLastPk, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GroupOnlineUserRsp extends ProtoAdapter<GroupOnlineUserRsp> {
    ProtoAdapter_GroupOnlineUserRsp() {
      // Messages are length-delimited on the wire when nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, GroupOnlineUserRsp.class);
    }

    @Override
    public int encodedSize(GroupOnlineUserRsp value) {
      // Must match encode byte for byte: the same null checks decide which optional tags count,
      // while tags 1, 3 and 4 are always counted (an empty list adds nothing).
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupMicId)
          + GroupOnlineUser.ADAPTER.asRepeated().encodedSizeWithTag(4, value.onlineUsers)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.timestamp) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId) : 0)
          + (value.maxCnt != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.maxCnt) : 0)
          + (value.startTime != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.startTime) : 0)
          + (value.pkId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.pkId) : 0)
          + (value.existLastPk != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.existLastPk) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GroupOnlineUserRsp value) throws IOException {
      // Tags are written in ascending order, and the saved unknown bytes are appended unchanged at
      // the end.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupMicId);
      // Each user is written as its own tag-4 entry.
      GroupOnlineUser.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.onlineUsers);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.timestamp);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
      if (value.maxCnt != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.maxCnt);
      if (value.startTime != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.startTime);
      if (value.pkId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.pkId);
      if (value.existLastPk != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.existLastPk);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GroupOnlineUserRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // beginMessage and endMessage bracket this message's byte range, and nextTag returns -1 once
      // that range is used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears twice, the setter overwrites the earlier value, so the last
          // one wins.
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.groupMicId(ProtoAdapter.UINT64.decode(reader)); break;
          // Repeated tag 4 appends to the list, so users keep their wire order.
          case 4: builder.onlineUsers.add(GroupOnlineUser.ADAPTER.decode(reader)); break;
          case 5: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.maxCnt(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.startTime(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.pkId(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: builder.existLastPk(ProtoAdapter.BOOL.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire type and stored, so
          // encode writes it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if tag 1 or tag 3 never arrived.
      return builder.build();
    }

    @Override
    public GroupOnlineUserRsp redact(GroupOnlineUserRsp value) {
      Builder builder = value.newBuilder();
      // Each user is redacted through its own adapter and unknown fields are dropped; the scalar
      // fields are kept as they are.
      Internal.redactElements(builder.onlineUsers, GroupOnlineUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
