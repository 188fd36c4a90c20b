/*
 * Defines the response to a chat login request together with its Wire protobuf codec. Instances
 * come either from Builder, whose build() rejects a missing resultCode, or from the nested
 * adapter's decode, which fills a Builder tag by tag and finishes with the same build() check.
 * Both constructors hand the static ADAPTER to the superclass, and that adapter drives size
 * calculation, encoding and redaction. Fields the decoder does not recognise are kept as unknown
 * fields, so a decode followed by an encode writes them back out.
 */
package IM.DrameRo;

import IM.Base.ArchInfo;
import IM.Base.ResultCode;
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
 * 聊天连接服务器响应
 */
public final class IMLoginCSRsp extends Message<IMLoginCSRsp, IMLoginCSRsp.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<IMLoginCSRsp> ADAPTER = new ProtoAdapter_IMLoginCSRsp();

  /**
   * None of the DEFAULT_ constants is applied by the constructors or by build(); an optional field
   * left unset stays null and is omitted when encoded.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Long DEFAULT_ATTACHMENT = 0L;

  /**
   * 版本
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 返回值
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * 架构信息
   */
  @WireField(
      tag = 3,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * 附加信息
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long attachment;

  /**
   * Starts with no unknown fields, which fits a message assembled in code rather than decoded from
   * bytes.
   */
  public IMLoginCSRsp(VersionInfo versionInfo, ResultCode resultCode, ArchInfo archInfo, Long attachment) {
    this(versionInfo, resultCode, archInfo, attachment, ByteString.EMPTY);
  }

  /**
   * Stores values as given without null checks; only Builder.build() enforces a non-null
   * resultCode, which equals, hashCode and encoding all dereference.
   */
  public IMLoginCSRsp(VersionInfo versionInfo, ResultCode resultCode, ArchInfo archInfo, Long attachment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.archInfo = archInfo;
    this.attachment = attachment;
  }

  @Override
  public Builder newBuilder() {
    // Copies unknown fields too, so calling build() on an unmodified copy gives a message equal to
    // this one.
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.archInfo = archInfo;
    builder.attachment = attachment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMLoginCSRsp)) return false;
    IMLoginCSRsp o = (IMLoginCSRsp) other;
    // The required resultCode is compared with equals directly, while the optional fields go
    // through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(attachment, o.attachment);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed; a hash that
    // really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with a null optional field
      // adding 0; with an unknown-fields hash of 5 and no versionInfo, this line yields 5*37+0 =
      // 185.
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (attachment != null ? attachment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (attachment != null) builder.append(", attachment=").append(attachment);
    // Every appended part begins with ", ", and resultCode is always appended, so replacing the
    // first two characters turns ", resultCode=X" into "IMLoginCSRsp{resultCode=X}".
    return builder.replace(0, 2, "IMLoginCSRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMLoginCSRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public ArchInfo archInfo;

    public Long attachment;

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
     * 返回值
     */
    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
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

    @Override
    public IMLoginCSRsp build() {
      // A message missing its required field cannot be built; decode also ends here, so input
      // without a usable tag 2 fails at this point.
      if (resultCode == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode");
      }
      return new IMLoginCSRsp(versionInfo, resultCode, archInfo, attachment, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMLoginCSRsp extends ProtoAdapter<IMLoginCSRsp> {
    ProtoAdapter_IMLoginCSRsp() {
      // The message as a whole is written as a length-delimited field when nested in another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, IMLoginCSRsp.class);
    }

    @Override
    public int encodedSize(IMLoginCSRsp value) {
      // Must count exactly the fields encode writes, under the same null conditions, because the
      // size serves as the length prefix.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(3, value.archInfo) : 0)
          + (value.attachment != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.attachment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMLoginCSRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 3, value.archInfo);
      if (value.attachment != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.attachment);
      // Unknown fields are written last, after every known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMLoginCSRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage so the reader leaves this
      // message's bounds correctly.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field instead
              // of failing the decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The unknown number is kept, but resultCode stays unset unless an earlier tag 2
              // gave a known value, in which case build() at the end throws.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          case 4: builder.attachment(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is decoded raw according to its wire type and stored, so it survives a
            // later encode.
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
    public IMLoginCSRsp redact(IMLoginCSRsp value) {
      Builder builder = value.newBuilder();
      // Nested archInfo is redacted through its own adapter and unknown fields are dropped;
      // build() re-checks that resultCode is still present.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
