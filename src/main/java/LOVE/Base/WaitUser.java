/*
 * Immutable protobuf message for one queued user, holding a nullable user id and nickname. Builder
 * assembles instances, and ProtoAdapter_WaitUser converts them to and from wire bytes. Tags other
 * than 1 and 2 are kept as raw unknown bytes that newBuilder, equals, hashCode and encode all
 * carry along.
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
import okio.ByteString;

/**
 * User waiting in the LOVE room mic queue.
 */
public final class WaitUser extends Message<WaitUser, WaitUser.Builder> {
  public static final ProtoAdapter<WaitUser> ADAPTER = new ProtoAdapter_WaitUser();

  private static final long serialVersionUID = 0L;

  /**
   * Zero value for userId; decode leaves an absent userId null instead of using this.
   */
  public static final Long DEFAULT_USERID = 0L;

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

  public WaitUser(Long userId, String nickname) {
    this(userId, nickname, ByteString.EMPTY);
  }

  /**
   * Both fields may be null; unknownFields holds the bytes of unrecognised tags collected by
   * decode.
   */
  public WaitUser(Long userId, String nickname, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.nickname = nickname;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.nickname = nickname;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WaitUser)) return false;
    WaitUser o = (WaitUser) other;
    // Equal only when user id, nickname and the raw unknown bytes all match, with null matching
    // null.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId)
        && Internal.equals(nickname, o.nickname);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the base class; the multiplier 37 mixes in the unknown bytes,
    // then userId, then nickname, so the field order matters.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    // Drops the leading ", " of the first present field: userId 7 and nickname "a" give
    // WaitUser{userId=7, nickname=a}.
    return builder.replace(0, 2, "WaitUser{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WaitUser, Builder> {
    public Long userId;
    public String nickname;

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

    @Override
    public WaitUser build() {
      return new WaitUser(userId, nickname, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WaitUser extends ProtoAdapter<WaitUser> {
    ProtoAdapter_WaitUser() {
      // LENGTH_DELIMITED means a WaitUser nested in another message is written as a length prefix
      // followed by these bytes.
      super(FieldEncoding.LENGTH_DELIMITED, WaitUser.class);
    }

    @Override
    public int encodedSize(WaitUser value) {
      // A nickname costs a tag byte, a length varint and its UTF-8 bytes: "abc" gives 1 + 1 + 3 =
      // 5, and a single three-byte UTF-8 character also gives 5.
      return (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WaitUser value) throws IOException {
      if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      // Unknown bytes are written after the known fields, so the tag order on re-encoding may
      // differ from the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WaitUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the token from beginMessage, returning the reader to the bounds of any
      // enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WaitUser redact(WaitUser value) {
      Builder builder = value.newBuilder();
      // Redaction here only discards unknown fields; userId and nickname stay.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
