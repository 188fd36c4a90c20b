/*
 * Holds the server's reply to a logout: a required resultCode and token, plus optional versionInfo
 * and archInfo. It also converts the reply to and from protobuf bytes. Decoding reads tags into a
 * Builder, and build() then refuses the result if resultCode or token is missing. Encoding writes
 * fields in tag order and then any unrecognised bytes kept from decoding. Instances are immutable,
 * and changes go through newBuilder().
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

public final class IMLogoutRsp extends Message<IMLogoutRsp, IMLogoutRsp.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Every constructor hands this single adapter to Message, which encodes through it.
   */
  public static final ProtoAdapter<IMLogoutRsp> ADAPTER = new ProtoAdapter_IMLogoutRsp();

  /**
   * Reference defaults; a decoded reply without versionInfo has null there, not VERSION_02.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final ResultCode DEFAULT_RESULTCODE = ResultCode.RESULT_CODE_OK;

  public static final Long DEFAULT_TOKEN = 0L;

  /**
   * version 信息
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 服务端返回码
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ResultCode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResultCode resultCode;

  /**
   * token
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * Optional nested message; redact replaces it with its redacted form.
   */
  @WireField(
      tag = 4,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  public IMLogoutRsp(VersionInfo versionInfo, ResultCode resultCode, Long token,
      ArchInfo archInfo) {
    // Used for replies built locally, so there are no unrecognised bytes to carry.
    this(versionInfo, resultCode, token, archInfo, ByteString.EMPTY);
  }

  public IMLogoutRsp(VersionInfo versionInfo, ResultCode resultCode, Long token,
      ArchInfo archInfo, ByteString unknownFields) {
    // No required-field check happens here; only Builder.build() enforces that resultCode and
    // token are non-null, which equals and hashCode depend on.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.resultCode = resultCode;
    this.token = token;
    this.archInfo = archInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.resultCode = resultCode;
    builder.token = token;
    builder.archInfo = archInfo;
    // Keeping unknown fields lets a modified copy re-encode tags this class cannot read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMLogoutRsp)) return false;
    IMLogoutRsp o = (IMLogoutRsp) other;
    // Optional fields go through Internal.equals, which treats two nulls as equal; unknown-field
    // bytes take part, so identical known fields with different extras are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && resultCode.equals(o.resultCode)
        && token.equals(o.token)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field with 0 meaning not computed; a genuine hash of 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + resultCode.hashCode();
      result = result * 37 + token.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", resultCode=").append(resultCode);
    builder.append(", token=").append(token);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    // Every segment starts with ", " and the first two characters become the class prefix:
    // RESULT_CODE_OK and token 9 give IMLogoutRsp{resultCode=RESULT_CODE_OK, token=9}.
    return builder.replace(0, 2, "IMLogoutRsp{").append('}').toString();
  }

  /**
   * Public fields plus chaining setters; decode fills one tag by tag before calling build().
   */
  public static final class Builder extends Message.Builder<IMLogoutRsp, Builder> {
    public VersionInfo versionInfo;

    public ResultCode resultCode;

    public Long token;

    public ArchInfo archInfo;

    public Builder() {
    }

    /**
     * version 信息
     */
    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 服务端返回码
     */
    public Builder resultCode(ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }

    /**
     * token
     */
    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    @Override
    public IMLogoutRsp build() {
      // Both required fields are checked together, so the exception lists every one still missing.
      if (resultCode == null
          || token == null) {
        throw Internal.missingRequiredFields(resultCode, "resultCode",
            token, "token");
      }
      return new IMLogoutRsp(versionInfo, resultCode, token, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMLogoutRsp extends ProtoAdapter<IMLogoutRsp> {
    ProtoAdapter_IMLogoutRsp() {
      // Length-delimited, so a containing message writes this one with a size prefix taken from
      // encodedSize.
      super(FieldEncoding.LENGTH_DELIMITED, IMLogoutRsp.class);
    }

    @Override
    public int encodedSize(IMLogoutRsp value) {
      // Mirrors encode term by term; if one changes without the other, the length prefix written
      // for a nested reply no longer matches its bytes.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ResultCode.ADAPTER.encodedSizeWithTag(2, value.resultCode)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.token)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(4, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMLogoutRsp value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ResultCode.ADAPTER.encodeWithTag(writer, 2, value.resultCode);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.token);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 4, value.archInfo);
      // Extras kept from decoding go last, already tagged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMLogoutRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // A position marker for endMessage, unrelated to the token field.
      long token = reader.beginMessage();
      // The loop ends when nextTag() reports -1; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.resultCode(ResultCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised result code is kept as a raw varint, but resultCode stays null, so
              // build() throws and the reply cannot be decoded.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            builder.token(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 4: {
            builder.archInfo(ArchInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Tags this class doesn't know are decoded by wire type and stored for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Enforces the required fields on the decoded data.
      return builder.build();
    }

    @Override
    public IMLogoutRsp redact(IMLogoutRsp value) {
      // resultCode and token are kept, so build() passes; archInfo is redacted and unknown fields
      // are dropped.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
