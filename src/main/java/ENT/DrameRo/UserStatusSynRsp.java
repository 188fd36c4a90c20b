/*
 * Holds an immutable response message that carries a required result code plus an optional reason,
 * user status, mute type, user type, mic number, timestamp, unique id and tips, and converts it to
 * and from the protobuf wire format. Instances come from the Builder, whose build() rejects a
 * missing result code, or from the constructors. newBuilder() copies an instance back into a
 * Builder for edits. The nested adapter, exposed as ADAPTER, sizes, writes and reads the fields by
 * tags 1 to 9. It keeps any tag or enum number it does not recognise as an unknown field, so that
 * data is written back out unchanged.
 */
package ENT.DrameRo;

import ENT.Base.UserType;

import RM.Base.MuteType;
import RM.Base.UserStatus;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserStatusSynRsp extends Message<UserStatusSynRsp, UserStatusSynRsp.Builder> {
  /**
   * Shared codec for this message, also handed to the superclass by the constructor. encodedSize,
   * encode and decode all rely on the same tag numbers, so a tag changed in one of them must be
   * changed in all three.
   */
  public static final ProtoAdapter<UserStatusSynRsp> ADAPTER = new ProtoAdapter_UserStatusSynRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Protobuf defaults for the fields. Nothing in this class puts them in place of null fields, so
   * a caller reading an unset field gets null and must apply these values itself.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final UserStatus DEFAULT_STATUS = UserStatus.USER_STATUS_OFFLINE;

  public static final MuteType DEFAULT_MUTETYPE = MuteType.MUTE_TYPE_UNMUTE;

  public static final UserType DEFAULT_USERTYPE = UserType.USER_TYPE_MICUSER;

  public static final Integer DEFAULT_MICNO = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final String DEFAULT_TIPS = "";

  /**
   * 返回码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 结果原因
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * 用户状态
   */
  @WireField(
      tag = 3,
      adapter = "RM.Base.UserStatus#ADAPTER"
  )
  public final UserStatus status;

  /**
   * 禁言状态
   */
  @WireField(
      tag = 4,
      adapter = "RM.Base.MuteType#ADAPTER"
  )
  public final MuteType muteType;

  /**
   * 用户类型
   */
  @WireField(
      tag = 5,
      adapter = "ENT.Base.UserType#ADAPTER"
  )
  public final UserType userType;

  /**
   * Optional signed 32-bit number. It is encoded as INT32, so a negative value takes ten bytes on
   * the wire, and null means the field was absent.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  /**
   * 时间戳
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  /**
   * Read and written as UINT64 but held in a signed Long, so values above Long.MAX_VALUE appear
   * negative in Java. Null means absent.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Optional free text under tag 9. When null it is skipped by encode, and equals treats two nulls
   * as equal.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tips;

  /**
   * Convenience constructor for messages with no unknown fields. Unlike Builder.build(), it does
   * not check that resultCode is set.
   */
  public UserStatusSynRsp(Integer resultCode, String reason, UserStatus status, MuteType muteType,
      UserType userType, Integer micNo, Long timestamp, Long uniqueId, String tips) {
    this(resultCode, reason, status, muteType, userType, micNo, timestamp, uniqueId, tips, ByteString.EMPTY);
  }

  /**
   * Full constructor used by the Builder and, through it, by the decoder. unknownFields holds the
   * raw encoded bytes of unrecognised tags, which encode writes back after the known fields.
   */
  public UserStatusSynRsp(Integer resultCode, String reason, UserStatus status, MuteType muteType,
      UserType userType, Integer micNo, Long timestamp, Long uniqueId, String tips,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.status = status;
    this.muteType = muteType;
    this.userType = userType;
    this.micNo = micNo;
    this.timestamp = timestamp;
    this.uniqueId = uniqueId;
    this.tips = tips;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.status = status;
    builder.muteType = muteType;
    builder.userType = userType;
    builder.micNo = micNo;
    builder.timestamp = timestamp;
    builder.uniqueId = uniqueId;
    builder.tips = tips;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserStatusSynRsp)) return false;
    UserStatusSynRsp o = (UserStatusSynRsp) other;
    // Compares unknown fields first, then each field in tag order. resultCode is compared with
    // equals directly, so it is expected to be non-null. The optional fields go through
    // Internal.equals, so two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(status, o.status)
        && Internal.equals(muteType, o.muteType)
        && Internal.equals(userType, o.userType)
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(tips, o.tips);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really comes out 0 is recomputed on every call. Each step multiplies by
    // 37 and adds the next field's hash, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
      result = result * 37 + (userType != null ? userType.hashCode() : 0);
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (tips != null ? tips.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (status != null) builder.append(", status=").append(status);
    if (muteType != null) builder.append(", muteType=").append(muteType);
    if (userType != null) builder.append(", userType=").append(userType);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (tips != null) builder.append(", tips=").append(tips);
    // Every appended part begins with ", ", so replace(0, 2, ...) swaps the first separator for
    // the class name. With resultCode 0 and nothing else set, ", resultCode=0" becomes
    // UserStatusSynRsp{resultCode=0}.
    return builder.replace(0, 2, "UserStatusSynRsp{").append('}').toString();
  }

  /**
   * Mutable holder whose fields all start null. Each setter returns the builder for chaining, and
   * build() turns it into an immutable message.
   */
  public static final class Builder extends Message.Builder<UserStatusSynRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public UserStatus status;

    public MuteType muteType;

    public UserType userType;

    public Integer micNo;

    public Long timestamp;

    public Long uniqueId;

    public String tips;

    public Builder() {
    }

    /**
     * 返回码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 结果原因
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 用户状态
     */
    public Builder status(UserStatus status) {
      this.status = status;
      return this;
    }

    /**
     * 禁言状态
     */
    public Builder muteType(MuteType muteType) {
      this.muteType = muteType;
      return this;
    }

    /**
     * 用户类型
     */
    public Builder userType(UserType userType) {
      this.userType = userType;
      return this;
    }

    public Builder micNo(Integer micNo) {
      this.micNo = micNo;
      return this;
    }

    /**
     * 时间戳
     */
    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder tips(String tips) {
      this.tips = tips;
      return this;
    }

    @Override
    public UserStatusSynRsp build() {
      // resultCode is the only required field, so building without it fails with the exception
      // from Internal.missingRequiredFields. All other fields may stay null.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      // buildUnknownFields gathers whatever was added through addUnknownFields or addUnknownField,
      // including the unknown tags and enum numbers that decode preserves.
      return new UserStatusSynRsp(resultCode, reason, status, muteType, userType, micNo, timestamp, uniqueId, tips, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserStatusSynRsp extends ProtoAdapter<UserStatusSynRsp> {
    ProtoAdapter_UserStatusSynRsp() {
      // LENGTH_DELIMITED means that, when nested inside another message, this one is written as a
      // length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, UserStatusSynRsp.class);
    }

    @Override
    public int encodedSize(UserStatusSynRsp value) {
      // Must equal exactly the byte count that encode writes. Tag 1 always counts, each optional
      // field counts only when non-null, and the raw unknown bytes are added last, matching
      // encode.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.status != null ? UserStatus.ADAPTER.encodedSizeWithTag(3, value.status) : 0)
          + (value.muteType != null ? MuteType.ADAPTER.encodedSizeWithTag(4, value.muteType) : 0)
          + (value.userType != null ? UserType.ADAPTER.encodedSizeWithTag(5, value.userType) : 0)
          + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.micNo) : 0)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.timestamp) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.uniqueId) : 0)
          + (value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.tips) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserStatusSynRsp value) throws IOException {
      // Written unconditionally because it is the required field. The remaining fields are skipped
      // when null, so null and absent look the same on the wire.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.status != null) UserStatus.ADAPTER.encodeWithTag(writer, 3, value.status);
      if (value.muteType != null) MuteType.ADAPTER.encodeWithTag(writer, 4, value.muteType);
      if (value.userType != null) UserType.ADAPTER.encodeWithTag(writer, 5, value.userType);
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.micNo);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.timestamp);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.uniqueId);
      if (value.tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.tips);
      // Appends the preserved unknown-field bytes after the known fields, so a message that is
      // decoded and re-encoded keeps data this class does not understand.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserStatusSynRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage marks the bounds of this message, and nextTag returns -1 once its end is
      // reached. endMessage with the same token must follow the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.status(UserStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as a VARINT unknown field under
              // the same tag instead of being dropped. The field stays null here, but encode
              // writes the number back out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.muteType(MuteType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              builder.userType(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.tips(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept as an
            // unknown field, so unrecognised fields survive a decode and re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Goes through build(), so input lacking tag 1 fails with the missing-required-field
      // exception. If a tag appears twice, the last value read wins because each setter overwrites
      // the one before.
      return builder.build();
    }

    @Override
    public UserStatusSynRsp redact(UserStatusSynRsp value) {
      // No field is marked for redaction, so only the unknown fields are dropped. Every known
      // field, including resultCode, is kept, so build() succeeds for any message that already has
      // a resultCode.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
