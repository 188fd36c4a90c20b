/*
 * Defines an immutable Wire protobuf message holding one optional unsigned 64-bit id under tag 1,
 * plus any unknown fields read from the wire. Values are set on a Builder and fixed by build().
 * The nested adapter turns bytes into messages and back. Decoding fills a Builder tag by tag and
 * keeps unrecognised tags as unknown fields, so re-encoding writes them again after the id.
 * Equality and hashing cover both the id and the unknown fields.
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
 *  具体请求体
 */
public final class JoinStarCraftReq extends Message<JoinStarCraftReq, JoinStarCraftReq.Builder> {
  /**
   * One adapter shared by every instance; each constructor hands it to the base class, and all
   * encoding, decoding and sizing go through it.
   */
  public static final ProtoAdapter<JoinStarCraftReq> ADAPTER = new ProtoAdapter_JoinStarCraftReq();

  private static final long serialVersionUID = 0L;

  /**
   * The proto default for the id; nothing here substitutes it for a null field, so an absent id
   * stays null.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  /**
   * Tag 1, written as a varint; a null id is absent and takes no bytes at all.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  public JoinStarCraftReq(Long uniqueId) {
    // For messages built in code: no unknown fields are carried.
    this(uniqueId, ByteString.EMPTY);
  }

  public JoinStarCraftReq(Long uniqueId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    // Carrying the unknown fields over means newBuilder().build() keeps them through a round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinStarCraftReq)) return false;
    JoinStarCraftReq o = (JoinStarCraftReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a message
    // whose real hash is 0 just recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null id adds 0, and so does an id of 0, so the two hash alike; equals still tells them
      // apart.
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field starts with ", ", and replace(0, 2, ...) swaps the first one for the
    // class name: id 7 gives "JoinStarCraftReq{uniqueId=7}", and a null id gives
    // "JoinStarCraftReq{}".
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    return builder.replace(0, 2, "JoinStarCraftReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinStarCraftReq, Builder> {
    public Long uniqueId;

    public Builder() {
    }

    public Builder uniqueId(Long uniqueId) {
      this.uniqueId = uniqueId;
      return this;
    }

    @Override
    public JoinStarCraftReq build() {
      // No field is required, so build() never rejects a null id.
      return new JoinStarCraftReq(uniqueId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JoinStarCraftReq extends ProtoAdapter<JoinStarCraftReq> {
    ProtoAdapter_JoinStarCraftReq() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinStarCraftReq.class);
    }

    @Override
    public int encodedSize(JoinStarCraftReq value) {
      // Must match what encode writes: the tag and varint for a present id, plus the raw unknown
      // bytes.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinStarCraftReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinStarCraftReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage; nextTag returns -1 when
      // this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value wins.
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and kept, not
            // dropped.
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
    public JoinStarCraftReq redact(JoinStarCraftReq value) {
      // Redaction keeps the id and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
