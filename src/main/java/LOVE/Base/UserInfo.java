/*
 * Wire protobuf message for a user: optional uint64 userId, string nickname, int32 level and
 * nested FansCard, plus a repeated int32 tags list and preserved unknown fields. The nested
 * adapter sizes, writes and reads it, appending to the Builder's tag list once per tag entry read.
 * newBuilder turns an instance back into a Builder, and redact strips unknown fields here and
 * inside the fans card.
 */
package LOVE.Base;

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
 * User shown in LOVE room messages (sender or receiver of a gift).
 */
public final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
  public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the constructors or the decoder; an absent userId or level
   * stays null.
   */
  public static final Long DEFAULT_USERID = 0L;
  public static final Integer DEFAULT_LEVEL = 0;

  /**
   * 用户id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long userId;

  /**
   * 昵称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  /**
   * 用户标签
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> tags;

  /**
   * 财富等级
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer level;

  /**
   * 粉丝团卡片
   */
  @WireField(
      tag = 5,
      adapter = "LOVE.Base.FansCard#ADAPTER"
  )
  public final FansCard fansCard;

  public UserInfo(Long userId, String nickname, List<Integer> tags, Integer level, FansCard fansCard) {
    // Instances made with this constructor carry no unknown fields.
    this(userId, nickname, tags, level, fansCard, ByteString.EMPTY);
  }

  public UserInfo(Long userId, String nickname, List<Integer> tags, Integer level, FansCard fansCard, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.nickname = nickname;
    // Unlike the other fields, tags is used without null checks in equals, hashCode, toString and
    // the adapter, so the list set here is what they rely on.
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.level = level;
    this.fansCard = fansCard;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.nickname = nickname;
    builder.tags = Internal.copyOf("tags", tags);
    builder.level = level;
    builder.fansCard = fansCard;
    // Unknown fields are carried into the builder so that they survive a rebuild and re-encode.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfo)) return false;
    UserInfo o = (UserInfo) other;
    // tags is compared with List.equals, so order matters: tags [1, 2] and [2, 1] make two
    // messages unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId)
        && Internal.equals(nickname, o.nickname)
        && tags.equals(o.tags)
        && Internal.equals(level, o.level)
        && Internal.equals(fansCard, o.fansCard);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not computed, so a result
    // of 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      // An empty tag list adds List.hashCode of an empty list, which is 1, rather than 0 as a null
      // field would.
      result = result * 37 + tags.hashCode();
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (fansCard != null ? fansCard.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    // An empty tag list is left out just like a null field: userId 7 with tags [1, 2] gives
    // "UserInfo{userId=7, tags=[1, 2]}".
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    if (level != null) builder.append(", level=").append(level);
    if (fansCard != null) builder.append(", fansCard=").append(fansCard);
    return builder.replace(0, 2, "UserInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserInfo, Builder> {
    public Long userId;
    public String nickname;
    public List<Integer> tags;
    public Integer level;
    public FansCard fansCard;

    public Builder() {
      // The builder starts with an empty mutable list so that decode can append tags one at a time
      // with add.
      tags = Internal.newMutableList();
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder tags(List<Integer> tags) {
      // The list passed in is checked for null elements and then stored as given, so later changes
      // the caller makes to it show up in this builder.
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder fansCard(FansCard fansCard) {
      this.fansCard = fansCard;
      return this;
    }

    @Override
    public UserInfo build() {
      // No field is required, so build does not throw for missing values.
      return new UserInfo(userId, nickname, tags, level, fansCard, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
    ProtoAdapter_UserInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
    }

    @Override
    public int encodedSize(UserInfo value) {
      // asRepeated sizes each element as its own tag-3 entry, and an empty list adds 0. For
      // example, tags [1, 2] cost one key byte plus one value byte each, 4 bytes in all.
      return (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(3, value.tags)
          + (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.level) : 0)
          + (value.fansCard != null ? FansCard.ADAPTER.encodedSizeWithTag(5, value.fansCard) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfo value) throws IOException {
      if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      // The repeated field is written with no null check; an empty list writes nothing.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 3, value.tags);
      if (value.level != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.level);
      if (value.fansCard != null) FansCard.ADAPTER.encodeWithTag(writer, 5, value.fansCard);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 entry appends to the list, so repeated entries build up in wire order,
          // while a repeated single field keeps only its last value.
          case 3: builder.tags.add(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          // The nested card is decoded by FansCard's own adapter, and a second tag 5 replaces the
          // first.
          case 5: builder.fansCard(FansCard.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserInfo redact(UserInfo value) {
      Builder builder = value.newBuilder();
      // The nested FansCard is redacted by its own adapter before this message's unknown fields
      // are dropped; userId, nickname, tags and level are kept as they are.
      if (builder.fansCard != null) builder.fansCard = FansCard.ADAPTER.redact(builder.fansCard);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
