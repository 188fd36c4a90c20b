/*
 * Holds one user's id, nickname and MVP flag as an immutable Wire protobuf message, and ADAPTER
 * converts it to and from bytes. A null field means absent: encode and encodedSize skip it, decode
 * leaves it null when its tag is missing, and toString leaves it out. Builder gathers values for
 * build, and newBuilder copies a message back for edits. Tags the adapter does not know are kept
 * as unknown fields, written after the known ones, and counted by equals and hashCode.
 */
package ENT.Base;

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
 * Mic user in an ENT battle result.
 */
public final class BattleUser extends Message<BattleUser, BattleUser.Builder> {
  public static final ProtoAdapter<BattleUser> ADAPTER = new ProtoAdapter_BattleUser();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied anywhere here; an absent field stays null, so callers pick the
   * default themselves.
   */
  public static final Long DEFAULT_USERID = 0L;
  public static final Boolean DEFAULT_ISMVP = false;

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
   * 是否最佳
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isMvp;

  public BattleUser(Long userId, String nickname, Boolean isMvp) {
    this(userId, nickname, isMvp, ByteString.EMPTY);
  }

  public BattleUser(Long userId, String nickname, Boolean isMvp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.nickname = nickname;
    this.isMvp = isMvp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.nickname = nickname;
    builder.isMvp = isMvp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BattleUser)) return false;
    BattleUser o = (BattleUser) other;
    // Unknown-field bytes take part, so two users with equal id, nickname and flag but different
    // unknown tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId)
        && Internal.equals(nickname, o.nickname)
        && Internal.equals(isMvp, o.isMvp);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the Message field with 0 meaning not yet computed, so a hash that
    // works out to 0 is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      result = result * 37 + (isMvp != null ? isMvp.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    if (isMvp != null) builder.append(", isMvp=").append(isMvp);
    // Each part starts with ", " and replacing the first two characters swaps that separator for
    // the class name: userId 7 alone gives BattleUser{userId=7}, and with all fields null the
    // empty builder becomes BattleUser{}.
    return builder.replace(0, 2, "BattleUser{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BattleUser, Builder> {
    public Long userId;
    public String nickname;
    public Boolean isMvp;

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

    public Builder isMvp(Boolean isMvp) {
      this.isMvp = isMvp;
      return this;
    }

    @Override
    public BattleUser build() {
      return new BattleUser(userId, nickname, isMvp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BattleUser extends ProtoAdapter<BattleUser> {
    ProtoAdapter_BattleUser() {
      super(FieldEncoding.LENGTH_DELIMITED, BattleUser.class);
    }

    @Override
    public int encodedSize(BattleUser value) {
      // Worked size: userId 300 takes 1 tag byte plus a 2-byte varint, nickname "ab" takes tag,
      // length and 2 bytes, and isMvp true takes 2 bytes, 9 in all plus unknown bytes. A value of
      // 0 or false still counts, since only null is skipped.
      return (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickname) : 0)
          + (value.isMvp != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isMvp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BattleUser value) throws IOException {
      if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickname);
      if (value.isMvp != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isMvp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BattleUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag that appears twice keeps its last
      // value because the builder setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.isMvp(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // The unknown value must still be read so the reader moves past it; it is stored with
            // its wire encoding so encode can write it back.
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
    public BattleUser redact(BattleUser value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
