/*
 * Defines an immutable protobuf request message with an optional unsigned 64-bit uniqueId and a
 * required unsigned 64-bit revengeRoundId. Values are built through the constructors or the nested
 * Builder, whose build() rejects a missing revengeRoundId. The nested adapter encodes tag 1 only
 * when it is present, always encodes tag 2, and then appends the preserved unknown bytes. Decoding
 * rebuilds through the Builder, so the required check also applies to incoming bytes. equals,
 * hashCode and toString cover both fields together with the unknown bytes.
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

public final class RevengeLaunchReq extends Message<RevengeLaunchReq, RevengeLaunchReq.Builder> {
  /**
   * Shared codec that every instance registers with the Message superclass.
   */
  public static final ProtoAdapter<RevengeLaunchReq> ADAPTER = new ProtoAdapter_RevengeLaunchReq();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_REVENGEROUNDID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  /**
   * Required: encode writes it unconditionally, and build() throws when it is null. Being UINT64,
   * wire values at or above 2^63 read back as negative Longs.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long revengeRoundId;

  public RevengeLaunchReq(Long uniqueId, Long revengeRoundId) {
    this(uniqueId, revengeRoundId, ByteString.EMPTY);
  }

  public RevengeLaunchReq(Long uniqueId, Long revengeRoundId, ByteString unknownFields) {
    // The constructor itself checks nothing; only Builder.build() enforces the required field.
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.revengeRoundId = revengeRoundId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.revengeRoundId = revengeRoundId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RevengeLaunchReq)) return false;
    RevengeLaunchReq o = (RevengeLaunchReq) other;
    // Unknown bytes take part in equality, so otherwise identical requests carrying different
    // extra tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && revengeRoundId.equals(o.revengeRoundId);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed; a hash of exactly 0
    // is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + revengeRoundId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", revengeRoundId=").append(revengeRoundId);
    // Swaps the leading ", " for the prefix. Example: uniqueId null and revengeRoundId 7 give
    // "RevengeLaunchReq{revengeRoundId=7}".
    return builder.replace(0, 2, "RevengeLaunchReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RevengeLaunchReq, Builder> {
    public Long uniqueId;

    public Long revengeRoundId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    public Builder revengeRoundId(Long revengeRoundId) {
      this.revengeRoundId = revengeRoundId;
      return this;
    }

    @Override
    public RevengeLaunchReq build() {
      // The thrown exception names revengeRoundId as the missing field.
      if (revengeRoundId == null) {
        throw Internal.missingRequiredFields(revengeRoundId, "revengeRoundId");
      }
      return new RevengeLaunchReq(uniqueId, revengeRoundId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RevengeLaunchReq extends ProtoAdapter<RevengeLaunchReq> {
    ProtoAdapter_RevengeLaunchReq() {
      super(FieldEncoding.LENGTH_DELIMITED, RevengeLaunchReq.class);
    }

    @Override
    public int encodedSize(RevengeLaunchReq value) {
      // Must match encode byte for byte. Example: uniqueId null and revengeRoundId 1 give 2 bytes,
      // one key byte plus one varint byte, plus any unknown bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.revengeRoundId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RevengeLaunchReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.revengeRoundId);
      // The unknown bytes already carry their tags and are written raw after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RevengeLaunchReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message. A repeated tag overwrites the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.revengeRoundId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // For any other tag, read its raw value by peeked wire type and keep it, so
            // re-encoding reproduces it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 2 never appeared in the input.
      return builder.build();
    }

    @Override
    public RevengeLaunchReq redact(RevengeLaunchReq value) {
      // Drops only the unknown bytes; both known fields survive.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
