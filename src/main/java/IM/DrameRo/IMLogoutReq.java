/*
 * Holds one logout request: token, userId and clientType are required, while versionInfo, archInfo
 * and internalConnId are optional. It also converts the request to and from protobuf bytes.
 * Instances are immutable, and newBuilder() gives a mutable copy for changes. Builder.build()
 * rejects a null required field. ADAPTER.decode fills a Builder tag by tag and then calls build(),
 * so bytes that lack a required field fail to decode. encodedSize and encode walk the same fields
 * in tag order, and unrecognised tags kept during decoding are written back after the known ones.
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

public final class IMLogoutReq extends Message<IMLogoutReq, IMLogoutReq.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One adapter shared by every instance; each constructor passes it to Message, which encodes
   * through it.
   */
  public static final ProtoAdapter<IMLogoutReq> ADAPTER = new ProtoAdapter_IMLogoutReq();

  /**
   * Protocol defaults only: neither decode nor build copies them in, so an absent optional field
   * reads as null and callers wanting the default must take it from here.
   */
  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_TOKEN = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;

  public static final Long DEFAULT_INTERNALCONNID = 0L;

  /**
   * version 信息
   */
  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * token
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long token;

  /**
   * 用户id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * Required; an enum number not recognised here also leaves it null during decoding, which makes
   * the decode fail.
   */
  @WireField(
      tag = 4,
      adapter = "IM.Base.ClientType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ClientType clientType;

  /**
   * Optional nested message and the only field that redact rewrites.
   */
  @WireField(
      tag = 5,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  /**
   * Like token and userId, a uint64 held in a signed Long, so wire values above Long.MAX_VALUE
   * come back negative: 2^64-1 reads as -1.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long internalConnId;

  public IMLogoutReq(VersionInfo versionInfo, Long token, Long userId, ClientType clientType,
      ArchInfo archInfo, Long internalConnId) {
    // Starts with no unknown fields, as for a message assembled locally rather than decoded.
    this(versionInfo, token, userId, clientType, archInfo, internalConnId, ByteString.EMPTY);
  }

  public IMLogoutReq(VersionInfo versionInfo, Long token, Long userId, ClientType clientType,
      ArchInfo archInfo, Long internalConnId, ByteString unknownFields) {
    // This constructor does not check required fields; only Builder.build() does, so a direct
    // caller must pass non-null token, userId and clientType, or equals and hashCode throw.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.token = token;
    this.userId = userId;
    this.clientType = clientType;
    this.archInfo = archInfo;
    this.internalConnId = internalConnId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.token = token;
    builder.userId = userId;
    builder.clientType = clientType;
    builder.archInfo = archInfo;
    builder.internalConnId = internalConnId;
    // Copying unknown fields means a message rebuilt from this builder still re-encodes tags this
    // class doesn't recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMLogoutReq)) return false;
    IMLogoutReq o = (IMLogoutReq) other;
    // Required fields are compared directly, optional ones through Internal.equals so two nulls
    // match; unknown fields count, so messages differing only in unrecognised tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && token.equals(o.token)
        && userId.equals(o.userId)
        && clientType.equals(o.clientType)
        && Internal.equals(archInfo, o.archInfo)
        && Internal.equals(internalConnId, o.internalConnId);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field from Message where 0 means not yet computed, so a message whose
    // hash really is 0 recomputes on each call; caching holds because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + token.hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + clientType.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      result = result * 37 + (internalConnId != null ? internalConnId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", token=").append(token);
    builder.append(", userId=").append(userId);
    builder.append(", clientType=").append(clientType);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    if (internalConnId != null) builder.append(", internalConnId=").append(internalConnId);
    // Each part begins with ", ", and the first two characters become the class name: token 5,
    // userId 7 and CLIENT_TYPE_ANDROID give IMLogoutReq{token=5, userId=7,
    // clientType=CLIENT_TYPE_ANDROID}. token is appended unconditionally, so those two characters
    // exist.
    return builder.replace(0, 2, "IMLogoutReq{").append('}').toString();
  }

  /**
   * Mutable collector with public fields; each setter returns this for chaining, and decode also
   * fills one.
   */
  public static final class Builder extends Message.Builder<IMLogoutReq, Builder> {
    public VersionInfo versionInfo;

    public Long token;

    public Long userId;

    public ClientType clientType;

    public ArchInfo archInfo;

    public Long internalConnId;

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
     * token
     */
    public Builder token(Long token) {
      this.token = token;
      return this;
    }

    /**
     * 用户id
     */
    public Builder userId(Long userId) {
      this.userId = userId;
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

    public Builder internalConnId(Long internalConnId) {
      this.internalConnId = internalConnId;
      return this;
    }

    @Override
    public IMLogoutReq build() {
      // Throws before any instance exists, naming each required field that is still null.
      if (token == null
          || userId == null
          || clientType == null) {
        throw Internal.missingRequiredFields(token, "token",
            userId, "userId",
            clientType, "clientType");
      }
      // buildUnknownFields() gathers whatever was added through addUnknownField(s).
      return new IMLogoutReq(versionInfo, token, userId, clientType, archInfo, internalConnId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMLogoutReq extends ProtoAdapter<IMLogoutReq> {
    ProtoAdapter_IMLogoutReq() {
      // LENGTH_DELIMITED: when nested in another message, this one is written as length-prefixed
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, IMLogoutReq.class);
    }

    @Override
    public int encodedSize(IMLogoutReq value) {
      // Must count exactly what encode writes, with the same tags and null skips plus the raw
      // unknown-field bytes, because this size becomes the length prefix when the message is
      // nested.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.token)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.userId)
          + ClientType.ADAPTER.encodedSizeWithTag(4, value.clientType)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(5, value.archInfo) : 0)
          + (value.internalConnId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.internalConnId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMLogoutReq value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.token);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.userId);
      ClientType.ADAPTER.encodeWithTag(writer, 4, value.clientType);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 5, value.archInfo);
      if (value.internalConnId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.internalConnId);
      // The unknown fields already carry their own tags, so they are appended as raw bytes after
      // the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMLogoutReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This is the reader's marker for endMessage, not the token field.
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message; a tag that appears twice overwrites the
      // earlier value, since each setter just assigns.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no constant is kept as a varint unknown field so re-encoding
              // preserves it; versionInfo stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.token(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 3: {
            builder.userId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          case 4: {
            try {
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The same fallback leaves the required clientType null, so build() below throws and
              // the whole decode fails.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            builder.archInfo(ArchInfo.ADAPTER.decode(reader));
            break;
          }
          case 6: {
            builder.internalConnId(ProtoAdapter.UINT64.decode(reader));
            break;
          }
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept so that
            // it survives re-encoding.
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
    public IMLogoutReq redact(IMLogoutReq value) {
      // Works on a copy: archInfo is replaced by its own redacted form and unknown fields are
      // dropped, while the required fields stay set, so build() succeeds.
      Builder builder = value.newBuilder();
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
