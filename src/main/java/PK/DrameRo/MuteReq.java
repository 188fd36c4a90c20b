/*
 * Models a mute request as an immutable protobuf message with a required boolean flag on tag 1 and
 * an optional unsigned 64-bit id on tag 2. To change a message, call newBuilder, which copies both
 * fields and the unknown bytes into a mutable Builder; build rejects a missing flag. The nested
 * adapter converts instances to and from wire bytes, and its decode ends in that same build check.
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
 * 禁言
 */
public final class MuteReq extends Message<MuteReq, MuteReq.Builder> {
  public static final ProtoAdapter<MuteReq> ADAPTER = new ProtoAdapter_MuteReq();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing here substitutes this for a null field; an absent flag or id stays null, so callers
   * apply defaults themselves.
   */
  public static final Boolean DEFAULT_MUTE = false;

  public static final Long DEFAULT_UNIQUEID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean mute;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public MuteReq(Boolean mute, Long uniqueId) {
    this(mute, uniqueId, ByteString.EMPTY);
  }

  public MuteReq(Boolean mute, Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mute = mute;
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mute = mute;
    builder.uniqueId = uniqueId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MuteReq)) return false;
    MuteReq o = (MuteReq) other;
    // The flag is compared with equals directly because build never leaves it null; the optional
    // id uses Internal.equals, where two nulls match.
    return unknownFields().equals(o.unknownFields())
        && mute.equals(o.mute)
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with 0 meaning not yet computed, so a hash that really is 0
    // is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + mute.hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", mute=").append(mute);
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    // Each part begins with a comma and space, and the first two characters become the prefix, so
    // mute=true without an id prints MuteReq{mute=true}.
    return builder.replace(0, 2, "MuteReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MuteReq, Builder> {
    public Boolean mute;

    public Long uniqueId;

    public Builder() {
    }

    public Builder mute(Boolean mute) {
      this.mute = mute;
      return this;
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public MuteReq build() {
      if (mute == null) {
        throw Internal.missingRequiredFields(mute, "mute");
      }
      return new MuteReq(mute, uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MuteReq extends ProtoAdapter<MuteReq> {
    ProtoAdapter_MuteReq() {
      super(FieldEncoding.LENGTH_DELIMITED, MuteReq.class);
    }

    @Override
    public int encodedSize(MuteReq value) {
      // Example: mute=true takes a tag byte and a value byte, and uniqueId=300 takes a tag byte
      // and a two-byte varint, so the size is 5 bytes plus any unknown fields.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.mute)
          + (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MuteReq value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.mute);
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MuteReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mute(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          // Tags not modeled here are read with the raw adapter for their wire type and stored, so
          // re-encoding writes them back after the known fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Input without tag 1 throws here; a repeated tag keeps its last value since the setters
      // just assign.
      return builder.build();
    }

    @Override
    public MuteReq redact(MuteReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
