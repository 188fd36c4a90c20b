/*
 * Holds an immutable Wire protobuf message with thirteen tagged fields, four of them required: the
 * token bytes, userId, datetime and clientType. Callers fill a Builder, and build() rejects a null
 * required field before calling the full constructor. The nested adapter computes the size, writes
 * fields in tag order and then any unknown fields, and decodes by feeding each tag into a fresh
 * Builder. Because decoding also ends in build(), a wire message without a required field cannot
 * be decoded. Unknown tags and unrecognised enum numbers are kept as unknown fields, so
 * re-encoding a decoded message carries them along.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ClientType;
import IM.Base.VersionInfo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class IMLoginCSReq extends Message<IMLoginCSReq, IMLoginCSReq.Builder> {
  /**
   * Singleton adapter used for encoding and decoding. It is also passed to the Message superclass
   * so the base class can serialise this message.
   */
  public static final ProtoAdapter<IMLoginCSReq> ADAPTER = new ProtoAdapter_IMLoginCSReq();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants are read by the builder, constructors or adapter shown here, so
   * an absent optional field stays null rather than taking these values.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ByteString DEFAULT_LOGINCSTOKEN = ByteString.EMPTY;

  public static final Long DEFAULT_USERID = 0L;

  public static final Integer DEFAULT_DATETIME = 0;

  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  public static final Long DEFAULT_INTERNALCONNID = 0L;

  public static final String DEFAULT_DEVCODE = "";

  public static final Integer DEFAULT_STATUSCODE = 0;

  public static final Integer DEFAULT_SUBSTATUSCODE = 0;

  public static final Integer DEFAULT_ISFRONT = 0;

  public static final String DEFAULT_APPVERSION = "";

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * Required fields are read without null checks in equals, hashCode, toString and the adapter's
   * encodedSize and encode, so every instance must carry them.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REQUIRED
  )
  public final ByteString loginCSToken;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * A protobuf uint32 held in a signed Integer, so values above Integer.MAX_VALUE appear negative
   * in Java. The same holds for statusCode, substatusCode and isFront. The uint64 fields held in
   * Long behave the same way above Long.MAX_VALUE.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer datetime;

  @WireField(
      tag = 5,
      adapter = "IM.Base.ClientType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ClientType clientType;

  @WireField(
      tag = 6,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long internalConnId;

  /**
   * 设备标识
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String devcode;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer statusCode;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer substatusCode;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer isFront;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appVersion;

  public IMLoginCSReq(VersionInfo versionInfo, ByteString loginCSToken, Long userId,
      Integer datetime, ClientType clientType, ArchInfo archInfo, Long attachment,
      Long internalConnId, String devcode, Integer statusCode, Integer substatusCode,
      Integer isFront, String appVersion) {
    // Delegates with ByteString.EMPTY, so a message built this way has no unknown fields. Neither
    // constructor checks the required fields; only Builder.build() does.
    this(versionInfo, loginCSToken, userId, datetime, clientType, archInfo, attachment, internalConnId, devcode, statusCode, substatusCode, isFront, appVersion, ByteString.EMPTY);
  }

  public IMLoginCSReq(VersionInfo versionInfo, ByteString loginCSToken, Long userId,
      Integer datetime, ClientType clientType, ArchInfo archInfo, Long attachment,
      Long internalConnId, String devcode, Integer statusCode, Integer substatusCode,
      Integer isFront, String appVersion, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes. unknownFields() later returns
    // those bytes for equals, hashCode, encoding and newBuilder.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.loginCSToken = loginCSToken;
    this.userId = userId;
    this.datetime = datetime;
    this.clientType = clientType;
    this.archInfo = archInfo;
    this.attachment = attachment;
    this.internalConnId = internalConnId;
    this.devcode = devcode;
    this.statusCode = statusCode;
    this.substatusCode = substatusCode;
    this.isFront = isFront;
    this.appVersion = appVersion;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields into a mutable builder. A caller can then change
    // one value and build a new message, and the original stays unchanged.
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.loginCSToken = loginCSToken;
    builder.userId = userId;
    builder.datetime = datetime;
    builder.clientType = clientType;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.internalConnId = internalConnId;
    builder.devcode = devcode;
    builder.statusCode = statusCode;
    builder.substatusCode = substatusCode;
    builder.isFront = isFront;
    builder.appVersion = appVersion;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMLoginCSReq)) return false;
    IMLoginCSReq o = (IMLoginCSReq) other;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different unrecognised tags are not equal. Required fields use plain equals and optional
    // ones use the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && loginCSToken.equals(o.loginCSToken)
        && userId.equals(o.userId)
        && datetime.equals(o.datetime)
        && clientType.equals(o.clientType)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(internalConnId, o.internalConnId)
        && Internal.equals(devcode, o.devcode)
        && Internal.equals(statusCode, o.statusCode)
        && Internal.equals(substatusCode, o.substatusCode)
        && Internal.equals(isFront, o.isFront)
        && Internal.equals(appVersion, o.appVersion);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and zero means "not yet computed". A
    // message whose hash really comes out as zero is therefore recomputed on each call, which is
    // harmless because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Standard 37-multiplier fold: each step multiplies the running value by 37 and adds the
      // next field's hash, with 0 for a null optional field. For example, a running value of 1 and
      // a next hash of 5 give 1*37+5 = 42.
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + loginCSToken.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + datetime.hashCode();
      result = result * 37 + clientType.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      result = result * 37 + (internalConnId != null ? internalConnId.hashCode() : 0);
      result = result * 37 + (devcode != null ? devcode.hashCode() : 0);
      result = result * 37 + (statusCode != null ? statusCode.hashCode() : 0);
      result = result * 37 + (substatusCode != null ? substatusCode.hashCode() : 0);
      result = result * 37 + (isFront != null ? isFront.hashCode() : 0);
      result = result * 37 + (appVersion != null ? appVersion.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ". The first two characters are then
    // overwritten with the class name and brace. Since loginCSToken is always appended, the buffer
    // is never shorter than two characters, and the output looks like
    // IMLoginCSReq{loginCSToken=..., userId=7, ...}.
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", loginCSToken=").append(loginCSToken);
    builder.append(", userId=").append(userId);
    builder.append(", datetime=").append(datetime);
    builder.append(", clientType=").append(clientType);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (internalConnId != null) builder.append(", internalConnId=").append(internalConnId);
    if (devcode != null) builder.append(", devcode=").append(devcode);
    if (statusCode != null) builder.append(", statusCode=").append(statusCode);
    if (substatusCode != null) builder.append(", substatusCode=").append(substatusCode);
    if (isFront != null) builder.append(", isFront=").append(isFront);
    if (appVersion != null) builder.append(", appVersion=").append(appVersion);
    return builder.replace(0, 2, "IMLoginCSReq{").append('}').toString();
  }

  /**
   * Mutable and not thread-safe. Its public fields can be set directly or through the chaining
   * setters. Setting a field again replaces the earlier value, and this is how a repeated tag
   * during decoding ends up keeping the last value.
   */
  public static final class Builder extends Message.Builder<IMLoginCSReq, Builder> {
    public VersionInfo versionInfo;

    public ByteString loginCSToken;

    public Long userId;

    public Integer datetime;

    public ClientType clientType;

    public ArchInfo archInfo;

    public Long attachment;

    public Long internalConnId;

    public String devcode;

    public Integer statusCode;

    public Integer substatusCode;

    public Integer isFront;

    public String appVersion;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    public Builder loginCSToken(ByteString loginCSToken) {
      this.loginCSToken = loginCSToken;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder datetime(Integer datetime) {
      this.datetime = datetime;
      return this;
    }

    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    public Builder internalConnId(Long internalConnId) {
      this.internalConnId = internalConnId;
      return this;
    }

    public Builder devcode(String devcode) {
      this.devcode = devcode;
      return this;
    }

    public Builder statusCode(Integer statusCode) {
      this.statusCode = statusCode;
      return this;
    }

    public Builder substatusCode(Integer substatusCode) {
      this.substatusCode = substatusCode;
      return this;
    }

    public Builder isFront(Integer isFront) {
      this.isFront = isFront;
      return this;
    }

    public Builder appVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    @Override
    public IMLoginCSReq build() {
      // All four required fields are checked together. The exception from missingRequiredFields
      // names each one that is still null, not only the first.
      if (loginCSToken == null
          || userId == null
          || datetime == null
          || clientType == null) {
        throw Internal.missingRequiredFields(loginCSToken, "loginCSToken",
            userId, "userId",
            datetime, "datetime",
            clientType, "clientType");
      }
      // super.buildUnknownFields() supplies whatever addUnknownField collected, which is empty for
      // a builder filled only through setters.
      return new IMLoginCSReq(versionInfo, loginCSToken, userId, datetime, clientType, archInfo, attachment, internalConnId, devcode, statusCode, substatusCode, isFront, appVersion, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMLoginCSReq extends ProtoAdapter<IMLoginCSReq> {
    ProtoAdapter_IMLoginCSReq() {
      // LENGTH_DELIMITED because an embedded message of this type is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, IMLoginCSReq.class);
    }

    @Override
    public int encodedSize(IMLoginCSReq value) {
      // Must add up exactly what encode writes, field by field and under the same null checks,
      // plus the raw unknown-field bytes. A mismatch would corrupt the length prefix of any
      // enclosing message.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.loginCSToken)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.datetime)
          + ClientType.ADAPTER.encodedSizeWithTag(5, value.clientType)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(6, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.attachment) : 0)
          + (value.internalConnId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.internalConnId) : 0)
          + (value.devcode != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.devcode) : 0)
          + (value.statusCode != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.statusCode) : 0)
          + (value.substatusCode != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.substatusCode) : 0)
          + (value.isFront != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, value.isFront) : 0)
          + (value.appVersion != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.appVersion) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMLoginCSReq value) throws IOException {
      // Fields are written in ascending tag order and unknown fields come last. The unknown fields
      // therefore move after the known ones even if they came first on the wire.
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.loginCSToken);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.datetime);
      ClientType.ADAPTER.encodeWithTag(writer, 5, value.clientType);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 6, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.attachment);
      if (value.internalConnId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.internalConnId);
      if (value.devcode != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.devcode);
      if (value.statusCode != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.statusCode);
      if (value.substatusCode != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.substatusCode);
      if (value.isFront != null) ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.isFront);
      if (value.appVersion != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.appVersion);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMLoginCSReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that must be passed back to endMessage once the loop ends.
      // The loop runs until nextTag() returns -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number the generated VersionInfo type does not recognise raises
              // EnumConstantNotFoundException. The raw number is stored as a VARINT unknown field
              // under tag 1, so it survives re-encoding, and versionInfo stays null.
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.loginCSToken(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.datetime(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: {
            try {
              // As with tag 1, an unrecognised clientType number becomes an unknown field, but
              // clientType is required. The field therefore stays null and build() at the end
              // throws, so such a message cannot be decoded at all.
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Nested message field decoded by ArchInfo's own adapter, which reads its own
          // length-delimited bytes.
          case 6: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 7: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.internalConnId(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.devcode(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.statusCode(ProtoAdapter.UINT32.decode(reader)); break;
          case 11: builder.substatusCode(ProtoAdapter.UINT32.decode(reader)); break;
          case 12: builder.isFront(ProtoAdapter.UINT32.decode(reader)); break;
          case 13: builder.appVersion(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For a tag this message does not define, the wire type is peeked and the raw value
            // read with the matching generic adapter. It is kept under the same tag and encoding
            // so encode can write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Goes through build(), so required-field validation applies to decoded input just as to
      // hand-built messages.
      return builder.build();
    }

    @Override
    public IMLoginCSReq redact(IMLoginCSReq value) {
      // Starts from a full copy of the message, so every scalar field, including the required
      // ones, keeps its value. Only the nested archInfo is replaced by its own redacted form.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      // Unknown fields are dropped because their contents cannot be inspected for redaction.
      // build() still succeeds because the required fields were copied from a valid message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
