/*
 * Defines the request a client sends to log in to the chat connection server, with a Wire protobuf
 * codec. A request carries four required fields (userId, loginToken, clientType, kiddType) and
 * four optional ones. It is produced either through Builder, whose build() refuses to run while
 * any required field is null, or by the nested adapter's decode, which fills a Builder from the
 * wire and ends with the same build() call. The static ADAPTER computes the size, encodes, decodes
 * and redacts, and unknown fields are carried through newBuilder, equals, hashCode and encoding.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ClientType;
import IM.Base.KDDIType;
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

/**
 * 聊天连接服务器请求
 */
public final class IMLoginReq extends Message<IMLoginReq, IMLoginReq.Builder> {
  /**
   * These defaults are only constants; build() fills none of them in, so an optional field left
   * unset stays null and is not encoded.
   */
  public static final String DEFAULT_LOGINTOKEN = "";

  public static final String DEFAULT_VESIONNAME = "";

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<IMLoginReq> ADAPTER = new ProtoAdapter_IMLoginReq();

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_USERID = 0L;

  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;

  public static final KDDIType DEFAULT_KIDDTYPE = KDDIType.CHINA_TELECOM;

  /**
   * Shares the 0L value of DEFAULT_USERID rather than declaring its own literal.
   */
  public static final Long DEFAULT_ATTACHMENT = DEFAULT_USERID;

  /**
   * 版本
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 用户id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 登录token
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String loginToken;

  /**
   * 客户端类型
   */
  @WireField(
      tag = 4,
      adapter = "IM.Base.ClientType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ClientType clientType;

  /**
   * kiddtype
   */
  @WireField(
      tag = 5,
      adapter = "IM.Base.KDDIType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final KDDIType kiddType;

  /**
   * 架构信息
   */
  @WireField(
      tag = 6,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * 附加信息
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  /**
   * Optional string at tag 8, spelled vesionName throughout the builder and codec as well.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vesionName;

  /**
   * Delegates with ByteString.EMPTY, so a request built this way has no unknown fields.
   */
  public IMLoginReq(VersionInfo versionInfo, Long userId, String loginToken, ClientType clientType, KDDIType kiddType, ArchInfo archInfo, Long attachment, String vesionName) {
    this(versionInfo, userId, loginToken, clientType, kiddType, archInfo, attachment, vesionName, ByteString.EMPTY);
  }

  /**
   * Assigns the arguments without null checks; only Builder.build() guarantees that the four
   * required fields are set, and equals, hashCode, toString and encode rely on that.
   */
  public IMLoginReq(VersionInfo versionInfo, Long userId, String loginToken, ClientType clientType, KDDIType kiddType, ArchInfo archInfo, Long attachment, String vesionName, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.loginToken = loginToken;
    this.clientType = clientType;
    this.kiddType = kiddType;
    this.archInfo = archInfo;
    this.attachment = attachment;
    this.vesionName = vesionName;
  }

  @Override
  public Builder newBuilder() {
    // Copies all eight fields and the unknown fields, so a later build() on an untouched copy
    // yields an equal request.
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.loginToken = loginToken;
    builder.clientType = clientType;
    builder.kiddType = kiddType;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.vesionName = vesionName;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMLoginReq)) return false;
    IMLoginReq o = (IMLoginReq) other;
    // Required fields are compared with equals directly because build() leaves them non-null;
    // optional fields use Internal.equals, which treats two nulls as equal and a null and a value
    // as different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && loginToken.equals(o.loginToken)
        && clientType.equals(o.clientType)
        && kiddType.equals(o.kiddType)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment)
        && Internal.equals(vesionName, o.vesionName);
  }

  @Override
  public int hashCode() {
    // The superclass hashCode field caches the value, with 0 meaning not yet computed, so the fold
    // below runs only once unless its result happens to be 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      // Required fields are folded in without a null check; optional ones add 0 when null, so a
      // request with and one without archInfo usually hash differently.
      result = result * 37 + userId.hashCode();
      result = result * 37 + loginToken.hashCode();
      result = result * 37 + clientType.hashCode();
      result = result * 37 + kiddType.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      result = result * 37 + (vesionName != null ? vesionName.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    builder.append(", loginToken=").append(loginToken);
    builder.append(", clientType=").append(clientType);
    builder.append(", kiddType=").append(kiddType);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    if (vesionName != null) builder.append(", vesionName=").append(vesionName);
    // userId is always appended, so the string starts with ", userId=..." when versionInfo is
    // null; replacing those first two characters gives "IMLoginReq{userId=...}".
    return builder.replace(0, 2, "IMLoginReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMLoginReq, Builder> {
    public VersionInfo versionInfo;

    public Long userId;

    public String loginToken;

    public ClientType clientType;

    public KDDIType kiddType;

    public ArchInfo archInfo;

    public Long attachment;

    public String vesionName;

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
     * 用户id
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 登录token
     */
    public Builder loginToken(String loginToken) {
      this.loginToken = loginToken;
      return this;
    }

    /**
     * 客户端类型
     */
    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    /**
     * kiddtype
     */
    public Builder kiddType(KDDIType kiddType) {
      this.kiddType = kiddType;
      return this;
    }

    /**
     * 架构信息
     */
    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    /**
     * 附加信息
     */
    public Builder attachment(Long attachment) {
      this.attachment = attachment;
      return this;
    }

    public Builder vesionName(String vesionName) {
      this.vesionName = vesionName;
      return this;
    }

    @Override
    public IMLoginReq build() {
      // All four required fields are checked together so one exception can name every missing one;
      // with userId and kiddType unset, both names appear in it.
      if (userId == null
          || loginToken == null
          || clientType == null
          || kiddType == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            loginToken, "loginToken",
            clientType, "clientType",
            kiddType, "kiddType");
      }
      return new IMLoginReq(versionInfo, userId, loginToken, clientType, kiddType, archInfo, attachment, vesionName, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMLoginReq extends ProtoAdapter<IMLoginReq> {
    ProtoAdapter_IMLoginReq() {
      super(FieldEncoding.LENGTH_DELIMITED, IMLoginReq.class);
    }

    @Override
    public int encodedSize(IMLoginReq value) {
      // Required fields are sized unconditionally and optional ones only when non-null, matching
      // encode field by field so the length prefix equals the bytes written.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.loginToken)
          + ClientType.ADAPTER.encodedSizeWithTag(4, value.clientType)
          + KDDIType.ADAPTER.encodedSizeWithTag(5, value.kiddType)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(6, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.attachment) : 0)
          + (value.vesionName != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.vesionName) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMLoginReq value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      // Written without a null check, since build() already guaranteed userId, loginToken,
      // clientType and kiddType are present.
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.loginToken);
      ClientType.ADAPTER.encodeWithTag(writer, 4, value.clientType);
      KDDIType.ADAPTER.encodeWithTag(writer, 5, value.kiddType);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 6, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.attachment);
      if (value.vesionName != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.vesionName);
      // Unknown fields from an earlier decode are written after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMLoginReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised enum number is stored as an unknown varint field rather than
              // aborting the decode; for the optional versionInfo the field simply stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // UINT64 reads the unsigned wire value into a signed Long, so values above
          // Long.MAX_VALUE arrive negative; if tag 2 appears twice, the later value overwrites the
          // earlier one.
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.loginToken(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            try {
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // clientType is required, so an unknown number here leaves it null unless set
              // earlier, and build() at the end then throws.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              builder.kiddType(KDDIType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Same rule as clientType: an unknown kiddType number is preserved as raw data, but
              // the request fails to build if no known value was read.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 7: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.vesionName(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags outside 1 to 8 are read raw according to their wire type and kept, so
            // re-encoding passes them on.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // endMessage checks that the reader has consumed exactly this message before build() checks
      // the required fields.
      return builder.build();
    }

    @Override
    public IMLoginReq redact(IMLoginReq value) {
      Builder builder = value.newBuilder();
      // Only the nested archInfo is redacted, through its own adapter, and unknown fields are
      // cleared; the other fields keep their values, and build() runs the required-field check
      // again.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
