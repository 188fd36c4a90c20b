/*
 * Wraps a single user id in an immutable Wire message; ADAPTER writes it as an unsigned varint at
 * tag 1 and reads it back through a Builder, keeping any other tag as unknown bytes. A null id is
 * absent on the wire and in toString, while equals and hashCode also weigh the unknown bytes.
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
 * User who named (sponsors) the ENT room.
 */
public final class NamingUser extends Message<NamingUser, NamingUser.Builder> {
  public static final ProtoAdapter<NamingUser> ADAPTER = new ProtoAdapter_NamingUser();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied here; a decoded message without tag 1 keeps userId null.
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

  public NamingUser(Long userId) {
    this(userId, ByteString.EMPTY);
  }

  public NamingUser(Long userId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NamingUser)) return false;
    NamingUser o = (NamingUser) other;
    // Equal only when both the id and the carried unknown bytes match.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // Stored in the Message field after the first call; 0 stands for not yet computed.
      result = unknownFields().hashCode();
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    // With userId null nothing is appended and the result is NamingUser{}; otherwise it reads like
    // NamingUser{userId=42}.
    return builder.replace(0, 2, "NamingUser{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NamingUser, Builder> {
    public Long userId;

    public Builder() {
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    @Override
    public NamingUser build() {
      return new NamingUser(userId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NamingUser extends ProtoAdapter<NamingUser> {
    ProtoAdapter_NamingUser() {
      super(FieldEncoding.LENGTH_DELIMITED, NamingUser.class);
    }

    @Override
    public int encodedSize(NamingUser value) {
      // Id 42 sizes to 2 bytes, one tag byte and one varint byte; ids of 128 and up need more
      // varint bytes, and a negative Long needs 10.
      return (value.userId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NamingUser value) throws IOException {
      if (value.userId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NamingUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites, so the last id wins.
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read according to its wire encoding, so the reader moves on, and is
            // kept so encode can append it unchanged.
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
    public NamingUser redact(NamingUser value) {
      // Keeps the id and strips only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
