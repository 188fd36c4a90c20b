/*
 * Holds one immutable protobuf message with an optional uint64 uniqueId (tag 1), a required uint64
 * revengeRoundId (tag 2) and a required int32 accept (tag 3). Values are assembled in the nested
 * Builder, whose build rejects a missing required field. The private adapter writes the fields in
 * tag order and then the preserved unknown bytes. It decodes by feeding each tag into a Builder,
 * so decoding fails the same way when tag 2 or 3 is absent.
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

public final class RevengeResponseReq extends Message<RevengeResponseReq, RevengeResponseReq.Builder> {
  public static final ProtoAdapter<RevengeResponseReq> ADAPTER = new ProtoAdapter_RevengeResponseReq();

  private static final long serialVersionUID = 0L;

  /**
   * Plain constants; nothing shown substitutes them for a null uniqueId, which stays null and is
   * skipped by toString and encode.
   */
  public static final Long DEFAULT_UNIQUEID = 0L;

  public static final Long DEFAULT_REVENGEROUNDID = 0L;

  public static final Integer DEFAULT_ACCEPT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uniqueId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long revengeRoundId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer accept;

  /**
   * Starts with no unknown fields; unlike Builder.build it does no null check, so revengeRoundId
   * and accept must be non-null because equals and hashCode dereference them.
   */
  public RevengeResponseReq(Long uniqueId, Long revengeRoundId, Integer accept) {
    this(uniqueId, revengeRoundId, accept, ByteString.EMPTY);
  }

  public RevengeResponseReq(Long uniqueId, Long revengeRoundId, Integer accept,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.uniqueId = uniqueId;
    this.revengeRoundId = revengeRoundId;
    this.accept = accept;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.uniqueId = uniqueId;
    builder.revengeRoundId = revengeRoundId;
    builder.accept = accept;
    // Unknown fields are carried over so a modified copy still re-encodes the bytes this instance
    // was decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RevengeResponseReq)) return false;
    RevengeResponseReq o = (RevengeResponseReq) other;
    // uniqueId goes through the null-safe Internal.equals because it is optional, while the two
    // required fields are compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(uniqueId, o.uniqueId)
        && revengeRoundId.equals(o.revengeRoundId)
        && accept.equals(o.accept);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null uniqueId contributes 0 before the next multiply by 37.
      result = result * 37 + (uniqueId != null ? uniqueId.hashCode() : 0);
      result = result * 37 + revengeRoundId.hashCode();
      result = result * 37 + accept.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (uniqueId != null) builder.append(", uniqueId=").append(uniqueId);
    builder.append(", revengeRoundId=").append(revengeRoundId);
    builder.append(", accept=").append(accept);
    // Every part begins with ", ", and the replace swaps the first separator for the class prefix,
    // e.g. revengeRoundId=5, accept=1 without uniqueId yields
    // "RevengeResponseReq{revengeRoundId=5, accept=1}".
    return builder.replace(0, 2, "RevengeResponseReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RevengeResponseReq, Builder> {
    public Long uniqueId;

    public Long revengeRoundId;

    public Integer accept;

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

    public Builder accept(Integer accept) {
      this.accept = accept;
      return this;
    }

    @Override
    public RevengeResponseReq build() {
      // Both required fields must be set; the thrown exception names whichever of them is null.
      if (revengeRoundId == null
          || accept == null) {
        throw Internal.missingRequiredFields(revengeRoundId, "revengeRoundId",
            accept, "accept");
      }
      return new RevengeResponseReq(uniqueId, revengeRoundId, accept, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RevengeResponseReq extends ProtoAdapter<RevengeResponseReq> {
    ProtoAdapter_RevengeResponseReq() {
      // Length-delimited because a message nested in another is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, RevengeResponseReq.class);
    }

    @Override
    public int encodedSize(RevengeResponseReq value) {
      // Must agree byte for byte with encode: the optional tag 1 adds nothing when null, and the
      // unknown bytes are counted at their raw size.
      return (value.uniqueId != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uniqueId) : 0)
          + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.revengeRoundId)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.accept)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RevengeResponseReq value) throws IOException {
      if (value.uniqueId != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uniqueId);
      ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.revengeRoundId);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.accept);
      // Unknown bytes are appended after the known tags, so a decode followed by an encode keeps
      // fields this class does not define.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RevengeResponseReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the reader reaches the end of the message opened by beginMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.uniqueId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.revengeRoundId(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.accept(ProtoAdapter.INT32.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire type and kept, rather
          // than skipped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if the input lacked tag 2 or tag 3.
      return builder.build();
    }

    @Override
    public RevengeResponseReq redact(RevengeResponseReq value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
