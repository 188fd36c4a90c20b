/*
 * Immutable protobuf message for one PK participant: a user id, a nickname and an invisibility
 * flag, each nullable. Builder assembles instances, and ProtoAdapter_UserInfo writes the set
 * fields as tags 1 to 3 and reads them back. Other tags are stored as raw unknown bytes that
 * newBuilder, equals, hashCode and encode preserve.
 */
package PK.Draberex;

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
 * User taking part in a mic PK.
 */
public final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
  public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Zero values for userId and invisible; decode leaves absent fields null rather than applying
   * these.
   */
  public static final Long DEFAULT_USERID = 0L;
  public static final Boolean DEFAULT_INVISIBLE = false;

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
   * 是否隐身
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean invisible;

  public UserInfo(Long userId, String nickname, Boolean invisible) {
    this(userId, nickname, invisible, ByteString.EMPTY);
  }

  /**
   * No field is checked, so all of them may be null; unknownFields is ByteString.EMPTY when built
   * through the three-argument form.
   */
  public UserInfo(Long userId, String nickname, Boolean invisible, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.nickname = nickname;
    this.invisible = invisible;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.nickname = nickname;
    builder.invisible = invisible;
    // Copies the unknown bytes too, so a rebuilt UserInfo still re-encodes the fields this class
    // does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfo)) return false;
    UserInfo o = (UserInfo) other;
    // Two users with the same id, nickname and flag are unequal if their unknown bytes differ.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(invisible, o.invisible);
  }

  @Override
  public int hashCode() {
    // The hash is stored in the base class after the first computation; a result of 0 is just
    // recomputed on the next call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (invisible != null ? invisible.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (invisible != null) builder.append(", invisible=").append(invisible);
    // With nickname "bo" and invisible true only, the buffer ", nickname=bo, invisible=true"
    // becomes UserInfo{nickname=bo, invisible=true}.
    return builder.replace(0, 2, "UserInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserInfo, Builder> {
    public Long userId;
    public String nickname;
    public Boolean invisible;

    public Builder() {
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder nickname(String nickname) {
      this.nickname = nickname;
      return this;
    }

    public Builder invisible(Boolean invisible) {
      this.invisible = invisible;
      return this;
    }

    @Override
    public UserInfo build() {
      return new UserInfo(userId, nickname, invisible, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
    ProtoAdapter_UserInfo() {
      // LENGTH_DELIMITED makes a nested UserInfo appear as a length prefix followed by the bytes
      // from encode.
      super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
    }

    @Override
    public int encodedSize(UserInfo value) {
      // For example, userId 1 costs 2 bytes, nickname "abc" costs tag, length and 3 UTF-8 bytes
      // for 5, and invisible costs 2, so 9 bytes plus unknown fields.
      return (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
          + (value.invisible != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.invisible) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfo value) throws IOException {
      if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      // false is written like true whenever the field is non-null, so an explicit false survives
      // decoding as false rather than null.
      if (value.invisible != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.invisible);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops when nextTag returns -1; a tag seen twice keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.invisible(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognised tag is decoded raw by its wire type and added to the builder's
            // unknown fields.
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
      // Redaction removes only the unknown fields; userId, nickname and invisible are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
