/*
 * Immutable protobuf message for one entry in a score list, holding a nullable user id and
 * invisibility flag. Builder assembles instances, and ProtoAdapter_UserScoreInfo writes them as
 * tags 1 and 2 and reads them back. Any other tag is kept as raw unknown bytes that newBuilder,
 * equals, hashCode and encode carry along.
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
 * One contributor in a PK score panel.
 */
public final class UserScoreInfo extends Message<UserScoreInfo, UserScoreInfo.Builder> {
  public static final ProtoAdapter<UserScoreInfo> ADAPTER = new ProtoAdapter_UserScoreInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Zero values for the two fields; decode leaves an absent field null instead of using them.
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
   * 是否隐身
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean invisible;

  public UserScoreInfo(Long userId, Boolean invisible) {
    this(userId, invisible, ByteString.EMPTY);
  }

  /**
   * Either field may be null; unknownFields keeps bytes of unrecognised tags read by decode.
   */
  public UserScoreInfo(Long userId, Boolean invisible, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.invisible = invisible;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.invisible = invisible;
    // Keeping the unknown bytes lets a modified copy still re-encode them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserScoreInfo)) return false;
    UserScoreInfo o = (UserScoreInfo) other;
    // Equality includes the raw unknown bytes, so matching id and flag alone are not enough.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId)
        && Internal.equals(invisible, o.invisible);
  }

  @Override
  public int hashCode() {
    // Cached in the base class once computed; 0 means not computed, so a genuine 0 hash is
    // recalculated each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (invisible != null ? invisible.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    if (invisible != null) builder.append(", invisible=").append(invisible);
    // userId 42 alone gives UserScoreInfo{userId=42}; with both fields null the result is
    // UserScoreInfo{}.
    return builder.replace(0, 2, "UserScoreInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserScoreInfo, Builder> {
    public Long userId;
    public Boolean invisible;

    public Builder() {
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder invisible(Boolean invisible) {
      this.invisible = invisible;
      return this;
    }

    @Override
    public UserScoreInfo build() {
      return new UserScoreInfo(userId, invisible, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserScoreInfo extends ProtoAdapter<UserScoreInfo> {
    ProtoAdapter_UserScoreInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserScoreInfo.class);
    }

    @Override
    public int encodedSize(UserScoreInfo value) {
      // userId 42 costs 1 tag byte plus 1 varint byte and invisible costs 2, so 4 bytes; a
      // negative userId Long costs 1 + 10 = 11.
      return (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0)
          + (value.invisible != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.invisible) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserScoreInfo value) throws IOException {
      if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (value.invisible != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.invisible);
      // Unknown bytes follow the known fields, so re-encoded tag order can differ from the
      // received order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserScoreInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag overwrites the earlier
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.invisible(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage, so the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserScoreInfo redact(UserScoreInfo value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; userId and invisible pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
