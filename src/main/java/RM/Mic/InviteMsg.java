/*
 * Represents an immutable invitation with a required uint64 userId and optional nickName and msg
 * strings, read and written as protobuf through Wire. Decoding feeds each tag into a Builder and
 * ends with build, so input without tag 1 throws instead of returning a message. Bytes under tags
 * other than 1 to 3 are kept and re-emitted after the known fields; equals and hashCode include
 * them, toString does not.
 */
package RM.Mic;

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
 * Mic invitation sent to the invited user.
 */
public final class InviteMsg extends Message<InviteMsg, InviteMsg.Builder> {
  public static final ProtoAdapter<InviteMsg> ADAPTER = new ProtoAdapter_InviteMsg();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  /**
   * 邀请人id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 邀请人昵称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickName;

  /**
   * 提示文案
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  public InviteMsg(Long userId, String nickName, String msg) {
    this(userId, nickName, msg, ByteString.EMPTY);
  }

  /**
   * Accepts a null userId; the required check lives only in Builder.build.
   */
  public InviteMsg(Long userId, String nickName, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.nickName = nickName;
    this.msg = msg;
  }

  /**
   * Carries the unknown bytes across too, so rebuilding without edits keeps them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.nickName = nickName;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviteMsg)) return false;
    InviteMsg o = (InviteMsg) other;
    // Null-tolerant comparison through Internal.equals; the kept unknown bytes must match as well.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(userId, o.userId)
        && Internal.equals(nickName, o.nickName)
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    // Zero in the shared cache field means not computed yet, so the first call fills it and later
    // calls reuse it.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (userId != null) builder.append(", userId=").append(userId);
    if (nickName != null) builder.append(", nickName=").append(nickName);
    if (msg != null) builder.append(", msg=").append(msg);
    // Drops the leading comma and space of the first present field: userId 7 and msg hi give
    // InviteMsg{userId=7, msg=hi}.
    return builder.replace(0, 2, "InviteMsg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteMsg, Builder> {
    public Long userId;
    public String nickName;
    public String msg;

    public Builder() {
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder nickName(String nickName) {
      this.nickName = nickName;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public InviteMsg build() {
      // Reports userId by name through Internal.missingRequiredFields; decode reaches this too
      // when tag 1 is missing.
      if (userId == null) {
        throw Internal.missingRequiredFields(userId, "userId");
      }
      return new InviteMsg(userId, nickName, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteMsg extends ProtoAdapter<InviteMsg> {
    ProtoAdapter_InviteMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteMsg.class);
    }

    @Override
    public int encodedSize(InviteMsg value) {
      // Used as the length prefix when nested, so it must match encode: userId 1 with nickName ab
      // is 2 bytes plus tag, length and two characters, 6 in all.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
          + (value.nickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nickName) : 0)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteMsg value) throws IOException {
      // userId is written unguarded as it is required; optional strings are skipped when null,
      // then kept unknown bytes follow.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      if (value.nickName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nickName);
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops at -1, the end of this message; a later copy of a tag replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.nickName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Decodes with the raw adapter for the peeked encoding so the value can be stored and
            // written back unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public InviteMsg redact(InviteMsg value) {
      // With no redacted fields, only unknown bytes are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
