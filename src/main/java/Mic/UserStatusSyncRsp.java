/*
 * Holds one user status sync response as an immutable Wire protobuf message and converts it to and
 * from protobuf bytes. Values are gathered in the nested Builder, whose build() rejects a message
 * missing resultCode, muteType, userStatus or userType. The nested adapter decodes by filling a
 * Builder tag by tag, and encodes by writing each non-null field under its tag number followed by
 * any unknown fields kept from decoding. newBuilder copies a message back into a Builder, and
 * redact uses that copy to redact the nested sdkInfo and agoraSdkInfo messages and drop unknown
 * fields.
 */
package Mic;

import Mic.Model.AgoraSdkInfo;
import Mic.Model.SdkInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserStatusSyncRsp extends Message<UserStatusSyncRsp, UserStatusSyncRsp.Builder> {
  /**
   * Shared adapter handed to Message in the constructor, so sizing, encoding, decoding and
   * redacting any instance all go through ProtoAdapter_UserStatusSyncRsp.
   */
  public static final ProtoAdapter<UserStatusSyncRsp> ADAPTER = new ProtoAdapter_UserStatusSyncRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies these DEFAULT_ values: a field left unset in the Builder stays
   * null, so readers must handle null for the optional fields.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Integer DEFAULT_MUTETYPE = 0;

  public static final Integer DEFAULT_USERSTATUS = 0;

  public static final Integer DEFAULT_USERTYPE = 0;

  public static final Integer DEFAULT_MICTYPE = 0;

  public static final Integer DEFAULT_MICNO = 0;

  public static final String DEFAULT_EXTEND = "";

  /**
   * Encoded as an unsigned 64-bit varint but held in a signed Long, so a value above
   * Long.MAX_VALUE shows up as negative here; when null it is omitted from the encoding.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
  )
  public final Long uniqueId;

  /**
   * 错误码
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final Integer resultCode;

  /**
   * 错误描述
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String reason;

  /**
   * Required: build() throws when it is unset, and encode and encodedSize include it without a
   * null check.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 4
  )
  public final Integer muteType;

  /**
   *用户状态
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 5
  )
  public final Integer userStatus;

  /**
   * Required like muteType, so equals and hashCode call its methods directly.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 6
  )
  public final Integer userType;

  /**
   * Optional: when null it is skipped by encode, encodedSize, toString and the hash.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 7
  )
  public final Integer micType;

  /**
   * 麦位号
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 8
  )
  public final Integer micNo;

  /**
   * sdk信息
   */
  @WireField(
      adapter = "Mic.Model.SdkInfo#ADAPTER",
      tag = 9
  )
  public final SdkInfo sdkInfo;

  /**
   * Optional string; when null it is left out of the encoding, toString and the hash.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 10
  )
  public final String extend;

  /**
   * Agora sdk信息
   */
  @WireField(
      adapter = "Mic.Model.AgoraSdkInfo#ADAPTER",
      tag = 11
  )
  public final AgoraSdkInfo agoraSdkInfo;

  /**
   * Convenience constructor for messages with no unknown fields; unlike Builder.build(), it does
   * not check that required fields are set.
   */
  public UserStatusSyncRsp(Long uniqueId, Integer resultCode, String reason, Integer muteType,
      Integer userStatus, Integer userType, Integer micType, Integer micNo, SdkInfo sdkInfo,
      String extend, AgoraSdkInfo agoraSdkInfo) {
    this(uniqueId, resultCode, reason, muteType, userStatus, userType, micType, micNo, sdkInfo, extend, agoraSdkInfo, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not recognize, so they survive a
   * decode followed by a re-encode.
   */
  public UserStatusSyncRsp(Long uniqueId, Integer resultCode, String reason, Integer muteType,
      Integer userStatus, Integer userType, Integer micType, Integer micNo, SdkInfo sdkInfo,
      String extend, AgoraSdkInfo agoraSdkInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
    this.muteType = muteType;
    this.userStatus = userStatus;
    this.userType = userType;
    this.micType = micType;
    this.micNo = micNo;
    this.sdkInfo = sdkInfo;
    this.extend = extend;
    this.agoraSdkInfo = agoraSdkInfo;
  }

  /**
   * Copies every field plus the retained unknown fields into a fresh Builder, so later changes to
   * the builder leave this message untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.muteType = muteType;
    builder.userStatus = userStatus;
    builder.userType = userType;
    builder.micType = micType;
    builder.micNo = micNo;
    builder.sdkInfo = sdkInfo;
    builder.extend = extend;
    builder.agoraSdkInfo = agoraSdkInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserStatusSyncRsp)) return false;
    UserStatusSyncRsp o = (UserStatusSyncRsp) other;
    // Required fields are compared with equals directly because build() guarantees they are
    // non-null; optional ones use Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && muteType.equals(o.muteType)
        && userStatus.equals(o.userStatus)
        && userType.equals(o.userType)
        && Internal.equals(micType, o.micType)
        && Internal.equals(micNo, o.micNo)
        && Internal.equals(sdkInfo, o.sdkInfo)
        && Internal.equals(extend, o.extend)
        && Internal.equals(agoraSdkInfo, o.agoraSdkInfo);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a hash
    // that truly works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Starts from the unknown-field bytes, then folds in each field as result * 37 + fieldHash,
      // with a null optional field adding 0.
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + muteType.hashCode();
      result = result * 37 + userStatus.hashCode();
      result = result * 37 + userType.hashCode();
      result = result * 37 + (micType != null ? micType.hashCode() : 0);
      result = result * 37 + (micNo != null ? micNo.hashCode() : 0);
      result = result * 37 + (sdkInfo != null ? sdkInfo.hashCode() : 0);
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
      result = result * 37 + (agoraSdkInfo != null ? agoraSdkInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", resultCode=").append(resultCode);
    if (reason != null) builder.append(", reason=").append(reason);
    builder.append(", muteType=").append(muteType);
    builder.append(", userStatus=").append(userStatus);
    builder.append(", userType=").append(userType);
    if (micType != null) builder.append(", micType=").append(micType);
    if (micNo != null) builder.append(", micNo=").append(micNo);
    if (sdkInfo != null) builder.append(", sdkInfo=").append(sdkInfo);
    if (extend != null) builder.append(", extend=").append(extend);
    if (agoraSdkInfo != null) builder.append(", agoraSdkInfo=").append(agoraSdkInfo);
    // Every part starts with ", ". Replacing the first two characters closes the gap, so ",
    // resultCode=0, muteType=1, userStatus=2, userType=3" becomes "UserStatusSyncRsp{resultCode=0,
    // muteType=1, userStatus=2, userType=3}". The string is never empty because the required
    // fields are always appended.
    return builder.replace(0, 2, "UserStatusSyncRsp{").append('}').toString();
  }

  /**
   * Converts between UserStatusSyncRsp and protobuf bytes; LENGTH_DELIMITED means that when this
   * message is nested in another, it is written with a length prefix.
   */
  private static final class ProtoAdapter_UserStatusSyncRsp extends ProtoAdapter<UserStatusSyncRsp> {
    ProtoAdapter_UserStatusSyncRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, UserStatusSyncRsp.class);
    }

    @Override
    public int encodedSize(UserStatusSyncRsp value) {
      // Must cover exactly the fields and null checks that encode uses, or the predicted size will
      // not match the bytes written; unknown fields are counted at their raw byte length.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.muteType)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.userStatus)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.userType)
          + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.micType) : 0)
          + (value.micNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.micNo) : 0)
          + (value.sdkInfo != null ? SdkInfo.ADAPTER.encodedSizeWithTag(9, value.sdkInfo) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.extend) : 0)
          + (value.agoraSdkInfo != null ? AgoraSdkInfo.ADAPTER.encodedSizeWithTag(11, value.agoraSdkInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserStatusSyncRsp value) throws IOException {
      // Fields are written in ascending tag order, and null optional fields are skipped.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.muteType);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.userStatus);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.userType);
      if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.micType);
      if (value.micNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.micNo);
      if (value.sdkInfo != null) SdkInfo.ADAPTER.encodeWithTag(writer, 9, value.sdkInfo);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.extend);
      if (value.agoraSdkInfo != null) AgoraSdkInfo.ADAPTER.encodeWithTag(writer, 11, value.agoraSdkInfo);
      // Appends the retained unknown-field bytes unchanged after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserStatusSyncRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read so the reader knows where this message ends
      // when it is nested inside another.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag repeats, the later value wins,
      // because each case simply calls the setter again.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.muteType(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.userStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.userType(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.micType(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.micNo(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.sdkInfo(SdkInfo.ADAPTER.decode(reader)); break;
          case 10: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.agoraSdkInfo(AgoraSdkInfo.ADAPTER.decode(reader)); break;
          // Unrecognized tags are decoded according to their wire encoding and stored in the
          // builder, so they are written back on re-encode instead of being lost.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws when any of the four required tags never appeared in the input.
      return builder.build();
    }

    @Override
    public UserStatusSyncRsp redact(UserStatusSyncRsp value) {
      // Works on a copy, so the original message is unchanged; scalar and string fields are
      // carried over as they are.
      Builder builder = value.newBuilder();
      // Both nested messages are optional, so each is passed to its own adapter's redact only when
      // present.
      if (builder.sdkInfo != null) builder.sdkInfo = SdkInfo.ADAPTER.redact(builder.sdkInfo);
      if (builder.agoraSdkInfo != null) builder.agoraSdkInfo = AgoraSdkInfo.ADAPTER.redact(builder.agoraSdkInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging area with public fields; setters return this for chaining, and nothing is
   * validated until build().
   */
  public static final class Builder extends Message.Builder<UserStatusSyncRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public Integer muteType;

    public Integer userStatus;

    public Integer userType;

    public Integer micType;

    public Integer micNo;

    public SdkInfo sdkInfo;

    public String extend;

    public AgoraSdkInfo agoraSdkInfo;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    /**
     * 错误码
     */
    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * 错误描述
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder muteType(Integer muteType) {
      this.muteType = muteType;
      return this;
    }

    /**
     *用户状态
     */
    public Builder userStatus(Integer userStatus) {
      this.userStatus = userStatus;
      return this;
    }

    public Builder userType(Integer userType) {
      this.userType = userType;
      return this;
    }

    public Builder micType(Integer micType) {
      this.micType = micType;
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
     * sdk信息
     */
    public Builder sdkInfo(SdkInfo sdkInfo) {
      this.sdkInfo = sdkInfo;
      return this;
    }

    public Builder extend(String extend) {
      this.extend = extend;
      return this;
    }

    /**
     * Agora sdk信息
     */
    public Builder agoraSdkInfo(AgoraSdkInfo agoraSdkInfo) {
      this.agoraSdkInfo = agoraSdkInfo;
      return this;
    }

    @Override
    public UserStatusSyncRsp build() {
      // Checks the four required fields before construction; Internal.missingRequiredFields
      // produces an exception that names every one that is null, for example just "muteType" when
      // only that field is unset.
      if (resultCode == null
          || muteType == null
          || userStatus == null
          || userType == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            muteType, "muteType",
            userStatus, "userStatus",
            userType, "userType");
      }
      // super.buildUnknownFields() turns the unknown fields added via addUnknownField or
      // addUnknownFields into the bytes stored on the message.
      return new UserStatusSyncRsp(uniqueId, resultCode, reason, muteType, userStatus, userType, micType, micNo, sdkInfo, extend, agoraSdkInfo, super.buildUnknownFields());
    }
  }
}
