/*
 * Holds an immutable request message with a single optional unsigned 64-bit unique id under tag 1,
 * and converts it to and from the protobuf wire format through ADAPTER. Instances come from the
 * Builder or the constructors, and newBuilder() copies an instance back for edits. Tags it does
 * not recognise are kept as unknown fields and written back on encode.
 */
package ENT.DrameRo;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserStatusSyncReq extends Message<UserStatusSyncReq, UserStatusSyncReq.Builder> {
  public static final ProtoAdapter<UserStatusSyncReq> ADAPTER = new ProtoAdapter_UserStatusSyncReq();

  private static final long serialVersionUID = 0L;

  /**
   * Protobuf default for uniqueId. It is not applied automatically, so a missing field stays null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public UserStatusSyncReq(Long uniqueId) {
    this(uniqueId, ByteString.EMPTY);
  }

  /**
   * Used by the Builder and the decoder. unknownFields carries the raw bytes of unrecognised tags
   * into encode.
   */
  public UserStatusSyncReq(Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserStatusSyncReq)) return false;
    UserStatusSyncReq o = (UserStatusSyncReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, where 0 means not yet computed. A null
    // uniqueId adds 0 after the multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // When uniqueId is null the builder is empty. replace clamps an end past the length, so the
    // result is UserStatusSyncReq{}.
    return builder.replace(0, 2, "UserStatusSyncReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserStatusSyncReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public UserStatusSyncReq build() {
      // No field is required, so build() never rejects input. An empty builder yields a message
      // whose uniqueId is null.
      return new UserStatusSyncReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserStatusSyncReq extends ProtoAdapter<UserStatusSyncReq> {
    ProtoAdapter_UserStatusSyncReq() {
      super(FieldEncoding.LENGTH_DELIMITED, UserStatusSyncReq.class);
    }

    @Override
    public int encodedSize(UserStatusSyncReq value) {
      // An unset uniqueId adds no bytes, so a request with no fields and no unknown fields encodes
      // to zero bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserStatusSyncReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserStatusSyncReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Read as UINT64 into a signed Long, so values above Long.MAX_VALUE come out negative. A
          // repeated tag overwrites the earlier value.
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept as an
            // unknown field, so encode writes it back.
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
    public UserStatusSyncReq redact(UserStatusSyncReq value) {
      // Redaction only drops the unknown fields. uniqueId is kept as it is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
