/*
 * An immutable protobuf request message carrying a version, a required room id and user id, and an
 * optional unique id. A Builder collects values and build() refuses to create a message without
 * both required ids; ADAPTER.decode fills that same Builder from bytes, so decoded input gets the
 * same check. encodedSize and encode share the field order and null checks, and both always
 * include the two required ids. Tags the decoder does not know are carried as unknown bytes and
 * written back out on encode.
 */
package LOVE.DrameRo;

import LOVE.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserStatusSyncReq extends Message<UserStatusSyncReq, UserStatusSyncReq.Builder> {
  /**
   * Single codec instance that every message passes to its superclass and that callers use to
   * serialize and parse.
   */
  public static final ProtoAdapter<UserStatusSyncReq> ADAPTER = new ProtoAdapter_UserStatusSyncReq();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Long DEFAULT_ROOMID = 0L;

  /**
   * The user id and unique id defaults reuse the room id's 0L; the decoder never substitutes them
   * for absent fields.
   */
  public static final Long DEFAULT_USERID = DEFAULT_ROOMID;

  public static final Long DEFAULT_UNIQUEID = DEFAULT_ROOMID;

  /**
   * 版本
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 房间号
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 用户ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 唯一ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public UserStatusSyncReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId) {
    this(versionInfo, roomId, userId, uniqueId, ByteString.EMPTY);
  }

  /**
   * Assigns fields with no null check on the required ids; only Builder.build() enforces them.
   */
  public UserStatusSyncReq(VersionInfo versionInfo, Long roomId, Long userId, Long uniqueId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.roomId = roomId;
    this.userId = userId;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    // Round-trips every field plus the unknown bytes, so editing one value and rebuilding keeps
    // the rest intact.
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.roomId = roomId;
    builder.userId = userId;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserStatusSyncReq)) return false;
    UserStatusSyncReq o = (UserStatusSyncReq) other;
    // The required ids are compared with a direct equals call, which relies on build() having
    // rejected nulls; the optional fields go through null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once and stored in the inherited cache field: the hash starts from the
    // unknown-bytes hash, then each field is folded in as result * 37 + fieldHash, with 0 used for
    // a null optional.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // roomId is always appended, so the leading ", " removed here is always present.
    return builder.replace(0, 2, "UserStatusSyncReq{").append('}').toString();
  }

  /**
   * Public mutable fields and chaining setters; the builder is not itself a message and can be
   * changed after build().
   */
  public static final class Builder extends Message.Builder<UserStatusSyncReq, Builder> {
    public VersionInfo versionInfo;

    public Long roomId;

    public Long userId;

    public Long uniqueId;

    public Builder() {
    }

    /**
     * 版本
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 房间号
     */
    public Builder roomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 用户ID
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 唯一ID
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public UserStatusSyncReq build() {
      // Either missing id throws, and both names are passed so the error can list every absent
      // field at once.
      if (roomId == null
          || userId == null) {
        throw Internal.missingRequiredFields(roomId, "roomId",
            userId, "userId");
      }
      return new UserStatusSyncReq(versionInfo, roomId, userId, uniqueId, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserStatusSyncReq extends ProtoAdapter<UserStatusSyncReq> {
    ProtoAdapter_UserStatusSyncReq() {
      super(FieldEncoding.LENGTH_DELIMITED, UserStatusSyncReq.class);
    }

    @Override
    public int encodedSize(UserStatusSyncReq value) {
      // The required ids are always counted. For example, roomId 300 takes a 1-byte tag plus a
      // 2-byte varint, so 3 bytes.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserStatusSyncReq value) throws IOException {
      if (value.versionInfo != null) {
        VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      }
      // Written without a null guard because the ids are required; the order of tags here matches
      // encodedSize.
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      if (value.uniqueId != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uniqueId);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserStatusSyncReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order; a tag seen twice keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Keeps an unrecognized version number as raw varint data instead of failing the
              // whole decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.roomId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 3: {
            builder.userId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 4: {
            builder.uniqueId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          default: {
            // Unknown tags are read according to their own wire type, so their bytes are consumed
            // correctly and preserved.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must come after the loop so the reader leaves this message's scope before build() runs its
      // required-id check.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserStatusSyncReq redact(UserStatusSyncReq value) {
      // Produces a copy without unknown fields; room, user and unique ids are all kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
