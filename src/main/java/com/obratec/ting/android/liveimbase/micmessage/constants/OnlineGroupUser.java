/*
 * Defines an immutable protocol buffer message for one user entry, read and written with the Wire
 * library: ten tagged fields, of which only uid (tag 2) is required. Instances come from the
 * nested Builder, which rejects a missing uid. The private adapter turns instances into bytes and
 * back, writing each non-null field in tag order and carrying tags it does not recognise as
 * unknown fields. Decoding fills a Builder tag by tag and finishes with build(), so input lacking
 * tag 2 fails instead of producing a partial object.
 */
package com.obratec.ting.android.liveimbase.micmessage.constants;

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
 * 用户信息
 */
public final class OnlineGroupUser extends Message<OnlineGroupUser, OnlineGroupUser.Builder> {
  /**
   * All serialization of this type goes through this single adapter, and each constructor hands it
   * to Message. It is the first static field, so it is set before any instance can be made.
   */
  public static final ProtoAdapter<OnlineGroupUser> ADAPTER = new ProtoAdapter_OnlineGroupUser();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by the constructors, Builder or decoder here. A
   * field absent from the input stays null, so callers wanting these values must substitute them
   * themselves.
   */
  public static final Integer DEFAULT_MICNO = 0;

  public static final Long DEFAULT_UID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final Integer DEFAULT_MUTETYPE = 0;

  public static final Integer DEFAULT_USERSTATUS = 0;

  public static final Integer DEFAULT_USERTYPE = 0;

  public static final Integer DEFAULT_MICTYPE = 0;

  public static final Boolean DEFAULT_LOCKED = false;

  public static final String DEFAULT_STREAMID = "";

  public static final String DEFAULT_EXTEND = "";

  //麦位号
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer micNo;

  /**
   * This is the only field encoded unconditionally. As an unsigned 64-bit varint, a negative Long
   * is written as its two's-complement bits and decodes back to the same negative Long.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final Long uid;

  //用户昵称
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String nickname;

  //禁麦标示
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
  )
  public final Integer muteType;

  //用户状态
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer userStatus;

  //用户类型
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 6
  )
  public final Integer userType;

  //麦位类型
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 7
  )
  public final Integer micType;

  //是否锁定
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 8
  )
  public final Boolean locked;

  //流id
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 9
  )
  public final String streamId;

  //扩展字段
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 10
  )
  public final String extend;

  /**
   * Unlike Builder.build, neither constructor rejects a null uid. equals and hashCode call methods
   * on uid directly and would then throw NullPointerException.
   */
  public OnlineGroupUser(Integer micNo, Long uid, String nickname, Integer muteType,
      Integer userStatus, Integer userType, Integer micType, Boolean locked, String streamId,
      String extend) {
    this(micNo, uid, nickname, muteType, userStatus, userType, micType, locked, streamId, extend, ByteString.EMPTY);
  }

  public OnlineGroupUser(Integer micNo, Long uid, String nickname, Integer muteType,
      Integer userStatus, Integer userType, Integer micType, Boolean locked, String streamId,
      String extend, ByteString unknownFields) {
    // Keeping unknownFields lets tags outside 1 to 10 that were read by decode be written back by
    // encode. They also take part in equals and hashCode.
    super(ADAPTER, unknownFields);
    this.micNo = micNo;
    this.uid = uid;
    this.nickname = nickname;
    this.muteType = muteType;
    this.userStatus = userStatus;
    this.userType = userType;
    this.micType = micType;
    this.locked = locked;
    this.streamId = streamId;
    this.extend = extend;
  }

  /**
   * Copies every field plus the unknown fields, so changing one setter and calling build keeps
   * everything else; redact below relies on this.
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
    builder.streamId = streamId;
    builder.extend = extend;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineGroupUser)) return false;
    OnlineGroupUser o = (OnlineGroupUser) other;
    // Unknown fields are compared first, so two messages that differ only in an unrecognised tag
    // are unequal. uid is compared without a null check because it is required, and the optional
    // fields use the null-safe Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(micNo, o.micNo)
        && uid.equals(o.uid)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(muteType, o.muteType)
        && Internal.equals(userStatus, o.userStatus)
        && Internal.equals(userType, o.userType)
        && Internal.equals(micType, o.micType)
        && Internal.equals(locked, o.locked)
        && Internal.equals(streamId, o.streamId)
        && Internal.equals(extend, o.extend);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field, with 0 meaning not yet computed. A message
    // whose hash really is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + uid.hashCode();
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
      result = result * 37 + (userStatus != null ? userStatus.hashCode() : 0);
      result = result * 37 + (userType != null ? userType.hashCode() : 0);
      result = result * 37 + (micType != null ? micType.hashCode() : 0);
      result = result * 37 + (locked != null ? locked.hashCode() : 0);
      result = result * 37 + (streamId != null ? streamId.hashCode() : 0);
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (micNo != null) builder.append(", micNo=").append(micNo);
    builder.append(", uid=").append(uid);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (muteType != null) builder.append(", muteType=").append(muteType);
    if (userStatus != null) builder.append(", userStatus=").append(userStatus);
    if (userType != null) builder.append(", userType=").append(userType);
    if (micType != null) builder.append(", micType=").append(micType);
    if (locked != null) builder.append(", locked=").append(locked);
    if (streamId != null) builder.append(", streamId=").append(streamId);
    if (extend != null) builder.append(", extend=").append(extend);
    // Every part is written with a leading ", ", and the first two characters are then replaced.
    // For example, only uid=5 set gives ", uid=5", which becomes "OnlineGroupUser{uid=5}".
    return builder.replace(0, 2, "OnlineGroupUser{").append('}').toString();
  }

  /**
   * A mutable counterpart with public fields that may be set directly or through the chaining
   * setters. Nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<OnlineGroupUser, Builder> {
    public Integer micNo;

    public Long uid;

    public String nickname;

    public Integer muteType;

    public Integer userStatus;

    public Integer userType;

    public Integer micType;

    public Boolean locked;

    public String streamId;

    public String extend;

    public Builder() {
    }

    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder muteType(Integer muteType) {
      this.muteType = muteType;
      return this;
    }

    public Builder userStatus(Integer userStatus) {
      this.userStatus = userStatus;
      return this;
    }

    public Builder userType(Integer userType) {
      this.userType = userType;
      return this;
    }

    public Builder micType(Integer micType) {
      this.micType = micType;
      return this;
    }

    public Builder locked(Boolean locked) {
      this.locked = locked;
      return this;
    }

    public Builder streamId(String streamId) {
      this.streamId = streamId;
      return this;
    }

    public Builder extend(String extend) {
      this.extend = extend;
      return this;
    }

    @Override
    public OnlineGroupUser build() {
      if (uid == null) {
        // Wire's Internal.missingRequiredFields builds the exception, naming uid, and this line
        // throws it. This is the only required-field check in the file, and decode reaches it too.
        throw Internal.missingRequiredFields(uid, "uid");
      }
      // buildUnknownFields supplies whatever was added through addUnknownField or
      // addUnknownFields, such as the unrecognised tags from decode or the set copied by
      // newBuilder.
      return new OnlineGroupUser(micNo, uid, nickname, muteType, userStatus, userType, micType, locked, streamId, extend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineGroupUser extends ProtoAdapter<OnlineGroupUser> {
    ProtoAdapter_OnlineGroupUser() {
      // LENGTH_DELIMITED means that when this message is nested inside another, it is written as a
      // length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, OnlineGroupUser.class);
    }

    @Override
    public int encodedSize(OnlineGroupUser value) {
      // Must equal exactly what encode writes: the same null checks, the same tags and the raw
      // unknown-field bytes. For example, micNo=1 and uid=5 with nothing else gives 2 bytes (tag
      // byte plus varint 1) plus 2 bytes, totalling 4. A negative INT32 is sign-extended and costs
      // 10 bytes of value.
      return (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
          + (value.muteType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.muteType) : 0)
          + (value.userStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.userStatus) : 0)
          + (value.userType != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.userType) : 0)
          + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.micType) : 0)
          + (value.locked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.locked) : 0)
          + (value.streamId != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.streamId) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.extend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineGroupUser value) throws IOException {
      // Fields are written in ascending tag order, and each null check mirrors encodedSize. Adding
      // or removing a field here needs the same change there and in decode.
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
      if (value.muteType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.muteType);
      if (value.userStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.userStatus);
      if (value.userType != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.userType);
      if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.micType);
      if (value.locked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.locked);
      if (value.streamId != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.streamId);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.extend);
      // The unknown fields are already tag-encoded bytes, so they are appended verbatim after the
      // known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineGroupUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage. It marks where this message
      // ends, so nextTag stops at its boundary.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. If a tag repeats, the later value overwrites
      // the earlier one, because each setter simply replaces the field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.muteType(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.userStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.userType(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.micType(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.locked(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.streamId(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and stored on
            // the builder. That way it survives a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 2 never appeared.
      return builder.build();
    }

    @Override
    public OnlineGroupUser redact(OnlineGroupUser value) {
      // Only the unknown fields are dropped. No field here is marked redacted, so all ten known
      // values are kept, and build still demands uid.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
