/*
 * Defines the protobuf notice naming a user connection to be kicked, identified by user ID, client
 * type and internal connection ID, together with its Builder and Wire ProtoAdapter. Instances come
 * from the Builder or from decode(), which fills a Builder from the tags it reads and finishes
 * with build(). Because of that, the same three-field requirement applies to both routes. encode()
 * and encodedSize() walk tags 1 to 5 in order, skip null optional fields and append unknown fields
 * kept from decoding.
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

public final class IMLoginCSConnKickNotify extends Message<IMLoginCSConnKickNotify, IMLoginCSConnKickNotify.Builder> {
  public static final ProtoAdapter<IMLoginCSConnKickNotify> ADAPTER = new ProtoAdapter_IMLoginCSConnKickNotify();

  private static final long serialVersionUID = 0L;

  public static final VersionInfo DEFAULT_VERSIONINFO = VersionInfo.VERSION_02;

  public static final Long DEFAULT_USERID = 0L;

  /**
   * Like the other DEFAULT_ values, this constant is never applied by the Builder or the adapter;
   * an unset clientType makes build() throw rather than fall back to it.
   */
  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;

  public static final Long DEFAULT_INTERNALCONNID = 0L;

  @WireField(
      tag = 1,
      adapter = "IM.Base.VersionInfo#ADAPTER"
  )
  public final VersionInfo versionInfo;

  /**
   * 需要踢下线的用户ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * 需要踢下线的client的type
   */
  @WireField(
      tag = 3,
      adapter = "IM.Base.ClientType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ClientType clientType;

  /**
   * 需要踢下线的internalconnid
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long internalConnId;

  /**
   * Optional nested message; redact() replaces it with its own redacted copy.
   */
  @WireField(
      tag = 5,
      adapter = "IM.Base.ArchInfo#ADAPTER"
  )
  public final ArchInfo archInfo;

  public IMLoginCSConnKickNotify(VersionInfo versionInfo, Long userId, ClientType clientType,
      Long internalConnId, ArchInfo archInfo) {
    // Used when building in code: no unknown-field bytes are attached.
    this(versionInfo, userId, clientType, internalConnId, archInfo, ByteString.EMPTY);
  }

  public IMLoginCSConnKickNotify(VersionInfo versionInfo, Long userId, ClientType clientType,
      Long internalConnId, ArchInfo archInfo, ByteString unknownFields) {
    // Required fields are not checked here; only build() enforces them.
    super(ADAPTER, unknownFields);
    this.versionInfo = versionInfo;
    this.userId = userId;
    this.clientType = clientType;
    this.internalConnId = internalConnId;
    this.archInfo = archInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.versionInfo = versionInfo;
    builder.userId = userId;
    builder.clientType = clientType;
    builder.internalConnId = internalConnId;
    builder.archInfo = archInfo;
    // Carrying the unknown fields across lets newBuilder().build() reproduce an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IMLoginCSConnKickNotify)) return false;
    IMLoginCSConnKickNotify o = (IMLoginCSConnKickNotify) other;
    // userId, clientType and internalConnId are compared with direct equals because build()
    // ensures they are non-null; versionInfo and archInfo use Internal.equals to allow nulls.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(versionInfo, o.versionInfo)
        && userId.equals(o.userId)
        && clientType.equals(o.clientType)
        && internalConnId.equals(o.internalConnId)
        && Internal.equals(archInfo, o.archInfo);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, with 0 meaning not yet computed; each field adds as
    // result * 37 + hash, e.g. a running 2 and then a null archInfo give 74.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (versionInfo != null ? versionInfo.hashCode() : 0);
      result = result * 37 + userId.hashCode();
      result = result * 37 + clientType.hashCode();
      result = result * 37 + internalConnId.hashCode();
      result = result * 37 + (archInfo != null ? archInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (versionInfo != null) builder.append(", versionInfo=").append(versionInfo);
    builder.append(", userId=").append(userId);
    builder.append(", clientType=").append(clientType);
    builder.append(", internalConnId=").append(internalConnId);
    if (archInfo != null) builder.append(", archInfo=").append(archInfo);
    // Strips the leading ", " of the first piece: ", userId=9, clientType=X, internalConnId=3"
    // turns into "IMLoginCSConnKickNotify{userId=9, clientType=X, internalConnId=3}".
    return builder.replace(0, 2, "IMLoginCSConnKickNotify{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IMLoginCSConnKickNotify, Builder> {
    public VersionInfo versionInfo;

    /**
     * 需要踢下线的用户ID
     */
    public Long userId;

    /**
     * 需要踢下线的client的type
     */
    public ClientType clientType;

    /**
     * 需要踢下线的internalconnid
     */
    public Long internalConnId;

    public ArchInfo archInfo;

    public Builder() {
    }

    public Builder versionInfo(VersionInfo versionInfo) {
      this.versionInfo = versionInfo;
      return this;
    }

    /**
     * 需要踢下线的用户ID
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 需要踢下线的client的type
     */
    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    /**
     * 需要踢下线的internalconnid
     */
    public Builder internalConnId(Long internalConnId) {
      this.internalConnId = internalConnId;
      return this;
    }

    public Builder archInfo(ArchInfo archInfo) {
      this.archInfo = archInfo;
      return this;
    }

    @Override
    public IMLoginCSConnKickNotify build() {
      // All three REQUIRED fields must be set; the exception is built from each name/value pair,
      // so every absent one is reported together.
      if (userId == null
          || clientType == null
          || internalConnId == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            clientType, "clientType",
            internalConnId, "internalConnId");
      }
      return new IMLoginCSConnKickNotify(versionInfo, userId, clientType, internalConnId, archInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IMLoginCSConnKickNotify extends ProtoAdapter<IMLoginCSConnKickNotify> {
    ProtoAdapter_IMLoginCSConnKickNotify() {
      super(FieldEncoding.LENGTH_DELIMITED, IMLoginCSConnKickNotify.class);
    }

    @Override
    public int encodedSize(IMLoginCSConnKickNotify value) {
      // Must equal the bytes encode() writes: required fields are always counted, versionInfo and
      // archInfo only when present, plus the retained unknown bytes.
      return (value.versionInfo != null ? VersionInfo.ADAPTER.encodedSizeWithTag(1, value.versionInfo) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.userId)
          + ClientType.ADAPTER.encodedSizeWithTag(3, value.clientType)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.internalConnId)
          + (value.archInfo != null ? ArchInfo.ADAPTER.encodedSizeWithTag(5, value.archInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IMLoginCSConnKickNotify value) throws IOException {
      if (value.versionInfo != null) VersionInfo.ADAPTER.encodeWithTag(writer, 1, value.versionInfo);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.userId);
      ClientType.ADAPTER.encodeWithTag(writer, 3, value.clientType);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.internalConnId);
      if (value.archInfo != null) ArchInfo.ADAPTER.encodeWithTag(writer, 5, value.archInfo);
      // Retained unknown fields go out last, so tags this class does not know are passed through
      // unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IMLoginCSConnKickNotify decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Nesting marker from beginMessage, handed back to endMessage once nextTag() signals the end
      // with -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.versionInfo(VersionInfo.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as a varint unknown field under
              // its tag instead of failing the decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: {
            try {
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Here that leaves the required clientType unset, so build() throws after the loop
              // unless a later tag 3 carries a known value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Repeated tags overwrite: the builder keeps the last value read.
          case 4: builder.internalConnId(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.archInfo(ArchInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and stored, not
            // rejected.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws the missing-fields exception when the input omitted any of userId, clientType or
      // internalConnId.
      return builder.build();
    }

    @Override
    public IMLoginCSConnKickNotify redact(IMLoginCSConnKickNotify value) {
      Builder builder = value.newBuilder();
      // Only archInfo is redacted further; the unknown fields are then cleared, and the required
      // fields stay, so build() still succeeds.
      if (builder.archInfo != null) builder.archInfo = ArchInfo.ADAPTER.redact(builder.archInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
