/*
 * An immutable protobuf message that carries the reply to a join request, built with the Wire
 * library. Values are collected in the mutable Builder and frozen by build(), which rejects a
 * missing resultCode. ProtoAdapter_JoinRsp turns a message into wire bytes and back, working field
 * by field in tag order. Unrecognized tags and enum numbers are kept as raw unknown-field bytes
 * and written out again, so a decode followed by an encode keeps data this class does not model.
 * equals, hashCode and toString all cover the same eleven fields.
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

//加入回应
public final class JoinRsp extends Message<JoinRsp, JoinRsp.Builder> {

  /**
   * The shared codec for this type. Each instance hands it to the Message superclass, and other
   * messages that embed a JoinRsp find it through this field.
   */
  public static final ProtoAdapter<JoinRsp> ADAPTER = new ProtoAdapter_JoinRsp();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_01;

  public static final Integer DEFAULT_RESULTCODE = 0;

  public static final String DEFAULT_STREAMID = "";

  public static final String DEFAULT_APPID = "";

  public static final String DEFAULT_APPKEY = "";

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final UserStatus DEFAULT_STATUS = UserStatus.USER_STATUS_OFFLINE;

  public static final MuteType DEFAULT_MUTETYPE = MuteType.MUTE_TYPE_UNMUTE;

  public static final String DEFAULT_CHANNELNAME = "";

  public static final String DEFAULT_REASON = "";

  /**
   * Each tag number fixes the field's identity on the wire, so changing a tag breaks compatibility
   * with peers that already use it. An absent optional field decodes as null.
   */
  @WireField(
      tag = 1,
      adapter = "LOVE.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * This is the only required field. build() throws when it is null, so messages made through the
   * builder or by decoding always carry it.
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
  public final String streamId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appKey;

  /**
   * UINT64 values are held in a signed Long, so a value above Long.MAX_VALUE shows up here as
   * negative but encodes back to the same bits.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long timeStamp;

  @WireField(
      tag = 8,
      adapter = "LOVE.Base.UserStatus#ADAPTER"
  )
  public final UserStatus status;

  @WireField(
      tag = 9,
      adapter = "LOVE.Base.MuteType#ADAPTER"
  )
  public final MuteType muteType;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channelName;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * Convenience form for messages created in code, which start with no unknown fields.
   */
  public JoinRsp(VersionInfo versionInfo, Integer resultCode, String streamId, String appId,
      String appKey, Long uniqueId, Long timeStamp, UserStatus status, MuteType muteType,
      String channelName, String reason) {
    this(versionInfo, resultCode, streamId, appId, appKey, uniqueId, timeStamp, status, muteType, channelName, reason, ByteString.EMPTY);
  }

  public JoinRsp(VersionInfo versionInfo, Integer resultCode, String streamId, String appId,
      String appKey, Long uniqueId, Long timeStamp, UserStatus status, MuteType muteType,
      String channelName, String reason, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes that unknownFields(), encoding
    // and redact rely on.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.streamId = streamId;
    this.appId = appId;
    this.appKey = appKey;
    this.uniqueId = uniqueId;
    this.timeStamp = timeStamp;
    this.status = status;
    this.muteType = muteType;
    this.channelName = channelName;
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.streamId = streamId;
    builder.appId = appId;
    builder.appKey = appKey;
    builder.uniqueId = uniqueId;
    builder.timeStamp = timeStamp;
    builder.status = status;
    builder.muteType = muteType;
    builder.channelName = channelName;
    builder.reason = reason;
    // Copying the unknown fields means a message rebuilt from this builder still writes out tags
    // it never parsed.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinRsp)) return false;
    JoinRsp o = (JoinRsp) other;
    // Unknown fields count toward equality, so two messages with the same known values but
    // different preserved extra bytes are not equal. resultCode is compared directly because the
    // builder path never leaves it null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && Internal.equals(streamId, o.streamId)
        && Internal.equals(appId, o.appId)
        && Internal.equals(appKey, o.appKey)
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(status, o.status)
        && Internal.equals(muteType, o.muteType)
        && Internal.equals(channelName, o.channelName)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, and 0 means not yet computed. A message whose
    // hash truly works out to 0 is recomputed on every call, which gives the same answer.
    int result = hashCode;
    if (result == 0) {
      // Fields are folded in a fixed order with multiplier 37, and a null field counts as 0. For
      // example, a hash of h after unknownFields and a null versionInfo gives h*37.
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (streamId != null ? streamId.hashCode() : 0);
      result = result * 37 + (appId != null ? appId.hashCode() : 0);
      result = result * 37 + (appKey != null ? appKey.hashCode() : 0);
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (muteType != null ? muteType.hashCode() : 0);
      result = result * 37 + (channelName != null ? channelName.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    if (streamId != null) builder.append(", streamId=").append(streamId);
    if (appId != null) builder.append(", appId=").append(appId);
    if (appKey != null) builder.append(", appKey=").append(appKey);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (status != null) builder.append(", status=").append(status);
    if (muteType != null) builder.append(", muteType=").append(muteType);
    if (channelName != null) builder.append(", channelName=").append(channelName);
    if (reason != null) builder.append(", reason=").append(reason);
    // Every appended piece starts with ", ", and resultCode is always appended, so the first two
    // characters are always a separator. Replacing them gives output such as JoinRsp{resultCode=0,
    // streamId=s1}.
    return builder.replace(0, 2, "JoinRsp{").append('}').toString();
  }

  /**
   * Mutable accumulator used by callers and by decode. Fields may be set directly or through the
   * chained setters, and nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<JoinRsp, Builder> {
    public VersionInfo versionInfo;

    public Integer resultCode;

    public String streamId;

    public String appId;

    public String appKey;

    public Long uniqueId;

    public Long timeStamp;

    public UserStatus status;

    public MuteType muteType;

    public String channelName;

    public String reason;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder resultCode(Integer resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    public Builder streamId(String streamId) {
      this.streamId = streamId;
      return this;
    }

    public Builder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public Builder appKey(String appKey) {
      this.appKey = appKey;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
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

    public Builder channelName(String channelName) {
      this.channelName = channelName;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public JoinRsp build() {
      // Only resultCode is validated here. Any other field may stay null, and
      // missingRequiredFields returns the exception that is thrown.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      // Unknown fields gathered by addUnknownField during decode, or copied by newBuilder, are
      // attached to the new message here.
      return new JoinRsp(versionInfo, resultCode, streamId, appId, appKey, uniqueId, timeStamp, status, muteType, channelName, reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JoinRsp extends ProtoAdapter<JoinRsp> {
    ProtoAdapter_JoinRsp() {
      // LENGTH_DELIMITED is the encoding used when this message is nested inside another one,
      // written with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, JoinRsp.class);
    }

    @Override
    public int encodedSize(JoinRsp value) {
      // Must equal the number of bytes encode writes, because writers use it to size the length
      // prefix. Null fields add nothing, and the preserved unknown bytes are counted in full.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.resultCode)
          + (value.streamId != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.streamId) : 0)
          + (value.appId != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.appId) : 0)
          + (value.appKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.appKey) : 0)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uniqueId) : 0)
          + (value.timeStamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.timeStamp) : 0)
          + (value.status != null ? UserStatus.ADAPTER.encodedSizeWithTag(8, value.status) : 0)
          + (value.muteType != null ? MuteType.ADAPTER.encodedSizeWithTag(9, value.muteType) : 0)
          + (value.channelName != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.channelName) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      // Written with no null check because every built message has a resultCode, even when the
      // value is 0.
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resultCode);
      if (value.streamId != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.streamId);
      if (value.appId != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.appId);
      if (value.appKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.appKey);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uniqueId);
      if (value.timeStamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.timeStamp);
      if (value.status != null) UserStatus.ADAPTER.encodeWithTag(writer, 8, value.status);
      if (value.muteType != null) MuteType.ADAPTER.encodeWithTag(writer, 9, value.muteType);
      if (value.channelName != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.channelName);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.reason);
      // Unknown fields are appended after the known ones as the same raw bytes they were read as.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message's bytes, so nextTag returns -1 at the end
      // of this message and not the end of the whole stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // VersionInfo is decoded as an enum. An unrecognized number leaves the field unset
              // and is stored as a VARINT unknown field under tag 1, so encoding writes it back.
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If a tag appears more than once, each later value replaces the earlier one in the
          // builder.
          case 2: builder.resultCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.streamId(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.appId(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.appKey(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.timeStamp(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: {
            try {
              builder.status(UserStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // For example, a status number of 99 that matches no UserStatus constant leaves
              // status null, and tag 8 with value 99 is kept among the unknown fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: {
            try {
              builder.muteType(MuteType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: builder.channelName(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags outside 1 to 11 are read as raw values of their wire encoding and kept, so
            // unknown fields are preserved across a round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails the whole decode when tag 2 never appeared in the input, even if every other field
      // was read.
      return builder.build();
    }

    @Override
    public JoinRsp redact(JoinRsp value) {
      // Only the unknown fields are removed. No field here is marked for redaction, so all known
      // values are kept, and the required resultCode survives the rebuild.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
