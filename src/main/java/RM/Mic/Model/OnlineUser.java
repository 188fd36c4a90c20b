/*
 * Holds one user entry as an immutable protobuf message with nine numbered fields, and converts it
 * to and from bytes through the Wire library. Values are made through the constructors or through
 * Builder, whose build() rejects a missing micNo. ADAPTER is the codec: its decode fills a Builder
 * tag by tag and then calls build(). Tags it does not recognize are kept as raw unknown-field
 * bytes, which newBuilder carries over, encode writes back, and equals and hashCode compare.
 */
package RM.Mic.Model;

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

public final class OnlineUser extends Message<OnlineUser, OnlineUser.Builder> {
  public static final ProtoAdapter<OnlineUser> ADAPTER = new ProtoAdapter_OnlineUser();

  private static final long serialVersionUID = 0L;

  /**
   * Decode and the builder leave an absent field null rather than setting it to these values, so a
   * reader wanting the protocol default must substitute it.
   */
  public static final Integer DEFAULT_MICNO = 0;

  public static final Long DEFAULT_USERID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final Integer DEFAULT_MUTETYPE = 0;

  public static final Boolean DEFAULT_LOCKED = false;

  public static final Integer DEFAULT_USERMICTYPE = 0;

  public static final Integer DEFAULT_LEVEL = 0;

  public static final Integer DEFAULT_GROUPMICSTATUS = 0;

  /**
   * Tag 1 is the only required field: build() throws when it is null, and equals and hashCode call
   * methods on it without a null check.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1,
      label = WireField.Label.REQUIRED
  )
  public final Integer micNo;

  /**
   * Unsigned 64-bit on the wire but held in a signed Long, so values above Long.MAX_VALUE read
   * back as negative numbers.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 2
  )
  public final Long userId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String nickname;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
  )
  public final Integer muteType;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 5
  )
  public final Boolean locked;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 6
  )
  public final Integer userMicType;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 7,
      label = WireField.Label.REPEATED
  )
  public final List<Integer> tags;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 8
  )
  public final Integer level;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 9
  )
  public final Integer groupMicStatus;

  public OnlineUser(Integer micNo, Long userId, String nickname, Integer muteType, Boolean locked,
      Integer userMicType, List<Integer> tags, Integer level, Integer groupMicStatus) {
    this(micNo, userId, nickname, muteType, locked, userMicType, tags, level, groupMicStatus, ByteString.EMPTY);
  }

  public OnlineUser(Integer micNo, Long userId, String nickname, Integer muteType, Boolean locked,
      Integer userMicType, List<Integer> tags, Integer level, Integer groupMicStatus,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.micNo = micNo;
    this.userId = userId;
    this.nickname = nickname;
    this.muteType = muteType;
    this.locked = locked;
    this.userMicType = userMicType;
    // The immutable copy means later changes to a builder's or caller's list never reach this
    // message.
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.level = level;
    this.groupMicStatus = groupMicStatus;
  }

  @Override
  public Builder newBuilder() {
    // tags becomes a mutable copy, so edits made through the builder cannot touch this message's
    // list. Unknown fields are carried over so that a rebuilt message still encodes them.
    Builder builder = new Builder();
    builder.micNo = micNo;
    builder.userId = userId;
    builder.nickname = nickname;
    builder.muteType = muteType;
    builder.locked = locked;
    builder.userMicType = userMicType;
    builder.tags = Internal.copyOf("tags", tags);
    builder.level = level;
    builder.groupMicStatus = groupMicStatus;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OnlineUser)) return false;
    OnlineUser o = (OnlineUser) other;
    // Unknown-field bytes take part in equality, so two messages with the same known fields but
    // different unrecognized tags are unequal. Optional fields are compared null-safely.
    return unknownFields().equals(o.unknownFields())
        && micNo.equals(o.micNo)
        && Internal.equals(userId, o.userId)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(muteType, o.muteType)
        && Internal.equals(locked, o.locked)
        && Internal.equals(userMicType, o.userMicType)
        && tags.equals(o.tags)
        && Internal.equals(level, o.level)
        && Internal.equals(groupMicStatus, o.groupMicStatus);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, with 0 meaning not yet
    // computed. Each step multiplies by 37 and adds the next field's hash, with null counting as
    // 0; for example, unknown-field hash u and micNo 2 give u*37+2 after the second step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + micNo.hashCode();
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
      result = result * 37 + (locked != null ? locked.hashCode() : 0);
      result = result * 37 + (userMicType != null ? userMicType.hashCode() : 0);
      result = result * 37 + tags.hashCode();
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (groupMicStatus != null ? groupMicStatus.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and the final replace swaps those first
    // two characters for the class name; for example, micNo 3 and userId 7 give
    // "OnlineUser{micNo=3, userId=7}". Null fields and an empty tags list are left out.
    StringBuilder builder = new StringBuilder();
    builder.append(", micNo=").append(micNo);
    if (userId != null) builder.append(", userId=").append(userId);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (muteType != null) builder.append(", muteType=").append(muteType);
    if (locked != null) builder.append(", locked=").append(locked);
    if (userMicType != null) builder.append(", userMicType=").append(userMicType);
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    if (level != null) builder.append(", level=").append(level);
    if (groupMicStatus != null) builder.append(", groupMicStatus=").append(groupMicStatus);
    return builder.replace(0, 2, "OnlineUser{").append('}').toString();
  }

  /**
   * Mutable staging area with public fields and chained setters; nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<OnlineUser, Builder> {
    public Integer micNo;

    public Long userId;

    public String nickname;

    public Integer muteType;

    public Boolean locked;

    public Integer userMicType;

    public List<Integer> tags;

    public Integer level;

    public Integer groupMicStatus;

    public Builder() {
      // tags starts as an empty mutable list so that decode can append to it directly.
      tags = Internal.newMutableList();
    }

    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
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

    public Builder locked(Boolean locked) {
      this.locked = locked;
      return this;
    }

    public Builder userMicType(Integer userMicType) {
      this.userMicType = userMicType;
      return this;
    }

    /**
     * Rejects null elements but keeps the caller's list object itself, so changes made to that
     * list before build() show up in the message.
     */
    public Builder tags(List<Integer> tags) {
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder groupMicStatus(Integer groupMicStatus) {
      this.groupMicStatus = groupMicStatus;
      return this;
    }

    @Override
    public OnlineUser build() {
      // This is the only check build() performs; Internal.missingRequiredFields creates the
      // exception, which names the field.
      if (micNo == null) {
        throw Internal.missingRequiredFields(micNo, "micNo");
      }
      return new OnlineUser(micNo, userId, nickname, muteType, locked, userMicType, tags, level, groupMicStatus, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OnlineUser extends ProtoAdapter<OnlineUser> {
    ProtoAdapter_OnlineUser() {
      super(FieldEncoding.LENGTH_DELIMITED, OnlineUser.class);
    }

    @Override
    public int encodedSize(OnlineUser value) {
      // Must mirror encode field for field, including the same null skips, because this size
      // frames the message when it is nested in another. A field added to one method must be added
      // to the other.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.micNo)
          + (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname) : 0)
          + (value.muteType != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.muteType) : 0)
          + (value.locked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.locked) : 0)
          + (value.userMicType != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.userMicType) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(7, value.tags)
          + (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.level) : 0)
          + (value.groupMicStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.groupMicStatus) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OnlineUser value) throws IOException {
      // Fields are written in tag order, then the unknown-field bytes are appended verbatim, so
      // unrecognized tags survive a decode-and-encode round trip.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.micNo);
      if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
      if (value.muteType != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.muteType);
      if (value.locked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.locked);
      if (value.userMicType != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.userMicType);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 7, value.tags);
      if (value.level != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.level);
      if (value.groupMicStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.groupMicStatus);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OnlineUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be passed to endMessage once nextTag signals the end of this message with
      // -1.
      long token = reader.beginMessage();
      // When a singular field's tag appears more than once, the last value wins; each tag-7 entry
      // appends one element to tags.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.muteType(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.locked(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.userMicType(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.tags.add(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.groupMicStatus(ProtoAdapter.INT32.decode(reader)); break;
          // Any other tag is read in its raw wire form and stored as an unknown field rather than
          // dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Input that lacks tag 1 fails here with the missing-field exception from build().
      return builder.build();
    }

    @Override
    public OnlineUser redact(OnlineUser value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
