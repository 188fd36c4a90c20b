/*
 * An immutable protobuf message that holds a user id, a ClientType and an internal connection id,
 * all three required. Decoding reads tags 1 to 3 into a Builder, whose build call throws if any of
 * the three is missing. Encoding writes them in tag order and then appends the unknown-field
 * bytes. If tag 2 carries an enum number that ClientType does not define, decode keeps the number
 * as an unknown field, so the field stays null and build rejects the message.
 */
package IM.Base;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ConnUserInfo extends Message<ConnUserInfo, ConnUserInfo.Builder> {
  public static final ProtoAdapter<ConnUserInfo> ADAPTER = new ProtoAdapter_ConnUserInfo();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_USERID = 0L;

  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.CLIENT_TYPE_ANDROID;

  /**
   * Both id defaults are the same Long value, 0.
   */
  public static final Long DEFAULT_INTERNALCONNID = DEFAULT_USERID;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long userId;

  /**
   * Its adapter reference points at ClientType.ADAPTER, which is the adapter encode and decode use
   * for tag 2.
   */
  @WireField(
      tag = 2,
      adapter = "IM.Base.ClientType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ClientType clientType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long internalConnId;

  public ConnUserInfo(Long userId, ClientType clientType, Long internalConnId) {
    // Passes ByteString.EMPTY, so the instance starts with no unknown fields.
    this(userId, clientType, internalConnId, ByteString.EMPTY);
  }

  public ConnUserInfo(Long userId, ClientType clientType, Long internalConnId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.userId = userId;
    this.clientType = clientType;
    this.internalConnId = internalConnId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.userId = userId;
    builder.clientType = clientType;
    builder.internalConnId = internalConnId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConnUserInfo)) return false;
    ConnUserInfo o = (ConnUserInfo) other;
    // Equality also compares the retained unknown bytes, and it calls equals directly on the three
    // fields, relying on build having rejected nulls.
    return unknownFields().equals(o.unknownFields())
        && userId.equals(o.userId)
        && clientType.equals(o.clientType)
        && internalConnId.equals(o.internalConnId);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited hashCode field, with 0 meaning not yet
    // computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + userId.hashCode();
      result = result * 37 + clientType.hashCode();
      result = result * 37 + internalConnId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", userId=").append(userId);
    builder.append(", clientType=").append(clientType);
    builder.append(", internalConnId=").append(internalConnId);
    // The leading ", " of the first field is replaced by the class prefix, so userId 7 gives
    // "ConnUserInfo{userId=7, clientType=..., internalConnId=...}".
    return builder.replace(0, 2, "ConnUserInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConnUserInfo, Builder> {
    public Long userId;

    public ClientType clientType;

    public Long internalConnId;

    public Builder() {
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    public Builder internalConnId(Long internalConnId) {
      this.internalConnId = internalConnId;
      return this;
    }

    @Override
    public ConnUserInfo build() {
      // A null in any of the three fields, for example from a decoded message that lacks tag 3,
      // makes the build fail and names each missing field.
      if (userId == null
          || clientType == null
          || internalConnId == null) {
        throw Internal.missingRequiredFields(userId, "userId",
            clientType, "clientType",
            internalConnId, "internalConnId");
      }
      return new ConnUserInfo(userId, clientType, internalConnId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ConnUserInfo extends ProtoAdapter<ConnUserInfo> {
    ProtoAdapter_ConnUserInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ConnUserInfo.class);
    }

    @Override
    public int encodedSize(ConnUserInfo value) {
      // Uses the same three adapters and tags as encode, so the computed size matches the bytes
      // written.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.userId)
          + ClientType.ADAPTER.encodedSizeWithTag(2, value.clientType)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.internalConnId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConnUserInfo value) throws IOException {
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.userId);
      // The enum is written as its getValue number under tag 2.
      ClientType.ADAPTER.encodeWithTag(writer, 2, value.clientType);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.internalConnId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConnUserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.userId(ProtoAdapter.UINT64.decode(reader)); break;
          // An enum number with no matching constant, such as 9, is stored as a VARINT unknown
          // field under tag 2, so re-encoding keeps it; clientType stays null, however, and the
          // final build throws.
          case 2: {
            try {
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.internalConnId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // The raw adapter for the peeked encoding reads the field's bytes, so unrecognised
            // tags are skipped without losing their content.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Required fields are checked only here, after the whole message has been read.
      return builder.build();
    }

    @Override
    public ConnUserInfo redact(ConnUserInfo value) {
      Builder builder = value.newBuilder();
      // Redaction clears only the retained unknown fields; the user id, client type and connection
      // id are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
