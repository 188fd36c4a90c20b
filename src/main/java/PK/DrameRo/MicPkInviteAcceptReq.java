/*
 * Defines an immutable Wire protobuf message with two optional fields, an unsigned 64-bit id (tag
 * 1) and a signed 32-bit mediaType (tag 2), plus any unknown fields. No field is required, so
 * build() never throws. The adapter reads the tags into a Builder, keeping unknown tags for
 * re-encoding. It writes present fields in tag order, then the unknown bytes. equals and hashCode
 * cover both fields and the unknown fields.
 */
package PK.DrameRo;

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
 *  同意PK邀请
 */
public final class MicPkInviteAcceptReq extends Message<MicPkInviteAcceptReq, MicPkInviteAcceptReq.Builder> {
  /**
   * Shared adapter handed to the base class by every constructor.
   */
  public static final ProtoAdapter<MicPkInviteAcceptReq> ADAPTER = new ProtoAdapter_MicPkInviteAcceptReq();

  private static final long serialVersionUID = 0L;

  /**
   * Proto defaults that the code never fills in; absent fields stay null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Integer DEFAULT_MEDIATYPE = 0;

  /**
   * Tag 1, an unsigned varint; null means absent and nothing is written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Tag 2, written as int32; a negative value is sign-extended to a 10-byte varint on the wire.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mediaType;

  public MicPkInviteAcceptReq(Long uniqueId, Integer mediaType) {
    // For messages built in code: no unknown fields are carried.
    this(uniqueId, mediaType, ByteString.EMPTY);
  }

  public MicPkInviteAcceptReq(Long uniqueId, Integer mediaType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.mediaType = mediaType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.mediaType = mediaType;
    // Keeps the unknown fields through newBuilder().build().
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MicPkInviteAcceptReq)) return false;
    MicPkInviteAcceptReq o = (MicPkInviteAcceptReq) other;
    // Both fields are compared with Internal.equals, so null equals null, but a null field never
    // equals a 0 field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && Internal.equals(mediaType, o.mediaType);
  }

  @Override
  public int hashCode() {
    // Cached hash, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      // A null field adds 0, the same as a value of 0; equals still separates the two.
      result = result * 37 + (mediaType != null ? mediaType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field begins with ", "; replace(0, 2, ...) turns the first into the class name,
    // so id 5 with mediaType 1 gives "MicPkInviteAcceptReq{uniqueId=5, mediaType=1}", and no
    // fields gives "MicPkInviteAcceptReq{}".
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    if (mediaType != null) builder.append(", mediaType=").append(mediaType);
    return builder.replace(0, 2, "MicPkInviteAcceptReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MicPkInviteAcceptReq, Builder> {
    public Long uniqueId;

    public Integer mediaType;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder mediaType(Integer mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    @Override
    public MicPkInviteAcceptReq build() {
      // Both fields may be null; nothing is validated.
      return new MicPkInviteAcceptReq(uniqueId, mediaType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MicPkInviteAcceptReq extends ProtoAdapter<MicPkInviteAcceptReq> {
    ProtoAdapter_MicPkInviteAcceptReq() {
      super(FieldEncoding.LENGTH_DELIMITED, MicPkInviteAcceptReq.class);
    }

    @Override
    public int encodedSize(MicPkInviteAcceptReq value) {
      // Must match encode byte for byte: uniqueId 300 takes 1 tag byte plus a 2-byte varint,
      // mediaType 1 takes 2 bytes, so the total is 5 plus the unknown bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + (value.mediaType != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.mediaType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MicPkInviteAcceptReq value) throws IOException {
      // Skipping null fields is what makes them read back as null, not as 0.
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      if (value.mediaType != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mediaType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MicPkInviteAcceptReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage to close this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          // A repeated tag overwrites the value, so the last one read wins.
          case 2: builder.mediaType(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Other tags are read by wire type and kept as unknown fields.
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
    public MicPkInviteAcceptReq redact(MicPkInviteAcceptReq value) {
      // Redaction keeps both declared fields and removes only the unknown ones.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
