/*
 * Holds an immutable protobuf request inviting a user to join, with two required fields, userType
 * (tag 1) and toUserId (tag 3), and two optional ones, uniqueId and toUserNickName. A Builder
 * gathers values and build() refuses to create a message unless both required fields are set; the
 * nested adapter decodes into the same Builder, so wire data missing either field fails to decode.
 * Unknown tags are kept as raw unknown fields and written back after the known ones on encode.
 */
package ENT.DrameRo;

import ENT.Base.UserType;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class InviteJoinReq extends Message<InviteJoinReq, InviteJoinReq.Builder> {
  public static final ProtoAdapter<InviteJoinReq> ADAPTER = new ProtoAdapter_InviteJoinReq();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants are not read by the shown methods; absent optional fields stay null.
   */
  public static final UserType DEFAULT_USERTYPE = UserType.USER_TYPE_MICUSER;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_TOUSERID = 0L;

  public static final String DEFAULT_TOUSERNICKNAME = "";

  /**
   * Required: build() rejects null, and equals, hashCode, toString, encodedSize and encode use it
   * with no null test, so a direct constructor caller must pass a non-null value.
   */
  @WireField(
      tag = 1,
      adapter = "ENT.Base.UserType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final UserType userType;

  /**
   * A signed Long carries this unsigned 64-bit value, so numbers above Long.MAX_VALUE read as
   * negative.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 必填，被邀请人的用户ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long toUserId;

  /**
   * 被邀请人昵称
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String toUserNickName;

  public InviteJoinReq(UserType userType, Long uniqueId, Long toUserId, String toUserNickName) {
    // Starts the message with no unknown fields.
    this(userType, uniqueId, toUserId, toUserNickName, ByteString.EMPTY);
  }

  public InviteJoinReq(UserType userType, Long uniqueId, Long toUserId, String toUserNickName,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userType = userType;
    this.uniqueId = uniqueId;
    this.toUserId = toUserId;
    this.toUserNickName = toUserNickName;
  }

  @Override
  public Builder newBuilder() {
    // Copies all four fields and the unknown bytes into a fresh Builder, so edits there leave this
    // message unchanged.
    Builder builder = new Builder();
    builder.userType = userType;
    builder.uniqueId = uniqueId;
    builder.toUserId = toUserId;
    builder.toUserNickName = toUserNickName;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviteJoinReq)) return false;
    InviteJoinReq o = (InviteJoinReq) other;
    // Required fields are compared with equals directly; optional ones go through Internal.equals,
    // which treats two nulls as equal. Differing unknown bytes make the messages unequal.
    return unknownFields().equals(o.unknownFields())
        && userType.equals(o.userType)
        && Internal.equals(uniqueId, o.uniqueId)
        && toUserId.equals(o.toUserId)
        && Internal.equals(toUserNickName, o.toUserNickName);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited field, and 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userType.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + toUserId.hashCode();
      result = result * 37 + (toUserNickName != null ? toUserNickName.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Always appended first, so the replace below can swap its leading ", " for "InviteJoinReq{";
    // for userType X and toUserId 7 alone the text is InviteJoinReq{userType=X, toUserId=7}.
    builder.append(", userType=").append(userType);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", toUserId=").append(toUserId);
    if (toUserNickName != null) builder.append(", toUserNickName=").append(toUserNickName);
    return builder.replace(0, 2, "InviteJoinReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteJoinReq, Builder> {
    public UserType userType;

    public Long uniqueId;

    public Long toUserId;

    public String toUserNickName;

    public Builder() {
    }

    public Builder userType(UserType userType) {
      this.userType = userType;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 必填，被邀请人的用户ID
     */
    public Builder toUserId(Long toUserId) {
      this.toUserId = toUserId;
      return this;
    }

    /**
     * 被邀请人昵称
     */
    public Builder toUserNickName(String toUserNickName) {
      this.toUserNickName = toUserNickName;
      return this;
    }

    @Override
    public InviteJoinReq build() {
      // Both required fields are checked together; the thrown exception names every one that is
      // null.
      if (userType == null
          || toUserId == null) {
        throw Internal.missingRequiredFields(userType, "userType",
            toUserId, "toUserId");
      }
      return new InviteJoinReq(userType, uniqueId, toUserId, toUserNickName, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteJoinReq extends ProtoAdapter<InviteJoinReq> {
    ProtoAdapter_InviteJoinReq() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteJoinReq.class);
    }

    @Override
    public int encodedSize(InviteJoinReq value) {
      // Required fields are sized unconditionally, optional ones add 0 when null; this must stay
      // in step with encode.
      return UserType.ADAPTER.encodedSizeWithTag(1, value.userType)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.toUserId)
          + (value.toUserNickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.toUserNickName) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteJoinReq value) throws IOException {
      // Writes tags in ascending order, then the unknown bytes unchanged.
      UserType.ADAPTER.encodeWithTag(writer, 1, value.userType);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.toUserId);
      if (value.toUserNickName != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.toUserNickName);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteJoinReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message in the stream; nextTag returns -1 once it
      // ends.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // If the number is not a known UserType, it is kept as an unknown varint and userType
            // stays null, so the build() at the end throws and the whole request fails to decode.
            try {
              builder.userType(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.toUserId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.toUserNickName(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read in its raw wire form and kept for re-encoding.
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
    public InviteJoinReq redact(InviteJoinReq value) {
      // There is no nested message to redact, so only the unknown fields are cleared; all four
      // declared fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
