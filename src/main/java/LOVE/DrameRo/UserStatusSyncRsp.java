/*
 * Holds one immutable response with a user's status in a room: a result code, room and user IDs,
 * status and mute type, plus optional signalling data. It converts that response to and from
 * protobuf bytes with the Wire library. Messages are made through Builder, whose build() checks
 * the five required fields, and newBuilder copies a message back into a builder for edits. The
 * nested adapter sizes and writes fields by tags 1 to 11. Its decode reads tags into a Builder and
 * keeps unrecognized tags and enum numbers as unknown fields, so re-encoding carries them along.
 */
package LOVE.DrameRo;

import LOVE.Base.MuteType;
import LOVE.Base.UserStatus;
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

/**
 * Equality, hashing and encoding all include unknownFields, so two messages with the same known
 * fields but different retained unknown bytes are not equal.
 */
public final class UserStatusSyncRsp extends Message<UserStatusSyncRsp, UserStatusSyncRsp.Builder> {
  /**
   * This shared adapter is handed to Message by the constructor and is what callers use to encode
   * or decode; the field annotations name the same per-tag adapters it uses.
   */
  public static final ProtoAdapter<UserStatusSyncRsp> ADAPTER = new ProtoAdapter_UserStatusSyncRsp();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by build(): an unset optional field stays null and
   * is left out when encoded.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final Long DEFAULT_ROOMID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final UserStatus DEFAULT_STATUS = UserStatus.USER_STATUS_OFFLINE;

  public static final MuteType DEFAULT_MUTETYPE = MuteType.MUTE_TYPE_UNMUTE;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final String DEFAULT_REASON = "";

  public static final Integer DEFAULT_MICNO = 0;

  public static final String DEFAULT_CONTENT = "";

  /**
   * 参数信息，版本号等
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 结果码：错误码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 直播间房间ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long roomId;

  /**
   * 用户ID
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 当前的状态信息
   */
  @WireField(
      tag = 5,
      adapter = "LOVE.Base.UserStatus#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final UserStatus status;

  /**
   * 当前的禁麦信息
   */
  @WireField(
      tag = 6,
      adapter = "LOVE.Base.MuteType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MuteType muteType;

  /**
   * 时间戳，信令时间戳
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  /**
   * 信令的唯一ID
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * 原因，错误信息
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * 麦的ID
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  /**
   * 透传字段
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * Wraps the full constructor with no unknown bytes; it does not run the builder's required-field
   * check, and equals and hashCode call methods on resultCode, roomId, userId, status and muteType
   * directly, so these must be non-null.
   */
  public UserStatusSyncRsp(VersionInfo versionInfo, Integer resultCode, Long roomId, Long userId,
      UserStatus status, MuteType muteType, Long timeStamp, Long uniqueId, String reason,
      Integer micNo, String content) {
    this(versionInfo, resultCode, roomId, userId, status, muteType, timeStamp, uniqueId, reason, micNo, content, ByteString.EMPTY);
  }

  public UserStatusSyncRsp(VersionInfo versionInfo, Integer resultCode, Long roomId, Long userId,
      UserStatus status, MuteType muteType, Long timeStamp, Long uniqueId, String reason,
      Integer micNo, String content, ByteString unknownFields) {
    // Message keeps the adapter and the unknown bytes, which back unknownFields() and the encode
    // path.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.roomId = roomId;
    this.userId = userId;
    this.status = status;
    this.muteType = muteType;
    this.timeStamp = timeStamp;
    this.uniqueId = uniqueId;
    this.reason = reason;
    this.micNo = micNo;
    this.content = content;
  }

  /**
   * Copies every field and the retained unknown bytes into a fresh Builder, so a changed copy can
   * be built without touching this immutable instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.roomId = roomId;
    builder.userId = userId;
    builder.status = status;
    builder.muteType = muteType;
    builder.timeStamp = timeStamp;
    builder.uniqueId = uniqueId;
    builder.reason = reason;
    builder.micNo = micNo;
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserStatusSyncRsp)) return false;
    UserStatusSyncRsp o = (UserStatusSyncRsp) other;
    // The five required fields are compared with equals() directly because a built message has
    // them non-null; optional fields go through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && roomId.equals(o.roomId)
        && userId.equals(o.userId)
        && status.equals(o.status)
        && muteType.equals(o.muteType)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(reason, o.reason)
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
    // message whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
      // example, unknown hash 0, versionInfo null and resultCode 1 give 0*37+0=0, then 0*37+1=1
      // before roomId is folded in.
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + roomId.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + status.hashCode();
      result = result * 37 + muteType.hashCode();
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", ", and resultCode is always appended, so there is always a leading
    // separator for the replace below to remove.
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", roomId=").append(roomId);
    builder.append(", userId=").append(userId);
    builder.append(", status=").append(status);
    builder.append(", muteType=").append(muteType);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (reason != null) builder.append(", reason=").append(reason);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (content != null) builder.append(", content=").append(content);
    // Swaps the first two characters for the class prefix; for example ", resultCode=0, roomId=7"
    // becomes "UserStatusSyncRsp{resultCode=0, roomId=7}" once the closing brace is added.
    return builder.replace(0, 2, "UserStatusSyncRsp{").append('}').toString();
  }

  /**
   * Mutable collector whose setters return this for chaining and accept null; a null required
   * field makes build() throw.
   */
  public static final class Builder extends Message.Builder<UserStatusSyncRsp, Builder> {
    public VersionInfo versionInfo;

    public Integer resultCode;

    public Long roomId;

    public Long userId;

    public UserStatus status;

    public MuteType muteType;

    public Long timeStamp;

    public Long uniqueId;

    public String reason;

    public Integer micNo;

    public String content;

    public Builder() {
    }

    /**
     * 参数信息，版本号等
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 结果码：错误码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 直播间房间ID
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
     * 当前的状态信息
     */
    public Builder status(UserStatus status) {
      this.status = status;
      return this;
    }

    /**
     * 当前的禁麦信息
     */
    public Builder muteType(MuteType muteType) {
      this.muteType = muteType;
      return this;
    }

    /**
     * 时间戳，信令时间戳
     */
    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    /**
     * 信令的唯一ID
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 原因，错误信息
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 麦的ID
     */
    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    /**
     * 透传字段
     */
    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public UserStatusSyncRsp build() {
      // Only the five required fields are checked; optional fields may stay null.
      if (resultCode == null
          || roomId == null
          || userId == null
          || status == null
          || muteType == null) {
        // Wire's helper builds an exception that names each of these fields that is null, for
        // example only "status" when decode left it unset.
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            roomId, "roomId",
            userId, "userId",
            status, "status",
            muteType, "muteType");
      }
      // buildUnknownFields turns everything added through addUnknownField(s) into the bytes this
      // message keeps.
      return new UserStatusSyncRsp(versionInfo, resultCode, roomId, userId, status, muteType, timeStamp, uniqueId, reason, micNo, content, super.buildUnknownFields());
    }
  }

  /**
   * Declares the wire type used when this message is carried as a field inside another message.
   */
  private static final class ProtoAdapter_UserStatusSyncRsp extends ProtoAdapter<UserStatusSyncRsp> {
    ProtoAdapter_UserStatusSyncRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, UserStatusSyncRsp.class);
    }

    @Override
    public int encodedSize(UserStatusSyncRsp value) {
      // Sums each field's tagged size, where Wire gives 0 for a null value, so unset optional
      // fields add nothing; the retained unknown bytes are added as-is and must match what encode
      // writes.
      return VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.roomId)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.userId)
          + UserStatus.ADAPTER.encodedSizeWithTag(5, value.status)
          + MuteType.ADAPTER.encodedSizeWithTag(6, value.muteType)
          + ProtoAdapter.UINT64.encodedSizeWithTag(7, value.timeStamp)
          + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.uniqueId)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.reason)
          + ProtoAdapter.INT32.encodedSizeWithTag(10, value.micNo)
          + ProtoAdapter.STRING.encodedSizeWithTag(11, value.content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserStatusSyncRsp value) throws IOException {
      // Writes fields in tag order, skipping nulls, then appends the unknown bytes verbatim; the
      // total written must agree with encodedSize.
      VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.roomId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.userId);
      UserStatus.ADAPTER.encodeWithTag(writer, 5, value.status);
      MuteType.ADAPTER.encodeWithTag(writer, 6, value.muteType);
      ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.timeStamp);
      ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.uniqueId);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.reason);
      ProtoAdapter.INT32.encodeWithTag(writer, 10, value.micNo);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserStatusSyncRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 at their
      // end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // EnumConstantNotFoundException means the number has no matching constant; that number
            // is stored as a varint unknown field under the same tag, so it survives re-encoding
            // while the typed field stays null.
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A tag that appears more than once overwrites the earlier value, so the last one read
          // wins.
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.roomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: {
            try {
              // If status or muteType is an unknown number it stays null here, and build() below
              // throws for the missing required field.
              builder.status(UserStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            try {
              builder.muteType(MuteType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw with its own wire encoding and kept, so fields this class
            // does not know pass through unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs the required-field check, so a stream lacking tag 2, 3, 4, 5 or 6 fails here.
      return builder.build();
    }

    @Override
    public UserStatusSyncRsp redact(UserStatusSyncRsp value) {
      // Redaction only drops unknown fields; every known field, including reason and content, is
      // kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
