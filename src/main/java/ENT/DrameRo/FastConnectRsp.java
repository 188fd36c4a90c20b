/*
 * Immutable protobuf message, built on the Wire runtime, holding a required int32 resultCode and
 * optional fields: reason, SdkInfo, user status, mute type, user type, micNo, timestamp and
 * uniqueId. Instances come from the nested Builder, whose build() rejects a missing resultCode.
 * They also come from the nested adapter, which reads tags 1 to 9 into a Builder and then calls
 * build(). Tags the adapter does not know, and enum numbers with no matching constant, are kept as
 * unknown fields, so re-encoding writes them back after the known fields.
 */
package ENT.DrameRo;

import ENT.Base.UserType;

import RM.Base.MuteType;
import RM.Base.SdkInfo;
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

public final class FastConnectRsp extends Message<FastConnectRsp, FastConnectRsp.Builder> {
  public static final String DEFAULT_REASON = "";

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final UserStatus DEFAULT_STATUS = UserStatus.USER_STATUS_OFFLINE;

  public static final MuteType DEFAULT_MUTETYPE = MuteType.MUTE_TYPE_UNMUTE;

  public static final UserType DEFAULT_USERTYPE = UserType.USER_TYPE_MICUSER;

  /**
   * Shares the Integer object of DEFAULT_RESULTCODE, so its value is 0. The builder and adapter
   * here never put any DEFAULT_ constant into a field, so an absent optional field stays null.
   */
  public static final Integer DEFAULT_MICNO = DEFAULT_RESULTCODE;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * Same 0L object as DEFAULT_TIMESTAMP.
   */
  public static final Long DEFAULT_UNIQUEID = DEFAULT_TIMESTAMP;

  private static final long serialVersionUID = 0L;

  /**
   * Every constructor passes this to the Message base, which uses it for encoding and for the
   * unknownFields bookkeeping.
   */
  public static final ProtoAdapter<FastConnectRsp> ADAPTER = new ProtoAdapter_FastConnectRsp();

  /**
   * Required: build() throws when this is null. equals, hashCode, toString, encodedSize and encode
   * all read it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 3,
      adapter = "RM.Base.SdkInfo#ADAPTER"
  )
  public final SdkInfo sdkInfo;

  /**
   * 用户状态
   */
  @WireField(
      tag = 4,
      adapter = "RM.Base.UserStatus#ADAPTER"
  )
  public final UserStatus status;

  /**
   * 静音状态
   */
  @WireField(
      tag = 5,
      adapter = "RM.Base.MuteType#ADAPTER"
  )
  public final MuteType muteType;

  /**
   * 用户类型
   */
  @WireField(
      tag = 6,
      adapter = "ENT.Base.UserType#ADAPTER"
  )
  public final UserType userType;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  /**
   * A uint64 is carried in a signed Long, so wire values above Long.MAX_VALUE appear negative in
   * Java while keeping the same bits.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Starts with no unknown fields. Only Builder.build() checks resultCode, so callers here must
   * pass a non-null value for equals and hashCode to work.
   */
  public FastConnectRsp(Integer resultCode, String reason, SdkInfo sdkInfo, UserStatus status,
      MuteType muteType, UserType userType, Integer micNo, Long timestamp, Long uniqueId) {
    this(resultCode, reason, sdkInfo, status, muteType, userType, micNo, timestamp, uniqueId, ByteString.EMPTY);
  }

  public FastConnectRsp(Integer resultCode, String reason, SdkInfo sdkInfo, UserStatus status,
      MuteType muteType, UserType userType, Integer micNo, Long timestamp, Long uniqueId,
      ByteString unknownFields) {
    // The Message base keeps the unknown bytes for unknownFields() and also holds the hashCode
    // cache field used below.
    super(ADAPTER, unknownFields);
    this.resultCode = resultCode;
    this.reason = reason;
    this.sdkInfo = sdkInfo;
    this.status = status;
    this.muteType = muteType;
    this.userType = userType;
    this.micNo = micNo;
    this.timestamp = timestamp;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so calling build() on an unchanged builder gives
    // an equal message.
    Builder builder = new Builder();
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.sdkInfo = sdkInfo;
    builder.status = status;
    builder.muteType = muteType;
    builder.userType = userType;
    builder.micNo = micNo;
    builder.timestamp = timestamp;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FastConnectRsp)) return false;
    FastConnectRsp o = (FastConnectRsp) other;
    // Unknown bytes count toward equality. Two messages with the same known fields but different
    // preserved unknown tags are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && Internal.equals(sdkInfo, o.sdkInfo)
        && Internal.equals(status, o.status)
        && Internal.equals(muteType, o.muteType)
        && Internal.equals(userType, o.userType)
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache in the Message base, where 0 means not yet computed. A result that
    // happens to be 0 is simply recomputed on each call, which is still correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field's hash, and a null optional adds
      // 0. Field order therefore changes the result.
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (sdkInfo != null ? sdkInfo.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
      result = result * 37 + (userType != null ? userType.hashCode() : 0);
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every part starts with ", ", and the first two characters are then replaced by the class
    // name and brace. For resultCode 0 and reason "x" only, the result is
    // FastConnectRsp{resultCode=0, reason=x}.
    StringBuilder builder = new StringBuilder();
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (sdkInfo != null) builder.append(", sdkInfo=").append(sdkInfo);
    if (status != null) builder.append(", status=").append(status);
    if (muteType != null) builder.append(", muteType=").append(muteType);
    if (userType != null) builder.append(", userType=").append(userType);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "FastConnectRsp{").append('}').toString();
  }

  /**
   * Mutable accumulator with public fields. The setters return this for chaining, and redact
   * writes the fields directly.
   */
  public static final class Builder extends Message.Builder<FastConnectRsp, Builder> {
    public Integer resultCode;

    public String reason;

    public SdkInfo sdkInfo;

    public UserStatus status;

    public MuteType muteType;

    public UserType userType;

    public Integer micNo;

    public Long timestamp;

    public Long uniqueId;

    public Builder() {
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder sdkInfo(SdkInfo sdkInfo) {
      this.sdkInfo = sdkInfo;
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
     * 静音状态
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

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public FastConnectRsp build() {
      // Only resultCode is checked. Decoding also finishes here, so bytes without tag 1 fail to
      // decode with the exception from Internal.missingRequiredFields.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new FastConnectRsp(resultCode, reason, sdkInfo, status, muteType, userType, micNo, timestamp, uniqueId, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because, inside another message, this one is written as a field with a
   * byte-length prefix.
   */
  private static final class ProtoAdapter_FastConnectRsp extends ProtoAdapter<FastConnectRsp> {
    ProtoAdapter_FastConnectRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, FastConnectRsp.class);
    }

    @Override
    public int encodedSize(FastConnectRsp value) {
      // This total must equal the bytes encode writes, because it becomes the length prefix when
      // the message is nested. Each optional field counts only when non-null, matching encode's
      // checks, while tag 1 is always counted.
      return INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.sdkInfo != null ? SdkInfo.ADAPTER.encodedSizeWithTag(3, value.sdkInfo) : 0)
          + (value.status != null ? UserStatus.ADAPTER.encodedSizeWithTag(4, value.status) : 0)
          + (value.muteType != null ? MuteType.ADAPTER.encodedSizeWithTag(5, value.muteType) : 0)
          + (value.userType != null ? UserType.ADAPTER.encodedSizeWithTag(6, value.userType) : 0)
          + (value.micNo != null ? INT32.encodedSizeWithTag(7, value.micNo) : 0)
          + (value.timestamp != null ? UINT64.encodedSizeWithTag(8, value.timestamp) : 0)
          + (value.uniqueId != null ? UINT64.encodedSizeWithTag(9, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FastConnectRsp value) throws IOException {
      // Known fields go out in tag order, followed by the preserved unknown bytes exactly as
      // stored.
      INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) STRING.encodeWithTag(writer, 2, value.reason);
      if (value.sdkInfo != null) SdkInfo.ADAPTER.encodeWithTag(writer, 3, value.sdkInfo);
      if (value.status != null) UserStatus.ADAPTER.encodeWithTag(writer, 4, value.status);
      if (value.muteType != null) MuteType.ADAPTER.encodeWithTag(writer, 5, value.muteType);
      if (value.userType != null) UserType.ADAPTER.encodeWithTag(writer, 6, value.userType);
      if (value.micNo != null) INT32.encodeWithTag(writer, 7, value.micNo);
      if (value.timestamp != null) UINT64.encodeWithTag(writer, 8, value.timestamp);
      if (value.uniqueId != null) UINT64.encodeWithTag(writer, 9, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FastConnectRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's byte range, and nextTag returns -1 at
      // its end, which stops the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.resultCode(INT32.decode(reader)); break;
          case 2: builder.reason(STRING.decode(reader)); break;
          case 3: builder.sdkInfo(SdkInfo.ADAPTER.decode(reader)); break;
          // A number with no UserStatus constant leaves status null and is saved as a varint
          // unknown field under tag 4, so re-encoding keeps it. Tags 5 and 6 handle their enums
          // the same way.
          case 4: {
            try {
              builder.status(UserStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              builder.muteType(MuteType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            try {
              builder.userType(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.micNo(INT32.decode(reader)); break;
          case 8: builder.timestamp(UINT64.decode(reader)); break;
          case 9: builder.uniqueId(UINT64.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and kept, so it
            // survives a decode-then-encode round trip.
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
    public FastConnectRsp redact(FastConnectRsp value) {
      // Works on a copy made by newBuilder, leaving value unchanged. Only the nested sdkInfo is
      // redacted, the other fields are copied as they are, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.sdkInfo != null) builder.sdkInfo = SdkInfo.ADAPTER.redact(builder.sdkInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
