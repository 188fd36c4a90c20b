/*
 * Holds an immutable protobuf response to a connect invitation: one required int32 result code and
 * eight optional fields, each of which stays null when absent. Callers fill a Builder and call
 * build(), which rejects a missing resultCode; the nested adapter also decodes into a Builder, so
 * decoded messages pass the same check. Tags the adapter does not recognise are kept as unknown
 * fields and written back after the known fields on encode, so they survive a decode and
 * re-encode. The shown methods leave absent fields null and never substitute the DEFAULT_
 * constants.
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

public final class InviteConnectRsp extends Message<InviteConnectRsp, InviteConnectRsp.Builder> {
  /**
   * Shared codec used by Message for encoding and by callers for decoding; it must be created
   * before any instance, because the constructor passes it to super.
   */
  public static final ProtoAdapter<InviteConnectRsp> ADAPTER = new ProtoAdapter_InviteConnectRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final UserStatus DEFAULT_STATUS = UserStatus.USER_STATUS_OFFLINE;

  public static final MuteType DEFAULT_MUTETYPE = MuteType.MUTE_TYPE_UNMUTE;

  public static final UserType DEFAULT_USERTYPE = UserType.USER_TYPE_MICUSER;

  public static final Integer DEFAULT_MICNO = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * The Builder rejects a null value here, but the public constructors do not check it, so direct
   * callers must pass a non-null value: equals, hashCode, toString and both encode methods
   * dereference or write it without a null test.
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

  @WireField(
      tag = 4,
      adapter = "RM.Base.UserStatus#ADAPTER"
  )
  public final UserStatus status;

  @WireField(
      tag = 5,
      adapter = "RM.Base.MuteType#ADAPTER"
  )
  public final MuteType muteType;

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
   * UINT64 values are carried in a signed Long, so a wire value above Long.MAX_VALUE reads back as
   * negative; for example 2^64-1 becomes -1.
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

  public InviteConnectRsp(Integer resultCode, String reason, SdkInfo sdkInfo, UserStatus status,
      MuteType muteType, UserType userType, Integer micNo, Long timestamp, Long uniqueId) {
    // Convenience form that starts with no unknown fields.
    this(resultCode, reason, sdkInfo, status, muteType, userType, micNo, timestamp, uniqueId, ByteString.EMPTY);
  }

  public InviteConnectRsp(Integer resultCode, String reason, SdkInfo sdkInfo, UserStatus status,
      MuteType muteType, UserType userType, Integer micNo, Long timestamp, Long uniqueId,
      ByteString unknownFields) {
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
    // Copies every field and the unknown bytes into a fresh Builder, so editing the Builder never
    // changes this message; the nested sdkInfo is assigned by reference, not copied.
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
    if (!(other instanceof InviteConnectRsp)) return false;
    InviteConnectRsp o = (InviteConnectRsp) other;
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // unknown bytes are unequal; Internal.equals treats two nulls as equal.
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
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a message
    // whose hash really is 0 is recomputed on each call, which gives the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in with multiplier 37 in tag order, and a null field adds 0.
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
    // Each entry starts with ", ", and the replace below swaps the first two characters for the
    // class prefix; this works because resultCode is always appended first. For resultCode 0 and
    // reason "x" the result is InviteConnectRsp{resultCode=0, reason=x}.
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    if (sdkInfo != null) builder.append(", sdkInfo=").append(sdkInfo);
    if (status != null) builder.append(", status=").append(status);
    if (muteType != null) builder.append(", muteType=").append(muteType);
    if (userType != null) builder.append(", userType=").append(userType);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "InviteConnectRsp{").append('}').toString();
  }

  /**
   * Mutable collector with public fields and chaining setters; nothing is validated until build().
   */
  public static final class Builder extends Message.Builder<InviteConnectRsp, Builder> {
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

    public Builder status(UserStatus status) {
      this.status = status;
      return this;
    }

    public Builder muteType(MuteType muteType) {
      this.muteType = muteType;
      return this;
    }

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
    public InviteConnectRsp build() {
      // A response without resultCode cannot be built; this also makes decode fail when tag 1
      // never arrived.
      if (resultCode == null) {
        // missingRequiredFields only creates the exception that names the missing field; this line
        // throws it.
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new InviteConnectRsp(resultCode, reason, sdkInfo, status, muteType, userType, micNo, timestamp, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InviteConnectRsp extends ProtoAdapter<InviteConnectRsp> {
    ProtoAdapter_InviteConnectRsp() {
      // LENGTH_DELIMITED means that when this message is nested in another it is written with a
      // length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, InviteConnectRsp.class);
    }

    @Override
    public int encodedSize(InviteConnectRsp value) {
      // Must give exactly the byte count that encode writes; each optional field adds 0 when null,
      // so a new field has to be added here and in encode alike.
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
    public void encode(ProtoWriter writer, InviteConnectRsp value) throws IOException {
      // Writes known fields in ascending tag order; unknown bytes go last, unchanged.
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
    public InviteConnectRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so the reader knows where
      // this message ends; nextTag returns -1 at that end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice goes through the setter again, so the last value wins.
          case 1: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.sdkInfo(SdkInfo.ADAPTER.decode(reader)); break;
          case 4: {
            // An enum number that UserStatus does not define throws EnumConstantNotFoundException;
            // the raw number is kept as an unknown varint with the same tag, so status stays null
            // but the value is written back on re-encode.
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
            // Unrecognised tags are read in their raw wire form and stored, so later encodes
            // reproduce them.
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
    public InviteConnectRsp redact(InviteConnectRsp value) {
      // Keeps every scalar and enum field, redacts the nested SdkInfo through its own adapter and
      // drops unknown fields; build() still requires resultCode, which a valid message already
      // has.
      Builder builder = value.newBuilder();
      if (builder.sdkInfo != null) builder.sdkInfo = SdkInfo.ADAPTER.redact(builder.sdkInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
