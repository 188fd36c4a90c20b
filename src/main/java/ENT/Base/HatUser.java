/*
 * Carries a user id and hat level as an immutable Wire message that ADAPTER turns into protobuf
 * bytes and back. The id is an unsigned 64-bit varint at tag 1 and the level a 32-bit varint at
 * tag 2; either may be null, which leaves it out of the size, the bytes and toString. Unknown tags
 * read by decode travel with the message until redact removes them.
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
 * User wearing a hat in the ENT room.
 */
public final class HatUser extends Message<HatUser, HatUser.Builder> {
  public static final ProtoAdapter<HatUser> ADAPTER = new ProtoAdapter_HatUser();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults only; a HatUser decoded without a level has hatLevel null, not 0.
   */
  public static final Long DEFAULT_USERID = 0L;
  public static final Integer DEFAULT_HATLEVEL = 0;

  /**
   * 用户id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long userId;

  /**
   * 帽子等级
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer hatLevel;

  public HatUser(Long userId, Integer hatLevel) {
    this(userId, hatLevel, ByteString.EMPTY);
  }

  public HatUser(Long userId, Integer hatLevel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.hatLevel = hatLevel;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.hatLevel = hatLevel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HatUser)) return false;
    HatUser o = (HatUser) other;
    // Two hats with the same id and level but different carried unknown bytes compare unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId)
        && Internal.equals(hatLevel, o.hatLevel);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // Cached in the Message field; 0 marks it not computed, so a hash that comes out 0 is
      // computed again each call.
      result = unknownFields().hashCode();
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (hatLevel != null ? hatLevel.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    if (hatLevel != null) builder.append(", hatLevel=").append(hatLevel);
    // userId 5 with hatLevel 2 builds ", userId=5, hatLevel=2", whose first two characters become
    // HatUser{, giving HatUser{userId=5, hatLevel=2}.
    return builder.replace(0, 2, "HatUser{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HatUser, Builder> {
    public Long userId;
    public Integer hatLevel;

    public Builder() {
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder hatLevel(Integer hatLevel) {
      this.hatLevel = hatLevel;
      return this;
    }

    @Override
    public HatUser build() {
      return new HatUser(userId, hatLevel, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HatUser extends ProtoAdapter<HatUser> {
    ProtoAdapter_HatUser() {
      super(FieldEncoding.LENGTH_DELIMITED, HatUser.class);
    }

    @Override
    public int encodedSize(HatUser value) {
      // UINT64 reads the Long as unsigned, so a negative id takes 10 bytes; INT32 sign-extends a
      // negative level to 10 bytes too. Id 1 with level 3 sizes to 2 + 2 = 4 bytes plus unknown
      // bytes.
      return (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0)
          + (value.hatLevel != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.hatLevel) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HatUser value) throws IOException {
      if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (value.hatLevel != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.hatLevel);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HatUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag gives -1 at the end of this message; repeated tags overwrite, so the
      // last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.hatLevel(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // The value is read with the raw adapter for its wire encoding so the stream stays
            // aligned, then kept for re-encoding.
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
    public HatUser redact(HatUser value) {
      // Copies id and level unchanged and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
