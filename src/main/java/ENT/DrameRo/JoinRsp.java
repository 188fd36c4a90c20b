/*
 * Models a join response as an immutable protobuf message carrying a required result code plus an
 * optional reason, SDK info, user status, mute state, user type, mic number, timestamp and unique
 * id. Messages are made through the Builder, either directly or by ADAPTER.decode, which reads
 * tags into a Builder and calls build(). newBuilder() copies a message back into a Builder for
 * edits. ADAPTER also encodes, sizes and redacts messages, and keeps unrecognised tags or enum
 * numbers as unknown-field bytes so that re-encoding preserves them.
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

public final class JoinRsp extends Message<JoinRsp, JoinRsp.Builder> {
  public static final ProtoAdapter<JoinRsp> ADAPTER = new ProtoAdapter_JoinRsp();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never assigned by the constructors, the Builder or the decoder, so
   * a field missing from the wire stays null and callers wanting the proto default must substitute
   * these values themselves.
   */
  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final UserStatus DEFAULT_STATUS = UserStatus.USER_STATUS_OFFLINE;

  public static final MuteType DEFAULT_MUTETYPE = MuteType.MUTE_TYPE_UNMUTE;

  public static final UserType DEFAULT_USERTYPE = UserType.USER_TYPE_MICUSER;

  public static final String DEFAULT_REASON = "";

  public static final Integer DEFAULT_MICNO = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * 结果码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  /**
   * 描述信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * sdk信息
   */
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
   * 麦位的静音状态
   */
  @WireField(
      tag = 5,
      adapter = "RM.Base.MuteType#ADAPTER"
  )
  public final MuteType muteType;

  /**
   * 观众或者连麦者
   */
  @WireField(
      tag = 6,
      adapter = "ENT.Base.UserType#ADAPTER"
  )
  public final UserType userType;

  /**
   * 麦位号
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micNo;

  /**
   * 时间戳
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timestamp;

  /**
   * 唯一标识
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Convenience constructor for messages with no unknown fields, delegating with ByteString.EMPTY.
   */
  public JoinRsp(Integer resultCode, String reason, SdkInfo sdkInfo, UserStatus status,
      MuteType muteType, UserType userType, Integer micNo, Long timestamp, Long uniqueId) {
    this(resultCode, reason, sdkInfo, status, muteType, userType, micNo, timestamp, uniqueId, ByteString.EMPTY);
  }

  public JoinRsp(Integer resultCode, String reason, SdkInfo sdkInfo, UserStatus status,
      MuteType muteType, UserType userType, Integer micNo, Long timestamp, Long uniqueId,
      ByteString unknownFields) {
    // Stores the codec and the raw unknown-field bytes returned later by unknownFields();
    // resultCode is not checked here, and only Builder.build() enforces that it is non-null.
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
    // Unknown fields are copied too, so calling build() on an unmodified builder yields a message
    // equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinRsp)) return false;
    JoinRsp o = (JoinRsp) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different preserved bytes are unequal. resultCode is compared with a direct equals call on
    // the non-null value build() guarantees, while every optional field goes through the
    // null-tolerant Internal.equals.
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
    // hashCode is a cache field inherited from Message where 0 means not yet computed, so a
    // message whose real hash is 0 is recomputed on each call; caching holds because every field
    // is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // counting as 0.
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
    StringBuilder builder = new StringBuilder();
    // Every field is prefixed with ", " and the final replace swaps the first two characters for
    // the class name, so with resultCode=0 and reason="ok" the text ", resultCode=0, reason=ok"
    // becomes "JoinRsp{resultCode=0, reason=ok}".
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (sdkInfo != null) builder.append(", sdkInfo=").append(sdkInfo);
    if (status != null) builder.append(", status=").append(status);
    if (muteType != null) builder.append(", muteType=").append(muteType);
    if (userType != null) builder.append(", userType=").append(userType);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "JoinRsp{").append('}').toString();
  }

  /**
   * Mutable accumulator whose public fields may be set directly or through the chaining setters;
   * any field may be left null.
   */
  public static final class Builder extends Message.Builder<JoinRsp, Builder> {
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

    /**
     * 结果码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 描述信息
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * sdk信息
     */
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
     * 麦位的静音状态
     */
    public Builder muteType(MuteType muteType) {
      this.muteType = muteType;
      return this;
    }

    /**
     * 观众或者连麦者
     */
    public Builder userType(UserType userType) {
      this.userType = userType;
      return this;
    }

    /**
     * 麦位号
     */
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

    /**
     * 唯一标识
     */
    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public JoinRsp build() {
      // resultCode (tag 1) is the only required field, and build() throws the exception produced
      // by missingRequiredFields when it is absent, so a decoded payload lacking tag 1 fails here.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      // buildUnknownFields() turns the fields collected through addUnknownField(s) into the byte
      // string the message keeps.
      return new JoinRsp(resultCode, reason, sdkInfo, status, muteType, userType, micNo, timestamp, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JoinRsp extends ProtoAdapter<JoinRsp> {
    ProtoAdapter_JoinRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinRsp.class);
    }

    @Override
    public int encodedSize(JoinRsp value) {
      // Must mirror encode exactly: tag 1 is always counted, each optional field is counted only
      // when non-null, and the raw unknown-field bytes are added.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.sdkInfo != null ? SdkInfo.ADAPTER.encodedSizeWithTag(3, value.sdkInfo) : 0)
          + (value.status != null ? UserStatus.ADAPTER.encodedSizeWithTag(4, value.status) : 0)
          + (value.muteType != null ? MuteType.ADAPTER.encodedSizeWithTag(5, value.muteType) : 0)
          + (value.userType != null ? UserType.ADAPTER.encodedSizeWithTag(6, value.userType) : 0)
          + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.micNo) : 0)
          + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.timestamp) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinRsp value) throws IOException {
      // Fields are written in tag order and the preserved unknown bytes are then appended
      // verbatim. UINT64 values are held in a signed Long, so numbers above Long.MAX_VALUE appear
      // negative in Java but are encoded as the original unsigned value.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.sdkInfo != null) SdkInfo.ADAPTER.encodeWithTag(writer, 3, value.sdkInfo);
      if (value.status != null) UserStatus.ADAPTER.encodeWithTag(writer, 4, value.status);
      if (value.muteType != null) MuteType.ADAPTER.encodeWithTag(writer, 5, value.muteType);
      if (value.userType != null) UserType.ADAPTER.encodeWithTag(writer, 6, value.userType);
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.micNo);
      if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.timestamp);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs to close this message's bounds, and
      // nextTag returns -1 once the message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag calls the setter again, so the last occurrence wins.
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.sdkInfo(SdkInfo.ADAPTER.decode(reader)); break;
          case 4: {
            // An enum number this code does not recognise is stored as an unknown varint field
            // under the same tag instead of failing the decode, so it survives re-encoding while
            // status keeps its previous value; tags 5 and 6 are handled the same way.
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
          case 7: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read raw with the encoding found on the wire and stored, so it is
            // written back unchanged.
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
    public JoinRsp redact(JoinRsp value) {
      // Redaction recursively redacts the nested SdkInfo and drops all unknown fields, while the
      // other fields are copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.sdkInfo != null) builder.sdkInfo = SdkInfo.ADAPTER.redact(builder.sdkInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
