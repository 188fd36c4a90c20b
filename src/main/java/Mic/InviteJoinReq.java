/*
 * Defines an immutable Wire protobuf message of eight fields: app, group, inviting-user and
 * invited-user ids, two optional nicknames, an optional uniqueId and an optional mic type. Callers
 * fill the nested Builder and call build, which rejects a missing appId, groupId, uid or toUid.
 * The nested adapter turns instances into protobuf bytes and decodes back through the same
 * Builder, so decoded input passes the same required-field check. Tags this class does not declare
 * are kept as unknown fields and written back out on encode.
 */
package Mic;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 邀请房间成员上麦
 */
public final class InviteJoinReq extends Message<InviteJoinReq, InviteJoinReq.Builder> {
  /**
   * Codec handed to the Message base class by the constructor; it is the first static field, so it
   * is set before any instance can exist.
   */
  public static final ProtoAdapter<InviteJoinReq> ADAPTER = new ProtoAdapter_InviteJoinReq();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants hold the proto defaults, but build never fills them in, so an unset
   * optional field stays null and is skipped by encoding, toString and hashCode.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_APPID = 0;

  public static final Long DEFAULT_GROUPID = 0L;

  public static final Long DEFAULT_UID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final Long DEFAULT_TOUID = 0L;

  public static final String DEFAULT_TONICKNAME = "";

  public static final Integer DEFAULT_MICTYPE = 0;

  /**
   * Optional: may be null, and then tag 1 is not written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Required: build and decode reject a message without it, and equals and hashCode call methods
   * on it directly.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer appId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long groupId;

  /**
   * 邀请操作人的UID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  /**
   * 邀请操作人昵称
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * 被邀请的UID
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUid;

  /**
   * 被邀请的昵称
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String toNickname;

  /**
   * 上麦类型
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micType;

  /**
   * Shortcut for a message with no unknown fields; like the full constructor, it does not check
   * required fields, since only Builder.build does.
   */
  public InviteJoinReq(Long uniqueId, Integer appId, Long groupId, Long uid, String nickname,
      Long toUid, String toNickname, Integer micType) {
    this(uniqueId, appId, groupId, uid, nickname, toUid, toNickname, micType, ByteString.EMPTY);
  }

  public InviteJoinReq(Long uniqueId, Integer appId, Long groupId, Long uid, String nickname,
      Long toUid, String toNickname, Integer micType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.appId = appId;
    this.groupId = groupId;
    this.uid = uid;
    this.nickname = nickname;
    this.toUid = toUid;
    this.toNickname = toNickname;
    this.micType = micType;
  }

  /**
   * Copies every field and the unknown bytes, so a message rebuilt from the copy encodes to the
   * same bytes unless a setter changes something.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.appId = appId;
    builder.groupId = groupId;
    builder.uid = uid;
    builder.nickname = nickname;
    builder.toUid = toUid;
    builder.toNickname = toNickname;
    builder.micType = micType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviteJoinReq)) return false;
    InviteJoinReq o = (InviteJoinReq) other;
    // Unknown fields take part, so two messages with equal declared fields but different unknown
    // bytes are not equal; Internal.equals handles the nullable optional fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && appId.equals(o.appId)
        && groupId.equals(o.groupId)
        && uid.equals(o.uid)
        && Internal.equals(nickname, o.nickname)
        && toUid.equals(o.toUid)
        && Internal.equals(toNickname, o.toNickname)
        && Internal.equals(micType, o.micType);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + appId.hashCode();
      result = result * 37 + groupId.hashCode();
      result = result * 37 + uid.hashCode();
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + toUid.hashCode();
      result = result * 37 + (toNickname != null ? toNickname.hashCode() : 0);
      result = result * 37 + (micType != null ? micType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", appId=").append(appId);
    builder.append(", groupId=").append(groupId);
    builder.append(", uid=").append(uid);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    builder.append(", toUid=").append(toUid);
    if (toNickname != null) builder.append(", toNickname=").append(toNickname);
    if (micType != null) builder.append(", micType=").append(micType);
    // Each part starts with ", " and the first two characters are swapped for the class name; for
    // example, appId=7, groupId=8, uid=9, toUid=10 with the rest null gives
    // "InviteJoinReq{appId=7, groupId=8, uid=9, toUid=10}".
    return builder.replace(0, 2, "InviteJoinReq{").append('}').toString();
  }

  /**
   * Mutable, with public fields; each setter returns this for chaining, and the adapter's decode
   * fills one field per tag it reads.
   */
  public static final class Builder extends Message.Builder<InviteJoinReq, Builder> {
    public Long uniqueId;

    public Integer appId;

    public Long groupId;

    public Long uid;

    public String nickname;

    public Long toUid;

    public String toNickname;

    public Integer micType;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder appId(Integer appId) {
      this.appId = appId;
      return this;
    }

    public Builder groupId(Long groupId) {
      this.groupId = groupId;
      return this;
    }

    /**
     * 邀请操作人的UID
     */
    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    /**
     * 邀请操作人昵称
     */
    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * 被邀请的UID
     */
    public Builder toUid(Long toUid) {
      this.toUid = toUid;
      return this;
    }

    /**
     * 被邀请的昵称
     */
    public Builder toNickname(String toNickname) {
      this.toNickname = toNickname;
      return this;
    }

    /**
     * 上麦类型
     */
    public Builder micType(Integer micType) {
      this.micType = micType;
      return this;
    }

    @Override
    public InviteJoinReq build() {
      // All four required fields are checked together, so the thrown error names every field that
      // is missing, not just the first.
      if (appId == null
          || groupId == null
          || uid == null
          || toUid == null) {
        throw Internal.missingRequiredFields(appId, "appId",
            groupId, "groupId",
            uid, "uid",
            toUid, "toUid");
      }
      // buildUnknownFields carries bytes added by addUnknownField during decode, or copied in by
      // newBuilder.
      return new InviteJoinReq(uniqueId, appId, groupId, uid, nickname, toUid, toNickname, micType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteJoinReq extends ProtoAdapter<InviteJoinReq> {
    ProtoAdapter_InviteJoinReq() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, InviteJoinReq.class);
    }

    @Override
    public int encodedSize(InviteJoinReq value) {
      // Must add up exactly what encode writes, field by field, because the length prefix of an
      // enclosing message comes from this sum; for example, appId=5 under tag 2 costs one key byte
      // plus one varint byte, 2 bytes, while a negative INT32 takes ten value bytes.
      int size = 0;
      if (value.uniqueId != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId);
      size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.appId);
      size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.groupId);
      size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uid);
      if (value.nickname != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.nickname);
      size += ProtoAdapter.UINT64.encodedSizeWithTag(6, value.toUid);
      if (value.toNickname != null) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.toNickname);
      if (value.micType != null) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.micType);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, InviteJoinReq value) throws IOException {
      // Fields go out in ascending tag order; optional ones are skipped when null, and required
      // ones are written unconditionally.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.groupId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uid);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nickname);
      ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.toUid);
      if (value.toNickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.toNickname);
      if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.micType);
      // Unknown fields are appended as raw bytes after the declared ones, which matches the size
      // counted in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteJoinReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage so the reader checks that it
      // stopped at this message's end.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; if a tag repeats, the later value overwrites
      // the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.appId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.groupId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.toUid(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.toNickname(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.micType(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and kept, so
            // re-encoding keeps them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A payload that lacks tag 2, 3, 4 or 6 fails here, not while reading.
      return builder.build();
    }

    @Override
    public InviteJoinReq redact(InviteJoinReq value) {
      // Only unknown fields are removed; no field here is marked redacted, so every declared value
      // is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
