/*
 * Holds one user's state in a mic slot as an immutable protobuf message: slot number, uid,
 * nickname, mute state, user status, identity type, slot type, lock flag and extension text.
 * Values are gathered in the mutable Builder, whose build method is the only place shown that
 * checks that uid is present. The nested adapter turns instances into protobuf bytes and back, and
 * routes every decoded field through the Builder. Tags this schema does not define are kept as raw
 * unknown-field bytes, which newBuilder, equality, hashing and re-encoding all carry along.
 */
package Mic.Model;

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
 * 用户在线数据
 */
public final class OnlineUser extends Message<OnlineUser, OnlineUser.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * A single codec instance, handed to Message by the constructor, so that a message's own
   * encoding goes through it.
   */
  public static final ProtoAdapter<OnlineUser> ADAPTER = new ProtoAdapter_OnlineUser();

  public static final Integer DEFAULT_MICNO = 0;

  public static final Long DEFAULT_UID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final Integer DEFAULT_MUTETYPE = 0;

  public static final Integer DEFAULT_USERSTATUS = 0;

  public static final Integer DEFAULT_USERTYPE = 0;

  public static final Integer DEFAULT_MICTYPE = 0;

  public static final Boolean DEFAULT_LOCKED = false;

  public static final String DEFAULT_EXTEND = "";

  /**
   * 麦位编号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  /**
   * 用户的uid
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long uid;

  /**
   * 用户的昵称
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * 用户自己的用麦状态
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer muteType;

  /**
   * 用户状态
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer userStatus;

  /**
   * 用户身份类型
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer userType;

  /**
   * 麦位的类型
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micType;

  /**
   * 麦位状态，解锁或锁定
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean locked;

  /**
   * 扩展数据
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extend;

  /**
   * Convenience form for a message with no unknown fields. Unlike Builder.build, it does not check
   * that uid is non-null.
   */
  public OnlineUser(Integer micNo, Long uid, String nickname, Integer muteType, Integer userStatus,
      Integer userType, Integer micType, Boolean locked, String extend) {
    this(micNo, uid, nickname, muteType, userStatus, userType, micType, locked, extend, ByteString.EMPTY);
  }

  /**
   * Full form used by build. unknownFields holds the raw bytes of tags this schema does not
   * define, and Message keeps them for unknownFields().
   */
  public OnlineUser(Integer micNo, Long uid, String nickname, Integer muteType, Integer userStatus,
      Integer userType, Integer micType, Boolean locked, String extend, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.micNo = micNo;
    this.uid = uid;
    this.nickname = nickname;
    this.muteType = muteType;
    this.userStatus = userStatus;
    this.userType = userType;
    this.micType = micType;
    this.locked = locked;
    this.extend = extend;
  }

  /**
   * Copies every field and the unknown-field bytes into a fresh Builder, so edits there leave this
   * immutable instance untouched. redact relies on this copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.micNo = micNo;
    builder.uid = uid;
    builder.nickname = nickname;
    builder.muteType = muteType;
    builder.userStatus = userStatus;
    builder.userType = userType;
    builder.micType = micType;
    builder.locked = locked;
    builder.extend = extend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineUser)) return false;
    OnlineUser o = (OnlineUser) other;
    // Two messages are equal only when all nine fields and the unknown-field bytes match, and
    // Internal.equals treats two nulls as equal. uid is compared without a null guard because
    // build rejects a missing uid.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(micNo, o.micNo)
        && uid.equals(o.uid)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(muteType, o.muteType)
        && Internal.equals(userStatus, o.userStatus)
        && Internal.equals(userType, o.userType)
        && Internal.equals(micType, o.micType)
        && Internal.equals(locked, o.locked)
        && Internal.equals(extend, o.extend);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose real hash is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
      // example, with unknown-field hash U and micNo 3, the result becomes U*37+3 before uid is
      // folded in.
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + uid.hashCode();
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
      result = result * 37 + (userStatus != null ? userStatus.hashCode() : 0);
      result = result * 37 + (userType != null ? userType.hashCode() : 0);
      result = result * 37 + (micType != null ? micType.hashCode() : 0);
      result = result * 37 + (locked != null ? locked.hashCode() : 0);
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (micNo != null) builder.append(", micNo=").append(micNo);
    // uid is appended unconditionally, so this builder is never empty when the prefix replacement
    // runs.
    builder.append(", uid=").append(uid);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (muteType != null) builder.append(", muteType=").append(muteType);
    if (userStatus != null) builder.append(", userStatus=").append(userStatus);
    if (userType != null) builder.append(", userType=").append(userType);
    if (micType != null) builder.append(", micType=").append(micType);
    if (locked != null) builder.append(", locked=").append(locked);
    if (extend != null) builder.append(", extend=").append(extend);
    // Each present field is appended with a leading comma and space, and replace(0, 2, ...) swaps
    // the first of these for the class prefix. So micNo 1 and uid 5 give ", micNo=1, uid=5", which
    // becomes OnlineUser{micNo=1, uid=5}.
    return builder.replace(0, 2, "OnlineUser{").append('}').toString();
  }

  /**
   * A mutable accumulator whose public fields can be set directly or through the chained setters
   * below. Unknown fields are collected by the inherited Message.Builder methods.
   */
  public static final class Builder extends Message.Builder<OnlineUser, Builder> {
    public Integer micNo;

    public Long uid;

    public String nickname;

    public Integer muteType;

    public Integer userStatus;

    public Integer userType;

    public Integer micType;

    public Boolean locked;

    public String extend;

    public Builder() {
    }

    /**
     * 麦位编号
     */
    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    /**
     * 用户的uid
     */
    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    /**
     * 用户的昵称
     */
    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * 用户自己的用麦状态
     */
    public Builder muteType(Integer muteType) {
      this.muteType = muteType;
      return this;
    }

    /**
     * 用户状态
     */
    public Builder userStatus(Integer userStatus) {
      this.userStatus = userStatus;
      return this;
    }

    /**
     * 用户身份类型
     */
    public Builder userType(Integer userType) {
      this.userType = userType;
      return this;
    }

    /**
     * 麦位的类型
     */
    public Builder micType(Integer micType) {
      this.micType = micType;
      return this;
    }

    /**
     * 麦位状态，解锁或锁定
     */
    public Builder locked(Boolean locked) {
      this.locked = locked;
      return this;
    }

    /**
     * 扩展数据
     */
    public Builder extend(String extend) {
      this.extend = extend;
      return this;
    }

    @Override
    public OnlineUser build() {
      // uid is the message's one required field, so a Builder, or decoded input, that lacks tag 2
      // fails here with the exception that Internal.missingRequiredFields returns.
      if (uid == null) {
        throw Internal.missingRequiredFields(uid, "uid");
      }
      // buildUnknownFields packs any unknown fields added during decode or copied in by
      // newBuilder.
      return new OnlineUser(micNo, uid, nickname, muteType, userStatus, userType, micType, locked, extend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineUser extends ProtoAdapter<OnlineUser> {
    ProtoAdapter_OnlineUser() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another: it is
      // written as a length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, OnlineUser.class);
    }

    @Override
    public int encodedSize(OnlineUser value) {
      // This must add up to exactly the bytes that encode writes, field by field under the same
      // null checks, since the size feeds length prefixes. uid is counted unconditionally,
      // matching encode.
      return (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
          + (value.muteType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.muteType) : 0)
          + (value.userStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.userStatus) : 0)
          + (value.userType != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.userType) : 0)
          + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.micType) : 0)
          + (value.locked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.locked) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.extend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineUser value) throws IOException {
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
      // uid is written without a null check because it is required.
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
      if (value.muteType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.muteType);
      if (value.userStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.userStatus);
      if (value.userType != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.userType);
      if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.micType);
      if (value.locked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.locked);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.extend);
      // Unknown fields are appended raw after the known ones, so tags from another schema version
      // survive a decode followed by a re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, so nextTag returns -1 at the end
      // of this message rather than at the end of an enclosing stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // A tag seen twice keeps the later value, since each case simply calls the setter again.
        switch (tag) {
          case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          // UINT64 is held in a Java long, so a uid above Long.MAX_VALUE reads as a negative
          // number.
          case 2: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.muteType(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.userStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.userType(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.micType(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.locked(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept as an
            // unknown field instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails through the uid check in build when tag 2 never appeared.
      return builder.build();
    }

    @Override
    public OnlineUser redact(OnlineUser value) {
      // Redaction here only strips unknown fields. No known field is cleared, so uid stays set and
      // build succeeds.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
