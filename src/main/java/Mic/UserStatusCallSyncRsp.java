/*
 * Defines a Wire protobuf message with eight tagged fields, one of them a nested SdkInfo, plus an
 * immutable value class and a mutable Builder that creates it. ADAPTER turns instances into
 * protobuf bytes and back. Decoding fills a Builder tag by tag and then calls build, which throws
 * unless tags 2, 4 and 5 (resultCode, muteType, userStatus) were set. Unrecognized tags are kept
 * as raw bytes, written back out on encode and counted in equals and hashCode. The hash is
 * computed on first use and cached in the instance.
 */
package Mic;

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

public final class UserStatusCallSyncRsp extends Message<UserStatusCallSyncRsp, UserStatusCallSyncRsp.Builder> {
  /**
   * Every instance hands this adapter to the Message superclass, and the builder and decode paths
   * rely on it for serialization.
   */
  public static final ProtoAdapter<UserStatusCallSyncRsp> ADAPTER = new ProtoAdapter_UserStatusCallSyncRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These are the protobuf default values per field; neither build nor decode substitutes them, so
   * an absent optional field stays null rather than becoming 0 or "".
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_REASON = "";

  public static final Integer DEFAULT_MUTETYPE = 0;

  public static final Integer DEFAULT_USERSTATUS = 0;

  public static final Integer DEFAULT_MICTYPE = 0;

  public static final String DEFAULT_EXTEND = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Required field: Builder.build rejects null, and equals, hashCode and encode call into it
   * without a null check, so every instance is expected to hold a value here.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resultCode;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer muteType;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer userStatus;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer micType;

  @WireField(
      tag = 7,
      adapter = "Mic.Model.SdkInfo#ADAPTER"
  )
  public final SdkInfo sdkInfo;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extend;

  public UserStatusCallSyncRsp(Long uniqueId, Integer resultCode, String reason, Integer muteType,
      Integer userStatus, Integer micType, SdkInfo sdkInfo, String extend) {
    // Delegates with no unknown fields, so hand-built messages carry no extra bytes.
    this(uniqueId, resultCode, reason, muteType, userStatus, micType, sdkInfo, extend, ByteString.EMPTY);
  }

  public UserStatusCallSyncRsp(Long uniqueId, Integer resultCode, String reason, Integer muteType,
      Integer userStatus, Integer micType, SdkInfo sdkInfo, String extend, ByteString unknownFields) {
    // The superclass stores the adapter and the unknown-field bytes that unknownFields() returns
    // later.
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.resultCode = resultCode;
    this.reason = reason;
    this.muteType = muteType;
    this.userStatus = userStatus;
    this.micType = micType;
    this.sdkInfo = sdkInfo;
    this.extend = extend;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.resultCode = resultCode;
    builder.reason = reason;
    builder.muteType = muteType;
    builder.userStatus = userStatus;
    builder.micType = micType;
    builder.sdkInfo = sdkInfo;
    builder.extend = extend;
    // Copying the unknown bytes lets a decode, modify and re-encode round trip keep tags this
    // class does not recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserStatusCallSyncRsp)) return false;
    UserStatusCallSyncRsp o = (UserStatusCallSyncRsp) other;
    // Unknown fields take part in the comparison, so two messages whose known fields match but
    // whose unrecognized tags differ are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && resultCode.equals(o.resultCode)
        && Internal.equals(reason, o.reason)
        && muteType.equals(o.muteType)
        && userStatus.equals(o.userStatus)
        && Internal.equals(micType, o.micType)
        && Internal.equals(sdkInfo, o.sdkInfo)
        && Internal.equals(extend, o.extend);
  }

  @Override
  public int hashCode() {
    // The cached hash starts at 0, which means not yet computed; a message whose real hash works
    // out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, and a null optional field adds 0, so
      // field order matters to the result.
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + muteType.hashCode();
      result = result * 37 + userStatus.hashCode();
      result = result * 37 + (micType != null ? micType.hashCode() : 0);
      result = result * 37 + (sdkInfo != null ? sdkInfo.hashCode() : 0);
      result = result * 37 + (extend != null ? extend.hashCode() : 0);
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
    if (micType != null) builder.append(", micType=").append(micType);
    if (sdkInfo != null) builder.append(", sdkInfo=").append(sdkInfo);
    if (extend != null) builder.append(", extend=").append(extend);
    // Every field is appended with a leading ", ", and the first two characters are then replaced
    // by the class prefix, for example resultCode=0, muteType=1, userStatus=2 gives
    // UserStatusCallSyncRsp{resultCode=0, muteType=1, userStatus=2}.
    return builder.replace(0, 2, "UserStatusCallSyncRsp{").append('}').toString();
  }

  /**
   * Holds fields that may still be null until build; each setter returns this so calls can be
   * chained, and the same builder can be reused.
   */
  public static final class Builder extends Message.Builder<UserStatusCallSyncRsp, Builder> {
    public Long uniqueId;

    public Integer resultCode;

    public String reason;

    public Integer muteType;

    public Integer userStatus;

    public Integer micType;

    public SdkInfo sdkInfo;

    public String extend;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder muteType(Integer muteType) {
      this.muteType = muteType;
      return this;
    }

    public Builder userStatus(Integer userStatus) {
      this.userStatus = userStatus;
      return this;
    }

    public Builder micType(Integer micType) {
      this.micType = micType;
      return this;
    }

    public Builder sdkInfo(SdkInfo sdkInfo) {
      this.sdkInfo = sdkInfo;
      return this;
    }

    public Builder extend(String extend) {
      this.extend = extend;
      return this;
    }

    @Override
    public UserStatusCallSyncRsp build() {
      // Build only checks the three fields marked REQUIRED; all other fields may remain null.
      if (resultCode == null
          || muteType == null
          || userStatus == null) {
        // The exception it throws names each of the listed fields that is still null.
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            muteType, "muteType",
            userStatus, "userStatus");
      }
      return new UserStatusCallSyncRsp(uniqueId, resultCode, reason, muteType, userStatus, micType, sdkInfo, extend, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserStatusCallSyncRsp extends ProtoAdapter<UserStatusCallSyncRsp> {
    ProtoAdapter_UserStatusCallSyncRsp() {
      // LENGTH_DELIMITED is used because, when nested, this message is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, UserStatusCallSyncRsp.class);
    }

    @Override
    public int encodedSize(UserStatusCallSyncRsp value) {
      // The size adds up the tag and value bytes of each field that will be written, plus the raw
      // unknown bytes, and must match encode byte for byte, because enclosing messages use it as
      // the length prefix.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.muteType)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.userStatus)
          + (value.micType != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.micType) : 0)
          + (value.sdkInfo != null ? SdkInfo.ADAPTER.encodedSizeWithTag(7, value.sdkInfo) : 0)
          + (value.extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.extend) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserStatusCallSyncRsp value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      // Required fields are written without a null check, matching encodedSize above.
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.muteType);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.userStatus);
      if (value.micType != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.micType);
      if (value.sdkInfo != null) SdkInfo.ADAPTER.encodeWithTag(writer, 7, value.sdkInfo);
      if (value.extend != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.extend);
      // Unknown fields come after all known tags, so their original order is not preserved
      // relative to known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserStatusCallSyncRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which closes this message's
      // bounds in the stream.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the setter overwrites the earlier value, so the last
          // one wins; for example two tag-2 entries of 3 and then 5 leave resultCode at 5.
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.muteType(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.userStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.micType(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.sdkInfo(SdkInfo.ADAPTER.decode(reader)); break;
          case 8: builder.extend(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read by its wire encoding and stored raw, so it survives
            // re-encoding without this class knowing its type.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Build throws if the input bytes lacked tag 2, 4 or 5.
      return builder.build();
    }

    @Override
    public UserStatusCallSyncRsp redact(UserStatusCallSyncRsp value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested SdkInfo and drops unknown bytes; the required fields
      // are copied unchanged, so build still succeeds.
      if (builder.sdkInfo != null) builder.sdkInfo = SdkInfo.ADAPTER.redact(builder.sdkInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
